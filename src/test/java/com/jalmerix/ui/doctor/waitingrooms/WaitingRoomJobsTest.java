/*
 * Covers the doctor's waiting-room file list, opened from the profile hub: listing, opening a file
 * through an ACTION_VIEW intent, refusing an .avi file, and deleting. Rows are found by the text
 * of their name label. names() joins every name so idleUntil can wait for a name to appear or to
 * vanish. row(list, pos) lays the list out in a 1000×4000 box first so view holders exist.
 */
package com.jalmerix.ui.doctor.waitingrooms;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.doctor.drprofile.DoctorProfileJobsTest;
import com.jalmerix.ui.doctor.drprofile.fragment.DrProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalmerix.Steps.dialog;
import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.StartApp.answerPermissionPrompt;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's waiting-room media: list, open, delete. */
@RunWith(RobolectricTestRunner.class)
public class WaitingRoomJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the state host() sets up.
        host();
    }

    @Test
    public void filesAreListedAndOpenedButAviIsRefused() throws Exception {
        WaitingRoomFragment room = openRoom();
        // A link entry's name shows the "Video link - " prefix followed by its address.
        assertEquals("Video link - https://video.clinic-app.example/embed/stretching", name(row(room, "Video link - ")));

        // Opening a file asks for permission first, then starts a viewer.
        row(room, "Intro talk.mp3").findViewById(R.id.viewLinearLayout).performClick();
        answerPermissionPrompt(room);
        // The started viewer is an ACTION_VIEW intent whose data is the file's full media address.
        Intent viewer = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://media.clinic-app.example/waiting-room/1700000003_intro.mp3", viewer.getDataString());

        // An .avi file gets a not-supported dialog instead of a viewer intent.
        row(room, "Old recording.avi").findViewById(R.id.viewLinearLayout).performClick();
        answerPermissionPrompt(room);
        assertEquals(room.getString(R.string.avi_file_not_supported), dialogMessage());
    }

    @Test
    public void deletedFileLeavesListAndServer() throws Exception {
        // Seeds a pdf for doctor 401 in clinic 1 and keeps its new id so deletion can be checked
        // on the server.
        int id = BackendServer.withState(db -> BackendServer.get().insert("waiting_room_files", obj("doctor_id", 401, "clinic_id", 1,
                "file_name", "x_leaflet.pdf", "original_name", "Leaflet to delete.pdf", "file_type", "pdf",
                "created_at", BackendServer.nowUtc(), "status", "1", "file_path", "https://media.clinic-app.example/x_leaflet.pdf",
                "file_embeded_name", "", "file_thumb_path", "")).get("id").getAsInt());
        WaitingRoomFragment room = openRoom();
        row(room, "Leaflet to delete.pdf").findViewById(R.id.deleteImageView).performClick();
        // Delete asks for confirmation first; buttonYes confirms.
        assertEquals(room.getString(R.string.delete_file_texts), dialogMessage());
        dialog().findViewById(R.id.buttonYes).performClick();
        RecyclerView list = room.findViewById(R.id.recyclerViewList);
        // Waits for the reloaded list to lose the name.
        assertTrue(idleUntil(() -> !names(list).contains("Leaflet to delete.pdf")));
        // The row is gone from server state as well, not only from the list.
        assertNull(BackendServer.withState(db -> BackendServer.get().find("waiting_room_files", "id", id)));
    }

    private static WaitingRoomFragment openRoom() throws Exception {
        DrProfile hub = DoctorProfileJobsTest.openHub("drprofile1", "secret1");
        hub.findViewById(R.id.waitingRoomLayout).performClick();
        WaitingRoomFragment room = (WaitingRoomFragment) follow(hub);
        RecyclerView list = room.findViewById(R.id.recyclerViewList);
        // Waiting for a name from the seeded data shows the first load has finished.
        assertTrue(idleUntil(() -> names(list).contains("Intro talk.mp3")));
        return room;
    }

    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // The null check in the condition gives an empty string before the adapter exists; names
        // are separated by newlines.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            names.append(name(row(list, i))).append('\n');
        }
        return names.toString();
    }

    /** The row whose name starts with the text. */
    private static View row(WaitingRoomFragment room, String start) {
        // Returns the first row whose name starts with the text, failing with it in the message
        // when none does.
        RecyclerView list = room.findViewById(R.id.recyclerViewList);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name(row(list, i)).startsWith(start)) return row(list, i);
        }
        throw new AssertionError("No row " + start);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // The 4000-pixel height lets more rows bind than a shorter box would; a row outside it has
        // no view holder.
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        // The row's name is read from the label with id patientNameTextView.
        return ((TextView) row.findViewById(R.id.patientNameTextView)).getText().toString();
    }
}
