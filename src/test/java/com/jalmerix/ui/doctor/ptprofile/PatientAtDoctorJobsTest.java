/*
 * Checks the doctor-side patient screens under Robolectric: after a doctor logs in, each screen is
 * built straight from an intent carrying the patient id extra its callers pass, then its text
 * views are compared with the seeded data. The questionnaire is checked with answers, without any,
 * and with a session token the backend refuses; the profile hub is checked along with the contact
 * and personal-info screens it opens.
 */
package com.jalmerix.ui.doctor.ptprofile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.ui.doctor.ptprofile.activity.PateintInformationAtDoctor;
import com.jalmerix.ui.doctor.ptprofile.activity.PatientContactDetailsAtDoctor;
import com.jalmerix.ui.doctor.ptprofile.activity.PatientInfoAtDoctor;
import com.jalmerix.ui.doctor.ptprofile.activity.PatientQuestionnaireAtDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The patient as the doctor sees them: the profile hub, its sub-screens, the questionnaire answers. */
@RunWith(RobolectricTestRunner.class)
public class PatientAtDoctorJobsTest {

    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void questionnaireShowsPatientsAnswers() throws Exception {
        // The login comes first so the screens built below run with a doctor session.
        logIn("drprofile1", "secret1");
        Activity answers = open(PatientQuestionnaireAtDoctor.class, "1");
        // Polled, since the answers arrive after the screen is up.
        assertTrue(idleUntil(() -> text(answers, R.id.referringDoctorTextView).equals("Dr. Nabiyev")));
        assertEquals(answers.getString(R.string.married_text), text(answers, R.id.maritalValueTextView));
        // Of the childhood illnesses only the one answered yes is drawn
        ViewGroup childhood = answers.findViewById(R.id.ChildhoodViewDynamicFlowlayout);
        assertEquals(1, childhood.getChildCount());
        assertEquals(answers.getString(R.string.mumps_text), ((TextView) childhood.getChildAt(0).findViewById(R.id.ChildhoodTextView)).getText().toString());
        assertEquals(View.GONE, answers.findViewById(R.id.noQuestionnaireTextView).getVisibility());
    }

    @Test
    public void questionnaireWithoutAnswersOrWithStaleSession() throws Exception {
        logIn("drprofile1", "secret1");
        // Patient 9404 has no questionnaire, so the empty-state text must turn visible.
        Activity none = open(PatientQuestionnaireAtDoctor.class, "9404");
        assertTrue(idleUntil(() -> none.findViewById(R.id.noQuestionnaireTextView).getVisibility() == View.VISIBLE));

        // Set through the application context because no screen is open yet; the next request then
        // carries a token the backend refuses.
        CustomPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("DOCTOR_ACCESS_TOKEN", "stale-token");
        Activity stale = open(PatientQuestionnaireAtDoctor.class, "1");
        assertTrue(idleUntil(() -> stale.getString(R.string.expire_login_session).equals(dialogMessage())));
    }

    // Needs PatientRoutes' GET v1/patient/{id} (the patient area's route).
    @Test
    public void patientHubShowsPatientContactDetailsAndBirthDate() throws Exception {
        logIn("drprofile1", "secret1");
        Activity hub = open(PateintInformationAtDoctor.class, "2");
        assertTrue(idleUntil(() -> text(hub, R.id.patientNameTextView).equals("John Carter")));
        hub.findViewById(R.id.contactDetailLayout).performClick();
        // follow returns the screen the tap started; both sub-screens are opened from the same
        // hub.
        Activity contact = follow(hub);
        assertTrue(contact instanceof PatientContactDetailsAtDoctor);
        assertEquals("New York", text(contact, R.id.cityTextView));
        assertEquals("United States", text(contact, R.id.countryTextView));
        // born 1984-11-03 (seed): month/day/year
        hub.findViewById(R.id.profileLayout).performClick();
        Activity info = follow(hub);
        assertTrue(info instanceof PatientInfoAtDoctor);
        assertEquals("11/03/1984", text(info, R.id.userDateofBirth));
    }

    /** Opens the screen with the extras its callers (the appointment lists) set. */
    private static Activity open(Class<? extends Activity> screen, String patientId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The id goes in as a String extra under this key.
        intent.putExtra("PATIENT_USER_ID_AT_DOCTOR_SIDE", patientId);
        // setup() takes the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that isn't a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
