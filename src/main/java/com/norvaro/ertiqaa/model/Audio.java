/*
 * Carries one audio entry's id, title, path and added date from JSON. equals and hashCode key only
 * on AudioId, so copies with the same id are interchangeable in sets and maps.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Audio implements Serializable {

    @JsonProperty("AudioId")
    private int AudioId;

    @JsonProperty("AudioTitle")
    private String AudioTitle;

    @JsonProperty("AudioPath")
    private String AudioPath;

    /**
     * Parsed from text shaped like "2021-05-03T14:20:00"; the US locale keeps parsing independent
     * of the device's default locale.
     */
    @JsonProperty("AddedDate")
    @JsonFormat(locale = "US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date AddedDate;

    public int getAudioId() {
        return AudioId;
    }

    public void setAudioId(int audioId) {
        AudioId = audioId;
    }

    public String getAudioTitle() {
        return AudioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        AudioTitle = audioTitle;
    }

    public String getAudioPath() {
        return AudioPath;
    }

    public void setAudioPath(String audioPath) {
        AudioPath = audioPath;
    }

    public Date getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(Date addedDate) {
        AddedDate = addedDate;
    }

    /**
     * Same id means equal, regardless of title or path.
     */
    @Override
    public boolean equals(Object o) {

        return this == o || o instanceof Audio && this.AudioId == ((Audio) o).getAudioId();
    }

    @Override
    public int hashCode() {
        return AudioId;
    }
}
