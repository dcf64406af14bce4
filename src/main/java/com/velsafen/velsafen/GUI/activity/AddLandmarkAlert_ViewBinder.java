/*
 * Builds the AddLandmarkAlert_ViewBinding that binds an AddLandmarkAlert's views and listeners;
 * unbinding goes through the returned Unbinder.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddLandmarkAlert_ViewBinder implements ViewBinder<AddLandmarkAlert> {
  @Override public Unbinder bind(Finder finder, AddLandmarkAlert target, Object source) {
    return new AddLandmarkAlert_ViewBinding<>(target, finder, source);
  }
}
