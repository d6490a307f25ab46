package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

/**
 * Response where "data" is the HTML of a static page and "status" the result. Any absent key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AboutBaseModel {

    @JsonProperty("data")
    String data;

    @JsonProperty("status")
    StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
