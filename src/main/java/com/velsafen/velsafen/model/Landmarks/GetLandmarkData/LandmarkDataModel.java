/*
 * Map data for a landmark, read by Gson: its centre as a CurrentLocation and its radius in meters.
 */
package com.velsafen.velsafen.model.Landmarks.GetLandmarkData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velsafen.velsafen.model.Trackers.Markers.CurrentLocation;

/**
 * A landmark as drawn on the map: its centre and its radius in meters.
 */
public class LandmarkDataModel {

    @SerializedName("location")
    @Expose
    private CurrentLocation location;
    /**
     * Null when the key is missing; unboxing it for a circle radius would then throw.
     */
    @SerializedName("radiusMeters")
    @Expose
    private Double radiusMeters;

    public CurrentLocation getLocation() {
        return location;
    }

    public Double getRadiusMeters() {
        return radiusMeters;
    }
}
