/*
 * A full landmark with its name, radius, centre, enter and exit alert switches, the trackers with
 * their selected flags, and the email addresses. The setters change the name, radius and alert
 * switches in place. The lists are handed out as the live objects, so changes made to them also
 * land in this model.
 */
package com.velsafen.velsafen.model.Landmarks.Get;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velsafen.velsafen.model.Trackers.Markers.CurrentLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The radius is in miles.
 */
public class LandmarkGetModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A boxed Double, null when the key is missing, so callers that need a number must check it
     * first.
     */
    @SerializedName("radius")
    @Expose
    private Double radius;
    /**
     * Uses the same CurrentLocation type as the tracker markers.
     */
    @SerializedName("location")
    @Expose
    private CurrentLocation location;
    @SerializedName("alertOnEnter")
    @Expose
    private Boolean alertOnEnter;
    @SerializedName("alertOnExit")
    @Expose
    private Boolean alertOnExit;
    /**
     * Starts empty and stays so only when the key is absent; a JSON null sets it to null.
     */
    @SerializedName("trackers")
    @Expose
    private List<Tracker> trackers = new ArrayList<Tracker>();
    @SerializedName("emailAddresses")
    @Expose
    private List<String> emailAddresses = new ArrayList<String>();

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getRadius() {
        return radius;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public CurrentLocation getLocation() {
        return location;
    }

    public Boolean getAlertOnEnter() {
        return alertOnEnter;
    }

    public void setAlertOnEnter(Boolean alertOnEnter) {
        this.alertOnEnter = alertOnEnter;
    }

    public Boolean getAlertOnExit() {
        return alertOnExit;
    }

    public void setAlertOnExit(Boolean alertOnExit) {
        this.alertOnExit = alertOnExit;
    }

    /**
     * Returns the live list, not a copy: adding or removing entries changes this landmark.
     */
    public List<Tracker> getTrackers() {
        return trackers;
    }

    public List<String> getEmailAddresses() {
        return emailAddresses;
    }
}
