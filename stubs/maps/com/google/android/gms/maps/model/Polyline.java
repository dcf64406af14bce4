/*
 * Stand-in for com.google.android.gms.maps.model.Polyline (Google Maps SDK), which needs Google Play
 * services on a device. A line through points, drawn on the stand-in GoogleMap.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final float width;
    private final int color;

    /**
     * No remove() here, unlike the SDK; only GoogleMap.clear takes a line off.
     */
    public Polyline(PolylineOptions options) {
        points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        width = options.getWidth();
        color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
