/*
 * Small stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), a
 * library not served by any registry here for this support-library app. Written from the app's
 * caller (MyAndroidFireBaseMsgService, which reads getData()). Built with its Builder, as in the
 * library.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
    }

    /** The data payload of the message, key to value. */
    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {

        private final Map<String, String> data = new HashMap<String, String>();

        /** to: the address the message is sent to; nothing routes it here. */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
