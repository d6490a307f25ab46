/*
 * Holds one answer choice of a question: its id, the id of the owning question, its text, who
 * added it and when, and an active flag. Equality and hashing both rest on ChoiceId alone.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionOptions implements Serializable {

    @JsonProperty("ChoiceId")
    private int ChoiceId;

    @JsonProperty("QuestionId")
    private int QuestionId;

    @JsonProperty("ChoiceText")
    private String ChoiceText;

    @JsonProperty("AddedBy")
    private int AddedBy;

    /**
     * The date is read and written as a string in this pattern with the US locale. The pattern has
     * no offset, so the time zone comes from the mapper's settings.
     */
    @JsonProperty("AddedDate")
    @JsonFormat(locale = "US", pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    private Date AddedDate;

    @JsonProperty("IsActive")
    private boolean IsActive;

    public int getChoiceId() {
        return ChoiceId;
    }

    public void setChoiceId(int choiceId) {
        ChoiceId = choiceId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public String getChoiceText() {
        return ChoiceText;
    }

    public void setChoiceText(String choiceText) {
        ChoiceText = choiceText;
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
     * Two options with ChoiceId 7 compare equal even if their texts are "A" and "B". Null and
     * other types never compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof QuestionOptions &&
                this.ChoiceId == ((QuestionOptions) obj).getChoiceId();
    }

    /**
     * Returns ChoiceId to stay in step with equals. Changing ChoiceId while the object is held in
     * a HashSet leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return this.ChoiceId;
    }
}
