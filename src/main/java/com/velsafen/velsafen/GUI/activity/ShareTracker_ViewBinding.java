/*
 * Connects ShareTracker's title, Save button, email field and RecyclerView to its fields, and
 * routes Save, add-email and back taps through debounced listeners to onSave, onAdd and onBack.
 * The three views that carry listeners are kept here so that unbind can detach them after nulling
 * the target's fields. unbind then clears the target reference, so a second call throws.
 */
package com.velsafen.velsafen.GUI.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

public class ShareTracker_ViewBinding<T extends ShareTracker> implements Unbinder {
  protected T target;

  /**
   * Same view as target.Save, kept so its listener can be removed after the field is nulled.
   */
  private View saveBtnView;

  private View addEmailView;

  private View backBtnView;

  public ShareTracker_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.Title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field 'Title'", TextView.class);
    // The Done button of the shared action bar is looked up once and serves both the Save field
    // and the onSave handler.
    view = finder.findRequiredView(source, R.id.myActionBar_DoneBtn, "field 'Save' and method 'onSave'");
    target.Save = finder.castView(view, R.id.myActionBar_DoneBtn, "field 'Save'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave(p0);
      }
    });
    target._EmailAddress = finder.findRequiredViewAsType(source, R.id.ShareTracker_EmailText, "field '_EmailAddress'", EditText.class);
    target.rcView = finder.findRequiredViewAsType(source, R.id.ShareTracker_RcView, "field 'rcView'", RecyclerView.class);
    // The add button has only a click handler and no target field.
    view = finder.findRequiredView(source, R.id.ShareTracker_AddEmail, "method 'onAdd'");
    addEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd(p0);
      }
    });
    // The back button is also bound only for its click, to onBack.
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Title = null;
    target.Save = null;
    target._EmailAddress = null;
    target.rcView = null;

    // Detaching the listeners releases the anonymous callbacks that reference the target.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    addEmailView.setOnClickListener(null);
    addEmailView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // Clearing the reference last is what makes any later unbind call throw.
    this.target = null;
  }
}
