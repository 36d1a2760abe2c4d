package com.jalmerix.ui.doctor.rating;

/**
 * One review of GET v1/doctor/{id}/review-ratinges. doctorName holds the reviewer's name as the
 * list shows it, date is created_at ("yyyy-MM-dd HH:mm:ss") and rating the stars as text.
 */
public class RatingReviewBean {
    String doctorName, doctorId, date, review, rating, doctor_image;

    /**
     * All six parameters are Strings, so a wrong order still compiles. The first one is the
     * reviewer's name, even though the field is called doctorName.
     */
    public RatingReviewBean(String doctorName, String doctorId, String date, String review, String rating, String doctor_image) {
        this.doctorName = doctorName;
        this.doctorId = doctorId;
        this.date = date;
        this.review = review;
        this.rating = rating;
        this.doctor_image = doctor_image;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDate() {
        return date;
    }

    public String getReview() {
        return review;
    }

    public String getRating() {
        return rating;
    }

    public String getDoctor_image() {
        return doctor_image;
    }
}
