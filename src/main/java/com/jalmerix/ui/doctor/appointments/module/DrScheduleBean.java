package com.jalmerix.ui.doctor.appointments.module;

/**
 * One appointment of the doctor's day (v1/doctor/accept-appointments-by-date), built by
 * DrHomeFragment from the item, its patient and the patient's user. Mode and status are passed
 * twice; the room of the video call is the appointment's code, as on the patient side.
 */
public class DrScheduleBean {
    /**
     * Every value is kept as text, including ids and times.
     */
    String booking_type, cart_note, phone_number, mode, end_time, status, patient_id, clinic_id,
            first_name, last_name, username, start_time, gender, date_of_birth, profile_picture,
            reason_of_visit, appointment_mode, doctor_id, id, address, appointment_status, room_id;

    /**
     * Twenty-two Strings in a fixed order; a swapped pair still compiles and shows the wrong
     * value, so callers must follow this order exactly.
     */
    public DrScheduleBean(String booking_type, String cart_note, String phone_number, String mode, String end_time,
                          String status, String patient_id, String clinic_id, String first_name, String last_name,
                          String username, String start_time, String gender, String date_of_birth,
                          String profile_picture, String reason_of_visit, String appointment_mode, String doctor_id,
                          String id, String address, String appointment_status, String room_id) {
        this.booking_type = booking_type;
        this.cart_note = cart_note;
        this.phone_number = phone_number;
        this.mode = mode;
        this.end_time = end_time;
        this.status = status;
        this.patient_id = patient_id;
        this.clinic_id = clinic_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.username = username;
        this.start_time = start_time;
        this.gender = gender;
        this.date_of_birth = date_of_birth;
        this.profile_picture = profile_picture;
        this.reason_of_visit = reason_of_visit;
        this.appointment_mode = appointment_mode;
        this.doctor_id = doctor_id;
        this.id = id;
        // Always passed empty by DrHomeFragment.
        this.address = address;
        this.appointment_status = appointment_status;
        // The appointment's code.
        this.room_id = room_id;
    }

    // "cart" for urgent-care bookings.
    public String getAppointmentType() {
        return booking_type;
    }

    public String getCartNote() {
        return cart_note;
    }

    // Country code and number joined, without a leading plus.
    public String getPhoneNumber() {
        return phone_number;
    }

    // "clinic", "phone" or "video".
    public String getAppointmentMode() {
        // Reads mode, not appointment_mode, although both are passed.
        return mode;
    }

    public String getAppointmentEndTime() {
        return end_time;
    }

    public String getAppointmentStatus() {
        // Reads status; getApointment_status reads appointment_status, the second copy of the
        // status passed in.
        return status;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    /**
     * Returns start_time as passed; no conversion happens here.
     */
    public String getUtc_start_time() {
        return start_time;
    }

    // yyyy-MM-dd
    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getReason_of_visit() {
        return reason_of_visit;
    }

    public String getId() {
        return id;
    }

    public String getApointment_status() {
        // Reads appointment_status; see getAppointmentStatus for the other copy.
        return appointment_status;
    }

    public String getRoom_id() {
        // Same value as the appointment's code; changing what is passed here changes the room the
        // video call uses.
        return room_id;
    }
}
