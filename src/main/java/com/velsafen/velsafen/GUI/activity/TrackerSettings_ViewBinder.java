/*
 * Creates the view binding for a TrackerSettings target; the returned Unbinder is what later
 * clears those bindings.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrackerSettings_ViewBinder implements ViewBinder<TrackerSettings> {
  @Override
  public Unbinder bind(Finder finder, TrackerSettings target, Object source) {
    return new TrackerSettings_ViewBinding<>(target, finder, source);
  }
}
