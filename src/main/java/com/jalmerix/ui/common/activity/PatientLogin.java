/*
 * Handles sign-in for both patients and doctors from one screen. It checks that the user name and
 * password are filled and the device is online, then posts them with a push token and the device
 * time zone to the login endpoint, and routes on the returned user role. A patient or doctor reply
 * is copied field by field into shared preferences, a socket connection is requested, a background
 * job is queued, and the matching home screen replaces this one. A scheduler or unknown role gets
 * an alert instead. The login button is disabled on tap and turned back on for validation
 * failures, error replies and network failures, so it also blocks duplicate submissions.
 */
package com.jalmerix.ui.common.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.ChatEvents;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;
import com.jalmerix.webservices.GetBackgroundThread;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PatientLogin extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolBarLogin)
    Toolbar toolBarLogin;

    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;

    @BindView(R.id.patientUsrNameEditText)
    CustomEditText patientUsrNameEditText;

    @BindView(R.id.patientPasswordEditText)
    CustomEditText patientPasswordEditText;

    @BindView(R.id.signupTextview)
    CustomTextView signupTextview;

    @BindView(R.id.forgotPasswordTextView)
    CustomTextView forgotPasswordTextView;

    @BindView(R.id.loginButton)
    Button loginButton;

    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;

    /**
     * Created in initView; shown during validation and again for the login request, and hidden in
     * both request callbacks.
     */
    ProgressHUD progressDailg;
    /**
     * Shows the server's error payload when a reply reports its success flag as false.
     */
    ErrorResponse errorResponse;

    Locale myLocale;

    ChatEvents chatEvents;

    ApplicationTest applicationTest;

    /**
     * Application object cast in setToolBar; socketConnection goes through it to open the shared
     * socket.
     */
    ApplicationTest app;

    SetLanguage setLanguage;

    /**
     * Push token read just before each login request and sent as device_id; it stays empty until
     * the first attempt.
     */
    String tokenFireBase = "";

    /**
     * Hold the signed-in account's id and access token from the latest successful reply, alongside
     * their copies in preferences.
     */
    String userId = "";
    String accessToken = "";

    /**
     * Replaced in setToolBar by the device language's display name, such as "English", rather than
     * a code.
     */
    String systemLanguage = "en";
    /**
     * Stored app language code read in getLanguage; an empty string means none has been chosen
     * yet.
     */
    String appLanguage = "";

    /**
     * Binding must follow setContentView, and setClicks runs last because it needs the views that
     * setToolBar and initView look up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        getLanguage();
        setToolBar();
        initView();
        setClicks();
    }

    private void setToolBar() {
        // getDisplayLanguage returns a readable name in the default locale, not a code;
        // getLanguage compares codes instead.
        systemLanguage = Resources.getSystem().getConfiguration().locale.getDisplayLanguage(Locale.getDefault());
        chatEvents = new ChatEvents(this);
        // The cast only succeeds when the app's application class is ApplicationTest; any other
        // class throws ClassCastException here.
        app = (ApplicationTest) getApplicationContext();
        toolBarLogin = findViewById(R.id.toolBarLogin);
        toolBarLeft = findViewById(R.id.toolBarLeft);
        hedertextview = toolBarLogin.findViewById(R.id.hedertextview);
        // The header title and the left toolbar area are hidden on this screen.
        hedertextview.setVisibility(View.GONE);
        toolBarLeft.setVisibility(View.GONE);
    }

    private void initView() {
        // These helpers are tied to this activity and must exist before any click reaches
        // setValidation.
        errorResponse = new ErrorResponse(this);
        progressDailg = new ProgressHUD(this);
        loginButton = findViewById(R.id.loginButton);
    }

    private void setLayouts() {
        patientUsrNameEditText.setGravity(Gravity.RIGHT);
        patientPasswordEditText.setGravity(Gravity.RIGHT);
    }

    /**
     * Checks the user name, then the password, then connectivity, and stops at the first failure:
     * it hides the progress dialog, turns the button back on and shows an alert. Empty means
     * exactly the empty string, so a name made only of spaces passes. Only when all three checks
     * pass are the raw texts handed to callPatientLoginApi, which shows its own progress dialog
     * for the network wait.
     */
    private void setValidation() {
        progressDailg.showProgressDialog();
        if (patientUsrNameEditText.getText().toString().equals("")) {
            progressDailg.hideProgressDialog();
            loginButton.setEnabled(true);
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.user_name_alert), this);
        } else if (patientPasswordEditText.getText().toString().equals("")) {
            progressDailg.hideProgressDialog();
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.password_alert), this);
            loginButton.setEnabled(true);
        } else {
            if (InternetConnection.isInternetOn(this)) {
                // The dialog is hidden before the request starts so callPatientLoginApi can show
                // it again while waiting for the reply.
                progressDailg.hideProgressDialog();
                callPatientLoginApi(patientUsrNameEditText.getText().toString(), patientPasswordEditText.getText().toString());
            } else {
                progressDailg.hideProgressDialog();
                loginButton.setEnabled(true);
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
            }
        }
    }

    /**
     * An app language already stored in preferences takes priority over the device language.
     * Example: no stored value and a device language code of "ru" stores and applies "ru".
     */
    private void getLanguage() {
        setLanguage = new SetLanguage(this);
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        String systemCode = Resources.getSystem().getConfiguration().locale.getLanguage();
        if (appLanguage.equals("")) {
            // These comparisons are against the device locale's ISO language code, so the match
            // does not depend on how the platform renders each display name.
            if (systemCode.equals("az")) {
                setLanguage.setAppLanguage("az");
                CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "az");

            } else if (systemCode.equals("ru")) {
                setLanguage.setAppLanguage("ru");
                CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "ru");
            } else if (systemCode.equals("es")) {
                setLanguage.setAppLanguage("es");
                CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "es");
            } else {
                setLanguage.setAppLanguage("en");
                CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "en");
            }
        } else {
            // A stored code is applied and stored again unchanged, for example "es" stays "es"; a
            // stored value outside these four codes matches no branch and nothing is applied.
            if (appLanguage.equals("az")) {
                setLanguage.setAppLanguage("az");
                CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "az");

            } else if (appLanguage.equals("ru")) {
                setLanguage.setAppLanguage("ru");
                CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "ru");
            } else if (appLanguage.equals("en")) {
                setLanguage.setAppLanguage("en");
                CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "en");
            } else if (appLanguage.equals("es")) {
                setLanguage.setAppLanguage("es");
                CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "es");
            }
        }
    }

    /**
     * Queues the background job, opens the patient home screen and finishes this activity so Back
     * does not return to the login form.
     */
    private void setHomeScreen() {
        GetBackgroundThread.enqueueWork(PatientLogin.this, new Intent(PatientLogin.this, GetBackgroundThread.class));
        Intent patienintent = new Intent(this, PatientHomeActivity.class);
        startActivity(patienintent);
        finish();
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }


    /**
     * Asks the application to open its public socket whether a socket already exists or is
     * connected; any exception is logged and login carries on to navigation.
     */
    private void socketConnection() {
        try {
            if (app.getSocket() != null) {
                if (!app.getSocket().connected()) {
                    app.publicSocket();
                } else {
                    app.publicSocket();
                }
            } else {
                app.publicSocket();
            }
        } catch (Exception e) {
            Log.e("SocketClientException", e.getMessage());
        }
    }

    /**
     * Routes the login data by its role field. The key and the patient and doctor values come from
     * string resources, while "scheduler" is compared literally. A scheduler is told it cannot
     * sign in here, and any other role gets an invalid credential alert; in both cases nothing is
     * written to preferences and the screen stays open. A missing role key throws a JSONException,
     * which is only printed.
     */
    private void DrPtResponse(JSONObject json) {
        try {

            if (json.getString(getResources().getString(R.string.user_role)).equals(getResources().getString(R.string.patient))) {
                patientResponse(json);
            } else if (json.getString(getResources().getString(R.string.user_role)).equals(getResources().getString(R.string.doctor))) {
                doctorResponse(json);
            } else if (json.getString(getResources().getString(R.string.user_role)).equals("scheduler")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.not_login_as_schedular), this);
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_credential), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the doctor profile and access token in preferences and blanks the patient token and
     * user name keys. PATIENT_USER_ROLE is first set to "doctor" and then overwritten with the
     * server's user_role. A missing field throws at that put, leaving earlier writes in place, and
     * the socket and navigation steps are skipped.
     */
    private void doctorResponse(JSONObject json) {
        try {
            userId = json.getString("id");
            CustomPreferences.getInstance(this).putString("DOCTOR_LOGIN_USER_ID", json.getString("id"));
            CustomPreferences.getInstance(this).putInt("BADGE_COUNT", json.getInt("badge"));
            CustomPreferences.getInstance(this).putString("PATIENT_USERNAME", "");
            CustomPreferences.getInstance(this).putString("PATIENT_USERNAME", "");
            CustomPreferences.getInstance(this).putString("PATIENT_ACCESS_TOKEN", "");
            CustomPreferences.getInstance(this).putString("PATIENT_USER_ROLE", "doctor");
            CustomPreferences.getInstance(this).putString("DOCTOR_FIRST_NAME", json.getString("first_name"));
            CustomPreferences.getInstance(this).putString("DOCTOR_LAST_NAME", json.getString("last_name"));
            CustomPreferences.getInstance(this).putString("DOCTOR_USER_NAME", json.getString("username"));
            CustomPreferences.getInstance(this).putString("DOCTOR_GENDER", json.getString("gender"));
            CustomPreferences.getInstance(this).putString("DOCTOR_EMAIL_ID", json.getString("email"));
            CustomPreferences.getInstance(this).putString("DOCTOR_PHONE_NUMBER", json.getString("phone_number"));
            CustomPreferences.getInstance(this).putString("DOCTOR_PROFILE_URL", json.getString("profile_picture"));
            CustomPreferences.getInstance(this).putString("LATEST_APPOINTMENT_ID", "");
            CustomPreferences.getInstance(this).putString("PATIENT_USER_ROLE", json.getString("user_role"));
            // The access token sits in the nested user_device object, not at the top level of the
            // reply.
            JSONObject user_device_json = json.getJSONObject("user_device");
            CustomPreferences.getInstance(this).putString("DOCTOR_ACCESS_TOKEN", user_device_json.getString("access_token"));
            accessToken = user_device_json.getString("access_token");
            JSONArray data_array = json.getJSONArray("doctors");
            // Every element writes the same three keys, so the last one wins; with two entries,
            // the second one's id, title and online flag remain.
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject doctor_info = data_array.getJSONObject(i);
                CustomPreferences.getInstance(this).putInt("DOCTOR_ONLINE", doctor_info.getInt("is_online"));
                CustomPreferences.getInstance(this).putString("DOCTOR_ID", doctor_info.getString("id"));
                CustomPreferences.getInstance(this).putString("DOCTOR_TITLE", doctor_info.getString("title"));
            }
            socketConnection();
            setDoctorHomeScreen();
            loginButton.setEnabled(true);
        } catch (Exception e) {
            Log.e("APPLOGTAG", "Exception in case of Doctor Login " + e.toString());
        }
    }

    /**
     * Builds the form fields for the login call. device_id is tokenFireBase, so
     * callPatientLoginApi sets it before calling this. timezone is the device zone id, for example
     * "Europe/Madrid".
     */
    private HashMap<String, String> requestParam(String userName, String password) {
        HashMap<String, String> mapCall = new HashMap();
        mapCall.put("device_id", tokenFireBase);
        mapCall.put("certification_type", "development");
        mapCall.put("device_type", "android");
        mapCall.put("username", userName);
        mapCall.put("password", password);
        mapCall.put("timezone", TimeZone.getDefault().getID());
        return mapCall;
    }

    /**
     * Reads the push token and reads it once more if the first read is null, empty or the text
     * "null". It then shows the progress dialog and sends the request through the client from
     * ApiFactory. The reply is handled asynchronously in the callback below.
     */
    private void callPatientLoginApi(String userName, String password) {
        CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        tokenFireBase = FirebaseInstanceId.getInstance().getToken();
        if (tokenFireBase == null || tokenFireBase.equals("") || tokenFireBase.equals("null")) {
            tokenFireBase = FirebaseInstanceId.getInstance().getToken();
        }
        Log.e("APPLOGTAG", "Device Token are =====>>>>>  " + tokenFireBase);
        progressDailg.showProgressDialog();
        Call<ResponseBody> patientLoginCall = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).patientLogin(requestParam(userName, password));
        Log.e("APPLOGTAG", "Header of Patient Login Access Token are " + patientLoginCall.request().url());
        // Callbacks run on the main thread, which is why they can touch views directly. A non-2xx
        // response re-enables the login button and shows an alert.
        patientLoginCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDailg.hideProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        JSONObject obj = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("APPLOGTAG", "Response of Login received");
                        // The success flag is read as a string and compared with the resource
                        // texts for true and false.
                        if (obj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject mainJsonObject = obj.getJSONObject(getResources().getString(R.string.json_data));
                            // getLanguage runs again so the stored language is applied before the
                            // next screen opens.
                            getLanguage();
                            DrPtResponse(mainJsonObject);
                        } else if (obj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            loginButton.setEnabled(true);
                            progressDailg.hideProgressDialog();
                            errorResponse.errorResponse(obj);
                        }
                    } catch (Exception e) {
                        Log.e("APPLOGTAG", "Exception in case of Login Response " + e.toString());
                    }
                } else {
                    loginButton.setEnabled(true);
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientLogin.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDailg.hideProgressDialog();
                loginButton.setEnabled(true);
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientLogin.this);
            }
        });
    }

    /**
     * Repeats the role check, so nothing is written unless the role equals the patient resource
     * value. Stores the patient profile and token, blanks the doctor keys, then copies each
     * patients entry's ids and clinic details. Every entry writes the same keys, so the last one
     * wins. A missing field stops the rest while keeping earlier writes, and socket and navigation
     * are skipped.
     */
    private void patientResponse(JSONObject json) {

        try {
            if (json.getString(getResources().getString(R.string.user_role)).equals(getResources().getString(R.string.patient))) {
                CustomPreferences.getInstance(this).putInt("BADGE_COUNT", json.getInt("badge"));
                CustomPreferences.getInstance(this).putString("PATIENT_LOGIN_USER_ID", json.getString("id"));
                userId = json.getString("id");
                CustomPreferences.getInstance(this).putString("DOCTOR_USERNAME", "");
                CustomPreferences.getInstance(this).putString("DOCTOR_ACCESS_TOKEN", "");
                CustomPreferences.getInstance(this).putString("PATIENT_USER_ROLE", "patient");
                CustomPreferences.getInstance(this).putString("PATIENT_USERNAME", json.getString("user_role"));
                CustomPreferences.getInstance(this).putString("PATIENT_FIRST_NAME", json.getString("first_name"));
                CustomPreferences.getInstance(this).putString("PATIENT_LAST_NAME", json.getString("last_name"));
                CustomPreferences.getInstance(this).putString("PATIENT_USER_NAME", json.getString("username"));
                CustomPreferences.getInstance(this).putString("PATIENT_GENDER", json.getString("gender"));
                CustomPreferences.getInstance(this).putString("PATIENT_EMAIL_ID", json.getString("email"));
                CustomPreferences.getInstance(this).putString("PATIENT_PHONE_NUMBER", json.getString("phone_number"));
                CustomPreferences.getInstance(this).putString("PATIENT_PHN_IOS_CODE", json.getString("phone_number_iso"));
                CustomPreferences.getInstance(this).putString("PATIENT_PROFILE_URL", json.getString("profile_picture"));
                CustomPreferences.getInstance(this).putString("PATIENT_USER_ROLE", json.getString("user_role"));
                JSONObject user_device_json = json.getJSONObject("user_device");
                CustomPreferences.getInstance(this).putString("PATIENT_ACCESS_TOKEN", user_device_json.getString("access_token"));
                accessToken = user_device_json.getString("access_token");
                JSONArray data_array = json.getJSONArray("patients");
                for (int i = 0; i < data_array.length(); i++) {
                    JSONObject patient_json = data_array.getJSONObject(i);
                    CustomPreferences.getInstance(this).putString("PATIENT_USER_ID", patient_json.getString("id"));
                    CustomPreferences.getInstance(this).putString("PATIENT_ID", patient_json.getString("user_id"));
                    // Here clinic_id is an object, not an id; its own id is stored as
                    // PATIENT_SYSTEM_CLINIC_ID and its clinic_id field as PATIENT_CLINIC_ID.
                    JSONObject clinic_info = patient_json.getJSONObject("clinic_id");
                    Log.e("APPLOGTAG", "Clinic Info Clinic Id " + clinic_info.getString("id"));
                    CustomPreferences.getInstance(this).putString("PATIENT_CLINIC_NAME", clinic_info.getString("clinic_name"));
                    CustomPreferences.getInstance(this).putString("PATIENT_CONTACT_NAME", clinic_info.getString("contact_name"));
                    CustomPreferences.getInstance(this).putString("PATIENT_CLINIC_LOGO", clinic_info.getString("logo"));
                    CustomPreferences.getInstance(this).putString("PATIENT_CLINIC_NUMBER", clinic_info.getString("clinic_number"));
                    CustomPreferences.getInstance(this).putString("PATIENT_CLINIC_EMAIL", clinic_info.getString("clinicEmail"));
                    CustomPreferences.getInstance(this).putString("PATIENT_CLINIC_ID", clinic_info.getString("clinic_id"));
                    CustomPreferences.getInstance(this).putString("PATIENT_CLINIC_KEY", clinic_info.getString("clinic_key"));
                    CustomPreferences.getInstance(this).putString("PATIENT_SYSTEM_CLINIC_ID", clinic_info.getString("id"));
                    CustomPreferences.getInstance(this).putString("PATIENT_CLINIC_FEE", clinic_info.getString("fees"));
                    CustomPreferences.getInstance(this).putString("P_CLINIC_CONTACT_NUMBER", clinic_info.getString("clinic_country_code"));
                    CustomPreferences.getInstance(this).putString("P_CLINIC_IOS_CODE", clinic_info.getString("clinic_iso_code"));
                    CustomPreferences.getInstance(this).putString("LATEST_APPOINTMENT_ID", "");
                }
                // The socket request comes before navigation, and the button is turned back on
                // only after the home screen has been started.
                socketConnection();
                setHomeScreen();
                loginButton.setEnabled(true);
            }
        } catch (Exception e) {
            Log.e("APPLOGTAG", "Patient Login Response ====>>>> " + e.toString());
        }
    }

    /**
     * setOnClickListener replaces the debouncing listeners attached during binding, so taps go
     * straight to onClick. toolBarLeft is also registered, but onClick has no case for its id and
     * ignores it.
     */
    private void setClicks() {
        loginButton.setOnClickListener(this);
        forgotPasswordTextView.setOnClickListener(this);
        toolBarLeft.setOnClickListener(this);
        signupTextview.setOnClickListener(this);
    }

    /**
     * Closes the screen with the right-slide exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * Disabling the button before validation blocks a second tap while checks or the request are
     * under way; each failure branch in setValidation turns it back on.
     */
    @OnClick({R.id.loginButton, R.id.forgotPasswordTextView,R.id.signupTextview})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.loginButton:
                loginButton.setEnabled(false);
                setValidation();
                break;
            case R.id.forgotPasswordTextView:
                setForgotPasswordScreen();
                break;

            case R.id.signupTextview:
                setPatientSignUpScreen();

                break;
        }
    }

    /**
     * Same steps as setHomeScreen but opens the doctor home screen.
     */
    private void setDoctorHomeScreen() {
        GetBackgroundThread.enqueueWork(PatientLogin.this, new Intent(PatientLogin.this, GetBackgroundThread.class));
        Intent homeIntent = new Intent(this, DoctorHomeActivity.class);
        startActivity(homeIntent);
        finish();
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Opens password recovery without finishing this activity, so Back returns to the login form.
     */
    private void setForgotPasswordScreen() {
        startActivity(new Intent(this, ForgotPassword.class));
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }
    /**
     * Opens sign-up without finishing this activity, so Back returns to the login form.
     */
    private void setPatientSignUpScreen() {
        startActivity(new Intent(this, SignUp.class));
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }
}
