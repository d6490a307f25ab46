/*
 * Wraps a user-search response. It pairs the "status" object with the "data" array of SerchUser
 * entries and drops any other keys during deserialization.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SerchUserBaseModel {

    @JsonProperty("status")
    StatusResponse response;

    /**
     * A missing "data" key leaves this list null, so check it before iterating.
     */
    @JsonProperty("data")
    List<SerchUser> serchUsers;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public List<SerchUser> getSerchUsers() {
        return serchUsers;
    }

    public void setSerchUsers(List<SerchUser> serchUsers) {
        this.serchUsers = serchUsers;
    }
}
