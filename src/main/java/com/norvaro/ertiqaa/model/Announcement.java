/*
 * Holds one announcement record as read from JSON, mapping each capitalised JSON key onto a
 * same-named field through its annotation, with plain getters and setters for app code. Identity
 * rests on AnnouncementId alone: equals and hashCode both read only that field, so collections
 * treat two copies with the same id as one item.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys in the payload that have no matching field are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Announcement implements Serializable {

    @JsonProperty("AnnouncementId")
    private int AnnouncementId;

    @JsonProperty("Url")
    private String Url;

    @JsonProperty("AnnouncementImage")
    private String AnnouncementImage;

    @JsonProperty("Text")
    private String Text;

    /**
     * Kept as the raw text from the JSON, with no date parsing here, unlike the Date fields in the
     * other models.
     */
    @JsonProperty("AddedDate")
    private String AddedDate;

    @JsonProperty("AddedBy")
    private int AddedBy;

    @JsonProperty("AddByName")
    private String AddByName;

    @JsonProperty("IsActive")
    private boolean IsActive;


    public int getAnnouncementId() {
        return AnnouncementId;
    }

    public void setAnnouncementId(int announcementId) {
        AnnouncementId = announcementId;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getAddByName() {
        return AddByName;
    }

    public void setAddByName(String addByName) {
        AddByName = addByName;
    }

    public int getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(int addedBy) {
        AddedBy = addedBy;
    }

    public String getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(String addedDate) {
        AddedDate = addedDate;
    }

    public String getAnnouncementImage() {
        return AnnouncementImage;
    }

    public void setAnnouncementImage(String announcementImage) {
        AnnouncementImage = announcementImage;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    /**
     * Two announcements with id 7 are equal even if their text or image differ; a null argument
     * fails instanceof and yields false.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Announcement && this.AnnouncementId == ((Announcement) o).getAnnouncementId();

    }

    /**
     * Returning the id keeps hashCode consistent with equals: equal objects share an id, so they
     * share a hash.
     */
    @Override
    public int hashCode() {
        return AnnouncementId;
    }
}
