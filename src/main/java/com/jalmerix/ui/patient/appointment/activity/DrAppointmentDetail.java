/*
 * Lists the patient's paid appointments in a carousel of doctor pictures and drives the detail
 * panel and main button for the selected item. onCreate loads session values, then requests the
 * clinic's rating flag and the appointment list. That list's response fills doctorList, builds the
 * adapter and selects item 0. The selection listener compares the current time with a window
 * around the appointment to label and enable the button, and clicks dispatch on that label text.
 * The toolbar menu offers cancel or reschedule, or rating for past items, and
 * checkCancelReschedule carries the choice into the status response. Activity results, a broadcast
 * and application events reload the list.
 */
package com.jalmerix.ui.patient.appointment.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.customizeviews.coverflow.FancyCoverFlow;
import com.jalmerix.customizeviews.coverflow.FancyCoverFlowAdapter;
import com.jalmerix.customizeviews.coverflow.quick_action.ActionItem;
import com.jalmerix.customizeviews.coverflow.quick_action.QuickAction;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.RoundedTransformation;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.DischargeSummery;
import com.jalmerix.ui.common.module.DischargeSummeryBean;
import com.jalmerix.ui.common.module.SpecialityBean;
import com.jalmerix.ui.patient.appointbooking.activity.AppointmentSlots;
import com.jalmerix.ui.patient.appointment.fragment.PastAppointment;
import com.jalmerix.ui.patient.appointment.module.DrAppointmentBean;
import com.jalmerix.ui.patient.drprofile.activity.DrInformationAtPt;
import com.jalmerix.ui.patient.rating.DrRatingReviewScreen;
import com.jalmerix.ui.patient.waitingroom.activity.PatientWaitingRoom;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the ButterKnife click bindings and the doctorImage listener
 * all land in onClick. Implements ApplicationTest.CartEventInterface so the application object can
 * push events into cartUpdateEvent(JSONObject); onResume registers this activity for that through
 * ApplicationTest.setOnCartEvent. Several methods read doctorList at
 * fancyCoverFlow.getSelectedItemPosition(), so the carousel's selection, not a separate index, is
 * what most actions work on.
 */
public class DrAppointmentDetail extends AppCompatActivity implements View.OnClickListener, ApplicationTest.CartEventInterface {

    @BindView(R.id.profileOption)
    ImageView profileOption;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.doctorProfileToolBar)
    Toolbar doctorProfileToolBar;
    @BindView(R.id.noAppointmentsText)
    CustomTextView noAppointmentsText;
    @BindView(R.id.pageContainer)
    RelativeLayout pageContainer;
    @BindView(R.id.doctorImage)
    CircleImageView doctorImage;
    Date cDateTime;
    @BindView(R.id.doctorNameTextView)
    CustomTextView doctorNameTextView;
    @BindView(R.id.noOfRatingTextView)
    CustomTextView noOfRatingTextView;
    @BindView(R.id.noOFReviewTextView)
    CustomTextView noOFReviewTextView;
    @BindView(R.id.ratingReviewlayout)
    LinearLayout ratingReviewlayout;
    @BindView(R.id.doctorRating)
    RatingBar doctorRating;
    @BindView(R.id.doctorDegreeTextView)
    CustomTextView doctorDegreeTextView;
    @BindView(R.id.cartName)
    CustomTextView cartName;
    @BindView(R.id.cartNameTextView)
    CustomTextView cartNameTextView;
    @BindView(R.id.cartTypeContentLayout)
    LinearLayout cartTypeContentLayout;
    @BindView(R.id.doctorProfileTextView)
    CustomTextView doctorProfileTextView;
    /**
     * Written by the carousel's selection listener on every selection. The action methods below
     * ask fancyCoverFlow for its selected position directly rather than reading this field.
     */
    int selectPosition = 0;
    @BindView(R.id.numberOfAppointmentTextView)
    CustomTextView numberOfAppointmentTextView;
    @BindView(R.id.views)
    View views;
    @BindView(R.id.doctorSpecialityTextView)
    CustomTextView doctorSpecialityTextView;
    @BindView(R.id.enterWaitingRoomLayout)
    RelativeLayout enterWaitingRoomLayout;
    @BindView(R.id.pastAppointmentLayout)
    RelativeLayout pastAppointmentLayout;
    @BindView(R.id.doctorDateTextView)
    CustomTextView doctorDateTextView;
    @BindView(R.id.doctorAddressTextView)
    CustomTextView doctorAddressTextView;
    String clinic_key;
    @BindView(R.id.moreDetailText)
    CustomTextView moreDetailText;
    @BindView(R.id.layouts)
    LinearLayout layouts;
    @BindView(R.id.mainLayouts)
    LinearLayout mainLayouts;
    @BindView(R.id.moreDetailTextView)
    CustomTextView moreDetailTextView;
    @BindView(R.id.appointmentTypeImage)
    ImageView appointmentTypeImage;
    @BindView(R.id.doctorDetailLayout)
    LinearLayout doctorDetailLayout;

    /**
     * These two ids are passed into the ActionItem objects built in popMenu. The menu's click
     * listener compares against them to tell cancel from reschedule.
     */
    private final int CANCEL_BOOKING_APPOINTMENT = 1;
    private final int RESCHEDULE_APPOINTMENT = 2;
    /**
     * Request code for the CALL_PHONE permission, which is matched in onRequestPermissionsResult.
     * PERMISSIONS_REQUEST_VIDEO is matched there too, while checkVideoPermission passes the
     * literal 101, so the constant and that literal have to stay equal for the video result to be
     * recognised.
     */
    private final int PERMISSIONS_REQUEST_CODE = 100;
    private final int PERMISSIONS_REQUEST_VIDEO = 101;

    /**
     * Action id of the single item in the rating popup; ratingReviewPopUp's listener opens the
     * rating screen only when the clicked id equals it.
     */
    private final int RATING_REVIEWS = 3;
    /**
     * Permissions needed before a video appointment can be entered. checkVideoPermission requests
     * only the ones not yet granted, so a user who already allowed the camera is asked just for
     * the rest.
     */
    public final String[] videoPermission = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Read from the launching intent with a default of 1, and overwritten from the
     * RATING_REVIEW_POSITION extra of several activity results.
     */
    int selectPos = 0;
    String accessToken, strClinicNo, countryCode;

    /**
     * Rebuilt by setDoctorList after each successful list load. It holds the same list object as
     * doctorList, so removals from doctorList show up once notifyDataSetChanged is called.
     */
    MyPagerAdapter doctorAdapter;

    /**
     * Items in carousel order, one per paid appointment. ptAppointmentResponse replaces it with a
     * new list on each load, and the socket handler and the cancel path shrink it in place.
     */
    ArrayList<DrAppointmentBean> doctorList;

    @BindView(R.id.pager_container)
    FancyCoverFlow fancyCoverFlow;

    /**
     * A new receiver is created in each onResume and unregistered in onPause, so at most one of
     * them is registered at a time.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Per-selection strings copied from the selected bean. desiredTimeZone and
     * strAppointmentStartTimes both get the start time string, and strAppointmentEndTimeGet gets
     * the end time, all parsed with dateFormater in the selection listener.
     */
    String desiredTimeZone, createdDateGet = "", strAppointmentEndTimeGet, strClinicId = "", strAppointmentStartTimes = "";

    /**
     * serverDate is the parsed start shown in the date text view. createdAppointmentDate is
     * reparsed by popMenu from the start time and used there for the 24-hour deadline.
     */
    Date serverDate, createdAppointmentDate;

    String desireDate = "";

    /**
     * Captures the selected position when a request starts, so that the response opens the waiting
     * room for the item that was selected when the call went out.
     */
    private int selectedPosition;

    /**
     * Shared by confarmationPopup and cancelSuccessDialog; each call replaces the dialog held here
     * with a new one.
     */
    Dialog confermDialog;

    /**
     * dateFormater parses the server's "yyyy-MM-dd HH:mm:ss" strings. myformate builds the display
     * text, so a start of 14:30 ends in "| 02:30 PM". The other two are not read in the methods
     * shown.
     */
    SimpleDateFormat dateFormater, myformate, timeStampFormat, timeFormate12;

    ProgressHUD progressDialog;
    /**
     * Holds "Cancel", "Reschedule" or "entered". It is set just before a confirmation dialog or
     * permission check, and is read later when the status request's response arrives to decide
     * what follows.
     */
    String profileUrl = "", checkCancelReschedule = "";
    /**
     * Side length in pixels of each carousel cell, also used as the Picasso resize target and
     * corner radius base. It stays 0 when setHeightWidthAsDevice matches no height band.
     */
    private int deviceWidth, deviceHeight, sizeCoverFlowItem;

    ErrorResponse errorResponse;

    Calendar calendar;
    Date currentDateTime;

    Locale myLocale;
    /**
     * expandValue is sent as the expand parameter of the appointment request and names the nested
     * objects ptAppointmentResponse reads: doctor, address, speciality, doctorreviews and cart.
     * The other strings are scratch values overwritten for each item in the parse loop.
     */
    String appLanguage = "", expandValue = "doctor,address,speciality,doctorreviews,cart", strCartName = "", addNote = "",
            isInsuranceAccept = "", clinicFees = "", appointmentType = "", title = "", degree = "", reasonOfVisit = "";

    /**
     * Filled by callDischargeSummeryApi and handed whole to the discharge screen. initializeArray
     * creates it, so clear() can be called on it before any response.
     */
    ArrayList<DischargeSummeryBean> dischargeList = null;
    ArrayList<SpecialityBean> specialityList = null;
    ArrayList<SpecialityBean> appointmentSpeciality = null;
    String appStartDate, patientUserId = "", paymentStatus = "", doctor_user_id = "";
    Date appStartTime;
    /**
     * Set from the clinic's is_reviewd field and stays false until that response arrives. A tap on
     * the past-appointment menu before then shows the cannot-rate alert.
     */
    boolean dataJsonRatingReview;

    SetLanguage setLanguage;
    @BindView(R.id.addressIcon)
    ImageView addressIcon = null;


    /**
     * Per-item scratch values used to build each DrAppointmentBean. The JSONArray branch for a
     * missing doctor resets the doctor fields to empty, so a cart item does not inherit the
     * previous doctor's name or picture.
     */
    String mode_of_appointment = "", payment_mode = "", fees = "", medicalSchool = "", fellowship = "",
            website = "", strCity = "", strStreet = "", strStateName = "", strCountryName = "", avgRating = "",
            noReview = "", bookingType = "", firstName = "", lastName = "", emailId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. getShareParam must come first because setAppLanguage reads
        // appLanguage and the requests need the token and clinic id. initView must run before
        // setApis, because the responses use the date formats, the lists and errorResponse it
        // creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail_up_comming_appointment);
        ButterKnife.bind(this);

        getShareParam();
        setAppLanguage();
        getIntentParam();
        setToolBar();
        initView();
        setApis();
    }

    /**
     * Maps the stored language to one of "az", "ru" or "es" and treats anything else, including an
     * empty value, as "en". It writes the chosen code back to preferences, so a stored "fr"
     * becomes "en" for later screens.
     */
    private void setAppLanguage() /*METHOD TO SET LANGUAGE*/ {
        setLanguage = new SetLanguage(this);
        if (appLanguage.equals("az")) {
            setLanguage.setAppLanguage("az");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "az");
        } else if (appLanguage.equals("ru")) {
            setLanguage.setAppLanguage("ru");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "ru");
        } else if (appLanguage.equals("es")) {
            setLanguage.setAppLanguage("es");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "es");
        } else {
            setLanguage.setAppLanguage("en");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "en");
        }
    }

    /**
     * Starts both requests without waiting for either, so the rating flag and the list can arrive
     * in any order. When offline it only shows an alert; nothing here retries later.
     */
    private void setApis() /* METHOD TO SET API CALL*/ {
        if (InternetConnection.isInternetOn(this)) {
            // is_reviewd of the clinic decides whether a past appointment offers the rating menu
            callClinicRatingReviewApi();
            callPtAppointmentApi();
        } else {
            DialogConstants.checkDialog(this.getResources().getString(R.string.internet_alert), this.getResources().getString(R.string.internet_not_avail), this);
        }
    }

    @Override
    protected void onPause() {
        // Pairs with registerReceiver in onResume. The catch absorbs the exception thrown when no
        // receiver is currently registered, so pausing can never fail on this step.
        super.onPause();
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the session values the requests need. It also creates progressDialog here, so the
     * dialog exists before any request shows it.
     */
    private void getShareParam()/*METHOD TO GET SHARE PREFERENCES*/ {
        patientUserId = CustomPreferences.getInstance(this).getString("PATIENT_LOGIN_USER_ID");
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        progressDialog = new ProgressHUD(this);
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        clinic_key = CustomPreferences.getInstance(this).getString("PATIENT_CLINIC_KEY");
        strClinicId = CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID");
        strClinicNo = CustomPreferences.getInstance(this).getString("PATIENT_CLINIC_NUMBER");
        countryCode = CustomPreferences.getInstance(this).getString("P_CLINIC_CONTACT_NUMBER");
    }

    @SuppressLint("NewApi")
    public void initView() /*METHOD TO INITIALIZE ALL VIEW*/ {
        // Hides the main content until the list response decides between the carousel and the
        // empty message. It also disables the waiting-room button until a selected item enables
        // it.
        setDateFomates();
        initializeArray();
        mainLayouts.setVisibility(View.GONE);
        errorResponse = new ErrorResponse(this);
        noAppointmentsText.setVisibility(View.GONE);
        enterWaitingRoomLayout.setEnabled(false);
        // Replaces the ButterKnife binding for R.id.views with the view whose id is R.id.view; the
        // selection listener later colours this view blue.
        views = findViewById(R.id.view);
        doctorImage.setOnClickListener(this);

        setHeightWidthAsDevice();
    }

    /**
     * Creates empty lists so callDischargeSummeryApi can clear dischargeList and add to it even on
     * its first response.
     */
    private void initializeArray() {
        specialityList = new ArrayList<>();
        appointmentSpeciality = new ArrayList<>();
        specialityList = new ArrayList<>();
        dischargeList = new ArrayList<>();
    }

    /**
     * No locale is given, so month names and AM/PM text follow the device locale, and parsing uses
     * the device time zone. callPtAppointmentApi formats its own timestamp with Locale.ENGLISH
     * instead.
     */
    private void setDateFomates() /* METHOD TO GET INSTANCE OF ALL DATE FORMATES*/ {
        dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        myformate = new SimpleDateFormat("MMMM dd,yyyy | hh:mm aa");
        timeStampFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        timeFormate12 = new SimpleDateFormat("hh:mm aa");
    }

    private void callClinicRatingReviewApi() {
        // strClinicId must hold a decimal integer, because Integer.parseInt throws before the
        // request is built if the preference is empty or not numeric.
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).
                clinicRatingReviewApi(accessToken, Integer.parseInt(strClinicId)).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                // Success is checked by comparing the response's success string
                                // with the json_true resource. A non-successful body, or a non-2xx
                                // status, leaves dataJsonRatingReview and clinicFees unchanged,
                                // and parse errors are only printed.
                                JSONObject jObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                                if (jObject.getString(DrAppointmentDetail.this.getResources().getString(R.string.json_success)).
                                        equals(DrAppointmentDetail.this.getResources().getString(R.string.json_true))) {

                                    JSONObject dataJsonObj = jObject.getJSONObject(DrAppointmentDetail.this.getResources().getString(R.string.json_data));

                                    // org.json's getBoolean accepts a JSON boolean or the strings
                                    // "true" and "false", ignoring case, and throws for anything
                                    // else; that lands in the catch below.
                                    dataJsonRatingReview = dataJsonObj.getBoolean("is_reviewd");
                                    clinicFees = dataJsonObj.getString("fees");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only shows a generic alert. The rating flag then stays
                        // false for the rest of this screen's life, since nothing here requests it
                        // again.
                        DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.alert), DrAppointmentDetail.this.getResources().getString(R.string.something_went_wrong_message), DrAppointmentDetail.this);
                    }
                });
    }

    /**
     * Chooses the carousel cell size from the screen height in pixels. Because the first matching
     * branch wins, the effective bands are: 2500 and up gives 400, 1500 to 2499 gives 300, and
     * 1300 to 1499 gives 280. Then 1000 to 1299 gives 200, 701 to 999 gives 120, and 200 to 700
     * gives 80. A height of 900 gives 120 and 650 gives 80.
     */
    private void setHeightWidthAsDevice() {
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            LinearLayout.LayoutParams imageParam;
            // A full-width, 200-pixel-high parameter set. It is applied to pageContainer only in
            // the 1000 to 1299 band below, shrinking the carousel area on those screens.
            imageParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 200);

            deviceHeight = displaymetrics.heightPixels;
            deviceWidth = displaymetrics.widthPixels;

            Log.e("CARECLIXTAG", " Device Height =====" + deviceHeight + " Device Width ====" + deviceWidth);

            // The ranges overlap, and the first match wins. For example, 2500 gives 400, 1400
            // gives 280 and 1100 gives 200. Heights below 200 leave the size at 0.
            if (deviceHeight >= 2500) {
                sizeCoverFlowItem = 400;
            } else if (deviceHeight >= 1500 && deviceHeight <= 2500) {
                sizeCoverFlowItem = 300;
            } else if (deviceHeight >= 1300 && deviceHeight <= 2400) {
                sizeCoverFlowItem = 280;
            } else if (deviceHeight <= 1500 && deviceHeight >= 1000) {
                sizeCoverFlowItem = 200;
                pageContainer.setLayoutParams(imageParam);
            } else if (deviceHeight <= 1300 && deviceHeight > 1000) {
                sizeCoverFlowItem = 200;
            } else if (deviceHeight <= 1000 && deviceHeight > 700) {
                sizeCoverFlowItem = 120;
            } else if (deviceHeight <= 800 && deviceHeight > 600) {
                sizeCoverFlowItem = 80;
            } else if (deviceHeight <= 600 && deviceHeight > 480) {
                sizeCoverFlowItem = 80;
            } else if (deviceHeight <= 480 && deviceHeight >= 200) {
                sizeCoverFlowItem = 80;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getIntentParam() {
        // Default 1 is used when the launching intent carries no DOCTOR_LIST_POSITION extra.
        selectPos = getIntent().getIntExtra("DOCTOR_LIST_POSITION", 1);
    }

    private void setToolBar() /* SET METHOD FOR TOOLBAR*/ {
        /* GET INSTANCE TOOLBAR HEADER*/
        this.doctorProfileToolBar = (Toolbar) findViewById(R.id.doctorProfileToolBar);
        this.toolBarLeft = (RelativeLayout) this.doctorProfileToolBar.findViewById(R.id.toolBarLeft);
        this.hedertextview = (CustomTextView) this.doctorProfileToolBar.findViewById(R.id.hedertextview);
        this.profileOption = (ImageView) this.doctorProfileToolBar.findViewById(R.id.profileOption);
        this.profileOption.setVisibility(View.GONE);
        this.doctorProfileToolBar.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.hedertextview.setVisibility(View.VISIBLE);
        this.hedertextview.setText(this.getResources().getString(R.string.appointment_text));
        this.hedertextview.setTextColor(this.getResources().getColor(R.color.dark_gray));

    }

    /**
     * Builds the adapter over doctorList and configures the carousel. Unselected cells are drawn
     * at half scale with full alpha, no spacing and no rotation, and the action distance of
     * Integer.MAX_VALUE extends those effects to every cell. The selection listener is attached
     * before setAdapter, so the setSelection(0) in ptAppointmentResponse runs it for the first
     * item.
     */
    public void setDoctorList() {

        doctorAdapter = new MyPagerAdapter(doctorList);
        fancyCoverFlow = (FancyCoverFlow) this.findViewById(R.id.pager_container);
        fancyCoverFlow.setEnabled(true);
        fancyCoverFlow.setUnselectedAlpha(1.0f);
        fancyCoverFlow.setUnselectedSaturation(0.0f);
        fancyCoverFlow.setUnselectedScale(0.5f);
        fancyCoverFlow.setSpacing(0);
        fancyCoverFlow.setMaxRotation(0);
        fancyCoverFlow.setScaleDownGravity(0.0f);
        fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);

        this.fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;

                try {

                    Log.e("CARECLIXTAG", "Response of First Name and Last Name are ====>>>> " + doctorList.get(position).getFirstName() + " Last name " + doctorList.get(position).getLastName());

                    // A blank first or last name marks an item without a doctor object, since
                    // ptAppointmentResponse empties the names when "doctor" arrives as an array.
                    // Such items show the cart panel instead of the doctor panel and skip all the
                    // time-window checks below. Here the button state comes only from entered_by.
                    if (doctorList.get(position).getFirstName().trim().equals("") || doctorList.get(position).getLastName().trim().equals("")) {
                        doctorDetailLayout.setVisibility(View.GONE);
                        cartTypeContentLayout.setVisibility(View.VISIBLE);
                        cartName.setText(doctorList.get(position).getCartName());
                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                        profileOption.setVisibility(View.VISIBLE);
                        String removeNote = "", removeReason = "";
                        removeReason = doctorList.get(position).getReasonOfVisit();
                        removeNote = doctorList.get(position).getAddNote();
                        // The server sends the text "null" for missing note and reason values, so
                        // both are turned into empty strings before the visibility check.
                        if (removeNote.equals("null")) {
                            removeNote = "";
                        }
                        if (removeReason.equals("null")) {
                            removeReason = "";
                        }

                        // An entered_by of "nurse" disables the button and labels it
                        // entered-by-nurse. The values "null" or "patient" enable it as
                        // go-to-waiting-room, and setWaitingRoomClick sends that label to
                        // updateCartStatus. Any other value, including an empty string, leaves the
                        // button as the previously selected item left it.
                        if (!doctorList.get(position).getEntered_by().equals("null")
                                && !doctorList.get(position).getEntered_by().equals("patient")) {
                            if (doctorList.get(position).getEntered_by().equals("nurse")) {
                                enterWaitingRoomLayout.setEnabled(false);
                                doctorProfileTextView.setEnabled(false);
                                enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                doctorProfileTextView.setText(getResources().getString(R.string.entered_by_nurser));

                            }
                        } else {
                            doctorProfileTextView.setText(getResources().getString(R.string.goto_waiting_room));
                            enterWaitingRoomLayout.setEnabled(true);
                            doctorProfileTextView.setEnabled(true);
                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                        }


                        // The link appears whenever the note or the reason is non-empty and is
                        // hidden only when both are empty.
                        if (removeNote.equals("") && removeReason.equals("")) {
                            moreDetailTextView.setVisibility(View.GONE);
                        } else if (!removeNote.equals("") && removeReason.equals("")) {
                            moreDetailTextView.setVisibility(View.VISIBLE);
                        } else if (!removeNote.equals("") && !removeReason.equals("")) {
                            moreDetailTextView.setVisibility(View.VISIBLE);
                        } else if (removeNote.equals("") && !removeReason.equals("")) {
                            moreDetailTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        doctorDetailLayout.setVisibility(View.VISIBLE);
                        cartTypeContentLayout.setVisibility(View.GONE);
                        String doctorFirstName = Helper.capitalize(doctorList.get(position).getFirstName());
                        String doctorLastName = Helper.capitalize(doctorList.get(position).getLastName());
                        // The name is built as title, a period, then the capitalised first and
                        // last names.
                        doctorNameTextView.setText(doctorList.get(position).getTitle() + ". "
                                + doctorFirstName + " " + doctorLastName);
                        doctorDegreeTextView.setText(doctorList.get(position).getDegree());
                        views.setBackgroundColor(getResources().getColor(R.color.blue));
                        Glide.with(DrAppointmentDetail.this).load(doctorList.get(position).getProfilePictureUrl()).placeholder(R.mipmap.ic_defaultuser).dontAnimate().dontAnimate().into(doctorImage);
                        // Shows a one-based counter: the second of three items reads 2, the
                        // of_text resource, then 3.
                        numberOfAppointmentTextView.setText((position + 1) + getResources().getString(R.string.of_text) + doctorList.size());
                        desiredTimeZone = doctorList.get(position).getStartTime();
                        createdDateGet = doctorList.get(position).getCreatedDate();

                        strAppointmentEndTimeGet = doctorList.get(position).getEndTime();
                        strAppointmentStartTimes = doctorList.get(position).getStartTime();
                        createdDateGet = doctorList.get(position).getCreatedDate();

                        doctorSpecialityTextView.setText(doctorList.get(position).getSpecialityList());


                        // The rating bar is set only for a non-blank average other than "0".
                        // Otherwise it keeps the value it already had. Float.parseFloat throws on
                        // non-numeric text, which sends control to the catch at the end of this
                        // method.
                        if (!doctorList.get(position).getAverageRating().equals("0")
                                && !doctorList.get(position).getAverageRating().trim().equals("")) {
                            doctorRating.setRating(Float.parseFloat(doctorList.get(position).getAverageRating()));
                        }

                        // An empty state hides only the icon; the address text is left as it was.
                        if (doctorList.get(position).getState().equals("")) {
                            addressIcon.setVisibility(View.GONE);
                        } else {
                            doctorAddressTextView.setText(doctorList.get(position).getState());
                            addressIcon.setVisibility(View.VISIBLE);
                        }

                        // Normal bookings hide the note link and cart name. Cart bookings show the
                        // cart name and show the note link when the note or the reason is
                        // non-empty. Any other booking type leaves these views unchanged.
                        if (doctorList.get(position).getBookingType().equals("normal")) {
                            moreDetailText.setVisibility(View.GONE);
                            cartNameTextView.setVisibility(View.GONE);

                        } else if (doctorList.get(position).getBookingType().equals("cart")) {
                            cartNameTextView.setVisibility(View.VISIBLE);
                            cartNameTextView.setText(doctorList.get(position).getCartName());

                            String removeNote = "", removeReason = "";
                            removeReason = doctorList.get(position).getReasonOfVisit();
                            removeNote = doctorList.get(position).getAddNote();
                            if (removeNote.equals("null")) {
                                removeNote = "";
                            }
                            if (removeReason.equals("null")) {
                                removeReason = "";
                            }

                            if (removeNote.equals("") && removeReason.equals("")) {
                                moreDetailText.setVisibility(View.GONE);
                            } else if (!removeNote.equals("") && removeReason.equals("")) {
                                moreDetailText.setVisibility(View.VISIBLE);
                            } else if (!removeNote.equals("") && !removeReason.equals("")) {
                                moreDetailText.setVisibility(View.VISIBLE);
                            } else if (removeNote.equals("") && !removeReason.equals("")) {
                                moreDetailText.setVisibility(View.VISIBLE);
                            }

                        }


                        // A ParseException here, or in the parses below, jumps to the catch at the
                        // end. That skips every remaining step for this selection, including the
                        // appointment-type icon.
                        Date strCartEndTimes = dateFormater.parse(strAppointmentEndTimeGet);
                        Date strCartStartTime = dateFormater.parse(strAppointmentStartTimes);
                        serverDate = dateFormater.parse(desiredTimeZone);

                        desireDate = myformate.format(serverDate);
                        doctorDateTextView.setText(desireDate);

                        createdAppointmentDate = dateFormater.parse(createdDateGet);

                        // Window opens 15 minutes before the start and closes 2 hours after the end
                        Calendar calendarTimes = Calendar.getInstance();
                        calendarTimes.setTime(strCartStartTime);
                        // The Calendar is lenient, so a negative minute borrows from the hour: a
                        // start of 10:05 becomes minute -10, which normalises to 09:50.
                        calendarTimes.set(Calendar.MINUTE, calendarTimes.get(Calendar.MINUTE) - 15);
                        Date PTStartTimes = calendarTimes.getTime();

                        Calendar calendarEndTime = Calendar.getInstance();
                        calendarEndTime.setTime(strCartEndTimes);
                        // An end of 23:30 becomes hour 25, which the lenient Calendar rolls into
                        // 01:30 on the next day.
                        calendarEndTime.set(Calendar.HOUR_OF_DAY, calendarEndTime.get(Calendar.HOUR_OF_DAY) + 2);
                        Date PTEndTime = calendarEndTime.getTime();

                        Calendar calendarCurrent = Calendar.getInstance();
                        currentDateTime = calendarCurrent.getTime();

                        // Clinic appointments never enable the button; only the header, the menu
                        // icon and the label change. A pending one compares against the raw end
                        // time and turns past and not-approved right after it, with the menu
                        // hidden. An accepted one compares against the end plus two hours, so with
                        // an end of 11:00 it stays upcoming until 13:00 and then shows attended.
                        if (doctorList.get(position).getAppointmentType().equals("clinic")) {

                            if (doctorList.get(position).getAppointmentStatus().equals("pending")) {

                                if (currentDateTime.compareTo(PTStartTimes) < 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(PTStartTimes) == 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(strCartEndTimes) == 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(PTStartTimes) > 0 && currentDateTime.compareTo(strCartEndTimes) < 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(strCartEndTimes) > 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                    profileOption.setVisibility(View.GONE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.not_approved_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                }
                            } else if (doctorList.get(position).getAppointmentStatus().equals("accept")) {

                                if (currentDateTime.compareTo(PTStartTimes) < 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.apporved_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(PTStartTimes) == 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.apporved_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(PTEndTime) == 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.apporved_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(PTStartTimes) > 0 && currentDateTime.compareTo(PTEndTime) < 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.apporved_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(PTEndTime) > 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.attended_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                }
                            }

                        } else if (doctorList.get(position).getAppointmentType().equals("phone")) {

                            if (doctorList.get(position).getAppointmentStatus().equals("pending")) {

                                if (currentDateTime.compareTo(PTStartTimes) < 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(PTStartTimes) == 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(strCartEndTimes) == 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(PTStartTimes) > 0 && currentDateTime.compareTo(strCartEndTimes) < 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(strCartEndTimes) > 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                    profileOption.setVisibility(View.GONE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.not_approved_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                }
                            } else if (doctorList.get(position).getAppointmentStatus().equals("accept")) {

                                if (currentDateTime.compareTo(strCartStartTime) < 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.call_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(strCartStartTime) == 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.call_text));
                                    enterWaitingRoomLayout.setEnabled(true);
                                    doctorProfileTextView.setEnabled(true);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                } else if (currentDateTime.compareTo(strCartStartTime) > 0 && currentDateTime.compareTo(PTEndTime) < 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.call_text));
                                    enterWaitingRoomLayout.setEnabled(true);
                                    doctorProfileTextView.setEnabled(true);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                } else if (currentDateTime.compareTo(PTEndTime) > 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.discharge_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                }
                            } else if (doctorList.get(position).getAppointmentStatus().equals("completed")) {
                                hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                profileOption.setVisibility(View.VISIBLE);
                                doctorProfileTextView.setText(getResources().getString(R.string.discharge_text));
                                enterWaitingRoomLayout.setEnabled(true);
                                doctorProfileTextView.setEnabled(true);
                                enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);

                            }
                        } else if (doctorList.get(position).getAppointmentType().equals("video")) {

                            if (doctorList.get(position).getAppointmentStatus().equals("pending")) {

                                if (currentDateTime.compareTo(PTStartTimes) < 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(PTStartTimes) == 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(strCartEndTimes) == 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(PTStartTimes) > 0 && currentDateTime.compareTo(strCartEndTimes) < 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.pending_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                } else if (currentDateTime.compareTo(strCartEndTimes) > 0) {
                                    hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                    profileOption.setVisibility(View.VISIBLE);
                                    doctorProfileTextView.setText(getResources().getString(R.string.not_approved_text));
                                    enterWaitingRoomLayout.setEnabled(false);
                                    doctorProfileTextView.setEnabled(false);
                                    enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                }
                            } else if (doctorList.get(position).getAppointmentStatus().equals("accept")) {

                                // Entries by a nurse keep the button disabled at every time. The
                                // label reads entered-by-nurse from the window start until before
                                // its end, enter at the window's exact end or before it opens, and
                                // not-attended once the window has closed.
                                if (!doctorList.get(position).getEntered_by().equals("null")
                                        && !doctorList.get(position).getEntered_by().equals("patient")) {
                                    if (doctorList.get(position).getEntered_by().equals("nurse")) {
                                        if (currentDateTime.compareTo(PTStartTimes) < 0) {
                                            hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                            profileOption.setVisibility(View.VISIBLE);
                                            doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                            enterWaitingRoomLayout.setEnabled(false);
                                            doctorProfileTextView.setEnabled(false);
                                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                        } else if (currentDateTime.compareTo(PTStartTimes) == 0) {
                                            hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                            profileOption.setVisibility(View.VISIBLE);
                                            doctorProfileTextView.setText(getResources().getString(R.string.entered_by_nurser));
                                            enterWaitingRoomLayout.setEnabled(false);
                                            doctorProfileTextView.setEnabled(false);
                                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                        } else if (currentDateTime.compareTo(PTEndTime) == 0) {
                                            hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                            profileOption.setVisibility(View.VISIBLE);
                                            doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                            enterWaitingRoomLayout.setEnabled(false);
                                            doctorProfileTextView.setEnabled(false);
                                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                        } else if (currentDateTime.compareTo(PTStartTimes) > 0 && currentDateTime.compareTo(PTEndTime) < 0) {
                                            hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                            profileOption.setVisibility(View.VISIBLE);
                                            doctorProfileTextView.setText(getResources().getString(R.string.entered_by_nurser));
                                            enterWaitingRoomLayout.setEnabled(false);
                                            doctorProfileTextView.setEnabled(false);
                                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                        } else if (currentDateTime.compareTo(PTEndTime) > 0) {
                                            hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                            profileOption.setVisibility(View.VISIBLE);
                                            doctorProfileTextView.setText(getResources().getString(R.string.not_attended_text));
                                            enterWaitingRoomLayout.setEnabled(false);
                                            doctorProfileTextView.setEnabled(false);
                                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                        }
                                    }
                                } else {
                                    if (currentDateTime.compareTo(PTStartTimes) < 0) {
                                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                        profileOption.setVisibility(View.VISIBLE);
                                        doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                        enterWaitingRoomLayout.setEnabled(false);
                                        doctorProfileTextView.setEnabled(false);
                                        enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                    } else if (currentDateTime.compareTo(PTStartTimes) == 0) {
                                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                        profileOption.setVisibility(View.VISIBLE);
                                        doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                        enterWaitingRoomLayout.setEnabled(true);
                                        doctorProfileTextView.setEnabled(true);
                                        enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                    } else if (currentDateTime.compareTo(PTEndTime) == 0) {
                                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                        profileOption.setVisibility(View.VISIBLE);
                                        doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                        enterWaitingRoomLayout.setEnabled(true);
                                        doctorProfileTextView.setEnabled(true);
                                        enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                    } else if (currentDateTime.compareTo(PTStartTimes) > 0 && currentDateTime.compareTo(PTEndTime) < 0) {
                                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                        profileOption.setVisibility(View.VISIBLE);
                                        doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                        enterWaitingRoomLayout.setEnabled(true);
                                        doctorProfileTextView.setEnabled(true);
                                        enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                    } else if (currentDateTime.compareTo(PTEndTime) > 0) {
                                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                        profileOption.setVisibility(View.VISIBLE);
                                        doctorProfileTextView.setText(getResources().getString(R.string.not_attended_text));
                                        enterWaitingRoomLayout.setEnabled(false);
                                        doctorProfileTextView.setEnabled(false);
                                        enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                    }
                                }


                            } else if (doctorList.get(position).getAppointmentStatus().equals("completed")) {
                                hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                doctorProfileTextView.setText(getResources().getString(R.string.discharge_text));
                                enterWaitingRoomLayout.setEnabled(true);
                                doctorProfileTextView.setEnabled(true);
                                enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                profileOption.setVisibility(View.VISIBLE);
                            } else if (doctorList.get(position).getAppointmentStatus().equals("entered")) {
                                if (!doctorList.get(position).getEntered_by().equals("null")
                                        && !doctorList.get(position).getEntered_by().equals("patient")) {
                                    if (doctorList.get(position).getEntered_by().equals("nurse")) {
                                        if (currentDateTime.compareTo(PTStartTimes) < 0) {
                                            hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                            profileOption.setVisibility(View.VISIBLE);
                                            enterWaitingRoomLayout.setEnabled(false);
                                            doctorProfileTextView.setEnabled(false);
                                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                            doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                        } else if (currentDateTime.compareTo(PTStartTimes) == 0) {
                                            hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                            profileOption.setVisibility(View.VISIBLE);
                                            enterWaitingRoomLayout.setEnabled(false);
                                            doctorProfileTextView.setEnabled(false);
                                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                            doctorProfileTextView.setText(getResources().getString(R.string.entered_by_nurser));
                                        } else if (currentDateTime.compareTo(PTEndTime) == 0) {
                                            hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                            profileOption.setVisibility(View.VISIBLE);
                                            enterWaitingRoomLayout.setEnabled(false);
                                            doctorProfileTextView.setEnabled(false);
                                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                            doctorProfileTextView.setText(getResources().getString(R.string.entered_by_nurser));
                                        } else if (currentDateTime.compareTo(PTStartTimes) > 0 && currentDateTime.compareTo(PTEndTime) < 0) {
                                            hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                            profileOption.setVisibility(View.VISIBLE);
                                            enterWaitingRoomLayout.setEnabled(false);
                                            doctorProfileTextView.setEnabled(false);
                                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                            doctorProfileTextView.setText(getResources().getString(R.string.entered_by_nurser));
                                        } else if (currentDateTime.compareTo(PTEndTime) > 0) {
                                            hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                            profileOption.setVisibility(View.VISIBLE);
                                            enterWaitingRoomLayout.setEnabled(false);
                                            doctorProfileTextView.setEnabled(false);
                                            enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                            doctorProfileTextView.setText(getResources().getString(R.string.not_attended_text));
                                        }
                                    }
                                } else {
                                    if (currentDateTime.compareTo(PTStartTimes) < 0) {
                                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                        profileOption.setVisibility(View.VISIBLE);
                                        enterWaitingRoomLayout.setEnabled(false);
                                        doctorProfileTextView.setEnabled(false);
                                        enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                        doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                    } else if (currentDateTime.compareTo(PTStartTimes) == 0) {
                                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                        profileOption.setVisibility(View.VISIBLE);
                                        enterWaitingRoomLayout.setEnabled(true);
                                        doctorProfileTextView.setEnabled(true);
                                        enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                        doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                    } else if (currentDateTime.compareTo(PTEndTime) == 0) {
                                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                        profileOption.setVisibility(View.VISIBLE);
                                        enterWaitingRoomLayout.setEnabled(true);
                                        doctorProfileTextView.setEnabled(true);
                                        enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);

                                        doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                    } else if (currentDateTime.compareTo(PTStartTimes) > 0 && currentDateTime.compareTo(PTEndTime) < 0) {
                                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.upcoming_text));
                                        profileOption.setVisibility(View.VISIBLE);
                                        enterWaitingRoomLayout.setEnabled(true);
                                        doctorProfileTextView.setEnabled(true);
                                        enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                        doctorProfileTextView.setText(getResources().getString(R.string.enter_text));
                                    } else if (currentDateTime.compareTo(PTEndTime) > 0) {
                                        hedertextview.setText(DrAppointmentDetail.this.getResources().getString(R.string.past_text));
                                        profileOption.setVisibility(View.VISIBLE);
                                        enterWaitingRoomLayout.setEnabled(false);
                                        doctorProfileTextView.setEnabled(false);
                                        enterWaitingRoomLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                        doctorProfileTextView.setText(getResources().getString(R.string.not_attended_text));
                                    }
                                }


                            }
                        }
                    }
                    // The icon follows the appointment mode for both cart and doctor items; any
                    // mode other than these three leaves the previous icon.
                    if (doctorList.get(position).getAppointmentType().equals("clinic")) {
                        appointmentTypeImage.setImageResource(R.mipmap.ic_clinic_icon);
                    } else if (doctorList.get(position).getAppointmentType().equals("phone")) {
                        appointmentTypeImage.setImageResource(R.mipmap.modecall);
                    } else if (doctorList.get(position).getAppointmentType().equals("video")) {
                        appointmentTypeImage.setImageResource(R.mipmap.modevideo);
                    }

                } catch (Exception ex) {
                    // Any exception from the steps above lands here. The panel then keeps a mix of
                    // this item's values and those of the previously selected item.
                    Log.e("CARECLIXTAG", "Exception in Date Parsing =====>>>>>>  " + ex.toString());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });

        fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The adapter is attached after the listeners, and the notify call forces the carousel to
        // rebuild its cells from the current doctorList.
        fancyCoverFlow.setAdapter(doctorAdapter);
        doctorAdapter.notifyDataSetChanged();

    }


    @Override
    public void onBackPressed() {
        // setBackPress sets result 111 and finishes with the slide animation first (finish hands the
        // result on), then the default back handling finishes again.
        setBackPress();
        super.onBackPressed();
    }

    @Override
    @OnClick({R.id.doctorImage, R.id.enterWaitingRoomLayout, R.id.pastAppointmentLayout, R.id.profileOption
            , R.id.toolBarLeft, R.id.moreDetailText, R.id.moreDetailTextView})
    public void onClick(View v) {
        // Clicks are dispatched by view id. The ids listed in @OnClick must stay in step with
        // these cases, because an id missing from the switch falls through to the empty default.
        switch (v.getId()) {
            case R.id.doctorImage:

                launchDoctorInformationScreen();

                break;
            case R.id.enterWaitingRoomLayout:
                setWaitingRoomClick();
                break;
            case R.id.pastAppointmentLayout:
                pastAppointmentScreen();
                break;
            case R.id.profileOption:
                // Past and upcoming are told apart by the header text the selection listener
                // wrote, so this check depends on that listener having set either past_text or
                // upcoming_text. Past items offer rating only when the clinic's is_reviewd flag
                // was true.
                if (hedertextview.getText().toString().equals(DrAppointmentDetail.this.getResources().getString(R.string.past_text))) {
                    if (dataJsonRatingReview) {
                        ratingReviewPopUp(v);
                    } else if (!dataJsonRatingReview) {
                        DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.alert), DrAppointmentDetail.this.getResources().getString(R.string.can_not_provide_rating), DrAppointmentDetail.this);
                    }
                } else {
                    // The menu icon is made visible only after a list response with items or a
                    // selection, so doctorList is loaded by the time this runs. The selected
                    // bean's reschedule flag decides whether popMenu adds the reschedule action.
                    popMenu(v, doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getIsAppointentReschedule());
                }
                break;
            case R.id.toolBarLeft:
                setBackPress();
                break;
            case R.id.moreDetailText:
                dialogMoreItem();
                break;
            case R.id.moreDetailTextView:
                dialogMoreItem();
                break;
            default:

                break;
        }
    }

    /**
     * Shows the selected item's reason of visit and note in a dialog with a close icon. The text
     * views receive the raw values, but each section is shown only when its value, after turning
     * "null" into empty, is non-empty. When both are empty, both sections stay hidden.
     */
    private void dialogMoreItem() {
        final Dialog cDialog = new Dialog(this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cDialog.setContentView(R.layout.row_item_more_item_layout);
        cDialog.show();
        final ImageView crossIcon = (ImageView) cDialog.findViewById(R.id.crossIcon);
        final LinearLayout reasonVisitLayout = (LinearLayout) cDialog.findViewById(R.id.reasonVisitLayout);
        final CustomTextView reasonVisitText = (CustomTextView) cDialog.findViewById(R.id.reasonVisitTextView);
        final LinearLayout noteAddedLayout = (LinearLayout) cDialog.findViewById(R.id.noteAddedLayout);
        final CustomTextView noteAddedText = (CustomTextView) cDialog.findViewById(R.id.noteAddedTextView);

        reasonVisitText.setText(doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getReasonOfVisit());
        noteAddedText.setText(doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getAddNote());

        reasonVisitLayout.setVisibility(View.GONE);
        noteAddedLayout.setVisibility(View.GONE);

        String removeReason = "", removeNote = "";
        removeReason = doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getReasonOfVisit();
        removeNote = doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getAddNote();

        if (removeNote.equals("null")) {
            removeNote = "";
        }

        if (removeReason.equals("null")) {
            removeReason = "";
        }

        Log.e("CARECLIXTAG", "Add Note Dialog " + removeNote + " get Reason " + removeReason);

        if (!removeNote.equals("") && removeReason.equals("")) {
            reasonVisitLayout.setVisibility(View.GONE);
            noteAddedLayout.setVisibility(View.VISIBLE);
        } else if (removeNote.equals("") && !removeReason.equals("")) {
            reasonVisitLayout.setVisibility(View.VISIBLE);
            noteAddedLayout.setVisibility(View.GONE);

        } else if (!removeNote.equals("") && removeReason.equals("")) {
            reasonVisitLayout.setVisibility(View.GONE);
            noteAddedLayout.setVisibility(View.VISIBLE);
        } else if (!removeNote.equals("") && !removeReason.equals("")) {
            reasonVisitLayout.setVisibility(View.VISIBLE);
            noteAddedLayout.setVisibility(View.VISIBLE);
        }
        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cDialog.dismiss();
            }
        });
    }

    /**
     * Request code 100 is not checked on return, because onActivityResult dispatches only on the
     * result code.
     */
    private void pastAppointmentScreen() /*METHOD TO LAUNCH PAST APPOINTMENT SCREEN*/ {
        Intent pastIntent = new Intent(this, PastAppointment.class);
        startActivityForResult(pastIntent, 100);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Dispatches on the button's visible label. The strings compared here must be the same
     * resources the selection listener writes, or a click does nothing. The enter and waiting-room
     * paths also require entered_by to be empty, "null" or "patient", so a nurse entry never
     * starts them. Labels not listed here, such as pending or approved, belong to disabled
     * buttons.
     */
    private void setWaitingRoomClick() /*METHOD TO HANDLE WAITING ROOM BUTTON CLICK*/ {
        if (InternetConnection.isInternetOn(this)) {

            if (doctorProfileTextView.getText().toString().equals(getResources().getString(R.string.discharge_text))) {
                callDischargeSummeryApi();
            } else if (doctorProfileTextView.getText().toString().equals(getResources().getString(R.string.enter_text))) {
                if (doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getEntered_by().equals("") || doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getEntered_by().equals("null") ||
                        doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getEntered_by().equals("patient")) {
                    checkCancelReschedule = "entered";
                    checkVideoPermission(checkCancelReschedule, videoPermission);
                }
            } else if (doctorProfileTextView.getText().toString().equals(getResources().getString(R.string.goto_waiting_room))) {
                if (doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getEntered_by().equals("") || doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getEntered_by().equals("null") ||
                        doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getEntered_by().equals("patient")) {
                    updateCartStatus();
                }

            } else if (doctorProfileTextView.getText().toString().equals(getResources().getString(R.string.call_text))) {
                checkCallPermission();
            }

        } else {
            DialogConstants.checkDialog(this.getResources().getString(R.string.internet_alert), this.getResources().getString(R.string.internet_not_avail), this);
        }


    }

    /**
     * From Android 6.0 upward the runtime CALL_PHONE permission is checked first, then whether the
     * device has telephony. Below that version the call dialog opens directly. When the permission
     * is missing, a request is sent and onRequestPermissionsResult opens the dialog once it is
     * granted.
     */
    private void checkCallPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Check CALL PHONE  Permission

            if ((ActivityCompat.checkSelfPermission(DrAppointmentDetail.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    callDialogs();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), "Phone call service is not supported", this);
                }
            } else {
                askCallTypePermission();
            }
        } else {
            callDialogs();
        }

    }

    private void updateCartStatus() /*METHOD TO SET API FOR WAITING ROOM ENTER*/ {
        // Saved before the request so the waiting room opens for the item selected at the time of
        // the click, even if the selection changes while the request is running.
        selectedPosition = fancyCoverFlow.getSelectedItemPosition();
        progressDialog.showProgressDialog();
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).cartWaitingRoom(accessToken, doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getAppointmentId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // Hidden before parsing so that a malformed body, which is caught below,
                        // does not leave the spinner on screen.
                        progressDialog.hideProgressDialog();
                        JSONObject jobject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Cart Api =====>>>>>  " + jobject.toString());

                        if (jobject.getString(DrAppointmentDetail.this.getResources().getString(R.string.json_success)).
                                equals(DrAppointmentDetail.this.getResources().getString(R.string.json_true))) {

                            // On success the entered event is sent through the application object
                            // before the waiting room opens, with FROM_SCREEN set to CART_BOOKING.
                            // A false success flag is handed to errorResponse instead.
                            cartUpdateEvent();

                            Intent intent = new Intent(DrAppointmentDetail.this, PatientWaitingRoom.class);
                            intent.putExtra("DOCTOR_ID_AT_PATIENT", doctorList.get(selectedPosition).getDoctorId());
                            intent.putExtra("FROM_SCREEN", "CART_BOOKING");
                            intent.putExtra("RATING_REVIEW_POSITION", selectedPosition);
                            intent.putExtra("APPOINTMENT_ID", doctorList.get(selectedPosition).getAppointment_id());
                            startActivityForResult(intent, 1);
                            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                        } else if (jobject.getString(DrAppointmentDetail.this.getResources().getString(R.string.json_success)).
                                equals(DrAppointmentDetail.this.getResources().getString(R.string.json_false))) {

                            errorResponse.errorResponse(jobject);
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in case of Cart Update Api ====>>>>>  " + e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // A 401 means the session token was rejected, so the session-expiry dialog is
                    // shown instead of the generic alert.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(DrAppointmentDetail.this.getResources().getString(R.string.unable_to_connect_text), DrAppointmentDetail.this.getResources().getString(R.string.expire_login_session), DrAppointmentDetail.this);
                    } else {
                        DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.alert), DrAppointmentDetail.this.getResources().getString(R.string.something_went_wrong_message), DrAppointmentDetail.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.alert), DrAppointmentDetail.this.getResources().getString(R.string.something_went_wrong_message), DrAppointmentDetail.this);
            }
        });
    }

    /**
     * Builds the outgoing event that marks the appointment as entered. Both from and to are the
     * logged-in patient's id, and data carries the clinic id from preferences. The object is
     * passed to the application's bookAppointmentEvent. This no-argument overload is separate from
     * cartUpdateEvent(JSONObject), which handles incoming events.
     */
    private void cartUpdateEvent() {
        try {
            JSONObject jObject = new JSONObject();
            JSONObject jData = new JSONObject();

            jData.put("clinic_id", CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID"));

            jObject.put("from", CustomPreferences.getInstance(this).getString("PATIENT_LOGIN_USER_ID"));
            jObject.put("to", CustomPreferences.getInstance(this).getString("PATIENT_LOGIN_USER_ID"));
            jObject.put("data", jData);
            jObject.put("type", "'entered_by_nurse_or_patient'");
            Log.e("CARECLIXTAG", "Cart Type Appointment Updated are ====>>>>>  " + jObject.toString());
            ((ApplicationTest) getApplicationContext()).bookAppointmentEvent(jObject);
        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Exception in case of Cart Type Event =====>>>> " + e.toString());
        }
    }

    /**
     * Collects the permissions from the array that are not yet granted and requests only those,
     * under request code 101. When all are granted, or below Android 6.0, the status change runs
     * at once with typeValue. After a request, onRequestPermissionsResult hard-codes "entered"
     * instead. If the camera is granted but audio and storage are not, only those three are
     * requested.
     */
    private void checkVideoPermission(String typeValue, String[] videoPermission) /* METHOD TO CHECK VIDEO CALL PERMISSION PATIENT SIDE*/ {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final List<String> permissionList = new ArrayList<String>();
            for (String permission : videoPermission) {
                // verify app has one of the dangerous permissions
                int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
                // if granted check next one
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    /* nothing to do here */
                } else {
                    //add to non granted permissions list
                    permissionList.add(permission);
                }
            }
            if (!permissionList.isEmpty()) {
                //At least one permission is not granted, ask the user
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 101);
            } else {
                changeAppointmentStatus(typeValue);
            }

        } else {
            changeAppointmentStatus(typeValue);
        }

    }

    /**
     * Pairs each result with the permission at the same index and returns the denied ones. An
     * empty grantResults array gives an empty list, which the caller treats as every permission
     * granted.
     */
    private ArrayList<String> checkPermissionGranted(@NonNull String[] permissions, @NonNull int[] grantResults) {
        ArrayList<String> permissionArray = new ArrayList<String>();
        try {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                    //add to non granted permissions list
                    permissionArray.add(permissions[i]);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissionArray;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The call path checks the live permission state rather than grantResults. A denied
        // CALL_PHONE, or one the platform would explain a rationale for, opens the settings
        // prompt; a granted one opens the call dialog.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];

                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    setAppInfo();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                    setAppInfo();
                } else if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    callDialogs();
                }
            }

        } else if (requestCode == PERMISSIONS_REQUEST_VIDEO) {
            // The video path enters the appointment only when no requested permission was denied.
            // Otherwise it shows the settings prompt, so the user must grant the rest from the
            // app's settings page.
            ArrayList<String> permArray = new ArrayList<>();
            permArray = checkPermissionGranted(permissions, grantResults);
            Log.e("CARECLIXTAG", "Array of Permissions ====>>>>>     " + permArray.toString() + "  Size of permissions " + permArray.size());
            if (permArray != null && permArray.isEmpty()) {
                changeAppointmentStatus("entered");
            } else {
                setAppInfo();
            }
        }

    }

    /**
     * Explains the need for the permissions and offers a settings button, which opens this app's
     * details page where denied permissions can be granted.
     */
    private void setAppInfo() {
        //Show Information about why you need the permission
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.permission_text));
        builder.setPositiveButton(getResources().getString(R.string.setting_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setToAcceptPermission();
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    private void setToAcceptPermission() { /*METHOD FOR APPLICATION INFO SETTING*/
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI, so the URI is built from this
        // app's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void askCallTypePermission() {
        try {
            // The result comes back through onRequestPermissionsResult under
            // PERMISSIONS_REQUEST_CODE, which opens the call dialog when access is granted.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSIONS_REQUEST_CODE);
        } catch (NoSuchMethodError e) {
            Log.e("CARECLIXTAG", "NO NoSuchMethodError Exception");
        } catch (Exception e) {
            Log.e("CARECLIXTAG", "some exception while requesting permission");
        }
    }

    private void setBackPress() /* BACK PRESS METHOD */ {

        // Result code 111 is what the calling screen receives both here and after a successful
        // cancel in cancelSuccessDialog.
        Intent resultIntent = new Intent();
        setResult(111, resultIntent);
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }


    /**
     * Confirms the clinic number before dialling. The layout's buttonYes acts as cancel and
     * okButton as the call button. The number is read from preferences again when the dialog
     * opens, so it reflects the latest stored values rather than those read in onCreate.
     */
    private void callDialogs() /*METHOD TO DIALOG FOR CLINIC CALL */ {
        final Dialog dialogCall = new Dialog(this);
        dialogCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCall.setContentView(R.layout.dialog_check_condition);
        dialogCall.show();
        final View viewId = dialogCall.findViewById(R.id.viewId);
        final CustomTextView messageText = (CustomTextView) dialogCall.findViewById(R.id.messageText);
        final CustomTextView headerText = (CustomTextView) dialogCall.findViewById(R.id.textview__header);
        final CustomButton cancelButton = (CustomButton) dialogCall.findViewById(R.id.buttonYes);
        final CustomButton callButton = (CustomButton) dialogCall.findViewById(R.id.okButton);

        cancelButton.setText(getResources().getString(R.string.cancel));
        callButton.setText(getResources().getString(R.string.ok_text));
        callButton.setText(getResources().getString(R.string.call_text));
        callButton.setVisibility(View.VISIBLE);
        viewId.setVisibility(View.VISIBLE);

        strClinicNo = CustomPreferences.getInstance(this).getString("PATIENT_CLINIC_NUMBER");
        countryCode = CustomPreferences.getInstance(this).getString("P_CLINIC_CONTACT_NUMBER");

        // The number is shown and dialed with a leading "+" before the country code and
        // number.
        messageText.setText("+" + countryCode + strClinicNo);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCall.dismiss();
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultantCall();
                dialogCall.dismiss();
            }
        });
        headerText.setVisibility(View.GONE);
    }

    private void consultantCall() /*METHOD TO CALL CONSULTANT TO CLINIC*/ {
        // ACTION_CALL dials at once without the dialer's confirmation, which is why it needs
        // CALL_PHONE. Without that permission the method returns silently and no call is placed.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+" + countryCode + strClinicNo));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    private void launchDoctorInformationScreen() {
        // Only items with a doctor have names, so cart bookings do not open the doctor profile.
        // Request code 121 is not checked on return.
        if (!doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getFirstName().equals("") && !doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getLastName().equals("")) {
            Intent profileIntent = new Intent(this, DrInformationAtPt.class);
            profileIntent.putExtra("DOCTOR_ID_AT_PATIENT", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getDoctorId());
            profileIntent.putExtra("RATING_REVIEW_POSITION", fancyCoverFlow.getSelectedItemPosition());
            startActivityForResult(profileIntent, 121);
            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        }

    }


    private void callDischargeSummeryApi() /*METHOD TO CALL DISCHARGE API*/ {
        progressDialog.showProgressDialog();
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).
                patientDischargeSummeryApi(accessToken, Integer.parseInt(doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getAppointmentId())).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            progressDialog.hideProgressDialog();
                            try {
                                JSONObject objDischarge = new JSONObject(ResponseParser.responseYesSuccessful(response));

                                // The list is cleared before each fill, so a repeated tap does not
                                // duplicate entries. Each item is mapped into a
                                // DischargeSummeryBean by Gson. An empty items array shows the
                                // no-summary dialog instead of navigating, and a false success
                                // flag shows nothing.
                                if (objDischarge.getString("success").equals("true")) {
                                    dischargeList.clear();

                                    JSONObject dataJsonObject = objDischarge.getJSONObject("data");
                                    JSONArray json_array_items = dataJsonObject.getJSONArray("items");
                                    if (json_array_items.length() > 0) {
                                        for (int i = 0; i < json_array_items.length(); i++) {
                                            JSONObject jsonObject = json_array_items.getJSONObject(i);
                                            DischargeSummeryBean bean = new GsonBuilder().create().fromJson(jsonObject.toString(), DischargeSummeryBean.class);
                                            dischargeList.add(bean);
                                        }
                                        navigateToDischargeSummery();
                                    } else {
                                        DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.discharge_summery), DrAppointmentDetail.this.getResources().getString(R.string.no_discharge_summery), DrAppointmentDetail.this);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (response.code() == 401) {
                            // A 401 response shows the session-expiry dialog. Other HTTP errors
                            // only hide the progress dialog.
                            progressDialog.hideProgressDialog();
                            DialogConstants.deletePatientDialog(DrAppointmentDetail.this.getResources().getString(R.string.unable_to_connect_text), DrAppointmentDetail.this.getResources().getString(R.string.expire_login_session), DrAppointmentDetail.this);
                        } else {
                            progressDialog.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure hides the progress dialog and shows a generic alert.
                        progressDialog.hideProgressDialog();
                        DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.alert), DrAppointmentDetail.this.getResources().getString(R.string.something_went_wrong_message), DrAppointmentDetail.this);
                    }
                });
    }

    private void navigateToDischargeSummery() /*METHOD TO LAUNCH DISHARGE SUMMERY*/ {
        Intent dischargeIn = new Intent(this, DischargeSummery.class);
        // putExtra with an ArrayList resolves to the Serializable overload, so
        // DischargeSummeryBean must be serializable when the intent is delivered.
        dischargeIn.putExtra("APPOINTMENT_ID_AT_DISCHARGE", dischargeList);
        startActivity(dischargeIn);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Builds the cancel or reschedule menu for an upcoming item. Cart bookings and items whose
     * reschedule flag is "1" get only cancel; other items get both actions. The start time is
     * parsed into createdAppointmentDate for the deadline check. If that parse fails, the catch
     * skips adding items and the menu opens empty.
     */
    private void popMenu(View view, String isReschedule) /*METHOD TO CALL QUICK MENU*/ {

        final ActionItem cancelAppointment = new ActionItem(CANCEL_BOOKING_APPOINTMENT, getResources().getString(R.string.cancel_text), getResources().getDrawable(R.mipmap.ic_cancel_booking_icon));
        final ActionItem reScheduleAppointment = new ActionItem(RESCHEDULE_APPOINTMENT, getResources().getString(R.string.reschedule_text), getResources().getDrawable(R.mipmap.ic_rechedule_booking_icon));
        final QuickAction mQuickAction = new QuickAction(this);
        try {

            currentDateTime = Calendar.getInstance().getTime();

            createdDateGet = doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getStartTime();

            createdAppointmentDate = dateFormater.parse(createdDateGet);

            if (!isReschedule.equals("1")) {

                if (doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getBookingType().equals("cart")) {
                    mQuickAction.addActionItem(cancelAppointment);
                } else {
                    mQuickAction.addActionItem(cancelAppointment);
                    mQuickAction.addActionItem(reScheduleAppointment);
                }
            } else {
                mQuickAction.addActionItem(cancelAppointment);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //setup the action item click listener
        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                // Accepted appointments can be cancelled or rescheduled only until 24 hours before
                // the start. The lenient Calendar turns an hour minus 24 into the same time one
                // day earlier: for a 10:00 start, a tap at 09:59 the day before is allowed and one
                // at 10:01 is refused. Pending appointments have no deadline, and other statuses
                // do nothing when an action is tapped.
                if (doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getAppointmentStatus().equals("accept")) {

                    ActionItem actionItem = source.getActionItem(pos);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(createdAppointmentDate);
                    calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) - 24);
                    Date cancelDeadline = calendar.getTime();

                    if (actionId == CANCEL_BOOKING_APPOINTMENT) {
                        checkCancelReschedule = "Cancel";

                        Log.e("CARECLIXTAG", "Before 24 Date are from AT Cancel  ====>>>> " + cancelDeadline + "  current Date Are " + currentDateTime);

                        if (currentDateTime.compareTo(cancelDeadline) <= 0) {
                            confarmationPopup();
                        } else if (currentDateTime.compareTo(cancelDeadline) > 0) {
                            DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.alert), DrAppointmentDetail.this.getResources().getString(R.string.appointment_can_not_cancelled), DrAppointmentDetail.this);
                        }

                    } else if (actionId == RESCHEDULE_APPOINTMENT) {
                        checkCancelReschedule = "Reschedule";

                        Log.e("CARECLIXTAG", "Before 24 Date are from AT Reschedule ====>>>> " + cancelDeadline + "  current Date Are " + currentDateTime);

                        if (currentDateTime.compareTo(cancelDeadline) <= 0) {
                            try {
                                navigateToDrAppointmentSlot();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (currentDateTime.compareTo(cancelDeadline) > 0) {
                            DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.alert), DrAppointmentDetail.this.getResources().getString(R.string.appointment_can_not_schedule), DrAppointmentDetail.this);
                        }


                    }
                } else if (doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getAppointmentStatus().equals("pending")) {
                    if (actionId == CANCEL_BOOKING_APPOINTMENT) {
                        checkCancelReschedule = "Cancel";
                        confarmationPopup();
                    } else if (actionId == RESCHEDULE_APPOINTMENT) {
                        checkCancelReschedule = "Reschedule";
                        navigateToDrAppointmentSlot();
                    }

                }


            }
        });
        mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mQuickAction.show(view);
    }

    private void ratingReviewPopUp(View view) /*METHOD TO SHOW RATING REVIEW POPUP*/ {
        final ActionItem ratingReviews = new ActionItem(RATING_REVIEWS, getResources().getString(R.string.rating_review));
        final QuickAction quickAction = new QuickAction(this);

        quickAction.addActionItem(ratingReviews);
        //setup the action item click listener
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction quickAction, int position, int actionId) {
                ActionItem actionItem = quickAction.getActionItem(position);
                if (actionId == RATING_REVIEWS) {
                    navigateToRatingReview();
                }
            }
        });
        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        quickAction.show(view);
    }

    /**
     * Opens the slot picker in RESCHEDULE mode for the selected appointment. Fees and online are
     * sent as "0", together with the doctor and appointment ids. Request code 5 is not checked on
     * return.
     */
    private void navigateToDrAppointmentSlot() /*METHOD TO NAVIGATE AT APPOINTMENT SLOT SCREEN*/ {

        Intent intent = new Intent(getApplicationContext(), AppointmentSlots.class);
        intent.putExtra("DOCTOR_ID_AT_PATIENT", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getDoctorId());
        intent.putExtra("MODE_OF_APPOINTMENT", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getModeofAppointment());
        intent.putExtra("DOCTOR_TITLE_AT_PATIENT", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getTitle());
        intent.putExtra("DOCTOR_NAME_AT_PATIENT", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getFirstName() + " " + doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getLastName());
        intent.putExtra("PATIENT_INSURANCE_ACTIVE", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getIsInsuranceAccept());
        intent.putExtra("DOCTOR_FEES", "0");
        intent.putExtra("DOCTOR_ONLINE", "0");
        intent.putExtra("APPOINTMENT_TYPES", "RESCHEDULE");
        intent.putExtra("DOCTOR_USER_ID", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getDoctor_user_id());
        intent.putExtra("PATIENT_APPOINTMENT_ID", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getAppointmentId());
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

    }

    /**
     * Request code 222 is not checked on return; the rating screen's result code decides whether
     * onActivityResult reloads the list.
     */
    private void navigateToRatingReview() /* METHOD TO NAVIGATE AT RATING REVIEW SCREEN*/ {
        Intent intent = new Intent(this, DrRatingReviewScreen.class);
        intent.putExtra("DOCTOR_ID", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getDoctorId());
        intent.putExtra("RATING_REVIEW_POSITION", fancyCoverFlow.getSelectedItemPosition());
        intent.putExtra("FROM_SCREEN_RATING_REVIEW", "DetailScreen");
        startActivityForResult(intent, 222);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }


    /**
     * In this layout, signoutButton serves as "No" and cancelButton as "Yes". The message depends
     * on checkCancelReschedule, but "Yes" always sends the status "cancelled", and the response
     * path also branches on checkCancelReschedule.
     */
    private void confarmationPopup() /* METHOD FOR DIALOG CONFORMATION*/ {
        confermDialog = new Dialog(this);
        confermDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confermDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confermDialog.setContentView(R.layout.row_item_dialog);
        final CustomButton noButton = (CustomButton) confermDialog.findViewById(R.id.signoutButton);
        final CustomButton yesButton = (CustomButton) confermDialog.findViewById(R.id.cancelButton);
        final CustomTextView messageText = (CustomTextView) confermDialog.findViewById(R.id.messageText);
        yesButton.setText(getResources().getString(R.string.yes));
        noButton.setText(getResources().getString(R.string.no));
        if (checkCancelReschedule.equals("Cancel")) {
            messageText.setText(getResources().getString(R.string.cancel_appointment));
        } else if (checkCancelReschedule.equals("Reschedule")) {
            messageText.setText(getResources().getString(R.string.reschedule_appointment));
        }
        confermDialog.show();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAppointmentStatus("cancelled");
                confermDialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confermDialog.dismiss();

            }
        });
    }

    /**
     * Reports a finished cancel. Touching outside does not close it, and its only button finishes
     * this screen with result 111, so the caller reloads from a fresh state.
     */
    private void cancelSuccessDialog(String msg) /*CALLING CANCEL SUCCESSFULLY*/ {
        confermDialog = new Dialog(this);
        confermDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confermDialog.setCanceledOnTouchOutside(false);
        confermDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confermDialog.setContentView(R.layout.row_item_dialog);
        final CustomButton noButton = (CustomButton) confermDialog.findViewById(R.id.signoutButton);
        final CustomButton okButton = (CustomButton) confermDialog.findViewById(R.id.cancelButton);
        final CustomTextView messageText = (CustomTextView) confermDialog.findViewById(R.id.messageText);
        final FrameLayout frameLayout = (FrameLayout) confermDialog.findViewById(R.id.framelayout);

        frameLayout.setVisibility(View.GONE);
        noButton.setVisibility(View.GONE);
        okButton.setText(getResources().getString(R.string.dialog_ok));

        messageText.setText(msg);
        confermDialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                setResult(111, resultIntent);
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                confermDialog.dismiss();
            }
        });

    }


    /**
     * Sends the new status for the selected appointment. On success it branches on
     * checkCancelReschedule. "Cancel" notifies the doctor, or sends the cart event for cart
     * bookings, then removes the item and shows the success dialog. "entered" sends the entered
     * and enable-admit events and opens the waiting room. Any other value only refreshes the
     * adapter.
     */
    private void changeAppointmentStatus(final String status) {
        selectedPosition = fancyCoverFlow.getSelectedItemPosition();
        String appointmentId = doctorList.get(selectedPosition).getAppointmentId();
        progressDialog.showProgressDialog();
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).cancelAppointment(accessToken, appointmentId, status).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.hideProgressDialog();

                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString("success").equals("true")) {
                            doctorAdapter.notifyDataSetChanged();

                            if (checkCancelReschedule.equals("Cancel")) {

                                // The cancel branch reads the carousel's selection at response
                                // time, not selectedPosition, to pick both the event recipient and
                                // the item to remove.
                                if (doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getBookingType().equals("normal")) {

                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("to", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getDoctor_user_id());
                                    jsonObject1.put("from", CustomPreferences.getInstance(DrAppointmentDetail.this).getString("PATIENT_ID"));
                                    jsonObject1.put("data", "");
                                    jsonObject1.put("type", "cancel_appointment");

                                    ((ApplicationTest) getApplicationContext()).bookAppointmentEvent(jsonObject1);

                                } else {
                                    cancelCartAppointmentEvent();
                                }
                                Log.e("CARECLIXTAG","Status of Application are ======>>>>>   "+checkCancelReschedule);
                                // The item is removed only after the event has been built from it,
                                // because the event reads the doctor user id and booking type from
                                // the same bean.
                                doctorList.remove(fancyCoverFlow.getSelectedItemPosition());
                                doctorAdapter.notifyDataSetChanged();
                                cancelSuccessDialog(getResources().getString(R.string.appointment_cancel_successfully));
                            } else if (checkCancelReschedule.equals("entered")) {
                                cartUpdateEvent();

                                JSONObject jsonObject1 = new JSONObject();
                                // Tells the doctor that the patient has entered, with the
                                // appointment id under appId. The waiting room then opens with
                                // FROM_SCREEN set to NORMAL for the position captured before the
                                // request.
                                jsonObject1.put("to", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getDoctorId());
                                jsonObject1.put("from", CustomPreferences.getInstance(DrAppointmentDetail.this).getString("PATIENT_USER_ID"));
                                jsonObject1.put("appId", doctorList.get(fancyCoverFlow.getSelectedItemPosition()).getAppointmentId());
                                jsonObject1.put("type", "enableAdmitButon");
                                ((ApplicationTest) getApplicationContext()).callEnterAppointment(jsonObject1);

                                Intent intent = new Intent(DrAppointmentDetail.this, PatientWaitingRoom.class);
                                intent.putExtra("DOCTOR_ID_AT_PATIENT", doctorList.get(selectedPosition).getDoctorId());
                                intent.putExtra("FROM_SCREEN", "NORMAL");
                                intent.putExtra("RATING_REVIEW_POSITION", selectedPosition);
                                intent.putExtra("APPOINTMENT_ID", doctorList.get(selectedPosition).getAppointment_id());
                                startActivityForResult(intent, 1);
                                overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                            }


                        } else if (jsonObject.getString("success").equals("false")) {
                            errorResponse.errorResponse(jsonObject);
                        }
                    } catch (JSONException e) {
                        Log.e("CARECLIXTAG","Status of Application are ======>>>>>   "+e.toString());
                    }


                } else {
                    progressDialog.hideProgressDialog();
                    // Only a 401 shows a dialog on this path; other HTTP errors end silently once
                    // the spinner is hidden.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(DrAppointmentDetail.this.getResources().getString(R.string.unable_to_connect_text), DrAppointmentDetail.this.getResources().getString(R.string.expire_login_session), DrAppointmentDetail.this);
                    }
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.alert), DrAppointmentDetail.this.getResources().getString(R.string.something_went_wrong_message), DrAppointmentDetail.this);
            }
        });

    }


    /**
     * Builds the cancel event for a cart booking. It carries the clinic id preference as cart_id,
     * an empty to field and the patient user id as from, and is passed to the application's
     * bookAppointmentEvent.
     */
    private void cancelCartAppointmentEvent() {
        try {
            JSONObject jObject = new JSONObject();
            JSONObject jData = new JSONObject();

            jData.put("cart_id", CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID"));
            jObject.put("from", CustomPreferences.getInstance(DrAppointmentDetail.this).getString("PATIENT_USER_ID"));
            jObject.put("to", "");
            jObject.put("type", "cancel_appointment");
            jObject.put("data", jData);

            ((ApplicationTest) getApplicationContext()).bookAppointmentEvent(jObject);
            Log.e("CARECLIXTAG","Event Cancel are =====>>>>>>   "+jObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) /*METHOD FOR CALLING ACTIVITY RESULT*/ {
        Log.e("CARECLIXTAG","Request Code are ====>>>>>  "+requestCode+ " Result Code are  "+resultCode);
        // Dispatch uses only the result code; the request code is logged and ignored. Result 2
        // clears the stored latest appointment id and reloads without checking connectivity.
        // Results 6, 888 and 224 read the position extra, so those screens must return a data
        // intent or getIntExtra fails on null. Result 111 and any other unlisted code leave the
        // list as it is.
        if (resultCode == 2) {
            CustomPreferences.getInstance(DrAppointmentDetail.this).putString("LATEST_APPOINTMENT_ID", "");
            callPtAppointmentApi();
        } else if (resultCode == 6) {
            selectPos = data.getIntExtra("RATING_REVIEW_POSITION", 1);
            if (InternetConnection.isInternetOn(this)) {
                callPtAppointmentApi();
            } else {
                DialogConstants.checkDialog(this.getResources().getString(R.string.internet_alert), this.getResources().getString(R.string.internet_not_avail), this);
            }
        } else if (resultCode == 888) {
            selectPos = data.getIntExtra("RATING_REVIEW_POSITION", 1);

            if (InternetConnection.isInternetOn(this)) {
                callPtAppointmentApi();
            } else {
                DialogConstants.checkDialog(this.getResources().getString(R.string.internet_alert), this.getResources().getString(R.string.internet_not_avail), this);
            }
        } else if (resultCode == 224) {
            selectPos = data.getIntExtra("RATING_REVIEW_POSITION", 1);

            if (InternetConnection.isInternetOn(this)) {
                callPtAppointmentApi();
            } else {
                DialogConstants.checkDialog(this.getResources().getString(R.string.internet_alert), this.getResources().getString(R.string.internet_not_avail), this);
            }
        } else if (resultCode == Constants.BACK_RESULT_CODE || resultCode == Constants.RATING_RESULT_CODE) {
            if (InternetConnection.isInternetOn(this)) {
                callPtAppointmentApi();
            } else {
                DialogConstants.checkDialog(this.getResources().getString(R.string.internet_alert), this.getResources().getString(R.string.internet_not_avail), this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume creates and registers a fresh receiver for this action and registers the
        // activity for application cart events. The sender must include the Broadcast_Action
        // extra, because a missing extra makes msg null and the equals call throws.
        IntentFilter intentFilter = new IntentFilter("ACTION_REFRESH_DOCTOR_LIST.intent.MAIN");
        ApplicationTest.setOnCartEvent(this);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context contxt, Intent intent) {
                String msg = intent.getStringExtra("Broadcast_Action");
                if (msg.equals("action_refresh_broadcast_doctor_list")) {
                    if (InternetConnection.isInternetOn(DrAppointmentDetail.this)) {
                        callPtAppointmentApi();
                    } else {
                        DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.alert), DrAppointmentDetail.this.getResources().getString(R.string.internet_not_avail), DrAppointmentDetail.this);
                    }
                } else {
                    Log.e("CARECLIXTAG", "msgN BroadCast Type does not matched");
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);


    }

    /**
     * Rebuilds doctorList from the response's data.items. Every key is read with getString or
     * getJSONObject, so one missing key in any item throws. The catch then abandons the whole
     * parse, and the carousel keeps its old adapter. Only items whose payment_status is "paid"
     * become beans, and afterwards the first item is selected.
     */
    private void ptAppointmentResponse(JSONObject jobject) {
        try {
            doctorList = new ArrayList<>();
            JSONObject dataObject = jobject.getJSONObject("data");
            JSONArray jsonArray = dataObject.getJSONArray("items");
            if (jsonArray.length() > 0) {
                mainLayouts.setVisibility(View.VISIBLE);
                noAppointmentsText.setVisibility(View.GONE);
                profileOption.setVisibility(View.VISIBLE);
                layouts.setVisibility(View.VISIBLE);

                for (int i = 0; i < jsonArray.length(); i++) {

                    String specialityList = "";

                    JSONObject jItems = jsonArray.getJSONObject(i);
                    String id = jItems.getString("id");

                    String date = jItems.getString("date");
                    String doctorId = jItems.getString("doctor_id");
                    String appointment_reschduled = jItems.getString("is_instant_booking");
                    String mode = jItems.getString("mode");
                    String start_time = jItems.getString("start_time");
                    String end_time = jItems.getString("end_time");
                    String timezone = jItems.getString("timezone");
                    String utc_start_time = jItems.getString("utc_start_time");
                    String utc_end_time = jItems.getString("utc_end_time");
                    String clinicId = jItems.getString("code");
                    String appointmentStatsus = jItems.getString("status");
                    appointmentType = jItems.getString("mode");
                    paymentStatus = jItems.getString("payment_status");
                    String created_at = jItems.getString("created_at");
                    bookingType = jItems.getString("booking_type");
                    String entered_by = jItems.getString("entered_by");

                    JSONObject jsonObject = jItems.getJSONObject("doctorreviews");
                    avgRating = jsonObject.getString("avg");
                    noReview = jsonObject.getString("total_reviews");
                    reasonOfVisit = jItems.getString("reason_of_visit");
                    addNote = jItems.getString("cart_note");

                    // A zero average also forces the review count to "0", whatever total_reviews
                    // said.
                    if (avgRating.equals("0")) {
                        avgRating = "0";
                        noReview = "0";
                    }

                    // The server sends "cart" as an object when a cart exists and as an array
                    // otherwise. The instanceof checks pick the name or an empty string.
                    Object objCart = jItems.get("cart");
                    if (objCart instanceof JSONObject) {
                        JSONObject cartObject = jItems.getJSONObject("cart");
                        strCartName = cartObject.getString("name");
                    } else if (objCart instanceof JSONArray) {
                        strCartName = "";
                    }

                    // A doctor object fills the doctor fields. An array, which marks a booking
                    // without a doctor, empties them, and the selection listener later shows such
                    // items as cart bookings because their names are blank.
                    Object objectValueDoctor = jItems.get("doctor");
                    if (objectValueDoctor instanceof JSONObject) {
                        JSONObject objectDoctor = jItems.getJSONObject("doctor");
                        isInsuranceAccept = objectDoctor.getString("is_insurance_accept");
                        mode_of_appointment = objectDoctor.getString("mode_of_appointment");
                        doctor_user_id = objectDoctor.getString("user_id");
                        payment_mode = objectDoctor.getString("payment_mode");
                        medicalSchool = objectDoctor.getString("website");
                        fellowship = objectDoctor.getString("fellowship");
                        website = objectDoctor.getString("title");
                        title = objectDoctor.getString("translated_title");
                        degree = objectDoctor.getString("degree_value");

                        JSONObject userObject = objectDoctor.getJSONObject("user");
                        profileUrl = userObject.getString("profile_picture");
                        firstName = userObject.getString("first_name");
                        lastName = userObject.getString("last_name");
                        emailId = userObject.getString("email");
                        fees = userObject.getString("fees");

                        Log.e("CARECLIXTAG", "Response of Doctor Object are ====>>>>>  " + avgRating + " Length Object    " + noReview);

                    } else if (objectValueDoctor instanceof JSONArray) {

                        isInsuranceAccept = "";
                        mode_of_appointment = "";
                        doctor_user_id = "";
                        payment_mode = "";
                        medicalSchool = "";
                        fellowship = "";
                        website = "";
                        title = "";
                        degree = "";
                        profileUrl = "";
                        firstName = "";
                        lastName = "";
                        emailId = "";
                        fees = "";

                    }

                    // getString coerces an array value to its JSON text, which new JSONArray
                    // parses back, so this works whether speciality arrives as an array or as a
                    // string holding one.
                    JSONArray specialityArray = new JSONArray(jsonArray.getJSONObject(i).getString("speciality"));
                    if (specialityArray.length() > 0) {
                        specialityList = "";
                        for (int j = 0; j < specialityArray.length(); j++) {
                            JSONObject specialityObject = specialityArray.getJSONObject(j);
                            JSONObject specialityIDObject = specialityObject.getJSONObject("speciality_id");
                            String specialityName = specialityIDObject.getString("name");

                            specialityList = specialityList + ", " + specialityName;

                        }

                        if (specialityList.length() > 0) {
                            // Removes only the first comma of the joined names: two specialities A
                            // and B build ", A, B", which becomes " A, B" with a leading space.
                            specialityList = specialityList.substring(1);

                        }
                    }

                    // Address strings are reset for each item, and when several addresses are
                    // present the last one's city, street, state and country are kept.
                    JSONArray addressArray = new JSONArray(jsonArray.getJSONObject(i).getString("address"));
                    strCity = "";
                    strStreet = "";
                    strStateName = "";
                    strCountryName = "";
                    if (addressArray.length() > 0) {
                        for (int j = 0; j < addressArray.length(); j++) {
                            JSONObject addressObject = addressArray.getJSONObject(j);
                            strCity = addressObject.getString("city");
                            strStreet = addressObject.getString("street");

                            Object stateIds = addressObject.get("state_id");

                            // A JSON null state has the text "null"; replacing it with an empty
                            // string routes it into the String branch, which clears the state
                            // name.
                            if (stateIds.toString().equals("null")) {
                                stateIds = "";
                            }

                            if (stateIds instanceof JSONObject) {
                                JSONObject stateIdObject = addressObject.getJSONObject("state_id");
                                strStateName = stateIdObject.getString("state_name");
                            } else if (stateIds instanceof String) {
                                strStateName = "";
                            }


                            JSONObject countryIdObject = addressObject.getJSONObject("country_id");
                            strCountryName = countryIdObject.getString("country_name");
                        }
                    }

                    // Unpaid appointments are parsed but never added, so they are not shown
                    // anywhere on this screen.
                    if (paymentStatus.equals("paid")) {

                        DrAppointmentBean drAppointmentBean = new DrAppointmentBean(strCartName, reasonOfVisit, addNote,
                                bookingType, entered_by, appointment_reschduled, paymentStatus, created_at, appointmentType,
                                fees, payment_mode, isInsuranceAccept, mode_of_appointment, appointmentStatsus, id,
                                strStreet, date, doctorId, start_time, end_time, timezone, mode, utc_start_time, utc_end_time,
                                title, medicalSchool, website, degree, firstName, lastName, avgRating, noReview, strCountryName,
                                strStateName, strCity, "", profileUrl, specialityList, clinicId, doctor_user_id);

                        doctorList.add(drAppointmentBean);
                    }
                }


                // When every item was unpaid, the screen shows the empty message and hides the
                // menu icon, just as for an empty response.
                if (doctorList.size() > 0) {
                    profileOption.setVisibility(View.VISIBLE);
                    setDoctorList();
                    fancyCoverFlow.setSelection(0);
                } else if (doctorList.size() == 0) {
                    mainLayouts.setVisibility(View.GONE);
                    noAppointmentsText.setVisibility(View.VISIBLE);
                    profileOption.setVisibility(View.GONE);
                    layouts.setVisibility(View.GONE);
                }
            } else if (jsonArray.length() == 0) {
                // An empty items array shows the empty message but leaves the layouts view as it
                // was.
                mainLayouts.setVisibility(View.GONE);
                noAppointmentsText.setVisibility(View.VISIBLE);
                profileOption.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Exception in case of =====>>>>>   " + e.toString());
        }


    }


    private void callPtAppointmentApi() /*METHOD TO CALL UPCOMING APPOINTMENT*/ {
        progressDialog.showProgressDialog();
        Api api = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // The device's local time is sent in English-digit form together with the device time zone
        // id, so the server receives both the local clock reading and the zone it belongs to.
        String currentTimes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        api.upcomingAppointment(accessToken, TimeZone.getDefault().getID(), expandValue, currentTimes).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Hidden before parsing so that a parse error does not leave the spinner on
                    // screen. A false success flag leaves the current list untouched.
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject json = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Appointment are =====>>>>>>>   " + json.toString());
                        if (json.getString("success").equals("true")) {
                            ptAppointmentResponse(json);
                        }
                    } catch (JSONException e) {
                        Log.e("CARECLIXTAG", "Exception in Doctor Listing Response =====>>>>>>  " + e.toString());
                    }


                } else if (response.code() == 401) {
                    progressDialog.hideProgressDialog();
                    // A 401 shows the session-expiry dialog; other HTTP errors end silently.
                    DialogConstants.deletePatientDialog(DrAppointmentDetail.this.getResources().getString(R.string.unable_to_connect_text), DrAppointmentDetail.this.getResources().getString(R.string.expire_login_session), DrAppointmentDetail.this);
                } else {
                    progressDialog.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(DrAppointmentDetail.this.getResources().getString(R.string.alert), DrAppointmentDetail.this.getResources().getString(R.string.something_went_wrong_message), DrAppointmentDetail.this);
            }
        });
    }

    /**
     * Supplies the carousel cells from the list it was given, which is the same object as
     * doctorList at the time setDoctorList ran. getItemId returns 0 for every position.
     */
    private class MyPagerAdapter extends FancyCoverFlowAdapter {

        private int size = 70;
        private Context context;
        private ArrayList<DrAppointmentBean> arrayList;

        public MyPagerAdapter(ArrayList<DrAppointmentBean> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public int getCount() {
            return this.arrayList.size();
        }

        @Override
        public DrAppointmentBean getItem(int i) {
            return this.arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0L;
        }

        @Override
        public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
            RelativeLayout layoutView = null;
            // Recycled cells keep the size set when they were first inflated. Only newly inflated
            // cells get sizeCoverFlowItem as width and height.
            if (reuseableView != null) {
                layoutView = (RelativeLayout) reuseableView;
            } else {
                layoutView = (RelativeLayout) getLayoutInflater().inflate(R.layout.row_item_doctor_image_listing, null);
                layoutView.setLayoutParams(new FancyCoverFlow.LayoutParams(sizeCoverFlowItem, sizeCoverFlowItem));
            }
            CircleImageView doctorImage = (CircleImageView) layoutView.findViewById(R.id.doctorImageView);
            try {
                // Loads the doctor picture at the cell size with a corner radius of half that
                // size, which rounds a square into a circle: at 300 pixels the radius is 150. Any
                // exception while building the request is swallowed, leaving the placeholder.
                Picasso.with(DrAppointmentDetail.this).
                        load(arrayList.get(i).getProfilePictureUrl()).
                        placeholder(R.mipmap.ic_defaultuser).
                        resize(sizeCoverFlowItem, sizeCoverFlowItem).
                        transform(new RoundedTransformation(sizeCoverFlowItem / 2, 0)).
                        centerCrop().
                        into(doctorImage);
            } catch (Exception e) {

            }
            return layoutView;

        }


    }

    /**
     * Receives events from the application object and runs on the UI thread, because the list and
     * views may only be touched there. The book and entered types reload when "to" equals the
     * login user id. cart_book_appointment instead compares data.patient_id with the
     * PATIENT_USER_ID preference. The list is cleared before each reload, and unknown types are
     * ignored.
     */
    @Override
    public void cartUpdateEvent(final JSONObject jReceiveObject) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Log.e("CARECLIXTAG", "Socket Event for cart =====>>>>>  " + jReceiveObject.toString());

                    if (jReceiveObject.getString("type").equals("entered_by_nurse_or_patient") ||
                            jReceiveObject.getString("type").equals("book_appointment")) {
                        if (patientUserId.equals(jReceiveObject.getString("to"))) {
                            doctorList.clear();
                            callPtAppointmentApi();
                        }
                    } else if (jReceiveObject.getString("type").equals("cancel_appointment")) {
                        if (jReceiveObject.getString("to").equals(patientUserId)) {
                            doctorList.clear();
                            callPtAppointmentApi();
                        }
                    } else if (jReceiveObject.getString("type").equals("cart_book_appointment")) {

                        if (jReceiveObject.getJSONObject("data").getString("patient_id").equals(CustomPreferences.getInstance(DrAppointmentDetail.this).getString("PATIENT_USER_ID"))) {
                            doctorList.clear();
                            callPtAppointmentApi();
                        }
                    } else if (jReceiveObject.getString("type").equals("book_appointment")) {

                        if (jReceiveObject.getString("from").equals(patientUserId)) {

                            if (jReceiveObject.getString("to").equals(CustomPreferences.getInstance(DrAppointmentDetail.this).
                                    getString("PATIENT_SYSTEM_CLINIC_ID"))) {
                                doctorList.clear();
                                callPtAppointmentApi();
                            }
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


    }


}
