/*
 * Stand-in for the app's backend (not the real server): the endpoints of start-up, login,
 * sign-up, lists, the two dashboards, change password, chat room info and discharge files.
 */
package com.jalmerix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalmerix.stubs.BackendServer.fail;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.ok;
import static com.jalmerix.stubs.BackendServer.text;

final class CommonRoutes {

    // Appointment states that still lie ahead of the patient or doctor.
    private static final List<String> OPEN = Arrays.asList("pending", "accept", "entered");

    private CommonRoutes() {
    }

    static void register(BackendServer s) {
        s.route("GET", "v1/account/webrtc-detail", r -> ok(obj(
                "iceServers", s.table("ice_servers").deepCopy(),
                "socketUrl", s.socketUrl(),
                "android", obj("versioncode", s.versionCode, "versionname", s.versionName))));

        s.route("GET", "v1/list/country", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : s.table("countries")) {
                list.add(obj("id", c.getAsJsonObject().get("id"), "country_name", c.getAsJsonObject().get("country_name")));
            }
            return ok(list);
        });

        s.route("POST", "v1/list/states/{countryId}", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject st : s.findAll("states", "country_id", r.str("countryId"))) {
                list.add(obj("id", st.get("id"), "state_name", st.get("state_name")));
            }
            return list.size() == 0 ? fail("No state found for this country.") : ok(list);
        });

        s.route("GET", "v1/list/subscriber-relation", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : s.table("relations")) {
                JsonObject labels = e.getAsJsonObject().getAsJsonObject("labels");
                String label = labels.has(r.language()) ? labels.get(r.language()).getAsString() : labels.get("en").getAsString();
                items.add(obj("relation", e.getAsJsonObject().get("relation"), "locale_relation", label));
            }
            return ok(obj("items", items));
        });

        s.route("POST", "v1/login", r -> {
            String username = r.str("username");
            String password = r.get("password") == null ? "" : r.get("password");
            if (username.isEmpty() || password.isEmpty()) {
                return fail("Username and password cannot be blank.");
            }
            JsonObject user = s.find("users", "username", username);
            if (user == null || !text(user, "password").equals(password)) {
                return fail("Incorrect username or password.");
            }
            user.add("user_device", obj("access_token", s.newToken(user), "device_id", r.str("device_id"),
                    "device_type", r.str("device_type"), "timezone", r.str("timezone")));
            return ok(loginData(s, user));
        });

        s.route("POST", "v1/login/forgot", r -> {
            // The identifier is matched whatever its key (username, email, ...).
            JsonObject user = null;
            boolean given = false;
            for (String key : keys(r)) {
                String value = r.str(key);
                given |= !value.isEmpty();
                for (JsonElement e : s.table("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (!value.isEmpty() && (text(u, "username").equals(value) || text(u, "email").equalsIgnoreCase(value))) {
                        user = u;
                    }
                }
            }
            if (!given) {
                return fail("Please enter your username or email.");
            }
            if (user == null) {
                return fail("No user is registered with this username or email.");
            }
            user.addProperty("password", s.newPassword(text(user, "username")));
            String message = "A new password has been sent to your registered phone number"
                    + (text(user, "email").isEmpty() ? "." : " and email.");
            JsonObject answer = ok();
            answer.addProperty("message", message);
            return answer;
        });

        s.route("POST", "v1/patient/sign-up", r -> signUp(s, r));

        s.route("GET", "v1/appointment/appointment-stats", r -> {
            JsonObject patient = patientOf(s, r.user("patient"));
            String from = r.str("from_datetime").isEmpty() ? BackendServer.nowUtc() : BackendServer.toUtc(r.str("from_datetime"), r.str("timezone"));
            boolean any = false;
            for (JsonObject a : s.findAll("appointments", "patient_id", text(patient, "id"))) {
                any |= OPEN.contains(text(a, "status")) && endUtc(a).compareTo(from) >= 0;
            }
            return ok(obj("is_appointment", String.valueOf(any)));
        });

        s.route("GET", "v1/patient/appointment-permission", r -> {
            JsonObject clinic = clinicOf(s, patientOf(s, r.user("patient")));
            return ok(obj("normal", text(clinic, "normal"), "urgentcare", text(clinic, "urgentcare")));
        });

        s.route("GET", "v1/patient/message-permission", r -> {
            JsonObject clinic = clinicOf(s, patientOf(s, r.user("patient")));
            return ok(obj("allow_messaging", text(clinic, "allow_messaging")));
        });

        s.route("GET", "v1/patient/my-privileges", r -> {
            JsonObject patient = patientOf(s, r.user("patient"));
            JsonArray list = new JsonArray();
            for (JsonObject p : s.findAll("privileges", "clinic_id", text(patient, "clinic_id"))) {
                list.add(obj("privilege_id", p.get("privilege_id"), "name", p.get("name"), "url", p.get("url")));
            }
            return ok(list);
        });

        s.route("GET", "v1/doctor/pending-appointment-count", r -> {
            JsonObject doctor = doctorOf(s, r.user("doctor"));
            String from = r.str("date_time").isEmpty() ? BackendServer.nowUtc() : BackendServer.toUtc(r.str("date_time"), r.str("timezone"));
            int normal = 0;
            int urgent = 0;
            for (JsonElement e : s.table("appointments")) {
                JsonObject a = e.getAsJsonObject();
                if (!text(a, "status").equals("pending") || endUtc(a).compareTo(from) < 0) continue;
                if (text(a, "booking_type").equals("cart")) {
                    // Urgent-care requests wait for any doctor of the clinic.
                    if (text(a, "doctor_id").isEmpty() && inClinic(doctor, text(a, "clinic_id"))) urgent++;
                } else if (text(a, "doctor_id").equals(text(doctor, "id"))) {
                    normal++;
                }
            }
            return ok(obj("normal", normal, "urgentcare", urgent));
        });

        s.route("GET", "v1/doctor/message-permission", r -> {
            JsonObject doctor = doctorOf(s, r.user("doctor"));
            String allow = "0";
            for (JsonElement id : doctor.getAsJsonArray("clinic_ids")) {
                if (text(s.find("clinics", "id", id.getAsString()), "allow_messaging").equals("1")) allow = "1";
            }
            return ok(obj("allow_messaging", allow));
        });

        s.route("POST", "v1/account/change-password", r -> {
            JsonObject user = r.user();
            String current = r.get("current_password") == null ? "" : r.get("current_password");
            String password = r.get("new_password") == null ? "" : r.get("new_password");
            if (current.isEmpty() || password.isEmpty()) {
                return fail("Current password and new password cannot be blank.");
            }
            if (!text(user, "password").equals(current)) {
                return fail("Current password is incorrect.");
            }
            if (password.length() < 6) {
                return fail("New password should contain at least 6 characters.");
            }
            if (!password.equals(r.get("confirm_password"))) {
                return fail("New password and confirm password do not match.");
            }
            user.addProperty("password", password);
            JsonObject answer = ok();
            answer.addProperty("message", "Password changed successfully.");
            return answer;
        });

        s.route("POST", "v1/chat-room/room-and-member", r -> {
            JsonObject user = r.user();
            JsonObject room = roomOf(s, r.str("room_id"), user);
            JsonArray members = new JsonArray();
            for (JsonElement e : room.getAsJsonArray("members")) {
                JsonObject member = e.getAsJsonObject();
                JsonObject u = s.find("users", "id", text(member, "user_id"));
                if (u == null) continue;
                members.add(obj("user_id", u.get("id"), "status", member.get("status"), "user", obj("id", u.get("id"),
                        "first_name", u.get("first_name"), "last_name", u.get("last_name"), "user_role", u.get("user_role"),
                        "email", u.get("email"), "profile_picture", u.get("profile_picture"))));
            }
            return ok(obj("chat_room", roomData(room), "chat_room_member", members));
        });

        s.route("POST", "v1/chat-room/update-room-image", r -> {
            JsonObject user = r.user();
            JsonObject room = roomOf(s, r.str("room_id"), user);
            Req.FilePart image = r.files.get("image");
            if (image == null || image.bytes.length == 0) {
                return fail("Please upload an image.");
            }
            room.addProperty("room_image_url", s.storeFile(image.filename, image.bytes));
            String info = text(user, "first_name") + " " + text(user, "last_name") + " changed the group icon";
            JsonObject message = SocketRelay.newMessage(s, room, user, info, "info");
            return ok(obj("chat_room", roomData(room), "chat_message", message));
        });

        // Not called by the app (it renames over the socket), kept as the same rule.
        s.route("PUT", "v1/chat-room/update-room-name/{id}", r -> {
            JsonObject user = r.user();
            JsonObject room = roomOf(s, r.str("id"), user);
            String name = r.str("room_name");
            if (name.isEmpty()) {
                return fail("Room name cannot be blank.");
            }
            room.addProperty("room_name", name);
            String info = text(user, "first_name") + " " + text(user, "last_name") + " changed the group name to " + name;
            return ok(obj("chat_room", roomData(room), "chat_message", SocketRelay.newMessage(s, room, user, info, "info")));
        });

        s.route("GET", "v1/appointment/discharge-file-info", r -> {
            JsonObject user = r.user();
            JsonObject appointment = s.find("appointments", "id", r.str("appointment_id"));
            boolean own = appointment != null && (text(user, "user_role").equals("doctor")
                    ? text(appointment, "doctor_id").equals(text(doctorOf(s, user), "id"))
                    : ownsAppointment(s, user, appointment));
            if (!own) {
                return fail("Appointment not found.");
            }
            JsonArray items = new JsonArray();
            for (JsonObject f : s.findAll("discharge_files", "appointment_id", text(appointment, "id"))) {
                items.add(obj("id", f.get("id"), "file_path", f.get("file_path"), "original_name", f.get("original_name"),
                        "created_at", f.get("created_at")));
            }
            return ok(obj("items", items));
        });
    }

    // ---------------------------------------------------------------- chat rooms

    /** The chat room of that id, which the user must belong to (a member, its patient or main doctor). */
    private static JsonObject roomOf(BackendServer s, String roomId, JsonObject user) {
        JsonObject room = s.find("chat_rooms", "id", roomId);
        if (room == null) throw new BackendServer.HttpError(404, "Chat room not found.");
        if (!room.has("members")) room.add("members", new JsonArray());
        boolean member = text(room, "patient_id").equals(text(user, "id"));
        for (JsonElement e : room.getAsJsonArray("members")) {
            member |= text(e.getAsJsonObject(), "user_id").equals(text(user, "id"));
        }
        JsonObject doctor = s.find("doctors", "id", text(room, "main_doctor"));
        member |= doctor != null && text(doctor, "user_id").equals(text(user, "id"));
        if (!member) throw new BackendServer.HttpError(403, "You are not a member of this chat room.");
        return room;
    }

    private static JsonObject roomData(JsonObject room) {
        return obj("id", room.get("id"), "reason", text(room, "reason"), "room_name", text(room, "room_name"),
                "room_image_url", text(room, "room_image_url"), "status", text(room, "status"),
                "main_doctor", room.get("main_doctor"), "patient_id", room.get("patient_id"), "created_at", text(room, "created_at"));
    }

    private static boolean ownsAppointment(BackendServer s, JsonObject user, JsonObject appointment) {
        for (JsonObject p : s.findAll("patients", "user_id", text(user, "id"))) {
            if (text(p, "id").equals(text(appointment, "patient_id"))) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- sign-up

    private static JsonObject signUp(BackendServer s, Req r) {
        for (String required : new String[]{"username", "first_name", "last_name", "phone_number", "date_of_birth", "gender", "clinic_id", "country_id"}) {
            if (r.str(required).isEmpty()) {
                return fail(label(required) + " cannot be blank.");
            }
        }
        String username = r.str("username");
        if (username.matches(".*\\s.*")) {
            return fail("Username cannot contain spaces.");
        }
        if (s.find("users", "username", username) != null) {
            return fail("Username \"" + username + "\" has already been taken.");
        }
        String email = r.str("email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("Email is not a valid email address.");
        }
        if (!email.isEmpty() && s.find("users", "email", email) != null) {
            return fail("Email \"" + email + "\" has already been taken.");
        }
        JsonObject clinic = s.find("clinics", "clinic_number", r.str("clinic_id"));
        if (clinic == null) clinic = s.find("clinics", "clinic_id", r.str("clinic_id"));
        if (clinic == null) {
            return fail("No clinic found with the clinic number " + r.str("clinic_id") + ".");
        }
        if (s.find("countries", "id", r.str("country_id")) == null) {
            return fail("Country is invalid.");
        }
        if (!r.str("gender").equals("M") && !r.str("gender").equals("F")) {
            return fail("Gender is invalid.");
        }
        String birth;
        try {
            String[] ymd = r.str("date_of_birth").split("-");
            birth = String.format("%04d-%02d-%02d", Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (Exception e) {
            return fail("Date of birth is invalid.");
        }
        boolean insured = r.str("is_insurence").equals("yes");
        JsonObject user = s.insert("users", obj(
                "username", username, "password", s.newPassword(username), "user_role", "patient",
                "first_name", r.str("first_name"), "last_name", r.str("last_name"), "gender", r.str("gender"),
                "email", email, "phone_number", r.str("phone_number"),
                "country_code", r.str("country_code").isEmpty() ? "1" : r.str("country_code"),
                "phone_number_iso", r.str("phone_number_iso").isEmpty() ? "US" : r.str("phone_number_iso"),
                "date_of_birth", birth, "profile_picture", "", "badge", 0, "timezone", r.str("timezone")));
        s.insert("patients", obj(
                "user_id", user.get("id"), "clinic_id", clinic.get("id"), "group_name", r.str("group_name"),
                "address", obj("country_id", Integer.parseInt(r.str("country_id")),
                        "state_id", r.str("state_id").isEmpty() ? null : Integer.valueOf(r.str("state_id")),
                        "city", r.str("city"), "street", r.str("street"), "zipcode", r.str("zipcode")),
                "insurance", obj("company_name", insured ? r.str("company_name") : "",
                        "subscriber_id", insured ? r.str("subscriber_id") : "",
                        "subscriber_relationship", insured ? r.str("subscriber_relationship") : "")));
        user.add("user_device", obj("access_token", s.newToken(user), "device_id", r.str("device_id"),
                "device_type", r.str("device_type"), "timezone", r.str("timezone")));
        return ok(loginData(s, user));
    }

    private static String label(String key) {
        String words = key.replace('_', ' ');
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    // ---------------------------------------------------------------- shared lookups

    /** The login answer's data: the user without its password, plus the role's rows. */
    static JsonObject loginData(BackendServer s, JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("password");
        if (!data.has("badge")) data.addProperty("badge", 0);
        JsonObject device = data.getAsJsonObject("user_device");
        data.add("user_device", obj("access_token", device.get("access_token")));
        String role = text(user, "user_role");
        if (role.equals("patient")) {
            JsonArray patients = new JsonArray();
            for (JsonObject p : s.findAll("patients", "user_id", text(user, "id"))) {
                patients.add(obj("id", p.get("id"), "user_id", p.get("user_id"), "clinic_id", clinicOf(s, p).deepCopy()));
            }
            data.add("patients", patients);
        } else if (role.equals("doctor")) {
            JsonArray doctors = new JsonArray();
            for (JsonObject d : s.findAll("doctors", "user_id", text(user, "id"))) {
                doctors.add(obj("id", d.get("id"), "user_id", d.get("user_id"), "is_online", d.get("is_online"), "title", d.get("title")));
            }
            data.add("doctors", doctors);
        }
        return data;
    }

    /** The user's patient row (the last one, as the app keeps the last). */
    static JsonObject patientOf(BackendServer s, JsonObject user) {
        List<JsonObject> rows = s.findAll("patients", "user_id", text(user, "id"));
        if (rows.isEmpty()) throw new BackendServer.HttpError(404, "Patient not found.");
        return rows.get(rows.size() - 1);
    }

    static JsonObject doctorOf(BackendServer s, JsonObject user) {
        JsonObject doctor = s.find("doctors", "user_id", text(user, "id"));
        if (doctor == null) throw new BackendServer.HttpError(404, "Doctor not found.");
        return doctor;
    }

    static JsonObject clinicOf(BackendServer s, JsonObject patient) {
        return s.find("clinics", "id", text(patient, "clinic_id"));
    }

    /** Whether the doctor works for the clinic of that id. */
    static boolean inClinic(JsonObject doctor, String clinicId) {
        for (JsonElement id : doctor.getAsJsonArray("clinic_ids")) {
            if (id.getAsString().equals(clinicId)) return true;
        }
        return false;
    }

    /** An appointment's end as UTC text (utc_end_time, or end_time in its own time zone). */
    static String endUtc(JsonObject appointment) {
        return appointment.has("utc_end_time") ? text(appointment, "utc_end_time")
                : BackendServer.toUtc(text(appointment, "end_time"), text(appointment, "timezone"));
    }

    private static List<String> keys(Req r) {
        List<String> keys = new ArrayList<>(r.form.keySet());
        keys.addAll(r.query.keySet());
        for (String key : r.json.keySet()) keys.add(key);
        return keys;
    }
}
