/*
 * Holds one workshop record as exchanged in JSON. Jackson binds each private field to a fixed
 * capitalised key through its annotation, and plain getters and setters give the rest of the
 * program read and write access. Three date fields are read and written as text in a single
 * pattern. Two lists carry role ids and attachment records, and the two per-post limits arrive as
 * strings rather than numbers. Equality and hashing rest on WorkshopId alone, so the class can be
 * used in sets and as a map key by that id.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Keys in the payload that have no matching field are skipped instead of failing the whole parse,
 * so extra keys added by the server leave this binding working.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Workshops implements Serializable {

    @JsonProperty("WorkshopId")
    private int WorkshopId;
    @JsonProperty("CenterId")
    private int CenterId;
    @JsonProperty("Title")
    private String Title;
    /**
     * Role ids are bound as a list of strings, not ints, and the list stays null when the key is
     * absent from the JSON.
     */
    @JsonProperty("AssignedRoleId")
    private List<String> AssignedRoleId;
    /**
     * Dates are read from and written as strings such as 2020-03-15T09:30:00; the text carries no
     * zone, so the zone used to turn it into an instant comes from the mapper's settings, and
     * AddedDate follows the same rule.
     */
    @JsonProperty("StartDate")
    @JsonFormat( locale = "US",pattern = "yyyy-MM-dd'T'HH:mm:ss",shape = JsonFormat.Shape.STRING)
    private Date StartDate;
    @JsonProperty("EndDate")
    @JsonFormat( locale = "US",pattern = "yyyy-MM-dd'T'HH:mm:ss",shape = JsonFormat.Shape.STRING)
    private Date EndDate;
    @JsonProperty("WorkshopContent")
    private String WorkshopContent;
    @JsonProperty("Location")
    private String Location;
    @JsonProperty("WorkshopType")
    private int  WorkshopType;
    @JsonProperty("WorkshopTypeName")
    private String WorkshopTypeName;
    @JsonProperty("EvaluationId")
    private int  EvaluationId;
    @JsonProperty("GoogleCoordinates")
    private String GoogleCoordinates;
    @JsonProperty("Goals")
    private String Goals;
    /**
     * Both post limits are kept as the raw strings from the JSON, so code that checks a post
     * against them has to parse the number itself and cope with a null or non-numeric value.
     */
    @JsonProperty("MaxNumberOfCharactersPerPost")
    private String MaxNumberOfCharactersPerPost;
    @JsonProperty("MaxNumberOfPostsPerUser")
    private String MaxNumberOfPostsPerUser;
    @JsonProperty("Steps")
    private String Steps;
    /**
     * The accessors for this flag are isUserRegistered and setUserRegistered, without the Is
     * prefix, while the JSON key keeps it; IsActive is handled the same way.
     */
    @JsonProperty("IsUserRegistered")
    private boolean IsUserRegistered;
    @JsonProperty("WorkshopAttachments")
    private List<TrainingAttachments> WorkshopAttachments;
    @JsonProperty("AddedBy")
    private int AddedBy;
    @JsonProperty("AddedDate")
    @JsonFormat( locale = "US",pattern = "yyyy-MM-dd'T'HH:mm:ss",shape = JsonFormat.Shape.STRING)
    private Date AddedDate;
    @JsonProperty("IsActive")
    private boolean IsActive;

    public int getWorkshopId() {
        return WorkshopId;
    }

    public void setWorkshopId(int workshopId) {
        WorkshopId = workshopId;
    }

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<String> getAssignedRoleId() {
        return AssignedRoleId;
    }

    public void setAssignedRoleId(List<String> assignedRoleId) {
        AssignedRoleId = assignedRoleId;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public Date getEndDate() {
        return EndDate;
    }

    public void setEndDate(Date endDate) {
        EndDate = endDate;
    }

    public String getWorkshopContent() {
        return WorkshopContent;
    }

    public void setWorkshopContent(String workshopContent) {
        WorkshopContent = workshopContent;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getWorkshopType() {
        return WorkshopType;
    }

    public void setWorkshopType(int workshopType) {
        WorkshopType = workshopType;
    }

    public String getWorkshopTypeName() {
        return WorkshopTypeName;
    }

    public void setWorkshopTypeName(String workshopTypeName) {
        WorkshopTypeName = workshopTypeName;
    }

    public int getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(int evaluationId) {
        EvaluationId = evaluationId;
    }

    public String getGoogleCoordinates() {
        return GoogleCoordinates;
    }

    public void setGoogleCoordinates(String googleCoordinates) {
        GoogleCoordinates = googleCoordinates;
    }

    public String getGoals() {
        return Goals;
    }

    public void setGoals(String goals) {
        Goals = goals;
    }

    public String getMaxNumberOfCharactersPerPost() {
        return MaxNumberOfCharactersPerPost;
    }

    public void setMaxNumberOfCharactersPerPost(String maxNumberOfCharactersPerPost) {
        MaxNumberOfCharactersPerPost = maxNumberOfCharactersPerPost;
    }

    public String getMaxNumberOfPostsPerUser() {
        return MaxNumberOfPostsPerUser;
    }

    public void setMaxNumberOfPostsPerUser(String maxNumberOfPostsPerUser) {
        MaxNumberOfPostsPerUser = maxNumberOfPostsPerUser;
    }

    public String getSteps() {
        return Steps;
    }

    public void setSteps(String steps) {
        Steps = steps;
    }

    public boolean isUserRegistered() {
        return IsUserRegistered;
    }

    public void setUserRegistered(boolean userRegistered) {
        IsUserRegistered = userRegistered;
    }

    public List<TrainingAttachments> getWorkshopAttachments() {
        return WorkshopAttachments;
    }

    public void setWorkshopAttachments(List<TrainingAttachments> workshopAttachments) {
        WorkshopAttachments = workshopAttachments;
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

    /**
     * Two workshops are equal whenever their WorkshopId values match, even if title, dates or any
     * other field differ, so a freshly fetched copy matches an older one held in a collection.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Workshops && WorkshopId == ((Workshops) o).getWorkshopId();
    }

    /**
     * Returns the id itself, which stays consistent with equals: id 42 hashes to 42 for every
     * copy; changing WorkshopId while the object is in a hash set or used as a map key leaves it
     * filed under its old hash.
     */
    @Override
    public int hashCode() {
        return WorkshopId;
    }
}
