/*
 * Requests one page of success partners. Page size comes first in the path, then page number.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.SuccessPartnersModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SuccessPartnersController {
    @GET("MobileContents/GetSuccessPartnersList/{pageSize}/{pageNumber}")
    Call<SuccessPartnersModel> GetSuccessPartnersList(@Path("pageSize") int pageSize,@Path("pageNumber") int pageNumber);
}
