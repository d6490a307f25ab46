/*
 * Fetches events between two dates. Both strings are inserted into the path as given, so their
 * format must be the one the server parses.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.EventsBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EventsController {
    @GET("MobileContents/GetEventsByStartAndEndDate/{startDate}/{endDate}")
    Call<EventsBaseModel> GetEventsByMonth(@Path("startDate") String startDate, @Path("endDate") String endDate);
}
