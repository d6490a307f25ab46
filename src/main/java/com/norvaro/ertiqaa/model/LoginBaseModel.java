/*
 * Wraps one JSON response envelope: Jackson reads the "data" object into a User and "status" into
 * a StatusResponse, skipping any other top-level keys. A missing key leaves its field null.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginBaseModel {

    @JsonProperty("data")
    User User_Object;

    @JsonProperty("status")
    StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public User getUser_Object() {
        return User_Object;
    }

    public void setUser_Object(User user_Object) {
        User_Object = user_Object;
    }
}
