/*
 * Hands ButterKnife a binding object that wires AddUnusualHourAlert's views and handlers to a
 * given view source.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddUnusualHourAlert_ViewBinder implements ViewBinder<AddUnusualHourAlert> {
  @Override
  public Unbinder bind(Finder finder, AddUnusualHourAlert target, Object source) {
    return new AddUnusualHourAlert_ViewBinding<>(target, finder, source);
  }
}
