/*
 * Lists the landmark alerts held in SelectionDataHolder.landmarks by name. Tapping a name opens
 * AddLandmarkAlert for that landmark's id and then finishes the hosting screen. The shared list is
 * read on every bind and count and is never changed here. The context from the constructor is cast
 * to LandmarkAlert for that finish call, so the adapter must be created with that activity as its
 * context.
 */
package com.velsafen.velsafen.GUI.adaptors;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsafen.velsafen.GUI.activity.AddLandmarkAlert;
import com.velsafen.velsafen.GUI.activity.LandmarkAlert;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

public class LandmarkAlertAdaptor extends RecyclerView.Adapter<LandmarkAlertAdaptor.ViewHolder> {

    /**
     * Used only to finish the hosting screen after a tap, and must be a LandmarkAlert or the cast
     * in the click handler fails.
     */
    private Context context;

    public LandmarkAlertAdaptor(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_landmark_alert, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder._landmarkAlertName.setText(SelectionDataHolder.landmarks.get(position).getName());
        holder._landmarkAlertName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(view.getContext(), AddLandmarkAlert.class);
                // The id is looked up again from the shared list at tap time, using the position
                // captured when the row was bound, and sent as the "landmarkid" extra.
                myIntent.putExtra("landmarkid", SelectionDataHolder.landmarks.get(position).getId());
                view.getContext().startActivity(myIntent);

                ((LandmarkAlert)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return SelectionDataHolder.landmarks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView _landmarkAlertName;

        public ViewHolder(View view) {
            super(view);
            _landmarkAlertName = view.findViewById(R.id.row_Landmark_AlertName);
        }
    }
}
