package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A view binder that injects view(s) on an object using ButterKnife based on its
 * annotations.
 */
public final class LandmarkLocationPicker_ViewBinder implements ViewBinder<LandmarkLocationPicker> {
  /**
   * Returns the binding for a LandmarkLocationPicker; its unbind() must be called only once.
   */
  @Override
  public Unbinder bind(Finder finder, LandmarkLocationPicker target, Object source) {
    return new LandmarkLocationPicker_ViewBinding<LandmarkLocationPicker>(target, finder, source);
  }
}
