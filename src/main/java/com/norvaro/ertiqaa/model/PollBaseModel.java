/*
 * Wraps a single-poll response: Jackson reads the "data" object into one Poll and "status" into a
 * StatusResponse, skipping other keys. A missing key leaves its field null.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PollBaseModel {


    @JsonProperty("data")
    Poll polls;

    @JsonProperty("status")
    StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public Poll getPolls() {
        return polls;
    }

    public void setPolls(Poll polls) {
        this.polls = polls;
    }
}
