/*
 * Runs the patient settings screen as an activity with three actions: change the app language,
 * open the change-password screen, and log out. onCreate binds views with ButterKnife, builds the
 * toolbar, creates the progress HUD and reads the access token and stored language from
 * CustomPreferences. The language dialog tracks a pending choice in selectLanguage, and Done sends
 * it to the server through changeLanguageApi; only when the server replies success does
 * navigateHomeScreen apply the locale, save it and start the home screen. Logout asks for
 * confirmation, checks connectivity and calls the logout API; the success path also disconnects
 * the app socket, and both success branches clear preferences and move to the login screen.
 */
package com.jalmerix.ui.patient.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.jalmerix.ui.common.activity.ChangePassword;
import com.jalmerix.ui.common.activity.PatientHomeActivity;
import com.jalmerix.ui.common.activity.PatientLogin;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SettingFragmentAtPatient extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.changeLanguageLayout)
    LinearLayout changeLanguageLayout;
    /**
     * Rebuilt on every tap of the language row, so this field always holds the most recently
     * created dialog.
     */
    Dialog languageDialog;
    @BindView(R.id.logoutLayout)
    LinearLayout logoutLayout;
    /**
     * Stays null until the user first opens the logout confirmation; the logout callbacks later
     * call dismiss on it.
     */
    Dialog logoutDialog = null;
    /**
     * Read once in getSharePrefrenceParam and sent with both the logout and the change-language
     * requests.
     */
    String accessToken = "";
    /**
     * Language stored in preferences when the screen opened; the dialog highlights it and compares
     * it with the pending choice.
     */
    String appLanguage = "";
    /**
     * Mirrors appLanguage only when that is "az", "en" or "ru"; otherwise it stays "".
     */
    String systemLanguage = "";
    /**
     * Pending choice in the language dialog, written by the row listeners and read by Done and
     * navigateHomeScreen.
     */
    String selectLanguage = "";
    ProgressHUD progressDialog;
    /**
     * Last locale built by setLanguage, which also makes it the JVM default.
     */
    Locale myLocale;
    @BindView(R.id.changePasswordlayout)
    LinearLayout changePasswordlayout;
    //toolPart
    @BindView(R.id.toolBarSetting)
    Toolbar toolBarSetting;
    CustomTextView hedertextview;
    RelativeLayout toolBarLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_layout);
        ButterKnife.bind(this);
        // setToolBar runs after ButterKnife.bind and after setContentView, since it looks up the
        // toolbar and its children in the inflated layout.
        setToolBar();
        initView();
        // Must come before any click handling, because the API calls and the language dialog read
        // accessToken and appLanguage set here.
        getSharePrefrenceParam();
    }

    private void initView() {
        progressDialog = new ProgressHUD(this);
    }

    /**
     * Loads the session token and stored language into fields so later calls do not need to query
     * preferences again.
     */
    private void getSharePrefrenceParam() {
        Log.e("CARECLIXTAG", "Login User are " + CustomPreferences.getInstance(this).getString("PATIENT_USER_ROLE"));
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        // Only three values are mapped; for example "es" matches none of the branches, so
        // systemLanguage keeps its initial "".
        if (appLanguage.equals("az")) {
            systemLanguage = "az";
        } else if (appLanguage.equals("en")) {
            systemLanguage = "en";
        } else if (appLanguage.equals("ru")) {
            systemLanguage = "ru";
        }
    }

    /**
     * Routes by view id; an id not listed in the switch falls through and does nothing.
     */
    @OnClick({R.id.changeLanguageLayout, R.id.changePasswordlayout, R.id.logoutLayout, R.id.toolBarLeft})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolBarLeft:
                finish();
                break;
            case R.id.changeLanguageLayout:
                languageDialog();
                break;
            case R.id.changePasswordlayout:
                // Password changes happen in a separate activity; this screen stays on the back
                // stack underneath it.
                startActivity(new Intent(this, ChangePassword.class));
                overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.logoutLayout:
                logOutDiaLog();
                break;
        }
    }

    /**
     * Builds a Locale from a language code such as "ru", makes it the process default and pushes
     * it into the base context's resources, so later string lookups and newly inflated screens use
     * that language.
     */
    private void setLanguage(String language) {
        myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // The update is made on the base context's resources, and navigateHomeScreen relies on
        // this happening before it starts the next activity.
        getBaseContext().getResources()
                .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // Keeps the screen on for this window as part of the locale switch.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Shows a four-row language picker whose highlight starts at the stored language; rows update
     * only the local choice and the highlight, and Done sends the choice to the server.
     */
    private void languageDialog() {
        languageDialog = new Dialog(this);
        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        languageDialog.setContentView(R.layout.row_item_language_dialog);
        final RelativeLayout englishLayout = (RelativeLayout) languageDialog.findViewById(R.id.englishLayout);
        final RelativeLayout azerbaijanLayout = (RelativeLayout) languageDialog.findViewById(R.id.azerbaijanLayout);
        final RelativeLayout russianLayout = (RelativeLayout) languageDialog.findViewById(R.id.russianLayout);
        final RelativeLayout spanishLayout = (RelativeLayout) languageDialog.findViewById(R.id.spanishLayout);
        final CustomTextView spanishLanguageText = (CustomTextView) languageDialog.findViewById(R.id.spanishLanguageText);
        final CustomTextView russianLanguageText = (CustomTextView) languageDialog.findViewById(R.id.russianLanguageText);
        ImageView crossImage = (ImageView) languageDialog.findViewById(R.id.crossImage);
        final CustomTextView englishTextView = (CustomTextView) languageDialog.findViewById(R.id.englishTextView);
        final CustomTextView azerbaijanTextView = (CustomTextView) languageDialog.findViewById(R.id.azerbaijanTextView);
        CustomButton doneTextView = (CustomButton) languageDialog.findViewById(R.id.doneTextView);
        ShadowLayout doneLayout = (ShadowLayout) languageDialog.findViewById(R.id.doneLayout);
        // The initial highlight depends on appLanguage; if it matches none of the four codes, no
        // row is green and selectLanguage keeps whatever value it already had, which is "" on
        // first use.
        Log.e("CARECLIXTAG", "App Language are =====>>>>>   " + appLanguage);
        // Each branch paints exactly one row green with white text and the other three white with
        // black text, and seeds selectLanguage so that Done with no tap makes no request.
        if (appLanguage.equals("en")) {
            selectLanguage = "en";
            englishLayout.setBackgroundColor(getResources().getColor(R.color.green));
            azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
            azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
            englishTextView.setTextColor(getResources().getColor(R.color.white));
            russianLanguageText.setTextColor(getResources().getColor(R.color.black));
            russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
            spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
            spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (appLanguage.equals("az")) {
            selectLanguage = "az";
            englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
            azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.green));
            azerbaijanTextView.setTextColor(getResources().getColor(R.color.white));
            englishTextView.setTextColor(getResources().getColor(R.color.black));
            russianLanguageText.setTextColor(getResources().getColor(R.color.black));
            russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
            spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
            spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (appLanguage.equals("ru")) {
            selectLanguage = "ru";
            englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
            azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
            azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
            englishTextView.setTextColor(getResources().getColor(R.color.black));
            russianLanguageText.setTextColor(getResources().getColor(R.color.white));
            russianLayout.setBackgroundColor(getResources().getColor(R.color.green));
            spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
            spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (appLanguage.equals("es")) {
            selectLanguage = "es";
            englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
            azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
            azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
            englishTextView.setTextColor(getResources().getColor(R.color.black));
            russianLanguageText.setTextColor(getResources().getColor(R.color.black));
            russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
            spanishLanguageText.setTextColor(getResources().getColor(R.color.white));
            spanishLayout.setBackgroundColor(getResources().getColor(R.color.green));
        }
        // Shown before the listeners are attached; a tap cannot be handled until this method
        // returns on the UI thread, so no click is missed.
        languageDialog.show();
        // Each row listener sets selectLanguage and repaints all four rows, so exactly one row is
        // highlighted after any tap sequence.
        englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage = "en";
                englishLayout.setBackgroundColor(getResources().getColor(R.color.green));
                azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
                russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
                azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
                englishTextView.setTextColor(getResources().getColor(R.color.white));
                russianLanguageText.setTextColor(getResources().getColor(R.color.black));
                spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
                spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        azerbaijanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage = "az";
                englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
                azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.green));
                russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
                azerbaijanTextView.setTextColor(getResources().getColor(R.color.white));
                englishTextView.setTextColor(getResources().getColor(R.color.black));
                russianLanguageText.setTextColor(getResources().getColor(R.color.black));
                spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
                spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        russianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage = "ru";
                englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
                azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
                azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
                englishTextView.setTextColor(getResources().getColor(R.color.black));
                russianLanguageText.setTextColor(getResources().getColor(R.color.white));
                russianLayout.setBackgroundColor(getResources().getColor(R.color.green));
                spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
                spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        spanishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLanguage = "es";
                englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
                azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
                azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
                englishTextView.setTextColor(getResources().getColor(R.color.black));
                russianLanguageText.setTextColor(getResources().getColor(R.color.black));
                russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
                spanishLanguageText.setTextColor(getResources().getColor(R.color.white));
                spanishLayout.setBackgroundColor(getResources().getColor(R.color.green));
            }
        });
        // Closing with the cross discards the choice; selectLanguage keeps the tapped value, but
        // appLanguage is unchanged and the next opening resets the choice from it.
        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageDialog.dismiss();
            }
        });

        // A request is sent only when the choice differs from the stored language; for example,
        // with appLanguage "en" and Russian tapped, selectLanguage is "ru" and
        // changeLanguageApi("ru") runs, while choosing "en" again does nothing and leaves the
        // dialog open.
        doneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(appLanguage.equals(selectLanguage)) && !appLanguage.equals(selectLanguage)) {
                    changeLanguageApi(selectLanguage);
                }
            }
        });
        // The surrounding shadow container repeats the Done button's handling, so a tap on either
        // one sends the same request.
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(appLanguage.equals(selectLanguage)) && !appLanguage.equals(selectLanguage)) {
                    changeLanguageApi(selectLanguage);
                }
            }
        });
    }

    /**
     * Called only after the server accepts the new language; it applies the locale first so the
     * home activity inflates with the new strings, then saves the code so later launches read it.
     */
    private void navigateHomeScreen() {
        setLanguage(selectLanguage);
        CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, selectLanguage);
        Intent intent = new Intent(this, PatientHomeActivity.class);
        // The raw flag value is passed unchanged and matches the one setDoctorPatientScreen uses.
        intent.setFlags(872448000);
        startActivity(intent);
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * Sends the user to the patient login screen and finishes this activity; both logout branches
     * call it after clearing preferences.
     */
    private void setDoctorPatientScreen() {
        Intent intent = new Intent(this, PatientLogin.class);
        intent.setFlags(872448000);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * Builds a new confirmation dialog each time; Sign out checks connectivity before calling the
     * server, and Cancel only dismisses.
     */
    private void logOutDiaLog() {
        logoutDialog = new Dialog(this);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        logoutDialog.setContentView(R.layout.row_item_logout_dialog);
        final CustomButton signoutButton = (CustomButton) logoutDialog.findViewById(R.id.signoutButton);
        final CustomButton cancelButton = (CustomButton) logoutDialog.findViewById(R.id.cancelButton);
        logoutDialog.show();
        signoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, an alert is shown and the logout dialog stays open, so the user
                // can retry.
                if (InternetConnection.isInternetOn(SettingFragmentAtPatient.this)) {
                    callLogoutApi();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                            getResources().getString(R.string.internet_not_avail), SettingFragmentAtPatient.this);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
    }


    /**
     * Sends the logout request with the stored token and handles the reply on Retrofit's callback.
     */
    private void callLogoutApi() {
        Retrofit retrofit = ApiFactory.getRetrofitClientWithHeader(this);
        Api api = retrofit.create(Api.class);
        Call call = api.logoutApi(accessToken);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is parsed as JSON and its success field is compared with a
                        // string resource, not a boolean, so the resource values must match the
                        // server's text.
                        String target = ResponseParser.responseYesSuccessful(response);
                        JSONObject jsonObject = new JSONObject(target);
                        String success = jsonObject.getString(getResources().getString(R.string.json_success));
                        // Both branches clear preferences and go to login, so a server-side
                        // "false" still signs the user out locally; only the "true" branch
                        // dismisses the dialog and disconnects the socket.
                        if (success.equals(getResources().getString(R.string.json_true))) {
                            logoutDialog.dismiss();
                            disConnectSocket();
                            CustomPreferences.getInstance(SettingFragmentAtPatient.this).clearPreferance();
                            setDoctorPatientScreen();
                        } else {
                            CustomPreferences.getInstance(SettingFragmentAtPatient.this).clearPreferance();
                            setDoctorPatientScreen();
                        }
                    } else {
                        // Non-2xx replies leave the user signed in; only a 401 shows the
                        // session-expired dialog, and any other code shows nothing.
                        progressDialog.hideProgressDialog();
                        if (response.code() == 401) {
                            DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                    getResources().getString(R.string.expire_login_session), SettingFragmentAtPatient.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network-level failure shows a generic alert and keeps the session and
                // preferences as they are.
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), SettingFragmentAtPatient.this);


            }
        });

    }

    /**
     * Closes the application-wide socket only if one exists and is connected, and resets the
     * onetime flag only in that case.
     */
    private void disConnectSocket() {
        try {
            // Relies on the application object being ApplicationTest; any exception here,
            // including a failed cast, is caught and logged so logout still goes on.
            ApplicationTest applicationTest = (ApplicationTest) getApplicationContext();
            if (applicationTest.getSocket() != null) {
                if (applicationTest.getSocket().connected()) {
                    applicationTest.getSocket().disconnect();
                    applicationTest.onetime = false;
                }
            }
        } catch (Exception e) {
            Log.e("SocketClientException", e.getMessage());
        }
    }

    /**
     * The parameter shadows the field of the same name; the request body uses the parameter, while
     * navigateHomeScreen later reads the field, and both hold the same code because Done passes
     * the field.
     */
    private void changeLanguageApi(final String selectLanguage) {
        // The progress HUD is shown before the request starts; the success-true, success-false and
        // 401 paths hide it.
        progressDialog.showProgressDialog();
        final Map<String, String> params = new HashMap<>();
        // The request body is a single entry, for example {language=ru}.
        params.put("language", selectLanguage);
        Log.e("CARECLIXTAG", "Request Param are =====>>>>>  " + params.toString());
        Retrofit retrofit = ApiFactory.getRetrofitClientWithHeader(this);
        Api api = retrofit.create(Api.class);
        Call call = api.changeLanguage(accessToken, params);
        Log.e("CARECLIXTAG", "Request Api are  =====>>>>>  " + call.request().url());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String target = ResponseParser.responseYesSuccessful(response);
                        JSONObject jsonObject = new JSONObject(target);
                        String success = jsonObject.getString(getResources().getString(R.string.json_success));
                        // Only a "true" success value switches the language locally; any other
                        // value hides the progress and leaves the dialog open with the old
                        // language in effect.
                        if (success.equals(getResources().getString(R.string.json_true))) {
                            progressDialog.hideProgressDialog();
                            navigateHomeScreen();
                        } else {
                            progressDialog.hideProgressDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // As in logout, only 401 gets handling, with the session-expired dialog.
                    if (response.code() == 401) {
                        progressDialog.hideProgressDialog();
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), SettingFragmentAtPatient.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void setToolBar() {
        toolBarSetting = (Toolbar) findViewById(R.id.toolBarSetting);
        hedertextview = (CustomTextView) toolBarSetting.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarSetting.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.setting_texts));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarSetting.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Finishes this activity on back, the same result as the toolbar's back area.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
