/*
 * Gathers, from one JSON response read by Gson, an account's own trackers and its share entries;
 * both lists default to empty when their keys are absent.
 */
package com.velsafen.velsafen.model.ShareTracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velsafen.velsafen.model.Landmarks.Get.Tracker;

import java.util.ArrayList;
import java.util.List;

public class GetByAccount {
    /**
     * Uses the Tracker type from the Landmarks.Get package, the same type each ShareList holds.
     */
    @SerializedName("userTrackers")
    @Expose
    private List<Tracker> userTrackers = new ArrayList<Tracker>();
    @SerializedName("shareList")
    @Expose
    private List<ShareList> shareList = new ArrayList<ShareList>();

    public List<Tracker> getUserTrackers() {
        return userTrackers;
    }

    public void setUserTrackers(List<Tracker> userTrackers) {
        this.userTrackers = userTrackers;
    }

    public List<ShareList> getShareList() {
        return shareList;
    }

    public void setShareList(List<ShareList> shareList) {
        this.shareList = shareList;
    }

}
