/*
 * Shows the signed-in patient's profile hub and lets the patient change the profile photo. On
 * creation it applies the stored app language, reads the access token and user id from
 * CustomPreferences, and fetches the profile from the server. It caches many profile, address and
 * insurance fields back into CustomPreferences for other screens, then shows name, email, gender
 * with age, and photo. onResume redraws the text views from that cache, so edits saved by the
 * sub-screens opened from the tiles show on return. A photo change runs through a permission
 * check, a camera-or-gallery chooser, onActivityResult decoding, and a multipart upload whose
 * returned URL is cached.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.doctor.settings.SettingActivity;
import com.jalmerix.ui.patient.setting.ClinicInfoPatient;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself as the click listener, and the ButterKnife annotation on onClick
 * routes the bound layout ids into one switch.
 */
public class PatientProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife fills all view fields in onCreate through ButterKnife.bind, so they are null
     * before that call and must not be touched earlier.
     */
    @BindView(R.id.userProfileImage)
    CircleImageView userProfileImage;
    @BindView(R.id.editImageLayout)
    RelativeLayout editImageLayout;
    @BindView(R.id.patientNameTextView)
    CustomTextView patientNameTextView;
    @BindView(R.id.userEmailIdTextView)
    CustomTextView userEmailIdTextView;
    @BindView(R.id.genderTextView)
    CustomTextView genderTextView;
    @BindView(R.id.profileLayout)
    LinearLayout profileLayout;
    @BindView(R.id.contactDetailLayout)
    LinearLayout contactDetailLayout;
    @BindView(R.id.insuranceDetailLayout)
    LinearLayout insuranceDetailLayout;
    @BindView(R.id.prefferedPharmacyLayout)
    LinearLayout prefferedPharmacyLayout;
    @BindView(R.id.medicalRecordLayout)
    LinearLayout medicalRecordLayout;
    @BindView(R.id.clinicInfoLayout)
    LinearLayout clinicInfoLayout;
    @BindView(R.id.settingsLayout)
    LinearLayout settingsLayout;
    @BindView(R.id.home)
    ImageView home;

    /**
     * Created in getSharedPrefrencesParam, so it exists before either request runs. Each request
     * shows it before enqueueing, and every response and failure branch hides it.
     */
    ProgressHUD progressDialog;
    /**
     * Seeded from the cache on start and replaced by the server value. It is also sent as the
     * first_name text part with every photo upload.
     */
    String userFirstName = "";
    String userLastName = "";
    String userEmailId = "";
    /**
     * Only the profile response sets this, and only Glide in setValues reads it. onResume does not
     * touch the photo.
     */
    String userProfileUrl = "";
    /**
     * Holds the most recently created chooser dialog so that its button listeners can dismiss it.
     */
    Dialog selectImageDialog = null;
    /**
     * The request code for the runtime permission prompt, matched in onRequestPermissionsResult.
     */
    private final static int PERMISSIONS_REQUEST_CAMERA = 101;
    /**
     * CAMERA_REQUEST and GALERY_IMAGE tell camera and gallery results apart in onActivityResult.
     * The code 100 used for the sub-screens matches neither, so their results are ignored there.
     */
    private final static int CAMERA_REQUEST = 2;
    private static int GALERY_IMAGE = 1;
    /**
     * Suffix of the cache file the upload writes, so the multipart filename ends in .jpg.
     */
    public static final String IMAGE_TYPE = ".jpg";
    /**
     * The form-data type labels the first_name text part, and the wildcard type below labels the
     * image file part.
     */
    private static final MediaType MULTI_PART_FORM_DATA = MediaType.parse("multipart/form-data");
    private static final MediaType MEDIA_TYPE_WILD_CARD = MediaType.parse("*/*");
    /**
     * The last image taken or picked. It is shown at once as a preview and then uploaded.
     */
    Bitmap bitmap;
    /**
     * Gender as text, shown before the age in genderTextView.
     */
    String strGender = "";

    /**
     * Birth year, month and day as text, cut from the parsed birth date by the formats below and
     * turned into ints for getAge. For example, a month formatted as "05" parses to 5.
     */
    String strYear = "";
    String strDay = "";
    String strMonth = "";
    /**
     * Computed age in whole years. It is cached as PATIENT_AGE so onResume can show it without a
     * request.
     */
    int patientAge = 0;


    /**
     * Birth date parsed from the server's date_of_birth string with the yyyy-MM-dd format.
     */
    Date bithdateD;
    /**
     * Created in initView. They must exist before the profile response arrives, because its
     * parsing uses all four.
     */
    SimpleDateFormat yearFormate, monthFormate, dayFormate, dateofBirthFormate;


    /**
     * Read from the cache in onCreate and sent with both the profile request and the photo upload.
     */
    private String userAccessToken = "";
    private String userId = "";
    /**
     * Language code read from the cache and applied in setAppLanguage.
     */
    String appLanguage;
    SetLanguage setLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The language is set before setContentView so the layout inflates with
        // the chosen locale's strings. Views are bound before anything writes to them. The
        // progress dialog, credentials and date formats are ready before the request is started.
        super.onCreate(savedInstanceState);
        //  set app language
        setAppLanguage();
        setContentView(R.layout.activity_patient_profile);
        ButterKnife.bind(this);
        getSharedPrefrencesParam();
        initView();
        setProfileDate();
    }

    // check internet condtion and hit the Api
    private void setProfileDate() {
        // With no connection no request is made, and the views keep the cached values that
        // onResume shows.
        if (InternetConnection.isInternetOn(this)) {
            ptProfileApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientProfileActivity.this);
        }
    }

    // get params from sharedPrefrences
    private void getSharedPrefrencesParam() {
        // The progress dialog is created here rather than in initView, so this method must run
        // before setProfileDate.
        progressDialog = new ProgressHUD(this);
        userAccessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        userId = CustomPreferences.getInstance(this).getString("PATIENT_USER_ID");
        userFirstName = CustomPreferences.getInstance(this).getString("PATIENT_FIRST_NAME");
    }

    //  profile api for intializng the views
    private void ptProfileApi() {
        // Shown before enqueueing. The callback runs on the main thread and hides it in every
        // branch.
        progressDialog.showProgressDialog();
        // The comma-separated list names the related sections requested. Parsing below reads
        // data.user, data.address and data.insurance.
        ApiFactory.getRetrofitClientWithHeader(PatientProfileActivity.this).create(Api.class).getPatientProfile(userAccessToken, userId,
                "user,address,clinic,insurance").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful means an HTTP 2xx status. A non-2xx status goes to the else branch
                // at the bottom.
                if (response.isSuccessful()) {
                    // Hidden before parsing, so a parse exception below cannot leave the spinner
                    // on screen.
                    progressDialog.hideProgressDialog();
                    try {
                        // The success flag is compared as text against the string resource for
                        // true. Any other value takes the else branch.
                        JSONObject responsePtprofile = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (responsePtprofile.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            Log.e("MEDAPPTAG", "Response of patient Profile Api ======>>>>>>> " + responsePtprofile.toString());
                            JSONObject jsonObjectData = responsePtprofile.getJSONObject("data");
                            JSONObject userProfileJsonObejct = jsonObjectData.getJSONObject("user");
                            // A JSON null read through getString comes back as the text "null".
                            // setValues tests for that when deciding whether to show the email.
                            userFirstName = userProfileJsonObejct.getString("first_name");
                            userLastName = userProfileJsonObejct.getString("last_name");
                            userProfileUrl = userProfileJsonObejct.getString("profile_picture");
                            userEmailId = userProfileJsonObejct.getString("email");

                            // get the user details from the responce and set in sharedPref
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_FIRST_NAME", userFirstName);
                            // Each key is overwritten on every load. onResume reads back first
                            // name, last name, email, gender and age, and the other keys are left
                            // for other screens.
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_LAST_NAME", userLastName);
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_USER_NAME", userProfileJsonObejct.getString("username"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_GENDER", userProfileJsonObejct.getString("gender"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_EMAIL_ID", userEmailId);
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_PHONE_NUMBER", userProfileJsonObejct.getString("phone_number"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_ALTR_COUNTRY_CODE", userProfileJsonObejct.getString("alt_country_code"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_PHN_COUNTRY_CODE", userProfileJsonObejct.getString("country_code"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_FAX_COUNTRY_CODE", userProfileJsonObejct.getString("fax_country_code"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_PHN_IOS_CODE", userProfileJsonObejct.getString("phone_number_iso"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_ALTR_IOS_CODE", userProfileJsonObejct.getString("alternate_number_iso"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_FAX_IOS_CODE", userProfileJsonObejct.getString("fax_number_iso"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_ALTERNATIVE_NUMBER", userProfileJsonObejct.getString("alternate_number"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_PROFILE_URL", userProfileJsonObejct.getString("profile_picture"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_FAX_NUMBER", userProfileJsonObejct.getString("fax_number"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_ALTERNATIVE_NUMBER", userProfileJsonObejct.getString("alternate_number"));
                            // The raw date string is cached as well, so other screens need not
                            // reparse the age.
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_DATE_OF_BIRTH", userProfileJsonObejct.getString("date_of_birth"));
                            CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_LANGUAGE", userProfileJsonObejct.getString("language"));

                            // get the patient age and store in shared preferences

                            String strDateofBirth = userProfileJsonObejct.getString("date_of_birth");
                            // An unparsable date throws here. The outer catch then skips age,
                            // address, insurance and setValues, while the cache writes above stay
                            // in place.
                            bithdateD = dateofBirthFormate.parse(strDateofBirth);
                            strGender = userProfileJsonObejct.getString("gender");
                            strYear = yearFormate.format(bithdateD);
                            strDay = dayFormate.format(bithdateD);
                            strMonth = monthFormate.format(bithdateD);
                            // For example, year "1990", month "05" and day "07" become
                            // getAge(1990, 5, 7).
                            patientAge = getAge(Integer.parseInt(strYear), Integer.parseInt(strMonth), Integer.parseInt(strDay));

                            // set genderPatient text with patientage
                            genderTextView.setText(strGender + " " + patientAge);
                            // store patientage in shareprefrence

                            CustomPreferences.getInstance(PatientProfileActivity.this).putInt("PATIENT_AGE", patientAge);

                            // get the patient address and stored in shared preferences

                            JSONArray patientAddressArray = jsonObjectData.getJSONArray("address");
                            // Every element writes the same cache keys, so the last address in the
                            // array wins. An empty array writes nothing and leaves earlier cached
                            // values in place.
                            for (int j = 0; j < patientAddressArray.length(); j++) {
                                JSONObject addressJsonObj = patientAddressArray.getJSONObject(j);
                                JSONObject countryNameJsonObj = addressJsonObj.getJSONObject("country_id");
                                CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_COUNTRY", countryNameJsonObj.getString("country_name"));
                                CustomPreferences.getInstance(PatientProfileActivity.this).putString("COUNTRY_ID", countryNameJsonObj.getString("country_id"));
                                Log.e("MEDAPPTAG", "Country Id at Patient Profile ====>>>>>>>  " + countryNameJsonObj.getString("country_id"));
                                // state_id may be an object or JSON null. JSON null prints as
                                // "null" and is turned into an empty string, so it takes the
                                // String branch below.
                                Object addressObject = addressJsonObj.get("state_id");
                                if (addressObject.toString().equals("null")) {
                                    addressObject = "";
                                }
                                // An object stores its name and id. A string, including the null
                                // case, stores an empty state and id "0". Any other type matches
                                // neither branch and leaves the old cached state.
                                if (addressObject instanceof JSONObject) {
                                    JSONObject stateNameJsonObj = addressJsonObj.getJSONObject("state_id");
                                    CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_STATE", stateNameJsonObj.getString("state_name"));
                                    CustomPreferences.getInstance(PatientProfileActivity.this).putString("STATE_ID", stateNameJsonObj.getString("id"));
                                } else if (addressObject instanceof String) {
                                    CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_STATE", "");
                                    CustomPreferences.getInstance(PatientProfileActivity.this).putString("STATE_ID", "0");
                                }
                                // Street, city and zipcode are stored with getString, so a null
                                // field is cached as the text "null".
                                CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_STREET_ADDRESS", addressJsonObj.getString("street"));
                                CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_CITY", addressJsonObj.getString("city"));
                                CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_ZIPCODE", addressJsonObj.getString("zipcode"));

                            }


                            // get the patient insurance company name and stored in shared preferences

                            JSONArray patientInsuranceArray = jsonObjectData.getJSONArray("insurance");
                            // As with addresses, each insurance entry overwrites the same keys.
                            // The last entry therefore decides INSURANCE_FIELD_CHECK.
                            if (patientInsuranceArray.length() > 0) {
                                for (int k = 0; k < patientInsuranceArray.length(); k++) {
                                    JSONObject insuranceJsonObj = patientInsuranceArray.getJSONObject(k);
                                    String checkField = insuranceJsonObj.getString("company_name");
                                    Log.e("MEDAPPTAG", "Check Field =====>>>>>    " + insuranceJsonObj.getString("company_name"));
                                    // A company name that is empty or JSON null marks insurance as
                                    // absent. The company, subscriber and relationship keys are
                                    // left as they were.
                                    if (checkField.equals("null") || checkField.equals("")) {
                                        CustomPreferences.getInstance(PatientProfileActivity.this).putString("INSURANCE_FIELD_CHECK", "NO");
                                    } else {
                                        CustomPreferences.getInstance(PatientProfileActivity.this).putString("INSURANCE_FIELD_CHECK", "YES");
                                        CustomPreferences.getInstance(PatientProfileActivity.this).putString("INSURANCE_COMPANY_NAME", insuranceJsonObj.getString("company_name"));
                                        CustomPreferences.getInstance(PatientProfileActivity.this).putString("INSURANCE_SUBSCRIBER", insuranceJsonObj.getString("subscriber_id"));
                                        CustomPreferences.getInstance(PatientProfileActivity.this).putString("INSURANCE_RELATIONSHIP", insuranceJsonObj.getString("local_subscriber_relationship"));
                                    }
                                }
                            } else {
                                // An empty insurance array also marks insurance as absent, so
                                // later readers of the flag never see a stale YES from an earlier
                                // load.
                                CustomPreferences.getInstance(PatientProfileActivity.this).putString("INSURANCE_FIELD_CHECK", "NO");
                            }
                            // Runs only after every field parsed without throwing, so a partial
                            // parse leaves the views as onResume drew them.
                            setValues();
                        } else {
                            // The server answered 2xx but its success flag was not true.
                            progressDialog.hideProgressDialog();
                            if (response.code() == 401) {
                                DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientProfileActivity.this);
                            }
                        }
                    } catch (Exception exception) {
                        // Any JSON or date failure above lands here and is only logged. No dialog
                        // is shown.
                        Log.e("MEDAPPTAG", "Exception in Patient Profile Api ======>>>>>> " + response.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // A 401 shows the expired-session dialog from DialogConstants. Any other
                    // non-2xx status shows a generic alert.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientProfileActivity.this);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message),
                                PatientProfileActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached on network or conversion failure before any HTTP status was received.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message),
                        PatientProfileActivity.this);
            }
        });
    }

    //method to get the patient Age

    public int getAge(int _year, int _month, int _day) {
        // Age is the difference in years, reduced by one if this year's birthday has not come yet.
        // For example, born in year Y in month 5 on day 20, with the current year Y+30, month 3
        // and day 10: a is 30 and m < _month, so the result is 29.
        Calendar cal = Calendar.getInstance();
        int y, m, d, a;
        y = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to compare with the 1-based month from
        // the "MM" format.
        m = cal.get(Calendar.MONTH) + 1;
        d = cal.get(Calendar.DAY_OF_MONTH);
        a = y - _year;
        // If the current month is the birth month, the day decides. On the birthday itself d
        // equals _day, so no year is subtracted.
        if ((m < _month) || (m == _month && d < _day)) {
            --a;
        }
        return a;
    }

    // initialise date formats
    private void initView() {
        // The patterns use the default locale. yyyy-MM-dd must match the server's date_of_birth
        // text exactly, or parse throws.
        yearFormate = new SimpleDateFormat("yyyy");
        monthFormate = new SimpleDateFormat("MM");
        dayFormate = new SimpleDateFormat("dd");
        dateofBirthFormate = new SimpleDateFormat("yyyy-MM-dd");
    }

    // set userEmail, UserName and userProfile image
    private void setValues() {
        // The email view is hidden when the address is empty or the literal "null" produced by
        // getString on a JSON null.
        if (userEmailId.equals("") || userEmailId.equals("null")) {
            userEmailIdTextView.setVisibility(View.GONE);
        } else {
            userEmailIdTextView.setText(userEmailId);
            userEmailIdTextView.setVisibility(View.VISIBLE);
        }
        // Both names go through Helper.capitalize and are joined with one space, so an empty last
        // name leaves a trailing space.
        patientNameTextView.setText(Helper.capitalize(userFirstName) + " " + Helper.capitalize(userLastName));
        // The placeholder shows while the URL loads. Animations are turned off so the circular
        // image is not faded in.
        Glide.with(this).
                load(userProfileUrl).
                dontAnimate().
                placeholder(R.mipmap.ic_defaultuser).
                dontAnimate().
                into(userProfileImage);
    }

    //hit user Image upload Api

    private void callImageChangeApi(final Bitmap bitmap) {
        // The bitmap is written to a JPEG in the cache directory. The file and the first name are
        // packed into a map of multipart bodies, and the map is posted with the token and id.
        progressDialog.showProgressDialog();
        HashMap<String, RequestBody> map = new HashMap<>();
        // A fixed name in getCacheDir, so each upload overwrites the previous file instead of
        // piling up copies.
        File file = new File(getCacheDir(), "user_image" + IMAGE_TYPE);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            if (bitmap != null) {
                // JPEG at quality 50 keeps the upload small. The stream is flushed and closed
                // before the RequestBody is built over the file, so the whole image is on disk
                // first.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
                outputStream.flush();
                outputStream.close();
                RequestBody requestBody = RequestBody.create(MEDIA_TYPE_WILD_CARD, file);

                // When this key is used as a multipart part name, the quoted filename after the
                // part name puts a filename into the part's Content-Disposition, so the body goes
                // up as a file named profile_picture.
                String fileSizeHashMap = "profile_picture\"; filename=\"" + file.getName() + "\"";
                Log.e("MEDAPPTAG", "File Size at the Upload Time   " + file.length());
                Log.e("MEDAPPTAG", "PART OF PROFILE FROM FILE  " + fileSizeHashMap);
                map.put(fileSizeHashMap, requestBody);
                // first_name is sent with the picture, using the value loaded from the cache or
                // the last profile response.
                map.put("first_name", RequestBody.create(MULTI_PART_FORM_DATA, userFirstName));
            } else {
                Log.e("MEDAPPTAG", "BITMAP NULL USER IMAGE");
            }
        } catch (Exception ex) {
            Log.e("MEDAPPTAG", "Some Exception in User Image  " + ex.toString());
            ex.printStackTrace();
        }
        // The request is enqueued after the try block, using whatever entries the map received.
        ApiFactory.getRetrofitClientWithHeader(PatientProfileActivity.this).create(Api.class).
                patientUpdateApi(userAccessToken, userId, map).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // On a 2xx reply the dialog is hidden before parsing, just as in the
                        // profile request.
                        if (response.isSuccessful()) {
                            progressDialog.hideProgressDialog();
                            try {
                                JSONObject profileImageJson = new JSONObject(ResponseParser.responseYesSuccessful(response));
                                Log.e("MEDAPPTAG", "Response of profile Image Upload ====>>>>>>  " + profileImageJson.toString());
                                String strSucess = profileImageJson.getString(getResources().getString(R.string.json_success));
                                // On a true flag only the cached URL is updated. The preview is
                                // already showing the local bitmap, so Glide is not reloaded.
                                if (strSucess.equals(getResources().getString(R.string.json_true))) {
                                    JSONObject jsonObjectResponse = profileImageJson.getJSONObject("data").getJSONObject("patient");
                                    //  set user profile image in shared preferencs
                                    CustomPreferences.getInstance(PatientProfileActivity.this).putString("PATIENT_PROFILE_URL", jsonObjectResponse.getString("profile_picture"));
                                }else if (strSucess.equals(getResources().getString(R.string.json_false))){
                                    // A false flag is only logged, and the local preview stays on
                                    // screen.
                                    Log.e("MEDAPPTAG", "Response of profile Image Upload in case of false  >>>>>>  " + profileImageJson.toString());
                                }
                            } catch (Exception jsonExcetion) {
                                Log.e("MEDAPPTAG", "Exception in upload image =====>>>>>  " + jsonExcetion.toString());
                            }
                        } else {
                            // A non-2xx status shows the generic alert. 401 is not treated
                            // specially here.
                            progressDialog.hideProgressDialog();
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message),
                                    PatientProfileActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a transport failure the dialog is hidden and an alert is shown with
                        // the expire_login_session string.
                        progressDialog.hideProgressDialog();
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.expire_login_session),
                                PatientProfileActivity.this);
                    }
                });

    }

    // function of navigate one screen to another screen
    private void navigateScreens(String navigateScreenName) {
        // Maps a screen key to its target activity. The keys are the literals passed from onClick.
        Intent intentProfileFragment = null;
        if (navigateScreenName.equals("Medical_Record")) {
            intentProfileFragment = new Intent(this, PatientProfileUploadFile.class);
        } else if (navigateScreenName.equals("profile")) {
            intentProfileFragment = new Intent(this, PatientProfile.class);
        } else if (navigateScreenName.equals("contact_details")) {
            intentProfileFragment = new Intent(this, PatientContactDetails.class);
        } else if (navigateScreenName.equals("insurance")) {
            intentProfileFragment = new Intent(this, PatientInsuranceDetails.class);
            // Only the insurance screen gets an extra, telling it which mode to open in.
            intentProfileFragment.putExtra("PATIENT_PAYMENT_SCREEN", "insurance");
        } else if (navigateScreenName.equals("clinic")) {
            intentProfileFragment = new Intent(this, ClinicInfoPatient.class);
        } else if (navigateScreenName.equals("settings")) {
            intentProfileFragment = new Intent(this, SettingActivity.class);
        }
        // Started for a result with code 100. The changes those screens save are picked up by
        // onResume when this activity comes back to the front.
        startActivityForResult(intentProfileFragment, 100);
        // Slide animation for the forward transition.
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

    }

    private void setAppLanguage() {
        // Any code other than az, ru or es, including an empty value, falls through to English.
        // The chosen code is written back, so the cache always ends up holding one of these four.
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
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
     * ButterKnife calls onClick for each listed id.
     */
    @OnClick({R.id.editImageLayout, R.id.profileLayout, R.id.contactDetailLayout, R.id.insuranceDetailLayout, R.id.clinicInfoLayout,
            R.id.medicalRecordLayout, R.id.settingsLayout, R.id.home, R.id.prefferedPharmacyLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editImageLayout:
                // The photo edit first makes sure the four permissions in cameraPermission are
                // granted before showing the chooser.
                checkCameraPermission(cameraPermission);
                break;
            case R.id.profileLayout:
                navigateScreens("profile");
                break;
            case R.id.contactDetailLayout:
                navigateScreens("contact_details");
                break;
            case R.id.insuranceDetailLayout:
                navigateScreens("insurance");
                break;
            case R.id.clinicInfoLayout:
                navigateScreens("clinic");
                break;
            case R.id.medicalRecordLayout:
                navigateScreens("Medical_Record");
                break;
            case R.id.settingsLayout:
                navigateScreens("settings");
                break;
            case R.id.home:
                // Home closes this screen and returns to the previous activity on the stack.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The super call already finishes the activity when nothing else consumes the back press.
        super.onBackPressed();
        finish();
    }

    //Permissions Setup
    public final String[] cameraPermission = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // check camera permisssion
    private void checkCameraPermission(String[] cameraPermission) {
        // Collects only the permissions not yet granted, so the prompt asks just for those.
        List<String> permissionsNeeded = new ArrayList<String>();
        // Below API 23, permissions are granted at install time, so the chooser opens directly.
        if (Build.VERSION.SDK_INT >= 23) {

            for (String perm : cameraPermission) {
                if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(perm);
                }
            }
            // If anything is missing, the system prompt is shown and the flow resumes in
            // onRequestPermissionsResult. Otherwise the chooser opens now.
            if (!permissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), PERMISSIONS_REQUEST_CAMERA);
            } else {
                selectImage();
            }
        } else {
            selectImage();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CAMERA:
                // The returned list is never null, so the null check always passes. An empty
                // result array, as when the prompt is interrupted, gives an empty list and opens
                // the chooser.
                ArrayList deniedList = checkPermissionGranted(permissions, grantResults);
                // Every requested permission must be granted. A single denial sends the user to
                // the settings dialog instead.
                if (deniedList != null && deniedList.isEmpty()) {
                    selectImage();
                } else {
                    // go to settings screen to move allow permissions
                    setAppInfo();
                }
                break;
        }
    }

    /**
     * Walks the two parallel arrays by index and returns the names whose result is
     * PERMISSION_DENIED. It always returns a new list, which is empty when nothing was denied.
     */
    private ArrayList<String> checkPermissionGranted(@NonNull String[] permissionArray, @NonNull int[] grantResults) {
        ArrayList nonGivenPermissonArray = new ArrayList<String>();

        try {
            for (int counter = 0; counter < grantResults.length; counter++) {
                if (grantResults[counter] == PackageManager.PERMISSION_DENIED) {
                    nonGivenPermissonArray.add(permissionArray[counter]);
                }
            }
        } catch (Exception e) {
            // If permissionArray is shorter than grantResults, the index error is caught and the
            // names collected so far are returned.
            e.printStackTrace();
        }

        return nonGivenPermissonArray;
    }

    /**
     * Opens the system app-details page for this package, where the user can grant the permissions
     * by hand.
     */
    private void setToAcceptPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Offered after a denial. Settings opens the app-details page, and Cancel just closes the
     * dialog, so the photo flow ends there.
     */
    private void setAppInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please turn on Require Permission.");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setToAcceptPermission();
                dialog.cancel();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with matching request code is handled. Cancelled captures and
        // sub-screen results fall through with no effect.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            if (data != null) {
                // With no output URI passed, the camera returns a small thumbnail bitmap in the
                // "data" extra, so that thumbnail is what gets uploaded.
                bitmap = (Bitmap) data.getExtras().get("data");
                // The preview is set before the network check, so the new image shows even if the
                // upload is never sent.
                userProfileImage.setImageBitmap(bitmap);
                if (bitmap != null) {
                    // Offline, the upload is skipped and the select_image_first alert is shown.
                    if (InternetConnection.isInternetOn(PatientProfileActivity.this)) {
                        callImageChangeApi(bitmap);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_image_first), PatientProfileActivity.this);
                    }
                } else {
                    // A capture that returned no bitmap shows the select_image alert.
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_image), PatientProfileActivity.this);
                }
            }

        } else if (requestCode == GALERY_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                // The gallery returns a content URI. MediaStore's DATA column is queried to turn
                // it into a file path.
                Uri imageUri = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                // The query may return null or an empty cursor. Either case leaves imaagePath
                // null.
                Cursor c = getContentResolver().query(imageUri, filePath, null, null, null);
                String imaagePath = null;
                if (c != null) {
                    try {
                        if (c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(filePath[0]);
                            imaagePath = c.getString(columnIndex);
                        }
                    } finally {
                        // The cursor is closed in finally, so a failed column read does not leak
                        // it.
                        c.close();
                    }
                }
                // decodeFile returns null when the file cannot be decoded. That null takes the
                // select_image alert branch instead of the upload.
                bitmap = BitmapFactory.decodeFile(imaagePath);
                userProfileImage.setImageBitmap(bitmap);
                if (bitmap != null) {
                    if (InternetConnection.isInternetOn(PatientProfileActivity.this)) {
                        callImageChangeApi(bitmap);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_image_first), PatientProfileActivity.this);
                    }
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_image), PatientProfileActivity.this);
                }
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, before the profile reply arrives. So on first
        // open the cached values show first and setValues then replaces them. On return from a
        // sub-screen, this is what shows the edits it cached.
        userFirstName = CustomPreferences.getInstance(this).getString("PATIENT_FIRST_NAME");
        userLastName = CustomPreferences.getInstance(this).getString("PATIENT_LAST_NAME");
        userEmailId = CustomPreferences.getInstance(this).getString("PATIENT_EMAIL_ID");
        patientAge = CustomPreferences.getInstance(this).getInt("PATIENT_AGE");
        strGender = CustomPreferences.getInstance(this).getString("PATIENT_GENDER");

        // The email is set without the empty or "null" check that setValues uses.
        userEmailIdTextView.setText(userEmailId);
        patientNameTextView.setText(Helper.capitalize(userFirstName) + " " + Helper.capitalize(userLastName));
        // The age here is the cached PATIENT_AGE. getInt is used for it, while the other fields
        // use getString.
        genderTextView.setText(strGender + " " + patientAge);


    }

    //Pick image from gallery
    public void pickImageFromGallery() {
        // The gallery is opened with GALERY_IMAGE, whose result is read from data.getData() in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALERY_IMAGE);
    }

    public void pickImageFromCamera() {
        // Camera capture without an output file, so only a thumbnail comes back in the result
        // extras.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }


    private void selectImage() {
        // A new dialog is built on every call, and the field is replaced so the listeners below
        // dismiss the current one.
        selectImageDialog = new Dialog(this);
        selectImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectImageDialog.setContentView(R.layout.row_item_camera_dialog);
        selectImageDialog.show();

        // The rows are looked up in the dialog's own layout after setContentView. Looking them up
        // in the activity would return null.
        CustomTextView takePhoto = selectImageDialog.findViewById(R.id.takePhoto);
        CustomTextView chooseFromGallery = selectImageDialog.findViewById(R.id.chooseFromGallery);
        CustomTextView cancelTextView = selectImageDialog.findViewById(R.id.cancelTextView);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageDialog.dismiss();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is launched before the dialog is dismissed. The result arrives
                // later through onActivityResult.
                pickImageFromCamera();
                selectImageDialog.dismiss();
            }
        });
        chooseFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImageFromGallery();
                selectImageDialog.dismiss();
            }
        });
    }

}
