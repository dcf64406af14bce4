/*
 * Immutable map point for the clustering library, carrying a tracker id and an icon resource id
 * along with its position.
 */
package com.velsafen.velsafen.utilities;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MarkerItem implements ClusterItem {

    private final LatLng mPosition;
    private final int mTrackerId;
    private final int mIconId;

    public MarkerItem(double lat, double lng, int id,int iconID) {
        mTrackerId = id;
        mIconId = iconID;
        // The LatLng is built once here and returned by getPosition, which the clustering library
        // reads when it places and groups items.
        mPosition = new LatLng(lat, lng);
    }

    public int getTrackerID() {
        return mTrackerId;
    }

    public int getIconID() { return mIconId; }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }
}
