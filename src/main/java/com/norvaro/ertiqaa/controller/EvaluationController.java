/*
 * Pairs a poll-loading GET with a form-posting POST for three kinds of evaluation: training
 * courses, workshops and school activities. Each GET returns a TrainingPollsBaseModel, and each
 * POST answers with a PostBaseModel.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.TrainingPollsBaseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EvaluationController {
    // For Training Courses Evaluation
    @GET("MobileTrainingCourses/GetUserTrainingPolls/{trainingId}")
    Call<TrainingPollsBaseModel> GetUserTrainingPolls(@Path("trainingId") int trainingId);

    /**
     * The String body goes out under a form content type, so the caller must pass it already
     * form-encoded as key=value pairs joined by '&'.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("MobileTrainingCourses/PostEvalutionForm/")
    Call<PostBaseModel> PostCoursesEvalutionForm(@Body String param);


    // For Workshops Evaluation
    @GET("MobileWorkshops/GetEvaluationForm/{userId}/{workshopId}/{evaluationId}")
    Call<TrainingPollsBaseModel> GetUserWorkshopsPolls(@Path("userId") int userId,
                                                       @Path("workshopId") int workshopId,
                                                       @Path("evaluationId") int evaluationId);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("MobileWorkshops/PostEvalutionForm/")
    Call<PostBaseModel> PostWorkshopsEvalutionForm(@Body String param);


    // Schools Activities Evaluations
    @GET("MobileSchoolsActivities/GetUserSchoolActivitiesPolls/{activitieId}")
    Call<TrainingPollsBaseModel> GetUserSchoolActivitiesPolls(@Path("activitieId") int activitieId);

    /**
     * Takes the same pre-encoded String body as the other two evaluation posts, but is sent to the
     * school activities endpoint.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("MobileSchoolsActivities/PostEvalutionForm/")
    Call<PostBaseModel> PostActivitieEvalutionForm(@Body String param);
}
