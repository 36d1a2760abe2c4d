/*
 * Small stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud
 * Messaging), a library not served by any registry here for this support-library app. Written from
 * the app's caller (MyAndroidFireBaseMsgService). A plain Service: nothing delivers push messages
 * here, so onMessageReceived runs only when something calls it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called with each received push message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
