package com.jalmerix.ui.patient.appointbooking.module;

/**
 * A simple id/name/email/extra holder. PatientHomeActivity keeps its privileges in it as
 * (privilege_id, name, url, ""), so getEmail() returns the privilege URL there.
 */
public class GroupName {
    /**
     * id, name and extra are stored, but only email has a getter.
     */
    String id, name, email, extra;

    public GroupName(String id, String name, String email, String extra) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.extra = extra;
    }

    public String getEmail() {
        return email;
    }
}
