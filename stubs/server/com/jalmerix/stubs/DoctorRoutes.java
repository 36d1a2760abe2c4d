/*
 * Stand-in for the app's backend (not the real server): the endpoints of the doctor's appointments by day, requests, notifications, cart requests, chats and reviews.
 */
package com.jalmerix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static com.jalmerix.stubs.BackendServer.fail;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.ok;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.CommonRoutes.doctorOf;
import static com.jalmerix.stubs.CommonRoutes.inClinic;

/**
 * Appointment times are kept local to the appointment's timezone (start_time, end_time) and in
 * UTC (utc_start_time, utc_end_time); answers give them in the timezone the app sends. Seed rows
 * of seed-doctor.json may write "TODAY", "TOMORROW" or "YESTERDAY" for the date part of
 * start_time and end_time: it becomes that day (in the row's timezone) when the server starts.
 */
final class DoctorRoutes {

    // The statuses a doctor's day shows (requests he rejected and cancelled ones are left out).
    private static final List<String> DAY = Arrays.asList("pending", "accept", "entered", "admit", "completed");
    private static final int PAGE_SIZE = 10;

    private DoctorRoutes() {
    }

    static void register(BackendServer s) {
        datedSeedRows(s);

        s.route("GET", "v1/doctor/accept-appointments-by-date", r -> {
            JsonObject doctor = doctorOf(s, r.user("doctor"));
            String day = r.str("date");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) return fail("Date is invalid.");
            String tz = zone(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.findAll("appointments", "doctor_id", text(doctor, "id"))) {
                // An appointment belongs to each day it touches in the doctor's timezone.
                if (DAY.contains(text(a, "status")) && (local(startUtc(a), tz).startsWith(day) || local(endUtc(a), tz).startsWith(day))) {
                    rows.add(a);
                }
            }
            rows.sort(Comparator.comparing(DoctorRoutes::startUtc));
            JsonArray items = new JsonArray();
            for (JsonObject a : rows) {
                JsonObject item = appointment(a, tz);
                item.add("patient", patient(s, text(a, "patient_id"), false));
                items.add(item);
            }
            return ok(obj("items", items));
        });

        s.route("GET", "v1/appointment/status-update", r -> statusUpdate(s, r));

        s.route("GET", "v1/doctor/pending-appointments", r -> {
            JsonObject doctor = doctorOf(s, r.user("doctor"));
            String now = now(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.findAll("appointments", "doctor_id", text(doctor, "id"))) {
                if (text(a, "status").equals("pending") && !text(a, "booking_type").equals("cart") && endUtc(a).compareTo(now) >= 0) {
                    rows.add(a);
                }
            }
            rows.sort(Comparator.comparing(DoctorRoutes::startUtc));
            String tz = zone(r);
            JsonArray items = new JsonArray();
            for (JsonObject a : rows) {
                JsonObject item = appointment(a, tz);
                item.addProperty("created_at", local(text(a, "created_at"), tz));
                item.add("patient", patient(s, text(a, "patient_id"), true));
                items.add(item);
            }
            return ok(page(items, r, perPage(r)));
        });

        s.route("GET", "v1/notification", r -> {
            JsonObject user = r.user();
            if (!r.str("user_id").isEmpty() && !r.str("user_id").equals(text(user, "id"))) {
                throw new BackendServer.HttpError(403, "You are not allowed to perform this action.");
            }
            String tz = zone(r);
            List<JsonObject> rows = s.findAll("notifications", "user_id", text(user, "id"));
            rows.sort(Comparator.comparing((JsonObject n) -> text(n, "created_at")).thenComparing(n -> n.get("id").getAsInt()).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject n : rows) {
                items.add(obj("id", n.get("id"), "created_at", local(text(n, "created_at"), tz), "from_user_id", text(n, "from_user_id"),
                        "read_status", text(n, "read_status"),
                        "notification_id", obj("subject", text(n, "subject"), "message", text(n, "message"), "status", text(n, "status"))));
            }
            JsonObject data = page(items, r, PAGE_SIZE);
            // Reading the list (read_status=1) marks what it showed as read and clears the badge.
            if (r.str("read_status").equals("1")) {
                for (JsonElement e : data.getAsJsonArray("items")) {
                    s.find("notifications", "id", text(e.getAsJsonObject(), "id")).addProperty("read_status", 1);
                }
                user.addProperty("badge", 0);
            }
            return ok(data);
        });

        s.route("DELETE", "v1/notification/{id}", r -> {
            JsonObject user = r.user();
            JsonObject n = s.find("notifications", "id", r.str("id"));
            if (n == null || !text(n, "user_id").equals(text(user, "id"))) return fail("Notification not found.");
            s.table("notifications").remove(n);
            return ok();
        });

        s.route("GET", "v1/cart-appointment/get-doctor-cart-apmt", r -> {
            JsonObject doctor = doctorOf(s, r.user("doctor"));
            String status = r.str("status").isEmpty() ? "pending" : r.str("status");
            String now = now(r);
            String tz = zone(r);
            JsonArray items = new JsonArray();
            for (JsonObject a : s.findAll("appointments", "booking_type", "cart")) {
                if (text(a, "status").equals(status) && text(a, "doctor_id").isEmpty() && inClinic(doctor, text(a, "clinic_id"))
                        && endUtc(a).compareTo(now) >= 0) {
                    JsonObject item = appointment(a, tz);
                    JsonObject patient = s.find("patients", "id", text(a, "patient_id"));
                    JsonObject user = s.find("users", "id", text(patient, "user_id"));
                    item.add("patient_id", obj("id", text(patient, "id"), "user_id", text(user, "id"),
                            "first_name", text(user, "first_name"), "last_name", text(user, "last_name"),
                            "profile_picture", text(user, "profile_picture")));
                    items.add(item);
                }
            }
            return ok(page(items, r, Math.max(items.size(), 1)));
        });

        s.route("POST", "v1/cart-appointment/accept-cart-request", r -> {
            JsonObject doctor = doctorOf(s, r.user("doctor"));
            JsonObject a = s.find("appointments", "id", r.str("appointment_id"));
            if (a == null || !text(a, "booking_type").equals("cart") || !inClinic(doctor, text(a, "clinic_id"))) {
                return fail("Urgent care request not found.");
            }
            if (!text(a, "doctor_id").isEmpty() || !text(a, "status").equals("pending")) {
                return fail(text(a, "status").equals("cancelled") ? "The patient has cancelled this request."
                        : "This request has already been accepted by another doctor.");
            }
            a.addProperty("doctor_id", doctor.get("id").getAsInt());
            a.addProperty("status", "accept");
            notify(s, a, doctor, "Urgent care request accepted", doctorName(s, doctor) + " accepted your urgent care request.");
            return ok(obj("clinic_id", text(a, "clinic_id"), "cart_id", text(a, "cart_id"), "doctor_id", text(doctor, "id"),
                    "appointment_id", text(a, "id")));
        });

        s.route("GET", "v1/doctor/get-doctor-patient-clinic", r -> {
            JsonObject user = r.user("doctor");
            JsonObject room = memberRoom(s, r, user);
            JsonObject patient = s.find("patients", "user_id", text(room, "patient_id"));
            JsonArray data = new JsonArray();
            for (JsonElement e : s.table("doctors")) {
                JsonObject d = e.getAsJsonObject();
                if (patient != null && inClinic(d, text(patient, "clinic_id")) && !SocketRelay.members(room).contains(text(d, "user_id"))
                        && !text(d, "id").equals(text(room, "main_doctor"))) {
                    JsonObject u = s.find("users", "id", text(d, "user_id"));
                    data.add(obj("id", text(d, "id"), "degree", text(d, "degree_value"), "title", text(d, "title"),
                            "user", obj("first_name", text(u, "first_name"), "last_name", text(u, "last_name"),
                                    "profile_picture", text(u, "profile_picture"))));
                }
            }
            return ok(data);
        });

        s.route("POST", "v1/chat-room/add-doctor-into-room", r -> {
            JsonObject user = r.user("doctor");
            JsonObject room = memberRoom(s, r, user);
            JsonObject caller = doctorOf(s, user);
            if (!text(room, "main_doctor").equals(text(caller, "id"))) return fail("Only the room's doctor can add doctors.");
            JsonObject doctor = s.find("doctors", "id", r.str("doctor_id"));
            JsonObject patient = s.find("patients", "user_id", text(room, "patient_id"));
            if (doctor == null || patient == null || !inClinic(doctor, text(patient, "clinic_id"))) return fail("Doctor not found.");
            if (SocketRelay.members(room).contains(text(doctor, "user_id"))) return fail("The doctor is already a member of this room.");
            JsonObject member = null;
            for (JsonElement m : room.getAsJsonArray("members")) {
                if (text(m.getAsJsonObject(), "user_id").equals(text(doctor, "user_id"))) member = m.getAsJsonObject();
            }
            if (member == null) {
                room.getAsJsonArray("members").add(obj("user_id", doctor.get("user_id"), "status", "join"));
            } else {
                member.addProperty("status", "join");
            }
            JsonObject message = SocketRelay.newMessage(s, room, user, doctorName(s, caller) + " added " + doctorName(s, doctor), "info");
            JsonObject data = obj("id", room.get("id"), "reason", text(room, "reason"), "status", text(room, "status"),
                    "room_name", text(room, "room_name"), "room_image_url", text(room, "room_image_url"), "join_status", "join",
                    "unread_message_count", "0", "recent_chat", room.get("recent_chat").deepCopy(),
                    "main_doctor", obj("id", text(room, "main_doctor")));
            return ok(obj("room", data, "message", message));
        });

        // The main doctor's answer to a pending chat request (given from the doctor's web panel: no
        // screen of the app answers one); the room's members get it over the socket.
        for (String answer : new String[]{"accept", "decline"}) {
            s.route("POST", "v1/chat-room/" + answer + "-chat-request", r -> answerChatRequest(s, r, answer));
        }

        s.route("POST", "v1/chat-invitee", r -> {
            JsonObject user = r.user("doctor");
            JsonObject room = memberRoom(s, r, user);
            String email = r.str("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Email is not a valid email address.");
            s.insert("chat_invitees", obj("room_id", room.get("id"), "email", email, "invited_by", user.get("id"), "created_at", BackendServer.nowUtc()));
            return ok();
        });

        s.route("GET", "v1/doctor/{id}/review-ratinges", r -> {
            r.user();
            if (s.find("doctors", "id", r.str("id")) == null) return fail("Doctor not found.");
            List<JsonObject> rows = s.findAll("reviews", "doctor_id", r.str("id"));
            rows.sort(Comparator.comparing((JsonObject v) -> text(v, "created_at")).thenComparing(v -> v.get("id").getAsInt()).reversed());
            JsonArray items = new JsonArray();
            for (JsonObject v : rows) {
                JsonObject patient = s.find("patients", "id", text(v, "patient_id"));
                JsonObject user = patient == null ? null : s.find("users", "id", text(patient, "user_id"));
                items.add(obj("id", v.get("id"), "rating", text(v, "rating"), "review", text(v, "review"), "doctor_id", text(v, "doctor_id"),
                        "created_at", text(v, "created_at"),
                        "patient", user == null ? JsonNull.INSTANCE : obj("id", text(patient, "id"), "user", obj("first_name", text(user, "first_name"),
                                "last_name", text(user, "last_name"), "profile_picture", text(user, "profile_picture")))));
            }
            return ok(page(items, r, PAGE_SIZE));
        });
    }

    // ---------------------------------------------------------------- status changes

    /**
     * The appointment's doctor accepts or rejects a pending request and admits an entered (or
     * accepted urgent-care) patient; the appointment's patient cancels or enters the waiting room.
     */
    private static JsonObject statusUpdate(BackendServer s, Req r) {
        JsonObject user = r.user();
        JsonObject a = s.find("appointments", "id", r.str("appointment_id"));
        String status = r.str("status");
        boolean doctorSide = text(user, "user_role").equals("doctor");
        if (a == null || !(doctorSide ? text(doctorOf(s, user), "id").equals(text(a, "doctor_id")) : isPatientOf(s, user, a))) {
            return fail("Appointment not found.");
        }
        List<String> from;
        if (doctorSide && (status.equals("accept") || status.equals("reject"))) {
            from = Arrays.asList("pending");
        } else if (doctorSide && status.equals("admit")) {
            from = text(a, "booking_type").equals("cart") ? Arrays.asList("accept", "entered") : Arrays.asList("entered");
        } else if (!doctorSide && status.equals("cancelled")) {
            from = Arrays.asList("pending", "accept");
        } else if (!doctorSide && status.equals("entered")) {
            from = Arrays.asList("accept");
        } else {
            return fail("Status is invalid.");
        }
        if (!from.contains(text(a, "status"))) {
            String now = text(a, "status");
            return fail(now.equals("pending") ? "The appointment has not been accepted yet." : "The appointment is already " + label(now) + ".");
        }
        a.addProperty("status", status);
        JsonObject doctor = s.find("doctors", "id", text(a, "doctor_id"));
        if (status.equals("accept") || status.equals("reject")) {
            notify(s, a, doctor, "Appointment " + label(status), doctorName(s, doctor) + " " + label(status) + " your appointment of "
                    + text(a, "start_time") + ".");
        } else if (status.equals("entered")) {
            a.addProperty("entered_by", "patient");
        } else if (status.equals("cancelled") && doctor != null) {
            JsonObject patient = s.find("users", "id", text(user, "id"));
            s.insert("notifications", obj("user_id", doctor.get("user_id"), "from_user_id", user.get("id"),
                    "subject", "Appointment cancelled", "message", text(patient, "first_name") + " " + text(patient, "last_name")
                            + " cancelled the appointment of " + text(a, "start_time") + ".",
                    "status", "cancelled", "read_status", 0, "created_at", BackendServer.nowUtc()));
        }
        return ok();
    }

    private static String label(String status) {
        switch (status) {
            case "accept":
                return "accepted";
            case "reject":
                return "rejected";
            case "admit":
                return "admitted";
            default:
                return status;
        }
    }

    private static boolean isPatientOf(BackendServer s, JsonObject user, JsonObject a) {
        for (JsonObject p : s.findAll("patients", "user_id", text(user, "id"))) {
            if (text(p, "id").equals(text(a, "patient_id"))) return true;
        }
        return false;
    }

    /** A notification to the appointment's patient from its doctor. */
    private static void notify(BackendServer s, JsonObject a, JsonObject doctor, String subject, String message) {
        JsonObject patient = s.find("patients", "id", text(a, "patient_id"));
        if (patient == null) return;
        s.insert("notifications", obj("user_id", patient.get("user_id"), "from_user_id", doctor == null ? "" : text(doctor, "user_id"),
                "subject", subject, "message", message, "status", text(a, "status"), "read_status", 0,
                "created_at", BackendServer.nowUtc()));
        JsonObject user = s.find("users", "id", text(patient, "user_id"));
        if (user != null) user.addProperty("badge", user.has("badge") ? user.get("badge").getAsInt() + 1 : 1);
    }

    /** Sets a pending room approved or declined, stores the answer as an info message and sends it. */
    private static JsonObject answerChatRequest(BackendServer s, Req r, String answer) {
        JsonObject user = r.user("doctor");
        JsonObject doctor = doctorOf(s, user);
        JsonObject room = s.find("chat_rooms", "id", r.str("room_id"));
        if (room == null || !text(room, "main_doctor").equals(text(doctor, "id"))) return fail("Only the room's doctor can answer the chat request.");
        if (!text(room, "status").equals("pending")) return fail("The chat request was already answered.");
        room.addProperty("status", answer.equals("accept") ? "approved" : "decline");
        String message = answer.equals("accept") ? doctorName(s, doctor) + " accepted your chat request."
                : r.str("message").isEmpty() ? doctorName(s, doctor) + " declined your chat request." : r.str("message");
        SocketRelay.newMessage(s, room, user, message, "info");
        JsonObject data = obj("id", room.get("id"), "reason", text(room, "reason"), "status", text(room, "status"),
                "room_name", text(room, "room_name"), "room_image_url", text(room, "room_image_url"), "join_status", "join",
                "unread_message_count", "0", "recent_chat", room.get("recent_chat").deepCopy(),
                "main_doctor", obj("id", text(doctor, "id"), "user_id", obj("id", text(user, "id"))),
                "patient", obj("user_id", obj("id", text(room, "patient_id"))));
        java.util.Set<String> rooms = new java.util.LinkedHashSet<>();
        rooms.add("room_" + text(room, "id"));
        for (String member : SocketRelay.members(room)) rooms.add("user_" + member);
        s.socket().send("chat_event", obj("callbackEvent", "receive:" + answer + "-chat-request", "params", data), rooms, null);
        return ok(data);
    }

    private static String doctorName(BackendServer s, JsonObject doctor) {
        JsonObject u = doctor == null ? null : s.find("users", "id", text(doctor, "user_id"));
        return u == null ? "The doctor" : text(doctor, "title") + " " + text(u, "first_name") + " " + text(u, "last_name");
    }

    // ---------------------------------------------------------------- shapes

    /** The appointment's own fields, times in timezone tz. */
    private static JsonObject appointment(JsonObject a, String tz) {
        return obj("id", text(a, "id"), "status", text(a, "status"), "mode", text(a, "mode"),
                "booking_type", text(a, "booking_type").isEmpty() ? "normal" : text(a, "booking_type"),
                "cart_note", a.has("cart_note") ? a.get("cart_note") : JsonNull.INSTANCE,
                "reason_of_visit", a.has("reason_of_visit") ? a.get("reason_of_visit") : JsonNull.INSTANCE,
                "start_time", local(startUtc(a), tz), "end_time", local(endUtc(a), tz),
                "date", local(startUtc(a), tz).substring(0, 10), "doctor_id", text(a, "doctor_id"), "code", text(a, "code"),
                "clinic_id", text(a, "clinic_id"), "cart_id", text(a, "cart_id"), "payment_status", text(a, "payment_status"));
    }

    /** The patient row with its user (a user id too when withUserId). */
    private static JsonObject patient(BackendServer s, String patientId, boolean withUserId) {
        JsonObject p = s.find("patients", "id", patientId);
        JsonObject u = p == null ? null : s.find("users", "id", text(p, "user_id"));
        if (u == null) throw new BackendServer.HttpError(500, "Patient " + patientId + " not found.");
        JsonObject user = obj("first_name", text(u, "first_name"), "last_name", text(u, "last_name"), "username", text(u, "username"),
                "gender", text(u, "gender"), "date_of_birth", text(u, "date_of_birth"), "profile_picture", text(u, "profile_picture"),
                "phone_number", text(u, "phone_number"), "country_code", text(u, "country_code"));
        if (withUserId) user.addProperty("id", text(u, "id"));
        return obj("id", text(p, "id"), "clinic_id", text(p, "clinic_id"), "user", user);
    }

    /** One page (page, from 1) of the items with the _meta the lists read. */
    private static JsonObject page(JsonArray all, Req r, int size) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(r.str("page")));
        } catch (NumberFormatException ignored) {
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        int pageCount = (all.size() + size - 1) / size;
        return obj("items", items, "_meta", obj("totalCount", all.size(), "pageCount", pageCount, "currentPage", page, "perPage", size));
    }

    private static int perPage(Req r) {
        try {
            return Math.max(1, Integer.parseInt(r.str("per-page")));
        } catch (NumberFormatException e) {
            return PAGE_SIZE;
        }
    }

    /** The chat room of room_id, of which the user is a member. */
    private static JsonObject memberRoom(BackendServer s, Req r, JsonObject user) {
        JsonObject room = s.find("chat_rooms", "id", r.str("room_id"));
        if (room == null || !SocketRelay.members(room).contains(text(user, "id"))) {
            throw new BackendServer.HttpError(404, "Chat room not found.");
        }
        if (!room.has("members")) room.add("members", new JsonArray());
        if (!room.has("recent_chat") || !room.get("recent_chat").isJsonObject()) room.add("recent_chat", obj("message", "", "time", "", "message_type", ""));
        return room;
    }

    // ---------------------------------------------------------------- times

    private static String zone(Req r) {
        return r.str("timezone").isEmpty() ? "UTC" : r.str("timezone");
    }

    /** The request's "date" (the device's now, local to its timezone) as UTC, or the server's now. */
    private static String now(Req r) {
        return r.str("date").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}") ? BackendServer.toUtc(r.str("date"), zone(r)) : BackendServer.nowUtc();
    }

    static String startUtc(JsonObject a) {
        return a.has("utc_start_time") ? text(a, "utc_start_time") : BackendServer.toUtc(text(a, "start_time"), text(a, "timezone"));
    }

    static String endUtc(JsonObject a) {
        return CommonRoutes.endUtc(a);
    }

    /** UTC "yyyy-MM-dd HH:mm:ss" as local text of timezone tz. */
    static String local(String utc, String tz) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            out.setTimeZone(TimeZone.getTimeZone(tz));
            return out.format(in.parse(utc));
        } catch (Exception e) {
            return utc;
        }
    }

    /** Seed appointments dated TODAY/TOMORROW/YESTERDAY get real dates and their UTC times. */
    private static void datedSeedRows(BackendServer s) {
        for (JsonElement e : s.table("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (!text(a, "start_time").matches("(TODAY|TOMORROW|YESTERDAY) .*")) continue;
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String tz = text(a, "timezone").isEmpty() ? "UTC" : text(a, "timezone");
            day.setTimeZone(TimeZone.getTimeZone(tz));
            for (String field : new String[]{"start_time", "end_time"}) {
                String value = text(a, field);
                int offset = value.startsWith("TOMORROW") ? 1 : value.startsWith("YESTERDAY") ? -1 : 0;
                String date = day.format(new Date(System.currentTimeMillis() + offset * 86400000L));
                a.addProperty(field, date + value.substring(value.indexOf(' ')));
            }
            a.addProperty("date", text(a, "start_time").substring(0, 10));
            a.addProperty("utc_start_time", BackendServer.toUtc(text(a, "start_time"), tz));
            a.addProperty("utc_end_time", BackendServer.toUtc(text(a, "end_time"), tz));
        }
    }
}
