/*
 * One time window of an unusual-hours rule, read and written by Gson, with all three fields
 * settable.
 */
package com.velsafen.velsafen.model.UnusualHours;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Start and end are times of day in the form "0001-01-01T09:00:00".
 */
public class Time {

    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    /**
     * A boxed Integer. With a default Gson, a null value is left out of the JSON that is sent
     * rather than written as null.
     */
    @SerializedName("dayType")
    @Expose
    private Integer dayType;

    public String getStartTime() {
        return startTime;
    }

    /**
     * Stored as given; nothing checks that it follows the form described above.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getDayType() {
        return dayType;
    }

    public void setDayType(Integer dayType) {
        this.dayType = dayType;
    }
}
