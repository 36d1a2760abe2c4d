/*
 * Shows a doctor's medical licenses as a stacked list of rows, decoded from a JSON array kept in
 * the app's preferences. onCreate runs a fixed sequence: it binds the toolbar and container views,
 * decodes the list, styles the toolbar, obtains a layout inflater, inflates and fills one row per
 * license, then attaches the back listener. Each step relies on fields set by an earlier one, so
 * the order matters. The toolbar's left area closes the screen with a slide animation. While
 * resumed, the screen registers with the push message service, so a popup request opens the
 * appointment entry screen.
 */
package com.jalmerix.ui.doctor.drprofile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.doctor.drprofile.module.DrLicense;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DrMedicalLicence extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner {
    @BindView(R.id.toolbar_medical_licance)
    Toolbar toolbarMedicalLicance;
    @BindView(R.id.licenseLayout)
    LinearLayout licenseLayout;
    /**
     * These four fields point at the views of the most recently inflated row; each loop pass
     * overwrites them, so after setDoctorLicense they refer only to the last license.
     */
    CustomTextView doctorLicenseState = null;
    CustomTextView doctorLicenseExpiryDate = null;
    CustomTextView medicalLicenceNumber = null;
    CustomTextView doctorLicenseCountry = null;

    /**
     * Decoded once in onCreate from the stored JSON and read by index when rows are built.
     */
    ArrayList<DrLicense> licenseList;
    LayoutInflater inflater;
    View licenseView;

    private CustomTextView hedertextview;
    private RelativeLayout toolBarLeft = null;

    //================================================================================
    //  Over Rides Method
    //================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_medical_licence);
        // Binding must follow setContentView, because it looks up toolbarMedicalLicance and
        // licenseLayout in the inflated layout, and settoolbar and setDoctorLicense use both
        // fields.
        ButterKnife.bind(this);
        // The list is decoded and the inflater obtained in initView before setDoctorLicense reads
        // them; clicks comes after settoolbar because it uses toolBarLeft.
        getSharedPrefrences();
        settoolbar();
        initView();
        setDoctorLicense();
        clicks();
    }

    //================================================================================
    //  Custom Method
    //================================================================================

    private void setDoctorLicense() {
        // Rows are appended in list order, so the on-screen order matches the stored JSON array.
        for (int i = 0; i < licenseList.size(); i++) {
            // Each pass inflates a fresh row so every license gets its own views; the row is added
            // to licenseLayout at the end of the pass.
            licenseView = inflater.inflate(R.layout.row_item_license_layout, null);
            doctorLicenseState = licenseView.findViewById(R.id.doctorLicenseState);
            doctorLicenseExpiryDate = licenseView.findViewById(R.id.doctorLicenseExpiryDate);
            medicalLicenceNumber = licenseView.findViewById(R.id.medicalLicenceNumber);
            doctorLicenseCountry = licenseView.findViewById(R.id.doctorLicenseCountry);

            doctorLicenseState.setText(licenseList.get(i).getState());
            doctorLicenseExpiryDate.setText(licenseList.get(i).getDate());
            doctorLicenseCountry.setText(licenseList.get(i).getCountry());

            if (licenseList.size() == 1) {
                medicalLicenceNumber.setVisibility(View.VISIBLE);
                // The label is the license_text string followed by the 1-based position; with two
                // licenses the rows end in 1 and 2.
                medicalLicenceNumber.setText(getResources().getString(R.string.license_text)+ (i + 1));
            } else {
                medicalLicenceNumber.setVisibility(View.VISIBLE);
                medicalLicenceNumber.setText(getResources().getString(R.string.license_text)+ (i + 1));
            }
            licenseLayout.addView(licenseView);

        }
    }

    private void getSharedPrefrences() {
        Type type = null;
        CustomPreferences cPrefrence = CustomPreferences.getInstance(this);
        Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds DrLicense
        // objects for each array entry.
        type = new TypeToken<ArrayList<DrLicense>>() {
        }.getType();
        // The preference under this key holds a JSON array of licenses; its decoded contents
        // replace licenseList.
        licenseList = gson.fromJson(cPrefrence.getString("D_DOCTOR_LICENSE_LIST"), type);
        Log.e("CARECLIXTAG", "Doctor License Listing =====>>>>>>  " + licenseList);

    }

    private void settoolbar() {
        // The header text and left button are found among the toolbar's own children, not through
        // the activity's bound fields.
        hedertextview = toolbarMedicalLicance.findViewById(R.id.hedertextview);
        toolBarLeft = toolbarMedicalLicance.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.medical_licence));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolbarMedicalLicance.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void initView() {
        // Stored so setDoctorLicense can inflate rows, so it must be set before that call.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void clicks() {
        toolBarLeft.setOnClickListener(this);
    }

    //    ================================================================================
    //  click Events
    //================================================================================
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolBarLeft:
                finish();
                // Called right after finish so the closing transition uses the slide animations
                // instead of the default one.
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration goes through a static setter and is repeated on every resume, so this
        // screen becomes the listener whenever it returns to the foreground.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }

    @Override
    public void openPopup() {
        // Opens the appointment entry screen on top of this one; this screen stays open.
        startActivity(new Intent(this, EnterAppointment.class));
    }
}
