/*
 * Carries one workshop evaluation answer: the workshop, evaluation, voter, question and chosen
 * option ids. Unlike the activity and course results, it has getters for every field as well as
 * setters.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EvalutionWorkshopResult implements Serializable {

    /**
     * These accessors come before the field declaration; member order has no effect in Java.
     */
    public int getWorkshopId() {
        return WorkshopId;
    }

    public void setWorkshopId(int workshopId) {
        WorkshopId = workshopId;
    }

    @JsonProperty("WorkshopId")
    private int WorkshopId;

    @JsonProperty("EvalutionId")
    private int EvalutionId;

    @JsonProperty("VoterId")
    private int VoterId;

    @JsonProperty("QuestionId")
    private int QuestionId;

    /**
     * Primitive ints, so unset ids read and serialize as 0.
     */
    @JsonProperty("ChoiceId")
    private int ChoiceId;


    public int getEvalutionId() {
        return EvalutionId;
    }

    public int getVoterId() {
        return VoterId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public int getChoiceId() {
        return ChoiceId;
    }

    public void setEvalutionId(int evalutionId) {
        EvalutionId = evalutionId;
    }

    public void setVoterId(int voterId) {
        VoterId = voterId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public void setChoiceId(int choiceId) {
        ChoiceId = choiceId;
    }
}
