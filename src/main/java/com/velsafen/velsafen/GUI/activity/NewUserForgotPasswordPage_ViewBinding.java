/*
 * Connects NewUserForgotPasswordPage's title, label, email field and confirm button to its fields,
 * and routes confirm and back taps through debounced listeners. The views that carry listeners are
 * kept so that unbind can detach them. unbind then nulls the target's fields and its own
 * reference, and any later call throws.
 */
package com.velsafen.velsafen.GUI.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

public class NewUserForgotPasswordPage_ViewBinding<T extends NewUserForgotPasswordPage> implements Unbinder {
  protected T target;

  /**
   * Same view as target.confirm, held here so unbind can remove its listener after the field is
   * nulled.
   */
  private View confirmBtnView;

  private View backBtnView;

  public NewUserForgotPasswordPage_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field 'title'", TextView.class);
    target.textToShow = finder.findRequiredViewAsType(source, R.id.reset_label, "field 'textToShow'", TextView.class);
    target.email = finder.findRequiredViewAsType(source, R.id.reset_email, "field 'email'", EditText.class);
    // One lookup supplies both the confirm field and the onClickConfirm handler.
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = finder.castView(view, R.id.confirm_button, "field 'confirm'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    // The back button gets only a click handler, not a target field, so this binding holds its
    // only reference.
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
    // A repeated unbind is rejected here instead of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.textToShow = null;
    target.email = null;
    target.confirm = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // callbacks.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
