package com.jalmerix.ui.common.module;

/**
 * A doctor speciality {"id":..,"name":".."}, read by Gson. The id is kept as text, because callers
 * add it to and remove it from lists of Strings. setBoolean is the local "checked" flag of the
 * speciality picker and is saved with the list in preferences.
 */
public class SpecialityBean {
    String id;
    String name;
    /**
     * Not in the server JSON, so Gson leaves it false; DrProfile sets it true for the doctor's own
     * specialities.
     */
    boolean setBoolean;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSetBoolean() {
        return setBoolean;
    }

    public void setSetBoolean(boolean setBoolean) {
        this.setBoolean = setBoolean;
    }
}
