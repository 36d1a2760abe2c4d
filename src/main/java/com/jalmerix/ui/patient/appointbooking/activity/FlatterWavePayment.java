/*
 * Runs a payment page inside a WebView and turns the gateway's redirect into a booking outcome.
 * Each redirect is loaded in place, and when the result page appears, the txRef from its JSON
 * "response" query parameter is sent to the backend status call. If the backend reports booking 1,
 * an appointment event goes out through the application object and the confirmation screen opens.
 * If it reports booking 0 in the normal flow, the WebView is hidden and a slot grid for the
 * booking date is built from the doctor's schedule; the user picks one slot and rebooks under the
 * same app_booking_id. The slot lists, clickPosition, finalBookingDate, appBookingId and backPress
 * are shared fields that these steps read and overwrite in turn.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.PatientHomeActivity;
import com.jalmerix.ui.patient.appointbooking.adapter.TimeBookingAdapter;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Button and toolbar taps arrive through onClick, and the date the user picks in the slot view
 * arrives through onDateSet, which reloads the schedule for that day.
 */
public class FlatterWavePayment extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Starting page from the GOLDEN_PAY_URL extra; redirects are compared with it so that only a
     * different URL is loaded again.
     */
    String goldenPayUrl="";
    /**
     * Either "NORMAL_BOOKING" or a value containing "CART_BOOKING". The intent must carry it,
     * because setToolBar, callFlutterStatus and both dialog listeners call equals on it.
     */
    String fromScreen = "";
    String accessToken = "";
    String patientId = "";
    String strClinicId = "";
    String strDoctorId = "";
    /**
     * Holds the raw BOOK_DATE extra at first; callScheduleApiByDate later overwrites it with the
     * "dd MMM yyyy" label shown on screen.
     */
    String bookingDate = "";
    String doctorUserId = "";
    String bookingMode = "";
    @BindView(R.id.bottomLayouts)
    LinearLayout bottomLayouts = null;
    @BindView(R.id.goldenPayWebView)
    WebView goldenPayWebView;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.recylerSlotsGrids)
    RecyclerView recylerSlotsGrids = null;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.toolBarGoldenPay)
    Toolbar toolBarGoldenPay;
    /**
     * None of these formats is given a locale or time zone, so they use the device defaults; slot
     * labels are matched as text, so the same format must both build and read them.
     */
    SimpleDateFormat myFormatDate, format12Time, getDateFormate, dateFormat, currentTimeDateFarmate, getBookingSelectDateF,bookingDateFormate;
    /**
     * finalBookingDate is "yyyy-MM-dd" when taken from the intent, but it is not zero padded after
     * onDateSet. appBookingId is filled only when the status call reports booking 0, and the
     * rebooking request needs it.
     */
    String finalBookingDate = "", appBookingId = "", appointmentStartTime, appointmentEndtime;
    Date date, cDateTime, slotTime;
    Calendar calendar;
    @BindView(R.id.textView_no_slots)
    CustomTextView textView_no_slots;
    /**
     * The first four lists run in parallel, so one index means the same slot in each. Each
     * slotsStatusArray entry is "Un_Booked", "Booked" or "Selected".
     */
    ArrayList<String> slotsArray, slotsStatusArray, bookedAppointmentSlotArray, scheduleIdArray, durationArray;
    TimeBookingAdapter timeAdapter;
    String startTimeBooking, endTimeBooking;
    ProgressHUD progressDailg;
    ErrorResponse errorResponse;
    String endTime = "", startTime = "", duration = "", slotsStrings = "", mySlots = "";
    /**
     * Index of the last tapped slot. reBooking and reBookingApi use it to read every parallel
     * list. It stays 0 until a slot is tapped.
     */
    int clickPosition;
    @BindView(R.id.bookingText)
    CustomTextView bookingText;
    @BindView(R.id.appointmentDate)
    CustomTextView appointmentDate;
    JSONObject jsonObject;
    /**
     * Picks which dialog a back press opens. It is "BackPayment" while the payment page shows. It
     * becomes "SlotsBooked" after a booking-0 result, and then back does nothing.
     */
    String backPress="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flatter_wave_payment);

        // Views must be bound before setToolBar and initView use them.
        ButterKnife.bind(this);
        // Must run before setToolBar, which reads fromScreen.
        getIntentParam();
        // Must run before setToolBar, which parses BOOK_DATE with bookingDateFormate.
        setDateFormat();
        setToolBar();
        initView();
    }

    /**
     * This method is used for initializing date formater
     */
    private void setDateFormat() {
        myFormatDate = new SimpleDateFormat("dd MMM yyyy");
        format12Time = new SimpleDateFormat("hh:mm aa");
        getDateFormate = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentTimeDateFarmate = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
        getBookingSelectDateF = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
        // The 'Z' is quoted, so it is matched as a literal letter and the time is read in the
        // device zone rather than UTC. For example, "...T10:00:00Z" parses as 10:00 local time.
        // Only the date part is kept anyway.
        bookingDateFormate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    private void getIntentParam() {
        // Patient id, clinic id and access token come from stored preferences and not from the
        // intent. The clinic id may be replaced later by the status response.
        patientId = CustomPreferences.getInstance(this).getString("PATIENT_ID");
        strClinicId = CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID");
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");

        // getStringExtra returns null when an extra is missing.
        goldenPayUrl = getIntent().getStringExtra("GOLDEN_PAY_URL");
        fromScreen = getIntent().getStringExtra("FROM_SCREEN");
        // Created here so the list exists before any schedule loads. callScheduleApiByDate
        // replaces it on each fetch.
        durationArray = new ArrayList<>();
        Log.e("APPTAG", "Patient Id are =====>>>>>  " + patientId + " Clinic Id ======>>>>> " + strClinicId + " From Screen Are " + fromScreen);

    }

    private void setToolBar() {
        // Default back behaviour while the payment page is visible: the cancel-payment dialog.
        backPress = "BackPayment";
        toolBarGoldenPay = (Toolbar) findViewById(R.id.toolBarGoldenPay);
        // Looked up inside the toolbar, replacing the references that ButterKnife bound.
        toolBarLeft = (RelativeLayout) toolBarGoldenPay.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarGoldenPay.findViewById(R.id.hedertextview);
        hedertextview.setText(getResources().getString(R.string.flutterway));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));

        toolBarGoldenPay.setBackgroundColor(getResources().getColor(R.color.white));
        // The toolbar's back area also routes into onClick under R.id.toolBarLeft.
        toolBarLeft.setOnClickListener(this);

        // Only the normal flow carries a date, doctor and mode. In the cart flow finalBookingDate
        // stays "".
        if (fromScreen.equals("NORMAL_BOOKING")) {
            try {
                bookingDate = getIntent().getStringExtra("BOOK_DATE");
                strDoctorId = getIntent().getStringExtra("DOCTOR_ID_AT_PATIENT");
                bookingMode = getIntent().getStringExtra("PATIENT_BOOKING_APPOINTMENT_MODE");
                // For example, "...T10:00:00Z" gives finalBookingDate in "yyyy-MM-dd" form. If the
                // value is missing or malformed, the error is caught and finalBookingDate stays
                // "", so a later schedule fetch or rebooking has no date.
                Date regiDate = bookingDateFormate.parse(bookingDate);
                finalBookingDate = getDateFormate.format(regiDate);
                Log.e("APPTAG", "Appointment Booking Date are =====>>>>>>  " + finalBookingDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("APPTAG", "Flutter Way Url are " + goldenPayUrl);
    }

    /**
     * Sends a "book_appointment" event addressed to the DOCTOR_USER_ID extra, through the
     * application object's bookAppointmentEvent. The application context must be an
     * ApplicationTest. Any exception, including a missing extras bundle or a failed cast, is
     * caught and printed, so the booking flow continues without the event.
     */
    private void connectSocketWith() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("to", getIntent().getExtras().getString("DOCTOR_USER_ID"));
            jsonObject.put("from", CustomPreferences.getInstance(this).getString("PATIENT_ID"));
            jsonObject.put("data", "");
            jsonObject.put("type", "book_appointment");
            Log.e("APPTAG", "JSON Object in case of Booking ======>>>>>>  " + jsonObject.toString());
            ((ApplicationTest) getApplicationContext()).bookAppointmentEvent(jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initView() {
        // The slot grid and its buttons stay hidden until the status call reports booking 0.
        recylerSlotsGrids.setVisibility(View.GONE);
        bottomLayouts.setVisibility(View.GONE);
        goldenPayWebView.setVisibility(View.VISIBLE);

        // Read again here, even though getIntentParam already loaded it.
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        // Both helpers must exist before any network callback uses them, so they are created
        // before the page loads.
        progressDailg = new ProgressHUD(this);
        errorResponse = new ErrorResponse(this);

        goldenPayWebView.setVisibility(View.VISIBLE);
        goldenPayWebView.getSettings().setJavaScriptEnabled(true);
        progressDailg.hideProgressDialog();

        goldenPayWebView.loadUrl(goldenPayUrl);

        goldenPayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDailg.hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Shown for every intercepted navigation and hidden again in onPageFinished or by
                // the status callback.
                progressDailg.showProgressDialog();
                Log.e("APPTAG", "Redirect Url are =======>>>>>>>  " + url.toString());
                // Each redirect except the starting URL is loaded in this same WebView. Returning
                // true below tells the WebView that the app has handled the navigation itself.
                if (!url.equals(goldenPayUrl)) {
                    goldenPayWebView.loadUrl(url);
                }

                // The payment gateway redirects here with the transaction result as a JSON query parameter
                if (url.contains("https://payments.example/flutterwave/ok_page?")) {
                    try {
                        Uri uri = Uri.parse(url);
                        // getQueryParameter returns the decoded value, which is expected to be a
                        // JSON object with a txRef field. If the parameter or the field is
                        // missing, an exception is thrown and caught, and no status call is made.
                        String txRef = uri.getQueryParameter("response");
                        final JSONObject jsonObject = new JSONObject(txRef);
                        String sttxRef = jsonObject.getString("txRef");
                        Log.e("APPTAG", "Txt reference are =======>>>>>>>  " + sttxRef+" Response are "+jsonObject.toString());
                       // The result page is still loaded by the step above, so the status call
                       // runs alongside it.
                       callFlutterStatus(accessToken,sttxRef);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every URL is reported as handled, so the WebView never navigates on its own.
                return true;
            }
        });

        // These settings are applied after loadUrl. clearCache(true) also deletes cached files on
        // disk.
        goldenPayWebView.getSettings().setJavaScriptEnabled(true);
        goldenPayWebView.clearHistory();
        goldenPayWebView.clearFormData();
        goldenPayWebView.clearCache(true);
        goldenPayWebView.getSettings().setAppCacheEnabled(false);
        goldenPayWebView.getSettings().setSupportZoom(true);
        goldenPayWebView.getSettings().setDatabaseEnabled(true);
    }

    /**
     * Expects selectDateByC in a form getDateFormate can parse, such as "yyyy-MM-dd". It updates
     * the date label, fetches that day's schedule blocks, expands each block into time slots,
     * marks booked ones and hands the lists to the grid.
     */
    private void callScheduleApiByDate(final String selectDateByC, String doctorId, final String clinicId) {
        try {
            // A parse failure leaves the old label but the fetch still runs. The lenient parser
            // accepts unpadded parts such as "-3-5".
            date = getDateFormate.parse(selectDateByC);
            bookingDate = myFormatDate.format(date);
            appointmentDate.setText(bookingDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        appointmentDate.setVisibility(View.VISIBLE);
        bookingText.setVisibility(View.VISIBLE);
        // Captured once, when the request is made; it serves as "now" for all past-time checks in
        // the callback.
        calendar = Calendar.getInstance();
        progressDailg.showProgressDialog();
        Api scheduledApi = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // The device time zone id is sent so the server can interpret the date.
        Call<ResponseBody> companyServices = scheduledApi.doctorScheduleByDate(accessToken, clinicId, doctorId, selectDateByC, TimeZone.getDefault().getID());
        Log.e("APPTAG", "Selected Date ====>>>>> " + selectDateByC + " Doctor Id aare " + doctorId + " Clinic Id =====>>>>>  " + clinicId + " Api are ====> \n" + companyServices.request().url());

        companyServices.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDailg.hideProgressDialog();
                    try {
                        String jsonDataResponse = ResponseParser.responseYesSuccessful(response);
                        JSONObject jsonObject = new JSONObject(jsonDataResponse);
                        // The success flag is compared as text against the string resources, not
                        // as a boolean.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            Log.e("APPTAG", "Doctor day Schedule  Api Response success Golden Pay " + jsonObject.toString());
                            // A local format that shadows the myFormatDate field. It builds block
                            // bounds and parses appointment start times.
                            final SimpleDateFormat myFormatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // The lists are recreated on every call, so changing the date discards
                            // earlier slots and selections.
                            slotsArray = new ArrayList<String>();
                            durationArray = new ArrayList<String>();
                            slotsStatusArray = new ArrayList<String>();
                            scheduleIdArray = new ArrayList<String>();
                            bookedAppointmentSlotArray = new ArrayList<String>();
                            // Each element is one schedule block with start_time, end_time,
                            // duration, id and a nested appointment list.
                            JSONArray jsonDataArray = jsonObject.getJSONArray(getResources().getString(R.string.json_data));
                            if (jsonDataArray.length() > 0) {
                                for (int i = 0; i < jsonDataArray.length(); i++) {
                                    JSONObject jsonArrayObject = jsonDataArray.getJSONObject(i);
                                    endTime = jsonArrayObject.getString("end_time");
                                    startTime = jsonArrayObject.getString("start_time");
                                    duration = jsonArrayObject.getString("duration");
                                    String scheduleId = jsonArrayObject.getString("id");
                                    Log.e("APPTAG", "endTime Time are " + endTime);
                                    // Block bounds are placed on today's date rather than the
                                    // selected one. Only the time of day survives, because each
                                    // slot is reduced to "hh:mm aa".
                                    Date startDate = myFormatDate.parse(getDateFormate.format(calendar.getTime()) + " " + startTime);
                                    Date endDate = myFormatDate.parse(getDateFormate.format(calendar.getTime()) + " " + endTime);
                                    // spaceTime walks from the block start in steps of duration
                                    // minutes.
                                    long spaceTime = startDate.getTime();

                                    // Schedules ending at the last slot of the day also include the end time itself
                                    if (duration.equals("5") && endTime.equals("23:55:00") || duration.equals("05") && endTime.equals("23:55:00") || duration.equals("5") && endTime.equals("23:45:00") || duration.equals("05") && endTime.equals("23:45:00") || duration.equals("15") && endTime.equals("23:45:00") || duration.equals("30") && endTime.equals("23:30:00") || duration.equals("60") && endTime.equals("23:00:00") || duration.equals("45") && endTime.equals("23:15:00")) {
                                        // Inclusive bound, so the end time itself becomes a slot.
                                        // For example, duration 30 with start 22:00 and end 23:30
                                        // gives 10:00 PM, 10:30 PM, 11:00 PM and 11:30 PM.
                                        while (spaceTime <= (endDate.getTime())) {
                                            Date date = new Date(spaceTime);
                                            // Integer.parseInt reads "05" as 5. A non-numeric
                                            // duration throws, which ends the whole parse at the
                                            // catch below, and the grid is left as it was.
                                            spaceTime += (TimeUnit.MINUTES.toMillis(Integer.parseInt(duration)));
                                            slotsStrings = dateFormat.format(date);
                                            Date slotDate = dateFormat.parse(slotsStrings);
                                            mySlots = format12Time.format(slotDate);
                                            // The round trip through format12Time strips the date,
                                            // so startDateTemp and cDate are both times on the
                                            // same epoch day and compare by time of day only.
                                            Date startDateTemp = format12Time.parse(mySlots);
                                            Date cDate = format12Time.parse(format12Time.format(calendar.getTime()));
                                            Date selectDateCurruntDate = getDateFormate.parse(getDateFormate.format(calendar.getTime()));
                                            Date selectDateDate = getDateFormate.parse(selectDateByC);
                                            // The date check uses the selected day: for today, a
                                            // slot is kept only if it is strictly later than the
                                            // current minute. For example, at 10:15:40, 10:15 AM
                                            // is dropped and 10:30 AM is kept. Other days keep
                                            // every slot.
                                            if (selectDateCurruntDate.compareTo(selectDateDate) == 0) {
                                                if (startDateTemp.compareTo(cDate) > 0) {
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
                                        // Exclusive bound for all other blocks. For example, start
                                        // 09:00, end 10:00 and duration 15 give 09:00, 09:15,
                                        // 09:30 and 09:45 AM.
                                        while (spaceTime < (endDate.getTime())) {
                                            Date date = new Date(spaceTime);
                                            spaceTime += (TimeUnit.MINUTES.toMillis(Integer.parseInt(duration)));
                                            slotsStrings = dateFormat.format(date);
                                            Date slotDate = dateFormat.parse(slotsStrings);
                                            mySlots = format12Time.format(slotDate);
                                            Date startDateTemp = format12Time.parse(mySlots);
                                            Date cDate = format12Time.parse(format12Time.format(calendar.getTime()));
                                            Date selectDateCurruntDate = getDateFormate.parse(getDateFormate.format(calendar.getTime()));
                                            Date selectDateDate = getDateFormate.parse(selectDateByC);
                                            if (selectDateCurruntDate.compareTo(selectDateDate) == 0) {
                                                if (startDateTemp.compareTo(cDate) > 0) {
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
                                            Log.e("APPTAG", "mySlots Arrays are  =====>>>>> " + slotsArray);
                                        }
                                    }

                                    // The appointment field arrives as a string that holds a JSON
                                    // array, so it is parsed a second time.
                                    JSONArray slotBookedArray = new JSONArray(jsonDataArray.getJSONObject(i).getString("appointment"));
                                    if (slotBookedArray.length() > 0) {
                                        for (int j = 0; j < slotBookedArray.length(); j++) {
                                            SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
                                            JSONObject appointmentObject = slotBookedArray.getJSONObject(j);
                                            appointmentStartTime = appointmentObject.getString("start_time");
                                            appointmentEndtime = appointmentObject.getString("end_time");
                                            // The booked start is reformatted to the slot label
                                            // style ("hh:mm a" prints the same AM/PM text as
                                            // "hh:mm aa"). Every slot gathered so far with that
                                            // exact label is then marked Booked, including slots
                                            // from earlier blocks.
                                            String myDate = df.format(myFormatDate.parse(appointmentStartTime));
                                            bookedAppointmentSlotArray.add(myDate);
                                            for (int k = 0; k < slotsArray.size(); k++) {
                                                if (myDate.equals(slotsArray.get(k))) {
                                                    slotsStatusArray.set(k, "Booked");
                                                }
                                            }
                                        }
                                    }
                                }
                                // The grid and its bottom bar appear only when at least one slot
                                // survived. The header then switches to the rebook title.
                                if (slotsArray.size() > 0) {
                                    textView_no_slots.setVisibility(View.GONE);
                                    recylerSlotsGrids.setVisibility(View.VISIBLE);
                                    bottomLayouts.setVisibility(View.VISIBLE);
                                    hedertextview.setText(getResources().getString(R.string.rebook));
                                } else {
                                    textView_no_slots.setVisibility(View.VISIBLE);
                                    recylerSlotsGrids.setVisibility(View.GONE);
                                    bottomLayouts.setVisibility(View.GONE);
                                }
                            } else {
                                textView_no_slots.setVisibility(View.VISIBLE);
                                recylerSlotsGrids.setVisibility(View.GONE);
                                bottomLayouts.setVisibility(View.GONE);
                            }
                            // Runs for both the filled and the empty result, so an empty day
                            // clears the grid. If the success flag is not true, this is skipped
                            // and the screen is left unchanged.
                            setTimeAdapter(slotsArray, slotsStatusArray);
                        }
                    } catch (Exception e) {
                        Log.e("APPTAG", "Exception in All date Api =====>>>>>>> " + e.toString());
                    }
                } else {
                    progressDailg.hideProgressDialog();
                    // A 401 means the session has expired, and a dialog for that opens. Other
                    // error codes only hide the progress dialog.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), FlatterWavePayment.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("APPTAG", "Patient are Booking  Case of Failure case   ======>>>>>>  ");
                // A network failure shows a generic alert and keeps any slots already shown.
                progressDailg.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), FlatterWavePayment.this);

            }
        });
    }


    /**
     * Shows the slots in a three-column grid. The click handler keeps at most one slot "Selected".
     * Tapping an Un_Booked slot selects it and clears any other selection; tapping the selected
     * slot clears it; Booked slots never change. For example, [Un_Booked, Selected, Booked] with a
     * tap at 0 becomes [Selected, Un_Booked, Booked].
     */
    private void setTimeAdapter(final ArrayList<String> slotsArray, final ArrayList<String> slotsStatusArray) {
        timeAdapter = new TimeBookingAdapter(this, slotsArray, slotsStatusArray);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recylerSlotsGrids.setLayoutManager(gridLayoutManager);
        recylerSlotsGrids.setAdapter(timeAdapter);
        timeAdapter.notifyDataSetChanged();
        timeAdapter.setOnCardItemClickListener(new TimeBookingAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View view, int position) {
                // Recorded even for taps on Booked slots or deselects, which is why reBooking
                // checks that the status at this index is "Selected".
                clickPosition = position;
                // Loops over the field list, which is the same list object passed in at the
                // setTimeAdapter call, so the sizes match.
                for (int i = 0; i < FlatterWavePayment.this.slotsArray.size(); i++) {
                    if (position == i) {
                        if (slotsStatusArray.get(position).equals("Un_Booked")) {
                            slotsStatusArray.set(position, "Selected");
                        } else if (slotsStatusArray.get(position).equals("Booked")) {
                            // Booked slots cannot be selected
                        } else if (slotsStatusArray.get(position).equals("Selected")) {
                            slotsStatusArray.set(position, "Un_Booked");
                        }
                    } else {
                        // Un_Booked and Booked entries are written back unchanged. Only a stale
                        // "Selected" is reset.
                        if (slotsStatusArray.get(i).equals("Un_Booked")) {
                            slotsStatusArray.set(i, "Un_Booked");
                        } else if (slotsStatusArray.get(i).equals("Booked")) {
                            slotsStatusArray.set(i, "Booked");
                        } else if (slotsStatusArray.get(i).equals("Selected")) {
                            slotsStatusArray.set(i, "Un_Booked");
                        }
                    }
                }
                timeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Turns the selected slot into start and end times in "HH:mm:00" form. For the current day it
     * rejects a slot whose time has already passed, and otherwise calls reBookingApi. Any
     * exception, such as an empty finalBookingDate or slot lists that were never loaded, is caught
     * and printed, and no dialog opens.
     */
    private void reBooking() {
        try {
            calendar = Calendar.getInstance();
            SimpleDateFormat targetFormat = new SimpleDateFormat("hh:mm a");//11:00 am
            SimpleDateFormat origFormat = new SimpleDateFormat("HH:mm:00");//18:00:00
            Date selectDateCurruntDate = getDateFormate.parse(getDateFormate.format(calendar.getTime()));
            Date selectDateDate = getDateFormate.parse(finalBookingDate);
            // The current time is cut to the minute, matching the slot labels, so a slot at the
            // current minute still counts as open.
            cDateTime = format12Time.parse(format12Time.format(calendar.getTime()));

            if (slotsStatusArray.get(clickPosition).equals("Selected")) {
                // For example, "11:00 AM" with duration 30 gives startTimeBooking "11:00:00" and
                // endTimeBooking "11:30:00". Only the time is formatted, so "11:45 PM" with 15
                // gives an end of "00:00:00".
                slotTime = targetFormat.parse(slotsArray.get(clickPosition));
                startTimeBooking = origFormat.format(slotTime);

                // A local calendar that shadows the field, used only to add the duration.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(slotTime);
                calendar.add(Calendar.MINUTE, Integer.parseInt(durationArray.get(clickPosition)));
                endTimeBooking = origFormat.format(calendar.getTime());
                // Checks again because time may have passed since the grid was built. Equal and
                // later times are both accepted, so the last branch fires only for earlier times.
                if (selectDateCurruntDate.compareTo(selectDateDate) == 0) {
                    if (slotTime.compareTo(cDateTime) == 0) {
                        reBookingApi(startTimeBooking, endTimeBooking);
                    } else if (slotTime.compareTo(cDateTime) > 0) {
                        reBookingApi(startTimeBooking, endTimeBooking);
                    } else if (slotTime.compareTo(cDateTime) <= 0) {

                        DialogConstants.checkDialog(getResources().getString(R.string.alert), "Schedule Time is Left ", this);
                        return;
                    }
                } else {
                    reBookingApi(startTimeBooking, endTimeBooking);
                }
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), "Please Select slots ", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the backend for the outcome of transaction txref. booking 1 leads to the confirmation
     * screen. booking 0 leads either to the slot picker (normal flow) or to a failure dialog (cart
     * flow). A false success flag leads to the payment-failed dialog.
     */
    private void callFlutterStatus(String token, String txref) {

        progressDailg.showProgressDialog();
        Api snapApi = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> companyServices = snapApi.flutterStatus(token, txref);
        companyServices.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before the response is inspected, so every branch below starts with the
                // progress dialog closed.
                progressDailg.hideProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        String loginResponse = ResponseParser.responseYesSuccessful(response);
                        JSONObject jsonObject = new JSONObject(loginResponse);
                        Log.e("APPTAG", "Response of FlatterWay Resposne of ======>>>>>>>  " + jsonObject.toString());
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject result = jsonObject.getJSONObject(getResources().getString(R.string.json_data));
                            if (result.getInt("booking")==1) {
                                Intent intent = new Intent(FlatterWavePayment.this, BookingConfirmScreen.class);
                                if (fromScreen.equals("NORMAL_BOOKING")) {
                                    // The doctor is notified before the confirmation screen
                                    // starts.
                                    connectSocketWith();
                                    intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                    // The confirmation screen gets the start_time from the server
                                    // response here, unlike the rebooking path, which builds the
                                    // value locally.
                                    intent.putExtra("BOOK_DATE", result.getString("start_time"));

                                } else if (fromScreen.contains("CART_BOOKING")) {
                                    JSONObject jsonObject1 = result.getJSONObject("appointment_detail");
                                    // The cart flow sends the appointment_detail object as the
                                    // event payload and passes its id on.
                                    sentEvent(jsonObject1);
                                    intent.putExtra("FROM_SCREEN", "CART_BOOKING");
                                    intent.putExtra("APPOINTMENT_ID", jsonObject1.getString("id"));
                                }
                                startActivityForResult(intent, Constants.BACK_REQUEST_CODE);
                            } else if (result.getInt("booking")==0) {
                                // From now on, back does nothing and the toolbar back button is
                                // hidden, so the user can only leave by booking or cancelling.
                                backPress = "SlotsBooked";
                                toolBarLeft.setVisibility(View.INVISIBLE);

                                if (fromScreen.equals("NORMAL_BOOKING")) {

                                    goldenPayWebView.setVisibility(View.GONE);
                                    // The doctor and clinic ids come from the response, and
                                    // appBookingId is kept for reBookingApi. The date reuses
                                    // finalBookingDate from setToolBar.
                                    strDoctorId=result.getString("doctor_id");
                                    strClinicId=result.getString("clinic_id");
                                    appBookingId= result.getString("app_booking_id");
                                    callScheduleApiByDate(finalBookingDate, strDoctorId, strClinicId);
                                } else if (fromScreen.contains("CART_BOOKING")) {
                                    goldenPayErrorPageDialog("CART_BOOKING_ERROR");
                                }
                            }
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            progressDailg.hideProgressDialog();
                            goldenPayErrorPageDialog("RESPONSE_ERROR");
                        }
                    } catch (Exception ex) {
                        // Parse errors, such as a missing booking field, are only logged and leave
                        // the screen as it is.
                        Log.e("APPTAG", "Exception in case of Login Response " + ex.toString());
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), FlatterWavePayment.this);
            }
        });
    }

    /**
     * One dialog layout serves every case, and dialogFrom picks its text and buttons.
     * "RESPONSE_ERROR" and "CART_BOOKING_ERROR" show only the Yes button with the payment-failed
     * text. "BackPayment" and "reBookingBookingCancel" add a No button. Any other value shows the
     * layout's default text with only Yes.
     */
    private void goldenPayErrorPageDialog(final String dialogFrom) {
        final Dialog cDialog = new Dialog(this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.setCanceledOnTouchOutside(false);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cDialog.setContentView(R.layout.dialog_check_condition);
        // The dialog is shown before it is filled in and shown again at the end; the second call
        // shows the same dialog instance.
        cDialog.show();

        CustomTextView messageText = (CustomTextView) cDialog.findViewById(R.id.messageText);
        CustomTextView textviewHeader = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        textviewHeader.setText(getResources().getString(R.string.alert));

        final CustomButton yesButton = (CustomButton) cDialog.findViewById(R.id.buttonYes);
        final View viewId = cDialog.findViewById(R.id.viewId);
        final CustomButton okButton = (CustomButton) cDialog.findViewById(R.id.okButton);
        // No and its divider are hidden by default, and only the two-button cases turn them back
        // on.
        okButton.setVisibility(View.GONE);
        viewId.setVisibility(View.GONE);
        if (dialogFrom.equals("RESPONSE_ERROR")) {
            messageText.setText(getResources().getString(R.string.payment_failed_text));
            okButton.setVisibility(View.GONE);
            viewId.setVisibility(View.GONE);

        } else if (dialogFrom.equals("CART_BOOKING_ERROR")) {
            messageText.setText(getResources().getString(R.string.payment_failed_text));
            okButton.setVisibility(View.GONE);
            viewId.setVisibility(View.GONE);
        } else if (dialogFrom.equals("BackPayment")) {
            progressDailg.hideProgressDialog();
            viewId.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
            messageText.setText(getResources().getString(R.string.cancel_payment_message));
            okButton.setText("No");
            yesButton.setText("Yes");
        } else if (dialogFrom.equals("reBookingBookingCancel")) {
            okButton.setText("No");
            yesButton.setText("Yes");
            viewId.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
            messageText.setText(getResources().getString(R.string.rebooking_payment_failed));
        }

        // In the normal flow there are two independent if-chains. A RESPONSE_ERROR,
        // CART_BOOKING_ERROR or BackPayment tap also reaches the final else, which sets
        // BACK_CLEAR_RESULT_CODE and finishes. For example, BackPayment opens the home screen and
        // then closes this activity. In the cart flow, Yes always sets that result and finishes.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromScreen.equals("NORMAL_BOOKING")) {
                    if (dialogFrom.equals("RESPONSE_ERROR")) {
                        cDialog.dismiss();
                        Intent intent = new Intent();
                        setResult(Constants.BACK_CLEAR_RESULT_CODE, intent);
                        finish();
                        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                    } else if (dialogFrom.equals("CART_BOOKING_ERROR")) {
                        cDialog.dismiss();
                        Intent intent = new Intent(FlatterWavePayment.this, PatientHomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                    } else if (dialogFrom.equals("BackPayment")) {
                        cDialog.dismiss();
                        Intent intent = new Intent(FlatterWavePayment.this, PatientHomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                    }
                    if (dialogFrom.equals("PaymentSuccessAppointmentNot")) {

                        // Reloads the slots for the same date, doctor and clinic.
                        callScheduleApiByDate(finalBookingDate, strDoctorId, strClinicId);
                        cDialog.dismiss();
                    } else if (dialogFrom.equals("reBookingBookingCancel")) {
                        cDialog.dismiss();
                        Intent intent = new Intent(FlatterWavePayment.this, PatientHomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                    }
                    else {
                        cDialog.dismiss();
                        Intent intent = new Intent();
                        setResult(Constants.BACK_CLEAR_RESULT_CODE, intent);
                        finish();
                        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                    }
                }else {
                    // Outside the normal flow, every dialog case ends here.
                    cDialog.dismiss();
                    Intent intent = new Intent();
                    setResult(Constants.BACK_CLEAR_RESULT_CODE, intent);
                    finish();
                    overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                }
            }
        });
        // No acts only in the normal flow, and outside it this listener does nothing. For
        // BackPayment and reBookingBookingCancel it simply closes the dialog and leaves the user
        // on this screen.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromScreen.equals("NORMAL_BOOKING")) {
                    if (dialogFrom.equals("PaymentSuccessAppointmentNot")) {
                        cDialog.dismiss();
                        Intent intent = new Intent(FlatterWavePayment.this, PatientHomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                    } else if (dialogFrom.equals("BackPayment")) {
                        cDialog.dismiss();
                    } else if (dialogFrom.equals("reBookingBookingCancel")) {
                        cDialog.dismiss();
                    } else if (dialogFrom.equals("SlotsBooked")) {
                        cDialog.dismiss();
                    } else if (dialogFrom.equals("PaymentSuccessAppointmentNot")) {

                        cDialog.dismiss();
                        Intent intent = new Intent(FlatterWavePayment.this, PatientHomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                    }
                }

            }
        });
        cDialog.show();
    }

    /**
     * Posts the chosen slot as a new appointment under appBookingId. The body is {app_booking_id,
     * appointment: {start_time, end_time, doctor_schedule_id, timezone}}, and each time is
     * finalBookingDate, a space, then the "HH:mm:00" time. After onDateSet the date part is
     * unpadded.
     */
    private void reBookingApi(final String startTimeBooking, String endTimeBooking) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        HashMap<String,String>  appointment= new HashMap<>();
        appointment.put("start_time", finalBookingDate + " " + startTimeBooking);
        appointment.put("end_time", finalBookingDate + " " + endTimeBooking);
        // Sends the schedule block id of the selected slot, taken from the parallel list.
        appointment.put("doctor_schedule_id", scheduleIdArray.get(clickPosition));
        appointment.put("timezone", TimeZone.getDefault().getID());
        jsonParams.put("app_booking_id",appBookingId);
        jsonParams.put("appointment",appointment);
        progressDailg.showProgressDialog();
        Api cancelApi = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> companyServices = cancelApi.reBookingFlatter(accessToken, jsonParams);
        Log.e("APPTAG", "Rebboking Api Request are ======>>>>>> " +jsonParams.toString());
        Log.e("APPTAG", "Rebboking Api are ======>>>>>> " + companyServices.request().url().toString());
        companyServices.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Hidden only when the HTTP call succeeds, or in onFailure.
                    progressDailg.hideProgressDialog();
                    try {
                        String jsonDataResponse = ResponseParser.responseYesSuccessful(response);
                        JSONObject jsonObject = new JSONObject(jsonDataResponse);
                        Log.e("APPTAG", "Response of Re booking Booking Application " + jsonObject.toString());
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject jsonDataObject = jsonObject.getJSONObject("data");
                            // Booking "0" shows the server's message and leaves the grid up for
                            // another choice. Any other value notifies the doctor and opens the
                            // confirmation screen.
                            if (jsonDataObject.getString("booking").equals("0")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), jsonDataObject.getString("message"), FlatterWavePayment.this);
                            } else {
                                connectSocketWith();
                                Intent intent = new Intent(FlatterWavePayment.this, BookingConfirmScreen.class);
                                // Built locally from the picked date and start time.
                                intent.putExtra("BOOK_DATE", finalBookingDate + " " + startTimeBooking);
                                intent.putExtra("FROM_SCREEN", fromScreen);
                                startActivityForResult(intent, Constants.BACK_REQUEST_CODE);
                                overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                            }

                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            // A false success flag is passed to the shared error handler along
                            // with the whole response object.
                            errorResponse.errorResponse(jsonObject);
                        }
                    } catch (Exception ex) {
                        ex.toString();
                    }
                } else if (response.code() == 401) {
                    // An expired session opens the session dialog, but the progress dialog is not
                    // hidden on this path.
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), FlatterWavePayment.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDailg.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), FlatterWavePayment.this);
            }
        });
    }


    /**
     * Sends a "cart_book_appointment" event with an empty "to" and the booked appointment object
     * as data, through the same application method as connectSocketWith. Failures are caught and
     * printed.
     */
    private void sentEvent(JSONObject data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("to", "");
            jsonObject.put("from", CustomPreferences.getInstance(this).getString("PATIENT_ID"));
            jsonObject.put("type", "cart_book_appointment");
            jsonObject.put("data", data);
            Log.e("APPTAG", "cart Type Booking Even " + jsonObject.toString());
            ((ApplicationTest) getApplicationContext()).bookAppointmentEvent(jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // After a booking-0 result, back is ignored. Before that, backPress is "BackPayment",
        // which opens the cancel-payment dialog.
        if (!backPress.equals("SlotsBooked")){
            goldenPayErrorPageDialog(backPress);
        }


    }

    /**
     * Bound by ButterKnife for all four ids. toolBarLeft is also registered manually in
     * setToolBar; both routes lead here.
     */
    @OnClick({R.id.appointmentDate, R.id.bookButton, R.id.cancelButton, R.id.toolBarLeft})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.toolBarLeft:
                if (!backPress.equals("SlotsBooked")){
                    goldenPayErrorPageDialog(backPress);
                }

                break;
            case R.id.appointmentDate:
                final Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setThemeDark(false);
                dpd.vibrate(true);
                dpd.show(getFragmentManager(), getResources().getString(R.string.date_picker_string));
                // The minimum date is set after show, with today as the earliest date the user can
                // pick.
                dpd.setMinDate(now);
                break;
            case R.id.bookButton:
                // Connectivity is checked before reBooking, so an offline tap shows an alert and
                // sends nothing.
                if (InternetConnection.isInternetOn(this)) {
                    reBooking();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
                }
                break;
            case R.id.cancelButton:
                // Opens the two-button dialog; Yes goes to the home screen and No keeps the slot
                // picker.
                goldenPayErrorPageDialog("reBookingBookingCancel");
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence +1, and neither part is padded: monthOfYear 2 and
        // dayOfMonth 5 give "-3-5" after the year. The schedule parser and the rebooking request
        // both receive this form.
        finalBookingDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // Uses the doctor and clinic ids from the last status response, and the fields are empty
        // until one arrives. callScheduleApiByDate rebuilds the grid and keeps no earlier
        // selection.
        callScheduleApiByDate(finalBookingDate, strDoctorId, strClinicId);
    }
}
