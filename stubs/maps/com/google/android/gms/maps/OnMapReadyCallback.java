/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK), which needs Google
 * Play services on a device. SupportMapFragment.getMapAsync hands its GoogleMap to onMapReady.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
