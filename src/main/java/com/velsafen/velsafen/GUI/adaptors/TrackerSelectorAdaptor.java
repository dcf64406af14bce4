/*
 * Shows the trackers held in SelectionDataHolder.trackers, each with an icon, a name and a
 * checkbox that reflects the tracker's own selected flag. Checkbox taps are reported by adapter
 * position to the ClickListener given to the constructor. The adapter changes no selection on a
 * tap; that is left to the listener, which can call toggleSelection and the other selection
 * methods. Those methods write the flags in the shared list and then notify the affected rows, so
 * the checkboxes rebind from the flags.
 */
package com.velsafen.velsafen.GUI.adaptors;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Landmarks.Get.Tracker;
import com.velsafen.velsafen.utilities.IconHelper;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

public class TrackerSelectorAdaptor extends RecyclerView.Adapter<TrackerSelectorAdaptor.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView _Icon;
        public TextView _TrackerName;
        public CheckBox _CheckBox;

        public ViewHolder(View view, final ClickListener listener) {
            super(view);
            _Icon = view.findViewById(R.id.TrackerSelector_TrackerIcon);
            _TrackerName = view.findViewById(R.id.TrackerSelector_TrackerName);
            _CheckBox = view.findViewById(R.id.TrackerSelector_CheckBox);
            // The position is read at tap time with getAdapterPosition, so it follows rows that
            // have moved; it can be RecyclerView.NO_POSITION while a layout is pending, and that
            // value is passed on as it is.
            _CheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener a tap is not reported anywhere.
                    if (listener != null)
                        listener.onItemClicked(getAdapterPosition());
                }
            });
        }

        public static interface ClickListener {
            void onItemClicked(int position);
        }
    }

    //Variables
    private ViewHolder.ClickListener clickListener;

    public TrackerSelectorAdaptor(ViewHolder.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tracker_selector, parent, false);
        return new ViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Tracker tracker = SelectionDataHolder.trackers.get(position);
        // IconHelper maps the tracker's image name to a drawable resource.
        holder._Icon.setImageResource(IconHelper.getIconByName(tracker.getImageName()));
        holder._TrackerName.setText(tracker.getName());
        // The checked state is set from the flag on every bind, so a reused row never keeps the
        // previous tracker's tick.
        holder._CheckBox.setChecked(isSelected(position));
    }

    @Override
    public int getItemCount() {
        return SelectionDataHolder.trackers.size();
    }

    public boolean isSelected(int position) {
        return SelectionDataHolder.trackers.get(position).getSelected();
    }

    public void toggleSelection(int position) {
        // Flips the flag, so a selected tracker becomes unselected and the reverse, then rebinds
        // only that row.
        SelectionDataHolder.trackers.get(position).setSelected(!SelectionDataHolder.trackers.get(position).getSelected());
        notifyItemChanged(position);
    }

    public void setItemAsSelected(int position) {
        SelectionDataHolder.trackers.get(position).setSelected(true);
        notifyItemChanged(position);
    }

    /**
     * Clears every flag in the shared list, then rebinds all rows with one notice.
     */
    public void clearSelection() {
        for (Tracker t : SelectionDataHolder.trackers)
            t.setSelected(false);
        notifyDataSetChanged();
    }

    /**
     * Marks each row selected one at a time, sending one item-change notice per row; trackers that
     * were already selected stay selected.
     */
    public void selectAllItems() {
        for (int i = 0; i < this.getItemCount(); i++) {
            this.setItemAsSelected(i);
        }
    }
}
