/*
 * Connects an AddLandmarkAlert's views to its fields and handlers. The constructor looks up each
 * required view by id, stores the typed views in the activity's fields, and attaches listeners
 * that forward clicks, name text changes and switch toggles to the matching activity methods. It
 * keeps its own reference to every view that got a listener, plus the text watcher, so that unbind
 * can detach them and null the activity's fields. unbind may run once, and the target reference
 * serves as the bound/unbound flag.
 */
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

public class AddLandmarkAlert_ViewBinding<T extends AddLandmarkAlert> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These view references outlive the target's fields, which unbind nulls first, so the listeners
   * can still be removed afterwards.
   */
  private View saveBtnView;

  /**
   * Held because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher landmarkNameTextWatcher;

  private View landmarkNameView;

  private View addTrackersView;

  private View addEmailsView;

  private View alertOnEntryView;

  private View alertOnExitView;

  private View deleteLandmarkView;

  private View backBtnView;

  public AddLandmarkAlert_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw when the id is missing from the layout; the
    // quoted text names the field or method in that error.
    target._Title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field '_Title'", TextView.class);
    // One lookup serves both the _SaveBtn field and the onSave click; castView checks that the
    // view is a Button.
    view = finder.findRequiredView(source, R.id.myActionBar_DoneBtn, "field '_SaveBtn' and method 'onSave'");
    target._SaveBtn = finder.castView(view, R.id.myActionBar_DoneBtn, "field '_SaveBtn'", Button.class);
    saveBtnView = view;
    // A debouncing listener drops further clicks that arrive before it re-enables itself on the
    // next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddLandmark_LandmarkName, "field '_Name' and method 'onNameChanged'");
    target._Name = finder.castView(view, R.id.AddLandmark_LandmarkName, "field '_Name'", TextView.class);
    landmarkNameView = view;
    // Only onTextChanged forwards. It fires for a programmatic setText as well as for typing, so
    // setupViews also triggers onNameChanged.
    landmarkNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(landmarkNameTextWatcher);
    target._Radius = finder.findRequiredViewAsType(source, R.id.AddLandmark_Radius, "field '_Radius'", TextView.class);
    target._trackersSelected = finder.findRequiredViewAsType(source, R.id.AddLandmark_NumOfTrackerSelected, "field '_trackersSelected'", TextView.class);
    target._emailsSelected = finder.findRequiredViewAsType(source, R.id.AddLandmark_NumOfEmails, "field '_emailsSelected'", TextView.class);
    // Switch toggles forward the new checked state. The listener fires on setChecked calls that
    // change the state, not only on user taps.
    view = finder.findRequiredView(source, R.id.AddLandmark_AlertOnExit, "field '_AlertOnExit' and method 'setAlertOnExit'");
    target._AlertOnExit = finder.castView(view, R.id.AddLandmark_AlertOnExit, "field '_AlertOnExit'", Switch.class);
    alertOnExitView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setAlertOnExit(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.AddLandmark_AlertOnEntry, "field '_AlertOnEntry' and method 'setAlertOnEntry'");
    target._AlertOnEntry = finder.castView(view, R.id.AddLandmark_AlertOnEntry, "field '_AlertOnEntry'", Switch.class);
    alertOnEntryView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setAlertOnEntry(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.AddLandmark_DeleteLandmark, "field '_DeleteLandmark' and method 'onDeleteLandmark'");
    target._DeleteLandmark = finder.castView(view, R.id.AddLandmark_DeleteLandmark, "field '_DeleteLandmark'", Button.class);
    deleteLandmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteLandmark(p0);
      }
    });
    // Back, add-trackers and add-emails have no activity field, only a click handler, so only the
    // local view reference is kept.
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddLandmark_AddTrackers, "method 'addTracker'");
    addTrackersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTracker(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AddLandmark_AddEmails, "method 'addEmail'");
    addEmailsView = view;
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
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first; the views stay reachable through this binding's own
    // references for the listener removal below.
    target._Title = null;
    target._SaveBtn = null;
    target._Name = null;
    target._Radius = null;
    target._trackersSelected = null;
    target._emailsSelected = null;
    target._AlertOnExit = null;
    target._AlertOnEntry = null;
    target._DeleteLandmark = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    ((TextView) landmarkNameView).removeTextChangedListener(landmarkNameTextWatcher);
    landmarkNameTextWatcher = null;
    landmarkNameView = null;
    ((CompoundButton) alertOnExitView).setOnCheckedChangeListener(null);
    alertOnExitView = null;
    ((CompoundButton) alertOnEntryView).setOnCheckedChangeListener(null);
    alertOnEntryView = null;
    deleteLandmarkView.setOnClickListener(null);
    deleteLandmarkView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    addTrackersView.setOnClickListener(null);
    addTrackersView = null;
    addEmailsView.setOnClickListener(null);
    addEmailsView = null;

    // Marks these bindings as cleared.
    this.target = null;
  }
}
