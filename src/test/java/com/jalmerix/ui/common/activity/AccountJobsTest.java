/*
 * Drives the app's account screens end to end under Robolectric against an in-process backend
 * stub. Each test launches or follows activities, taps views, and checks three things: the next
 * screen, the text of the dialog that shows, and the values the app writes to its preferences. The
 * Steps helpers log in and type, and StartApp's idleUntil polls until the asynchronous answers
 * arrive. BackendServer exposes the passwords it generates, so sign-up and reset are proven by
 * logging in with them.
 */
package com.jalmerix.ui.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmerix.R;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.dialogs.CountryPickerDialog;
import com.jalmerix.helper.dialogs.StatePickerDialog;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.common.module.PatientHomeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.Steps.type;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The account jobs from the start: welcome, login as patient and doctor, sign-up, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit builds a new instance for every test method, so this holds the locale each test
     * started with, ready for tearDown to put back.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        // Starts the backend stub before any activity is launched, because every test depends on
        // it answering the app's network calls.
        host();
    }

    @After
    public void tearDown() {
        // The app sets the JVM's default locale with the language
        Locale.setDefault(locale);
    }

    @Test
    public void startShowsWelcomeScreenAfterVersionCheckAndCountries() throws Exception {
        // follow returns the activity the splash screen starts next, so reaching the welcome
        // screen means the version check and the country download both completed first.
        Activity next = follow(launch(SplashScreen.class));
        assertTrue(next instanceof WelcomeScreen);
        // The country list is stored as one string in preferences, so the test checks for a single
        // known entry rather than parsing it.
        assertTrue(CustomPreferences.getInstance(next).getString("COUNTRY_LIST").contains("Azerbaijan"));
        assertFalse(CustomPreferences.getInstance(next).getString("SERVER_SOCKET_URL").isEmpty());
    }

    @Test
    public void welcomeSkipOpensLogin() throws Exception {
        WelcomeScreen welcome = launch(WelcomeScreen.class);
        welcome.findViewById(R.id.skipTextView).performClick();
        assertTrue(follow(welcome) instanceof PatientLogin);
    }

    @Test
    public void patientLoginOpensHomeWithClinicTiles() throws Exception {
        // logIn returns the screen the login leads to; the wrong-password test below shows it
        // returns null when login fails.
        Activity home = logIn("patient1", "secret1");
        assertTrue(home instanceof PatientHomeActivity);
        RecyclerView tiles = home.findViewById(R.id.dashBoardRecycler);
        // The adapter is attached only after the backend answers, so the test polls for it; this
        // patient's clinic yields six tiles.
        assertTrue(idleUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 6));
        List<String> names = new ArrayList<>();
        for (PatientHomeBean tile : ((PatientHomeActivity) home).patientHomeArray) {
            names.add(tile.getName());
        }
        List<String> expected = new ArrayList<>();
        // Labels come from string resources, so the test holds in any locale; assertEquals on the
        // lists checks order as well as names.
        for (int id : new int[]{R.string.book_appointment_text, R.string.urgent_care_text, R.string.appointments_text,
                R.string.message_text, R.string.my_profiles_text, R.string.cc_home_text}) {
            expected.add(home.getString(id));
        }
        assertEquals(expected, names);
        assertEquals("patient", CustomPreferences.getInstance(home).getString("PATIENT_USER_ROLE"));
    }

    @Test
    public void doctorLoginOpensDoctorHome() throws Exception {
        Activity home = logIn("doctor1", "secret1");
        assertTrue(home instanceof DoctorHomeActivity);
        TextView name = home.findViewById(R.id.userNameTextView);
        // The name appears only after the profile request returns, so the test waits for it
        // instead of reading it at once.
        assertTrue(idleUntil(() -> name.getText().toString().contains("Elvin")));
        assertFalse(CustomPreferences.getInstance(home).getString("DOCTOR_ACCESS_TOKEN").isEmpty());
    }

    @Test
    public void wrongPasswordShowsServersErrorAndStaysOnLogin() throws Exception {
        // A null result means no home screen was reached, and the server's own error text is shown
        // word for word.
        assertEquals(null, logIn("patient1", "wrong"));
        assertEquals("Incorrect username or password.", dialogMessage());
    }

    @Test
    @Config(qualifiers = "es")
    public void spanishPhoneWithNothingStoredAlertsInSpanish() throws Exception {
        // The qualifier sets the device language; with no stored language, the app adopts it,
        // shown by the Spanish alert and the stored value.
        PatientLogin login = launch(PatientLogin.class);
        // Tapping login with empty fields is caught by the screen's own check before any request
        // is sent.
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("Introduzca su nombre de usuario.", dialogMessage());
        assertEquals("es", CustomPreferences.getInstance(login).getString("APP_LANGUAGE"));
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianPhoneWithNothingStoredAlertsInRussian() throws Exception {
        PatientLogin login = launch(PatientLogin.class);
        login.findViewById(R.id.loginButton).performClick();
        assertEquals("Введите имя пользователя.", dialogMessage());
        assertEquals("ru", CustomPreferences.getInstance(login).getString("APP_LANGUAGE"));
    }

    @Test
    public void signedUpPatientCanLogIn() throws Exception {
        SignUp signUp = launch(SignUp.class);
        type(signUp, R.id.edt_first_name, "Nara");
        type(signUp, R.id.edt_last_name, "Guliyeva");
        type(signUp, R.id.edt_user_name, "nara");
        type(signUp, R.id.edt_phone, "551112233");
        type(signUp, R.id.edt_clinic_id, "1001");
        type(signUp, R.id.cityEditText, "Baku");
        type(signUp, R.id.zipCodeEditText, "1000");
        // Calls the date callback directly with a null picker, which skips opening the date
        // dialog.
        signUp.onDateSet(null, 1992, 2, 7);
        signUp.findViewById(R.id.button_female).performClick();
        signUp.findViewById(R.id.rel_country).performClick();
        // Choosing the first country starts a state request; the next line waits until its three
        // states are loaded.
        pick(signUp, CountryPickerDialog.class, 0);
        assertTrue(idleUntil(() -> signUp.stateListing.size() == 3));
        signUp.findViewById(R.id.rel_state).performClick();
        pick(signUp, StatePickerDialog.class, 0);
        signUp.findViewById(R.id.btn_signup).performClick();
        // dialogMessage may be null until the request ends; calling equals on the resource string
        // handles that.
        assertTrue(idleUntil(() -> signUp.getString(R.string.password_sent_phone_number).equals(dialogMessage())));

        // The app only sends the new password to the phone, so the test reads it from the stub's
        // record for that username.
        String password = BackendServer.lastGeneratedPassword("nara");
        assertNotNull(password);
        assertTrue(logIn("nara", password) instanceof PatientHomeActivity);
    }

    @Test
    public void forgotPasswordSendsNewPasswordForKnownUser() throws Exception {
        ForgotPassword forgot = launch(ForgotPassword.class);
        type(forgot, R.id.userNameEmailEditText, "patient2");
        forgot.findViewById(R.id.forgotPasswordButton).performClick();
        // The stub records the reset password when it handles the request, so the wait ends once
        // the server has acted.
        assertTrue(idleUntil(() -> BackendServer.lastGeneratedPassword("patient2") != null));
        assertTrue(idleUntil(() -> dialogMessage() != null));
        assertTrue(logIn("patient2", BackendServer.lastGeneratedPassword("patient2")) instanceof PatientHomeActivity);
    }

    /** Taps a row of the picker dialog of that type once it shows. */
    private static void pick(SignUp signUp, Class<? extends DialogFragment> type, int row) throws Exception {
        // The list holds the found fragment because the lambda cannot assign a local variable.
        List<DialogFragment> picker = new ArrayList<>();
        assertTrue(idleUntil(() -> {
            for (android.support.v4.app.Fragment shown : signUp.getSupportFragmentManager().getFragments()) {
                // A fragment can be added before its view exists, and the list lives in that view,
                // so both conditions are required.
                if (type.isInstance(shown) && shown.getView() != null) {
                    picker.add((DialogFragment) shown);
                    return true;
                }
            }
            return false;
        }));
        ListView list = picker.get(0).getView().findViewById(R.id.listViewMMYY);
        // The adapter fills asynchronously; row must be below its count before the click.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > row));
        // performItemClick needs a row view, so one is built from the adapter; the row index
        // serves as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }
}
