/*
 * Two paged news lists, general and educational management, sharing NewsBaseModel. Size and number
 * fill the path in that order.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.NewsBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface NewsController {
    @GET("MobileContents/GetNewsList/{pageSize}/{pageNumber}")
    Call<NewsBaseModel> GetNews(@Path("pageSize") int pageSize,@Path("pageNumber") int pageNumber );
    @GET("MobileContents/GetEducationalManagementNewsList/{pageSize}/{pageNumber}")
    Call<NewsBaseModel> GetEducationalNews(@Path("pageSize") int pageSize,@Path("pageNumber") int pageNumber );
}
