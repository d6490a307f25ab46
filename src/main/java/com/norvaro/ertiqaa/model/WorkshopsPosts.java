/*
 * Holds one post in a workshop's discussion as bound from JSON, each private field tied to a
 * capitalised key by its annotation and exposed through getters and setters. WorkshopId links the
 * post to its Workshops record, and CreatedByName, TotalPosts, JoiningDate and
 * IsUserWorkshopMentor are carried alongside it. The content and subject getters turn a missing
 * value into an empty string, while every other getter returns the field as stored. Equality and
 * hashing use PostId alone.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class WorkshopsPosts implements Serializable {

    @JsonProperty("PostId")
    private int PostId;
    @JsonProperty("CreatedBy")
    private int CreatedBy;
    @JsonProperty("PostContent")
    private String PostContent;
    /**
     * Like the workshop dates, PostDate, JoiningDate and AddedDate use the zone-less
     * yyyy-MM-dd'T'HH:mm:ss text, so the mapper's zone decides the instant.
     */
    @JsonProperty("PostDate")
    @JsonFormat( locale = "US",pattern = "yyyy-MM-dd'T'HH:mm:ss",shape = JsonFormat.Shape.STRING)
    private Date PostDate;
    @JsonProperty("WorkshopId")
    private int WorkshopId;
    @JsonProperty("PostSubject")
    private String PostSubject;
    @JsonProperty("CreatedByName")
    private String CreatedByName;
    @JsonProperty("TotalPosts")
    private int TotalPosts;
    @JsonProperty("JoiningDate")
    @JsonFormat( locale = "US",pattern = "yyyy-MM-dd'T'HH:mm:ss",shape = JsonFormat.Shape.STRING)
    private Date JoiningDate;
    @JsonProperty("IsUserWorkshopMentor")
    private boolean IsUserWorkshopMentor;
    @JsonProperty("Attachments")
    private List<TrainingAttachments> Attachments;
    @JsonProperty("AddedBy")
    private int AddedBy;
    @JsonProperty("AddedDate")
    @JsonFormat( locale = "US",pattern = "yyyy-MM-dd'T'HH:mm:ss",shape = JsonFormat.Shape.STRING)
    private Date AddedDate;
    @JsonProperty("IsActive")
    private boolean IsActive;

    public int getPostId() {
        return PostId;
    }

    public void setPostId(int postId) {
        PostId = postId;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * Returns "" rather than null when the JSON left PostContent out or set it to null, so callers
     * can measure or show the text without a null check; the field itself still holds null.
     */
    public String getPostContent() {
        return PostContent == null ?"": PostContent ;
    }

    public void setPostContent(String postContent) {
        PostContent = postContent;
    }

    public Date getPostDate() {
        return PostDate;
    }

    public void setPostDate(Date postDate) {
        PostDate = postDate;
    }

    public int getWorkshopId() {
        return WorkshopId;
    }

    public void setWorkshopId(int workshopId) {
        WorkshopId = workshopId;
    }

    /**
     * Applies the same null-to-empty rule to the subject.
     */
    public String getPostSubject() {
        return PostSubject == null ?"": PostSubject ;
    }

    public void setPostSubject(String postSubject) {
        PostSubject = postSubject;
    }

    /**
     * Unlike content and subject, the name is returned as stored and may be null.
     */
    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    public int getTotalPosts() {
        return TotalPosts;
    }

    public void setTotalPosts(int totalPosts) {
        TotalPosts = totalPosts;
    }

    public Date getJoiningDate() {
        return JoiningDate;
    }

    public void setJoiningDate(Date joiningDate) {
        JoiningDate = joiningDate;
    }

    public boolean isUserWorkshopMentor() {
        return IsUserWorkshopMentor;
    }

    public void setUserWorkshopMentor(boolean userWorkshopMentor) {
        IsUserWorkshopMentor = userWorkshopMentor;
    }

    public int getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(int addedBy) {
        AddedBy = addedBy;
    }

    public Date getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(Date addedDate) {
        AddedDate = addedDate;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public List<TrainingAttachments> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<TrainingAttachments> attachments) {
        Attachments = attachments;
    }

    /**
     * Posts are equal whenever their PostId values match, whatever their content, dates or
     * attachments.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof WorkshopsPosts && PostId == ((WorkshopsPosts) o).getPostId();
    }

    /**
     * Returns PostId directly, so post 7 hashes to 7 and the hash matches equals; changing PostId
     * while the post is in a hash set or used as a map key leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        return PostId;
    }
}
