/*
 * Holds one training course bound by Jackson from a JSON object whose keys are fixed by the
 * @JsonProperty names, so renaming a Java field leaves the wire format unchanged. Date keys are
 * parsed from strings, and nested arrays become lists of attachments, target role names and
 * recording links. A key missing from the JSON leaves its int fields at 0, its boolean at false
 * and its object fields at null. equals and hashCode use only CourseId, so two instances with the
 * same id count as one course in sets and maps, even when their other fields differ.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * ignoreUnknown = true makes Jackson skip JSON keys that have no matching property instead of
 * failing, so extra fields sent by the server do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class TrainingCourses implements Serializable {
    @JsonProperty("CourseId")
    private int CourseId;
    @JsonProperty("CenterId")
    private int CenterId;
    @JsonProperty("CourseName")
    private String CourseName;
    @JsonProperty("EducationalManagementId")
    private int EducationalManagementId;
    @JsonProperty("TargetedRoles")
    private String TargetedRoles;
    /**
     * The pattern has no zone or fractional-second part, and no timezone attribute is set, so
     * Jackson reads the time in the mapper's default zone (UTC unless configured). For example,
     * "2021-03-05T14:30:00" becomes 14:30 in that zone, not in the device's local zone.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss", locale = "US")
    @JsonProperty("StartDate")
    private Date StartDate;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss", locale = "US")
    @JsonProperty("EndDate")
    private Date EndDate;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss", locale = "US")
    @JsonProperty("StartRegistrationDate")
    private Date StartRegistrationDate;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss", locale = "US")
    @JsonProperty("EndRegistrationDate")
    private Date EndRegistrationDate;
    @JsonProperty("CourseDescription")
    private String CourseDescription;
    @JsonProperty("CourseLocation")
    private String CourseLocation;
    /**
     * CourseType is a numeric code and CourseTypeName is its text. Both arrive separately from the
     * server, and nothing in this class keeps them consistent.
     */
    @JsonProperty("CourseType")
    private int CourseType;
    @JsonProperty("CourseTypeName")
    private String CourseTypeName;
    /**
     * The key must match the server's spelling "EvalutionId" exactly, because Jackson matches keys
     * case-sensitively by default.
     */
    @JsonProperty("EvalutionId")
    private int EvalutionId;
    @JsonProperty("TrainerId")
    private int TrainerId;
    @JsonProperty("CourseGoals")
    private String CourseGoals;
    @JsonProperty("GoogleCoordinates")
    private String GoogleCoordinates;
    /**
     * Unlike its neighbours, this key starts with a lower-case letter. Writing it as
     * "RegistrationStatus" would stop it binding, and the field would silently stay 0.
     */
    @JsonProperty("registrationStatus")
    private int registrationStatus;
    /**
     * The boolean field is reached through isActive and setActive rather than get/set names.
     */
    @JsonProperty("IsActive")
    private boolean IsActive;
    @JsonProperty("AddedBy")
    private int AddedBy;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss", locale = "US")
    @JsonProperty("AddedDate")
    private Date AddedDate;
    @JsonProperty("TrainerName")
    private String TrainerName;

    /**
     * This list is null, not empty, when the key is absent or null, so callers must check it
     * before iterating. The same holds for the two string lists below.
     */
    @JsonProperty("TrainingAttachments")
    private List<TrainingAttachments> trainingAttachmentses;

    @JsonProperty("TargetRoleNames")
    private List<String> TargetRoleNames;
    @JsonProperty("WizIQRecordingLinks")
    private List<String> WizIQRecordingLinks;

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public int getEducationalManagementId() {
        return EducationalManagementId;
    }

    public void setEducationalManagementId(int educationalManagementId) {
        EducationalManagementId = educationalManagementId;
    }

    public String getTargetedRoles() {
        return TargetedRoles;
    }

    public void setTargetedRoles(String targetedRoles) {
        TargetedRoles = targetedRoles;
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

    public Date getStartRegistrationDate() {
        return StartRegistrationDate;
    }

    public void setStartRegistrationDate(Date startRegistrationDate) {
        StartRegistrationDate = startRegistrationDate;
    }

    public Date getEndRegistrationDate() {
        return EndRegistrationDate;
    }

    public void setEndRegistrationDate(Date endRegistrationDate) {
        EndRegistrationDate = endRegistrationDate;
    }

    public String getCourseDescription() {
        return CourseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        CourseDescription = courseDescription;
    }

    public String getCourseLocation() {
        return CourseLocation;
    }

    public void setCourseLocation(String courseLocation) {
        CourseLocation = courseLocation;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public String getCourseTypeName() {
        return CourseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        CourseTypeName = courseTypeName;
    }

    public int getEvalutionId() {
        return EvalutionId;
    }

    public void setEvalutionId(int evalutionId) {
        EvalutionId = evalutionId;
    }

    public String getGoogleCoordinates() {
        return GoogleCoordinates;
    }

    public void setGoogleCoordinates(String googleCoordinates) {
        GoogleCoordinates = googleCoordinates;
    }

    public int getTrainerId() {
        return TrainerId;
    }

    public void setTrainerId(int trainerId) {
        TrainerId = trainerId;
    }

    public String getCourseGoals() {
        return CourseGoals;
    }

    public void setCourseGoals(String courseGoals) {
        CourseGoals = courseGoals;
    }

    public int getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(int registrationStatus) {
        this.registrationStatus = registrationStatus;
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

    /**
     * Returns false when the JSON had no "IsActive" key, because that is the primitive default.
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getTrainerName() {
        return TrainerName;
    }

    public void setTrainerName(String trainerName) {
        TrainerName = trainerName;
    }

    public List<TrainingAttachments> getTrainingAttachmentses() {
        return trainingAttachmentses;
    }

    public void setTrainingAttachmentses(List<TrainingAttachments> trainingAttachmentses) {
        this.trainingAttachmentses = trainingAttachmentses;
    }

    public List<String> getTargetRoleNames() {
        return TargetRoleNames;
    }

    public void setTargetRoleNames(List<String> targetRoleNames) {
        TargetRoleNames = targetRoleNames;
    }

    public List<String> getWizIQRecordingLinks() {
        return WizIQRecordingLinks;
    }

    public void setWizIQRecordingLinks(List<String> wizIQRecordingLinks) {
        WizIQRecordingLinks = wizIQRecordingLinks;
    }

    /**
     * Identity rests on CourseId alone. The instanceof check lets subclasses compare equal to a
     * base instance with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrainingCourses)) return false;
        TrainingCourses that = (TrainingCourses) o;
        return CourseId == that.getCourseId();
    }

    /**
     * Returning the id itself keeps hashCode consistent with equals. For example, two courses with
     * id 7 are equal and both hash to 7, while a course missing its id hashes to 0.
     */
    @Override
    public int hashCode() {
        return CourseId;
    }
}
