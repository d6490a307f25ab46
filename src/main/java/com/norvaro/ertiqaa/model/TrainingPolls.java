/*
 * Holds one evaluation together with its questions, bound by Jackson from JSON keys named in the
 * annotations, with unknown keys ignored. A missing key leaves an int at 0 and an object field at
 * null. Equality and hashing use only EvaluationId, so two polls with the same id are treated as
 * the same poll whatever their question lists hold.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainingPolls implements Serializable {

    @JsonProperty("EvaluationId")
    private int EvaluationId;
    @JsonProperty("EvaluationName")
    private String EvaluationName;
    @JsonProperty("AddedBy")
    private int AddedBy;
    /**
     * Parsed with the same zone-less yyyy-MM-dd'T'HH:mm:ss pattern as the other models, so every
     * date is read in the mapper's default zone.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss", locale = "US")
    @JsonProperty("AddedDate")
    private Date AddedDate;

    /**
     * The key is spelled "EvalutionQuestions" to match the payload. The list is null, not empty,
     * when the key is missing.
     */
    @JsonProperty("EvalutionQuestions")
    private List<EvalutionQuestions> evalutionQuestionses;

    public int getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(int evaluationId) {
        EvaluationId = evaluationId;
    }

    public String getEvaluationName() {
        return EvaluationName;
    }

    public void setEvaluationName(String evaluationName) {
        EvaluationName = evaluationName;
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

    public List<EvalutionQuestions> getEvalutionQuestionses() {
        return evalutionQuestionses;
    }

    public void setEvalutionQuestionses(List<EvalutionQuestions> evalutionQuestionses) {
        this.evalutionQuestionses = evalutionQuestionses;
    }

    /**
     * Compares EvaluationId only. hashCode returns that same id, so an id of 12 gives hash 12.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrainingPolls)) return false;
        TrainingPolls that = (TrainingPolls) o;
        return EvaluationId == that.getEvaluationId();
    }

    @Override
    public int hashCode() {
        return EvaluationId;
    }
}
