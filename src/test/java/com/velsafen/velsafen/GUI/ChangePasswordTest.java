/*
 * Changes the password from the Settings tab's link, then proves the change by signing in again on
 * fresh Login screens with the old and the new password. A mismatched confirmation must be refused
 * on the device: exactly one toast, the new fields cleared, the current field kept and the screen
 * left open.
 */
package com.velsafen.velsafen.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.ChangePassword;
import com.velsafen.velsafen.GUI.activity.Login;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordTest extends AppTest {

    @Test
    public void changesThePasswordSoOnlyTheNewOneSignsIn() {
        ChangePassword screen = openChangePassword();
        submit(screen, PASSWORD, "N3wSecret!", "N3wSecret!");
        // The screen finishes only once the change is accepted, so waiting on isFinishing covers
        // the server round trip.
        waitFor(screen::isFinishing);
        assertEquals("You've changed your password.", ShadowToast.getTextOfLatestToast());

        assertFalse(signsIn(PASSWORD));
        assertTrue(signsIn("N3wSecret!"));
    }

    @Test
    public void aConfirmationThatDiffersSendsNothing() {
        ChangePassword screen = openChangePassword();
        submit(screen, PASSWORD, "N3wSecret!", "N3wSecreT!");
        // a request would answer within this time: its toast would follow and the current field be cleared
        long end = System.currentTimeMillis() + 1000;
        // Idles for a fixed second instead of waiting on a condition, because what is being
        // checked is that nothing more happens.
        while (System.currentTimeMillis() < end) {
            idle();
        }

        // Exactly one toast has appeared since the reset in submit: the mismatch message, with
        // nothing following from a server answer.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("New password does not match the confirm password.", ShadowToast.getTextOfLatestToast());
        assertEquals(PASSWORD, field(screen, R.id.cp_current));
        assertEquals("", field(screen, R.id.cp_new));
        assertEquals("", field(screen, R.id.cp_new_confirm));
        assertFalse(screen.isFinishing());
    }

    /** Signs in, goes to the Settings tab and taps "change password". */
    private ChangePassword openChangePassword() {
        MainActivity main = signIn();
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(3);
        idle();
        click(main.findViewById(R.id.tv_settings_changePassword));
        Intent intent = nextStarted(main);
        assertEquals(ChangePassword.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePassword.class, intent).setup().get();
    }

    private static void submit(ChangePassword screen, String current, String next, String confirm) {
        ((EditText) screen.findViewById(R.id.cp_current)).setText(current);
        ((EditText) screen.findViewById(R.id.cp_new)).setText(next);
        ((EditText) screen.findViewById(R.id.cp_new_confirm)).setText(confirm);
        // Cleared before the click so that toasts from earlier steps are not counted.
        ShadowToast.reset();
        click(screen.findViewById(R.id.cp_btn_change_password));
    }

    private static String field(ChangePassword screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** Whether the Login screen gets past sign-in with the seed email and this password. */
    private static boolean signsIn(String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Drops any intent left over, so only a start caused by this sign-in attempt is read.
        shadowOf(login).clearNextStartedActivities();
        ((EditText) login.findViewById(R.id.input_email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        // The re-enabled button is taken as the end of the attempt, whether it succeeded or
        // failed; a success has recorded the start of MainActivity by then.
        waitFor(() -> login.findViewById(R.id.btn_login).isEnabled());
        Intent next = shadowOf(login).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }
}
