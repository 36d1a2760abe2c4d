/*
 * Robolectric tests that edit the patient's contact and insurance details, reached from the
 * profile hub. subScreen opens the hub and waits until the profile has loaded. It then taps a row,
 * follows to the sub-screen and waits until that screen stops being busy. picker and pick drive
 * the dialog fragment that lists countries, states and dial codes. Each test ends by checking the
 * dialog message and the patient and user rows read back through BackendServer.withState.
 */
package com.jalmerix.ui.patient.ptprofile;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmerix.R;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.patient.ptprofile.activity.PatientContactDetails;
import com.jalmerix.ui.patient.ptprofile.activity.PatientInsuranceDetails;
import com.jalmerix.ui.patient.ptprofile.activity.PatientProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalmerix.Steps.busy;
import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.dialogView;
import static com.jalmerix.Steps.logIn;
import static com.jalmerix.Steps.type;
import static com.jalmerix.stubs.BackendServer.text;
import static com.jalmerix.stubs.StartApp.follow;
import static com.jalmerix.stubs.StartApp.host;
import static com.jalmerix.stubs.StartApp.idleUntil;
import static com.jalmerix.stubs.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile's contact details (country, state and dial-code pickers) and insurance details. */
@RunWith(RobolectricTestRunner.class)
public class ContactAndInsuranceJobsTest {

    @Before
    public void setUp() throws Exception {
        // host() runs before each test, ahead of the login and screen launches.
        host();
    }

    @Test
    public void contactDetailsMoveToAnotherCountryStateAndDialCode() throws Exception {
        logIn("farid", "secret314");
        Activity contact = subScreen(R.id.contactDetailLayout);
        assertTrue(contact instanceof PatientContactDetails);
        // The edit icon is tapped first, before any field or picker on the screen is used.
        tap(contact.findViewById(R.id.editImageView));

        tap(contact.findViewById(R.id.countryLayout));
        pick(contact, "United States");
        // The new country's states are offered; one must be picked
        tap(contact.findViewById(R.id.saveButton));
        assertEquals(contact.getString(R.string.please_select_state), dialogMessage());
        tap(contact.findViewById(R.id.statelayout));
        pick(contact, "Texas");

        tap(contact.findViewById(R.id.countryCodePhoneText));
        // The dial-code list is found through the same fragment tag as the country picker. Typing
        // the search text filters it down to one row.
        Dialog codes = picker(contact).getDialog();
        ((TextView) codes.findViewById(R.id.searchCountryEditText)).setText("United States");
        RecyclerView list = codes.findViewById(R.id.drTitleRecylerView);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1));
        // A RecyclerView only creates view holders once measured and laid out, so a fixed
        // 1000x2000 size is forced. Without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox));
        // Picking the row writes its dial code into the phone code field on the contact screen.
        assertEquals("+1", ((TextView) contact.findViewById(R.id.countryCodePhoneText)).getText().toString());
        type(contact, R.id.userPhoneNumber, "2125550314");
        type(contact, R.id.userCityEditText, "Austin");
        type(contact, R.id.userZipCodeEditText, "73301");
        tap(contact.findViewById(R.id.saveButton));

        assertTrue(idleUntil(() -> contact.getString(R.string.success_contact_information_text).equals(dialogMessage())));
        // All stored values are checked at once as one string: the address's country and state ids
        // and city, then the user's phone, country code and phone ISO.
        assertEquals("2 6 Austin 2125550314 1 US", BackendServer.withState(db -> {
            JsonObject address = BackendServer.get().find("patients", "id", 314).getAsJsonObject("address");
            JsonObject user = BackendServer.get().find("users", "id", 314);
            return text(address, "country_id") + " " + text(address, "state_id") + " " + text(address, "city") + " "
                    + text(user, "phone_number") + " " + text(user, "country_code") + " " + text(user, "phone_number_iso");
        }));
        // The next visit asks for the states of the new country
        assertEquals("2", CustomPreferences.getInstance(contact).getString("COUNTRY_ID"));
    }

    @Test
    public void insuranceIsSavedWithThePickedRelationship() throws Exception {
        logIn("sabina", "secret311");
        Activity insurance = subScreen(R.id.insuranceDetailLayout);
        assertTrue(insurance instanceof PatientInsuranceDetails);
        tap(insurance.findViewById(R.id.editImageView));
        type(insurance, R.id.companyNameEditText, "Ateshgah");
        type(insurance, R.id.subscribeIDEditText, "AT-311");
        // Company and subscriber id alone are not enough: saving without a relationship is
        // refused.
        tap(insurance.findViewById(R.id.savButton));
        assertEquals(insurance.getString(R.string.enter_relation_text), dialogMessage());

        tap(insurance.findViewById(R.id.subscribeRelationLayout));
        RecyclerView relations = dialogView(R.id.drTitleRecylerView);
        // The wait is for more than one row, because row 1 is the one tapped below.
        assertTrue(idleUntil(() -> relations.getAdapter() != null && relations.getAdapter().getItemCount() > 1));
        relations.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        relations.layout(0, 0, 1000, 2000);
        // Row 1 shows as "Spouse" on screen and is expected to be stored in lower case.
        tap(relations.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox));
        assertEquals("Spouse", ((TextView) insurance.findViewById(R.id.relationShipEditText)).getText().toString());
        tap(insurance.findViewById(R.id.savButton));
        assertTrue(idleUntil(() -> insurance.getString(R.string.success_insurance_information_text).equals(dialogMessage())));
        assertEquals("Ateshgah AT-311 spouse", BackendServer.withState(db -> {
            JsonObject row = BackendServer.get().find("patients", "id", 311).getAsJsonObject("insurance");
            return text(row, "company_name") + " " + text(row, "subscriber_id") + " " + text(row, "subscriber_relationship");
        }));
    }

    @Test
    public void insuranceSavedWithoutThePickerKeepsTheRelationship() throws Exception {
        logIn("tural", "secret302");
        Activity insurance = subScreen(R.id.insuranceDetailLayout);
        // The relationship comes pre-filled from the stored profile. Saving without opening the
        // picker should keep it, stored as "self".
        assertEquals("Self", ((TextView) insurance.findViewById(R.id.relationShipEditText)).getText().toString());
        tap(insurance.findViewById(R.id.editImageView));
        type(insurance, R.id.subscribeIDEditText, "PI-302-B");
        tap(insurance.findViewById(R.id.savButton));
        assertTrue(idleUntil(() -> insurance.getString(R.string.success_insurance_information_text).equals(dialogMessage())));
        assertEquals("PI-302-B self", BackendServer.withState(db -> {
            JsonObject row = BackendServer.get().find("patients", "id", 302).getAsJsonObject("insurance");
            return text(row, "subscriber_id") + " " + text(row, "subscriber_relationship");
        }));
    }

    /** The profile hub once the server's profile is in, then the row's screen. */
    private static Activity subScreen(int rowId) throws Exception {
        PatientProfileActivity hub = launch(PatientProfileActivity.class);
        // The date-of-birth preference stays empty until the hub has loaded the profile, so its
        // filling is the signal to go on.
        assertTrue(idleUntil(() -> !CustomPreferences.getInstance(hub).getString("PATIENT_DATE_OF_BIRTH").isEmpty()));
        tap(hub.findViewById(rowId));
        Activity next = follow(hub);
        // The screen's own data is in once its progress HUD is gone
        assertTrue(idleUntil(() -> !busy(next)));
        return next;
    }

    private static DialogFragment picker(Activity activity) {
        // The lookup is by the fragment's tag and returns null while no picker is shown, so it is
        // only called after the picker has been opened.
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("Country_Picker_Dialog");
    }

    /** Taps the row of the picker on top whose text is the given one. */
    private static void pick(Activity activity, String text) throws Exception {
        ListView list = picker(activity).getDialog().findViewById(R.id.listViewMMYY);
        // The rows come from an adapter that may not be filled yet, so the loop waits for at least
        // one.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() > 0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView builds a fresh row for each position, so rows not currently laid out on
            // screen are searched too. Each row is cast to a TextView.
            View view = list.getAdapter().getView(i, null, list);
            if (((TextView) view).getText().toString().equals(text)) {
                // The position and the row id passed are both i.
                list.performItemClick(view, i, i);
                // The picker closes itself a moment after the tap; the screen's answer to it (a new
                // country's states) is in once its progress HUD is gone
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
                assertTrue(idleUntil(() -> !busy(activity)));
                return;
            }
        }
        // Fails with the missing text when no row matches.
        throw new AssertionError(text + " not in the picker");
    }

    private static void tap(View view) {
        // The click is followed by running the main looper so that whatever the click posts has
        // run before the next step.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
