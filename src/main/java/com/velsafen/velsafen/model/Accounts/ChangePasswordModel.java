/*
 * Request body for a password change, filled through setters and written by Gson under the three
 * keys named in the annotations.
 */
package com.velsafen.velsafen.model.Accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordModel {

    @SerializedName("oldPassword")
    @Expose
    private String oldPassword;
    @SerializedName("newPassword")
    @Expose
    private String newPassword;
    /**
     * Sent as given; nothing here checks that it matches newPassword.
     */
    @SerializedName("confirmPassword")
    @Expose
    private String confirmPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
