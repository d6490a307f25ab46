package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

/**
 * Response where "data" is the events of a date range and "status" the result. Any absent key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventsBaseModel {

    @JsonProperty("data")
    List<Event> events;

    @JsonProperty("status")
    StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }
}
