/*
 * Stand-in for the app's backend (not the real server): the socket.io server (netty-socketio)
 * that relays the app's live events, as ApplicationTest and ChatEvents describe them.
 */
package com.jalmerix.stubs;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.text;

/**
 * Rooms: "user_<user id>" (joined by join_user_room), "doctors" (every doctor), "doctor_<doctor
 * id>", "room_<chat room id>" (join_chat_room, and at join_user_room every chat room whose members
 * list the user with status "join").
 * <ul>
 * <li>join_user_room {user_id, user_role, doctor_id?}, join_chat_room {chat_room, user_id},
 * left_chat_room {chat_room}: room membership.</li>
 * <li>app_event {type, from, to, data}: relayed unchanged as "app_event" to "user_<to>"; with an
 * empty "to" to every doctor but the sender.</li>
 * <li>call_enter_appointment {to: doctor id} and call_accept_reject_appointment {to: user id}:
 * relayed unchanged as "app_event" to that user (a doctor: found from the doctor id, or joined as
 * "doctor_<id>").</li>
 * <li>Chat requests {callbackEvent, params} (send:message, send:chat-request, ...): delivered as
 * "chat_event" {callbackEvent, params} to the other members of the chat room (its socket room, the
 * room's members in the state, and users the params name). send:message-app and
 * send:update-room-name-app are turned into a stored message first; send:acknowledge-read-message
 * marks the room read for the user.</li>
 * </ul>
 */
public final class SocketRelay {

    /** A handler of one event; runs holding the state lock. */
    public interface EventHandler {
        void handle(SocketIOClient client, JsonObject payload) throws Exception;
    }

    static final List<String> CHAT_REQUESTS = Arrays.asList("send:message", "send:message-app", "send:chat-request",
            "send:rechat-request", "send:acknowledge-read-message", "send:update-room-name-and-icon",
            "send:update-room-name-app", "added-doctor", "send:accept-chat-request", "send:decline-chat-request");

    private final BackendServer backend;
    private final SocketIOServer io;
    private final int port;
    private final ObjectMapper mapper = new ObjectMapper();

    SocketRelay(BackendServer backend) throws Exception {
        this.backend = backend;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(config);
        on("join_user_room", this::joinUserRoom);
        on("join_chat_room", (client, p) -> {
            client.joinRoom(text(p, "chat_room"));
            if (!text(p, "user_id").isEmpty() && !client.has("user_id")) joinUser(client, text(p, "user_id"));
        });
        on("left_chat_room", (client, p) -> client.leaveRoom(text(p, "chat_room")));
        on("app_event", (client, p) -> {
            if (text(p, "to").isEmpty()) {
                send("app_event", p, rooms("doctors"), client);
            } else {
                send("app_event", p, rooms("user_" + text(p, "to")), null);
            }
        });
        on("call_enter_appointment", (client, p) -> {
            Set<String> rooms = rooms("doctor_" + text(p, "to"));
            JsonObject doctor = backend.find("doctors", "id", text(p, "to"));
            if (doctor != null) rooms.add("user_" + text(doctor, "user_id"));
            send("app_event", p, rooms, null);
        });
        on("call_accept_reject_appointment", (client, p) -> send("app_event", p, rooms("user_" + text(p, "to")), null));
        for (String event : CHAT_REQUESTS) {
            on(event, (client, p) -> chatRequest(event, client, p));
        }
        io.start();
    }

    String url() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * The user a socket (by its session id) joined as, once it is settled: its join_user_room handled and
     * its upgrade to a websocket done (events sent meanwhile may not reach it); "" before.
     */
    public String userOf(String sessionId) {
        synchronized (backend.db) {
            SocketIOClient client = io.getClient(UUID.fromString(sessionId));
            boolean settled = client != null && client.getTransport() == Transport.WEBSOCKET && client.get("user_id") != null;
            return settled ? client.get("user_id") : "";
        }
    }

    /** Adds (or replaces) the handler of an event. */
    public void on(String event, EventHandler handler) {
        io.removeAllListeners(event);
        io.addEventListener(event, Object.class, (client, data, ack) -> {
            JsonElement parsed = new JsonParser().parse(data instanceof String ? (String) data : mapper.writeValueAsString(data));
            JsonObject payload = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            try {
                synchronized (backend.db) {
                    handler.handle(client, payload);
                }
            } catch (Exception e) {
                System.err.println("[socket stand-in] " + event + " failed: " + e);
            }
        });
    }

    /**
     * Sends an event to every socket in the rooms, once each, except the sockets of the excepted
     * client's user (and that client itself).
     */
    public void send(String event, JsonObject payload, Collection<String> rooms, SocketIOClient except) {
        Object body;
        try {
            body = mapper.readTree(BackendServer.GSON.toJson(payload));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String exceptUser = except == null ? null : except.get("user_id");
        Map<Object, SocketIOClient> targets = new LinkedHashMap<>();
        for (String room : rooms) {
            for (SocketIOClient c : io.getRoomOperations(room).getClients()) {
                targets.put(c.getSessionId(), c);
            }
        }
        for (SocketIOClient c : targets.values()) {
            boolean sender = except != null && (c.getSessionId().equals(except.getSessionId())
                    || (exceptUser != null && exceptUser.equals(c.get("user_id"))));
            if (!sender) c.sendEvent(event, body);
        }
    }

    private static Set<String> rooms(String... names) {
        return new LinkedHashSet<>(Arrays.asList(names));
    }

    private void joinUserRoom(SocketIOClient client, JsonObject p) {
        String userId = text(p, "user_id");
        if (userId.isEmpty()) return;
        joinUser(client, userId);
        if (text(p, "user_role").equals("doctor")) {
            client.joinRoom("doctors");
            if (!text(p, "doctor_id").isEmpty()) client.joinRoom("doctor_" + text(p, "doctor_id"));
        }
        for (JsonElement e : backend.table("chat_rooms")) {
            if (members(e.getAsJsonObject()).contains(userId)) client.joinRoom("room_" + text(e.getAsJsonObject(), "id"));
        }
    }

    private void joinUser(SocketIOClient client, String userId) {
        for (String room : new ArrayList<>(client.getAllRooms())) {
            if (room.startsWith("user_") || room.equals("doctors") || room.startsWith("doctor_")) client.leaveRoom(room);
        }
        client.set("user_id", userId);
        client.joinRoom("user_" + userId);
    }

    // ---------------------------------------------------------------- chat

    private void chatRequest(String event, SocketIOClient client, JsonObject request) {
        String callback = text(request, "callbackEvent");
        JsonObject params = request.has("params") && request.get("params").isJsonObject() ? request.getAsJsonObject("params") : new JsonObject();
        JsonObject room = backend.find("chat_rooms", "id", roomId(params));
        JsonObject sender = senderOf(client, params);
        if (event.equals("send:message-app")) {
            if (room == null || sender == null) return;
            params = obj("chat_room", "room_" + text(room, "id"), "room_id", room.get("id"),
                    "message", newMessage(backend, room, sender, text(params, "message"), "normal"));
        } else if (event.equals("send:update-room-name-app")) {
            if (room == null || sender == null) return;
            String name = text(params, "new_room_name").trim();
            room.addProperty("room_name", name);
            String info = text(sender, "first_name") + " " + text(sender, "last_name") + " changed the group name to " + name;
            params = obj("chat_room", "room_" + text(room, "id"), "room_id", room.get("id"), "room_name", name,
                    "message", newMessage(backend, room, sender, info, "info"));
        } else if (event.equals("send:acknowledge-read-message")) {
            if (room != null && sender != null) markRead(backend, room, text(sender, "id"));
            return;
        }
        Set<String> rooms = new LinkedHashSet<>();
        if (!text(params, "chat_room").isEmpty()) rooms.add(text(params, "chat_room"));
        if (room != null) {
            rooms.add("room_" + text(room, "id"));
            for (String member : members(room)) rooms.add("user_" + member);
        }
        for (String user : namedUsers(params)) rooms.add("user_" + user);
        send("chat_event", obj("callbackEvent", callback, "params", params), rooms, client);
    }

    /** The chat room a request is about: chat_room "room_<id>", room_id, room.id, message.room_id, or (chat requests) id. */
    private static String roomId(JsonObject params) {
        String chatRoom = text(params, "chat_room");
        if (chatRoom.startsWith("room_")) return chatRoom.substring(5);
        if (!text(params, "room_id").isEmpty()) return text(params, "room_id");
        for (String key : new String[]{"room", "message"}) {
            if (params.has(key) && params.get(key).isJsonObject()) {
                JsonObject inner = params.getAsJsonObject(key);
                String id = text(inner, key.equals("room") ? "id" : "room_id");
                if (!id.isEmpty()) return id;
            }
        }
        return text(params, "id");
    }

    /** Users named by the params: to, main_doctor / patient (user_id.id), doctor_id (a doctor row). */
    private List<String> namedUsers(JsonObject params) {
        List<String> users = new ArrayList<>();
        if (!text(params, "to").isEmpty()) users.add(text(params, "to"));
        for (String key : new String[]{"main_doctor", "patient"}) {
            JsonElement e = params.get(key);
            if (e != null && e.isJsonObject() && e.getAsJsonObject().has("user_id")) {
                JsonElement u = e.getAsJsonObject().get("user_id");
                users.add(u.isJsonObject() ? text(u.getAsJsonObject(), "id") : u.getAsString());
            } else if (e != null && e.isJsonPrimitive() && key.equals("main_doctor")) {
                JsonObject doctor = backend.find("doctors", "id", e.getAsString());
                if (doctor != null) users.add(text(doctor, "user_id"));
            }
        }
        JsonObject doctor = text(params, "doctor_id").isEmpty() ? null : backend.find("doctors", "id", text(params, "doctor_id"));
        if (doctor != null) users.add(text(doctor, "user_id"));
        return users;
    }

    private JsonObject senderOf(SocketIOClient client, JsonObject params) {
        JsonObject user = backend.userOfToken(text(params, "access_token"));
        if (user == null && client.has("user_id")) user = backend.find("users", "id", client.get("user_id"));
        return user;
    }

    /** The user ids of a chat room's members whose status is "join". */
    public static Set<String> members(JsonObject room) {
        Set<String> ids = new LinkedHashSet<>();
        if (room.has("members")) {
            for (JsonElement m : room.getAsJsonArray("members")) {
                if (text(m.getAsJsonObject(), "status").equals("join")) ids.add(text(m.getAsJsonObject(), "user_id"));
            }
        }
        return ids;
    }

    /**
     * Stores a chat message (the shape the chat screens read) in "messages", sets the room's
     * recent_chat, and returns the message without its bookkeeping (read_by).
     */
    public static JsonObject newMessage(BackendServer backend, JsonObject room, JsonObject user, String text, String type) {
        String now = BackendServer.nowUtc();
        JsonObject message = backend.insert("messages", obj(
                "room_id", room.get("id"), "from_id", user.get("id"), "message", text, "message_type", type,
                "media_name", "", "original_media", "", "media_size", "", "media_url", "", "created_at", now,
                "user", obj("id", user.get("id"), "first_name", user.get("first_name"), "last_name", user.get("last_name"),
                        "profile_picture", user.get("profile_picture"), "email", user.get("email"), "user_role", user.get("user_role")),
                "read_by", BackendServer.GSON.toJsonTree(new String[]{text(user, "id")})));
        room.add("recent_chat", obj("message", text, "time", now, "message_type", type));
        JsonObject copy = message.deepCopy();
        copy.remove("read_by");
        return copy;
    }

    /** Marks every message of the room as read by the user. */
    public static void markRead(BackendServer backend, JsonObject room, String userId) {
        for (JsonObject m : backend.findAll("messages", "room_id", text(room, "id"))) {
            if (!m.has("read_by")) m.add("read_by", new com.google.gson.JsonArray());
            boolean read = false;
            for (JsonElement r : m.getAsJsonArray("read_by")) read |= r.getAsString().equals(userId);
            if (!read) m.getAsJsonArray("read_by").add(userId);
        }
    }
}
