/*
 * The activity is the doctor's home screen. On create it applies the stored language and fills the
 * header with the doctor's title, name and photo from CustomPreferences. When online it asks the
 * server for pending request counts, which turn the new-request ripple on or off. It also asks for
 * the messaging permission, which picks a three-row layout with a message tile or a two-row layout
 * without it. Every tile goes through navScreens with request code 100, so onActivityResult can
 * refresh the header, badge, counts and permission when the doctor returns. While resumed it takes
 * callbacks from ApplicationTest, the FCM service and a refresh broadcast.
 */
package com.jalmerix.ui.common.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.skyfishjy.library.RippleBackground;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.doctor.appointments.fragment.DrHomeFragment;
import com.jalmerix.ui.doctor.drprofile.fragment.DrProfile;
import com.jalmerix.ui.doctor.messaging.fragment.DrGroupChat;
import com.jalmerix.ui.doctor.notiications.activity.DrNotification;
import com.jalmerix.ui.doctor.notiications.activity.DrNotificationList;
import com.jalmerix.ui.doctor.schedule.fragment.ScheduleFragment;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the FCM popup listener and three ApplicationTest callbacks. onResume registers this
 * instance with each of them.
 */
public class DoctorHomeActivity extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner, ApplicationTest.CartEventInterface, ApplicationTest.UpdateCountInterface, ApplicationTest.SocketEventInterface {
    /**
     * ButterKnife.bind in onCreate fills every bound view below, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.profileImageLayout)
    ImageView profileImageLayout;
    @BindView(R.id.userProfileImage)
    CircleImageView userProfileImage;
    @BindView(R.id.notificationImage)
    ImageButton notificationImage;
    @BindView(R.id.userNameTextView)
    CustomTextView userNameTextView;
    @BindView(R.id.profileText)
    CustomTextView profileText;
    @BindView(R.id.profileLayout)
    LinearLayout profileLayout;
    @BindView(R.id.myScheduleText)
    CustomTextView myScheduleText;
    @BindView(R.id.myScheduleLayout)
    LinearLayout myScheduleLayout;
    @BindView(R.id.calenderText)
    CustomTextView calenderText;
    @BindView(R.id.calenderLayout)
    LinearLayout calenderLayout;
    @BindView(R.id.newReqText)
    CustomTextView newReqText;
    @BindView(R.id.newRequestImage)
    ImageView newRequestImage;
    @BindView(R.id.requestIcon)
    ImageView requestIcon;
    /**
     * Made visible and animated by pendingRequestCount when any counted request is pending, and
     * hidden and stopped when none is.
     */
    @BindView(R.id.newRequestRippleEffect)
    RippleBackground newRequestRippleEffect;
    @BindView(R.id.profileRelative)
    RelativeLayout profileRelative;
    @BindView(R.id.scheduleRelative)
    RelativeLayout scheduleRelative;
    @BindView(R.id.calRelative)
    RelativeLayout calRelative;
    @BindView(R.id.newReqRelative)
    RelativeLayout newReqRelative;
    @BindView(R.id.myScheduleImage)
    ImageView myScheduleImage;
    @BindView(R.id.calenderImage)
    ImageView calenderImage;
    @BindView(R.id.upperLrayout)
    LinearLayout upperLrayout;
    @BindView(R.id.firstLayout)
    LinearLayout firstLayout;
    @BindView(R.id.secondLayout)
    LinearLayout secondLayout;
    @BindView(R.id.notificationLayout)
    RelativeLayout notificationLayout;
    @BindView(R.id.badge)
    NotificationBadge badge;
    @BindView(R.id.lowerLayout)
    LinearLayout lowerLayout;
    @BindView(R.id.messageIcon)
    ImageView messageIcon;
    /**
     * Driven by the unread-message set in onResume and onActivityResult, and by
     * updateMessageCounts.
     */
    @BindView(R.id.messageRippleEffect)
    RippleBackground messageRippleEffect;
    @BindView(R.id.thirdLayout)
    LinearLayout thirdLayout;
    @BindView(R.id.messageRelative)
    RelativeLayout messageRelative;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    /**
     * Profile tile used in the two-row layout. updateUi shows it when messaging is off and hides
     * it when messageLayout takes its place.
     */
    @BindView(R.id.profileLayoutMessgae)
    LinearLayout profileLayoutMessgae;
    @BindView(R.id.messageProfileRelative)
    RelativeLayout messageProfileRelative;
    /**
     * The first back press sets this. A Handler clears it after 2000 ms and onResume also resets
     * it, so only a second press inside that window finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false; // Exit
    /**
     * Broadcast receiver object to listen for refresh broadcasts.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Replaced by the set decoded from the MESSAGE_LIST_COUNT preference. Only its size is read,
     * to decide whether the message ripple shows.
     */
    public LinkedHashSet<Integer> unreadMessageCount = null;
    String appLanguage = "";
    ProgressHUD progressHUD;
    /**
     * Mirrors the BADGE_COUNT preference. It is reread in onCreate, on refresh broadcasts and
     * after returning from a child screen.
     */
    int badgeCount = 0;
    /**
     * Parsed from the response's "normal" field; the next line parses "urgentcare". Both are also
     * written to preferences for other screens to read.
     */
    int normalRequestCount = 0;
    int cartRequestCount = 0;
    String userId = "";
    /**
     * Read once in onCreate and passed to both API calls as the request's token argument.
     */
    String accessToken;
    String drTitle = "";
    /**
     * patientHomeLayout fills deviceWidth, deviceHeight, lowerHeight and circleSize, all in
     * pixels, and they stay 0 until updateUi first runs it. circleSize keeps its old value when
     * the height falls in no band.
     */
    int deviceWidth = 0;
    int deviceHeight;
    int lowerHeight = 0;
    int circleSize = 0;
    SetLanguage setLanguage;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The stored language is applied before setContentView, so it is in place when the layout
        // is inflated.
        setAppLanguage();
        setContentView(R.layout.activity_doctor_home);
        // Binding must follow setContentView and precede setUsersValue and the badge update, which
        // write to bound views.
        ButterKnife.bind(this);
        setUsersValue();
        // The HUD and the set must exist before initData and messagePermission, since both network
        // methods show the HUD at once.
        progressHUD = new ProgressHUD(this);
        unreadMessageCount = new LinkedHashSet<>();
        badgeCount = CustomPreferences.getInstance(this).getInt("BADGE_COUNT");
        badge.setNumber(badgeCount);
        // The token and id are read before initData, because pendingRequestCount sends the token.
        accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        userId = CustomPreferences.getInstance(this).getString("DOCTOR_LOGIN_USER_ID");
        initData();
        // An empty "from" selects layout mode. Until the reply arrives the screen keeps the XML
        // layout, and a failed call falls back to the two-row layout.
        messagePermission("");
    }

    private void setUsersValue() {
        drTitle = CustomPreferences.getInstance(this).getString("DOCTOR_TITLE");
        // Joins the title, a dot and space, and the two capitalised names. For title T and names x
        // and y it shows "T. X Y".
        userNameTextView.setText(drTitle + ". " + Helper.capitalize(CustomPreferences.getInstance(this).getString("DOCTOR_FIRST_NAME")) + " " + Helper.capitalize(CustomPreferences.getInstance(this).getString("DOCTOR_LAST_NAME")));
        // The default user image shows while the URL loads, and also stays if the load fails.
        Glide.with(this).load(CustomPreferences.getInstance(this).getString("DOCTOR_PROFILE_URL")).placeholder(R.mipmap.ic_defaultuser).dontAnimate().into(userProfileImage);
    }

    /**
     * Initialize all data.
     */
    private void initData() {
        // Offline, no request is made. The ripple keeps its last state and an alert dialog
        // explains why.
        if (InternetConnection.isInternetOn(this)) {
            pendingRequestCount();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DoctorHomeActivity.this);
        }
    }

    /**
     * Method use to get the permission for messaging
     */
    private void messagePermission(String from) {
        progressHUD.showProgressDialog();
        Call<ResponseBody> call = ApiFactory.getRetrofitClientWithHeader(DoctorHomeActivity.this).create(Api.class).doctorMessagePermission(accessToken);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // On a network failure, onFailure hides the progress dialog instead.
                        progressHUD.hideProgressDialog();
                        // The body is parsed as JSON. A malformed body throws into the catch
                        // below, after the HUD is already hidden.
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // The success flag is compared against string resources, not literals, so
                        // the accepted values live in the resources.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            Log.e("APPTAG", "Response of pending Request are Messgae =====>>>>>  " + jsonObject.toString());
                            JSONObject subObject = jsonObject.getJSONObject(getResources().getString(R.string.json_data));
                            if (from.equals("")) {
                                // An allow_messaging value other than "0" or "1" matches neither
                                // branch and leaves the layout as it was.
                                if (subObject.getString("allow_messaging").equals("1")) {
                                    updateUi(true);
                                } else if (subObject.getString("allow_messaging").equals("0")) {
                                    updateUi(false);
                                }
                            } else if (from.equals("Click")) {
                                if (subObject.getString("allow_messaging").equals("0")) {
                                    // The alert's OK button calls updateUi(false). A refused click
                                    // therefore also switches the screen to the two-row layout.
                                    checkDialog("Messaging is not Available");
                                } else if (subObject.getString("allow_messaging").equals("1")) {
                                    navScreens("message");
                                }
                            }
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                        }
                    } else {
                        progressHUD.hideProgressDialog();
                        // A 401 reply shows the session-expired dialog. Other error codes only
                        // hide the HUD.
                        if (response.code() == 401) {
                            DialogConstants.deletePatientDialog(DoctorHomeActivity.this.getResources().getString(R.string.unable_to_connect_text), DoctorHomeActivity.this.getResources().getString(R.string.expire_login_session), DoctorHomeActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressHUD.hideProgressDialog();
                // Only layout mode falls back to the no-message layout on failure. A failed click
                // does nothing beyond hiding the HUD.
                if (from.equals("")) {
                    updateUi(false);
                }
            }
        });
    }

    /**
     * Set a Ui according to messaging
     *
     * @param isAllowed true will set Ui for messging and False will make message Ui invisible.
     */
    private void updateUi(boolean isAllowed) {
        // Recomputes the screen metrics and circleSize first, because both branches size tiles and
        // rows from them.
        patientHomeLayout();
        if (isAllowed) {
            // Each tile is a square 20% of the screen width, so a width of 1080 gives 216 px
            // sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(deviceWidth * 20 / 100, deviceWidth * 20 / 100);
            // newReqRelative and messageRelative take RelativeLayout params and the others
            // LinearLayout params. The params type has to match each view's parent layout.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(deviceWidth * 20 / 100, deviceWidth * 20 / 100);
            scheduleRelative.setLayoutParams(params);
            calRelative.setLayoutParams(params);
            messageProfileRelative.setLayoutParams(params);
            newReqRelative.setLayoutParams(params1);
            profileRelative.setLayoutParams(params);
            messageRelative.setLayoutParams(params1);
            profileLayoutMessgae.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, lowerHeight * 30 / 100);
            params2.gravity = Gravity.CENTER;
            firstLayout.setLayoutParams(params2);
            secondLayout.setLayoutParams(params2);
            thirdLayout.setLayoutParams(params2);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageParams.gravity = Gravity.CENTER;
            // setTextSize(float) sizes in sp, so the labels shrink from 15 sp to 14 sp to fit
            // three rows.
            newReqText.setTextSize(14);
            calenderText.setTextSize(14);
            myScheduleText.setTextSize(14);
            profileText.setTextSize(14);
        } else if (!isAllowed) {
            // Tiles use the band-based circleSize instead of a width share. For example, a height
            // of 1920 gives 300 px squares.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(circleSize, circleSize);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(circleSize, circleSize);
            profileLayoutMessgae.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            thirdLayout.setVisibility(View.GONE);
            scheduleRelative.setLayoutParams(params);
            calRelative.setLayoutParams(params);
            messageProfileRelative.setLayoutParams(params);
            newReqRelative.setLayoutParams(params1);
            newReqText.setTextSize(15);
            calenderText.setTextSize(15);
            myScheduleText.setTextSize(15);
            profileText.setTextSize(15);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, lowerHeight * 45 / 100);
            params2.gravity = Gravity.CENTER;
            firstLayout.setLayoutParams(params2);
            secondLayout.setLayoutParams(params2);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageParams.gravity = Gravity.CENTER;
            // A minimum of 100 px in each direction keeps the four icons from collapsing when
            // their tiles are small.
            newRequestImage.setMinimumHeight(100);
            calenderImage.setMinimumHeight(100);
            myScheduleImage.setMinimumHeight(100);
            profileImageLayout.setMinimumHeight(100);
            newRequestImage.setMinimumWidth(100);
            calenderImage.setMinimumWidth(100);
            myScheduleImage.setMinimumWidth(100);
            profileImageLayout.setMinimumWidth(100);
        }
    }

    /**
     * Used for showing an alert dialog
     *
     * @param message String will be showing as a message in dialog.
     */
    public void checkDialog(String message) {
        // Uses the shared dialog_check_condition layout with its title bar removed and a
        // transparent window background, so only the layout's own shape shows.
        final Dialog cDialog = new Dialog(this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close it, so the OK button is the way to dismiss it.
        cDialog.setCanceledOnTouchOutside(false);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cDialog.setContentView(R.layout.dialog_check_condition);
        cDialog.show();
        CustomTextView msgText = (CustomTextView) cDialog.findViewById(R.id.messageText);
        CustomTextView headerText = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        headerText.setText(getResources().getString(R.string.alert));
        CustomButton yesButton = (CustomButton) cDialog.findViewById(R.id.buttonYes);
        msgText.setText(message);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cDialog.dismiss();
                // Dismissing switches the screen to the two-row, no-message layout, whatever
                // layout was showing before.
                updateUi(false);
            }
        });
        cDialog.show();
    }

    /**
     * Set a Ui size according to screen
     */
    private void patientHomeLayout() {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            // DisplayMetrics is filled in raw pixels, and every size derived below uses pixels.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            deviceHeight = metrics.heightPixels;
            deviceWidth = metrics.widthPixels;
            Log.e("APPTAG", "Device Size are deviceHeight " + deviceHeight + " Device Width " + deviceWidth);
            // The screen splits 40% header and 60% tile area. A height of 1920 gives 768 px and
            // 1152 px.
            lowerHeight = deviceHeight * 60 / 100;
            LinearLayout.LayoutParams upperParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, deviceHeight * 40 / 100);
            LinearLayout.LayoutParams lowerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, deviceHeight * 60 / 100);

            lowerLayout.setLayoutParams(lowerParams);
            upperLrayout.setLayoutParams(upperParams);
            // The bands overlap and the first match wins, so 2500 gives 400 and 1500 gives 300.
            // The 1300–2400 band can never match because the earlier bands already cover it, and
            // neither can the second 200 band. Heights below 200 match nothing and keep the old
            // circleSize.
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
            Log.e("APPTAG", "Size of Circle are " + circleSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method use to get the pending request call for doctor
     */
    private void pendingRequestCount() {
        progressHUD.showProgressDialog();
        // Get current date and time
        String form = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(form);
        Date currentTime = new Date();
        String s = dateFormat.format(currentTime);
        Call<ResponseBody> call = ApiFactory.getRetrofitClientWithHeader(DoctorHomeActivity.this).create(Api.class).pendingAppRequest(accessToken, TimeZone.getDefault().getID(), s);
        // Logs the full request URL, query arguments included.
        Log.e("APPTAG", "Api Request are ====>>>>  " + call.request().url());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        progressHUD.hideProgressDialog();
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("APPTAG", "Response of pending Request are =====>>>>>  " + jsonObject.toString());
                        JSONObject subObject = jsonObject.getJSONObject(getResources().getString(R.string.json_data));
                        // Both counts arrive as strings. A non-numeric value throws
                        // NumberFormatException into the catch below and leaves the ripple
                        // unchanged.
                        normalRequestCount = Integer.parseInt(subObject.getString("normal"));
                        cartRequestCount = Integer.parseInt(subObject.getString("urgentcare"));
                        // The normal count is always stored. The urgent count is stored only while
                        // the DOCTOR_ONLINE preference equals 1.
                        CustomPreferences.getInstance(DoctorHomeActivity.this).putInt("NORMAL_REQUEST_COUNT", normalRequestCount);
                        // An online doctor counts both kinds of request, while an offline doctor
                        // counts only normal ones. Any positive counted value shows the ripple,
                        // and negative values match no branch and change nothing.
                        if (CustomPreferences.getInstance(DoctorHomeActivity.this).getInt("DOCTOR_ONLINE") == 1) {
                            CustomPreferences.getInstance(DoctorHomeActivity.this).putInt("URGENT_REQUEST_COUNT", cartRequestCount);
                            if (normalRequestCount > 0 && cartRequestCount > 0) {
                                newRequestRippleEffect.startRippleAnimation();
                                newRequestRippleEffect.setVisibility(View.VISIBLE);
                                requestIcon.setVisibility(View.VISIBLE);
                            } else if (normalRequestCount > 0 && cartRequestCount == 0) {
                                newRequestRippleEffect.startRippleAnimation();
                                requestIcon.setVisibility(View.VISIBLE);
                                newRequestRippleEffect.setVisibility(View.VISIBLE);
                            } else if (normalRequestCount == 0 && cartRequestCount > 0) {
                                newRequestRippleEffect.startRippleAnimation();
                                requestIcon.setVisibility(View.VISIBLE);
                                newRequestRippleEffect.setVisibility(View.VISIBLE);
                            } else if (normalRequestCount == 0 && cartRequestCount == 0) {
                                requestIcon.setVisibility(View.GONE);
                                newRequestRippleEffect.setVisibility(View.GONE);
                                newRequestRippleEffect.stopRippleAnimation();
                            }
                        } else {
                            if (normalRequestCount > 0) {
                                requestIcon.setVisibility(View.VISIBLE);
                                newRequestRippleEffect.startRippleAnimation();
                                newRequestRippleEffect.setVisibility(View.VISIBLE);
                            } else if (normalRequestCount == 0) {
                                requestIcon.setVisibility(View.GONE);
                                newRequestRippleEffect.stopRippleAnimation();
                                newRequestRippleEffect.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        progressHUD.hideProgressDialog();
                        if (response.code() == 401) {
                            DialogConstants.deletePatientDialog(DoctorHomeActivity.this.getResources().getString(R.string.unable_to_connect_text), DoctorHomeActivity.this.getResources().getString(R.string.expire_login_session), DoctorHomeActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressHUD.hideProgressDialog();
            }
        });
    }

    /**
     * Method use to set Application Default Language
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setAppLanguage() {
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        Log.e("APPTAG", "Application Language are Doctor Home Activity  " + appLanguage);
        setLanguage = new SetLanguage(this);
        // Only "az", "ru" and "es" are kept. Any other stored value, empty included, becomes "en",
        // and the normalised code is written back.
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

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registration runs on every resume, so each later callback reaches this instance
            // through the static setters.
            ApplicationTest.setOnUpdateCountListener(this);
            ApplicationTest.setOnCartEvent(this);
            ApplicationTest.setOnSocketEvent(this);
            MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
            CustomPreferences preferences = CustomPreferences.getInstance(getApplicationContext());
            Gson gson = new Gson();
            Type type = new TypeToken<LinkedHashSet<Integer>>() {
            }.getType();
            // Decodes the unread-message ids stored as a JSON array. Any exception from here on
            // skips the rest of the method, receiver registration included.
            unreadMessageCount = gson.fromJson(preferences.getString("MESSAGE_LIST_COUNT"), type);
            if (unreadMessageCount.size() > 0) {
                messageIcon.setVisibility(View.VISIBLE);
                messageRippleEffect.startRippleAnimation();
            } else {
                messageIcon.setVisibility(View.GONE);
                messageRippleEffect.stopRippleAnimation();
            }
            doubleBackToExitPressedOnce = false;
            // Only intents with this action string reach the receiver. They then have to carry the
            // expected Broadcast_Action extra as well.
            IntentFilter intentFilter = new IntentFilter("ACTION_REFRESH_PATIENT_LIST.intent.MAIN");
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getStringExtra("Broadcast_Action").equals("action_refresh_broadcast_patiant_list")) {
                        // "enter_appointment" notifications are ignored here. Booking and
                        // cancelling re-fetch the request counts, and every other type only
                        // refreshes the badge.
                        if (!intent.getExtras().getString("NOTIFICATION_TYPE").equals("enter_appointment")) {
                            if (intent.getExtras().getString("NOTIFICATION_TYPE").equals("book_appointment")) {
                                initData();
                            } else if (intent.getExtras().getString("NOTIFICATION_TYPE").equals("cancel_appointment")) {
                                initData();
                            }
                            // The badge is reread from preferences only when online; offline, an
                            // alert shows and the badge keeps its value.
                            if (InternetConnection.isInternetOn(DoctorHomeActivity.this)) {
                                Log.e("APPTAG", "Notification Count at Patient ======>>>>>>>>>  " + CustomPreferences.getInstance(DoctorHomeActivity.this).getInt("BADGE_COUNT"));
                                badgeCount = CustomPreferences.getInstance(DoctorHomeActivity.this).getInt("BADGE_COUNT");
                                badge.setNumber(badgeCount);
                            } else {
                                DialogConstants.checkDialog(DoctorHomeActivity.this.getResources().getString(R.string.internet_alert), DoctorHomeActivity.this.getResources().getString(R.string.internet_not_avail), DoctorHomeActivity.this);
                            }
                        }
                    } else {
                        Log.e("APPTAG", "msgN BroadCast Type does not matched");
                    }
                }
            };
            // A new receiver is created and registered on each resume, and onStop unregisters it.
            registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when onResume failed before registering it. The catch
            // absorbs that case.
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            doubleBackToExitPressedOnce = true;
            // The Handler is created on the main thread, so the reset runs on it 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Maps a key to its activity class: "calender", "my_schedule", "new_request", "notification",
     * "profile" or "message". Each screen starts with request code 100, which onActivityResult
     * watches for.
     */
    private void navScreens(String screenNo) {
        Intent intent = null;
        if (screenNo.equals("calender")) {
            intent = new Intent(this, DrHomeFragment.class);
        } else if (screenNo.equals("my_schedule")) {
            intent = new Intent(this, ScheduleFragment.class);
        } else if (screenNo.equals("new_request")) {
            intent = new Intent(this, DrNotification.class);
        } else if (screenNo.equals("notification")) {
            intent = new Intent(this, DrNotificationList.class);
        } else if (screenNo.equals("profile")) {
            intent = new Intent(this, DrProfile.class);
        } else if (screenNo.equals("message")) {
            intent = new Intent(this, DrGroupChat.class);
        }
        startActivityForResult(intent, 100);
    }

    @Override
    @OnClick({R.id.calenderLayout, R.id.myScheduleLayout, R.id.newRequestLayout, R.id.profileLayout, R.id.notificationImage, R.id.notificationLayout, R.id.userProfileImage, R.id.profileLayoutMessgae, R.id.messageLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userProfileImage:
                navScreens("profile");
                break;
            case R.id.calenderLayout:
                navScreens("calender");
                break;
            case R.id.myScheduleLayout:
                navScreens("my_schedule");
                break;
            case R.id.newRequestLayout:
                navScreens("new_request");
                break;

            case R.id.profileLayout:
                navScreens("profile");
                break;
            case R.id.profileLayoutMessgae:
                navScreens("profile");
                break;
            case R.id.notificationImage:
                navScreens("notification");
                break;
            case R.id.notificationLayout:
                navScreens("notification");
                break;
            case R.id.messageLayout:
                messagePermission("Click");
                break;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100 is handled, and resultCode is ignored, so the refresh runs after any
        // return from a navScreens screen.
        if (requestCode == 100) {
            try {
                // The stored language, header, photo and badge are reapplied from preferences, so
                // changes made on the child screen show here.
                setAppLanguage();
                unreadMessageCount = new LinkedHashSet<>();
                userNameTextView.setText(CustomPreferences.getInstance(this).getString("DOCTOR_TITLE") + ". " + Helper.capitalize(CustomPreferences.getInstance(this).getString("DOCTOR_FIRST_NAME")) + " " + Helper.capitalize(CustomPreferences.getInstance(this).getString("DOCTOR_LAST_NAME")));
                Glide.with(this).load(CustomPreferences.getInstance(this).getString("DOCTOR_PROFILE_URL")).placeholder(R.mipmap.ic_defaultuser).dontAnimate().into(userProfileImage);
                badge.setNumber(CustomPreferences.getInstance(this).getInt("BADGE_COUNT"));
                // This callback already runs on the main thread, and runOnUiThread runs the block
                // at once in that case. Both calls show the HUD and re-query the server.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        messagePermission("");
                    }
                });
                CustomPreferences preferences = CustomPreferences.getInstance(getApplicationContext());
                Gson gson = new Gson();
                Type type = new TypeToken<LinkedHashSet<Integer>>() {
                }.getType();
                // Overwrites the empty set assigned above with the stored unread ids, which then
                // decide the message ripple.
                unreadMessageCount = gson.fromJson(preferences.getString("MESSAGE_LIST_COUNT"), type);
                if (unreadMessageCount.size() > 0) {
                    messageIcon.setVisibility(View.VISIBLE);
                    messageRippleEffect.startRippleAnimation();
                } else {
                    messageIcon.setVisibility(View.GONE);
                    messageRippleEffect.stopRippleAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateMessageCounts(final int messageCount) {
        // The callback may arrive off the main thread, and view changes must run on it. Only a
        // positive count shows the message icon.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageCount > 0) {
                    messageIcon.setVisibility(View.VISIBLE);
                    messageRippleEffect.startRippleAnimation();
                } else {
                    messageIcon.setVisibility(View.GONE);
                    messageRippleEffect.stopRippleAnimation();
                }
            }
        });
    }

    @Override
    public void cartUpdateEvent(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Cart events matter only while the doctor is online. Booking, acceptance by
                    // another doctor and cancellation each re-fetch the request counts.
                    if (CustomPreferences.getInstance(DoctorHomeActivity.this).getInt("DOCTOR_ONLINE") == 1) {
                        if (jsonObject.getString("type").equals("cart_book_appointment") || (jsonObject.getString("type").equals("cart_accepted_by_another_doctor") || (jsonObject.getString("type").equals("cancel_appointment")))) {
                            initData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void openPopup() {
        // Uses startActivity without a request code, so returning from this screen does not run
        // the refresh in onActivityResult.
        startActivity(new Intent(this, EnterAppointment.class));
    }

    @Override
    public void socketEvent(JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
