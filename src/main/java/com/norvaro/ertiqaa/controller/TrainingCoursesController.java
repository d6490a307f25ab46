/*
 * Lists trainings and a user's own trainings, loads a training's polls and registers a user.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.TrainingCoursesBaseModel;
import com.norvaro.ertiqaa.model.TrainingPollsBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TrainingCoursesController {
    @GET("MobileTrainingCourses/GetTrainingsByUserId/{userId}")
    Call<TrainingCoursesBaseModel> GetTrainings(@Path("userId") int userId);

    @GET("MobileTrainingCourses/GetMyTrainingsByUserId/{userId}")
    Call<TrainingCoursesBaseModel> GetMyTrainingsByUserId(@Path("userId") int userId);

    @GET("MobileTrainingCourses/GetUserTrainingPolls/{trainingId}")
    Call<TrainingPollsBaseModel> GetUserTrainingPolls(@Path("trainingId") int trainingId);

    /**
     * The parameter order differs from the path order: Register(5, 9) means userId 5 and
     * trainingId 9, and it calls .../Register/9/5.
     */
    @GET("MobileTrainingCourses/Register/{trainingId}/{userId}")
    Call<PostBaseModel> Register(@Path("userId") int userId, @Path("trainingId") int trainingId);


}
