/*
 * Stand-in for the app's backend (not the real server): the endpoints of the doctor's profile, lists, schedules, the patient seen by the doctor and waiting-room media.
 */
package com.jalmerix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static com.jalmerix.stubs.BackendServer.fail;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.ok;
import static com.jalmerix.stubs.BackendServer.text;

/**
 * Tables of this area (seed-doctor-profile.json): doctor_details {doctor_id, npi_number, fellowship,
 * medical_school, residency, website, is_schedule_editable Yes|No}, doctor_addresses {id, doctor_id,
 * country_id, state_id, city, street, zipcode}, doctor_licenses {id, doctor_id, license_number,
 * country_id, state_id, expiration_date}, doctor_titles {id, title, label}, doctor_degrees {id, label},
 * doctor_schedules (SCHEMA.md, plus the timezone its times are in), waiting_room_files {id, doctor_id,
 * clinic_id, file_name, original_name, file_type, created_at, status, file_path, file_embeded_name,
 * file_thumb_path} and questionnaire_answers {id, patient_id (patients.id), appointment_id,
 * answers [{question_id, answer}], created_at}. Doctors' title, fees, degree_value, speciality_ids and
 * is_online live in the doctors row, names and phone numbers in the users row.
 */
final class DoctorProfileRoutes {

    private static final int WAITING_ROOM_PAGE_SIZE = 10;

    private DoctorProfileRoutes() {
    }

    static void register(BackendServer s) {
        // Lists (the speciality list is read without a token)
        s.route("GET", "v1/list/speciality", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("specialities")) {
                list.add(obj("id", e.getAsJsonObject().get("id"), "name", e.getAsJsonObject().get("name")));
            }
            return ok(list);
        });
        s.route("GET", "v1/doctor/titles", r -> {
            r.user();
            return ok(labels(s, "doctor_titles"));
        });
        s.route("GET", "v1/doctor/degrees", r -> {
            r.user();
            return ok(labels(s, "doctor_degrees"));
        });

        // Waiting-room media
        s.route("GET", "v1/doctor/waiting-room-settings", r -> waitingRoomFiles(s, r));
        s.route("DELETE", "v1/doctor/delete-waiting-room-file/{id}", r -> {
            JsonObject doctor = CommonRoutes.doctorOf(s, r.user("doctor"));
            JsonObject file = s.find("waiting_room_files", "id", r.str("id"));
            if (file == null || !text(file, "doctor_id").equals(text(doctor, "id"))) {
                return fail("The file was not found.");
            }
            s.table("waiting_room_files").remove(file);
            return ok();
        });

        // Profile
        s.route("POST", "v1/doctor/update-online-status", r -> {
            JsonObject doctor = CommonRoutes.doctorOf(s, r.user("doctor"));
            String status = r.str("status");
            if (!status.equals("0") && !status.equals("1")) {
                return fail("Status must be 0 or 1.");
            }
            doctor.addProperty("is_online", Integer.parseInt(status));
            return ok(obj("is_online", doctor.get("is_online")));
        });
        s.route("POST", "v1/doctor/update/{id}", r -> updateDoctor(s, r));
        s.route("POST", "v1/doctor/clinic-list-api", r -> {
            JsonObject doctor = CommonRoutes.doctorOf(s, r.user("doctor"));
            JsonArray items = new JsonArray();
            for (JsonElement id : doctor.getAsJsonArray("clinic_ids")) {
                JsonObject clinic = s.find("clinics", "id", id.getAsString());
                if (clinic != null) {
                    items.add(obj("id", text(clinic, "id"), "clinic_name", text(clinic, "clinic_name"), "logo", text(clinic, "logo")));
                }
            }
            String editable = text(details(s, doctor), "is_schedule_editable");
            return ok(obj("is_schedule_editable", editable.isEmpty() ? "Yes" : editable, "items", items));
        });

        // Schedules (the booking area reads the same rows for slots)
        s.route("GET", "v1/doctor-schedule/doctor-schedule-by-date", r -> schedulesByDate(s, r));
        s.route("GET", "v1/doctor-schedule/doctor-all-days-schedule", r -> allDaysSchedule(s, r));
        s.route("POST", "v1/doctor-schedule", r -> addSchedule(s, r));
        s.route("PUT", "v1/doctor-schedule/{group}", r -> editSchedule(s, r));
        s.route("DELETE", "v1/doctor-schedule/{group}", r -> {
            JsonObject doctor = CommonRoutes.doctorOf(s, r.user("doctor"));
            boolean removed = false;
            for (Iterator<JsonElement> it = s.table("doctor_schedules").iterator(); it.hasNext(); ) {
                JsonObject row = it.next().getAsJsonObject();
                if (text(row, "schedule_group").equals(r.str("group")) && text(row, "doctor_id").equals(text(doctor, "id"))) {
                    it.remove();
                    removed = true;
                }
            }
            return removed ? ok() : fail("The schedule was not found.");
        });

        // The patient's questionnaire answers, read by the doctor
        s.route("GET", "v1/patient/questionnaire-ans-api", r -> questionnaireAnswers(s, r));

        // Last: the pattern also matches the fixed v1/doctor/... GET paths registered before it.
        s.route("GET", "v1/doctor/{id}", r -> {
            r.user();
            JsonObject doctor = s.find("doctors", "id", r.str("id"));
            if (doctor == null) {
                throw new BackendServer.HttpError(404, "Doctor not found.");
            }
            return ok(doctorProfile(s, doctor, r.str("expand"), r.language()));
        });
    }

    // ---------------------------------------------------------------- profile

    /** The doctor as GET v1/doctor/{id} answers it: the keys DrProfile and the patient side read. */
    static JsonObject doctorProfile(BackendServer s, JsonObject doctor, String expand, String language) {
        JsonObject user = s.find("users", "id", text(doctor, "user_id"));
        JsonObject details = details(s, doctor);
        JsonObject title = s.find("doctor_titles", "title", text(doctor, "title"));
        JsonObject degree = s.find("doctor_degrees", "label", text(doctor, "degree_value"));
        JsonObject data = obj("id", doctor.get("id"), "user_id", doctor.get("user_id"),
                "title", text(doctor, "title"), "translated_title", title == null ? text(doctor, "title") : text(title, "label"),
                "degree", degree == null ? "" : text(degree, "id"), "degree_value", text(doctor, "degree_value"),
                "npi_number", text(details, "npi_number"), "fellowship", text(details, "fellowship"),
                "medical_school", text(details, "medical_school"), "residency", text(details, "residency"),
                "website", text(details, "website"), "is_online", doctor.get("is_online"),
                "payment_mode", text(doctor, "payment_mode"), "fees", text(doctor, "fees"),
                "mode_of_appointment", text(doctor, "mode_of_appointment"));
        List<String> parts = new ArrayList<>();
        for (String part : expand.split(",")) parts.add(part.trim());
        if (parts.contains("user")) {
            JsonObject u = obj("id", user.get("id"), "username", text(user, "username"));
            for (String key : new String[]{"first_name", "last_name", "email", "gender", "date_of_birth", "profile_picture",
                    "phone_number", "country_code", "phone_number_iso", "alternate_number", "alt_country_code",
                    "alternate_number_iso", "fax_number", "fax_country_code", "fax_number_iso", "language"}) {
                u.addProperty(key, text(user, key));
            }
            u.addProperty("fees", text(doctor, "fees"));
            data.add("user", u);
        }
        if (parts.contains("address")) {
            JsonArray addresses = new JsonArray();
            for (JsonObject a : s.findAll("doctor_addresses", "doctor_id", text(doctor, "id"))) {
                addresses.add(obj("id", a.get("id"), "country_id", country(s, text(a, "country_id")), "state_id", state(s, text(a, "state_id")),
                        "city", text(a, "city"), "street", text(a, "street"), "zipcode", text(a, "zipcode")));
            }
            data.add("address", addresses);
        }
        if (parts.contains("license")) {
            JsonArray licenses = new JsonArray();
            for (JsonObject l : s.findAll("doctor_licenses", "doctor_id", text(doctor, "id"))) {
                licenses.add(obj("id", l.get("id"), "license_number", text(l, "license_number"),
                        "country_id", country(s, text(l, "country_id")), "state_id", state(s, text(l, "state_id")),
                        "expiration_date", text(l, "expiration_date")));
            }
            data.add("license", licenses);
        }
        if (parts.contains("speciality")) {
            JsonArray specialities = new JsonArray();
            for (JsonElement id : doctor.getAsJsonArray("speciality_ids")) {
                JsonObject sp = s.find("specialities", "id", id.getAsString());
                if (sp != null) specialities.add(obj("speciality_id", obj("id", sp.get("id"), "name", sp.get("name"))));
            }
            data.add("speciality", specialities);
        }
        if (parts.contains("clinic")) {
            JsonArray clinics = new JsonArray();
            for (JsonElement id : doctor.getAsJsonArray("clinic_ids")) {
                JsonObject clinic = s.find("clinics", "id", id.getAsString());
                if (clinic != null) clinics.add(obj("id", clinic.get("id"), "clinic_name", text(clinic, "clinic_name"), "fees", text(clinic, "fees")));
            }
            data.add("clinic", clinics);
        }
        // Always present: the patient side reads it without asking for it.
        double sum = 0;
        List<JsonObject> reviews = s.findAll("reviews", "doctor_id", text(doctor, "id"));
        for (JsonObject review : reviews) sum += Double.parseDouble(text(review, "rating"));
        data.add("doctorreviews", obj("avg", String.format(Locale.ENGLISH, "%.1f", reviews.isEmpty() ? 0 : sum / reviews.size()),
                "total_reviews", String.valueOf(reviews.size())));
        return data;
    }

    /**
     * The three profile screens each send their own set of parts; only the parts sent change.
     */
    private static JsonObject updateDoctor(BackendServer s, Req r) {
        JsonObject doctor = CommonRoutes.doctorOf(s, r.user("doctor"));
        if (!text(doctor, "id").equals(r.str("id"))) {
            throw new BackendServer.HttpError(403, "You are not allowed to perform this action.");
        }
        JsonObject user = s.find("users", "id", text(doctor, "user_id"));
        JsonObject details = details(s, doctor);
        for (String required : new String[]{"first_name", "last_name", "npi_number", "phone_number", "country_id"}) {
            if (r.get(required) != null && r.str(required).isEmpty()) {
                return fail(label(required) + " cannot be blank.");
            }
        }
        // Checked first, stored after, so a refusal changes nothing.
        JsonObject title = null;
        if (r.get("title") != null) {
            title = s.find("doctor_titles", "id", r.str("title"));
            if (title == null) title = s.find("doctor_titles", "title", r.str("title"));
            if (title == null) return fail("Title is invalid.");
        }
        JsonObject degree = null;
        if (r.get("degree") != null) {
            degree = s.find("doctor_degrees", "id", r.str("degree"));
            if (degree == null) return fail("Degree is invalid.");
        }
        JsonArray specialities = null;
        if (r.get("speciality_id") != null) {
            specialities = new JsonArray();
            for (String id : r.str("speciality_id").split(",")) {
                if (id.trim().isEmpty()) continue;
                if (s.find("specialities", "id", id.trim()) == null) return fail("Speciality is invalid.");
                specialities.add(Integer.parseInt(id.trim()));
            }
            if (specialities.size() == 0) return fail("Speciality cannot be blank.");
            if (specialities.size() > 3) return fail("A doctor may have at most 3 specialities.");
        }
        if (r.get("gender") != null && !r.str("gender").matches("[MF]")) {
            return fail("Gender is invalid.");
        }
        String birth = null;
        if (r.get("date_of_birth") != null) {
            birth = padDate(r.str("date_of_birth"));
            if (birth == null || birth.compareTo(today("UTC")) > 0) return fail("Date of birth is invalid.");
        }
        if (!r.str("fees").isEmpty() && !r.str("fees").matches("\\d+(\\.\\d+)?")) {
            return fail("Fees must be a number.");
        }
        if (r.get("country_id") != null && s.find("countries", "id", r.str("country_id")) == null) {
            return fail("Country is invalid.");
        }
        JsonObject state = r.str("state_id").isEmpty() ? null : s.find("states", "id", r.str("state_id"));
        if (!r.str("state_id").isEmpty() && (state == null || !text(state, "country_id").equals(r.str("country_id")))) {
            return fail("State is invalid.");
        }

        for (String key : new String[]{"first_name", "last_name", "gender", "phone_number", "country_code", "phone_number_iso",
                "alternate_number", "alt_country_code", "alternate_number_iso"}) {
            if (r.get(key) != null) user.addProperty(key, r.str(key));
        }
        if (birth != null) user.addProperty("date_of_birth", birth);
        for (String key : new String[]{"npi_number", "fellowship", "medical_school", "residency", "website"}) {
            if (r.get(key) != null) details.addProperty(key, r.str(key));
        }
        if (title != null) doctor.addProperty("title", text(title, "title"));
        if (degree != null) doctor.addProperty("degree_value", text(degree, "label"));
        if (specialities != null) doctor.add("speciality_ids", specialities);
        if (r.get("fees") != null) doctor.addProperty("fees", r.str("fees"));
        if (r.get("country_id") != null) {
            // The contact screen sends the whole address: it replaces the doctor's address.
            List<JsonObject> addresses = s.findAll("doctor_addresses", "doctor_id", text(doctor, "id"));
            JsonObject address = addresses.isEmpty() ? s.insert("doctor_addresses", obj("doctor_id", doctor.get("id"))) : addresses.get(addresses.size() - 1);
            address.addProperty("country_id", Integer.parseInt(r.str("country_id")));
            address.add("state_id", state == null ? null : state.get("id"));
            for (String key : new String[]{"city", "street", "zipcode"}) address.addProperty(key, r.str(key));
        }
        return ok(doctorProfile(s, doctor, "user,address,license,speciality", r.language()));
    }

    /** The doctor's details row (made empty on first use). */
    private static JsonObject details(BackendServer s, JsonObject doctor) {
        JsonObject details = s.find("doctor_details", "doctor_id", text(doctor, "id"));
        if (details == null) {
            // keyed by doctor_id, without an id of its own
            details = obj("doctor_id", doctor.get("id"));
            s.table("doctor_details").add(details);
        }
        return details;
    }

    private static JsonArray labels(BackendServer s, String table) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table(table)) {
            list.add(obj("id", text(e.getAsJsonObject(), "id"), "label", text(e.getAsJsonObject(), "label")));
        }
        return list;
    }

    private static JsonElement country(BackendServer s, String id) {
        JsonObject c = s.find("countries", "id", id);
        return c == null ? null : obj("id", c.get("id"), "country_id", c.get("id"), "country_name", c.get("country_name"));
    }

    private static JsonElement state(BackendServer s, String id) {
        JsonObject st = id.isEmpty() ? null : s.find("states", "id", id);
        return st == null ? null : obj("id", st.get("id"), "state_name", st.get("state_name"));
    }

    private static String label(String key) {
        String words = key.replace('_', ' ');
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    // ---------------------------------------------------------------- schedules

    private static JsonObject schedulesByDate(BackendServer s, Req r) {
        JsonObject doctor = CommonRoutes.doctorOf(s, r.user("doctor"));
        String date = padDate(r.str("date"));
        if (date == null) return fail("Date is invalid.");
        String tz = r.str("timezone").isEmpty() ? "UTC" : r.str("timezone");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("doctor_schedules")) {
            JsonObject row = e.getAsJsonObject();
            if (!text(row, "doctor_id").equals(text(doctor, "id")) || !text(row, "clinic_id").equals(r.str("clinic_id"))
                    || !activeOn(row, date)) continue;
            String rowTz = text(row, "timezone").isEmpty() ? tz : text(row, "timezone");
            JsonObject clinic = s.find("clinics", "id", text(row, "clinic_id"));
            list.add(obj("id", row.get("id"), "clinic_id", obj("id", clinic.get("id"), "clinic_name", clinic.get("clinic_name")),
                    "start_date", text(row, "start_date"), "end_date", text(row, "end_date"),
                    "start_time", convert(date, text(row, "start_time"), rowTz, tz), "end_time", convert(date, text(row, "end_time"), rowTz, tz),
                    "duration", text(row, "duration"), "schedule_group", text(row, "schedule_group"), "day", row.get("day").deepCopy()));
        }
        return ok(list);
    }

    /** Per week day (0 = Sunday) the current and coming blocks of the doctor in the clinic, in UTC. */
    private static JsonObject allDaysSchedule(BackendServer s, Req r) {
        r.user();
        JsonArray days = new JsonArray();
        for (int d = 0; d < 7; d++) days.add(new JsonArray());
        String today = today("UTC");
        for (JsonObject row : s.findAll("doctor_schedules", "doctor_id", r.str("doctor_id"))) {
            if (!text(row, "clinic_id").equals(r.str("clinic_id")) || text(row, "end_date").compareTo(today) < 0) continue;
            String rowTz = text(row, "timezone").isEmpty() ? "UTC" : text(row, "timezone");
            for (JsonElement day : row.getAsJsonArray("day")) {
                days.get(day.getAsInt()).getAsJsonArray().add(obj("start_time", convert(today, text(row, "start_time"), rowTz, "UTC"),
                        "end_time", convert(today, text(row, "end_time"), rowTz, "UTC")));
            }
        }
        return ok(days);
    }

    private static JsonObject addSchedule(BackendServer s, Req r) {
        JsonObject doctor = CommonRoutes.doctorOf(s, r.user("doctor"));
        List<String> clinicIds = new ArrayList<>();
        JsonElement clinics = r.json.get("clinic_id");
        if (clinics != null && clinics.isJsonArray()) {
            for (JsonElement id : clinics.getAsJsonArray()) clinicIds.add(id.getAsString());
        } else if (!r.str("clinic_id").isEmpty()) {
            clinicIds.add(r.str("clinic_id"));
        }
        if (clinicIds.isEmpty()) return fail("Clinic cannot be blank.");
        List<JsonObject> rows = new ArrayList<>();
        for (String clinicId : clinicIds) {
            JsonObject row = new JsonObject();
            String error = fillSchedule(s, doctor, row, clinicId, r);
            if (error != null) return fail(error);
            rows.add(row);
        }
        for (JsonObject row : rows) {
            row.addProperty("schedule_group", nextGroup(s));
            s.insert("doctor_schedules", row);
        }
        return ok();
    }

    private static JsonObject editSchedule(BackendServer s, Req r) {
        JsonObject doctor = CommonRoutes.doctorOf(s, r.user("doctor"));
        JsonObject row = null;
        for (JsonObject candidate : s.findAll("doctor_schedules", "schedule_group", r.str("group"))) {
            if (text(candidate, "doctor_id").equals(text(doctor, "id"))
                    && (r.str("clinic_id").isEmpty() || text(candidate, "clinic_id").equals(r.str("clinic_id")))) {
                row = candidate;
            }
        }
        if (row == null) return fail("The schedule was not found.");
        JsonObject changed = new JsonObject();
        String error = fillSchedule(s, doctor, changed, text(row, "clinic_id"), r);
        if (error != null) return fail(error);
        for (String key : changed.keySet()) row.add(key, changed.get(key));
        return ok();
    }

    /**
     * Checks a schedule request for one clinic and fills the row; the error text or null. Dates may
     * come unpadded ("2024-3-5"), times as "9:15:00"; they are stored padded.
     */
    private static String fillSchedule(BackendServer s, JsonObject doctor, JsonObject row, String clinicId, Req r) {
        if (!CommonRoutes.inClinic(doctor, clinicId)) return "You do not work in the clinic " + clinicId + ".";
        String start = padDate(r.str("start_date"));
        String end = padDate(r.str("end_date"));
        if (start == null) return "Start date is invalid.";
        if (end == null) return "End date is invalid.";
        if (end.compareTo(start) < 0) return "End date must not be before the start date.";
        String startTime = padTime(r.str("start_time"));
        String endTime = padTime(r.str("end_time"));
        if (startTime == null || endTime == null) return "Start and end time are required.";
        if (endTime.compareTo(startTime) <= 0) return "End time must be after the start time.";
        int duration;
        try {
            duration = Integer.parseInt(r.str("duration"));
        } catch (NumberFormatException e) {
            return "Duration is invalid.";
        }
        if (duration <= 0 || minutes(endTime) - minutes(startTime) < duration) return "Duration is invalid.";
        JsonArray days = new JsonArray();
        for (String day : r.str("days").split(",")) {
            if (day.trim().isEmpty()) continue;
            if (!day.trim().matches("[0-6]")) return "Days are invalid.";
            days.add(Integer.parseInt(day.trim()));
        }
        if (days.size() == 0) return "Days cannot be blank.";
        String tz = r.str("timezone").isEmpty() ? "UTC" : r.str("timezone");
        // No two blocks of the doctor in one clinic may meet on a day both have.
        for (JsonElement e : s.table("doctor_schedules")) {
            JsonObject other = e.getAsJsonObject();
            if (!text(other, "doctor_id").equals(text(doctor, "id")) || !text(other, "clinic_id").equals(clinicId)
                    || text(other, "schedule_group").equals(r.str("group"))
                    || text(other, "end_date").compareTo(start) < 0 || text(other, "start_date").compareTo(end) > 0
                    || !shareDay(other.getAsJsonArray("day"), days)) continue;
            String otherTz = text(other, "timezone").isEmpty() ? tz : text(other, "timezone");
            String otherStart = convert(start, text(other, "start_time"), otherTz, tz);
            String otherEnd = convert(start, text(other, "end_time"), otherTz, tz);
            if (startTime.compareTo(otherEnd) < 0 && otherStart.compareTo(endTime) < 0) {
                return "The schedule overlaps another schedule (" + otherStart.substring(0, 5) + " - " + otherEnd.substring(0, 5) + ").";
            }
        }
        row.addProperty("doctor_id", doctor.get("id").getAsInt());
        row.addProperty("clinic_id", Integer.parseInt(clinicId));
        row.addProperty("start_date", start);
        row.addProperty("end_date", end);
        row.addProperty("start_time", startTime);
        row.addProperty("end_time", endTime);
        row.addProperty("duration", String.valueOf(duration));
        row.add("day", days);
        row.addProperty("timezone", tz);
        return null;
    }

    private static boolean shareDay(JsonArray a, JsonArray b) {
        for (JsonElement x : a) {
            for (JsonElement y : b) {
                if (x.getAsInt() == y.getAsInt()) return true;
            }
        }
        return false;
    }

    private static int nextGroup(BackendServer s) {
        int max = 0;
        for (JsonElement e : s.table("doctor_schedules")) {
            max = Math.max(max, Integer.parseInt(text(e.getAsJsonObject(), "schedule_group")));
        }
        return max + 1;
    }

    /** Whether the row's date range holds the date and the row has the date's week day. */
    private static boolean activeOn(JsonObject row, String date) {
        if (date.compareTo(text(row, "start_date")) < 0 || date.compareTo(text(row, "end_date")) > 0) return false;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(parse("yyyy-MM-dd", date, "UTC"));
        int weekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
        for (JsonElement day : row.getAsJsonArray("day")) {
            if (day.getAsInt() == weekDay) return true;
        }
        return false;
    }

    /** "HH:mm:ss" on that date in zone from, as "HH:mm:ss" in zone to. */
    private static String convert(String date, String time, String from, String to) {
        if (from.equals(to)) return time;
        Date instant = parse("yyyy-MM-dd HH:mm:ss", date + " " + time, from);
        SimpleDateFormat out = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        out.setTimeZone(TimeZone.getTimeZone(to));
        return out.format(instant);
    }

    private static Date parse(String pattern, String value, String tz) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone(tz));
            return f.parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    /** "yyyy-M-d" or "yyyy-MM-dd" as "yyyy-MM-dd", or null. */
    private static String padDate(String value) {
        if (!value.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return null;
        Date date = parse("yyyy-M-d", value, "UTC");
        if (date == null) return null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    /** "H:mm:ss" or "H:mm" as "HH:mm:ss", or null. */
    private static String padTime(String value) {
        if (!value.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) return null;
        String[] p = value.split(":");
        int h = Integer.parseInt(p[0]);
        int m = Integer.parseInt(p[1]);
        if (h > 23 || m > 59) return null;
        return String.format(Locale.ENGLISH, "%02d:%02d:%s", h, m, p.length > 2 ? p[2] : "00");
    }

    private static int minutes(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
    }

    private static String today(String tz) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone(tz));
        return f.format(new Date());
    }

    // ---------------------------------------------------------------- waiting room

    private static JsonObject waitingRoomFiles(BackendServer s, Req r) {
        JsonObject doctor = CommonRoutes.doctorOf(s, r.user("doctor"));
        List<JsonObject> files = s.findAll("waiting_room_files", "doctor_id", text(doctor, "id"));
        // Newest first
        files.sort((a, b) -> text(b, "created_at").compareTo(text(a, "created_at")));
        int page = r.str("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.str("page"))) : 1;
        int pageCount = (files.size() + WAITING_ROOM_PAGE_SIZE - 1) / WAITING_ROOM_PAGE_SIZE;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * WAITING_ROOM_PAGE_SIZE; i < Math.min(files.size(), page * WAITING_ROOM_PAGE_SIZE); i++) {
            JsonObject f = files.get(i);
            JsonObject item = obj("id", text(f, "id"), "doctor_id", text(f, "doctor_id"));
            for (String key : new String[]{"file_name", "original_name", "file_type", "created_at", "status", "file_path",
                    "file_embeded_name", "file_thumb_path"}) {
                item.addProperty(key, text(f, key));
            }
            items.add(item);
        }
        return ok(obj("items", items, "_meta", obj("totalCount", String.valueOf(files.size()), "pageCount", String.valueOf(pageCount),
                "currentPage", String.valueOf(page), "perPage", String.valueOf(WAITING_ROOM_PAGE_SIZE))));
    }

    // ---------------------------------------------------------------- questionnaire answers

    /**
     * The answers of one appointment (appointment_id), else the patient's latest. Answers stored
     * with a booking (appointments.questionnaire) carry the questionnaire row's id, which is mapped to
     * its section type through doctor_questionnaires / clinic_questionnaires.
     */
    private static JsonObject questionnaireAnswers(BackendServer s, Req r) {
        r.user("doctor");
        String patientId = r.str("patient_id");
        String appointmentId = r.str("appointment_id");
        JsonArray answers = null;
        if (!appointmentId.isEmpty()) {
            JsonObject appointment = s.find("appointments", "id", appointmentId);
            if (appointment != null && appointment.has("questionnaire") && appointment.get("questionnaire").isJsonArray()) {
                answers = bookingAnswers(s, appointment.getAsJsonArray("questionnaire"));
            }
            for (JsonObject row : s.findAll("questionnaire_answers", "appointment_id", appointmentId)) {
                answers = row.getAsJsonArray("answers");
            }
        }
        if ((answers == null || answers.size() == 0) && !patientId.isEmpty()) {
            String latest = "";
            for (JsonObject row : s.findAll("questionnaire_answers", "patient_id", patientId)) {
                if (text(row, "created_at").compareTo(latest) >= 0) {
                    latest = text(row, "created_at");
                    answers = row.getAsJsonArray("answers");
                }
            }
        }
        JsonArray data = new JsonArray();
        if (answers != null) {
            for (JsonElement a : answers) {
                data.add(obj("question_id", text(a.getAsJsonObject(), "question_id"), "answer", a.getAsJsonObject().get("answer").deepCopy()));
            }
        }
        return ok(data);
    }

    private static JsonArray bookingAnswers(BackendServer s, JsonArray sent) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject a = e.getAsJsonObject();
            JsonObject question = a.has("doctor_questionnaire_id") ? s.find("doctor_questionnaires", "id", text(a, "doctor_questionnaire_id"))
                    : s.find("clinic_questionnaires", "id", text(a, "clinic_questionnaire_id"));
            String type = a.has("question_id") ? text(a, "question_id") : text(question, "questionnaire_id");
            if (!type.isEmpty() && a.has("answer")) answers.add(obj("question_id", type, "answer", a.get("answer")));
        }
        return answers;
    }
}
