/*
 * Authenticates a user, looks up a profile by national number and resets a password. Login is
 * overloaded on its argument types.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.LoginBaseModel;
import com.norvaro.ertiqaa.model.PostBaseModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginController {
    /**
     * This overload puts the user id and password into the URL path, whereas the FieldMap overload
     * below sends them as form fields to the same path.
     */
    @GET("MobileManagement/AuthenticateUser/{UserID}/{Password}")
    Call<LoginBaseModel> Login(@Path("UserID") String UserID, @Path("Password") String Password);
    /**
     * The profile is returned as a LoginBaseModel, the same type that login returns.
     */
    @GET("MobileProfile/GetUserProfileByNationalNumber/{UserID}")
    Call<LoginBaseModel> GetUserProfile(@Path("UserID") String UserID);

    // Login
    @FormUrlEncoded
    @POST("MobileManagement/AuthenticateUser")
    Call<LoginBaseModel> Login(@FieldMap Map<String, String> params);


    // Mobile Reset Password
    @FormUrlEncoded
    @POST("MobileProfile/ResetPassword")
    Call<PostBaseModel> ResetPassword(@FieldMap Map<String, String> params);

}
