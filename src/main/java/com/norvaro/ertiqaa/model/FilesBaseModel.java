package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

/**
 * Response where "data" is the entries (folders and files) of one folder and "status" the result. Any absent key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilesBaseModel {

    @JsonProperty("data")
    List<Files> files;

    @JsonProperty("status")
    StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public List<Files> getFiles() {
        return files;
    }

    public void setFiles(List<Files> files) {
        this.files = files;
    }
}
