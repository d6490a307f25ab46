/*
 * Covers the workshop screens: listing workshops for registration, reading a workshop's posts,
 * uploading an attachment, creating a post, sending a consultation request and registering.
 * Posting with files takes two calls: AddAttachment sends one multipart file, and CreatePost then
 * sends a caller-built JSON body.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.AddAttachmentBaseModel;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.TrainingPollsBaseModel;
import com.norvaro.ertiqaa.model.WorkshopsBaseModel;
import com.norvaro.ertiqaa.model.WorkshopsPostsBaseModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface WorkshopsController {

    @GET("MobileWorkshops/GetWorkshopsByRoleForRegistration/{userId}")
    Call<WorkshopsBaseModel> GetMyWorkshops(@Path("userId") int userId);

    @GET("MobileWorkshops/GetPostsByWorkshop/{workshopId}/{userId}")
    Call<WorkshopsPostsBaseModel> GetPostsByWorkshop(@Path("workshopId") int workshopId,
                                                     @Path("userId") int userId);

    /**
     * Goes to the training courses path, not a workshop path, and matches the method in
     * TrainingCoursesController.
     */
    @GET("MobileTrainingCourses/GetUserTrainingPolls/{trainingId}")
    Call<TrainingPollsBaseModel> GetUserTrainingPolls(@Path("trainingId") int trainingId);


    /**
     * The caller builds the Part, including its form name and file name, and sends one file per
     * call.
     */
    @Multipart
    @POST("app/Upload/Attachment")
    Call<AddAttachmentBaseModel> AddAttachment(@Part MultipartBody.Part file);


    /**
     * The JSON RequestBody is assembled by the caller, and these headers ask for JSON in return.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("MobileWorkshops/CreatePostWithAttachments")
    Call<PostBaseModel> CreatePost(@Body RequestBody params);


    /**
     * Identical to the method in ConsultationController, and each map entry becomes a form field.
     */
    @FormUrlEncoded
    @POST("MobileConsultations/PostConsultationRequest")
    Call<PostBaseModel> PostConsultationRequest(@FieldMap Map<String, String> params);


    /**
     * Arguments are user then workshop, but the path puts the workshop first, so Register(7, 3)
     * calls MobileWorkshops/Register/3/7.
     */
    @GET("MobileWorkshops/Register/{workshopId}/{userId}")
    Call<PostBaseModel> Register(@Path("userId") int userId, @Path("workshopId") int workshopId);

}
