/*
 * Retrofit calls for a tracker's journey history: the marker path of one journey, hours usage over
 * a date range, and journeys for mileage over a date range.
 */
package com.velsafen.velsafen.service;

import com.velsafen.velsafen.model.JourneyHistory.Hours.HoursUsage;
import com.velsafen.velsafen.model.JourneyHistory.JourneyMap.Journey;
import com.velsafen.velsafen.model.JourneyHistory.Mileage.Mileage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface JourneyHistoryService {

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path rather than
     * the host root, unlike the other two.
     */
    @GET("api/Journey/GetJourneyMarkers/{id}")
    Call<List<Journey>> getJourneyPath(@Path("id") int id);

    /**
     * The dates go out as raw strings, so the caller must format them the way the server expects.
     */
    @GET("/api/Journey/GetUsage")
    Call<HoursUsage> getHoursHistory(@Query("id") int id, @Query("dateFrom") String from, @Query("dateTo") String to);

    @GET("/api/Journey/GetJourneys")
    Call<Mileage> getMileageHistory(@Query("id") int id, @Query("dateFrom") String from, @Query("dateTo") String to);

}
