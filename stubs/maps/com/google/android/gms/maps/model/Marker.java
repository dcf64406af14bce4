/*
 * Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK), which needs Google Play
 * services on a device. A marker drawn on the stand-in GoogleMap; remove() takes it off that map.
 */
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

public final class Marker {

    /**
     * Fixed at creation; the SDK's Marker also has setters such as setPosition and setIcon, and
     * info windows, which this stub lacks.
     */
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final List<Marker> owner;
    private final View view;

    /** owner is the map's marker list and view the map's view, redrawn on removal. */
    public Marker(MarkerOptions options, List<Marker> owner, View view) {
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        this.owner = owner;
        this.view = view;
    }

    public void remove() {
        owner.remove(this);
        view.invalidate();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** The icon given in the options, or null for the plain dot. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
