/*
 * Drives the share tracker screen reached from the settings tab: adding emails, choosing trackers
 * for each in TrackerSelector, saving, and reopening to check what the server kept. The selector
 * is built from the Intent that a row tap starts, and the share screen is paused and resumed by
 * hand around it. ticked() reads selections from the static SelectionDataHolder.trackers after a
 * row tap, without opening the selector. rows() lays the list out on every call, so counts read
 * through it reflect the adapter's latest state.
 */
package com.velsafen.velsafen.GUI;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.GUI.activity.ShareTracker;
import com.velsafen.velsafen.GUI.activity.TrackerSelector;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Landmarks.Get.Tracker;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareTrackerTest extends AppTest {

    /** Settings tab -> share tracker, once the shares have loaded. */
    private static ShareTracker open(MainActivity main, int shares) {
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(3);
        // With no false argument the tab switch is smooth, so idle() lets it finish before the
        // settings item is tapped.
        idle();
        click(main.findViewById(R.id.tv_settings_shareTracker));
        ShareTracker share = Robolectric.buildActivity(ShareTracker.class, nextStarted(main)).setup().get();
        // shares is the expected number of rows, for example 2 for the seed, or 3 once one email
        // has been added and saved.
        waitFor(() -> rows(share).size() == shares);
        return share;
    }

    /** Each row laid out, by its email. */
    private static Map<String, View> rows(ShareTracker share) {
        RecyclerView rv = share.findViewById(R.id.ShareTracker_RcView);
        // Layout is needed before any rows exist as children to read.
        layout(rv, 800);
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Rows are keyed by email and kept in list order, and a repeated email would overwrite
            // the earlier row.
            rows.put(((TextView) row.findViewById(R.id.row_ShareTracker_email)).getText().toString(), row);
        }
        return rows;
    }

    private static String count(ShareTracker share, String email) {
        // A missing email gives a null row and fails with a NullPointerException.
        return ((TextView) rows(share).get(email).findViewById(R.id.row_ShareTracker_count)).getText().toString();
    }

    private static void add(ShareTracker share, String email) {
        ((EditText) share.findViewById(R.id.ShareTracker_EmailText)).setText(email);
        click(share.findViewById(R.id.ShareTracker_AddEmail));
    }

    /** Taps the email's row, ticks the trackers at those positions in the selector, and comes back. */
    private static void tick(ShareTracker share, String email, int... positions) {
        click(rows(share).get(email));
        // The pause and resume bracket the selector, so the share screen goes through them as it
        // would when another activity covers it.
        getInstrumentation().callActivityOnPause(share);
        TrackerSelector selector = Robolectric.buildActivity(TrackerSelector.class, nextStarted(share)).setup().get();
        RecyclerView trackers = selector.findViewById(R.id.trackerSelectorList);
        for (int p : positions) {
            // Positions are adapter positions counted from 0. The selector's list must already
            // have holders at them.
            click(trackers.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.TrackerSelector_CheckBox));
        }
        click(selector.findViewById(R.id.myActionBar_DoneBtn));
        assertTrue(selector.isFinishing());
        getInstrumentation().callActivityOnResume(share);
    }

    /** The names of the trackers ticked for the email, as its row hands them to the selector. */
    private static List<String> ticked(ShareTracker share, String email) {
        click(rows(share).get(email));
        // The started Intent is consumed but never opened, because the row tap has already filled
        // SelectionDataHolder.
        nextStarted(share);
        List<String> names = new ArrayList<>();
        for (Tracker t : SelectionDataHolder.trackers) {
            if (t.getSelected()) {
                names.add(t.getName());
            }
        }
        return names;
    }

    @Test
    public void sharesChosenTrackersWithANewEmail() {
        MainActivity main = signIn();
        ShareTracker share = open(main, 2);
        assertEquals("2", count(share, "sam@velsafen.test"));

        add(share, "pat@velsafen.test");
        // Ticking two positions should give a count of 2.
        tick(share, "pat@velsafen.test", 1, 3);

        click(share.findViewById(R.id.myActionBar_DoneBtn));
        waitFor(share::isFinishing);
        assertEquals("Account sharing updated successfully", ShadowToast.getTextOfLatestToast());

        // Three rows are expected: the two seed shares plus the new email.
        ShareTracker reopened = open(main, 3);
        assertEquals("2", count(reopened, "pat@velsafen.test"));
        assertEquals("1", count(reopened, "alex@velsafen.test"));
    }

    @Test
    public void twoNewEmailsKeepTheirOwnTrackers() {
        MainActivity main = signIn();
        ShareTracker share = open(main, 2);
        add(share, "jordan.fleet@velsafen.test");
        // Positions 0 and 2 are Family Car and Site Digger and position 3 is Boat Trailer, as the
        // names checked after reopening show.
        tick(share, "jordan.fleet@velsafen.test", 0, 2);
        add(share, "casey.ops@velsafen.test");
        // A newly added email starts with no trackers.
        assertEquals("0", count(share, "casey.ops@velsafen.test"));
        tick(share, "casey.ops@velsafen.test", 3);
        // Jordan still has 2 after Casey's ticks, so each email keeps its own selection.
        assertEquals("2", count(share, "jordan.fleet@velsafen.test"));
        assertEquals("1", count(share, "casey.ops@velsafen.test"));

        click(share.findViewById(R.id.myActionBar_DoneBtn));
        waitFor(share::isFinishing);
        ShareTracker reopened = open(main, 4);
        assertEquals(Arrays.asList("Family Car", "Site Digger"), ticked(reopened, "jordan.fleet@velsafen.test"));
        assertEquals(Arrays.asList("Boat Trailer"), ticked(reopened, "casey.ops@velsafen.test"));
    }

    @Test
    public void aSaveBeforeTheSharesHaveLoadedKeepsThem() {
        MainActivity main = signIn();
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(3);
        idle();
        click(main.findViewById(R.id.tv_settings_shareTracker));
        final ShareTracker share;
        // the server answers nothing while the test holds it, so the shares have not loaded yet
        synchronized (server) {
            share = Robolectric.buildActivity(ShareTracker.class, nextStarted(main)).setup().get();
            // The save is tapped while the share list is still empty.
            click(share.findViewById(R.id.myActionBar_DoneBtn));
        }
        waitFor(() -> rows(share).size() == 2);
        // The early save neither finished the screen nor emptied the list.
        assertFalse(share.isFinishing());
        // Reopening still finds two shares on the server, so they survived the early save.
        open(main, 2);
    }

    @Test
    public void aMalformedEmailIsNotAdded() {
        ShareTracker share = open(signIn(), 2);
        add(share, "pat@");
        assertNotNull(((EditText) share.findViewById(R.id.ShareTracker_EmailText)).getError());
        // The malformed email adds no row beside the two seed shares.
        assertEquals(2, rows(share).size());
    }
}
