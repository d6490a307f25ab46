/*
 * Requests one page of video links. Page size comes first in the path, then page number.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.VideoLinkBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VideoLinkController {
    @GET("MobileMedia/GetVideoLinksList/{pageSize}/{pageNumber}")
    Call<VideoLinkBaseModel> GetVideoLinkList(@Path("pageSize") int pageSize,@Path("pageNumber") int pageNumber);
}
