/*
 * Connects a Login screen's layout to its fields and click handlers through Butter Knife's Finder,
 * and undoes that in unbind. The constructor looks up each required view by id, stores typed
 * references on the target, and attaches debounced click listeners that call back into the target.
 * Each view that carries a listener is also kept here so that unbind can detach it. The fields
 * must be released in unbind before the target goes away, and unbind can run only once.
 */
package com.velsafen.velsafen.GUI.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

public class Login_ViewBinding<T extends Login> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View loginBtnView;

  private View forgottenPasswordView;

  private View signUpView;

  public Login_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names this binding in the error that Finder raises when the view is
    // missing or has the wrong type.
    target._emailText = finder.findRequiredViewAsType(source, R.id.input_email, "field '_emailText'", EditText.class);
    target._passwordText = finder.findRequiredViewAsType(source, R.id.input_password, "field '_passwordText'", EditText.class);
    // A single lookup serves both the button field and its click handler; castView then gives it
    // its Button type.
    view = finder.findRequiredView(source, R.id.btn_login, "field '_loginButton' and method 'login'");
    target._loginButton = finder.castView(view, R.id.btn_login, "field '_loginButton'", Button.class);
    loginBtnView = view;
    // The listener closes over target, which stays reachable from the view until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgotten_password, "method 'resetPassword' and method 'onForgotPassword'");
    forgottenPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on each tap, in this order: resetPassword first, then onForgotPassword
        // with the tapped view.
        target.resetPassword();
        target.onForgotPassword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_up, "method 'signUp' and method 'onSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
        target.onSignUp(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._emailText = null;
    target._passwordText = null;
    target._loginButton = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference it.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgottenPasswordView.setOnClickListener(null);
    forgottenPasswordView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;

    this.target = null;
  }
}
