/*
 * Carries the email for a password-reset request together with a preset return address.
 */
package com.velsafen.velsafen.model.Accounts;

public class ResetPassword {
    public String email = "";
    public String returnUrl = "https://my.service-portal.example/Account/ResetPassword";

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
