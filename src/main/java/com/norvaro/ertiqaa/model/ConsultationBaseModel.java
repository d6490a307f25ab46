/*
 * Wraps a consultation list response: the "status" object goes into response, and each element of
 * the "data" array becomes a Consultations object.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultationBaseModel {

    @JsonProperty("status")
    StatusResponse response;

    /**
     * Stays null if the payload has no "data" key or sends null, so callers must check before
     * iterating.
     */
    @JsonProperty("data")
    List<Consultations> consultationses;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public List<Consultations> getConsultationses() {
        return consultationses;
    }

    public void setConsultationses(List<Consultations> consultationses) {
        this.consultationses = consultationses;
    }

}
