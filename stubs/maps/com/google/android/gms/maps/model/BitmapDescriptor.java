/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK), which needs
 * Google Play services on a device. It keeps the drawable resource id of a marker icon.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
