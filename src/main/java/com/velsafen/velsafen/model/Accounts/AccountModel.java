/*
 * Account settings read from the server by Gson: the email, the two notification switches, and
 * short id-and-name lists of the account's landmarks and unusual-hours rules.
 */
package com.velsafen.velsafen.model.Accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccountModel {

    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Boolean objects, so they are null when the answer leaves the key out, and unboxing them then
     * throws.
     */
    @SerializedName("pushNotifications")
    @Expose
    private Boolean pushNotifications;
    @SerializedName("emailNotifications")
    @Expose
    private Boolean emailNotifications;
    /**
     * The empty starting list survives only when the answer has no landmarks key; a JSON null
     * replaces it with null.
     */
    @SerializedName("landmarks")
    @Expose
    private List<Landmark> landmarks = new ArrayList<Landmark>();
    @SerializedName("unusualHours")
    @Expose
    private List<UnusualHours> unusualHours = new ArrayList<UnusualHours>();

    public String getEmail() {
        return email;
    }

    public Boolean getPushNotifications() {
        return pushNotifications;
    }

    public Boolean getEmailNotifications() {
        return emailNotifications;
    }

    public List<Landmark> getLandmarks() {
        return landmarks;
    }

    public List<UnusualHours> getUnusualHours() {
        return unusualHours;
    }
}
