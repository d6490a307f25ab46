/*
 * Jackson maps one hit of the receiver search, ignoring unknown keys. Equality and hashing rest on
 * UserId only.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user found by the receiver search of the messages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SerchUser implements Serializable {

    @JsonProperty("UserId")
    private int UserId;

    @JsonProperty("FullName")
    private String FullName;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SerchUser)) return false;
        // Two hits with the same UserId count as one user even when FullName differs, so a set or
        // a contains check does not add the same user twice.
        return UserId == ((SerchUser) o).UserId;
    }

    @Override
    public int hashCode() {
        // Returning UserId keeps hashCode consistent with equals.
        return UserId;
    }
}
