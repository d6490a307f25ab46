/*
 * Holds one news item as read from JSON. Jackson binds each capitalized key to its field and drops
 * unknown keys. Equality and hashCode rest only on NewsId, so a list or set treats two copies of
 * one item as the same. Of the three time-related keys, only PublishDate is parsed into a Date;
 * PublishTime and AddedDate stay as the raw strings the JSON sent.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class News implements Serializable {

    @JsonProperty("NewsId")
    private int NewsId;

    @JsonProperty("NewsTitle")
    private String NewsTitle;

    @JsonProperty("NewsBrief")
    private String NewsBrief;

    @JsonProperty("NewsDetail")
    private String NewsDetail;

    /**
     * MainImage and DetailImage are plain strings taken as sent; nothing here checks or resolves
     * them.
     */
    @JsonProperty("MainImage")
    private String MainImage;

    @JsonProperty("DetailImage")
    private String DetailImage;

    /**
     * Parsed with a fixed layout: a four-digit year, month and day, a literal T, then the 24-hour
     * hour, minutes and seconds, with no fraction or zone. Text in another form makes the read
     * fail.
     */
    @JsonFormat(locale="US", pattern= "yyyy-MM-dd'T'HH:mm:ss", shape= JsonFormat.Shape.STRING)
    @JsonProperty("PublishDate")
    private Date PublishDate;

    /**
     * The JSON key and field here are spelled EducationalManagmentId, while the name key below is
     * EducationalManagementName. Jackson binds a key only on an exact match, so each spelling must
     * stay as the JSON sends it.
     */
    @JsonProperty("EducationalManagmentId")
    private int EducationalManagmentId;

    @JsonProperty("EducationalManagementName")
    private String EducationalManagementName;

    /**
     * Kept as a string, so no format is enforced and nothing here combines it with PublishDate.
     */
    @JsonProperty("PublishTime")
    private String PublishTime;

    @JsonProperty("IsActive")
    private boolean IsActive;

    @JsonProperty("AddByName")
    private String AddByName;

    @JsonProperty("AddedBy")
    private int AddedBy;

    /**
     * Unlike PublishDate, AddedDate has no JsonFormat and is a String, so it holds the raw text
     * and callers must parse it themselves if they need a date.
     */
    @JsonProperty("AddedDate")
    private String AddedDate;

    public News() {
    }

    public int getNewsId() {
        return NewsId;
    }

    public void setNewsId(int newsId) {
        NewsId = newsId;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getNewsBrief() {
        return NewsBrief;
    }

    public void setNewsBrief(String newsBrief) {
        NewsBrief = newsBrief;
    }

    public String getNewsDetail() {
        return NewsDetail;
    }

    public void setNewsDetail(String newsDetail) {
        NewsDetail = newsDetail;
    }

    public String getMainImage() {
        return MainImage;
    }

    public void setMainImage(String mainImage) {
        MainImage = mainImage;
    }

    public String getDetailImage() {
        return DetailImage;
    }

    public void setDetailImage(String detailImage) {
        DetailImage = detailImage;
    }

    public Date getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(Date publishDate) {
        PublishDate = publishDate;
    }

    public int getEducationalManagmentId() {
        return EducationalManagmentId;
    }

    public void setEducationalManagmentId(int educationalManagmentId) {
        EducationalManagmentId = educationalManagmentId;
    }

    public String getEducationalManagementName() {
        return EducationalManagementName;
    }

    public void setEducationalManagementName(String educationalManagementName) {
        EducationalManagementName = educationalManagementName;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ( !(obj instanceof News)) {
            return false;
        } else {
            News other = (News) obj;
            // Compares NewsId only; the instanceof test rejects null and accepts subclasses.
            return NewsId == other.getNewsId();

        }
    }

    @Override
    public int hashCode() {
        // The id is the hash, so NewsId 15 hashes to 15, which is consistent with equals.
        return NewsId;
    }
}
