/*
 * Looks up MainActivity's ViewPager when constructed, failing if the layout lacks it, and sets it
 * back to null in unbind. The target field doubles as the cleared flag, so a second unbind throws
 * IllegalStateException.
 */
package com.velsafen.velsafen.GUI.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

/**
 * Binds MainActivity's ViewPager. unbind() clears it and may be called only once.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.main_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
