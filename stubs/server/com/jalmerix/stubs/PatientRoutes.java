/*
 * Stand-in for the app's backend (not the real server): the endpoints of the patient's appointments, chat rooms and messages, profile, files, settings and waiting room.
 */
package com.jalmerix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static com.jalmerix.stubs.BackendServer.fail;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.ok;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.CommonRoutes.clinicOf;
import static com.jalmerix.stubs.CommonRoutes.patientOf;

/**
 * Tables used besides the shared ones (SCHEMA.md): patient_files {id, patient_id (patients.id),
 * original_name, filetype IMAGE|PDF|DOC|DOCX|TEXT, file_path, status, created_at (UTC)},
 * waiting_room_files (the doctors' waiting-room media) {id, doctor_id, clinic_id, file_name,
 * original_name, file_type, created_at, status, file_path, file_embeded_name, file_thumb_path},
 * languages ["English", ...].
 */
final class PatientRoutes {

    // Statuses an appointment leaves the lists with.
    private static final List<String> CLOSED = Arrays.asList("cancelled", "reject");
    private static final List<String> APP_LANGUAGES = Arrays.asList("en", "az", "ru", "es");

    private PatientRoutes() {
    }

    static void register(BackendServer s) {
        // ------------------------------------------------------------ appointments

        s.route("GET", "v1/patient/upcoming-appointments-v2", r -> {
            JsonObject patient = patientOf(s, r.user("patient"));
            // The app keeps an accepted call open until 2 hours after its end.
            String from = shiftHours(nowUtcOf(r), -2);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.findAll("appointments", "patient_id", text(patient, "id"))) {
                if (!CLOSED.contains(text(a, "status")) && CommonRoutes.endUtc(a).compareTo(from) >= 0) rows.add(a);
            }
            rows.sort(Comparator.comparing(a -> text(a, "utc_start_time")));
            JsonArray items = new JsonArray();
            for (JsonObject a : rows) items.add(appointmentItem(s, a));
            return ok(obj("items", items));
        });

        s.route("GET", "v1/patient/past-appointments", r -> {
            JsonObject patient = patientOf(s, r.user("patient"));
            // Past once the upcoming list lets it go (2 hours after its end)
            String until = shiftHours(nowUtcOf(r), -2);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.findAll("appointments", "patient_id", text(patient, "id"))) {
                if (!text(a, "status").equals("cancelled") && CommonRoutes.endUtc(a).compareTo(until) < 0) rows.add(a);
            }
            rows.sort(Comparator.comparing((JsonObject a) -> text(a, "utc_start_time")).reversed());
            return page(r, rows, a -> appointmentItem(s, a));
        });

        s.route("GET", "v1/cart-appointment/cart-entered-by", r -> {
            JsonObject patient = patientOf(s, r.user("patient"));
            JsonObject a = s.find("appointments", "id", r.str("id"));
            if (a == null || !text(a, "patient_id").equals(text(patient, "id"))) {
                return fail("Appointment not found.");
            }
            if (!text(a, "booking_type").equals("cart") || CLOSED.contains(text(a, "status")) || text(a, "status").equals("completed")) {
                return fail("This appointment has no waiting room to enter.");
            }
            if (text(a, "entered_by").equals("nurse")) {
                return fail("The nurse has already entered this appointment.");
            }
            a.addProperty("entered_by", "patient");
            return ok(obj("id", a.get("id"), "entered_by", "patient"));
        });

        s.route("POST", "v1/patient/review", r -> {
            JsonObject patient = patientOf(s, r.user("patient"));
            JsonObject doctor = s.find("doctors", "id", r.str("doctor_id"));
            if (doctor == null) {
                return fail("Doctor not found.");
            }
            int rating;
            try {
                rating = (int) Double.parseDouble(r.str("rating"));
            } catch (NumberFormatException e) {
                rating = 0;
            }
            if (rating < 1 || rating > 5) {
                return fail("Rating must be between 1 and 5.");
            }
            for (JsonObject review : s.findAll("reviews", "doctor_id", text(doctor, "id"))) {
                if (text(review, "patient_id").equals(text(patient, "id"))) {
                    return fail("You have already reviewed this doctor.");
                }
            }
            JsonObject review = s.insert("reviews", obj("doctor_id", doctor.get("id"), "patient_id", patient.get("id"),
                    "rating", rating, "review", r.str("review"), "created_at", BackendServer.nowUtc()));
            return ok(review.deepCopy());
        });

        // ------------------------------------------------------------ chat rooms

        s.route("POST", "v1/chat-room/list-api", r -> {
            JsonObject user = r.user();
            String search = r.str("search_string").toLowerCase(Locale.ROOT);
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonElement e : s.table("chat_rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!involves(s, room, user)) continue;
                String names = (text(room, "room_name") + " " + text(room, "reason") + " " + doctorName(s, room)).toLowerCase(Locale.ROOT);
                if (search.isEmpty() || names.contains(search)) rooms.add(room);
            }
            rooms.sort(Comparator.comparing((JsonObject room) -> recentTime(room)).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject room : rooms) {
                JsonObject item = obj("id", room.get("id"), "allow_messaging", allowMessaging(s, room),
                        "reason", text(room, "reason"), "room_image_url", text(room, "room_image_url"),
                        "room_name", text(room, "room_name"), "status", text(room, "status"),
                        "main_doctor", room.get("main_doctor"), "patient_id", room.get("patient_id"),
                        "unread_message_count", String.valueOf(unread(s, room, text(user, "id"))),
                        "member_join_status", memberStatus(room, text(user, "id")),
                        "recent_chat", room.has("recent_chat") && room.get("recent_chat").isJsonObject()
                                ? room.get("recent_chat").deepCopy() : new JsonArray());
                list.add(item);
            }
            return ok(list);
        });

        s.route("GET", "v1/chat-room/check-room-api", r -> {
            JsonObject user = r.user("patient");
            JsonObject room = roomWith(s, user, r.str("main_doctor"));
            if (room == null) {
                return ok(obj("is_room_available", false));
            }
            return ok(obj("is_room_available", true, "item", obj("id", room.get("id"),
                    "join_status", memberStatus(room, text(user, "id")), "status", text(room, "status"),
                    "reason", text(room, "reason"), "room_name", text(room, "room_name"))));
        });

        s.route("POST", "v1/chat-room", r -> {
            JsonObject user = r.user("patient");
            JsonObject doctor = s.find("doctors", "id", r.str("main_doctor"));
            if (doctor == null) {
                return fail("Doctor not found.");
            }
            if (r.str("reason").isEmpty()) {
                return fail("Reason cannot be blank.");
            }
            if (roomWith(s, user, text(doctor, "id")) != null) {
                return fail("You already have a chat room with this doctor.");
            }
            if (!text(clinicOf(s, patientOf(s, user)), "allow_messaging").equals("1")) {
                return fail("Messaging is not allowed by your clinic.");
            }
            JsonArray members = new JsonArray();
            members.add(obj("user_id", user.get("id"), "status", "join"));
            members.add(obj("user_id", doctor.get("user_id"), "status", "join"));
            JsonObject room = s.insert("chat_rooms", obj("reason", r.str("reason"), "room_name", "", "room_image_url", "",
                    "status", "pending", "join_status", "join", "main_doctor", doctor.get("id"), "patient_id", user.get("id"),
                    "members", members, "created_at", BackendServer.nowUtc()));
            SocketRelay.newMessage(s, room, user, r.str("reason"), "info");
            JsonObject doctorUser = s.find("users", "id", text(doctor, "user_id"));
            s.insert("notifications", obj("user_id", doctor.get("user_id"), "from_user_id", user.get("id"),
                    "subject", "Chat request", "message", text(user, "first_name") + " " + text(user, "last_name")
                            + " sent you a chat request: " + r.str("reason"),
                    "status", "chat_request", "read_status", 1, "created_at", BackendServer.nowUtc()));
            return ok(roomData(s, room, user, doctorUser));
        });

        s.route("GET", "v1/chat-room/room-chat-details", r -> {
            JsonObject user = r.user();
            JsonObject room = s.find("chat_rooms", "id", r.str("room_id"));
            if (room == null || !involves(s, room, user)) {
                return fail("Chat room not found.");
            }
            List<JsonObject> messages = s.findAll("messages", "room_id", text(room, "id"));
            messages.sort(Comparator.comparing((JsonObject m) -> m.get("id").getAsInt()).reversed());
            int size = r.str("ppage").isEmpty() ? 25 : Integer.parseInt(r.str("ppage"));
            int pageNo = r.str("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.str("page")));
            // Page 1 holds the newest messages, page 2 the ones before them; each page in sending order.
            JsonArray items = new JsonArray();
            for (int i = Math.min(messages.size(), pageNo * size) - 1; i >= (pageNo - 1) * size; i--) {
                JsonObject m = messages.get(i).deepCopy();
                m.remove("read_by");
                items.add(m);
            }
            int pages = Math.max(1, (messages.size() + size - 1) / size);
            return ok(obj("chat_messages", obj("items", items, "_meta", obj("totalCount", messages.size(),
                    "pageCount", pages, "currentPage", pageNo, "perPage", size))));
        });

        s.route("POST", "v1/chat-room/re-request-for-room", r -> {
            JsonObject user = r.user("patient");
            JsonObject room = s.find("chat_rooms", "id", r.str("room_id"));
            if (room == null || !text(room, "patient_id").equals(text(user, "id"))) {
                return fail("Chat room not found.");
            }
            if (!text(room, "status").equals("decline")) {
                return fail("Only a declined chat request can be requested again.");
            }
            room.addProperty("status", "pending");
            SocketRelay.newMessage(s, room, user, text(room, "reason"), "info");
            JsonObject doctor = s.find("doctors", "id", text(room, "main_doctor"));
            return ok(roomData(s, room, user, s.find("users", "id", text(doctor, "user_id"))));
        });

        s.route("POST", "v1/chat-room/left-room", r -> {
            JsonObject user = r.user();
            JsonObject room = s.find("chat_rooms", "id", r.str("room_id"));
            if (room == null || !SocketRelay.members(room).contains(text(user, "id"))) {
                return fail("You are not a member of this chat room.");
            }
            if (text(room, "patient_id").equals(text(user, "id")) || mainDoctorUser(s, room).equals(text(user, "id"))) {
                return fail("The patient and the main doctor cannot leave the chat room.");
            }
            for (JsonElement m : room.getAsJsonArray("members")) {
                if (text(m.getAsJsonObject(), "user_id").equals(text(user, "id"))) m.getAsJsonObject().addProperty("status", "left");
            }
            return ok(SocketRelay.newMessage(s, room, user, text(user, "first_name") + " " + text(user, "last_name") + " left the room", "info"));
        });

        s.route("POST", "v1/chat-room/send-media", r -> {
            JsonObject user = r.user();
            JsonObject room = s.find("chat_rooms", "id", r.str("room_id"));
            if (room == null || !SocketRelay.members(room).contains(text(user, "id"))) {
                return fail("You are not a member of this chat room.");
            }
            if (!text(room, "status").equals("approved")) {
                return fail("Files can be sent once the doctor accepts the chat request.");
            }
            Req.FilePart file = r.files.get("media_name");
            if (file == null || file.bytes.length == 0) {
                return fail("Please select a file.");
            }
            String url = s.storeFile(file.filename, file.bytes);
            JsonObject message = SocketRelay.newMessage(s, room, user, file.filename, "media");
            JsonObject stored = s.find("messages", "id", text(message, "id"));
            for (JsonObject m : new JsonObject[]{stored, message}) {
                m.addProperty("media_name", url.substring(url.lastIndexOf('/') + 1));
                m.addProperty("original_media", file.filename);
                m.addProperty("media_size", String.valueOf(file.bytes.length));
                m.addProperty("media_url", url);
            }
            return ok(message);
        });

        // ------------------------------------------------------------ profile and files

        // Numeric ids only: v1/patient/<name> paths of other routes stay theirs.
        s.route("GET", "v1/patient/(?=\\d+$){id}", r -> {
            JsonObject user = r.user();
            JsonObject patient = s.find("patients", "id", r.str("id"));
            if (patient == null) {
                return fail("Patient not found.");
            }
            if (!text(user, "user_role").equals("doctor") && !text(patient, "user_id").equals(text(user, "id"))) {
                throw new BackendServer.HttpError(403, "You are not allowed to perform this action.");
            }
            return ok(profile(s, patient, r.language()));
        });

        s.route("POST", "v1/patient/update/{id}", r -> {
            JsonObject user = r.user("patient");
            JsonObject patient = s.find("patients", "id", r.str("id"));
            if (patient == null || !text(patient, "user_id").equals(text(user, "id"))) {
                throw new BackendServer.HttpError(403, "You are not allowed to perform this action.");
            }
            String error = update(s, r, user, patient);
            if (error != null) {
                return fail(error);
            }
            JsonObject data = profile(s, patient, r.language());
            data.addProperty("profile_picture", text(user, "profile_picture"));
            return ok(obj("patient", data));
        });

        s.route("GET", "v1/patient/{id}/uploaded-files", r -> {
            JsonObject user = r.user();
            JsonObject patient = s.find("patients", "id", r.str("id"));
            if (patient == null || (!text(user, "user_role").equals("doctor") && !text(patient, "user_id").equals(text(user, "id")))) {
                throw new BackendServer.HttpError(403, "You are not allowed to perform this action.");
            }
            List<JsonObject> files = s.findAll("patient_files", "patient_id", text(patient, "id"));
            files.sort(Comparator.comparing((JsonObject f) -> f.get("id").getAsInt()).reversed());
            String tz = r.str("timezone");
            return page(r, files, f -> {
                JsonObject item = f.deepCopy();
                item.addProperty("created_at", toZone(text(f, "created_at"), tz));
                return item;
            });
        });

        s.route("DELETE", "v1/patient/delete-file/{id}", r -> {
            JsonObject patient = patientOf(s, r.user("patient"));
            JsonObject file = s.find("patient_files", "id", r.str("id"));
            if (file == null || !text(file, "patient_id").equals(text(patient, "id"))) {
                return fail("File not found.");
            }
            s.table("patient_files").remove(file);
            return ok();
        });

        s.route("POST", "v1/patient/add-file-api", r -> {
            JsonObject patient = patientOf(s, r.user("patient"));
            Req.FilePart file = r.files.get("filename");
            if (file == null || file.bytes.length == 0) {
                return fail("Please select a file to upload.");
            }
            String name = file.filename;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            String type = Arrays.asList("jpg", "jpeg", "png", "gif").contains(ext) ? "IMAGE" : ext.equals("pdf") ? "PDF"
                    : ext.equals("doc") ? "DOC" : ext.equals("docx") ? "DOCX" : ext.equals("txt") ? "TEXT" : null;
            if (type == null) {
                return fail("Only image, pdf, doc, docx and txt files can be uploaded.");
            }
            JsonObject row = s.insert("patient_files", obj("patient_id", patient.get("id"), "original_name", name,
                    "filetype", type, "file_path", s.storeFile(name, file.bytes), "status", "1", "created_at", BackendServer.nowUtc()));
            return ok(row.deepCopy());
        });

        // ------------------------------------------------------------ settings

        s.route("POST", "v1/login/logout", r -> {
            JsonObject user = r.user();
            JsonObject tokens = s.db.getAsJsonObject("tokens");
            tokens.remove(r.header("access-token"));
            user.remove("user_device");
            return ok();
        });

        s.route("POST", "v1/account/change-language", r -> {
            JsonObject user = r.user();
            if (!APP_LANGUAGES.contains(r.str("language"))) {
                return fail("Language is invalid.");
            }
            user.addProperty("app_language", r.str("language"));
            return ok();
        });

        s.route("GET", "v1/list/languages", r -> ok(s.table("languages").deepCopy()));

        // ------------------------------------------------------------ waiting room

        s.route("GET", "v1/patient/waiting-room-settings", r -> {
            r.user("patient");
            if (s.find("doctors", "id", r.str("doctor_id")) == null) {
                return fail("Doctor not found.");
            }
            return waitingRoom(s, r, s.findAll("waiting_room_files", "doctor_id", r.str("doctor_id")));
        });

        s.route("GET", "v1/patient/cart-waiting-room-settings", r -> {
            r.user("patient");
            if (s.find("clinics", "id", r.str("clinic_id")) == null) {
                return fail("Clinic not found.");
            }
            // The clinic's room shows the media of every doctor of the clinic.
            List<JsonObject> files = new ArrayList<>();
            for (JsonElement e : s.table("waiting_room_files")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject doctor = s.find("doctors", "id", text(f, "doctor_id"));
                if (text(f, "clinic_id").equals(r.str("clinic_id")) || (doctor != null && CommonRoutes.inClinic(doctor, r.str("clinic_id")))) {
                    files.add(f);
                }
            }
            return waitingRoom(s, r, files);
        });
    }

    // ---------------------------------------------------------------- appointments

    /** An appointment as the patient lists read it (expand=doctor,address,speciality,doctorreviews,cart). */
    static JsonObject appointmentItem(BackendServer s, JsonObject a) {
        JsonObject item = a.deepCopy();
        item.remove("questionnaire");
        for (String key : new String[]{"is_instant_booking", "reason_of_visit", "cart_note", "booking_type", "code", "timezone"}) {
            if (!item.has(key)) item.addProperty(key, "");
        }
        // Nobody entered yet: null, as the app reads it ("null")
        item.add("entered_by", text(a, "entered_by").isEmpty() ? com.google.gson.JsonNull.INSTANCE : a.get("entered_by"));
        if (!item.has("utc_start_time")) item.addProperty("utc_start_time", BackendServer.toUtc(text(a, "start_time"), text(a, "timezone")));
        if (!item.has("utc_end_time")) item.addProperty("utc_end_time", CommonRoutes.endUtc(a));
        JsonObject doctor = text(a, "doctor_id").isEmpty() ? null : s.find("doctors", "id", text(a, "doctor_id"));
        JsonObject cart = text(a, "cart_id").isEmpty() ? null : s.find("carts", "id", text(a, "cart_id"));
        item.add("cart", cart == null ? new JsonArray() : obj("id", cart.get("id"), "name", text(cart, "name")));
        item.add("doctorreviews", reviewsOf(s, doctor));
        JsonArray specialities = new JsonArray();
        JsonArray address = new JsonArray();
        if (doctor == null) {
            item.add("doctor", new JsonArray());
        } else {
            JsonObject user = s.find("users", "id", text(doctor, "user_id"));
            item.add("doctor", obj("id", doctor.get("id"), "user_id", doctor.get("user_id"),
                    "is_insurance_accept", text(doctor, "is_insurance_accept").isEmpty() ? "0" : text(doctor, "is_insurance_accept"),
                    "mode_of_appointment", text(doctor, "mode_of_appointment"), "payment_mode", text(doctor, "payment_mode"),
                    "website", text(doctor, "website"), "fellowship", text(doctor, "fellowship"), "title", text(doctor, "title"),
                    "translated_title", text(doctor, "title"), "degree_value", text(doctor, "degree_value"),
                    "user", obj("profile_picture", text(user, "profile_picture"), "first_name", text(user, "first_name"),
                            "last_name", text(user, "last_name"), "email", text(user, "email"), "fees", text(doctor, "fees"))));
            if (doctor.has("speciality_ids")) {
                for (JsonElement id : doctor.getAsJsonArray("speciality_ids")) {
                    JsonObject sp = s.find("specialities", "id", id.getAsString());
                    if (sp != null) specialities.add(obj("speciality_id", sp.deepCopy()));
                }
            }
            JsonElement where = doctor.get("address");
            if (where != null && where.isJsonObject()) address.add(addressItem(s, where.getAsJsonObject()));
        }
        item.add("speciality", specialities);
        item.add("address", address);
        return item;
    }

    private static JsonObject reviewsOf(BackendServer s, JsonObject doctor) {
        List<JsonObject> reviews = doctor == null ? new ArrayList<>() : s.findAll("reviews", "doctor_id", text(doctor, "id"));
        double sum = 0;
        for (JsonObject review : reviews) sum += review.get("rating").getAsDouble();
        String avg = reviews.isEmpty() ? "0" : String.format(Locale.ENGLISH, "%.1f", sum / reviews.size());
        return obj("avg", avg, "total_reviews", String.valueOf(reviews.size()));
    }

    /** An address row {country_id, state_id, city, street, zipcode} in the expanded shape. */
    private static JsonObject addressItem(BackendServer s, JsonObject a) {
        JsonObject country = s.find("countries", "id", text(a, "country_id"));
        JsonObject state = text(a, "state_id").isEmpty() ? null : s.find("states", "id", text(a, "state_id"));
        return obj("city", text(a, "city"), "street", text(a, "street"), "zipcode", text(a, "zipcode"),
                "country_id", obj("country_id", country == null ? null : country.get("id"), "id", country == null ? null : country.get("id"),
                        "country_name", text(country, "country_name")),
                "state_id", state == null ? null : obj("id", state.get("id"), "state_name", text(state, "state_name")));
    }

    // ---------------------------------------------------------------- chat

    /** Whether the user is the room's patient, its main doctor or one of its members. */
    private static boolean involves(BackendServer s, JsonObject room, JsonObject user) {
        String id = text(user, "id");
        if (text(room, "patient_id").equals(id) || mainDoctorUser(s, room).equals(id)) return true;
        if (room.has("members")) {
            for (JsonElement m : room.getAsJsonArray("members")) {
                if (text(m.getAsJsonObject(), "user_id").equals(id)) return true;
            }
        }
        return false;
    }

    private static String mainDoctorUser(BackendServer s, JsonObject room) {
        return text(s.find("doctors", "id", text(room, "main_doctor")), "user_id");
    }

    private static String doctorName(BackendServer s, JsonObject room) {
        JsonObject user = s.find("users", "id", mainDoctorUser(s, room));
        return text(user, "first_name") + " " + text(user, "last_name");
    }

    private static JsonObject roomWith(BackendServer s, JsonObject patientUser, String doctorId) {
        for (JsonObject room : s.findAll("chat_rooms", "main_doctor", doctorId)) {
            if (text(room, "patient_id").equals(text(patientUser, "id"))) return room;
        }
        return null;
    }

    private static String memberStatus(JsonObject room, String userId) {
        if (room.has("members")) {
            for (JsonElement m : room.getAsJsonArray("members")) {
                if (text(m.getAsJsonObject(), "user_id").equals(userId)) return text(m.getAsJsonObject(), "status");
            }
        }
        return "";
    }

    private static String recentTime(JsonObject room) {
        JsonElement recent = room.get("recent_chat");
        return recent != null && recent.isJsonObject() ? text(recent.getAsJsonObject(), "time") : text(room, "created_at");
    }

    private static int unread(BackendServer s, JsonObject room, String userId) {
        int count = 0;
        for (JsonObject m : s.findAll("messages", "room_id", text(room, "id"))) {
            boolean read = false;
            if (m.has("read_by")) {
                for (JsonElement r : m.getAsJsonArray("read_by")) read |= r.getAsString().equals(userId);
            }
            if (!read) count++;
        }
        return count;
    }

    // Messaging is allowed when the clinic of the room's patient allows it.
    private static String allowMessaging(BackendServer s, JsonObject room) {
        List<JsonObject> patients = s.findAll("patients", "user_id", text(room, "patient_id"));
        return patients.isEmpty() ? "0" : text(clinicOf(s, patients.get(patients.size() - 1)), "allow_messaging");
    }

    /** A room as chat requests carry it (the socket re-sends it to the doctor). */
    private static JsonObject roomData(BackendServer s, JsonObject room, JsonObject patientUser, JsonObject doctorUser) {
        JsonObject data = room.deepCopy();
        data.remove("members");
        data.add("main_doctor", obj("id", room.get("main_doctor"), "user_id", obj("id", doctorUser.get("id"),
                "first_name", text(doctorUser, "first_name"), "last_name", text(doctorUser, "last_name"))));
        data.add("patient", obj("user_id", obj("id", patientUser.get("id"), "first_name", text(patientUser, "first_name"),
                "last_name", text(patientUser, "last_name"), "profile_picture", text(patientUser, "profile_picture"))));
        data.addProperty("join_status", "join");
        data.addProperty("unread_message_count", "0");
        return data;
    }

    // ---------------------------------------------------------------- profile

    private static JsonObject profile(BackendServer s, JsonObject patient, String language) {
        JsonObject user = s.find("users", "id", text(patient, "user_id"));
        JsonObject u = new JsonObject();
        for (String key : new String[]{"id", "username", "first_name", "last_name", "gender", "email", "phone_number", "country_code",
                "phone_number_iso", "alternate_number", "alt_country_code", "alternate_number_iso", "fax_number", "fax_country_code",
                "fax_number_iso", "date_of_birth", "language", "profile_picture"}) {
            u.addProperty(key, text(user, key));
        }
        u.addProperty("age", age(text(user, "date_of_birth")));
        JsonArray address = new JsonArray();
        if (patient.has("address") && patient.get("address").isJsonObject() && !text(patient.getAsJsonObject("address"), "country_id").isEmpty()) {
            address.add(addressItem(s, patient.getAsJsonObject("address")));
        }
        JsonObject insurance = patient.has("insurance") && patient.get("insurance").isJsonObject() ? patient.getAsJsonObject("insurance") : new JsonObject();
        String relation = text(insurance, "subscriber_relationship");
        String label = relation;
        JsonObject row = s.find("relations", "relation", relation);
        if (row != null) {
            JsonObject labels = row.getAsJsonObject("labels");
            label = labels.has(language) ? labels.get(language).getAsString() : text(labels, "en");
        }
        JsonArray insurances = new JsonArray();
        insurances.add(obj("company_name", text(insurance, "company_name"), "subscriber_id", text(insurance, "subscriber_id"),
                "subscriber_relationship", relation, "local_subscriber_relationship", label));
        JsonObject clinic = clinicOf(s, patient);
        return obj("id", patient.get("id"), "user_id", patient.get("user_id"), "group_name", text(patient, "group_name"),
                "user", u, "address", address, "insurance", insurances,
                "clinic", obj("id", clinic.get("id"), "clinic_name", text(clinic, "clinic_name")));
    }

    private static int age(String birth) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(birth));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) age--;
            return age;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Applies the parts the request carries (one of the app's four part sets); an error message or null. */
    private static String update(BackendServer s, Req r, JsonObject user, JsonObject patient) {
        if (r.form.containsKey("first_name") && r.str("first_name").isEmpty()) return "First name cannot be blank.";
        if (r.form.containsKey("last_name") && r.str("last_name").isEmpty()) return "Last name cannot be blank.";
        String email = r.str("email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "Email is not a valid email address.";
        if (!email.isEmpty()) {
            JsonObject other = s.find("users", "email", email);
            if (other != null && other != user) return "Email \"" + email + "\" has already been taken.";
        }
        String birth = null;
        if (r.form.containsKey("date_of_birth")) {
            try {
                String[] ymd = r.str("date_of_birth").split("-");
                birth = String.format("%04d-%02d-%02d", Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            } catch (Exception e) {
                return "Date of birth is invalid.";
            }
        }
        if (r.form.containsKey("gender") && !r.str("gender").equals("M") && !r.str("gender").equals("F")) return "Gender is invalid.";
        if (r.form.containsKey("phone_number") && r.str("phone_number").isEmpty()) return "Phone number cannot be blank.";
        if (r.form.containsKey("country_id") && s.find("countries", "id", r.str("country_id")) == null) return "Country is invalid.";
        if (!r.str("state_id").isEmpty()) {
            JsonObject state = s.find("states", "id", r.str("state_id"));
            if (state == null || !text(state, "country_id").equals(r.str("country_id"))) return "State is invalid.";
        }
        boolean insurance = r.form.containsKey("company_name") || r.form.containsKey("subscriber_id");
        if (insurance && (r.str("company_name").isEmpty() || r.str("subscriber_id").isEmpty() || r.str("subscriber_relationship").isEmpty())) {
            return "Company name, subscriber id and relationship cannot be blank.";
        }
        if (insurance && s.find("relations", "relation", r.str("subscriber_relationship")) == null) return "Subscriber relationship is invalid.";

        for (String key : new String[]{"first_name", "last_name", "email", "gender", "phone_number", "country_code", "phone_number_iso",
                "alternate_number", "alt_country_code", "alternate_number_iso", "fax_number", "fax_country_code", "fax_number_iso", "language"}) {
            if (r.form.containsKey(key)) user.addProperty(key, r.str(key));
        }
        if (birth != null) user.addProperty("date_of_birth", birth);
        if (r.form.containsKey("country_id")) {
            patient.add("address", obj("country_id", Integer.parseInt(r.str("country_id")),
                    "state_id", r.str("state_id").isEmpty() ? null : Integer.valueOf(r.str("state_id")),
                    "city", r.str("city"), "street", r.str("street"), "zipcode", r.str("zipcode")));
        }
        if (insurance) {
            patient.add("insurance", obj("company_name", r.str("company_name"), "subscriber_id", r.str("subscriber_id"),
                    "subscriber_relationship", r.str("subscriber_relationship")));
        }
        Req.FilePart picture = r.files.get("profile_picture");
        if (picture != null && picture.bytes.length > 0) {
            user.addProperty("profile_picture", s.storeFile(picture.filename, picture.bytes));
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject waitingRoom(BackendServer s, Req r, List<JsonObject> files) {
        JsonArray items = new JsonArray();
        for (JsonObject f : files) {
            if (text(f, "status").equals("0")) continue;
            items.add(f.deepCopy());
        }
        return ok(obj("items", items));
    }

    /** A page of rows: page (from 1) and page_size (10) from the request, with _meta. */
    private static JsonObject page(Req r, List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> shape) {
        int size = r.str("page_size").isEmpty() ? 10 : Math.max(1, Integer.parseInt(r.str("page_size")));
        int pageNo = r.str("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.str("page")));
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) items.add(shape.apply(rows.get(i)));
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        return ok(obj("items", items, "_meta", obj("totalCount", rows.size(), "pageCount", pages, "currentPage", pageNo, "perPage", size)));
    }

    /** The request's "date" (local to its "timezone") as UTC text, or now. */
    private static String nowUtcOf(Req r) {
        return r.str("date").isEmpty() ? BackendServer.nowUtc() : BackendServer.toUtc(r.str("date"), r.str("timezone"));
    }

    private static String shiftHours(String utc, int hours) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.format(new java.util.Date(f.parse(utc).getTime() + hours * 3600_000L));
        } catch (Exception e) {
            throw new BackendServer.HttpError(422, "Invalid date time: " + utc);
        }
    }

    /** A UTC "yyyy-MM-dd HH:mm:ss" in the time zone tz (UTC when empty). */
    private static String toZone(String utc, String tz) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            out.setTimeZone(TimeZone.getTimeZone(tz.isEmpty() ? "UTC" : tz));
            return out.format(in.parse(utc));
        } catch (Exception e) {
            return utc;
        }
    }
}
