/*
 * Lists a tracker's journey history in one of two modes, fixed by which constructor is used.
 * Mileage data gives one section per day, each with a header and one row per journey; tapping a
 * journey row opens the journey map. Hours data gives a single section with its header title
 * hidden and one row per day. The sectioned base adapter lays out rows from getSectionCount and
 * getItemCount(section), then calls the two bind methods with indices inside those counts. With
 * the no-argument constructor both data fields stay null, so both counts are zero and nothing is
 * bound.
 */
package com.velsafen.velsafen.GUI.adaptors;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.velsafen.velsafen.GUI.activity.JourneyHistoryMap;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.JourneyHistory.Hours.HoursUsage;
import com.velsafen.velsafen.model.JourneyHistory.Mileage.Mileage;

public class JourneyHistoryAdaptor extends SectionedRecyclerViewAdapter<JourneyHistoryAdaptor.JourneyHistoryVH> {

    /**
     * Defaults to mileage mode, and only the HoursUsage constructor turns it off; it is private
     * and never changed after construction.
     */
    private boolean isMileageHistory = true;
    Mileage mileageData = null;
    HoursUsage hoursData = null;

    public JourneyHistoryAdaptor() {
    }

    /**
     * Each data constructor nulls the other field, so at most one of mileageData and hoursData is
     * set, and it matches isMileageHistory.
     */
    public JourneyHistoryAdaptor(HoursUsage data) {
        isMileageHistory = false;
        hoursData = data;
        mileageData = null;
    }

    public JourneyHistoryAdaptor(Mileage data) {
        isMileageHistory = true;
        mileageData = data;
        hoursData = null;
    }

    @Override
    public int getSectionCount() {
        // For example, mileage data with three days gives three sections, while hours mode always
        // gives one section however many days it holds.
        if (isMileageHistory && mileageData != null) {
            return mileageData.getDays().size();
        } else if (!isMileageHistory && hoursData != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount(int section) {
        if (isMileageHistory && mileageData != null) {
            // In mileage mode a section's rows are that day's journeys; in hours mode the single
            // section holds every day, so the section index is not used.
            return mileageData.getDays().get(section).getJourneys().size();
        } else if (!isMileageHistory && hoursData != null) {
            return hoursData.getDays().size();
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(JourneyHistoryVH holder, int section) {
        // The bind methods check only the flag, not the data, and rely on the counts being zero
        // when the data is null so that no bind is requested.
        if (isMileageHistory) {
            // The header joins day, display date, distance and unit; intValue truncates the
            // distance, so a day distance of 12.8 shows as 12.
            holder.title.setText(mileageData.getDays().get(section).getJourneyDay() + " " +
                    mileageData.getDays().get(section).getJourneyDisplayDate() + " - " +
                    Integer.toString(mileageData.getDays().get(section).getDistance().intValue()) + " " + mileageData.getDistanceUnitText());
        } else {
            // Since the mode never changes within one adapter, a hidden title never has to be made
            // visible again on a reused header.
            holder.title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(JourneyHistoryVH holder, final int section, final int relativePosition, int absolutePosition) {
        if (isMileageHistory) {
            holder.time.setText(mileageData.getDays().get(section).getJourneys().get(relativePosition).getTimes());
            holder.usage.setText(Integer.toString(mileageData.getDays().get(section).getJourneys().get(relativePosition).getDistance().intValue()) + " " + mileageData.getDistanceUnitText());
            // The listener captures section and relativePosition at bind time and looks up the
            // journey id only on tap, passing it as the "journeyId" extra.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(view.getContext(), JourneyHistoryMap.class);
                    myIntent.putExtra("journeyId", mileageData.getDays().get(section).getJourneys().get(relativePosition).getJourneyId());
                    view.getContext().startActivity(myIntent);
                }
            });
            holder.rightArrow.setVisibility(View.VISIBLE);
        } else {
            // In hours mode relativePosition indexes the days directly, because all days sit in
            // section 0.
            holder.time.setText(hoursData.getDays().get(relativePosition).getLocationDay() + " " + hoursData.getDays().get(relativePosition).getUsageDisplayDate());
            // Unlike the mileage rows, the hours value is concatenated as it is, without
            // converting it to a whole number.
            holder.usage.setText(hoursData.getDays().get(relativePosition).getHours() + " " + hoursData.getUsageUnitText());
            // Hours rows get no click listener; since the mode is fixed per adapter, no mileage
            // listener can be left on a reused row.
            holder.rightArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public JourneyHistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Headers use the header layout, and item rows and any other view type use the journey row
        // layout.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                layout = R.layout.row_journeyhistory_header;
                break;
            case VIEW_TYPE_ITEM:
                layout = R.layout.row_journeyhistory_mileage;
                break;
            default:
                layout = R.layout.row_journeyhistory_mileage;
                break;
        }
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new JourneyHistoryVH(view);
    }

    public static class JourneyHistoryVH extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView usage;
        LinearLayout view;
        ImageView rightArrow;

        public JourneyHistoryVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.row_journey_history_header);
            time = itemView.findViewById(R.id.row_journey_history_time);
            usage = itemView.findViewById(R.id.row_journey_history_usage);
            view = itemView.findViewById(R.id.row_journey_history_row);
            rightArrow = itemView.findViewById(R.id.row_journey_history_right_arrow);

        }
    }
}
