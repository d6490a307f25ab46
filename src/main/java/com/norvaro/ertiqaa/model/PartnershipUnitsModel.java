/*
 * Wraps a paged list response. Jackson reads the "data" array into a list of PartnershipUnits,
 * "pagination" into a Pagination and "status" into a StatusResponse, skipping other top-level
 * keys.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.Pagination;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnershipUnitsModel {


    @JsonProperty("data")
    List<PartnershipUnits> partnershipUnits;

    @JsonProperty("pagination")
    Pagination pagination;

    @JsonProperty("status")
    StatusResponse response;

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

    /**
     * Returns the list held in the field, not a copy, so changes made by a caller show here. The
     * list is null when the JSON had no "data" key.
     */
    public List<PartnershipUnits> getPartnershipUnits() {
        return partnershipUnits;
    }

    public void setPartnershipUnits(List<PartnershipUnits> partnershipUnits) {
        this.partnershipUnits = partnershipUnits;
    }
}
