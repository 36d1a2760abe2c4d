/*
 * Launches the patient home screen for a logged-in patient and works its country and speciality
 * pickers, the doctor search and the favourite icons. Each test first waits until the favourites
 * list and the activity's countryList and specialityList are loaded. It then taps through the
 * pickers and checks the result in the doctor listing that the search opens, or in the
 * BackendServer favourites table. pick and row are the shared steps; row is package-visible.
 */
package com.jalmerix.ui.patient;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.patient.appointbooking.activity.DrListing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalmerix.Steps.busy;
import static com.jalmerix.Steps.dialogView;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PtHomeScreen (the book-appointment tile): favourite doctors, filters and the doctor search. */
@RunWith(RobolectricTestRunner.class)
public class PtHomeScreenJobsTest {

    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void countryAndSpecialityFiltersOpenListingWithMatchingDoctors() throws Exception {
        logIn("booker1", "secret1");
        PtHomeScreen home = launch(PtHomeScreen.class);
        RecyclerView favourites = home.findViewById(R.id.favoriteDoctorRecyclerView);
        // booker1 is expected to have two favourites. The country and speciality lists must also
        // be filled before their pickers can offer a row to tap.
        assertTrue(idleUntil(() -> favourites.getAdapter() != null && favourites.getAdapter().getItemCount() == 2
                && home.countryList.size() > 0 && home.specialityList.size() > 0));
        // Nothing may still be loading once the three lists are in.
        assertFalse(busy(home));

        home.findViewById(R.id.countryLayout).performClick();
        // Country first, then speciality. The listing opened afterwards must hold only the single
        // doctor matching both.
        pick("Azerbaijan");
        home.findViewById(R.id.specialityLayout).performClick();
        pick("Pediatrics");
        assertEquals("Azerbaijan", ((TextView) home.findViewById(R.id.countryTextView)).getText().toString());

        // The search opens the listing with the picked filters, and follow returns that listing.
        home.findViewById(R.id.doctorSearchLayout).performClick();
        Activity listing = follow(home);
        assertTrue(listing instanceof DrListing);
        RecyclerView list = listing.findViewById(R.id.doctorListingRecyclerView);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertEquals("Prof. Murad Karimov", ((TextView) row(list, 0).findViewById(R.id.doctorNameTextView)).getText().toString());
    }

    @Test
    public void unfavouritingRemovesDoctorFromHomeAndServer() throws Exception {
        logIn("booker4", "secret4");
        // A favourite of doctor 2 is inserted directly for patient 704, so the home list starts
        // with exactly one row.
        BackendServer.withState(db -> BackendServer.get().insert("favourites", BackendServer.obj("patient_id", 704, "doctor_id", 2)));
        PtHomeScreen home = launch(PtHomeScreen.class);
        RecyclerView favourites = home.findViewById(R.id.favoriteDoctorRecyclerView);
        assertTrue(idleUntil(() -> favourites.getAdapter() != null && favourites.getAdapter().getItemCount() == 1));

        row(favourites, 0).findViewById(R.id.favoriteIcon).performClick();
        // The unfavourite prompt is answered through its cancelButton view, and the row must then
        // leave both the list and the server.
        dialogView(R.id.cancelButton).performClick();
        assertTrue(idleUntil(() -> favourites.getAdapter().getItemCount() == 0));
        // With no favourites left, belowlayout must be visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.belowlayout).getVisibility());
        assertTrue(BackendServer.withState(db -> BackendServer.get().findAll("favourites", "patient_id", 704).isEmpty()));
    }

    /** Taps the row of the picker dialog on top whose text is the given one. */
    private static void pick(String text) throws Exception {
        ListView list = dialogView(R.id.listViewMMYY);
        // Each row view is built from the adapter and compared by its text, which assumes the row
        // view is itself a TextView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (((TextView) view).getText().toString().equals(text)) {
                // performItemClick gets the row view, its position, and the position again as the
                // id.
                list.performItemClick(view, i, i);
                // The picker closes itself a moment after the tap
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
                return;
            }
        }
        // Reached only when no row shows the text.
        throw new AssertionError(text + " not in the picker");
    }

    /** The laid-out view of a RecyclerView row. */
    static View row(RecyclerView list, int position) {
        // Exact measure specs of 1080 by 4000 px, followed by a layout pass, create the row views.
        // findViewHolderForAdapterPosition returns null for a row that did not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
