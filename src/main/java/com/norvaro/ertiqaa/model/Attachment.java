package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An uploaded workshop-post attachment: its name and server path as the upload answers them, and the local file it was read from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attachment implements Serializable {

    @JsonProperty("filename")
    private String filename;

    @JsonProperty("path")
    private String path;

    @JsonIgnore
    private String file_path;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
