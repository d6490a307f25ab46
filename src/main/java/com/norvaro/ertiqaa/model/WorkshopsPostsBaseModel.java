/*
 * Wraps a post list response in the same envelope as the workshop list. "status" binds to response
 * and "data" to a list of WorkshopsPosts, unknown keys are skipped, and either field is null when
 * its key is absent.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WorkshopsPostsBaseModel {
    @JsonProperty("status")
    StatusResponse response;
    @JsonProperty("data")
    List<WorkshopsPosts> workshopsesPostses;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public List<WorkshopsPosts> getWorkshopsesPostses() {
        return workshopsesPostses;
    }

    public void setWorkshopsesPostses(List<WorkshopsPosts> workshopsesPostses) {
        this.workshopsesPostses = workshopsesPostses;
    }
}
