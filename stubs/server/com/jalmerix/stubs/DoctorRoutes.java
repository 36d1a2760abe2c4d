/*
 * Stand-in for the app's backend (not the real server): the endpoints of the doctor's appointments by day, requests, notifications, cart requests, chats and reviews (notes/doctor-appointments-messaging.md section 5).
 */
package com.jalmerix.stubs;

final class DoctorRoutes {

    private DoctorRoutes() {
    }

    static void register(BackendServer s) {
    }
}
