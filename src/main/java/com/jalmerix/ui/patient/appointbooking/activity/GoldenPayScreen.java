/*
 * Hosts a payment page in a WebView and finishes an appointment booking once the page redirects
 * back. initView loads goldenPayUrl, and shouldOverrideUrlLoading watches for two redirect URLs,
 * each built from a string resource plus paymentKey. The success URL triggers getGoldenPayApi, and
 * the error URL shows a failure dialog. When the status call reports the booking as made, the
 * screen emits a socket event and opens BookingConfirmScreen. When it reports no booking for
 * NORMAL_BOOKING, callScheduleApiByDate builds a grid of that day's time slots, and the Next
 * button sends the chosen slot to reBookingApi.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.patient.appointbooking.adapter.TimeBookingAdapter;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Fields carry the state between the asynchronous callbacks: fromScreen picks the flow, the slot
 * lists back the grid, and the header text doubles as the flag that the re-booking grid is on
 * screen.
 */
public class GoldenPayScreen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Starts visible and is hidden as soon as either redirect URL is intercepted, so the slot grid
     * can take its place.
     */
    @BindView(R.id.goldenPayWebView)
    WebView goldenPayWebView;


    @BindView(R.id.bottomLayouts)
    LinearLayout bottomLayouts = null;

    @BindView(R.id.cancelButton)
    CustomButton cancelButton = null;

    @BindView(R.id.nextButton)
    CustomButton nextButton = null;

    @BindView(R.id.recylerSlotsGrids)
    RecyclerView recylerSlotsGrids = null;

    @BindView(R.id.textView_no_slots)
    CustomTextView textView_no_slots;


    @BindView(R.id.toolBarGoldenPay)
    Toolbar toolBarGoldenPay;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;

    /**
     * Payment key from the intent; it is appended to both redirect URLs matched in
     * shouldOverrideUrlLoading and is passed to the status API.
     */
    String paymentKey = "";
    String goldenPayUrl = "";

    String strDoctorId = "";
    String accessToken = "";
    String strClinicId = "";
    String endTime = "";
    String startTime = "";
    String duration = "";
    String slotsStrings = "";
    String mySlots = "";
    String bookingMode = "";
    String patientId = "";
    String goldenPayBookingDate = "";
    /**
     * FROM_SCREEN extra; NORMAL_BOOKING enables the re-booking path, while CART_BOOKING only ends
     * in a dialog or the confirm screen. It is compared with equals on every use, so the extra
     * must be present.
     */
    String fromScreen = "";
    ProgressHUD progressDialog;
    TimeBookingAdapter timeAdapter;

    /**
     * Day of the unbooked appointment as yyyy-MM-dd, taken from the status response; it is both
     * the schedule query date and the prefix of the times sent in reBookingApi.
     */
    String bookingDates;
    /**
     * Index of the last tapped slot; reBooking and reBookingApi read the status, label, duration
     * and schedule id at this same index.
     */
    int clickPosition;

    /**
     * slotsArray, slotsStatusArray and scheduleIdArray are recreated on each schedule load and
     * share one index per slot: a label such as 09:15 AM, a status of Un_Booked, Booked or
     * Selected, and the owning schedule id.
     */
    ArrayList<String> slotsArray;
    ArrayList<String> slotsStatusArray;
    ArrayList<String> scheduleIdArray;
    /**
     * Created once in getIntentParam rather than on each schedule load; a duration is appended in
     * the same step as each slot label.
     */
    ArrayList<String> durationArray;
    ArrayList<String> bookedAppointmentSlotArray;
    String appointmentStartTime;
    String appointmentEndtime;

    /**
     * Captured once in setDateFormat, so every later calendar.getTime() returns the moment the
     * screen was created, not the current clock; the filter for today's slots compares against
     * that moment.
     */
    Calendar calendar;
    SimpleDateFormat format12Time;
    SimpleDateFormat getDateFormate;
    SimpleDateFormat dateFormat;
    SimpleDateFormat bookingDateFormate;
    SimpleDateFormat currentTimeDateFarmate;
    SimpleDateFormat getBookingSelectDateF;

    Date date;
    /**
     * app_booking_id from a status response whose booking is 0; it is sent back in reBookingApi
     * together with the newly chosen slot.
     */
    String appBookingId;

    String appointmentBookingDate;

    /**
     * Order matters: ButterKnife.bind must run before the views are touched, and getIntentParam
     * creates progressDialog and the date formats that initView and the network callbacks rely on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_pay_screen);
        ButterKnife.bind(this);
        getIntentParam();
        setToolBar();
        initView();
    }


    /**
     * Sends a book_appointment event through the application object, with the DOCTOR_USER_ID extra
     * as to, the stored patient id as from and an empty data field. Any exception, including a
     * missing extra or a failed cast of the application, is only printed, so the navigation that
     * follows runs either way.
     */
    private void connectSocketWith() {

        try {
            JSONObject socketJson = new JSONObject();
            socketJson.put("to", getIntent().getExtras().getString("DOCTOR_USER_ID"));
            socketJson.put("from", CustomPreferences.getInstance(GoldenPayScreen.this).getString("PATIENT_ID"));
            socketJson.put("data", "");
            socketJson.put("type", "book_appointment");

            ApplicationTest app = (ApplicationTest)getApplicationContext();
            app.bookAppointmentEvent(socketJson);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks the toolbar views up again and sets the header to the golden_pay string; the header
     * text matters later, because setBackPress checks whether it has been changed to Re-Booking.
     */
    private void setToolBar() {
        toolBarGoldenPay = (Toolbar) findViewById(R.id.toolBarGoldenPay);
        toolBarLeft = (RelativeLayout) toolBarGoldenPay.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarGoldenPay.findViewById(R.id.hedertextview);
        hedertextview.setText(getResources().getString(R.string.golden_pay));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarGoldenPay.setBackgroundColor(getResources().getColor(R.color.white));
    }


    /**
     * Builds the shared formatters. dateFormat reads server timestamps such as yyyy-MM-dd
     * HH:mm:ss, getDateFormate keeps only the day, and format12Time produces the grid labels, so
     * 14:30:00 becomes 02:30 PM.
     */
    private void setDateFormat() {

        calendar = Calendar.getInstance();
        format12Time = new SimpleDateFormat("hh:mm aa");
        getDateFormate = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentTimeDateFarmate = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
        getBookingSelectDateF = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
        bookingDateFormate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    }

    /**
     * Reads the patient id, clinic id and access token from preferences, and the rest from the
     * intent. Only NORMAL_BOOKING reads the doctor id, booking date and mode; any other
     * FROM_SCREEN gets just the payment URL and key, and the re-booking path that needs the doctor
     * id is entered only for NORMAL_BOOKING.
     */
    private void getIntentParam() {
        progressDialog = new ProgressHUD(GoldenPayScreen.this);
        durationArray = new ArrayList<>();

        setDateFormat();
        patientId = CustomPreferences.getInstance(this).getString("PATIENT_ID");
        strClinicId = CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID");
        accessToken = CustomPreferences.getInstance(GoldenPayScreen.this).getString("PATIENT_ACCESS_TOKEN");
        fromScreen=getIntent().getStringExtra("FROM_SCREEN");

        if (fromScreen.equals("NORMAL_BOOKING")) {
            strDoctorId = getIntent().getStringExtra("DOCTOR_ID_AT_PATIENT");
            goldenPayUrl = getIntent().getStringExtra("GOLDEN_PAY_URL");
            paymentKey = getIntent().getStringExtra("GOLDEN_PAY_PUBLIC_KEY");
            goldenPayBookingDate = getIntent().getStringExtra("BOOK_DATE");
            bookingMode = getIntent().getStringExtra("PATIENT_BOOKING_APPOINTMENT_MODE");
        }else {
            goldenPayUrl = getIntent().getStringExtra("GOLDEN_PAY_URL");
            paymentKey = getIntent().getStringExtra("GOLDEN_PAY_PUBLIC_KEY");
        }
    }

    /**
     * Shows a one-button alert whose message depends on reason. DialogFromCancel,
     * SLOTS_NOT_AVAILABLE and RESPONSE_ERROR share the payment-not-successful text, ERROR_PAGE
     * shows the payment-failed text, and INVAILID_PARAM shows the generic error. Any other reason
     * leaves the layout's own message.
     */
    private void goldenPayErrorPageDialog(String reason) {

        Dialog cDialog = new Dialog(GoldenPayScreen.this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.setCanceledOnTouchOutside(false);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cDialog.setContentView(R.layout.dialog_check_condition);
        cDialog.show();
        CustomTextView messageText = (CustomTextView) cDialog.findViewById(R.id.messageText);

        CustomTextView titleText = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        titleText.setText(getResources().getString(R.string.alert));

        CustomButton Ok = (CustomButton) cDialog.findViewById(R.id.buttonYes);

        if (reason.equals("DialogFromCancel")) {
            messageText.setText(getResources().getString(R.string.golden_pay_payment_not_success));
        } else if (reason.equals("SLOTS_NOT_AVAILABLE")) {
            messageText.setText(getResources().getString(R.string.golden_pay_payment_not_success));
        } else if (reason.equals("ERROR_PAGE")) {
            messageText.setText(getResources().getString(R.string.payment_failed_text));
        } else if (reason.equals("INVAILID_PARAM")) {
            messageText.setText(getResources().getString(R.string.something_went_wrong_message));
        } else if (reason.equals("RESPONSE_ERROR")) {
            messageText.setText(getResources().getString(R.string.golden_pay_payment_not_success));
        }

        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK closes the screen for every source. Outside touches do not close the dialog.
                if (fromScreen.equals("NORMAL_BOOKING")) {
                    cDialog.dismiss();
                    Intent intentReBooking = new Intent();
                    setResult(Constants.BACK_CLEAR_RESULT_CODE, intentReBooking);
                    finish();
                    overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                } else {
                    cDialog.dismiss();
                    setResult(Constants.BACK_CLEAR_RESULT_CODE, new Intent());
                    finish();
                    overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                }
            }
        });
        cDialog.show();
    }


    /**
     * Confirms leaving the re-booking grid after a back action; OK sets BACK_CLEAR_RESULT_CODE and
     * finishes. Unlike goldenPayErrorPageDialog it does not call setCanceledOnTouchOutside(false),
     * so outside touches follow the Dialog default.
     */
    private void goldenPayCancelDialog() {

        final Dialog cDialog = new Dialog(GoldenPayScreen.this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cDialog.setContentView(R.layout.dialog_check_condition);
        cDialog.show();

        CustomTextView messageText = (CustomTextView) cDialog.findViewById(R.id.messageText);

        CustomTextView titleText = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        titleText.setText(getResources().getString(R.string.alert));

        CustomButton Ok = (CustomButton) cDialog.findViewById(R.id.buttonYes);

        messageText.setText(getResources().getString(R.string.golden_pay_payment_not_success));

        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cDialog.dismiss();
                Intent intentBackScreen = new Intent();
                setResult(Constants.BACK_CLEAR_RESULT_CODE, intentBackScreen);
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
            }
        });
        cDialog.show();
    }


    /**
     * Asks the server for the result of the payment identified by paymentKey, and is reached only
     * from the success redirect. A true success with booking 1 means the appointment exists, and
     * booking 0 means the payment came back without a booking. A false success shows the
     * INVAILID_PARAM dialog.
     */
    private void getGoldenPayApi() {
        progressDialog.showProgressDialog();
        Api retrofitAppointmentT = ApiFactory.getRetrofitClientWithHeader(GoldenPayScreen.this).create(Api.class);
        Call<ResponseBody> getGoldenPayStatusApiCall = retrofitAppointmentT.getGoldenPayStatusApis(accessToken, paymentKey);
        getGoldenPayStatusApiCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The progress dialog is hidden on every outcome, success code or not.
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject goldenPayJsonResponse = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (goldenPayJsonResponse.getString(getResources().getString(R.string.json_success))
                                .equals(getResources().getString(R.string.json_true))) {
                            JSONObject data = goldenPayJsonResponse.getJSONObject(getResources().getString(R.string.json_data));
                            String bookingStatus = data.getString("booking");

                            if (bookingStatus.equals("1")) {
                                // Emits the socket event, then opens the confirm screen with the
                                // server's start_time; the confirm screen's result comes back
                                // through onActivityResult.
                                connectSocketWith();
                                Intent goBookingConfirmScreen = new Intent(GoldenPayScreen.this, BookingConfirmScreen.class);
                                goBookingConfirmScreen.putExtra("BOOK_DATE", data.getString("start_time"));

                                // A FROM_SCREEN other than the two known values sends no
                                // FROM_SCREEN extra to the confirm screen.
                                if (fromScreen.equals("NORMAL_BOOKING")) {
                                    goBookingConfirmScreen.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                } else if(fromScreen.equals("CART_BOOKING")) {
                                    goBookingConfirmScreen.putExtra("FROM_SCREEN", "CART_BOOKING");
                                }
                                startActivityForResult(goBookingConfirmScreen, Constants.BACK_REQUEST_CODE);

                            } else if (bookingStatus.equals("0")) { // booking not made: load that day's slots for re-booking
                                try {
                                    if (fromScreen.equals("NORMAL_BOOKING")) {
                                        appBookingId = data.getString("app_booking_id");
                                        // Reduces the server start_time to its day, so yyyy-MM-dd
                                        // 10:30:00 becomes yyyy-MM-dd in bookingDates.
                                        Date dates = dateFormat.parse(data.getString("start_time"));
                                        bookingDates = getDateFormate.format(dates);
                                        if (InternetConnection.isInternetOn(GoldenPayScreen.this)) {
                                            callScheduleApiByDate(bookingDates);
                                        } else {
                                            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), GoldenPayScreen.this);
                                        }
                                    } else if (fromScreen.equals("CART_BOOKING")) {
                                        goldenPayErrorPageDialog("RESPONSE_ERROR");
                                    }

                                } catch (Exception e) {
                                    Log.e("BOOKINGTAG", "Exception Golden Pay " + e.toString());
                                }
                            }

                        } else if (goldenPayJsonResponse.getString(getResources().getString(R.string.json_success))
                                .equals(getResources().getString(R.string.json_false))) {
                            goldenPayErrorPageDialog("INVAILID_PARAM");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    // 401 is shown with deletePatientDialog and the expired-session text; every
                    // other error code gets the generic alert.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.alert), getResources().getString(R.string.expire_login_session), GoldenPayScreen.this);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), GoldenPayScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), GoldenPayScreen.this);
            }
        });
    }


    /**
     * Loads the doctor's schedules for one day and expands each schedule into fixed-length slots.
     * The request carries the token, clinic id, doctor id, the yyyy-MM-dd date and the device
     * time-zone id. Each schedule supplies start_time and end_time as HH:mm:ss, duration in
     * minutes as text, id and an appointment list. For today, only slots later than the screen's
     * creation time are kept. Slots whose label matches an appointment start become Booked. The
     * grid, header and buttons appear only when at least one slot remains.
     */
    private void callScheduleApiByDate(String selectDateByC) {
        progressDialog.showProgressDialog();
        Api apiInterface = ApiFactory.getRetrofitClientWithHeader(GoldenPayScreen.this).create(Api.class);
        Call<ResponseBody> getDoctorLoginConfirmation = apiInterface.doctorScheduleByDate(accessToken, strClinicId, strDoctorId, selectDateByC, TimeZone.getDefault().getID());
        getDoctorLoginConfirmation.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject response1 = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (response1.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            Log.e("BOOKINGTAG", "Doctor day Schedule  Api Response success Golden Pay " + response1.toString());

                            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            // These lists are rebuilt for each response, so a repeated load
                            // replaces their contents instead of appending to them.
                            slotsArray = new ArrayList<String>();
                            slotsStatusArray = new ArrayList<String>();
                            scheduleIdArray = new ArrayList<>();
                            bookedAppointmentSlotArray = new ArrayList<>();

                            JSONArray data = response1.getJSONArray(getResources().getString(R.string.json_data));

                            if (data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {

                                    JSONObject dataS = data.getJSONObject(i);
                                    endTime = dataS.getString("end_time");
                                    startTime = dataS.getString("start_time");
                                    duration = dataS.getString("duration");

                                    String scheduleId = dataS.getString("id");
                                    Log.e("BOOKINGTAG", "endTime Time are " + endTime);

                                    Date date1 = null;
                                    Date date2 = null;
                                    // Both ends are placed on the calendar's day only to get
                                    // comparable instants; the day is dropped again when each slot
                                    // is formatted as a time label.
                                    date1 = timeFormat.parse(getDateFormate.format(calendar.getTime()) + " " + startTime);
                                    date2 = timeFormat.parse(getDateFormate.format(calendar.getTime()) + " " + endTime);

                                    long currentTime = date1.getTime();

                                    // for these late-evening schedule ends the slot starting at the end time is included
                                    if (duration.equals("5") && endTime.equals("23:55:00") ||
                                            duration.equals("05") && endTime.equals("23:55:00") ||
                                            duration.equals("5") && endTime.equals("23:45:00") ||
                                            duration.equals("05") && endTime.equals("23:45:00") ||
                                            duration.equals("15") && endTime.equals("23:45:00") ||
                                            duration.equals("30") && endTime.equals("23:30:00") ||
                                            duration.equals("60") && endTime.equals("23:00:00") ||
                                            duration.equals("45") && endTime.equals("23:15:00")) {

                                        // Inclusive bound: with duration 30, start 22:00:00 and
                                        // end 23:30:00, the loop yields 10:00 PM, 10:30 PM, 11:00
                                        // PM and 11:30 PM. That is four slots, where the exclusive
                                        // loop below would stop at 11:00 PM.
                                        while (currentTime <= date2.getTime()) {
                                            Date slot_time = new Date(currentTime);
                                            // parseInt reads both 5 and 05 as five minutes, so
                                            // both spellings in the condition above step the same
                                            // way.
                                            currentTime += TimeUnit.MINUTES.toMillis(Integer.parseInt(duration));
                                            slotsStrings = dateFormat.format(slot_time);
                                            // The format-then-parse round trip through dateFormat
                                            // keeps the instant unchanged; only the 12-hour label
                                            // such as 09:15 AM is stored.
                                            Date timingsTime = dateFormat.parse(slotsStrings);
                                            mySlots = format12Time.format(timingsTime);

                                            // Slot time and creation time are both reduced to
                                            // their hh:mm aa labels and reparsed, so the
                                            // comparison below ignores dates and seconds.
                                            Date selectTimeT = format12Time.parse(mySlots);
                                            Date currentTimeT = format12Time.parse(format12Time.format(calendar.getTime()));

                                            Date tCurrentDate = getDateFormate.parse(getDateFormate.format(calendar.getTime()));
                                            Date tSelectDate = getDateFormate.parse(selectDateByC);

                                            // count is 0 only when the requested day equals the
                                            // calendar's day; any other day, earlier or later,
                                            // keeps every slot.
                                            int count = tCurrentDate.compareTo(tSelectDate);

                                            if (count == 0) {
                                                int comparatorTime = selectTimeT.compareTo(currentTimeT);
                                                // Strictly greater, so a slot at exactly the
                                                // creation minute is dropped. For example, if the
                                                // screen was opened at 10:07 AM, the 10:00 AM and
                                                // 10:05 AM slots are skipped and 10:15 AM is kept.
                                                if (comparatorTime > 0) {

                                                    slotsArray.add(mySlots);
                                                    slotsStatusArray.add("Un_Booked");
                                                    durationArray.add(duration);
                                                    scheduleIdArray.add(scheduleId);
                                                }
                                            } else {
                                                slotsArray.add(mySlots);
                                                slotsStatusArray.add("Un_Booked");
                                                durationArray.add(duration);
                                                scheduleIdArray.add(scheduleId);
                                            }
                                        }

                                    } else {

                                        // Exclusive bound: start 09:00:00, end 10:00:00 and
                                        // duration 15 give 09:00 AM, 09:15 AM, 09:30 AM and 09:45
                                        // AM, and the end time itself is not a slot.
                                        while (currentTime < date2.getTime()) {
                                            Date slot_time = new Date(currentTime);
                                            currentTime += TimeUnit.MINUTES.toMillis(Integer.parseInt(duration));
                                            slotsStrings = dateFormat.format(slot_time);
                                            Date timingsTime = dateFormat.parse(slotsStrings);
                                            mySlots = format12Time.format(timingsTime);

                                            Date selectTimeT = format12Time.parse(mySlots);
                                            Date currentTimeT = format12Time.parse(format12Time.format(calendar.getTime()));

                                            Date tCurrentDate = getDateFormate.parse(getDateFormate.format(calendar.getTime()));
                                            Date tSelectDate = getDateFormate.parse(selectDateByC);

                                            int count = tCurrentDate.compareTo(tSelectDate);

                                            if (count == 0) {
                                                int comparatorTime = selectTimeT.compareTo(currentTimeT);

                                                if (comparatorTime > 0) {
                                                    slotsArray.add(mySlots);
                                                    slotsStatusArray.add("Un_Booked");
                                                    durationArray.add(duration);
                                                    scheduleIdArray.add(scheduleId);
                                                }
                                            } else {
                                                slotsArray.add(mySlots);
                                                slotsStatusArray.add("Un_Booked");
                                                durationArray.add(duration);
                                                scheduleIdArray.add(scheduleId);
                                            }
                                            Log.e("BOOKINGTAG", "mySlots Arrays are  =====>>>>> " + slotsArray);
                                        }
                                    }

                                    // appointment is read with getString and reparsed, so it is
                                    // accepted whether the server sends a JSON array or text
                                    // holding one.
                                    JSONArray appointmentArray = new JSONArray(data.getJSONObject(i).getString("appointment"));
                                    // mark slots that already have an appointment as booked
                                    if (appointmentArray.length() > 0) {
                                        for (int j = 0; j < appointmentArray.length(); j++) {
                                            SimpleDateFormat timeSloatF = new SimpleDateFormat("hh:mm a");
                                            JSONObject appointmentDateObject = appointmentArray.getJSONObject(j);
                                            appointmentStartTime = appointmentDateObject.getString("start_time");
                                            appointmentEndtime = appointmentDateObject.getString("end_time");

                                            // hh:mm a renders the same as the hh:mm aa grid
                                            // labels, so an appointment starting at 09:15:00
                                            // matches the label 09:15 AM by plain string equality.
                                            String dateAppointment = timeSloatF.format(timeFormat.parse(appointmentStartTime));
                                            bookedAppointmentSlotArray.add(dateAppointment);

                                            // The search covers every slot gathered so far,
                                            // including slots from earlier schedules in data, and
                                            // marks each equal label rather than only the first.
                                            for (int k = 0; k < slotsArray.size(); k++) {
                                                if (dateAppointment.equals(slotsArray.get(k))) {
                                                    slotsStatusArray.set(k, "Booked");
                                                }
                                            }
                                        }
                                    }

                                }

                                // Setting the header to Re-Booking is what setBackPress later
                                // checks to choose between the cancel dialog and an immediate
                                // exit.
                                if (slotsArray.size() > 0) {
                                    textView_no_slots.setVisibility(View.GONE);
                                    recylerSlotsGrids.setVisibility(View.VISIBLE);
                                    bottomLayouts.setVisibility(View.VISIBLE);
                                    hedertextview.setText("Re-Booking");

                                } else {
                                    goldenPayErrorPageDialog("SLOTS_NOT_AVAILABLE");
                                    textView_no_slots.setVisibility(View.VISIBLE);
                                    recylerSlotsGrids.setVisibility(View.GONE);
                                    bottomLayouts.setVisibility(View.GONE);
                                }
                            } else {
                                goldenPayErrorPageDialog("SLOTS_NOT_AVAILABLE");
                                textView_no_slots.setVisibility(View.VISIBLE);
                                recylerSlotsGrids.setVisibility(View.GONE);
                                bottomLayouts.setVisibility(View.GONE);
                            }

                            // Runs in both branches, so the adapter is attached even when the
                            // lists are empty.
                            setTimeAdapter(slotsArray, slotsStatusArray);

                        }
                    } catch (Exception e) {
                        Log.e("BOOKINGTAG", "Exception in All date Api =====>>>>>>> " + e.toString());
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    // Only 401 gets a dialog here; other error codes only hide the progress
                    // indicator.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), GoldenPayScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("BOOKINGTAG", "Patient are Booking  Case of Failure case   ======>>>>>>  ");
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), GoldenPayScreen.this);
            }
        });
    }

    /**
     * Binds the slot lists to a three-column grid and treats taps as a single selection. Tapping
     * an Un_Booked slot makes it Selected, and tapping it again clears it. Every other Selected
     * slot returns to Un_Booked, and Booked slots never change. clickPosition is updated on every
     * tap, including a tap on a Booked slot, so reBooking rechecks the status at that index.
     */
    private void setTimeAdapter(ArrayList<String> slotsArray, final ArrayList<String> slotsStatusArray) {
        timeAdapter = new TimeBookingAdapter(GoldenPayScreen.this, slotsArray, slotsStatusArray);
        GridLayoutManager layoutManager = new GridLayoutManager(GoldenPayScreen.this, 3);
        recylerSlotsGrids.setLayoutManager(layoutManager);
        recylerSlotsGrids.setAdapter(timeAdapter);
        timeAdapter.notifyDataSetChanged();

        timeAdapter.setOnCardItemClickListener(new TimeBookingAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View v, int position) {
                clickPosition = position;
                Log.e("BOOKINGTAG", "Click Position are " + clickPosition);

                // For example, with statuses Un_Booked, Selected, Booked, a tap on index 0 gives
                // Selected, Un_Booked, Booked.
                for (int i = 0; i < GoldenPayScreen.this.slotsArray.size(); i++)
                    if (position == i) {

                        if (slotsStatusArray.get(position).equals("Un_Booked")) {
                            slotsStatusArray.set(position, "Selected");

                        } else if (slotsStatusArray.get(position).equals("Selected")) {
                            slotsStatusArray.set(position, "Un_Booked");
                        }
                    } else {
                        if (slotsStatusArray.get(i).equals("Un_Booked")) {
                            slotsStatusArray.set(i, "Un_Booked");

                        } else if (slotsStatusArray.get(i).equals("Booked")) {
                            slotsStatusArray.set(i, "Booked");

                        } else if (slotsStatusArray.get(i).equals("Selected")) {
                            slotsStatusArray.set(i, "Un_Booked");
                        }
                    }
                timeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hardware back takes the same path as the toolbar back area.
     */
    @Override
    public void onBackPressed() {
        setBackPress();
    }

    /**
     * Keeps the grid and its buttons hidden until a schedule load succeeds, and shows the progress
     * indicator until a page finishes loading.
     */
    private void initView() {
        recylerSlotsGrids.setVisibility(View.GONE);
        bottomLayouts.setVisibility(View.GONE);
        goldenPayWebView.setVisibility(View.VISIBLE);
        goldenPayWebView.getSettings().setJavaScriptEnabled(true);
        progressDialog.showProgressDialog();
        goldenPayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Exact string match against the resource URL plus paymentKey; a redirect with
                // extra query parameters falls through to the last branch and is loaded in the
                // WebView.
                if (url.equals(getResources().getString(R.string.golden_page_ok_url) + paymentKey)) {
                    goldenPayWebView.setVisibility(View.GONE);
                    getGoldenPayApi();
                } else if (url.equals(getString(R.string.golden_page_error_url) + paymentKey)) {
                    goldenPayWebView.setVisibility(View.GONE);
                    goldenPayErrorPageDialog("ERROR_PAGE");

                } else {
                    // Returning true stops the WebView from loading the URL itself, so every other
                    // URL is loaded here explicitly and stays inside this view.
                    goldenPayWebView.loadUrl(url);
                }
                return true;
            }
        });
        goldenPayWebView.loadUrl(goldenPayUrl);
        goldenPayWebView.getSettings().setJavaScriptEnabled(true);
        goldenPayWebView.getSettings().setAppCacheEnabled(true);
        goldenPayWebView.getSettings().setSupportZoom(true);
        goldenPayWebView.getSettings().setDatabaseEnabled(true);
    }

    /**
     * Only BACK_RESULT_CODE from the confirm screen is passed upward, and this screen then
     * finishes too; any other result leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constants.BACK_RESULT_CODE) {
            Intent thankIntent = new Intent();
            setResult(Constants.BACK_RESULT_CODE, thankIntent);
            this.finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }
    }

    /**
     * Turns the selected slot into start and end times and submits them. For example, slot 10:45
     * PM with duration 30 gives start 22:45:00 and end 23:15:00, with seconds always written as
     * 00. If the status at clickPosition is not Selected, the user is asked to pick a slot
     * instead.
     */
    private void reBooking() {
        if (slotsStatusArray.get(clickPosition).equals("Selected")) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            SimpleDateFormat timeFormat24 = new SimpleDateFormat("HH:mm:00");

            try {
                date = timeFormat.parse(slotsArray.get(clickPosition));
                Date dates = getDateFormate.parse(bookingDates);
                appointmentBookingDate = bookingDateFormate.format(dates);

            } catch (Exception e) {
                e.printStackTrace();
            }
            String appstarttime = timeFormat24.format(date);

            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.MINUTE, Integer.parseInt(durationArray.get(clickPosition)));

            String endAppoinment = timeFormat24.format(c.getTime());
            reBookingApi(appstarttime, endAppoinment);

        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), "Please Select slots ", GoldenPayScreen.this);
        }
    }

    /**
     * Sends app_booking_id with a nested appointment holding start_time and end_time as
     * bookingDates plus the time (yyyy-MM-dd 22:45:00), the chosen slot's schedule id and the
     * device time-zone id. On success it emits the socket event and opens the confirm screen with
     * the new start and the same FROM_SCREEN. A false success shows the RESPONSE_ERROR dialog,
     * whose OK ends the screen.
     */
    private void reBookingApi(String appstarttime, String endAppoinment) {
        HashMap<String, Object> pBooking = new HashMap<>();

        HashMap<String, Object> appointmentMap = new HashMap<>();
        appointmentMap.put("start_time", bookingDates + " " + appstarttime);
        appointmentMap.put("end_time", bookingDates + " " + endAppoinment);
        appointmentMap.put("doctor_schedule_id", scheduleIdArray.get(clickPosition));
        appointmentMap.put("timezone", TimeZone.getDefault().getID());

        pBooking.put("app_booking_id", appBookingId);
        pBooking.put("appointment", appointmentMap);

        progressDialog.showProgressDialog();
        Api apiInterface = ApiFactory.getRetrofitClientWithHeader(GoldenPayScreen.this).create(Api.class);
        Call<ResponseBody> rebookingApi = apiInterface.reBookingGoldenPayApi(accessToken, pBooking);
        rebookingApi.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();

                    try {
                        JSONObject objectResponseBooking = new JSONObject(ResponseParser.responseYesSuccessful(response));

                        Log.e("BOOKINGTAG", "Response of Re booking Booking Application " + objectResponseBooking.toString());
                        if (objectResponseBooking.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            connectSocketWith();
                            Intent goBookingConfirmScreen = new Intent(GoldenPayScreen.this, BookingConfirmScreen.class);
                            goBookingConfirmScreen.putExtra("BOOK_DATE", bookingDates + " " + appstarttime);
                            goBookingConfirmScreen.putExtra("FROM_SCREEN", fromScreen);
                            startActivityForResult(goBookingConfirmScreen, Constants.BACK_REQUEST_CODE);
                            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                        } else if (objectResponseBooking.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            goldenPayErrorPageDialog("RESPONSE_ERROR");

                        }
                    } catch (Exception e) {
                        String s = e.toString();
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), GoldenPayScreen.this);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), GoldenPayScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), GoldenPayScreen.this);
            }
        });
    }

    /**
     * Uses the header text as state: Re-Booking means the slot grid is showing and the user must
     * confirm through goldenPayCancelDialog; otherwise back returns BACK_CLEAR_RESULT_CODE at
     * once.
     */
    private void setBackPress() {


        if (hedertextview.getText().equals("Re-Booking")) {
            goldenPayCancelDialog();
        } else {
            Intent intentReBooking = new Intent();
            setResult(Constants.BACK_CLEAR_RESULT_CODE, intentReBooking);
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }
    }

    /**
     * ButterKnife routes taps on the toolbar back area, the Next button and the Cancel button
     * here, telling them apart by view id.
     */
    @Override
    @OnClick({R.id.toolBarLeft, R.id.nextButton, R.id.cancelButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolBarLeft:
                setBackPress();
                break;

            case R.id.nextButton:
                // Connectivity is checked before the re-booking request is built; without it only
                // the no-internet alert appears and the selection is kept.
                if (InternetConnection.isInternetOn(this)) {
                    reBooking();

                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), GoldenPayScreen.this);
                }
                break;

            case R.id.cancelButton:
                // Cancel from the grid reuses the error dialog, which returns 7777.
                goldenPayErrorPageDialog("DialogFromCancel");
                break;
        }
    }
}
