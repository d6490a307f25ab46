/*
 * Holds one activity record. Its category, type, unit and evaluation each arrive as an id plus a
 * display name. It also carries free-text details, a start and end window, flags about the current
 * user's registration, audit fields and a list of attachment records. Every value is bound to a
 * capitalised JSON key, and unknown keys are dropped. Identity for equals and hashCode is
 * ActivityId alone.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SchoolsActivities implements Serializable {

    /**
     * ActivityId is the sole identity key. If the key is missing it stays 0, so two records that
     * both lack it compare equal.
     */
    @JsonProperty("ActivityId")
    private int ActivityId;
    @JsonProperty("ActivityCategoryName")
    private String ActivityCategoryName;
    /**
     * The category id and name arrive as separate keys and are never checked against each other.
     * The same holds for the type, unit and evaluation pairs below.
     */
    @JsonProperty("ActivityCategoryId")
    private int ActivityCategoryId;

    @JsonProperty("ActivityType")
    private int ActivityType;
    @JsonProperty("ActivityTypeName")
    private String ActivityTypeName;

    @JsonProperty("UnitId")
    private int UnitId;
    @JsonProperty("UnitName")
    private String UnitName;

    @JsonProperty("ActivityTitle")
    private String ActivityTitle;

    @JsonProperty("ActivityDescription")
    private String ActivityDescription;

    /**
     * StartDate and EndDate are parsed from strings in this pattern with the US locale. Nothing
     * here checks that the end comes after the start. The pattern carries no offset, so the
     * mapper's time zone applies.
     */
    @JsonProperty("StartDate")
    @JsonFormat(locale = "US", pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    private Date StartDate;
    @JsonProperty("EndDate")
    @JsonFormat(locale = "US", pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    private Date EndDate;

    @JsonProperty("Objectives")
    private String Objectives;
    @JsonProperty("ActivityLocation")
    private String ActivityLocation;
    /**
     * ActivityGoogleMap is kept as the raw string from the JSON; this class never parses it.
     */
    @JsonProperty("ActivityGoogleMap")
    private String ActivityGoogleMap;
    /**
     * TargetUsers is a single string, not a list, so any structure inside it is left to the
     * caller.
     */
    @JsonProperty("TargetUsers")
    private String TargetUsers;
    /**
     * This binds only to the exact key "EvalutionId". Any other spelling counts as unknown and is
     * dropped, which leaves the id at 0 and the name null.
     */
    @JsonProperty("EvalutionId")
    private int EvalutionId;
    @JsonProperty("EvalutionName")
    private String EvalutionName;

    /**
     * Both registration flags are primitives, so a missing key reads as false. A missing
     * IsUserRegistered therefore looks the same as an explicit false.
     */
    @JsonProperty("IsUserRegistered")
    private boolean IsUserRegistered;
    @JsonProperty("IsRegistrationAccepted")
    private boolean IsRegistrationAccepted;

    @JsonProperty("AddedBy")
    private int AddedBy;
    /**
     * AddedDate uses the same string pattern as the start and end dates.
     */
    @JsonProperty("AddedDate")
    @JsonFormat(locale = "US", pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    private Date AddedDate;
    @JsonProperty("IsActive")
    private boolean IsActive;

    /**
     * Entries reuse the TrainingAttachments shape. An absent key leaves this list null rather than
     * empty.
     */
    @JsonProperty("ActivityAttachments")
    private List<TrainingAttachments> activityAttachments;

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int activityId) {
        ActivityId = activityId;
    }

    public String getActivityCategoryName() {
        return ActivityCategoryName;
    }

    public void setActivityCategoryName(String activityCategoryName) {
        ActivityCategoryName = activityCategoryName;
    }

    public int getActivityCategoryId() {
        return ActivityCategoryId;
    }

    public void setActivityCategoryId(int activityCategoryId) {
        ActivityCategoryId = activityCategoryId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getActivityTypeName() {
        return ActivityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        ActivityTypeName = activityTypeName;
    }

    public int getUnitId() {
        return UnitId;
    }

    public void setUnitId(int unitId) {
        UnitId = unitId;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        ActivityTitle = activityTitle;
    }

    public String getActivityDescription() {
        return ActivityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        ActivityDescription = activityDescription;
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

    public String getObjectives() {
        return Objectives;
    }

    public void setObjectives(String objectives) {
        Objectives = objectives;
    }

    public String getActivityLocation() {
        return ActivityLocation;
    }

    public void setActivityLocation(String activityLocation) {
        ActivityLocation = activityLocation;
    }

    public String getActivityGoogleMap() {
        return ActivityGoogleMap;
    }

    public void setActivityGoogleMap(String activityGoogleMap) {
        ActivityGoogleMap = activityGoogleMap;
    }

    public String getTargetUsers() {
        return TargetUsers;
    }

    public void setTargetUsers(String targetUsers) {
        TargetUsers = targetUsers;
    }

    public int getEvalutionId() {
        return EvalutionId;
    }

    public void setEvalutionId(int evalutionId) {
        EvalutionId = evalutionId;
    }

    public String getEvalutionName() {
        return EvalutionName;
    }

    public void setEvalutionName(String evalutionName) {
        EvalutionName = evalutionName;
    }

    /**
     * The getter and setter for this flag use different name forms: getIsUserRegistered and
     * setUserRegistered.
     */
    public boolean getIsUserRegistered() {
        return IsUserRegistered;
    }

    public void setUserRegistered(boolean userRegistered) {
        IsUserRegistered = userRegistered;
    }

    public boolean getIsRegistrationAccepted() {
        return IsRegistrationAccepted;
    }

    public void setIsRegistrationAccepted(boolean isRegistrationAccepted) {
        IsRegistrationAccepted = isRegistrationAccepted;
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
     * Returns the stored list itself, so any change the caller makes to it alters this activity.
     */
    public List<TrainingAttachments> getActivityAttachments() {
        return activityAttachments;
    }

    public void setActivityAttachments(List<TrainingAttachments> activityAttachments) {
        this.activityAttachments = activityAttachments;
    }

    /**
     * Two activities with ActivityId 12 compare equal whatever their titles or dates. Null and
     * other types never compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof SchoolsActivities &&
                this.ActivityId == ((SchoolsActivities) obj).getActivityId();
    }

    /**
     * Returns ActivityId to match equals. Changing the id while the object is a HashMap key or
     * HashSet member leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return this.ActivityId;
    }
}
