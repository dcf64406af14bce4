/*
 * Drives the sign-in screen and the shared sign-up and reset page under Robolectric, checking both
 * the screens and the mail that the inherited test server records. typeAndSignIn and openFromLogin
 * each build a fresh Login and store it in the login field, so assertions made after them read
 * that latest instance. confirm and title then act on the page that openFromLogin returns. The
 * sign-up test reads the generated password back out of the server's outbox and feeds it into a
 * new sign-in, so it depends on the outbox holding only this test's mail.
 */
package com.velsafen.velsafen.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.Login;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.GUI.activity.NewUserForgotPasswordPage;
import com.velsafen.velsafen.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginTest extends AppTest {

    /**
     * The Login built most recently by a helper; every call to typeAndSignIn or openFromLogin
     * replaces it.
     */
    private Login login;

    /**
     * A new Login is built and set up on each call, so the text typed in earlier never carries
     * over. It is returned so a caller can chain a view lookup.
     */
    private Login typeAndSignIn(String email, String password) {
        login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.input_email)).setText(email);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        // Nothing waits here; callers that expect a server answer poll for a toast or for the next
        // started activity.
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Taps a link on a fresh launcher screen and opens the page that it starts. */
    private NewUserForgotPasswordPage openFromLogin(int link) {
        login = Robolectric.buildActivity(Login.class).setup().get();
        click(login.findViewById(link));
        // The Intent that the Login started is replayed into a new page, so the page gets the same
        // extras that make it the sign-up or the reset variant.
        return Robolectric.buildActivity(NewUserForgotPasswordPage.class, nextStarted(login)).setup().get();
    }

    private static void confirm(NewUserForgotPasswordPage page, String email) {
        ((EditText) page.findViewById(R.id.reset_email)).setText(email);
        click(page.findViewById(R.id.confirm_button));
    }

    private static String title(NewUserForgotPasswordPage page) {
        // The action bar title is what the tests use to tell the sign-up variant from the reset
        // variant.
        return ((TextView) page.findViewById(R.id.mActionBar_Title)).getText().toString();
    }

    @Test
    public void signsInWithTheSeedAccount() {
        MainActivity main = signIn();
        assertNotNull(main);
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldStaysOnTheScreen() {
        typeAndSignIn(EMAIL, "wrong-password");
        // Any toast is awaited before it is read, since the request may still be running when the
        // tap returns.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("Unable to sign in"));
        assertFalse(login.isFinishing());
        // A null next activity means no MainActivity was started.
        assertNull(shadowOf(login).getNextStartedActivity());

        // The first attempt's toast and dialog are cleared, so the empty-password check below
        // cannot pass on leftovers.
        ShadowToast.reset();
        ShadowDialog.reset();
        EditText password = typeAndSignIn(EMAIL, "").findViewById(R.id.input_password);
        // A field error shows that local validation caught the empty password.
        assertNotNull(password.getError());
        // no request: the progress dialog that every sign-in request shows never opened
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signsUpANewEmailThatThenSignsInWithTheMailedPassword() {
        NewUserForgotPasswordPage page = openFromLogin(R.id.tv_sign_up);
        assertEquals("Register Account", title(page));
        confirm(page, "new.driver@velsafen.test");
        // The page finishing is the sign that the server accepted the address.
        waitFor(page::isFinishing);

        List<String> outbox = server.outbox();
        assertEquals(1, outbox.size());
        assertTrue(outbox.get(0).startsWith("To: new.driver@velsafen.test"));
        // \S+ takes everything up to the next whitespace after the label, and group(1) is then
        // used as the password.
        Matcher password = Pattern.compile("password: (\\S+)").matcher(outbox.get(0));
        assertTrue(password.find());

        typeAndSignIn("new.driver@velsafen.test", password.group(1));
        // A started MainActivity proves that the mailed password signs in.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void requestsAPasswordResetForAKnownEmail() {
        NewUserForgotPasswordPage page = openFromLogin(R.id.tv_forgotten_password);
        assertEquals("Reset Password", title(page));
        confirm(page, EMAIL);
        waitFor(page::isFinishing);

        List<String> outbox = server.outbox();
        assertEquals(1, outbox.size());
        // Because this is a prefix check, the To line must come first, followed by a newline and
        // then the Subject line.
        assertTrue(outbox.get(0).startsWith("To: " + EMAIL + "\nSubject: Reset your password"));
    }

    @Test
    public void aMalformedSignUpOrAnUnknownResetStaysOnThePage() {
        NewUserForgotPasswordPage signUp = openFromLogin(R.id.tv_sign_up);
        confirm(signUp, "not-an-email");
        // The malformed address is caught locally with a field error, so no request is made.
        assertNotNull(((EditText) signUp.findViewById(R.id.reset_email)).getError());
        assertFalse(signUp.isFinishing());

        NewUserForgotPasswordPage reset = openFromLogin(R.id.tv_forgotten_password);
        // The address is well-formed but unknown to the server, so this time the rejection comes
        // back as a toast.
        confirm(reset, "nobody@velsafen.test");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("Unable to send password reset request"));
        assertFalse(reset.isFinishing());
        // Neither failed attempt sent any mail.
        assertTrue(server.outbox().isEmpty());
    }
}
