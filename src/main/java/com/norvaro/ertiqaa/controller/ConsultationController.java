/*
 * Loads a user's consultation requests by id and submits a new request as form fields.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.ConsultationBaseModel;
import com.norvaro.ertiqaa.model.PostBaseModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConsultationController {

    @GET("MobileConsultations/GetRequestsByUserId/{userId}")
    Call<ConsultationBaseModel> GetRequestsByUserId(@Path("userId") int userId);

    /**
     * Each map entry becomes one form-encoded field. WorkshopsController declares the same
     * endpoint and signature.
     */
    @FormUrlEncoded
    @POST("MobileConsultations/PostConsultationRequest")
    Call<PostBaseModel> PostConsultationRequest(@FieldMap Map<String, String> params);
}
