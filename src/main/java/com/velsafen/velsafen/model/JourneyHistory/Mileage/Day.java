package com.velsafen.velsafen.model.JourneyHistory.Mileage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of mileage. Journey here resolves to the class in this package, not the JourneyMap one.
 */
public class Day {
    @SerializedName("trackerId")
    @com.google.gson.annotations.Expose
    private Integer trackerId;
    @SerializedName("journeyDay")
    @com.google.gson.annotations.Expose
    private String journeyDay;
    @SerializedName("dayId")
    @com.google.gson.annotations.Expose
    private Integer dayId;
    @SerializedName("journeyDate")
    @com.google.gson.annotations.Expose
    private String journeyDate;
    @SerializedName("journeyDisplayDate")
    @com.google.gson.annotations.Expose
    private String journeyDisplayDate;
    /**
     * Unlike totalBusiness this is an Integer, so a fractional JSON value makes Gson throw during
     * parsing.
     */
    @SerializedName("distance")
    @com.google.gson.annotations.Expose
    private Integer distance;
    /**
     * Uses the same JSON key as Mileage.totalBusiness but covers only this day.
     */
    @SerializedName("totalBusiness")
    @com.google.gson.annotations.Expose
    private Double totalBusiness;
    /**
     * Starts empty, so a day with no journeys key can be iterated without a null check; an
     * explicit JSON null still sets null.
     */
    @SerializedName("journeys")
    @com.google.gson.annotations.Expose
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

    /**
     * Returns the live list, not a copy.
     */
    public List<Journey> getJourneys() {
        return journeys;
    }

    public void setJourneys(List<Journey> journeys) {
        this.journeys = journeys;
    }

}
