/*
 * Shows a patient's insurance company, subscriber ID and relationship on a read-only screen.
 * onCreate reads these values and a YES/NO flag from CustomPreferences, then sets up the toolbar
 * and its back area. setValues then decides, field by field, whether to show the stored text or
 * only the blank hint. For a flag other than exactly "YES" or "NO", it changes nothing, and the
 * views keep what the layout gave them. While resumed, the activity registers with the Firebase
 * message service so a popup request opens EnterAppointment.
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
import com.jalmerix.ui.common.activity.EnterAppointment;

public class PatientInsuranceDetailsAtDoctor extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner {
    @BindView(R.id.companyNameTextView)
    CustomTextView companyNameTextView;
    @BindView(R.id.subscribeIDTextView)
    CustomTextView subscribeIDTextView;
    @BindView(R.id.relationshipTextView)
    CustomTextView relationshipTextView;
    @BindView(R.id.toolBarPatientInsuranceDetails)
    Toolbar toolBarPatientInsuranceDetails;
    CustomTextView hedertextview;
    private RelativeLayout toolBarLeft = null;
    /**
     * Each starts empty; getSharedParam overwrites the four it reads before setValues runs.
     */
    String companyName = "", relationalName = "", securityNumber = "", subscribeNumber = "", insuranceCheck = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_insurance_details_at_doctor2);
        ButterKnife.bind(this);
        // getSharedParam must run before setValues, and setToolBar before setClick, which uses the
        // toolBarLeft that setToolBar assigns.
        getSharedParam();
        initView();
        setToolBar();
        setClick();
        setValues();
    }

    // enter appointment popup fired coming from server
    @Override
    protected void onResume() {
        super.onResume();
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }

    @Override
    public void openPopup() {

        // Opens EnterAppointment above this screen without finishing it.
        startActivity(new Intent(PatientInsuranceDetailsAtDoctor.this,EnterAppointment.class));


    }

    private void setValues() {
        // Comparison is exact and case-sensitive, so a flag of "yes" or "" matches neither branch.
        if (insuranceCheck.equals("YES")) {
            // A hint shows only while the view's text is empty. An absent value ("" or the text
            // "null") therefore leaves the text empty and displays the blank resource as the hint.
            // Any other string is shown as the text itself.
            if (companyName.equals("null") || companyName.equals("")) {
                companyNameTextView.setHint(getResources().getString(R.string.blank));
            } else {
                companyNameTextView.setText(companyName);
            }
            if (subscribeNumber.equals("null") || subscribeNumber.equals("")) {
                subscribeIDTextView.setHint(getResources().getString(R.string.blank));
            } else {
                subscribeIDTextView.setText(subscribeNumber);
            }
            if (relationalName.equals("null") || relationalName.equals("")) {
                relationshipTextView.setHint(getResources().getString(R.string.blank));
            } else {
                relationshipTextView.setText(relationalName);
            }
        } else if (insuranceCheck.equals("NO")) {
            // With "NO", all three fields get the blank hint without the stored values being read,
            // so any values still in preferences are not shown.
            companyNameTextView.setHint(getResources().getString(R.string.blank));
            subscribeIDTextView.setHint(getResources().getString(R.string.blank));
            relationshipTextView.setHint(getResources().getString(R.string.blank));
        }
    }

    /**
     * Each field takes the string stored under its key. A renamed key no longer matches values
     * stored under the old name.
     */
    private void getSharedParam() {
        companyName = CustomPreferences.getInstance(getApplicationContext()).getString("INSURANCE_COMPANY_NAME");
        subscribeNumber = CustomPreferences.getInstance(getApplicationContext()).getString("INSURANCE_SUBSCRIBER");
        relationalName = CustomPreferences.getInstance(getApplicationContext()).getString("INSURANCE_RELATIONSHIP");
        insuranceCheck = CustomPreferences.getInstance(getApplicationContext()).getString("INSURANCE_FIELD_CHECK");

    }

    private void setToolBar() {
        // The header and back area are found inside the toolbar's view tree, and toolBarLeft must
        // be set here before setClick registers the listener.
        hedertextview = (CustomTextView) toolBarPatientInsuranceDetails.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarPatientInsuranceDetails.findViewById(R.id.toolBarLeft);
        toolBarPatientInsuranceDetails.setBackgroundColor(getResources().getColor(R.color.white));
        hedertextview.setText(getResources().getString(R.string.insurance_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    // set the click on PatientInsuranceDetailsAtDoctor
    private void setClick() {
        toolBarLeft.setOnClickListener(this);
    }

    // handle the click of PatientInsuranceDetailsAtDoctor
    @Override
    public void onClick(View view) {
        // Only toolBarLeft is registered with this listener. finish is followed at once by the
        // right-slide animations for the exit.
        if (view.getId() == toolBarLeft.getId()) {
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }
    }

    private void initView() {

    }
}
