/*
 * Runs the doctor's profile screen. onCreate reads the access token and doctor id from
 * preferences, draws the header and the online switch from stored values, then requests the
 * profile. A successful answer goes into preferences through storeProfile, and the header and
 * switch are then redrawn from those same keys. Tiles start sub-screens for a result, and every
 * return triggers another load. The online switch sends each change to the server and rolls back
 * unless the server confirms it. While in front, the activity receives the messaging service's
 * popup callback and opens EnterAppointment.
 */
package com.jalmerix.ui.doctor.drprofile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.common.module.SpecialityBean;
import com.jalmerix.ui.doctor.drprofile.activity.DrContactDetails;
import com.jalmerix.ui.doctor.drprofile.activity.DrEducation;
import com.jalmerix.ui.doctor.drprofile.activity.DrMedicalLicence;
import com.jalmerix.ui.doctor.drprofile.activity.DrProfileInfo;
import com.jalmerix.ui.doctor.drprofile.module.DrLicense;
import com.jalmerix.ui.doctor.rating.RatingReviewFragment;
import com.jalmerix.ui.doctor.settings.SettingActivity;
import com.jalmerix.ui.doctor.waitingrooms.WaitingRoomFragment;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;
import com.google.gson.GsonBuilder;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The doctor's own profile hub (an Activity, started by DoctorHomeActivity with request code 100).
 * It loads the doctor from GET v1/doctor/{id} and stores every preference its sub-screens read
 * (personal info, education, contact details, licences, specialities), shows the header and the
 * online switch, and opens the sub-screens from its tiles. The profile is loaded again whenever a
 * sub-screen returns, so the stored values follow what the server saved.
 */
public class DrProfile extends AppCompatActivity implements MyAndroidFireBaseMsgService.EnterPopupListner {

    // Bound by DrProfile_ViewBinding
    LinearLayout profileLayout;
    LinearLayout educationLayout;
    LinearLayout contactdetailsLayout;
    LinearLayout medicalLicenceLayout;
    RelativeLayout doctorProfileUpdateLayoput;
    LinearLayout clinicInfoLayout;
    ImageView home;
    CircleImageView imgProfileDoc;
    CustomTextView userEmailIdTextView;
    CustomTextView userNameTextView;
    CustomTextView genderTextView;
    SwitchButton doctorOnlineOffline;
    LinearLayout ratingReviewLayout;

    /**
     * Request code of every sub-screen; DrProfileInfo answers it with result 111 and extras.
     */
    private static final int PROFILE_REQUEST_CODE = 101;
    /**
     * Only this result code carries header extras. Any other result code for PROFILE_REQUEST_CODE
     * still triggers a reload.
     */
    private static final int PROFILE_INFO_RESULT_CODE = 111;
    /**
     * The parts of the doctor the sub-screens need.
     */
    private static final String PROFILE_EXPAND = "user,address,license,speciality";

    /**
     * Shared by both requests. Each callback hides it on both response and failure.
     */
    ProgressHUD progressDialog;
    /**
     * Both start empty and are filled once in onCreate. Every request sends the values read then.
     */
    String accessToken = "";
    String doctorId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr_profile);
        ButterKnife.bind(this);
        progressDialog = new ProgressHUD(this);
        // Must run before loadProfile, because the profile request sends accessToken and doctorId.
        getSharePrefrenceParam();
        // No doctor-side clinic screen exists, so the clinic tile is not offered.
        clinicInfoLayout.setVisibility(View.GONE);
        // The header is drawn from stored values first, so the last known profile shows while the
        // request is in flight.
        setHeader();
        setOnlineSwitch();
        // Runs after setOnlineSwitch, so the response can reset the switch without firing its
        // listener.
        loadProfile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener goes through a static setter on the messaging service. Setting it on every
        // resume makes this activity the receiver again each time it comes to the front.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }

    @Override
    public void openPopup() {
        startActivity(new Intent(this, EnterAppointment.class));
    }

    private void getSharePrefrenceParam() {
        accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        doctorId = CustomPreferences.getInstance(this).getString("DOCTOR_ID");
    }

    private void loadProfile() {
        // Without a connection no request is made, and the stored values and header stay as they
        // were.
        if (InternetConnection.isInternetOn(this)) {
            callDoctorProfileApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    /**
     * Header from the stored values: "Title. First Last", e-mail, gender ("M"/"F") and photo.
     */
    private void setHeader() {
        CustomPreferences pref = CustomPreferences.getInstance(this);
        setHeaderName(pref.getString("DOCTOR_TITLE"), pref.getString("DOCTOR_FIRST_NAME"), pref.getString("DOCTOR_LAST_NAME"));
        setHeaderGender(pref.getString("DOCTOR_GENDER"));
        userEmailIdTextView.setText(pref.getString("DOCTOR_EMAIL_ID"));
        Glide.with(this).load(pref.getString("DOCTOR_PROFILE_URL")).placeholder(R.mipmap.ic_defaultuser).dontAnimate().into(imgProfileDoc);
    }

    private void setHeaderName(String title, String firstName, String lastName) {
        // The title is used as given, not capitalized. Example: title "Dr" gives "Dr. " plus the
        // names, while an empty title gives only the names.
        String name = Helper.capitalize(firstName) + " " + Helper.capitalize(lastName);
        // A null title would throw here. getExtra turns a missing extra into "", which just drops
        // the prefix.
        if (!title.equals("")) {
            name = title + ". " + name;
        }
        userNameTextView.setText(name);
    }

    private void setHeaderGender(String gender) {
        // Any value other than exactly "M" or "F", including lower case, leaves the gender text
        // empty.
        if (gender.equals("M")) {
            genderTextView.setText(getResources().getString(R.string.male));
        } else if (gender.equals("F")) {
            genderTextView.setText(getResources().getString(R.string.female));
        } else {
            genderTextView.setText("");
        }
    }

    /**
     * The switch shows the stored DOCTOR_ONLINE (1 = online). A change is sent to the server and
     * stored once it is accepted; otherwise the switch goes back.
     */
    private void setOnlineSwitch() {
        // Sets the state without animation and without calling a listener. Any stored value other
        // than 1 shows offline.
        doctorOnlineOffline.setCheckedImmediatelyNoEvent(CustomPreferences.getInstance(this).getInt("DOCTOR_ONLINE") == 1);
        doctorOnlineOffline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (InternetConnection.isInternetOn(DrProfile.this)) {
                    // Example: switching on sends 1 and switching off sends 0.
                    callOnlineOfflineApi(isChecked ? 1 : 0);
                } else {
                    // setCheckedNoEvent puts the old state back without re-entering this listener,
                    // which would otherwise send another request.
                    doctorOnlineOffline.setCheckedNoEvent(!isChecked);
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrProfile.this);
                }
            }
        });
    }

    /**
     * status is the requested state. It is final so both callbacks can roll back to the opposite
     * state.
     */
    private void callOnlineOfflineApi(final int status) {
        progressDialog.showProgressDialog();
        Api apiService = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = apiService.setDoctorOnlineOffline(accessToken, status);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.hideProgressDialog();
                // saved stays false for a non-2xx code, an unreadable body, or a success value
                // other than the true string, and every one of those paths reverts the switch.
                boolean saved = false;
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("APPLOGTAG", "Response of online status are =====>>>>>  " + object.toString());
                        saved = object.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true));
                    } catch (Exception e) {
                        Log.e("APPLOGTAG", "Exception in online status response " + e.toString());
                    }
                } else if (response.code() == 401) {
                    // After a 401 the session dialog opens and the switch is still reverted below.
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrProfile.this);
                }
                if (saved) {
                    // DOCTOR_ONLINE is written only after the server confirms, so the stored value
                    // follows the server.
                    CustomPreferences.getInstance(DrProfile.this).putInt("DOCTOR_ONLINE", status);
                } else {
                    // Example: a failed request for status 1 sets the switch to status != 1, which
                    // is off, without an event.
                    doctorOnlineOffline.setCheckedNoEvent(status != 1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                doctorOnlineOffline.setCheckedNoEvent(status != 1);
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrProfile.this);
            }
        });
    }

    private void callDoctorProfileApi() {
        progressDialog.showProgressDialog();
        Api apiService = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // The expand list asks for the user, address, license and speciality parts, which
        // storeProfile requires.
        Call<ResponseBody> call = apiService.getDoctorProfile(accessToken, doctorId, PROFILE_EXPAND);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.hideProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("APPLOGTAG", "Response of Dr Profile are =====>>>>>  " + object.toString());
                        // When success is anything else, nothing is stored and no message is
                        // shown.
                        if (object.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            // storeProfile must finish before setHeader, because the header reads
                            // the keys it writes.
                            storeProfile(object.getJSONObject(getResources().getString(R.string.json_data)));
                            setHeader();
                            // Reset from DOCTOR_ONLINE, which storeProfile updates only when
                            // is_online is present.
                            doctorOnlineOffline.setCheckedImmediatelyNoEvent(CustomPreferences.getInstance(DrProfile.this).getInt("DOCTOR_ONLINE") == 1);
                        }
                    } catch (Exception e) {
                        Log.e("APPLOGTAG", "Exception in Dr Profile response " + e.toString());
                    }
                } else if (response.code() == 401) {
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrProfile.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrProfile.this);
            }
        });
    }

    /**
     * Stores the profile answer under the keys DrProfileInfo, DrEducation, DrContactDetails and
     * DrMedicalLicence read. The last address is the doctor's address; without one the address
     * keys are cleared, so a previous value cannot linger.
     */
    private void storeProfile(JSONObject data) throws JSONException {
        CustomPreferences pref = CustomPreferences.getInstance(this);
        // user is required: getJSONObject throws when it is missing or null, and then nothing is
        // stored.
        JSONObject user = data.getJSONObject("user");
        pref.putString("DOCTOR_FIRST_NAME", getValue(user, "first_name"));
        pref.putString("DOCTOR_LAST_NAME", getValue(user, "last_name"));
        pref.putString("DOCTOR_USER_NAME", getValue(user, "username"));
        pref.putString("DOCTOR_EMAIL_ID", getValue(user, "email"));
        pref.putString("DOCTOR_GENDER", getValue(user, "gender"));
        pref.putString("DOCTOR_PROFILE_URL", getValue(user, "profile_picture"));
        pref.putString("DOCTOR_DATE_OF_BIRTH", getValue(user, "date_of_birth"));
        // Derived from the same birth date text. An empty or malformed date stores 0.
        pref.putInt("DOCTOR_AGE", getAge(getValue(user, "date_of_birth")));
        pref.putString("DOCTOR_PHONE_NUMBER", getValue(user, "phone_number"));
        pref.putString("DOCTOR_PHN_COUNTRY_CODE", getValue(user, "country_code"));
        pref.putString("DOCTOR_PHN_COUNTRY_ISO", getValue(user, "phone_number_iso"));
        pref.putString("DOCTOR_ALTERNATIVE_NUMBER", getValue(user, "alternate_number"));
        pref.putString("DOCTOR_ALTR_COUNTRY_CODE", getValue(user, "alt_country_code"));
        pref.putString("DOCTOR_ALTR_COUNTRY_ISO", getValue(user, "alternate_number_iso"));
        pref.putString("DOCTOR_FAX_NUMBER", getValue(user, "fax_number"));
        pref.putString("DOCTOR_FEES", getValue(user, "fees"));

        // "title" is the key the update sends back; "translated_title" is its label
        pref.putString("DOCTOR_TITLE_KEY", getValue(data, "title"));
        // When there is no translation, the raw title key is shown.
        pref.putString("DOCTOR_TITLE", data.isNull("translated_title") ? getValue(data, "title") : getValue(data, "translated_title"));
        pref.putString("DOCTOR_NIP_NUMBER", getValue(data, "npi_number"));
        pref.putString("DOCTOR_WEBSITE", getValue(data, "website"));
        // "degree" is the degree id, "degree_value" its label
        pref.putString("DOCTOR_DEGREE_ID", getValue(data, "degree"));
        pref.putString("DOCTOR_DEGREE", getValue(data, "degree_value"));
        pref.putString("DOCTOR_FELLOWSHIP", getValue(data, "fellowship"));
        pref.putString("DOCTOR_MEDICAL_SCHOOL", getValue(data, "medical_school"));
        pref.putString("DOCTOR_RESIDENCY", getValue(data, "residency"));
        // is_online is optional. When it is missing, the previous DOCTOR_ONLINE value stays.
        if (!data.isNull("is_online")) {
            pref.putInt("DOCTOR_ONLINE", data.getInt("is_online"));
        }

        // Address
        String street = "", city = "", zipCode = "", country = "", state = "";
        // These defaults are what gets stored when there is no address: empty texts and id 0.
        int countryId = 0, stateId = 0;
        JSONArray addressArray = data.getJSONArray("address");
        if (addressArray.length() > 0) {
            // Only the last element is used. Example: with three addresses, index 2 is read.
            JSONObject address = addressArray.getJSONObject(addressArray.length() - 1);
            street = getValue(address, "street");
            city = getValue(address, "city");
            zipCode = getValue(address, "zipcode");
            // optJSONObject returns null when the key is missing or is not an object, and the id
            // and name then keep their defaults.
            JSONObject countryObject = address.optJSONObject("country_id");
            if (countryObject != null) {
                // A nested country without an id throws, which aborts the rest of the store.
                countryId = countryObject.getInt("id");
                country = getValue(countryObject, "country_name");
            }
            JSONObject stateObject = address.optJSONObject("state_id");
            if (stateObject != null) {
                stateId = stateObject.getInt("id");
                state = getValue(stateObject, "state_name");
            }
        }
        pref.putString("DOCTOR_STREET_ADDRESS", street);
        pref.putString("DOCTOR_CITY", city);
        pref.putString("DOCTOR_ZIPCODE", zipCode);
        pref.putString("DOCTOR_COUNTRY", country);
        pref.putInt("DOCTOR_COUNTRY_ID", countryId);
        pref.putString("DOCTOR_STATE", state);
        pref.putInt("DOCTOR_STATE_ID", stateId);

        // Licences: expiry date, state name ("-" without a state) and country name
        ArrayList<DrLicense> licenseList = new ArrayList<>();
        JSONArray licenseArray = data.getJSONArray("license");
        for (int i = 0; i < licenseArray.length(); i++) {
            JSONObject license = licenseArray.getJSONObject(i);
            JSONObject stateObject = license.optJSONObject("state_id");
            JSONObject countryObject = license.optJSONObject("country_id");
            // The list keeps the server's order. A licence without a country stores an empty
            // country name.
            licenseList.add(new DrLicense(getValue(license, "expiration_date"),
                    stateObject != null ? getValue(stateObject, "state_name") : "-",
                    countryObject != null ? getValue(countryObject, "country_name") : ""));
        }
        // Replaces the previously stored list, so an empty array stores an empty list.
        pref.putByGSON("D_DOCTOR_LICENSE_LIST", licenseList);

        // Specialities, stored as the picked ones of DrProfileInfo's picker
        ArrayList<SpecialityBean> specialityList = new ArrayList<>();
        JSONArray specialityArray = data.getJSONArray("speciality");
        for (int i = 0; i < specialityArray.length(); i++) {
            // Each entry wraps the {"id","name"} object under speciality_id. A missing wrapper
            // throws.
            JSONObject specialityObject = specialityArray.getJSONObject(i).getJSONObject("speciality_id");
            // Gson reads a numeric JSON id into the String field as its text.
            SpecialityBean specialityBean = new GsonBuilder().create().fromJson(specialityObject.toString(), SpecialityBean.class);
            // Marked as picked so DrProfileInfo's picker shows every stored speciality as checked.
            specialityBean.setSetBoolean(true);
            specialityList.add(specialityBean);
        }
        pref.putByGSON("SPECIALITY_LIST", specialityList);
    }

    /**
     * The text of a key, or "" when it is missing or JSON null.
     */
    private String getValue(JSONObject object, String key) throws JSONException {
        // isNull is true for a missing key and for JSON null, so neither one throws. Other values
        // come back as text, so a number 5 becomes "5".
        return object.isNull(key) ? "" : object.getString(key);
    }

    /**
     * Whole years since a "yyyy-MM-dd" birth date, or 0 when it does not parse.
     */
    private int getAge(String birthDate) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts such as month 13 roll
            // over instead of failing. Only unparsable text reaches the catch.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(birthDate);
            Calendar birth = Calendar.getInstance();
            birth.setTime(date);
            Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            // Example: a birth 30 calendar years back whose day of year is still ahead gives 30 -
            // 1 = 29.
            if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return age;
        } catch (ParseException e) {
            return 0;
        }
    }

    private void openScreen(Class<?> screen) {
        // Every sub-screen uses the same request code, so onActivityResult cannot tell which one
        // returned and reloads after any of them.
        startActivityForResult(new Intent(this, screen), PROFILE_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Any sub-screen may have saved something, so the profile is loaded again. DrProfileInfo's
     * extras update the header at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are passed to super and otherwise ignored.
        if (requestCode == PROFILE_REQUEST_CODE) {
            // data is null when the sub-screen sets no result intent, for example after the back
            // key. In that case only the reload below runs.
            if (resultCode == PROFILE_INFO_RESULT_CODE && data != null) {
                // "DOCTOR_USER_NAME" holds the first name
                setHeaderName(getExtra(data, "DOCTOR_TITLE"), getExtra(data, "DOCTOR_USER_NAME"), getExtra(data, "DOCTOR_LAST_NAME"));
                setHeaderGender(getExtra(data, "DOCTOR_GENDER"));
            }
            // Runs for every result, including a cancel, so the stored values are refreshed even
            // when nothing was saved.
            loadProfile();
        }
    }

    private String getExtra(Intent data, String key) {
        String value = data.getStringExtra(key);
        // Turns a missing extra into "", which setHeaderName and setHeaderGender need.
        return value == null ? "" : value;
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, then plays the reverse slide.
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * Ids that are not listed here do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                onBackPressed();
                break;
            // Both the profile tile and the update area open DrProfileInfo.
            case R.id.profileLayout:
            case R.id.doctorProfileUpdateLayoput:
                openScreen(DrProfileInfo.class);
                break;
            case R.id.educationLayout:
                openScreen(DrEducation.class);
                break;
            case R.id.contactdetailsLayout:
                openScreen(DrContactDetails.class);
                break;
            case R.id.medicalLicenceLayout:
                openScreen(DrMedicalLicence.class);
                break;
            case R.id.ratingReviewLayout:
                openScreen(RatingReviewFragment.class);
                break;
            // The waiting room and settings screens also use PROFILE_REQUEST_CODE, so returning
            // from them triggers a reload as well.
            case R.id.waitingRoomLayout:
                openScreen(WaitingRoomFragment.class);
                break;
            case R.id.settingLayout:
                openScreen(SettingActivity.class);
                break;
        }
    }
}
