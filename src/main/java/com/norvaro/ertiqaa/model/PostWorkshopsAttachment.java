/*
 * Holds one attachment of a workshop post: a file name and its stored path, sent under "FileName"
 * and "AttachmentPath". It has only setters, so Jackson serializes it from the annotated fields.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PostWorkshopsAttachment implements Serializable {

    @JsonProperty("FileName")
    private String FileName;

    @JsonProperty("AttachmentPath")
    private String AttachmentPath;

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setAttachmentPath(String attachmentPath) {
        AttachmentPath = attachmentPath;
    }
}
