/*
 * Implements Butter Knife's ViewBinder for ShareTracker by returning a new
 * ShareTracker_ViewBinding as the Unbinder.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareTracker_ViewBinder implements ViewBinder<ShareTracker> {
  @Override
  public Unbinder bind(Finder finder, ShareTracker target, Object source) {
    return new ShareTracker_ViewBinding<>(target, finder, source);
  }
}
