/*
 * Holds one urgent-care request as twelve strings exactly as the caller passes them, with no
 * parsing or checks. Ids and the date are text too. Getters return the stored values unchanged.
 */
package com.jalmerix.ui.doctor.appointments.module;

/**
 * An urgent-care ("cart") request waiting for a doctor (v1/cart-appointment/get-doctor-cart-apmt).
 * The room of its video call is the appointment's code.
 */
public class NewRequestBean {
    String id, patient_id, user_id, first_name, last_name, profile_picture, status, date, reason_of_visit, code,
            cart_note, clinic_id;

    /**
     * All twelve parameters are Strings, in the same order as the fields. If two arguments are
     * swapped, the code still compiles and quietly stores them in the wrong fields.
     */
    public NewRequestBean(String id, String patient_id, String user_id, String first_name, String last_name,
                          String profile_picture, String status, String date, String reason_of_visit, String code,
                          String cart_note, String clinic_id) {
        this.id = id;
        this.patient_id = patient_id;
        this.user_id = user_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.profile_picture = profile_picture;
        this.status = status;
        this.date = date;
        this.reason_of_visit = reason_of_visit;
        this.code = code;
        this.cart_note = cart_note;
        this.clinic_id = clinic_id;
    }

    /**
     * The appointment id is the id field, not code. code is what getRoomId returns.
     */
    public String getAppointmentId() {
        return id;
    }

    // The patient's user id.
    public String getUserId() {
        return user_id;
    }

    public String getFirstName() {
        return first_name;
    }

    public String getLastname() {
        return last_name;
    }

    public String getProfileUrl() {
        return profile_picture;
    }

    public String getReasonVisit() {
        return reason_of_visit;
    }

    public String getCartNote() {
        return cart_note;
    }

    /**
     * There is no separate room field, so callers joining the video call must use this getter.
     */
    public String getRoomId() {
        return code;
    }
}
