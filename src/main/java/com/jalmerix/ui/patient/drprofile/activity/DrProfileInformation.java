/*
 * Shows a doctor's gender, NIP number and specialities, all read from preferences, and closes
 * through the toolbar's left area. ButterKnife.bind fills the annotated fields and wires onClick
 * before getShareParam loads the values. setToolBar styles the toolbar, and setValues writes the
 * loaded values into the views. setValues depends on getShareParam having built both lists and on
 * the views being bound.
 */
package com.jalmerix.ui.patient.drprofile.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.ui.common.module.SpecialityBean;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DrProfileInformation extends AppCompatActivity implements View.OnClickListener {

    /**
     * These annotated fields are assigned by DrProfileInformation_ViewBinding during
     * ButterKnife.bind; until then they are null.
     */
    @BindView(R.id.toolBarDoctorSpeciality)
    Toolbar toolBarDoctorSpeciality;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.specialityLayout)
    RelativeLayout specialityLayout;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.male_Female_Group)
    SegmentedGroup male_Female_Group;
    @BindView(R.id.buttonMale)
    RadioButton buttonMale;
    @BindView(R.id.buttonFemale)
    RadioButton buttonFemale;
    @BindView(R.id.nipNumberTextView)
    CustomTextView nipNumberTextView;
    @BindView(R.id.doctorSpecialityTextView)
    CustomTextView doctorSpecialityTextView;
    /**
     * The string values start empty, so a screen that skips loading shows blank text instead of
     * null.
     */
    private String strGender = "";
    private String strNip = "";
    private String strSpeciality = "";
    /**
     * Created fresh on each getShareParam call, so names are not carried over between loads.
     */
    private ArrayList<String> specialityNameList = null;
    ArrayList<SpecialityBean> specialityList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_profile_information);
        // Must follow setContentView, since binding searches the inflated layout and throws if a
        // required id is missing.
        ButterKnife.bind(this);
        getShareParam();
        setToolBar();
        setValues();
    }

    private void getShareParam() {
        specialityNameList=new ArrayList<>();
        CustomPreferences pref = CustomPreferences.getInstance(this);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<SpecialityBean>>() {}.getType();
        String json = pref.getString("DOCTOR_SPECIALITY_LIST_AT_PATIENT");
        // Gson returns null for a missing or empty entry, so an empty list is used instead.
        specialityList = gson.fromJson(json, type);
        if (specialityList == null) {
            specialityList = new ArrayList<>();
        }

        // Gender is expected as "M" or "F"; setValues leaves both buttons unchecked for any other
        // value, including an empty one.
        strGender = CustomPreferences.getInstance(this).getString("DOCTOR_GENDER_AT_PATIENT");
        strNip = CustomPreferences.getInstance(this).getString("DOCTOR_NIP_NUMBER_AT_PATIENT");
    }

    private void setValues() {
        // The segmented group is tinted blue for the checked button and white for its text.
        male_Female_Group.setTintColor(getResources().getColor(R.color.blue),getResources().getColor(R.color.white));

        if (strGender.equals("M")) {
            buttonMale.setChecked(true);
        } else if (strGender.equals("F")) {
            buttonFemale.setChecked(true);
        }
        nipNumberTextView.setText(strNip);
        // The speciality row is shown only when at least one speciality was loaded; an empty list
        // hides it with GONE so it takes no space.
        if (specialityList.size() > 0) {
            specialityLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < specialityList.size(); i++) {
                specialityNameList.add(specialityList.get(i).getName());
            }
            // Names are joined with a bare comma, so specialities named Cardiology and Surgery
            // display as "Cardiology,Surgery".
            strSpeciality = TextUtils.join(",", specialityNameList);
            doctorSpecialityTextView.setText(strSpeciality);
        } else {
            specialityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then setBackPress adds the slide-out transition.
        super.onBackPressed();
        setBackPress();
    }

    private void setToolBar() {
        // These lookups search inside the toolbar and replace the references ButterKnife assigned
        // to these three fields.
        toolBarDoctorSpeciality = (Toolbar) findViewById(R.id.toolBarDoctorSpeciality);
        toolBarLeft = (RelativeLayout) toolBarDoctorSpeciality.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarDoctorSpeciality.findViewById(R.id.hedertextview);
        hedertextview.setText(getResources().getString(R.string.profile));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarDoctorSpeciality.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void setBackPress() {
        finish();
        // Placed after finish so this slide pair replaces the default closing animation.
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    @Override
    @OnClick({R.id.toolBarLeft})
    public void onClick(View v) {
        if (v.getId() == R.id.toolBarLeft) {
            setBackPress();
        }
    }


}
