/*
 * bind passes the finder, target and source to EmailSelector_ViewBinding, whose constructor does
 * all the lookups and which is returned as the Unbinder.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmailSelector_ViewBinder implements ViewBinder<EmailSelector> {
  @Override public Unbinder bind(Finder finder, EmailSelector target, Object source) {
    return new EmailSelector_ViewBinding<>(target, finder, source);
  }
}
