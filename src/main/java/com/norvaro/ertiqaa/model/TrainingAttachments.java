/*
 * Holds one stored file record: a file name, the path it is stored under and the time it was
 * stored, with unknown keys ignored. SchoolsActivities holds a list of these as its attachments.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainingAttachments implements Serializable {

    @JsonProperty("FileName")
    private String FileName;

    /**
     * StoringDate is read and written as a string in this pattern with the US locale. The pattern
     * has no offset, so the zone comes from the mapper's settings.
     */
    @JsonProperty("StoringDate")
    @JsonFormat(locale = "US", pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    private Date StoringDate;

    /**
     * FilePath is kept as the raw string from the JSON; nothing here checks that it is well
     * formed.
     */
    @JsonProperty("FilePath")
    private String FilePath;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public Date getStoringDate() {
        return StoringDate;
    }

    public void setStoringDate(Date storingDate) {
        StoringDate = storingDate;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
