/*
 * Fragment that shows three profile sections and, on a tap, opens the matching activity with a
 * slide transition. onCreateView inflates the layout and binds the annotated fields through
 * ButterKnife. It then registers this fragment as the click listener on the three sections.
 * Binding has to come first, because the fields stay null until then.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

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

public class PatientProfileUpdate extends Fragment implements View.OnClickListener{
    private static final String ARG_POSITION = "position";
    View view;
    @BindView(R.id.scrollView)
    LinearLayout scrollView;
    @BindView(R.id.profileLayout)
    LinearLayout profileLayout;
    @BindView(R.id.contactDetailLayout)
    LinearLayout contactDetailLayout;
    @BindView(R.id.insuranceDetailLayout)
    LinearLayout insuranceDetailLayout;
    /**
     * Stores the position in the argument bundle under ARG_POSITION, so the fragment framework
     * restores it along with the fragment.
     */
    public static PatientProfileUpdate newInstance(int position) {
        PatientProfileUpdate f = new PatientProfileUpdate();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_patient_update_profile_layout, container, false);
        ButterKnife.bind(this, view);
        iniView(view);
        setClicks();
        return view;
    }

    private void setClicks() {
        profileLayout.setOnClickListener(this);
        contactDetailLayout.setOnClickListener(this);
        insuranceDetailLayout.setOnClickListener(this);
    }

    private void iniView(View view) {
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; a tap on any view whose id matches none of the three cases
        // does nothing.
        switch (view.getId()) {
            case R.id.profileLayout:
                startActivity(new Intent(getActivity(), PatientProfile.class));
                // Called right after startActivity so the slide animation replaces the default
                // transition for this launch.
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.contactDetailLayout:
                startActivity(new Intent(getActivity(), PatientContactDetails.class));
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.insuranceDetailLayout:

                Intent intent_insurance_tab  = new Intent(getActivity(), PatientInsuranceDetails.class);
                // Only the insurance screen receives this extra, set to "insurance"; the other two
                // screens start with no extras.
                intent_insurance_tab.putExtra("PATIENT_PAYMENT_SCREEN","insurance");
                startActivity(intent_insurance_tab);
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out); 
                break;
        }
    }
}
