/*
 * Stand-in for the app's backend (not the real server): the endpoints of the doctor's profile, lists, schedules, the patient seen by the doctor and waiting-room media (notes/doctor-profile-schedule.md section 5).
 */
package com.jalmerix.stubs;

final class DoctorProfileRoutes {

    private DoctorProfileRoutes() {
    }

    static void register(BackendServer s) {
    }
}
