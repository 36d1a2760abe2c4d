/*
 * Runs the patient sign-up screen: it collects the form fields, checks them in a fixed order and
 * posts them as a multipart request, then shows a dialog that leads to the patient login screen.
 * onCreate applies the app language before inflating the layout, binds the views, loads dial codes
 * from a raw JSON resource and, when online, fetches the subscriber relationship list. Picking a
 * country calls the state API, which replaces stateListing; whether that list is empty decides if
 * a state is required. The listeners and validation share mutable fields: countryId, stateId,
 * strGender, formatedDate, countryCode, and the insurance pair isVisible and insuranceCheck.
 */
package com.jalmerix.ui.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.CountryCodePickerDialog;
import com.jalmerix.helper.dialogs.CountryPickerDialog;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.helper.dialogs.StatePickerDialog;
import com.jalmerix.ui.common.adapter.CountriesCodeAdapter;
import com.jalmerix.ui.common.adapter.CountryAdapter;
import com.jalmerix.ui.common.adapter.StateAdapter;
import com.jalmerix.ui.common.adapter.SubscribeRelationAdapter;
import com.jalmerix.ui.common.module.CountryBean;
import com.jalmerix.ui.common.module.CountryCode;
import com.jalmerix.ui.common.module.StateBean;
import com.jalmerix.ui.common.module.SubscribeRelationBean;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;
import com.jalmerix.webservices.GetBackgroundThread;
import com.jalmerix.webservices.MultipartApiFactory;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is itself the handler for view clicks, the insurance checkbox, the date picker and
 * the gender group, so onCheckedChanged is overloaded, once for CompoundButton and once for
 * RadioGroup.
 */
public class SignUp extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener, RadioGroup.OnCheckedChangeListener {


    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.edt_first_name)
    CustomEditText edtFirstName;
    @BindView(R.id.edt_last_name)
    CustomEditText edtLastName;
    @BindView(R.id.edt_phone)
    CustomEditText edt_phone;
    @BindView(R.id.edt_clinic_id)
    CustomEditText edtClinicId;
    @BindView(R.id.edt_user_name)
    CustomEditText edt_user_name;
    @BindView(R.id.groupIdEditTextView)
    CustomEditText groupIdEditTextView;
    @BindView(R.id.textCountry)
    CustomTextView textCountry;
    @BindView(R.id.textState)
    CustomTextView textState;
    @BindView(R.id.edt_email)
    CustomEditText edtEmail;
    @BindView(R.id.button_male)
    RadioButton buttonmale;
    @BindView(R.id.button_female)
    RadioButton buttonfemale;
    @BindView(R.id.edt_insurance_company_name)
    CustomEditText edtInsuranceCompanyName;
    @BindView(R.id.edt_insurance_policy)
    CustomEditText edtInsurancePolicy;
    @BindView(R.id.checkbox_insurance)
    CheckBox chkInsurance;
    @BindView(R.id.btn_signup)
    CustomButton btnSignup;
    @BindView(R.id.toolBarSignup)
    Toolbar toolBarSignup;
    @BindView(R.id.rel_country)
    LinearLayout rel_country;
    @BindView(R.id.rel_state)
    LinearLayout rel_state;
    @BindView(R.id.cityEditText)
    CustomEditText cityEditText;
    /**
     * Validation treats this text as "no date chosen" only while it equals the literal "DATE OF
     * BIRTH", so the check depends on the unset text being exactly that string.
     */
    @BindView(R.id.tv_date_of_birth)
    CustomTextView tvDateOfBirth;
    /**
     * Floating label above the date field; it is hidden in initView and shown by onDateSet once a
     * date has been written.
     */
    @BindView(R.id.tv_date_of_birth_visible)
    CustomTextView tvDateOfBirthVisible;
    @BindView(R.id.streetEditText)
    CustomEditText streetEditText;
    @BindView(R.id.zipCodeEditText)
    CustomEditText zipCodeEditText;
    /**
     * The gender choice arrives only through this group's listener, which sets strGender to "M" or
     * "F".
     */
    @BindView(R.id.male_Female_Group)
    SegmentedGroup maleFemaleGroup;
    @BindView(R.id.rel_date_of_birth)
    RelativeLayout relDateOfBirth;
    @BindView(R.id.lnr_checkbox)
    LinearLayout lnrCheckbox;
    @BindView(R.id.subscribeRelationLayout)
    RelativeLayout subscribeRelationLayout;
    @BindView(R.id.edt_subscriber_relationship)
    CustomTextView edtSubscriberRelationship;
    @BindView(R.id.tv_gender_visible)
    CustomTextView tvGenderVisible;
    @BindView(R.id.textCountryVisible)
    CustomTextView textCountryVisible;
    @BindView(R.id.textstateVisible)
    CustomTextView textstateVisible;
    @BindView(R.id.edt_subscriber_relationshipTag)
    CustomTextView edt_subscriber_relationshipTag;
    @BindView(R.id.input_layout_name)
    TextInputLayout input_layout_name;
    @BindView(R.id.countryDropDownTextView)
    CustomTextView countryDropDownTextView;

    /**
     * Every text part built in requestParam uses this one media type.
     */
    private static final MediaType MULTI_PART_FORM_DATA = MediaType.parse("multipart/form-data");

    private final String DEFAULT_COUNTRY = Locale.getDefault().getCountry();

    /**
     * True while the insurance checkbox is ticked; it routes a passing form through
     * insuranceValidation before the request is sent.
     */
    private boolean isVisible;

    ProgressHUD progressDialog;

    /**
     * Snapshot of the form. setValues fills most of these just before validation, the relation
     * dialog sets mSubscriberRelationship, the gender group sets strGender and onDateSet sets the
     * two date strings. An empty string means "not provided".
     */
    String mFirstName = "", mLastName = "", mUserName = "", mPhone = "", countryName = "", stateName = "", mEmail = "",
            mPassword = "", mConfirmPassword = "", mClinicId = "", mInsuranceCompanyName = "",
            mInsurancePolicy = "", mSubscriberRelationship = "", mSocialSecurityNumber = "", strGender = "", mDateOfBirth = "",
            formatedDate = "";
    CustomTextView dialogHeaderText = null;
    String lastChar = " ";

    CustomEditText searchCountryEditText = null;
    ListView listViewMMYY;
    CountriesCodeAdapter mCountryAdapter;
    ArrayList<CountryBean> countryListing = null;
    CountryAdapter countryAdapter = null;
    /**
     * Zero means no country has been chosen; validation and setStateData both test for it, and
     * requestParam sends it as country_id.
     */
    int countryId = 0;

    /**
     * Replaced by each callStateApi response. An empty list means the chosen country has no
     * states, and in that case validation does not ask for a state.
     */
    ArrayList<StateBean> stateListing = null;
    StateAdapter stateAdapter;
    /**
     * Zero means no state; it is reset whenever a different country is picked, and requestParam
     * then sends state_id as an empty string.
     */
    int stateId = 0;
    private LinearLayoutManager linearLayoutManager;

    Dialog countrydialog, statedialog;
    /**
     * Sent as is_insurence; onCheckedChanged keeps this "yes"/"no" flag in step with isVisible.
     */
    String insuranceCheck = "no";
    String tokenFireBase = "";

    ArrayList<CountryCode> countryCodeArray = null;
    CountryCode countryCodeBean;

    /**
     * Defaults used until the dial-code picker is used; they are sent as country_code and
     * phone_number_iso.
     */
    String countryCode = "1", countryCodeName = "US";

    ArrayList<String> textCountryCode = null;
    String systemLanguage = "";
    String appLanguage = "";
    SetLanguage setLanguage;

    private CustomEditText edt_country = null;
    private Spinner genderSpinner = null;
    private RelativeLayout toolBarLeft = null;
    private CustomTextView hedertextview = null;
    private ImageButton toolbarbackpress = null;


    ErrorResponse errorResponse;
    ArrayList<SubscribeRelationBean> subscribeRelationList;
    SubscribeRelationAdapter subscribeAdapter;
    RecyclerView drTitleRecylerView;

    Dialog countryCodeDialog;
    RecyclerView countryCodeRecyclerView;


    /**
     * Sizes a buffer from available(), fills it with one read, closes the stream and decodes the
     * bytes as UTF-8. An IOException is printed and null is returned.
     */
    private static  String getJsonFromRaw(Context ctx, int resId) {
        try {
            InputStream inputStream = ctx.getResources().openRawResource(resId);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * The order matters. setLanguage runs before setContentView, so any locale change it makes
     * comes before inflation. bind must run before initView because initView uses the bound views.
     * settoolbar must run before setClicks because it assigns toolBarLeft, which setClicks
     * registers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLanguage();
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        initView();
        settoolbar();
        getSharedPreferncesParam();
        setCountryApi();
        setClicks();
    }

    /**
     * Both loads are gated on connectivity, including the raw-resource parse. When offline, only
     * the alert appears and subscribeRelationList stays empty, so the relation dialog opens with
     * nothing to pick.
     */
    private void setCountryApi() {
        if (InternetConnection.isInternetOn(SignUp.this)) {
            apiCountryCode();
            getSubscribeList();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), SignUp.this);
        }
    }

    /**
     * The header and the back area are looked up inside the toolbar rather than bound, so
     * toolBarLeft stays null until this runs.
     */
    private void settoolbar() {
        hedertextview = (CustomTextView) toolBarSignup.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarSignup.findViewById(R.id.toolBarLeft);

        hedertextview.setText(getResources().getString(R.string.sign_up_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarSignup.setBackgroundColor(getResources().getColor(R.color.white));


    }

    /**
     * Rebuilds countryCodeArray from the raw countries JSON. Each entry's iso2 is upper-cased and
     * dialCode is parsed to an int, e.g. {"iso2":"gb","dialCode":"44"} becomes ("GB", 44). Any
     * exception ends the loop and is printed, which leaves only the entries parsed before it.
     */
    private void apiCountryCode() {
        try {
            countryCodeArray = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(getJsonFromRaw(this, R.raw.countries));
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject subArry = jsonArray.getJSONObject(i);
                    countryCodeBean = new CountryCode(subArry.getString("name"), subArry.getString("iso2").toUpperCase(), Integer.parseInt(subArry.getString("dialCode")), R.mipmap.accept, false);
                    countryCodeArray.add(countryCodeBean);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Allocates the lists that later callbacks append to or replace. It also hides the floating
     * labels and the insurance section, which are revealed only after the matching value is set.
     */
    private void initView() {
        subscribeRelationList = new ArrayList<>();
        errorResponse = new ErrorResponse(SignUp.this);
        progressDialog = new ProgressHUD(this);
        textCountryCode = new ArrayList<>();
        countryCodeArray = new ArrayList<>();
        stateListing = new ArrayList<>();
        tvDateOfBirthVisible.setVisibility(View.INVISIBLE);
        lnrCheckbox.setVisibility(View.GONE);
        textCountryVisible.setVisibility(View.INVISIBLE);
        textstateVisible.setVisibility(View.INVISIBLE);
        edt_subscriber_relationshipTag.setVisibility(View.INVISIBLE);


        // remove spaces in username

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                for (int k = i; k < i1; k++) {
                    if (Character.isWhitespace(charSequence.charAt(k))) {
                        return "";
                    }
                }
                return null;
            }
        };
        edt_user_name.setFilters(new InputFilter[]{filter});
    }

    /**
     * Tints the gender segments, then registers this activity as the listener for each control
     * that onClick and the two onCheckedChanged methods dispatch on.
     */
    private void setClicks() {
        maleFemaleGroup.setTintColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.white));
        btnSignup.setOnClickListener(this);
        relDateOfBirth.setOnClickListener(this);
        chkInsurance.setOnCheckedChangeListener(this);
        toolBarLeft.setOnClickListener(this);
        rel_country.setOnClickListener(this);
        rel_state.setOnClickListener(this);
        maleFemaleGroup.setOnCheckedChangeListener(this);
        countryDropDownTextView.setOnClickListener(this);
        subscribeRelationLayout.setOnClickListener(this);

    }


    /**
     * Only the user name is trimmed. The other fields keep their spaces, so a first name of "  "
     * is not equal to "" and passes the empty check.
     */
    private void setValues() {
        mFirstName = edtFirstName.getText().toString();
        mLastName = edtLastName.getText().toString();
        mUserName = edt_user_name.getText().toString().trim();
        mPhone = edt_phone.getText().toString();
        mEmail = edtEmail.getText().toString();
        mClinicId = edtClinicId.getText().toString();
        mInsuranceCompanyName = edtInsuranceCompanyName.getText().toString();
        mInsurancePolicy = edtInsurancePolicy.getText().toString();

    }

    /**
     * Runs the checks in order, and the first failure shows an alert and stops: names, user name,
     * date, gender, phone, then email (optional, but it must pass Helper.validateEmail when
     * present), clinic ID, country, state (only when stateListing is non-empty), city and zip. A
     * zip of 4 to 6 characters passes, e.g. "12345"; "123" and "1234567" fail.
     */
    public void setValidationforSignUp() {
        setValues();
        if (mFirstName.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.first_name), SignUp.this);

        } else if (mLastName.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name), SignUp.this);

        } else if (mUserName.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.user_name), this);
        } else if (tvDateOfBirth.getText().toString().equals("DATE OF BIRTH")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.selecte_date_of_birth), this);
        } else if (strGender.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_gender), this);
        } else if (mPhone.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_phone), this);

        } else if (edt_phone.getText().toString().length() <= 3) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_phone_number), this);
        }
        else if (!mEmail.equals("")) {
            if (!Helper.validateEmail(mEmail)) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_email), this);
            } else if (mClinicId.equals("")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_clinic_number), this);

            } else if (countryId == 0) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_country), this);

            } else if (stateListing.size() > 0) {
                if (stateId == 0) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_state), this);

                } else if (cityEditText.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);

                } else if (zipCodeEditText.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), this);

                } else if (zipCodeEditText.getText().toString().length() > 3 && zipCodeEditText.getText().toString().length() <= 6) {
                    // A ticked insurance box adds three more required fields; otherwise the
                    // request goes out directly.
                    if (isVisible) {
                        insuranceValidation();
                    } else if (!isVisible) {
                        callPatientSignUpApi();
                    }
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);

                }
            } else if (stateListing.size() == 0) {

                if (cityEditText.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);

                } else if (zipCodeEditText.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), this);

                } else if (zipCodeEditText.getText().toString().length() > 3 && zipCodeEditText.getText().toString().length() <= 6) {
                    if (isVisible) {
                        insuranceValidation();
                    } else if (!isVisible) {
                        callPatientSignUpApi();
                    }
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);

                }
            }
        } else if (mClinicId.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_clinic_number), this);

        } else if (countryId == 0) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_country), this);

        } else if (stateListing.size() > 0) {
            if (stateId == 0) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_state), this);

            } else if (cityEditText.getText().toString().equals("")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);

            } else if (zipCodeEditText.getText().toString().equals("")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), this);

            } else if (zipCodeEditText.getText().toString().length() > 3 && zipCodeEditText.getText().toString().length() <= 6) {
                if (isVisible) {
                    insuranceValidation();
                } else if (!isVisible) {
                    callPatientSignUpApi();
                }
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);

            }
        } else if (stateListing.size() == 0) {

            if (cityEditText.getText().toString().equals("")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);

            } else if (zipCodeEditText.getText().toString().equals("")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), this);

            } else if (zipCodeEditText.getText().toString().length() > 3 && zipCodeEditText.getText().toString().length() <= 6) {
                if (isVisible) {
                    insuranceValidation();
                } else if (!isVisible) {
                    callPatientSignUpApi();
                }
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);

            }
        }

    }

    /**
     * Company name and policy come from the setValues snapshot. The relationship is set only by
     * picking an item in the relation dialog, so typing cannot satisfy that check.
     */
    private void insuranceValidation() {
        if (mInsuranceCompanyName.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.insurance_company), this);
        } else if (mInsurancePolicy.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.insurance_policy), this);
        } else if (mSubscriberRelationship.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.subscriber_relationship), this);

        } else {
            callPatientSignUpApi();
        }


    }

    /**
     * Enqueues the background work, makes sure the socket is up, opens the patient home screen and
     * finishes this activity so Back does not return to sign-up. It is reached from PtResponse.
     */
    private void setHomeScreen() {
        GetBackgroundThread.enqueueWork(this, new Intent(this, GetBackgroundThread.class));
        socketConnection();
        startActivity(new Intent(SignUp.this, PatientHomeActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

    }

    /**
     * The application context is cast to ApplicationTest, and a new socket is opened only when
     * none exists or the existing one is disconnected. Any exception, including a failed cast, is
     * logged instead of thrown.
     */
    private void socketConnection() {
        try {
            ApplicationTest mContext = (ApplicationTest) getApplicationContext();
            if (mContext.getSocket() != null) {
                if (!mContext.getSocket().connected()) {
                    mContext.publicSocket();
                }
            } else {
                mContext.publicSocket();

            }
        } catch (Exception Ex) {
            Log.e("SocketClientException", Ex.getMessage());
        }

    }

    /**
     * Builds one text part per server field from the setValues snapshot plus the live city,
     * street, zip and group fields. group_name is added only when non-empty, and the timezone is
     * the device default ID, e.g. "Europe/London". For example, countryId 5 with stateId 0 sends
     * country_id "5" and state_id "".
     */
    private HashMap<String, RequestBody> requestParam() {
        HashMap<String, RequestBody> map = new HashMap<>();
        Log.e("MEDAPPTAG", "Group Name are ====>>>>>  " + groupIdEditTextView.getText().toString());

        // group name
        if (!groupIdEditTextView.getText().toString().equals(""))
            map.put("group_name", RequestBody.create(MULTI_PART_FORM_DATA, groupIdEditTextView.getText().toString()));

        map.put("phone_number", RequestBody.create(MULTI_PART_FORM_DATA, mPhone));
        map.put("username", RequestBody.create(MULTI_PART_FORM_DATA, mUserName));
        map.put("first_name", RequestBody.create(MULTI_PART_FORM_DATA, mFirstName));
        map.put("last_name", RequestBody.create(MULTI_PART_FORM_DATA, mLastName));
        map.put("email", RequestBody.create(MULTI_PART_FORM_DATA, mEmail));
        map.put("date_of_birth", RequestBody.create(MULTI_PART_FORM_DATA, formatedDate));
        map.put("gender", RequestBody.create(MULTI_PART_FORM_DATA, strGender));
        map.put("clinic_id", RequestBody.create(MULTI_PART_FORM_DATA, mClinicId));
        map.put("country_id", RequestBody.create(MULTI_PART_FORM_DATA, String.valueOf(countryId)));
        map.put("city", RequestBody.create(MULTI_PART_FORM_DATA, cityEditText.getText().toString()));
        map.put("street", RequestBody.create(MULTI_PART_FORM_DATA, streetEditText.getText().toString()));
        map.put("zipcode", RequestBody.create(MULTI_PART_FORM_DATA, zipCodeEditText.getText().toString()));
        map.put("country_code", RequestBody.create(MULTI_PART_FORM_DATA, countryCode));
        map.put("is_insurence", RequestBody.create(MULTI_PART_FORM_DATA, insuranceCheck));

        // The state_id key is always present; only its value changes between the picked ID and an
        // empty string.
        if (stateId != 0) {
            map.put("state_id", RequestBody.create(MULTI_PART_FORM_DATA, String.valueOf(stateId)));
        } else if (stateId == 0) {
            map.put("state_id", RequestBody.create(MULTI_PART_FORM_DATA, ""));
        }
        map.put("company_name", RequestBody.create(MULTI_PART_FORM_DATA, mInsuranceCompanyName));
        map.put("subscriber_id", RequestBody.create(MULTI_PART_FORM_DATA, mInsurancePolicy));
        map.put("subscriber_relationship", RequestBody.create(MULTI_PART_FORM_DATA, mSubscriberRelationship));
                // tokenFireBase is read just before this map is built in callPatientSignUpApi; a null
                // token is left out, as login does.
                if (tokenFireBase != null) {
                    map.put("device_id", RequestBody.create(MULTI_PART_FORM_DATA, tokenFireBase));
                }
        map.put("device_type", RequestBody.create(MULTI_PART_FORM_DATA, "android"));
        map.put("certification_type", RequestBody.create(MULTI_PART_FORM_DATA, "development"));
        map.put("phone_number_iso", RequestBody.create(MULTI_PART_FORM_DATA, countryCodeName));
        map.put("timezone", RequestBody.create(MULTI_PART_FORM_DATA, TimeZone.getDefault().getID()));


        return map;


    }

    private void callPatientSignUpApi() {
        CustomPreferences.getInstance(SignUp.this).getString(Constants.APP_LANGUAGE);

        tokenFireBase = FirebaseInstanceId.getInstance().getToken();
        if (tokenFireBase == null) {
            tokenFireBase = FirebaseInstanceId.getInstance().getToken();
        }

        // The HUD is shown before the call is enqueued, and every callback path hides it: a
        // successful HTTP response, a parse exception, a non-2xx response and a network failure.
        progressDialog.showProgressDialog();
        Api mApiService = MultipartApiFactory.getRetrofit().create(Api.class);
        Call<ResponseBody> mService = mApiService.patientSignUp(requestParam());
        mService.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject mResponse = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // The success flag is compared with string resources. "true" picks the
                        // dialog text, "false" hands the body to ErrorResponse, and any other
                        // value shows nothing once the HUD is hidden.
                        if (mResponse.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            String title = getResources().getString(R.string.alert);
                            // The literal "null" is treated the same as no email, which selects
                            // the phone-only wording of the message.
                            if (mEmail.equals("") || mEmail.equals("null")) {
                                successDialog(title, getResources().getString(R.string.password_sent_phone_number));
                            } else {
                                successDialog(title, getResources().getString(R.string.password_sent_phone_number_email));

                            }

                        } else if (mResponse.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            errorResponse.errorResponse(mResponse);
                        }

                    } catch (Exception ex) {
                        progressDialog.hideProgressDialog();
                        Log.e("MEDAPPTAG", "Exception in Sign Up Api " + ex.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), SignUp.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), SignUp.this);
            }
        });


    }

    //success Dialog
    public void successDialog(String title, String string) {
        // Touches outside the dialog do not close it, so the Yes button is the intended way out.
        // That button opens PatientLogin and finishes this activity.
        final Dialog successDialog = new Dialog(SignUp.this);
        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        successDialog.setContentView(R.layout.dialog_check_condition);
        successDialog.show();
        CustomTextView alertText = (CustomTextView) successDialog.findViewById(R.id.messageText);
        CustomTextView headerTextView = (CustomTextView) successDialog.findViewById(R.id.textview__header);
        headerTextView.setText(title);
        CustomButton ygo_Yes_Button = (CustomButton) successDialog.findViewById(R.id.buttonYes);
        alertText.setText(string);


        ygo_Yes_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(SignUp.this, PatientLogin.class);
                startActivity(mIntent);
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

            }
        });
        successDialog.show();
    }


    /**
     * Appends each item of data.items to subscribeRelationList without clearing it first, so it
     * relies on being called once, from onCreate. A 401 shows the session-expired dialog; other
     * non-2xx codes only hide the HUD, and a parse exception is only logged.
     */
    private void getSubscribeList() {
        progressDialog.showProgressDialog();
        Api mApiService = ApiFactory.getRetrofitClientWithHeader(SignUp.this).create(Api.class);
        Call<ResponseBody> mService = mApiService.getSubscribeRelationshipList();
        mService.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject mResponse = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (mResponse.getString("success").equals("true")) {
                            JSONObject jobj_data = mResponse.getJSONObject("data");
                            JSONArray items = jobj_data.getJSONArray("items");
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject mdata = items.getJSONObject(i);
                                // Each item is mapped by Gson field names onto
                                // SubscribeRelationBean, which supplies both the relation sent to
                                // the server and the localized label shown in the dialog.
                                SubscribeRelationBean bean = new GsonBuilder().create().fromJson(mdata.toString(), SubscribeRelationBean.class);
                                subscribeRelationList.add(bean);
                            }
                        } else if (mResponse.getString("success").equals("false")) {
                            errorResponse.errorResponse(mResponse);
                        }
                    } catch (Exception ex) {
                        Log.e("MEDAPPTAG", "Exception in Patent Post Api ==== >>>");
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), SignUp.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), SignUp.this);
            }
        });

    }

    /**
     * Writes the signed-up user's details and access token into preferences and blanks the doctor
     * keys. For every entry in "patients" it overwrites the same clinic keys, so with two entries
     * the second one's values remain. A missing key throws, which is printed, and setHomeScreen is
     * then skipped.
     */
    private void PtResponse(JSONObject mResponse) {
        try {
            JSONObject mdata = mResponse.getJSONObject(getResources().getString(R.string.json_data));
            CustomPreferences.getInstance(SignUp.this).putString("DOCTOR_USERNAME", "");
            CustomPreferences.getInstance(SignUp.this).putString("DOCTOR_ACCESS_TOKEN", "");
            CustomPreferences.getInstance(SignUp.this).putString("PATIENT_USERNAME", mUserName);
            CustomPreferences.getInstance(SignUp.this).putString("PATIENT_FIRST_NAME", mdata.getString("first_name"));
            CustomPreferences.getInstance(SignUp.this).putString("PATIENT_LAST_NAME", mdata.getString("last_name"));
            CustomPreferences.getInstance(SignUp.this).putString("PATIENT_USER_NAME", mdata.getString("username"));
            CustomPreferences.getInstance(SignUp.this).putString("PATIENT_GENDER", mdata.getString("gender"));
            CustomPreferences.getInstance(SignUp.this).putString("PATIENT_EMAIL_ID", mdata.getString("email"));
            CustomPreferences.getInstance(SignUp.this).putString("PATIENT_PHONE_NUMBER", mdata.getString("phone_number"));
            CustomPreferences.getInstance(SignUp.this).putString("PATIENT_PROFILE_URL", mdata.getString("profile_picture"));
            CustomPreferences.getInstance(SignUp.this).putString("PATIENT_USER_ROLE", mdata.getString("user_role"));
            JSONObject jobj_user_device = mdata.getJSONObject("user_device");
            CustomPreferences.getInstance(SignUp.this).putString("PATIENT_ACCESS_TOKEN", jobj_user_device.getString("access_token"));

            JSONArray jObj_patients = mdata.getJSONArray("patients");
            Log.e("MEDAPPTAG", "User Clinic Name  =====>>>>>  " + jObj_patients.toString());
            for (int i = 0; i < jObj_patients.length(); i++) {
                JSONObject list_data = jObj_patients.getJSONObject(i);
                CustomPreferences.getInstance(SignUp.this).putString("PATIENT_USER_ID", list_data.getString("id"));
                JSONObject jobj_clinic = list_data.getJSONObject("clinic_id");
                CustomPreferences.getInstance(SignUp.this).putString("PATIENT_CLINIC_NAME", jobj_clinic.getString("clinic_name"));
                CustomPreferences.getInstance(SignUp.this).putString("PATIENT_CONTACT_NAME", jobj_clinic.getString("contact_name"));
                CustomPreferences.getInstance(SignUp.this).putString("PATIENT_CLINIC_LOGO", jobj_clinic.getString("logo"));
                CustomPreferences.getInstance(SignUp.this).putString("PATIENT_CLINIC_NUMBER", jobj_clinic.getString("clinic_number"));
                CustomPreferences.getInstance(SignUp.this).putString("PATIENT_CLINIC_EMAIL", jobj_clinic.getString("clinicEmail"));
                CustomPreferences.getInstance(SignUp.this).putString("PATIENT_CLINIC_ID", jobj_clinic.getString("clinic_id"));
                CustomPreferences.getInstance(SignUp.this).putString("PATIENT_CLINIC_KEY", jobj_clinic.getString("clinic_key"));
                CustomPreferences.getInstance(SignUp.this).putString("PATIENT_SYSTEM_CLINIC_ID", jobj_clinic.getString("id"));
                CustomPreferences.getInstance(SignUp.this).putString("PATIENT_CLINIC_FEE", jobj_clinic.getString("fees"));
                CustomPreferences.getInstance(SignUp.this).putInt("BADGE_COUNT", 0);
            }
            setHomeScreen();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Deserializes the JSON list saved under COUNTRY_LIST into countryListing through a TypeToken
     * for ArrayList<CountryBean>.
     */
    private void getSharedPreferncesParam() {
        CustomPreferences mPref = CustomPreferences.getInstance(this);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<CountryBean>>() {
        }.getType();
        countryListing = gson.fromJson(mPref.getString("COUNTRY_LIST"), type);
    }


    /**
     * Dispatches on the clicked view's ID. Only the sign-up button checks connectivity here; the
     * country and state pickers check it in their own helpers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_signup:
                if (InternetConnection.isInternetOn(SignUp.this)) {
                    setValidationforSignUp();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), SignUp.this);
                }

                break;

            case R.id.toolBarLeft:
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

                break;

            case R.id.rel_country:
                setCountryData();
                break;

            case R.id.rel_state:
                setStateData();
                break;

            case R.id.rel_date_of_birth:
                dateCalender();
                break;

            case R.id.subscribeRelationLayout:
                subscribeRelationship();
                break;

            case R.id.countryDropDownTextView:
                setCountryCodeDialog();
                break;
        }
    }

    /**
     * A saved language takes priority and is written back unchanged. With none saved, the system
     * language's display name, rendered in the default locale, is matched against three names,
     * e.g. "Русский" gives "ru", and anything else falls back to "en" and is saved. A saved value
     * other than the four codes applies and writes nothing.
     */
    private void setLanguage() {
        setLanguage = new SetLanguage(this);
        appLanguage = CustomPreferences.getInstance(SignUp.this).getString(Constants.APP_LANGUAGE);

        systemLanguage = Resources.getSystem().getConfiguration().locale.getDisplayLanguage(Locale.getDefault());

        if (appLanguage.equals("")) {
            if (systemLanguage.equals("azərbaycan dili")) {
                setLanguage.setAppLanguage("az");
                CustomPreferences.getInstance(SignUp.this).putString(Constants.APP_LANGUAGE, "az");
            } else if (systemLanguage.equals("Русский")) {
                setLanguage.setAppLanguage("ru");
                CustomPreferences.getInstance(SignUp.this).putString(Constants.APP_LANGUAGE, "ru");
            } else if (systemLanguage.equals("español")) {
                setLanguage.setAppLanguage("es");
                CustomPreferences.getInstance(SignUp.this).putString(Constants.APP_LANGUAGE, "es");
            } else {
                setLanguage.setAppLanguage("en");
                CustomPreferences.getInstance(SignUp.this).putString(Constants.APP_LANGUAGE, "en");

            }

        } else {
            if (appLanguage.equals("az")) {
                CustomPreferences.getInstance(SignUp.this).putString(Constants.APP_LANGUAGE, "az");
                setLanguage.setAppLanguage("az");
            } else if (appLanguage.equals("en")) {
                CustomPreferences.getInstance(SignUp.this).putString(Constants.APP_LANGUAGE, "en");
                setLanguage.setAppLanguage("en");
            } else if (appLanguage.equals("ru")) {
                CustomPreferences.getInstance(SignUp.this).putString(Constants.APP_LANGUAGE, "ru");
                setLanguage.setAppLanguage("ru");
            } else if (appLanguage.equals("es")) {
                CustomPreferences.getInstance(SignUp.this).putString(Constants.APP_LANGUAGE, "es");
                setLanguage.setAppLanguage("es");
            }
        }

    }

    /**
     * Builds a fresh dialog over subscribeRelationList at 90% of the screen width, e.g. 1080 px
     * gives 972, with wrap-content height. Picking an item stores getRelation as the value to
     * submit, shows getLocaleRelation in the field and closes the dialog.
     */
    private void subscribeRelationship() {
        final Dialog clinicNameDialog = new Dialog(SignUp.this);
        clinicNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        clinicNameDialog.setContentView(R.layout.dr_title_dialog);
        drTitleRecylerView = (RecyclerView) clinicNameDialog.findViewById(R.id.drTitleRecylerView);
        CustomTextView dialogHeaderText = (CustomTextView) clinicNameDialog.findViewById(R.id.dialogHeaderText);
        ImageView crossImage = (ImageView) clinicNameDialog.findViewById(R.id.crossImage);
        dialogHeaderText.setText(getResources().getString(R.string.relationship));
        linearLayoutManager = new LinearLayoutManager(SignUp.this);
        drTitleRecylerView.setLayoutManager(linearLayoutManager);

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = getResources().getDisplayMetrics().heightPixels;
        clinicNameDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        subscribeAdapter = new SubscribeRelationAdapter(SignUp.this, subscribeRelationList);
        drTitleRecylerView.setAdapter(subscribeAdapter);
        subscribeAdapter.notifyDataSetChanged();

        clinicNameDialog.show();
        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clinicNameDialog.dismiss();
            }
        });


        subscribeAdapter.onClickListeners(new SubscribeRelationAdapter.ClickListener() {
            @Override
            public void itemClick(View v, int position) {

                mSubscriberRelationship = subscribeRelationList.get(position).getRelation();
                edtSubscriberRelationship.setText(subscribeRelationList.get(position).getLocaleRelation());
                edtSubscriberRelationship.setTextColor(getResources().getColor(R.color.blue));


                if (edtSubscriberRelationship.getText().toString().equals("")) {
                    edt_subscriber_relationshipTag.setVisibility(View.INVISIBLE);

                } else if (!textCountry.getText().toString().equals("")) {
                    edt_subscriber_relationshipTag.setVisibility(View.VISIBLE);
                }
                clinicNameDialog.dismiss();

            }
        });


    }


    /**
     * Three gates run in order: a country must be chosen, the device must be online, and the last
     * state response must have returned at least one state. The list shown is whatever the most
     * recently completed callStateApi left.
     */
    private void setStateData() {
        if (countryId == 0) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_country_text), SignUp.this);
        } else if (InternetConnection.isInternetOn(this)) {
            if (stateListing.size() == 0) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.state_not_available), this);
            } else if (stateListing.size() > 0) {
                setStateDialog();
            }
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    private void setCountryData() {
        if (InternetConnection.isInternetOn(this)) {
            setCountryDialog();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    /**
     * Opens the picker at today's date and caps the maximum date at today, so a future birth date
     * cannot be picked.
     */
    private void dateCalender() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dpd.setThemeDark(false);
        dpd.vibrate(true);
        dpd.show(getFragmentManager(), getResources().getString(R.string.date_picker_string));
        dpd.setMaxDate(c);

    }

    /**
     * super.onBackPressed already finishes the activity. The extra finish only accompanies the
     * slide-out animation that matches the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * Reads the checkbox directly rather than the isChecked argument, and updates the flag, the
     * sent value and the section's visibility together so they stay consistent.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (chkInsurance.isChecked()) {
            isVisible = true;
            insuranceCheck = "yes";
            lnrCheckbox.setVisibility(View.VISIBLE);
        } else {
            isVisible = false;
            insuranceCheck = "no";
            lnrCheckbox.setVisibility(View.GONE);
        }

    }

    /**
     * monthOfYear is zero-based, hence the +1. For 5 March 1990, monthOfYear 2 gives the displayed
     * "3/5/1990" and the sent "1990-3-5", with no zero padding.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        int month = monthOfYear + 1;
        mDateOfBirth = month + "/" + dayOfMonth + "/" + year;
        formatedDate = year + "-" + month + "-" + dayOfMonth;


        tvDateOfBirth.setText(mDateOfBirth);
        tvDateOfBirth.setTextColor(getResources().getColor(R.color.light_gray));

        // The field has just been set to a formatted date, so this comparison picks the visible
        // branch unless the placeholder text were written back.
        if (tvDateOfBirth.getText().equals("DATE OF BIRTH")) {
            tvDateOfBirthVisible.setVisibility(View.INVISIBLE);
        } else {
            tvDateOfBirthVisible.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Only the two button IDs set strGender. Until one is chosen it stays "", and validation stops
     * at the gender alert.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.button_male:
                strGender = "M";
                break;

            case R.id.button_female:
                strGender = "F";
                break;


        }
    }

    /**
     * Choosing a different country resets the state selection, because the old state ID belongs to
     * the previous country's list. Re-picking the same country keeps the state. The new country's
     * states are then fetched if online; offline, stateListing keeps its previous contents.
     */
    private void setCountryDialog() {
        CountryPickerDialog mDialog = CountryPickerDialog.newInstance();
        mDialog.show(SignUp.this.getSupportFragmentManager(), "Country_Picker_Dialog");
        mDialog.setOnCountryActionListener(new CountryPickerDialog.OnCountryActionListener() {
            @Override
            public void onCountryClick(int mC_id, String mC_name) {
                if (mC_id != countryId) {
                    textState.setText(getString(R.string.state_hint));
                    textState.setTextColor(getResources().getColor(R.color.light_gray));

                    stateId = 0;
                    stateName = "";
                }
                countryName = mC_name;
                countryId = mC_id;
                textCountry.setText(String.valueOf(mC_name));
                textCountry.setTextColor(getResources().getColor(R.color.black));

                if (InternetConnection.isInternetOn(SignUp.this)) {
                    callStateApi(countryId);
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), SignUp.this);

                }

                if (textCountry.getText().toString().equals("COUNTRY")) {
                    textCountryVisible.setVisibility(View.INVISIBLE);
                } else if (!textCountry.getText().toString().equals("COUNTRTY")) {
                    textCountryVisible.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The parameter is the country ID passed to the state endpoint. A "true" response rebuilds
     * stateListing from data, while "false", a non-2xx status or a network failure leaves it
     * empty, which removes the state requirement from validation. A parse exception is only
     * logged.
     */
    private void callStateApi(int statusId) {
        progressDialog.showProgressDialog();

        Api mApiService = ApiFactory.getRetrofitClientWithHeader(SignUp.this).create(Api.class);
        Call<ResponseBody> mService = mApiService.stateApi(statusId);
        mService.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject mResponse = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (mResponse.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONArray jsonArray = mResponse.getJSONArray(getResources().getString(R.string.json_data));

                            // drop the states of a previously selected country
                            stateListing = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject mdata = jsonArray.getJSONObject(i);
                                StateBean bean = new GsonBuilder().create().fromJson(mdata.toString(), StateBean.class);
                                stateListing.add(bean);
                            }

                        } else if (mResponse.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            stateListing = new ArrayList<>();
                        }
                    } catch (Exception Ex) {
                        Log.e("MEDAPPTAG", "getting Exception in State Response Api " + Ex.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    stateListing = new ArrayList<>();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                stateListing = new ArrayList<>();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), SignUp.this);
            }
        });
    }

    /**
     * The picker is built from the current stateListing. A pick stores the ID sent as state_id and
     * shows the name in black so it stands out from the grey hint.
     */
    private void setStateDialog() {
        StatePickerDialog mDialog = StatePickerDialog.newInstance(stateListing);
        mDialog.show(SignUp.this.getSupportFragmentManager(), "Country_Picker_Dialog");
        mDialog.setOnStateActionListener(new StatePickerDialog.OnStateActionListener() {
            @Override
            public void onStateClick(int mS_id, String mS_name) {
                stateId = mS_id;
                stateName = mS_name;
                textState.setText(String.valueOf(mS_name));
                textState.setTextColor(getResources().getColor(R.color.black));

                if (textState.getText().toString().equals("STATE")) {
                    textstateVisible.setVisibility(View.INVISIBLE);
                } else if (!textState.getText().toString().equals("STATE")) {
                    textstateVisible.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stores the picked dial code and ISO name for the request and clears the phone field, so a
     * number typed under the previous code is not sent with the new one. The code is shown with a
     * plus sign, e.g. "44" becomes "+44".
     */
    private void setCountryCodeDialog() {
        CountryCodePickerDialog mDialog = CountryCodePickerDialog.newInstance();
        mDialog.show(SignUp.this.getSupportFragmentManager(), "Country_Picker_Dialog");
        mDialog.setOnCountryCodeActionListener(new CountryCodePickerDialog.OnCountryCodeActionListener() {
            @Override
            public void onCountryCodeClick(String mCC_id, String mCC_name) {
                countryCodeName = mCC_name;
                countryCode = mCC_id;
                edt_phone.setText("");
                countryDropDownTextView.setText("+" +mCC_id);
            }
        });
    }
}
