/*
 * Shows a doctor's appointments for a date picked on a collapsible calendar, as a horizontal
 * cover-flow of patient photos with details and an action button for the selected one. onCreate
 * applies the stored language, binds views, reads the access token and badge count, sizes items
 * from the screen height and fetches the list. callAppointmentListingApi filters the server items
 * into appointmentList by date and status, then setUpPager builds the adapter and the selection
 * listener. Selecting an item sets labels and buttons from its mode, status and the current time.
 * Tapping the action either places a phone call once CALL_PHONE is granted, or, for an entered
 * non-phone visit, requests media permissions, posts the "admit" status and opens CallActivity.
 */
package com.jalmerix.ui.doctor.appointments.fragment;

import android.Manifest;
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
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.gfranks.collapsible.calendar.CollapsibleCalendarView;
import com.nex3z.notificationbadge.NotificationBadge;
import com.squareup.picasso.Picasso;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.customizeviews.coverflow.FancyCoverFlow;
import com.jalmerix.customizeviews.coverflow.FancyCoverFlowAdapter;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Event;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.RoundedTransformation;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.doctor.appointments.module.DrScheduleBean;
import com.jalmerix.ui.doctor.ptprofile.activity.PateintInformationAtDoctor;
import com.jalmerix.webrtc.CallActivity;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single activity that plays three roles: the calendar's listener (onDateSelected), the click
 * handler for the bound views, and the owner of the cover-flow adapter. Most methods talk to each
 * other through fields rather than parameters, so the order in which fields are filled matters.
 * For example, fancyCoverFlow is only assigned by setUpPager, and sizeCoverFlowItem is only
 * assigned by setHeightWidthAsDevice.
 */
public class DrHomeFragment extends AppCompatActivity implements CollapsibleCalendarView.Listener<Event>, View.OnClickListener {
    /**
     * Request code used only for the single CALL_PHONE request in askCallTypePermission.
     * onRequestPermissionsResult answers it by opening the call dialog or the settings prompt.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 100;
    /**
     * Request code for the media permission set in videoPermission. When all of them are granted,
     * onRequestPermissionsResult posts the "admit" status. The same number 101 is also used as the
     * CallActivity request code, but the two arrive through different callbacks.
     */
    private static final int PERMISSIONS_REQUEST_VIDEO = 101;
    @BindView(R.id.calendar)
    CollapsibleCalendarView mCalendarView;
    @BindView(R.id.rel_toggle_button)
    RelativeLayout relToggLayout;
    @BindView(R.id.textView_position)
    CustomTextView textView_position;
    @BindView(R.id.home)
    ImageButton imgHome;
    @BindView(R.id.ic_notification)
    ImageButton imgNotification;
    @BindView(R.id.crossImage)
    ImageView crossImage;
    @BindView(R.id.relativeCoverFlowLayout)
    RelativeLayout relativeCoverFlowLayout;
    @BindView(R.id.patient_name)
    TextView tvPatientName;
    @BindView(R.id.textView_admit)
    TextView textView_admit;
    @BindView(R.id.appointmentTypeImage)
    ImageView appointmentTypeImage;
    @BindView(R.id.appointmentTypeImages)
    ImageView appointmentTypeImages;
    @BindView(R.id.centralLayout)
    FrameLayout centralLayout;
    @BindView(R.id.belowLayout)
    LinearLayout belowLayout;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type_below)
    TextView tvTypeBelow;
    @BindView(R.id.tv_dieses)
    TextView tvDieases;
    @BindView(R.id.moreDetailText)
    CustomTextView moreDetailText;
    @BindView(R.id.enterAdmitLayout)
    RelativeLayout enterAdmitLayout;
    @BindView(R.id.enterAdmitTextView)
    CustomTextView enterAdmitTextView;
    @BindView(R.id.img_profile)
    CircleImageView img_profile;
    @BindView(R.id.admitLayout)
    RelativeLayout admitLayout;
    @BindView(R.id.rel_pager_container)
    LinearLayout rel_pager_container;
    @BindView(R.id.appointmentTextView)
    CustomTextView appointmentTextView;
    @BindView(R.id.appointmentLine)
    View appointmentLine;
    @BindView(R.id.noAppointmentTextView)
    CustomTextView noAppointmentTextView;
    @BindView(R.id.imageViewLine)
    View imageViewLine;
    @BindView(R.id.badge)
    NotificationBadge badge;
    RelativeLayout.LayoutParams relativeContainerBottom;
    /**
     * Notification count loaded from the "BADGE_COUNT" preference. It is shown on the badge view
     * and reloaded whenever a refresh broadcast arrives.
     */
    int badgeCount;
    /**
     * Set by onDateSelected to 2, 3 or 5, depending on how the selected month compares with the
     * current month.
     */
    int itemCount = 2;
    /**
     * Doctor token read from preferences in getSharedParam. It is sent with both the listing
     * request and the status-change request.
     */
    String accessToken = "";
    SetLanguage setLanguage;
    /**
     * Index of the item last selected in the cover-flow. It is written by the selection listener
     * and read by ptInformationAtDr to pick which patient to open.
     */
    int selectPosition = 0;
    /**
     * Per-item scratch values written while callAppointmentListingApi walks the server items. Each
     * item overwrites them, so after the loop they describe the last item parsed.
     */
    Date appointmentEndTimeGet, appointmentStartDate, appointmentStartDateGet, appointmentEndTime, appointmentSelectedDateGet;
    String strAppointmentStartDateGet = "", strAppointmentStartDate = "", strAppointmentEndTimeGet;
    String appointmentStatus = "";
    ProgressHUD progressDialog;
    /**
     * True while the last fetch produced at least one appointment. calenderCross reads it to
     * decide whether to show belowLayout again after the calendar is expanded.
     */
    boolean listValue = false;
    String strAppointmentEndTimes = "";
    String userPhoneNumber = "", userCountryCode = "";
    private LocalDate localDate;
    /**
     * Rebuilt on every successful fetch by setUpPager. It wraps the same appointmentList instance,
     * so clearing or refilling that list changes what the adapter reports.
     */
    private MyPagerAdapter adapter;
    /**
     * Recreated and registered in each onResume and unregistered in onPause. Because of this
     * pairing, only one receiver is active while the screen is in the foreground.
     */
    private BroadcastReceiver broadcastReceiver;
    private View view;
    private FancyCoverFlow fancyCoverFlow = null;
    private Calendar calendar;
    /**
     * True after an item tap has collapsed the calendar, false after the cross icon has expanded
     * it again. The fetch code uses it to choose centralLayout (collapsed) or belowLayout
     * (expanded) when results arrive.
     */
    private boolean isCollapse = false;
    /**
     * The filtered appointments currently shown. Every lookup by cover-flow position indexes into
     * it, so its order is the order of the cover-flow items.
     */
    private ArrayList<DrScheduleBean> appointmentList = new ArrayList<>();
    /**
     * Sent as the expand parameter of the listing request. The parser reads the nested "patient"
     * object of every item, so that object must be present in the response.
     */
    private String expandValue = "";
    /**
     * Date sent to the listing request. It is set once from the calendar's initial selection in
     * initView and replaced by onDateSelected.
     */
    private String stringSelectedDate = "";
    /**
     * deviceHeight picks the cover-flow item size. selectedPosition holds the index captured when
     * a status change starts, so the response callback opens the call for that same item.
     */
    private int deviceWidth = 0, deviceHeight = 0, selectedPosition = 0;
    private String checkCancelReschedule = "";
    /**
     * Pixel edge length of each square cover-flow item and of its rounded photo. It stays 0 until
     * setHeightWidthAsDevice runs, which initView does before any fetch can build the adapter.
     */
    private int sizeCoverFlowItem = 0;
    /**
     * Set by a refresh broadcast of type "enter_appointment". After the next setUpPager, the
     * matching appointment is selected and both fields are reset to empty, so the jump happens
     * once per notification.
     */
    private String notification_type = "",
            notification_appointment_id = "";

    /**
     * Requested together before admitting a video patient. checkVideoPermission asks only for the
     * ones not yet granted, and the admit goes ahead only when none of those requested is denied.
     */
    public final String[] videoPermission = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * All of these use the default locale and time zone. Several are used as a format-then-parse
     * pair to strip a Date down to only its calendar day or only its time of day.
     */
    SimpleDateFormat dateFormater, myformate, yearFormate, monthFormate, dayFormate, timeFormat,
            timeStampFormat, compareFormatDate, tocompareFormat, timeformateForPast, selectedDateFormate;
    /**
     * currentCompareDate and currentCompareTime are today's date at midnight and the current time
     * of day on the epoch date. Both are refreshed at the start of each listing request and
     * compared against each item.
     */
    Date currentTimeDate, beforAppointmentTime, serverTimeDate,
            serverCompareDate, currentCompareDate, currentCompareTime,
            serverPastTime, serverDate, serverCompareTime, bithdateD, advanceEndTime3Hour;
    String appointmentType = "";
    String appLanguage = "";
    String strCurrentTimeDate = "";
    String strTodayDateTime = "";
    String strTodayTime = "";
    String strSeverDate = "";
    String strServerTime = "";
    String strAppointmentEndTime;
    String strAppointmentStartTime = "";
    String reasonVisit = "";
    String addCartNotes = "";
    String strDob = "", pastTime = "", desiredTimeZone = "", desireDate = "";
    int ageInt = 0;
    String strMonth = "", strDay = "", strYear = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. The language is applied before setContentView so the inflated layout
        // picks it up. ButterKnife.bind must run before initView touches any bound view.
        // getSharedParam must fill accessToken before initData sends the first request.
        super.onCreate(savedInstanceState);
        setLanguage();
        setContentView(R.layout.doctor_home_screen);
        // A hint to the virtual machine to collect garbage. It has no effect on the logic that
        // follows.
        System.gc();
        ButterKnife.bind(this);
        getSharedParam();
        initView();
        viewVisible();
        initData();
    }

    /**
     * Builds the formatters shared by the fetch and selection code, plus the calendar fields.
     * initView calls it before any request, so callAppointmentListingApi can rely on these
     * formatters existing.
     */
    private void initDateFormate() {
        dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Pattern for a display form such as "March 05,2024 | 02:30:PM".
        myformate = new SimpleDateFormat("MMMM dd,yyyy | hh:mm:aa");
        yearFormate = new SimpleDateFormat("yyyy");
        monthFormate = new SimpleDateFormat("MM");
        dayFormate = new SimpleDateFormat("dd");
        // Parsing a string in this 24-hour pattern gives a Date on the epoch day. Two times parsed
        // this way can be compared by time of day alone.
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        // Has only minute precision. Formatting the current time with it and parsing back drops
        // the seconds, so 14:37:52 becomes 14:37:00.
        timeStampFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        // Format-then-parse with this day-only pattern moves a Date to midnight of its day. Two
        // instants on the same calendar day then compare equal.
        compareFormatDate = new SimpleDateFormat("dd/MM/yyyy");
        selectedDateFormate = new SimpleDateFormat("yyyy-MM-dd");
        timeformateForPast = new SimpleDateFormat("hh:mm aa");
        // Today's date and time at the moment the formatters were built. onDateSelected reads the
        // month from calendar, which each listing request also resets to the current time.
        localDate = LocalDate.now();
        calendar = Calendar.getInstance();
    }

    /**
     * Normalises the stored language to one of "az", "ru", "es" or "en" and writes it back. Any
     * other or empty stored value falls through to "en", so after this call the preference always
     * holds one of those four codes.
     */
    private void setLanguage() {
        appLanguage = CustomPreferences.getInstance(DrHomeFragment.this).getString(Constants.APP_LANGUAGE);
        setLanguage = new SetLanguage(DrHomeFragment.this);
        if (appLanguage.equals("az")) {
            setLanguage.setAppLanguage("az");
            CustomPreferences.getInstance(DrHomeFragment.this).putString(Constants.APP_LANGUAGE, "az");
        } else if (appLanguage.equals("ru")) {
            setLanguage.setAppLanguage("ru");
            CustomPreferences.getInstance(DrHomeFragment.this).putString(Constants.APP_LANGUAGE, "ru");
        } else if (appLanguage.equals("es")) {
            setLanguage.setAppLanguage("es");
            CustomPreferences.getInstance(DrHomeFragment.this).putString(Constants.APP_LANGUAGE, "es");
        } else {
            setLanguage.setAppLanguage("en");
            CustomPreferences.getInstance(DrHomeFragment.this).putString(Constants.APP_LANGUAGE, "en");
        }
    }

    /**
     * Puts the screen into its starting state: the home button visible, the close cross hidden,
     * the admit area disabled, the badge showing the stored count, and the item size computed. It
     * also registers this activity as the calendar listener.
     */
    private void initView() {
        progressDialog = new ProgressHUD(DrHomeFragment.this);
        initDateFormate();
        imgHome.setVisibility(View.VISIBLE);
        crossImage.setVisibility(View.GONE);
        // Starts disabled. Only the selection listener enables the admit area, and only for phone
        // or video appointments inside their time window.
        admitLayout.setEnabled(false);
        badge.setNumber(badgeCount);
        // Must run before the first setUpPager, because the adapter sizes its views from
        // sizeCoverFlowItem. Until this runs, that value is 0.
        setHeightWidthAsDevice();
        mCalendarView.setListener(this);
        // Seeds the request date from the calendar's initial selection, converted to a string the
        // same way onDateSelected converts a picked date.
        stringSelectedDate = mCalendarView.getSelectedDate().toString();
    }

    //*****Calling Appointment API to Initialize the list of Appointment ****//
    public void initData() {

        // Offline, no request is sent. The details area is hidden and a connectivity dialog is
        // shown, while appointmentList and the cover-flow keep whatever they showed before.
        if (InternetConnection.isInternetOn(DrHomeFragment.this)) {
            callAppointmentListingApi();
        } else {
            belowLayout.setVisibility(View.GONE);
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                    getResources().getString(R.string.internet_not_avail), DrHomeFragment.this);
        }
    }

    //**** Fetch Saved Preferences ****//
    private void getSharedParam() {
        // Reads the token under the key "DOCTOR_ACCESS_TOKEN". Both network calls in this class
        // send it.
        accessToken = CustomPreferences.getInstance(DrHomeFragment.this).
                getString("DOCTOR_ACCESS_TOKEN");
        badgeCount = CustomPreferences.getInstance(DrHomeFragment.this).getInt("BADGE_COUNT");
        expandValue = "patient, cart";
        appLanguage = CustomPreferences.getInstance(DrHomeFragment.this).getString(Constants.APP_LANGUAGE);
    }

    /**
     * Sends a listing request for stringSelectedDate and rebuilds appointmentList from the reply.
     * Before sending, it records today's date and time of day, which serve as the reference for
     * filtering each item.
     */
    private void callAppointmentListingApi() {
        calendar = Calendar.getInstance();
        // Resets calendar to now. onDateSelected later reads the month from it, so the month used
        // there is the one at the time of the latest fetch.
        strCurrentTimeDate = timeStampFormat.format(calendar.getTime());
        try {
            // The round trip through the minute-precision pattern drops seconds. Then
            // currentCompareDate keeps only the day and currentCompareTime keeps only the time of
            // day, so the two can be compared separately with each item.
            currentTimeDate = timeStampFormat.parse(strCurrentTimeDate);
            strTodayDateTime = compareFormatDate.format(currentTimeDate);
            currentCompareDate = compareFormatDate.parse(strTodayDateTime);
            strTodayTime = timeFormat.format(currentTimeDate);
            currentCompareTime = timeFormat.parse(strTodayTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        progressDialog.showProgressDialog();
        // Sends the token, the selected date in yyyy-MM-dd form, the device's time-zone ID (for
        // example "UTC") and the expand list. Retrofit delivers the callbacks on the main thread,
        // so the views are updated directly inside them.
        ApiFactory.getRetrofitClientWithHeader(DrHomeFragment.this).
                create(Api.class).doctorScheduleList(accessToken,
                stringSelectedDate, TimeZone.getDefault().getID(), expandValue).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only 2xx replies are parsed. For any other reply, only a 401 produces a
                        // message: a session-expired dialog.
                        if (response.isSuccessful()) {
                            progressDialog.hideProgressDialog();
                            JSONArray dataObject;
                            JSONObject items, patient, user;
                            JSONObject jsonObject;
                            try {
                                // Clearing first keeps repeated fetches from piling up duplicates.
                                // If a JSONException is thrown partway through, the loop stops,
                                // the list keeps only the items added so far, and setUpPager is
                                // not called.
                                appointmentList.clear();
                                jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                                Log.e("MEDAPPTAG", "Response of Doctor Appointment List "
                                        + jsonObject.toString());
                                // org.json's getString turns a boolean true into "true", so both a
                                // string and a boolean success flag pass this check. When the
                                // check fails, nothing below runs and the screen keeps its
                                // previous views.
                                if (jsonObject.getString("success").equals("true")) {
                                    items = jsonObject.getJSONObject("data");
                                    dataObject = items.getJSONArray("items");
                                    // An empty items array and a non-empty array whose items are
                                    // all filtered out both end in the same "no appointments"
                                    // state. That state hides the pager and details, shows the
                                    // empty text and clears listValue.
                                    if (dataObject.length() > 0) {
                                        noAppointmentTextView.setVisibility(View.GONE);
                                        rel_pager_container.setVisibility(View.VISIBLE);
                                        listValue = true;
                                        // Results are shown in whichever details panel matches the
                                        // calendar state. The collapsed calendar uses
                                        // centralLayout, and the expanded one uses belowLayout.
                                        if (isCollapse == true) {
                                            belowLayout.setVisibility(View.GONE);
                                            centralLayout.setVisibility(View.VISIBLE);
                                        } else if (isCollapse == false) {
                                            belowLayout.setVisibility(View.VISIBLE);
                                            centralLayout.setVisibility(View.GONE);
                                        }
                                        // Each item's patient, user and appointment fields are
                                        // copied into a DrScheduleBean. The phone argument is the
                                        // country code joined directly to the phone number, for
                                        // example "34" + "600111222". Whether an item is kept
                                        // depends on how its day compares with today, and on its
                                        // status.
                                        for (int i = 0; i < dataObject.length(); i++) {
                                            JSONObject jsonObjectAppointlist = dataObject.getJSONObject(i);
                                            patient = jsonObjectAppointlist.getJSONObject("patient");
                                            user = patient.getJSONObject("user");
                                            userPhoneNumber = user.getString("phone_number");
                                            userCountryCode = user.getString("country_code");
                                            appointmentStatus = jsonObjectAppointlist.getString("status");
                                            // The day and time used for filtering both come from
                                            // the item's "end_time" value in yyyy-MM-dd HH:mm:ss
                                            // form. For example, "2024-03-05 10:30:00" yields day
                                            // 05/03/2024 and time 10:30:00.
                                            strAppointmentStartDateGet = jsonObjectAppointlist.getString("end_time");
                                            try {
                                                // If parsing fails, the stack trace is printed and
                                                // appointmentStartDateGet keeps the value from the
                                                // previous item.
                                                appointmentStartDateGet = dateFormater.parse(strAppointmentStartDateGet);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The format-then-parse steps split the end instant
                                            // into a midnight date for the day comparison and an
                                            // epoch-day time for the pending check.
                                            strAppointmentStartDate = compareFormatDate.format(appointmentStartDateGet);
                                            strAppointmentEndTimeGet = timeFormat.format(appointmentStartDateGet);
                                            try {
                                                appointmentStartDate = compareFormatDate.parse(strAppointmentStartDate);
                                                appointmentEndTime = timeFormat.parse(strAppointmentEndTimeGet);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Read for every item, even though the filter below
                                            // does not use it. It becomes the bean's first
                                            // argument, which the selection listener later reads
                                            // as the appointment type, such as "cart".
                                            appointmentType = jsonObjectAppointlist.getString("booking_type");

                                            // Items ending today are filtered by status. "accept",
                                            // "entered" and "completed" are always kept. "pending"
                                            // is kept only after its end time has passed. Any
                                            // other status is dropped.
                                            if (currentCompareDate.compareTo(appointmentStartDate) == 0) {
                                                if (appointmentStatus.equals("accept")) {

                                                    Log.e("MEDAPPTAG", "Case Pending ");
                                                    DrScheduleBean drList = new DrScheduleBean(appointmentType, jsonObjectAppointlist.getString("cart_note"),
                                                            userCountryCode + userPhoneNumber,
                                                            jsonObjectAppointlist.getString("mode"),
                                                            jsonObjectAppointlist.getString("end_time"),
                                                            jsonObjectAppointlist.getString("status"),
                                                            patient.getString("id"),
                                                            patient.getString("clinic_id"),
                                                            user.getString("first_name"),
                                                            user.getString("last_name"),
                                                            user.getString("username"),
                                                            jsonObjectAppointlist.getString("start_time"),
                                                            user.getString("gender"),
                                                            user.getString("date_of_birth"),
                                                            user.getString("profile_picture"),
                                                            jsonObjectAppointlist.getString("reason_of_visit"),
                                                            jsonObjectAppointlist.getString("mode"),
                                                            jsonObjectAppointlist.getString("doctor_id"),
                                                            jsonObjectAppointlist.getString("id"),
                                                            "", jsonObjectAppointlist.getString("status"), jsonObjectAppointlist.getString("code"));
                                                    appointmentList.add(drList);
                                                } else if (appointmentStatus.equals("pending")) {
                                                    Log.e("MEDAPPTAG", "Patient Doctor Api Appointment currentCompareTime  " + currentCompareTime);
                                                    Log.e("MEDAPPTAG", "Patient Doctor Api Appointment End Time " + appointmentEndTime);
                                                    // Times are compared on the epoch day, so only the
                                                    // time of day counts. With an end of 10:30:00, a
                                                    // pending item is kept at 11:05 and dropped at
                                                    // 10:15. At exactly 10:30 it is also dropped,
                                                    // because the comparison is strictly greater.
                                                    if (currentCompareTime.compareTo(appointmentEndTime) > 0) {
                                                        Log.e("MEDAPPTAG", "Case Pending inside Time ");
                                                        DrScheduleBean drList = new DrScheduleBean(appointmentType,
                                                                jsonObjectAppointlist.getString("cart_note"),
                                                                userCountryCode + userPhoneNumber,
                                                                jsonObjectAppointlist.getString("mode"),
                                                                jsonObjectAppointlist.getString("end_time"),
                                                                jsonObjectAppointlist.getString("status"),
                                                                patient.getString("id"),
                                                                patient.getString("clinic_id"),
                                                                user.getString("first_name"),
                                                                user.getString("last_name"),
                                                                user.getString("username"),
                                                                jsonObjectAppointlist.getString("start_time"),
                                                                user.getString("gender"),
                                                                user.getString("date_of_birth"),
                                                                user.getString("profile_picture"),
                                                                jsonObjectAppointlist.getString("reason_of_visit"),
                                                                jsonObjectAppointlist.getString("mode"),
                                                                jsonObjectAppointlist.getString("doctor_id"),
                                                                jsonObjectAppointlist.getString("id"),
                                                                "", jsonObjectAppointlist.getString("status"), jsonObjectAppointlist.getString("code"));
                                                        appointmentList.add(drList);
                                                    }
                                                } else if (appointmentStatus.equals("entered")) {
                                                    DrScheduleBean drList = new DrScheduleBean(appointmentType,
                                                            jsonObjectAppointlist.getString("cart_note"),
                                                            userCountryCode + userPhoneNumber,
                                                            jsonObjectAppointlist.getString("mode"),
                                                            jsonObjectAppointlist.getString("end_time"),
                                                            jsonObjectAppointlist.getString("status"),
                                                            patient.getString("id"),
                                                            patient.getString("clinic_id"),
                                                            user.getString("first_name"),
                                                            user.getString("last_name"),
                                                            user.getString("username"),
                                                            jsonObjectAppointlist.getString("start_time"),
                                                            user.getString("gender"),
                                                            user.getString("date_of_birth"),
                                                            user.getString("profile_picture"),
                                                            jsonObjectAppointlist.getString("reason_of_visit"),
                                                            jsonObjectAppointlist.getString("mode"),
                                                            jsonObjectAppointlist.getString("doctor_id"),
                                                            jsonObjectAppointlist.getString("id"),
                                                            "", jsonObjectAppointlist.getString("status"), jsonObjectAppointlist.getString("code"));
                                                    appointmentList.add(drList);

                                                } else if (appointmentStatus.equals("completed")) {
                                                    DrScheduleBean drList = new DrScheduleBean(appointmentType,
                                                            jsonObjectAppointlist.getString("cart_note"),
                                                            userCountryCode + userPhoneNumber,
                                                            jsonObjectAppointlist.getString("mode"),
                                                            jsonObjectAppointlist.getString("end_time"),
                                                            jsonObjectAppointlist.getString("status"),
                                                            patient.getString("id"),
                                                            patient.getString("clinic_id"),
                                                            user.getString("first_name"),
                                                            user.getString("last_name"),
                                                            user.getString("username"),
                                                            jsonObjectAppointlist.getString("start_time"),
                                                            user.getString("gender"),
                                                            user.getString("date_of_birth"),
                                                            user.getString("profile_picture"),
                                                            jsonObjectAppointlist.getString("reason_of_visit"),
                                                            jsonObjectAppointlist.getString("mode"),
                                                            jsonObjectAppointlist.getString("doctor_id"),
                                                            jsonObjectAppointlist.getString("id"),
                                                            "", jsonObjectAppointlist.getString("status"), jsonObjectAppointlist.getString("code"));
                                                    appointmentList.add(drList);
                                                }
                                            } else if (currentCompareDate.compareTo(appointmentStartDate) > 0) {
                                                // Items ending on a day before today are kept
                                                // whatever their status.
                                                DrScheduleBean drList = new DrScheduleBean(appointmentType,
                                                        jsonObjectAppointlist.getString("cart_note"),
                                                        userCountryCode + userPhoneNumber,
                                                        jsonObjectAppointlist.getString("mode"),
                                                        jsonObjectAppointlist.getString("end_time"),
                                                        jsonObjectAppointlist.getString("status"),
                                                        patient.getString("id"),
                                                        patient.getString("clinic_id"),
                                                        user.getString("first_name"),
                                                        user.getString("last_name"),
                                                        user.getString("username"),
                                                        jsonObjectAppointlist.getString("start_time"),
                                                        user.getString("gender"),
                                                        user.getString("date_of_birth"),
                                                        user.getString("profile_picture"),
                                                        jsonObjectAppointlist.getString("reason_of_visit"),
                                                        jsonObjectAppointlist.getString("mode"),
                                                        jsonObjectAppointlist.getString("doctor_id"),
                                                        jsonObjectAppointlist.getString("id"),
                                                        "", jsonObjectAppointlist.getString("status"), jsonObjectAppointlist.getString("code"));
                                                appointmentList.add(drList);
                                            } else if (currentCompareDate.compareTo(appointmentStartDate) < 0) {
                                                // For items ending on a day after today, only
                                                // "accept" is kept. Pending, entered, completed and
                                                // other statuses are dropped.
                                                if (jsonObjectAppointlist.getString("status").equals("accept")) {
                                                    DrScheduleBean drList = new DrScheduleBean(appointmentType,
                                                            jsonObjectAppointlist.getString("cart_note"),
                                                            userCountryCode + userPhoneNumber,
                                                            jsonObjectAppointlist.getString("mode"),
                                                            jsonObjectAppointlist.getString("end_time"),
                                                            jsonObjectAppointlist.getString("status"),
                                                            patient.getString("id"),
                                                            patient.getString("clinic_id"),
                                                            user.getString("first_name"),
                                                            user.getString("last_name"),
                                                            user.getString("username"),
                                                            jsonObjectAppointlist.getString("start_time"),
                                                            user.getString("gender"),
                                                            user.getString("date_of_birth"),
                                                            user.getString("profile_picture"),
                                                            jsonObjectAppointlist.getString("reason_of_visit"),
                                                            jsonObjectAppointlist.getString("mode"),
                                                            jsonObjectAppointlist.getString("doctor_id"),
                                                            jsonObjectAppointlist.getString("id"),
                                                            "", jsonObjectAppointlist.getString("status"), jsonObjectAppointlist.getString("code"));
                                                    appointmentList.add(drList);
                                                }
                                            }
                                        }
                                        // Counter text for the first item. The selection listener
                                        // replaces it with the real position whenever an item is
                                        // selected.
                                        textView_position.setText("" + 1 + " of " + appointmentList.size());
                                        // Only a non-empty filtered list builds the pager.
                                        // setUpPager also applies any pending notification
                                        // selection.
                                        if (appointmentList.size() > 0) {
                                            setUpPager();
                                        } else {
                                            belowLayout.setVisibility(View.GONE);
                                            rel_pager_container.setVisibility(View.GONE);
                                            centralLayout.setVisibility(View.GONE);
                                            listValue = false;
                                            noAppointmentTextView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        belowLayout.setVisibility(View.GONE);
                                        rel_pager_container.setVisibility(View.GONE);
                                        centralLayout.setVisibility(View.GONE);
                                        listValue = false;
                                        noAppointmentTextView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (JSONException je) {
                                // A parse error is only logged. The progress dialog has already
                                // been hidden above, so no spinner is left on screen.
                                Log.e("MEDAPPTAG", "Exception in case of Parsing ====>>>> " + je.toString());
                            }
                        } else {
                            progressDialog.hideProgressDialog();
                            // A 401 means the token was rejected. Any other non-success code just
                            // hides the progress dialog without a message.
                            if (response.code() == 401) {
                                DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrHomeFragment.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport errors, such as no connection or a timeout, show a generic
                        // alert. The list and views stay as they were.
                        progressDialog.hideProgressDialog();
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrHomeFragment.this);

                    }
                });

    }

    /**
     * Opens this app's system settings page, built from a "package:" URI with the app's own
     * package name. From there the user can grant permissions that were refused.
     */
    private void setToAcceptPermission() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Asks only for the permissions in the array that are not yet granted. If none are missing, or
     * on versions below M where install-time grants apply, it goes straight to the status change.
     * Otherwise the status change waits for onRequestPermissionsResult.
     */
    private void checkVideoPermission(final String status, String[] videoPermission) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Collects the permissions that are still missing, so the system dialog never asks
            // again for ones already granted.
            List<String> permissionsNeeded = new ArrayList<String>();
            for (int count = 0; count < videoPermission.length; count++) {
                if (ContextCompat.checkSelfPermission(DrHomeFragment.this, videoPermission[count]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(videoPermission[count]);
                }
            }

            if (!permissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(DrHomeFragment.this,
                        permissionsNeeded.toArray(new String[permissionsNeeded.size()]), PERMISSIONS_REQUEST_VIDEO);
            } else {
                changeAppointmentStatus(status);
            }
        } else {
            // Below API 23, permissions are granted at install time, so there is nothing to
            // request.
            changeAppointmentStatus(status);
        }
    }

    /**
     * A two-button prompt used whenever a needed permission is missing. "Settings" opens the app's
     * settings page. Both buttons close the prompt.
     */
    private void setAppInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please turn on Required Permission.");

        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                setToAcceptPermission();
                dialog.cancel();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Dispatches by request code. Call permission results may open the call dialog, and video
        // permission results may post the admit status. Every other outcome leads to the settings
        // prompt.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                // The permission state is checked again through the system rather than read from
                // grantResults. If CALL_PHONE is not granted, or a rationale should be shown for
                // it, the settings prompt appears. If it is granted, the call dialog opens.
                for (int perms = 0; perms < permissions.length; perms++) {
                    String perm = permissions[perms];
                    if (ActivityCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                        setAppInfo();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(DrHomeFragment.this, Manifest.permission.CALL_PHONE)) {
                        setAppInfo();
                    } else if (ActivityCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED) {
                        callDialogs();
                    }
                }
                break;
            case PERMISSIONS_REQUEST_VIDEO:
                // The admit status goes ahead only when no requested permission came back denied.
                // An empty result array, which happens when the request is interrupted, also
                // yields an empty list and therefore proceeds.
                ArrayList<String> arrPerm = checkPermissionGranted(permissions, grantResults);
                if (arrPerm != null && arrPerm.isEmpty()) {
                    changeAppointmentStatus("admit");
                } else {
                    setAppInfo();
                }

                break;
        }

    }

    /**
     * Returns a new list of the permissions whose matching result is PERMISSION_DENIED, using the
     * same index in both arrays. The list is never null.
     */
    private ArrayList<String> checkPermissionGranted(@NonNull String[] permissions, @NonNull int[] grantResults) {
        ArrayList<String> rectPermissions = new ArrayList<>();
        try {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    rectPermissions.add(permissions[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rectPermissions;
    }

    /**
     * Calendar callback for a picked day. It stores the day as the request date and refetches the
     * list.
     */
    @Override
    public void onDateSelected(LocalDate date, List<Event> events) {
        System.gc();
        // Only month numbers are compared, not years. With the stored calendar in month 3: picking
        // month 3 gives 5, month 2 gives 2, and month 4 gives 3.
        int todaysMonth = calendar.get(Calendar.MONTH) + 1;
        int todaysDate = calendar.get(Calendar.DATE);

        int selectedMonth = date.getMonthOfYear();
        int selectedDate = date.getDayOfMonth();

        // Joda's LocalDate.toString gives ISO form, such as "2024-03-05". This is the date string
        // the listing request sends.
        stringSelectedDate = date.toString();
        if (todaysMonth == selectedMonth) {
            itemCount = 5;
        } else if (todaysMonth > selectedMonth) {
            itemCount = 2;
        } else if (todaysMonth < selectedMonth) {
            itemCount = 3;
        }
        initData();
    }

    @Override
    public void onMonthChanged(LocalDate date) {

    }

    @Override
    public void onHeaderClick() {

    }

    /**
     * Expanded-calendar layout: the central panel is hidden and the toggle row is shown. Whether
     * belowLayout shows is left to the caller.
     */
    public void viewVisible() {
        centralLayout.setVisibility(View.GONE);
        relToggLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Collapsed-calendar layout: the central panel is shown, and both the toggle row and the lower
     * panel are hidden.
     */
    public void viewInvisible() {
        centralLayout.setVisibility(View.VISIBLE);
        relToggLayout.setVisibility(View.GONE);
        belowLayout.setVisibility(View.GONE);
    }

    /**
     * Age in whole years from a birth year, month and day, compared with today's date. One year is
     * subtracted when the birthday has not yet come this year.
     */
    public int getAge(int _year, int _month, int _day) {
        Calendar cal = Calendar.getInstance();
        int y, m, d, a;
        y = cal.get(Calendar.YEAR);
        m = cal.get(Calendar.MONTH) + 1;
        d = cal.get(Calendar.DATE);
        // Example with today in month 4, day 10, and a birth year 30 years back. Birth month 6
        // gives 29. Birth month 4 on day 12 gives 29. Birth month 4 on day 10 gives 30.
        a = y - _year;
        if (_month > m) {
            --a;
        } else if (_month == m) {
            if (_day > d) {
                --a;
            }
        }
        return a;
    }

    /**
     * Opens the patient-information screen for the item last selected, passing its patient id and
     * appointment id. Request code 555 is not handled by value in onActivityResult, but result
     * codes 155 and 911 trigger a refetch whatever the request.
     */
    private void ptInformationAtDr() {
        Intent ptIn = new Intent(this, PateintInformationAtDoctor.class);
        ptIn.putExtra("PATIENT_USER_ID_AT_DOCTOR_SIDE", appointmentList.get(selectPosition).getPatient_id());
        ptIn.putExtra("APPOINTMENT_ID", appointmentList.get(selectPosition).getId());
        startActivityForResult(ptIn, 555);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }


    /**
     * ButterKnife connects these ids to this method. The enter/admit and admit branches index
     * appointmentList by the cover-flow selection, so they rely on setUpPager having run at least
     * once.
     */
    @OnClick({R.id.crossImage, R.id.home, R.id.textView_admit, R.id.img_profile, R.id.enterAdmitTextView,
            R.id.enterAdmitLayout, R.id.moreDetailText})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enterAdmitTextView:
            case R.id.enterAdmitLayout:
                // For phone appointments the click acts only while the label reads the call text.
                // The selection listener sets that label for phone items, so the call goes through
                // the CALL_PHONE check first.
                if (appointmentList.get(fancyCoverFlow.getSelectedItemPosition()).getAppointmentMode().
                        equals("phone")) {
                    if (enterAdmitTextView.getText().toString().
                            equals(getResources().getString(R.string.call_text))) {
                        checkCallPermission();
                    }
                    break;
                } else {
                    // For any other mode, only a patient whose status is "entered" can be
                    // admitted. Admitting needs the media permissions and then posts the "admit"
                    // status. Other statuses show a not-in-waiting-room alert.
                    if (appointmentList.get(fancyCoverFlow.getSelectedItemPosition()).getApointment_status().
                            equals("entered")) {
                        checkCancelReschedule = "admit";
                        checkVideoPermission(checkCancelReschedule, videoPermission);
                        break;
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert),
                                getResources().getString(R.string.patient_not_in_waiting_room), DrHomeFragment.this);
                    }
                    break;
                }
            case R.id.home:
                finish();
                break;
            case R.id.moreDetailText:
                // Reads the cover-flow position at click time, which is the item whose notes and
                // reason the dialog shows.
                int currentItemMore = fancyCoverFlow.getSelectedItemPosition();
                dialogMoreItem(currentItemMore);
                break;
            case R.id.textView_admit:
                // Same rules as the enter/admit button, with one difference: a "completed"
                // appointment silently does nothing instead of showing the waiting-room alert.
                if (appointmentList.get(fancyCoverFlow.getSelectedItemPosition()).getAppointmentMode().
                        equals("phone")) {
                    if (textView_admit.getText().toString().
                            equals(getResources().getString(R.string.call_text))) {
                        checkCallPermission();
                    }
                    break;
                } else {
                    if (appointmentList.get(fancyCoverFlow.getSelectedItemPosition()).getApointment_status().
                            equals("entered")) {
                        checkCancelReschedule = "admit";
                        checkVideoPermission(checkCancelReschedule, videoPermission);
                        break;
                    } else if (appointmentList.get(fancyCoverFlow.getSelectedItemPosition()).getApointment_status().
                            equals("completed")) {
                        break;
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert),
                                getResources().getString(R.string.patient_not_in_waiting_room), DrHomeFragment.this);
                    }
                }
                break;
            // The profile photo opens the patient-information screen for the item last reported by
            // the selection listener.
            case R.id.img_profile:
                ptInformationAtDr();
                break;
            // The cross icon appears only while the calendar is collapsed. It reverses the
            // collapse that an item tap caused.
            case R.id.crossImage:
                calenderCross();
                break;

        }
    }

    /**
     * Shows a dialog with the visit reason and the added note for one item. A section is hidden
     * when its value is empty or the literal "null".
     */
    private void dialogMoreItem(int currentItem) {
        final Dialog cDialog = new Dialog(DrHomeFragment.this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cDialog.setContentView(R.layout.row_item_more_item_layout);
        cDialog.show();
        ImageView crossIcon;
        LinearLayout reasonVisitLayout, noteAddedLayout;
        CustomTextView reasonVisitText, noteAddedText;

        crossIcon = cDialog.findViewById(R.id.crossIcon);
        reasonVisitLayout = cDialog.findViewById(R.id.reasonVisitLayout);
        reasonVisitText = cDialog.findViewById(R.id.reasonVisitTextView);
        noteAddedLayout = cDialog.findViewById(R.id.noteAddedLayout);
        noteAddedText = cDialog.findViewById(R.id.noteAddedTextView);

        // The raw values are set before they are normalised. A section whose value is "null" is
        // hidden below, so that text is never visible.
        reasonVisitText.setText(appointmentList.get(currentItem).getReason_of_visit());
        noteAddedText.setText(appointmentList.get(currentItem).getCartNote());

        String cartDataMore = appointmentList.get(currentItem).getCartNote();
        String reasonMoreOfVisit = appointmentList.get(currentItem).getReason_of_visit();
        // Android's org.json getString returns the text "null" for a JSON null. That text is
        // treated the same as an empty value.
        if (cartDataMore.equals("null"))
            cartDataMore = "";
        if (reasonMoreOfVisit.equals("null"))
            reasonMoreOfVisit = "";
        // The four branches reduce to one rule: each section shows only when its own value is
        // non-empty.
        if (cartDataMore.equals("") && reasonMoreOfVisit.equals("")) {
            reasonVisitLayout.setVisibility(View.GONE);
            noteAddedLayout.setVisibility(View.GONE);
        } else if (!cartDataMore.equals("") && reasonMoreOfVisit.equals("")) {
            reasonVisitLayout.setVisibility(View.GONE);
            noteAddedLayout.setVisibility(View.VISIBLE);

        } else if (cartDataMore.equals("") && !reasonMoreOfVisit.equals("")) {
            reasonVisitLayout.setVisibility(View.VISIBLE);
            noteAddedLayout.setVisibility(View.GONE);

        } else if (!cartDataMore.equals("") && !reasonMoreOfVisit.equals("")) {
            reasonVisitLayout.setVisibility(View.VISIBLE);
            noteAddedLayout.setVisibility(View.VISIBLE);

        }
        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cDialog.dismiss();
            }
        });
    }

    /**
     * Expands the calendar again. It clears isCollapse, restores the home button, shows the toggle
     * row, and shows the lower details panel only if the last fetch found appointments.
     */
    private void calenderCross() {
        imgHome.setVisibility(View.VISIBLE);
        crossImage.setVisibility(View.GONE);
        isCollapse = false;
        // toggle flips the calendar's state, so this must only be reached from the collapsed
        // state. The cross icon is visible only while collapsed.
        mCalendarView.toggle();

        viewVisible();
        if (listValue == true) {
            belowLayout.setVisibility(View.VISIBLE);
        } else if (listValue == false) {
            belowLayout.setVisibility(View.GONE);
        }
    }

    // Sends the new status of the selected appointment and opens the call screen on success
    private void changeAppointmentStatus(final String status) {
        // Stores the selected index in a field, so the response callback uses the item selected
        // when the request was sent even if the user swipes meanwhile.
        selectedPosition = fancyCoverFlow.getSelectedItemPosition();
        String appointment_id = appointmentList.get(selectedPosition).getId();
        progressDialog.showProgressDialog();
        // The status goes through the cancelAppointment endpoint. The only callers pass "admit".
        ApiFactory.getRetrofitClientWithHeader(DrHomeFragment.this).
                create(Api.class).cancelAppointment(accessToken, appointment_id, status).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressDialog.hideProgressDialog();
                        // A 2xx reply whose success flag is "true" opens the call screen. A
                        // "false" flag shows one alert per entry in its errors array. Any other
                        // reply shows a session dialog, but only for 401.
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                                if (jsonObject.getString(getResources().getString(R.string.json_success)).
                                        equals(getResources().getString(R.string.json_true))) {
                                    // Runs before the call screen opens. The list itself is not
                                    // changed here; it is refetched when CallActivity returns
                                    // result 111.
                                    adapter.notifyDataSetChanged();
                                    Intent callIntent = new Intent(DrHomeFragment.this, CallActivity.class);
                                    callIntent.putExtra("room_id",
                                            appointmentList.get(selectedPosition).getRoom_id());
                                    callIntent.putExtra("EXTRA_APPOINTMENT_ID",
                                            appointmentList.get(selectedPosition).getId());
                                    // Request code 101 with result 111 is handled in
                                    // onActivityResult by clearing "LATEST_APPOINTMENT_ID" and
                                    // refetching the list.
                                    startActivityForResult(callIntent, 101);
                                } else if (jsonObject.getString(getResources().getString(R.string.json_success)).
                                        equals(getResources().getString(R.string.json_false))) {
                                    // Each error object's message becomes its own alert. An errors
                                    // array with n entries opens n dialogs.
                                    JSONArray jsonArray = jsonObject.getJSONArray(getResources().getString(R.string.json_errors));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jo = jsonArray.getJSONObject(i);
                                        String message = jo.getString(getResources().getString(R.string.json_message));
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), message, DrHomeFragment.this);
                                    }
                                }


                            } catch (JSONException jex) {
                                jex.printStackTrace();

                            }
                        } else {
                            progressDialog.hideProgressDialog();
                            if (response.code() == 401) {
                                DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrHomeFragment.this);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.hideProgressDialog();
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrHomeFragment.this);
                    }
                });
    }


    /**
     * Unregisters the refresh receiver that onResume registered. The catch absorbs the exception
     * Android throws when the receiver is not currently registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * After another screen returns, the list is refetched if the result code is 111 (only for
     * request 101), 155 or 911. Results 155 and 911 also reload the badge count from preferences.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111 && requestCode == 101) {
            // The saved appointment id is emptied only after the call screen ends with 111. Other
            // returns keep it.
            CustomPreferences.getInstance(this).putString("LATEST_APPOINTMENT_ID", "");
            if (InternetConnection.isInternetOn(DrHomeFragment.this)) {
                callAppointmentListingApi();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                        getResources().getString(R.string.internet_not_avail), DrHomeFragment.this);
            }
        } else if (resultCode == 155) {
            // Other screens can change "BADGE_COUNT", so the badge is read from preferences again
            // before refetching.
            badge.setNumber(CustomPreferences.getInstance(this).getInt("BADGE_COUNT"));
            if (InternetConnection.isInternetOn(DrHomeFragment.this)) {
                callAppointmentListingApi();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                        getResources().getString(R.string.internet_not_avail), DrHomeFragment.this);
            }
        } else if (resultCode == 911) {
            badge.setNumber(CustomPreferences.getInstance(this).getInt("BADGE_COUNT"));
            if (InternetConnection.isInternetOn(DrHomeFragment.this)) {
                callAppointmentListingApi();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                        getResources().getString(R.string.internet_not_avail), DrHomeFragment.this);
            }
        }

    }

    /**
     * Registers a new receiver each time the screen comes forward, for the action
     * "ACTION_REFRESH_PATIENT_LIST.intent.MAIN". onPause unregisters it, so broadcasts arriving
     * while paused are not received.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("ACTION_REFRESH_PATIENT_LIST.intent.MAIN");
        // A refresh broadcast must carry "Broadcast_Action" with the value
        // "action_refresh_broadcast_patiant_list". Any other value only logs a line.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (intent.getStringExtra("Broadcast_Action").equals("action_refresh_broadcast_patiant_list")) {
                    // An "enter_appointment" notification records its appointment id. setUpPager
                    // then selects that item after the refetch, so the doctor lands on the patient
                    // who entered.
                    if (intent.getExtras().getString("NOTIFICATION_TYPE").equals("enter_appointment")) {
                        notification_type = "enter_appointment";
                        notification_appointment_id = intent.getExtras().getString("NOTIFICATION_APPOINTMENT_ID");
                    }

                    // Online, the badge is updated from preferences and initData refetches.
                    // Offline, only a connectivity dialog appears and the notification fields stay
                    // set until a later fetch.
                    if (InternetConnection.isInternetOn(DrHomeFragment.this)) {

                        Log.e("MEDAPPTAG", "Notification Count at Patient ======>>>>>>>>>  " + CustomPreferences.getInstance(DrHomeFragment.this).getInt("BADGE_COUNT"));
                        badgeCount = CustomPreferences.getInstance(DrHomeFragment.this).getInt("BADGE_COUNT");
                        badge.setNumber(badgeCount);
                        initData();
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                                getResources().getString(R.string.internet_not_avail), DrHomeFragment.this);
                    }

                } else {
                    Log.e("MEDAPPTAG", "msgN BroadCast Type does not matched");
                }

            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Confirmation dialog that shows the selected patient's number and offers to call it. It
     * reuses a general two-button layout, relabelling its buttons Cancel and Call.
     */
    private void callDialogs() {
        final Dialog dialogCall = new Dialog(this);
        dialogCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The same layout is shared with other alerts, so the second button and its divider are
        // made visible, and the header is hidden further down.
        dialogCall.setContentView(R.layout.dialog_check_condition);
        dialogCall.show();

        View viewId = dialogCall.findViewById(R.id.viewId);
        CustomTextView messageText = dialogCall.findViewById(R.id.messageText);
        CustomTextView headerText = dialogCall.findViewById(R.id.textview__header);
        CustomButton yesButton = dialogCall.findViewById(R.id.buttonYes);
        CustomButton okButton = dialogCall.findViewById(R.id.okButton);
        yesButton.setText(getResources().getString(R.string.cancel));
        okButton.setText(getResources().getString(R.string.call_text));
        okButton.setVisibility(View.VISIBLE);
        viewId.setVisibility(View.VISIBLE);
        // The number is taken from the cover-flow item selected when the dialog opens.
        int currentItem = fancyCoverFlow.getSelectedItemPosition();
        String phoneNumber = appointmentList.get(currentItem).getPhoneNumber();
        // A plus sign is added in front of the stored number, which is the country code directly
        // followed by the phone number.
        messageText.setText("+" + phoneNumber);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCall.dismiss();
            }
        });
        // Calling starts from inside consultantCall, which checks the permission again and returns
        // without calling if it is missing.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultantCall();
                dialogCall.dismiss();
            }
        });
        headerText.setVisibility(View.GONE);

    }

    /**
     * On M and later, the dialog opens at once if CALL_PHONE is already granted. Otherwise the
     * system is asked first, and onRequestPermissionsResult opens the dialog once the permission
     * is granted.
     */
    private void checkCallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {

                callDialogs();
            } else {
                askCallTypePermission();
            }

        } else {
            // Below API 23 the permission is granted at install time, so the dialog opens
            // directly.
            callDialogs();
        }
    }

    /**
     * Requests CALL_PHONE under PERMISSIONS_REQUEST_CODE. Errors from the request are only logged,
     * which leaves the user without a dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void askCallTypePermission() {
        try {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSIONS_REQUEST_CODE);
        } catch (NoSuchMethodError e) {
            Log.e("MEDAPPTAG", "NO NoSuchMethodError Exception");
        } catch (Exception e) {
            Log.e("MEDAPPTAG", "some exception while requesting permission");
        }
    }

    //*******Phone Call to Consultant ******//
    private void consultantCall() {
        // Dials the selected item's number using a "tel:" URI, for example "tel:34600111222".
        // ACTION_CALL starts the call without the dialer confirming first.
        int currentItem = fancyCoverFlow.getSelectedItemPosition();
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + appointmentList.get(currentItem).getPhoneNumber()));

        // Without CALL_PHONE, starting ACTION_CALL would throw a SecurityException, so the method
        // returns silently instead.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(callIntent);
    }


    //*******SetUp Pager here ******//
    public void setUpPager() {
        // Rebuilt after each successful fetch. The adapter, listeners and any pending notification
        // selection are all set up again around the current appointmentList.
        adapter = new MyPagerAdapter(appointmentList);
        // The cover-flow is looked up here rather than bound by ButterKnife. Until this method
        // first runs, the field is null, and every handler that reads the selection depends on
        // that first run.
        fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.coverflow);
        fancyCoverFlow.setEnabled(true);
        // Configuration values for the cover-flow widget: full alpha, zero saturation and half
        // scale for items that are not selected, no spacing or rotation, and the largest possible
        // action distance.
        fancyCoverFlow.setUnselectedAlpha(1.0f);
        fancyCoverFlow.setUnselectedSaturation(0.0f);
        fancyCoverFlow.setUnselectedScale(0.5f);
        fancyCoverFlow.setSpacing(0);
        fancyCoverFlow.setMaxRotation(0);
        fancyCoverFlow.setScaleDownGravity(0.0f);
        fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);
        // The first tap on any item collapses the calendar and switches to the central details
        // panel. While collapsed, further taps do nothing, and the cross icon is the way back.
        fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isCollapse == false) {
                    isCollapse = true;
                    mCalendarView.toggle();
                    imgHome.setVisibility(View.GONE);
                    crossImage.setVisibility(View.VISIBLE);
                    viewInvisible();
                }

            }
        });
        // Runs whenever the centred item changes. It updates the counter, remembers the position,
        // works out the visit times, and sets the time label and action buttons from the item's
        // mode, status and the current time.
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position1, long id) {
                Log.e("MEDAPPTAG", "Appointment Type are =====>>>>>  " + appointmentList.get(position1).getAppointmentType());
                // The counter is 1-based. Position 0 of a 4-item list shows "1 of 4".
                textView_position.setText(position1 + 1 + " of " + appointmentList.size());
                selectPosition = position1;
                // The birth date must be in yyyy-MM-dd form. If parsing fails, control jumps to
                // the catch below, and the time labels and buttons for this item are not updated.
                strDob = appointmentList.get(position1).getDate_of_birth();
                try {
                    // The year, month and day are kept as two-digit or four-digit strings, for
                    // example "1990", "06" and "15". getAge further down converts them to
                    // integers.
                    bithdateD = selectedDateFormate.parse(strDob);
                    strYear = yearFormate.format(bithdateD);
                    strDay = dayFormate.format(bithdateD);
                    strMonth = monthFormate.format(bithdateD);

                    // Start and end must both be in yyyy-MM-dd HH:mm:ss form. pastTime is the
                    // start in 12-hour form, so 14:30 becomes "02:30 PM".
                    strAppointmentStartTime = appointmentList.get(position1).getUtc_start_time();
                    strAppointmentEndTimes = appointmentList.get(position1).getAppointmentEndTime();
                    Date appointmentEnd = dateFormater.parse(strAppointmentEndTimes);
                    Date appointmentStart = dateFormater.parse(strAppointmentStartTime);
                    pastTime = timeformateForPast.format(appointmentStart);

                    // Opening of the early window: the start time minus 15 minutes. The lenient
                    // Calendar borrows across hours, so a 09:05 start gives 08:50.
                    Calendar calMinusFifteen = Calendar.getInstance();
                    calMinusFifteen.setTime(appointmentStart);
                    calMinusFifteen.set(Calendar.MINUTE, calMinusFifteen.get(Calendar.MINUTE) - 15);
                    Date minus_15_Minute = calMinusFifteen.getTime();

                    Calendar calEndPlusTwo = Calendar.getInstance();
                    calEndPlusTwo.setTime(appointmentEnd);
                    // Adds two hours to the end instant. The lenient Calendar carries past
                    // midnight, so an end of 23:30 becomes 01:30 on the next day.
                    calEndPlusTwo.set(Calendar.HOUR_OF_DAY, calEndPlusTwo.get(Calendar.HOUR_OF_DAY) + 2);
                    Date endPlusTwoHours = calEndPlusTwo.getTime();

                    String anISOTime = dateFormater.format(endPlusTwoHours);
                    // The current instant, compared below with the window limits: start minus 15
                    // minutes, the start itself, and the end plus two hours.
                    Date nowd = Calendar.getInstance().getTime();

                    // Clinic visits never enable the admit area. Only the label changes, reading
                    // approved until two hours after the end and attended from then on.
                    if (appointmentList.get(position1).getAppointmentMode().equals("clinic")) {

                        if (appointmentList.get(position1).getAppointmentStatus().equals("accept")) {

                            // The equality branches compare to the millisecond, so in practice the
                            // strictly-before and strictly-after branches decide the label.
                            if (nowd.compareTo(minus_15_Minute) < 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                textView_admit.setText(getResources().getString(R.string.apporved_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);

                            } else if (nowd.compareTo(minus_15_Minute) == 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                textView_admit.setText(getResources().getString(R.string.apporved_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);

                            } else if (nowd.compareTo(endPlusTwoHours) == 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                textView_admit.setText(getResources().getString(R.string.apporved_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);

                            } else if (nowd.compareTo(minus_15_Minute) > 0 && nowd.compareTo(endPlusTwoHours) < 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                textView_admit.setText(getResources().getString(R.string.apporved_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);

                            } else if (nowd.compareTo(endPlusTwoHours) > 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                // Two hours after a clinic visit ends, the label switches from
                                // approved to attended. The time label keeps its upcoming text.
                                textView_admit.setText(getResources().getString(R.string.attended_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);
                            }
                        }
                    } else if (appointmentList.get(position1).getAppointmentMode().equals("phone")) {

                        // An accepted phone visit can be called from its start until two hours
                        // after its end, both ends inclusive. In that window, the enter/admit
                        // button appears with the call label and the admit area gets the
                        // right-rounded enabled style.
                        if (appointmentList.get(position1).getAppointmentStatus().equals("accept")) {

                            // Before the start, the call label is shown but disabled. The onClick
                            // handler checks the label text as well as the enabled state, so
                            // disabling is what blocks the call.
                            if (nowd.compareTo(appointmentStart) < 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                textView_admit.setText(getResources().getString(R.string.call_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);
                                textView_admit.setEnabled(false);

                            } else if (nowd.compareTo(appointmentStart) == 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                // From the start onward, both call controls carry the call text,
                                // so the onClick label check passes and checkCallPermission runs.
                                enterAdmitLayout.setVisibility(View.VISIBLE);
                                enterAdmitTextView.setText(getResources().getString(R.string.call_text));
                                textView_admit.setText(getResources().getString(R.string.call_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                admitLayout.setEnabled(true);
                                textView_admit.setEnabled(true);

                            } else if (nowd.compareTo(endPlusTwoHours) == 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.VISIBLE);
                                enterAdmitTextView.setText(getResources().getString(R.string.call_text));
                                textView_admit.setText(getResources().getString(R.string.call_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                admitLayout.setEnabled(true);
                                textView_admit.setEnabled(true);


                            } else if (nowd.compareTo(appointmentStart) > 0 && nowd.compareTo(endPlusTwoHours) < 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.VISIBLE);
                                enterAdmitTextView.setText(getResources().getString(R.string.call_text));
                                textView_admit.setText(getResources().getString(R.string.call_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                admitLayout.setEnabled(true);
                                textView_admit.setEnabled(true);


                            } else if (nowd.compareTo(endPlusTwoHours) > 0) {
                                // Once two hours have passed after the end, the visit is shown as
                                // past with an attended label and no call controls.
                                tvTime.setText(getResources().getString(R.string.past_text) +
                                        " | " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.past_text) +
                                        " | " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                enterAdmitTextView.setText(getResources().getString(R.string.call_text));
                                textView_admit.setText(getResources().getString(R.string.attended_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);
                                textView_admit.setEnabled(false);
                            }
                        } else if (appointmentList.get(position1).getAppointmentStatus().equals("completed")) {
                            // A completed phone visit always reads as past and attended, whatever
                            // the time.
                            tvTime.setText(getResources().getString(R.string.past_text) + " | " + pastTime);
                            tvTypeBelow.setText(getResources().getString(R.string.past_text) + " | " + pastTime);
                            appointmentTextView.setVisibility(View.VISIBLE);
                            appointmentLine.setVisibility(View.VISIBLE);
                            enterAdmitLayout.setVisibility(View.GONE);
                            textView_admit.setText(getResources().getString(R.string.attended_text));
                            admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                            admitLayout.setEnabled(false);
                            textView_admit.setEnabled(false);
                        } else if (appointmentList.get(position1).getAppointmentStatus().equals("entered")) {

                            // A phone visit whose patient has entered is callable at exactly the
                            // start, exactly at end plus two hours, or when now falls between
                            // start minus 15 minutes and the start. Before the start it is
                            // disabled, and after end plus two hours it reads not attended.
                            if (nowd.compareTo(appointmentStart) < 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                textView_admit.setText(getResources().getString(R.string.call_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);
                                textView_admit.setEnabled(false);

                            } else if (nowd.compareTo(appointmentStart) == 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.VISIBLE);
                                enterAdmitTextView.setText(getResources().getString(R.string.call_text));
                                textView_admit.setText(getResources().getString(R.string.call_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                admitLayout.setEnabled(true);
                                textView_admit.setEnabled(true);


                            } else if (nowd.compareTo(endPlusTwoHours) == 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.VISIBLE);
                                enterAdmitTextView.setText(getResources().getString(R.string.call_text));
                                textView_admit.setText(getResources().getString(R.string.call_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                admitLayout.setEnabled(true);
                                textView_admit.setEnabled(true);


                            } else if (nowd.compareTo(minus_15_Minute) > 0 && nowd.compareTo(appointmentStart) < 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.VISIBLE);
                                enterAdmitTextView.setText(getResources().getString(R.string.call_text));
                                textView_admit.setText(getResources().getString(R.string.call_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                admitLayout.setEnabled(true);
                                textView_admit.setEnabled(true);


                            } else if (nowd.compareTo(endPlusTwoHours) > 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                // Entered but more than two hours past the end: the label reads
                                // not attended, while the time label keeps the upcoming text.
                                textView_admit.setText(getResources().getString(R.string.not_attended_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);
                                textView_admit.setEnabled(false);
                            }
                        }
                    } else if (appointmentList.get(position1).getAppointmentMode().equals("video")) {

                        // An accepted video visit shows the admit label but never shows the
                        // enter/admit button. The admit area is enabled only at exactly start
                        // minus 15 minutes. After end plus two hours the visit reads past and not
                        // attended.
                        if (appointmentList.get(position1).getAppointmentStatus().equals("accept")) {


                            // The video windows open 15 minutes before the start rather than at
                            // the start as for phone, so a 10:00 visit opens at 09:45.
                            if (nowd.compareTo(minus_15_Minute) < 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                enterAdmitTextView.setText(getResources().getString(R.string.admit_text));
                                textView_admit.setText(getResources().getString(R.string.admit_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);
                                textView_admit.setEnabled(false);

                            } else if (nowd.compareTo(minus_15_Minute) == 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                enterAdmitTextView.setText(getResources().getString(R.string.admit_text));
                                textView_admit.setText(getResources().getString(R.string.admit_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(true);
                                textView_admit.setEnabled(true);

                            } else if (nowd.compareTo(endPlusTwoHours) == 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                enterAdmitTextView.setText(getResources().getString(R.string.admit_text));
                                textView_admit.setText(getResources().getString(R.string.admit_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);
                                textView_admit.setEnabled(false);

                            } else if (nowd.compareTo(minus_15_Minute) > 0 && nowd.compareTo(endPlusTwoHours) < 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                enterAdmitTextView.setText(getResources().getString(R.string.admit_text));
                                textView_admit.setText(getResources().getString(R.string.admit_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);


                            } else if (nowd.compareTo(endPlusTwoHours) > 0) {
                                // More than two hours past the end of an accepted video visit that
                                // was never entered: the visit is shown as past and not attended.
                                tvTime.setText(getResources().getString(R.string.past_text) +
                                        " | " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.past_text) +
                                        " | " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                textView_admit.setText(getResources().getString(R.string.not_attended_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);
                                textView_admit.setEnabled(false);
                            }
                        } else if (appointmentList.get(position1).getAppointmentStatus().equals("completed")) {
                            tvTime.setText(getResources().getString(R.string.past_text) + " | " + pastTime);
                            tvTypeBelow.setText(getResources().getString(R.string.past_text) + " | " + pastTime);
                            appointmentTextView.setVisibility(View.VISIBLE);
                            appointmentLine.setVisibility(View.VISIBLE);
                            enterAdmitLayout.setVisibility(View.GONE);
                            textView_admit.setText(getResources().getString(R.string.attended_text));
                            admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                            admitLayout.setEnabled(false);
                            textView_admit.setEnabled(false);
                        } else if (appointmentList.get(position1).getAppointmentStatus().equals("entered")) {

                            // A video patient who has entered can be admitted from 15 minutes
                            // before the start until two hours after the end, both ends inclusive.
                            // In that window the enter/admit button appears and clicking it goes
                            // through checkVideoPermission.
                            if (nowd.compareTo(minus_15_Minute) < 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                enterAdmitTextView.setText(getResources().getString(R.string.admit_text));
                                textView_admit.setText(getResources().getString(R.string.admit_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);
                                textView_admit.setEnabled(false);

                            } else if (nowd.compareTo(minus_15_Minute) == 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                // From this point the enter/admit button is shown. Its click
                                // checks the status "entered", not the label, before asking for
                                // media permissions.
                                enterAdmitLayout.setVisibility(View.VISIBLE);
                                enterAdmitTextView.setText(getResources().getString(R.string.admit_text));
                                textView_admit.setText(getResources().getString(R.string.admit_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                admitLayout.setEnabled(true);
                                textView_admit.setEnabled(true);

                            } else if (nowd.compareTo(endPlusTwoHours) == 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.VISIBLE);
                                enterAdmitTextView.setText(getResources().getString(R.string.admit_text));
                                textView_admit.setText(getResources().getString(R.string.admit_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                admitLayout.setEnabled(true);
                                textView_admit.setEnabled(true);


                            } else if (nowd.compareTo(minus_15_Minute) > 0 && nowd.compareTo(endPlusTwoHours) < 0) {
                                tvTime.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.upcomming_text) + " " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.VISIBLE);
                                enterAdmitTextView.setText(getResources().getString(R.string.admit_text));
                                textView_admit.setText(getResources().getString(R.string.admit_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                                admitLayout.setEnabled(true);
                                textView_admit.setEnabled(true);


                            } else if (nowd.compareTo(endPlusTwoHours) > 0) {
                                // After the window closes, an entered video patient is shown as
                                // past and not attended, and both admit controls are disabled.
                                tvTime.setText(getResources().getString(R.string.past_text) + " | " + pastTime);
                                tvTypeBelow.setText(getResources().getString(R.string.past_text) + " | " + pastTime);
                                appointmentTextView.setVisibility(View.VISIBLE);
                                appointmentLine.setVisibility(View.VISIBLE);
                                enterAdmitLayout.setVisibility(View.GONE);
                                textView_admit.setText(getResources().getString(R.string.not_attended_text));
                                admitLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                                admitLayout.setEnabled(false);
                                textView_admit.setEnabled(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Catches parse failures of the birth date or visit times. The code after this
                    // block still runs, so the icon, name, photo and reason update even when the
                    // time labels could not be set.
                    e.printStackTrace();
                }
                /**
                 * Appointment mode icon
                 * */
                if (appointmentList.get(position1).getAppointmentMode().equals("clinic")) {
                    // Mode icons for the two panels. A mode other than clinic, phone or video
                    // leaves the previous item's icons in place.
                    appointmentTypeImage.setImageResource(R.mipmap.ic_clinic_icon);
                    appointmentTypeImages.setImageResource(R.mipmap.ic_clinic_icon);
                } else if (appointmentList.get(position1).getAppointmentMode().equals("phone")) {
                    appointmentTypeImage.setImageResource(R.mipmap.modecall);
                    appointmentTypeImages.setImageResource(R.mipmap.modecall);
                } else if (appointmentList.get(position1).getAppointmentMode().equals("video")) {
                    appointmentTypeImages.setImageResource(R.mipmap.modevideo);
                    appointmentTypeImage.setImageResource(R.mipmap.modevideo);
                }
                /**
                 * For appointment_type 'cart' the more-details link shows only when a note or reason is present
                 * */

                if (appointmentList.get(position1).getAppointmentType().equals("cart")) {
                    // For cart appointments the reason line is hidden, and the more-details link
                    // appears when the note or the reason is non-empty after treating the text
                    // "null" as empty. For all other types the reason line shows and the link is
                    // hidden.
                    reasonVisit = appointmentList.get(position1).getReason_of_visit();
                    addCartNotes = appointmentList.get(position1).getCartNote();
                    tvDieases.setVisibility(View.GONE);
                    // JSON nulls arrive as the text "null", so they are normalised to empty before
                    // the visibility test.
                    if (appointmentList.get(position1).getCartNote().equals("null"))
                        addCartNotes = "";
                    if (reasonVisit.equals("null"))
                        reasonVisit = "";

                    // The four branches reduce to one rule: the link is hidden only when both
                    // values are empty.
                    if (addCartNotes.equals("") && reasonVisit.equals(""))
                        moreDetailText.setVisibility(View.GONE);
                    else if (addCartNotes.equals("") && !reasonVisit.equals(""))
                        moreDetailText.setVisibility(View.VISIBLE);
                    else if (!addCartNotes.equals("") && reasonVisit.equals(""))
                        moreDetailText.setVisibility(View.VISIBLE);
                    else if (!addCartNotes.equals("") && !reasonVisit.equals(""))
                        moreDetailText.setVisibility(View.VISIBLE);

                } else {
                    // Outside cart appointments, the reason is shown directly in the reason line,
                    // which opens a summary dialog when tapped.
                    moreDetailText.setVisibility(View.GONE);
                    tvDieases.setVisibility(View.VISIBLE);
                }
                // get Age

                try {
                    // If the birth date never parsed, the strings are empty, parseInt throws, and
                    // ageInt keeps its previous value.
                    ageInt = getAge(Integer.parseInt(strYear), Integer.parseInt(strMonth), Integer.parseInt(strDay));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Both panels get the same name, each part capitalised by Helper.capitalize and
                // joined with one space.
                tvPatientName.setText(Helper.capitalize(appointmentList.get(position1).getFirst_name())
                        + " " + Helper.capitalize(appointmentList.get(position1).getLast_name()));
                tvUsername.setText(Helper.capitalize(appointmentList.get(position1).getFirst_name())
                        + " " + Helper.capitalize(appointmentList.get(position1).getLast_name()));
                tvDieases.setText(appointmentList.get(position1).getReason_of_visit());
                // Glide shows a placeholder image while the photo loads, and dontAnimate turns off
                // the fade into this circular view.
                Glide.with(DrHomeFragment.this).load(appointmentList.get(position1).getProfile_picture()).
                        placeholder(R.mipmap.ic_defaultuser).dontAnimate().into(img_profile);
                // The listener is replaced on every selection and captures position1, so the
                // summary dialog always shows the reason of the item selected last.
                tvDieases.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogConstants.checkDialog(getResources().getString(R.string.summery_text), appointmentList.get(position1).getReason_of_visit(), DrHomeFragment.this);
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Setting the adapter makes the widget select an item, which runs the selection listener
        // above for the first item.
        fancyCoverFlow.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Applies a pending "enter_appointment" notification once. If several items share the id,
        // the last match stays selected. Both fields are then cleared, even when no item matched.
        if (notification_type.equals("enter_appointment")) {
            for (int i = 0; i < appointmentList.size(); i++) {
                if (notification_appointment_id.equals(appointmentList.get(i).getId())) {
                    fancyCoverFlow.setSelection(i);
                }

            }
            notification_type = "";
            notification_appointment_id = "";
        }
    }


    /**
     * Cover-flow adapter that shows each appointment as a round patient photo, sized from
     * sizeCoverFlowItem. It reads the same list instance as the activity, so the counts and items
     * always match appointmentList.
     */
    private class MyPagerAdapter extends FancyCoverFlowAdapter {
        private ArrayList<DrScheduleBean> arrayList;
        private Context context;

        public MyPagerAdapter(ArrayList<DrScheduleBean> arrayList) {
            this.arrayList = arrayList;

        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public DrScheduleBean getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0, so callers that need an item use its position rather than
            // this id.
            return 0;
        }

        @Override
        public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {

            RelativeLayout rLImageView;
            CircleImageView imageView;

            // A recycled view is reused as it is. Only a newly inflated view gets the square size
            // from sizeCoverFlowItem, which is fixed before the first adapter is built.
            if (reuseableView != null) {
                rLImageView = (RelativeLayout) reuseableView;
            } else {
                // Inflated with a null parent, so layout params from the XML are not applied. That
                // is why the next line sets the size explicitly.
                rLImageView = (RelativeLayout) getLayoutInflater().inflate(R.layout.row_item_doctor_image_listing, null);
                rLImageView.setLayoutParams(new FancyCoverFlow.LayoutParams(sizeCoverFlowItem, sizeCoverFlowItem));
            }
            imageView = (CircleImageView) rLImageView.findViewById(R.id.doctorImageView);
            try {
                // Picasso resizes the photo to the item size, centre-crops it and rounds it with a
                // radius of half the size, so a 250-pixel item gets a 125 radius and becomes a
                // circle. The default user image shows while loading.
                Picasso.with(DrHomeFragment.this).load(arrayList.get(i).getProfile_picture()).placeholder(R.mipmap.ic_defaultuser).resize(sizeCoverFlowItem, sizeCoverFlowItem).transform(new RoundedTransformation(sizeCoverFlowItem / 2, 0)).centerCrop().into(imageView);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(sizeCoverFlowItem, sizeCoverFlowItem));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rLImageView;
        }


    }

    static class ViewHolder {
        public TextView text;
        public CircleImageView doctorImageView;

    }

    public interface OnItemClickListnerpager {
        void onItemClick(int position);
    }


    //**Setting Height Width based on Device Height & Width ****//
    private void setHeightWidthAsDevice() {
        // Reads the screen's pixel height and picks the cover-flow item size from it. For some
        // heights it also pins the pager container to the bottom with a fixed height. Any
        // exception is only logged, which leaves the size at 0.
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // heightPixels is the usable display height from the default display, which on some
            // devices excludes the system bars.
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            deviceHeight = displayMetrics.heightPixels;
            deviceWidth = displayMetrics.widthPixels;

            Log.e("MEDAPPTAG", "Device Height ====>>>>  " + deviceHeight + " Device Width " + deviceWidth);


            // The ranges overlap, and the first match wins. In effect: 2500 and above gives 400,
            // 1500–2499 gives 250, 1300–1499 gives 280, 1000–1299 gives 180, 701–999 gives 120 and
            // 200–700 gives 80. Branches whose ranges overlap earlier ones are reached only through
            // the gaps left by those earlier ranges. A height below 200 leaves sizeCoverFlowItem at
            // 0.
            if (deviceHeight >= 2500) {
                sizeCoverFlowItem = 400;
                Log.e("MEDAPPTAG", "Device Height ====>>>> 1  ");
            } else if (deviceHeight >= 1500 && deviceHeight <= 2500) {
                // For heights from 1500 to 2500, the pager container is aligned to the bottom of
                // its parent with a height of 350 pixels.
                relativeContainerBottom = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 350);
                relativeContainerBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rel_pager_container.setLayoutParams(relativeContainerBottom);
                sizeCoverFlowItem = 250;
                Log.e("MEDAPPTAG", "Device Height ====>>>> 2  ");
            } else if (deviceHeight >= 1300 && deviceHeight <= 2499) {
                sizeCoverFlowItem = 280;
                Log.e("MEDAPPTAG", "Device Height ====>>>> 3  ");
            } else if (deviceHeight >= 1000 && deviceHeight <= 1500) {
                relativeContainerBottom = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 320);
                relativeContainerBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeContainerBottom.setMargins(0, 20, 0, 0);
                rel_pager_container.setLayoutParams(relativeContainerBottom);
                // Besides the 320-pixel bottom container with a 20-pixel top margin, this height
                // range also shrinks the patient name to 20sp.
                tvPatientName.setTextSize(20f);
                sizeCoverFlowItem = 180;
                Log.e("MEDAPPTAG", "Device Height ====>>>> 3  ");
            } else if (deviceHeight <= 1300 && deviceHeight > 1000) {
                sizeCoverFlowItem = 200;
                Log.e("MEDAPPTAG", "Device Height ====>>>> 4  ");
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

}
