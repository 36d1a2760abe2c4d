package com.jalmerix.ui.doctor.schedule.module;

/**
 * A questionnaire chip: the shown label (key), whether it is picked (value), and the answer key
 * the server uses for it (text, e.g. "measles"; empty on the doctor side).
 */
public class ChildhoodIllnessBean {
    String key;
    boolean value;
    String text;

    public ChildhoodIllnessBean(String key, boolean value, String text) {
        this.key = key;
        this.value = value;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public boolean isValue() {
        return value;
    }

    /**
     * This is the only setter. The chip flips value on this object directly, so the list item
     * itself records the pick.
     */
    public void setValue(boolean value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }
}
