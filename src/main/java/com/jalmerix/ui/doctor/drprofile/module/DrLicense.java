package com.jalmerix.ui.doctor.drprofile.module;

/**
 * One medical licence of the doctor: expiry date, state name ("-" when none) and country name.
 * DrProfile builds the list from the profile answer and stores it with Gson in the
 * "D_DOCTOR_LICENSE_LIST" preference; DrMedicalLicence reads it back.
 */
public class DrLicense {
    /**
     * Gson saves these fields under their own names, so renaming one breaks that field in lists
     * already stored in the preference.
     */
    String date;
    String state;
    String country;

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
