/*
 * Shows one row per share entry in the list given to the constructor: the email it is shared with
 * and how many of its trackers are selected. Tapping a row places that entry's tracker list in
 * SelectionDataHolder.trackers and opens TrackerSelector. This shared field is how the selector
 * screen learns which trackers to show. The adapter keeps the caller's list rather than a copy, so
 * changes the caller makes show up after a notify call.
 */
package com.velsafen.velsafen.GUI.adaptors;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsafen.velsafen.GUI.activity.TrackerSelector;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Landmarks.Get.Tracker;
import com.velsafen.velsafen.model.ShareTracker.ShareList;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareTrackerAdaptor extends
        RecyclerView.Adapter<ShareTrackerAdaptor.ViewHolder> {

    /**
     * The empty starting list is always replaced by the constructor's argument.
     */
    List<ShareList> list = new ArrayList<>();

    public ShareTrackerAdaptor(List<ShareList> items) {
        this.list = items;
    }

    @Override
    public ShareTrackerAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_share_tracker, parent, false);
        return new ShareTrackerAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShareTrackerAdaptor.ViewHolder h, final int position) {
        h._emailAddress.setText(list.get(position).getShareEmail());
        // Counted again on every bind; for example, three trackers with two selected show "2", and
        // an entry with no trackers shows "0".
        int trackersSelected = 0;
        for (Tracker t : list.get(position).getTrackers()) {
            if (t.getSelected() == true)
                trackersSelected++;
        }
        h._count.setText(Integer.toString(trackersSelected));
        h._view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracker list must be in the shared field before the selector activity
                // starts, so this assignment comes first.
                SelectionDataHolder.trackers = list.get(position).getTrackers();
                view.getContext().startActivity(new Intent(view.getContext(), TrackerSelector.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView _emailAddress;
        TextView _count;
        LinearLayout _view;

        public ViewHolder(View view) {
            super(view);
            _emailAddress = view.findViewById(R.id.row_ShareTracker_email);
            _count = view.findViewById(R.id.row_ShareTracker_count);
            _view = view.findViewById(R.id.row_ShareTracker_view);
        }
    }
}
