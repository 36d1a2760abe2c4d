/*
 * Covers the doctor's settings screen reached from the profile hub through
 * DoctorProfileJobsTest.openHub: opening change password, logging out, and switching language.
 * Each step follows the next started activity with follow(). tearDown puts back the JVM locale
 * kept in the field, because the language test changes it.
 */
package com.jalmerix.ui.doctor.settings;

import android.app.Activity;
import android.app.Dialog;

import com.jalmerix.R;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.ui.common.activity.ChangePassword;
import com.jalmerix.ui.common.activity.DoctorHomeActivity;
import com.jalmerix.ui.common.activity.PatientLogin;
import com.jalmerix.ui.doctor.drprofile.DoctorProfileJobsTest;
import com.jalmerix.ui.doctor.drprofile.fragment.DrProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static com.jalmerix.Steps.dialogView;
import static com.jalmerix.Steps.dialogWith;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The doctor's settings, reached from the profile hub. Logout and language change call the
 * patient area's routes (PatientRoutes: v1/login/logout, v1/account/change-language).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * JUnit makes a new instance for each test, so this holds the locale from before that test
     * ran.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the state host() sets up.
        host();
    }

    @After
    public void tearDown() {
        // The language change sets the JVM's default locale.
        Locale.setDefault(locale);
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() throws Exception {
        SettingActivity settings = openSettings("drprofile2", "secret2");
        settings.findViewById(R.id.changePasswordlayout).performClick();
        // The change-password screen opens, and the settings screen stays usable for the logout
        // that follows.
        assertTrue(follow(settings) instanceof ChangePassword);
        settings.findViewById(R.id.logoutLayout).performClick();
        // Logout waits for confirmation in a dialog; signoutButton confirms.
        dialogView(R.id.signoutButton).performClick();
        assertTrue(follow(settings) instanceof PatientLogin);
        // After logout the stored doctor token reads as an empty string.
        assertEquals("", CustomPreferences.getInstance(settings).getString("DOCTOR_ACCESS_TOKEN"));
    }

    @Test
    public void changedLanguageIsStoredAndHomeReopens() throws Exception {
        SettingActivity settings = openSettings("drprofile2", "secret2");
        settings.findViewById(R.id.changeLanguageLayout).performClick();
        // dialogWith finds the open dialog that holds the Spanish row.
        Dialog languages = dialogWith(R.id.spanishLayout);
        languages.findViewById(R.id.spanishLayout).performClick();
        languages.findViewById(R.id.doneTextView).performClick();
        // After the language change the doctor home is started again.
        Activity home = follow(settings);
        assertTrue(home instanceof DoctorHomeActivity);
        // The chosen language code is stored in preferences as "es".
        assertEquals("es", CustomPreferences.getInstance(home).getString(Constants.APP_LANGUAGE));
    }

    private static SettingActivity openSettings(String username, String password) throws Exception {
        // The settings screen is reached only through the profile hub's settings row.
        DrProfile hub = DoctorProfileJobsTest.openHub(username, password);
        hub.findViewById(R.id.settingLayout).performClick();
        return (SettingActivity) follow(hub);
    }
}
