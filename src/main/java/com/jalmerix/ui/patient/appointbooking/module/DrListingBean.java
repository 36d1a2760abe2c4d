package com.jalmerix.ui.patient.appointbooking.module;

/**
 * One doctor card of the doctor lists (search, favourites, chat list). Built by hand from the
 * v1/doctor items; every value is kept as the text the server sent, so "0", "" and "null" reach
 * the callers unchanged.
 */
public class DrListingBean {
    /**
     * totalReviews, createdAt, experience and rating are set by the constructor but have no
     * getter, so nothing outside this class can read them.
     */
    String allowMessage, doctorOnline, modeOfAppointment, insuranceActive, totalReviews, paymentMode, doctorTitle,
            createdAt, doctorName, doctorId, userId, doctorDegree, doctorSpeciality, experience, doctorFee, rating,
            doctorImage;
    /**
     * Only isFavorite has a setter, so a list can toggle a card's favourite state in place. Every
     * other value changes only by building a new bean.
     */
    boolean isFavorite;

    /**
     * Argument order is the one every caller uses; all but isFavorite are Strings, so swapping two
     * of them compiles without error.
     */
    public DrListingBean(String allowMessage, boolean isFavorite, String doctorOnline, String modeOfAppointment,
                         String insuranceActive, String totalReviews, String paymentMode, String doctorTitle,
                         String createdAt, String doctorName, String doctorId, String userId, String doctorDegree,
                         String doctorSpeciality, String experience, String doctorFee, String rating, String doctorImage) {
        this.allowMessage = allowMessage;
        this.isFavorite = isFavorite;
        this.doctorOnline = doctorOnline;
        this.modeOfAppointment = modeOfAppointment;
        this.insuranceActive = insuranceActive;
        this.totalReviews = totalReviews;
        this.paymentMode = paymentMode;
        this.doctorTitle = doctorTitle;
        this.createdAt = createdAt;
        this.doctorName = doctorName;
        this.doctorId = doctorId;
        this.userId = userId;
        this.doctorDegree = doctorDegree;
        this.doctorSpeciality = doctorSpeciality;
        this.experience = experience;
        this.doctorFee = doctorFee;
        this.rating = rating;
        this.doctorImage = doctorImage;
    }

    /**
     * "1" shows the message button, "0" hides it; the favourites lists pass "".
     */
    public String getAllowMessage() {
        return allowMessage;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * "1" when the doctor is online, "0" otherwise.
     */
    public String getDoctorOnline() {
        return doctorOnline;
    }

    /**
     * Comma-separated modes, for example "clinic,video,phone".
     */
    public String getModeOfAppointment() {
        return modeOfAppointment;
    }

    /**
     * The value is returned as the text sent; it is not turned into a boolean here.
     */
    public String getInsurance_active() {
        return insuranceActive;
    }

    /**
     * "free" or "paid".
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    /**
     * The getter names keep underscores while the fields are camel case. Renaming a field does not
     * change what callers call.
     */
    public String getDoctor_name() {
        return doctorName;
    }

    public String getDoctor_id() {
        return doctorId;
    }

    public String getUser_id() {
        return userId;
    }

    public String getDoctor_degree() {
        return doctorDegree;
    }

    public String getDoctor_speciality() {
        return doctorSpeciality;
    }

    /**
     * The doctor's own fee as sent, which may be "", "0" or "null"; callers fall back to the
     * clinic fee then.
     */
    public String getDoctor_fee() {
        return doctorFee;
    }

    public String getDoctor_image() {
        return doctorImage;
    }
}
