/*
 * Stand-in for the app's backend (not the real server): the endpoints of doctor search and listing, favourites, slots, reasons, questionnaire, payment and booking, urgent-care cart.
 */
package com.jalmerix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.ok;
import static com.jalmerix.stubs.BackendServer.text;

/**
 * Booking's own tables (seed-booking.json): clinic_settings (gateway, questionnaire flag, Stripe
 * keys, group copay, cart fee), favourites, doctor_licenses (DoctorProfileRoutes' rows), doctor_reasons, clinic_reasons,
 * doctor_questionnaires, clinic_questionnaires, carts. Appointments are the shared table of
 * SCHEMA.md; doctor_schedules are read for the slots.
 */
final class BookingRoutes {

    // States in which an appointment still holds its slot.
    private static final List<String> HOLDS_SLOT = Arrays.asList("pending", "accept", "entered", "admit");
    private static final int INSTANT_MINUTES = 15;
    private static final int CART_MINUTES = 30;

    private BookingRoutes() {
    }

    static void register(BackendServer s) {
        // ------------------------------------------------------------ clinic and lists

        s.route("GET", "v1/clinic/is-reviewed/{id}", r -> {
            r.user();
            JsonObject clinic = clinic(s, r.str("id"));
            JsonObject set = settings(s, text(clinic, "id"));
            return ok(obj("fees", text(clinic, "fees"), "is_reviewd", "1".equals(text(set, "is_reviewd")),
                    "is_group", "1".equals(text(set, "is_group")), "copay", text(set, "copay").isEmpty() ? "0" : text(set, "copay")));
        });

        s.route("GET", "v1/list/doctors-specialities-api/{id}", r -> {
            r.user();
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject d : doctorsOfClinic(s, r.str("id"))) {
                for (JsonElement id : d.getAsJsonArray("speciality_ids")) {
                    JsonObject sp = s.find("specialities", "id", id.getAsString());
                    if (sp != null && !seen.contains(id.getAsString())) {
                        seen.add(id.getAsString());
                        list.add(obj("id", text(sp, "id"), "name", text(sp, "name")));
                    }
                }
            }
            return ok(list);
        });

        s.route("GET", "v1/list/licence-countries/{id}", r -> {
            r.user();
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject lic : licencesOfClinic(s, r.str("id"))) {
                String country = text(lic, "country_id");
                if (seen.contains(country)) continue;
                seen.add(country);
                boolean states = !s.findAll("states", "country_id", country).isEmpty();
                list.add(obj("country_id", Integer.parseInt(country), "country_name",
                        text(s.find("countries", "id", country), "country_name"), "is_state_available", states ? 1 : 0));
            }
            return ok(list);
        });

        s.route("GET", "v1/list/licence-states-api/{id}", r -> {
            r.user();
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject lic : licencesOfClinic(s, r.str("id"))) {
                String state = text(lic, "state_id");
                if (!text(lic, "country_id").equals(r.str("country_id")) || state.isEmpty() || seen.contains(state)) continue;
                seen.add(state);
                list.add(obj("id", Integer.parseInt(state), "state_name", text(s.find("states", "id", state), "state_name")));
            }
            return ok(list);
        });

        // ------------------------------------------------------------ doctors

        s.route("GET", "v1/doctor", r -> doctorList(s, r));

        s.route("POST", "v1/doctor/make-favorite", r -> {
            JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
            if (!r.str("patient_id").equals(text(patient, "id"))) return failObj("You can only change your own favourites.");
            JsonObject doctor = s.find("doctors", "id", r.str("doctor_id"));
            if (doctor == null) return failObj("Doctor not found.");
            JsonObject fav = favourite(s, text(patient, "id"), text(doctor, "id"));
            // One call for both ways: the same body favourites and unfavourites.
            if (fav != null) {
                s.table("favourites").remove(fav);
                return ok(obj("is_favorite", false));
            }
            s.insert("favourites", obj("patient_id", patient.get("id"), "doctor_id", doctor.get("id")));
            return ok(obj("is_favorite", true));
        });

        s.route("GET", "v1/doctor-schedule/doctor-all-schedule-by-date", r -> {
            r.user();
            String date = r.str("date");
            String tz = r.str("timezone");
            Date day = parse("yyyy-MM-dd", date, "UTC");
            if (day == null) return failObj("Date is invalid.");
            JsonArray list = new JsonArray();
            for (JsonObject sc : schedulesOn(s, r.str("doctor_id"), r.str("clinic_id"), date)) {
                JsonArray booked = new JsonArray();
                for (JsonObject a : s.findAll("appointments", "doctor_id", r.str("doctor_id"))) {
                    if (!holdsSlot(a)) continue;
                    String start = local(text(a, "utc_start_time"), tz);
                    if (start.startsWith(date)) {
                        booked.add(obj("start_time", start, "end_time", local(text(a, "utc_end_time"), tz)));
                    }
                }
                list.add(obj("id", sc.get("id"), "start_time", text(sc, "start_time"), "end_time", text(sc, "end_time"),
                        "duration", text(sc, "duration"), "appointment", booked));
            }
            return ok(list);
        });

        s.route("GET", "v1/patient/get-doctor-reason", r -> {
            r.user();
            return ok(reasons(s.findAll("doctor_reasons", "doctor_id", r.str("doctor_id")), r.language()));
        });

        s.route("GET", "v1/doctor/{id}/questionnaire-list", r -> {
            r.user();
            return ok(questions(s.findAll("doctor_questionnaires", "doctor_id", r.str("id"))));
        });

        s.route("GET", "v1/clinic-questionnaire/questionnaire-list", r -> {
            r.user();
            return ok(questions(s.findAll("clinic_questionnaires", "clinic_id", r.str("clinic_id"))));
        });

        // ------------------------------------------------------------ clinic payment settings

        s.route("GET", "v1/patient/clnic-questionnair-status/{id}", r -> {
            r.user();
            JsonObject set = settings(s, text(clinic(s, r.str("id")), "id"));
            return ok(obj("questionnaire", text(set, "questionnaire").isEmpty() ? "0" : text(set, "questionnaire"),
                    "stripe_public_key", text(set, "stripe_public_key")));
        });

        s.route("GET", "v1/clinic/clinic-payment-method/{id}", r -> {
            r.user();
            return ok(obj("payment_gateway", text(settings(s, text(clinic(s, r.str("id")), "id")), "payment_gateway")));
        });

        s.route("GET", "v1/patient/clinic-payment-info", r -> {
            JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
            JsonObject set = settings(s, text(patient, "clinic_id"));
            return ok(obj("clinic_fees", text(set, "cart_fees").isEmpty() ? "0" : text(set, "cart_fees"),
                    "payment_method", text(set, "payment_gateway"),
                    "setting", obj("stripe_private_key", text(set, "stripe_private_key"), "stripe_public_key", text(set, "stripe_public_key"))));
        });

        s.route("GET", "v1/patient/patient-insurance-api/{id}", r -> {
            JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
            if (!r.str("id").equals(text(patient, "id"))) return failObj("Patient not found.");
            JsonObject ins = patient.getAsJsonObject("insurance");
            if (ins == null || text(ins, "company_name").isEmpty()) return ok(null);
            return ok(obj("company_name", text(ins, "company_name"), "subscriber_id", text(ins, "subscriber_id"),
                    "subscriber_relationship", text(ins, "subscriber_relationship"), "social_security_number", text(ins, "social_security_number")));
        });

        s.route("POST", "v1/appointment/verify-insurance", r -> {
            JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
            JsonObject ins = patient.getAsJsonObject("insurance");
            JsonObject doctor = s.find("doctors", "id", r.str("doctor_id"));
            if (doctor == null || ins == null || text(ins, "company_name").isEmpty()) return failObj("Insurance could not be verified.");
            JsonObject user = s.find("users", "id", text(patient, "user_id"));
            // Copay: a fifth of the fee the doctor asks, the payer covering the rest.
            int copay = fee(s, doctor, text(patient, "clinic_id")) / 5;
            return ok(obj("data", obj("subscriber", obj("birth_date", text(user, "date_of_birth"), "gender", text(user, "gender"),
                    "first_name", text(user, "first_name"), "last_name", text(user, "last_name"),
                    "id", text(ins, "subscriber_id"), "group_number", ""),
                    "payer", obj("name", text(ins, "company_name")),
                    "coverage", obj("active", "true", "group_description", "", "level", "individual")),
                    "amount", obj("amount", String.valueOf(copay)), "coverage_level", "individual"));
        });

        // ------------------------------------------------------------ booking

        s.route("POST", "v1/appointment", r -> book(s, r, false));
        s.route("POST", "v1/appointment/instant-booking", r -> book(s, r, true));

        // The payment pages (GoldenPay, Flutterwave) return to the app, which asks for the booking's
        // payment: refused while it is unpaid; once paid, booking 1 while the booking holds its slot
        // and 0 when it no longer does (the app then offers that day's slots to re-book it).
        s.route("GET", "v1/appointment/goldenpay-status", r -> paymentOf(s, r, r.str("payment_key")));
        s.route("GET", "v1/appointment/flutterwave-status", r -> paymentOf(s, r, r.str("txref")));
        s.route("POST", "v1/appointment/re-booking", r -> reBook(s, r, "goldenpay"));
        s.route("POST", "v1/appointment/flutterwave-re-booking", r -> reBook(s, r, "flutterwave"));

        s.route("PUT", "v1/appointment/update/{id}", r -> {
            JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
            JsonObject a = s.find("appointments", "id", r.str("id"));
            if (a == null || !text(a, "patient_id").equals(text(patient, "id"))) return failObj("Appointment not found.");
            if (!text(a, "status").equals("pending") && !text(a, "status").equals("accept")) {
                return failObj("This appointment can no longer be rescheduled.");
            }
            JsonObject ap = r.json.has("appointment") && r.json.get("appointment").isJsonObject() ? r.json.getAsJsonObject("appointment") : new JsonObject();
            JsonObject doctor = s.find("doctors", "id", text(ap, "doctor_id").isEmpty() ? text(a, "doctor_id") : text(ap, "doctor_id"));
            if (doctor == null || !text(doctor, "id").equals(text(a, "doctor_id"))) return failObj("The doctor of an appointment cannot be changed.");
            String error = checkSlot(s, doctor, text(patient, "clinic_id"), ap, a);
            if (error != null) return failObj(error);
            setTimes(a, text(ap, "start_time"), text(ap, "end_time"), text(ap, "timezone"));
            a.addProperty("doctor_schedule_id", Integer.parseInt(text(ap, "doctor_schedule_id")));
            if (!text(ap, "mode").isEmpty()) a.addProperty("mode", text(ap, "mode"));
            if (!r.str("reason").isEmpty()) a.addProperty("reason_of_visit", r.str("reason"));
            if (r.json.has("questionnaire")) a.add("questionnaire", r.json.get("questionnaire"));
            a.addProperty("status", "pending");
            return ok(a.deepCopy());
        });

        // ------------------------------------------------------------ urgent care (carts)

        s.route("GET", "v1/cart", r -> {
            JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
            String search = r.str("search").toLowerCase(Locale.ROOT);
            List<JsonObject> carts = new ArrayList<>();
            for (JsonObject c : s.findAll("carts", "clinic_id", text(patient, "clinic_id"))) {
                if (text(c, "name").toLowerCase(Locale.ROOT).contains(search)) carts.add(c);
            }
            return ok(page(carts, r));
        });

        s.route("GET", "v1/cart/clinic-reason-list", r -> {
            JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
            return ok(reasons(s.findAll("clinic_reasons", "clinic_id", text(patient, "clinic_id")), r.language()));
        });

        s.route("GET", "v1/cart/check-is-any-doctor-online", r -> {
            JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
            JsonObject cart = s.find("carts", "id", r.str("cart_id"));
            if (cart == null || !text(cart, "clinic_id").equals(text(patient, "clinic_id"))) return BackendServer.fail("Cart not found.");
            for (JsonObject d : doctorsOfClinic(s, text(patient, "clinic_id"))) {
                if (text(d, "is_online").equals("1")) return ok();
            }
            return BackendServer.fail("No doctor is online right now. Please try again later.");
        });

        s.route("POST", "v1/cart/request-cart-apointment", r -> {
            JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
            JsonObject cart = s.find("carts", "id", r.str("cart_id"));
            if (cart == null || !text(cart, "clinic_id").equals(text(patient, "clinic_id"))) return failObj("Cart not found.");
            JsonObject ap = r.json.has("appointment") && r.json.get("appointment").isJsonObject() ? r.json.getAsJsonObject("appointment") : new JsonObject();
            if (!text(ap, "patient_id").equals(text(patient, "id"))) return failObj("Patient is invalid.");
            if (text(cart, "reason_of_visit").equals("1") && r.str("reason").isEmpty()) return failObj("Reason of visit cannot be blank.");
            String start = text(ap, "date_time");
            String tz = text(ap, "timezone");
            Date begin = parse("yyyy-MM-dd HH:mm:ss", start, tz);
            if (begin == null) return failObj("Date time is invalid.");
            JsonObject set = settings(s, text(patient, "clinic_id"));
            int fee = text(cart, "payment_at_booking").equals("1") ? intOf(text(set, "cart_fees")) : 0;
            String status = paymentStatus(r, fee);
            JsonObject row = obj("patient_id", patient.get("id"), "doctor_id", "", "clinic_id", Integer.parseInt(text(patient, "clinic_id")),
                    "doctor_schedule_id", "", "mode", "video", "status", "pending", "payment_status", status,
                    "booking_type", "cart", "cart_id", cart.get("id"), "reason_of_visit", r.str("reason"), "cart_note", text(ap, "note"),
                    "code", roomCode(), "is_instant_booking", 0, "entered_by", "", "created_at", BackendServer.nowUtc(),
                    "questionnaire", r.json.has("questionnaire") ? r.json.get("questionnaire") : new JsonArray(), "amount", fee);
            setTimes(row, start, format(new Date(begin.getTime() + CART_MINUTES * 60000L), tz), tz);
            JsonObject stored = s.insert("appointments", row);
            return ok(stored.deepCopy());
        });
    }

    // ---------------------------------------------------------------- doctor list

    private static JsonObject doctorList(BackendServer s, Req r) {
        JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
        String clinicId = r.str("clinic_id").isEmpty() ? text(patient, "clinic_id") : r.str("clinic_id");
        List<String> expand = Arrays.asList(r.str("expand").split(","));
        boolean favouritesOnly = r.str("favourite").equals("true");
        String word = r.str("last_name").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : doctorsOfClinic(s, clinicId)) {
            JsonObject user = s.find("users", "id", text(d, "user_id"));
            String name = (text(user, "first_name") + " " + text(user, "last_name")).toLowerCase(Locale.ROOT);
            if (!word.isEmpty() && !name.contains(word)) continue;
            if (!r.str("speciality_id").isEmpty() && !contains(d.getAsJsonArray("speciality_ids"), r.str("speciality_id"))) continue;
            if (!r.str("country_id").isEmpty() && !licensed(s, d, r.str("country_id"), r.str("state_id"))) continue;
            if (favouritesOnly && favourite(s, text(patient, "id"), text(d, "id")) == null) continue;
            found.add(d);
        }
        if (r.str("sort_by").equals("low_to_high") || r.str("sort_by").equals("high_to_low")) {
            int sign = r.str("sort_by").equals("low_to_high") ? 1 : -1;
            found.sort((a, b) -> sign * Integer.compare(fee(s, a, clinicId), fee(s, b, clinicId)));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : found) items.add(doctorItem(s, d, patient, expand));
        return ok(page(items, r));
    }

    private static JsonObject doctorItem(BackendServer s, JsonObject d, JsonObject patient, List<String> expand) {
        JsonObject user = s.find("users", "id", text(d, "user_id"));
        JsonObject item = obj("id", text(d, "id"), "user_id", text(d, "user_id"),
                "is_favorite", favourite(s, text(patient, "id"), text(d, "id")) != null,
                "is_online", text(d, "is_online").isEmpty() ? "0" : text(d, "is_online"),
                "mode_of_appointment", text(d, "mode_of_appointment"), "translated_title", text(d, "title"), "title", text(d, "title"),
                "is_insurance_accept", text(d, "is_insurance_accept").isEmpty() ? "0" : text(d, "is_insurance_accept"),
                "payment_mode", text(d, "payment_mode"), "created_at", text(d, "created_at"), "degree_value", text(d, "degree_value"),
                "degree", text(d, "degree_value"), "address", new JsonArray());
        if (expand.contains("user")) {
            item.add("user", obj("fees", text(d, "fees"), "first_name", text(user, "first_name"), "last_name", text(user, "last_name"),
                    "profile_picture", text(user, "profile_picture")));
        }
        if (expand.contains("speciality")) {
            JsonArray specs = new JsonArray();
            for (JsonElement id : d.getAsJsonArray("speciality_ids")) {
                JsonObject sp = s.find("specialities", "id", id.getAsString());
                if (sp != null) specs.add(obj("speciality_id", obj("id", text(sp, "id"), "name", text(sp, "name"))));
            }
            item.add("speciality", specs);
        }
        JsonArray clinics = new JsonArray();
        for (JsonElement id : d.getAsJsonArray("clinic_ids")) {
            JsonObject c = s.find("clinics", "id", id.getAsString());
            if (c != null) clinics.add(obj("clinic_id", obj("id", c.get("id"), "clinic_name", text(c, "clinic_name"), "allow_messaging", text(c, "allow_messaging"))));
        }
        item.add("clinic", clinics);
        List<JsonObject> reviews = s.findAll("reviews", "doctor_id", text(d, "id"));
        double sum = 0;
        for (JsonObject rv : reviews) sum += Double.parseDouble(text(rv, "rating").isEmpty() ? "0" : text(rv, "rating"));
        item.add("doctorreviews", obj("avg", reviews.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", sum / reviews.size()),
                "total_reviews", String.valueOf(reviews.size())));
        return item;
    }

    /** A page of items as {"items":[..],"_meta":{..}}; page numbers are 1-based, 0 is the first. */
    private static JsonObject page(List<JsonObject> rows, Req r) {
        int size = intOf(r.str("page_size"));
        if (size <= 0) size = 20;
        int pageCount = Math.max(1, (rows.size() + size - 1) / size);
        int page = Math.min(Math.max(1, intOf(r.str("page"))), pageCount);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) items.add(rows.get(i));
        return obj("items", items, "_meta", obj("totalCount", rows.size(), "pageCount", pageCount, "currentPage", page, "perPage", size));
    }

    // ---------------------------------------------------------------- booking

    private static JsonObject book(BackendServer s, Req r, boolean instant) {
        JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
        JsonObject ap = r.json.has("appointment") && r.json.get("appointment").isJsonObject() ? r.json.getAsJsonObject("appointment") : new JsonObject();
        if (!text(ap, "patient_id").equals(text(patient, "id"))) return failObj("Patient is invalid.");
        JsonObject doctor = s.find("doctors", "id", text(ap, "doctor_id"));
        String clinicId = text(patient, "clinic_id");
        if (doctor == null || !CommonRoutes.inClinic(doctor, clinicId)) return failObj("Doctor not found.");
        String mode = text(ap, "mode");
        if (!Arrays.asList(text(doctor, "mode_of_appointment").split(",")).contains(mode)) {
            return failObj("The doctor does not offer " + (mode.isEmpty() ? "this" : mode) + " appointments.");
        }
        if (r.str("reason").isEmpty()) return failObj("Reason of visit cannot be blank.");
        String tz = text(ap, "timezone");
        String start;
        String end;
        if (instant) {
            if (!text(doctor, "is_online").equals("1")) return failObj("The doctor is not online now.");
            start = text(ap, "date_time");
            Date begin = parse("yyyy-MM-dd HH:mm:ss", start, tz);
            if (begin == null) return failObj("Date time is invalid.");
            end = format(new Date(begin.getTime() + INSTANT_MINUTES * 60000L), tz);
        } else {
            String error = checkSlot(s, doctor, clinicId, ap, null);
            if (error != null) return failObj(error);
            start = text(ap, "start_time");
            end = text(ap, "end_time");
        }
        int fee = fee(s, doctor, clinicId);
        boolean insured = r.str("is_insurance").equals("true");
        JsonObject payment = r.json.has("payment") && r.json.get("payment").isJsonObject() ? r.json.getAsJsonObject("payment") : new JsonObject();
        int amount = insured ? intOf(text(payment, "amount")) : fee;
        String gateway = text(settings(s, clinicId), "payment_gateway");
        JsonObject row = obj("patient_id", patient.get("id"), "doctor_id", doctor.get("id"), "clinic_id", Integer.parseInt(clinicId),
                "doctor_schedule_id", instant ? "" : Integer.valueOf(text(ap, "doctor_schedule_id")),
                "mode", mode, "status", "pending", "payment_status", paymentStatus(r, amount),
                "booking_type", "normal", "cart_id", "", "reason_of_visit", r.str("reason"), "cart_note", "",
                "code", roomCode(), "is_instant_booking", instant ? 1 : 0, "entered_by", "", "created_at", BackendServer.nowUtc(),
                "questionnaire", r.json.has("questionnaire") ? r.json.get("questionnaire") : new JsonArray(), "amount", amount,
                "is_insurance", insured);
        setTimes(row, start, end, tz);
        JsonObject stored = s.insert("appointments", row);
        // Redirect gateways answer with the page that takes the payment.
        if (amount > 0 && gateway.equals("goldenpay")) {
            String key = text(stored, "code");
            return ok(obj("url", paymentPage(gateway, key), "payment_key", key));
        }
        if (amount > 0 && gateway.equals("flutterwave")) {
            return ok(BackendServer.json(paymentPage(gateway, text(stored, "code"))));
        }
        return ok(stored.deepCopy());
    }

    /** The page of the gateway that takes the payment of a booking; its key is the booking's code. */
    private static String paymentPage(String gateway, String key) {
        return gateway.equals("goldenpay") ? "https://payments.example/goldenpay/pay?key=" + key
                : "https://payments.example/flutterwave/pay?txref=" + key;
    }

    /** The payment of the patient's booking with that key, as the status routes answer it. */
    private static JsonObject paymentOf(BackendServer s, Req r, String key) {
        JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
        JsonObject a = key.isEmpty() ? null : s.find("appointments", "code", key);
        if (a == null || !text(a, "patient_id").equals(text(patient, "id"))) return failObj("Payment not found.");
        if (!text(a, "payment_status").equals("paid")) return failObj("The payment was not completed.");
        return ok(obj("booking", holdsOwnSlot(s, a) ? 1 : 0, "start_time", text(a, "start_time"),
                "app_booking_id", text(a, "id"), "doctor_id", text(a, "doctor_id"), "clinic_id", text(a, "clinic_id"),
                "appointment_detail", a.deepCopy()));
    }

    /** Whether the booking holds its slot and no other booking of the doctor holds that time. */
    private static boolean holdsOwnSlot(BackendServer s, JsonObject booking) {
        if (!holdsSlot(booking)) return false;
        for (JsonObject a : s.findAll("appointments", "doctor_id", text(booking, "doctor_id"))) {
            if (a != booking && holdsSlot(a) && overlaps(a, text(booking, "utc_start_time"), text(booking, "utc_end_time"))) return false;
        }
        return true;
    }

    /** Moves a paid booking that lost its slot to the slot sent. */
    private static JsonObject reBook(BackendServer s, Req r, String gateway) {
        JsonObject patient = CommonRoutes.patientOf(s, r.user("patient"));
        JsonObject a = s.find("appointments", "id", r.str("app_booking_id"));
        if (a == null || !text(a, "patient_id").equals(text(patient, "id"))) return failObj("Booking not found.");
        if (!text(a, "payment_status").equals("paid")) return failObj("The payment was not completed.");
        JsonObject ap = r.json.has("appointment") && r.json.get("appointment").isJsonObject() ? r.json.getAsJsonObject("appointment") : new JsonObject();
        String error = checkSlot(s, s.find("doctors", "id", text(a, "doctor_id")), text(a, "clinic_id"), ap, a);
        if (error != null) {
            // Flutterwave's screen shows the message of booking 0 and stays on its slots.
            return gateway.equals("flutterwave") ? ok(obj("booking", "0", "message", error)) : failObj(error);
        }
        setTimes(a, text(ap, "start_time"), text(ap, "end_time"), text(ap, "timezone"));
        a.addProperty("doctor_schedule_id", Integer.parseInt(text(ap, "doctor_schedule_id")));
        a.addProperty("status", "pending");
        return ok(obj("booking", "1"));
    }

    /** Why the slot of this request cannot be booked, or null. {@code self} is the appointment being moved. */
    private static String checkSlot(BackendServer s, JsonObject doctor, String clinicId, JsonObject ap, JsonObject self) {
        String tz = text(ap, "timezone");
        Date start = parse("yyyy-MM-dd HH:mm:ss", text(ap, "start_time"), tz);
        Date end = parse("yyyy-MM-dd HH:mm:ss", text(ap, "end_time"), tz);
        if (start == null || end == null || !end.after(start)) return "Start time and end time are invalid.";
        if (!start.after(new Date())) return "The time of this slot has already passed.";
        JsonObject sc = s.find("doctor_schedules", "id", text(ap, "doctor_schedule_id"));
        String date = text(ap, "start_time").substring(0, 10);
        boolean inSchedule = false;
        for (JsonObject on : schedulesOn(s, text(doctor, "id"), clinicId, date)) {
            inSchedule |= on == sc;
        }
        String from = text(ap, "start_time").substring(11);
        String to = text(ap, "end_time").substring(11);
        if (sc == null || !inSchedule || from.compareTo(text(sc, "start_time")) < 0 || to.compareTo(text(sc, "end_time")) > 0 && !to.equals("00:00:00")) {
            return "The doctor is not available at this time.";
        }
        String utcStart = BackendServer.toUtc(text(ap, "start_time"), tz);
        String utcEnd = BackendServer.toUtc(text(ap, "end_time"), tz);
        for (JsonObject a : s.findAll("appointments", "doctor_id", text(doctor, "id"))) {
            if (a != self && holdsSlot(a) && overlaps(a, utcStart, utcEnd)) {
                return "This slot is already booked. Please choose another slot.";
            }
        }
        return null;
    }

    private static boolean overlaps(JsonObject a, String utcStart, String utcEnd) {
        return text(a, "utc_start_time").compareTo(utcEnd) < 0 && text(a, "utc_end_time").compareTo(utcStart) > 0;
    }

    private static void setTimes(JsonObject row, String start, String end, String tz) {
        row.addProperty("date", start.substring(0, 10));
        row.addProperty("start_time", start);
        row.addProperty("end_time", end);
        row.addProperty("timezone", tz);
        row.addProperty("utc_start_time", BackendServer.toUtc(start, tz));
        row.addProperty("utc_end_time", BackendServer.toUtc(end, tz));
    }

    /** paid when nothing is due or a Stripe token or a valid card came with the request. */
    private static String paymentStatus(Req r, int amount) {
        if (amount <= 0) return "paid";
        JsonObject payment = r.json.has("payment") && r.json.get("payment").isJsonObject() ? r.json.getAsJsonObject("payment") : new JsonObject();
        if (text(payment, "token").startsWith("tok_")) return "paid";
        JsonElement card = payment.has("card") ? payment.get("card") : payment.get("card ");
        if (card != null && card.isJsonObject() && luhn(text(card.getAsJsonObject(), "card_number"))) return "paid";
        return "unpaid";
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** The fee a patient of the clinic pays this doctor: free 0, else own fee, else the clinic's. */
    static int fee(BackendServer s, JsonObject doctor, String clinicId) {
        if (text(doctor, "payment_mode").equals("free")) return 0;
        int own = intOf(text(doctor, "fees"));
        return own > 0 ? own : intOf(text(s.find("clinics", "id", clinicId), "fees"));
    }

    private static String roomCode() {
        return "room-" + Long.toString(System.nanoTime(), 36);
    }

    // ---------------------------------------------------------------- lookups

    private static JsonObject clinic(BackendServer s, String id) {
        JsonObject clinic = s.find("clinics", "id", id);
        if (clinic == null) throw new BackendServer.HttpError(404, "Clinic not found.");
        return clinic;
    }

    private static JsonObject settings(BackendServer s, String clinicId) {
        JsonObject set = s.find("clinic_settings", "clinic_id", clinicId);
        return set == null ? new JsonObject() : set;
    }

    private static List<JsonObject> doctorsOfClinic(BackendServer s, String clinicId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("doctors")) {
            if (CommonRoutes.inClinic(e.getAsJsonObject(), clinicId)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> licencesOfClinic(BackendServer s, String clinicId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : doctorsOfClinic(s, clinicId)) list.addAll(s.findAll("doctor_licenses", "doctor_id", text(d, "id")));
        return list;
    }

    private static boolean licensed(BackendServer s, JsonObject doctor, String countryId, String stateId) {
        for (JsonObject lic : s.findAll("doctor_licenses", "doctor_id", text(doctor, "id"))) {
            if (text(lic, "country_id").equals(countryId) && (stateId.isEmpty() || text(lic, "state_id").equals(stateId))) return true;
        }
        return false;
    }

    private static JsonObject favourite(BackendServer s, String patientId, String doctorId) {
        for (JsonObject f : s.findAll("favourites", "patient_id", patientId)) {
            if (text(f, "doctor_id").equals(doctorId)) return f;
        }
        return null;
    }

    /** The doctor's schedules of that clinic that cover the date (range and weekday, 0 = Sunday). */
    private static List<JsonObject> schedulesOn(BackendServer s, String doctorId, String clinicId, String date) {
        List<JsonObject> list = new ArrayList<>();
        Date day = parse("yyyy-MM-dd", date, "UTC");
        if (day == null) return list;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(day);
        String weekday = String.valueOf(c.get(Calendar.DAY_OF_WEEK) - 1);
        for (JsonObject sc : s.findAll("doctor_schedules", "doctor_id", doctorId)) {
            if (!clinicId.isEmpty() && !text(sc, "clinic_id").equals(clinicId)) continue;
            if (date.compareTo(text(sc, "start_date")) < 0 || date.compareTo(text(sc, "end_date")) > 0) continue;
            if (sc.has("day") && sc.get("day").isJsonArray() && !contains(sc.getAsJsonArray("day"), weekday)) continue;
            list.add(sc);
        }
        list.sort((a, b) -> text(a, "start_time").compareTo(text(b, "start_time")));
        return list;
    }

    private static boolean holdsSlot(JsonObject a) {
        return HOLDS_SLOT.contains(text(a, "status")) && !text(a, "booking_type").equals("cart") && a.has("utc_start_time");
    }

    private static JsonArray reasons(List<JsonObject> rows, String language) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject labels = row.getAsJsonObject("labels");
            String locale = labels != null && labels.has(language) ? labels.get(language).getAsString() : text(row, "reason");
            list.add(obj("id", row.get("id"), "reason", text(row, "reason"), "locale_reason", locale, "reason_of_visit_id", null));
        }
        return list;
    }

    private static JsonArray questions(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) list.add(obj("id", row.get("id"), "questionnaire_id", row.get("questionnaire_id")));
        return list;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- small helpers

    /** The error shape the booking screens read: errors is an object. */
    static JsonObject failObj(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "false");
        o.add("errors", obj("message", message));
        return o;
    }

    private static int intOf(String value) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static Date parse(String pattern, String value, String tz) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone(tz == null || tz.isEmpty() ? "UTC" : tz));
            return f.parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    private static String format(Date date, String tz) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone(tz == null || tz.isEmpty() ? "UTC" : tz));
        return f.format(date);
    }

    /** A UTC "yyyy-MM-dd HH:mm:ss" as local text of the time zone. */
    private static String local(String utc, String tz) {
        Date d = parse("yyyy-MM-dd HH:mm:ss", utc, "UTC");
        return d == null ? "" : format(d, tz);
    }
}
