/*
 * Exercises the signed-in main screen: the five-tab ViewPager, the map's markers and circles, the
 * tracker list with its row menus, and the notification list. Every test starts from signIn and
 * reaches views through the static helpers at the bottom. map waits for the asynchronously
 * delivered GoogleMap. trackerList switches to tab 1 and lays the RecyclerView out so its rows
 * exist as children, and row finds one of those children by tracker name. The helpers are
 * package-private and static, so other tests in this package call them too.
 */
package com.velsafen.velsafen.GUI;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.JourneyHistory;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.GUI.activity.ShareTracker;
import com.velsafen.velsafen.GUI.activity.TrackerSettings;
import com.velsafen.velsafen.GUI.fragments.MapsFragment;
import com.velsafen.velsafen.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: its tabs, the map, the tracker list and the notifications.
 */
public class MainActivityTest extends AppTest {

    @Test
    public void tabsOpenWithTheirTitlesAndTheMapShowsTheTrackers() {
        MainActivity main = signIn();
        // the map tab draws the seed's trackers that have a location and its three landmarks
        GoogleMap map = map(main);
        // Three markers are the four seed trackers less Boat Trailer, which has no location, and
        // three circles are the landmarks. Both counts must hold at the same time before the test
        // goes on.
        waitFor(() -> map.getMarkers().size() == 3 && map.getCircles().size() == 3);
        // reset zoom frames the trackers again
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 5));
        click(main.findViewById(R.id.map_reset_zoom));
        assertNotNull(map.getCameraBounds());

        ViewPager pager = main.findViewById(R.id.main_viewPager);
        String[] titles = {"Map", "Trackers", "Notifications", "Settings", "Add Tracker"};
        // Each views[i] exists only once tab i has been shown, and it pairs index for index with
        // titles[i].
        int[] views = {R.id.map, R.id.tracker_list, R.id.notification_list, R.id.settings_username, R.id.addtracker_TrackerName};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            // Passing false switches the tab without animation, and idle() runs the pending work
            // so the tab's views are attached before the lookup.
            pager.setCurrentItem(i, false);
            idle();
            // The tab title is the assertion message, so a failure names the tab.
            assertNotNull(titles[i], main.findViewById(views[i]));
        }
    }

    @Test
    public void tappingATrackerInTheListShowsItOnTheMap() {
        MainActivity main = signIn();
        RecyclerView list = trackerList(main);
        // All four seed trackers are listed, including Boat Trailer, which has no marker.
        assertEquals(4, list.getAdapter().getItemCount());

        // Boat Trailer has no location yet: it stays in the list
        click(row(list, "Boat Trailer"));
        assertEquals("waiting for first update", ShadowToast.getTextOfLatestToast());
        // Index 1 is the Trackers tab, so staying there means the tap did not move to the map.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewPager)).getCurrentItem());

        click(row(list, "Family Car"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewPager)).getCurrentItem());
        View infoWindow = main.findViewById(R.id.maps_infoWindow);
        waitFor(() -> infoWindow.getVisibility() == View.VISIBLE);
        assertEquals("Family Car", ((TextView) main.findViewById(R.id.mapIW_trackerName)).getText().toString());
        // The static field that carried the tapped tracker to the map is back at -1 after the map
        // has shown it.
        assertEquals(-1, MapsFragment.trackerIdToShow);
        GoogleMap map = map(main);
        // Zoom 17 and the same latitude as Family Car's pin show that the camera centred on that
        // tracker.
        assertEquals(17, map.getCameraPosition().zoom, 0);
        assertEquals(51.752, map.getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void aReusedRowShowsTheStatusOfItsNewTracker() {
        RecyclerView list = trackerList(signIn());
        View row = row(list, "Boat Trailer");
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_WaitingForUpdate).getVisibility());

        // Boat Trailer's holder is rebound to Family Car's position, as recycling does. The row
        // must hide the waiting label and show both status views rather than keep the old state.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), list.getChildAdapterPosition(row(list, "Family Car")));
        assertEquals("Family Car", ((TextView) row.findViewById(R.id.row_TrackerName)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.row_WaitingForUpdate).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_TrackerStatus).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_TrackerSharedStatus).getVisibility());
    }

    /** The server restarts and forgets the session: its error answers leave the map as it was. */
    @Test
    public void errorAnswersLeaveTheMapAsItWas() throws Exception {
        MainActivity main = signIn();
        GoogleMap map = map(main);
        waitFor(() -> map.getMarkers().size() == 3 && map.getCircles().size() == 3);
        // The list is fetched before the restart, so its rows stay tappable afterwards.
        RecyclerView list = trackerList(main);
        stopServer();
        startServer();
        // the map reloads its markers and landmarks on resume, and fetches a tapped tracker
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        click(row(list, "Family Car"));
        // The test waits for the latest dialog to close, which means the tapped tracker's request
        // has been answered.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // An error answer leaves nothing visible to wait for, so half a second is allowed for any
        // late drawing before the counts are checked.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(3, map.getMarkers().size());
        assertEquals(3, map.getCircles().size());
        // The info window appears only when the tracker fetch succeeds.
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.maps_infoWindow).getVisibility());
    }

    @Test
    public void infoWindowMenuOpensTheTrackersScreens() {
        MainActivity main = signIn();
        GoogleMap map = map(main);
        waitFor(() -> map.getMarkers().size() == 3);
        // tap Family Car's pin (its last journey ends at home)
        for (Marker m : map.getMarkers()) {
            // The pin is matched by latitude to within 1e-6, using the value the list test reads
            // as Family Car's camera target. The listener is called directly, as a marker tap
            // would call it.
            if (Math.abs(m.getPosition().latitude - 51.752) < 1e-6) {
                map.getOnMarkerClickListener().onMarkerClick(m);
            }
        }
        View infoWindow = main.findViewById(R.id.maps_infoWindow);
        waitFor(() -> infoWindow.getVisibility() == View.VISIBLE);
        assertEquals("Family Car", ((TextView) main.findViewById(R.id.mapIW_trackerName)).getText().toString());

        View more = main.findViewById(R.id.mapIW_MoreOptions);
        Intent settings = choose(main, more, R.id.MapMenu_trackerSettings);
        assertEquals(TrackerSettings.class.getName(), settings.getComponent().getClassName());
        // Family Car is tracker 1 in the seed.
        assertEquals(1, settings.getExtras().getInt("trackerID"));

        Intent history = choose(main, more, R.id.MapMenu_JourneyHistory);
        assertEquals(JourneyHistory.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getExtras().getInt("trackerID"));
        // Family Car's history is mileage; Site Digger below shows the opposite case.
        assertTrue(history.getExtras().getBoolean("isMileageHistory"));

        Intent share = choose(main, more, R.id.MapMenu_ShareTracker);
        assertEquals(ShareTracker.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void rowMenuOpensTheTrackersScreens() {
        MainActivity main = signIn();
        // Site Digger is of device type 5: its history is in hours
        View more = row(trackerList(main), "Site Digger").findViewById(R.id.row_tracker_tvMoreDetails);

        Intent settings = choose(main, more, R.id.menu_tracker_settings);
        assertEquals(TrackerSettings.class.getName(), settings.getComponent().getClassName());
        // Site Digger is tracker 3 in the seed.
        assertEquals(3, settings.getExtras().getInt("trackerID"));

        Intent history = choose(main, more, R.id.menu_journey_history);
        assertEquals(JourneyHistory.class.getName(), history.getComponent().getClassName());
        assertEquals(3, history.getExtras().getInt("trackerID"));
        // The default of true makes the check fail when the extra is missing, rather than pass on
        // false.
        assertFalse(history.getExtras().getBoolean("isMileageHistory", true));

        Intent share = choose(main, more, R.id.menu_share_tracker);
        assertEquals(ShareTracker.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void notificationsAreListedNewestFirst() {
        MainActivity main = signIn();
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(2, false);
        ListView list = main.findViewById(R.id.notification_list);
        // The adapter is awaited before it is read, because the tab fills the list only after the
        // notifications load.
        waitFor(() -> list.getAdapter() != null);
        // the first page of the seed's 30
        assertEquals(25, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row for position 0, the newest
        // entry.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Family Car left Home", ((TextView) first.findViewById(R.id.row_notification_message)).getText().toString());
        assertEquals("2026-11-06T19:15:00", ((TextView) first.findViewById(R.id.row_notification_date)).getText().toString());
    }

    /** The map of the map tab. */
    static GoogleMap map(MainActivity main) {
        // A one-element array lets the callback lambda store the map, since a lambda cannot assign
        // to a local variable.
        GoogleMap[] map = new GoogleMap[1];
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapsFragment) {
                ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
            }
        }
        // getMapAsync hands the map over in a later callback, so the test must wait for it.
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** The Trackers tab's list, loaded and laid out. */
    static RecyclerView trackerList(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(1, false);
        RecyclerView list = main.findViewById(R.id.tracker_list);
        waitFor(() -> list.getAdapter() != null);
        // A RecyclerView that has not been laid out has no children, and row() searches only
        // children.
        layout(list, 2000);
        return list;
    }

    /** The list row that shows the tracker of that name. */
    static View row(RecyclerView list, String name) {
        // Only rows attached as children are searched, so a row that is off the laid-out area is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.row_TrackerName)).getText().toString())) {
                return row;
            }
        }
        // Throwing an AssertionError fails the test with the missing name.
        throw new AssertionError("no row " + name);
    }

    /** Opens the popup menu of the button, picks the item and returns the screen it starts. */
    private static Intent choose(MainActivity main, View button, int item) {
        click(button);
        // The latest popup is the one that the click just opened.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is invoked directly with the item found by id, as a tap on that entry
        // would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return nextStarted(main);
    }
}
