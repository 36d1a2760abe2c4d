package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

/**
 * One other hospital stay: hospital name, reason and year; name and reason may be "".
 */
public class OtherHospitalizationsBean {
    /**
     * The values are set only in the constructor and have no setters. Note that year is the last
     * argument.
     */
    String hospitalName, reason, year;

    public OtherHospitalizationsBean(String hospitalName, String reason, String year) {
        this.hospitalName = hospitalName;
        this.reason = reason;
        this.year = year;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getReason() {
        return reason;
    }

    public String getYear() {
        return year;
    }
}
