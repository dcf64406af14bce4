/*
 * Connects a LandmarkAlert's title, add button and list to its fields and routes clicks on the
 * done and back buttons to addAlerts and onBack. The done button is both a field and a click
 * source, so one lookup serves both roles. unbind clears the fields and listeners and throws if
 * called twice.
 */
package com.velsafen.velsafen.GUI.activity;

import android.support.v7.widget.RecyclerView;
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
public class LandmarkAlert_ViewBinding<T extends LandmarkAlert> implements Unbinder {
  protected T target;

  private View doneView;

  private View backView;

  public LandmarkAlert_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target._Title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field '_Title'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.myActionBar_DoneBtn, "field '_AddAlerts' and method 'addAlerts'");
    // castView checks that the view already found is a Button, so the same view fills _AddAlerts
    // and receives the click listener without a second lookup.
    target._AddAlerts = finder.castView(view, R.id.myActionBar_DoneBtn, "field '_AddAlerts'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addAlerts(view);
      }
    });
    target.rcView = finder.findRequiredViewAsType(source, R.id.LandmarkAlert_RCView, "field 'rcView'", RecyclerView.class);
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
    // A null target marks a finished unbind, and throwing here keeps a second call from reaching
    // the nulled doneView and backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._Title = null;
    target._AddAlerts = null;
    target.rcView = null;

    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
