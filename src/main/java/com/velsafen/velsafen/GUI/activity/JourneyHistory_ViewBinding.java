/*
 * Wires a JourneyHistory's views and click handlers through ButterKnife's Finder. The constructor
 * looks up four views into the target's fields and attaches debounced click listeners to four
 * other views; each listener forwards to one of the target's handler methods. unbind reverses both
 * steps and works once, since it nulls target at the end.
 */
package com.velsafen.velsafen.GUI.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

/**
 * An unbinder contract to clear butterknife bindings.
 */
public class JourneyHistory_ViewBinding<T extends JourneyHistory> implements Unbinder {
  protected T target;

  /**
   * Click-source views are kept only so unbind can detach their listeners, because the target has
   * no fields for them.
   */
  private View backView;

  private View startDateView;

  private View endDateView;

  private View showHistoryView;

  public JourneyHistory_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // and the quoted text names the member in that error.
    target.title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field 'title'", TextView.class);
    target.rcView = finder.findRequiredViewAsType(source, R.id.JourneyHistory_RCView, "field 'rcView'", RecyclerView.class);
    target.startDate = finder.findRequiredViewAsType(source, R.id.JourneyHistory_StartDateLabel, "field 'startDate'", TextView.class);
    target.endDate = finder.findRequiredViewAsType(source, R.id.JourneyHistory_EndDateLabel, "field 'endDate'", TextView.class);
    // One local is reused for each click view, and DebouncingOnClickListener suppresses rapid
    // repeated clicks, so a quick double tap runs the handler once.
    View view;
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack(view);
      }
    });
    view = finder.findRequiredView(source, R.id.JourneyHistory_StartDate, "method 'onStartDate'");
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onStartDate(view);
      }
    });
    view = finder.findRequiredView(source, R.id.JourneyHistory_EndDate, "method 'onEndDate'");
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEndDate(view);
      }
    });
    view = finder.findRequiredView(source, R.id.JourneyHistory_ShowHistory, "method 'onShowHistory'");
    showHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShowHistory(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails with a clear message instead
    // of a NullPointerException on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.rcView = null;
    target.startDate = null;
    target.endDate = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture target.
    backView.setOnClickListener(null);
    backView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    showHistoryView.setOnClickListener(null);
    showHistoryView = null;

    this.target = null;
  }
}
