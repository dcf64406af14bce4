/*
 * Wires an EmailSelector to its layout. The constructor stores the title, Done button, list and
 * email box on the target, and sends clicks on Done, Back and Add Email to onDone, onBack and
 * onAddEmail. unbind nulls those fields and removes the three listeners; it throws if run a second
 * time.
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

public class EmailSelector_ViewBinding<T extends EmailSelector> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the Done listener; the same view is also stored on the target as
   * _Done.
   */
  private View doneBtnView;

  private View backBtnView;

  private View addEmailView;

  public EmailSelector_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._Title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field '_Title'", TextView.class);
    // The Done button is found once as a plain View for the listener, then cast to Button for the
    // field, so a non-Button view under this id fails at the cast.
    view = finder.findRequiredView(source, R.id.myActionBar_DoneBtn, "field '_Done' and method 'onDone'");
    target._Done = finder.castView(view, R.id.myActionBar_DoneBtn, "field '_Done'", Button.class);
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone(p0);
      }
    });
    target.rcView = finder.findRequiredViewAsType(source, R.id.EmailSelector_RcView, "field 'rcView'", RecyclerView.class);
    target._EmailAddress = finder.findRequiredViewAsType(source, R.id.EmailSelector_EmailText, "field '_EmailAddress'", EditText.class);
    // The back and add buttons have no field on the target, so only this binding holds references
    // to them.
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.EmailSelector_AddEmail, "method 'onAddEmail'");
    addEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEmail(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._Title = null;
    target._Done = null;
    target.rcView = null;
    target._EmailAddress = null;

    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    addEmailView.setOnClickListener(null);
    addEmailView = null;

    this.target = null;
  }
}
