/*
 * Stand-in for the app's backend (not the real server): the endpoints of the patient's appointments, chat rooms and messages, profile, files, settings and waiting room (notes/patient.md section 5).
 */
package com.jalmerix.stubs;

final class PatientRoutes {

    private PatientRoutes() {
    }

    static void register(BackendServer s) {
    }
}
