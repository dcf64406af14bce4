/*
 * Implements Butter Knife's ViewBinder for TrackerSelector by returning a new
 * TrackerSelector_ViewBinding as the Unbinder.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrackerSelector_ViewBinder implements ViewBinder<TrackerSelector> {
  @Override
  public Unbinder bind(Finder finder, TrackerSelector target, Object source) {
    return new TrackerSelector_ViewBinding<>(target, finder, source);
  }
}
