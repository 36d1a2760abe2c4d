/*
 * Drives the doctor's appointment day end to end against the stubbed backend: each test seeds
 * appointments straight into server state, logs a doctor in, opens the day screen from the
 * calendar tile, then acts on the cover flow or the calendar grid. appointment() writes rows,
 * field() reads one column back, and position() finds a row in the cover flow adapter. The server
 * state is the only thing these helpers share. Loading is asynchronous, so every check on the
 * screen waits through idleUntil rather than reading at once.
 */
package com.jalmerix.ui.doctor.appointments;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.FancyCoverFlow;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.doctor.appointments.fragment.DrHomeFragment;
import com.jalmerix.ui.doctor.appointments.module.DrScheduleBean;
import com.jalmerix.webrtc.CallActivity;

import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.StartApp.answerPermissionPrompt;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's day: the cover flow of a day's appointments, the calendar, admitting a patient into a call. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDayJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the app and backend state that host()
        // sets up.
        host();
    }

    @Test
    public void doctorAdmitsEnteredPatientIntoCallAndDayReloadsAfterIt() throws Exception {
        // The appointment must end on today's list: its end is ten minutes from now, and it starts
        // thirty minutes before that (1800000 ms).
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, 10);
        // If ten minutes ahead crosses midnight, step back eleven minutes so the end stays on
        // today, one minute before now, e.g. 23:55 → 00:05 → 23:54.
        if (end.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) end.add(Calendar.MINUTE, -11);
        // Status "entered" is the state admit accepts; the third test shows "accept" is refused.
        String id = appointment(2, 1, "video", "entered", new Date(end.getTimeInMillis() - 1800000L), end.getTime());
        DrHomeFragment day = openDay("doctor1", "secret1");
        FancyCoverFlow flow = day.findViewById(R.id.coverflow);
        assertTrue(idleUntil(() -> position(flow, id) >= 0));
        // Count is taken before admitting so the reload can be checked as exactly one row fewer.
        int count = flow.getAdapter().getCount();
        flow.setSelection(position(flow, id));
        // The label is one-based "n of total" and the sum is evaluated left to right as integers
        // first, e.g. index 2 of 5 gives 2 + 1 = 3, then "3 of 5".
        assertTrue(idleUntil(() -> shown(day, R.id.textView_position).equals(position(flow, id) + 1 + " of " + count)));
        assertEquals("John Carter", shown(day, R.id.tv_username).trim());

        day.findViewById(R.id.textView_admit).performClick();
        // Admitting raises a runtime permission prompt that has to be answered before the call
        // screen starts.
        answerPermissionPrompt(day);
        Activity call = follow(day);
        assertTrue(call instanceof CallActivity);
        // The server row moves to "admit" once the doctor admits.
        assertEquals("admit", field(id, "status"));
        // The call screen shows the appointment's room code, which appointment() makes unique per
        // row.
        assertEquals(field(id, "code"), shown(call, R.id.roomTextView));

        call.findViewById(R.id.endCallImageView).performClick();
        assertTrue(call.isFinishing());
        // Robolectric does not hand results back by itself; passing the call's intent and result
        // code to the day screen is what triggers its reload.
        shadowOf(day).receiveResult(call.getIntent(), shadowOf(call).getResultCode(), null);
        // The admitted appointment has left today's list once the day is loaded again.
        assertTrue(idleUntil(() -> flow.getAdapter().getCount() == count - 1 && position(flow, id) < 0));
    }

    @Test
    public void calendarDayShowsOnlyThatDaysAcceptedAppointments() throws Exception {
        LocalDate today = LocalDate.now();
        // Takes tomorrow, or yesterday when today is the month's last day, so the chosen day is
        // always in the month the calendar shows, which tapDay needs.
        LocalDate other = today.getDayOfMonth() < today.dayOfMonth().getMaximumValue() ? today.plusDays(1) : today.minusDays(1);
        // 11:00 local time on that day, thirty minutes long for both rows.
        Date start = other.toDateTimeAtStartOfDay().plusHours(11).toDate();
        String accepted = appointment(1, 1, "phone", "accept", start, new Date(start.getTime() + 1800000L));
        String pending = appointment(2, 1, "clinic", "pending", start, new Date(start.getTime() + 1800000L));
        DrHomeFragment day = openDay("doctor1", "secret1");
        FancyCoverFlow flow = day.findViewById(R.id.coverflow);
        // The first load is over either when the adapter exists or when the empty-day text is
        // visible.
        assertTrue(idleUntil(() -> flow.getAdapter() != null || day.findViewById(R.id.noAppointmentTextView).isShown()));

        tapDay(day, other);
        // Tapping a day reloads the flow for that day; waiting on the accepted row confirms the
        // reload arrived.
        assertTrue(idleUntil(() -> position(flow, accepted) >= 0));
        // A future day keeps accepted appointments only (a past one keeps every status).
        assertEquals(other.isAfter(today), position(flow, pending) < 0);
    }

    @Test
    public void admitRefusedUntilPatientEntersAndExpiredSessionIsReported() throws Exception {
        // Starts one minute from now and lasts 60000 ms; status "accept" means the patient has not
        // entered.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 1);
        String id = appointment(1, 2, "video", "accept", start.getTime(), new Date(start.getTimeInMillis() + 60000L));
        DrHomeFragment day = openDay("doctor2", "secret2");
        FancyCoverFlow flow = day.findViewById(R.id.coverflow);
        assertTrue(idleUntil(() -> position(flow, id) >= 0));
        flow.setSelection(position(flow, id));
        day.findViewById(R.id.textView_admit).performClick();
        // Admit is refused locally with the waiting-room message.
        assertEquals(day.getString(R.string.patient_not_in_waiting_room), dialogMessage());
        // The refused admit leaves the server row untouched.
        assertEquals("accept", field(id, "status"));

        // The session ends on the server: the next day tapped cannot load.
        String token = CustomPreferences.getInstance(day).getString("DOCTOR_ACCESS_TOKEN");
        // Removing the token from the server's token table ends the session while the app still
        // holds the token.
        BackendServer.withState(db -> db.getAsJsonObject("tokens").remove(token));
        // Tapping a day forces a new request, which now carries the dead token and gets the
        // expired-session message.
        tapDay(day, LocalDate.now());
        assertTrue(idleUntil(() -> day.getString(R.string.expire_login_session).equals(dialogMessage())));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and taps the calendar tile of the doctor's home. */
    private static DrHomeFragment openDay(String username, String password) throws Exception {
        // logIn returns the doctor's home; follow then returns whatever the calendar tap started.
        Activity home = logIn(username, password);
        home.findViewById(R.id.calenderLayout).performClick();
        return (DrHomeFragment) follow(home);
    }

    /** Taps a day of the shown month in the calendar (weeks start on Monday). */
    private static void tapDay(DrHomeFragment day, LocalDate date) {
        // The weeks container is taken as the calendar view's third child, with one child per week
        // row and seven day cells in each.
        ViewGroup weeks = (ViewGroup) ((ViewGroup) day.findViewById(R.id.calendar)).getChildAt(2);
        // Joda's withDayOfWeek stays in the same Monday-to-Sunday week, so this is the Monday on
        // or before the month's first day.
        LocalDate first = date.withDayOfMonth(1).withDayOfWeek(DateTimeConstants.MONDAY);
        // Days from that Monday give row index/7 and column index%7; if the first is a Wednesday,
        // day 10 gives 11 → row 1, column 4 (Friday).
        int index = Days.daysBetween(first, date).getDays();
        ((ViewGroup) weeks.getChildAt(index / 7)).getChildAt(index % 7).performClick();
    }

    /** A new appointment of the doctor (doctors.id) with the patient (patients.id), in the device's timezone. */
    private static String appointment(int patientId, int doctorId, String mode, String status, Date start, Date end) {
        // The pattern has no zone, so times are written in the device's default zone; that zone id
        // is stored next to them and used for the UTC columns.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String tz = TimeZone.getDefault().getID();
        // The room code takes System.nanoTime so each seeded appointment gets a distinct code; the
        // new row's id is returned as text.
        return BackendServer.withState(db -> text(BackendServer.get().insert("appointments", obj(
                "patient_id", patientId, "doctor_id", doctorId, "clinic_id", 1, "start_time", f.format(start), "end_time", f.format(end), "timezone", tz,
                "utc_start_time", BackendServer.toUtc(f.format(start), tz), "utc_end_time", BackendServer.toUtc(f.format(end), tz),
                "mode", mode, "status", status, "booking_type", "normal", "reason_of_visit", "Headache",
                "code", "room-" + System.nanoTime(), "created_at", BackendServer.nowUtc())), "id"));
    }

    /**
     * Reads one column of an appointment from server state, as text.
     */
    private static String field(String appointmentId, String name) {
        return BackendServer.withState(db -> text(BackendServer.get().find("appointments", "id", appointmentId), name));
    }

    /** The appointment's place in the cover flow, or -1. */
    private static int position(FancyCoverFlow flow, String appointmentId) {
        // The null check sits in the loop condition so a flow that has not loaded yet returns -1
        // instead of throwing.
        for (int i = 0; flow.getAdapter() != null && i < flow.getAdapter().getCount(); i++) {
            if (((DrScheduleBean) flow.getAdapter().getItem(i)).getId().equals(appointmentId)) return i;
        }
        return -1;
    }

    /**
     * Reads a TextView's current text on any activity, including the day screen and the call
     * screen.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
