/*
 * Inserts review rows straight into BackendServer, then walks a doctor from login through the
 * profile to the reviews screen and checks its RecyclerView. The helpers share one key, the review
 * text. review inserts a row and returns its text, row finds the on-screen child showing that
 * text, and name reads the reviewer from that child. Every text ends in System.nanoTime(), so a
 * test only ever matches its own rows even when other reviews of the same doctor exist.
 */
package com.jalmerix.ui.doctor.rating;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.stubs.BackendServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalmerix.Steps.logIn;
import static com.jalmerix.stubs.BackendServer.obj;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The doctor's ratings and reviews, reached from his profile. */
@RunWith(RobolectricTestRunner.class)
public class DoctorReviewJobsTest {

    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void doctorReadsHisReviewsWithReviewerAndRating() throws Exception {
        // A review of doctor 3 by patient 2 with a half-star rating. The bar must show 3.5, not a
        // rounded value.
        String byPatient = review(3, 2, "3.5", "Clear advice " + System.nanoTime());
        // A reviewer whose patient record is gone is shown without a name.
        String anonymous = review(3, 999999, "2", "Long wait " + System.nanoTime());
        // A review of doctor 2, which must never appear in doctor 3's list.
        String otherDoctors = review(2, 1, "5", "Other doctor " + System.nanoTime());
        Activity home = logIn("doctor3", "secret3");
        home.findViewById(R.id.profileLayout).performClick();
        Activity profile = follow(home);
        profile.findViewById(R.id.ratingReviewLayout).performClick();
        Activity reviews = follow(profile);
        assertTrue(reviews instanceof RatingReviewFragment);
        RecyclerView list = reviews.findViewById(R.id.ratingReviewRecylerView);
        // row only searches children that are attached, so both reviews must be on screen before
        // their contents are read.
        assertTrue(idleUntil(() -> row(list, byPatient) != null && row(list, anonymous) != null));

        assertEquals("John Carter", name(row(list, byPatient)));
        assertEquals(3.5f, ((RatingBar) row(list, byPatient).findViewById(R.id.getRatingProduct)).getRating(), 0.01f);
        // The reviewer with no patient record yields an empty name once trimmed.
        assertEquals("", name(row(list, anonymous)));
        // null means no attached child shows that text.
        assertEquals(null, row(list, otherDoctors));
    }

    @Test
    public void doctorScrollsToTheEndOfHisReviewsAndEachLoadsOnce() throws Exception {
        String visit = "Visit " + System.nanoTime() + " #";
        // Eleven reviews share one unique prefix and carry the suffixes #1 to #11, so each can be
        // counted on its own.
        for (int i = 1; i <= 11; i++) review(3, 2, "4", visit + i);
        Activity home = logIn("doctor3", "secret3");
        home.findViewById(R.id.profileLayout).performClick();
        Activity profile = follow(home);
        profile.findViewById(R.id.ratingReviewLayout).performClick();
        RecyclerView list = follow(profile).findViewById(R.id.ratingReviewRecylerView);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() > 0));
        // all is the server's full count of doctor 3's reviews, including any added by other
        // tests, so the wait below covers every stored review.
        int all = BackendServer.withState(db -> BackendServer.get().findAll("reviews", "doctor_id", 3).size());

        // Scrolling to the last item currently loaded is the only action taken, so any rows added
        // after it come from the scroll.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() >= all));
        List<String> shown = new ArrayList<>();
        // Every adapter position is bound into a fresh view holder instead of reading attached
        // children, so rows scrolled off screen are still read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            shown.add(((TextView) row.itemView.findViewById(R.id.doctorReviewTextView)).getText().toString());
        }
        // Each of the 11 texts must appear exactly once. A page appended twice would make its
        // texts appear twice and fail here.
        for (int i = 1; i <= 11; i++) assertEquals(visit + i, 1, Collections.frequency(shown, visit + i));
    }

    /** A new review of the doctor (doctors.id) by the patient (patients.id); its text. */
    private static String review(int doctorId, int patientId, String rating, String text) {
        BackendServer.withState(db -> BackendServer.get().insert("reviews", obj("doctor_id", doctorId, "patient_id", patientId,
                "rating", rating, "review", text, "created_at", BackendServer.nowUtc())));
        return text;
    }

    private static View row(RecyclerView list, String review) {
        // Only attached children are searched, and null is returned when none shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.doctorReviewTextView);
            if (text.getText().toString().equals(review)) return list.getChildAt(i);
        }
        return null;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.doctorNameTextView)).getText().toString().trim();
    }
}
