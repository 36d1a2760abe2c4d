package com.jalmerix.ui.doctor.drprofile.module;

/**
 * One entry of the doctor titles (v1/doctor/titles) or degrees (v1/doctor/degrees) list,
 * {"id":"..","label":".."}, read by Gson.
 */
public class DrTitleBean {
    /**
     * The field names must match the JSON keys, because Gson fills them by name.
     */
    String id;
    String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
