/*
 * Holds one poll from JSON: the question, its choices under "PollChoices" and the per-choice
 * results under "Result", both as lists of PollChoices. Unknown keys are ignored, and equality
 * uses only PollId.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Poll implements Serializable {


    @JsonProperty("PollId")
    private int PollId;

    @JsonProperty("PollQuestion")
    private String PollQuestion;

    /**
     * choices and choices_Result are separate lists filled from different keys, and nothing here
     * links a result entry to its choice. Either list is null when its key is missing from the
     * JSON.
     */
    @JsonProperty("PollChoices")
    private List<PollChoices> choices;

    @JsonProperty("Result")
    private List<PollChoices> choices_Result;


    public Poll() {
    }

    public int getPollId() {
        return PollId;
    }

    public void setPollId(int pollId) {
        PollId = pollId;
    }

    public String getPollQuestion() {
        return PollQuestion;
    }

    public void setPollQuestion(String pollQuestion) {
        PollQuestion = pollQuestion;
    }

    public List<PollChoices> getChoices() {
        return choices;
    }

    public void setChoices(List<PollChoices> choices) {
        this.choices = choices;
    }

    public List<PollChoices> getChoices_Result() {
        return choices_Result;
    }

    public void setChoices_Result(List<PollChoices> choices_Result) {
        this.choices_Result = choices_Result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ( !(obj instanceof Poll)) {
            return false;
        } else {
            Poll other = (Poll) obj;
            return PollId == other.getPollId();

        }
    }

    @Override
    public int hashCode() {
        // The id is the hash, consistent with equals.
        return PollId;
    }
}
