/*
 * Builds an UnusualHourAlerts view binding from the finder and source, returning it as the
 * Unbinder that later releases its views.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnusualHourAlerts_ViewBinder implements ViewBinder<UnusualHourAlerts> {
  @Override
  public Unbinder bind(Finder finder, UnusualHourAlerts target, Object source) {
    return new UnusualHourAlerts_ViewBinding<>(target, finder, source);
  }
}
