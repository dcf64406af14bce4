/*
 * Retrofit endpoint declarations for the signed-in account: reading the account, password reset
 * and change, registration, push token registration, recommending a friend, and the two
 * notification toggles. Each method returns a Call that the caller must execute or enqueue before
 * any request is sent.
 */
package com.velsafen.velsafen.service;

import com.velsafen.velsafen.model.Accounts.AccountModel;
import com.velsafen.velsafen.model.Accounts.ChangePasswordModel;
import com.velsafen.velsafen.model.Accounts.RegisterUser;
import com.velsafen.velsafen.model.Accounts.ResetPassword;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountService {

    /**
     * Body objects here are serialized by whatever converter the Retrofit instance was built with.
     */
    @POST("/api/Account/ForgottenPassword")
    Call<ResponseBody> resetPassword(@Body ResetPassword model);

    @GET("/api/Account/Get")
    Call<AccountModel> getAccount();

    /**
     * The token travels as a query parameter on the URL, not in the request body.
     */
    @POST("/api/Account/RegisterToken")
    Call<ResponseBody> registerFCMToken(@Query("token") String token);

    @POST("/api/Account/ChangePassword")
    Call<ResponseBody> changePassword(@Body ChangePasswordModel changePasswordModel);

    @POST("/api/Account/RecommendaFriend")
    Call<ResponseBody> recommendFriend();

    @POST("/api/Account/Register")
    Call<ResponseBody> registerUser(@Body RegisterUser registerUser);

    /**
     * Both toggle calls send no body and get back a Boolean parsed from the response.
     */
    @POST("/api/Account/TogglePushNotifications")
    Call<Boolean> tooglePushNotification();

    @POST("/api/Account/ToggleEmailNotifications")
    Call<Boolean> toogleEmailNotification();
}
