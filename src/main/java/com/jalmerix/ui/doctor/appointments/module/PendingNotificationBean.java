/*
 * Carries one pending booking request as eight strings. They are set once in the constructor and
 * each is read through its own getter. Nothing is parsed, so both timestamps stay as text and
 * callers must parse them with the matching pattern.
 */
package com.jalmerix.ui.doctor.appointments.module;

/**
 * A pending booking request (v1/doctor/pending-appointments). patientId is the patient's user id
 * (the socket recipient); patientUserId is the patient record's id, which the patient profile
 * screen takes.
 */
public class PendingNotificationBean {
    String first_name, last_name, start_time, created_at, profile_picture, appointment_id, patientId, patientUserId;

    /**
     * Every parameter is a String. patientId and patientUserId sit side by side and are easy to
     * swap, and the class cannot detect that.
     */
    public PendingNotificationBean(String first_name, String last_name, String start_time, String created_at,
                                   String profile_picture, String appointment_id, String patientId,
                                   String patientUserId) {
        this.first_name = first_name;
        this.last_name = last_name;
        this.start_time = start_time;
        this.created_at = created_at;
        this.profile_picture = profile_picture;
        this.appointment_id = appointment_id;
        this.patientId = patientId;
        this.patientUserId = patientUserId;
    }

    public String getPatientFirstName() {
        return first_name;
    }

    public String getPatientLastName() {
        return last_name;
    }

    // yyyy-MM-dd HH:mm:ss
    public String getAppointmentTime() {
        // Returned unparsed, so sorting these strings sorts by time only because the pattern runs
        // from year down to second.
        return start_time;
    }

    // yyyy-MM-dd HH:mm:ss
    public String getCreatedTime() {
        return created_at;
    }

    public String getPatientProfileUrl() {
        return profile_picture;
    }

    public String getAppointmentId() {
        return appointment_id;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientUserId() {
        return patientUserId;
    }
}
