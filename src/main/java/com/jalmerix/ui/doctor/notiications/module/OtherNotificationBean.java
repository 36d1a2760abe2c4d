package com.jalmerix.ui.doctor.notiications.module;

/**
 * One entry of the doctor's notification list (v1/notification); subject, message and status
 * come from the item's notification_id object.
 */
public class OtherNotificationBean {
    int id;
    String subject, message, status, created_at, from_user_id;

    /**
     * Five String parameters follow id, and a call that swaps two of them still compiles, so keep
     * the order subject, message, status, created_at, from_user_id.
     */
    public OtherNotificationBean(int id, String subject, String message, String status, String created_at,
                                 String from_user_id) {
        this.id = id;
        this.subject = subject;
        this.message = message;
        this.status = status;
        this.created_at = created_at;
        this.from_user_id = from_user_id;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }
}
