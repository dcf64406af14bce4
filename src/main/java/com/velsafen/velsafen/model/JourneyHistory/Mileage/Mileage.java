/*
 * Top level of a mileage report read from JSON by Gson: overall distance and business totals, the
 * unit they are given in, and the list of per-day records beneath them.
 */
package com.velsafen.velsafen.model.JourneyHistory.Mileage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Mileage {
    /**
     * Double, unlike each Day's Integer distance; nothing here keeps it equal to their sum.
     */
    @SerializedName("totalDistance")
    @Expose
    private Double totalDistance;
    @SerializedName("totalBusiness")
    @Expose
    private Double totalBusiness;
    @SerializedName("distanceUnitText")
    @Expose
    private String distanceUnitText;
    /**
     * Starts empty, so an absent key gives no days, though an explicit JSON null replaces it with
     * null.
     */
    @SerializedName("days")
    @Expose
    private List<Day> days = new ArrayList<Day>();

    public Double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public Double getTotalBusiness() {
        return totalBusiness;
    }

    public void setTotalBusiness(Double totalBusiness) {
        this.totalBusiness = totalBusiness;
    }

    public String getDistanceUnitText() {
        return distanceUnitText;
    }

    public void setDistanceUnitText(String distanceUnitText) {
        this.distanceUnitText = distanceUnitText;
    }

    public List<Day> getDays() {
        return days;
    }

    public void setDays(List<Day> days) {
        this.days = days;
    }

}
