/*
 * Holds one day of mileage for a tracker, as read from JSON by Gson, with that day's trips as a
 * list of the Journey type from this package. The day totals and the trips are read side by side.
 * No method here derives one from the other.
 */
package com.velsafen.velsafen.model.JourneyHistory.Mileage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Day {
    @SerializedName("trackerId")
    @Expose
    private Integer trackerId;
    @SerializedName("journeyDay")
    @Expose
    private String journeyDay;
    /**
     * Each trip carries its own dayId; nothing here checks it against this one.
     */
    @SerializedName("dayId")
    @Expose
    private Integer dayId;
    @SerializedName("journeyDate")
    @Expose
    private String journeyDate;
    @SerializedName("journeyDisplayDate")
    @Expose
    private String journeyDisplayDate;
    /**
     * Integer, so a JSON value with a fraction such as 12.5 fails to parse, unlike the Double
     * totalBusiness below.
     */
    @SerializedName("distance")
    @Expose
    private Integer distance;
    @SerializedName("totalBusiness")
    @Expose
    private Double totalBusiness;
    /**
     * Starts empty, so an absent key yields no journeys; getJourneys hands out this list itself,
     * and setJourneys keeps the caller's list.
     */
    @SerializedName("journeys")
    @Expose
    private List<Journey> journeys = new ArrayList<Journey>();

    public Integer getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(Integer trackerId) {
        this.trackerId = trackerId;
    }

    public String getJourneyDay() {
        return journeyDay;
    }

    public void setJourneyDay(String journeyDay) {
        this.journeyDay = journeyDay;
    }

    public Integer getDayId() {
        return dayId;
    }

    public void setDayId(Integer dayId) {
        this.dayId = dayId;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public String getJourneyDisplayDate() {
        return journeyDisplayDate;
    }

    public void setJourneyDisplayDate(String journeyDisplayDate) {
        this.journeyDisplayDate = journeyDisplayDate;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Double getTotalBusiness() {
        return totalBusiness;
    }

    public void setTotalBusiness(Double totalBusiness) {
        this.totalBusiness = totalBusiness;
    }

    public List<Journey> getJourneys() {
        return journeys;
    }

    public void setJourneys(List<Journey> journeys) {
        this.journeys = journeys;
    }

}
