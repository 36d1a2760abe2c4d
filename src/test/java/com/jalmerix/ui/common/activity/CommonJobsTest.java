/*
 * Exercises the screens a user reaches after login, under Robolectric against the in-process
 * backend stub. Each test logs in a seeded user and taps dashboard tiles or buttons. It then
 * checks the intent the activity started, the dialog text, the preferences, or the stub's stored
 * rows. The helpers at the end read rendered tiles by their labels, wait for started intents, and
 * edit backend rows through BackendServer.withState. Order matters: rows changed before login
 * shape the first dashboard, while rows changed after login test how the app reacts to its next
 * request.
 */
package com.jalmerix.ui.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;
import com.jalmerix.R;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.doctor.appointments.fragment.DrHomeFragment;
import com.jalmerix.ui.doctor.drprofile.fragment.DrProfile;
import com.jalmerix.ui.doctor.messaging.fragment.ChatFragment;
import com.jalmerix.ui.doctor.messaging.fragment.DrGroupChat;
import com.jalmerix.ui.doctor.notiications.activity.DrNotification;
import com.jalmerix.ui.doctor.notiications.activity.DrNotificationList;
import com.jalmerix.ui.doctor.schedule.fragment.ScheduleFragment;
import com.jalmerix.ui.patient.PtHomeScreen;
import com.jalmerix.ui.patient.appointbooking.adapter.CartList;
import com.jalmerix.ui.patient.appointment.activity.DrAppointmentDetail;
import com.jalmerix.ui.patient.notification.PatientNotificationScreen;
import com.jalmerix.ui.patient.ptprofile.activity.PatientProfileActivity;
import com.jalmerix.webrtc.ApplicationTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static com.jalmerix.Steps.dialog;
import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.dialogView;
import static com.jalmerix.Steps.joined;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.Steps.type;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common area's jobs after login: both dashboards, change password, chat room info, discharge
 * files, the doctor's enter popup and an expired session. Users and clinics of seed-common.json.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the backend stub; every test sends its requests to it.
        host();
    }

    @Test
    public void patientDashboardTilesOpenTheirScreens() throws Exception {
        PatientHomeActivity home = (PatientHomeActivity) logIn("citypatient", "city901");
        // tiles reads the grid's laid-out children, so the test waits until all six are rendered.
        assertTrue(idleUntil(() -> tiles(home).size() == 6));
        int[] names = {R.string.book_appointment_text, R.string.urgent_care_text, R.string.appointments_text,
                R.string.message_text, R.string.my_profiles_text};
        Class<?>[] screens = {PtHomeScreen.class, CartList.class, DrAppointmentDetail.class, ChatFragment.class,
                PatientProfileActivity.class};
        // names[i] pairs with screens[i]; the last tile is left out of the loop because it opens a
        // web address, not an app screen.
        for (int i = 0; i < names.length; i++) {
            tile(home, names[i]).performClick();
            // nextIntent removes each started intent from the shadow's queue, so each click is
            // checked against its own intent.
            assertEquals(screens[i].getName(), nextIntent(home).getComponent().getClassName());
        }
        tile(home, R.string.cc_home_text).performClick();
        Intent browser = nextIntent(home);
        // The last tile starts a VIEW intent whose data is a web address, checked exactly on the
        // next line.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cchome.clinic-app.example/city", browser.getDataString());
        // The notification bell is a separate view, not a tile, so tiles cannot find it.
        home.findViewById(R.id.notificationImage).performClick();
        assertEquals(PatientNotificationScreen.class.getName(), nextIntent(home).getComponent().getClassName());
    }

    @Test
    public void withdrawnPermissionShowsDeniedDialogAndOkRebuildsDashboard() throws Exception {
        PatientHomeActivity home = (PatientHomeActivity) logIn("northpatient", "north902");
        assertTrue(idleUntil(() -> tiles(home).size() == 5));
        // Messaging is withdrawn after the dashboard is built, so the tile still shows and the
        // click's server check returns the denial.
        clinic(902, "allow_messaging", "0");
        tile(home, R.string.message_text).performClick();
        assertTrue(idleUntil(() -> "Messaging Permission Denied".equals(dialogMessage())));
        // No started activity proves the denied click was stopped before navigation.
        assertNull(shadowOf(home).getNextStartedActivity());
        dialog().findViewById(R.id.buttonYes).performClick();
        // Pressing OK rebuilds the dashboard from fresh clinic data, so the five tiles drop to
        // four without messaging.
        assertTrue(idleUntil(() -> tiles(home).size() == 4));
        assertFalse(tiles(home).contains(home.getString(R.string.message_text)));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxxhdpi")
    public void tallPhoneDashboardDrawsTileCircles() throws Exception {
        // Withdrawn before login, so the dashboard shows four tiles from the start on the tall,
        // high-density screen the qualifier sets.
        clinic(902, "allow_messaging", "0");
        PatientHomeActivity home = (PatientHomeActivity) logIn("northpatient", "north902");
        assertTrue(idleUntil(() -> tiles(home).size() == 4));
        // A width above zero shows layout actually measured the tile's circle on this screen size.
        assertTrue(tile(home, R.string.book_appointment_text).findViewById(R.id.circleLayout).getWidth() > 0);
    }

    @Test
    public void doctorDashboardTilesOpenTheirScreens() throws Exception {
        Activity home = logIn("citydoctor", "city904");
        assertTrue(home instanceof DoctorHomeActivity);
        // The message tile becomes visible only after the clinic data arrives, so it is awaited
        // before the taps begin.
        assertTrue(idleUntil(() -> home.findViewById(R.id.messageLayout).getVisibility() == View.VISIBLE));
        // taps[i] pairs with screens[i]; each click's intent is consumed before the next tap.
        int[] taps = {R.id.calenderLayout, R.id.myScheduleLayout, R.id.newRequestLayout, R.id.profileLayout,
                R.id.notificationImage, R.id.messageLayout};
        Class<?>[] screens = {DrHomeFragment.class, ScheduleFragment.class, DrNotification.class, DrProfile.class,
                DrNotificationList.class, DrGroupChat.class};
        for (int i = 0; i < taps.length; i++) {
            home.findViewById(taps[i]).performClick();
            assertEquals(screens[i].getName(), nextIntent(home).getComponent().getClassName());
        }
    }

    @Test
    public void doctorDashboardCountsPendingAndUrgentRequests() throws Exception {
        // One normal request with doctor 901 and one cart request with no doctor, which the
        // dashboard counts as urgent.
        appointment(901, 901, "pending", "normal");
        appointment(901, null, "pending", "cart");
        Activity home = logIn("citydoctor", "city904");
        View icon = home.findViewById(R.id.requestIcon);
        // The request icon shows once the counts have arrived, and by then both counts are stored.
        assertTrue(idleUntil(() -> icon.getVisibility() == View.VISIBLE));
        CustomPreferences prefs = CustomPreferences.getInstance(home);
        assertEquals(1, prefs.getInt("NORMAL_REQUEST_COUNT"));
        assertEquals(1, prefs.getInt("URGENT_REQUEST_COUNT"));
    }

    @Test
    public void messagesTileSaysNotAvailableOnceClinicStopsMessaging() throws Exception {
        Activity home = logIn("southdoctor", "south905");
        View messages = home.findViewById(R.id.messageLayout);
        assertTrue(idleUntil(() -> messages.getVisibility() == View.VISIBLE));
        // Messaging is stopped after the tile is visible, so only the click sees the change.
        clinic(903, "allow_messaging", "0");
        messages.performClick();
        assertTrue(idleUntil(() -> "Messaging is not Available".equals(dialogMessage())));
        assertNull(shadowOf(home).getNextStartedActivity());
        dialog().findViewById(R.id.buttonYes).performClick();
        // OK hides the tile at once, so no wait is needed.
        assertEquals(View.GONE, messages.getVisibility());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        // The result is ignored; logging in only sets up the session that ChangePassword then
        // uses.
        logIn("citypatient2", "city903");
        ChangePassword screen = launch(ChangePassword.class);
        changePassword(screen, "city903", "fresh903", "fresh903");
        assertTrue(idleUntil(() -> screen.getString(R.string.password_change_successfully).equals(dialogMessage())));
        dialog().findViewById(R.id.buttonYes).performClick();
        // After the success dialog is confirmed, the screen goes on to the patient home.
        assertTrue(follow(screen) instanceof PatientHomeActivity);
        // The stub now accepts only the new password.
        assertTrue(logIn("citypatient2", "fresh903") instanceof PatientHomeActivity);
    }

    @Test
    public void changePasswordRefusesWrongCurrentShortAndUnconfirmedPasswords() throws Exception {
        logIn("southdoctor", "south905");
        ChangePassword screen = launch(ChangePassword.class);
        // The server rejects the wrong current password and sends the message shown.
        changePassword(screen, "wrong-one", "abcdef", "abcdef");
        assertTrue(idleUntil(() -> "Current password is incorrect.".equals(dialogMessage())));
        // A five-character new password is refused with the app's length message.
        changePassword(screen, "south905", "abc12", "abc12");
        assertTrue(idleUntil(() -> screen.getString(R.string.new_password_validation).equals(dialogMessage())));
        // The two new entries differ by one character, so the confirm check fails.
        changePassword(screen, "south905", "abcdef", "abcdeg");
        assertTrue(idleUntil(() -> screen.getString(R.string.enter_password_confirm_password).equals(dialogMessage())));
        // After all three refusals, the stored password is still the original.
        assertEquals("south905", BackendServer.withState(db -> BackendServer.text(row("users", 905), "password")));
    }

    @Test
    public void chatRoomInfoListsMembersRenamesAndUploadsImage() throws Exception {
        follow(launch(SplashScreen.class)); // stores the socket URL, as at every start
        PatientHomeActivity home = (PatientHomeActivity) logIn("citypatient", "city901");
        // The home's own answers are in before the next screen (none left for a later test)
        assertTrue(idleUntil(() -> tiles(home).size() == 6));
        // Inserts a room directly: patient 901 and doctor 904 joined, user 903 left. The name is
        // empty, so the screen falls back to the reason; insert returns the row with its new id.
        int roomId = BackendServer.withState(db -> BackendServer.get().insert("chat_rooms", obj(
                "reason", "Back pain", "room_name", "", "room_image_url", "", "status", "accept", "join_status", "join",
                "main_doctor", 901, "patient_id", 901, "members", BackendServer.GSON.toJsonTree(Arrays.asList(
                        obj("user_id", 901, "status", "join"), obj("user_id", 904, "status", "join"),
                        obj("user_id", 903, "status", "left"))),
                "recent_chat", obj("message", "", "time", BackendServer.nowUtc(), "message_type", "normal"),
                "created_at", BackendServer.nowUtc())).get("id").getAsInt());
        // Built with the room_id extra directly rather than reached through navigation.
        ChatMemberScreen screen = Robolectric.buildActivity(ChatMemberScreen.class,
                new Intent().putExtra("room_id", roomId)).setup().get();
        TextView name = screen.findViewById(R.id.groupNameTextView);
        RecyclerView members = screen.findViewById(R.id.memberRecylerView);
        // Only the two joined members are listed; the member who left is not counted.
        assertTrue(idleUntil(() -> name.getText().toString().equals("Back pain")
                && members.getAdapter() != null && members.getAdapter().getItemCount() == 2));

        ApplicationTest app = (ApplicationTest) screen.getApplication();
        // Waits until Steps.joined reports the application's socket as joined, before the rename
        // is sent.
        assertTrue(idleUntil(() -> joined(app.getSocket())));
        screen.findViewById(R.id.groupTextLayout).performClick();
        type(screen, R.id.groupNameEditView, "Spine team");
        screen.findViewById(R.id.updateGroupNameImage).performClick();
        // The success message shows at once, but the stub row changes later, so that change is
        // awaited.
        assertEquals("Group name successfully changed", dialogMessage());
        assertTrue(idleUntil(() -> "Spine team".equals(roomField(roomId, "room_name"))));

        screen.findViewById(R.id.updateGroupImage).performClick();
        // The camera intent is captured, then answered with an 8x8 bitmap in the data extra, as a
        // camera thumbnail would be.
        dialogView(R.id.takePhoto).performClick();
        Intent camera = nextIntent(screen);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The image field changes only after the upload completes, so the test polls the stub row.
        assertTrue(idleUntil(() -> roomField(roomId, "room_image_url").contains("/uploads/")));
    }

    @Test
    public void dischargeFileOpensDownloadedInViewer() throws Exception {
        // The bytes are later compared one for one with the downloaded file.
        byte[] pdf = "%PDF-1.4 discharge summary".getBytes("UTF-8");
        // A completed appointment for patient 902 with doctor 901, so the detail screen offers
        // discharge files.
        int appointmentId = appointment(902, 901, "completed", "normal");
        BackendServer.withState(db -> {
            BackendServer s = BackendServer.get();
            // This first file has an empty path, so it has nothing to download; tapping it below
            // must start nothing.
            s.insert("discharge_files", obj("appointment_id", appointmentId, "file_path", "",
                    "original_name", "pending_scan.pdf", "created_at", "2024-05-02 09:00:00"));
            return s.insert("discharge_files", obj("appointment_id", appointmentId,
                    "file_path", s.storeFile("summary.pdf", pdf), "original_name", "summary.pdf",
                    "created_at", "2024-05-02 10:30:00"));
        });
        // The completed appointment's discharge button
        logIn("northpatient", "north902");
        DrAppointmentDetail detail = launch(DrAppointmentDetail.class);
        TextView button = detail.findViewById(R.id.doctorProfileTextView);
        // The button's label turns to the discharge text only after the completed appointment has
        // loaded.
        assertTrue(idleUntil(() -> button.getText().toString().equals(detail.getString(R.string.discharge_text))));
        detail.findViewById(R.id.enterWaitingRoomLayout).performClick();
        Activity list = follow(detail);
        assertTrue(list instanceof DischargeSummery);
        RecyclerView rows = list.findViewById(R.id.dischargeSummeryRecyclerView);
        // Row 0 is the file with no path and row 1 is the stored summary, as the two taps below
        // confirm.
        assertTrue(idleUntil(() -> rows.getChildCount() == 2));
        rows.getChildAt(0).findViewById(R.id.frame_main).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        rows.getChildAt(1).findViewById(R.id.frame_main).performClick();
        Activity viewer = follow(list);
        assertTrue(viewer instanceof ViewDownloadedFile);
        TextView fileName = viewer.findViewById(R.id.file_name);
        assertTrue(idleUntil(() -> fileName.getText().toString().equals("summary.pdf")));
        // The viewer saves the download under the app's files directory; its bytes must match what
        // the stub stored.
        assertArrayEquals(pdf, Files.readAllBytes(new File(viewer.getFilesDir(), "CareClix/summary.pdf").toPath()));
    }

    @Test
    public void enterAppointmentPushOpensPopupOnDoctorHome() throws Exception {
        Activity home = logIn("citydoctor", "city904");
        // Calls onMessageReceived directly on a created service with enter_appointment data; the
        // app then starts the popup above the doctor home.
        Robolectric.buildService(MyAndroidFireBaseMsgService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("doctor").addData("type", "enter_appointment").addData("appointment_id", "1").build());
        Activity popup = follow(home);
        assertTrue(popup instanceof EnterAppointment);
        popup.findViewById(R.id.buttonYes).performClick();
        // OK only finishes the popup.
        assertTrue(popup.isFinishing());
    }

    @Test
    public void expiredSessionGoesBackToLogin() throws Exception {
        PatientHomeActivity home = (PatientHomeActivity) logIn("citypatient", "city901");
        assertTrue(idleUntil(() -> tiles(home).size() == 6));
        // Token entries whose value is 901 are deleted, which ends user 901's session on the
        // server side only.
        BackendServer.withState(db -> db.getAsJsonObject("tokens").entrySet().removeIf(t -> t.getValue().getAsInt() == 901));
        tile(home, R.string.message_text).performClick();
        // The app learns of the expiry only from its next request, here the tile click.
        assertTrue(idleUntil(() -> home.getString(R.string.expire_login_session).equals(dialogMessage())));
        dialog().findViewById(R.id.buttonYes).performClick();
        assertEquals(PatientLogin.class.getName(), nextIntent(home).getComponent().getClassName());
        // Logging out clears the stored token to an empty string.
        assertEquals("", CustomPreferences.getInstance(home).getString("PATIENT_ACCESS_TOKEN"));
    }

    // ---------------------------------------------------------------- helpers

    /** The next screen the activity starts, once it does. */
    private static Intent nextIntent(Activity activity) throws Exception {
        // A one-element array lets the lambda pass the intent out.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started intent is reported
        // only once.
        assertTrue(idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The names of the dashboard tiles on screen. */
    private static ArrayList<String> tiles(PatientHomeActivity home) {
        ArrayList<String> names = new ArrayList<>();
        RecyclerView grid = home.findViewById(R.id.dashBoardRecycler);
        // Only children laid out on screen are read, so tiles scrolled out of view would be
        // missing.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.nameText)).getText().toString());
        }
        return names;
    }

    private static View tile(PatientHomeActivity home, int name) {
        RecyclerView grid = home.findViewById(R.id.dashBoardRecycler);
        // The label must be on screen; the click goes to the tile's mainLayouts view, not to its
        // text.
        return grid.getChildAt(tiles(home).indexOf(home.getString(name))).findViewById(R.id.mainLayouts);
    }

    private static void changePassword(ChangePassword screen, String current, String password, String confirm) {
        type(screen, R.id.oldPasswordEditText, current);
        type(screen, R.id.newPasswordEditTextView, password);
        type(screen, R.id.confirmPasswordEditTextView, confirm);
        screen.findViewById(R.id.changePasswordButton).performClick();
    }

    /** Called under the state's lock. */
    private static JsonObject row(String table, int id) {
        // Looks the row up by its id column in the stub's table.
        return BackendServer.get().find(table, "id", id);
    }

    private static void clinic(int id, String field, String value) {
        BackendServer.withState(db -> {
            // Values are stored as strings, so "0" turns the permission off.
            row("clinics", id).addProperty(field, value);
            // withState needs a return value, so null is returned.
            return null;
        });
    }

    private static String roomField(int roomId, String field) {
        // Read under the state's lock so it does not overlap the app's own requests to the stub.
        return BackendServer.withState(db -> BackendServer.text(row("chat_rooms", roomId), field));
    }

    /** A tomorrow's appointment of citypatient at clinic 901 (an urgent-care request when doctorId is null). */
    private static int appointment(int patientId, Integer doctorId, String status, String bookingType) {
        return BackendServer.withState(db -> {
            // Adds 86400000 ms, or 24 hours, to now and formats the result in the default time
            // zone to get tomorrow's date.
            String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
            // A code based on nanoTime keeps each inserted appointment's code unique within a run.
            JsonObject a = BackendServer.get().insert("appointments", obj("patient_id", patientId,
                    "doctor_id", doctorId == null ? "" : doctorId, "clinic_id", 901, "doctor_schedule_id", "",
                    "date", day, "start_time", day + " 10:00:00", "end_time", day + " 10:30:00", "timezone", "UTC",
                    "utc_start_time", day + " 10:00:00", "utc_end_time", day + " 10:30:00", "mode", "video",
                    "status", status, "payment_status", "paid", "booking_type", bookingType, "cart_id", "",
                    "reason_of_visit", "Back pain", "cart_note", "", "code", "room-" + System.nanoTime(),
                    "is_instant_booking", 0, "entered_by", "", "created_at", BackendServer.nowUtc(), "amount", "0"));
            // Returns the new id so tests can attach rows such as discharge files to it.
            return a.get("id").getAsInt();
        });
    }
}
