/*
 * Envelope for a course-list response: the JSON "status" object binds to a StatusResponse and the
 * "data" array to a list of TrainingCourses. Unknown top-level keys are ignored.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)

public class TrainingCoursesBaseModel {
    @JsonProperty("status")
    StatusResponse response;
    /**
     * Stays null when "data" is absent or null, so check the list before reading courses from it.
     */
    @JsonProperty("data")
    List<TrainingCourses> trainingCourses;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public List<TrainingCourses> getTrainingCourses() {
        return trainingCourses;
    }

    public void setTrainingCourses(List<TrainingCourses> trainingCourses) {
        this.trainingCourses = trainingCourses;
    }
}
