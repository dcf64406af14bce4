/*
 * An unusual-hours rule with its name, the trackers with their selected flags, the email addresses
 * and its time windows. Only the name has a setter. The lists are returned live, so callers edit
 * them in place.
 */
package com.velsafen.velsafen.model.UnusualHours;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velsafen.velsafen.model.Landmarks.Get.Tracker;

import java.util.ArrayList;
import java.util.List;

public class UnusualHoursModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Uses the same Tracker type as LandmarkGetModel; a JSON null replaces the empty starting list
     * with null.
     */
    @SerializedName("trackers")
    @Expose
    private List<Tracker> trackers = new ArrayList<Tracker>();
    @SerializedName("emailAddresses")
    @Expose
    private List<String> emailAddresses = new ArrayList<String>();
    @SerializedName("times")
    @Expose
    private List<Time> times = new ArrayList<Time>();

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Tracker> getTrackers() {
        return trackers;
    }

    public List<String> getEmailAddresses() {
        return emailAddresses;
    }

    public List<Time> getTimes() {
        return times;
    }
}
