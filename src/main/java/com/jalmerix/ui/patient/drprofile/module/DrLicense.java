package com.jalmerix.ui.patient.drprofile.module;

/**
 * One licence of the doctor, built by DrInformationAtPt and kept as Gson text in the preference
 * P_DOCTOR_LICENSE_LIST, which DrMedicalInformation reads back into this class.
 */
public class DrLicense {
    /**
     * Gson fills these by field name from the stored text, so renaming a field leaves it null when
     * older text is read back.
     */
    String date, state, country;

    public DrLicense(String date, String state, String country) {
        this.date = date;
        this.state = state;
        this.country = country;
    }

    public String getDate() {
        return date;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }
}
