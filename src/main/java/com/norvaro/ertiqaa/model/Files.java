/*
 * Jackson maps one node of the media folder tree, ignoring unknown keys and leaving absent ones at
 * null, false or 0. Children holds nodes of the same type, so a whole subtree is read in a single
 * pass.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * An entry of the media library's folder tree: a folder with its direct Children, or a file whose FilePath is an absolute URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Files implements Serializable {

    @JsonProperty("Key")
    private int Key;

    @JsonProperty("Title")
    private String Title;

    @JsonProperty("IsFolder")
    private boolean IsFolder;

    @JsonProperty("FilePath")
    private String FilePath;

    /**
     * This stays null when the key is absent, so code that walks the tree must check it before
     * iterating.
     */
    @JsonProperty("Children")
    private List<Files> Children;

    public int getKey() {
        return Key;
    }

    public void setKey(int key) {
        Key = key;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isFolder() {
        return IsFolder;
    }

    public void setIsFolder(boolean isFolder) {
        IsFolder = isFolder;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public List<Files> getChildren() {
        return Children;
    }

    public void setChildren(List<Files> children) {
        Children = children;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Files)) return false;
        // Only Key is compared, so two entries with the same Key count as equal even when their
        // titles or children differ, for example in contains or remove.
        return Key == ((Files) o).Key;
    }

    @Override
    public int hashCode() {
        // Returning Key keeps hashCode consistent with equals.
        return Key;
    }
}
