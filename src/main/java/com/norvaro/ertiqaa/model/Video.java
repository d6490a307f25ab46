/*
 * Holds one video link bound by Jackson, made of an id, a title, a URL and the date it was added.
 * Unknown JSON keys are ignored. Equality and hashing use only VideoLinkId, so duplicate ids
 * collapse to one entry in sets and maps.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Video implements Serializable {
    @JsonProperty("VideoLinkId")
    private int VideoLinkId;
    @JsonProperty("VideoTitle")
    private String VideoTitle;
    @JsonProperty("VideoUrl")
    private String VideoUrl;
    /**
     * Parsed without a zone, so the time is read in the mapper's default zone. A missing key
     * leaves the date null.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss", locale = "US")
    @JsonProperty("AddedDate")
    private Date AddedDate;

    public int getVideoLinkId() {
        return VideoLinkId;
    }

    public void setVideoLinkId(int videoLinkId) {
        VideoLinkId = videoLinkId;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public Date getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(Date addedDate) {
        AddedDate = addedDate;
    }

    /**
     * Compares VideoLinkId only, so two videos with the same id but different URLs are equal.
     * hashCode returns that id directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Video)) return false;
        Video video = (Video) o;
        return VideoLinkId == video.getVideoLinkId();
    }

    @Override
    public int hashCode() {
        return VideoLinkId;
    }
}
