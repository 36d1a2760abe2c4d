/*
 * Exercises the doctor's schedule screens against the stubbed backend: adding a schedule through
 * the form, an overlap the server refuses, listing and deleting a day's blocks, and editing a
 * block's end time. insert() seeds rows and schedule() reads them back, both through
 * BackendServer.withState. openAdd (drprofile1) and openDay (drprofile2) both reach their screens
 * through openClinics. A RecyclerView has no bound rows until it is measured and laid out, so
 * row() and layOut() force that before any view-holder lookup. The date and time pickers are
 * skipped by tapping the field and then calling the screen's onDateSet or onTimeSet directly.
 */
package com.jalmerix.ui.doctor.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmerix.R;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.doctor.schedule.activity.DrAddSchedule;
import com.jalmerix.ui.doctor.schedule.activity.EditSchedule;
import com.jalmerix.ui.doctor.schedule.activity.ScheduleActivity;
import com.jalmerix.ui.doctor.schedule.fragment.ScheduleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.dialogView;
import static com.jalmerix.Steps.dialogWith;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The doctor's schedules: clinics, blocks of a day, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the state host() sets up.
        host();
    }

    @Test
    public void addedScheduleIsStoredForThePickedClinic() throws Exception {
        DrAddSchedule add = openAdd();
        // Adds 18:00–20:00 over the week that fillAndSend picks in that year.
        fillAndSend(add, 2031, 18, 20);
        assertTrue(idleUntil(() -> add.getString(R.string.schedule_success_text).equals(dialogMessage())));
        // The stored row is found by the start date that fillAndSend sent.
        JsonObject row = schedule(401, "2031-03-03");
        assertEquals("18:00:00", row.get("start_time").getAsString());
        assertEquals("20:00:00", row.get("end_time").getAsString());
        // "30" is row 2 of the duration list picked in fillAndSend.
        assertEquals("30", row.get("duration").getAsString());
        // The stored day indexes match the two day-chip positions tapped, 1 and 3.
        assertEquals("[1,3]", row.get("day").toString());
    }

    @Test
    public void overlappingScheduleIsRefusedWithServersMessage() throws Exception {
        // A block from the first of that March to 2035 on all seven days, so 19:00–21:00 on the
        // new range overlaps 18:00–20:00.
        insert(401, "2032-03-01", "18:00:00", "20:00:00");
        DrAddSchedule add = openAdd();
        // Sending the empty form is refused locally before any request, asking for a start date
        // first.
        add.findViewById(R.id.buttonAddSchedule).performClick();
        assertEquals(add.getString(R.string.select_start_date), dialogMessage());
        fillAndSend(add, 2032, 19, 21);
        // This message text comes from the server's response, not from app resources.
        assertTrue(idleUntil(() -> "The schedule overlaps another schedule (18:00 - 20:00).".equals(dialogMessage())));
        // A refused add stores nothing under the new start date.
        assertEquals(null, schedule(401, "2032-03-03"));
    }

    @Test
    public void dayShowsBlocksAndDeleteRemovesOne() throws Exception {
        // 06:00–07:00 on every day from its start date, so it is among today's blocks that openDay
        // waits for.
        insert(402, "2024-01-01", "06:00:00", "07:00:00");
        ScheduleActivity day = openDay();
        RecyclerView blocks = day.findViewById(R.id.scheduleTimeRecyclerView);
        int before = blocks.getAdapter().getItemCount();
        // The delete icon opens a confirm dialog; its signoutButton confirms.
        block(day, "06:00 AM").findViewById(R.id.deleteImageView).performClick();
        dialogView(R.id.signoutButton).performClick();
        // The list shrinks by exactly one once the delete has gone through and the day reloads.
        assertTrue(idleUntil(() -> blocks.getAdapter().getItemCount() == before - 1));
        // The start time is given because this doctor's rows from other tests can share the start
        // date.
        assertEquals(null, schedule(402, "2024-01-01", "06:00:00"));
    }

    @Test
    public void editedEndTimeIsSaved() throws Exception {
        insert(402, "2024-01-01", "04:00:00", "05:00:00");
        ScheduleActivity day = openDay();
        block(day, "04:00 AM").findViewById(R.id.editImageView).performClick();
        EditSchedule edit = (EditSchedule) follow(day);
        // Gives the day chips a layout pass, as fillAndSend does, so their rows are bound before
        // the form is sent.
        layOut(edit.findViewById(R.id.horizontal_recycler_view));
        edit.findViewById(R.id.rel_end_time).performClick();
        // Sets the end time to 05:30; the start stays 04:00.
        edit.onTimeSet(null, 5, 30, 0);
        edit.findViewById(R.id.buttonAddSchedule).performClick();
        assertTrue(idleUntil(() -> edit.getString(R.string.schedule_success_updated).equals(dialogMessage())));
        // The row is still found by its unchanged 04:00 start, and its end now reads 05:30.
        assertEquals("05:30:00", schedule(402, "2024-01-01", "04:00:00").get("end_time").getAsString());
    }

    /** drprofile2 (no add button) taps the clinic; today's blocks once loaded. */
    private static ScheduleActivity openDay() throws Exception {
        ScheduleFragment clinics = openClinics("drprofile2", "secret2");
        // This doctor has no add button, which is why openAdd uses a different login.
        assertEquals(View.GONE, clinics.findViewById(R.id.addScheduleImage).getVisibility());
        row(clinics.findViewById(R.id.scheduleRecycleView), 0).findViewById(R.id.scheduleLayout).performClick();
        ScheduleActivity day = (ScheduleActivity) follow(clinics);
        RecyclerView blocks = day.findViewById(R.id.scheduleTimeRecyclerView);
        // At least one block must be bound before rows can be looked up.
        assertTrue(idleUntil(() -> blocks.getAdapter() != null && blocks.getAdapter().getItemCount() >= 1));
        return day;
    }

    private static DrAddSchedule openAdd() throws Exception {
        ScheduleFragment clinics = openClinics("drprofile1", "secret1");
        clinics.findViewById(R.id.addScheduleImage).performClick();
        // The add icon starts the add screen, returned by follow.
        return (DrAddSchedule) follow(clinics);
    }

    /** Logs in and taps the schedule tile; the clinic list once loaded. */
    private static ScheduleFragment openClinics(String username, String password) throws Exception {
        Activity home = logIn(username, password);
        home.findViewById(R.id.myScheduleLayout).performClick();
        ScheduleFragment clinics = (ScheduleFragment) follow(home);
        RecyclerView list = clinics.findViewById(R.id.scheduleRecycleView);
        // Either login is expected to list exactly one clinic.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        return clinics;
    }

    // Monday 3 to Sunday 9 March of the year; Monday and Wednesday, 30 minutes, clinic 1.
    private static void fillAndSend(DrAddSchedule add, int year, int startHour, int endHour) throws Exception {
        add.findViewById(R.id.startDateLayout).performClick();
        // onDateSet takes a zero-based month as DatePickerDialog does, so 2 is March; this picks
        // day 3, and day 9 below.
        add.onDateSet(null, year, 2, 3);
        add.findViewById(R.id.endDateLayout).performClick();
        add.onDateSet(null, year, 2, 9);
        RecyclerView days = add.findViewById(R.id.horizontal_recycler_view);
        layOut(days);
        // Taps the chips at positions 1 and 3, stored as [1,3] by the first test.
        days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lnr_drawable_indicator).performClick();
        days.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.lnr_drawable_indicator).performClick();
        add.findViewById(R.id.rel_start_time).performClick();
        // Hour as given, minute 0, second 0.
        add.onTimeSet(null, startHour, 0, 0);
        add.findViewById(R.id.rel_end_time).performClick();
        add.onTimeSet(null, endHour, 0, 0);
        add.findViewById(R.id.durationRelativeLayout).performClick();
        // Row 2 of the duration list is the option stored as "30".
        click(dialogView(R.id.listViewMMYY), 2);
        add.findViewById(R.id.clinicNameLayout).performClick();
        // The clinic dialog picks the first clinic and is closed with its done button.
        Dialog clinicDialog = dialogWith(R.id.listViewClinic);
        click(clinicDialog.findViewById(R.id.listViewClinic), 0);
        clinicDialog.findViewById(R.id.doneLayout).performClick();
        add.findViewById(R.id.buttonAddSchedule).performClick();
    }

    private static void click(ListView list, int row) {
        // The row view comes straight from the adapter, so the list does not need to be laid out;
        // position and id are both the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** The day's block row that starts at that time. */
    private static View block(ScheduleActivity day, String start) {
        // Scans rows by their start-time label and fails with that time in the message when none
        // matches.
        RecyclerView list = day.findViewById(R.id.scheduleTimeRecyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((TextView) row(list, i).findViewById(R.id.startTimeTextView)).getText().toString().equals(start)) {
                return row(list, i);
            }
        }
        throw new AssertionError("No block at " + start);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for unbound positions, so the list is laid
        // out first.
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layOut(RecyclerView list) {
        // measure(0, 0) passes an unspecified spec, then layout gives a 1000×2000 box; only rows
        // that fit in that height get view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /** A block of the doctor in clinic 1 on every day from the start date to 2035, in UTC. */
    private static void insert(int doctorId, String start, String from, String to) {
        // A block in clinic 1 on all seven days, 15 minutes, UTC, running to 2035.
        BackendServer.withState(db -> {
            JsonObject row = BackendServer.get().insert("doctor_schedules", obj("doctor_id", doctorId, "clinic_id", 1,
                    "start_date", start, "end_date", "2035-12-31", "start_time", from, "end_time", to, "duration", "15",
                    "day", BackendServer.GSON.toJsonTree(new int[]{0, 1, 2, 3, 4, 5, 6}), "timezone", "UTC"));
            // schedule_group depends on the id that insert returns, e.g. id 7 gives 1007, so it is
            // added after the insert.
            row.addProperty("schedule_group", 1000 + row.get("id").getAsInt());
            return row;
        });
    }

    /** The doctor's schedule row starting on that date (and at that time), or null. */
    private static JsonObject schedule(int doctorId, String startDate, String... startTime) {
        // With no start time given, the first row matching doctor and start date wins; null means
        // no match.
        return BackendServer.withState(db -> {
            for (JsonObject row : BackendServer.get().findAll("doctor_schedules", "doctor_id", doctorId)) {
                if (BackendServer.text(row, "start_date").equals(startDate)
                        && (startTime.length == 0 || BackendServer.text(row, "start_time").equals(startTime[0]))) {
                    // Gson's deepCopy hands the caller a copy detached from server state.
                    return row.deepCopy();
                }
            }
            return null;
        });
    }
}
