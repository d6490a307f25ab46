package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

/**
 * Upload response where "data" is the stored attachment and "status" the result. Any absent key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddAttachmentBaseModel {

    @JsonProperty("data")
    Attachment attachment;

    @JsonProperty("status")
    StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }
}
