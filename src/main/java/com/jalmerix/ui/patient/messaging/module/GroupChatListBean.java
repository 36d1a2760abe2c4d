package com.jalmerix.ui.patient.messaging.module;

/**
 * One chat room of the chat list (ChatFragment, DrGroupChat), shown by PatientChatListAdapter.
 * type is the row's display state: "" for the last message, "Type" while a typing alert shows,
 * "roomName" after a rename; callers pass "" for it when the row is built. message, time and
 * messageType come from the room's recent_chat.
 */
public class GroupChatListBean {
    /**
     * unreadMessageCount is kept as text, so setters take the count as a string, such as "3", not
     * an int.
     */
    String allowMessage, type, reason, roomImageUrl, roomName, status, unreadMessageCount,
            memberJoinStatus, message, time, messageType;
    /**
     * Primitive ints: these are never null and default to 0 if a caller has no value.
     */
    int id, mainDoctor, patientId;

    /**
     * type is the second argument and id the third; most swaps among the String arguments still
     * compile.
     */
    public GroupChatListBean(String allowMessage, String type, int id, String reason, String roomImageUrl,
                             String roomName, String status, int mainDoctor, int patientId,
                             String unreadMessageCount, String memberJoinStatus, String message,
                             String time, String messageType) {
        this.allowMessage = allowMessage;
        this.type = type;
        this.id = id;
        this.reason = reason;
        this.roomImageUrl = roomImageUrl;
        this.roomName = roomName;
        this.status = status;
        this.mainDoctor = mainDoctor;
        this.patientId = patientId;
        this.unreadMessageCount = unreadMessageCount;
        this.memberJoinStatus = memberJoinStatus;
        this.message = message;
        this.time = time;
        this.messageType = messageType;
    }

    public String getAllowMessage() {
        return allowMessage;
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public String getRoomImageUrl() {
        return roomImageUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // Boxed: DrGroupChat compares it with equals(Integer)
    public Integer getMainDoctor() {
        // Autoboxing can return a different Integer object on each call for values outside
        // -128..127, so compare with equals, never ==.
        return mainDoctor;
    }

    public String getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(String unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getMemberJoinStatus() {
        return memberJoinStatus;
    }

    public void setMemberJoinStatus(String memberJoinStatus) {
        this.memberJoinStatus = memberJoinStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    /**
     * Changing type changes what the row shows: "Type" for a typing alert, "roomName" after a
     * rename, and "" to go back to the last message.
     */
    public void setType(String type) {
        this.type = type;
    }
}
