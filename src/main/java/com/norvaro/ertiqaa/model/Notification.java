/*
 * Holds one notification from JSON: an id, an "About" text and a date parsed with a fixed pattern,
 * with unknown keys ignored. Equality and hashCode use only NotificationId.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Notification implements Serializable {

    @JsonProperty("NotificationId")
    private int NotificationId;

    @JsonProperty("About")
    private String About;

    /**
     * Expects a four-digit year, month and day, a literal T, then the 24-hour hour, minutes and
     * seconds, with no zone. Any other text fails the read.
     */
    @JsonFormat(locale="US", pattern= "yyyy-MM-dd'T'HH:mm:ss", shape= JsonFormat.Shape.STRING)
    @JsonProperty("NotificationDateTime")
    private Date NotificationDateTime;



    public Notification() {
    }

    public int getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(int notificationId) {
        NotificationId = notificationId;
    }

    public String getAbout() {
        // A null text comes back as an empty string, so callers need no null check.
        return (About == null) ? "" : About;
    }

    public void setAbout(String about) {
        About = about;
    }

    public Date getNotificationDateTime() {
        return NotificationDateTime;
    }

    public void setNotificationDateTime(Date notificationDateTime) {
        NotificationDateTime = notificationDateTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ( !(obj instanceof Notification)) {
            return false;
        } else {
            Notification other = (Notification) obj;
            return NotificationId == other.getNotificationId();

        }
    }

    @Override
    public int hashCode() {
        // Returns the id as the hash, consistent with equals.
        return NotificationId;
    }
}
