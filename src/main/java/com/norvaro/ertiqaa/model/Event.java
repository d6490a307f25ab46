/*
 * Models one event loaded from JSON: title, type, details, start, end and added dates, location
 * data, capacity, creator and a nested EventImages list. All dates share one text pattern.
 * getMaxNumber turns the stored int capacity into display text rather than returning the number.
 * equals and hashCode use EventId alone, so copies with the same id count as one event.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Event implements Serializable {

    @JsonProperty("EventId")
    private int EventId;

    @JsonProperty("EventTitle")
    private String EventTitle;

    @JsonProperty("EventTypeId")
    private int EventTypeId;

    @JsonProperty("EventTypeName")
    private String EventTypeName;

    @JsonProperty("EventDetails")
    private String EventDetails;

    /**
     * Start, end and added dates all expect text like "2024-02-10T18:30:00".
     */
    @JsonProperty("StartDate")
    @JsonFormat(locale = "US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date StartDate;

    @JsonProperty("EndDate")
    @JsonFormat(locale = "US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date EndDate;

    @JsonProperty("AddedDate")
    @JsonFormat(locale = "US", shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date AddedDate;

    @JsonProperty("GoogleLocation")
    private String GoogleLocation;

    @JsonProperty("EventLink")
    private String EventLink;

    @JsonProperty("Organizer")
    private String Organizer;

    @JsonProperty("Location")
    private String Location;

    /**
     * Stored as an int from JSON; getMaxNumber shows zero as a fixed placeholder text instead of a
     * number.
     */
    @JsonProperty("MaxNumber")
    private int MaxNumber;

    @JsonProperty("AddedBy")
    private int AddedBy;

    @JsonProperty("CarryoutBy")
    private int CarryoutBy;

    @JsonProperty("IsActive")
    private boolean IsActive;

    @JsonProperty("AddByName")
    private String AddByName;

    /**
     * Package-private with a lowercase name; the annotation still binds it to the "EventImages"
     * key.
     */
    @JsonProperty("EventImages")
    List<EventImages> eventImages;

    public int getEventId() {
        return EventId;
    }

    public void setEventId(int eventId) {
        EventId = eventId;
    }

    public String getEventTitle() {
        return EventTitle;
    }

    public void setEventTitle(String eventTitle) {
        EventTitle = eventTitle;
    }

    public int getEventTypeId() {
        return EventTypeId;
    }

    public void setEventTypeId(int eventTypeId) {
        EventTypeId = eventTypeId;
    }

    public String getEventTypeName() {
        return EventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        EventTypeName = eventTypeName;
    }

    public String getEventDetails() {
        return EventDetails;
    }

    public void setEventDetails(String eventDetails) {
        EventDetails = eventDetails;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public Date getEndDate() {
        return EndDate;
    }

    public void setEndDate(Date endDate) {
        EndDate = endDate;
    }

    public void setAddedDate(Date addedDate) {
        AddedDate = addedDate;
    }

    public String getGoogleLocation() {
        return GoogleLocation;
    }

    public void setGoogleLocation(String googleLocation) {
        GoogleLocation = googleLocation;
    }

    public String getEventLink() {
        return EventLink;
    }

    public void setEventLink(String eventLink) {
        EventLink = eventLink;
    }

    public String getOrganizer() {
        return Organizer;
    }

    public void setOrganizer(String organizer) {
        Organizer = organizer;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(int addedBy) {
        AddedBy = addedBy;
    }

    /**
     * Nonzero values become their decimal text, so 25 gives "25" and -3 gives "-3"; 0 returns a
     * fixed Arabic placeholder string instead. Callers get a String, while the setter takes an
     * int.
     */
    public String getMaxNumber() {
        return MaxNumber!=0?"".concat(MaxNumber+""):"غير محدد";
    }

    public void setMaxNumber(int maxNumber) {
        MaxNumber = maxNumber;
    }

    public int getCarryoutBy() {
        return CarryoutBy;
    }

    public void setCarryoutBy(int carryoutBy) {
        CarryoutBy = carryoutBy;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getAddByName() {
        return AddByName;
    }

    public void setAddByName(String addByName) {
        AddByName = addByName;
    }

    public List<EventImages> getEventImages() {
        return eventImages;
    }

    public void setEventImages(List<EventImages> eventImages) {
        this.eventImages = eventImages;
    }

    /**
     * Equality is by EventId only, so two events with id 4 are equal even if their dates differ.
     */
    @Override
    public boolean equals(Object o) {

        return this == o || o instanceof Event && this.EventId == ((Event) o).getEventId();
    }

    @Override
    public int hashCode() {
        return EventId;
    }
}
