/*
 * Jackson maps a photo record, ignoring unknown keys. AddedDate is read from a string through a
 * fixed pattern, and identity rests on PhotoId alone.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * Photo record; ImagePath goes through MainApplication.GetImagePath.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Photo implements Serializable {

    @JsonProperty("PhotoId")
    private int PhotoId;

    @JsonProperty("PhotoTitle")
    private String PhotoTitle;

    @JsonProperty("ImagePath")
    private String ImagePath;

    /**
     * The text must match this pattern exactly, with no fraction of a second and no zone; any
     * other shape fails to parse.
     */
    @JsonProperty("AddedDate")
    @JsonFormat(locale = "US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date AddedDate;

    public int getPhotoId() {
        return PhotoId;
    }

    public void setPhotoId(int photoId) {
        PhotoId = photoId;
    }

    public String getPhotoTitle() {
        return PhotoTitle;
    }

    public void setPhotoTitle(String photoTitle) {
        PhotoTitle = photoTitle;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public Date getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(Date addedDate) {
        AddedDate = addedDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        // Only PhotoId is compared, so the same photo with a different title or path counts as
        // equal.
        return PhotoId == ((Photo) o).PhotoId;
    }

    @Override
    public int hashCode() {
        // Returning PhotoId keeps hashCode consistent with equals.
        return PhotoId;
    }
}
