/*
 * Exercises the account service that the app wired into Login, read through reflection, against
 * the server. A call after signing in through Login's form returns the seed account, calls are
 * refused with 401 before sign-in and after logout, and a push token can be registered. The
 * service is taken before signing in, so the tests show that the same object picks up the token
 * stored at sign-in and loses it at logout.
 */
package com.velsafen.velsafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.velsafen.velsafen.GUI.activity.Login;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.model.Accounts.AccountModel;
import com.velsafen.velsafen.service.AccountService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import retrofit2.Response;

/**
 * The services of the app's own component (as injected into Login) against the stand-in server.
 */
public class NetworkTest extends AppTest {

    /**
     * Set by accountService(), which every test calls first; signInThroughLogin fills this same
     * screen's form.
     */
    private Login login;

    /** The account service that the app's component injected into the launcher screen. */
    private AccountService accountService() throws Exception {
        login = Robolectric.buildActivity(Login.class).setup().get();
        // The field is private and read by name, so renaming it in Login breaks these tests.
        Field field = Login.class.getDeclaredField("accountService");
        field.setAccessible(true);
        return (AccountService) field.get(login);
    }

    /** Signs in through the launcher screen, which keeps the token for the Authenticator. */
    private MainActivity signInThroughLogin() {
        ((EditText) login.findViewById(R.id.input_email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.input_password)).setText(PASSWORD);
        click(login.findViewById(R.id.btn_login));
        return Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
    }

    @Test
    public void aCallAfterSignInGetsTheSeedData() throws Exception {
        AccountService service = accountService();
        signInThroughLogin();

        // execute() runs the call synchronously on the test thread.
        AccountModel account = service.getAccount().execute().body();
        assertEquals(EMAIL, account.getEmail());
        assertEquals("Out of hours", account.getUnusualHours().get(0).getName());
        assertEquals(3, account.getLandmarks().size());
    }

    @Test
    public void callsAreRefusedWithoutATokenAndAfterLogout() throws Exception {
        AccountService service = accountService();
        // No token is stored yet, so the call is refused.
        assertEquals(401, service.getAccount().execute().code());

        MainActivity main = signInThroughLogin();
        assertEquals(200, service.getAccount().execute().code());

        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(3);
        idle();
        click(main.findViewById(R.id.settings_logout));
        assertEquals(Login.class.getName(), nextStarted(main).getComponent().getClassName());
        // Logout started Login; the same service object is now refused again.
        assertEquals(401, service.getAccount().execute().code());
    }

    @Test
    public void registersAPushTokenAfterSignIn() throws Exception {
        AccountService service = accountService();
        signInThroughLogin();

        Response<?> response = service.registerFCMToken("fcm-device-token-1").execute();
        assertTrue(response.isSuccessful());
    }
}
