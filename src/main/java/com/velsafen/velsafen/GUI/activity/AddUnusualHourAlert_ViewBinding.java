/*
 * Looks up each view by id in the source, stores it in the activity's fields, and attaches
 * listeners that call the activity's handlers. Every view that gets a listener is also kept in
 * this object, so unbind can detach listeners after the activity's fields have been nulled. Views
 * with a handler but no field, such as the back and selector buttons, are held only here. A
 * binding can be unbound once; unbind clears the target reference, and a second call throws.
 */
package com.velsafen.velsafen.GUI.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

public class AddUnusualHourAlert_ViewBinding<T extends AddUnusualHourAlert> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View saveBtnView;

  private View alertNameView;

  /**
   * Kept so that exactly this watcher instance can be removed in unbind.
   */
  private TextWatcher alertNameTextWatcher;

  private View deleteBtnView;

  private View backBtnView;

  private View selectTrackersView;

  private View selectEmailsView;

  private View startTimeBtnView;

  private View endTimeBtnView;

  public AddUnusualHourAlert_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field or method given in the description
    // string when the id is missing or has the wrong type.
    target._Title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field '_Title'", TextView.class);
    view = finder.findRequiredView(source, R.id.myActionBar_DoneBtn, "field '_SaveBtn' and method 'onSaveAlert'");
    target._SaveBtn = finder.castView(view, R.id.myActionBar_DoneBtn, "field '_SaveBtn'", Button.class);
    saveBtnView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one, so rapid taps on Save do not send several updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAlert(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddUnusualHour_AlertName, "field '_AlertName' and method 'onNameChange'");
    target._AlertName = finder.castView(view, R.id.AddUnusualHour_AlertName, "field '_AlertName'", TextView.class);
    alertNameView = view;
    alertNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every change, including setText from setUpViews, so loading a name also passes
        // it back through onNameChange.
        target.onNameChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(alertNameTextWatcher);
    target._PeriodSelector = finder.findRequiredViewAsType(source, R.id.AddUnusualHour_Period, "field '_PeriodSelector'", Spinner.class);
    target._StartDate = finder.findRequiredViewAsType(source, R.id.AddUnusualHour_StartDate, "field '_StartDate'", TextView.class);
    target._EndDate = finder.findRequiredViewAsType(source, R.id.AddUnusualHour_EndDate, "field '_EndDate'", TextView.class);
    target._NumOfTrackers = finder.findRequiredViewAsType(source, R.id.AddUnusualHour_NumOfTrackers, "field '_NumOfTrackers'", TextView.class);
    target._NumOfEmails = finder.findRequiredViewAsType(source, R.id.AddUnusualHour_NumOfEmails, "field '_NumOfEmails'", TextView.class);
    view = finder.findRequiredView(source, R.id.AddUnusualHour_DeleteBtn, "field '_DeleteAlert' and method 'onDeleteAlert'");
    target._DeleteAlert = finder.castView(view, R.id.AddUnusualHour_DeleteBtn, "field '_DeleteAlert'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAlert(p0);
      }
    });
    // The back, selector and time buttons are only clickable targets; no activity field is set for
    // them.
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddUnusualHour_SelectTrackers, "method 'selectTrackers'");
    selectTrackersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTrackers(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddUnusualHour_SelectEmails, "method 'selectEmails'");
    selectEmailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEmails(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddUnusualHour_StartTimeBtn, "method 'selectStartTime'");
    startTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddUnusualHour_EndTimeBtn, "method 'selectEndTime'");
    endTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndTime(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._Title = null;
    target._SaveBtn = null;
    target._AlertName = null;
    target._PeriodSelector = null;
    target._StartDate = null;
    target._EndDate = null;
    target._NumOfTrackers = null;
    target._NumOfEmails = null;
    target._DeleteAlert = null;

    // Listeners are detached through the views saved here, since the target's fields were nulled
    // just above.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    ((TextView) alertNameView).removeTextChangedListener(alertNameTextWatcher);
    alertNameTextWatcher = null;
    alertNameView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    selectTrackersView.setOnClickListener(null);
    selectTrackersView = null;
    selectEmailsView.setOnClickListener(null);
    selectEmailsView = null;
    startTimeBtnView.setOnClickListener(null);
    startTimeBtnView = null;
    endTimeBtnView.setOnClickListener(null);
    endTimeBtnView = null;

    this.target = null;
  }
}
