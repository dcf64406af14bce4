/*
 * A tracker entry inside the landmark and unusual-hours models. setSelected flips its flag in
 * place, and unselectedCopy gives a separate entry with the same id, name and image.
 */
package com.velsafen.velsafen.model.Landmarks.Get;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the account's trackers with its selected flag. id has no accessor: it is only carried
 * back to the server, which matches the selection by it.
 */
public class Tracker {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("selected")
    @Expose
    private Boolean selected;

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /** A copy of this tracker, not selected, for a list whose selection is its own. */
    public Tracker unselectedCopy() {
        // Copies field by field, so the copy keeps the id even though no accessor exposes it.
        // Changing the copy's flag leaves this tracker's flag as it was.
        Tracker copy = new Tracker();
        copy.id = id;
        copy.name = name;
        copy.imageName = imageName;
        // Set to false, not null, so getSelected on the copy never returns null.
        copy.selected = false;
        return copy;
    }
}
