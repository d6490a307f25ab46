/*
 * Holds one poll choice from JSON; Poll uses this type both for its options and for its results.
 * Unknown keys are ignored, and equality uses only ChoiceId.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PollChoices implements Serializable {

    @JsonProperty("ChoiceId")
    private int ChoiceId;

    /**
     * The JSON key "Title" feeds the field named ChoiceText and its getter.
     */
    @JsonProperty("Title")
    private String ChoiceText;

    /**
     * Percentage is a double and Total an int, both taken as sent. Nothing here computes one from
     * the other or checks that the percentages add up.
     */
    @JsonProperty("Percentage")
    private double Percentage;

    @JsonProperty("Total")
    private int Total;

    public PollChoices() {
    }

    public int getChoiceId() {
        return ChoiceId;
    }

    public void setChoiceId(int choiceId) {
        ChoiceId = choiceId;
    }

    public String getChoiceText() {
        return ChoiceText;
    }

    public void setChoiceText(String choiceText) {
        ChoiceText = choiceText;
    }

    public double getPercentage() {
        return Percentage;
    }

    public void setPercentage(double percentage) {
        Percentage = percentage;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ( !(obj instanceof PollChoices)) {
            return false;
        } else {
            PollChoices other = (PollChoices) obj;
            return ChoiceId == other.getChoiceId();

        }
    }

    @Override
    public int hashCode() {
        // The id is the hash, consistent with equals.
        return ChoiceId;
    }
}
