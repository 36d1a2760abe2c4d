/*
 * Shows a doctor a patient's profile. onCreate reads the patient and appointment ids from the
 * launching intent and the doctor's token from CustomPreferences, then starts an asynchronous
 * Retrofit profile request and builds a two-tab pager. When the response arrives, it fills the
 * header's name, photo and email and copies the user, address and insurance fields into
 * CustomPreferences under fixed keys. A progress dialog covers the request and is hidden on every
 * response and failure path. Failures and parse errors raise an alert, and a 401 raises a
 * session-expired dialog. Going back returns result code 911.
 */
package com.jalmerix.ui.doctor.ptprofile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.doctor.ptprofile.fragment.FragmentPatientMedicalDocument;
import com.jalmerix.ui.doctor.ptprofile.fragment.FragmentPatientProfile;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PateintInformationAtDoctor extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner{

    @BindView(R.id.patientProfileViewPager) ViewPager patientProfileViewPager;
    @BindView(R.id.patientProfileTabLayout) TabLayout patientProfileTabLayout;
    @BindView(R.id.patientNameTextView) CustomTextView patientNameTextView;
    @BindView(R.id.userEmailIdTextView) CustomTextView userEmailIdTextView;
    @BindView(R.id.patientProfileImage) CircleImageView patientProfileImage;


    MyPagerAdapter adapter;
    ProgressHUD progressHUD;

    /**
     * Both ids start as "", but getIntentParam overwrites them with the result of getStringExtra,
     * which is null when the launching intent lacks the extra.
     */
    public String patientId="";
    /**
     * Filled only by a successful profile response whose success flag matches; until then they
     * keep their "" defaults.
     */
    String userFirstName = "", userLastName = "", userGender = "", userEmailId="", userAge="", profileImageUrl="";

    private CustomTextView hedertextview = null;
    private RelativeLayout toolBarLeft = null;
    /**
     * Sent as the first argument of the profile request, so getSharedParam must run before
     * setPtInfData.
     */
    private String accessTokenDoctor="";
    public String appointmentId = "";
    String appLanguage;

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is repeated on every resume, not just in onCreate.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }

    @Override
    public void openPopup() {
        // Opens EnterAppointment on top of this screen without finishing it.
        Intent intent = new Intent(this, EnterAppointment.class);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_information_at_doctor);
        ButterKnife.bind(this);

        // The order matters: getIntentParam creates progressHUD and reads patientId, and
        // getSharedParam loads the token. callPatientInformationApi, reached through setPtInfData,
        // needs all three.
        getIntentParam();
        getSharedParam();
        setPtInfData();

        // The request is only queued above, so the tabs are set up and shown before the response
        // fills the header.
        adapter = new MyPagerAdapter(getSupportFragmentManager(),this);
        patientProfileViewPager.setAdapter(adapter);
        patientProfileTabLayout.setupWithViewPager(patientProfileViewPager);
    }

    private void setPtInfData() {
        // Without connectivity no request is made and the progress dialog is never shown. The
        // internet_alert string is used as both the title and the message of the alert.
        if(InternetConnection.isInternetOn(this)){
            callPatientInformationApi();
        }else  DialogConstants.checkDialog(this.getResources().getString(R.string.internet_alert),this.getResources().getString(R.string.internet_alert),PateintInformationAtDoctor.this);
    }

    private void getIntentParam(){
        // Created here rather than in onCreate because callPatientInformationApi relies on it
        // existing by the time setPtInfData runs.
        progressHUD=new ProgressHUD(this);

        patientId=getIntent().getStringExtra("PATIENT_USER_ID_AT_DOCTOR_SIDE");
        appointmentId= getIntent().getStringExtra("APPOINTMENT_ID");
        Log.e("TELEHEALTH_TAG","Patient Id are "+patientId +"  appointment id are "+appointmentId);
    }

    private void getSharedParam(){
        accessTokenDoctor= CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
    }
    /**
     * Pages are recreated through getItem as the state pager adapter needs them.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter{
        Context context;
        /**
         * Resolved once, from the activity's resources, when the adapter is built. Its length of
         * two fixes getCount, and getPageTitle indexes it directly by position.
         */
        private final String[] TITLES = {getResources().getString(R.string.information_text), getResources().getString(R.string.medical_record_text)};
        public MyPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context=context;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
        @Override
        public int getCount() {
            return TITLES.length;
        }
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the profile tab; any other position, which can only be 1 given
            // getCount, is the medical document tab.
            if(position ==0){
                return FragmentPatientProfile.newInstance(position);
            }else{
                return FragmentPatientMedicalDocument.newInstance(position);
            }
        }
    }

    private void callPatientInformationApi(){
        // Shown before the request is queued. Each branch of both callbacks below hides it again.
        progressHUD.showProgressDialog();
        // Construct the request
        Call<ResponseBody> patientProfileCall=ApiFactory.getRetrofitClientWithHeader(this)
                .create(Api.class)
                .getPatientProfile(accessTokenDoctor,patientId,"user,address,clinic,insurance");
        // request().url() builds the URL without running the call, so logging it here does not
        // send anything.
        Log.e("TELEHEALTH_TAG","patient Profile Url are ====>>>>>>  "+patientProfileCall.request().url());

            // Retrofit on Android delivers these callbacks on the main thread, which the view
            // updates inside them rely on.
            patientProfileCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, final Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    // Hidden before parsing, so a parse failure below still leaves no progress
                    // dialog on screen.
                    progressHUD.hideProgressDialog();
                        try {
                            // If success does not match json_true, nothing further happens: no
                            // views change and no keys are written.
                            JSONObject childJson = new JSONObject(ResponseParser.responseYesSuccessful(response));
                            Log.e("TELEHEALTH_TAG","Response of patient Profile at Doctor received");
                            if(childJson.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))){

                                // The data object holds a user object and address and insurance
                                // arrays. getJSONObject and getJSONArray throw if a part is
                                // missing or of another type, which ends up in the catch below.
                                JSONObject data_profile_info = childJson.getJSONObject(getResources().getString(R.string.json_data));
                                JSONObject data_User = data_profile_info.getJSONObject("user");
                                // Each getString throws a JSONException when the key is absent. A
                                // JSON null comes back as the text "null" rather than failing.
                                userFirstName = data_User.getString("first_name");
                                userLastName = data_User.getString("last_name");
                                userGender = data_User.getString("gender");
                                userEmailId = data_User.getString("email");

                                userAge = data_User.getString("age");
                                profileImageUrl = data_User.getString("profile_picture");

                                // These keys are written one by one. If a later getString throws,
                                // the keys written before it keep their new values while the rest
                                // keep whatever an earlier patient left.
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_GENDER_AT_DOCTOR_SIDE", userGender);
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_BIRTH_DATE_AT_DOCTOR_SIDE", data_User.getString("date_of_birth"));
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_PHONE_NUMBER_AT_DOCTOR_SIDE", data_User.getString("phone_number"));
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_ALTERNATIVE_NUMBER_AT_DOCTOR_SIDE", data_User.getString("alternate_number"));
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_FAX_NUMBER_AT_DOCTOR_SIDE", data_User.getString("fax_number"));
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_USER_NAME_AT_DOCTOR_SIDE", data_User.getString("username"));
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_LANGUAGE_AT_DOCTOR_SIDE", data_User.getString("language"));

                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_C_CODE_PHONE_NUMBER_DS", data_User.getString("country_code"));
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_C_CODE_FAX_NUMBER_DS", data_User.getString("fax_country_code"));
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_C_CODE_ALTR_NUMBER_DS", data_User.getString("alt_country_code"));

                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_ISO_PHONE_NUMBER_DS", data_User.getString("phone_number_iso"));
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_ISO_CODE_FAX_NUMBER_DS", data_User.getString("fax_number_iso"));
                                CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_ISO_CODE_ALTR_NUMBER_DS", data_User.getString("alternate_number_iso"));

                                // Each name part is capitalized separately and joined with one
                                // space, so first "ann" and last "lee" pass through
                                // Helper.capitalize as "ann" and "lee" and are joined with a space
                                // between.
                                patientNameTextView.setText(Helper.capitalize(userFirstName)+" "+Helper.capitalize(userLastName));
                                // The default-user image shows until the URL loads and stays if it
                                // fails. dontAnimate skips Glide's fade into the circular view.
                                Glide.with(PateintInformationAtDoctor.this)
                                        .load(profileImageUrl)
                                        .placeholder(R.mipmap.ic_defaultuser)
                                        .dontAnimate()
                                        .into(patientProfileImage);

                                // A JSON null email reaches here as "null", so both "" and "null"
                                // hide the view. INVISIBLE keeps its space in the layout.
                                if(userEmailId.equals("")){
                                    userEmailIdTextView.setVisibility(View.INVISIBLE);
                                }else if(userEmailId.equals("null")){
                                    userEmailIdTextView.setVisibility(View.INVISIBLE);
                                }
                                else {
                                    userEmailIdTextView.setText(userEmailId);
                                    userEmailIdTextView.setVisibility(View.VISIBLE);
                                }

                                // Read before the address keys are reset. If this throws, the
                                // previous patient's address values stay.
                                JSONArray data_AddressArray = data_profile_info.getJSONArray("address");

                                    // Cleared first because these keys persist across patients.
                                    // Without the reset, a patient with no addresses would show
                                    // the values stored for the last one viewed.
                                    CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_CITY_AT_DOCTOR_SIDE", "");
                                    CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_ZIPCODE_AT_DOCTOR_SIDE", "");
                                    CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_STREET_ADDRESS_AT_DOCTOR_SIDE", "");
                                    CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_STATE_AT_DOCTOR_SIDE", "");
                                    CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_COUNTRY_AT_DOCTOR_SIDE", "");

                                    // Every entry writes the same keys, so with several addresses
                                    // only the last one remains; with none, the address keys
                                    // stay empty.
                                    for (int addr = 0; addr < data_AddressArray.length(); addr++) {

                                        JSONObject data_User_Address = data_AddressArray.getJSONObject(addr);

                                        CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_CITY_AT_DOCTOR_SIDE", data_User_Address.getString("city"));
                                        CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_ZIPCODE_AT_DOCTOR_SIDE", data_User_Address.getString("zipcode"));
                                        CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_STREET_ADDRESS_AT_DOCTOR_SIDE", data_User_Address.getString("street"));

                                        // state_id may be an object or a JSON null. The null's
                                        // toString is "null", so it is replaced by "" to route it
                                        // into the String branch, which clears the state.
                                        Object objUrine = data_User_Address.get("state_id");
                                        if(objUrine.toString().equals("null")){
                                            objUrine="";
                                        }
                                        // A state_id of any other type, such as a number, matches
                                        // neither branch and leaves the state key as it was,
                                        // either "" or the previous address's state.
                                        if (objUrine instanceof JSONObject) {
                                            JSONObject jsonObject = data_User_Address.getJSONObject("state_id");
                                            CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_STATE_AT_DOCTOR_SIDE", jsonObject.getString("state_name"));
                                        } else if (objUrine instanceof String) {
                                            // It's a String
                                            CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_STATE_AT_DOCTOR_SIDE", "");
                                        }

                                        // Unlike state_id, country_id must be an object; a null or
                                        // other value throws and aborts the rest of the parsing.
                                        JSONObject data_User_Country = data_User_Address.getJSONObject("country_id");
                                        CustomPreferences.getInstance(getApplicationContext()).putString("PATIENT_COUNTRY_AT_DOCTOR_SIDE", data_User_Country.getString("country_name"));

                                    }

                                    // Each insurance entry overwrites the same three keys, so with
                                    // three entries only the third's company, subscriber and
                                    // relationship remain.
                                    JSONArray data_IssuranceArr = data_profile_info.getJSONArray("insurance");

                                // With no entries only the flag becomes "NO"; the company,
                                // subscriber and relationship keys are not cleared and keep
                                // earlier values.
                                if(data_IssuranceArr.length() > 0){
                                        CustomPreferences.getInstance(getApplicationContext()).putString("INSURANCE_FIELD_CHECK", "YES");
                                    for (int insr = 0; insr < data_IssuranceArr.length(); insr++) {
                                        JSONObject insuranceComapnyName = data_IssuranceArr.getJSONObject(insr);
                                        CustomPreferences.getInstance(getApplicationContext()).putString("INSURANCE_COMPANY_NAME", insuranceComapnyName.getString("company_name"));
                                        CustomPreferences.getInstance(getApplicationContext()).putString("INSURANCE_SUBSCRIBER", insuranceComapnyName.getString("subscriber_id"));
                                        CustomPreferences.getInstance(getApplicationContext()).putString("INSURANCE_RELATIONSHIP", insuranceComapnyName.getString("subscriber_relationship"));
                                    }
                                    }else{
                                        CustomPreferences.getInstance(getApplicationContext()).putString("INSURANCE_FIELD_CHECK", "NO");
                                    }
                                }
                            }catch (Exception e){
                            // Catches any missing or mistyped JSON field above, as well as
                            // failures inside ResponseParser.
                            Log.e("TELEHEALTH_TAG","Exception in Patient Profile At Doctor Side "+e.toString());
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PateintInformationAtDoctor.this);
                        }
                    }else {
                    progressHUD.hideProgressDialog();
                        // Only a 401 gets a dialog; any other unsuccessful code just hides the
                        // progress dialog and leaves the screen unchanged.
                        if (response.code() == 401) {
                            DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PateintInformationAtDoctor.this);
                        }
                    }
                }
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                  // Reached when the request could not complete, such as a network error, rather
                  // than on an HTTP error code.
                  progressHUD.hideProgressDialog();
                  DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PateintInformationAtDoctor.this);
                }
            });
        }

        @Override
        @OnClick(R.id.home)
        public void onClick(View view) {
            // Only the home id is handled; clicks from any other view fall through the switch and
            // do nothing.
            switch (view.getId()){
                case R.id.home://BackPress
                    setBackPress();
                    break;
            }
        }

        private void setBackPress(){
            Intent intent = new Intent();
            // The caller receives result code 911 with an empty intent carrying no extras.
            setResult(911, intent);
            finish();
            // Called right after finish so the slide-out animation applies to this activity's
            // exit.
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }

        @Override
        public void onBackPressed() {
            // setBackPress sets the result and finishes first; super then finishes again, which
            // has no further effect.
            setBackPress();
            super.onBackPressed();
        }
    }
