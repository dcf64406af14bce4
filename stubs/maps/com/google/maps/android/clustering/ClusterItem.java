/*
 * Stand-in for com.google.maps.android.clustering.ClusterItem (android-maps-utils), which works on the
 * Google Maps SDK that needs Google Play services on a device. An item with a map position.
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
