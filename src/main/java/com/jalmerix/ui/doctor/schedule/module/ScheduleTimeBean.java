/*
 * Holds one schedule block exactly as passed to the constructor and exposes it through getters
 * only; nothing is parsed here, so times, dates and the duration stay in whatever text form the
 * caller gave.
 */
package com.jalmerix.ui.doctor.schedule.module;

import java.util.ArrayList;

/**
 * One schedule block of a day (v1/doctor-schedule/doctor-schedule-by-date). The schedule id is
 * the server's "schedule_group", used to edit or delete the whole group. weekDays holds the
 * active days, 0 = Sunday ... 6 = Saturday.
 */
public class ScheduleTimeBean {
    String clinicName;
    String scheduleId;
    String startTime;
    String endTime;
    String duration;
    String startDate;
    String endDate;
    /**
     * The constructor keeps the caller's list itself, not a copy, so later edits to that list show
     * up in this bean.
     */
    ArrayList<Integer> weekDaysArray;

    /**
     * No argument is checked, so nulls are stored as they come.
     */
    public ScheduleTimeBean(String clinicName, String scheduleId, String startTime, String endTime, String duration,
                            String startDate, String endDate, ArrayList<Integer> weekDaysArray) {
        this.clinicName = clinicName;
        this.scheduleId = scheduleId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.startDate = startDate;
        this.endDate = endDate;
        this.weekDaysArray = weekDaysArray;
    }

    public String getClinicName() {
        return clinicName;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns the stored list object, so a caller that changes it also changes this block's days.
     */
    public ArrayList<Integer> getWeekDaysArray() {
        return weekDaysArray;
    }
}
