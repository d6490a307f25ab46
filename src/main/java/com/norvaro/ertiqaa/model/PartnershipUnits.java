/*
 * Holds one center record as read from JSON. Jackson binds each capitalized key to its field and
 * drops unknown keys, and the type is Serializable. The record carries both an id and a display
 * name for its type, its manager and its education management. Equality and hashCode rest only on
 * CenterId.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnershipUnits implements Serializable {

    @JsonProperty("CenterId")
    private int CenterId;

    @JsonProperty("CenterName")
    private String CenterName;

    @JsonProperty("CenterDescription")
    private String CenterDescription;

    /**
     * Each id and name pair, such as CenterTypeId and CenterTypeName, is set independently from
     * JSON; nothing here keeps the two in step.
     */
    @JsonProperty("CenterTypeId")
    private int CenterTypeId;

    @JsonProperty("CenterTypeName")
    private String CenterTypeName;

    @JsonProperty("ManagerId")
    private int ManagerId;

    @JsonProperty("ManagerName")
    private String ManagerName;

    /**
     * The id key is EducationManagementId and the name key is EducationManagmentName. Jackson
     * binds only exact matches, so each spelling must stay as the JSON sends it.
     */
    @JsonProperty("EducationManagementId")
    private int EducationManagementId;

    @JsonProperty("EducationManagmentName")
    private String EducationManagmentName;

    /**
     * Kept as a string, so leading zeros or non-digit characters pass through unchanged.
     */
    @JsonProperty("MinistrialNumber")
    private String MinistrialNumber;

    /**
     * Stored exactly as received; this class does not parse or validate the location text.
     */
    @JsonProperty("GoogleLocation")
    private String GoogleLocation;

    public PartnershipUnits() {
    }

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }

    public String getCenterName() {
        return CenterName;
    }

    public void setCenterName(String centerName) {
        CenterName = centerName;
    }

    public String getCenterDescription() {
        return CenterDescription;
    }

    public void setCenterDescription(String centerDescription) {
        CenterDescription = centerDescription;
    }

    public int getCenterTypeId() {
        return CenterTypeId;
    }

    public void setCenterTypeId(int centerTypeId) {
        CenterTypeId = centerTypeId;
    }

    public String getCenterTypeName() {
        return CenterTypeName;
    }

    public void setCenterTypeName(String centerTypeName) {
        CenterTypeName = centerTypeName;
    }

    public int getManagerId() {
        return ManagerId;
    }

    public void setManagerId(int managerId) {
        ManagerId = managerId;
    }

    public String getManagerName() {
        return ManagerName;
    }

    public void setManagerName(String managerName) {
        ManagerName = managerName;
    }

    public int getEducationManagementId() {
        return EducationManagementId;
    }

    public void setEducationManagementId(int educationManagementId) {
        EducationManagementId = educationManagementId;
    }

    public String getEducationManagmentName() {
        return EducationManagmentName;
    }

    public void setEducationManagmentName(String educationManagmentName) {
        EducationManagmentName = educationManagmentName;
    }

    public String getMinistrialNumber() {
        return MinistrialNumber;
    }

    public void setMinistrialNumber(String ministrialNumber) {
        MinistrialNumber = ministrialNumber;
    }

    public String getGoogleLocation() {
        return GoogleLocation;
    }

    public void setGoogleLocation(String googleLocation) {
        GoogleLocation = googleLocation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Only CenterId decides equality, and the instanceof test also returns false for null.
        if ( !(obj instanceof PartnershipUnits)) {
            return false;
        } else {
            PartnershipUnits other = (PartnershipUnits) obj;
            return CenterId == other.getCenterId();

        }
    }

    @Override
    public int hashCode() {
        // The id is the hash, so CenterId 3 hashes to 3. Records that lacked CenterId all keep 0
        // and compare equal.
        return CenterId;
    }
}
