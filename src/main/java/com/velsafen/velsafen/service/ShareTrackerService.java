/*
 * Retrofit calls that read the current account's tracker sharing and post back a list of shares.
 */
package com.velsafen.velsafen.service;

import com.velsafen.velsafen.model.ShareTracker.GetByAccount;
import com.velsafen.velsafen.model.ShareTracker.ShareList;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ShareTrackerService {

    @GET("/api/Sharing/GetByAccount")
    Call<GetByAccount> getByAccount();

    /**
     * The whole list goes out in one request body.
     */
    @POST("/api/Sharing/UpdateByAccount")
    Call<ResponseBody> update(@Body List<ShareList> shares);

}
