/*
 * Maps a center's id, name and education-management name from JSON, with identity by CenterId
 * alone in equals and hashCode.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Center implements Serializable {

    @JsonProperty("CenterId")
    private int CenterId;

    @JsonProperty("CenterName")
    private String CenterName;

    /**
     * The JSON key keeps its own spelling, so the annotation must match the payload exactly for
     * the value to load.
     */
    @JsonProperty("EducationManagmentName")
    private String EducationManagmentName;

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

    public String getEducationManagmentName() {
        return EducationManagmentName;
    }

    public void setEducationManagmentName(String educationManagmentName) {
        EducationManagmentName = educationManagmentName;
    }

    /**
     * Centers with the same id compare equal and hash to that id, so id 12 gives hash 12.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Center && this.CenterId == ((Center) o).getCenterId();
    }

    @Override
    public int hashCode() {
        return CenterId;
    }
}
