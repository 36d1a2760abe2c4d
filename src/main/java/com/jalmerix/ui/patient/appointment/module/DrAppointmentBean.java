/*
 * Carries one doctor appointment as plain strings: booking and visit details, scheduled and UTC
 * times, payment and insurance state, and the doctor's profile and address. A single constructor
 * fills every field at once, and the getters and setters then read or replace them one at a time.
 * No value is parsed, checked or converted, so dates, times, fees, ratings and flags stay exactly
 * as the caller passed them. The appointment id is exposed through two getter and setter pairs
 * backed by one field.
 */
package com.jalmerix.ui.patient.appointment.module;

/**
 * this class is used for bean of Dr Appointment
 */

public class DrAppointmentBean {
    /**
     * Fields are package-private, so classes in this package can read or write them directly
     * without going through the accessors.
     */
    String entered_by, bookingType, isAppointentReschedule, cartName, reasonOfVisit, addNote, doctor_user_id;
    String date;
    String startTime;
    String endTime;
    String appointmentMode;
    String utc_start_time, utc_end_time;
    /**
     * These empty-string initializers never survive construction: the only constructor assigns
     * every field, so a null argument leaves the field null rather than empty. They would only
     * show through a constructor that skipped these fields.
     */
    String modeofAppointment = "", title, medical_school, website, degree, firstName, lastName, AverageRating,
            noReview, country, city, address, profilePictureUrl, specialityList, doctorId, street, state,
            isInsuranceAccept = "", payment_mode = "", doctorFee = "", paymentStatus = "";
    String timeZone;
    String appointment_id, appointmentStatus, room_id, appointmentType, createdDate;
    /**
     * Takes forty String arguments in an order unlike the field declarations. Because all share
     * one type, a swapped pair such as startTime and endTime still compiles and is stored swapped,
     * so callers must follow this exact parameter order. Nothing is validated or trimmed.
     */
    public DrAppointmentBean(String cartName, String reasonOfVisit, String addNote, String bookingType, String entered_by, String isAppointentReschedule,
                             String paymentStatus, String createdDate, String appointmentType, String doctorFee, String payment_mode, String isInsuranceAccept,
                             String modeofAppointment, String appointmentStatus, String appointmentId, String street, String date,
                             String doctorId, String startTime, String endTime, String timeZone, String appointmentMode, String utc_start_time, String utc_end_time, String title,
                             String medical_school, String website, String degree, String firstName, String lastName, String AverageRating, String noReview, String country, String state, String city, String address, String profilePictureUrl,
                             String specialityList, String room_id, String doctor_user_id) {
        this.entered_by = entered_by;
        this.isAppointentReschedule = isAppointentReschedule;
        this.paymentStatus = paymentStatus;
        this.createdDate = createdDate;
        this.appointmentType = appointmentType;
        this.doctorFee = doctorFee;
        this.payment_mode = payment_mode;
        this.isInsuranceAccept = isInsuranceAccept;
        this.date = date;
        // The appointmentId parameter fills the snake_case field that both getAppointment_id and
        // getAppointmentId return.
        this.appointment_id = appointmentId;
        this.street = street;
        this.startTime = startTime;
        this.endTime = endTime;
        this.appointmentMode = appointmentMode;
        // UTC times are stored as given, independently of startTime, endTime and timeZone; nothing
        // here converts one into the other.
        this.utc_start_time = utc_start_time;
        this.utc_end_time = utc_end_time;
        this.profilePictureUrl = profilePictureUrl;
        this.modeofAppointment = modeofAppointment;
        this.title = title;
        this.medical_school = medical_school;
        this.website = website;
        this.degree = degree;
        this.firstName = firstName;
        this.lastName = lastName;
        this.AverageRating = AverageRating;
        this.noReview = noReview;
        this.country = country;
        this.state = state;
        this.city = city;
        this.bookingType = bookingType;
        this.address = address;
        this.specialityList = specialityList;
        this.doctorId = doctorId;
        this.timeZone = timeZone;
        this.appointmentStatus = appointmentStatus;
        this.room_id = room_id;
        this.doctor_user_id =doctor_user_id;
        this.cartName = cartName;
        this.reasonOfVisit = reasonOfVisit;
        this.addNote = addNote;
    }

    public String getEntered_by() {
        return entered_by;
    }

    public void setEntered_by(String entered_by) {
        this.entered_by = entered_by;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    /**
     * The reschedule flag is kept as text, so callers compare strings; no value is parsed into a
     * boolean here.
     */
    public String getIsAppointentReschedule() {
        return isAppointentReschedule;
    }

    public void setIsAppointentReschedule(String isAppointentReschedule) {
        this.isAppointentReschedule = isAppointentReschedule;
    }

    public String getCartName() {
        return cartName;
    }

    public void setCartName(String cartName) {
        this.cartName = cartName;
    }

    public String getReasonOfVisit() {
        return reasonOfVisit;
    }

    public void setReasonOfVisit(String reasonOfVisit) {
        this.reasonOfVisit = reasonOfVisit;
    }

    public String getAddNote() {
        return addNote;
    }

    public void setAddNote(String addNote) {
        this.addNote = addNote;
    }

    /**
     * Kept separate from doctorId; the two ids are stored independently and neither is derived
     * from the other.
     */
    public String getDoctor_user_id() {
        return doctor_user_id;
    }

    public void setDoctor_user_id(String doctor_user_id) {
        this.doctor_user_id = doctor_user_id;
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Held as a string like the other flags; an empty or null value is returned unchanged, with no
     * default substituted here.
     */
    public String getIsInsuranceAccept() {
        return isInsuranceAccept;
    }

    public void setIsInsuranceAccept(String isInsuranceAccept) {
        this.isInsuranceAccept = isInsuranceAccept;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Reads and writes the same appointment_id field as getAppointment_id and setAppointment_id,
     * so a value set through either pair is seen by both getters.
     */
    public String getAppointmentId() {
        return appointment_id;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointment_id = appointmentId;
    }

    public String getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public String getModeofAppointment() {
        return modeofAppointment;
    }

    public void setModeofAppointment(String modeofAppointment) {
        this.modeofAppointment = modeofAppointment;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    /**
     * The fee is returned as the string given, with no numeric parsing, currency handling or
     * rounding, so arithmetic is left to callers.
     */
    public String getDoctorFee() {
        return doctorFee;
    }

    public void setDoctorFee(String doctorFee) {
        this.doctorFee = doctorFee;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Returned as text; nothing in this class applies it to date, startTime or endTime.
     */
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Times are text and their order is not checked, so an endTime earlier than startTime is kept
     * as given.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAppointmentMode() {
        return appointmentMode;
    }

    public void setAppointmentMode(String appointmentMode) {
        this.appointmentMode = appointmentMode;
    }

    public String getUtc_start_time() {
        return utc_start_time;
    }

    public void setUtc_start_time(String utc_start_time) {
        this.utc_start_time = utc_start_time;
    }

    public String getUtc_end_time() {
        return utc_end_time;
    }

    public void setUtc_end_time(String utc_end_time) {
        this.utc_end_time = utc_end_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMedical_school() {
        return medical_school;
    }

    public void setMedical_school(String medical_school) {
        this.medical_school = medical_school;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * The rating stays text, so "4.5" is returned as the string "4.5"; callers parse it if they
     * need a number.
     */
    public String getAverageRating() {
        return AverageRating;
    }

    /**
     * Assigns without this. because the parameter differs from the field AverageRating only in the
     * case of its first letter.
     */
    public void setAverageRating(String averageRating) {
        AverageRating = averageRating;
    }

    /**
     * Returned as a string like the rating, not as a count.
     */
    public String getNoReview() {
        return noReview;
    }

    public void setNoReview(String noReview) {
        this.noReview = noReview;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Despite the name, this is a single String, not a collection; the bean does not split it.
     */
    public String getSpecialityList() {
        return specialityList;
    }

    public void setSpecialityList(String specialityList) {
        this.specialityList = specialityList;
    }
}
