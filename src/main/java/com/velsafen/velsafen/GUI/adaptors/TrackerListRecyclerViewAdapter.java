/*
 * Binds each tracker in the given list to a row showing its name, status, battery, shared status
 * and icon, and wires two kinds of taps. Tapping the row reports the tracker id to the fragment's
 * listener once the tracker has a location, and otherwise shows a short toast. Tapping the
 * more-details area opens a popup menu that leads to the settings, journey history or sharing
 * screens. The icon is either a built-in drawable chosen by icon id or, for custom images, an
 * image loaded through Picasso with MainActivity.mContext. All listeners are set again on every
 * bind, so a reused row always acts on the tracker it currently shows.
 */
package com.velsafen.velsafen.GUI.adaptors;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.velsafen.velsafen.GUI.activity.JourneyHistory;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.GUI.activity.ShareTracker;
import com.velsafen.velsafen.GUI.activity.TrackerSettings;
import com.velsafen.velsafen.GUI.fragments.TrackerListFragment;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Trackers.GetTrackers.TrackerListModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link TrackerListModel} and makes a call to the
 * specified {@link TrackerListFragment.OnListFragmentInteractionListener}.
 */
public class TrackerListRecyclerViewAdapter extends RecyclerView.Adapter<TrackerListRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept as given, not copied, so the caller must notify the adapter after changing this list.
     */
    private final List<TrackerListModel> mValues;
    /**
     * May be null, and then a row tap does nothing.
     */
    private final TrackerListFragment.OnListFragmentInteractionListener mListener;

    public TrackerListRecyclerViewAdapter(List<TrackerListModel> items, TrackerListFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tracker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // mItem and t refer to the same tracker; the row-tap listener reads the id through mItem,
        // and the menu reads it through t.
        holder.mItem = mValues.get(position);
        final TrackerListModel t = mValues.get(position);
        holder._trackerName.setText(t.getName());
        holder._trackerStatus.setText(t.getStatus());
        // The power status text is followed by the battery level truncated by intValue, so a level
        // of 87.6 ends in ": 87%".
        holder._trackerBatteryLevel.setText(t.getPowerStatus() + ": " + Integer.toString(t.getBatteryLevel().intValue()) + "%");
        String shared;
        if (t.getIsShared())
            shared = "Shared Device";
        else
            shared = "Device Owner";
        holder._trackerSharedStatus.setText(shared);
        // A tracker with no location yet shows the waiting label in place of its status and shared
        // status. Both cases set all three, since a reused row keeps the last tracker's state.
        if (!t.getHasLocation()) {
            holder._trackerWaitingForUpdate.setVisibility(View.VISIBLE);
            holder._trackerSharedStatus.setVisibility(View.GONE);
            holder._trackerStatus.setVisibility(View.GONE);
        } else {
            holder._trackerWaitingForUpdate.setVisibility(View.GONE);
            holder._trackerSharedStatus.setVisibility(View.VISIBLE);
            holder._trackerStatus.setVisibility(View.VISIBLE);
        }

        // Icon ids 0 to 5 each pick a built-in drawable; any other id, for example 9, falls back
        // to the car icon, the same as id 0.
        if (!t.getIsCustomImage()) {
            int iconResID;
            switch (t.getIconId()) {
                case 0:
                    iconResID = R.drawable.ic_tracker_car;
                    break;
                case 1:
                    iconResID = R.drawable.ic_tracker_truck;
                    break;
                case 2:
                    iconResID = R.drawable.ic_tracker_moto;
                    break;
                case 3:
                    iconResID = R.drawable.ic_tracker_yacht;
                    break;
                case 4:
                    iconResID = R.drawable.ic_tracker_trailer;
                    break;
                case 5:
                    iconResID = R.drawable.ic_tracker_excavator;
                    break;
                default:
                    iconResID = R.drawable.ic_tracker_car;
                    break;
            }
            holder._trackerIcon.setImageResource(iconResID);
        } else {
            // Image URL and image name are joined with nothing between them, so any separator must
            // already be part of one of the two values.
            String url = t.getImageUrl() + t.getImageName();
            // Shows the car icon while loading, then the image resized to 180 by 180 and cropped
            // to its centre; MainActivity.mContext must be set before any custom-image row binds.
            Picasso.with(MainActivity.mContext)
                    .load(url)
                    .resize(180, 180)
                    .centerCrop()
                    .placeholder(R.drawable.ic_tracker_car)
                    .into(holder._trackerIcon);
        }

        // A new listener replaces the one a reused row had for its previous tracker, so the menu
        // always acts on the t captured in this bind.
        holder._tvMoreDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PopupMenu popup = new PopupMenu(v.getContext(), v);
                popup.getMenuInflater().inflate(R.menu.tracker_row_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_tracker_settings:
                                // The settings and history screens both receive the tracker id as
                                // the "trackerID" extra.
                                Intent settingsIntent = new Intent(holder.mView.getContext(), TrackerSettings.class);
                                settingsIntent.putExtra("trackerID", t.getId());
                                holder.mView.getContext().startActivity(settingsIntent);
                                break;
                            case R.id.menu_journey_history:
                                Intent historyIntent = new Intent(holder.mView.getContext(), JourneyHistory.class);
                                historyIntent.putExtra("trackerID", t.getId());
                                boolean isMileage = true;
                                // A device type id of 5 opens the history in hours mode; every
                                // other device type opens it in mileage mode, passed as
                                // "isMileageHistory".
                                if (t.getDeviceType().getDeviceTypeId().intValue() == 5)
                                    isMileage = false;
                                historyIntent.putExtra("isMileageHistory", isMileage);
                                holder.mView.getContext().startActivity(historyIntent);
                                break;
                            case R.id.menu_share_tracker:
                                // The share screen is opened with no tracker id extra.
                                Intent shareIntent = new Intent(holder.mView.getContext(), ShareTracker.class);
                                holder.mView.getContext().startActivity(shareIntent);
                                break;
                        }
                        // the click is consumed
                        return true;
                    }
                });
                popup.show();
            }
        });

        // Replaced on every bind like the menu listener, so it always reports the tracker this row
        // currently shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing at all, not even the toast.
                if (null != mListener) {
                    if (t.getHasLocation())
                        mListener.onListFragmentInteraction(holder.mItem.getId());
                    else
                        Toast.makeText(holder.mView.getContext(), "waiting for first update", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public LinearLayout _tvMoreDetails;
        public ImageView _trackerIcon;
        public TextView _trackerName;
        public TextView _trackerStatus;
        public TextView _trackerBatteryLevel;
        public TextView _trackerSharedStatus;
        public TextView _trackerWaitingForUpdate;
        public TrackerListModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            _tvMoreDetails = view.findViewById(R.id.row_tracker_tvMoreDetails);
            _trackerIcon = view.findViewById(R.id.row_TrackerIcon);
            _trackerName = view.findViewById(R.id.row_TrackerName);
            _trackerStatus = view.findViewById(R.id.row_TrackerStatus);
            _trackerBatteryLevel = view.findViewById(R.id.row_TrackerBatteryLevel);
            _trackerSharedStatus = view.findViewById(R.id.row_TrackerSharedStatus);
            _trackerWaitingForUpdate = view.findViewById(R.id.row_WaitingForUpdate);
        }

        @Override
        public String toString() {
            return super.toString() + "-";
        }
    }
}
