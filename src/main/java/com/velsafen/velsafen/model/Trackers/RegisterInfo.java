/*
 * Request body for registering a tracker, filled through setters and written by Gson as name,
 * qrCode and trackerType.
 */
package com.velsafen.velsafen.model.Trackers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sent when a tracker is registered. trackerType is the device type id.
 */
public class RegisterInfo {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("qrCode")
    @Expose
    private String qrCode;
    /**
     * A primitive int, so it is sent as 0 when setTrackerType is never called; it is never left
     * out.
     */
    @SerializedName("trackerType")
    @Expose
    private int trackerType;

    public void setName(String name) {
        this.name = name;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTrackerType(int trackerType) {
        this.trackerType = trackerType;
    }
}
