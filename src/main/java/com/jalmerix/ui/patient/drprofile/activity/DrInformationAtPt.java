/*
 * Shows a doctor's profile to a patient. On create it reads the doctor id from the intent and the
 * access token and clinic id from CustomPreferences, then builds a two-tab pager. If the device is
 * online, it queues two Retrofit calls. The clinic call fills the review flag and the clinic fee.
 * The doctor call fills name, title, payment mode, fee, rating and review count, stores many
 * details in CustomPreferences under fixed keys, and calls setValues to fill the header. The two
 * responses can arrive in either order, so both callbacks may call setValues, which redraws from
 * the shared fields each time. Tapping reviews opens the rating screen, and certain result codes
 * from it queue both calls again.
 */
package com.jalmerix.ui.patient.drprofile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.module.SpecialityBean;
import com.jalmerix.ui.patient.drprofile.fragment.DrProfileAvailablity;
import com.jalmerix.ui.patient.drprofile.fragment.DrProfileInformation;
import com.jalmerix.ui.patient.drprofile.module.DrLicense;
import com.jalmerix.ui.patient.rating.DrRatingReviewScreen;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DrInformationAtPt extends AppCompatActivity implements View.OnClickListener
{

    @BindView(R.id.doctorProfileImage)
    CircleImageView doctorProfileImage;
    @BindView(R.id.doctorRating)
    RatingBar doctorRating;
    @BindView(R.id.doctorRatingNumberTextView)
    CustomTextView doctorRatingNumberTextView;
    @BindView(R.id.doctorNameTextview)
    CustomTextView doctorNameTextview;
    @BindView(R.id.doctorEmailIdTextView)
    CustomTextView doctorEmailIdTextView;
    @BindView(R.id.doctorFeesTextView)
    CustomTextView doctorFeesTextView;
    @BindView(R.id.visitTextView)
    CustomTextView visitTextView;
    @BindView(R.id.doctorReviewTextview)
    CustomTextView doctorReviewTextview;
    @BindView(R.id.doctorProfileTabLayout)
    TabLayout doctorProfileTabLayout;
    @BindView(R.id.doctorProfileViewPager)
    ViewPager doctorProfileViewPager;
    @BindView(R.id.feeDoctorLayout)
    LinearLayout feeDoctorLayout;
    @BindView(R.id.ratingReviewViewLine)
    View ratingReviewViewLine;
    @BindView(R.id.reviewLayout)
    LinearLayout reviewLayout;

    /**
     * Holds the last DrLicense built in the license loop; each list entry is a fresh object
     * assigned here before it is added.
     */
    DrLicense licenseBean;

    /**
     * Review count parsed from doctorRevies in setValues; a value of 1 picks the singular review
     * text and anything above 1 picks the plural.
     */
    int reviewInt = 0;
    /**
     * Screen size in pixels, filled from the default display's metrics in initView.
     */
    int deviceHeight = 0;
    int deviceWidth = 0;
    /**
     * Read from the RATING_REVIEW_POSITION extra, defaulting to 10 when absent, and handed back
     * unchanged in the result on back press.
     */
    private int selectedPosition = 0;
    private String strSpeciality = "";
    private String strDoctorId = "";
    /**
     * Passed as the expand parameter of the doctor call; the callback reads the user object and
     * the address, license and speciality arrays from the response.
     */
    private String expandValue = "user,address,clinic,license,speciality";

    private String doctorProfileUrl = "";
    private String doctorEmailId = "";
    private String firstName = "";
    private String lastName = "";
    private String doctorRatings = "";
    /**
     * Total review count as a string; it stays "" until the doctor call succeeds, and the clinic
     * callback checks for "" to decide whether doctor data is ready to redraw.
     */
    private String doctorRevies = "";
    /**
     * Fee from the user object; "", "null" or "0" counts as no doctor fee, and setValues then
     * falls back to clinicFees.
     */
    private String doctorFee = "";
    private String strTittle = "";
    private String accessToken = "";
    /**
     * Clinic id from preferences; it is parsed as an int when the clinic call is built.
     */
    private String strClinicId;
    String doctorId = "";
    /**
     * Clinic fee and payment mode come from two different calls and are combined in setValues to
     * choose which fee to show.
     */
    String clinicFees = "";
    String paymentMode = "";

    /**
     * The clinic's is_reviewd flag; it stays false until the clinic call succeeds, and while
     * false, setValues hides the whole rating block.
     */
    boolean dataJsonRatingReview;
    ProgressHUD progressDialog;
    /**
     * Both lists are created in initView and refilled by the doctor callback on every successful
     * load.
     */
    ArrayList<SpecialityBean> specialityList = null;
    ArrayList<DrLicense> doctorLicenseList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The call order matters here. Views must be bound before initView uses them.
        // getIntentParam creates the progress HUD that callDoctorInformationApi shows. The doctor
        // id, token and clinic id must be read before setApi builds the requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_information_at_patient);
        // Each lifecycle method only calls super and logs its name under the shared tag.
        Log.e("HEALTHAPPTAG", "checking onCreate DrInfo Activity ");
        // Bind by Butter Knife
        ButterKnife.bind(this);
        getIntentParam();
        getSharedParam();
        initView();
        setApi();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Log.e("HEALTHAPPTAG", "checking onStart DrInfo Activity ");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.e("HEALTHAPPTAG", "checking onResume DrInfo Activity ");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Log.e("HEALTHAPPTAG", "checking onPause DrInfo Activity ");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.e("HEALTHAPPTAG", "checking onRestart DrInfo Activity ");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Log.e("HEALTHAPPTAG", "checking onStop DrInfo Activity ");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.e("HEALTHAPPTAG", "checking onDestroy DrInfo Activity ");
    }

    private void setApi()
    {
        // Both calls are queued at once without waiting on each other, so either response may
        // arrive first.
        if (InternetConnection.isInternetOn(this))
        {
            callClinicRatingReviewApi();
            callDoctorInformationApi();
        }
        else
        {
            // Show the no-internet alert
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                    getResources().getString(R.string.internet_not_avail), this);
        }
    }

    // Fetch the clinic's review flag and fees
    private void callClinicRatingReviewApi()
    {
        // The client is built by ApiFactory with headers; the token is also passed explicitly as a
        // call argument.
        Api api = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // strClinicId must be a decimal integer string, because Integer.parseInt throws here,
        // before anything is queued, if it is not.
        Call<ResponseBody> clinicReviewCall = api.clinicRatingReviewApi(accessToken, Integer.parseInt(strClinicId));
        clinicReviewCall.enqueue(new retrofit2.Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                // A non-2xx response other than 401 is dropped without any message, leaving the
                // previous flag and fee in place.
                if (response.isSuccessful())
                {
                    try
                    {
                        // The body string is parsed as JSON. getString turns a boolean success
                        // field into "true", so both a boolean and a string value match.
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString("success").equals("true"))
                        {
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            // org.json getBoolean accepts either a JSON boolean or the strings
                            // "true"/"false"; anything else throws and lands in the catch below.
                            dataJsonRatingReview = jsonObjectData.getBoolean("is_reviewd");
                            clinicFees = jsonObjectData.getString("fees");
                            // The doctor's answer came first: show it again with the clinic's flag
                            if (!doctorRevies.equals(""))
                            {
                                doctorReviewTextview.setVisibility(View.VISIBLE);
                                ratingReviewViewLine.setVisibility(View.VISIBLE);
                                setValues();
                            }
                        }
                    } catch (Exception exception)
                    {
                        // Any parse error is only logged, so dataJsonRatingReview and clinicFees
                        // keep whatever they held before.
                        Log.e("HEALTHAPPTAG", "Exception in Clinic Rating Review Api ====>>>>>  " + exception.toString());
                    }
                }
                else if (response.code() == 401)
                {
                    // Session expired
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                            getResources().getString(R.string.expire_login_session), DrInformationAtPt.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                // A network failure shows a generic alert and does not retry; the header keeps its
                // earlier values.
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), DrInformationAtPt.this);
            }
        });
    }

    private void initView()
    {
        try
        {
            // Fills a DisplayMetrics from the default display so the pixel height and width can be
            // kept in fields.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            deviceHeight = displayMetrics.heightPixels;
            deviceWidth = displayMetrics.widthPixels;
            new RelativeLayout.LayoutParams(200, 200);
            specialityList = new ArrayList<>();
            doctorLicenseList = new ArrayList<>();

            // view pager Adapter
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), this);
            // The adapter builds its tab titles from resources when it is constructed, and the tab
            // layout below reads them through getPageTitle.
            doctorProfileViewPager.setAdapter(myPagerAdapter);

            // View Pager TabLayout
            doctorProfileTabLayout.setupWithViewPager(doctorProfileViewPager);
            if (deviceHeight >= 1000)
            {

                int imageDimen = deviceHeight;
            }
        } catch (Exception ex)
        {

            // Setup errors are only printed, so the screen continues with whatever was set up
            // before the throw.
            ex.printStackTrace();
        }
    }


    /**
     * Redraws the header from the shared fields. The doctor callback calls it, and the clinic
     * callback calls it again once doctor data exists. Both callers run it inside a try block, so
     * a parse error in here is logged rather than crashing. A payment mode other than "free" or
     * "paid" leaves the fee views as they were.
     */
    private void setValues()
    {
        Log.e("HEALTHAPPTAG", "Payment Mode are =====>>>>> " + paymentMode + " Doctor Fee " +
                doctorFee + "  Clinic Fee " + clinicFees);
        // With "free", the fee texts become INVISIBLE, so they keep their space in the layout.
        if (paymentMode.equals("free"))
        {
            doctorFeesTextView.setVisibility(View.INVISIBLE);
            visitTextView.setVisibility(View.INVISIBLE);
        }
        else if (paymentMode.equals("paid"))
        {
            // The doctor's own fee is treated as unset when it is "", "null" or "0". For example,
            // paid with doctorFee "0" and clinicFees "50" shows "$50".
            if (doctorFee.equals("") || doctorFee.equals("null") || doctorFee.equals("0"))
            {
                // A clinic fee of "null" or "0" hides the whole fee layout with GONE, so it takes
                // no space.
                if (clinicFees.equals("null") || clinicFees.equals("0"))
                {
                    feeDoctorLayout.setVisibility(View.GONE);
                }
                else
                {
                    feeDoctorLayout.setVisibility(View.VISIBLE);
                    doctorFeesTextView.setVisibility(View.VISIBLE);
                    visitTextView.setVisibility(View.VISIBLE);
                    doctorFeesTextView.setText("$" + clinicFees);
                }

            }// Doctor Fees are set
            else if(!doctorFee.equals("") || !doctorFee.equals("null"))
            {
                feeDoctorLayout.setVisibility(View.VISIBLE);
                doctorFeesTextView.setVisibility(View.VISIBLE);
                visitTextView.setVisibility(View.VISIBLE);
                doctorFeesTextView.setText("$" + doctorFee);
            }
        }

        // total_reviews must be an integer string. Integer.valueOf throws otherwise, and the
        // caller's catch then skips the image, rating and name updates below.
        reviewInt = Integer.valueOf(doctorRevies);
        Log.e("HEALTHAPPTAG", "Doctor Rating Values are " + reviewInt);
        // The rating block is shown only when the clinic reports is_reviewd as true; a false flag
        // hides it regardless of the count.
        if (dataJsonRatingReview != false)
        {
            // Exactly one review uses the singular string, for example "1 " plus review_text.
            // Counts above 1 use reviews_text.
            if (reviewInt == 1)
            {
                doctorRatingNumberTextView.setVisibility(View.VISIBLE);
                doctorRating.setVisibility(View.VISIBLE);
                reviewLayout.setVisibility(View.VISIBLE);
                doctorReviewTextview.setText(doctorRevies + " " + getResources().getString(R.string.review_text));
                reviewLayout.setEnabled(true);
            }// One Review
            else if (reviewInt > 0)
            {
                doctorRatingNumberTextView.setVisibility(View.VISIBLE);
                doctorRating.setVisibility(View.VISIBLE);
                reviewLayout.setVisibility(View.VISIBLE);
                reviewLayout.setEnabled(true);
                doctorReviewTextview.setText(doctorRevies + " " + getResources().getString(R.string.reviews_text));
            }// More then One Review
            else if (reviewInt == 0)
            {
                // With no reviews, the row is disabled so taps no longer trigger its click
                // handler, and the rating widgets are hidden but keep their space.
                reviewLayout.setEnabled(false);
                doctorRatingNumberTextView.setVisibility(View.INVISIBLE);
                doctorRating.setVisibility(View.INVISIBLE);
                doctorReviewTextview.setVisibility(View.INVISIBLE);
                ratingReviewViewLine.setVisibility(View.INVISIBLE);
            }// Blank Review
        }// Data Json Reviewd True
        else
        {
            reviewLayout.setEnabled(false);
            doctorRatingNumberTextView.setVisibility(View.INVISIBLE);
            doctorRating.setVisibility(View.INVISIBLE);
            doctorReviewTextview.setVisibility(View.INVISIBLE);
            ratingReviewViewLine.setVisibility(View.INVISIBLE);
        }// Data Json Reviewd False

        // Glide shows the default-user mipmap while loading or if the URL cannot be loaded.
        // dontAnimate stops a fade into the circular image view.
        Glide.with(this).load(doctorProfileUrl).placeholder(R.mipmap.ic_defaultuser).dontAnimate().into(doctorProfileImage);
        // The average arrives as a string such as "4.5", which becomes 4.5 stars. A non-numeric
        // value throws into the caller's catch.
        doctorRating.setRating(Float.parseFloat(doctorRatings));
        // Joins the raw title, a period and space, and the capitalized first and last names. For
        // example, title "Dr" gives a name starting with "Dr. ".
        doctorNameTextview.setText(strTittle + ". " + Helper.capitalize(firstName) + " " + Helper.capitalize(lastName));
        doctorRatingNumberTextView.setText(doctorRatings);
    }

    /**
     * Besides reading extras, this creates the progress HUD, so it must run before any call to
     * callDoctorInformationApi.
     */
    private void getIntentParam()
    {
        // Progress dialog
        progressDialog = new ProgressHUD(DrInformationAtPt.this);
        strDoctorId = getIntent().getStringExtra("DOCTOR_ID_AT_PATIENT");
        // A default of 10 is used when the caller supplied no position; it is returned as-is in
        // setBackPress.
        selectedPosition = getIntent().getIntExtra("RATING_REVIEW_POSITION", 10);
    }

    /**
     * Reads the token and clinic id that both API calls need; both come from the patient's saved
     * session.
     */
    private void getSharedParam()
    {
        // Shared Preferences
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        strClinicId = CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID");
    }

    /**
     * Loads the full doctor profile. It shows the HUD before queueing, and each response and
     * failure branch hides it again.
     */
    private void callDoctorInformationApi()
    {
        progressDialog.showProgressDialog();
        Api api = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> doctorInformationCall = api.doctorInformationAtPatient(accessToken, strDoctorId, expandValue);
        doctorInformationCall.enqueue(new retrofit2.Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.isSuccessful())
                {
                    // The HUD is hidden before parsing, so a parse error later in this block
                    // cannot leave it on screen.
                    progressDialog.hideProgressDialog();
                    try
                    {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("HEALTHAPPTAG", "Response of Dr Profile at Patient are " + jsonObject.toString());
                        if (jsonObject.getString("success").equals("true"))
                        {
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            // Each value is written under a fixed key, so every successful load
                            // overwrites what the previous load stored.
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_TITLE_AT_PATIENT", jsonObjectData.getString("translated_title"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_WEBSITE_AT_PATIENT", jsonObjectData.getString("website"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_RESIDENCY_AT_PATIENT", jsonObjectData.getString("residency"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_FELLOWSHIP_AT_PATIENT", jsonObjectData.getString("fellowship"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_DEGREE_AT_PATIENT", jsonObjectData.getString("degree_value"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_MEDICAL_SCHOOL_AT_PATIENT", jsonObjectData.getString("medical_school"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_NIP_NUMBER_AT_PATIENT", jsonObjectData.getString("npi_number"));
                            // The header uses the raw title, while translated_title is only stored
                            // in preferences.
                            strTittle = jsonObjectData.getString("title");
                            doctorId = jsonObjectData.getString("id");

                            JSONObject jsonObjectUser = jsonObjectData.getJSONObject("user");
                            firstName = jsonObjectUser.getString("first_name");
                            lastName = jsonObjectUser.getString("last_name");
                            doctorEmailId = jsonObjectUser.getString("email");
                            doctorProfileUrl = jsonObjectUser.getString("profile_picture");
                            // payment_mode is read from the data object, but fees is read from the
                            // nested user object.
                            paymentMode = jsonObjectData.getString("payment_mode");
                            doctorFee = jsonObjectUser.getString("fees");
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_FIRST_NAME_AT_PATIENT", firstName);
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_LAST_NAME_AT_PATIENT", lastName);
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_EMAIL_ID_AT_PATIENT", doctorEmailId);
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_PHONE_NUMBER_AT_PATIENT", jsonObjectUser.getString("phone_number"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_FAX_NUMBER_AT_PATIENT", jsonObjectUser.getString("fax_number"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("PATIENT_DOCTOR_ALTR_NUMBER", jsonObjectUser.getString("alt_country_code"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("PATIENT_DOCTOR_ALTR_ISO_CODE", jsonObjectUser.getString("alternate_number_iso"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_DATE_OF_BIRTH_AT_PATIENT", jsonObjectUser.getString("date_of_birth"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_PROFILE_URL_AT_PATIENT", doctorProfileUrl);
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_LANGUAGE_AT_PATIENT", jsonObjectUser.getString("language"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_GENDER_AT_PATIENT", jsonObjectUser.getString("gender"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_ALTERNATIVE_NUMBER_AT_PATIENT", jsonObjectUser.getString("alternate_number"));
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putString("DOCTOR_FEES_AT_PATIENT", doctorFee);
                            // Address Json Array here
                            JSONArray jsonArrayAddress = jsonObjectData.getJSONArray("address");
                            // Every address writes the same keys, so with several addresses the
                            // last one wins. An empty array leaves previously stored address
                            // values untouched.
                            for (int j = 0; j < jsonArrayAddress.length(); j++)
                            {
                                String stateId;
                                JSONObject jsonObjectAddress = jsonArrayAddress.getJSONObject(j);
                                JSONObject jsonCountryObject = jsonObjectAddress.getJSONObject("country_id");
                                // state_id may be JSON null, an object, or something else.
                                // JSONObject.NULL prints as "null", so it is replaced with "" and
                                // an empty state is stored.
                                Object stateObject = jsonObjectAddress.get("state_id");
                                if (stateObject.toString().equals("null"))
                                {
                                    stateObject = "";
                                }
                                // If is type instance of Json Object
                                if (stateObject instanceof JSONObject)
                                {
                                    JSONObject jsonStateObject = jsonObjectAddress.getJSONObject("state_id");
                                    stateId = jsonStateObject.getString("state_name");
                                    CustomPreferences.getInstance(DrInformationAtPt.this)
                                            .putString("DOCTOR_STATE_AT_PATIENT", stateId);
                                }// If is type instance of Json Object
                                else if (stateObject instanceof String)
                                {
                                    stateId = "";
                                    CustomPreferences.getInstance(DrInformationAtPt.this)
                                            .putString("DOCTOR_STATE_AT_PATIENT", stateId);
                                }// If is type instance of String
                                CustomPreferences.getInstance(DrInformationAtPt.this)
                                        .putString("DOCTOR_STREET_ADDRESS_AT_PATIENT", jsonObjectAddress.getString("street"));
                                CustomPreferences.getInstance(DrInformationAtPt.this)
                                        .putString("DOCTOR_CITY_AT_PATIENT", jsonObjectAddress.getString("city"));
                                CustomPreferences.getInstance(DrInformationAtPt.this)
                                        .putString("DOCTOR_ZIPCODE_AT_PATIENT", jsonObjectAddress.getString("zipcode"));
                                CustomPreferences.getInstance(DrInformationAtPt.this)
                                        .putString("DOCTOR_COUNTRY_AT_PATIENT", jsonCountryObject.getString("country_name"));
                            }// Address Json array

                            // Doctor License Json Array
                            JSONArray doctorLicenseArray = jsonObjectData.getJSONArray("license");
                            Log.e("HEALTHAPPTAG", "Doctor License  Json Array ====>>>>>  " + doctorLicenseArray);
                            // The license list is rebuilt and stored only when the array has
                            // entries. An empty array keeps the list stored by an earlier load.
                            if (doctorLicenseArray.length() > 0)
                            {
                                String expirationDate;
                                String doctorLicenseNumber;
                                String doctorLicenseName;
                                // A fresh list replaces the old one, so a repeat load after
                                // returning from the rating screen does not add duplicates.
                                doctorLicenseList.clear();
                                doctorLicenseList = new ArrayList<DrLicense>();
                                for (int j = 0; j < doctorLicenseArray.length(); j++)
                                {
                                    JSONObject licenseObject = doctorLicenseArray.getJSONObject(j);
                                    doctorLicenseName = "";
                                    JSONObject countryObject = licenseObject.getJSONObject("country_id");
                                    Object stateObject = licenseObject.get("state_id");
                                    if (stateObject.toString().equals("null"))
                                    {
                                        stateObject = "";
                                    }
                                    if (stateObject instanceof JSONObject)
                                    {
                                        stateObject = licenseObject.getJSONObject("state_id");
                                        doctorLicenseName = ((JSONObject) stateObject).getString("state_name");
                                    }// If is type instance of Json Object
                                    else if (stateObject instanceof String)
                                    {
                                        // A license without a state gets "-" as its state name.
                                        doctorLicenseName = "-";
                                    }// If is type instance of String

                                    // The value held in doctorLicenseNumber is the country_name,
                                    // and it is passed as DrLicense's third argument.
                                    doctorLicenseNumber = countryObject.getString("country_name");
                                    expirationDate = licenseObject.getString("expiration_date");

                                    licenseBean = new DrLicense(expirationDate, doctorLicenseName, doctorLicenseNumber);
                                    // Add Data in License List
                                    doctorLicenseList.add(licenseBean);
                                }// License Array for Loop
                                CustomPreferences.getInstance(DrInformationAtPt.this)
                                        .putByGSON("P_DOCTOR_LICENSE_LIST", doctorLicenseList);
                                Log.e("HEALTHAPPTAG", "Doctor License   Array List ====>>>>>  " + doctorLicenseList.toString());
                            }// Doctor License array not empty

                            // Speciality Json Array
                            JSONArray jsonArraySpeciality = jsonObjectData.getJSONArray("speciality");
                            // Each name is added with a leading ", ", and substring(1) then drops
                            // only the first character. For example, names A and B give ", A, B"
                            // and then " A, B".
                            strSpeciality = "";
                            for (int j = 0; j < jsonArraySpeciality.length(); j++)
                            {
                                JSONObject jsonObjectSpeciality = jsonArraySpeciality.getJSONObject(j);
                                JSONObject secondSpecialityObject = jsonObjectSpeciality.getJSONObject("speciality_id");
                                strSpeciality = strSpeciality + ", " + secondSpecialityObject.getString("name");
                            }// Json Speciality Array
                            if (strSpeciality.length() > 0)
                            {
                                strSpeciality = strSpeciality.substring(1);
                            }
                            // The joined speciality names are shown in doctorEmailIdTextView.
                            doctorEmailIdTextView.setText(strSpeciality);
                            // Clearing before the loop keeps repeat loads from adding the same
                            // specialities twice.
                            specialityList.clear();

                            // If Speciality Array not empty
                            if (jsonArraySpeciality.length() > 0)
                            {
                                // loop Speciality
                                for (int k = 0; k < jsonArraySpeciality.length(); k++)
                                {
                                    JSONObject jsonObjectSpecialityArray = jsonArraySpeciality.getJSONObject(k);
                                    JSONObject secondSpecialityObject = jsonObjectSpecialityArray.getJSONObject("speciality_id");
                                    Gson gson = new GsonBuilder().create();
                                    // Gson maps each speciality_id object onto SpecialityBean by
                                    // field name.
                                    SpecialityBean specialityBean = gson.fromJson(secondSpecialityObject.toString(), SpecialityBean.class);
                                    // specialityList is created in initView and is cleared above
                                    // before this loop.
                                    specialityList.add(specialityBean);
                                }// Json Speciality Array
                                CustomPreferences.getInstance(DrInformationAtPt.this).putByGSON("DOCTOR_SPECIALITY_LIST_AT_PATIENT", specialityList);
                            }// If Speciality Array not empty
                            else
                            {
                                // An empty array stores the just-cleared empty list, so stale
                                // specialities from a previous load are overwritten.
                                CustomPreferences.getInstance(DrInformationAtPt.this).
                                        putByGSON("DOCTOR_SPECIALITY_LIST_AT_PATIENT", specialityList);
                            }
                            // Doctor Reviews
                            JSONObject jsonObjectDoctorReviews = jsonObjectData.getJSONObject("doctorreviews");
                            // Both values are kept as strings. Once total_reviews is set,
                            // doctorRevies is no longer "", which lets a later clinic response
                            // redraw the header.
                            doctorRatings = jsonObjectDoctorReviews.getString("avg");
                            doctorRevies = jsonObjectDoctorReviews.getString("total_reviews");
                            Log.e("HEALTHAPPTAG", "Doctor Rating review ======>>>>>>  " + doctorRevies + " Ratings are " + doctorRatings);
                            // putByGSON is used here for plain strings, the same method used for
                            // the lists.
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putByGSON("DOCTOR_RATING_AT_PATIENT", doctorRatings);
                            CustomPreferences.getInstance(DrInformationAtPt.this)
                                    .putByGSON("DOCTOR_REVIEW_AT_PATIENT", doctorRevies);

                            // setValues also reads dataJsonRatingReview and clinicFees, which come
                            // from the separately queued clinic call. If that response has not
                            // arrived yet, it sees false and "", and the clinic callback runs it again.
                            setValues();
                            Log.e("HEALTHAPPTAG", "success Response of Doctor Information at patient side " + jsonObject.toString());
                        }// Success Message
                    } catch (Exception exception)
                    {
                        Log.e("HEALTHAPPTAG", "Exception in get Api of of Doctor Information =====>>>>  " + exception.toString());
                    }// Try Catch
                }// If Response is successful
                else
                {
                    // The HUD is hidden for any non-2xx code, but only 401 gets a dialog; other
                    // codes end silently.
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401)
                    {
                        // Session expired
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), DrInformationAtPt.this);
                    }
                }// Else part
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), DrInformationAtPt.this);
                // The alert is shown first and the HUD is hidden after it.
                progressDialog.hideProgressDialog();
            }
        });
    }


    @Override
    public void onBackPressed()
    {
        // setBackPress sets the result and calls finish first, then super.onBackPressed calls
        // finish again.
        setBackPress();
        super.onBackPressed();
    }

    /**
     * Result code 224 carries the position the caller passed in. The slide animation is set right
     * after finish so it applies to this close.
     */
    private void setBackPress()
    {
        // Return the selected position to the caller
        Intent intent = new Intent();
        intent.putExtra("RATING_REVIEW_POSITION", selectedPosition);
        setResult(224, intent);
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    @Override
    @OnClick({R.id.toolbarbackpress, R.id.reviewLayout})
    public void onClick(View view)
    {
        // The review row is disabled when there are no reviews or the clinic flag is false, so
        // taps on it only get here when reviews are showing.
        switch (view.getId())
        {
            case R.id.toolbarbackpress:
                setBackPress();
                break;
            case R.id.reviewLayout:
                navigateToDrRating();
                break;
        }
    }

    /**
     * doctorId comes from the doctor response's id and is "" until that call has succeeded.
     * Request code 999 is not checked when the result comes back.
     */
    private void navigateToDrRating()
    {
        Intent intent = new Intent(DrInformationAtPt.this, DrRatingReviewScreen.class);
        intent.putExtra("DOCTOR_ID", doctorId);
        intent.putExtra("RATING_REVIEW_POSITION", 0);
        intent.putExtra("FROM_SCREEN_RATING_REVIEW", "Profile");
        // The rating screen's result comes back in onActivityResult, which may reload this screen.
        startActivityForResult(intent, 999);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("HEALTHAPPTAG", "checking onActivityResult DrInfo Activity ");
        Log.e("HEALTHAPPTAG", "Result code are ====>>>>  " + resultCode + " Request code are =====>>>> " + requestCode);
        // Result code 5 or the rating screen's RATING_RESULT_CODE reloads both the clinic data and
        // the doctor data, so new reviews show up.
        if (resultCode == 5 || resultCode == Constants.RATING_RESULT_CODE)
        {
            // The connectivity check uses the application context, while setApi uses the activity.
            if (InternetConnection.isInternetOn(getApplicationContext()))
            {
                callClinicRatingReviewApi();
                callDoctorInformationApi();
            }else
            {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                        getResources().getString(R.string.internet_not_avail), this);
            }
        }// Result code 5 of Rating Screen
    }

    /**
     * A two-page adapter. Page 0 is the availability tab for strDoctorId, and page 1 is the
     * information tab. FragmentStatePagerAdapter may drop off-screen fragments and rebuild them
     * through getItem.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * Titles are read from the enclosing activity's resources when the adapter is built, which
         * works because this is an inner class; their count sets the number of pages.
         */
        private final String[] TITLES = {getResources().getString(R.string.availability_text),
                getResources().getString(R.string.information_text)};
        Context context;

        public MyPagerAdapter(FragmentManager fragmentManager, Context context)
        {
            super(fragmentManager);
            this.context = context;

        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // The position must be 0 or 1, matching TITLES; any other index throws
            // ArrayIndexOutOfBoundsException.
            return TITLES[position];
        }

        @Override
        public int getCount()
        {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Only position 0 gets the availability fragment with the doctor id. Every other
            // position returns the information fragment, which receives just the position.
            if (position == 0)
            {
                // Availability tab
                return DrProfileAvailablity.newInstance(position, strDoctorId);
            }
            else
            {
                // Information tab
                return DrProfileInformation.newInstance(position);
            }
        }
    }
}
