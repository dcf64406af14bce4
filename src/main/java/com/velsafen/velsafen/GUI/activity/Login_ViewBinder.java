package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A view binder that injects view(s) on an object using ButterKnife based on its
 * annotations.
 */
public final class Login_ViewBinder implements ViewBinder<Login> {
  /**
   * Returns the binding for a Login; its unbind() must be called only once.
   */
  @Override
  public Unbinder bind(Finder finder, Login target, Object source) {
    return new Login_ViewBinding<Login>(target, finder, source);
  }
}
