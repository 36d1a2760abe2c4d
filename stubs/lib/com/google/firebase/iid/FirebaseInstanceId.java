/*
 * Small stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID), a library
 * not served by any registry here for this support-library app. Written from the app's callers
 * (PatientLogin, SignUp). There is no push service here, so no token is ever issued.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The push token of this device; null while none was issued, which here is always. */
    public String getToken() {
        return null;
    }
}
