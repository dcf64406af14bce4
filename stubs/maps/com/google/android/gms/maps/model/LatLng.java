/*
 * Stand-in for com.google.android.gms.maps.model.LatLng (Google Maps SDK). The SDK's renderer needs
 * Google Play services on a device, which no host here has, so the app builds against this plain
 * version: a fixed latitude/longitude pair in degrees.
 */
package com.google.android.gms.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Stored as given; the SDK clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
