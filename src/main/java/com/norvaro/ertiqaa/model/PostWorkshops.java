/*
 * Holds a workshop post, built up through setters and then written out as JSON under the
 * capitalised keys in the annotations. It has a subject, content, author id, workshop id and a
 * list of attachment entries. There are no getters, so Jackson reads the annotated private fields
 * directly when it serializes.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PostWorkshops implements Serializable {

    @JsonProperty("WorkshopId")
    private int WorkshopId;

    @JsonProperty("PostSubject")
    private String PostSubject;
    @JsonProperty("PostContent")
    private String PostContent;

    @JsonProperty("CreatedBy")
    private int CreatedBy;

    /**
     * The setter stores the caller's list by reference. Int fields that are never set go out as 0.
     */
    @JsonProperty("PostAttachments")
    private List<PostWorkshopsAttachment> PostAttachments;

    public void setWorkshopId(int workshopId) {
        WorkshopId = workshopId;
    }

    public void setPostSubject(String postSubject) {
        PostSubject = postSubject;
    }

    public void setPostContent(String postContent) {
        PostContent = postContent;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public void setPostAttachments(List<PostWorkshopsAttachment> postAttachments) {
        PostAttachments = postAttachments;
    }
}
