/*
 * Robolectric tests that drive the patient's appointment screens against an in-memory backend
 * stub. Each test first seeds rows through appointment(), timed in minutes relative to now. It
 * then logs in, launches the appointment detail screen and waits with idleUntil until the screen
 * has filled itself from the backend. After that it taps through the UI and checks both the
 * visible text and the stored rows, which it reads back inside BackendServer.withState. The
 * helpers at the bottom share that backend store and the main looper with the tests, so seeding
 * must happen before logIn and launch.
 */
package com.jalmerix.ui.patient.appointment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmerix.R;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.patient.appointment.activity.DrAppointmentDetail;
import com.jalmerix.ui.patient.appointment.fragment.PastAppointment;
import com.jalmerix.ui.patient.rating.DrRatingReviewScreen;
import com.jalmerix.ui.patient.waitingroom.activity.PatientWaitingRoom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static com.jalmerix.Steps.busy;
import static com.jalmerix.Steps.dialogShows;
import static com.jalmerix.Steps.dialogView;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.StartApp.answerPermissionPrompt;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The patient's appointments: upcoming list, cancel, waiting room, discharge, past list, rating. */
@RunWith(RobolectricTestRunner.class)
public class PatientAppointmentJobsTest {

    @Before
    public void setUp() throws Exception {
        // host() runs before every test, ahead of the seeding, logging in and launching that each
        // test then does.
        host();
    }

    @Test
    public void upcomingAppointmentIsShownAndCancelled() throws Exception {
        // Starts 48*60 = 2880 minutes ahead, two days out, and is still pending, so the screen
        // should show the upcoming header with the pending label.
        int id = appointment(301, "1", "video", "pending", 48 * 60, "normal");
        logIn("nigar", "secret301");
        DrAppointmentDetail screen = launch(DrAppointmentDetail.class);
        // The name only appears once the screen's own request is answered, so the test polls
        // instead of reading the view at once.
        assertTrue(idleUntil(() -> shown(screen, R.id.doctorNameTextView).equals("Dr. Elvin Huseynov")));
        assertEquals(screen.getString(R.string.pending_text), shown(screen, R.id.doctorProfileTextView));
        assertEquals(screen.getString(R.string.upcoming_text), shown(screen, R.id.hedertextview));

        // Order matters: the options icon opens the popup, tapMenu reads the latest popup window,
        // and only then does the confirm dialog exist for dialogView to find.
        screen.findViewById(R.id.profileOption).performClick();
        tapMenu(screen.getString(R.string.cancel_text));
        dialogView(R.id.cancelButton).performClick();
        // The cancel goes through the backend, so the stored status and the success dialog are
        // both awaited instead of checked immediately.
        assertTrue(idleUntil(() -> status(id).equals("cancelled")));
        assertTrue(idleUntil(() -> dialogShows(screen.getString(R.string.appointment_cancel_successfully))));
    }

    @Test
    public void urgentCareBookingEntersClinicWaitingRoomWithItsMediaTabs() throws Exception {
        // An empty doctor id, booking type "cart" and a start 10 minutes ahead make the screen
        // offer the waiting-room label instead of the enter label.
        int id = appointment(302, "", "video", "pending", 10, "cart");
        logIn("tural", "secret302");
        DrAppointmentDetail screen = launch(DrAppointmentDetail.class);
        assertTrue(idleUntil(() -> shown(screen, R.id.doctorProfileTextView).equals(screen.getString(R.string.goto_waiting_room))));
        screen.findViewById(R.id.enterWaitingRoomLayout).performClick();
        Activity room = follow(screen);
        assertTrue(room instanceof PatientWaitingRoom);
        // The entered_by column on the stored row shows that the entry was recorded as made by the
        // patient.
        assertEquals("patient", BackendServer.withState(db -> text(row("appointments", id), "entered_by")));
        android.support.design.widget.TabLayout tabs = room.findViewById(R.id.tab_layout);
        assertTrue(idleUntil(() -> tabs.getTabCount() == 4));
        // The video tab starts the clinic doctors' first mp4 (the patient area's seed file of doctor 1)
        assertTrue(idleUntil(() -> {
            // The player view or its url may not exist yet while the tab loads, so the null checks
            // keep the poll from throwing. A state other than CURRENT_STATE_NORMAL means playback
            // has left its idle state.
            fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard player = room.findViewById(R.id.videoplayer);
            return player != null && player.url != null && player.url.endsWith("/heart_health.mp4")
                    && player.currentState != fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.CURRENT_STATE_NORMAL;
        }));
    }

    @Test
    public void videoAppointmentInItsWindowEntersDoctorsWaitingRoom() throws Exception {
        // The visit started 5 minutes ago and lasts 30, so now falls inside its window. With
        // status accept, the enter label shows and the layout is enabled.
        int id = appointment(303, "1", "video", "accept", -5, "normal");
        logIn("emily", "secret303");
        DrAppointmentDetail screen = launch(DrAppointmentDetail.class);
        assertTrue(idleUntil(() -> shown(screen, R.id.doctorProfileTextView).equals(screen.getString(R.string.enter_text))));
        assertTrue(screen.findViewById(R.id.enterWaitingRoomLayout).isEnabled());

        screen.findViewById(R.id.enterWaitingRoomLayout).performClick();
        // The click raises a permission request that must be answered before follow can find the
        // next activity.
        answerPermissionPrompt(screen);
        Activity room = follow(screen);
        assertTrue(room instanceof PatientWaitingRoom);
        assertEquals("entered", status(id));
    }

    @Test
    public void completedAppointmentOpensDischargeSummaryAndPastList() throws Exception {
        // Two visits for one patient. A completed phone visit started 40 minutes ago and ended 10
        // minutes ago, and an accepted clinic visit began 3*24*60 minutes ago. The detail screen
        // should show the past header with the discharge label.
        appointment(304, "3", "phone", "completed", -40, "normal");
        appointment(304, "2", "clinic", "accept", -3 * 24 * 60, "normal");
        logIn("kamran", "secret304");
        DrAppointmentDetail screen = launch(DrAppointmentDetail.class);
        assertTrue(idleUntil(() -> shown(screen, R.id.doctorProfileTextView).equals(screen.getString(R.string.discharge_text))));
        assertEquals(screen.getString(R.string.past_text), shown(screen, R.id.hedertextview));

        // Past appointments: the one from three days ago, not the one still within its window
        screen.findViewById(R.id.pastAppointmentLayout).performClick();
        Activity past = follow(screen);
        assertTrue(past instanceof PastAppointment);
        RecyclerView list = past.findViewById(R.id.pastAppointmentRecycleView);
        // The item count alone is not enough, because a view holder only exists once the list has
        // laid its rows out.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Dr. Sara Lopez", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doctorNameTextView)).getText().toString());

        // This tap is on the detail screen, not on the past list, and it should bring up the
        // no-discharge-summary dialog.
        screen.findViewById(R.id.enterWaitingRoomLayout).performClick();
        assertTrue(idleUntil(() -> dialogShows(screen.getString(R.string.no_discharge_summery))));
    }

    @Test
    public void pastListReachesAPaidVisitBehindAPageOfUnpaidOnes() throws Exception {
        // The only paid, completed visit, placed 30 days back, behind the ten unpaid ones added
        // below.
        appointment(320, "2", "phone", "completed", -30 * 24 * 60, "normal");
        // Ten later bookings whose payment never came
        for (int day = 1; day <= 10; day++) {
            int id = appointment(320, "3", "video", "pending", -day * 24 * 60, "normal");
            // appointment() always writes payment_status "paid", so each row is overwritten right
            // after its insert.
            BackendServer.withState(db -> {
                row("appointments", id).addProperty("payment_status", "unpaid");
                return null;
            });
        }
        logIn("samira", "secret320");
        DrAppointmentDetail screen = launch(DrAppointmentDetail.class);
        screen.findViewById(R.id.pastAppointmentLayout).performClick();
        Activity past = follow(screen);
        RecyclerView list = past.findViewById(R.id.pastAppointmentRecycleView);
        // Exactly one row is expected: none of the ten unpaid pending visits may appear.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Dr. Sara Lopez", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doctorNameTextView)).getText().toString());
    }

    @Test
    public void pastAppointmentsMenuRatesItsDoctor() throws Exception {
        // Doctor "312" with a completed visit that ended 10 minutes ago, so the screen lands on
        // the past header and the rating entry is offered.
        appointment(313, "312", "video", "completed", -40, "normal");
        logIn("lala", "secret313");
        DrAppointmentDetail screen = launch(DrAppointmentDetail.class);
        assertTrue(idleUntil(() -> shown(screen, R.id.hedertextview).equals(screen.getString(R.string.past_text))));
        settle();
        // tap rather than performClick, so the main looper runs before the menu is searched.
        tap(screen.findViewById(R.id.profileOption));
        tapMenu(screen.getString(R.string.rating_review));
        Activity rating = follow(screen);
        assertTrue(rating instanceof DrRatingReviewScreen);
        // Neither a rating nor a review: refused
        tap(rating.findViewById(R.id.submitReviewButton));
        // Checked without waiting: the refusal must already be on screen once tap has idled the
        // looper.
        assertTrue(dialogShows(rating.getString(R.string.enter_rating_review)));
        ((android.widget.RatingBar) rating.findViewById(R.id.doctorReviewRating)).setRating(5);
        ((TextView) rating.findViewById(R.id.reviewEditText)).setText("Explained everything");
        tap(rating.findViewById(R.id.submitReviewButton));
        assertTrue(idleUntil(() -> dialogShows(rating.getString(R.string.feed_back_submitted))));
        // The first review by patient 313 is read back. A "?" is appended when its doctor_id is
        // not "312", so a review stored for the wrong doctor fails the comparison.
        assertEquals("5 Explained everything", BackendServer.withState(db -> {
            JsonObject r = BackendServer.get().findAll("reviews", "patient_id", 313).get(0);
            return text(r, "rating") + " " + text(r, "review") + (text(r, "doctor_id").equals("312") ? "" : "?");
        }));
        // A second review of the same doctor is refused
        tap(rating.findViewById(R.id.submitReviewButton));
        assertTrue(idleUntil(() -> dialogShows(rating.getString(R.string.review_already_submitted))));
    }

    @Test
    public void clinicWithoutReviewsRefusesTheRatingMenu() throws Exception {
        // Doctor "311" sets up the case where tapping the options icon shows a refusal dialog
        // instead of the menu.
        appointment(319, "311", "video", "completed", -40, "normal");
        logIn("zaur", "secret319");
        DrAppointmentDetail screen = launch(DrAppointmentDetail.class);
        assertTrue(idleUntil(() -> shown(screen, R.id.hedertextview).equals(screen.getString(R.string.past_text))));
        settle();
        tap(screen.findViewById(R.id.profileOption));
        assertTrue(dialogShows(screen.getString(R.string.can_not_provide_rating)));
    }

    @Test
    public void expiredSessionShowsSessionExpiredDialog() throws Exception {
        // logIn returns the activity it ends on, here the home screen, whose busy state is awaited
        // next.
        Activity home = logIn("tural", "secret302");
        // The home screen's own calls are done before the session ends
        assertTrue(idleUntil(() -> !busy(home)));
        BackendServer.withState(db -> {
            // Drops every token entry whose value is 302, the id behind this login, so the next
            // backend call made with it is no longer accepted.
            db.getAsJsonObject("tokens").entrySet().removeIf(e -> e.getValue().getAsInt() == 302);
            return null;
        });
        DrAppointmentDetail screen = launch(DrAppointmentDetail.class);
        assertTrue(idleUntil(() -> dialogShows(screen.getString(R.string.expire_login_session))));
        // After the expiry dialog the progress HUD must be gone, so the screen is not left
        // spinning.
        assertFalse(busy(screen));
    }

    // ---------------------------------------------------------------- helpers

    /** Inserts a paid appointment starting minutes from now (30 minutes long, device time zone). */
    private static int appointment(int patientId, String doctorId, String mode, String status, int minutes, String type) {
        // No zone is set on the format, so it uses the device default zone, the same one sent as
        // "timezone" and handed to toUtc.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The long literal makes the product long. For -30*24*60 minutes the offset is
        // -2,592,000,000 ms, which is beyond int range and would wrap without it.
        long start = System.currentTimeMillis() + minutes * 60_000L;
        String tz = TimeZone.getDefault().getID();
        return BackendServer.withState(db -> {
            // The date column is the first 10 characters of the start, the yyyy-MM-dd part.
            String s = f.format(new Date(start));
            String e = f.format(new Date(start + 30 * 60_000L));
            // The return value is the id that insert assigned. The code "room-" plus the start
            // millis differs for every distinct start time.
            return BackendServer.get().insert("appointments", obj("patient_id", patientId, "doctor_id", doctorId, "clinic_id", 1,
                    "date", s.substring(0, 10), "start_time", s, "end_time", e, "timezone", tz,
                    "utc_start_time", BackendServer.toUtc(s, tz), "utc_end_time", BackendServer.toUtc(e, tz),
                    "mode", mode, "status", status, "payment_status", "paid", "booking_type", type, "cart_id", "",
                    "reason_of_visit", "Headache", "cart_note", null, "code", "room-" + start, "is_instant_booking", "0",
                    "entered_by", "", "created_at", BackendServer.nowUtc(), "amount", "0")).get("id").getAsInt();
        });
    }

    /**
     * Looks up the row by its id column; the tests here call it only inside withState callbacks.
     */
    private static JsonObject row(String table, int id) {
        return BackendServer.get().find(table, "id", id);
    }

    private static String status(int id) {
        // Reads the status column of the appointment row inside withState.
        return BackendServer.withState(db -> text(row("appointments", id), "status"));
    }

    private static String shown(Activity activity, int id) {
        // The cast assumes the id belongs to a TextView and throws ClassCastException otherwise.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run for a second: the clinic's review flag is asked for beside the list, with no sign on screen. */
    private static void settle() throws InterruptedException {
        // The end time is fixed once. idleUntil keeps running the looper until wall-clock time
        // passes it, and its result is not checked.
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Taps the row of the QuickAction menu on top with that title. */
    private static void tapMenu(String title) {
        // The latest popup's content view is taken to be a ViewGroup whose children are all
        // TextView rows.
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(title)) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        // When no row matches, the test fails with the missing title instead of silently tapping
        // nothing.
        throw new AssertionError("No menu item " + title);
    }
}
