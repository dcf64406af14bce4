/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps SDK), which
 * needs Google Play services on a device. fromResource keeps the resource id; the stand-in map view
 * draws that drawable.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Unlike the SDK, this works before the maps library is initialized.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
