/*
 * Holds one chat message, with its sender's name, picture, e-mail and role, as plain strings that
 * the constructor sets and no setter changes. id, roomId, fromId and userRole have no getter, but
 * code in the same package can still read these package-private fields directly.
 */
package com.jalmerix.ui.patient.messaging.module;

/**
 * One chat message row. id is "" for history, "true" for a local echo or the server message id.
 * messageType is "normal", "info" or "media"; userId is the sender's user id.
 */
public class ChattingBean {
    String id, mediaUrl, createDate, roomId, fromId, message, messageType, mediaName, originalMediaName,
            mediaSize, userId, firstName, lastName, profilePic, emailId, userRole;

    /**
     * All sixteen arguments are strings taken by position, so swapping two, such as fromId and
     * userId, still compiles. Nothing is checked or defaulted, so a null argument stays null.
     */
    public ChattingBean(String id, String mediaUrl, String createDate, String roomId, String fromId, String message,
                        String messageType, String mediaName, String originalMediaName, String mediaSize, String userId,
                        String firstName, String lastName, String profilePic, String emailId, String userRole) {
        this.id = id;
        this.mediaUrl = mediaUrl;
        this.createDate = createDate;
        this.roomId = roomId;
        this.fromId = fromId;
        this.message = message;
        this.messageType = messageType;
        this.mediaName = mediaName;
        this.originalMediaName = originalMediaName;
        this.mediaSize = mediaSize;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.profilePic = profilePic;
        this.emailId = emailId;
        this.userRole = userRole;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getOriginalMediaName() {
        return originalMediaName;
    }

    /**
     * The size is kept as the string given and is not parsed into a number.
     */
    public String getMediaSize() {
        return mediaSize;
    }

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getEmailId() {
        return emailId;
    }
}
