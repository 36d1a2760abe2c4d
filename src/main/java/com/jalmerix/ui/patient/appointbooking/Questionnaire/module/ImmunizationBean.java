/*
 * Mutable record for one immunization entry holding textName, setServerDate, name, a dates string
 * and a selectItem flag, with accessors for each.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.module;

public class ImmunizationBean {
    String name, dates, setServerDate,textName;
    boolean selectItem;


    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    /**
     * Argument order, with textName first and selectItem last, differs from the field
     * declarations, so positional callers must follow this signature.
     */
    public ImmunizationBean(String textName, String setServerDate, String name, String dates, boolean selectItem) {
        this.textName = textName;
        this.setServerDate = setServerDate;
        this.name = name;
        this.dates = dates;
        this.selectItem = selectItem;
    }

    public String getSetServerDate() {
        return setServerDate;
    }

    public void setSetServerDate(String setServerDate) {
        this.setServerDate = setServerDate;
    }

    public boolean isSelectItem() {
        return selectItem;
    }

    public void setSelectItem(boolean selectItem) {
        this.selectItem = selectItem;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the other setters, this one returns the value it has just stored.
     */
    public String setName(String name) {
        this.name = name;
        return name;
    }

    /**
     * getDate and setDate read and write the same dates field as getDates and setDates, so both
     * pairs see each other's changes.
     */
    public String getDate() {
        return dates;
    }

    public void setDate(String dates) {
        this.dates = dates;
    }
}
