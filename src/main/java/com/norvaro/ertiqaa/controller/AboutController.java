/*
 * Three parameterless GET endpoints, one per text content page, each answered with an
 * AboutBaseModel.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.AboutBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AboutController {
    @GET("MobileContents/GetVisionContent")
    Call<AboutBaseModel> GetVisionContent();
    @GET("MobileContents/GetMissionContent")
    Call<AboutBaseModel> GetMissionContent();
    @GET("MobileContents/GetAboutusContent")
    Call<AboutBaseModel> GetAboutusContent();
}
