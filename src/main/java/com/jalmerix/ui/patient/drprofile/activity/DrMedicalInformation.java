/*
 * Shows a doctor's medical licenses, read as a JSON list from preferences, as one inflated row
 * each inside licenseLayout, plus a toolbar whose left area closes the screen. onCreate's order
 * matters. The list must be loaded and the toolbar and container found before setDoctorLicense
 * runs, because that method uses licenseList, hedertextview, inflater and licenseLayout. setClicks
 * comes after setToolBar, which assigns toolBarLeft.
 */
package com.jalmerix.ui.patient.drprofile.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.ui.patient.drprofile.module.DrLicense;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DrMedicalInformation extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolBarDoctorMedical;
    LayoutInflater inflater;
    ArrayList<DrLicense> licenseList;
    RelativeLayout toolBarLeft = null;
    CustomTextView hedertextview = null;
    /**
     * After setDoctorLicense these row fields refer only to the last row inflated, and stay null
     * when the list is empty.
     */
    View licenseView;
    LinearLayout licenseLayout = null;

    CustomTextView doctorLicenseState = null;
    CustomTextView doctorLicenseExpiryDate = null;
    CustomTextView medicalLicenceNumber = null;
    CustomTextView doctorLicenseCountry = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_medical_information);
        getSharedPrefrences();
        setToolBar();
        initView();
        setDoctorLicense();
        setClicks();
    }

    private void initView() {
        // Must run before setDoctorLicense, which adds rows to this container.
        licenseLayout = (LinearLayout) findViewById(R.id.licenseLayout);
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * One row is added per license, so an empty list leaves licenseLayout empty. A missing
     * preference gives an empty list.
     */
    private void setDoctorLicense() {
        for (int i = 0; i < licenseList.size(); i++) {
            // Inflating with a null root skips the row root's layout attributes. addView then
            // gives it licenseLayout's default layout params.
            licenseView = inflater.inflate(R.layout.row_item_license_layout, null);
            doctorLicenseState = (CustomTextView) licenseView.findViewById(R.id.doctorLicenseState);
            doctorLicenseExpiryDate = (CustomTextView) licenseView.findViewById(R.id.doctorLicenseExpiryDate);
            medicalLicenceNumber = (CustomTextView) licenseView.findViewById(R.id.medicalLicenceNumber);
            doctorLicenseCountry = (CustomTextView) licenseView.findViewById(R.id.doctorLicenseCountry);
            doctorLicenseState.setText(licenseList.get(i).getState());
            doctorLicenseExpiryDate.setText(licenseList.get(i).getDate());
            doctorLicenseCountry.setText(licenseList.get(i).getCountry());
            // Labels are 1-based: with three licenses the rows show license_text followed by 1, 2
            // and 3.
            int number = i + 1;
            // Both branches show the number, set the same label and reset the toolbar title to
            // medical_licence.
            if (licenseList.size() == 1) {
                medicalLicenceNumber.setVisibility(View.VISIBLE);
                medicalLicenceNumber.setText(getResources().getString(R.string.license_text) + number);
                hedertextview.setText(getResources().getString(R.string.medical_licence));
            } else {
                medicalLicenceNumber.setVisibility(View.VISIBLE);
                medicalLicenceNumber.setText(getResources().getString(R.string.license_text) + number);
                hedertextview.setText(getResources().getString(R.string.medical_licence));
            }
            // Rows are appended in list order, so the display follows the order stored in the
            // JSON.
            licenseLayout.addView(licenseView);
        }
    }

    private void getSharedPrefrences() {
        CustomPreferences pref = CustomPreferences.getInstance(this);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<DrLicense>>() {
        }.getType();
        // The key is read as is; a list saved under a different key shows no rows.
        String json = pref.getString("P_DOCTOR_LICENSE_LIST");
        // The JSON must be an array of DrLicense objects. Gson returns null for null or empty
        // input, so an empty list is used instead.
        licenseList = gson.fromJson(json, type);
        if (licenseList == null) {
            licenseList = new ArrayList<>();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then setBackPress applies the slide-out
        // transition.
        super.onBackPressed();
        setBackPress();
    }

    private void setToolBar() {
        toolBarDoctorMedical = (Toolbar) findViewById(R.id.toolBarDoctorMedical);
        toolBarLeft = (RelativeLayout) toolBarDoctorMedical.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarDoctorMedical.findViewById(R.id.hedertextview);
        // Sets the initial title; setDoctorLicense sets the same string again for each row.
        hedertextview.setText(getResources().getString(R.string.medical_licence));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarDoctorMedical.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void setClicks() {
        toolBarLeft.setOnClickListener(this);
    }

    private void setBackPress() {
        finish();
        // Called right after finish so that this pair of animations replaces the default closing
        // transition.
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's left area is handled; clicks from any other view are ignored.
        if (v.getId() == toolBarLeft.getId()) {
            setBackPress();
        }
    }


}
