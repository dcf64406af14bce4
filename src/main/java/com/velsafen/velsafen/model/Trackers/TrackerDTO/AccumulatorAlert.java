/*
 * Carries one alert record decoded by Gson, mapping ten JSON keys to boxed fields through plain
 * getters and setters with no logic between them. Numeric codes and their display strings arrive
 * as separate fields, and nothing here keeps a number and its text in agreement. Every field is a
 * wrapper type, so any key absent from the JSON stays null.
 */
package com.velsafen.velsafen.model.Trackers.TrackerDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccumulatorAlert {
    @SerializedName("alertId")
    @Expose
    private Integer alertId;
    @SerializedName("alertType")
    @Expose
    private Integer alertType;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("interval")
    @Expose
    private Integer interval;
    @SerializedName("intervalType")
    @Expose
    private Integer intervalType;
    /**
     * Set independently of interval and intervalType, so changing either number through its setter
     * leaves this text showing the old value.
     */
    @SerializedName("intervalText")
    @Expose
    private String intervalText;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    @SerializedName("threshold")
    @Expose
    private Integer threshold;
    @SerializedName("thresholdText")
    @Expose
    private String thresholdText;
    /**
     * A Double, while threshold is an Integer, so comparing them needs widening the threshold
     * rather than truncating this value. Either one may be null.
     */
    @SerializedName("currentAccumulator")
    @Expose
    private Double currentAccumulator;

    public Integer getThreshold() {
        return threshold;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    public String getThresholdText() {
        return thresholdText;
    }

    public void setThresholdText(String thresholdText) {
        this.thresholdText = thresholdText;
    }

    public Double getCurrentAccumulator() {
        return currentAccumulator;
    }

    public void setCurrentAccumulator(Double currentAccumulator) {
        this.currentAccumulator = currentAccumulator;
    }


    public Integer getAlertId() {
        return alertId;
    }

    public void setAlertId(Integer alertId) {
        this.alertId = alertId;
    }

    public Integer getAlertType() {
        return alertType;
    }

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public void setIntervalText(String intervalText) {
        this.intervalText = intervalText;
    }

    /**
     * Unboxing this in an if throws NullPointerException when isActive was missing from the JSON.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
}
