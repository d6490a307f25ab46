/*
 * Holds the user's profile and list of centers, bound by Jackson with unknown keys ignored.
 * Several getters return a fixed Arabic placeholder string whenever the stored value is null or
 * empty, so display code never receives a blank for those fields. The raw value stays in the
 * field, which means a getter and its setter are not symmetric. Equality and hashing use only
 * UserId.
 */
package com.norvaro.ertiqaa.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)

public class User implements Serializable {

    /**
     * The JSON key "UserValidation" feeds a field named IsUserValid, which is exposed through
     * isUserValid and setUserValid. It is false when the key is absent.
     */
    @JsonProperty("UserValidation")
    private boolean IsUserValid;
    @JsonProperty("UserId")
    private int UserId;
    /**
     * The birth date is kept as the raw string, not parsed into a Date as in the other models, so
     * its format is never checked.
     */
    @JsonProperty("BirthDate")
    private String BirthDate;
    @JsonProperty("CitySuburb")
    private String CitySuburb;
    @JsonProperty("Email")
    private String Email;
    @JsonProperty("Experience")
    private String Experience;
    @JsonProperty("FullName")
    private String FullName;
    @JsonProperty("Gender")
    private String Gender;
    @JsonProperty("InternationalNumber")
    private String InternationalNumber;
    @JsonProperty("JobTitle")
    private String JobTitle;
    @JsonProperty("MaritalStatus")
    private String MaritalStatus;
    @JsonProperty("Phone")
    private String Phone;
    @JsonProperty("RoleName")
    private String RoleName;
    @JsonProperty("WorkType")
    private String WorkType;
    @JsonProperty("Centers")
    private List<Center> Centers;


    public boolean isUserValid() {
        return IsUserValid;
    }

    public void setUserValid(boolean userValid) {
        IsUserValid = userValid;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one yields the placeholder. A
     * whitespace-only value such as " " is not empty and is returned unchanged. Callers cannot
     * test for a missing value through this getter, since it never returns empty.
     */
    public String getBirthDate() {
        return TextUtils.isEmpty(BirthDate)?"غير محدد":BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    /**
     * Unlike the placeholder getters, this getter returns the stored value as is, which may be
     * null. The same applies to Experience, RoleName and WorkType.
     */
    public String getCitySuburb() {
        return CitySuburb;
    }

    public void setCitySuburb(String citySuburb) {
        CitySuburb = citySuburb;
    }

    public String getEmail() {
        return TextUtils.isEmpty(Email)?"غير محدد":Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getExperience() {
        return Experience;
    }

    public void setExperience(String experience) {
        Experience = experience;
    }

    public String getFullName() {
        return TextUtils.isEmpty(FullName)?"غير محدد":FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getGender() {
        return TextUtils.isEmpty(Gender)?"غير محدد":Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getInternationalNumber() {
        return TextUtils.isEmpty(InternationalNumber)?"غير محدد":InternationalNumber;
    }

    public void setInternationalNumber(String internationalNumber) {
        InternationalNumber = internationalNumber;
    }

    public String getJobTitle() {
        return TextUtils.isEmpty(JobTitle)?"غير محدد":JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getMaritalStatus() {
        return TextUtils.isEmpty(MaritalStatus)?"غير محدد":MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public String getPhone() {
        return TextUtils.isEmpty(Phone)?"غير محدد":Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getWorkType() {
        return WorkType;
    }

    public void setWorkType(String workType) {
        WorkType = workType;
    }

    /**
     * Null, not empty, when the JSON had no "Centers" key.
     */
    public List<Center> getCenters() {
        return Centers;
    }

    public void setCenters(List<Center> centers) {
        Centers = centers;
    }


    /**
     * Two users are equal when their UserId matches, whatever their other fields hold. hashCode
     * returns the id itself, so the two methods stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;
        User user = (User) o;
        return UserId == user.getUserId();
    }

    @Override
    public int hashCode() {
        return UserId;
    }
}
