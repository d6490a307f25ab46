/*
 * Holds one partner organisation. It carries a contact person with job title, company identity and
 * registration number, and phone, mobile, email, address, logo and website strings. It also has
 * branch and employee counts and audit fields, including the adder's display name. Every value is
 * bound to its capitalised JSON key, with unknown keys skipped. Identity for equals and hashCode
 * is PartnerId alone.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuccessPartners implements Serializable {

    /**
     * PartnerId defaults to 0 when absent, so two partners that both lack it compare equal.
     */
    @JsonProperty("PartnerId")
    private int PartnerId;
    @JsonProperty("ResponsibleName")
    private String ResponsibleName;
    @JsonProperty("JobTitle")
    private String JobTitle;
    @JsonProperty("CompanyName")
    private String CompanyName;
    /**
     * Phone, mobile and registration numbers are strings, so leading zeros and symbols are kept as
     * sent. No format check happens here.
     */
    @JsonProperty("TelephoneNumber")
    private String TelephoneNumber;
    @JsonProperty("MobileNumber")
    private String MobileNumber;
    @JsonProperty("Email")
    private String Email;
    @JsonProperty("CompanyRegistrationNumber")
    private String CompanyRegistrationNumber;
    @JsonProperty("CompanyBusiness")
    private String CompanyBusiness;
    @JsonProperty("Address")
    private String Address;
    /**
     * CompanyLogo is stored as whatever string the JSON holds; nothing here loads or checks it.
     */
    @JsonProperty("CompanyLogo")
    private String CompanyLogo;
    /**
     * Both counts are primitive ints. A missing key reads as 0, which cannot be told apart from a
     * real zero.
     */
    @JsonProperty("NumberOfBranches")
    private int NumberOfBranches;
    @JsonProperty("NumberOfEmployees")
    private int NumberOfEmployees;
    @JsonProperty("Website")
    private String Website;
    @JsonProperty("AddedBy")
    private int AddedBy;
    /**
     * AddedDate here is a plain String with no date pattern, so the server text reaches callers
     * unchanged and they must parse it themselves.
     */
    @JsonProperty("AddedDate")
    private String AddedDate;
    /**
     * A missing IsActive reads as false, the same as an inactive partner.
     */
    @JsonProperty("IsActive")
    private boolean IsActive;
    /**
     * The blank line after the annotation does not detach it; it still binds AddByName to the
     * "AddByName" key.
     */
    @JsonProperty("AddByName")

    private String AddByName;

    public int getPartnerId() {
        return PartnerId;
    }

    public void setPartnerId(int partnerId) {
        PartnerId = partnerId;
    }

    public String getResponsibleName() {
        return ResponsibleName;
    }

    public void setResponsibleName(String responsibleName) {
        ResponsibleName = responsibleName;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getTelephoneNumber() {
        return TelephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        TelephoneNumber = telephoneNumber;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCompanyRegistrationNumber() {
        return CompanyRegistrationNumber;
    }

    public void setCompanyRegistrationNumber(String companyRegistrationNumber) {
        CompanyRegistrationNumber = companyRegistrationNumber;
    }

    public String getCompanyBusiness() {
        return CompanyBusiness;
    }

    public void setCompanyBusiness(String companyBusiness) {
        CompanyBusiness = companyBusiness;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getNumberOfBranches() {
        return NumberOfBranches;
    }

    public void setNumberOfBranches(int numberOfBranches) {
        NumberOfBranches = numberOfBranches;
    }

    public int getNumberOfEmployees() {
        return NumberOfEmployees;
    }

    public void setNumberOfEmployees(int numberOfEmployees) {
        NumberOfEmployees = numberOfEmployees;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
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

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        CompanyLogo = companyLogo;
    }

    /**
     * Two partners with PartnerId 3 compare equal even if their company names differ. Null and
     * other types never compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof SuccessPartners &&
                this.PartnerId == ((SuccessPartners) obj).getPartnerId();
    }

    /**
     * Returns PartnerId to stay consistent with equals. Changing PartnerId while the object is in
     * a hash-based collection leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        return this.PartnerId;
    }
}
