/*
 * Covers two patient settings flows under Robolectric against the stubbed backend: switching the
 * app language from the settings screen, and the clinic info screen with its dial action. Each
 * test logs in a different patient, opens the profile hub and follows the started activities. It
 * then checks the views, the preferences and the backend row. The JVM default locale is captured
 * per test instance and put back after each test, since choosing a language changes it.
 */
package com.jalmerix.ui.patient.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.common.activity.PatientHomeActivity;
import com.jalmerix.ui.doctor.settings.SettingActivity;
import com.jalmerix.ui.patient.ptprofile.activity.PatientProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Locale;

import static com.jalmerix.Steps.logIn;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static com.jalmerix.stubs.StartApp.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The patient's settings: the app language; the clinic's info and its phone. */
@RunWith(RobolectricTestRunner.class)
public class PatientSettingsJobsTest {

    /**
     * JUnit builds a new instance for each test, so this captures the locale before that test's
     * body runs.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        host();
    }

    @After
    public void tearDown() {
        // The app sets the JVM's default locale with the language
        Locale.setDefault(locale);
    }

    @Test
    public void languageChosenInSettingsReopensHomeInThatLanguage() throws Exception {
        logIn("orkhan", "secret312");
        PatientProfileActivity hub = launch(PatientProfileActivity.class);
        tap(hub.findViewById(R.id.settingsLayout));
        Activity settings = follow(hub);
        assertTrue(settings instanceof SettingActivity);
        tap(settings.findViewById(R.id.changeLanguageLayout));
        // The home screen behind may show its own dialogs meanwhile
        Dialog languages = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.spanishLayout) != null).findFirst().get();
        tap(languages.findViewById(R.id.spanishLayout));
        tap(languages.findViewById(R.id.doneTextView));
        // Done is expected to start the home screen, which follow returns from the settings
        // activity.
        Activity home = follow(settings);
        assertTrue(home instanceof PatientHomeActivity);
        // The choice is stored both in the preferences and on the user's backend row, as the code
        // "es".
        assertEquals("es", CustomPreferences.getInstance(home).getString("APP_LANGUAGE"));
        assertEquals("es", BackendServer.withState(db -> text(BackendServer.get().find("users", "id", 312), "app_language")));
        // The tiles in Spanish
        assertTrue(idleUntil(() -> visibleTexts(home.getWindow().getDecorView()).containsAll(Arrays.asList("Reservar cita", "Mensajes"))));
    }

    @Test
    public void clinicInfoShowsThePatientsClinicAndDialsIt() throws Exception {
        logIn("sabina", "secret311");
        PatientProfileActivity hub = launch(PatientProfileActivity.class);
        tap(hub.findViewById(R.id.clinicInfoLayout));
        Activity info = follow(hub);
        assertTrue(info instanceof ClinicInfoPatient);
        // Name, email and dial code are joined so one assertion checks all three against the
        // clinic the backend holds for this patient.
        assertEquals("Jalmerix Lake Clinic lake@clinic.example +9943110", shown(info, R.id.userNameTextView) + " "
                + shown(info, R.id.emailIdTextView) + " " + shown(info, R.id.countryCodeText));
        tap(info.findViewById(R.id.phoneNumberLayout));
        // Robolectric does not run the started intent; it only records it, and the test reads it
        // back here.
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer prefilled with the clinic number, without
        // placing a call.
        assertEquals("tel:+9943110", dial.getDataString());
    }

    /**
     * The id must name a TextView on this screen, otherwise the cast or the null view fails the
     * test.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the profile test's helper: click, then drain the main looper before the next check.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
