/*
 * Models one tracked device as Gson decodes it from JSON: identity and image fields, a nested
 * CurrentLocation, odometer values, four lists of alerts and totals, display flags and power
 * status. Gson fills the fields by reflection through their @SerializedName keys, and every
 * accessor only reads or overwrites a field, with no conversion or checks. Scalar fields are
 * wrapper types and stay null when their key is absent. The four lists start as empty ArrayLists,
 * so a response without them still yields iterable lists. The location uses the same
 * CurrentLocation class as MyMarker.
 */
package com.velsafen.velsafen.model.Trackers.TrackerDTO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velsafen.velsafen.model.Trackers.Markers.CurrentLocation;

import java.util.ArrayList;
import java.util.List;

public class TrackerDTO {
    /**
     * Nested object decoded with the DeviceType class's own mapping. It is null when the key is
     * absent.
     */
    @SerializedName("deviceType")
    @Expose
    private DeviceType deviceType;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("isCustomImage")
    @Expose
    private Boolean isCustomImage;
    /**
     * Its isSet flag and the hasLocation field below are stored independently, and nothing in this
     * class reconciles them.
     */
    @SerializedName("currentLocation")
    @Expose
    private CurrentLocation currentLocation;
    /**
     * Kept as the raw JSON string with no date parsing here, so callers needing a time must parse
     * it and handle null.
     */
    @SerializedName("lastUpdated")
    @Expose
    private String lastUpdated;
    @SerializedName("crashAlerts")
    @Expose
    private Boolean crashAlerts;
    /**
     * The numeric odometer and its display form odometerText are separate keys. setOdometer leaves
     * the text unchanged.
     */
    @SerializedName("odometer")
    @Expose
    private Integer odometer;
    @SerializedName("odometerText")
    @Expose
    private String odometerText;
    @SerializedName("forceOdometerChange")
    @Expose
    private Boolean forceOdometerChange;
    /**
     * Initialised so a response without this key gives a zero-size list. An explicit JSON null or
     * setSpeedAlerts(null) still replaces it with null.
     */
    @SerializedName("speedAlerts")
    @Expose
    private List<SpeedAlert> speedAlerts = new ArrayList<>();
    /**
     * Same empty-list default as speedAlerts, which holds for distanceTotals and hoursTotals too.
     */
    @SerializedName("accumulatorAlerts")
    @Expose
    private List<AccumulatorAlert> accumulatorAlerts = new ArrayList<>();
    @SerializedName("distanceTotals")
    @Expose
    private List<DistanceTotal> distanceTotals = new ArrayList<>();
    @SerializedName("hoursTotals")
    @Expose
    private List<HoursTotal> hoursTotals = new ArrayList<>();
    /**
     * Only a display label. The numeric odometer and totals carry no unit of their own here.
     */
    @SerializedName("distanceUnitText")
    @Expose
    private String distanceUnitText;
    /**
     * The five show flags are independent Booleans taken from the JSON. No method derives one from
     * another or from crashAlerts.
     */
    @SerializedName("showCrashAlerts")
    @Expose
    private Boolean showCrashAlerts;
    @SerializedName("showSpeedAlerts")
    @Expose
    private Boolean showSpeedAlerts;
    @SerializedName("showDistanceAlerts")
    @Expose
    private Boolean showDistanceAlerts;
    @SerializedName("showMileageInformation")
    @Expose
    private Boolean showMileageInformation;
    /**
     * The JSON key is spelled showHoursofUse with a lowercase "of". The annotation must match the
     * payload exactly, whatever the Java field is called.
     */
    @SerializedName("showHoursofUse")
    @Expose
    private Boolean showHoursofUse;
    @SerializedName("historyText")
    @Expose
    private String historyText;
    /**
     * A numeric code paired with historyText. This class does not interpret the code or check it
     * against the text.
     */
    @SerializedName("historyType")
    @Expose
    private Integer historyType;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("iconId")
    @Expose
    private Integer iconId;
    /**
     * isBattery and batteryLevel are separate keys. No range is enforced on batteryLevel, so any
     * integer in the JSON, or null, is stored as is.
     */
    @SerializedName("isBattery")
    @Expose
    private Boolean isBattery;
    @SerializedName("batteryLevel")
    @Expose
    private Integer batteryLevel;
    @SerializedName("powerStatus")
    @Expose
    private String powerStatus;
    @SerializedName("isShared")
    @Expose
    private Boolean isShared;
    @SerializedName("hasLocation")
    @Expose
    private Boolean hasLocation;

    public CurrentLocation getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(CurrentLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Boolean getCrashAlerts() {
        return crashAlerts;
    }

    public void setCrashAlerts(Boolean crashAlerts) {
        this.crashAlerts = crashAlerts;
    }

    public Integer getOdometer() {
        return odometer;
    }

    public void setOdometer(Integer odometer) {
        this.odometer = odometer;
    }

    public String getOdometerText() {
        return odometerText;
    }

    public void setOdometerText(String odometerText) {
        this.odometerText = odometerText;
    }

    public Boolean getForceOdometerChange() {
        return forceOdometerChange;
    }

    public void setForceOdometerChange(Boolean forceOdometerChange) {
        this.forceOdometerChange = forceOdometerChange;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add or remove entries change
     * this object's state.
     */
    public List<SpeedAlert> getSpeedAlerts() {
        return speedAlerts;
    }

    /**
     * Replaces the list reference. Passing null drops the empty-list default, and later iteration
     * over getSpeedAlerts() throws.
     */
    public void setSpeedAlerts(List<SpeedAlert> speedAlerts) {
        this.speedAlerts = speedAlerts;
    }

    public List<AccumulatorAlert> getAccumulatorAlerts() {
        return accumulatorAlerts;
    }

    public void setAccumulatorAlerts(List<AccumulatorAlert> accumulatorAlerts) {
        this.accumulatorAlerts = accumulatorAlerts;
    }

    public List<DistanceTotal> getDistanceTotals() {
        return distanceTotals;
    }

    public void setDistanceTotals(List<DistanceTotal> distanceTotals) {
        this.distanceTotals = distanceTotals;
    }

    public List<HoursTotal> getHoursTotals() {
        return hoursTotals;
    }

    public void setHoursTotals(List<HoursTotal> hoursTotals) {
        this.hoursTotals = hoursTotals;
    }

    public String getDistanceUnitText() {
        return distanceUnitText;
    }

    public void setDistanceUnitText(String distanceUnitText) {
        this.distanceUnitText = distanceUnitText;
    }

    /**
     * Unboxing any of these Boolean getters in a condition throws NullPointerException when its
     * key was missing from the JSON.
     */
    public Boolean getShowCrashAlerts() {
        return showCrashAlerts;
    }

    public void setShowCrashAlerts(Boolean showCrashAlerts) {
        this.showCrashAlerts = showCrashAlerts;
    }

    public Boolean getShowSpeedAlerts() {
        return showSpeedAlerts;
    }

    public void setShowSpeedAlerts(Boolean showSpeedAlerts) {
        this.showSpeedAlerts = showSpeedAlerts;
    }

    public Boolean getShowDistanceAlerts() {
        return showDistanceAlerts;
    }

    public void setShowDistanceAlerts(Boolean showDistanceAlerts) {
        this.showDistanceAlerts = showDistanceAlerts;
    }

    public Boolean getShowMileageInformation() {
        return showMileageInformation;
    }

    public void setShowMileageInformation(Boolean showMileageInformation) {
        this.showMileageInformation = showMileageInformation;
    }

    public Boolean getShowHoursofUse() {
        return showHoursofUse;
    }

    public void setShowHoursofUse(Boolean showHoursofUse) {
        this.showHoursofUse = showHoursofUse;
    }

    public String getHistoryText() {
        return historyText;
    }

    public void setHistoryText(String historyText) {
        this.historyText = historyText;
    }

    public Integer getHistoryType() {
        return historyType;
    }

    public void setHistoryType(Integer historyType) {
        this.historyType = historyType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getIconId() {
        return iconId;
    }

    public void setIconId(Integer iconId) {
        this.iconId = iconId;
    }

    public Boolean getIsBattery() {
        return isBattery;
    }

    public void setIsBattery(Boolean isBattery) {
        this.isBattery = isBattery;
    }

    /**
     * May be null even when isBattery is true, since the two keys are decoded separately.
     */
    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    public Boolean getIsShared() {
        return isShared;
    }

    public void setIsShared(Boolean isShared) {
        this.isShared = isShared;
    }

    public Boolean getHasLocation() {
        return hasLocation;
    }

    public void setHasLocation(Boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getIsCustomImage() {
        return isCustomImage;
    }

    public void setIsCustomImage(Boolean isCustomImage) {
        this.isCustomImage = isCustomImage;
    }

}
