/*
 * Wraps a workshop list response. Jackson reads the "status" object into response and the "data"
 * array into a list of Workshops, skipping other keys, and either field stays null when its key is
 * missing.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WorkshopsBaseModel {
    @JsonProperty("status")
    StatusResponse response;
    @JsonProperty("data")
    List<Workshops> workshopses;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public List<Workshops> getWorkshopses() {
        return workshopses;
    }

    public void setWorkshopses(List<Workshops> workshopses) {
        this.workshopses = workshopses;
    }
}
