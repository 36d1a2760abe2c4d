/*
 * Shows a patient's dashboard: a header with the stored name, photo and notification badge, above
 * a two-column grid of tiles that open other screens when tapped. The tile list is built by a
 * chain of asynchronous server calls. Each call appends tiles and starts the next:
 * bookingTypePermission, then checkMessagePermission, then clinicPrivilegesPermission, which
 * finally hands the list to the grid adapter. The same three methods, called with a different mode
 * string, check a permission again on a tile tap before launching a screen. Returning from a
 * launched screen, or confirming this activity's own alert, clears the list and reruns the whole
 * chain. Badge counts and message dots come from shared preferences and are updated by socket
 * listeners and a broadcast while the screen is in the foreground.
 */
package com.jalmerix.ui.common.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nex3z.notificationbadge.NotificationBadge;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.adapter.PatientHomeAdapter;
import com.jalmerix.ui.common.module.PatientHomeBean;
import com.jalmerix.ui.doctor.messaging.fragment.ChatFragment;
import com.jalmerix.ui.patient.PtHomeScreen;
import com.jalmerix.ui.patient.appointbooking.adapter.CartList;
import com.jalmerix.ui.patient.appointbooking.module.GroupName;
import com.jalmerix.ui.patient.appointment.activity.DrAppointmentDetail;
import com.jalmerix.ui.patient.notification.PatientNotificationScreen;
import com.jalmerix.ui.patient.ptprofile.activity.PatientProfileActivity;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself with ApplicationTest as the update-count, cart and socket listener in onResume.
 * The socket callback is empty, so only cart events and message counts change this screen.
 */
public class PatientHomeActivity extends AppCompatActivity implements ApplicationTest.SocketEventInterface, View.OnClickListener, ApplicationTest.CartEventInterface, ApplicationTest.UpdateCountInterface {
    /**
     * True for two seconds after a first back press; a second press inside that window finishes
     * the activity.
     */
    private boolean doubleBackToExitPressedOnce;
    String appLanguage = "";
    int deviceHeight;

    /**
     * Replaced by a new adapter each time setDashBoardAdapter runs, and null until the first
     * build.
     */
    PatientHomeAdapter adapter = null;
    /**
     * Tiles in grid order: book appointment and urgent care when allowed, appointments always,
     * messages when allowed, profile always, then the clinic-home tile when granted. A completed
     * chain therefore holds between 3 and 6 entries, and the denial logic in bookingTypePermission
     * reads this count.
     */
    ArrayList<PatientHomeBean> patientHomeArray;
    /**
     * Set to true when a privilege named "CC Home" arrives. No shown code sets it back to false,
     * so it keeps that value through later rebuilds. It decides which denial dialog
     * bookingTypePermission shows.
     */
    boolean ccHomeCheck = false;
    ProgressHUD progressDialog;
    String accessToken;
    /**
     * CC Home entries from the latest successful privilege response; only the first entry's URL is
     * ever opened.
     */
    ArrayList<GroupName> privilegesList;
    SetLanguage setLanguage;
    @BindView(R.id.userProfileImage)
    CircleImageView userProfileImage;
    @BindView(R.id.userNameTextView)
    CustomTextView userNameTextView;
    @BindView(R.id.notificationImage)
    ImageButton notificationImage;
    @BindView(R.id.dashBoardRecycler)
    RecyclerView dashBoardRecycler;
    /**
     * Diameter of the tile circles, picked by setHeightWidthAsDevice and passed to each new
     * adapter.
     */
    int circleSize = 0;
    @BindView(R.id.upperLrayout)
    RelativeLayout upperLrayout;
    @BindView(R.id.lowerLayout)
    LinearLayout lowerLayout;
    @BindView(R.id.badge)
    NotificationBadge badge;
    @BindView(R.id.notificationLayout)
    RelativeLayout notificationLayout;
    /**
     * True from onCreate until the first child screen is launched, because every launcher sets it
     * to false. onActivityResult rebuilds the dashboard only while it is false.
     */
    boolean oncreateChek = false;
    /**
     * lowerHeight is 60 percent of the screen height, set in patientHomeLayout and passed to the
     * adapter to size the tiles.
     */
    int deviceWidth = 0, lowerHeight = 0;
    /**
     * Integers decoded from the MESSAGE_LIST_COUNT preference. A non-empty set lights the dot on
     * the message tile.
     */
    LinkedHashSet<Integer> unreadMessageCount;
    /**
     * A new receiver is created and registered in every onResume and unregistered in onPause.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Latest answer from getAppointmentStatus. It becomes the dot state when the appointments tile
     * is created and when that tile is refreshed.
     */
    boolean appointmentStatus = false;

    /**
     * Shows the stored badge count only when it is positive. A stored 0 leaves whatever number the
     * badge already shows. Runs when the refresh broadcast arrives.
     */
    public void setBadgeCount() {
        if (CustomPreferences.getInstance(PatientHomeActivity.this).getInt("BADGE_COUNT") > 0) {
            badge.setNumber(CustomPreferences.getInstance(PatientHomeActivity.this).getInt("BADGE_COUNT"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_search_patient_home);
        setAppLanguage();
        oncreateChek = true;
        // ButterKnife.bind must run before any method that touches the bound views.
        // setHeightWidthAsDevice, getShareParam and patientHomeLayout all use them.
        ButterKnife.bind(this);
        setHeightWidthAsDevice();
        // Must precede the network calls below, because it creates progressDialog and reads
        // accessToken, which every request uses.
        getShareParam();
        patientHomeLayout();
        // "Start" mode only records appointmentStatus and leaves the tiles alone, since none exist
        // yet. This call and the permission chain run side by side. The appointments tile takes
        // whatever appointmentStatus holds when the booking-permission response is handled.
        getAppointmentStatus("Start");
        badge.setNumber(CustomPreferences.getInstance(PatientHomeActivity.this).getInt("BADGE_COUNT"));
        Log.e("MEDAPPTAG", "Patient Home Activity oncreate ");
        // Without a connection the tile chain never starts, so the grid stays empty behind the
        // alert.
        if (InternetConnection.isInternetOn(PatientHomeActivity.this)) {
            bookingTypePermission("");
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientHomeActivity.this);
        }

    }

    /**
     * This maps the screen height in pixels to the diameter of the dashboard circles. The ranges
     * overlap and are tested in order, so the first match wins. For example, a height of 2500
     * gives 400, a height of 1400 gives 200 because the 1300–2400 branch is unreachable below
     * 1500, and a height of 750 gives 120. Heights below 200 leave circleSize at its previous
     * value, which starts at 0.
     */
    private void setHeightWidthAsDevice() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Both fields are measured again in patientHomeLayout, so the two methods do not
            // depend on each other's order.
            deviceHeight = displayMetrics.heightPixels;
            deviceWidth = displayMetrics.widthPixels;
            Log.e("MEDAPPTAG", " Device Height =====" + deviceHeight + " Device Width ====" + deviceWidth);
            // Pick the circle size of the dashboard items from the screen height
            if (deviceHeight >= 2500) {
                circleSize = 400;
            } else if (deviceHeight >= 1500 && deviceHeight <= 2500) {
                circleSize = 300;
            } else if (deviceHeight >= 1300 && deviceHeight <= 2400) {
                circleSize = 250;
            } else if (deviceHeight <= 1500 && deviceHeight >= 1000) {
                circleSize = 200;
            } else if (deviceHeight <= 1300 && deviceHeight > 1000) {
                circleSize = 200;
            } else if (deviceHeight <= 1000 && deviceHeight > 700) {
                circleSize = 120;
            } else if (deviceHeight <= 800 && deviceHeight > 600) {
                circleSize = 80;
            } else if (deviceHeight <= 600 && deviceHeight > 480) {
                circleSize = 80;
            } else if (deviceHeight <= 480 && deviceHeight >= 200) {
                circleSize = 80;
            }
        } catch (Exception e) {

            // A failure to read the metrics is only logged, and circleSize keeps its previous
            // value.
            e.printStackTrace();
        }
    }

    /**
     * Must run before every rebuild. It replaces patientHomeArray with an empty list, so the
     * permission chain appends to a fresh list instead of adding a second set of tiles. It also
     * splits the screen height between header and grid. Multiplying before dividing keeps integer
     * precision: a 1920-pixel screen gives an upper part of 768 and a lower part of 1152, and 1919
     * gives 115140 / 100 = 1151 for the lower part.
     */
    private void patientHomeLayout() {
        patientHomeArray = new ArrayList<PatientHomeBean>();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        deviceHeight = displayMetrics.heightPixels;
        deviceWidth = displayMetrics.widthPixels;
        lowerHeight = (deviceHeight * 60) / 100;
        Log.e("MEDAPPTAG", "Lower Layout height are ====" + lowerHeight + "  Height of Layout are " + deviceHeight);
        // Upper layout takes 40 percent of the height, lower layout 60 percent
        LinearLayout.LayoutParams upLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (deviceHeight * 40) / 100);
        LinearLayout.LayoutParams lowLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (deviceHeight * 60) / 100);
        lowerLayout.setLayoutParams(lowLayoutParam);
        upperLrayout.setLayoutParams(upLayoutParam);
    }

    /**
     * Fetches the user's privileges and keeps the entries named "CC Home". In "Start" mode it is
     * the last link of the dashboard chain: it appends the clinic-home tile and builds the grid.
     * In other modes, used on a tile tap, it opens the first matching entry's URL with an
     * ACTION_VIEW intent. If none matched, it shows this activity's alert, whose OK rebuilds the
     * dashboard.
     */
    private void clinicPrivilegesPermission(String callFrom) {
        // Shown here and hidden in every response path except a 401.
        progressDialog.showProgressDialog();
        /** Create handle for the RetrofitInstance interface*/
        Call<ResponseBody> call;
        final Api service = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        call = service.myPrivileges(accessToken);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The progress dialog is hidden on success and on other failures. On a 401
                    // it stays visible under the alert.
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        /** Check for success status*/
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            // Reset on each successful response, so only this response's entries
                            // can be opened.
                            privilegesList = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                Log.e("MEDAPPTAG", "Response of CC Home App " + jsonArray.toString());
                                if (callFrom.equals("Start")) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Get Json Object at index
                                        JSONObject articleObj = jsonArray.getJSONObject(i);
                                        if (articleObj.getString("name").equals("CC Home")) {
                                            ccHomeCheck = true;
                                            privilegesList.add(new GroupName(articleObj.getString("privilege_id"), articleObj.getString("name"), articleObj.getString("url"), ""));
                                            patientHomeArray.add(new PatientHomeBean(getString(R.string.cc_home_text), R.mipmap.careclix_home, true, false));

                                        }
                                        // This call sits inside the loop, so the grid is rebuilt
                                        // once per array entry and the last build holds all tiles.
                                        // For example, with three privileges of which only the
                                        // second is "CC Home", the grid is built three times and
                                        // shows the clinic tile from the second build on.
                                        setDashBoardAdapter();
                                    }
                                } else {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Get Json Object at index
                                        JSONObject articleObj = jsonArray.getJSONObject(i);
                                        if (articleObj.getString("name").equals("CC Home")) {
                                            ccHomeCheck = true;
                                            privilegesList.add(new GroupName(articleObj.getString("privilege_id"), articleObj.getString("name"), articleObj.getString("url"), ""));
                                        }
                                    }
                                    if (privilegesList.size() > 0) {
                                        Intent privilegePage = new Intent(Intent.ACTION_VIEW);
                                        // The system picks an app that can handle the parsed URL;
                                        // nothing here checks that one exists.
                                        privilegePage.setData(Uri.parse(privilegesList.get(0).getUrl()));
                                        startActivity(privilegePage);
                                    } else {
                                        checkDialog(getResources().getString(R.string.cc_home));
                                    }
                                }
                            } else {
                                // An empty privilege array builds the grid in either mode. In
                                // "Start" mode the dashboard then appears without the clinic tile.
                                setDashBoardAdapter();
                            }
                        } else if (callFrom.equals("Start")) {
                            // When the success flag is not true, only "Start" mode builds the
                            // grid; a tap in another mode has no visible result.
                            setDashBoardAdapter();
                        }

                    } catch (Exception e) {
                        // A parsing error is only logged. In "Start" mode the grid is then not
                        // built on this pass if the error comes before any setDashBoardAdapter
                        // call.
                        Log.e("MEDAPPTAG", "Exception in CC Home Response are   " + e.toString());
                    }
                } else if (response.code() == 401) {
                    // A 401 is treated as an expired session and handed to the shared session
                    // dialog.
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientHomeActivity.this);
                } else {
                    progressDialog.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientHomeActivity.this);
            }
        });
    }

    /**
     * Gives the current tile list to a new adapter in a two-column grid, lights the message tile's
     * dot when unread messages are stored, and wires tile taps. Each step that finishes the chain
     * ends here. It can run repeatedly, since a new adapter replaces the old one every time.
     */
    private void setDashBoardAdapter() {
        //set home items array to the adapter for display in layout
        Log.e("MEDAPPTAG", "Array List size  aare " + patientHomeArray.size());
        adapter = new PatientHomeAdapter(this, patientHomeArray, lowerHeight, circleSize);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        dashBoardRecycler.setLayoutManager(mLayoutManager);
        dashBoardRecycler.setAdapter(adapter);
        // Reapplies the stored language before tap handling compares tile labels with localized
        // strings.
        setAppLanguage();
        adapter.notifyDataSetChanged();
        CustomPreferences prefs = CustomPreferences.getInstance(PatientHomeActivity.this);
        Gson gson = new Gson();
        Type type = new TypeToken<LinkedHashSet<Integer>>() {
        }.getType();
        // Null when nothing decodable is stored under MESSAGE_LIST_COUNT, hence the null check
        // before the size test.
        unreadMessageCount = gson.fromJson(prefs.getString("MESSAGE_LIST_COUNT"), type);
        if (unreadMessageCount != null && unreadMessageCount.size() > 0) {
            int position = 0;
            for (int i = 0; i < patientHomeArray.size(); i++) {
                if (patientHomeArray.get(i).getName().equals(getResources().getString(R.string.message_text))) {
                    patientHomeArray.get(i).setDotTrue(true);
                    position = i;
                }
            }
            // Index 0 counts as not found. The message tile is always added after the appointments
            // tile, so when present its index is at least 1.
            if (position > 0) {
                adapter.notifyItemChanged(position);
            }
        }
        //Adapter click listener
        adapter.setOnCardItemClickListener(new PatientHomeAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View view, int position) {
                //Item Click of adapter view
                switch (view.getId()) {
                    // No break here, so taps on either view id run the same checks below.
                    case R.id.layouts:

                    case R.id.mainLayouts:
                        // The booking tile is also recognised by one fixed literal label, besides
                        // its localized string.
                        if (patientHomeArray.get(position).getName().equals(getResources().getString(R.string.book_appointment_text)) || patientHomeArray.get(position).getName().equals("Qəbula Yazılmaq")) {
                            // Taps ask the server again with a mode string instead of reusing the
                            // answer from the tile build; "normal" and "urgent" open their screens
                            // only if the flag is still on.
                            bookingTypePermission("normal");
                        } else if (patientHomeArray.get(position).getName().equals(getResources().getString(R.string.urgent_care_text))) {
                            bookingTypePermission("urgent");
                        } else if (patientHomeArray.get(position).getName().equals(getResources().getString(R.string.appointments_text))) {
                            setAppointment();
                        } else if (patientHomeArray.get(position).getName().equals(getResources().getString(R.string.message_text))) {
                            //Check Internet Connection
                            if (InternetConnection.isInternetOn(PatientHomeActivity.this)) {
                                // Empty mode means a tap: open the chat screen or show the
                                // messaging denial.
                                checkMessagePermission("");
                            } else {
                                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientHomeActivity.this);
                            }
                        } else if (patientHomeArray.get(position).getName().equals(getResources().getString(R.string.my_profiles_text))) {
                            setProfileLayout();
                        } else if (patientHomeArray.get(position).getName().equals(getResources().getString(R.string.cc_home_text))) {
                            // Empty mode opens the first CC Home URL, or shows the alert when none
                            // is granted.
                            clinicPrivilegesPermission("");
                        }
                        break;
                }
            }
        });
    }


    /**
     * Reads which appointment types the patient may book. Empty mode starts the dashboard chain,
     * adding the booking, urgent-care and appointments tiles and then calling
     * checkMessagePermission("Start"). "normal" and "urgent" run on a tap: they open the schedule
     * or cart screen when the flag is "1" and otherwise show a denial chosen by tile count. Any
     * other mode does nothing with the response.
     */
    private void bookingTypePermission(String type) {

        progressDialog.showProgressDialog();
        final Api service = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        /** Call the method with parameter in the interface to get the response data*/
        Call<ResponseBody> call = service.appointmentPermission(accessToken);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("MEDAPPTAG", "Response of Data Booking Permission " + jsonObject);
                        /** Check for success status*/

                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            if (type.equals("")) {
                                {
                                    if (dataObj.getString("normal").equals("1")) {
                                        patientHomeArray.add(new PatientHomeBean(getString(R.string.book_appointment_text), R.mipmap.book_appointment, true, false));
                                    }
                                    if (dataObj.getString("urgentcare").equals("1")) {
                                        patientHomeArray.add(new PatientHomeBean(getString(R.string.urgent_care_text), R.mipmap.urgent_care, true, false));
                                    }
                                    // The appointments tile is always added, with its dot set from
                                    // appointmentStatus as it stands now. The chain continues only
                                    // when this response succeeds. A 401, error status, failed
                                    // flag, parse error or network failure stops it, and the grid
                                    // is not built on this pass.
                                    patientHomeArray.add(new PatientHomeBean(getString(R.string.appointments_text), R.mipmap.appointments, true, appointmentStatus));
                                    //Check message Permission
                                    checkMessagePermission("Start");
                                }
                            } else if (type.equals("normal")) {
                                // A flag other than "1" or "0" leaves the tap with no visible
                                // result.
                                if (dataObj.getString("normal").equals("1")) {
                                    //If normal is true to enable the permission
                                    scheduleModule();
                                } else if (dataObj.getString("normal").equals("0")) {
                                    // The denial depends on tile count and ccHomeCheck. Sizes 3
                                    // and 4 always use this activity's checkDialog, whose OK
                                    // rebuilds the dashboard. Sizes 5 and 6 use it only when the
                                    // clinic tile was granted. Otherwise, like any other size, a
                                    // plain DialogConstants alert appears and nothing is rebuilt.
                                    // For example, 5 tiles with ccHomeCheck false gives the plain
                                    // alert.
                                    if (patientHomeArray.size() == 3) {
                                        checkDialog("Appointment booking Permission Deniedt");
                                    } else if (patientHomeArray.size() == 4) {
                                        checkDialog("Appointment booking Permission Denied");
                                    } else if (patientHomeArray.size() == 5) {
                                        if (ccHomeCheck) {
                                            checkDialog("Appointment booking Permission Denied");
                                        } else {
                                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getString(R.string.appointment_booking_not_available), PatientHomeActivity.this);
                                        }
                                    } else if (patientHomeArray.size() == 6) {
                                        if (ccHomeCheck) {
                                            checkDialog("Appointment booking Permission Denied ");
                                        } else {
                                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getString(R.string.appointment_booking_not_available), PatientHomeActivity.this);
                                        }
                                    } else {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getString(R.string.appointment_booking_not_available), PatientHomeActivity.this);
                                    }
                                }
                            } else if (type.equals("urgent")) {
                                //If Urgent Care option is true then enable the Permission
                                if (dataObj.getString("urgentcare").equals("1")) {
                                    urjentCareModule();
                                } else if (patientHomeArray.size() == 3) {
                                    checkDialog("Urgent Care Permission Denied ");
                                } else if (patientHomeArray.size() == 4) {
                                    checkDialog("Urgent Care Permission Denied ");
                                } else if (patientHomeArray.size() == 5) {
                                } else if (patientHomeArray.size() == 6) {
                                    if (ccHomeCheck) {
                                        checkDialog("Urgent Care Permission Denied");
                                    } else {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getString(R.string.urgent_care_not_available), PatientHomeActivity.this);
                                    }
                                } else {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getString(R.string.urgent_care_not_available), PatientHomeActivity.this);
                                }
                            }
                        }
                    } catch (final Exception e) {
                        Log.e("MEDAPPTAG", "Exception in Speciality Response  " + e.toString());
                    }
                } else if (response.code() == 401) {
                    // On a 401 the progress dialog is left showing under the session dialog.
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientHomeActivity.this);
                } else {
                    progressDialog.hideProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientHomeActivity.this);
            }
        });
    }

    /**
     * Shows a modal alert with the given text. Because touches outside are ignored, its OK button
     * is the way to close it. OK rebuilds the dashboard with the same steps as onCreate. Callers
     * use it for permission denials and for a missing CC Home privilege.
     */
    public void checkDialog(String text) {
        final Dialog cDialog = new Dialog(PatientHomeActivity.this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the dialog layout's own shape show.
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cDialog.setContentView(R.layout.dialog_check_condition);
        cDialog.show();
        CustomTextView message = (CustomTextView) cDialog.findViewById(R.id.messageText);
        CustomTextView alertText = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        alertText.setText(getResources().getString(R.string.alert));
        CustomButton ok = (CustomButton) cDialog.findViewById(R.id.buttonYes);
        message.setText(text);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cDialog.dismiss();
                // Resetting the list first keeps the rerun chain from appending a second set of
                // tiles to the old list.
                patientHomeLayout();
                getAppointmentStatus("Start");
                badge.setNumber(CustomPreferences.getInstance(PatientHomeActivity.this).getInt("BADGE_COUNT"));
                //Check Internet Connection
                if (InternetConnection.isInternetOn(PatientHomeActivity.this)) {
                    bookingTypePermission("");
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientHomeActivity.this);
                }
            }
        });
        cDialog.show();
    }

    /**
     * Retrieve the value from Shared Preference to set the corresponding parameter for take next action.
     */
    private void getShareParam() {
        // Starting values before any response; privilegesList is replaced on each privilege
        // response.
        privilegesList = new ArrayList<>();
        unreadMessageCount = new LinkedHashSet<>();
        //set the handle for the ProgressHUD class to display dialog
        progressDialog = new ProgressHUD(this);
        // Read once here. Every request in this activity sends this value, and no other shown
        // method reads the token again, so later changes to it in preferences are not picked up
        // here.
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        // The name is set only when a first name is stored; otherwise the layout's own text stays.
        if (!CustomPreferences.getInstance(this).getString("PATIENT_FIRST_NAME").equals("")) {
            userNameTextView.setText(Helper.capitalize(CustomPreferences.getInstance(this).getString("PATIENT_FIRST_NAME")) + " " + Helper.capitalize(CustomPreferences.getInstance(this).getString("PATIENT_LAST_NAME")));
        }
        // The placeholder icon shows while the profile image loads.
        Glide.with(this).load(CustomPreferences.getInstance(this).getString("PATIENT_PROFILE_URL")).dontAnimate().placeholder(R.mipmap.ic_defaultuser).dontAnimate().into(userProfileImage);
    }


    /**
     * Applies the stored language code. Only "az", "ru" and "es" are recognised, and any other
     * stored value falls back to "en". It runs in onCreate, on every grid build and on return from
     * a child screen, so a language chosen elsewhere takes effect on the next rebuild.
     */
    private void setAppLanguage() {
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        Log.e("MEDAPPTAG", "Application Language are inside Patient Home ====>>>>>  " + appLanguage.toString());
        setLanguage = new SetLanguage(this);
        if (appLanguage.equals("az")) {
            setLanguage.setAppLanguage("az");
        } else if (appLanguage.equals("ru")) {
            setLanguage.setAppLanguage("ru");
        } else if (appLanguage.equals("es")) {
            setLanguage.setAppLanguage("es");
        } else {
            setLanguage.setAppLanguage("en");
        }
    }


    /**
     * Second link of the dashboard chain. "Start" adds the message tile when allow_messaging is
     * "1", always adds the profile tile, then calls clinicPrivilegesPermission("Start"). Empty
     * mode is a tap: it opens the chat screen or shows the denial. Any other mode does nothing
     * with the response.
     */
    private void checkMessagePermission(String callFrom) {

        progressDialog.showProgressDialog();
        final Api service = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        /** Call the method with parameter in the interface to get the response data*/
        Call<ResponseBody> call = service.getMessagePermission(accessToken);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        /** Check for success status*/

                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject dataObj = jsonObject.getJSONObject(getResources().getString(R.string.json_data));
                            Log.e("MEDAPPTAG", "Response of Data Message Object " + dataObj);
                            if (callFrom.equals("Start")) {
                                //Add Message Permission is True
                                if (dataObj.getString("allow_messaging").equals("1")) {
                                    patientHomeArray.add(new PatientHomeBean(getString(R.string.message_text), R.mipmap.message, true, false));
                                }
                                // Added whatever the messaging flag is, so the profile tile always
                                // comes just before any clinic tile.
                                patientHomeArray.add(new PatientHomeBean(getString(R.string.my_profiles_text), R.mipmap.my_profile, true, false));

                                // Reached only on a successful response with a true flag; any
                                // other outcome ends the chain without building the grid.
                                clinicPrivilegesPermission("Start");
                            } else if (callFrom.equals("")) {
                                //For Message Module
                                if (dataObj.getString("allow_messaging").equals("1")) {
                                    messageModule();
                                } else {
                                    checkDialog("Messaging Permission Denied");
                                }
                            }

                        }
                        Log.e("MEDAPPTAG", "Message Response are ====>>>>    " + jsonObject.toString());

                    } catch (final Exception e) {
                        Log.e("MEDAPPTAG", "Exception in Speciality Response  " + e.toString());
                    }
                } else if (response.code() == 401) {
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientHomeActivity.this);
                } else {
                    progressDialog.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientHomeActivity.this);

            }
        });
    }

    /**
     * Asks whether the patient has an appointment. It sends the current local time formatted as
     * "yyyy-MM-dd HH:mm:ss" in the device's default zone, together with that zone's id. "Start"
     * only stores the answer in appointmentStatus. Any other mode also sets the appointments
     * tile's dot and asks the adapter to redraw that tile.
     */
    private void getAppointmentStatus(String callFrom) {
        String date = "", timeZone = "";
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = s.format(new Date());

        timeZone = TimeZone.getDefault().getID();

        Api service = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = service.getAppointmentCheck(accessToken, date, timeZone);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unlike the permission calls, this one never shows the progress dialog, so the
                // hide in the error branch finds it already hidden unless another call is running.
                if (response.isSuccessful()) {

                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject.getString("is_appointment").equals("true")) {
                                // setAppointmentStatus

                                appointmentStatus = true;
                            } else {
                                appointmentStatus = false;
                            }
                            int position = 0;
                            // Change the  dot status of Appointment Booking
                            if (!callFrom.equals("Start")) {
                                for (int i = 0; i < patientHomeArray.size(); i++) {
                                    if (patientHomeArray.get(i).getName().equals(getResources().getString(R.string.appointments_text))) {
                                        patientHomeArray.get(i).setDotTrue(appointmentStatus);
                                        position = i;
                                    }
                                }

                            }

                            // Index 0 counts as not found, the same guard used by the other dot
                            // updates.
                            if (position > 0) {
                                adapter.notifyItemChanged(position);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        /** If status code 401 the session gets expired*/
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientHomeActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reset on every resume; setDashBoardAdapter reloads it from preferences on the next
            // build.
            unreadMessageCount = new LinkedHashSet<>();
            // These listeners are set each time the screen returns to the foreground.
            ApplicationTest.setOnUpdateCountListener(this);
            ApplicationTest.setOnCartEvent(this);
            ApplicationTest.setOnSocketEvent(this);
            // The receiver matches this action string and then switches on the Broadcast_Action
            // extra. Only the refresh value reacts, by re-reading the badge and refreshing the
            // appointment dot.
            IntentFilter intentFilter = new IntentFilter("ACTION_REFRESH_DOCTOR_LIST.intent.MAIN");
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getStringExtra("Broadcast_Action");
                    Log.e("MEDAPPTAG", "Notification Broad Cast are ====>>>>>>  " + action);
                    switch (action) {
                        case "action_refresh_broadcast_doctor_list":
                            setBadgeCount();
                            getAppointmentStatus("Resume");
                            break;
                    }
                }
            };
            // Paired with the unregister in onPause, so the receiver is active only while the
            // screen is resumed.
            registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

            e.printStackTrace();

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // onPause has already unregistered this receiver, so this call throws
            // IllegalArgumentException, which the catch absorbs.
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
        } else {
            Toast.makeText(this, getResources().getString(R.string.press_back_again_text), Toast.LENGTH_SHORT).show();
            doubleBackToExitPressedOnce = true;
            // The handler resets the flag after 2000 ms, so two presses more than two seconds
            // apart each show the toast instead of exiting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }


    /**
     * Each launcher below sets oncreateChek to false and uses request code 100. As a result, the
     * rebuild in onActivityResult runs whenever a launched screen returns, whatever its result
     * code.
     */
    private void messageModule() {


        oncreateChek = false;
        Intent inveteIntent = new Intent(PatientHomeActivity.this, ChatFragment.class);
        startActivityForResult(inveteIntent, 100);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Opened when normal booking is allowed on a tap of the booking tile.
     */
    private void scheduleModule() {

        //Open Schedule Module
        oncreateChek = false;
        Intent inveteIntent = new Intent(PatientHomeActivity.this, PtHomeScreen.class);
        startActivityForResult(inveteIntent, 100);

        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Opened when urgent care is allowed; it starts the cart list screen.
     */
    private void urjentCareModule() {
        // Start urjent Care Activity
        oncreateChek = false;
        Intent cartIntent = new Intent(this, CartList.class);
        startActivityForResult(cartIntent, 100);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

    }


    private void setProfileLayout() {
        oncreateChek = false;
        Intent profileIntent = new Intent(this, PatientProfileActivity.class);
        startActivityForResult(profileIntent, 100);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    private void setAppointment() {
        oncreateChek = false;
        Intent appointment = new Intent(this, DrAppointmentDetail.class);
        startActivityForResult(appointment, 100);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Reached only from the header views, not from a grid tile.
     */
    private void setNotification() {
        oncreateChek = false;
        Intent notify = new Intent(this, PatientNotificationScreen.class);
        startActivityForResult(notify, 100);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * ButterKnife attaches this handler to two views given as raw resource ids. The switch
     * dispatches on three named ids, and any other id is ignored.
     */
    @OnClick({2131297647, 2131297096})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userProfileImage:
                //set User Profile Layout
                setProfileLayout();
                break;
            case R.id.notificationImage:
                //set Notification Layout
                setNotification();
                break;
            case R.id.notificationLayout:
                setNotification();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        Log.e("MEDAPPTAG", "Patient Home Activity onActivityResult " + oncreateChek);
        Log.e("MEDAPPTAG", "on Activity is working =======>>>>> " + responseCode + " Request Code " + requestCode);
        if (requestCode == 100 && !oncreateChek) {
            try {
                setAppLanguage();
                // patientHomeLayout below replaces the list again before the chain runs.
                patientHomeArray = new ArrayList<PatientHomeBean>();
                patientHomeArray.clear();
                Log.e("MEDAPPTAG", "Patient Home Array ======>>>>>>  " + patientHomeArray.size());
                //Check Internet Connection
                if (InternetConnection.isInternetOn(PatientHomeActivity.this)) {
                    badge.setNumber(CustomPreferences.getInstance(PatientHomeActivity.this).getInt("BADGE_COUNT"));
                    userNameTextView.setText(Helper.capitalize(CustomPreferences.getInstance(this).getString("PATIENT_FIRST_NAME")) + " " + Helper.capitalize(CustomPreferences.getInstance(this).getString("PATIENT_LAST_NAME")));
                    Glide.with(this).load(CustomPreferences.getInstance(this).getString("PATIENT_PROFILE_URL")).dontAnimate().placeholder(R.mipmap.ic_defaultuser).dontAnimate().into(userProfileImage);
                    patientHomeLayout();
                    // From here on the sequence matches onCreate: status check, then the
                    // permission chain.
                    getAppointmentStatus("Start");
                    badge.setNumber(CustomPreferences.getInstance(PatientHomeActivity.this).getInt("BADGE_COUNT"));
                    //Check Internet Connection
                    if (InternetConnection.isInternetOn(PatientHomeActivity.this)) {
                        bookingTypePermission("");
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientHomeActivity.this);
                    }

                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientHomeActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void updateMessageCounts(final int newMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newMessage > 0) {
                    int position = 0;
                    for (int i = 0; i < patientHomeArray.size(); i++) {
                        if (patientHomeArray.get(i).getName().equals(getResources().getString(R.string.message_text))) {
                            patientHomeArray.get(i).setDotTrue(true);
                            position = i;
                        }
                    }
                    Log.e("MEDAPPTAG", "Message Count are ====>>>>  " + newMessage + " Count are " + position);
                    if (position > 0) {
                        adapter.notifyItemChanged(position);
                    }
                }

            }
        });
    }

    @Override
    public void socketEvent(JSONObject json) {

    }

    @Override
    public void cartUpdateEvent(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (jsonObject.getString("type").equals("book_appointment")) {
                        // Counts the booking only when its "to" field equals the logged-in patient
                        // id.
                        if (CustomPreferences.getInstance(PatientHomeActivity.this).getString("PATIENT_LOGIN_USER_ID").equals(jsonObject.getString("to"))) {
                            int badgerNumber = CustomPreferences.getInstance(PatientHomeActivity.this).getInt("BADGE_COUNT");
                            badgerNumber += 1;
                            CustomPreferences.getInstance(PatientHomeActivity.this).putInt("BADGE_COUNT", badgerNumber);
                            badge.setNumber(badgerNumber);
                            getAppointmentStatus("Resume");
                        }
                    } else if (jsonObject.getString("type").equals("cancel_appointment")) {
                        // No id check here, so every cancellation event raises the badge.
                        int badgerNumber = CustomPreferences.getInstance(PatientHomeActivity.this).getInt("BADGE_COUNT");
                        badgerNumber += 1;
                        CustomPreferences.getInstance(PatientHomeActivity.this).putInt("BADGE_COUNT", badgerNumber);
                        badge.setNumber(badgerNumber);
                        getAppointmentStatus("Resume");
                    } else if (jsonObject.getString("type").equals("cart_book_appointment")) {
                        // Despite its name this holds a JSON object, whose patient_id decides
                        // whether the badge changes.
                        JSONObject array = jsonObject.getJSONObject("data");
                        if (array.getString("patient_id").equals(CustomPreferences.getInstance(PatientHomeActivity.this).getString("PATIENT_LOGIN_USER_ID"))) {
                            int badgerNumber = CustomPreferences.getInstance(PatientHomeActivity.this).getInt("BADGE_COUNT");
                            badgerNumber += 1;
                            CustomPreferences.getInstance(PatientHomeActivity.this).putInt("BADGE_COUNT", badgerNumber);
                            badge.setNumber(badgerNumber);
                        }
                    } else if (jsonObject.getString("type").equals("book_appointment")) {
                        if (jsonObject.getString("from").equals(CustomPreferences.getInstance(PatientHomeActivity.this).getString("PATIENT_LOGIN_USER_ID"))
                                && jsonObject.getString("to").equals(CustomPreferences.getInstance(PatientHomeActivity.this).getString("PATIENT_SYSTEM_CLINIC_ID"))) {
                            int badgerNumber = CustomPreferences.getInstance(PatientHomeActivity.this).getInt("BADGE_COUNT");
                            badgerNumber += 1;
                            CustomPreferences.getInstance(PatientHomeActivity.this).putInt("BADGE_COUNT", badgerNumber);
                            badge.setNumber(badgerNumber);
                            getAppointmentStatus("Resume");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
