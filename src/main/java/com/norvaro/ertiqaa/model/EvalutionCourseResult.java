/*
 * Same shape as the activity result but keyed by CourseId. Setters fill the five ids, and the
 * field annotations let Jackson serialize the private fields under exactly these key names even
 * without getters.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EvalutionCourseResult implements Serializable {

    @JsonProperty("CourseId")
    private int CourseId;

    @JsonProperty("EvalutionId")
    private int EvalutionId;

    @JsonProperty("VoterId")
    private int VoterId;

    @JsonProperty("QuestionId")
    private int QuestionId;

    /**
     * Primitive ints default to 0, so any id the caller never sets is sent as 0.
     */
    @JsonProperty("ChoiceId")
    private int ChoiceId;

    public void setCourseId(int courseId) {
        CourseId = courseId;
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
