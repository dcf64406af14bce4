/*
 * Connects the tracker selector screen's views to a TrackerSelector's fields and routes their
 * events to its methods. The constructor finds each view by id in source, stores it on the target,
 * and attaches listeners that call onDone, onSelectall and onBack. unbind reverses this once: it
 * nulls the target's fields and detaches every listener, so the views stop referencing the target.
 */
package com.velsafen.velsafen.GUI.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

public class TrackerSelector_ViewBinding<T extends TrackerSelector> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as bindings already
   * cleared.
   */
  protected T target;

  /**
   * The done, select-all and back views are kept only so unbind can detach the listeners attached
   * to them.
   */
  private View doneBtnView;

  private View selectAllView;

  private View backBtnView;

  public TrackerSelector_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the member in that error.
    target._Title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field '_Title'", TextView.class);
    view = finder.findRequiredView(source, R.id.myActionBar_DoneBtn, "field '_DoneBtn' and method 'onDone'");
    target._DoneBtn = finder.castView(view, R.id.myActionBar_DoneBtn, "field '_DoneBtn'", Button.class);
    doneBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onDone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
    target.rcView = finder.findRequiredViewAsType(source, R.id.trackerSelectorList, "field 'rcView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.TrackerSelector_SelectAll, "field '_SelectAll' and method 'onSelectall'");
    target._SelectAll = finder.castView(view, R.id.TrackerSelector_SelectAll, "field '_SelectAll'", CheckBox.class);
    selectAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // p1 is the new checked state; this listener also fires when code calls setChecked, so a
          // programmatic change reaches onSelectall too.
          target.onSelectall(p1);
        }
      });
    // The back button is bound only for its click; the target keeps no field for it.
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the last line clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._Title = null;
    target._DoneBtn = null;
    target.rcView = null;
    target._SelectAll = null;

    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    ((CompoundButton) selectAllView).setOnCheckedChangeListener(null);
    selectAllView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
