package com.jalmerix.ui.patient.appointbooking.module;

/**
 * A booked appointment of a day's schedule. AppointmentSlots only keeps a list of these; the
 * booked times themselves are read straight from the schedule response.
 */
public class AppointmentBean {
}
