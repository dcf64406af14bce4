/*
 * Lists the unusual-hour alerts held in SelectionDataHolder.unusualHours by name. Tapping a name
 * opens AddUnusualHourAlert with that alert's id and then finishes the hosting screen. The shared
 * list is read on every bind and count and is never changed here. The context from the constructor
 * is cast to UnusualHourAlerts for that finish call, so the adapter must be created with that
 * activity as its context.
 */
package com.velsafen.velsafen.GUI.adaptors;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsafen.velsafen.GUI.activity.AddUnusualHourAlert;
import com.velsafen.velsafen.GUI.activity.UnusualHourAlerts;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

public class UnusualHourAdapter extends RecyclerView.Adapter<UnusualHourAdapter.ViewHolder> {

    /**
     * Used only to finish the hosting screen after a tap, and must be an UnusualHourAlerts or the
     * cast in the click handler fails.
     */
    private Context context;

    public UnusualHourAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_unusualhour_alert, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder._landmarkAlertName.setText(SelectionDataHolder.unusualHours.get(position).getName());
        holder._landmarkAlertName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), AddUnusualHourAlert.class);
                // The id is looked up from the shared list at tap time, using the position
                // captured at bind, and sent as the "landmarkid" extra, the same key
                // LandmarkAlertAdaptor uses.
                myIntent.putExtra("landmarkid", SelectionDataHolder.unusualHours.get(position).getId());
                view.getContext().startActivity(myIntent);

                ((UnusualHourAlerts)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return SelectionDataHolder.unusualHours.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView _landmarkAlertName;

        public ViewHolder(View view) {
            super(view);
            _landmarkAlertName = view.findViewById(R.id.row_UnusualHour_AlertName);
        }
    }
}
