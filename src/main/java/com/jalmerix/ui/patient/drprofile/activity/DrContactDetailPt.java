/*
 * Activity that shows a doctor's contact details, all read from CustomPreferences under fixed keys
 * rather than from the launching intent. onCreate binds the views, reads the stored strings,
 * styles the toolbar, parses the bundled country list and then fills the fields. For website,
 * alternative number and street, an empty string or the literal text "null" is shown as a "-" hint
 * and only a real value makes the matching layout visible. Back press and the toolbar's left area
 * both finish the screen with a right-slide animation.
 */
package com.jalmerix.ui.patient.drprofile.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.ui.common.module.CountryCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity class for Contact Details of Doctor profile.
 */

public class DrContactDetailPt extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolBarContactDetail)
    Toolbar toolBarContactDetail;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.phoneTextView)
    CustomTextView phoneTextView;
    @BindView(R.id.aleternativeNumberTextView)
    CustomTextView aleternativeNumberTextView;
    @BindView(R.id.websideTextView)
    CustomTextView websideTextView;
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
    @BindView(R.id.streetLayout)
    RelativeLayout streetLayout;
    @BindView(R.id.alterNativeLayout)
    RelativeLayout alterNativeLayout;
    @BindView(R.id.webSiteLayout)
    RelativeLayout webSiteLayout;
    @BindView(R.id.countyCodeText)
    CustomTextView countyCodeText;

    /**
     * Dial code for the alternative number, shown with a "+" prefix next to it.
     */
    String strCountryCode = "";
    /**
     * Rebuilt from the raw countries JSON by setCountryData on each call.
     */
    ArrayList<CountryCode> countryCodeArray = null;
    CountryCode countryCodeBean;
    String officeISo2Code = "";

    /**
     * These start as "" and are overwritten in getShareParam; setValue calls equals on several of
     * them, so they must be non-null by the time it runs.
     */
    private String strStreet = "";
    private String strCountry = "";
    private String strZipcode = "";
    private String strPhoneNumber = "";
    private String strAlternativeNumber = "";
    private String strCity = "";
    private String strState = "";
    private String strWebsite = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_contact_detail_at_patient);
        // Must run before setToolBar and setValue, which use the bound view fields.
        ButterKnife.bind(this);
        getShareParam();
        setToolBar();
        initView();
        // Runs last so the strings read in getShareParam are already in place.
        setValue();

    }

    /*get share param*/
    private void getShareParam() {
        strStreet = CustomPreferences.getInstance(DrContactDetailPt.this).getString("DOCTOR_STREET_ADDRESS_AT_PATIENT");
        strCity = CustomPreferences.getInstance(DrContactDetailPt.this).getString("DOCTOR_CITY_AT_PATIENT");
        strZipcode = CustomPreferences.getInstance(DrContactDetailPt.this).getString("DOCTOR_ZIPCODE_AT_PATIENT");
        strState = CustomPreferences.getInstance(DrContactDetailPt.this).getString("DOCTOR_STATE_AT_PATIENT");
        strCountry = CustomPreferences.getInstance(DrContactDetailPt.this).getString("DOCTOR_COUNTRY_AT_PATIENT");
        strAlternativeNumber = CustomPreferences.getInstance(DrContactDetailPt.this).getString("DOCTOR_ALTERNATIVE_NUMBER_AT_PATIENT");
        strWebsite = CustomPreferences.getInstance(DrContactDetailPt.this).getString("DOCTOR_WEBSITE_AT_PATIENT");
        strPhoneNumber = CustomPreferences.getInstance(DrContactDetailPt.this).getString("DOCTOR_PHONE_NUMBER_AT_PATIENT");
        // The alternative number's dial code is stored under this key and used as the "+" prefix
        // in setValue.
        strCountryCode = CustomPreferences.getInstance(DrContactDetailPt.this).getString("PATIENT_DOCTOR_ALTR_NUMBER");
        officeISo2Code = CustomPreferences.getInstance(DrContactDetailPt.this).getString("PATIENT_DOCTOR_ALTR_ISO_CODE");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so the right-slide transition is applied to the
        // closing screen.
        setBackPress();
    }

    /*Intialize view*/
    private void initView() {
        setCountryData();
    }

    /*Get country code*/
    private void setCountryData() {
        try {
            // A fresh list each call, so only entries parsed this time are kept.
            countryCodeArray = new ArrayList<>();
            // Any parse failure, missing key or bad number anywhere in the loop jumps to the
            // catch, leaving the list filled only up to the failing entry.
            JSONArray jsonArray = new JSONArray(Helper.getJsonFromRaw(this, R.raw.countries));
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The ISO code is uppercased and the dial code string parsed to an int, so
                    // iso2 "in" and dialCode "91" give "IN" and 91; a dialCode that is not a plain
                    // integer throws and ends the loop.
                    countryCodeBean = new CountryCode(jsonObject.getString("name"), jsonObject.getString("iso2").toUpperCase(),
                            Integer.parseInt(jsonObject.getString("dialCode")), R.mipmap.accept, false);
                    countryCodeArray.add(countryCodeBean);

                }
            }
        } catch (Exception ex) {
            // Errors are only printed; the screen keeps going with whatever countries were added.
            ex.printStackTrace();
        }
    }

    /*Toolbar for contact details*/
    private void setToolBar() {
        // Looks the toolbar views up again by id; these are the same ids ButterKnife has already
        // bound.
        toolBarContactDetail = (Toolbar) findViewById(R.id.toolBarContactDetail);
        toolBarLeft = (RelativeLayout) toolBarContactDetail.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarContactDetail.findViewById(R.id.hedertextview);
        hedertextview.setText(getResources().getString(R.string.contact_details));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        /*Set tool bar background color*/
        toolBarContactDetail.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void setValue() {
        phoneTextView.setText(strPhoneNumber);
        countryTextView.setText(strCountry);
        cityTextView.setText(strCity);
        zipcodeTextView.setText(strZipcode);
        // Both empty and "null" leave webSiteLayout's visibility unchanged and show "-" as a hint;
        // only a real value sets the text and makes the layout visible.
        if (strWebsite.equals("")) {
            websideTextView.setHint("-");
        } else if (strWebsite.equals("null")) {
            websideTextView.setHint("-");
        } else {
            websideTextView.setText(strWebsite);
            webSiteLayout.setVisibility(View.VISIBLE);
        }
        // Same rule as the website, but the country code text is also hidden when there is no
        // number.
        if (strAlternativeNumber.equals("")) {
            countyCodeText.setVisibility(View.GONE);
            aleternativeNumberTextView.setHint("-");
        } else if (strAlternativeNumber.equals("null")) {
            aleternativeNumberTextView.setHint("-");
            countyCodeText.setVisibility(View.GONE);
        } else {
            // For a stored code of "91" this shows "+91" before the number.
            countyCodeText.setText("+" + strCountryCode);
            countyCodeText.setVisibility(View.VISIBLE);
            alterNativeLayout.setVisibility(View.VISIBLE);
            aleternativeNumberTextView.setText(strAlternativeNumber);
        }
        if (strStreet.equals("")) {
            streetTextView.setHint("-");
        } else if (strStreet.equals("null")) {
            streetTextView.setHint("-");
        } else {
            streetLayout.setVisibility(View.VISIBLE);
            streetTextView.setText(strStreet);
        }
        // Unlike the fields above, state writes "-" as real text rather than a hint, and its
        // layout visibility is not touched.
        if (strState.equals("")) {
            stateTextView.setText("-");
        } else if (strState.equals("null")) {
            stateTextView.setText("-");
        } else {
            stateTextView.setText(strState);
        }


    }


    /*Set when back press*/
    private void setBackPress() {
        // The transition is set right after finish so the right-slide animation replaces the
        // default closing one.
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * The binding class routes clicks on toolBarLeft here; the id check keeps other views from
     * closing the screen.
     */
    @OnClick({R.id.toolBarLeft})
    @Override
    public void onClick(View view) {
        /*Tool bar back press*/
        if (view.getId() == toolBarLeft.getId()) {
            setBackPress();
        }
    }
}
