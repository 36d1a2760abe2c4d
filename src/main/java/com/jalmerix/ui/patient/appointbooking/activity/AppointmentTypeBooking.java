/*
 * Lets a patient choose how an appointment will happen (clinic, video or phone) and then hands
 * every booking detail on to the reason-of-visit screen. onCreate first reads the stored access
 * token and clinic id, then the booking details from the launching intent. It shows only the modes
 * listed in the comma-separated MODE_OF_APPOINTMENT extra, and, when a connection is available,
 * starts a network check whose reply fills questionnaireCheck and StripePublicKay. Tapping a mode
 * sets strBookingType and swaps that mode's icons. Tapping the book layout forwards the collected
 * values to PatientReasonOfVisit, and the result code that screen returns decides whether this one
 * closes as well.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Keeps all booking state in plain instance fields, which are filled once in onCreate and then
 * changed only by mode taps and the questionnaire reply.
 */
public class AppointmentTypeBooking extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolBarBooking)
    Toolbar toolBarBooking;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;

    @BindView(R.id.callingBookingSelectedImage)
    ImageView callingBookingSelectedImage;
    @BindView(R.id.callingBookingUnSelectedImage)
    ImageView callingBookingUnSelectedImage;
    @BindView(R.id.clinicBookingUnselectedImage)
    ImageView clinicBookingUnselectedImage;
    @BindView(R.id.clinicBookingselectedImage)
    ImageView clinicBookingselectedImage;
    @BindView(R.id.videoCallBookingUnseletedImage)
    ImageView videoCallBookingUnseletedImage;
    @BindView(R.id.videoCallBookingseletedImage)
    ImageView videoCallBookingseletedImage;
    @BindView(R.id.textView_booking_slot)
    CustomTextView textView_booking_slot;
    @BindView(R.id.timeLayout)
    ShadowLayout timeLayout;
    @BindView(R.id.bookAppointmentLayout)
    RelativeLayout bookAppointmentLayout;

    @BindView(R.id.phoneAppointmentLayout)
    LinearLayout phoneAppointmentLayout;
    @BindView(R.id.videoAppointmentLayout)
    LinearLayout videoAppointmentLayout;
    @BindView(R.id.inPersonalAppointmentLayout)
    LinearLayout inPersonalAppointmentLayout;

    ProgressHUD progressDialog;
    List<String> bookingModeList;
    /**
     * Read from the intent only so it can be passed on unchanged to the next screen.
     */
    String appointmentTyes;
    /**
     * All fields start as "" rather than null; for strBookingType, "" means no mode has been
     * picked yet, and setReasonOfVisitScreen relies on that.
     */
    String strBookingType = "", strBookingSlot = "", strdoctorid = "", bookingDate = "", bookingStartTime = "", bookingEndTime = "", bookingScheduleId = "", defaultTimeId = "", doctorFee = "", accessToken = "", systemGeneratedClinicId = "", questionnaireCheck = "",
            scheduleTimeDate = "", insuranceActive = "", strAppointmentMode = "", formattedDate = "", StripePublicKay = "", isDoctorOnline = "", instantBooking = "",
            appointmentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: preferences must be read before initApi, which needs accessToken, the
        // clinic id and progressDialog. Intent extras must be read before initView and initData,
        // which use bookingModeList and formattedDate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_appointment);
        ButterKnife.bind(this);
        getSharedParamApi();
        getIntentParam();
        setToolBar();
        initApi();
        initView();
        initData();

    }

    /**
     * Call Questionnaire Check Api
     */
    private void initApi() {
        if (InternetConnection.isInternetOn(this)) {
            // The reply arrives asynchronously, so questionnaireCheck and StripePublicKay stay ""
            // until it lands, and a booking tap before then forwards those empty values.
            callQuestionnaireCheckApi();
        } else {
            // Nothing retries the check after this dialog, so the questionnaire values stay "" for
            // the life of the screen.
            DialogConstants.checkDialog(
                    getResources().getString(R.string.internet_alert),
                    getResources().getString(R.string.internet_not_avail),
                    this);
        }
    }

    /**
     * get shared preference value
     */
    private void getSharedParamApi() {
        // Created here because the questionnaire call shows it before any reply arrives.
        progressDialog = new ProgressHUD(this);
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        // callQuestionnaireCheckApi passes this value through Integer.parseInt, so the stored
        // preference must hold only digits or that call throws NumberFormatException.
        systemGeneratedClinicId = CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID");
    }

    /**
     * intent param
     */
    private void getIntentParam() {
        bookingModeList = new ArrayList<>();
        strdoctorid = getIntent().getExtras().getString("DOCTOR_ID_AT_PATIENT");
        defaultTimeId = getIntent().getExtras().getString("PATIENT_DEFAULT_TIME_ID");
        doctorFee = getIntent().getExtras().getString("DOCTOR_FEES");
        insuranceActive = getIntent().getExtras().getString("PATIENT_INSURANCE_ACTIVE");
        strAppointmentMode = getIntent().getExtras().getString("MODE_OF_APPOINTMENT");
        strBookingSlot = getIntent().getExtras().getString("PATIENT_BOOKING_SLOT");
        bookingDate = getIntent().getExtras().getString("BOOK_DATE");
        // The key is used exactly as spelled; setReasonOfVisitScreen writes the same key, so the
        // two must be kept identical.
        bookingStartTime = getIntent().getExtras().getString("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME");
        bookingEndTime = getIntent().getExtras().getString("PATIENT_BOOKING_END_TIME");
        bookingScheduleId = getIntent().getExtras().getString("PATINET_BOOKING_SCHEDULEID");
        scheduleTimeDate = getIntent().getExtras().getString("PATIENT_SELECT_SCHEDULE_DATE");
        isDoctorOnline = getIntent().getStringExtra("DOCTOR_ONLINE");
        instantBooking = getIntent().getStringExtra("INSTANT_BOOKING_APPOINTMENT");
        appointmentTyes = getIntent().getStringExtra("APPOINTMENT_TYPES");
        appointmentId = getIntent().getStringExtra("PATIENT_APPOINTMENT_ID");


        // Runs only for scheduled bookings. It turns a stored timestamp shaped like
        // yyyy-MM-ddTHH:mm:ssZ into a display date shaped like dd MMM yyyy.
        if (instantBooking.equals("NOT_INSTANT")) {
            // The Z is a quoted literal, not a zone marker. Both formats use the device's default
            // zone, so the day that is shown equals the day written in the string.
            DateFormat origFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            DateFormat inFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = null;
            try {
                date = origFormat.parse(bookingDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            formattedDate = inFormat.format(date);
        }

        // No trimming is done, so "clinic,video" gives ["clinic", "video"], while "clinic, video"
        // gives " video", which matches none of the mode strings checked later.
        List<String> letters = Arrays.asList(strAppointmentMode.split(","));


        // Copies the fixed-size list from Arrays.asList into the growable bookingModeList.
        for (String list : letters) {
            bookingModeList.add(String.valueOf(list));
        }


    }

    /**
     * Init view
     */
    private void initView() {
        // Every mode layout is hidden first, so setBookingModeValue only has to reveal the modes
        // that are allowed.
        phoneAppointmentLayout.setVisibility(View.GONE);
        videoAppointmentLayout.setVisibility(View.GONE);
        inPersonalAppointmentLayout.setVisibility(View.GONE);
        setBookingModeValue();

    }

    private void setBookingModeValue() {
        // With exactly one mode, that mode is preselected and strBookingType is set, so the
        // patient can book without tapping an icon. Any single value other than clinic or video,
        // including the "" produced by splitting an empty string, falls into the phone branch.
        if (bookingModeList.size() == 1) {
            if (bookingModeList.get(0).toString().equals("clinic")) {
                /**Clinic*/
                strBookingType = "clinic";
                inPersonalAppointmentLayout.setVisibility(View.VISIBLE);
                videoAppointmentLayout.setVisibility(View.GONE);
                phoneAppointmentLayout.setVisibility(View.GONE);
                clinicBooking();
            } else if (bookingModeList.get(0).toString().equals("video")) {
                /**Video Call*/
                inPersonalAppointmentLayout.setVisibility(View.GONE);
                videoAppointmentLayout.setVisibility(View.VISIBLE);
                phoneAppointmentLayout.setVisibility(View.GONE);
                strBookingType = "video";
                videoBooking();
            } else {
                /**Call*/
                inPersonalAppointmentLayout.setVisibility(View.GONE);
                videoAppointmentLayout.setVisibility(View.GONE);
                phoneAppointmentLayout.setVisibility(View.VISIBLE);
                callingBooking();
                strBookingType = "phone";
            }

        } else {
            // With several modes, only their layouts are shown and nothing is preselected, so
            // strBookingType stays "" until a tap. A value that matches no case shows no layout.
            for (int i = 0; i < bookingModeList.size(); i++) {
                String appointmentTypes = bookingModeList.get(i);
                switch (appointmentTypes) {
                    case "clinic":
                        inPersonalAppointmentLayout.setVisibility(View.VISIBLE);
                        break;
                    case "video":
                        videoAppointmentLayout.setVisibility(View.VISIBLE);
                        break;
                    case "phone":
                        phoneAppointmentLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Call Questionnaire Check Api
     */
    private void callQuestionnaireCheckApi() {
        // The progress dialog is hidden in every branch of onResponse and in onFailure.
        progressDialog.showProgressDialog();
        Retrofit apiClient = ApiFactory.getRetrofitClientWithHeader(this);
        Api apiService = apiClient.create(Api.class);
        Call<ResponseBody> responseCall = apiService.checkQuestionStatus(accessToken, Integer.parseInt(systemGeneratedClinicId));
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        String patientLoginResponse = ResponseParser.responseYesSuccessful(response);
                        JSONObject jsonObject = new JSONObject(patientLoginResponse);
                        // The success field is compared with the json_true and json_false string
                        // resources. Any other value shows nothing and leaves the questionnaire
                        // fields as "".
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            jsonObject = jsonObject.getJSONObject(getResources().getString(R.string.json_data));
                            questionnaireCheck = jsonObject.getString("questionnaire");
                            StripePublicKay = jsonObject.getString("stripe_public_key");
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            DialogConstants.checkDialog(
                                    getResources().getString(R.string.alert),
                                    getResources().getString(R.string.something_went_wrong_message),
                                    AppointmentTypeBooking.this);
                        }

                    } catch (Exception e) {
                        // A parse error, or missing questionnaire or stripe_public_key keys, is
                        // only logged, so both fields stay "".
                        Log.e("CARECLIXTAG", "Exception in check questionnaire api " + e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // Only a 401 gets a message here, the expired-session dialog; any other
                    // unsuccessful status closes the progress dialog silently.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(
                                getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session),
                                AppointmentTypeBooking.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(
                        getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message),
                        AppointmentTypeBooking.this);
            }
        });
    }

    /**
     * Show the booking slot text.
     */
    private void initData() {
        // Instant bookings show a fixed text. Otherwise the text is formattedDate, the at_text
        // string and the upper-cased slot, so a slot of "10:30 am" is shown as "10:30 AM".
        if (instantBooking.equals("INSTANT_BOOKING")) {
            textView_booking_slot.setText(getResources().getString(R.string.instant_booking_text));
        } else {
            textView_booking_slot.setText(formattedDate + " " + getResources().getString(R.string.at_text) + " " + strBookingSlot.toUpperCase());
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before any finish, which hands it on.
        setbackPress();
        super.onBackPressed();
    }

    /**
     * send result on back press.
     */
    private void setbackPress() {
        // Returns result code 111 with an empty Intent to the screen that started this one, then
        // plays the right-slide exit animation.
        setResult(111, new Intent());
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * Set Toolbar.
     */
    private void setToolBar() {
        // The toolbar is looked up again, and toolBarLeft is found inside that toolbar rather than
        // in the whole layout.
        toolBarBooking = (Toolbar) findViewById(R.id.toolBarBooking);
        toolBarLeft = (RelativeLayout) toolBarBooking.findViewById(R.id.toolBarLeft);
    }

    /**
     * Only the unselected icons are listed, so tapping the icon of the mode already chosen does
     * nothing.
     */
    @OnClick({R.id.toolBarLeft, R.id.clinicBookingUnselectedImage, R.id.callingBookingUnSelectedImage, R.id.videoCallBookingUnseletedImage, R.id.bookAppointmentLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolBarLeft:
                // The toolbar's back button goes through setbackPress directly, so it returns the
                // same result code as the system back key.
                setbackPress();
                break;
            case R.id.clinicBookingUnselectedImage:
                strBookingType = "clinic";
                clinicBooking();
                break;
            case R.id.callingBookingUnSelectedImage:
                strBookingType = "phone";
                callingBooking();
                break;
            case R.id.videoCallBookingUnseletedImage:
                strBookingType = "video";
                videoBooking();
                break;
            case R.id.bookAppointmentLayout:
                setReasonOfVisitScreen();
                break;
        }
    }

    // Reason Screen
    private void setReasonOfVisitScreen() {
        // Stops the booking until a mode is chosen; this happens only when several modes were
        // offered and none has been tapped yet.
        if (strBookingType.equals("")) {
            dialogForBooking(getResources().getString(R.string.alert),
                    getResources().getString(R.string.type_of_visit),
                    AppointmentTypeBooking.this);
        } else {
            // Most keys repeat the extras this screen received. PATIENT_BOOKING_APPOINTMENT_MODE,
            // PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK and CLINIC_STRIPE_KEY carry the values that
            // were picked or fetched here.
            Intent intent = new Intent(this, PatientReasonOfVisit.class);
            intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
            // DOCTOR_USER_ID is never stored in a field; it is read again from this screen's own
            // intent.
            intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
            intent.putExtra("BOOK_DATE", bookingDate);
            intent.putExtra("PATINET_BOOKING_SCHEDULEID", bookingScheduleId);
            intent.putExtra("PATIENT_BOOKING_END_TIME", bookingEndTime);
            intent.putExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME", bookingStartTime);
            intent.putExtra("PATIENT_DEFAULT_TIME_ID", defaultTimeId);
            intent.putExtra("DOCTOR_FEES", doctorFee);
            intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", strBookingType);
            intent.putExtra("PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK", questionnaireCheck);
            intent.putExtra("PATIENT_SELECT_SCHEDULE_DATE", scheduleTimeDate);
            intent.putExtra("PATIENT_INSURANCE_ACTIVE", insuranceActive);
            intent.putExtra("CLINIC_STRIPE_KEY", StripePublicKay);
            intent.putExtra("INSTANT_BOOKING_APPOINTMENT", instantBooking);
            intent.putExtra("APPOINTMENT_TYPES", appointmentTyes);
            intent.putExtra("PATIENT_APPOINTMENT_ID", appointmentId);
            // Whatever the next screen returns is handled in onActivityResult.
            startActivityForResult(intent, Constants.BACK_REQUEST_CODE);
            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. BACK_RESULT_CODE and BACK_CLEAR_RESULT_CODE are each passed
        // up unchanged and close this screen. Any other result leaves the patient here to choose
        // again.
        if (resultCode == Constants.BACK_RESULT_CODE) {
            setResult(Constants.BACK_RESULT_CODE, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        } else if (resultCode == Constants.BACK_CLEAR_RESULT_CODE) {
            setResult(Constants.BACK_CLEAR_RESULT_CODE, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }

    }

    /**
     * Builds a title-less dialog with a single dismiss button. It cannot be cancelled by touching
     * outside it, and its window background is transparent so the layout's own shape shows.
     */
    public void dialogForBooking(String title, String message, Context context) {
        final Dialog cDialog = new Dialog(context);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.setCanceledOnTouchOutside(false);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cDialog.setContentView(R.layout.booking_dialog);
        cDialog.show();
        CustomTextView messageText = (CustomTextView) cDialog.findViewById(R.id.messageText);
        CustomTextView textview__header = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        textview__header.setText(title);
        CustomButton buttonYes = (CustomButton) cDialog.findViewById(R.id.buttonYes);
        messageText.setText(message);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cDialog.dismiss();
            }
        });
        cDialog.show();
    }

    /**
     * Each mode has a selected and an unselected image. After this call, only the clinic image is
     * shown as selected, the other two modes are shown as unselected, and the selected image plays
     * the breathing_view animation.
     */
    private void clinicBooking() {
        clinicBookingselectedImage.setVisibility(View.VISIBLE);
        callingBookingUnSelectedImage.setVisibility(View.VISIBLE);
        videoCallBookingUnseletedImage.setVisibility(View.VISIBLE);
        clinicBookingUnselectedImage.setVisibility(View.GONE);
        callingBookingSelectedImage.setVisibility(View.GONE);
        videoCallBookingseletedImage.setVisibility(View.GONE);
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.breathing_view);
        clinicBookingselectedImage.startAnimation(pulse);
    }

    /**
     * Does the same as clinicBooking for the phone mode: the calling image is shown as selected
     * and animated, and clinic and video are shown as unselected.
     */
    private void callingBooking() {
        videoCallBookingUnseletedImage.setVisibility(View.VISIBLE);
        callingBookingSelectedImage.setVisibility(View.VISIBLE);
        clinicBookingUnselectedImage.setVisibility(View.VISIBLE);
        callingBookingUnSelectedImage.setVisibility(View.GONE);
        clinicBookingselectedImage.setVisibility(View.GONE);
        videoCallBookingseletedImage.setVisibility(View.GONE);
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.breathing_view);
        callingBookingSelectedImage.startAnimation(pulse);
    }

    /**
     * Does the same as clinicBooking for the video mode: the video image is shown as selected and
     * animated, and clinic and phone are shown as unselected.
     */
    private void videoBooking() {
        videoCallBookingseletedImage.setVisibility(View.VISIBLE);
        callingBookingUnSelectedImage.setVisibility(View.VISIBLE);
        clinicBookingUnselectedImage.setVisibility(View.VISIBLE);
        videoCallBookingUnseletedImage.setVisibility(View.GONE);
        clinicBookingselectedImage.setVisibility(View.GONE);
        callingBookingSelectedImage.setVisibility(View.GONE);
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.breathing_view);
        videoCallBookingseletedImage.startAnimation(pulse);
    }

}
