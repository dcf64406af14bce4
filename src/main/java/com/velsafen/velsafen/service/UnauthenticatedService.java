/*
 * Form-encoded login: the four fields are posted to /token and the response is parsed into
 * ModelLogin.
 */
package com.velsafen.velsafen.service;

import com.velsafen.velsafen.model.ModelLogin;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UnauthenticatedService {

    @FormUrlEncoded
    @POST("/token")
    Call<ModelLogin> login(@Field("client_id") String clientId, @Field("grant_type") String grant_type, @Field("username") String username, @Field("password") String password);

}
