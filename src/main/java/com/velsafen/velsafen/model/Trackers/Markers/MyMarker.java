/*
 * Decodes one marker from JSON into an id, a title, a nested CurrentLocation and an image name.
 * Only imageName has a setter, so Gson fills the other three by reflection and Java code can only
 * read them afterwards.
 */
package com.velsafen.velsafen.model.Trackers.Markers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyMarker {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("currentLocation")
    @Expose
    private CurrentLocation currentLocation;
    @SerializedName("imageName")
    @Expose
    private String imageName;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null when the JSON had no currentLocation key, so check it before reading coordinates.
     */
    public CurrentLocation getCurrentLocation() {
        return currentLocation;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
