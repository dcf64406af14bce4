/*
 * One notification as read by Gson: its message and its date, kept as the raw JSON string and not
 * parsed here.
 */
package com.velsafen.velsafen.model.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("date")
    @Expose
    private String date;

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
