/*
 * Wires the unusual-hour alerts screen: the title text, the done button (stored as _AddAlerts) and
 * the list are assigned to the target, and clicks on the done and back buttons call addAlerts and
 * onBack. unbind nulls those fields, removes both click listeners and then clears target, so a
 * second call throws.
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

public class UnusualHourAlerts_ViewBinding<T extends UnusualHourAlerts> implements Unbinder {
  protected T target;

  private View addAlertsView;

  private View backBtnView;

  public UnusualHourAlerts_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._Title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field '_Title'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both for
    // the missing-view error.
    view = finder.findRequiredView(source, R.id.myActionBar_DoneBtn, "field '_AddAlerts' and method 'addAlerts'");
    target._AddAlerts = finder.castView(view, R.id.myActionBar_DoneBtn, "field '_AddAlerts'", Button.class);
    addAlertsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAlerts(p0);
      }
    });
    target.rcView = finder.findRequiredViewAsType(source, R.id.UnusualHours_RcView, "field 'rcView'", RecyclerView.class);
    // The back button has no field on the target; only its view is kept, for unbind.
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backBtnView = view;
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

    target._Title = null;
    target._AddAlerts = null;
    target.rcView = null;

    addAlertsView.setOnClickListener(null);
    addAlertsView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
