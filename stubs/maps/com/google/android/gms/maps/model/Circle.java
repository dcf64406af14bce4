/*
 * Stand-in for com.google.android.gms.maps.model.Circle (Google Maps SDK), which needs Google Play
 * services on a device. A circle drawn on the stand-in GoogleMap; remove() takes it off that map.
 */
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

public final class Circle {

    /**
     * Fixed at creation; the SDK's Circle also has setters such as setRadius and setCenter, which
     * this stub lacks.
     */
    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final float strokeWidth;
    private final int fillColor;
    private final List<Circle> owner;
    private final View view;

    /** owner is the map's circle list and view the map's view, redrawn on removal. */
    public Circle(CircleOptions options, List<Circle> owner, View view) {
        center = options.getCenter();
        radius = options.getRadius();
        strokeColor = options.getStrokeColor();
        strokeWidth = options.getStrokeWidth();
        fillColor = options.getFillColor();
        this.owner = owner;
        this.view = view;
    }

    public void remove() {
        owner.remove(this);
        view.invalidate();
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }
}
