/*
 * bind only forwards the finder, target and source to a new JourneyHistoryMap_ViewBinding, which
 * it returns as the Unbinder.
 */
package com.velsafen.velsafen.GUI.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JourneyHistoryMap_ViewBinder implements ViewBinder<JourneyHistoryMap> {
  @Override public Unbinder bind(Finder finder, JourneyHistoryMap target, Object source) {
    return new JourneyHistoryMap_ViewBinding<>(target, finder, source);
  }
}
