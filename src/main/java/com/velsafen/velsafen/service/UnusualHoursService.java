/*
 * Retrofit calls to read, update and delete one unusual-hours entry by id.
 */
package com.velsafen.velsafen.service;

import com.velsafen.velsafen.model.UnusualHours.UnusualHoursModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UnusualHoursService {

    /**
     * The model returned here is the same type that update posts back.
     */
    @GET("/api/UnusualHours/Get/{id}")
    Call<UnusualHoursModel> get(@Path("id") int unusualHoursId);

    @POST("/api/UnusualHours/Update")
    Call<ResponseBody> update(@Body UnusualHoursModel unusualHours);

    /**
     * Delete is a POST with the id in the path.
     */
    @POST("/api/UnusualHours/Delete/{id}")
    Call<ResponseBody> delete(@Path("id") int unusualHoursId);

}
