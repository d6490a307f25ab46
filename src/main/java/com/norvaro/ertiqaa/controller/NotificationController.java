/*
 * Fetches the notifications for the user id placed in the path.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.NotificationBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface NotificationController {
    @GET("MobileManagement/GetNotifications/{userId}")
    Call<NotificationBaseModel> GetNotifications(@Path("userId") int userId);
}
