package com.jalmerix.ui.patient.drprofile.module;

import java.util.ArrayList;

/**
 * One day of a doctor's schedule for DrProfileAvailablity: the day name and its slots, where
 * start time k pairs with end time k. DrProfileAvailablity passes "" for the single start and end
 * time and the day's index as the id.
 */
public class DoctorAvailabilityBean {
    /**
     * Package-private, so classes in this package can read the fields directly as well as through
     * the getters.
     */
    String startTime, endTime, dayName, id;
    ArrayList<String> startArray, endTimeArray;

    public DoctorAvailabilityBean(String startTime, String endTime, String dayName, String id,
                                  ArrayList<String> startArray, ArrayList<String> endTimeArray) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.dayName = dayName;
        this.id = id;
        // The lists are kept as passed, not copied. The getters return these same objects, so
        // changes made through any reference show everywhere.
        this.startArray = startArray;
        this.endTimeArray = endTimeArray;
    }

    public String getDayName() {
        return dayName;
    }

    public ArrayList<String> getstartArray() {
        return startArray;
    }

    public ArrayList<String> getEndtimearray() {
        return endTimeArray;
    }
}
