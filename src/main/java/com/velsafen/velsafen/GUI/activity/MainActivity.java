/*
 * Hosts the signed-in app as five swipeable tabs that TabsAdapter creates on demand. It also
 * connects the tabs. A tracker picked in the list is handed to MapsFragment through a static
 * field, and then the pager jumps to the map tab. Permission answers delivered to the activity are
 * passed on to every attached fragment. mContext is set in onCreate, so whoever reads it gets the
 * most recently created instance.
 */
package com.velsafen.velsafen.GUI.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsafen.velsafen.GUI.fragments.AddTrackerFragment;
import com.velsafen.velsafen.GUI.fragments.MapsFragment;
import com.velsafen.velsafen.GUI.fragments.NotificationFragment;
import com.velsafen.velsafen.GUI.fragments.SettingsFragment;
import com.velsafen.velsafen.GUI.fragments.TrackerListFragment;
import com.velsafen.velsafen.R;

/**
 * The main screen after sign-in: map, trackers, notifications, settings and add tracker, one tab
 * each in a ViewPager.
 */
public class MainActivity extends AppCompatActivity implements TrackerListFragment.OnListFragmentInteractionListener {

    // read by the adaptors and MapsFragment
    public static Context mContext;

    @BindView(R.id.main_viewPager)
    ViewPager mViewPager;

    /**
     * Must match the position at which TabsAdapter.getItem returns MapsFragment.
     */
    private static final int MAP_TAB = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        mViewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onListFragmentInteraction(int id) {
        // MapsFragment shows this tracker when the map tab becomes visible.
        MapsFragment.trackerIdToShow = id;
        // The id is stored before the page changes, so it is already in place when the map tab
        // becomes visible.
        mViewPager.setCurrentItem(MAP_TAB);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tabs ask for permissions through this activity, so the answer is passed on to them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * FragmentPagerAdapter calls setUserVisibleHint on the tab that is shown, which MapsFragment
     * and SettingsFragment rely on.
     */
    private static class TabsAdapter extends FragmentPagerAdapter {

        /**
         * The order of this array is the tab order, and its length, 5, is the page count.
         */
        private static final String[] TITLES = {"Map", "Trackers", "Notifications", "Settings", "Add Tracker"};

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 are listed. The default covers position 4, the last of the five
            // titles.
            switch (position) {
                case 0:
                    return new MapsFragment();
                case 1:
                    return new TrackerListFragment();
                case 2:
                    return new NotificationFragment();
                case 3:
                    return new SettingsFragment();
                default:
                    return new AddTrackerFragment();
            }
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
