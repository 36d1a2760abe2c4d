package com.jalmerix.ui.patient.appointbooking.module;

/**
 * One urgent-care cart of v1/cart, filled by Gson, so the field names are the server keys. The
 * four flags are 0 or 1 and decide which fields and screens the cart request needs.
 */
public class CartListBean {
    /**
     * Gson matches these fields to server keys by name. A key missing from the response leaves its
     * int at 0 and name at null.
     */
    int id;
    String name;
    int reason_of_visit;
    int add_note;
    int questionnaire;
    int payment_at_booking;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getReasonOfVisit() {
        return reason_of_visit;
    }

    public int getAddNote() {
        return add_note;
    }

    public int getQuestionnaire() {
        return questionnaire;
    }

    public int getPaymentAtBooking() {
        return payment_at_booking;
    }
}
