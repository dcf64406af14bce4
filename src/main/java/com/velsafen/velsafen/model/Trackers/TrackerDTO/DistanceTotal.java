/*
 * A distance usage counter read and written by Gson. Setters change the interval, the interval
 * type and the start date, while intervalText, units and unitText are only read.
 */
package com.velsafen.velsafen.model.Trackers.TrackerDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Usage counted from startDate over interval periods of intervalType; units is that usage.
 */
public class DistanceTotal {

    /**
     * The numbers are boxed Integers, null when the JSON leaves the key out. A fractional JSON
     * number here makes Gson's parse fail.
     */
    @SerializedName("interval")
    @Expose
    private Integer interval;
    @SerializedName("intervalType")
    @Expose
    private Integer intervalType;
    /**
     * The text forms come from the server and are not recomputed when setInterval or
     * setIntervalType change the numbers.
     */
    @SerializedName("intervalText")
    @Expose
    private String intervalText;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("units")
    @Expose
    private Integer units;
    @SerializedName("unitText")
    @Expose
    private String unitText;

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public Integer getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(Integer intervalType) {
        this.intervalType = intervalType;
    }

    public String getIntervalText() {
        return intervalText;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getUnits() {
        return units;
    }

    public String getUnitText() {
        return unitText;
    }
}
