/*
 * Holds one day of hours usage for a tracker, as read from JSON through Gson. Each field is bound
 * to the JSON key named in its @SerializedName rather than to its Java name. Every field is a
 * boxed type, so a key missing from the JSON leaves that field null.
 */
package com.velsafen.velsafen.model.JourneyHistory.Hours;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Day {

    @SerializedName("trackerId")
    @Expose
    private Integer trackerId;
    @SerializedName("locationDay")
    @Expose
    private String locationDay;
    @SerializedName("dayId")
    @Expose
    private Integer dayId;
    /**
     * Kept as raw strings: nothing here parses either date, so their format is whatever the JSON
     * carries.
     */
    @SerializedName("usageDate")
    @Expose
    private String usageDate;
    @SerializedName("usageDisplayDate")
    @Expose
    private String usageDisplayDate;
    /**
     * Boxed Double: unboxing it to a double when the key was absent throws NullPointerException.
     */
    @SerializedName("hours")
    @Expose
    private Double hours;

    public Integer getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(Integer trackerId) {
        this.trackerId = trackerId;
    }

    public String getLocationDay() {
        return locationDay;
    }

    public void setLocationDay(String locationDay) {
        this.locationDay = locationDay;
    }

    public Integer getDayId() {
        return dayId;
    }

    public void setDayId(Integer dayId) {
        this.dayId = dayId;
    }

    public String getUsageDate() {
        return usageDate;
    }

    public void setUsageDate(String usageDate) {
        this.usageDate = usageDate;
    }

    public String getUsageDisplayDate() {
        return usageDisplayDate;
    }

    public void setUsageDisplayDate(String usageDisplayDate) {
        this.usageDisplayDate = usageDisplayDate;
    }

    public Double getHours() {
        return hours;
    }

    public void setHours(Double hours) {
        this.hours = hours;
    }

}
