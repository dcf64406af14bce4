/*
 * getAccessToken returns null when the answer has no access_token key, so callers must check it
 * before use.
 */
package com.velsafen.velsafen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the /token request. Only the access token is kept; the other keys of the answer
 * (token_type, expires_in, userName) are skipped by Gson.
 */
public class ModelLogin {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
