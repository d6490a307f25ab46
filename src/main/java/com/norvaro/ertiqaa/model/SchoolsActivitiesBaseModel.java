/*
 * Wraps an activities list response. The "status" object goes into a StatusResponse and the "data"
 * array into SchoolsActivities entries; any other keys are ignored.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SchoolsActivitiesBaseModel {

    @JsonProperty("status")
    StatusResponse response;

    /**
     * If the "data" key is absent the list stays null, while an empty JSON array gives an empty
     * list.
     */
    @JsonProperty("data")
    List<SchoolsActivities> schoolsActivities;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public List<SchoolsActivities> getSchoolsActivities() {
        return schoolsActivities;
    }

    public void setSchoolsActivities(List<SchoolsActivities> schoolsActivities) {
        this.schoolsActivities = schoolsActivities;
    }
}
