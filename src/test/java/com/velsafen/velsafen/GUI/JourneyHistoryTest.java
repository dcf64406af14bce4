/*
 * Tests the journey history screen of one tracker, reached through that tracker's row menu, and
 * the map screen that a journey row opens. Each test follows the same sequence. open waits for the
 * first load, pick sets each date through the real date picker dialog, and show presses Show
 * History, waits for the progress dialog to close and flattens the rows into strings. The rows are
 * compared against the seed's journeys for the chosen days, either as mileage per journey or as
 * hours of use per day.
 */
package com.velsafen.velsafen.GUI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.JourneyHistory;
import com.velsafen.velsafen.GUI.activity.JourneyHistoryMap;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Journey history of a tracker, opened from its row menu in the Trackers tab, for a date range
 * chosen through the screen's date pickers.
 */
public class JourneyHistoryTest extends AppTest {

    /** Signs in and opens the journey history of the tracker of that name from its row menu. */
    private JourneyHistory open(String tracker) {
        MainActivity main = signIn();
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(1);
        RecyclerView list = main.findViewById(R.id.tracker_list);
        waitFor(() -> list.getAdapter() != null);
        // 3000 px is tall enough for every seed tracker row to be bound, so the search below sees
        // all of them.
        layout(list, 3000);
        View more = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tracker.equals(((TextView) list.getChildAt(i).findViewById(R.id.row_TrackerName)).getText().toString())) {
                more = list.getChildAt(i).findViewById(R.id.row_tracker_tvMoreDetails);
            }
        }
        click(more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item listener is called directly with the journey history item, as a tap
        // would call it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_journey_history));
        JourneyHistory history = Robolectric.buildActivity(JourneyHistory.class, nextStarted(main)).setup().get();
        // the first load, of the last seven days, ends with its progress HUD
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return history;
    }

    /** Picks a date in the picker that the date control opens (month 1-12). */
    private static void pick(JourneyHistory history, int control, int year, int month, int day) {
        click(history.findViewById(control));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so a month of 11 is passed as 10.
        dialog.updateDate(year, month - 1, day);
        // Pressing the positive button hands the date to the screen's listener, which updates the
        // matching label.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Shows the history of the chosen range and returns its rows as text, headers included. */
    private static List<String> show(JourneyHistory history) {
        RecyclerView rv = history.findViewById(R.id.JourneyHistory_RCView);
        click(history.findViewById(R.id.JourneyHistory_ShowHistory));
        // The latest dialog is the progress indicator of this load, so its closing marks the
        // answer as shown.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        layout(rv, 3000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(text(rv.getChildAt(i)));
        }
        return rows;
    }

    /** A header's title, or a row's time and usage, with a "&gt;" when it leads to the map. */
    private static String text(View row) {
        TextView header = row.findViewById(R.id.row_journey_history_header);
        if (header != null) {
            // A header row whose title is hidden reads as "(no title)", which is how an
            // hours-of-use list starts.
            return header.getVisibility() == View.VISIBLE ? header.getText().toString() : "(no title)";
        }
        String text = ((TextView) row.findViewById(R.id.row_journey_history_time)).getText() + " | "
                + ((TextView) row.findViewById(R.id.row_journey_history_usage)).getText();
        // The trailing ">" marks rows whose arrow is visible, which are the rows expected to open
        // on the map.
        return row.findViewById(R.id.row_journey_history_right_arrow).getVisibility() == View.VISIBLE ? text + " >" : text;
    }

    private static void assertAt(double latitude, double longitude, LatLng point) {
        // Coordinates are compared within 1e-9 degrees, so only the exact seed values pass.
        assertEquals(latitude, point.latitude, 1e-9);
        assertEquals(longitude, point.longitude, 1e-9);
    }

    @Test
    public void showsTheMileageOfTheChosenDaysNewestFirst() {
        JourneyHistory history = open("Family Car");
        pick(history, R.id.JourneyHistory_StartDate, 2026, 11, 3);
        pick(history, R.id.JourneyHistory_EndDate, 2026, 11, 4);
        assertEquals("03/11/2026", ((TextView) history.findViewById(R.id.JourneyHistory_StartDateLabel)).getText().toString());
        assertEquals("04/11/2026", ((TextView) history.findViewById(R.id.JourneyHistory_EndDateLabel)).getText().toString());

        // per day the miles of its journeys, cut down to whole miles; 02/11 is left out
        assertEquals(List.of(
                "Wednesday 04/11/2026 - 12 miles",
                "08:07 - 08:33 | 3 miles >", "17:38 - 18:04 | 3 miles >", "19:15 - 21:00 | 7 miles >",
                "Tuesday 03/11/2026 - 5 miles",
                "08:06 - 08:31 | 3 miles >", "17:39 - 18:06 | 3 miles >"), show(history));
    }

    @Test
    public void showsTheHoursOfUseOfADeviceType5Tracker() {
        JourneyHistory history = open("Site Digger");
        pick(history, R.id.JourneyHistory_StartDate, 2026, 11, 5);
        // Hours are decimal, with minutes as fractions: 3:30 plus 3:35 makes 7 hours 5 minutes,
        // about 7.083, shown as 7.08, while 3:20 plus 3:40 is exactly 7 and shows as 7.0.
        pick(history, R.id.JourneyHistory_EndDate, 2026, 11, 6);

        // one untitled section with a row per day: 3:20 + 3:40 and 3:30 + 3:35 hours
        assertEquals(List.of("(no title)", "Friday 06/11/2026 | 7.0 hours", "Thursday 05/11/2026 | 7.08 hours"), show(history));
    }

    @Test
    public void aStartAfterTheEndIsRefused() {
        JourneyHistory history = open("Family Car");
        pick(history, R.id.JourneyHistory_StartDate, 2026, 11, 6);
        pick(history, R.id.JourneyHistory_EndDate, 2026, 11, 2);
        // Reset so that the wait below stops only at a toast caused by this press.
        ShadowToast.reset();
        click(history.findViewById(R.id.JourneyHistory_ShowHistory));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refused range is seen only as this toast.
        assertEquals("Unable to load journey data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aJourneyOpensOnTheMap() {
        JourneyHistory history = open("Family Car");
        pick(history, R.id.JourneyHistory_StartDate, 2026, 11, 3);
        pick(history, R.id.JourneyHistory_EndDate, 2026, 11, 3);
        show(history);
        // the morning journey of 03/11 (journey 509)
        RecyclerView rv = history.findViewById(R.id.JourneyHistory_RCView);
        // Child 0 is the day's header, so child 1 is the first journey row.
        click(rv.getChildAt(1).findViewById(R.id.row_journey_history_row));
        Intent intent = nextStarted(history);
        // The journey id travels in the journeyId extra; the default of -1 would show it was
        // missing.
        assertEquals(509, intent.getIntExtra("journeyId", -1));
        JourneyHistoryMap screen = Robolectric.buildActivity(JourneyHistoryMap.class, intent).setup().get();
        assertEquals("Journey History", ((TextView) screen.findViewById(R.id.mActionBar_Title)).getText().toString());

        // A one-element array lets the map callback hand its map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Also waits for the drawn line, since the points come from the server after the map is
        // ready.
        waitFor(() -> map[0] != null && map[0].getPolylines().size() == 1);
        // a line through its 8 points in order, from home to the office, and a pin on each point
        List<LatLng> points = map[0].getPolylines().get(0).getPoints();
        assertEquals(8, points.size());
        assertAt(51.752, -1.2577, points.get(0));
        assertAt(51.768, -1.201, points.get(7));
        List<Marker> pins = map[0].getMarkers();
        assertEquals(8, pins.size());
        assertEquals("03/11/2026 08:06", pins.get(0).getTitle());
        // The end pins are blue and the pins between them are red.
        assertEquals(R.drawable.pin_blue, pins.get(0).getIcon().getResourceId());
        assertEquals(R.drawable.pin_red, pins.get(1).getIcon().getResourceId());
        assertEquals(R.drawable.pin_blue, pins.get(7).getIcon().getResourceId());
        // the camera frames the journey
        assertAt(51.752, -1.2577, map[0].getCameraBounds().southwest);
        assertAt(51.768, -1.201, map[0].getCameraBounds().northeast);

        click(screen.findViewById(R.id.myActionBar_BackBtn));
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void aJourneyWithoutPointsOpensAnEmptyMap() {
        // Signs in only for its effect on the app's session; its MainActivity is unused and the
        // map screen is started directly with a known id.
        signIn();
        // journey 539 of Family Car recorded no points
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JourneyHistoryMap.class).putExtra("journeyId", 539);
        JourneyHistoryMap screen = Robolectric.buildActivity(JourneyHistoryMap.class, intent).setup().get();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        // Waiting for the progress dialog to close ensures the empty answer has been handled
        // before anything is counted.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, map[0].getMarkers().size());
        assertEquals(0, map[0].getPolylines().size());
    }
}
