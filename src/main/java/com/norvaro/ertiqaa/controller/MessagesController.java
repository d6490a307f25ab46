/*
 * Lists a user's messages and a message's replies, searches users, and sends messages or replies.
 * Searching and sending a new message use form fields, while replies are sent as JSON.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.MessagesBaseModel;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.SerchUserBaseModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MessagesController {
    /**
     * Declared as POST with no body, so the user id travels only in the path.
     */
    @POST("MobileMessages/GetMessages/{UserID}")
    Call<MessagesBaseModel> GetMessages(@Path("UserID") int UserID);
    @GET("MobileMessages/GetMessageReplies/{MessagID}")
    Call<MessagesBaseModel> GetMessageReplies(@Path("MessagID") int MessagID);
    /**
     * Search criteria are sent as form fields, and matches come back in a SerchUserBaseModel.
     */
    @FormUrlEncoded
    @POST("MobileMessages/SearchErtiqaaUsers")
    Call<SerchUserBaseModel> SearchErtiqaaUsers(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("MobileMessages/SendMessages")
    Call<PostBaseModel> SendMessages(@FieldMap Map<String, String> params);
    /**
     * The caller builds the JSON RequestBody itself, and these headers ask for JSON in return.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("MobileMessages/SendReply")
    Call<PostBaseModel> SendReply(@Body RequestBody params);
}
