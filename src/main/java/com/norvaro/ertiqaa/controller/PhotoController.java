/*
 * Requests one page of photos. Page size comes first in the path, then page number.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.PhotoBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PhotoController {
    @GET("MobileMedia/GetPhotosList/{pageSize}/{pageNumber}")
    Call<PhotoBaseModel> GetPhotosList(@Path("pageSize") int pageSize,@Path("pageNumber") int pageNumber);
}
