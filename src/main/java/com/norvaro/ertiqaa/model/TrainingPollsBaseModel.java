/*
 * Envelope for a single poll response: "status" binds to a StatusResponse, and "data" binds to one
 * TrainingPolls object rather than a list. Under default mapper settings, a JSON array in "data"
 * fails to bind here.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

@JsonIgnoreProperties(ignoreUnknown = true)

public class TrainingPollsBaseModel {
    @JsonProperty("status")
    StatusResponse response;
    /**
     * Null when the response carries no "data" object.
     */
    @JsonProperty("data")
    TrainingPolls trainingPollses;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public TrainingPolls getTrainingPollses() {
        return trainingPollses;
    }

    public void setTrainingPollses(TrainingPolls trainingPollses) {
        this.trainingPollses = trainingPollses;
    }
}
