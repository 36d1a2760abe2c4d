/*
 * Shows a doctor a menu of a patient's profile sections, and each tapped row opens the matching
 * detail activity with a slide transition. The host activity is kept from onAttach; the
 * questionnaire row reads the patient id and appointment id from it when clicked and passes them
 * as extras. Views are bound in onCreateView before the questionnaire row is shown and the four
 * rows are given this fragment as their click listener.
 */
package com.jalmerix.ui.doctor.ptprofile.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.ui.doctor.ptprofile.activity.PateintInformationAtDoctor;
import com.jalmerix.ui.doctor.ptprofile.activity.PatientContactDetailsAtDoctor;
import com.jalmerix.ui.doctor.ptprofile.activity.PatientInfoAtDoctor;
import com.jalmerix.ui.doctor.ptprofile.activity.PatientInsuranceDetailsAtDoctor;
import com.jalmerix.ui.doctor.ptprofile.activity.PatientQuestionnaireAtDoctor;

/**
 * One onClick handles all four rows by switching on the clicked view's id.
 */
public class FragmentPatientProfile extends Fragment implements View.OnClickListener {
    View view;
    private static final String ARG_POSITION = "position";
    /**
     * Set in onAttach; the questionnaire branches read patientId and appointmentId from it at
     * click time.
     */
    PateintInformationAtDoctor pateintInformationAtDoctor;

    @BindView(R.id.scrollView)
    LinearLayout scrollView;

    @BindView(R.id.profileLayout)
    LinearLayout profileLayout;

    @BindView(R.id.contactDetailLayout)
    LinearLayout contactDetailLayout;

    @BindView(R.id.insuranceDetailLayout)
    LinearLayout insuranceDetailLayout;

    @BindView(R.id.questionnaireLayout)
    LinearLayout questionnaireLayout;

    int availableHeight;

    String text = "", appointmentId = "";

    public FragmentPatientProfile() {
    }

    /**
     * Stores the tab position in the arguments bundle so it survives fragment re-creation.
     */
    public static FragmentPatientProfile newInstance(int position) {
        FragmentPatientProfile f = new FragmentPatientProfile();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be PateintInformationAtDoctor, or this cast throws ClassCastException.
        pateintInformationAtDoctor = (PateintInformationAtDoctor) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflaterView, ViewGroup container, Bundle savedInstanceState) {
        view = inflaterView.inflate(R.layout.fragment_patient_update_profile_layout, container, false);
        // Binding must precede iniView and setClicks, which both use the bound layouts.
        ButterKnife.bind(this, view);
        iniView(view);
        setClicks();
        return view;
    }

    private void iniView(View view) {
        // Makes the questionnaire row visible whatever its initial visibility in the layout.
        questionnaireLayout.setVisibility(View.VISIBLE);
    }

    /**
     * All four rows share this fragment as listener, so onClick must tell them apart by id.
     */
    private void setClicks() {
        profileLayout.setOnClickListener(this);
        contactDetailLayout.setOnClickListener(this);
        insuranceDetailLayout.setOnClickListener(this);
        questionnaireLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profileLayout:
                // The profile, contact and insurance screens are opened without extras.
                Intent intent = new Intent(getActivity(), PatientInfoAtDoctor.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.contactDetailLayout:
                Intent intent1 = new Intent(getActivity(), PatientContactDetailsAtDoctor.class);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.insuranceDetailLayout:
                Intent intent2 = new Intent(getActivity(), PatientInsuranceDetailsAtDoctor.class);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.questionnaireLayout:
                Intent intent3 = new Intent(getActivity(), PatientQuestionnaireAtDoctor.class);
                // The questionnaire screen receives the patient user id and the appointment id
                // from the host activity.
                intent3.putExtra("PATIENT_USER_ID_AT_DOCTOR_SIDE", pateintInformationAtDoctor.patientId);
                intent3.putExtra("APPOINTMENT_ID", pateintInformationAtDoctor.appointmentId);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            // Reached only for a view id other than the four set in setClicks; it opens the
            // questionnaire with the patient id but no appointment id.
            default:
                Intent intent4 = new Intent(getActivity(), PatientQuestionnaireAtDoctor.class);
                intent4.putExtra("PATIENT_USER_ID_AT_DOCTOR_SIDE", pateintInformationAtDoctor.patientId);
                startActivity(intent4);
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
        }
    }
}
