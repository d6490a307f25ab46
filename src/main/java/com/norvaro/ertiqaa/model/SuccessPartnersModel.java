/*
 * Wraps a paged partner list. The "status" object goes into a StatusResponse, "pagination" into a
 * Pagination and the "data" array into SuccessPartners entries. Any of these three missing from
 * the JSON stays null.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.Pagination;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuccessPartnersModel {


    @JsonProperty("status")
    StatusResponse response;

    @JsonProperty("pagination")
    Pagination pagination;

    /**
     * A List keeps duplicates, so two entries with the same PartnerId both stay here even though
     * they compare equal. Its getter and setter use the field name successPartnerses, but the JSON
     * key is "data".
     */
    @JsonProperty("data")
    List<SuccessPartners> successPartnerses;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public List<SuccessPartners> getSuccessPartnerses() {
        return successPartnerses;
    }

    public void setSuccessPartnerses(List<SuccessPartners> successPartnerses) {
        this.successPartnerses = successPartnerses;
    }
}
