/*
 * Binds LandmarkLocationPicker's title, save button and radius label, and sends taps on the done
 * and back buttons to onSave and onBack. unbind undoes both steps and can run only once.
 */
package com.velsafen.velsafen.GUI.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

/**
 * An unbinder contract to clear butterknife bindings.
 */
public class LandmarkLocationPicker_ViewBinding<T extends LandmarkLocationPicker> implements Unbinder {
  protected T target;

  private View saveView;

  private View backView;

  public LandmarkLocationPicker_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target._Title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field '_Title'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.myActionBar_DoneBtn, "field '_Save' and method 'onSave'");
    // The done view, found once, fills _Save after a check that it is a Button, and is also kept
    // in saveView as the click source.
    target._Save = finder.castView(view, R.id.myActionBar_DoneBtn, "field '_Save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSave(view);
      }
    });
    target._Radius = finder.findRequiredViewAsType(source, R.id.Radius, "field '_Radius'", TextView.class);
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target. Clearing the listeners stops the
    // buttons from calling into a finished activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._Title = null;
    target._Save = null;
    target._Radius = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
