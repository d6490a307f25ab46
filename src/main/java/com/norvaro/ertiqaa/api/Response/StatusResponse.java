package com.norvaro.ertiqaa.api.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The "status" object of every response: whether the request succeeded, and the server's message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusResponse {

    @JsonProperty("status")
    boolean status;

    @JsonProperty("message")
    String message;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
