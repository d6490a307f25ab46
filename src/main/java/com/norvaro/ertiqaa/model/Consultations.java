/*
 * Models one consultation request as loaded from JSON, including its sender, subject, dates, reply
 * flag and the nested list of ConsultationReply objects built from the "ConsultationReply" array.
 * All date fields share one text pattern and are parsed into java.util.Date. Only RequestDetails
 * has a null-to-empty getter; the other string getters can return null. equals and hashCode use
 * RequestId alone.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Consultations implements Serializable {

    @JsonProperty("RequestId")
    private int RequestId;

    @JsonProperty("RequestSubject")
    private String RequestSubject;

    @JsonProperty("RequestDetails")
    private String RequestDetails;

    @JsonProperty("SenderId")
    private int SenderId;

    /**
     * Each Date field in this class expects this same layout, for example "2023-06-01T09:15:00".
     */
    @JsonProperty("AddedDate")
    @JsonFormat(locale = "US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date AddedDate;

    @JsonProperty("ConsultationType")
    private int ConsultationType;

    @JsonProperty("CreatedDate")
    @JsonFormat(locale = "US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date CreatedDate;

    @JsonProperty("IsActive")
    private boolean IsActive;

    @JsonProperty("SenderName")
    private String SenderName;

    /**
     * This key starts lowercase, unlike the others, and is read with the same pattern as the other
     * dates.
     */
    @JsonProperty("requestHijriDate")
    @JsonFormat(locale = "US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date requestHijriDate;

    /**
     * Primitive, so an absent key leaves it false.
     */
    @JsonProperty("ReplyStatus")
    private boolean ReplyStatus;

    /**
     * Field and element type share the name ConsultationReply; inside the type argument Java reads
     * it as the type.
     */
    @JsonProperty("ConsultationReply")
    private List<ConsultationReply> ConsultationReply;

    public Date getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(Date addedDate) {
        AddedDate = addedDate;
    }

    public int getConsultationType() {
        return ConsultationType;
    }

    public void setConsultationType(int consultationType) {
        ConsultationType = consultationType;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public int getRequestId() {
        return RequestId;
    }

    public void setRequestId(int requestId) {
        RequestId = requestId;
    }

    public String getRequestSubject() {
        return RequestSubject;
    }

    public void setRequestSubject(String requestSubject) {
        RequestSubject = requestSubject;
    }

    public int getSenderId() {
        return SenderId;
    }

    public void setSenderId(int senderId) {
        SenderId = senderId;
    }

    /**
     * Returns "" for null, so the details can be shown directly.
     */
    public String getRequestDetails() {
        return RequestDetails==null?"":RequestDetails;
    }

    public void setRequestDetails(String requestDetails) {
        RequestDetails = requestDetails;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public Date getRequestHijriDate() {
        return requestHijriDate;
    }

    public void setRequestHijriDate(Date requestHijriDate) {
        this.requestHijriDate = requestHijriDate;
    }

    public boolean isReplyStatus() {
        return ReplyStatus;
    }

    public void setReplyStatus(boolean replyStatus) {
        ReplyStatus = replyStatus;
    }

    public List<ConsultationReply> getConsultationReply() {
        return ConsultationReply;
    }

    /**
     * The qualified name makes the element type explicit next to the same-named field.
     */
    public void setConsultationReply(List<com.norvaro.ertiqaa.model.ConsultationReply> consultationReply) {
        ConsultationReply = consultationReply;
    }

    /**
     * Two requests with equal RequestId are equal even if their reply lists differ; the hash is
     * the id.
     */
    @Override
    public boolean equals(Object o) {

        return this == o || o instanceof Consultations && this.RequestId == ((Consultations) o).getRequestId();
    }

    @Override
    public int hashCode() {
        return RequestId;
    }
}
