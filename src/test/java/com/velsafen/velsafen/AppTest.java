/*
 * Base class for the Robolectric UI tests. Each test gets a freshly seeded StubServer on the app's
 * configured port. The static helpers drive the main looper so that network answers and debounced
 * clicks land before assertions run. Tests usually call signIn first, then move between tabs and
 * screens using waitFor, click, layout and nextStarted to observe what happened.
 */
package com.velsafen.velsafen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsafen.velsafen.GUI.activity.Login;
import com.velsafen.velsafen.GUI.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs each test against a fresh stand-in server on the port that the base_url setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String EMAIL = "demo@velsafen.test";
    public static final String PASSWORD = "Passw0rd!";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // The port is read from the app's own base_url resource, so the app's requests reach this
        // server without any URL setting on the test side.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        server = StubServer.start(port, Paths.get("stubs/server/seed.json"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where Retrofit answers, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Polls about every 5 ms for up to 15 seconds, idling the looper each round, so a
        // condition that never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle lets work queued by the answer that satisfied the condition run too.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, then lets its debounced listener settle. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays the view out 480 px wide and the given height, so a list binds its rows. */
    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** The text of that id in each row of the list, laid out. */
    public static List<TextView> rowTexts(RecyclerView list, int textId) {
        // At 800 px tall, only the rows that fit are bound as children, so rows beyond that height
        // are missing from the result.
        layout(list, 800);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i).findViewById(textId));
        }
        return rows;
    }

    /** The next screen that the activity started, once it has started one. */
    public static Intent nextStarted(Activity activity) {
        // Peeking first means the intent is taken only once it exists; the get then removes it, so
        // a second call waits for a newer start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the app at its launcher screen and signs in with the seed account. */
    protected MainActivity signIn() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.input_email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.input_password)).setText(PASSWORD);
        click(login.findViewById(R.id.btn_login));
        Intent main = nextStarted(login);
        assertNotNull(main);
        // The intent Login fired is fed into a new MainActivity by hand, because Robolectric never
        // launches started activities on its own.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }
}
