/*
 * Holds one position decoded by Gson from the longitude, latitude and isSet JSON keys. Every field
 * is a boxed type, so any key missing from the JSON leaves that field null.
 */
package com.velsafen.velsafen.model.Trackers.Markers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentLocation {
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("isSet")
    @Expose
    private Boolean isSet;

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Unboxing this in a condition throws NullPointerException when isSet was absent from the
     * JSON.
     */
    public Boolean getIsSet() {
        return isSet;
    }

    public void setIsSet(Boolean isSet) {
        this.isSet = isSet;
    }

}
