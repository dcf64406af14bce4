package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A view binder that injects view(s) on an object using ButterKnife based on its
 * annotations.
 */
public final class LandmarkAlert_ViewBinder implements ViewBinder<LandmarkAlert> {
  /**
   * Returns the binding for a LandmarkAlert; call its unbind() once to clear views and listeners.
   */
  @Override
  public Unbinder bind(Finder finder, LandmarkAlert target, Object source) {
    return new LandmarkAlert_ViewBinding<LandmarkAlert>(target, finder, source);
  }
}
