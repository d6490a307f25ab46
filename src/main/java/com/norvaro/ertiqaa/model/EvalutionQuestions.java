/*
 * Represents one evaluation question with its option list from JSON, plus a client-side selection
 * slot. The app can record a chosen option through setQuestionOptionsSelect without that value
 * being read from or written to JSON. equals and hashCode use QuestionId alone.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EvalutionQuestions implements Serializable {

    @JsonProperty("QuestionId")
    private int QuestionId;

    @JsonProperty("EvalutionId")
    private int EvalutionId;

    @JsonProperty("QuestionText")
    private String QuestionText;

    @JsonProperty("AddedBy")
    private int AddedBy;

    @JsonProperty("AddedDate")
    @JsonFormat(locale = "US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date AddedDate;

    @JsonProperty("IsActive")
    private boolean IsActive;

    /**
     * Field and type share the name QuestionOptions, so the accessors spell out the qualified
     * type.
     */
    @JsonProperty("QuestionOptions")
    private List<QuestionOptions> QuestionOptions;

    @JsonIgnore
    private int QuestionOptionsSelect=-1;

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public int getEvalutionId() {
        return EvalutionId;
    }

    public void setEvalutionId(int evalutionId) {
        EvalutionId = evalutionId;
    }

    public String getQuestionText() {
        return QuestionText;
    }

    public void setQuestionText(String questionText) {
        QuestionText = questionText;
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

    public List<com.norvaro.ertiqaa.model.QuestionOptions> getQuestionOptions() {
        return QuestionOptions;
    }

    public void setQuestionOptions(List<com.norvaro.ertiqaa.model.QuestionOptions> questionOptions) {
        QuestionOptions = questionOptions;
    }

    public int getQuestionOptionsSelect() {
        return QuestionOptionsSelect;
    }

    public void setQuestionOptionsSelect(int questionOptionsSelect) {
        QuestionOptionsSelect = questionOptionsSelect;
    }

    /**
     * Question copies with the same id are equal even if one has a selection set and the other
     * does not.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof EvalutionQuestions && this.QuestionId == ((EvalutionQuestions) o).getQuestionId();

    }

    @Override
    public int hashCode() {
        return QuestionId;
    }
}
