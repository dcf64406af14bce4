/*
 * Binds SettingsFragment to its layout. The constructor stores the username TextView, then
 * attaches click handlers to nine views that forward taps to fragment methods. Three of those
 * views, two Switches and a TextView, are also written into fragment fields through castView. All
 * nine clickable views are kept privately so unbind can detach their listeners after clearing the
 * four fragment fields.
 */
package com.velsafen.velsafen.GUI.fragments;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Same object as target._emailNotificationToogle, held separately because unbind nulls the
   * fragment field before removing this listener.
   */
  private View emailNotificationView;

  private View pushNotificationView;

  private View changePasswordView;

  private View landmarkAlertsView;

  private View unusualHourAlertsView;

  private View shareTrackerView;

  private View logoutView;

  private View recommendAFriendView;

  private View aboutPageView;

  public SettingsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id.
    target._tvUsername = finder.findRequiredViewAsType(source, R.id.settings_username, "field '_tvUsername'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both so an
    // error points to each.
    view = finder.findRequiredView(source, R.id.settings_emailNotification, "field '_emailNotificationToogle' and method 'toogleEmailNotification'");
    // castView throws with the given text if the found view is not a Switch.
    target._emailNotificationToogle = finder.castView(view, R.id.settings_emailNotification, "field '_emailNotificationToogle'", Switch.class);
    emailNotificationView = view;
    // A tap on the Switch reaches the fragment through this listener; a second tap that arrives
    // before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toogleEmailNotification(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_pushNotification, "field '_pushNotificationToogle' and method 'tooglePushNotification'");
    target._pushNotificationToogle = finder.castView(view, R.id.settings_pushNotification, "field '_pushNotificationToogle'", Switch.class);
    pushNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tooglePushNotification(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_changePassword, "field '_tvChangePassword' and method 'changePassword'");
    target._tvChangePassword = finder.castView(view, R.id.tv_settings_changePassword, "field '_tvChangePassword'", TextView.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword(p0);
      }
    });
    // The remaining six views only receive listeners; the fragment holds no field for them.
    view = finder.findRequiredView(source, R.id.tv_settings_landmarkAlerts, "method 'setOnLandmarkAlert'");
    landmarkAlertsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnLandmarkAlert(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_unusualHourAlerts, "method 'setOnUnusualHourAlerts'");
    unusualHourAlertsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnUnusualHourAlerts(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_shareTracker, "method 'onShareTracker'");
    shareTrackerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareTracker(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_recommend_a_friend, "method 'onClickRecommendAFriend'");
    recommendAFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecommendAFriend(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settings_about_page, "method 'viewAboutPage'");
    aboutPageView = view;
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
    // Fails fast on a second call, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the four fields assigned in the constructor are cleared here.
    target._tvUsername = null;
    target._emailNotificationToogle = null;
    target._pushNotificationToogle = null;
    target._tvChangePassword = null;

    // Each listener is removed first so the view no longer refers to the fragment, then the
    // private reference is dropped.
    emailNotificationView.setOnClickListener(null);
    emailNotificationView = null;
    pushNotificationView.setOnClickListener(null);
    pushNotificationView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    landmarkAlertsView.setOnClickListener(null);
    landmarkAlertsView = null;
    unusualHourAlertsView.setOnClickListener(null);
    unusualHourAlertsView = null;
    shareTrackerView.setOnClickListener(null);
    shareTrackerView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    recommendAFriendView.setOnClickListener(null);
    recommendAFriendView = null;
    aboutPageView.setOnClickListener(null);
    aboutPageView = null;

    // Cleared last, because this is the value the guard at the top checks.
    this.target = null;
  }
}
