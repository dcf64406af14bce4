/*
 * Describes one trip within a mileage day, read from JSON by Gson: its start and end as strings, a
 * times string, its distance and whether it counts as business.
 */
package com.velsafen.velsafen.model.JourneyHistory.Mileage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Journey {
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("dayId")
    @Expose
    private Integer dayId;
    @SerializedName("journeyId")
    @Expose
    private Integer journeyId;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    /**
     * Stored as received; nothing here builds it from startDate and endDate.
     */
    @SerializedName("times")
    @Expose
    private String times;
    /**
     * Integer, while the day and report totals are Double; a fractional JSON value here fails to
     * parse.
     */
    @SerializedName("distance")
    @Expose
    private Integer distance;
    /**
     * Three-state: null when the key is missing, so unboxing it to boolean needs a null check
     * first.
     */
    @SerializedName("isBusiness")
    @Expose
    private Boolean isBusiness;

    public Integer getDayId() {
        return dayId;
    }

    public void setDayId(Integer dayId) {
        this.dayId = dayId;
    }

    public Integer getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(Integer journeyId) {
        this.journeyId = journeyId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Boolean getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(Boolean isBusiness) {
        this.isBusiness = isBusiness;
    }

}
