package com.velsafen.velsafen.GUI.fragments;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

/**
 * Binds the settings screen's username label, two switches, a password link and nine click
 * handlers. unbind() releases them all and may be called only once.
 */
public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Each click-target view is held so unbind() can detach its listener.
   */
  private View view2131427537;

  private View view2131427536;

  private View view2131427541;

  private View view2131427538;

  private View view2131427539;

  private View view2131427540;

  private View view2131427544;

  private View view2131427542;

  private View view2131427543;

  public SettingsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target._tvUsername = finder.findRequiredViewAsType(source, R.id.settings_username, "field '_tvUsername'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once. Its description names
    // both, so an error for a missing id reports the field and the method together.
    view = finder.findRequiredView(source, R.id.settings_emailNotification, "field '_emailNotificationToogle' and method 'toogleEmailNotification'");
    // castView throws if this view is not a Switch, rather than leaving the field unset.
    target._emailNotificationToogle = finder.castView(view, R.id.settings_emailNotification, "field '_emailNotificationToogle'", Switch.class);
    view2131427537 = view;
    // The debounced listener drops further taps until the main thread runs again, so a double tap
    // flips the toggle handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toogleEmailNotification(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_pushNotification, "field '_pushNotificationToogle' and method 'tooglePushNotification'");
    target._pushNotificationToogle = finder.castView(view, R.id.settings_pushNotification, "field '_pushNotificationToogle'", Switch.class);
    view2131427536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tooglePushNotification(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_changePassword, "field '_tvChangePassword' and method 'changePassword'");
    target._tvChangePassword = finder.castView(view, R.id.tv_settings_changePassword, "field '_tvChangePassword'", TextView.class);
    view2131427541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword(p0);
      }
    });
    // The views from here on only carry listeners and get no fragment field.
    view = finder.findRequiredView(source, R.id.tv_settings_landmarkAlerts, "method 'setOnLandmarkAlert'");
    view2131427538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnLandmarkAlert(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_unusualHourAlerts, "method 'setOnUnusualHourAlerts'");
    view2131427539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnUnusualHourAlerts(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_shareTracker, "method 'onShareTracker'");
    view2131427540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareTracker(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_logout, "method 'logout'");
    view2131427544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_recommend_a_friend, "method 'onClickRecommendAFriend'");
    view2131427542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecommendAFriend(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_about_page, "method 'viewAboutPage'");
    view2131427543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAboutPage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled last, so a repeated unbind() fails here instead of reaching view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._tvUsername = null;
    target._emailNotificationToogle = null;
    target._pushNotificationToogle = null;
    target._tvChangePassword = null;

    // All nine listeners are removed, including those on views without a fragment field, because
    // each listener captures the fragment.
    view2131427537.setOnClickListener(null);
    view2131427537 = null;
    view2131427536.setOnClickListener(null);
    view2131427536 = null;
    view2131427541.setOnClickListener(null);
    view2131427541 = null;
    view2131427538.setOnClickListener(null);
    view2131427538 = null;
    view2131427539.setOnClickListener(null);
    view2131427539 = null;
    view2131427540.setOnClickListener(null);
    view2131427540 = null;
    view2131427544.setOnClickListener(null);
    view2131427544 = null;
    view2131427542.setOnClickListener(null);
    view2131427542 = null;
    view2131427543.setOnClickListener(null);
    view2131427543 = null;

    this.target = null;
  }
}
