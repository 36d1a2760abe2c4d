/*
 * Shows a patient's contact details on a read-only screen: phone, alternative and fax numbers with
 * their dialing codes, language and postal address. onCreate binds the views and reads every value
 * from CustomPreferences into string fields. It then parses a bundled country list, builds the
 * toolbar, and calls setValues to copy the fields into the text views, so the values must already
 * be stored before the screen opens. The toolbar's left area closes the screen with a slide
 * animation. While resumed, the activity is registered to open EnterAppointment when the Firebase
 * message service asks for the popup.
 */
package com.jalmerix.ui.doctor.ptprofile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.common.module.CountryCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatientContactDetailsAtDoctor extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner {
    @BindView(R.id.toolBarPatientContactDetails)
    Toolbar toolBarPatientContactDetails;
    /**
     * Each value starts as an empty string. getSharedParam overwrites it in onCreate before
     * setValues reads it.
     */
    String phoneNumber = "",faxNumber = "",alternativeNumber = "",language = "",countryName = "",stateName = "",
    zipcode = "",city = "",streetName = "",countryCodePhone = "",countryCodeFax = "",countryCodeALTER = "",phoneIos2Code = "",faxIos2Code = "",alterIso2Code = "";
    @BindView(R.id.phoneNumberTextView)
    CustomTextView phoneNumberTextView;
    @BindView(R.id.alterNativeNumberTextView)
    CustomTextView alterNativeNumberTextView;
    @BindView(R.id.faxNumberTextView)
    CustomTextView faxNumberTextView;
    @BindView(R.id.languageTextView)
    CustomTextView languageTextView;
    @BindView(R.id.streetTextView)
    CustomTextView streetTextView;
    @BindView(R.id.countryTextView)
    CustomTextView countryTextView;
    @BindView(R.id.stateTextView)
    CustomTextView stateTextView;
    @BindView(R.id.cityTextView)
    CustomTextView cityTextView;
    @BindView(R.id.zipcodeTextView)
    CustomTextView zipcodeTextView;
    @BindView(R.id.countryCodePhoneText)
    CustomTextView countryCodePhoneText;
    @BindView(R.id.countryCodeAltrText)
    CustomTextView countryCodeAltrText;
    @BindView(R.id.countryDropDownTextFax)
    CustomTextView countryDropDownTextFax;
    private CustomTextView hedertextview;
    private RelativeLayout toolBarLeft = null;
    /**
     * Reassigned for every parsed country, so after initview it holds the last entry read.
     */
    CountryCode countryCodeBean;
    /**
     * Stays null until initview creates the list.
     */
    ArrayList<CountryCode> countryCodeArray = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_contact_details_at_doctor2);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        // Must run before setValues, which only copies the fields this call fills.
        getSharedParam();
        initview();
        setToolBar();
        // Must follow setToolBar, which assigns toolBarLeft; before that the field is null and
        // registering the listener would throw.
        setClick();
        setValues();
    }

    // enter appointment popup fired coming from server
    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume, not once in onCreate, makes this screen the listener again
        // each time it returns to the foreground.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }

    @Override
    public void openPopup() {
        // Opens EnterAppointment on top of this screen without finishing it, so going back returns
        // here.
        startActivity(new Intent(PatientContactDetailsAtDoctor.this,EnterAppointment.class));
    }

    /**
     * Reads the raw countries JSON resource into countryCodeArray, one CountryCode per array
     * element. Any failure lands in the catch, which prints the stack trace and keeps the entries
     * added so far. For example, an unreadable resource, a missing key or a non-integer dialCode
     * at the third element leaves only the first two.
     */
    private void initview() {
        try {
            countryCodeArray = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(Helper.getJsonFromRaw(PatientContactDetailsAtDoctor.this, R.raw.countries));
            if (jsonArray.length() > 0) {
                for(int i =0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // iso2 is upper-cased, so "us" becomes "US". dialCode arrives as a string and
                    // is parsed to an int: "1" becomes 1, while "1 268" throws
                    // NumberFormatException and ends the loop.
                    countryCodeBean = new CountryCode(jsonObject.getString("name"),jsonObject.getString("iso2").toUpperCase(),Integer.parseInt(jsonObject.getString("dialCode")),R.mipmap.accept,false);
                    countryCodeArray.add(countryCodeBean);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each field takes the string stored under its key. Renaming a key here loses the match with
     * values stored under the old name.
     */
    private void getSharedParam() {
        phoneNumber = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_PHONE_NUMBER_AT_DOCTOR_SIDE");
        alternativeNumber = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_ALTERNATIVE_NUMBER_AT_DOCTOR_SIDE");
        faxNumber = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_FAX_NUMBER_AT_DOCTOR_SIDE");
        language = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_LANGUAGE_AT_DOCTOR_SIDE");
        countryName = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_COUNTRY_AT_DOCTOR_SIDE");
        stateName = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_STATE_AT_DOCTOR_SIDE");
        city = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_CITY_AT_DOCTOR_SIDE");
        zipcode = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_ZIPCODE_AT_DOCTOR_SIDE");
        streetName = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_STREET_ADDRESS_AT_DOCTOR_SIDE");
        countryCodeFax = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_C_CODE_FAX_NUMBER_DS");
        countryCodeALTER = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_C_CODE_ALTR_NUMBER_DS");
        countryCodePhone = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_C_CODE_PHONE_NUMBER_DS");
        phoneIos2Code = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_ISO_PHONE_NUMBER_DS");
        faxIos2Code = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_ISO_CODE_FAX_NUMBER_DS");
        alterIso2Code = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_ISO_CODE_ALTR_NUMBER_DS");



    }

    /**
     * Country, zip code, city and phone number are set exactly as stored. Alternative number, fax,
     * language, street and state treat both "" and the literal text "null" as absent and show the
     * blank string resource instead.
     */
    private void setValues() {
        countryTextView.setText(countryName);
        zipcodeTextView.setText(zipcode);
        cityTextView.setText(city);
        // The dialing code always gets a leading plus: stored "1" shows "+1", and an empty value
        // shows just "+".
        countryCodePhoneText.setText("+"+countryCodePhone);
        phoneNumberTextView.setText(phoneNumber);
        // When the number is absent, its code label becomes INVISIBLE rather than GONE, so it
        // keeps its space and the row does not shift. When a number is present, the label is made
        // visible again and shows "+" plus the stored code.
        if(alternativeNumber.equals("")){
            alterNativeNumberTextView.setText(getResources().getString(R.string.blank));
            countryCodeAltrText.setVisibility(View.INVISIBLE);

        }else if(alternativeNumber.equals("null")){
            alterNativeNumberTextView.setText(getResources().getString(R.string.blank));
            countryCodeAltrText.setVisibility(View.INVISIBLE);

        }else {

            countryCodeAltrText.setVisibility(View.VISIBLE);

            alterNativeNumberTextView.setText(alternativeNumber);
            countryCodeAltrText.setText("+"+countryCodeALTER);
        }
        // Fax follows the same rules as the alternative number, using its own code label.
        if(faxNumber.equals("")){
            faxNumberTextView.setText(getResources().getString(R.string.blank));
            countryDropDownTextFax.setVisibility(View.INVISIBLE);

        }else if(faxNumber.equals("null")){
            faxNumberTextView.setText(getResources().getString(R.string.blank));
            countryDropDownTextFax.setVisibility(View.INVISIBLE);

        }
        else {
            countryDropDownTextFax.setText("+"+countryCodeFax);
            faxNumberTextView.setText(faxNumber);
            countryDropDownTextFax.setVisibility(View.VISIBLE);
        }
        // Language, street and state have no code label, so only the text is replaced.
        if(language.equals("")){
            languageTextView.setText(getResources().getString(R.string.blank));
        }else if(language.equals("null")){
            languageTextView.setText(getResources().getString(R.string.blank));
        }
        else {
            languageTextView.setText(language);
        }
        if(streetName.equals("")){
            streetTextView.setText(getResources().getString(R.string.blank));
        }else if(streetName.equals("null")){
            streetTextView.setText(getResources().getString(R.string.blank));
        }
        else {
            streetTextView.setText(streetName);
        }
        if(stateName.equals("")){
            stateTextView.setText(getResources().getString(R.string.blank));
        }else if(stateName.equals("null")){
            stateTextView.setText(getResources().getString(R.string.blank));
        }
        else {
            stateTextView.setText(stateName);
        }

    }

    // implement tool bar of PatientContactDetailsAtDoctor
    private void setToolBar() {
        // The header and back area are found inside the toolbar's own view tree, not through the
        // binding. setClick relies on toolBarLeft being set here.
        hedertextview = (CustomTextView) toolBarPatientContactDetails.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarPatientContactDetails.findViewById(R.id.toolBarLeft);
        toolBarPatientContactDetails.setBackgroundColor(getResources().getColor(R.color.white));
        hedertextview.setText(getResources().getString(R.string.contact_details));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    // set the click on PatientContactDetailsAtDoctor
    private void setClick() {
        toolBarLeft.setOnClickListener(this);
    }

    // handle the click of PatientContactDetailsAtDoctor
    @Override
    public void onClick(View view) {
        // Only the toolbar's left area is registered with this listener, so this id check is the
        // one case handled.
        if (view.getId() == toolBarLeft.getId()) {
            finish();
            // Called straight after finish, this applies the right-slide animations to the exit in
            // place of the default transition.
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }
    }
}
