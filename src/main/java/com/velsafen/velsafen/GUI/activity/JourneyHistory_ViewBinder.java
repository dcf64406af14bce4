package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A view binder that injects view(s) on an object using ButterKnife based on its
 * annotations.
 */
public final class JourneyHistory_ViewBinder implements ViewBinder<JourneyHistory> {
  /**
   * Creates the binding; its unbind() may be called only once to release the views and click
   * listeners.
   */
  @Override
  public Unbinder bind(Finder finder, JourneyHistory target, Object source) {
    return new JourneyHistory_ViewBinding<JourneyHistory>(target, finder, source);
  }
}
