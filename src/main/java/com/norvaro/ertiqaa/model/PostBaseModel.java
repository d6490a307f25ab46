/*
 * Maps a response whose only field read is the "status" object into a StatusResponse; any other
 * keys in the body, such as a data payload, are skipped.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PostBaseModel {
    @JsonProperty("status")
    StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }
}
