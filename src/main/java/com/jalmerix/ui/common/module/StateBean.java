package com.jalmerix.ui.common.module;

import java.io.Serializable;

/**
 * One state of POST v1/list/states/{countryId}, read by Gson from {"id":..,"state_name":".."}.
 * Serializable so StatePickerDialog can keep its list in the fragment arguments.
 */
public class StateBean implements Serializable {
    int id;
    /**
     * The name must stay state_name; Gson matches it to the JSON key, and a rename leaves it null.
     */
    String state_name;

    public int getId() {
        return id;
    }

    public String getStateName() {
        return state_name;
    }
}
