/*
 * A tracker as listed by getTrackers and read by Gson. It carries the name, status, power and
 * battery, sharing, whether it has a location, its image fields and its device type.
 * TrackerListFragment hands a list of these to its adapter.
 */
package com.velsafen.velsafen.model.Trackers.GetTrackers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velsafen.velsafen.model.Trackers.TrackerDTO.DeviceType;

/**
 * One row of the tracker list.
 */
public class TrackerListModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("powerStatus")
    @Expose
    private String powerStatus;
    /**
     * Kept as sent; no range or unit is checked here.
     */
    @SerializedName("batteryLevel")
    @Expose
    private Double batteryLevel;
    @SerializedName("isShared")
    @Expose
    private Boolean isShared;
    /**
     * Boxed, so it is null when the key is missing, and a plain if on getHasLocation would then
     * throw on unboxing.
     */
    @SerializedName("hasLocation")
    @Expose
    private Boolean hasLocation;
    /**
     * Carried alongside iconId, imageUrl and imageName; this class does not choose between them.
     */
    @SerializedName("isCustomImage")
    @Expose
    private Boolean isCustomImage;
    @SerializedName("iconId")
    @Expose
    private Integer iconId;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    /**
     * A nested object of which only deviceTypeId is read.
     */
    @SerializedName("deviceType")
    @Expose
    private DeviceType deviceType;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getPowerStatus() {
        return powerStatus;
    }

    public Double getBatteryLevel() {
        return batteryLevel;
    }

    public Boolean getIsShared() {
        return isShared;
    }

    public Boolean getHasLocation() {
        return hasLocation;
    }

    public Boolean getIsCustomImage() {
        return isCustomImage;
    }

    public Integer getIconId() {
        return iconId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
