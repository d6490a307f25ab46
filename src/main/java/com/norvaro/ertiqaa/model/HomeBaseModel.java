/*
 * Wraps one JSON response envelope: Jackson reads the "data" object into a HomeModel and "status"
 * into a StatusResponse, skipping any other top-level keys. A missing key leaves its field null.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeBaseModel {

    @JsonProperty("data")
    HomeModel homeModel;

    @JsonProperty("status")
    StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public HomeModel getHomeModel() {
        return homeModel;
    }

    public void setHomeModel(HomeModel homeModel) {
        this.homeModel = homeModel;
    }
}
