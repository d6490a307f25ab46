/*
 * Holds one image record read from JSON. Jackson fills the four fields from their capitalized key
 * names and drops any other keys. The class implements Serializable, so instances can be written
 * with Java object serialization.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventImages implements Serializable {

    @JsonProperty("ImageId")
    private int ImageId;

    @JsonProperty("EventId")
    private int EventId;

    @JsonProperty("ImageLocation")
    private String ImageLocation;

    @JsonProperty("ImageName")
    private String ImageName;

    public EventImages() {
    }

    public int getImageId() {
        return ImageId;
    }

    public void setImageId(int imageId) {
        ImageId = imageId;
    }

    public int getEventId() {
        return EventId;
    }

    public void setEventId(int eventId) {
        EventId = eventId;
    }

    public String getImageLocation() {
        return ImageLocation;
    }

    public void setImageLocation(String imageLocation) {
        ImageLocation = imageLocation;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    /**
     * Equality and hashCode both use only ImageId. Keep them on the same field if either changes.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also rejects null, so equals(null) returns false without a separate
        // null check.
        if ( !(obj instanceof EventImages)) {
            return false;
        } else {
            EventImages other = (EventImages) obj;
            return ImageId == other.getImageId();

        }
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, so ImageId 42 hashes to 42. Records whose JSON lacked
        // ImageId all keep the int default 0 and so compare equal.
        return ImageId;
    }
}
