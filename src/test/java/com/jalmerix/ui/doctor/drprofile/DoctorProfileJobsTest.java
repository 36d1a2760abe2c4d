/*
 * Drives the doctor's profile screens under Robolectric against BackendServer, as a logged-in
 * doctor would. openHub logs in and opens the DrProfile hub; open taps a tile and returns the
 * screen that tap started; each test edits fields, saves, then polls with idleUntil until the
 * answering alert shows, because the save answer arrives asynchronously. The result is checked in
 * the server rows through field or BackendServer.find, always read inside BackendServer.withState.
 * pickInDialog and pickCountry wait for a dialog's list to load before tapping a row, since the
 * rows come from a request.
 */
package com.jalmerix.ui.doctor.drprofile;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmerix.R;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.doctor.drprofile.activity.DrContactDetails;
import com.jalmerix.ui.doctor.drprofile.activity.DrEducation;
import com.jalmerix.ui.doctor.drprofile.activity.DrMedicalLicence;
import com.jalmerix.ui.doctor.drprofile.activity.DrProfileInfo;
import com.jalmerix.ui.doctor.drprofile.fragment.DrProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalmerix.Steps.busy;
import static com.jalmerix.Steps.dialog;
import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.dialogView;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.Steps.type;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's own profile: the hub, personal info, education, contact details, licences. */
@RunWith(RobolectricTestRunner.class)
public class DoctorProfileJobsTest {

    /**
     * JUnit runs this before every test, so each test starts from what host() prepares.
     */
    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void hubShowsDoctorAndOnlineSwitchIsSaved() throws Exception {
        // drprofile1 is doctors row 401, the row the online flag is checked in below.
        DrProfile hub = openHub("drprofile1", "secret1");
        assertEquals("drprofile1@clinic.example", text(hub, R.id.userEmailIdTextView));
        CompoundButton online = hub.findViewById(R.id.doctorOnlineOffline);
        // The switch starts off for this doctor, so one click must store the flag as "1".
        assertFalse(online.isChecked());
        online.performClick();
        // Polled, not asserted at once: the switch's save only reaches the server after the
        // request completes.
        assertTrue(idleUntil(() -> field("doctors", 401, "is_online").equals("1")));
    }

    @Test
    public void editedPersonalInfoIsSavedAndHeaderFollows() throws Exception {
        DrProfile hub = openHub("drprofile2", "secret2");
        DrProfileInfo info = (DrProfileInfo) open(hub, R.id.profileLayout);
        assertEquals("1801967324", text(info, R.id.userNipNumberEditText));
        info.findViewById(R.id.editImageView).performClick();
        type(info, R.id.userFirstNameEditText, "Gulnar");
        // Opens the title dialog that pickInDialog waits for; it has five rows once loaded.
        info.findViewById(R.id.tittleLayout).performClick();
        pickInDialog(5, 1); // Prof
        info.findViewById(R.id.saveButton).performClick();
        // The success alert is the sign that the save request came back; only then are the rows
        // below final.
        assertTrue(idleUntil(() -> info.getString(R.string.success_profile_information_text).equals(dialogMessage())));
        // drprofile2 is users row 402 and doctors row 402, so the first name and the title land in
        // two tables.
        assertEquals("Gulnar", field("users", 402, "first_name"));
        assertEquals("Prof", field("doctors", 402, "title"));

        // Robolectric does not pass a finished screen's result to the one that started it, so the
        // next line delivers it by hand with request code 111 and the result intent the profile
        // screen set.
        info.onBackPressed();
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, 111, shadowOf(info).getResultIntent());
        // The header is rebuilt from the returned values as title, a dot, first name and last
        // name: "Prof" and "Gulnar" give "Prof. Gulnar Abbasova".
        assertTrue(idleUntil(() -> text(hub, R.id.userNameTextView).equals("Prof. Gulnar Abbasova")));
    }

    @Test
    public void personalInfoSavedWithoutPickingTitleKeepsTitle() throws Exception {
        // Edit mode is switched on but the title dialog is never opened.
        DrProfileInfo info = (DrProfileInfo) open(openHub("drprofile1", "secret1"), R.id.profileLayout);
        info.findViewById(R.id.editImageView).performClick();
        info.findViewById(R.id.saveButton).performClick();
        assertTrue(idleUntil(() -> info.getString(R.string.success_profile_information_text).equals(dialogMessage())));
        // The title preference keeps its value "Dr" when no title was picked.
        assertEquals("Dr", CustomPreferences.getInstance(info).getString("DOCTOR_TITLE"));
    }

    @Test
    public void personalInfoChecksNpiAndAtMostThreeSpecialities() throws Exception {
        DrProfileInfo info = (DrProfileInfo) open(openHub("drprofile2", "secret2"), R.id.profileLayout);
        info.findViewById(R.id.editImageView).performClick();
        // An empty NPI must stop the save before any request.
        type(info, R.id.userNipNumberEditText, "");
        info.findViewById(R.id.saveButton).performClick();
        // Asserted at once, with no polling: the check runs in the click itself.
        assertEquals(info.getString(R.string.enter_nip_number), dialogMessage());

        // Dismissed so that dialog() finds the next alert rather than this one.
        dialog().dismiss();
        info.findViewById(R.id.specialityLayout).performClick();
        ListView list = dialogView(R.id.listViewMMYY);
        // The speciality list is loaded by a request and has four rows here.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 4));
        for (int row : new int[]{0, 3}) {
            // Rows 0 and 3 are clicked with position and id both equal to the row.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        // two stored, a third, then a fourth
        assertEquals(info.getString(R.string.speciality_limit), dialogMessage());
    }

    @Test
    public void educationSavesPickedDegreeAndSchool() throws Exception {
        // drprofile1 starts with degree "MD", shown before any edit.
        DrEducation education = (DrEducation) open(openHub("drprofile1", "secret1"), R.id.educationLayout);
        assertEquals("MD", text(education, R.id.userDegreeEdiTextView));
        education.findViewById(R.id.editImageView).performClick();
        education.findViewById(R.id.degreeLayout).performClick();
        // The degree dialog has four rows; row 3 is stored as degree value "DO".
        pickInDialog(4, 3); // DO
        type(education, R.id.userMedicalSchoolTextView, "Harvard Medical School");
        education.findViewById(R.id.saveButton).performClick();
        assertTrue(idleUntil(() -> education.getString(R.string.education_update_text).equals(dialogMessage())));
        assertEquals("DO", field("doctors", 401, "degree_value"));
        // The school lives in doctor_details, which field looks up by doctor_id 401 rather than by
        // id.
        assertEquals("Harvard Medical School", field("doctor_details", 401, "medical_school"));
    }

    @Test
    public void contactDetailsSaveCityZipAndStateOfCountry() throws Exception {
        DrContactDetails contact = (DrContactDetails) open(openHub("drprofile1", "secret1"), R.id.contactdetailsLayout);
        // The state field shows the stored state of the address, here "Baku".
        assertEquals("Baku", text(contact, R.id.userStateEditText));
        contact.findViewById(R.id.editImageView).performClick();
        type(contact, R.id.userCityEditText, "Ganja");
        type(contact, R.id.userZipCodeEditText, "2000");
        contact.findViewById(R.id.saveButton).performClick();
        assertTrue(idleUntil(() -> contact.getString(R.string.success_contact_information_text).equals(dialogMessage())));
        // deepCopy takes a snapshot of the address while withState holds the server state, so the
        // assertions below read it outside that block.
        JsonObject address = BackendServer.withState(db -> BackendServer.get().find("doctor_addresses", "doctor_id", 401).deepCopy());
        assertEquals("Ganja", address.get("city").getAsString());
        assertEquals("2000", address.get("zipcode").getAsString());
        // Only city and zip were edited, so state_id stays 1.
        assertEquals(1, address.get("state_id").getAsInt());
    }

    @Test
    public void contactDetailsAskForStateOfPickedCountry() throws Exception {
        DrContactDetails contact = (DrContactDetails) open(openHub("drprofile1", "secret1"), R.id.contactdetailsLayout);
        // Picking a country again drops the chosen state, so the save that follows must ask for
        // one.
        pickCountry(contact, 0); // Azerbaijan
        contact.findViewById(R.id.saveButton).performClick();
        // Waits for the progress HUD to close as well as for an alert, so the message read is the
        // final answer.
        assertTrue(idleUntil(() -> !busy(contact) && dialogMessage() != null));
        assertEquals(contact.getString(R.string.please_select_state), dialogMessage());
        // The refused save leaves the stored state_id at "1".
        assertEquals("1", BackendServer.withState(db -> BackendServer.text(BackendServer.get().find("doctor_addresses", "doctor_id", 401), "state_id")));
    }

    @Test
    public void contactDetailsReopenedShowTheSavedCountryAndKeepIt() throws Exception {
        DrProfile hub = openHub("drprofile2", "secret2");
        DrContactDetails contact = (DrContactDetails) open(hub, R.id.contactdetailsLayout);
        pickCountry(contact, 1); // United States
        contact.findViewById(R.id.stateLayout).performClick();
        ListView states = dialogView(R.id.listViewMMYY);
        // Row 2 of the United States state list is stored below as state_id 6.
        states.performItemClick(states.getAdapter().getView(2, null, states), 2, 2); // Texas
        type(contact, R.id.userCityEditText, "Austin");
        type(contact, R.id.userZipCodeEditText, "73301");
        contact.findViewById(R.id.saveButton).performClick();
        assertTrue(idleUntil(() -> contact.getString(R.string.success_contact_information_text).equals(dialogMessage())));
        // Back to the same hub, so the next open starts a new contact screen from it.
        contact.onBackPressed();

        // Opened again from the same hub, it shows and sends the saved country and state
        DrContactDetails again = (DrContactDetails) open(hub, R.id.contactdetailsLayout);
        // The reopened screen shows the country saved a moment ago, not the one from the login.
        assertEquals("United States", text(again, R.id.userCountryEditText));
        again.findViewById(R.id.editImageView).performClick();
        again.findViewById(R.id.saveButton).performClick();
        // Saving without edits must still send the saved country and state, so the stored ids stay
        // 2 and 6.
        assertTrue(idleUntil(() -> !busy(again) && again.getString(R.string.success_contact_information_text).equals(dialogMessage())));
        JsonObject address = BackendServer.withState(db -> BackendServer.get().find("doctor_addresses", "doctor_id", 402).deepCopy());
        assertEquals(2, address.get("country_id").getAsInt());
        assertEquals(6, address.get("state_id").getAsInt());
    }

    @Test
    public void licencesShowOneRowEach() throws Exception {
        DrMedicalLicence licences = (DrMedicalLicence) open(openHub("drprofile1", "secret1"), R.id.medicalLicenceLayout);
        LinearLayout rows = licences.findViewById(R.id.licenseLayout);
        // drprofile1 has two licences, one row each in the layout.
        assertEquals(2, rows.getChildCount());
        // Row 1 is the second licence, read through its state and expiry views.
        assertEquals("California", ((TextView) rows.getChildAt(1).findViewById(R.id.doctorLicenseState)).getText().toString());
        assertEquals("2030-08-31", ((TextView) rows.getChildAt(1).findViewById(R.id.doctorLicenseExpiryDate)).getText().toString());
    }

    /** Logs in and taps the photo on the doctor's home; the hub once its profile is loaded. */
    public static DrProfile openHub(String username, String password) throws Exception {
        Activity home = logIn(username, password);
        // The profile photo on the doctor's home screen opens the hub.
        home.findViewById(R.id.userProfileImage).performClick();
        DrProfile hub = (DrProfile) follow(home);
        // the header shows the login's values at once; the licence list comes with the profile
        assertTrue(idleUntil(() -> !CustomPreferences.getInstance(hub).getString("D_DOCTOR_LICENSE_LIST").isEmpty()));
        return hub;
    }

    /** Edits the contact details and picks that row of the country list; back once the country's states are in. */
    private static void pickCountry(DrContactDetails contact, int row) throws Exception {
        contact.findViewById(R.id.editImageView).performClick();
        contact.findViewById(R.id.countryLayout).performClick();
        ListView countries = dialogView(R.id.listViewMMYY);
        // The country list comes from a request and has four rows once loaded.
        assertTrue(idleUntil(() -> countries.getAdapter().getCount() == 4));
        countries.performItemClick(countries.getAdapter().getView(row, null, countries), row, row);
        // A picked country starts a request for its states behind the progress HUD; the HUD
        // closing means they are in.
        assertTrue(idleUntil(() -> !busy(contact)));
    }

    /** Taps a row of the title/degree dialog once its list of that size is loaded. */
    private static void pickInDialog(int size, int row) throws Exception {
        RecyclerView list = dialogView(R.id.drTitleRecylerView);
        // The adapter may be set before its rows load, so both the adapter and the row count are
        // checked.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == size));
        // A RecyclerView that was never measured and laid out binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        // The large height lets every row of these short lists be bound, so the tapped row has a
        // holder.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static Activity open(Activity from, int tile) throws Exception {
        from.findViewById(tile).performClick();
        return follow(from);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String field(String table, int id, String key) {
        // doctor_details rows carry the doctor's id in doctor_id; every other table is looked up
        // by id, e.g. field("users", 402, "first_name").
        String idKey = table.equals("doctor_details") ? "doctor_id" : "id";
        // Read inside withState so the row is not read while the server is changing it.
        return BackendServer.withState(db -> BackendServer.text(BackendServer.get().find(table, idKey, id), key));
    }
}
