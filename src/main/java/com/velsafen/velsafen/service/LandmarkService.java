/*
 * Retrofit calls to read, update and delete one landmark by id and to fetch every landmark's map
 * data as a list.
 */
package com.velsafen.velsafen.service;

import com.velsafen.velsafen.model.Landmarks.Get.LandmarkGetModel;
import com.velsafen.velsafen.model.Landmarks.GetLandmarkData.LandmarkDataModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LandmarkService {

    @GET("/api/Landmark/Get/{id}")
    Call<LandmarkGetModel> get(@Path("id") int landmarkId);

    /**
     * The full landmark model is posted as the body, the same type that get returns.
     */
    @POST("/api/Landmark/Update")
    Call<ResponseBody> update(@Body LandmarkGetModel landmark);

    /**
     * Delete is sent as a POST with the id in the path.
     */
    @POST("/api/Landmark/Delete/{id}")
    Call<ResponseBody> delete(@Path("id") int landmarkID);

    @GET("/api/Landmark/GetMapData")
    Call<List<LandmarkDataModel>> getLandmarkData();

}
