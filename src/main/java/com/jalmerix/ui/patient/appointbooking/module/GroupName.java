/*
 * Holds four strings fixed by the constructor. Only url has a getter; the other fields are
 * package-private, so only code in this package can read them.
 */
package com.jalmerix.ui.patient.appointbooking.module;

/**
 * A simple id/name/url/extra holder. PatientHomeActivity keeps its privileges in it as
 * (privilege_id, name, url, "").
 */
public class GroupName {
    String id, name, url, extra;

    public GroupName(String id, String name, String url, String extra) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }
}
