/*
 * Lists every screen type that can receive network services from a component built on NetModule,
 * with one inject overload per type, and DaggerNetComponent implements it. The Singleton scope
 * matches the caching done in that implementation, where each scoped object is made once per
 * component.
 */
package com.velsafen.velsafen.modules;

import com.velsafen.velsafen.GUI.activity.AddLandmarkAlert;
import com.velsafen.velsafen.GUI.activity.AddUnusualHourAlert;
import com.velsafen.velsafen.GUI.activity.ChangePassword;
import com.velsafen.velsafen.GUI.activity.JourneyHistory;
import com.velsafen.velsafen.GUI.activity.JourneyHistoryMap;
import com.velsafen.velsafen.GUI.activity.LandmarkLocationPicker;
import com.velsafen.velsafen.GUI.activity.Login;
import com.velsafen.velsafen.GUI.activity.NewUserForgotPasswordPage;
import com.velsafen.velsafen.GUI.activity.ShareTracker;
import com.velsafen.velsafen.GUI.activity.TrackerSettings;
import com.velsafen.velsafen.GUI.fragments.AddTrackerFragment;
import com.velsafen.velsafen.GUI.fragments.MapsFragment;
import com.velsafen.velsafen.GUI.fragments.NotificationFragment;
import com.velsafen.velsafen.GUI.fragments.SettingsFragment;
import com.velsafen.velsafen.GUI.fragments.TrackerListFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = NetModule.class)
public interface NetComponent {
    /**
     * The overload is chosen by the argument's static type, so a screen must be passed as one of
     * these exact classes to be injected.
     */
    void inject(Login activity);

    void inject(TrackerSettings trackerSettings);

    void inject(MapsFragment mapsFragment);

    void inject(TrackerListFragment trackerListFragment);

    void inject(NotificationFragment notificationFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(AddTrackerFragment addTrackerFragment);

    void inject(AddLandmarkAlert addLandmarkAlert);

    void inject(AddUnusualHourAlert addUnusualHourAlert);

    void inject(LandmarkLocationPicker landmarkLocationPicker);

    void inject(ShareTracker shareTracker);

    void inject(ChangePassword changePassword);

    void inject(NewUserForgotPasswordPage newUserForgotPasswordPage);

    void inject(JourneyHistory journeyHistory);

    void inject(JourneyHistoryMap journeyHistoryMap);
}
