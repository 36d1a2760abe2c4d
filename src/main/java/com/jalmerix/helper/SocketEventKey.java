package com.jalmerix.helper;

/**
 * Socket event names and the key of the event name in a delivered socket event.
 */
public class SocketEventKey {

    // Key holding the event name in {"callbackEvent": ..., "params": {...}}
    public static final String CALL_BACK_EVENT = "callbackEvent";
    /**
     * Event names are matched exactly by the socket, so they must equal the server's names.
     */
    public static final String SEND_CHAT_REQUEST = "send:chat-request";
    public static final String SEND_MESSAGE_APP = "send:message-app";
    public static final String RECEIVE_MESSAGE = "receive:message";
}
