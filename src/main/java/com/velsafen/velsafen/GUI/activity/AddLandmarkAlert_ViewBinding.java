package com.velsafen.velsafen.GUI.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

/**
 * Binds AddLandmarkAlert's views and routes clicks, text edits and switch toggles to its methods.
 * unbind() reverses every step.
 */
public class AddLandmarkAlert_ViewBinding<T extends AddLandmarkAlert> implements Unbinder {
  protected T target;

  private View view2131427579;

  /**
   * The watcher object is kept because removeTextChangedListener needs that exact instance.
   */
  private TextWatcher view2131427456TextWatcher;

  private View view2131427456;

  private View view2131427461;

  private View view2131427463;

  private View view2131427459;

  private View view2131427460;

  private View view2131427465;

  private View view2131427577;

  public AddLandmarkAlert_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._Title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field '_Title'", TextView.class);
    // A single lookup serves both the _SaveBtn field and the onSave click. castView throws if the
    // view is not a Button.
    view = finder.findRequiredView(source, R.id.myActionBar_DoneBtn, "field '_SaveBtn' and method 'onSave'");
    target._SaveBtn = finder.castView(view, R.id.myActionBar_DoneBtn, "field '_SaveBtn'", Button.class);
    view2131427579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddLandmark_LandmarkName, "field '_Name' and method 'onNameChanged'");
    target._Name = finder.castView(view, R.id.AddLandmark_LandmarkName, "field '_Name'", TextView.class);
    view2131427456 = view;
    // Only onTextChanged is forwarded, so onNameChanged runs on every keystroke. The other two
    // callbacks do nothing.
    view2131427456TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131427456TextWatcher);
    target._Radius = finder.findRequiredViewAsType(source, R.id.AddLandmark_Radius, "field '_Radius'", TextView.class);
    target._trackersSelected = finder.findRequiredViewAsType(source, R.id.AddLandmark_NumOfTrackerSelected, "field '_trackersSelected'", TextView.class);
    target._emailsSelected = finder.findRequiredViewAsType(source, R.id.AddLandmark_NumOfEmails, "field '_emailsSelected'", TextView.class);
    // A checked-change listener also fires on programmatic setChecked calls that change state, not
    // just on user taps.
    view = finder.findRequiredView(source, R.id.AddLandmark_AlertOnExit, "field '_AlertOnExit' and method 'setAlertOnExit'");
    target._AlertOnExit = finder.castView(view, R.id.AddLandmark_AlertOnExit, "field '_AlertOnExit'", Switch.class);
    view2131427460 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setAlertOnExit(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.AddLandmark_AlertOnEntry, "field '_AlertOnEntry' and method 'setAlertOnEntry'");
    target._AlertOnEntry = finder.castView(view, R.id.AddLandmark_AlertOnEntry, "field '_AlertOnEntry'", Switch.class);
    view2131427459 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setAlertOnEntry(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.AddLandmark_DeleteLandmark, "field '_DeleteLandmark' and method 'onDeleteLandmark'");
    target._DeleteLandmark = finder.castView(view, R.id.AddLandmark_DeleteLandmark, "field '_DeleteLandmark'", Button.class);
    view2131427465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteLandmark(p0);
      }
    });
    // The back button has a handler but no field, so only its view reference is kept, for
    // unbind().
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    view2131427577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddLandmark_AddTrackers, "method 'addTracker'");
    view2131427461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTracker(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddLandmark_AddEmails, "method 'addEmail'");
    view2131427463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEmail(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws. target is nulled only at the end, after every listener has been
    // detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first, then each listener is removed from the view it was attached to,
    // before the view reference is dropped.
    target._Title = null;
    target._SaveBtn = null;
    target._Name = null;
    target._Radius = null;
    target._trackersSelected = null;
    target._emailsSelected = null;
    target._AlertOnExit = null;
    target._AlertOnEntry = null;
    target._DeleteLandmark = null;

    view2131427579.setOnClickListener(null);
    view2131427579 = null;
    ((TextView) view2131427456).removeTextChangedListener(view2131427456TextWatcher);
    view2131427456TextWatcher = null;
    view2131427456 = null;
    ((CompoundButton) view2131427460).setOnCheckedChangeListener(null);
    view2131427460 = null;
    ((CompoundButton) view2131427459).setOnCheckedChangeListener(null);
    view2131427459 = null;
    view2131427465.setOnClickListener(null);
    view2131427465 = null;
    view2131427577.setOnClickListener(null);
    view2131427577 = null;
    view2131427461.setOnClickListener(null);
    view2131427461 = null;
    view2131427463.setOnClickListener(null);
    view2131427463 = null;

    this.target = null;
  }
}
