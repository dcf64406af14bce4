/*
 * Creates an AboutPage_ViewBinding that binds an AboutPage's views and click handlers, and returns
 * it as the Unbinder.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutPage_ViewBinder implements ViewBinder<AboutPage> {
  @Override public Unbinder bind(Finder finder, AboutPage target, Object source) {
    return new AboutPage_ViewBinding<>(target, finder, source);
  }
}
