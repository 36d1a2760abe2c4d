/*
 * Shows a patient's stored contact details and lets the user edit and save them. The details are
 * phone, alternate and fax numbers with their dial codes, plus language, street, country, state,
 * city and zip. Every value is read from CustomPreferences, the screen opens read-only, and
 * Retrofit fetches the language list and the states of the stored country. The toolbar edit icon
 * makes the fields editable. The country, state, language and dial-code pickers write their
 * choices into shared string and ID fields. Saving runs a validation chain, posts those fields as
 * multipart parts, and on a successful reply writes them back to preferences and returns the
 * screen to read-only.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.ShadowLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.CountryCodePickerDialog;
import com.jalmerix.helper.dialogs.CountryPickerDialog;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.helper.dialogs.StatePickerDialog;
import com.jalmerix.ui.common.adapter.CountriesCodeAdapter;
import com.jalmerix.ui.common.adapter.CountryAdapter;
import com.jalmerix.ui.common.adapter.MonthYearAdapter;
import com.jalmerix.ui.common.adapter.StateAdapter;
import com.jalmerix.ui.common.module.CountryBean;
import com.jalmerix.ui.common.module.CountryCode;
import com.jalmerix.ui.common.module.StateBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PatientContactDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * Handles replies whose success flag equals the json_false string. It is created in
     * getSharePrefenceParam.
     */
    ErrorResponse errorResponse;
    /**
     * Created in getSharePrefenceParam just before callStateApi, which shows it at once. The
     * construction must therefore stay ahead of that call.
     */
    ProgressHUD progressDialog;
    @BindView(R.id.userPhoneNumber)
    CustomEditText userPhoneNumber;
    @BindView(R.id.userAlternativeNumberEditText)
    CustomEditText userAlternativeNumberEditText;
    @BindView(R.id.userFaxNumberEditText)
    CustomEditText userFaxNumberEditText;
    @BindView(R.id.userCountryEditText)
    CustomTextView userCountryEditText;
    @BindView(R.id.userLanguageEditText)
    CustomTextView userLanguageEditText;
    @BindView(R.id.userStreetEditText)
    CustomEditText userStreetEditText;
    @BindView(R.id.countryDropDownTextViewFaxNumber)
    CustomTextView countryDropDownTextViewFaxNumber;
    @BindView(R.id.countryDropDownTextViewAlternative)
    CustomTextView countryDropDownTextViewAlternative;
    Dialog countryDialog = null;
    ListView countryListView = null;
    /**
     * Deserialized with Gson from the COUNTRY_LIST preference in getSharePrefenceParam.
     */
    ArrayList<CountryBean> countryList;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    /**
     * Contact values loaded from preferences. callUpdatePatientProfile overwrites them with the
     * edited text, and requestParam and updateContact then send and store them from these fields
     * rather than from the views.
     */
    String strUserPhoneNumber = "";
    String strUserAlternativeNumber = "";
    /**
     * Unlike its neighbours this starts as null. getSharePrefenceParam assigns it from preferences
     * before setValues calls equals on it.
     */
    String strUserFaxNumber = null;
    String strUserLanguage = "";
    String strUserStreet = "";
    String strUserCountry = "";
    String strUserState = "";
    String strUserCity = "";
    String strUserZipcode = "";
    CountryAdapter countryAdapter = null;
    /**
     * States of the current country, replaced by every callStateApi outcome. An empty list means
     * no states are known for the country, so the save chain skips the state check and a state
     * click only shows state_not_available.
     */
    ArrayList<StateBean> stateList = null;
    ListView stateListView;
    /**
     * 0 stands for no state chosen. The country picker resets it to 0, and requestParam then sends
     * an empty state_id.
     */
    int stateId = 0;
    /**
     * Numeric country ID sent as country_id. It starts from the COUNTRY_ID preference and changes
     * when the country picker reports another country.
     */
    int countryId = 0;
    StateAdapter stateAdapter = null;
    /**
     * Filled by callLanguageApi and listed by the language dialog. It is allocated in initView,
     * which onCreate runs before setLangData starts the request.
     */
    ArrayList<String> languageList = null;
    Dialog languageDialog;
    CustomTextView dialogHeaderText;
    @BindView(R.id.languageDropDown)
    ImageView languageDropDown;
    /**
     * Filled from the raw countries resource by apiForCountryCode. It is allocated in initView,
     * which runs before that method.
     */
    ArrayList<CountryCode> countryCodeArray = null;
    CountryCode countryCodeBean = null;
    Dialog countryCodeDialog;
    /**
     * ISO codes and dial codes, one pair for each number. getSharePrefenceParam replaces the
     * "US"/"1" defaults with stored values, setCountryCodeDialog changes one pair at a time,
     * requestParam sends them and updateContact stores them.
     */
    String faxIso2Code = "US";
    String alternativeIso2Code = "US";
    String phoneIso2Code = "US";
    String countryCodeFax = "1";
    String countryCodePhone = "1";
    String countryCodeAlternative = "1";
    CustomEditText searchCountryEditText;
    RecyclerView countryCodeRecyclerView;
    /**
     * Filtered by the watcher from searchCountryCodeList, so it must be assigned before that
     * watcher's first text change.
     */
    CountriesCodeAdapter mCountryAdapter;
    @BindView(R.id.countryCodePhoneText)
    CustomTextView countryCodePhoneText;
    private LinearLayoutManager linearLayoutManager;
    Dialog stateDialog = null;
    @BindView(R.id.toolBarPatientContactDetails)
    Toolbar toolBarPatientContactDetails;
    @BindView(R.id.userStateEditText)
    CustomTextView userStateEditText;
    @BindView(R.id.countryDropDown)
    ImageView countryDropDown;
    @BindView(R.id.stateDropDown)
    ImageView stateDropDown;
    @BindView(R.id.saveContactLayout)
    ShadowLayout saveContactLayout;
    @BindView(R.id.faxNumberLayout)
    RelativeLayout faxNumberLayout;
    @BindView(R.id.languageLayout)
    RelativeLayout languageLayout;
    @BindView(R.id.streetLayout)
    RelativeLayout streetLayout;
    @BindView(R.id.alternativelayout)
    RelativeLayout alternativelayout;
    @BindView(R.id.userCityEditText)
    CustomEditText userCityEditText;
    @BindView(R.id.userZipCodeEditText)
    CustomEditText userZipCodeEditText;
    @BindView(R.id.statelayout)
    RelativeLayout statelayout;
    @BindView(R.id.countryLayout)
    RelativeLayout countryLayout;
    @BindView(R.id.selectLanguageLayout)
    RelativeLayout selectLanguageLayout;
    /**
     *  rejects non-digit input anywhere except at the first position
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int
                end, Spanned dest, int dstart, int dend) {
            // If any inserted character is a non-digit and the insertion offset dstart is above 0,
            // the filter returns "" and drops the whole insertion; returning null keeps the input
            // as typed. Example: "+" typed into an empty field (dstart 0) is kept, "7" typed at
            // offset 3 is kept, and "12a" pasted at offset 2 is dropped entirely.
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (dstart > 0 && !Character.isDigit(c)) {
                    return "";
                }
            }
            return null;
        }
    };
    private ImageView editImageView = null;
    private Button saveButton = null;
    /**
     * Rebuilt over languageList each time the language dialog opens.
     */
    MonthYearAdapter adapter;
    String appLanguage;

    /**
     * Read from preferences and passed to patientUpdateApi with every save.
     */
    private String accessToken = "",userId = "";
    /**
     * String forms of the stored IDs, parsed into countryId and stateId in getSharePrefenceParam.
     */
    private String strCountryID="",strStateId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_contact_details);
        // Binds the @BindView fields and @OnClick ids; every later step touches these views. The
        // order of the calls below matters. getSharePrefenceParam creates the HUD and stateList it
        // needs before starting the state request. setToolBar provides editImageView. initView
        // allocates the lists that apiForCountryCode and callLanguageApi fill. setValues depends
        // on the preference strings read first.
        ButterKnife.bind(this);

        /**
         *  getting the Preference param value
         */
        getSharePrefenceParam();

        /**
         *  setting the tooBar value
         */
        setToolBar();

        /**
         *  initialize the View
         */
        initView();

        /**
         *  loading the Country Codes from the raw resource
         */
        apiForCountryCode();

        /**
         *  setting the value
         */
        setValues();

        /**
         *  getting the Lang Data
         */
        setLangData();
    }

    /**
     *  getting the Lang Data
     */
    private void setLangData() {
        // Offline, only an alert appears and languageList stays empty, so the language dialog
        // later opens with no entries.
        if (InternetConnection.isInternetOn(this)) {
            callLanguageApi();
        }else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }

    }

    /**
     *  initialize the View
     */
    private void initView() {
        // Allocates the two lists, then puts every field into read-only mode: inputs and picker
        // layouts are disabled, and the dropdown arrows and save layout are hidden. setEnable
        // reverses this, and updateContact repeats it after a successful save.
        languageList = new ArrayList<String>();
        countryCodeArray = new ArrayList<CountryCode>();
        userAlternativeNumberEditText.setEnabled(false);
        userPhoneNumber.setEnabled(false);
        languageDropDown.setVisibility(View.GONE);
        userPhoneNumber.setEnabled(false);
        userAlternativeNumberEditText.setEnabled(false);
        userFaxNumberEditText.setEnabled(false);
        userLanguageEditText.setEnabled(false);
        userStreetEditText.setEnabled(false);
        selectLanguageLayout.setEnabled(false);
        countryCodePhoneText.setEnabled(false);
        countryDropDownTextViewAlternative.setEnabled(false);
        countryDropDownTextViewFaxNumber.setEnabled(false);
        userCountryEditText.setEnabled(false);
        userStateEditText.setEnabled(false);
        userCityEditText.setEnabled(false);
        userZipCodeEditText.setEnabled(false);
        statelayout.setEnabled(false);
        countryLayout.setEnabled(false);
        stateDropDown.setVisibility(View.GONE);
        countryDropDown.setVisibility(View.GONE);
        saveContactLayout.setVisibility(View.GONE);
    }

    /**
     *  Country Code picker for the Phone, Alternative and Fax Number
     * @param onclickCheck
     */
    private void setCountryCodeDialog(final String onclickCheck) {
        // The onclickCheck key selects which of the three number slots receives the pick. It must
        // be one of the exact strings passed from onClick; any other key makes the pick change
        // nothing.
        CountryCodePickerDialog countryCodePickerDialog = CountryCodePickerDialog.newInstance();
        countryCodePickerDialog.show(getSupportFragmentManager(), "Country_Picker_Dialog");
        countryCodePickerDialog.setOnCountryCodeActionListener(new CountryCodePickerDialog.OnCountryCodeActionListener() {
            @Override
            public void onCountryCodeClick(String countryCode, String iso2Code) {
                // Example: choosing dial code 44 with ISO GB for FAXNumber sets countryCodeFax to
                // "44" and faxIso2Code to "GB" and shows "+44". It also clears the typed fax
                // number, so the number has to be re-entered for the new code.
                if (onclickCheck.equals("FAXNumber")) {
                    countryCodeFax = countryCode;
                    faxIso2Code = iso2Code;
                    userFaxNumberEditText.setText("");
                    countryDropDownTextViewFaxNumber.setText("+"+countryCodeFax);
                } else if (onclickCheck.equals("AlterNativeNumber")) {
                    countryCodeAlternative = countryCode;
                    alternativeIso2Code = iso2Code;
                    userAlternativeNumberEditText.setText("");
                    countryDropDownTextViewAlternative.setText("+"+countryCodeAlternative);
                } else if (onclickCheck.equals("PhoneNumber")) {
                    phoneIso2Code = iso2Code;
                    countryCodePhone = countryCode;
                    userPhoneNumber.setText("");
                    countryCodePhoneText.setText("+"+countryCodePhone);
                }
            }
        });
    }

    /**
     *  search the Country Code
     * @param searchCountryEditText
     */
    private void searchCountryCodeList(CustomEditText searchCountryEditText) {
        // Every keystroke passes the whole current search text to the adapter's filter.
        // mCountryAdapter must therefore be set before the field changes, or the call throws a
        // NullPointerException.
        searchCountryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("APPTAG", "Searching Key are ====>>>>>>>>  " + s);
                mCountryAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     *  loading the Country Codes from the raw resource
      */
    private void apiForCountryCode() {
        try {
            // Each entry needs name, iso2 and a dialCode string that parses as an int. For
            // example, iso2 "us" with dialCode "1" becomes CountryCode(name, "US", 1, 0, false).
            // Any exception, such as a non-numeric dialCode, jumps to the catch and ends the loop,
            // keeping the entries already added.
            JSONArray array = new JSONArray(Helper.getJsonFromRaw(this, R.raw.countries));
            Log.e("APPTAG", "Country Code Array are =====>>>>>>>  " + array);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject objarray = array.getJSONObject(i);
                    countryCodeBean = new CountryCode(objarray.getString("name"),
                            objarray.getString("iso2").toUpperCase(), Integer.parseInt(objarray.getString("dialCode")), 0, false);
                    countryCodeArray.add(countryCodeBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     *  getting the response for lang Api
     */
    private void callLanguageApi() {
        // Asynchronous request. Its results only add to languageList and show dialogs; it does not
        // touch the input fields.
        Api api = ApiFactory.getRetrofitClientWithHeader(PatientContactDetails.this).create(Api.class);
        Call<ResponseBody> responseBodyCall = api.languageApi();

        responseBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject obj = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // The success flag is compared as text with the json_true resource, and
                        // only then are the data strings appended. Entries are appended rather
                        // than replaced, so each successful call adds its own copy of the list.
                        if (obj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONArray jsonArray = obj.getJSONArray(getResources().getString(R.string.json_data));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                languageList.add(jsonArray.getString(i));
                            }
                        }
                        Log.e("APPTAG", "getResources().getString(R.string.alert) ========>>>>>> " + languageList.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    progressDialog.hideProgressDialog();
                    // A 401 is treated as an expired session and opens deletePatientDialog with
                    // the expire_login_session message. Other HTTP errors only hide the HUD.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientContactDetails.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure languageList keeps whatever it held and a generic alert is
                // shown.
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientContactDetails.this);
            }
        });
    }

    /**
     *  getting the Preference param
     */
    private void getSharePrefenceParam() {
        // Besides reading preferences, this creates the ErrorResponse, the state list and the
        // ProgressHUD. They must exist before callStateApi at the end of this method shows the HUD
        // and its reply replaces stateList.
        errorResponse = new ErrorResponse(this);
        stateList = new ArrayList<StateBean>();
        progressDialog = new ProgressHUD(this);
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        strUserPhoneNumber = CustomPreferences.getInstance(this).getString("PATIENT_PHONE_NUMBER");
        strUserAlternativeNumber = CustomPreferences.getInstance(this).getString("PATIENT_ALTERNATIVE_NUMBER");
        strUserFaxNumber = CustomPreferences.getInstance(this).getString("PATIENT_FAX_NUMBER");
        strUserLanguage = CustomPreferences.getInstance(this).getString("PATIENT_LANGUAGE");
        strUserStreet = CustomPreferences.getInstance(this).getString("PATIENT_STREET_ADDRESS");
        strUserCity = CustomPreferences.getInstance(this).getString("PATIENT_CITY");
        strUserCountry = CustomPreferences.getInstance(this).getString("PATIENT_COUNTRY");
        strUserState = CustomPreferences.getInstance(this).getString("PATIENT_STATE");
        strUserZipcode = CustomPreferences.getInstance(this).getString("PATIENT_ZIPCODE");
        strStateId = CustomPreferences.getInstance(this).getString("STATE_ID");
        strCountryID = CustomPreferences.getInstance(this).getString("COUNTRY_ID");

        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        userId = CustomPreferences.getInstance(this).getString("PATIENT_USER_ID");

        // The stored dial codes and ISO codes replace the "1"/"US" field defaults. These are the
        // same keys that updateContact writes after a save.
        countryCodeAlternative = CustomPreferences.getInstance(this).getString("PATIENT_ALTR_COUNTRY_CODE");
        countryCodePhone = CustomPreferences.getInstance(this).getString("PATIENT_PHN_COUNTRY_CODE");
        countryCodeFax = CustomPreferences.getInstance(this).getString("PATIENT_FAX_COUNTRY_CODE");
        phoneIso2Code= CustomPreferences.getInstance(this).getString("PATIENT_PHN_IOS_CODE");
        alternativeIso2Code= CustomPreferences.getInstance(this).getString("PATIENT_ALTR_IOS_CODE");
        faxIso2Code= CustomPreferences.getInstance(this).getString("PATIENT_FAX_IOS_CODE");

        CustomPreferences customPreferences = CustomPreferences.getInstance(this);
        String countryListFromPref = customPreferences.getString("COUNTRY_LIST");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<CountryBean>>() {
        }.getType();
        // The anonymous TypeToken subclass keeps the generic ArrayList<CountryBean> type, which a
        // plain class literal would lose to erasure.
        countryList = gson.fromJson(countryListFromPref, type);

        // Both ID preferences must hold decimal integers, because Integer.valueOf throws
        // NumberFormatException otherwise and nothing here catches it.
        countryId=Integer.valueOf(strCountryID);
        // A stored "0" gives stateId 0, meaning no state. The following callStateApi loads the
        // stored country's states so the save chain knows whether a state is required.
        stateId=Integer.valueOf(strStateId);
        /**
         *  Calling the Api for intial
         */
        callStateApi(countryId);
    }

    /**
     *  showing the stored preference values
     */
    private void setValues() {
        // Read-only look: every field gets light gray text before the stored values are filled in.
        userPhoneNumber.setTextColor(getResources().getColor(R.color.light_gray));
        userAlternativeNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userFaxNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userLanguageEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userStreetEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userCountryEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userStateEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userCityEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userZipCodeEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userCountryEditText.setText(strUserCountry);
        userCityEditText.setText(strUserCity);
        userZipCodeEditText.setText(strUserZipcode);

        Helper.replaceNullTextView(strUserLanguage, userLanguageEditText);
        Helper.replaceNullEditText(strUserStreet, userStreetEditText);
        Helper.replaceNullTextView(strUserState, userStateEditText);

        // Both optional code labels start at "+1" and only show the stored dial code when a
        // matching number exists.
        countryDropDownTextViewFaxNumber.setText("+1");
        countryDropDownTextViewAlternative.setText("+1");
        countryCodePhoneText.setText("+"+countryCodePhone);
        userPhoneNumber.setText(strUserPhoneNumber);
        countryCodePhoneText.setVisibility(View.VISIBLE);
        // The literal text "null" is treated like an empty string. In either case the field shows
        // the hint "-" and the dial-code label becomes INVISIBLE, which keeps its space in the
        // layout unlike GONE.
        if (strUserAlternativeNumber.equals("null")) {
            userAlternativeNumberEditText.setHint("-");
            countryDropDownTextViewAlternative.setVisibility(View.INVISIBLE);
        } else if (strUserAlternativeNumber.equals("")) {
            userAlternativeNumberEditText.setHint("-");
            countryDropDownTextViewAlternative.setVisibility(View.INVISIBLE);
        } else {
            countryDropDownTextViewAlternative.setVisibility(View.VISIBLE);
            countryDropDownTextViewAlternative.setText("+"+countryCodeAlternative);
            userAlternativeNumberEditText.setText(strUserAlternativeNumber);
           alternativelayout.setVisibility(View.VISIBLE);
        }
        // Same rule for the fax number and its dial-code label. A non-empty fax also makes the fax
        // row visible.
        if (strUserFaxNumber.equals("null")) {
            userFaxNumberEditText.setHint("-");
            countryDropDownTextViewFaxNumber.setVisibility(View.INVISIBLE);
        } else if (strUserFaxNumber.equals("")) {
            userFaxNumberEditText.setHint("-");
            countryDropDownTextViewFaxNumber.setVisibility(View.INVISIBLE);
        } else {
            countryDropDownTextViewFaxNumber.setVisibility(View.VISIBLE);
            faxNumberLayout.setVisibility(View.VISIBLE);
            countryDropDownTextViewFaxNumber.setText("+"+countryCodeFax);
            userFaxNumberEditText.setText(strUserFaxNumber);
        }
    }

    /**
     *  setting the toolbar
     */
    private void setToolBar() {
        // Looks the toolbar views up again inside the toolbar, replacing the ButterKnife
        // references with the same IDs. editImageView has no @BindView, so it is assigned only
        // here, and setEnable and updateContact need it to be set.
        toolBarPatientContactDetails = (Toolbar) findViewById(R.id.toolBarPatientContactDetails);
        hedertextview = (CustomTextView) toolBarPatientContactDetails.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarPatientContactDetails.findViewById(R.id.toolBarLeft);

        hedertextview.setText(getResources().getString(R.string.contact_details));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarPatientContactDetails.setBackgroundColor(getResources().getColor(R.color.white));
        editImageView = (ImageView) toolBarPatientContactDetails.findViewById(R.id.editImageView);
        // A visible edit icon marks read-only mode; setEnable hides it when editing starts.
        editImageView.setVisibility(View.VISIBLE);
    }

    /**
     *  enable the Edit View Text
     */
    private void setEnable() {
        // Edit mode enables every input and picker layout, shows the optional rows, dropdown
        // arrows and save layout, and switches the text to dark gray. Disabled views deliver no
        // clicks, so the pickers only open once this has run.
        userPhoneNumber.setEnabled(true);
        userAlternativeNumberEditText.setEnabled(true);
        userFaxNumberEditText.setEnabled(true);
        userLanguageEditText.setEnabled(true);
        userStreetEditText.setEnabled(true);
        userCountryEditText.setEnabled(true);
        userStateEditText.setEnabled(true);
        userCityEditText.setEnabled(true);
        countryCodePhoneText.setEnabled(true);
        countryDropDownTextViewAlternative.setEnabled(true);
        countryDropDownTextViewFaxNumber.setEnabled(true);
        userZipCodeEditText.setEnabled(true);
        statelayout.setEnabled(true);
        countryLayout.setEnabled(true);
        selectLanguageLayout.setEnabled(true);
        saveContactLayout.setVisibility(View.VISIBLE);
        alternativelayout.setVisibility(View.VISIBLE);
        faxNumberLayout.setVisibility(View.VISIBLE);
        languageLayout.setVisibility(View.VISIBLE);
        streetLayout.setVisibility(View.VISIBLE);
        editImageView.setVisibility(View.GONE);
        languageDropDown.setVisibility(View.VISIBLE);
        stateDropDown.setVisibility(View.VISIBLE);
        countryDropDown.setVisibility(View.VISIBLE);
        countryCodePhoneText.setVisibility(View.VISIBLE);
        countryDropDownTextViewAlternative.setVisibility(View.VISIBLE);
        countryDropDownTextViewFaxNumber.setVisibility(View.VISIBLE);
        userFaxNumberEditText.setEnabled(true);
        userAlternativeNumberEditText.setEnabled(true);
        userPhoneNumber.setEnabled(true);
        userPhoneNumber.setTextColor(getResources().getColor(R.color.dark_gray));
        userAlternativeNumberEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userFaxNumberEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userLanguageEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userStreetEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userCountryEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userStateEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userCityEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userZipCodeEditText.setTextColor(getResources().getColor(R.color.dark_gray));

        // Empty or "null" optional values now get real prompts instead of the read-only "-".
        // Stored values are written back into their fields.
        if (strUserAlternativeNumber.equals("null")) {
            userAlternativeNumberEditText.setHint(getResources().getString(R.string.alternate_no_hint));
        } else if (strUserAlternativeNumber.equals("")) {
            userAlternativeNumberEditText.setHint(getResources().getString(R.string.alternate_no_hint));
        } else {
            userAlternativeNumberEditText.setText(strUserAlternativeNumber);
            alternativelayout.setVisibility(View.VISIBLE);
        }
        if (strUserFaxNumber.equals("null")) {
            userFaxNumberEditText.setHint(getResources().getString(R.string.fax_no_hint));
        } else if (strUserFaxNumber.equals("")) {
            userFaxNumberEditText.setHint(getResources().getString(R.string.fax_no_hint));
        } else {
            faxNumberLayout.setVisibility(View.VISIBLE);
            userFaxNumberEditText.setText(strUserFaxNumber);
        }
        if (strUserLanguage.equals("null")) {
            userLanguageEditText.setHint(getResources().getString(R.string.select_language_text));
        } else if (strUserLanguage.equals("")) {
            userLanguageEditText.setHint(getResources().getString(R.string.select_language_text));
        } else {
            userLanguageEditText.setText(strUserLanguage);
            languageLayout.setVisibility(View.VISIBLE);
        }
        if (strUserStreet.equals("")) {
            userStreetEditText.setHint(getResources().getString(R.string.Street_hint_doctor));
        } else if (strUserStreet.equals("null")) {
            userStreetEditText.setHint(getResources().getString(R.string.Street_hint_doctor));
        } else {
            streetLayout.setVisibility(View.VISIBLE);
            userStreetEditText.setText(strUserStreet);
        }
        // An unset state shows the select_state string as real text, not as a hint.
        // callUpdatePatientProfile compares the label with that same string to detect that no
        // state was picked.
        if (strUserState.equals("null")) {
            userStateEditText.setText(getResources().getString(R.string.select_state));
            userStateEditText.setTextColor(getResources().getColor(R.color.gray1));
        } else if (strUserState.equals("")) {
            userStateEditText.setText(getResources().getString(R.string.select_state));
            userStateEditText.setTextColor(getResources().getColor(R.color.gray1));
        } else {
            userStateEditText.setText(strUserState);
            userStateEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        }
    }

    /**
     *  back press on Activity
      */
    @Override
    public void onBackPressed() {
        // After the activity finishes, overridePendingTransition applies the slide-out animation,
        // the same exit the toolbar back button uses in onClick.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     *  Call Update Profile Api
     */
    private void callUpdatePatientProfile() {
        // Copies the edited text into the shared str* fields first, because requestParam and
        // updateContact read these fields rather than the views. Country and state are not read
        // here; they come from the pickers or from preferences.
        strUserPhoneNumber = userPhoneNumber.getText().toString();
        strUserAlternativeNumber = userAlternativeNumberEditText.getText().toString();
        strUserFaxNumber = userFaxNumberEditText.getText().toString();
        strUserLanguage = userLanguageEditText.getText().toString();
        strUserCity = userCityEditText.getText().toString();
        strUserZipcode = userZipCodeEditText.getText().toString();
        strUserStreet=userStreetEditText.getText().toString();
        // The checks run in a fixed order, and the first failure shows one alert and stops: the
        // phone must be non-empty and longer than 3 characters; a given alternate or fax must also
        // be longer than 3; a state must be picked if stateList is non-empty; the city must be
        // non-empty; the zip must be 4 to 6 characters. Example: phone "55512", no alternate or
        // fax, no states, a city and zip "12345" reach callUpdateContact.
        if (strUserPhoneNumber.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_phone), PatientContactDetails.this);
        } else if (strUserPhoneNumber.length() > 3) {
            // An alternate number was entered, so it must exceed 3 characters before the fax is
            // examined.
            if (!strUserAlternativeNumber.equals("")) {
                if (strUserAlternativeNumber.length()>3) {
                    if (!strUserFaxNumber.equals("")) {
                        if (strUserFaxNumber.length()>3) {
                            // Both optional numbers are present and valid. Whether a state is
                            // required depends on whether the current country returned any states.
                            if (stateList.size() == 0) {
                                if (strUserCity.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), PatientContactDetails.this);
                                } else if (strUserZipcode.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), PatientContactDetails.this);
                                } else if (strUserZipcode.length()>3&&strUserZipcode.length() <= 6) {
                                    callUpdateContact();
                                } else {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), PatientContactDetails.this);
                                }
                            } else if (stateList.size() > 0) {
                                // The label still equals the select_state placeholder, so no state
                                // has been picked for a country that has states.
                                if (userStateEditText.getText().toString().equals(getResources().getString(R.string.select_state))) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_state),PatientContactDetails.this);
                                } else if (strUserCity.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), PatientContactDetails.this);
                                } else if (strUserZipcode.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), PatientContactDetails.this);
                                } else if (strUserZipcode.length() >3&& strUserZipcode.length() <= 6) {
                                    callUpdateContact();
                                } else {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), PatientContactDetails.this);
                                }
                            }
                        } else if (strUserFaxNumber.length()<=3) {
                            // A fax of 1 to 3 characters.
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_fax_number), PatientContactDetails.this);
                        }
                    } else {
                        // Valid alternate and no fax: only the state, city and zip checks remain.
                        if (stateList.size() == 0) {
                            if (strUserCity.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);
                            } else if (strUserZipcode.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), PatientContactDetails.this);
                            } else if (strUserZipcode.length() >3 && strUserZipcode.length() <= 6) {
                                callUpdateContact();
                            } else {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), PatientContactDetails.this);
                            }
                        } else if (stateList.size() > 0) {
                            if (userStateEditText.getText().toString().equals(getResources().getString(R.string.select_state))) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_state), PatientContactDetails.this);
                            } else if (strUserCity.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), PatientContactDetails.this);
                            } else if (strUserZipcode.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), PatientContactDetails.this);
                            } else if (strUserZipcode.length() >3&&strUserZipcode.length() <= 6) {
                                callUpdateContact();
                            } else {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), PatientContactDetails.this);
                            }
                        }
                    }
                } else if(strUserAlternativeNumber.length()<=3){
                    // An alternate number of 1 to 3 characters.
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_office_number), PatientContactDetails.this);
                }
            } else {
                // No alternate number, so the fax is validated next.
                if (!strUserFaxNumber.equals("")) {
                    if(strUserFaxNumber.length()>3) {
                        if (!strUserAlternativeNumber.equals("")) {
                            if (strUserAlternativeNumber.length() > 7) {
                                if (stateList.size() == 0) {
                                    if (strUserCity.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), PatientContactDetails.this);
                                    } else if (strUserZipcode.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), PatientContactDetails.this);
                                    } else if (strUserZipcode.length() >3&&strUserZipcode.length() <= 6) {
                                        callUpdateContact();
                                    } else {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), PatientContactDetails.this);
                                    }
                                } else if (stateList.size() > 0) {
                                    if (userStateEditText.getText().toString().equals(getResources().getString(R.string.select_state))) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_state), PatientContactDetails.this);
                                    } else if (strUserCity.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), PatientContactDetails.this);
                                    } else if (strUserZipcode.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), PatientContactDetails.this);
                                    } else if (strUserZipcode.length() >3&&strUserZipcode.length() <= 6) {
                                        callUpdateContact();
                                    } else {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), PatientContactDetails.this);
                                    }
                                }
                            } else {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_office_number), PatientContactDetails.this);
                            }
                        } else {
                            // Valid fax and no alternate number: the state, city and zip checks
                            // follow as in the other branches.
                            if (stateList.size() == 0) {
                                if (strUserCity.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), PatientContactDetails.this);
                                } else if (strUserZipcode.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), PatientContactDetails.this);
                                } else if (strUserZipcode.length() >3&&strUserZipcode.length() <= 6) {
                                    callUpdateContact();
                                } else {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), PatientContactDetails.this);
                                }
                            } else if (stateList.size() > 0) {
                                if (userStateEditText.getText().toString().equals(getResources().getString(R.string.select_state))) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_state), PatientContactDetails.this);
                                } else if (strUserCity.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), PatientContactDetails.this);
                                } else if (strUserZipcode.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), PatientContactDetails.this);
                                } else if (strUserZipcode.length() >3&&strUserZipcode.length() <= 6) {
                                    callUpdateContact();
                                } else {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), PatientContactDetails.this);
                                }
                            }
                        }
                    }else if(strUserFaxNumber.length()<=3){
                        // A fax of 1 to 3 characters.
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_fax_number), PatientContactDetails.this);
                    }
                } else {
                    // Neither optional number was entered, so only the state, city and zip checks
                    // remain.
                    if (stateList.size() == 0) {
                        if (strUserCity.equals("")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), PatientContactDetails.this);
                        } else if (strUserZipcode.equals("")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), PatientContactDetails.this);
                        } else if (strUserZipcode.length() >3&&strUserZipcode.length() <= 6) {
                            callUpdateContact();
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), PatientContactDetails.this);
                        }
                    } else if (stateList.size() > 0) {
                        if (userStateEditText.getText().toString().equals(getResources().getString(R.string.select_state))) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_state), PatientContactDetails.this);
                        } else if (strUserCity.equals("")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), PatientContactDetails.this);
                        } else if (strUserZipcode.equals("")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), PatientContactDetails.this);
                        } else if (strUserZipcode.length() >3&&strUserZipcode.length() <= 6) {
                            callUpdateContact();
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), PatientContactDetails.this);
                        }
                    }
                }
            }
        } else {
            // The phone has 1 to 3 characters.
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_phone_number), PatientContactDetails.this);
        }
    }

    /**
     *  Calling the update contact Api
      */
    private void callUpdateContact() {
        // The HUD is hidden in both response branches below.
        progressDialog.showProgressDialog();
        // Sends the access token, the user ID and the multipart map built from the fields
        // callUpdatePatientProfile has just copied.
        Api api = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> responseBodyCall = api.patientUpdateApi(accessToken,userId,requestParam());
        responseBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject obj = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("APPTAG", "Response of Update Patient Post ======>>>>>  " + obj.toString());
                        // Only a json_true reply stores the values, restores read-only mode and
                        // shows the success alert. A json_false reply goes to ErrorResponse and
                        // leaves the screen editable. A parse exception is only logged, and the
                        // HUD is already hidden.
                        if (obj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            updateContact(obj);
                            DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.success_contact_information_text), PatientContactDetails.this);
                        } else if (obj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            errorResponse.errorResponse(obj);
                        }
                    } catch (Exception e) {
                        Log.e("APPTAG", "Exception in Patent Post Api ==== >>>");
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientContactDetails.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure nothing is stored and the screen stays in edit mode, so
                // another save can be tried.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message),PatientContactDetails.this);
            }
        });
    }

    /**
     * Media type used for every text part that requestParam builds.
     */
    private final static MediaType MULTI_PART_FORM_DATA = MediaType.parse("multipart/form-data");

    /**
     *  multipart parameters of the update Api
     */
    private HashMap<String, RequestBody> requestParam() {
        // Builds one multipart text part per server field. Phone, language, street, country_id,
        // the phone dial code and the phone ISO code are put in on every call.
        HashMap<String, RequestBody> stringRequestBodyHashMap = new HashMap<>();
          Log.e("APPTAG","Phone Number are =====" +strUserPhoneNumber );
        stringRequestBodyHashMap.put("phone_number", RequestBody.create(MULTI_PART_FORM_DATA, strUserPhoneNumber));
        stringRequestBodyHashMap.put("language", RequestBody.create(MULTI_PART_FORM_DATA, strUserLanguage));
        stringRequestBodyHashMap.put("street", RequestBody.create(MULTI_PART_FORM_DATA, strUserStreet));
        stringRequestBodyHashMap.put("country_id", RequestBody.create(MULTI_PART_FORM_DATA, String.valueOf(countryId)));
        stringRequestBodyHashMap.put("country_code", RequestBody.create(MULTI_PART_FORM_DATA, String.valueOf(countryCodePhone)));
        stringRequestBodyHashMap.put("phone_number_iso", RequestBody.create(MULTI_PART_FORM_DATA, phoneIso2Code));

        // An empty fax still sends all three fax keys with empty values, so the server receives
        // blanks rather than missing keys.
        if(!strUserFaxNumber.equals("")) {
            stringRequestBodyHashMap.put("fax_country_code", RequestBody.create(MULTI_PART_FORM_DATA, String.valueOf(countryCodeFax)));
            stringRequestBodyHashMap.put("fax_number", RequestBody.create(MULTI_PART_FORM_DATA, strUserFaxNumber));
            stringRequestBodyHashMap.put("fax_number_iso", RequestBody.create(MULTI_PART_FORM_DATA, faxIso2Code));
        }else if(strUserFaxNumber.equals("")) {
            stringRequestBodyHashMap.put("fax_country_code", RequestBody.create(MULTI_PART_FORM_DATA, ""));
            stringRequestBodyHashMap.put("fax_number", RequestBody.create(MULTI_PART_FORM_DATA, ""));
            stringRequestBodyHashMap.put("fax_number_iso", RequestBody.create(MULTI_PART_FORM_DATA, ""));
        }

        // The alternate number follows the same rule. For example, alternate "5550100" with code
        // "44" and ISO "GB" sends those three values; an empty alternate sends three empty parts.
        if(!strUserAlternativeNumber.equals("")) {
            stringRequestBodyHashMap.put("alternate_number", RequestBody.create(MULTI_PART_FORM_DATA, strUserAlternativeNumber));
            stringRequestBodyHashMap.put("alt_country_code", RequestBody.create(MULTI_PART_FORM_DATA, String.valueOf(countryCodeAlternative)));
            stringRequestBodyHashMap.put("alternate_number_iso", RequestBody.create(MULTI_PART_FORM_DATA, alternativeIso2Code));
        }else if(strUserAlternativeNumber.equals("")) {
            stringRequestBodyHashMap.put("alternate_number", RequestBody.create(MULTI_PART_FORM_DATA, ""));
            stringRequestBodyHashMap.put("alt_country_code", RequestBody.create(MULTI_PART_FORM_DATA, ""));
            stringRequestBodyHashMap.put("alternate_number_iso", RequestBody.create(MULTI_PART_FORM_DATA, ""));
        }

        // stateId 0, set after a country change or loaded from a stored "0", is sent as an empty
        // state_id. Any other ID is sent as its decimal text, e.g. 12 as "12".
        if(stateId!=0){
            stringRequestBodyHashMap.put("state_id", RequestBody.create(MULTI_PART_FORM_DATA, String.valueOf(stateId)));
        }else if(stateId==0){
            stringRequestBodyHashMap.put("state_id", RequestBody.create(MULTI_PART_FORM_DATA, ""));
        }
        stringRequestBodyHashMap.put("city", RequestBody.create(MULTI_PART_FORM_DATA, strUserCity));
        stringRequestBodyHashMap.put("zipcode", RequestBody.create(MULTI_PART_FORM_DATA, strUserZipcode));
        return stringRequestBodyHashMap;
    }

    /**
     *  storing the updated values and switching the View back to read-only
      * @param obj
     */
    private void updateContact(JSONObject obj) {
        try {
            // data.patient is read only for this log line. A reply without that object throws
            // here, so the catch skips every write and the view reset that follow.
            Log.e("APPTAG", "Response of Update userData Post Success ======>>>>>  " + obj.getJSONObject("data").getJSONObject("patient").toString());
            // Persists exactly the values that were sent, under the keys getSharePrefenceParam
            // reads, so the next visit shows them.
            CustomPreferences.getInstance(this).putString("PATIENT_PHONE_NUMBER", strUserPhoneNumber);
            CustomPreferences.getInstance(this).putString("PATIENT_ALTERNATIVE_NUMBER", strUserAlternativeNumber);
            CustomPreferences.getInstance(this).putString("PATIENT_FAX_NUMBER", strUserFaxNumber);
            CustomPreferences.getInstance(this).putString("PATIENT_LANGUAGE", strUserLanguage);
            CustomPreferences.getInstance(this).putString("PATIENT_STREET_ADDRESS", strUserStreet);
            CustomPreferences.getInstance(this).putString("PATIENT_CITY", strUserCity);
            CustomPreferences.getInstance(this).putString("PATIENT_COUNTRY", strUserCountry);

            // strUserState holds the picked state's name, or "" after a country change with no
            // state picked.
            CustomPreferences.getInstance(this).putString("PATIENT_STATE", strUserState);
            CustomPreferences.getInstance(this).putString("PATIENT_ZIPCODE", strUserZipcode);
            // The IDs are stored as decimal strings because getSharePrefenceParam parses them back
            // with Integer.valueOf.
            CustomPreferences.getInstance(this).putString("STATE_ID", String.valueOf(stateId));
            // countryId is the country sent (the picker's or the stored one)
            CustomPreferences.getInstance(this).putString("COUNTRY_ID",String.valueOf(countryId));

            // Dial codes and ISO codes are stored under the same keys that getSharePrefenceParam
            // reads at start-up.
            CustomPreferences.getInstance(this).putString("PATIENT_ALTR_COUNTRY_CODE",countryCodeAlternative);
            CustomPreferences.getInstance(this).putString("PATIENT_PHN_COUNTRY_CODE",countryCodePhone);
            CustomPreferences.getInstance(this).putString("PATIENT_FAX_COUNTRY_CODE",countryCodeFax);
            CustomPreferences.getInstance(this).putString("PATIENT_PHN_IOS_CODE",phoneIso2Code);
            CustomPreferences.getInstance(this).putString("PATIENT_ALTR_IOS_CODE",alternativeIso2Code);
            CustomPreferences.getInstance(this).putString("PATIENT_FAX_IOS_CODE",faxIso2Code);


            // Returns to the read-only state that initView sets up, except that the three
            // dial-code labels stay visible but disabled and the edit icon comes back.
            userPhoneNumber.setEnabled(false);
            userAlternativeNumberEditText.setEnabled(false);
            userFaxNumberEditText.setEnabled(false);
            userLanguageEditText.setEnabled(false);
            userStreetEditText.setEnabled(false);
            userCountryEditText.setEnabled(false);
            userStateEditText.setEnabled(false);
            userCityEditText.setEnabled(false);
            userZipCodeEditText.setEnabled(false);
            statelayout.setEnabled(false);
            countryLayout.setEnabled(false);
            stateDropDown.setVisibility(View.GONE);
            countryDropDown.setVisibility(View.GONE);
            saveContactLayout.setVisibility(View.GONE);
            editImageView.setVisibility(View.VISIBLE);
            languageDropDown.setVisibility(View.GONE);
            selectLanguageLayout.setEnabled(false);
            countryCodePhoneText.setVisibility(View.VISIBLE);
            countryDropDownTextViewAlternative.setVisibility(View.VISIBLE);
            countryDropDownTextViewFaxNumber.setVisibility(View.VISIBLE);
            countryCodePhoneText.setEnabled(false);
            countryDropDownTextViewAlternative.setEnabled(false);
            countryDropDownTextViewFaxNumber.setEnabled(false);
            userPhoneNumber.setTextColor(getResources().getColor(R.color.light_gray));
            userAlternativeNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userFaxNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userLanguageEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userStreetEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userCountryEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userStateEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userCityEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userZipCodeEditText.setTextColor(getResources().getColor(R.color.light_gray));

            // An empty or "null" optional value goes back to the "-" hint with its dial-code label
            // hidden. A present value keeps its row and label visible.
            if (strUserFaxNumber.equals("null")) {
                userFaxNumberEditText.setHint("-");
                countryDropDownTextViewFaxNumber.setVisibility(View.INVISIBLE);
            } else if (strUserFaxNumber.equals("")) {
                userFaxNumberEditText.setHint("-");
                countryDropDownTextViewFaxNumber.setVisibility(View.INVISIBLE);
            } else {
                faxNumberLayout.setVisibility(View.VISIBLE);
                countryDropDownTextViewFaxNumber.setVisibility(View.VISIBLE);
            }
            if (strUserLanguage.equals("null")) {
                userLanguageEditText.setHint("-");
            } else if (strUserLanguage.equals("")) {
                userLanguageEditText.setHint("-");
            } else {
                userLanguageEditText.setText(strUserLanguage);
                languageLayout.setVisibility(View.VISIBLE);
            }
            if (strUserStreet.equals("")) {
                userStreetEditText.setHint("-");
            } else if (strUserStreet.equals("null")) {
                userStreetEditText.setHint("-");
            } else {
                streetLayout.setVisibility(View.VISIBLE);
                userStreetEditText.setText(strUserStreet);
            }
            if (strUserAlternativeNumber.equals("null")) {
                userAlternativeNumberEditText.setHint("-");
                countryDropDownTextViewAlternative.setVisibility(View.INVISIBLE);
            } else if (strUserAlternativeNumber.equals("")) {
                userAlternativeNumberEditText.setHint("-");
                countryDropDownTextViewAlternative.setVisibility(View.INVISIBLE);
            } else {
                alternativelayout.setVisibility(View.VISIBLE);
                countryDropDownTextViewAlternative.setVisibility(View.VISIBLE);
            }

            // Unlike setEnable, an unset state is shown here as the text "-" rather than the
            // select_state placeholder.
            if (strUserState.equals("")) {
                userStateEditText.setText("-");
            } else if (strUserState.equals("null")) {
                userStateEditText.setText("-");
            } else {
                userStateEditText.setText(strUserState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     *   setting the DropDown value for Language
     */
    private void setLanguageDropDown() {

        // A new dialog is built on each open. Its list shows whatever callLanguageApi has added so
        // far, which is nothing if that request has not succeeded.
        languageDialog = new Dialog(this);
        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setContentView(R.layout.row_item_year_month_layout);
        ListView listViewMMYY = (ListView) languageDialog.findViewById(R.id.listViewMMYY);
        languageDialog.show();
        dialogHeaderText = (CustomTextView) languageDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.language));
        adapter = new MonthYearAdapter(this, languageList);
        listViewMMYY.setAdapter(adapter);
        listViewMMYY.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> list, View view, int position, long id) {
                ((CustomCheckBox) view).setChecked(true);
                // The row view is cast to CustomCheckBox and checked before the choice is stored
                // in strUserLanguage for the next save and shown in the field. Dismissal waits 300
                // ms so the checked row stays visible for a moment.
                strUserLanguage = (String) list.getItemAtPosition(position);
                userLanguageEditText.setText(strUserLanguage);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        languageDialog.dismiss();

                    }
                }, 300);
            }
        });
    }

    /**
     * A country pick invalidates the chosen state. stateId goes to 0, strUserState to "", and the
     * label back to the gray select_state placeholder that validation looks for. Then the new
     * country's states are requested.
     */
    private void setCountryDialog() {
        CountryPickerDialog countryPickerDialog = CountryPickerDialog.newInstance();
        countryPickerDialog.show(getSupportFragmentManager(), "Country_Picker_Dialog");
        countryPickerDialog.setOnCountryActionListener(new CountryPickerDialog.OnCountryActionListener() {
            @Override
            public void onCountryClick(int countryIdcover, String countryNamecover) {
                strUserCountry = countryNamecover;
                countryId = countryIdcover;
                userStateEditText.setText(getResources().getString(R.string.select_state));
                userStateEditText.setTextColor(getResources().getColor(R.color.gray1));
                userCountryEditText.setText(strUserCountry);
                strUserState="";
                stateId=0;
                if(InternetConnection.isInternetOn(PatientContactDetails.this)) {
                    callStateApi(countryId);
                }else{
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientContactDetails.this);
                }

            }
        });
    }

    /**
     * The parameter shadows the countryId field. On every callback path stateList is assigned a
     * fresh list: parsed states for json_true, and an empty list for json_false, an HTTP error or
     * a network failure.
     */
    private void callStateApi(int countryId) {
        // The HUD is hidden on failure and on every HTTP response.
        progressDialog.showProgressDialog();
        Api api = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> responseBodyCall = api.stateApi(countryId);
        responseBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject obj = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (obj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            stateList = new ArrayList<StateBean>();
                            JSONArray jsonArray = obj.getJSONArray(getResources().getString(R.string.json_data));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each data element is mapped to StateBean by Gson. If an element
                                // fails, the catch logs it and stateList keeps the entries added
                                // before it.
                                StateBean stateBean = new GsonBuilder().create().fromJson(jsonObject.toString(), StateBean.class);
                                stateList.add(stateBean);
                            }
                        } else if (obj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            // json_false means no states for this country. The empty list makes
                            // the state optional when saving.
                            stateList = new ArrayList<StateBean>();
                        }
                        Log.e("APPTAG", "Response of State Api " + obj.toString());
                    } catch (Exception e) {
                        Log.e("APPTAG", "getting Exception in State Response Api " + e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    stateList = new ArrayList<StateBean>();
                    // HTTP error: no states and a generic alert.
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientContactDetails.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                // Network failure: no states and a generic alert.
                stateList = new ArrayList<StateBean>();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientContactDetails.this);
            }
        });
    }

    private void setStateDialog() {
        // onClick opens this only when stateList is non-empty. The pick sets stateId for
        // requestParam and strUserState for updateContact, and turns the label black so it no
        // longer shows the placeholder colour.
        StatePickerDialog statePickerDialog = StatePickerDialog.newInstance(stateList);
        statePickerDialog.show(getSupportFragmentManager(), "Country_Picker_Dialog");
        statePickerDialog.setOnStateActionListener(new StatePickerDialog.OnStateActionListener() {
            @Override
            public void onStateClick(int idstate, String statename) {
                stateId = idstate;
                strUserState = statename;
                userStateEditText.setText(String.valueOf(statename));
                userStateEditText.setTextColor(getResources().getColor(R.color.black));

            }
        });
    }

    @Override
    @OnClick({R.id.countryCodePhoneText, R.id.countryDropDownTextViewAlternative, R.id.countryDropDownTextViewFaxNumber, R.id.toolBarLeft, R.id.selectLanguageLayout, R.id.userCountryEditText, R.id.countryLayout, R.id.statelayout, R.id.userStateEditText, R.id.editImageView, R.id.saveContactLayout, R.id.saveButton})
    public void onClick(View view) {
        // Dispatches by view ID. The two state views share one handler, as do the two country
        // views, and the save layout and save button both start validation. Disabled views deliver
        // no clicks, so the pickers and save only respond after setEnable.
        switch (view.getId()) {
            case R.id.statelayout:
            case R.id.userStateEditText:
                // No states for the current country: only an alert is shown, no picker.
                if (stateList.size() == 0) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.state_not_available), this);
                } else if (stateList.size() > 0) {
                    setStateDialog();
                }
                break;
            case R.id.countryLayout:
            case R.id.userCountryEditText:
                // Picking a country also resets the state and reloads the state list.
                setCountryDialog();
                break;
            case R.id.saveContactLayout:
            case R.id.saveButton:
                Log.e("APPTAG","SavContact Layout  clicks ");
                callUpdatePatientProfile();
                break;
            case R.id.editImageView:
                // Edit icon: switch to edit mode.
                setEnable();
                break;
            case R.id.toolBarLeft:
                // Same exit as onBackPressed: finish with the slide-out animation.
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            case R.id.selectLanguageLayout:
                setLanguageDropDown();
                break;
            // These key strings must match the branches in setCountryCodeDialog exactly, or the
            // chosen code is ignored.
            case R.id.countryDropDownTextViewFaxNumber:
                setCountryCodeDialog("FAXNumber");
                break;
            case R.id.countryDropDownTextViewAlternative:
                setCountryCodeDialog("AlterNativeNumber");
                break;
            case R.id.countryCodePhoneText:
                setCountryCodeDialog("PhoneNumber");
                break;
        }
    }

}
