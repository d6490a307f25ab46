/*
 * Lists a user's school activities and registers a participant in an activity, both through GET
 * requests.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.SchoolsActivitiesBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SchoolsActivitiesController {
    @GET("MobileSchoolsActivities/GetUserActivitiesByUserId/{userId}")
    Call<SchoolsActivitiesBaseModel> GetUserActivities(@Path("userId") int userId);

    /**
     * Path order is parent then activity, so RegisterUser(4, 9) calls .../RegisterUser/4/9.
     */
    @GET("MobileSchoolsActivities/RegisterUser/{ParentId}/{ActivityId}")
    Call<PostBaseModel> RegisterUser(@Path("ParentId") int ParentId,@Path("ActivityId") int ActivityId);
}
