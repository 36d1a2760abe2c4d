/*
 * Shows a doctor's stored contact details read-only, lets the user switch to an edit mode, checks
 * the edited fields and sends them to the profile update endpoint as multipart form parts.
 * getShareParam loads the values from CustomPreferences into the strUser* fields, countryId,
 * stateId and the dial-code and ISO fields. setValues, setEnableViews, the pickers, the checks and
 * requestParam all read and write those same fields. Picking a country starts a state request, and
 * the resulting stateList decides whether a state must be chosen before saving. A successful
 * update writes the fields back to preferences and returns the screen to read-only mode.
 */
package com.jalmerix.ui.doctor.drprofile.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.ShadowLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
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
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.common.adapter.CountriesCodeAdapter;
import com.jalmerix.ui.common.adapter.CountryAdapter;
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

/**
 * Besides handling its own clicks, the activity registers as the popup listener of
 * MyAndroidFireBaseMsgService in onResume. openPopup then opens EnterAppointment.
 */
public class DrContactDetails extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner {

    String appLanguage;

    @BindView(R.id.toolBarContactDetail)
    Toolbar toolbarContactDetails;
    @BindView(R.id.userFaxNumberEditText)
    CustomEditText userFaxNumberEditText;
    @BindView(R.id.userPhoneNumberEditText)
    CustomEditText userPhoneNumberEditText;
    @BindView(R.id.userAlternativeNumberEditText)
    CustomEditText userAlternativeNumberEditText;
    @BindView(R.id.countryDropDownTextViewAlternative)
    CustomTextView countryDropDownTextViewAlternative;
    @BindView(R.id.userWebsideUrlEditText)
    CustomEditText userWebsideUrlEditText;
    @BindView(R.id.userStreetEditText)
    CustomEditText userStreetEditText;
    @BindView(R.id.userCountryEditText)
    CustomTextView userCountryEditText;
    @BindView(R.id.userStateEditText)
    CustomTextView userStateEditText;
    @BindView(R.id.userCityEditText)
    CustomEditText userCityEditText;
    @BindView(R.id.userZipCodeEditText)
    CustomEditText userZipCodeEditText;
    @BindView(R.id.saveButton)
    CustomButton saveButton;
    @BindView(R.id.stateDropDown)
    ImageView stateDropDown;
    CountryAdapter countryAdapter = null;
    Dialog countryDialog = null;
    /**
     * Server id of the selected country. It is loaded from preferences and replaced by the country
     * picker. It is sent as country_id and used as the key for the state request.
     */
    int countryId = 0;
    ArrayList<StateBean> stateList = null;
    Dialog stateDialog = null;
    StateAdapter stateAdapter = null;
    /**
     * Server id of the selected state, where 0 means none is chosen and requestParam then leaves
     * state_id out. Picking a new country resets it to 0.
     */
    int stateId = 0;
    /**
     * Filled from the bundled countries resource by apiForCountryCode. getShareParam must create
     * the list before that method adds to it.
     */
    ArrayList<CountryCode> countryCodeArray = null;
    CountryCode countryCodeBean = null;
    /**
     * These defaults hold only until getShareParam replaces them with the stored ISO codes.
     */
    String alternativeIso2Code = "US", phoneIso2Code = "US";
    /**
     * Dial codes are kept without the plus sign and the labels add it, so "44" is shown as "+44".
     */
    String countryCodePhone = "1", countryCodeAlternative = "1";
    ArrayList<CountryBean> countryList;
    Dialog countryCodeDialog = null;
    CustomTextView dialogHeaderText = null;
    CustomEditText searchCountryEditText = null;
    RecyclerView countryCodeRecyclerView = null;
    CountriesCodeAdapter mCountryAdapter;
    /**
     * Media type given to every text part built in requestParam, so each form field is sent as its
     * own multipart part.
     */
    private static final MediaType MULTI_PART_FORM_DATA = MediaType.parse("multipart/form-data");

    @BindView(R.id.countryLayout)
    RelativeLayout countryLayout;
    @BindView(R.id.stateLayout)
    RelativeLayout stateLayout;
    @BindView(R.id.faxLayout)
    RelativeLayout faxLayout;
    @BindView(R.id.streetLayout)
    RelativeLayout streetLayout;
    @BindView(R.id.webSiteLayout)
    RelativeLayout webSiteLayout;
    @BindView(R.id.alterNativeLayout)
    RelativeLayout alterNativeLayout;
    @BindView(R.id.saveLayout)
    ShadowLayout saveLayout;
    /**
     * Both are created in getShareParam. Both network calls show and hide progressDialog, and
     * updateContactDetApi passes bodies with a false success flag to errorResponse.
     */
    ProgressHUD progressDialog;
    ErrorResponse errorResponse;
    @BindView(R.id.saveContactLayout)
    RelativeLayout saveContactLayout;
    @BindView(R.id.countryDropDown)
    ImageView countryDropDown;

    @BindView(R.id.countryDropDownTextViewPhonrNumber)
    CustomTextView countryDropDownTextViewPhonrNumber;
    private CustomTextView hedertextview;
    private LinearLayoutManager linearLayoutManager;

    private RelativeLayout toolBarLeft = null;
    private ImageView editImageView = null;

    /**
     * Working copies of the contact fields. They are loaded in getShareParam, refreshed from the
     * inputs in callDrContactUpdate, sent by requestParam and written back by drContactResponse.
     * The display code treats both "" and the literal text "null" as no value.
     */
    private String
            strUserPhoneNumber = "",
            strUserAlternativeNumber = "",
            strUserWebSide = "",
            strUserStreet = "",
            strUserCountry = "",
            strUserCity = "",
            strUserZipCode = "",
            strUserState = "",
            strUserFax = null,
            accessToken="",
            doctorId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_contact_details);
        ButterKnife.bind(this);
        // getShareParam must run first. It creates progressDialog, errorResponse and
        // countryCodeArray, and it loads the stored values that initView's setValues then shows.
        getShareParam();
        // settoolbar finds toolBarLeft and editImageView, and clicks() later attaches listeners to
        // them, so it must run before clicks().
        settoolbar();
        apiForCountryCode();
        initView();
        // initView has just given stateList an empty list, so size checks have something to read
        // until the state response replaces it.
        setStateList();
        clicks();
    }

    /**
     * When online, requests the states of the stored countryId. Offline it only shows the internet
     * alert, and stateList stays empty, so tapping the state field reports that no states are
     * available.
     */
    private void setStateList() {
        if (InternetConnection.isInternetOn(this)){
            callStateApi();
        }else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),getResources().getString(R.string.internet_not_avail), this);
        }
    }

    /**
     * Looks up the toolbar's child views by id and styles the header with a dark gray title on a
     * white background.
     */
    private void settoolbar() {
        hedertextview = (CustomTextView) toolbarContactDetails.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolbarContactDetails.findViewById(R.id.toolBarLeft);
        editImageView = (ImageView) toolbarContactDetails.findViewById(R.id.editImageView);
        // The edit icon starts visible because the screen opens read-only. setEnableViews hides it
        // and drContactResponse shows it again.
        editImageView.setVisibility(View.VISIBLE);
        editImageView.setOnClickListener(this);
        hedertextview.setText(getResources().getString(R.string.contact_details));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolbarContactDetails.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Each contact value read here is written back under the same key by drContactResponse, so the
     * next visit shows what was last saved.
     */
    private void getShareParam() {
        errorResponse= new ErrorResponse(this);
        progressDialog = new ProgressHUD(this);
        countryCodeArray = new ArrayList<CountryCode>();

        strUserPhoneNumber = CustomPreferences.getInstance(this).getString("DOCTOR_PHONE_NUMBER");
        strUserAlternativeNumber = CustomPreferences.getInstance(this).getString("DOCTOR_ALTERNATIVE_NUMBER");
        strUserWebSide = CustomPreferences.getInstance(this).getString("DOCTOR_WEBSITE");
        strUserStreet = CustomPreferences.getInstance(this).getString("DOCTOR_STREET_ADDRESS");
        strUserCity = CustomPreferences.getInstance(this).getString("DOCTOR_CITY");
        strUserZipCode = CustomPreferences.getInstance(this).getString("DOCTOR_ZIPCODE");
        strUserState = CustomPreferences.getInstance(this).getString("DOCTOR_STATE");
        strUserFax = CustomPreferences.getInstance(this).getString("DOCTOR_FAX_NUMBER");
        countryId=CustomPreferences.getInstance(this).getInt("DOCTOR_COUNTRY_ID");
        stateId=CustomPreferences.getInstance(this).getInt("DOCTOR_STATE_ID");
        accessToken  =CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        doctorId=CustomPreferences.getInstance(this).getString("DOCTOR_ID");
        strUserCountry = CustomPreferences.getInstance(this).getString("DOCTOR_COUNTRY");
        countryCodeAlternative = CustomPreferences.getInstance(this).getString("DOCTOR_ALTR_COUNTRY_CODE");
        countryCodePhone = CustomPreferences.getInstance(this).getString("DOCTOR_PHN_COUNTRY_CODE");
        phoneIso2Code = CustomPreferences.getInstance(this).getString("DOCTOR_PHN_COUNTRY_ISO");
        alternativeIso2Code = CustomPreferences.getInstance(this).getString("DOCTOR_ALTR_COUNTRY_ISO");
        appLanguage =CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        //country list from shared param
        CustomPreferences customPreferences = CustomPreferences.getInstance(this);
        Gson gson = new Gson();
        String jsonFavorites = customPreferences.getString("COUNTRY_LIST");
        // The anonymous TypeToken subclass keeps the generic type ArrayList<CountryBean> at
        // runtime. Gson therefore builds CountryBean objects from the stored COUNTRY_LIST JSON
        // instead of plain maps.
        Type type = new TypeToken<ArrayList<CountryBean>>() {
        }.getType();
        countryList = gson.fromJson(jsonFavorites, type);
    }

    //to set county dialog in country edit text
    private void setCountryDialog() {
        // Shows the country picker. The listener is attached after show and receives the chosen
        // country's id and name.
        CountryPickerDialog countryPickerDialog = CountryPickerDialog.newInstance();
        countryPickerDialog.show(getSupportFragmentManager(), "Country_Picker_Dialog");
        countryPickerDialog.setOnCountryActionListener(new CountryPickerDialog.OnCountryActionListener() {
            @Override
            public void onCountryClick(int cid, String cname) {
                strUserCountry = cname;
                countryId = cid;
                // Picking a country clears the state. The label goes back to the select_state text
                // in gray1, strUserState becomes empty and stateId becomes 0, so the save checks
                // ask for a new state if the new country has any.
                userStateEditText.setText(getResources().getString(R.string.select_state));
                userStateEditText.setTextColor(getResources().getColor(R.color.gray1));
                userCountryEditText.setText(strUserCountry);
                strUserState = "";
                stateId=0;
                // stateList is replaced only when this request's callback runs. Until then it
                // still holds the states of the previously selected country.
                if (InternetConnection.isInternetOn(DrContactDetails.this)){
                    callStateApi();
                }else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),getResources().getString(R.string.internet_not_avail),DrContactDetails.this);
                }
            }
        });
    }

    //to Call State Api
    private void callStateApi() {
        progressDialog.showProgressDialog();
        // The request is enqueued, so it runs asynchronously. On Android, Retrofit delivers the
        // callbacks on the main thread, which lets them update views and fields directly.
        Api getApi = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = getApi.stateApi(countryId);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is hidden on every response, and also on a network
                // failure.
                progressDialog.hideProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        // ResponseParser.responseYesSuccessful turns the body into text. The
                        // success flag is then compared as a string with the json_true and
                        // json_false resources.
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONArray jsonArray = jsonObject.getJSONArray(getResources().getString(R.string.json_data));
                            Log.e("CARECLIXTAG", "state Listing Api Response " + jsonArray.toString());
                            // drop the states of a previously selected country
                            stateList = new ArrayList<>();
                            // Each array element is turned back into a JSON string and mapped onto
                            // StateBean by Gson. If parsing throws partway, the catch below only
                            // logs, and the states already added stay in the new list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);

                                  Gson gson1 = new GsonBuilder().create();
                                StateBean stateBean = gson1.fromJson(object.toString(), StateBean.class);
                                stateList.add(stateBean);
                            }
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            // A false success flag leaves an empty list. The save checks then skip
                            // the state check, and tapping the state field shows the not-available
                            // alert.
                            stateList = new ArrayList<>();
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "getting Exception in State Response Api "+e.toString());
                    }
                } else {
                    // A non-2xx status also leaves an empty list, so no state is required in that
                    // case.
                    stateList = new ArrayList<>();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                // After a network failure the list is emptied too, and a generic alert is shown.
                stateList = new ArrayList<>();
                DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.something_went_wrong_message),DrContactDetails.this);
            }
        });
    }

    /**
     * Puts the screen in read-only mode. The save area and both drop-down arrows stay hidden until
     * the edit icon is pressed.
     */
    private void initView() {
        // Gives stateList an empty list before any state response arrives, so stateList.size() in
        // onClick and in the save checks has a list to read.
        stateList = new ArrayList<>();
        saveContactLayout.setVisibility(View.GONE);
        stateDropDown.setVisibility(View.GONE);
        countryDropDown.setVisibility(View.GONE);
        setValues();
    }

    /**
     * Parses the bundled countries JSON raw resource into CountryCode entries. Each entry takes
     * the name, the iso2 value upper-cased and dialCode parsed to an int; for example "gb" with
     * "44" becomes GB and 44. An exception, such as a non-numeric dialCode, ends the loop and is
     * only printed, so the entries added before it are kept.
     */
    private void apiForCountryCode() {
        try {
            JSONArray responseJsonArray = new JSONArray(Helper.getJsonFromRaw(DrContactDetails.this, R.raw.countries));
            if (responseJsonArray.length() > 0) {
                for (int i = 0; i < responseJsonArray.length(); i++) {
                    JSONObject item = responseJsonArray.getJSONObject(i);
                    countryCodeBean = new CountryCode(item.getString("name"), item.getString("iso2").toUpperCase(),
                            Integer.parseInt(item.getString("dialCode")), 0, false);
                    countryCodeArray.add(countryCodeBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //to set country code dialog in country edit text
    private void setCountryCodeDialog(final String onclickCheck) {
        // onclickCheck selects which number the picked code belongs to, either "PhoneNumber" or
        // "AlterNativeNumber", the two strings onClick passes. With any other value a pick changes
        // nothing.
        CountryCodePickerDialog countryPickerDialog = CountryCodePickerDialog.newInstance();
        countryPickerDialog.show(getSupportFragmentManager(), "Country_Picker_Dialog");
        countryPickerDialog.setOnCountryCodeActionListener(new CountryCodePickerDialog.OnCountryCodeActionListener() {
            @Override
            public void onCountryCodeClick(String countryCode, String iso2Code) {
                if (onclickCheck.equals("AlterNativeNumber")) {
                    countryCodeAlternative = countryCode;
                    alternativeIso2Code = iso2Code;
                    // The matching number input is emptied, so the user types the number again
                    // under the new code. The label shows the code with a plus, for example "+44".
                    userAlternativeNumberEditText.setText("");
                    countryDropDownTextViewAlternative.setText("+" + countryCodeAlternative);
                } else if (onclickCheck.equals("PhoneNumber")) {
                    phoneIso2Code = iso2Code;
                    countryCodePhone = countryCode;
                    userPhoneNumberEditText.setText("");
                    countryDropDownTextViewPhonrNumber.setText("+" + countryCodePhone);
                }
            }
        });
    }

    /**
     * On each keystroke, filters mCountryAdapter with the whole current text. mCountryAdapter must
     * be assigned before the first change reaches this watcher.
     */
    private void searchCountryCodeList(CustomEditText mEditText) {
        //Search edit text change listner
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                mCountryAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Read-only display. All nine contact inputs, both location layouts and both dial-code labels
     * are disabled and shown in light gray. Empty or "null" street, website and alternative values
     * show a "-" hint instead of text.
     */
    private void setValues() {
        userFaxNumberEditText.setEnabled(false);
        userPhoneNumberEditText.setEnabled(false);
        userAlternativeNumberEditText.setEnabled(false);
        userWebsideUrlEditText.setEnabled(false);
        userStreetEditText.setEnabled(false);
        userCountryEditText.setEnabled(false);
        userStateEditText.setEnabled(false);
        userCityEditText.setEnabled(false);
        userZipCodeEditText.setEnabled(false);
        countryLayout.setEnabled(false);
        stateLayout.setEnabled(false);
        countryDropDownTextViewPhonrNumber.setEnabled(false);
        countryDropDownTextViewAlternative.setEnabled(false);
        userCountryEditText.setText(strUserCountry);
        userCityEditText.setText(strUserCity);
        userZipCodeEditText.setText(strUserZipCode);
        // The fax row is hidden here, and setEnableViews and drContactResponse hide it as well.
        faxLayout.setVisibility(View.GONE);

        userFaxNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userPhoneNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userAlternativeNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userWebsideUrlEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userStreetEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userCountryEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userStateEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userCityEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userZipCodeEditText.setTextColor(getResources().getColor(R.color.light_gray));

        // The street and website rows are made visible only when they hold a value. When they are
        // empty, their visibility is not changed here.
        if (strUserStreet.equals("")) {
            userStreetEditText.setHint("-");
        } else if (strUserStreet.equals("null")) {
            userStreetEditText.setHint("-");
        } else {
            userStreetEditText.setText(strUserStreet);
            streetLayout.setVisibility(View.VISIBLE);
        }

        //Phone codes set
        countryDropDownTextViewPhonrNumber.setText("+1");
        // The "+1" labels are overwritten below. The phone label takes countryCodePhone in every
        // case, and the alternative label takes countryCodeAlternative only when an alternative
        // number exists.
        countryDropDownTextViewAlternative.setText("+1");


        if (strUserWebSide.equals("")) {
            userWebsideUrlEditText.setHint("-");
        } else if (strUserWebSide.equals("null")) {
            userWebsideUrlEditText.setHint("-");
        } else {
            userWebsideUrlEditText.setText(strUserWebSide);
            webSiteLayout.setVisibility(View.VISIBLE);
        }
        countryDropDownTextViewPhonrNumber.setVisibility(View.VISIBLE);
        countryDropDownTextViewPhonrNumber.setText("+" + countryCodePhone);
        userPhoneNumberEditText.setText(strUserPhoneNumber);
        // With no alternative number, its code label is made INVISIBLE rather than GONE, so the
        // row keeps its space in the layout.
        if (strUserAlternativeNumber.equals("")) {
            userAlternativeNumberEditText.setHint("-");
            countryDropDownTextViewAlternative.setVisibility(View.INVISIBLE);
        } else if (strUserAlternativeNumber.equals("null")) {
            userAlternativeNumberEditText.setHint("-");
            countryDropDownTextViewAlternative.setVisibility(View.INVISIBLE);
        } else {
            alterNativeLayout.setVisibility(View.VISIBLE);
            countryDropDownTextViewAlternative.setVisibility(View.VISIBLE);
            countryDropDownTextViewAlternative.setText("+" + countryCodeAlternative);
            userAlternativeNumberEditText.setText(strUserAlternativeNumber);
        }
        // An empty state is shown as "-". When editing starts, setEnableViews replaces it with the
        // select_state text.
        if (strUserState.equals("null")) {
            userStateEditText.setText("-");
        } else if (strUserState.equals("")) {
            userStateEditText.setText("-");
        } else {
            userStateEditText.setText(strUserState);
        }
    }

    //to call dr update contact details api
    private void callDrContactUpdate() {
        // Copies the inputs into the strUser* fields, checks them in nested branches and calls
        // updateContactDetApi only when they pass. A failure shows one alert and stops. The phone
        // must be longer than 3 characters, as must an alternative number if one is given. A
        // website, if given, must pass Helper.validWebUrl, the city must be filled, and the zip
        // code must be 4 to 6 characters long.
        strUserPhoneNumber = userPhoneNumberEditText.getText().toString();
        strUserAlternativeNumber = userAlternativeNumberEditText.getText().toString();
        strUserWebSide = userWebsideUrlEditText.getText().toString();
        strUserFax = userFaxNumberEditText.getText().toString();
        strUserStreet = userStreetEditText.getText().toString();
        strUserCity = userCityEditText.getText().toString();
        strUserZipCode = userZipCodeEditText.getText().toString();
        // Country and state are not read from their views. The pickers keep strUserCountry,
        // strUserState and their ids up to date. A blank phone gets its own prompt, while one of 1
        // to 3 characters ends in the invalid-phone alert; "555" fails and "5551234" goes on.
        if(strUserPhoneNumber.equals("")){
            DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_phone),this);
        }else if(strUserPhoneNumber.length() > 3){
            // When an alternative number is given, it is checked first, then the website if
            // present, and then the state, city and zip code.
            if(!strUserAlternativeNumber.equals("")){
                if(strUserAlternativeNumber.length() > 3 ){
                    if(!strUserWebSide.equals("")){
                        if(Helper.validWebUrl(strUserWebSide)){
                            // The size of stateList tells whether the chosen country has states.
                            // When it is 0, no state choice is checked.
                            if(stateList.size() ==0){
                                if(strUserCity.equals("")){
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);
                                }else if(strUserZipCode.equals("")){
                                     DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_zip_code),this);
                                }else if(strUserZipCode.length() > 3 && strUserZipCode.length() <= 6){
                                    updateContactDetApi();
                                }
                            }else if(stateList.size() > 0){
                                // If the label still reads the select_state text, no state has
                                // been picked since the country changed or editing began.
                                if(userStateEditText.getText().toString().equals(getResources().getString(R.string.select_state))){
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.please_select_state),this);
                                }else if(strUserCity.equals("")){
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);
                                }else if(strUserZipCode.equals("")){
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_zip_code),this);
                                }else if(strUserZipCode.length() > 3 && strUserZipCode.length() <= 6){
                                     updateContactDetApi();
                                }
                            }
                        }else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_valid_url),this);
                        }
                    }else if(stateList.size() ==0){
                        if(strUserCity.equals("")){
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);
                        }else if(strUserZipCode.equals("")){
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), this);
                        }else if(strUserZipCode.length() > 3 && strUserZipCode.length() <= 6){
                            updateContactDetApi();
                        }else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);
                        }
                    }else if(stateList.size() >0){
                        if(userStateEditText.getText().toString().equals(getResources().getString(R.string.select_state))){
                            DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.please_select_state),this);
                        }else if(strUserCity.equals("")){
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);
                        }else if(strUserZipCode.equals("")){
                            DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_zip_code),this);
                        }else if(strUserZipCode.length() > 3 && strUserZipCode.length() <= 6){
                            updateContactDetApi();
                        }else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);
                        }
                    }
                }else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_valid_office_number),this);
                }
            }else if(!strUserWebSide.equals("")){
                if(Helper.validWebUrl(strUserWebSide)){
                    if(!strUserAlternativeNumber.equals("")){
                        if(strUserAlternativeNumber.length() > 3){
                            if(stateList.size() ==0){
                                if(strUserCity.equals("")){
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);
                                }else if(strUserZipCode.equals("")){
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_zip_code),this);
                                }else if(strUserZipCode.length() > 3 && strUserZipCode.length() <= 6){
                                    updateContactDetApi();
                                }else {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);
                                }
                            }else if(stateList.size() >0){
                                if(userStateEditText.getText().toString().equals(getResources().getString(R.string.select_state))){
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.please_select_state),this);
                                }else if(strUserCity.equals("")){
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city_text), this);
                                }else if(strUserZipCode.equals("")){
                                     DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_zip_code),this);
                                }else if(strUserZipCode.length() > 3 && strUserZipCode.length() <= 6){
                                    updateContactDetApi();
                                }else {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);
                                }
                            }
                        }else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_valid_office_number),this);
                        }
                    }else if(stateList.size() ==0){
                        if(strUserCity.equals("")){
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);
                        }else if(strUserZipCode.equals("")){
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), this);
                        }else if(strUserZipCode.length() > 3 && strUserZipCode.length() <= 6){
                            updateContactDetApi();
                        }else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);
                        }

                    }else if(stateList.size() >0){
                        // Here the state label is compared with the select-state text, like the
                        // checks in the branches above.
                        if(userStateEditText.getText().toString().equals(getResources().getString(R.string.select_state))){
                            DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.please_select_state),this);
                        }else if(strUserCity.equals("")){
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);
                        }else if(strUserZipCode.equals("")){
                             DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_zip_code), this);
                        }else if(strUserZipCode.length() > 3 && strUserZipCode.length() <= 6){
                            updateContactDetApi();
                        }else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);
                        }
                    }
                }else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_valid_url),this);
                }
               }else if(stateList.size() > 0){
                if(userStateEditText.getText().toString().equals(getResources().getString(R.string.select_state))){
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.please_select_state),this);
                }else if(strUserCity.equals("")){
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_city), this);
                }else if(strUserZipCode.equals("")){
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_zip_code),this);
                }else if(strUserZipCode.length() > 3 && strUserZipCode.length() <= 6){
                    updateContactDetApi();
                }else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);
                }
            }else if(stateList.size() ==0){
                if(userStateEditText.getText().toString().equals(getResources().getString(R.string.enter_city_text))){
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.please_select_state),this);
                }else if(strUserCity.equals("")){
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_city),this);
                }else if(strUserZipCode.equals("")){
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_zip_code),this);
                }else if(strUserZipCode.length() > 3 && strUserZipCode.length() <= 6){
                    updateContactDetApi();
                }else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_zip_code), this);
                }
            }
        }else {
            DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.enter_valid_phone_number),this);
        }
    }
    /**
     * Builds the multipart field map for updateDoctorProfile from the current field values.
     * state_id is added only when stateId is non-zero, so a cleared state is left out rather than
     * sent as "0".
     */
    private HashMap<String,RequestBody> requestParam(){
        HashMap<String,RequestBody>  hashMap=new HashMap<>();
        hashMap.put("zipcode", RequestBody.create(MULTI_PART_FORM_DATA,strUserZipCode));
        hashMap.put("city",RequestBody.create(MULTI_PART_FORM_DATA,strUserCity));
        if(stateId !=0){
            hashMap.put("state_id",RequestBody.create(MULTI_PART_FORM_DATA,String.valueOf(stateId)));
        }
        hashMap.put("country_id",RequestBody.create(MULTI_PART_FORM_DATA,String.valueOf(countryId)));
        hashMap.put("street",RequestBody.create(MULTI_PART_FORM_DATA,strUserStreet));
        hashMap.put("phone_number",RequestBody.create(MULTI_PART_FORM_DATA,strUserPhoneNumber));
        hashMap.put("country_code",RequestBody.create(MULTI_PART_FORM_DATA,String.valueOf(countryCodePhone)));
        hashMap.put("phone_number_iso",RequestBody.create(MULTI_PART_FORM_DATA,phoneIso2Code));
        hashMap.put("website",RequestBody.create(MULTI_PART_FORM_DATA,strUserWebSide));
        // An empty alternative number still sends alternate_number, alt_country_code and
        // alternate_number_iso, each as an empty part.
        if(!strUserAlternativeNumber.equals("")){
            hashMap.put("alternate_number",RequestBody.create(MULTI_PART_FORM_DATA,strUserAlternativeNumber));
            hashMap.put("alt_country_code",RequestBody.create(MULTI_PART_FORM_DATA,String.valueOf(countryCodeAlternative)));
            hashMap.put("alternate_number_iso",RequestBody.create(MULTI_PART_FORM_DATA,alternativeIso2Code));
        }else if(strUserAlternativeNumber.equals("")){
            hashMap.put("alternate_number",RequestBody.create(MULTI_PART_FORM_DATA,""));
            hashMap.put("alt_country_code",RequestBody.create(MULTI_PART_FORM_DATA,""));
            hashMap.put("alternate_number_iso",RequestBody.create(MULTI_PART_FORM_DATA,""));
        }
        return hashMap;
    }
    /**
     * Sends the access token, the doctor id and the field map. A true success flag hands over to
     * drContactResponse, and a false flag passes the JSON to ErrorResponse. A 401 shows the
     * expired-session dialog, and other non-2xx codes only hide the progress HUD.
     */
    private void updateContactDetApi() {
        progressDialog.showProgressDialog();
        Api getApi = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = getApi.updateDoctorProfile(accessToken, doctorId,requestParam());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            drContactResponse();
                        }else if (jsonObject.getString("success").equals("false")){
                            errorResponse.errorResponse(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if(response.code() == 401){
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session),DrContactDetails.this);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.something_went_wrong_message),DrContactDetails.this);
            }
        });
    }

    //to perform task on dr update contact details api response
    private void drContactResponse() {
        // Runs only after the server accepts the update. It returns the screen to read-only mode
        // and writes the contact values back to CustomPreferences under the keys getShareParam
        // reads them from.
        try {
            userFaxNumberEditText.setEnabled(false);
            userPhoneNumberEditText.setEnabled(false);
            userAlternativeNumberEditText.setEnabled(false);
            userWebsideUrlEditText.setEnabled(false);
            userStreetEditText.setEnabled(false);
            userCountryEditText.setEnabled(false);
            userStateEditText.setEnabled(false);
            userCityEditText.setEnabled(false);
            userZipCodeEditText.setEnabled(false);
            countryLayout.setEnabled(false);
            stateLayout.setEnabled(false);
            userCountryEditText.setText(strUserCountry);
            // The state label first gets strUserState. Further down it is replaced by "-" when
            // that value is empty or "null".
            userStateEditText.setText(strUserState);
            userCityEditText.setText(strUserCity);
            userZipCodeEditText.setText(strUserZipCode);
            faxLayout.setVisibility(View.GONE);

            stateDropDown.setVisibility(View.GONE);
            countryDropDown.setVisibility(View.GONE);
            saveContactLayout.setVisibility(View.GONE);
            editImageView.setVisibility(View.VISIBLE);
            countryDropDownTextViewPhonrNumber.setVisibility(View.VISIBLE);
            countryDropDownTextViewAlternative.setVisibility(View.VISIBLE);

            countryDropDownTextViewPhonrNumber.setEnabled(false);
            countryDropDownTextViewAlternative.setEnabled(false);

            userFaxNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userPhoneNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userAlternativeNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userWebsideUrlEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userStreetEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userCountryEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userStateEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userCityEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userZipCodeEditText.setTextColor(getResources().getColor(R.color.light_gray));

            // Storing the values here keeps the saved copy in step with what was just sent, so
            // reopening the screen shows the updated details.
            CustomPreferences.getInstance(this).putString("DOCTOR_PHONE_NUMBER", strUserPhoneNumber);
            CustomPreferences.getInstance(this).putString("DOCTOR_ALTERNATIVE_NUMBER", strUserAlternativeNumber);

            CustomPreferences.getInstance(this).putString("DOCTOR_ALTR_COUNTRY_CODE", countryCodeAlternative);
            CustomPreferences.getInstance(this).putString("DOCTOR_PHN_COUNTRY_CODE", countryCodePhone);
            CustomPreferences.getInstance(this).putString("DOCTOR_WEBSITE", strUserWebSide);
            CustomPreferences.getInstance(this).putString("DOCTOR_STREET_ADDRESS", strUserStreet);
            CustomPreferences.getInstance(this).putString("DOCTOR_CITY", strUserCity);
            CustomPreferences.getInstance(this).putString("DOCTOR_ZIPCODE", strUserZipCode);
            CustomPreferences.getInstance(this).putString("DOCTOR_STATE", strUserState);
            CustomPreferences.getInstance(this).putInt("DOCTOR_STATE_ID", stateId);
            CustomPreferences.getInstance(this).putString("DOCTOR_COUNTRY", strUserCountry);
            CustomPreferences.getInstance(this).putInt("DOCTOR_COUNTRY_ID", countryId);
            CustomPreferences.getInstance(this).putString("DOCTOR_FAX_NUMBER", strUserFax);

            CustomPreferences.getInstance(this).putString("DOCTOR_PHN_COUNTRY_ISO", phoneIso2Code);
            CustomPreferences.getInstance(this).putString("DOCTOR_ALTR_COUNTRY_ISO", alternativeIso2Code);

            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.success_contact_information_text), this);
            if (strUserStreet.equals("")) {
                userStreetEditText.setHint("-");
            } else if (strUserStreet.equals("null")) {
                userStreetEditText.setHint("-");
            } else {
                userStreetEditText.setText(strUserStreet);
                streetLayout.setVisibility(View.VISIBLE);
            }
            if (strUserWebSide.equals("")) {
                userWebsideUrlEditText.setHint("-");
            } else if (strUserWebSide.equals("null")) {
                userWebsideUrlEditText.setHint("-");
            } else {
                userWebsideUrlEditText.setText(strUserWebSide);
                webSiteLayout.setVisibility(View.VISIBLE);
            }
            // Unlike setValues, this does not reset the alternative code label's text. It keeps
            // showing the code picked while editing.
            if (strUserAlternativeNumber.equals("")) {
                userAlternativeNumberEditText.setHint("-");
                countryDropDownTextViewAlternative.setVisibility(View.INVISIBLE);
            } else if (strUserAlternativeNumber.equals("null")) {
                userAlternativeNumberEditText.setHint("-");
                countryDropDownTextViewAlternative.setVisibility(View.INVISIBLE);
            } else {
                alterNativeLayout.setVisibility(View.VISIBLE);
                countryDropDownTextViewAlternative.setVisibility(View.VISIBLE);
            }
            if (strUserState.equals("null")) {
                userStateEditText.setText("-");
            } else if (strUserState.equals("")) {
                userStateEditText.setText("-");
            } else {
                userStateEditText.setText(strUserState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //to enable views for edit doctor contact details
    private void setEnableViews() {
        // Switches to edit mode. It shows the save area and both drop-down arrows, enables every
        // input and both dial-code labels, darkens the text and replaces the "-" hints with
        // descriptive ones. The edit icon stays hidden until drContactResponse shows it again
        // after a successful save.
        saveContactLayout.setVisibility(View.VISIBLE);
        faxLayout.setVisibility(View.GONE);
        streetLayout.setVisibility(View.VISIBLE);
        webSiteLayout.setVisibility(View.VISIBLE);
        userPhoneNumberEditText.setEnabled(true);
        userAlternativeNumberEditText.setEnabled(true);
        userWebsideUrlEditText.setEnabled(true);
        userStreetEditText.setEnabled(true);
        userCountryEditText.setEnabled(true);
        userStateEditText.setEnabled(true);
        userCityEditText.setEnabled(true);
        userZipCodeEditText.setEnabled(true);
        userFaxNumberEditText.setEnabled(true);
        stateLayout.setEnabled(true);
        countryLayout.setEnabled(true);

        stateDropDown.setVisibility(View.VISIBLE);
        countryDropDown.setVisibility(View.VISIBLE);

        alterNativeLayout.setVisibility(View.VISIBLE);
        editImageView.setVisibility(View.GONE);

        countryDropDownTextViewPhonrNumber.setEnabled(true);
        countryDropDownTextViewAlternative.setEnabled(true);

        countryDropDownTextViewPhonrNumber.setVisibility(View.VISIBLE);
        countryDropDownTextViewAlternative.setVisibility(View.VISIBLE);

        userFaxNumberEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userPhoneNumberEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userAlternativeNumberEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userWebsideUrlEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userStreetEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userCountryEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userStateEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userCityEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userZipCodeEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        if (strUserStreet.equals("")) {
            userStreetEditText.setHint(getResources().getString(R.string.Street_hint_doctor));

        } else if (strUserStreet.equals("null")) {
            userStreetEditText.setHint(getResources().getString(R.string.Street_hint_doctor));
        } else {
            userStreetEditText.setText(strUserStreet);
            streetLayout.setVisibility(View.VISIBLE);
        }
        if (strUserWebSide.equals("")) {
            userWebsideUrlEditText.setHint(getResources().getString(R.string.Website_hint));
        } else if (strUserWebSide.equals("null")) {
            userWebsideUrlEditText.setHint(getResources().getString(R.string.Website_hint));
        } else {
            userWebsideUrlEditText.setText(strUserWebSide);
            webSiteLayout.setVisibility(View.VISIBLE);

        }

        if (strUserAlternativeNumber.equals("")) {
            userAlternativeNumberEditText.setHint(getResources().getString(R.string.alternate_no_hint));
            // The alternative row is shown whether or not a number exists, so one can be added
            // while editing.
            alterNativeLayout.setVisibility(View.VISIBLE);
        } else if (strUserAlternativeNumber.equals("null")) {
            userAlternativeNumberEditText.setHint(getResources().getString(R.string.alternate_no_hint));
            alterNativeLayout.setVisibility(View.VISIBLE);
        } else {
            alterNativeLayout.setVisibility(View.VISIBLE);
        }
        // An empty state shows the select_state text in gray1. callDrContactUpdate compares the
        // label with this same text to decide that no state was chosen, so the two must stay
        // identical.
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

    //click events
    private void clicks() {
        // Every clickable view goes to onClick. The three save targets (saveContactLayout,
        // saveLayout and saveButton) each start the same checks in callDrContactUpdate.
        toolBarLeft.setOnClickListener(this);
        saveContactLayout.setOnClickListener(this);
        editImageView.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        countryDropDownTextViewPhonrNumber.setOnClickListener(this);
        countryDropDownTextViewAlternative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolBarLeft:
                finish();
                // Called right after finish() so the slide animation applies to this activity
                // closing.
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            case R.id.saveContactLayout:
                callDrContactUpdate();

                break;
            case R.id.saveLayout:
                callDrContactUpdate();
                break;
            case R.id.saveButton:
                callDrContactUpdate();
                break;
            case R.id.editImageView:
                setEnableViews();
                break;
            case R.id.countryLayout:
                setCountryDialog();
                break;
            case R.id.stateLayout:
                // States can be picked only once the state request has filled stateList. With an
                // empty list, an alert is shown instead of the picker.
                if(stateList.size()==0){
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.state_not_available),this);
                }else if(stateList.size()>0){
                    setStateDialog();
                }

                break;
            case R.id.countryDropDownTextViewPhonrNumber:
                setCountryCodeDialog("PhoneNumber");
                break;
            case R.id.countryDropDownTextViewAlternative:
                setCountryCodeDialog("AlterNativeNumber");
                break;
            default:
                break;
        }
    }

    //to set state dialog
    private void setStateDialog() {
        // The picker is built from the current stateList. A choice sets stateId and strUserState
        // and darkens the label, which then no longer matches the select_state text the save
        // checks look for.
        StatePickerDialog statePickerDialog = StatePickerDialog.newInstance(stateList);
        statePickerDialog.show(getSupportFragmentManager(), "Country_Picker_Dialog");
        statePickerDialog.setOnStateActionListener(new StatePickerDialog.OnStateActionListener() {
            @Override
            public void onStateClick(int s_id, String s_name) {
                stateId = s_id;
                strUserState = s_name;
                userStateEditText.setTextColor(getResources().getColor(R.color.dark_gray));
                userStateEditText.setText(strUserState);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the message service on each resume, so the service can call
        // back into openPopup here.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }
    @Override
    public void openPopup() {
        // Opens EnterAppointment on top of this screen without finishing it.
        Intent intent = new Intent(this, EnterAppointment.class);
        startActivity(intent);
    }
}
