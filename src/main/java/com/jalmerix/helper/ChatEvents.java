package com.jalmerix.helper;

/*
 * Socket emit shapes:
 *   sentEmitSocket(event, payload)            -> emit(event, payload)
 *   sentRequest(emitEvent, callback, payload) -> emit(emitEvent, {"callbackEvent": callback, "params": payload})
 * The server answers with {"callbackEvent": <callback>, "params": {...}} on the socket event
 * "chat_event", which ApplicationTest hands to its SocketEventInterface listener.
 */

import android.content.Context;
import android.util.Log;

import com.jalmerix.webrtc.ApplicationTest;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.client.Socket;

/**
 * Emits chat events on the app's socket. Nothing is sent while the socket is not connected.
 */
public class ChatEvents {

    private Context context;

    public ChatEvents(Context context) {
        this.context = context;
    }

    /**
     * While disconnected, the event is dropped. Nothing is queued or retried.
     */
    public void sentEmitSocket(String event, JSONObject payload) {
        Socket socket = connectedSocket();
        if (socket != null) {
            socket.emit(event, payload);
        } else {
            Log.e("SocketClient", "Socket not connected, " + event + " not sent");
        }
    }

    public void sentRequest(String emitEvent, String callbackEvent, JSONObject payload) {
        Socket socket = connectedSocket();
        if (socket == null) {
            Log.e("SocketClient", "Socket not connected, " + emitEvent + " not sent");
            return;
        }
        try {
            JSONObject request = new JSONObject();
            // The server sends this name back in its reply, so the answer can be matched to the
            // request.
            request.put(SocketEventKey.CALL_BACK_EVENT, callbackEvent);
            request.put("params", payload);
            socket.emit(emitEvent, request);
        } catch (JSONException e) {
            Log.e("SocketClient", "Exception in socket request " + e.toString());
        }
    }

    // The app's socket when it is connected, otherwise null.
    private Socket connectedSocket() {
        try {
            // A non-ApplicationTest application throws here. The catch below treats that as not
            // connected.
            Socket socket = ((ApplicationTest) context.getApplicationContext()).getSocket();
            if (socket != null && socket.connected()) {
                return socket;
            }
        } catch (Exception e) {
            Log.e("SocketClient", "Socket unavailable " + e.toString());
        }
        return null;
    }
}
