/*
 * Drives the doctor's request screen end to end under Robolectric against a stub backend. Each
 * test seeds users, appointments or notifications straight into the backend's state, logs a doctor
 * in, taps through the screen and then checks both the views and the stored rows. Helpers build
 * the data (newPatient, newDoctor, appointment, notification), reach the screen (open, bookingTab,
 * elevenRequests), act on a row found by its leading text (row, answer) and read results back
 * (status, field). Patients and other doctors are watched through separate socket connections
 * opened by listen, which must have joined before the app acts or their events may be missed.
 * Usernames, messages and call codes carry System.nanoTime(), so rows from tests sharing the
 * backend don't collide.
 */
package com.jalmerix.ui.doctor.notiications;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmerix.R;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.common.activity.SplashScreen;
import com.jalmerix.ui.doctor.notiications.activity.DrNotification;
import com.jalmerix.webrtc.CallActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

import static com.jalmerix.Steps.busy;
import static com.jalmerix.Steps.dialog;
import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.dialogShows;
import static com.jalmerix.Steps.dialogView;
import static com.jalmerix.Steps.joined;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static com.jalmerix.stubs.StartApp.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Booking and urgent-care (cart) requests on the doctor's "New Request" screen; the notification list. */
@RunWith(RobolectricTestRunner.class)
public class DoctorRequestJobsTest {

    @Before
    public void setUp() throws Exception {
        // host() runs before every test, ahead of any helper touching BackendServer or launching a
        // screen.
        host();
    }

    @Test
    public void doctorAcceptsAndRejectsBookingRequestsAndPatientIsTold() throws Exception {
        JsonObject patient = newPatient("Rena");
        // Both requests go to doctor id 1, one and two hours ahead; the test relies on the
        // one-hour request being the first row matching the name, since the first answer is
        // expected to land on it.
        String accepted = appointment(patient, 1, "normal", 1);
        String rejected = appointment(patient, 1, "normal", 2);
        // Opened before the doctor acts so both answers' events are caught; listen returns only
        // after its socket has joined the patient's room.
        List<JSONObject> told = listen(text(patient, "user_id"), "patient");
        DrNotification requests = open("doctor1", "secret1");
        RecyclerView list = bookingTab(requests);

        // The trailing space in the prefix keeps row() from matching a longer name that merely
        // starts with these letters.
        answer(list, "Rena ", R.id.acceptNotificationLayout);
        // The app's answer is in (its progress HUD gone) before the next row is answered
        assertTrue(idleUntil(() -> status(accepted).equals("accept") && !busy(requests)));
        answer(list, "Rena ", R.id.rejectBookingLayout);
        assertTrue(idleUntil(() -> status(rejected).equals("reject")));
        // Waits for both events and for the last matching row to leave the list; told is filled in
        // arrival order, which the index checks below depend on.
        assertTrue(idleUntil(() -> told.size() == 2 && row(list, "Rena ") == null));
        assertEquals(accepted, told.get(0).getString("appId"));
        assertEquals("accept_appointment", told.get(0).getString("type"));
        assertEquals(rejected, told.get(1).getString("appId"));
        assertEquals("reject_appointment", told.get(1).getString("type"));
    }

    @Test
    public void doctorScrollsToHisNextPageOfRequests() throws Exception {
        DrNotification requests = elevenRequests("Pages");
        RecyclerView list = requests.findViewById(R.id.bookingStatusList);
        // Position 9 is the last row of the ten-row first page; reaching it makes the screen ask
        // for the next page, which holds the eleventh request.
        list.smoothScrollToPosition(9);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 11));
        // The load-more footer goes once the page is in
        assertEquals(View.GONE, requests.findViewById(R.id.loadMoreData).getVisibility());
    }

    @Test
    public void answeringMostOfTheFirstPageKeepsTheRestShown() throws Exception {
        DrNotification requests = elevenRequests("Keeps");
        RecyclerView list = requests.findViewById(R.id.bookingStatusList);
        // The sixth answer leaves four rows, and the screen asks for page 2, which the answers have emptied
        for (int left = 9; left >= 4; left--) {
            // A copy fixed per iteration, because the lambda below may only capture an effectively
            // final local.
            int rows = left;
            answer(list, "Keeps", R.id.rejectBookingLayout);
            // After the n-th reject the count must be 10 - n, e.g. 9 after the first and 4 after
            // the sixth; waiting for the HUD to go keeps the next tap off a screen that is still
            // busy.
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == rows && !busy(requests)));
        }
        // The empty second page must neither hide the four remaining rows nor show the empty-list
        // message.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, requests.findViewById(R.id.noAppointmentList).getVisibility());
    }

    @Test
    public void doctorLeavingTheBookingTabBeforeItsAnswerIsSafe() throws Exception {
        DrNotification requests = open("doctor1", "secret1");
        // The other tab's first load must finish before the token is swapped, or that load would
        // be the one refused.
        assertTrue(idleUntil(() -> !busy(requests)));
        // A token the backend does not accept, so the booking tab's request comes back as an
        // expired session.
        CustomPreferences.getInstance(requests).putString("DOCTOR_ACCESS_TOKEN", "stale-token");
        // The booking tab asks for its list; the doctor is back on the other tab before the answer is in
        requests.findViewById(R.id.bookingLayout).performClick();
        // Committing the fragment switch at once makes the second tap land while the booking tab's
        // request is still out.
        requests.getSupportFragmentManager().executePendingTransactions();
        requests.findViewById(R.id.otherLayout).performClick();
        requests.getSupportFragmentManager().executePendingTransactions();
        assertTrue(idleUntil(() -> !busy(requests)));
        // The reply that arrives after the tab is gone must still end in the expired-session
        // dialog.
        assertTrue(dialogShows(requests.getString(R.string.expire_login_session)));
    }

    @Test
    public void requestCancelledMeanwhileIsRefusedWithServersMessage() throws Exception {
        JsonObject patient = newPatient("Sabina");
        String id = appointment(patient, 1, "normal", 3);
        RecyclerView list = bookingTab(open("doctor1", "secret1"));
        // The row has to be on screen before the backend changes, so the tap acts on a request the
        // list still shows as pending.
        assertTrue(idleUntil(() -> row(list, "Sabina") != null));
        // Cancels the request behind the screen's back; the lambda's null result is not used.
        BackendServer.withState(db -> {
            BackendServer.get().find("appointments", "id", id).addProperty("status", "cancelled");
            return null;
        });
        answer(list, "Sabina", R.id.acceptNotificationLayout);
        assertTrue(idleUntil(() -> "The appointment is already cancelled.".equals(dialogMessage())));
        // The refused accept leaves the stored status untouched.
        assertEquals("cancelled", status(id));
    }

    @Test
    public void doctorTakesUrgentCareRequestIntoCallAndOtherDoctorsCannot() throws Exception {
        JsonObject patient = newPatient("Kamala");
        // A doctor id of "" stores the request with no doctor, the form urgent-care requests take
        // here.
        String id = appointment(patient, "", "cart", 1);
        // Listens as doctor user 4, another doctor who must be told once this request is taken.
        List<JSONObject> otherDoctors = listen("4", "doctor");
        DrNotification requests = open("doctor1", "secret1");
        RecyclerView list = requests.findViewById(R.id.otherNotificationLayout);
        assertTrue(idleUntil(() -> row(list, "Kamala") != null));
        row(list, "Kamala").findViewById(R.id.acceptLayout).performClick();
        // Accepting goes straight into the call, whose room name must be the request's stored
        // code.
        Activity call = follow(requests);
        assertTrue(call instanceof CallActivity);
        assertEquals("admit", status(id));
        // field returns the stored value as a string, so the numeric doctor id 1 reads as "1".
        assertEquals("1", field(id, "doctor_id"));
        assertEquals(field(id, "code"), ((TextView) call.findViewById(R.id.roomTextView)).getText().toString());
        assertTrue(idleUntil(() -> otherDoctors.toString().contains("cart_accepted_by_another_doctor")));
        assertTrue(otherDoctors.toString().contains("\"appointment_id\":\"" + id + "\""));

        // Another doctor of the clinic no longer sees it; one whose list still shows it is refused.
        JsonObject patient2 = newPatient("Lala");
        String other = appointment(patient2, "", "cart", 1);
        // doctor2 logs in fresh; the request doctor1 took must already be gone from his list while
        // the new one shows.
        RecyclerView list2 = ((DrNotification) open("doctor2", "secret2")).findViewById(R.id.otherNotificationLayout);
        assertTrue(idleUntil(() -> row(list2, "Lala") != null));
        assertNull(row(list2, "Kamala"));
        // Gives the second request to doctor id 3 behind doctor2's back, so his list still shows
        // it as open.
        BackendServer.withState(db -> {
            BackendServer.get().find("appointments", "id", other).addProperty("doctor_id", 3);
            return null;
        });
        row(list2, "Lala").findViewById(R.id.acceptLayout).performClick();
        assertTrue(idleUntil(() -> "This request has already been accepted by another doctor.".equals(dialogMessage())));
        // The refused accept must not take the request over from doctor id 3.
        assertEquals("3", field(other, "doctor_id"));
    }

    @Test
    public void doctorReadsNotificationsAndDeletesOne() throws Exception {
        // Both notices go to user id 5, which doctor3 must be for them to show; the nanoTime
        // suffix makes each message unique, so row() and the backend lookup find only this run's
        // rows.
        String kept = notification(5, "Kept notice " + System.nanoTime());
        String deleted = notification(5, "Deleted notice " + System.nanoTime());
        Activity home = logIn("doctor3", "secret3");
        home.findViewById(R.id.notificationLayout).performClick();
        Activity screen = follow(home);
        RecyclerView list = screen.findViewById(R.id.otherNotificationLayout);
        assertTrue(idleUntil(() -> row(list, deleted) != null && row(list, kept) != null));
        // Opening the list is expected to have reset the stored badge count to 0.
        assertEquals(0, CustomPreferences.getInstance(screen).getInt("BADGE_COUNT"));

        row(list, deleted).findViewById(R.id.relativeLayoutDelete).performClick();
        // Deleting asks for confirmation; the dialog's yes button sends it.
        dialog().findViewById(R.id.buttonYes).performClick();
        assertTrue(idleUntil(() -> row(list, deleted) == null));
        // A null lookup by message shows the row is gone from the backend, not just hidden on
        // screen.
        assertTrue(BackendServer.withState(db -> BackendServer.get().find("notifications", "message", deleted) == null));
        // Only the chosen notice goes; the other stays listed.
        assertTrue(row(list, kept) != null);
    }

    // ---------------------------------------------------------------- helpers

    /** A new unread notification of the user; its message. */
    private static String notification(int userId, String message) {
        // Stored unread (read_status 0, status pending) as sent by user 1, created now in UTC.
        BackendServer.withState(db -> BackendServer.get().insert("notifications", obj("user_id", userId, "from_user_id", 1,
                "subject", "New appointment", "message", message, "status", "pending", "read_status", 0,
                "created_at", BackendServer.nowUtc())));
        // The message doubles as the handle by which the test finds the row on screen and in the
        // backend.
        return message;
    }

    /**
     * Starts the app (the splash screen stores the socket's URL), logs in and taps the "New
     * Request" tile of the doctor's home.
     */
    private static DrNotification open(String username, String password) throws Exception {
        // follow hands back the activity the splash moves on to, so start-up is done before logIn.
        follow(launch(SplashScreen.class));
        Activity home = logIn(username, password);
        home.findViewById(R.id.newRequestLayout).performClick();
        // The tile must lead to DrNotification; follow returns the activity it started, hence the
        // cast.
        return (DrNotification) follow(home);
    }

    private static RecyclerView bookingTab(DrNotification requests) throws Exception {
        requests.findViewById(R.id.bookingLayout).performClick();
        // The list view only exists once the tab's fragment is in, so the lookup is retried until
        // it is found.
        assertTrue(idleUntil(() -> requests.findViewById(R.id.bookingStatusList) != null));
        return requests.findViewById(R.id.bookingStatusList);
    }

    /** Taps accept or reject on the patient's row and confirms the dialog. */
    private static void answer(RecyclerView list, String name, int button) throws Exception {
        // Waits for the row, since the list may still be loading.
        assertTrue(idleUntil(() -> row(list, name) != null));
        row(list, name).findViewById(button).performClick();
        // Both accept and reject ask for confirmation before anything is sent.
        dialogView(R.id.buttonYes).performClick();
    }

    /** The first row on screen with a text starting with the given one (a patient's name, a message), or null. */
    private static View row(RecyclerView list, String text) {
        // Walks only the attached child views, so a row scrolled off screen or not yet laid out is
        // not found; the first match from the top wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String shown : visibleTexts(list.getChildAt(i))) {
                if (shown.startsWith(text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A patient of the clinic of its own (a user and a patient row). */
    private static JsonObject newPatient(String firstName) {
        return BackendServer.withState(db -> {
            BackendServer s = BackendServer.get();
            // nanoTime in the username keeps repeated patients with the same first name distinct.
            JsonObject user = s.insert("users", obj("username", firstName.toLowerCase() + System.nanoTime(), "password", "secret",
                    "user_role", "patient", "first_name", firstName, "last_name", "Testova", "gender", "F", "email", "",
                    "phone_number", "501112233", "country_code", "994", "phone_number_iso", "AZ", "date_of_birth", "1991-03-04",
                    "profile_picture", "", "badge", 0));
            // Returns the patients row, whose id appointment() stores as patient_id; the users row
            // stays reachable through its user_id.
            return s.insert("patients", obj("user_id", user.get("id"), "clinic_id", 1, "group_name", ""));
        });
    }

    /** A doctor of his own with eleven pending requests of one patient, on his booking tab once its first page of ten is in. */
    private static DrNotification elevenRequests(String patientName) throws Exception {
        // "Pages", for example, gives "drpages" followed by the clock's nanoseconds, so each test
        // gets a doctor with only its own requests.
        String doctor = "dr" + patientName.toLowerCase() + System.nanoTime();
        int doctorId = newDoctor(doctor);
        JsonObject patient = newPatient(patientName);
        // One request per hour from one to eleven hours ahead: exactly one more than a page of
        // ten.
        for (int i = 1; i <= 11; i++) appointment(patient, doctorId, "normal", i);
        DrNotification requests = open(doctor, "secret");
        RecyclerView list = bookingTab(requests);
        // Ten rows means only the first page is in; the HUD check keeps callers from acting while
        // it is still loading.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 10 && !busy(requests)));
        return requests;
    }

    /** A doctor of the clinic of his own (a user, password "secret", and a doctor row); his doctor id. */
    private static int newDoctor(String username) {
        return BackendServer.withState(db -> {
            BackendServer s = BackendServer.get();
            JsonObject user = s.insert("users", obj("username", username, "password", "secret", "user_role", "doctor",
                    "first_name", "Orkhan", "last_name", "Testov", "gender", "M", "email", "", "phone_number", "501112244",
                    "country_code", "994", "phone_number_iso", "AZ", "date_of_birth", "1975-01-02", "profile_picture", "", "badge", 0));
            // Clinic and speciality ids go in as JSON arrays ([1]); the doctors row id, not the
            // user id, is returned, since appointments store it as doctor_id.
            return s.insert("doctors", obj("user_id", user.get("id"), "title", "Dr", "is_online", 1,
                    "clinic_ids", BackendServer.GSON.toJsonTree(new int[]{1}), "speciality_ids", BackendServer.GSON.toJsonTree(new int[]{1}),
                    "fees", "0", "degree_value", "MD", "payment_mode", "free", "mode_of_appointment", "video")).get("id").getAsInt();
        });
    }

    /** A pending request of the patient, some hours from now (doctor "" for an urgent-care one). */
    private static String appointment(JsonObject patient, Object doctorId, String bookingType, int hoursAhead) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String tz = TimeZone.getDefault().getID();
        // Both times are written in the default zone with that zone's id plus UTC copies; the long
        // literal keeps the product in long arithmetic, where an int product would overflow past
        // about 596 hours.
        long start = System.currentTimeMillis() + hoursAhead * 3600000L;
        String from = f.format(start);
        // A 30-minute slot: 1800000 ms after the start, e.g. 14:00:00 to 14:30:00.
        String to = f.format(start + 1800000L);
        // Every request gets cart_id 1 and a unique room code; the new row's id comes back as a
        // string.
        return BackendServer.withState(db -> text(BackendServer.get().insert("appointments", obj(
                "patient_id", patient.get("id"), "doctor_id", doctorId, "clinic_id", 1, "start_time", from, "end_time", to, "timezone", tz,
                "utc_start_time", BackendServer.toUtc(from, tz), "utc_end_time", BackendServer.toUtc(to, tz),
                "mode", "video", "status", "pending", "booking_type", bookingType, "cart_id", 1,
                "reason_of_visit", "Sore throat", "cart_note", "", "code", "room-" + System.nanoTime(),
                "created_at", BackendServer.nowUtc())), "id"));
    }

    private static String status(String appointmentId) {
        // Reads the stored status afresh on each call, so it can be polled inside idleUntil.
        return field(appointmentId, "status");
    }

    private static String field(String appointmentId, String name) {
        // The lookup runs inside withState, as every read of the backend's tables here does.
        return BackendServer.withState(db -> text(BackendServer.get().find("appointments", "id", appointmentId), name));
    }

    /** The app events another user's device receives (a socket of its own, joined as that user). */
    private static List<JSONObject> listen(String userId, String role) throws Exception {
        // A copy-on-write list, because the socket adds events on its own thread while the test
        // reads them.
        List<JSONObject> events = new CopyOnWriteArrayList<>();
        IO.Options options = new IO.Options();
        // A new connection rather than one shared with the app's socket, so this listener joins
        // its own room.
        options.forceNew = true;
        Socket socket = IO.socket(BackendServer.get().socketUrl(), options);
        socket.on("app_event", args -> events.add((JSONObject) args[0]));
        // Joins the user's room only once connected; a failure building the payload is dropped and
        // then surfaces as the joined wait failing.
        socket.on(Socket.EVENT_CONNECT, args -> {
            try {
                socket.emit("join_user_room", new JSONObject().put("user_id", userId).put("user_role", role));
            } catch (Exception ignored) {
            }
        });
        socket.connect();
        // Events sent before the join would be missed, so the caller gets the list only after
        // joining.
        assertTrue(idleUntil(() -> joined(socket)));
        return events;
    }
}
