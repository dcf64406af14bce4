/*
 * Creates the SettingsFragment binding and returns it as the Unbinder the caller later uses to
 * release the views.
 */
package com.velsafen.velsafen.GUI.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsFragment_ViewBinder implements ViewBinder<SettingsFragment> {
  @Override
  public Unbinder bind(Finder finder, SettingsFragment target, Object source) {
    return new SettingsFragment_ViewBinding<>(target, finder, source);
  }
}
