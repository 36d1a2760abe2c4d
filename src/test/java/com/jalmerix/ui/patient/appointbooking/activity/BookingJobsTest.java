/*
 * Runs the patient's booking flows under Robolectric: the doctor listing and favourites, slot
 * picking, visit mode, reason of visit, questionnaire, card, gateway-page and zero-fee payment,
 * and urgent care through a cart. Most tests join the chain partway by building an activity from
 * an Intent that bookingIntent or slotsIntent fills with the extras earlier screens would pass.
 * They then step forward with tap, follow and the dialog pickers. Results are read from
 * BackendServer, usually as a patient's newest appointment through lastAppointment. Dates come
 * from day(), counted from today, and most tests book their own day offset.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmerix.R;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.stubs.BackendServer;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.activity.PatientQuestionnaireScreen;
import com.jalmerix.ui.patient.appointbooking.adapter.CartList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static com.jalmerix.Steps.busy;
import static com.jalmerix.Steps.dialogMessage;
import static com.jalmerix.Steps.dialogView;
import static com.jalmerix.Steps.dialogWith;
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

/** Booking jobs: doctor listing, favourites, slots, visit mode, reason, questionnaire, payment, urgent care. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    @Before
    public void setUp() throws Exception {
        host();
    }

    @Test
    public void listingSearchesByNameAndTogglesFavourite() throws Exception {
        logIn("booker2", "secret2");
        DrListing listing = openListing();
        RecyclerView list = listing.findViewById(R.id.doctorListingRecyclerView);
        EditText search = listing.findViewById(R.id.searchEdit);
        // The query is set on the field and then submitted by sending IME_ACTION_SEARCH. The
        // lower-case fragment "lop" must narrow the listing to one doctor.
        search.setText("lop");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("Dr. Sara Lopez", ((TextView) row(list, 0).findViewById(R.id.doctorNameTextView)).getText().toString());

        // The first heart tap adds a favourite for patient 702 without asking.
        row(list, 0).findViewById(R.id.favoriteIcon).performClick();
        // The app's answer must be in (HUD gone) before the heart asks to confirm the unfavourite.
        assertTrue(idleUntil(() -> favourites(702) == 1 && !busy(listing)));
        // The second tap asks for confirmation, answered through cancelButton, and the favourite
        // count must then fall back to 0.
        row(list, 0).findViewById(R.id.favoriteIcon).performClick();
        dialogView(R.id.cancelButton).performClick();
        assertTrue(idleUntil(() -> favourites(702) == 0));
    }

    @Test
    public void sortingOfflineKeepsTheShownDoctorsTappable() throws Exception {
        logIn("booker3", "secret3");
        DrListing listing = openListing();
        RecyclerView list = listing.findViewById(R.id.doctorListingRecyclerView);
        // The row count before going offline is kept, to show the failed sort does not clear the
        // list.
        int shown = list.getAdapter().getItemCount();
        // A null active network makes the app's connectivity check see no connection.
        shadowOf(listing.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(listing.findViewById(R.id.sortListImage));
        // The sort menu is a PopupWindow, and the first child of its content view is the first
        // sort option.
        tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0));
        assertEquals(listing.getString(R.string.internet_not_avail), dialogMessage());
        // The no-internet dialog is answered through buttonYes before the favourite tap.
        tap(dialogView(R.id.buttonYes));
        // A favourite tap while still offline must show the same no-internet message and leave the
        // row count unchanged.
        tap(rowWithText(list, R.id.doctorNameTextView, "Dr. Sara Lopez").findViewById(R.id.favoriteIcon));
        assertEquals(shown, list.getAdapter().getItemCount());
        assertEquals(listing.getString(R.string.internet_not_avail), dialogMessage());
    }

    @Test
    public void freeDoctorBookedThroughSlotsModeReasonAndPaymentThenSlotShowsBooked() throws Exception {
        logIn("booker3", "secret3");
        DrListing listing = openListing();
        RecyclerView list = listing.findViewById(R.id.doctorListingRecyclerView);
        // rowWithText lays out rows until it finds the doctor by name. That row's book button
        // opens the slots screen.
        rowWithText(list, R.id.doctorNameTextView, "Prof. Murad Karimov").findViewById(R.id.bookAppointmentTextView).performClick();
        AppointmentSlots slots = (AppointmentSlots) follow(listing);
        // Day offset 2 and its 10:00 AM slot. The start_time check below expects exactly day(2)
        // 10:00:00.
        AppointmentTypeBooking typeScreen = (AppointmentTypeBooking) tapTenOClockOfDay(slots, 2);
        // Every flow waits for questionnaireCheck to read "0" before choosing a mode.
        assertTrue(idleUntil(() -> typeScreen.questionnaireCheck.equals("0")));
        tap(typeScreen.findViewById(R.id.videoCallBookingUnseletedImage));
        PaymentScreen payment = (PaymentScreen) pickReasonAndNext(typeScreen, "Fever");
        // Doctor 3's fee is 0, so the zero-amount layout must be visible.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.ZeroAmountLayout).getVisibility());
        assertTrue(confirm(payment) instanceof BookingConfirmScreen);

        JsonObject booked = lastAppointment(703);
        assertEquals(day(2) + " 10:00:00", text(booked, "start_time"));
        // Six columns are joined with spaces so one assertion checks the whole row: doctor 3,
        // pending, paid, video mode, the picked reason and a normal booking.
        assertEquals("3 pending paid video Fever normal", text(booked, "doctor_id") + " " + text(booked, "status") + " "
                + text(booked, "payment_status") + " " + text(booked, "mode") + " " + text(booked, "reason_of_visit") + " " + text(booked, "booking_type"));

        // A new slots screen built from the same Intent reloads doctor 3's days, and calendar row
        // 2 is opened again.
        AppointmentSlots again = Robolectric.buildActivity(AppointmentSlots.class, slots.getIntent()).setup().get();
        tap(row(again.findViewById(R.id.calenderRecyclerView), 2).findViewById(R.id.layouts));
        // slotsStatusArray runs parallel to slotsArray, so the status of "10:00 AM" sits at that
        // slot's index. It must now be "Booked".
        assertTrue(idleUntil(() -> again.slotsArray != null && again.slotsArray.contains("10:00 AM")
                && again.slotsStatusArray.get(again.slotsArray.indexOf("10:00 AM")).equals("Booked")));
    }

    @Test
    public void otherReasonGoesThroughQuestionnaireToBooking() throws Exception {
        logIn("booker4", "secret4");
        // Joins at the reason screen for doctor 3 on day 6, 10:30 to 11:00, schedule 703. putExtra
        // replaces bookingIntent's video mode with phone and sets the questionnaire check.
        Intent intent = bookingIntent(PatientReasonOfVisit.class, 3, "5", "0", 6, "10:30:00", "11:00:00", "703");
        intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", "phone");
        intent.putExtra("PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK", "0");
        PatientReasonOfVisit reason = Robolectric.buildActivity(PatientReasonOfVisit.class, intent).setup().get();
        RecyclerView reasons = reason.findViewById(R.id.reasonRecyclerView);
        assertTrue(idleUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 3));
        // Choosing Other opens a dialog with a free-text field, found through dialogWith. The
        // submitted text becomes the stored reason.
        rowWithText(reasons, R.id.reasonTextView, "Other").findViewById(R.id.visitLayoutBackground).performClick();
        Dialog other = dialogWith(R.id.otherEditText);
        ((TextView) other.findViewById(R.id.otherEditText)).setText("Back pain after a fall");
        tap(other.findViewById(R.id.submitLayout));

        PatientQuestionnaireScreen questions = (PatientQuestionnaireScreen) follow(reason);
        // Typing waits until the referring-doctor layout is visible on the questionnaire screen.
        assertTrue(idleUntil(() -> questions.findViewById(R.id.referringDoctorLayout).getVisibility() == View.VISIBLE));
        type(questions, R.id.doctornameEditText, "Dr. Aliyev");
        tap(questions.findViewById(R.id.nextlayout));
        assertTrue(confirm((PaymentScreen) follow(questions)) instanceof BookingConfirmScreen);

        JsonObject booked = lastAppointment(704);
        assertEquals("Back pain after a fall phone", text(booked, "reason_of_visit") + " " + text(booked, "mode"));
        // The stored questionnaire is compared as parsed JSON. Key order in the objects therefore
        // does not matter, and there must be exactly one answer, for questionnaire 2.
        assertEquals(new JsonParser().parse("[{\"doctor_questionnaire_id\":2,\"answer\":{\"referring\":\"Dr. Aliyev\"}}]"), booked.get("questionnaire"));
    }

    @Test
    public void cardPaymentFailsWithoutStripeAndBooksNothing() throws Exception {
        logIn("booker1", "secret1");
        // Doctor 1 with fee 40 on day 3, 09:00 to 09:30, schedule 701, paid through the
        // bookingIntent default gateway "stripe".
        Intent intent = bookingIntent(PaymentScreen.class, 1, "3", "40", 3, "09:00:00", "09:30:00", "701");
        PaymentScreen payment = Robolectric.buildActivity(PaymentScreen.class, intent).setup().get();
        // before is patient 701's appointment count, so the test can show that a failed card
        // payment adds none.
        int before = appointments(701);
        type(payment, R.id.cartNumberEditText, "4242424242424242");
        tap(payment.findViewById(R.id.monthLayout));
        // Rows 3 and 5 of the month and year pickers respectively. pick also checks that each
        // picker has closed.
        pick(3);
        tap(payment.findViewById(R.id.yearLayout));
        pick(5);
        type(payment, R.id.cartNameEditText, "Kamala Nasirova");
        type(payment, R.id.cartCcvNumberEditText, "123");
        ((CheckBox) payment.findViewById(R.id.termsConditionCheckBox)).setChecked(true);
        tap(payment.findViewById(R.id.confirmVisitLayout));
        // Stripe's library has no network here: its token error is shown and nothing is booked.
        assertTrue(idleUntil(() -> dialogMessage() != null && dialogMessage().contains("Stripe")));
        // The count is unchanged, so no appointment was stored for the failed payment.
        assertEquals(before, appointments(701));
    }

    @Test
    public void instantBookingWithOnlineDoctor() throws Exception {
        logIn("booker2", "secret2");
        // With online "1", the slots screen must show the instant-booking button, and tapping it
        // skips slot picking.
        AppointmentSlots slots = Robolectric.buildActivity(AppointmentSlots.class, slotsIntent("FRESH", "1", "")).setup().get();
        assertEquals(View.VISIBLE, slots.findViewById(R.id.instantBookingButton).getVisibility());
        tap(slots.findViewById(R.id.instantBookingButton));
        AppointmentTypeBooking typeScreen = (AppointmentTypeBooking) follow(slots);
        assertTrue(idleUntil(() -> typeScreen.questionnaireCheck.equals("0")));
        tap(typeScreen.findViewById(R.id.callingBookingUnSelectedImage));
        assertTrue(confirm((PaymentScreen) pickReasonAndNext(typeScreen, "Cough")) instanceof BookingConfirmScreen);

        JsonObject booked = lastAppointment(702);
        // is_instant_booking, mode, status and doctor_id are joined for one check: 1, phone,
        // pending, doctor 3.
        assertEquals("1 phone pending 3", text(booked, "is_instant_booking") + " " + text(booked, "mode") + " "
                + text(booked, "status") + " " + text(booked, "doctor_id"));
    }

    @Test
    public void rescheduleMovesAppointmentToNewSlot() throws Exception {
        logIn("booker1", "secret1");
        // Stores a paid appointment of patient 701 with doctor 3 on day 5, 10:30 to 11:00, and
        // keeps its id.
        int id = insertAppointment(701, 5, "10:30:00", "11:00:00");
        // RESCHEDULE with that id is expected to update the same row, so the check below reads it
        // by id rather than as the newest row.
        AppointmentSlots slots = Robolectric.buildActivity(AppointmentSlots.class, slotsIntent("RESCHEDULE", "0", String.valueOf(id))).setup().get();
        AppointmentTypeBooking typeScreen = (AppointmentTypeBooking) tapTenOClockOfDay(slots, 7);
        assertTrue(idleUntil(() -> typeScreen.questionnaireCheck.equals("0")));
        tap(typeScreen.findViewById(R.id.videoCallBookingUnseletedImage));
        assertTrue(confirm((PaymentScreen) pickReasonAndNext(typeScreen, "Cough")) instanceof BookingConfirmScreen);

        JsonObject moved = BackendServer.withState(db -> BackendServer.get().find("appointments", "id", id).deepCopy());
        // Both ends must move to day 7, becoming 10:00 and 10:30, the 30-minute slot that was
        // tapped.
        assertEquals(day(7) + " 10:00:00 " + day(7) + " 10:30:00", text(moved, "start_time") + " " + text(moved, "end_time"));
    }

    @Test
    public void urgentCareRequestWithFreeClinicFeeWaitsForClinicDoctors() throws Exception {
        logIn("booker4", "secret4");
        CartList carts = launch(CartList.class);
        assertTrue(idleUntil(() -> !busy(carts)));
        tap(carts.findViewById(R.id.groupNameLayout));
        // The cart-group picker reuses drTitleRecylerView and must list two groups before one is
        // tapped.
        RecyclerView groups = dialogView(R.id.drTitleRecylerView);
        assertTrue(idleUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2));
        tap(rowWithText(groups, R.id.cartNameTextView, "Walk-in urgent care").findViewById(R.id.cartNameLayouts));
        tap(carts.findViewById(R.id.reasonVisitLayout));
        RecyclerView reasons = dialogView(R.id.reasonRecyclerView);
        assertTrue(idleUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() > 0));
        tap(rowWithText(reasons, R.id.reasonTextView, "Injury").findViewById(R.id.visitLayoutBackground));
        // This note is expected back as cart_note.
        type(carts, R.id.cartNodeEditText, "Twisted ankle");
        tap(carts.findViewById(R.id.nextLayout));
        CartPaymentScreen payment = (CartPaymentScreen) follow(carts);
        // Confirm is tapped only once the zero-amount layout shows.
        assertTrue(idleUntil(() -> payment.findViewById(R.id.zeroAmountLayout).getVisibility() == View.VISIBLE));
        tap(payment.findViewById(R.id.confirmVisitLayout));
        assertTrue(follow(payment) instanceof BookingConfirmScreen);

        JsonObject request = lastAppointment(704);
        assertEquals("cart pending 1 Injury Twisted ankle paid", text(request, "booking_type") + " " + text(request, "status") + " "
                + text(request, "cart_id") + " " + text(request, "reason_of_visit") + " " + text(request, "cart_note") + " " + text(request, "payment_status"));
        // A cart request names no doctor: doctor_id reads as empty text, while clinic_id is 1.
        assertEquals("", text(request, "doctor_id"));
        assertEquals("1", text(request, "clinic_id"));
    }

    @Test
    public void termsAndConditionsOpenFromPayment() throws Exception {
        logIn("booker1", "secret1");
        // Doctor 3, fee 0, day 9. Only the terms link is used here, so nothing is booked.
        PaymentScreen payment = Robolectric.buildActivity(PaymentScreen.class,
                bookingIntent(PaymentScreen.class, 3, "5", "0", 9, "10:00:00", "10:30:00", "703")).setup().get();
        tap(payment.findViewById(R.id.textViewTandCInsurance));
        assertTrue(follow(payment) instanceof TermsAndConditions);
    }

    @Test
    public void paymentRefusalsTermsAndTakenSlot() throws Exception {
        logIn("booker3", "secret3");
        // Patient 701 already holds doctor 3's 11:00 slot on day 10, the same slot this payment
        // asks for.
        insertAppointment(701, 10, "11:00:00", "11:30:00");
        PaymentScreen payment = Robolectric.buildActivity(PaymentScreen.class,
                bookingIntent(PaymentScreen.class, 3, "5", "0", 10, "11:00:00", "11:30:00", "703")).setup().get();
        int before = appointments(703);
        // The first confirm is made with terms unchecked and must stop at the agree-terms message.
        tap(payment.findViewById(R.id.confirmVisitLayout));
        assertEquals(payment.getString(R.string.agree_terms_condition), dialogMessage());
        ((CheckBox) payment.findViewById(R.id.termsConditionCheckBox)).setChecked(true);
        // The second confirm, with terms checked, reaches the server, whose slot-taken message is
        // awaited.
        tap(payment.findViewById(R.id.confirmVisitLayout));
        assertTrue(idleUntil(() -> "This slot is already booked. Please choose another slot.".equals(dialogMessage())));
        // Neither attempt adds an appointment for patient 703.
        assertEquals(before, appointments(703));
    }

    @Test
    public void expiredSessionOnListingShowsSessionDialog() throws Exception {
        logIn("booker2", "secret2");
        // After login, the stored access token is replaced by one the server will not accept, so
        // the listing's first request is refused.
        CustomPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("PATIENT_ACCESS_TOKEN", "expired-token");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrListing.class);
        intent.putExtra("COUNTRY_ID", "0").putExtra("STATE_ID", "0").putExtra("SPECIALITY_ID", "");
        DrListing listing = Robolectric.buildActivity(DrListing.class, intent).setup().get();
        // The progress HUD is shown and hidden again after it, so the dialog is looked for among those shown.
        assertTrue(idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView message = d.findViewById(R.id.messageText);
                // getShownDialogs keeps dialogs that have since closed, so only one still showing
                // with the session message counts.
                if (d.isShowing() && message != null && message.getText().toString().equals(listing.getString(R.string.expire_login_session))) return true;
            }
            return false;
        }));
    }

    // ---------------------------------------------------------------- GoldenPay and Flutterwave pages

    @Test
    public void goldenPayReturnWhileUnpaidShowsFailureAndConfirmsNothing() throws Exception {
        // Day 11 through the goldenpay page. Returning through the ok URL while the row is still
        // unpaid must fail.
        GoldenPayScreen pay = (GoldenPayScreen) payOnGatewayPage("goldenpay", 11);
        // The return URL is the ok-URL resource followed by the booking code, the value the screen
        // uses to identify the appointment.
        returnFromPage(pay, pay.getString(R.string.golden_page_ok_url) + text(lastAppointment(701), "code"));
        assertTrue(idleUntil(() -> pay.getString(R.string.something_went_wrong_message).equals(dialogMessage())));
        // No activity was started, so the confirmation never opens and the row stays unpaid.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        assertEquals("unpaid", text(lastAppointment(701), "payment_status"));
    }

    @Test
    public void goldenPayErrorPageShowsPaymentFailed() throws Exception {
        GoldenPayScreen pay = (GoldenPayScreen) payOnGatewayPage("goldenpay", 12);
        // returnFromPage already runs the main looper, so the error message is checked at once
        // without polling.
        returnFromPage(pay, pay.getString(R.string.golden_page_error_url) + text(lastAppointment(701), "code"));
        assertEquals(pay.getString(R.string.payment_failed_text), dialogMessage());
    }

    @Test
    public void flutterwaveReturnWhileUnpaidShowsPaymentFailed() throws Exception {
        FlatterWavePayment pay = (FlatterWavePayment) payOnGatewayPage("flutterwave", 13);
        // The ok page carries a URL-encoded JSON response whose txRef is the booking code.
        returnFromPage(pay, "https://payments.example/flutterwave/ok_page?response="
                + android.net.Uri.encode("{\"txRef\":\"" + text(lastAppointment(701), "code") + "\"}"));
        assertTrue(idleUntil(() -> pay.getString(R.string.payment_failed_text).equals(dialogMessage())));
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        assertEquals("unpaid", text(lastAppointment(701), "payment_status"));
    }

    @Test
    public void paidBookingReturnsFromThePageToTheConfirmation() throws Exception {
        GoldenPayScreen pay = (GoldenPayScreen) payOnGatewayPage("goldenpay", 14);
        JsonObject booked = lastAppointment(701);
        // The payment arrives: this test's own call (nothing in the app or the stand-in marks it paid)
        BackendServer.withState(db -> {
            BackendServer.get().find("appointments", "id", text(booked, "id")).addProperty("payment_status", "paid");
            return null;
        });
        returnFromPage(pay, pay.getString(R.string.golden_page_ok_url) + text(booked, "code"));
        // Once the row reads paid, returning from the page must start the confirmation screen.
        Activity confirm = follow(pay);
        assertTrue(confirm instanceof BookingConfirmScreen);
        // BOOK_DATE passed to the confirmation is day(14) with the 09:00 start in local time.
        assertEquals(day(14) + " 09:00:00", confirm.getIntent().getStringExtra("BOOK_DATE"));
    }

    @Test
    public void paidBookingThatLostItsSlotIsReBookedOnThatDay() throws Exception {
        GoldenPayScreen pay = (GoldenPayScreen) payOnGatewayPage("goldenpay", 15);
        JsonObject booked = lastAppointment(701);
        // The payment arrives, and another booking takes its time: this test's own calls
        BackendServer.withState(db -> {
            JsonObject row = BackendServer.get().find("appointments", "id", text(booked, "id"));
            row.addProperty("payment_status", "paid");
            // The copy keeps the same times but belongs to patient 702, so the slot is taken while
            // patient 701's newest row is still the paid one.
            JsonObject other = row.deepCopy();
            other.addProperty("patient_id", 702);
            return BackendServer.get().insert("appointments", other);
        });
        returnFromPage(pay, pay.getString(R.string.golden_page_ok_url) + text(booked, "code"));
        // On return, the payment screen itself shows a slot grid for the same day.
        assertTrue(idleUntil(() -> pay.slotsArray != null && pay.findViewById(R.id.recylerSlotsGrids).getVisibility() == View.VISIBLE));
        // The lost 09:00 AM slot must read Booked. 10:00 AM is tapped instead, and nextButton
        // rebooks it.
        assertEquals("Booked", pay.slotsStatusArray.get(pay.slotsArray.indexOf("09:00 AM")));
        tap(row(pay.findViewById(R.id.recylerSlotsGrids), pay.slotsArray.indexOf("10:00 AM")).findViewById(R.id.scheduleTextView));
        tap(pay.findViewById(R.id.nextButton));
        assertTrue(follow(pay) instanceof BookingConfirmScreen);
        JsonObject moved = lastAppointment(701);
        // The moved row keeps payment_status paid, so no second payment is asked for.
        assertEquals(day(15) + " 10:00:00 paid", text(moved, "start_time") + " " + text(moved, "payment_status"));
    }

    // ---------------------------------------------------------------- steps

    private static DrListing openListing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrListing.class);
        // Country and state "0" and an empty speciality, with which the listing is expected to
        // hold at least three doctors.
        intent.putExtra("COUNTRY_ID", "0").putExtra("STATE_ID", "0").putExtra("SPECIALITY_ID", "");
        DrListing listing = Robolectric.buildActivity(DrListing.class, intent).setup().get();
        RecyclerView list = listing.findViewById(R.id.doctorListingRecyclerView);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3));
        return listing;
    }

    private static Activity tapTenOClockOfDay(AppointmentSlots slots, int day) throws Exception {
        // day is used both as the calendar row index and as the day() offset. The start_time
        // checks confirm that row n is day(n).
        row(slots.findViewById(R.id.calenderRecyclerView), day).findViewById(R.id.layouts).performClick();
        RecyclerView grid = slots.findViewById(R.id.recycleTimeGridView);
        // Waits until that day's slots are loaded and the grid has one cell per slot, so the index
        // of "10:00 AM" in slotsArray is also its grid position.
        assertTrue(idleUntil(() -> slots.slotsArray != null && slots.slotsArray.contains("10:00 AM") && grid.getAdapter().getItemCount() == slots.slotsArray.size()));
        row(grid, slots.slotsArray.indexOf("10:00 AM")).findViewById(R.id.scheduleTextView).performClick();
        return follow(slots);
    }

    private static Activity pickReasonAndNext(AppointmentTypeBooking typeScreen, String reasonText) throws Exception {
        // Opens the reason screen, waits for its three reasons, taps the named one and moves on.
        // Callers cast the returned screen to PaymentScreen.
        tap(typeScreen.findViewById(R.id.bookAppointmentLayout));
        PatientReasonOfVisit reason = (PatientReasonOfVisit) follow(typeScreen);
        RecyclerView reasons = reason.findViewById(R.id.reasonRecyclerView);
        assertTrue(idleUntil(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 3));
        rowWithText(reasons, R.id.reasonTextView, reasonText).findViewById(R.id.visitLayoutBackground).performClick();
        tap(reason.findViewById(R.id.nextLayout));
        return follow(reason);
    }

    private static Activity confirm(PaymentScreen payment) throws Exception {
        ((CheckBox) payment.findViewById(R.id.termsConditionCheckBox)).setChecked(true);
        tap(payment.findViewById(R.id.confirmVisitLayout));
        return follow(payment);
    }

    /** booker1 books doctor 1 (fee 40) at 09:00 of the day through the clinic's redirect gateway; its page. */
    private static Activity payOnGatewayPage(String gateway, int day) throws Exception {
        logIn("booker1", "secret1");
        // The clinic's payment_gateway is switched for this one booking. The finally block puts
        // "stripe" back even when an assertion fails, so later tests book with the card form.
        setGateway(gateway);
        try {
            PaymentScreen payment = Robolectric.buildActivity(PaymentScreen.class, bookingIntent(PaymentScreen.class, 1, "3", "40", day,
                    "09:00:00", "09:30:00", "701").putExtra("PAYMENT_METHODE", gateway)).setup().get();
            // goldenpay needs a language and a card type, rows 2 and 0 of their pickers. The other
            // gateway needs an email and a phone number.
            if (gateway.equals("goldenpay")) {
                tap(payment.findViewById(R.id.selectLanguage));
                pick(2);
                tap(payment.findViewById(R.id.selectCardType));
                pick(0);
            } else {
                type(payment, R.id.emailId, "kamala@mail.example");
                type(payment, R.id.phoneNumber, "501112233");
            }
            Activity page = confirm(payment);
            // The appointment already exists, unpaid, by the time the gateway page opens.
            assertEquals("unpaid", text(lastAppointment(701), "payment_status"));
            return page;
        } finally {
            setGateway("stripe");
        }
    }

    private static void setGateway(String gateway) {
        BackendServer.withState(db -> {
            // Changes clinic 1's settings row in place. The lambda returns null because withState
            // hands back whatever it returns.
            BackendServer.get().find("clinic_settings", "clinic_id", 1).addProperty("payment_gateway", gateway);
            return null;
        });
    }

    /** The payment page returns to the app: its WebView's client is asked to load that URL. */
    private static void returnFromPage(Activity screen, String url) {
        // Both gateway screens host the page in goldenPayWebView. The app's WebViewClient is asked
        // to load the URL as if the page had navigated, and the looper then runs whatever that
        // posted.
        android.webkit.WebView page = screen.findViewById(R.id.goldenPayWebView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The extras the booking chain carries to the reason and payment screens, for a day counted from today. */
    private static Intent bookingIntent(Class<?> screen, int doctorId, String doctorUserId, String fee, int day, String start, String end, String scheduleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extra keys are spelled exactly as the screens read them. The start and end extras join
        // day(day) with the time, for example day 3 and "09:00:00" give that date then "
        // 09:00:00". BOOK_DATE instead gets the fixed UTC suffix "T08:00:00Z".
        intent.putExtra("DOCTOR_ID_AT_PATIENT", String.valueOf(doctorId)).putExtra("DOCTOR_USER_ID", doctorUserId)
                .putExtra("PATIENT_BOOKING_SLOT", start).putExtra("BOOK_DATE", day(day) + "T08:00:00Z")
                .putExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME", day(day) + " " + start)
                .putExtra("PATIENT_BOOKING_END_TIME", day(day) + " " + end).putExtra("PATINET_BOOKING_SCHEDULEID", scheduleId)
                .putExtra("PATIENT_DEFAULT_TIME_ID", TimeZone.getDefault().getID()).putExtra("DOCTOR_FEES", fee)
                .putExtra("PATIENT_SELECT_SCHEDULE_DATE", day(day)).putExtra("PATIENT_INSURANCE_ACTIVE", "0")
                .putExtra("MODE_OF_APPOINTMENT", "video,phone").putExtra("DOCTOR_ONLINE", "0")
                .putExtra("INSTANT_BOOKING_APPOINTMENT", "NOT_INSTANT").putExtra("PATIENT_APPOINTMENT_ID", "")
                .putExtra("APPOINTMENT_TYPES", "FRESH").putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", "video")
                .putExtra("DOCTOR_REASON_FOR_VISIT", "Fever").putExtra("PATIENT_QUESTIONNAIRE_ARRAY", new ArrayList<>())
                .putExtra("CLINIC_STRIPE_KEY", "pk_test_jx1001").putExtra("PAYMENT_METHODE", "stripe");
        return intent;
    }

    /** The extras DrListing (FRESH) or DrAppointmentDetail (RESCHEDULE) set for doctor 3. */
    private static Intent slotsIntent(String type, String online, String appointmentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentSlots.class);
        // Doctor 3 with fee 0 and both video and phone modes. Only online status, appointment type
        // and appointment id vary by test.
        intent.putExtra("DOCTOR_ID_AT_PATIENT", "3").putExtra("DOCTOR_USER_ID", "5").putExtra("DOCTOR_TITLE_AT_PATIENT", "Prof")
                .putExtra("DOCTOR_NAME_AT_PATIENT", "Murad Karimov").putExtra("PATIENT_INSURANCE_ACTIVE", "0")
                .putExtra("DOCTOR_FEES", "0").putExtra("MODE_OF_APPOINTMENT", "video,phone").putExtra("DOCTOR_ONLINE", online)
                .putExtra("APPOINTMENT_TYPES", type).putExtra("PATIENT_APPOINTMENT_ID", appointmentId);
        return intent;
    }

    private static String day(int fromToday) {
        // Local calendar date fromToday days ahead, formatted yyyy-MM-dd. Calendar.add rolls over
        // month and year ends, so an offset of 15 near a month's end lands in the next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static int insertAppointment(int patientId, int day, String start, String end) {
        String tz = TimeZone.getDefault().getID();
        // A pending, paid video appointment with doctor 3, clinic 1, schedule 703. utc_start_time
        // and utc_end_time are derived from the local times in the default zone, nanoTime keeps
        // each code distinct, and the id assigned by the insert is returned.
        return BackendServer.withState(db -> BackendServer.get().insert("appointments", BackendServer.obj(
                "patient_id", patientId, "doctor_id", 3, "clinic_id", 1, "doctor_schedule_id", 703, "date", day(day),
                "start_time", day(day) + " " + start, "end_time", day(day) + " " + end, "timezone", tz,
                "utc_start_time", BackendServer.toUtc(day(day) + " " + start, tz), "utc_end_time", BackendServer.toUtc(day(day) + " " + end, tz),
                "mode", "video", "status", "pending", "payment_status", "paid", "booking_type", "normal", "cart_id", "",
                "reason_of_visit", "Fever", "code", "room-test-" + System.nanoTime(), "is_instant_booking", 0))).get("id").getAsInt();
    }

    private static JsonObject lastAppointment(int patientId) {
        return BackendServer.withState(db -> {
            List<JsonObject> rows = BackendServer.get().findAll("appointments", "patient_id", patientId);
            // The last row findAll returns is taken as the newest. get throws
            // IndexOutOfBoundsException when the patient has none, and the copy leaves the live
            // row untouched.
            return rows.get(rows.size() - 1).deepCopy();
        });
    }

    private static int appointments(int patientId) {
        return BackendServer.withState(db -> BackendServer.get().findAll("appointments", "patient_id", patientId).size());
    }

    private static int favourites(int patientId) {
        return BackendServer.withState(db -> BackendServer.get().findAll("favourites", "patient_id", patientId).size());
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the month/year picker on top. */
    private static void pick(int position) throws Exception {
        // Takes the first showing dialog that contains listViewMMYY. get() throws if there is
        // none.
        Dialog picker = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.listViewMMYY) != null).findFirst().get();
        ListView list = picker.findViewById(R.id.listViewMMYY);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The picker closes itself a moment after the tap
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The picker must have closed itself within that second.
        assertTrue(!picker.isShowing());
    }

    private static View rowWithText(RecyclerView list, int textId, String text) {
        // Lays out and checks each position in turn. Fails with AssertionError when no row's text
        // matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text)) return row;
        }
        throw new AssertionError(text + " not listed");
    }

    /** The laid-out view of a RecyclerView row. */
    private static View row(RecyclerView list, int position) {
        // Exact 4000 by 4000 px specs let many rows be created. findViewHolderForAdapterPosition
        // still returns null for a row that does not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
