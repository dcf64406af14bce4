/*
 * Describes one map point of a journey, read from JSON by Gson. It holds a timestamp in two string
 * forms, coordinates, the id of the journey it belongs to, and flags marking whether it opens or
 * closes that journey. Each field is boxed, so a key missing from the JSON leaves it null.
 */
package com.velsafen.velsafen.model.JourneyHistory.JourneyMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Journey {
    @SerializedName("locationDate")
    @Expose
    private String locationDate;
    /**
     * Typed Double although journeyId is Integer, so a whole-number id such as 12 reads back as
     * 12.0.
     */
    @SerializedName("pinId")
    @Expose
    private Double pinId;
    @SerializedName("displayDate")
    @Expose
    private String displayDate;
    /**
     * Coordinates stay null when absent, so callers must check them before unboxing into a double.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("journeyId")
    @Expose
    private Integer journeyId;
    /**
     * Boolean rather than boolean, so each flag can be true, false or null; nothing here stops
     * both flags being true.
     */
    @SerializedName("isJourneyStart")
    @Expose
    private Boolean isJourneyStart;
    @SerializedName("isJourneyEnd")
    @Expose
    private Boolean isJourneyEnd;


    public String getLocationDate() {
        return locationDate;
    }

    public void setLocationDate(String locationDate) {
        this.locationDate = locationDate;
    }

    public Double getPinId() {
        return pinId;
    }

    public void setPinId(Double pinId) {
        this.pinId = pinId;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(Integer journeyId) {
        this.journeyId = journeyId;
    }

    public Boolean getIsJourneyStart() {
        return isJourneyStart;
    }

    public void setIsJourneyStart(Boolean isJourneyStart) {
        this.isJourneyStart = isJourneyStart;
    }

    public Boolean getIsJourneyEnd() {
        return isJourneyEnd;
    }

    public void setIsJourneyEnd(Boolean isJourneyEnd) {
        this.isJourneyEnd = isJourneyEnd;
    }
}
