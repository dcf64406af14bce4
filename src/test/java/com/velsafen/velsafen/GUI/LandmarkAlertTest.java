/*
 * Tests landmark alerts end to end against the server. It covers the list opened from the Settings
 * tab, creating a landmark whose circle is placed in the location picker and whose trackers and
 * emails come from two selector screens, and editing and deleting a landmark. Screens are built by
 * hand from each recorded intent, and sub-screen results are replayed with receiveResult, because
 * Robolectric neither starts activities nor returns results by itself. Every check of what the
 * server stored goes through settingsTab, which forces a reload of SelectionDataHolder.landmarks,
 * before the list is reopened.
 */
package com.velsafen.velsafen.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.AddLandmarkAlert;
import com.velsafen.velsafen.GUI.activity.EmailSelector;
import com.velsafen.velsafen.GUI.activity.LandmarkAlert;
import com.velsafen.velsafen.GUI.activity.LandmarkLocationPicker;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.GUI.activity.TrackerSelector;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Landmark alerts, from the Settings tab: the list, adding one with its location set in the
 * picker, and editing and deleting one.
 */
public class LandmarkAlertTest extends AppTest {

    /** Geocoder of the test: a postcode search finds what the test puts in postcodes. */
    @Implements(Geocoder.class)
    public static class PostcodeGeocoder {
        /**
         * The list is static, so it is shared by all tests; a test that uses this shadow clears it
         * first.
         */
        static final List<Address> postcodes = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address a : postcodes) {
                // Matches the whole postcode exactly and stops adding at maxResults. When nothing
                // matches, the list comes back empty, which the picker reports as no match.
                if (a.getPostalCode().equals(name) && found.size() < maxResults) {
                    found.add(a);
                }
            }
            return found;
        }
    }

    /** Shows the Settings tab (again) and waits until it has (re)loaded the account's landmarks. */
    private static void settingsTab(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.main_viewPager);
        // Keeps the reference from before the switch, because a reload is detected by a new object
        // being assigned, not by different contents.
        Object before = SelectionDataHolder.landmarks;
        // Leaving for item 2 and coming back to item 3 makes the Settings tab show again, which
        // brings the reload; setting item 3 while already on it would not change the page.
        pager.setCurrentItem(2);
        pager.setCurrentItem(3);
        waitFor(() -> SelectionDataHolder.landmarks != before);
    }

    private static LandmarkAlert openList(MainActivity main) {
        click(main.findViewById(R.id.tv_settings_landmarkAlerts));
        return Robolectric.buildActivity(LandmarkAlert.class, nextStarted(main)).setup().get();
    }

    private static List<TextView> rows(LandmarkAlert list) {
        return rowTexts(list.findViewById(R.id.LandmarkAlert_RCView), R.id.row_Landmark_AlertName);
    }

    private static List<String> names(LandmarkAlert list) {
        List<String> names = new ArrayList<>();
        for (TextView row : rows(list)) {
            names.add(row.getText().toString());
        }
        return names;
    }

    /** Taps the list's row of that name and opens the landmark once it has loaded. */
    private static AddLandmarkAlert openLandmark(LandmarkAlert list, String name) {
        // The row list and the name list come from the same layout in the same order, so a name's
        // index picks its row.
        click(rows(list).get(names(list).indexOf(name)));
        // The list finishes itself when a landmark opens, so each later visit builds a new list.
        assertTrue(list.isFinishing());
        AddLandmarkAlert landmark = Robolectric.buildActivity(AddLandmarkAlert.class, nextStarted(list)).setup().get();
        // The name field filling in with the landmark's name marks the load as done.
        waitFor(() -> text(landmark, R.id.AddLandmark_LandmarkName).equals(name));
        return landmark;
    }

    /** Opens the list's Add Alert, the new landmark once it has loaded. */
    private static AddLandmarkAlert newLandmark(MainActivity main) {
        settingsTab(main);
        LandmarkAlert list = openList(main);
        click(list.findViewById(R.id.myActionBar_DoneBtn));
        assertTrue(list.isFinishing());
        AddLandmarkAlert landmark = Robolectric.buildActivity(AddLandmarkAlert.class, nextStarted(list)).setup().get();
        // A new landmark shows a tracker count of "0" once set up, and that is taken as the sign
        // it is ready.
        waitFor(() -> text(landmark, R.id.AddLandmark_NumOfTrackerSelected).equals("0"));
        return landmark;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        return ((Switch) activity.findViewById(id)).isChecked();
    }

    private static GoogleMap map(FragmentActivity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** The one circle on the map: its centre and radius in metres. */
    private static void assertCircle(GoogleMap map, double latitude, double longitude, double metres) {
        assertEquals(1, map.getCircles().size());
        Circle circle = map.getCircles().get(0);
        assertEquals(latitude, circle.getCenter().latitude, 1e-9);
        assertEquals(longitude, circle.getCenter().longitude, 1e-9);
        assertEquals(metres, circle.getRadius(), 1e-6);
    }

    /** Opens a screen that the landmark starts for a result, lets it act, and hands its result back. */
    private static <T extends Activity> void select(AddLandmarkAlert landmark, int button, Class<T> screen, Consumer<T> act) {
        // The request intent is kept so the result can be paired with the request that asked for
        // it.
        click(landmark.findViewById(button));
        Intent request = nextStarted(landmark);
        T selector = Robolectric.buildActivity(screen, request).setup().get();
        act.accept(selector);
        click(selector.findViewById(R.id.myActionBar_DoneBtn));
        assertTrue(selector.isFinishing());
        // The result code and data are read from the selector's shadow and replayed onto the
        // landmark screen, which would otherwise never receive them.
        shadowOf(landmark).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    private static void checkRow(TrackerSelector selector, int position) {
        RecyclerView rv = selector.findViewById(R.id.trackerSelectorList);
        // findViewHolderForAdapterPosition returns only bound rows, so the position must already
        // be laid out.
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.TrackerSelector_CheckBox));
    }

    /** Saves, and sees the toast; only a saved landmark closes the screen. */
    private static void save(AddLandmarkAlert landmark, String toast) {
        ShadowToast.reset();
        click(landmark.findViewById(R.id.myActionBar_DoneBtn));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Failure toasts start with a lower-case "unable", and only those keep the screen open;
        // any other toast must come with the screen finishing.
        assertEquals(!toast.startsWith("unable"), landmark.isFinishing());
    }

    @Test
    public void listsTheAccountsLandmarks() {
        MainActivity main = signIn();
        settingsTab(main);
        LandmarkAlert list = openList(main);
        assertEquals("Landmark Alerts", text(list, R.id.mActionBar_Title));
        assertEquals(List.of("Home", "Office", "Building site"), names(list));
    }

    @Test
    @Config(shadows = PostcodeGeocoder.class)
    public void addsALandmarkSetInThePickerWithTrackersAndEmails() {
        PostcodeGeocoder.postcodes.clear();
        MainActivity main = signIn();
        AddLandmarkAlert landmark = newLandmark(main);
        // a new landmark: half a mile, alerts on entry and exit, nothing to delete yet
        assertEquals("0.5", text(landmark, R.id.AddLandmark_Radius));
        assertTrue(checked(landmark, R.id.AddLandmark_AlertOnEntry) && checked(landmark, R.id.AddLandmark_AlertOnExit));
        assertEquals(View.GONE, landmark.findViewById(R.id.AddLandmark_DeleteLandmark).getVisibility());
        ((EditText) landmark.findViewById(R.id.AddLandmark_LandmarkName)).setText("School");

        // a tap on the landmark's map opens the picker
        GoogleMap landmarkMap = map(landmark);
        landmarkMap.getOnMapClickListener().onMapClick(new LatLng(1, 1));
        Intent request = nextStarted(landmark);
        LandmarkLocationPicker picker = Robolectric.buildActivity(LandmarkLocationPicker.class, request).setup().get();
        GoogleMap map = map(picker);
        // the trackers that have a location
        waitFor(() -> map.getMarkers().size() == 3);
        // A tap on the map centres the circle there at the current radius of 0.5 miles, which is
        // 0.5 × 1609.34 = 804.67 metres.
        map.getOnMapClickListener().onMapClick(new LatLng(51.76, -1.25));
        assertCircle(map, 51.76, -1.25, 0.5 * 1609.34);
        Marker tracker = map.getMarkers().get(1);
        // The marker listener returns true, consuming the tap, and moves the circle onto that
        // tracker.
        assertTrue(map.getOnMarkerClickListener().onMarkerClick(tracker));
        assertCircle(map, tracker.getPosition().latitude, tracker.getPosition().longitude, 0.5 * 1609.34);

        SearchView search = picker.findViewById(R.id.landmarkpicker_search_postcode);
        search.setQuery("ZZ9 9ZZ", true);
        // The geocoder shadow finds nothing for a postcode that is not listed, so the picker shows
        // this toast.
        assertEquals("Unable to find any matches for the given postcode.", ShadowToast.getTextOfLatestToast());
        Address school = new Address(Locale.UK);
        school.setPostalCode("OX2 6NN");
        school.setLatitude(51.7695);
        school.setLongitude(-1.2620);
        PostcodeGeocoder.postcodes.add(school);
        // Once the address is listed, the same search centres the circle on its coordinates.
        search.setQuery("OX2 6NN", true);
        assertCircle(map, 51.7695, -1.2620, 0.5 * 1609.34);

        // a quarter of a mile more per step of the slider
        ((SeekBar) picker.findViewById(R.id.landmarkpicker_seek_bar)).setProgress(3);
        // Step 3 shows 1.0: a quarter mile per step on top of a quarter mile at step 0 gives (3 +
        // 1) × 0.25 = 1.0 mile, or 1609.34 metres, and makes step 1 the default 0.5.
        assertEquals("1.0", text(picker, R.id.Radius));
        assertCircle(map, 51.7695, -1.2620, 1609.34);
        click(picker.findViewById(R.id.myActionBar_DoneBtn));
        assertTrue(picker.isFinishing());
        // Replaying the picker's result copies the radius and centre back into the landmark screen
        // and onto its own map.
        shadowOf(landmark).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("1.0", text(landmark, R.id.AddLandmark_Radius));
        assertCircle(landmarkMap, 51.7695, -1.2620, 1609.34);

        select(landmark, R.id.AddLandmark_AddTrackers, TrackerSelector.class, s -> {
            // Ticking rows 0 and 2 gives the 2 trackers counted below.
            checkRow(s, 0);
            checkRow(s, 2);
        });
        select(landmark, R.id.AddLandmark_AddEmails, EmailSelector.class, s -> {
            ((EditText) s.findViewById(R.id.EmailSelector_EmailText)).setText("school@velsafen.test");
            // A typed email is counted only once it has been added with this button.
            click(s.findViewById(R.id.EmailSelector_AddEmail));
        });
        assertEquals("2", text(landmark, R.id.AddLandmark_NumOfTrackerSelected));
        assertEquals("1", text(landmark, R.id.AddLandmark_NumOfEmails));
        save(landmark, "landmark saved");

        // the server has it: the reloaded list shows it, and it opens as saved
        settingsTab(main);
        LandmarkAlert again = openList(main);
        assertEquals(List.of("Home", "Office", "Building site", "School"), names(again));
        // Reopening from a fresh list proves that the radius, the counts, the switches and the
        // circle all came back from the server.
        AddLandmarkAlert saved = openLandmark(again, "School");
        assertEquals("1.0", text(saved, R.id.AddLandmark_Radius));
        assertEquals("2", text(saved, R.id.AddLandmark_NumOfTrackerSelected));
        assertEquals("1", text(saved, R.id.AddLandmark_NumOfEmails));
        assertTrue(checked(saved, R.id.AddLandmark_AlertOnEntry) && checked(saved, R.id.AddLandmark_AlertOnExit));
        assertCircle(map(saved), 51.7695, -1.2620, 1609.34);
    }

    @Test
    public void aLandmarkWithoutANameIsNotSaved() {
        MainActivity main = signIn();
        AddLandmarkAlert landmark = newLandmark(main);
        // A landmark without a name is refused with the "unable" toast, the screen stays open and
        // the reloaded list is unchanged.
        save(landmark, "unable to save landmark");
        settingsTab(main);
        assertEquals(List.of("Home", "Office", "Building site"), names(openList(main)));
        // the screen stays open with the edits, so a name can still be given
        ((EditText) landmark.findViewById(R.id.AddLandmark_LandmarkName)).setText("School");
        save(landmark, "landmark saved");
        settingsTab(main);
        assertEquals(List.of("Home", "Office", "Building site", "School"), names(openList(main)));
    }

    @Test
    public void editsBeforeTheLandmarkHasLoadedChangeNoLandmark() {
        MainActivity main = signIn();
        settingsTab(main);
        // Office is opened and left with Back first, so the Home screen later follows one that had
        // loaded.
        click(openLandmark(openList(main), "Office").findViewById(R.id.myActionBar_BackBtn));
        settingsTab(main);
        LandmarkAlert list = openList(main);
        click(rows(list).get(names(list).indexOf("Home")));
        final AddLandmarkAlert home;
        // the server answers nothing while the test holds it, so Home has not loaded yet
        synchronized (server) {
            home = Robolectric.buildActivity(AddLandmarkAlert.class, nextStarted(list)).setup().get();
            ((EditText) home.findViewById(R.id.AddLandmark_LandmarkName)).setText("Renamed");
            click(home.findViewById(R.id.AddLandmark_AlertOnExit));
            // Done pressed before the load must not save, so the screen stays open.
            click(home.findViewById(R.id.myActionBar_DoneBtn));
        }
        assertFalse(home.isFinishing());
        // Once the monitor is released the load arrives and overwrites the typed name with the
        // stored one.
        waitFor(() -> text(home, R.id.AddLandmark_LandmarkName).equals("Home"));
        settingsTab(main);
        // The unchanged list shows that neither a rename nor a new landmark was stored.
        assertEquals(List.of("Home", "Office", "Building site"), names(openList(main)));
    }

    @Test
    public void editsAndDeletesALandmark() {
        MainActivity main = signIn();
        settingsTab(main);
        AddLandmarkAlert office = openLandmark(openList(main), "Office");
        // The seed's Office has half a mile, two trackers, and an alert on entry only.
        assertEquals("0.5", text(office, R.id.AddLandmark_Radius));
        assertEquals("2", text(office, R.id.AddLandmark_NumOfTrackerSelected));
        assertTrue(checked(office, R.id.AddLandmark_AlertOnEntry));
        assertCircle(map(office), 51.768, -1.201, 0.5 * 1609.34);

        ((EditText) office.findViewById(R.id.AddLandmark_LandmarkName)).setText("Head office");
        // Turns the exit alert on, since Office starts with it off.
        click(office.findViewById(R.id.AddLandmark_AlertOnExit));
        // Unticking row 1, one of Office's two trackers, leaves 1.
        select(office, R.id.AddLandmark_AddTrackers, TrackerSelector.class, s -> checkRow(s, 1));
        assertEquals("1", text(office, R.id.AddLandmark_NumOfTrackerSelected));
        save(office, "landmark updated");

        settingsTab(main);
        AddLandmarkAlert edited = openLandmark(openList(main), "Head office");
        assertTrue(checked(edited, R.id.AddLandmark_AlertOnEntry) && checked(edited, R.id.AddLandmark_AlertOnExit));
        assertEquals("1", text(edited, R.id.AddLandmark_NumOfTrackerSelected));
        // A stored landmark shows the delete control that a new one hides.
        assertEquals(View.VISIBLE, edited.findViewById(R.id.AddLandmark_DeleteLandmark).getVisibility());

        click(edited.findViewById(R.id.AddLandmark_DeleteLandmark));
        // The screen finishing marks the delete as done; the toast and the reloaded list then
        // confirm it.
        waitFor(edited::isFinishing);
        assertEquals("landmark deleted", ShadowToast.getTextOfLatestToast());
        settingsTab(main);
        // Only Head office has gone, which also shows the rename did not create a second landmark.
        assertEquals(List.of("Home", "Building site"), names(openList(main)));
    }
}
