/*
 * Stand-in for the app's backend (not the real server): the endpoints of doctor search and listing, favourites, slots, reasons, questionnaire, payment and booking, urgent-care cart (notes/booking.md section 5).
 */
package com.jalmerix.stubs;

final class BookingRoutes {

    private BookingRoutes() {
    }

    static void register(BackendServer s) {
    }
}
