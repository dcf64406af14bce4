/*
 * bind passes the finder, target and source to a new ChangePassword_ViewBinding. That object's
 * constructor does every lookup, and the object is returned as the Unbinder.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePassword_ViewBinder implements ViewBinder<ChangePassword> {
  @Override public Unbinder bind(Finder finder, ChangePassword target, Object source) {
    return new ChangePassword_ViewBinding<>(target, finder, source);
  }
}
