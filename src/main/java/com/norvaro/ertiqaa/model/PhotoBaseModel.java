/*
 * Jackson reads one page of photos from the response envelope into three fields and ignores
 * unknown keys. The pagination object is parsed but carries no fields.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.Pagination;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

/**
 * Paged photo list response where "data" is the photos and "status" the result. Any absent key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoBaseModel {

    /**
     * An empty list marks the last page; each Photo inside is deserialized with its own date
     * pattern.
     */
    @JsonProperty("data")
    List<Photo> photos;

    @JsonProperty("pagination")
    Pagination pagination;

    /**
     * Success is reported by getResponse().getStatus(), not by whether the list is present.
     */
    @JsonProperty("status")
    StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }
}
