/*
 * Shows four tappable rows, and each one opens a different doctor-detail activity with a slide
 * animation. onCreateView inflates the layout, binds the four rows through ButterKnife and
 * registers this fragment as the click listener for all of them; onClick then dispatches on the id
 * of the tapped view. No doctor id or other extra is put on the intents it starts. The other
 * lifecycle overrides only log.
 */
package com.jalmerix.ui.patient.drprofile.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.ui.patient.drprofile.activity.DrContactDetailPt;
import com.jalmerix.ui.patient.drprofile.activity.DrEducationInf;
import com.jalmerix.ui.patient.drprofile.activity.DrMedicalInformation;

public class DrProfileInformation extends Fragment implements View.OnClickListener {
    /**
     * Key under which newInstance stores the tab position.
     */
    private static final String ARG_POSITION = "position";
    View view;
    @BindView(R.id.profileLayout)
    LinearLayout profileLayout;
    @BindView(R.id.medicalLayout)
    LinearLayout medicalLayout;
    @BindView(R.id.educationLayout)
    LinearLayout educationLayout;
    @BindView(R.id.contactDetailLayout)
    LinearLayout contactDetailLayout;

    public DrProfileInformation() {
    }

    public static DrProfileInformation newInstance(int position) {
        DrProfileInformation f = new DrProfileInformation();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        // Arguments kept in a bundle come back to the fragment when the framework recreates it.
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_doctor_information_layout, container, false);
        Log.e("APPLOGTAG","checking onCreateView DrProfileInformation Fragment ");
        // Has to run before setClicks, because the four layout fields stay null until they are
        // bound.
        ButterKnife.bind(this, view);

        // Done on each onCreateView, since every inflation makes new views that need listeners.
        setClicks();

        return view;
    }



    /**
     * From here down to onDetach, each override calls super and logs one line under APPLOGTAG at
     * error level, with no other effect.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("APPLOGTAG","checking onAttach DrProfileInformation Fragment ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("APPLOGTAG","checking onCreate DrProfileInformation Fragment ");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("APPLOGTAG","checking onActivityCreated DrProfileInformation Fragment ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("APPLOGTAG","checking onStart DrProfileInformation Fragment ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("APPLOGTAG","checking onPause DrProfileInformation Fragment ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("APPLOGTAG","checking onResume DrProfileInformation Fragment ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("APPLOGTAG","checking onStop DrProfileInformation Fragment ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("APPLOGTAG","checking onDestroyView DrProfileInformation Fragment ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("APPLOGTAG","checking onDestroy DrProfileInformation Fragment ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("APPLOGTAG","checking onDetach DrProfileInformation Fragment ");
    }



    /**
     * All four rows share this fragment as their one listener, so onClick tells them apart by view
     * id.
     */
    private void setClicks() {
        contactDetailLayout.setOnClickListener(this);
        educationLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        medicalLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A view id not listed here does nothing.
        switch (view.getId()) {
            case R.id.contactDetailLayout:
                startActivity(new Intent(getActivity(), DrContactDetailPt.class));
                // overridePendingTransition comes straight after startActivity so that the slide
                // animations apply to that transition.
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                break;
            case R.id.educationLayout:
                startActivity(new Intent(getActivity(), DrEducationInf.class));
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                break;
            case R.id.profileLayout:
                // Fully qualified because the activity has the same simple name as this fragment,
                // DrProfileInformation, and the plain name would refer to the fragment.
                startActivity(new Intent(getActivity(), com.jalmerix.ui.patient.drprofile.activity.DrProfileInformation.class));
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                break;
            case R.id.medicalLayout:
                // Opens the medical information screen, using the same slide animations as the
                // other three rows.
                startActivity(new Intent(getActivity(), DrMedicalInformation.class));
                getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                break;


        }
    }
}
