/*
 * Holds one message as read from JSON. Jackson maps each capitalized key to its field, parses the
 * three date keys from strings with a fixed pattern, and skips unknown keys. Equality and hashCode
 * rest on MessageId alone, so collections treat two copies of the same message as one. The class
 * is Serializable for Java object serialization.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Messages implements Serializable {

    @JsonProperty("MessageId")
    private int MessageId;

    @JsonProperty("MessageSubject")
    private String MessageSubject;

    @JsonProperty("MessageText")
    private String MessageText;

    @JsonProperty("SenderId")
    private int SenderId;

    @JsonProperty("SenderName")
    private String SenderName;

    /**
     * RecieversIds holds a single int rather than a list, so only one id is kept per message.
     */
    @JsonProperty("RecieversIds")
    private int RecieversIds;

    @JsonProperty("RecieverName")
    private String RecieverName;

    /**
     * Parsed from text laid out as a four-digit year, month and day, a literal T, then the 24-hour
     * hour, minutes and seconds, with no fraction or zone. Text in any other form fails to parse
     * and so fails the whole read.
     */
    @JsonFormat(locale = "US", pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty("SendDate")
    private Date SendDate;

    /**
     * Uses the same pattern and the same parse rule as SendDate.
     */
    @JsonFormat(locale = "US", pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty("SendDateHijri")
    private Date SendDateHijri;

    @JsonProperty("IsActive")
    private boolean IsActive;

    @JsonProperty("AddedBy")
    private int AddedBy;

    @JsonFormat(locale = "US", pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty("AddedDate")
    private Date AddedDate;

    /**
     * BaseMessageId and ReplyOrderNumber are kept as strings, so they are stored exactly as sent
     * and are not checked or converted to numbers.
     */
    @JsonProperty("BaseMessageId")
    private String BaseMessageId;

    @JsonProperty("ReplyOrderNumber")
    private String ReplyOrderNumber;

    @JsonProperty("IsRead")
    private boolean IsRead;

    public Messages() {
    }

    public int getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(int addedBy) {
        AddedBy = addedBy;
    }

    public Date getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(Date addedDate) {
        AddedDate = addedDate;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public String getMessageSubject() {
        return MessageSubject;
    }

    public void setMessageSubject(String messageSubject) {
        MessageSubject = messageSubject;
    }

    public String getMessageText() {
        // Returns an empty string when no text was set, so callers can measure or display it
        // without a null check. The field itself stays null.
        return (MessageText == null) ? "" : MessageText;
    }

    public void setMessageText(String messageText) {
        MessageText = messageText;
    }

    public int getSenderId() {
        return SenderId;
    }

    public void setSenderId(int senderId) {
        SenderId = senderId;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public int getRecieversIds() {
        return RecieversIds;
    }

    public void setRecieversIds(int recieversIds) {
        RecieversIds = recieversIds;
    }

    public String getRecieverName() {
        return RecieverName;
    }

    public void setRecieverName(String recieverName) {
        RecieverName = recieverName;
    }

    public Date getSendDate() {
        return SendDate;
    }

    public void setSendDate(Date sendDate) {
        SendDate = sendDate;
    }

    public String getBaseMessageId() {
        return BaseMessageId;
    }

    public void setBaseMessageId(String baseMessageId) {
        BaseMessageId = baseMessageId;
    }

    public String getReplyOrderNumber() {
        return ReplyOrderNumber;
    }

    public void setReplyOrderNumber(String replyOrderNumber) {
        ReplyOrderNumber = replyOrderNumber;
    }

    public Date getSendDateHijri() {
        return SendDateHijri;
    }

    public void setSendDateHijri(Date sendDateHijri) {
        SendDateHijri = sendDateHijri;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is by MessageId: two instances with the same id are equal whatever their other
        // fields hold, and the instanceof test also rejects null.
        if (this == obj) return true;
        if ( !(obj instanceof Messages)) {
            return false;
        } else {
            Messages other = (Messages) obj;
            return MessageId == other.getMessageId();

        }
    }

    @Override
    public int hashCode() {
        // The id is the hash, which keeps it consistent with equals. Instances that lack a
        // MessageId keep 0 and all compare equal.
        return MessageId;
    }
}
