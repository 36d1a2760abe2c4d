/*
 * Opens a doctor's profile as a patient sees it by starting DrInformationAtPt directly with a
 * DOCTOR_ID_AT_PATIENT extra after a patient login, then checks the header, the seven-day
 * availability list, the four information screens and the review flow. tapAndFollow drains the
 * main looper after a tap before following the started activity. The review count updates only
 * after the rating screen's result is handed back with receiveResult.
 */
package com.jalmerix.ui.patient.drprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.ui.patient.drprofile.activity.DrContactDetailPt;
import com.jalmerix.ui.patient.drprofile.activity.DrEducationInf;
import com.jalmerix.ui.patient.drprofile.activity.DrInformationAtPt;
import com.jalmerix.ui.patient.drprofile.activity.DrMedicalInformation;
import com.jalmerix.ui.patient.drprofile.activity.DrProfileInformation;
import com.jalmerix.ui.patient.rating.DrRatingReviewScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jalmerix.Steps.dialog;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A doctor's profile as the patient sees it: header, availability tab, information tab and its four screens. */
@RunWith(RobolectricTestRunner.class)
public class DoctorProfileAtPatientJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the state host() sets up.
        host();
    }

    @Test
    public void profileShowsHeaderWeeklyAvailabilityAndInformationScreens() throws Exception {
        // The patient logs in before the profile is opened.
        logIn("sabina", "secret311");
        DrInformationAtPt profile = open("311");
        assertTrue(idleUntil(() -> shown(profile, R.id.doctorNameTextview).equals("Dr. Rena Quliyeva")));
        // The specialties are read from the view with id doctorEmailIdTextView, trimmed.
        assertEquals("Cardiology, Pediatrics", shown(profile, R.id.doctorEmailIdTextView).trim());
        assertEquals("$25", shown(profile, R.id.doctorFeesTextView));
        // This wait is not asserted, so a timeout shows up in the next line's failure with the
        // actual text.
        idleUntil(() -> shown(profile, R.id.doctorReviewTextview).equals("1 Review"));
        assertEquals("1 Review", shown(profile, R.id.doctorReviewTextview));

        // Availability: seven days, the doctor works Monday and Wednesday 08:00-10:00 UTC
        RecyclerView days = profile.findViewById(R.id.recyclerView);
        // Seven rows, one per day of the week.
        assertTrue(idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7));
        assertEquals("Monday", ((TextView) row(days, 1).findViewById(R.id.tv_day_name)).getText().toString());
        // Row 1 holds one slot chip for its working block; row 2 holds none.
        assertEquals(1, ((ViewGroup) row(days, 1).findViewById(R.id.flowLayout)).getChildCount());
        assertEquals(0, ((ViewGroup) row(days, 2).findViewById(R.id.flowLayout)).getChildCount());

        // Each information screen opens from the profile, which stays underneath for the next tap.
        Activity info = tapAndFollow(profile, R.id.profileLayout);
        assertTrue(info instanceof DrProfileInformation);
        assertEquals("1790856213", shown(info, R.id.nipNumberTextView));
        Activity licences = tapAndFollow(profile, R.id.medicalLayout);
        assertTrue(licences instanceof DrMedicalInformation);
        assertEquals("Ganja", shown(licences, R.id.doctorLicenseState));
        assertEquals("2033-06-30", shown(licences, R.id.doctorLicenseExpiryDate));
        Activity education = tapAndFollow(profile, R.id.educationLayout);
        assertTrue(education instanceof DrEducationInf);
        assertEquals("Baku Medical College", shown(education, R.id.doctorMedicalSchoolTextView));
        Activity contact = tapAndFollow(profile, R.id.contactDetailLayout);
        assertTrue(contact instanceof DrContactDetailPt);
        assertEquals("551110317 Ganja Javad Khan 21", shown(contact, R.id.phoneTextView) + " "
                + shown(contact, R.id.cityTextView) + " " + shown(contact, R.id.streetTextView));
        // The reviews row opens the rating screen for this doctor: the patient rates him there
        Activity rating = tapAndFollow(profile, R.id.reviewLayout);
        assertTrue(rating instanceof DrRatingReviewScreen);
        ((RatingBar) rating.findViewById(R.id.doctorReviewRating)).setRating(4);
        ((TextView) rating.findViewById(R.id.reviewEditText)).setText("Explained everything calmly.");
        // Submitting shows a confirmation dialog once the request finishes; buttonYes closes the
        // rating screen.
        rating.findViewById(R.id.submitReviewButton).performClick();
        assertTrue(idleUntil(() -> dialog() != null));
        dialog().findViewById(R.id.buttonYes).performClick();
        assertTrue(rating.isFinishing());
        // The result is passed back by hand so the profile reloads its review count.
        shadowOf(profile).receiveResult(rating.getIntent(), shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());
        // The count goes from one review to two, and the label switches to the plural.
        assertTrue(idleUntil(() -> shown(profile, R.id.doctorReviewTextview).equals("2 Reviews")));
    }

    @Test
    public void clinicWithoutReviewsHidesRatingAndFreeDoctorShowsNoFee() throws Exception {
        // For this patient's login the review count is hidden and the review row is disabled.
        logIn("zaur", "secret319");
        DrInformationAtPt profile = open("311");
        assertTrue(idleUntil(() -> shown(profile, R.id.doctorNameTextview).equals("Dr. Rena Quliyeva")));
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.doctorReviewTextview).getVisibility());
        assertFalse(profile.findViewById(R.id.reviewLayout).isEnabled());

        DrInformationAtPt free = open("312");
        assertTrue(idleUntil(() -> shown(free, R.id.doctorNameTextview).equals("Dr. Namik Babayev")));
        // Doctor 312's fee label is hidden rather than showing a price.
        assertEquals(View.INVISIBLE, free.findViewById(R.id.doctorFeesTextView).getVisibility());
    }

    /** The profile as the listings open it. */
    private static DrInformationAtPt open(String doctorId) {
        // The doctor id travels as a string extra under DOCTOR_ID_AT_PATIENT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrInformationAtPt.class).putExtra("DOCTOR_ID_AT_PATIENT", doctorId);
        // setup() runs the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(DrInformationAtPt.class, intent).setup().get();
    }

    private static Activity tapAndFollow(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the started activity is there
        // for follow.
        shadowOf(Looper.getMainLooper()).idle();
        return follow(activity);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Exact 1080×4000 specs give the day rows a real width to lay their slot chips out in
        // before the holder lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
