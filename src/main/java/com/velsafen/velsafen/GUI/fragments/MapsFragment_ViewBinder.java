/*
 * Lets ButterKnife bind a MapsFragment's @BindView fields by creating a MapsFragment_ViewBinding
 * for the given target, finder and source.
 */
package com.velsafen.velsafen.GUI.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapsFragment_ViewBinder implements ViewBinder<MapsFragment> {
  @Override
  public Unbinder bind(Finder finder, MapsFragment target, Object source) {
    return new MapsFragment_ViewBinding<>(target, finder, source);
  }
}
