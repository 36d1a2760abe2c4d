package com.jalmerix.webrtc;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.SocketEventKey;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.LinkedHashSet;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * The application: holds the one socket.io connection (URL from the SERVER_SOCKET_URL preference)
 * and hands its events to the screen registered as listener.
 *
 * Socket events of the app (ChatEvents emits the chat events themselves on getSocket()):
 *
 * App to server
 * - "join_user_room" {"user_id":"<login user id>","user_role":"patient"|"doctor","doctor_id":"<DOCTOR_ID>"}
 *   (doctor_id only for doctors). Sent on every connect and when publicSocket() is called while
 *   connected. The server puts the socket in the room "user_<user_id>" and in every chat room
 *   "room_<id>" the user is a member of, so messages reach the home screens too.
 * - "app_event" {type, from, to, data}: bookAppointmentEvent. The server relays it unchanged as
 *   "app_event" to the room "user_<to>"; when "to" is "" (cart bookings, cart cancels, cart
 *   accepted by another doctor) to every connected doctor except the sender.
 * - "call_enter_appointment" {to:<the appointment's doctor_id>, from, appId, type:"enableAdmitButon"}
 *   and "call_accept_reject_appointment" {to:<patient user id>, from, appId,
 *   type:"accept_appointment"|"reject_appointment"}:
 *   relayed unchanged as "app_event" to the user room of that doctor (found from the doctor id, or
 *   joined as doctor_id) or of that patient.
 *
 * Server to app
 * - "app_event" {type, from, to, data} -> CartEventInterface.cartUpdateEvent(json), as received.
 * - "chat_event" {"callbackEvent":"<name>","params":{...}} -> SocketEventInterface.socketEvent(json),
 *   as received. Every chat answer comes on this one event; callbackEvent is the name the screens
 *   compare (receive:message, receive:update-room-name-and-icon, receive:accept-chat-request,
 *   receive:decline-chat-request, receive:typing-alert, receive:added-doctor, send:chat-request, ...)
 *   and params what that answer carries. Room messages go to the room's other members only.
 *
 * A "receive:message" from another user also adds params.message.room_id to the unread set in
 * MESSAGE_LIST_COUNT and reports the set's size to the UpdateCountInterface listener.
 */
public class ApplicationTest extends Application {

    private static final String TAG = "SocketClient";
    private static final String EVENT_JOIN_USER_ROOM = "join_user_room";
    private static final String EVENT_APP = "app_event";
    private static final String EVENT_CHAT = "chat_event";
    private static final String EVENT_ENTER_APPOINTMENT = "call_enter_appointment";
    private static final String EVENT_ACCEPT_REJECT_APPOINTMENT = "call_accept_reject_appointment";

    private static Context mContext;
    // One listener of each kind: the screen that registered last in its onResume.
    private static volatile SocketEventInterface socketEventListener;
    private static volatile CartEventInterface cartEventListener;
    private static volatile UpdateCountInterface updateCountListener;

    /**
     * True once the socket exists with its listeners. Logout sets it to false after disconnecting,
     * so the next publicSocket() builds a new connection.
     */
    public boolean onetime = false;
    private Socket mSocket;
    // The last socket URL seen: logout clears the preferences, but a later login in the same
    // process still has to connect.
    private String socketUrl = "";

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        keepUnreadSet();
        // A user still logged in from an earlier run goes from the splash screen straight to the
        // home screen, so the socket is opened here.
        if (!CustomPreferences.getInstance(this).getString("PATIENT_USER_ROLE").equals("")) {
            publicSocket();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    public Socket getSocket() {
        return mSocket;
    }

    public static void setOnSocketEvent(SocketEventInterface listener) {
        socketEventListener = listener;
    }

    public static void setOnCartEvent(CartEventInterface listener) {
        cartEventListener = listener;
    }

    public static void setOnUpdateCountListener(UpdateCountInterface listener) {
        updateCountListener = listener;
    }

    /**
     * Connects the socket. Called again while connected it only joins the current user's room
     * again; while disconnected it reconnects the same socket.
     */
    public synchronized void publicSocket() {
        keepUnreadSet();
        String url = CustomPreferences.getInstance(this).getString("SERVER_SOCKET_URL");
        if (!url.equals("")) {
            socketUrl = url;
        }
        if (!onetime || mSocket == null) {
            if (socketUrl.equals("")) {
                Log.e(TAG, "No socket url stored yet");
                return;
            }
            try {
                if (mSocket != null) {
                    // The socket closed at logout is dropped with its listeners.
                    mSocket.off();
                    mSocket.disconnect();
                }
                IO.Options options = new IO.Options();
                options.forceNew = true;
                options.reconnection = true;
                mSocket = IO.socket(socketUrl, options);
                mSocket.on(Socket.EVENT_CONNECT, onConnect);
                mSocket.on(EVENT_CHAT, onChatEvent);
                mSocket.on(EVENT_APP, onAppEvent);
                mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
                onetime = true;
                mSocket.connect();
            } catch (Exception e) {
                Log.e(TAG, "Socket not created: " + e.toString());
            }
        } else if (!mSocket.connected()) {
            mSocket.connect();
        } else {
            joinUserRoom();
        }
    }

    public void bookAppointmentEvent(JSONObject jsonObject) {
        emitEvent(EVENT_APP, jsonObject);
    }

    public void callEnterAppointment(JSONObject jsonObject) {
        emitEvent(EVENT_ENTER_APPOINTMENT, jsonObject);
    }

    public void callAcceptRejectAppointment(JSONObject jsonObject) {
        emitEvent(EVENT_ACCEPT_REJECT_APPOINTMENT, jsonObject);
    }

    private void emitEvent(String event, JSONObject jsonObject) {
        if (mSocket == null || !mSocket.connected()) {
            publicSocket();
        }
        if (mSocket != null) {
            // While the socket is still connecting the client buffers the event and sends it on
            // connect.
            Log.e(TAG, "Emit " + event + " ====>>>> " + jsonObject.toString());
            mSocket.emit(event, jsonObject);
        } else {
            Log.e(TAG, "No socket, " + event + " not sent");
        }
    }

    /**
     * Joins the room of the user stored by the login, so events addressed to them arrive. Without
     * a logged-in user (after logout) nothing is joined.
     */
    private void joinUserRoom() {
        try {
            CustomPreferences preferences = CustomPreferences.getInstance(this);
            String role = preferences.getString("PATIENT_USER_ROLE");
            JSONObject jsonObject = new JSONObject();
            if (role.equals("patient")) {
                jsonObject.put("user_id", preferences.getString("PATIENT_LOGIN_USER_ID"));
            } else if (role.equals("doctor")) {
                jsonObject.put("user_id", preferences.getString("DOCTOR_LOGIN_USER_ID"));
                jsonObject.put("doctor_id", preferences.getString("DOCTOR_ID"));
            } else {
                return;
            }
            jsonObject.put("user_role", role);
            mSocket.emit(EVENT_JOIN_USER_ROOM, jsonObject);
        } catch (Exception e) {
            Log.e(TAG, "Join user room failed: " + e.toString());
        }
    }

    private final Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e(TAG, "Socket connected");
            joinUserRoom();
        }
    };

    private final Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e(TAG, "Socket connect error " + (args.length > 0 ? String.valueOf(args[0]) : ""));
        }
    };

    private final Emitter.Listener onChatEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                JSONObject event = toJson(args);
                if (event.optString(SocketEventKey.CALL_BACK_EVENT).equals(SocketEventKey.RECEIVE_MESSAGE)) {
                    countUnreadMessage(event);
                }
                SocketEventInterface listener = socketEventListener;
                if (listener != null) {
                    listener.socketEvent(event);
                }
            } catch (Exception e) {
                Log.e(TAG, "Chat event not handled: " + e.toString());
            }
        }
    };

    private final Emitter.Listener onAppEvent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                JSONObject event = toJson(args);
                CartEventInterface listener = cartEventListener;
                if (listener != null) {
                    listener.cartUpdateEvent(event);
                }
            } catch (Exception e) {
                Log.e(TAG, "App event not handled: " + e.toString());
            }
        }
    };

    private static JSONObject toJson(Object... args) throws Exception {
        if (args.length > 0 && args[0] instanceof JSONObject) {
            return (JSONObject) args[0];
        }
        return new JSONObject(String.valueOf(args.length > 0 ? args[0] : "{}"));
    }

    /**
     * Adds the room of a message sent by someone else to the unread set. The chat screen of that
     * room removes it again when it handles the event.
     */
    private void countUnreadMessage(JSONObject event) {
        try {
            JSONObject message = event.getJSONObject("params").getJSONObject("message");
            CustomPreferences preferences = CustomPreferences.getInstance(this);
            String role = preferences.getString("PATIENT_USER_ROLE");
            String loginUserId = role.equals("doctor") ? preferences.getString("DOCTOR_LOGIN_USER_ID") : preferences.getString("PATIENT_LOGIN_USER_ID");
            if (message.optString("from_id").equals(loginUserId)) {
                return;
            }
            LinkedHashSet<Integer> unreadMessageCount = readUnreadSet();
            unreadMessageCount.add(Integer.valueOf(message.getString("room_id")));
            preferences.putByGSON("MESSAGE_LIST_COUNT", unreadMessageCount);
            UpdateCountInterface listener = updateCountListener;
            if (listener != null) {
                listener.updateMessageCounts(unreadMessageCount.size());
            }
        } catch (Exception e) {
            Log.e(TAG, "Unread count not updated: " + e.toString());
        }
    }

    private LinkedHashSet<Integer> readUnreadSet() {
        Type type = new TypeToken<LinkedHashSet<Integer>>() {
        }.getType();
        LinkedHashSet<Integer> unreadMessageCount = new Gson().fromJson(CustomPreferences.getInstance(this).getString("MESSAGE_LIST_COUNT"), type);
        return unreadMessageCount == null ? new LinkedHashSet<Integer>() : unreadMessageCount;
    }

    /**
     * Stores an empty unread set when none is stored (first run, or after logout cleared the
     * preferences): the screens decode it without a null check.
     */
    private void keepUnreadSet() {
        if (CustomPreferences.getInstance(this).getString("MESSAGE_LIST_COUNT").equals("")) {
            CustomPreferences.getInstance(this).putByGSON("MESSAGE_LIST_COUNT", new LinkedHashSet<Integer>());
        }
    }

    public interface SocketEventInterface {
        void socketEvent(JSONObject event);
    }

    public interface CartEventInterface {
        void cartUpdateEvent(JSONObject event);
    }

    public interface UpdateCountInterface {
        void updateMessageCounts(int count);
    }
}
