/*
 * Shows the confirmation step for an appointment in one of two modes chosen by the FROM_SCREEN
 * extra. In "NORMAL_BOOKING" mode it turns the BOOK_DATE timestamp into a date-and-time line and
 * offers only the home button. In any other mode it uses APPOINTMENT_ID and also offers a
 * waiting-room button. That button calls the server, publishes an event through ApplicationTest
 * and opens PatientWaitingRoom. While resumed, the activity is handed to ApplicationTest as its
 * event callback, and a matching message for the logged-in patient brings up a dialog that leads
 * home.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.PatientHomeActivity;
import com.jalmerix.ui.patient.waitingroom.activity.PatientWaitingRoom;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BookingConfirmScreen extends AppCompatActivity implements View.OnClickListener, ApplicationTest.CartEventInterface {

    /**
     * Created in getIntentParam and shown only around the waiting-room request in
     * updateCartStatus.
     */
    ProgressHUD progressDialog;
    @BindView(R.id.toolBarBookingConfirm)
    android.support.v7.widget.Toolbar toolBarBookingConfirm;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.appointmentText)
    CustomTextView appointmentText;
    @BindView(R.id.timeTextView)
    CustomTextView timeTextView;
    @BindView(R.id.dateTextView)
    CustomTextView dateTextView;
    @BindView(R.id.gotoHomeMyTextView)
    CustomButton gotoHomeMyTextView;
    @BindView(R.id.homeLayout)
    ShadowLayout homeLayout;
    @BindView(R.id.waitingRoomTextView)
    CustomButton waitingRoomTextView;
    @BindView(R.id.waitingRoomLayout)
    ShadowLayout waitingRoomLayout;

    /**
     * bookingStartTime holds the raw BOOK_DATE string, and bookingDate and strTime are its two
     * display parts, all derived in setValues.
     */
    String bookingStartTime = "";
    String bookingDate = "";
    String strTime = "";

    Date date;
    ErrorResponse errorResponse;
    /**
     * getFormat parses the incoming "yyyy-MM-dd HH:mm:ss" text, and the other two only format it
     * for display, all in the device's default locale.
     */
    SimpleDateFormat getFormat, myFormatDate, myTimeFormat;

    /**
     * Selects the mode: "NORMAL_BOOKING" or anything else, read once in getIntentParam and
     * consulted again in setValues.
     */
    String fromScreen = "";

    /**
     * Filled only outside "NORMAL_BOOKING" mode, and otherwise stays "". It is sent to the server,
     * passed to PatientWaitingRoom and matched against incoming events.
     */
    String appointmentId = "";
    /**
     * Compared with the "to" field of incoming events, so only messages addressed to this patient
     * are acted on.
     */
    String patientUserId = "";


    /**
     * The order matters: bind must come first because setDateFormat touches a bound button,
     * getIntentParam must set fromScreen and bookingStartTime, and setDateFormat must create
     * getFormat before setValues reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirm_screen);
        ButterKnife.bind(BookingConfirmScreen.this);
        getIntentParam();
        setToolBar();
        setDateFormat();
        setValues();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume, including after returning from PatientWaitingRoom, so this
        // activity is again the object ApplicationTest delivers cartUpdateEvent calls to.
        ApplicationTest.setOnCartEvent(BookingConfirmScreen.this);
    }

    /**
     * Besides the extras, builds the error handler and progress HUD used later and reads the
     * logged-in user id. Only one of BOOK_DATE or APPOINTMENT_ID is read, depending on the mode.
     */
    private void getIntentParam() {
        patientUserId = CustomPreferences.getInstance(this).getString("PATIENT_LOGIN_USER_ID");
        errorResponse = new ErrorResponse(BookingConfirmScreen.this);
        progressDialog = new ProgressHUD(this);

        fromScreen = getIntent().getStringExtra("FROM_SCREEN");

        // FROM_SCREEN must be supplied, because getStringExtra returns null for an absent extra
        // and equals would then throw here.
        if (fromScreen.equals("NORMAL_BOOKING")) {
            bookingStartTime = getIntent().getStringExtra("BOOK_DATE");
        } else {
            appointmentId = getIntent().getStringExtra("APPOINTMENT_ID");

        }


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the views this activity inflates get its
        // configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void setDateFormat() {
        // For example, a time part of 14:05:00 parses and then prints through myTimeFormat as
        // 02:05 with a PM marker.
        getFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        myFormatDate = new SimpleDateFormat("dd MMM yyyy");
        myTimeFormat = new SimpleDateFormat("hh:mm aa");
        // Removes the button's default all-caps transformation so its label shows exactly as
        // written in resources.
        waitingRoomTextView.setTransformationMethod(null);
    }


    /**
     * The caller's thread is not assumed, so the work is posted to the UI thread because it may
     * build and show a dialog.
     */
    @Override
    public void cartUpdateEvent(final JSONObject jsonObject) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Both the type and the addressee must match. A missing key makes getString
                    // throw, and the catch below then drops the event.
                    if (jsonObject.getString("type").equals("entered_by_nurse_or_patient") && patientUserId.equals(jsonObject.getString("to"))) {

                        // The dialog is shown only when "data" carries this screen's
                        // appointment_id.
                        if (jsonObject.has("data")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (jsonObject1.getString("appointment_id").equals(appointmentId)) {
                                successDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any malformed event is only logged, and the screen stays as it is.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Builds an untitled dialog with a transparent window that cannot be dismissed by an outside
     * touch. Its only button opens PatientHomeActivity and finishes this screen.
     */
    public void successDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_check_condition);
        dialog.show();

        CustomTextView messageText = (CustomTextView) dialog.findViewById(R.id.messageText);
        CustomTextView headerTextView = (CustomTextView) dialog.findViewById(R.id.textview__header);
        headerTextView.setText(getResources().getString(R.string.alert));
        CustomButton buttonYes = (CustomButton) dialog.findViewById(R.id.buttonYes);

        messageText.setText("Nurse is Entered in Waiting Room");

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike navToHomeScreen, this intent sets no flags, so the task's existing back
                // stack below this screen is kept.
                Intent i = new Intent(BookingConfirmScreen.this, PatientHomeActivity.class);

                startActivity(i);
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
            }
        });
        dialog.show();
    }

    /**
     * Switches which buttons and texts show by mode. In normal mode the date line is filled from
     * bookingStartTime, and otherwise the date line is hidden and the waiting-room button appears.
     */
    private void setValues() {
        if (fromScreen.equals("NORMAL_BOOKING")) {
            homeLayout.setVisibility(View.VISIBLE);
            waitingRoomLayout.setVisibility(View.GONE);
            dateTextView.setVisibility(View.VISIBLE);
            appointmentText.setText(getResources().getString(R.string.appointment_is_booked_text));

            try {
                date = getFormat.parse(bookingStartTime);
                bookingDate = myFormatDate.format(date);
                strTime = myTimeFormat.format(date);
                // With a start time of 14:05:00 the line reads the day, month and year, then the
                // localized at_text, then "02:05 PM". toUpperCase makes the AM/PM marker capital
                // whatever the locale prints.
                dateTextView.setText(bookingDate + " " + getResources().getString(R.string.at_text) + " " + strTime.toUpperCase());

            } catch (Exception e) {

                // If parsing fails, including when BOOK_DATE was absent, the exception is
                // swallowed and dateTextView keeps its layout text.
                e.toString();
            }
        } else {
            homeLayout.setVisibility(View.VISIBLE);
            waitingRoomLayout.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.GONE);
            appointmentText.setText(getResources().getString(R.string.appointment_texts));
        }
    }


    /**
     * Looks the toolbar views up again inside the toolbar, sets a dark-gray title on a white bar
     * and hides the left area.
     */
    private void setToolBar() {
        toolBarBookingConfirm = (android.support.v7.widget.Toolbar) findViewById(R.id.toolBarBookingConfirm);
        toolBarLeft = (RelativeLayout) toolBarBookingConfirm.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarBookingConfirm.findViewById(R.id.hedertextview);
        hedertextview.setText(getResources().getString(R.string.appointment_requested_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));

        toolBarBookingConfirm.setBackgroundColor(getResources().getColor(R.color.white));
        toolBarLeft.setVisibility(View.GONE);
    }

    private void navToHomeScreen() {
        Intent i = new Intent(BookingConfirmScreen.this, PatientHomeActivity.class);
        // These flags clear the whole task, so PatientHomeActivity becomes the new root and no
        // earlier screen stays behind it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * This screen is not finished, so it resumes when PatientWaitingRoom closes. The request code
     * 1 identifies that launch.
     */
    private void navToWaitingRoom() {
        Intent i = new Intent(BookingConfirmScreen.this, PatientWaitingRoom.class);
        i.putExtra("FROM_SCREEN", "CART");
        i.putExtra("APPOINTMENT_ID", appointmentId);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Authenticates with PATIENT_ACCESS_TOKEN. A "success" of json_true publishes the event and
     * then opens the waiting room, and json_false goes to ErrorResponse. A 401 shows the
     * session-expired dialog, while any other HTTP error or a network failure shows the generic
     * alert.
     */
    private void updateCartStatus() {

        // The progress dialog is hidden on every response and on onFailure.
        progressDialog.showProgressDialog();
        Api api = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        api.cartWaitingRoom(CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN"), appointmentId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    try {
                        progressDialog.hideProgressDialog();
                        // A body that is not valid JSON throws here, after the HUD is already
                        // hidden, and ends in the catch below with no dialog.
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {

                            // The event is published before navigating so it goes out while this
                            // screen is still the active one.
                            cartUpdateEvent();

                            navToWaitingRoom();
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            errorResponse.errorResponse(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), BookingConfirmScreen.this);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), BookingConfirmScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), BookingConfirmScreen.this);
            }
        });
    }

    /**
     * Builds a message whose "from" and "to" are both the logged-in patient and whose "data"
     * carries only the clinic id, then hands it to ApplicationTest.bookAppointmentEvent.
     */
    private void cartUpdateEvent() {
        try {
            JSONObject jsonObjectExamStart = new JSONObject();
            JSONObject jsonObject = new JSONObject();

            jsonObjectExamStart.put("clinic_id", CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID"));

            jsonObject.put("from", CustomPreferences.getInstance(this).getString("PATIENT_LOGIN_USER_ID"));

            jsonObject.put("to", CustomPreferences.getInstance(this).getString("PATIENT_LOGIN_USER_ID"));

            jsonObject.put("data", jsonObjectExamStart);

            jsonObject.put("type", "'entered_by_nurse_or_patient'");

            ((ApplicationTest) getApplicationContext()).bookAppointmentEvent(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so the system back key does nothing and the screen is left only through its
     * buttons or the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Each action has two click sources, a button and its ShadowLayout wrapper, so both ids share
     * one case.
     */
    @OnClick({R.id.gotoHomeMyTextView, R.id.homeLayout, R.id.waitingRoomTextView, R.id.waitingRoomLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotoHomeMyTextView:
            case R.id.homeLayout:
                navToHomeScreen();
                break;
            case R.id.waitingRoomTextView:
            case R.id.waitingRoomLayout:
                updateCartStatus();
                break;

        }
    }
}
