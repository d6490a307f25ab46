/*
 * Requests one page of partnership units. GetPartnershipUnitsList(20, 2) calls .../20/2.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.PartnershipUnitsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PartnershipUnitsController {
    @GET("MobileContents/GetPartnershipUnitsList/{pageSize}/{pageNumber}")
    Call<PartnershipUnitsModel> GetPartnershipUnitsList(@Path("pageSize") int pageSize,@Path("pageNumber") int pageNumber );
}
