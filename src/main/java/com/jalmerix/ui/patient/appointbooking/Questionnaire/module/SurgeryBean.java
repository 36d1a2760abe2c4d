package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

/**
 * One past surgery: year, reason and hospital. The first constructor value is always "" from the
 * questionnaire and is kept only as given.
 */
public class SurgeryBean {
    /**
     * surgeryName has no getter. The constructor order is name, reason, hospital, year, all
     * Strings, so a swap still compiles.
     */
    String surgeryName, reason, hospital, year;

    public SurgeryBean(String surgeryName, String reason, String hospital, String year) {
        this.surgeryName = surgeryName;
        this.reason = reason;
        this.hospital = hospital;
        this.year = year;
    }

    public String getReason() {
        return reason;
    }

    public String getHospital() {
        return hospital;
    }

    public String getYear() {
        return year;
    }
}
