/*
 * Request body carrying only the email address, written under the JSON key email.
 */
package com.velsafen.velsafen.model.Accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterUser {

    @SerializedName("email")
    @Expose
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
