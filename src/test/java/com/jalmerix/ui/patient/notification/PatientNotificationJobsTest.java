/*
 * Checks the patient notification screen end to end under Robolectric against the stub backend:
 * after logging in as user 312's account it waits for two rows and checks the first row's text. It
 * then checks that opening the list zeroed the stored badge and marked notification 311 read. It
 * deletes rows through each row's button and the confirmation dialog, checking both the list and
 * the backend, until the empty-state view shows. The helpers lay out the RecyclerView before each
 * row lookup, because rows only exist once a layout pass has bound them.
 */
package com.jalmerix.ui.patient.notification;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.stubs.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalmerix.Steps.dialog;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The patient's notifications: the list (which clears the badge) and deleting them one by one. */
@RunWith(RobolectricTestRunner.class)
public class PatientNotificationJobsTest {

    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void notificationsAreListedNewestFirstAndDeletedUntilNoneLeft() throws Exception {
        logIn("orkhan", "secret312");
        PatientNotificationScreen screen = launch(PatientNotificationScreen.class);
        RecyclerView list = screen.findViewById(R.id.notificationMessageRecycleView);
        // The count is polled through idleUntil instead of being read once, so the test does not
        // depend on when the screen finishes loading; the assertion fails if the condition never
        // becomes true.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Your appointment starts in one hour.", message(list, 0));
        // Reading the list marks it read and clears the badge on both sides
        assertEquals(0, CustomPreferences.getInstance(screen).getInt("BADGE_COUNT"));
        // Both backend values are joined with a space so one assertion covers them: "0 1" means
        // user 312's badge column is 0 and notification 311's read_status is 1.
        assertEquals("0 1", BackendServer.withState(db -> text(BackendServer.get().find("users", "id", 312), "badge")
                + " " + text(BackendServer.get().find("notifications", "id", 311), "read_status")));

        // Deleting row 0 must remove notification 312 (checked below), so the acceptance message
        // moves up to position 0.
        delete(list, 0);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("Dr Rena Quliyeva accepted your appointment.", message(list, 0));
        assertTrue(BackendServer.withState(db -> BackendServer.get().find("notifications", "id", 312) == null));
        delete(list, 0);
        // Once the last row is gone the list has no adapter rows left, so the test waits for the
        // empty-state view instead of a count.
        assertTrue(idleUntil(() -> screen.findViewById(R.id.noNotificationTextView).getVisibility() == View.VISIBLE));
        assertTrue(BackendServer.withState(db -> BackendServer.get().findAll("notifications", "user_id", 312).isEmpty()));
    }

    /** The row's delete button, then Yes in the confirmation. */
    private static void delete(RecyclerView list, int position) {
        // row() lays the list out first, so the delete view exists; idling the main looper lets
        // the confirmation dialog show before dialog() fetches it.
        row(list, position).findViewById(R.id.relativeLayoutDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.buttonYes).performClick();
    }

    private static String message(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.doctorNameTextView)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that no layout pass has bound, so
        // the list is measured and laid out at a fixed 1080 by 4000 size, tall enough to hold the
        // rows read here, before every lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
