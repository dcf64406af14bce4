/*
 * One batch of notifications read from JSON by Gson, together with the hasMoreData flag the JSON
 * supplies alongside it.
 */
package com.velsafen.velsafen.model.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationModel {

    /**
     * Null when the key is absent, so a plain boolean test on the getter can throw.
     */
    @SerializedName("hasMoreData")
    @Expose
    private Boolean hasMoreData;
    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications = new ArrayList<Notification>();

    public Boolean getHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(Boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }
}
