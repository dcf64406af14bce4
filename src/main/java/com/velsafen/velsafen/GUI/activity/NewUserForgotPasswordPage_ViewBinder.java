/*
 * Implements Butter Knife's ViewBinder for NewUserForgotPasswordPage by returning a new
 * NewUserForgotPasswordPage_ViewBinding as the Unbinder.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewUserForgotPasswordPage_ViewBinder implements ViewBinder<NewUserForgotPasswordPage> {
  @Override
  public Unbinder bind(Finder finder, NewUserForgotPasswordPage target, Object source) {
    return new NewUserForgotPasswordPage_ViewBinding<>(target, finder, source);
  }
}
