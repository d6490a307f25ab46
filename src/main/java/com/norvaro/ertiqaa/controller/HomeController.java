/*
 * Loads the home screen content in one call.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.HomeBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface HomeController {
    @GET("MobileContents/GetCustomContent")
    Call<HomeBaseModel> GetHomeData();
}
