/*
 * Butter Knife entry point: each bind call builds a new AddTrackerFragment_ViewBinding, whose
 * constructor does all lookups and whose unbind undoes them.
 */
package com.velsafen.velsafen.GUI.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTrackerFragment_ViewBinder
    implements ViewBinder<AddTrackerFragment> {
  @Override
  public Unbinder bind(final Finder finder, final AddTrackerFragment target, Object source) {
    return new AddTrackerFragment_ViewBinding<>(target, finder, source);
  }
}
