package com.jalmerix.ui.patient.notification;

/**
 * One notification of GET v1/notification, built by PatientNotificationScreen from the item's id,
 * created_at and from_user_id and its notification_id object's subject, message and status.
 */
public class PatientAppointmentBean {
    int id;
    String subject, message, status, createdAt, from_user_id;

    /**
     * The argument order mixes the item's own fields (id, createdAt, from_user_id) with those of
     * its notification_id object (subject, message, status).
     */
    public PatientAppointmentBean(int id, String subject, String message, String status, String createdAt, String from_user_id) {
        this.id = id;
        this.subject = subject;
        this.message = message;
        this.status = status;
        this.createdAt = createdAt;
        this.from_user_id = from_user_id;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }
}
