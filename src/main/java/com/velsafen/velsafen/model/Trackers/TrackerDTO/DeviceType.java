/*
 * Wraps one nested id read by Gson; getDeviceTypeId is null when the key is missing.
 */
package com.velsafen.velsafen.model.Trackers.TrackerDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceType {

    @SerializedName("deviceTypeId")
    @Expose
    private Integer deviceTypeId;

    public Integer getDeviceTypeId() {
        return deviceTypeId;
    }
}
