/*
 * Sets JourneyHistoryMap's title field and wires its back button to onBack when constructed, and
 * unbind reverses both. The target field doubles as the cleared flag, so a second unbind throws
 * instead of touching views that are already gone.
 */
package com.velsafen.velsafen.GUI.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

/**
 * Binds JourneyHistoryMap's title and back button. unbind() undoes both and may be called only
 * once.
 */
public class JourneyHistoryMap_ViewBinding<T extends JourneyHistoryMap> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener, because the target holds no field for the
   * back button.
   */
  private View backBtnView;

  public JourneyHistoryMap_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backBtnView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first,
    // so a fast double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
