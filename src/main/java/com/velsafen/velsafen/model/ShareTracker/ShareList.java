/*
 * One share entry read from JSON by Gson: the user id and email the entry names, the trackers in
 * it, and a count sent alongside.
 */
package com.velsafen.velsafen.model.ShareTracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velsafen.velsafen.model.Landmarks.Get.Tracker;

import java.util.ArrayList;
import java.util.List;

public class ShareList {

    /**
     * Boxed, so null when the JSON leaves it out.
     */
    @SerializedName("shareUserId")
    @Expose
    private Integer shareUserId;
    @SerializedName("shareEmail")
    @Expose
    private String shareEmail;
    /**
     * Same Tracker type as GetByAccount's userTrackers; starts empty, and the getter returns this
     * list itself rather than a copy.
     */
    @SerializedName("trackers")
    @Expose
    private List<Tracker> trackers = new ArrayList<Tracker>();
    /**
     * Read separately from the JSON; nothing here keeps it equal to the number of selected
     * trackers.
     */
    @SerializedName("selectedTrackerCount")
    @Expose
    private Integer selectedTrackerCount;

    public Integer getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(Integer shareUserId) {
        this.shareUserId = shareUserId;
    }

    public String getShareEmail() {
        return shareEmail;
    }

    public void setShareEmail(String shareEmail) {
        this.shareEmail = shareEmail;
    }

    public List<Tracker> getTrackers() {
        return trackers;
    }

    public void setTrackers(List<Tracker> trackers) {
        this.trackers = trackers;
    }

    public Integer getSelectedTrackerCount() {
        return selectedTrackerCount;
    }

    /**
     * Stores whatever count is given; the trackers list is left untouched.
     */
    public void setSelectedTrackerCount(Integer selectedTrackerCount) {
        this.selectedTrackerCount = selectedTrackerCount;
    }

}
