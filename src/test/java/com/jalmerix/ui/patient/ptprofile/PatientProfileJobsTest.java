/*
 * Drives the patient's profile screens end to end under Robolectric against the stubbed backend.
 * Each test logs a patient in, launches a screen, taps through it, and then checks both the views
 * and the backend state read through BackendServer.withState. Taps drain the main looper so click
 * handlers finish before the next step. Checks that depend on backend replies go through idleUntil
 * instead. The tests keep no shared fields, and setUp calls host before every test.
 */
package com.jalmerix.ui.patient.ptprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.common.activity.PatientLogin;
import com.jalmerix.ui.patient.ptprofile.activity.PatientProfile;
import com.jalmerix.ui.patient.ptprofile.activity.PatientProfileActivity;
import com.jalmerix.ui.patient.ptprofile.activity.PatientProfileUploadFile;
import com.jalmerix.ui.doctor.settings.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.jalmerix.Steps.busy;
import static com.jalmerix.Steps.dialogShows;
import static com.jalmerix.Steps.dialogView;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.Steps.type;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The patient's profile, medical files and settings. */
@RunWith(RobolectricTestRunner.class)
public class PatientProfileJobsTest {

    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void profileShowsServersDataAndPersonalDataIsUpdated() throws Exception {
        logIn("tural", "secret302");
        // Each test logs in a different patient, and the screens it opens act for that patient.
        PatientProfileActivity hub = launch(PatientProfileActivity.class);
        TextView email = hub.findViewById(R.id.userEmailIdTextView);
        // The server's profile is in (the sub-screens read it from the preferences)
        assertTrue(idleUntil(() -> CustomPreferences.getInstance(hub).getString("PATIENT_DATE_OF_BIRTH").equals("1988-01-30")));
        assertEquals("tural@mail.example", email.getText().toString());
        // The hub opens its sub-screens with a started activity, which follow returns.
        tap(hub.findViewById(R.id.profileLayout));
        Activity profile = follow(hub);
        assertTrue(profile instanceof PatientProfile);
        // Edit mode is entered before the fields are typed into and saved.
        tap(profile.findViewById(R.id.editImageView));

        // An empty last name must be refused on save with a dialog naming the last name field.
        type(profile, R.id.userLastName, "");
        tap(profile.findViewById(R.id.saveButton));
        assertTrue(dialogShows(profile.getString(R.string.last_name)));

        type(profile, R.id.userLastName, "Mammadov");
        type(profile, R.id.emailIdEditTextView, "tural.m@mail.example");
        tap(profile.findViewById(R.id.saveButton));
        // The success dialog only comes once the server has replied, hence the wait rather than a
        // plain check.
        assertTrue(idleUntil(() -> dialogShows(profile.getString(R.string.success_profile_information_text))));
        // The backend's stored row for user 302 is read inside withState, and both fields are
        // joined so one assertion covers them.
        assertEquals("Mammadov tural.m@mail.example", BackendServer.withState(db -> {
            com.google.gson.JsonObject user = BackendServer.get().find("users", "id", 302);
            return text(user, "last_name") + " " + text(user, "email");
        }));
    }

    @Test
    public void medicalFileIsUploadedListedAndDeleted() throws Exception {
        logIn("emily", "secret303");
        PatientProfileUploadFile files = launch(PatientProfileUploadFile.class);
        RecyclerView list = files.findViewById(R.id.expandableListView);
        // A temporary file with a .pdf name and PDF header bytes is the document the picker hands
        // back.
        File doc = File.createTempFile("lab_results", ".pdf");
        Files.write(doc.toPath(), "%PDF-1.4 results".getBytes());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(doc.getAbsolutePath());
        // The picker's answer, as the file picker returns it
        files.onActivityResult(234, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DOCS", picked));
        // Both conditions are needed because findViewHolderForAdapterPosition gives null for a row
        // that is in the adapter but not yet laid out.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals(doc.getName(), ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fileNametextView)).getText().toString());
        // The upload must create exactly one patient_files row for patient 303, not only a list
        // row.
        assertEquals(1, (int) BackendServer.withState(db -> BackendServer.get().findAll("patient_files", "patient_id", 303).size()));

        // Deleting asks for confirmation, and the row goes only after Yes in the dialog.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteLayout));
        tap(dialogView(R.id.buttonYes));
        // The backend row is checked first, and then the list is expected to empty.
        assertTrue(idleUntil(() -> BackendServer.withState(db -> BackendServer.get().findAll("patient_files", "patient_id", 303).isEmpty())));
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 0));
    }

    @Test
    public void logoutEndsSessionAndOpensLogin() throws Exception {
        logIn("kamran", "secret304");
        PatientProfileActivity hub = launch(PatientProfileActivity.class);
        tap(hub.findViewById(R.id.settingsLayout));
        Activity settings = follow(hub);
        assertTrue(settings instanceof SettingActivity);
        // The token is read before logout so the test can then check that this same token is gone
        // from the server's tokens too.
        String token = CustomPreferences.getInstance(settings).getString("PATIENT_ACCESS_TOKEN");
        tap(settings.findViewById(R.id.logoutLayout));
        tap(dialogView(R.id.signoutButton));
        // Signing out lands on the patient login screen.
        assertTrue(follow(settings) instanceof PatientLogin);
        assertEquals("", CustomPreferences.getInstance(settings).getString("PATIENT_ACCESS_TOKEN"));
        assertFalse(BackendServer.withState(db -> db.getAsJsonObject("tokens").has(token)));
    }

    @Test
    public void expiredSessionOnProfileShowsSessionDialog() throws Exception {
        Activity home = logIn("kamran", "secret304");
        // The home screen's own calls are done before the session ends
        assertTrue(idleUntil(() -> !busy(home)));
        // Every token mapped to user 304 is dropped, ending the session on the server while the
        // app still holds its token.
        BackendServer.withState(db -> db.getAsJsonObject("tokens").entrySet().removeIf(e -> e.getValue().getAsInt() == 304));
        PatientProfileActivity hub = launch(PatientProfileActivity.class);
        // The profile's own call is refused, so the session-expired dialog shows and the screen
        // must not stay busy.
        assertTrue(idleUntil(() -> dialogShows(hub.getString(R.string.expire_login_session))));
        assertFalse(busy(hub));
    }

    /**
     * Clicks, then runs every task queued on the main looper so handlers and what they post are
     * done before the caller checks. Work waiting on the backend still needs idleUntil.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
