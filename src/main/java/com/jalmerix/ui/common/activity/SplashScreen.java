/*
 * Startup screen that picks the app language, fetches WebRTC and version data from the server and
 * then routes the user. On API 23 and up it first asks for runtime permissions and continues in
 * onRequestPermissionsResult; below that it continues straight from onCreate. The WebRTC reply
 * stores ICE/TURN servers and the socket URL in CustomPreferences, then compares the installed
 * version with the server's: a mismatch shows a non-cancelable update dialog, a match routes by
 * the stored user role. With no stored role the country list is fetched, saved and WelcomeScreen
 * opens; patient and doctor roles open their home activities. getSharedPrefrences must run before
 * checkCountryField, and countryList and iceServers must be created before the calls that fill
 * them.
 */
package com.jalmerix.ui.common.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.ChatEvents;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.ui.common.module.CountryBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;
import com.jalmerix.webservices.GetBackgroundThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {

    /**
     * Null until startup creates it; callCountryApi appends to it, so it must be allocated before
     * that request returns.
     */
    ArrayList<CountryBean> countryList = null;
    /**
     * Loaded from the CHECK_COUNTRY preference and set to "Country" once the country list has been
     * saved.
     */
    String strCountryApi = "";
    String appLanguage = "";
    /**
     * Loaded from PATIENT_USER_ROLE; empty means no role is stored, which sends startup to the
     * country-list path.
     */
    String userType = "";
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the request made in
     * onCreate.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 101;
    SetLanguage setLanguage;
    ChatEvents chatEvents;
    Locale myLocale;
    String systemLanguage;
    /**
     * Allocated just before the WebRTC request and filled in its response handler, then saved as
     * ICE_SERVER.
     */
    List<PeerConnection.IceServer> iceServers = null;
    /**
     * Version code as a string read from the server's android object, compared against
     * currentVersionCode.
     */
    String versionCode = "";
    String versionName = "";
    /**
     * Installed version name and code from the package manager; they stay "" and 0 if that lookup
     * fails.
     */
    String currentVersionName = "";
    int currentVersionCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCurrentVersionApp();
        chatEvents = new ChatEvents(this);
        // Runtime permissions exist from API 23; on those devices the rest of startup waits for
        // the permission callback.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // All permissions are requested in one batch; the result arrives asynchronously in
                // onRequestPermissionsResult.
                requestPermissions(
                        new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WAKE_LOCK, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE},
                        PERMISSIONS_REQUEST_CODE);
            } catch (NoSuchMethodError error) {
                Log.e("MEDAPPTAG", "NO NoSuchMethodError Exception");
            } catch (Exception e) {
                Log.e("MEDAPPTAG", "some exception while requesting permission");

            }
        } else {
            // Below API 23 there is no permission callback, so prefs, the country list and the
            // WebRTC request are set up here directly.
            getCurrentVersionApp();
            getSharedPrefrences();
            countryList = new ArrayList<>();
            setWebRtcApiInfo(); // Set the Webrtc Information and other Information
        }

        // The layout is set after the request is queued; Retrofit delivers enqueue callbacks on
        // the main thread later, so the layout is in place before any dialog from them appears.
        setContentView(R.layout.activity_splash_screen);
        setAppLanguage();
        // Queues GetBackgroundThread work on every launch, whichever permission branch ran above.
        GetBackgroundThread.enqueueWork(SplashScreen.this, new Intent(SplashScreen.this, GetBackgroundThread.class));
    }

    //SETTING APP LANGUAGE
    private void setAppLanguage() {
        // Example: with no stored language and device code "ru" the app uses "ru", with "de" it
        // falls back to "en"; a stored value other than az, en, ru or es makes no call at all.
        setLanguage = new SetLanguage(this);
        // The comparisons below are against the device locale's ISO language code, so the match does
        // not depend on how the platform renders each display name.
        String systemCode = Resources.getSystem().getConfiguration().locale.getLanguage();
        // The display name is only used in the log line below; the decisions use systemCode.
        systemLanguage = Resources.getSystem().getConfiguration().locale.getDisplayLanguage(Locale.getDefault());
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        Log.e("MEDAPPTAG", "Application Language are Splash Screen  =====>>>>>>   " + appLanguage + " System language are    " + systemLanguage);
        if (appLanguage.equals("")) {
            // First time case, when the app language is not set: follow the system language
            if (systemCode.equals("az")) {
                setLanguage.setAppLanguage("az");
            } else if (systemCode.equals("ru")) {
                setLanguage.setAppLanguage("ru");
            } else if (systemCode.equals("es")) {
                setLanguage.setAppLanguage("es");
            } else {
                setLanguage.setAppLanguage("en");
            }
        } else {
            if (appLanguage.equals("az")) {
                setLanguage.setAppLanguage("az");
            } else if (appLanguage.equals("en")) {
                setLanguage.setAppLanguage("en");
            } else if (appLanguage.equals("ru")) {
                setLanguage.setAppLanguage("ru");
            } else if (appLanguage.equals("es")) {
                setLanguage.setAppLanguage("es");
            }
        }
    }

    //call the Web Rtc Api
    private void setWebRtcApiInfo() {
        // Offline, only the internet alert is shown and no request is made, so startup stops here.
        if (InternetConnection.isInternetOn(this)) {
            iceServers = new ArrayList<>();
            callWebRtcInformation();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), SplashScreen.this);
        }
    }


    /**
     * Fills currentVersionName and currentVersionCode, which the WebRTC handler compares with the
     * server's values.
     */
    public void getCurrentVersionApp() {
        PackageInfo pInfo = null;
        try {
            PackageManager pManager = this.getPackageManager();
            pInfo = pManager.getPackageInfo(this.getPackageName(), 0);
            currentVersionName = pInfo.versionName;
            currentVersionCode = pInfo.versionCode;
            Log.e("MEDAPPTAG", "Medapp Current Version Name " + currentVersionName + " current Version Code " + currentVersionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // CHANGE THE LANGUAGE METHOD
    private void setLanguage(String localeName) {
        // Sets the JVM default locale and the base context's resource configuration to the given
        // language code, then keeps the screen on for this window.
        myLocale = new Locale(localeName);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    //Call the Web Rtc Information
    private void callWebRtcInformation() {
        // Uses the client variant that adds request headers, the same one used for the country
        // request.
        Api api = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = api.webRtcInformation();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A failed HTTP status leaves the user on the splash screen with no message.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("MEDAPPTAG", "Response of Web Rtc Info " + jsonObject.toString());
                        // Both the key and the expected value come from string resources; any
                        // other success value skips all processing silently.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject dataObject = jsonObject.getJSONObject(getResources().getString(R.string.json_data));
                            // getJSONArray and getJSONObject throw if iceServers or android is
                            // missing; the catch below only prints the trace, so nothing further
                            // happens.
                            JSONArray iceservers = dataObject.getJSONArray("iceServers");
                            JSONObject androidJson = dataObject.getJSONObject("android");
                            for (int i = 0; i < iceservers.length(); i++) {
                                JSONObject iceServerJson = iceservers.getJSONObject(i);
                                String  getUrls = iceServerJson.getString("urls");
                                String getUserName = iceServerJson.getString("username");
                                String credential = iceServerJson.getString("credential");
                                // An entry with both username and credential empty becomes a
                                // URL-only server; any other entry keeps its credentials.
                                if((getUserName.equals("") && credential.equals(""))){
                                    PeerConnection.IceServer iceServer1 = new PeerConnection.IceServer("" + getUrls + "");
                                    iceServers.add(iceServer1);
                                } else {
                                    PeerConnection.IceServer iceServerOne = new PeerConnection.IceServer("" + getUrls + "", "" + getUserName + "",
                                            "" + credential + "");
                                    iceServers.add(iceServerOne);
                                }
                                //put the Turn Server obtained values in SharedPreferences
                                CustomPreferences.getInstance(SplashScreen.this).putString("TURN_SERVER", getUrls);
                                CustomPreferences.getInstance(SplashScreen.this).putString("TURN_SERVER_USER_NAME", getUserName);
                                CustomPreferences.getInstance(SplashScreen.this).putString("TURN_SERVER_PASSWORD", credential);
                            }

                            // The full list of servers is saved through Gson, next to the socket
                            // URL from the same data object.
                            CustomPreferences.getInstance(SplashScreen.this).putByGSON("ICE_SERVER", iceServers);
                            CustomPreferences.getInstance(SplashScreen.this).putString("SERVER_SOCKET_URL", dataObject.getString("socketUrl"));
                            // get the android version code and version name
                            versionCode = androidJson.getString("versioncode");
                            versionName = androidJson.getString("versionname");
                            // Both parts must match exactly as strings: installed code 12 matches
                            // server "12" but not "12.0", and the names are compared the same way.
                            if (String.valueOf(currentVersionCode).equals(versionCode) && currentVersionName.equals(versionName)) {
                                checkCountryField();
                            } else { //Here we call the update version alert
                                updateVersionAlert();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), SplashScreen.this);
            }
        });
    }


    // Update Version Alert
    public void updateVersionAlert() {
        // The dialog cannot be cancelled by back or outside touch and the button only opens the
        // store, so the user stays on it until leaving the app.
        final Dialog updateVersionDialog = new Dialog(SplashScreen.this);
        updateVersionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateVersionDialog.setCanceledOnTouchOutside(false);
        updateVersionDialog.setCancelable(false);
        updateVersionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateVersionDialog.setContentView(R.layout.dialog_check_condition);
        updateVersionDialog.show();
        final CustomTextView messageText = (CustomTextView) updateVersionDialog.findViewById(R.id.messageText);
        final CustomTextView header = (CustomTextView) updateVersionDialog.findViewById(R.id.textview__header);
        header.setText(getResources().getString(R.string.new_version_text));
        final CustomButton yesButton = (CustomButton) updateVersionDialog.findViewById(R.id.buttonYes);
        yesButton.setText(getResources().getString(R.string.install_update_text));

        messageText.setText(getResources().getString(R.string.application_update_message));
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the store listing page for this app's package name through an
                    // ACTION_VIEW intent.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en"));
                    startActivity(i);
                } catch (Exception e) {
                    // Any exception from building or starting the intent, such as no app able to
                    // handle it, is reported with a toast.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads the stored role and country flag that checkCountryField reads, so it must run before
     * the WebRTC response arrives.
     */
    private void getSharedPrefrences() {
        strCountryApi = CustomPreferences.getInstance(this).getString("CHECK_COUNTRY");
        userType = CustomPreferences.getInstance(this).getString("PATIENT_USER_ROLE");
        Log.e("MEDAPPTAG", "Application Language are " + appLanguage);

    }


    private void checkCountryField() {
        // No stored role: fetch the country list, which then leads to WelcomeScreen.
        if (userType.equals("")) {
            Log.e("MEDAPPTAG", "Patient None case ");
            // Call the Country Code Api here
            if (InternetConnection.isInternetOn(this)) {
                callCountryApi();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), SplashScreen.this);
            }
        } else if (userType.equals(getResources().getString(R.string.patient))) {
            Log.e("MEDAPPTAG", "Patient case ");
            setPatientHomeScreen();
        } else if (userType.equals(getResources().getString(R.string.doctor))) {
            Log.e("MEDAPPTAG", "Patient Doctor case ");
            setDoctorHomeScreen();
        } else {
            // Any other stored role is only logged and the splash screen stays shown.
            Log.e("MEDAPPTAG", "Patient other case  ");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Startup continues the same way whatever the user granted or denied.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {

            for (int result = 0; result < permissions.length; ++result) {
                String aPermission = permissions[result];
                int grantStatus = grantResults[result];
            }
            // Prefs and the country list are set up here because on API 23 and up onCreate skipped
            // them.
            getSharedPrefrences();
            countryList = new ArrayList<>();
            if (InternetConnection.isInternetOn(this)) {
                iceServers = new ArrayList<>();
                setWebRtcApiInfo(); // Set the Webrtc Information and other Information
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), SplashScreen.this);
            }
        }
    }


    /**
     * finish() removes the splash from the back stack, and the transition override follows
     * startActivity so it applies to this switch.
     */
    private void setPatientHomeScreen() {
        Intent intent = new Intent(SplashScreen.this, PatientHomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }


    private void setDoctorHomeScreen() {
        Intent intent = new Intent(SplashScreen.this, DoctorHomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    public void setWelcomeScreen() {
        Intent intent = new Intent(SplashScreen.this, WelcomeScreen.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }


    /**
     * Called only when no role is stored and the device is online.
     */
    private void callCountryApi() {
        Api api = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = api.countryApi();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("MEDAPPTAG", "Country Code Api are " + jsonObject.toString());
                        // Unlike the WebRTC handler, the key and value here are literal strings.
                        if (jsonObject.getString("success").equals("true")) {
                            strCountryApi = "Country";
                            JSONArray getArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < getArray.length(); i++) {
                                JSONObject object = getArray.getJSONObject(i);
                                // Each data element is mapped to a CountryBean by Gson and
                                // appended in server order.
                                CountryBean countryBean = new GsonBuilder().create().fromJson(object.toString(), CountryBean.class);
                                countryList.add(countryBean);
                            }
                            // The list and the flag are saved before leaving, so the next screen
                            // can read them from preferences.
                            CustomPreferences.getInstance(SplashScreen.this).putByGSON("COUNTRY_LIST", countryList);
                            CustomPreferences.getInstance(SplashScreen.this).putString("CHECK_COUNTRY", strCountryApi);
                            setWelcomeScreen();
                        } else if (jsonObject.getString("success").equals("false")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), SplashScreen.this);
                        }
                    } catch (Exception e) {
                        // Parse or mapping errors are only logged; beans already added stay in
                        // countryList but are not saved.
                        Log.e("MEDAPPTAG", "Exception in case of Country Code " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures, as opposed to error HTTP statuses, show the generic
                // alert.
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), SplashScreen.this);

            }
        });

    }


}
