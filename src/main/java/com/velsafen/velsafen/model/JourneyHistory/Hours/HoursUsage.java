/*
 * Groups the per-day hours records of a usage report under a total and a unit label, all read from
 * JSON by Gson.
 */
package com.velsafen.velsafen.model.JourneyHistory.Hours;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HoursUsage {

    /**
     * Read as given; nothing here sums the days' hours into it.
     */
    @SerializedName("totalHours")
    @Expose
    private Double totalHours;
    @SerializedName("usageUnitText")
    @Expose
    private String usageUnitText;
    /**
     * Starts empty, so an absent key yields no days; getDays returns this same list, not a copy.
     */
    @SerializedName("days")
    @Expose
    private List<Day> days = new ArrayList<>();

    public Double getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(Double totalHours) {
        this.totalHours = totalHours;
    }

    public String getUsageUnitText() {
        return usageUnitText;
    }

    public void setUsageUnitText(String usageUnitText) {
        this.usageUnitText = usageUnitText;
    }

    public List<Day> getDays() {
        return days;
    }

    public void setDays(List<Day> days) {
        this.days = days;
    }

}
