/*
 * Shows a patient's name, date of birth and gender on a read-only profile screen. onCreate binds
 * the views, reads the three values from CustomPreferences, styles the toolbar, wires its back
 * area and then fills the views. setValues rewrites the stored yyyy-MM-dd birth date as MM/dd/yyyy
 * and checks the gender button that matches the stored code. While resumed, the activity registers
 * with the Firebase message service so a popup request opens EnterAppointment.
 */
package com.jalmerix.ui.doctor.ptprofile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.ui.common.activity.EnterAppointment;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PatientInfoAtDoctor extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner {
    @BindView(R.id.toolBarPatientInfoAtDocotr)
    Toolbar toolBarPatientInfoAtDocotr;
    @BindView(R.id.userNameTextView)
    CustomTextView userNameTextView;
    @BindView(R.id.userDateofBirth)
    CustomTextView userDateofBirth;
    @BindView(R.id.buttonmale)
    RadioButton buttonmale;
    @BindView(R.id.buttonfemale)
    RadioButton buttonfemale;
    @BindView(R.id.maleFemaleGroup)
    SegmentedGroup maleFemaleGroup;
    private CustomTextView hedertextview;
    private RelativeLayout toolBarLeft = null;
    /**
     * All three start empty and are overwritten by getShareParam before setValues runs.
     */
    String username = "",userDOB = "",userGender = "";
    Date serverDate;
    SimpleDateFormat serverDateFormate, MyDateFormate;
    /**
     * Stays "" unless the stored birth date parses, and that empty string is then what the date
     * view shows.
     */
    String myBirthDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_info_at_doctor);
        ButterKnife.bind(this);
        // Must come before setValues, which reads these fields. setToolBar must likewise come
        // before setClick, which uses the toolBarLeft it assigns.
        getShareParam();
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

        // Opens EnterAppointment over this screen, leaving this activity in the back stack.
        startActivity(new Intent(PatientInfoAtDoctor.this,EnterAppointment.class));


    }

    private void getShareParam() {
        userGender = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_GENDER_AT_DOCTOR_SIDE");
        username = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_USER_NAME_AT_DOCTOR_SIDE");
        userDOB = CustomPreferences.getInstance(getApplicationContext()).getString("PATIENT_BIRTH_DATE_AT_DOCTOR_SIDE");
    }

    private void setValues() {
        // Gives the segmented group a blue tint and white text for the checked segment.
        maleFemaleGroup.setTintColor(getResources().getColor(R.color.blue),getResources().getColor(R.color.white));
        serverDateFormate = new SimpleDateFormat("yyyy-MM-dd");
        MyDateFormate = new SimpleDateFormat("MM/dd/yyyy");
        // Example: stored "1990-07-04" parses and is shown as "07/04/1990". SimpleDateFormat is
        // lenient by default, so "1990-13-01" rolls over to "01/01/1991". Text after the date is
        // ignored, so "1990-07-04 10:00" still parses.
        try {
            serverDate = serverDateFormate.parse(userDOB);
        } catch (ParseException e) {
            // An unparseable value such as "" leaves serverDate null, so the null check below
            // skips formatting and the date stays empty.
            e.printStackTrace();
        }
        if (serverDate != null) {
            myBirthDate = MyDateFormate.format(serverDate);
        }
        userNameTextView.setText(username);
        userDateofBirth.setText(myBirthDate);
        // Matching is exact and case-sensitive. Any value other than "F" or "M", such as "f" or
        // "", leaves both buttons as the layout set them.
        if (userGender.equals("F")){
            buttonfemale.setChecked(true);
        }else if(userGender.equals("M")){
            buttonmale.setChecked(true);
        }
    }

    private void setToolBar() {
        // The header and back area are found inside the toolbar's view tree. toolBarLeft must be
        // set here before setClick uses it.
        hedertextview = (CustomTextView) toolBarPatientInfoAtDocotr.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarPatientInfoAtDocotr.findViewById(R.id.toolBarLeft);
        toolBarPatientInfoAtDocotr.setBackgroundColor(getResources().getColor(R.color.white));
        hedertextview.setText(getResources().getString(R.string.profile_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));

    }

    private void setClick() {
        toolBarLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Only toolBarLeft uses this listener. finish is followed at once by the right-slide exit
        // animation.
        if (view.getId() == toolBarLeft.getId()) {
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }
    }
}
