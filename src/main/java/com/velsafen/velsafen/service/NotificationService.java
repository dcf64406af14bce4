/*
 * Fetches notifications, with page and page size fixed in the URL, so only page one of 25 entries
 * is requested.
 */
package com.velsafen.velsafen.service;

import com.velsafen.velsafen.model.Notifications.NotificationModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NotificationService {

    @GET("/api/Notification/GetList?page=1&pageSize=25")
    Call<NotificationModel> getNotifications();

}
