/*
 * Holds one reply to a consultation: who replied, the reply text and when. Both string getters
 * turn a null field into an empty string, while the setters store whatever they get.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultationReply implements Serializable {

    @JsonProperty("FullName")
    private String FullName;

    public String getFullName() {
        // Null becomes "", so display or concatenation code needs no null check.
        return FullName==null?"":FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    @JsonProperty("ConsultantReply")
    private String ConsultantReply;

    public String getConsultantReply() {
        return ConsultantReply==null?"":ConsultantReply;
    }

    public void setConsultantReply(String consultantReply) {
        ConsultantReply = consultantReply;
    }

    /**
     * Expects text like "2022-01-09T08:00:00"; a missing key leaves this null, and its getter has
     * no fallback.
     */
    @JsonProperty("ActionDate")
    @JsonFormat(locale = "US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date ActionDate;

    public Date getActionDate() {
        return ActionDate;
    }

    public void setActionDate(Date actionDate) {
        ActionDate = actionDate;
    }
}
