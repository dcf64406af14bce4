/*
 * Retrofit calls for trackers: map markers, one tracker by id, the tracker list, sending a QR
 * code, unregistering, and multipart register and update requests that carry tracker data together
 * with an image file part.
 */
package com.velsafen.velsafen.service;

import com.velsafen.velsafen.model.Trackers.GetTrackers.TrackerListModel;
import com.velsafen.velsafen.model.Trackers.Markers.MyMarker;
import com.velsafen.velsafen.model.Trackers.RegisterInfo;
import com.velsafen.velsafen.model.Trackers.TrackerDTO.TrackerDTO;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface TrackerService {

    @GET("/api/Tracker/Markers")
    Call<List<MyMarker>> getMarker();

    @GET("/api/Tracker/Get/{id}")
    Call<TrackerDTO> getTracker(@Path("id") int trackerId);

    @GET("/api/Tracker/GetTrackers")
    Call<List<TrackerListModel>> getTrackers();

    @POST("/api/Tracker/SendQRCode/{id}")
    Call<ResponseBody> sendQRCode(@Path("id") int id);

    /**
     * Unregistering is sent as a GET.
     */
    @GET("/api/Tracker/Unregister/{id}")
    Call<ResponseBody> unregisterTracker(@Path("id") int id);

    /**
     * The trackerInfo part is serialized by the configured converter; the unnamed file part must
     * be a MultipartBody.Part, which carries its own name and headers.
     */
    @Multipart
    @POST("/api/Tracker/Register")
    Call<ResponseBody> registerTracker(@Part("trackerInfo") RegisterInfo register, @Part MultipartBody.Part file);

    /**
     * Update returns the tracker as parsed from the response, so the caller can use what the
     * server sends back.
     */
    @Multipart
    @POST("/api/Tracker/Update")
    Call<TrackerDTO> updateTracker(@Part("trackerInfo") TrackerDTO item, @Part MultipartBody.Part fileImage);
}
