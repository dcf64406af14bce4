/*
 * Covers the settings tab of the signed-in main screen: its two notification switches, the items
 * that start other activities, the recommend-a-friend mail and logout. settings() moves the pager
 * to tab 3 and waits until the username shows the seed EMAIL, so each test knows the account has
 * loaded before it touches anything. accountService pulls the tab's own AccountService out of
 * SettingsFragment by reflection. With it, a test can change server state or probe the token
 * without going through the screen.
 */
package com.velsafen.velsafen.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.AboutPage;
import com.velsafen.velsafen.GUI.activity.ChangePassword;
import com.velsafen.velsafen.GUI.activity.LandmarkAlert;
import com.velsafen.velsafen.GUI.activity.Login;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.GUI.activity.ShareTracker;
import com.velsafen.velsafen.GUI.activity.UnusualHourAlerts;
import com.velsafen.velsafen.GUI.fragments.SettingsFragment;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.modules.NetModule;
import com.velsafen.velsafen.service.AccountService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The settings tab: the account, its two switches and each of its actions.
 */
public class SettingsFragmentTest extends AppTest {

    @Test
    public void switchesShowTheServersAnswer() throws Exception {
        MainActivity main = settings(signIn());
        Switch push = main.findViewById(R.id.settings_pushNotification);
        Switch email = main.findViewById(R.id.settings_emailNotification);
        // The seed account starts with push notifications on and email notifications off.
        assertTrue(push.isChecked());
        assertFalse(email.isChecked());

        // Both are changed on the server behind the screen's back, so each tap flips a switch one
        // way and the server's answer turns it back.
        AccountService service = accountService(main);
        // Each toggle call returns the new server value: push is now false and email is now true,
        // while the switches still show the old state.
        assertFalse(service.tooglePushNotification().execute().body());
        assertTrue(service.toogleEmailNotification().execute().body());
        click(push);
        click(email);
        // Ending back at the seed state proves that the switches follow the server's reply rather
        // than the tap.
        waitFor(() -> push.isChecked() && !email.isChecked());
    }

    @Test
    public void actionsOpenTheirScreens() {
        MainActivity main = settings(signIn());
        assertEquals(ChangePassword.class.getName(), open(main, R.id.tv_settings_changePassword).getComponent().getClassName());
        assertEquals(ShareTracker.class.getName(), open(main, R.id.tv_settings_shareTracker).getComponent().getClassName());
        assertEquals(AboutPage.class.getName(), open(main, R.id.tv_settings_about_page).getComponent().getClassName());

        // the alert screens list the account's alerts that the tab loaded
        Intent landmarks = open(main, R.id.tv_settings_landmarkAlerts);
        assertEquals(LandmarkAlert.class.getName(), landmarks.getComponent().getClassName());
        // The alert screen is built from the started Intent, so it gets whatever the tab passed
        // along.
        LandmarkAlert landmarkAlert = Robolectric.buildActivity(LandmarkAlert.class, landmarks).setup().get();
        // Three landmark alerts here and two unusual-hour alerts below, as loaded for the seed
        // account.
        assertEquals(3, ((RecyclerView) landmarkAlert.findViewById(R.id.LandmarkAlert_RCView)).getAdapter().getItemCount());
        Intent unusualHours = open(main, R.id.tv_settings_unusualHourAlerts);
        assertEquals(UnusualHourAlerts.class.getName(), unusualHours.getComponent().getClassName());
        UnusualHourAlerts unusualHourAlerts = Robolectric.buildActivity(UnusualHourAlerts.class, unusualHours).setup().get();
        assertEquals(2, ((RecyclerView) unusualHourAlerts.findViewById(R.id.UnusualHours_RcView)).getAdapter().getItemCount());
    }

    @Test
    public void recommendingAFriendMailsTheAccount() {
        MainActivity main = settings(signIn());
        click(main.findViewById(R.id.settings_recommend_a_friend));
        // The exact toast text is awaited first; the outbox is read only after it appears.
        waitFor(() -> "Your recommendation has been sent.".equals(ShadowToast.getTextOfLatestToast()));
        List<String> outbox = server.outbox();
        assertEquals(1, outbox.size());
        assertTrue(outbox.get(0).startsWith("To: " + EMAIL + "\nSubject: Recommend"));
    }

    @Test
    public void logoutForgetsTheTokenAndReturnsToLogin() throws Exception {
        MainActivity main = settings(signIn());
        AccountService service = accountService(main);
        // A 200 before logout proves the token works, so the 401 afterwards shows the server
        // dropped it too, not only the app.
        assertEquals(200, service.getAccount().execute().code());

        Intent login = open(main, R.id.settings_logout);
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK removes the main screen from the back stack, so Back cannot return to it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        // A null default makes a removed token read as null.
        assertNull(PreferenceManager.getDefaultSharedPreferences(main).getString(NetModule.TOKEN, null));
        assertEquals(401, service.getAccount().execute().code());
    }

    /** Signed in, on the settings tab with the account loaded. */
    static MainActivity settings(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(3, false);
        TextView username = main.findViewById(R.id.settings_username);
        // The username shows EMAIL only after the account has loaded.
        waitFor(() -> EMAIL.equals(username.getText().toString()));
        return main;
    }

    /** Taps the settings item and returns the screen it starts. */
    static Intent open(MainActivity main, int id) {
        click(main.findViewById(id));
        // Returns the Intent started by the click, without building that activity.
        return nextStarted(main);
    }

    /** The app's own account service, as injected into the settings tab. */
    private static AccountService accountService(MainActivity main) throws Exception {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                // A renamed field makes getDeclaredField throw, and the test method's throws
                // clause passes that on as a failure.
                Field field = SettingsFragment.class.getDeclaredField("accountService");
                field.setAccessible(true);
                return (AccountService) field.get(f);
            }
        }
        // Reached only when no SettingsFragment is attached.
        throw new AssertionError("no settings tab");
    }
}
