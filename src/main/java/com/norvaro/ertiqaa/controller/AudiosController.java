/*
 * Requests one page of the audio list. The size and number are placed in the path, so
 * GetAudiosList(20, 1) calls MobileMedia/GetAudiosList/20/1.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.AudiosBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AudiosController {
    @GET("MobileMedia/GetAudiosList/{pageSize}/{pageNumber}")
    Call<AudiosBaseModel> GetAudiosList(@Path("pageSize") int pageSize,@Path("pageNumber") int pageNumber);
}
