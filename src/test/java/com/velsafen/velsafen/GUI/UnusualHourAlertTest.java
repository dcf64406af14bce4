/*
 * Robolectric tests of the unusual-hour alerts reached from the Settings tab: listing them, adding
 * one with a period, start and end times, trackers and emails, and deleting one, including a time
 * change and delete made before the alert has loaded. Each screen is built from the intent the
 * previous one started, captured with nextStarted. The tracker and email selectors run as their
 * own activities, and their result is handed back with receiveResult. settingsTab waits for
 * SelectionDataHolder.unusualHours to reach an expected count, which is how a test sees the
 * server's list change.
 */
package com.velsafen.velsafen.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.AddUnusualHourAlert;
import com.velsafen.velsafen.GUI.activity.EmailSelector;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.GUI.activity.TrackerSelector;
import com.velsafen.velsafen.GUI.activity.UnusualHourAlerts;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class UnusualHourAlertTest extends AppTest {

    /** Shows the Settings tab and waits until it has loaded the account's alerts (count of them). */
    private static void settingsTab(MainActivity main, int alerts) {
        ViewPager pager = main.findViewById(R.id.main_viewPager);
        pager.setCurrentItem(2);
        idle();
        pager.setCurrentItem(3);
        // The holder is static and may still hold an earlier list, so the wait is for the exact
        // count expected now, e.g. 3 after an add, plus the signed-in email in the username field.
        waitFor(() -> SelectionDataHolder.unusualHours != null && SelectionDataHolder.unusualHours.size() == alerts
                && ((TextView) main.findViewById(R.id.settings_username)).getText().toString().equals(EMAIL));
    }

    private static UnusualHourAlerts openList(MainActivity main) {
        click(main.findViewById(R.id.tv_settings_unusualHourAlerts));
        // Robolectric only records the started intent, so the list screen is built from it here.
        return Robolectric.buildActivity(UnusualHourAlerts.class, nextStarted(main)).setup().get();
    }

    /** The list's rows, laid out. */
    private static List<TextView> rows(UnusualHourAlerts list) {
        return rowTexts(list.findViewById(R.id.UnusualHours_RcView), R.id.row_UnusualHour_AlertName);
    }

    private static List<String> names(UnusualHourAlerts list) {
        List<String> names = new ArrayList<>();
        for (TextView row : rows(list)) {
            names.add(row.getText().toString());
        }
        return names;
    }

    /** Taps the row of that name and opens the alert, once it has loaded. */
    private static AddUnusualHourAlert openAlert(UnusualHourAlerts list, String name) {
        // The row is found by name; a missing name gives index -1 and get then fails.
        click(rows(list).get(names(list).indexOf(name)));
        AddUnusualHourAlert alert = Robolectric.buildActivity(AddUnusualHourAlert.class, nextStarted(list)).setup().get();
        // The name field fills only after the alert has loaded.
        waitFor(() -> text(alert, R.id.AddUnusualHour_AlertName).equals(name));
        return alert;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pickTime(AddUnusualHourAlert alert, int button, int hour, int minute) {
        click(alert.findViewById(button));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours are 24-hour: 22 and 30 show as "22:30", 5 and 15 as "05:15".
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens a selector that the alert starts for a result, lets it act, and hands its result back. */
    private static <T extends Activity> void select(AddUnusualHourAlert alert, int button, Class<T> screen, Consumer<T> act) {
        click(alert.findViewById(button));
        Intent request = nextStarted(alert);
        T selector = Robolectric.buildActivity(screen, request).setup().get();
        act.accept(selector);
        click(selector.findViewById(R.id.myActionBar_DoneBtn));
        // Done must close the selector, so its result code and intent are set before they go back
        // to the alert as the reply to the captured request.
        assertTrue(selector.isFinishing());
        shadowOf(alert).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    private static void checkRow(TrackerSelector selector, int position) {
        RecyclerView rv = selector.findViewById(R.id.trackerSelectorList);
        // Tapping the row's checkbox selects that tracker; the holder exists only once the list is
        // laid out.
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.TrackerSelector_CheckBox));
    }

    @Test
    public void listsTheAccountsAlerts() {
        MainActivity main = signIn();
        settingsTab(main, 2);
        assertEquals(List.of("Out of hours", "Weekend site"), names(openList(main)));
    }

    @Test
    public void addsAnAlertWithPeriodTimesTrackersAndEmails() {
        MainActivity main = signIn();
        settingsTab(main, 2);
        UnusualHourAlerts list = openList(main);
        // The list's Done button opens an empty screen for a new alert.
        click(list.findViewById(R.id.myActionBar_DoneBtn));
        AddUnusualHourAlert alert = Robolectric.buildActivity(AddUnusualHourAlert.class, nextStarted(list)).setup().get();
        // A tracker count of "0" shows the new screen has finished setting up.
        waitFor(() -> text(alert, R.id.AddUnusualHour_NumOfTrackers).equals("0"));

        ((EditText) alert.findViewById(R.id.AddUnusualHour_AlertName)).setText("Night watch");
        ((Spinner) alert.findViewById(R.id.AddUnusualHour_Period)).setSelection(2);
        // The period runs past midnight: start 22:30, end 05:15.
        pickTime(alert, R.id.AddUnusualHour_StartTimeBtn, 22, 30);
        pickTime(alert, R.id.AddUnusualHour_EndTimeBtn, 5, 15);
        // Rows 0 and 2 are checked, so two trackers are counted.
        select(alert, R.id.AddUnusualHour_SelectTrackers, TrackerSelector.class, s -> {
            checkRow(s, 0);
            checkRow(s, 2);
        });
        select(alert, R.id.AddUnusualHour_SelectEmails, EmailSelector.class, s -> {
            ((EditText) s.findViewById(R.id.EmailSelector_EmailText)).setText("night@velsafen.test");
            click(s.findViewById(R.id.EmailSelector_AddEmail));
        });
        assertEquals("22:30", text(alert, R.id.AddUnusualHour_StartDate));
        assertEquals("2", text(alert, R.id.AddUnusualHour_NumOfTrackers));
        assertEquals("1", text(alert, R.id.AddUnusualHour_NumOfEmails));

        click(alert.findViewById(R.id.myActionBar_DoneBtn));
        // The save closes the screen; its toast is read once it has.
        waitFor(alert::isFinishing);
        assertEquals("unusual hours alert updated", ShadowToast.getTextOfLatestToast());

        // A third alert now appears in the account's list.
        settingsTab(main, 3);
        AddUnusualHourAlert saved = openAlert(openList(main), "Night watch");
        assertEquals("22:30", text(saved, R.id.AddUnusualHour_StartDate));
        assertEquals("05:15", text(saved, R.id.AddUnusualHour_EndDate));
        // Spinner position 2 as chosen above, so the period is stored and loaded back.
        assertEquals(2, ((Spinner) saved.findViewById(R.id.AddUnusualHour_Period)).getSelectedItemPosition());
        assertEquals("2", text(saved, R.id.AddUnusualHour_NumOfTrackers));
        assertEquals("1", text(saved, R.id.AddUnusualHour_NumOfEmails));
    }

    @Test
    public void deletesAnAlert() {
        MainActivity main = signIn();
        settingsTab(main, 2);
        AddUnusualHourAlert alert = openAlert(openList(main), "Weekend site");
        // An existing alert shows the delete button.
        assertEquals(View.VISIBLE, alert.findViewById(R.id.AddUnusualHour_DeleteBtn).getVisibility());

        click(alert.findViewById(R.id.AddUnusualHour_DeleteBtn));
        waitFor(alert::isFinishing);
        assertEquals("alert successfully deleted", ShadowToast.getTextOfLatestToast());

        settingsTab(main, 1);
        assertEquals(List.of("Out of hours"), names(openList(main)));
    }

    @Test
    public void aTimeAndADeleteBeforeTheAlertHasLoaded() {
        MainActivity main = signIn();
        settingsTab(main, 2);
        UnusualHourAlerts list = openList(main);
        click(rows(list).get(names(list).indexOf("Weekend site")));
        final AddUnusualHourAlert alert;
        // the server answers nothing while the test holds it, so the alert has not loaded yet
        synchronized (server) {
            alert = Robolectric.buildActivity(AddUnusualHourAlert.class, nextStarted(list)).setup().get();
            pickTime(alert, R.id.AddUnusualHour_StartTimeBtn, 7, 0);
            // The picked time shows at once, though the alert has not loaded.
            assertEquals("07:00", text(alert, R.id.AddUnusualHour_StartDate));
            click(alert.findViewById(R.id.AddUnusualHour_DeleteBtn));
        }
        // After release the delete still goes through and the screen closes.
        waitFor(alert::isFinishing);
        // showedToast looks at every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("alert successfully deleted"));
        // Only the other alert remains, so the early delete removed the right one.
        settingsTab(main, 1);
        assertEquals(List.of("Out of hours"), names(openList(main)));
    }
}
