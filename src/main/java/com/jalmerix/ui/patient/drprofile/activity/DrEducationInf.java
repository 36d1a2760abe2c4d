/*
 * Activity that shows a doctor's education details: degree, medical school, fellowship and
 * residency, all read from CustomPreferences under fixed keys. onCreate binds the views, reads the
 * strings, styles the toolbar, registers the back click and then fills the fields. Each value is
 * set as raw text first, and then medical school, fellowship and residency are passed to
 * Helper.replaceNullTextView; residency also gets its own rule that shows its layout only for a
 * real value. Back press and the toolbar's left area both finish the screen with a right-slide
 * animation.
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

/**
 * Activity class for Education Information of Doctor profile.
 */

public class DrEducationInf extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.userDegreeEdiTextView)
    CustomTextView userDegreeEdiTextView;
    @BindView(R.id.doctorMedicalSchoolTextView)
    CustomTextView doctorMedicalSchoolTextView;
    @BindView(R.id.doctorFellowShipTextView)
    CustomTextView doctorFellowShipTextView;
    @BindView(R.id.doctorResidencyTextView)
    CustomTextView doctorResidencyTextView;
    @BindView(R.id.toolBarDoctorEduction)
    Toolbar toolBarDoctorEduction;
    @BindView(R.id.viewDegree)
    View viewDegree;
    @BindView(R.id.medicalView)
    View medicalView;
    @BindView(R.id.fellowshipViews)
    View fellowshipViews;
    @BindView(R.id.residencyView)
    View residencyView;
    @BindView(R.id.medicalSchoolLayout)
    RelativeLayout medicalSchoolLayout;
    @BindView(R.id.fellowShipLayout)
    RelativeLayout fellowShipLayout;
    @BindView(R.id.recydencyLayout)
    RelativeLayout recydencyLayout;

    /**
     * These start as "" and are filled in getShareParam; setValues calls equals on strResidency,
     * so it must be non-null by then.
     */
    private String strFellowShip = "";
    private String strResidency = "";
    private String strDegree = "";
    private String strMedicalSchool = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_profile2);
        ButterKnife.bind(this);
        getShareParam();
        setToolBar();
        // Registers the activity itself as the click handler for the toolbar's left area, so
        // clicks reach onClick below.
        setClicks();
        setValues();
    }

    /*Get Share param*/
    private void getShareParam() {
        strResidency = CustomPreferences.getInstance(DrEducationInf.this).getString("DOCTOR_RESIDENCY_AT_PATIENT");
        strFellowShip = CustomPreferences.getInstance(DrEducationInf.this).getString("DOCTOR_FELLOWSHIP_AT_PATIENT");
        strDegree = CustomPreferences.getInstance(DrEducationInf.this).getString("DOCTOR_DEGREE_AT_PATIENT");
        strMedicalSchool = CustomPreferences.getInstance(DrEducationInf.this).getString("DOCTOR_MEDICAL_SCHOOL_AT_PATIENT");
    }

    /*Set values*/
    private void setValues() {
        // Raw values are set first so the helper calls below run after them and act on views that
        // already hold the stored text; the degree is not passed to the helper.
        userDegreeEdiTextView.setText(strDegree);
        doctorMedicalSchoolTextView.setText(strMedicalSchool);
        doctorFellowShipTextView.setText(strFellowShip);
        doctorResidencyTextView.setText(strResidency);

        Helper.replaceNullTextView(strMedicalSchool, doctorMedicalSchoolTextView);
        Helper.replaceNullTextView(strFellowShip, doctorFellowShipTextView);
        Helper.replaceNullTextView(strResidency, doctorResidencyTextView);
        // A real value (neither "" nor "null") sets the text and makes the residency layout
        // visible; both other cases end the same way, with a "-" hint and the layout's visibility
        // unchanged.
        if (!strResidency.equals("") && !strResidency.equals("null")) {
            doctorResidencyTextView.setText(strResidency);
            recydencyLayout.setVisibility(View.VISIBLE);
        } else if (strResidency.equals("null")) {
            doctorResidencyTextView.setHint("-");
        } else {
            doctorResidencyTextView.setHint("-");
        }
    }

    /*Set tool bar*/
    private void setToolBar() {
        // Looks the toolbar views up again by id; these are the same ids ButterKnife has already
        // bound.
        toolBarDoctorEduction = (Toolbar) findViewById(R.id.toolBarDoctorEduction);
        toolBarLeft = (RelativeLayout) toolBarDoctorEduction.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarDoctorEduction.findViewById(R.id.hedertextview);
        hedertextview.setText(getResources().getString(R.string.education));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        /*Set tool bar background color*/
        toolBarDoctorEduction.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /*Set clicks*/
    private void setClicks() {
        toolBarLeft.setOnClickListener(this);
    }

    /*onBack Press*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so the right-slide transition is applied to the
        // closing screen.
        setBackPress();
    }

    /*When click on Back Press*/
    private void setBackPress() {
        // The transition is set right after finish so the right-slide animation replaces the
        // default closing one.
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    @OnClick({R.id.toolBarLeft})
    @Override
    public void onClick(View view) {
        // Compares against the resource id directly, so only the toolbar's left area triggers the
        // back navigation.
        if (view.getId() == R.id.toolBarLeft) {
            setBackPress();
        }
    }
}
