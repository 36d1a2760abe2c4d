/*
 * Fetches one doctor's availability from the web API and shows it as a list in a RecyclerView. In
 * onCreateView the views are bound, then getSharPrefrenceParam reads the access token and clinic
 * id from preferences and the doctor id from the arguments, and then initData builds the list of
 * day names and either calls the API or shows a no-internet dialog. The Retrofit callback turns
 * each inner array of the response's data array into one DoctorAvailabilityBean, and setList puts
 * those beans into a new adapter. The other lifecycle overrides only log.
 */
package com.jalmerix.ui.patient.drprofile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.patient.drprofile.activity.DrAvailabilityAdapter;
import com.jalmerix.ui.patient.drprofile.module.DoctorAvailabilityBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrProfileAvailablity extends Fragment {
    /**
     * Key under which newInstance stores the tab position.
     */
    private static final String ARG_POSITION = "position";
    /**
     * Key written by newInstance and read back by getSharPrefrenceParam, so both must use this
     * same constant.
     */
    private static final String ARG_DOCTOR_ID = "doctor_id";
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The doctor id sent to the API, read from the arguments bundle, so a restored fragment keeps
     * its own doctor.
     */
    private String strdoctorid = "";
    ProgressHUD progressDialog;
    /**
     * Null until initData creates it; the response callback appends one bean per day to it, and
     * setList hands it to the adapter.
     */
    ArrayList<DoctorAvailabilityBean> doctorAvailabilityBeanArrayList = null;
    /**
     * Day names from R.array.days, indexed by the position of each entry in the response's data
     * array, so entry 0 gets the first name.
     */
    ArrayList<String> daysArray =null;
    private LinearLayoutManager mLayoutManager;
    private DrAvailabilityAdapter doctorAvaibalityAdapter = null;
    /**
     * Both come from CustomPreferences in getSharPrefrenceParam and are sent as the first two
     * arguments of doctorAvaibility.
     */
    private String accessToken,strClinicId;

    public DrProfileAvailablity() {
    }

    /**
     * Position and doctor id go into the arguments bundle.
     */
    public static DrProfileAvailablity newInstance(int position,String strDoctorId) {
        DrProfileAvailablity f = new DrProfileAvailablity();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString(ARG_DOCTOR_ID, strDoctorId);
        // Putting the values in the arguments bundle, not in fields, lets the framework give them
        // back when it recreates the fragment.
        f.setArguments(b);
        return f;
    }


    /**
     * From here down to onDetach, each override calls super and writes one line under APPLOGTAG at
     * error level, so the lifecycle order can be followed in the log.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("APPLOGTAG","checking onAttach DrProfileAvailability Fragment ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("APPLOGTAG","checking onCreate DrProfileAvailability Fragment ");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("APPLOGTAG","checking onActivityCreated DrProfileAvailability Fragment ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("APPLOGTAG","checking onStart DrProfileAvailability Fragment ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("APPLOGTAG","checking onPause DrProfileAvailability Fragment ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("APPLOGTAG","checking onResume DrProfileAvailability Fragment ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("APPLOGTAG","checking onStop DrProfileAvailability Fragment ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("APPLOGTAG","checking onDestroyView DrProfileAvailability Fragment ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("APPLOGTAG","checking onDestroy DrProfileAvailability Fragment ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("APPLOGTAG","checking onDetach DrProfileAvailability Fragment ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_doctor_availablity_layout, container, false);
        Log.e("APPLOGTAG","checking onCreateView DrProfileAvailability Fragment ");
        // Binding has to come before initData, because setList, reached from the API callback,
        // uses recyclerView.
        ButterKnife.bind(this, view);

        // Must run before initData, since the API call reads the token, clinic id and doctor id
        // stored here.
        getSharPrefrenceParam();
        initData();
        return view;
    }

    private void initData() {
        // A new empty list on every onCreateView, so a recreated view does not keep beans from an
        // earlier response.
        doctorAvailabilityBeanArrayList = new ArrayList<DoctorAvailabilityBean>();
        daysArray = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.days)));
        // Created before the API call because callAvaibalityApi shows it at once and both callback
        // paths hide it.
        progressDialog = new ProgressHUD(getActivity());
        if (InternetConnection.isInternetOn(getActivity())) {
            callAvaibalityApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),getResources().getString(R.string.internet_not_avail), getActivity());
        }
    }

    private void getSharPrefrenceParam() {
        accessToken = CustomPreferences.getInstance(getActivity()).getString("PATIENT_ACCESS_TOKEN");
        strClinicId = CustomPreferences.getInstance(getActivity()).getString("PATIENT_SYSTEM_CLINIC_ID");
        // getArguments() is null unless the fragment was made through newInstance or given
        // arguments some other way.
        strdoctorid = getArguments().getString(ARG_DOCTOR_ID);
    }

    private void callAvaibalityApi() {
        progressDialog.showProgressDialog();
        // The request carries the token, clinic id and doctor id; Retrofit on Android runs the
        // callback on the main thread, so it may touch the views directly.
        ApiFactory.getRetrofitClientWithHeader(getActivity())
                .create(Api.class)
                .doctorAvaibility(accessToken,strClinicId,strdoctorid)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // isSuccessful is true for any 2xx status, and only then is the body
                        // parsed.
                        if (response.isSuccessful()) {
                            progressDialog.hideProgressDialog();
                            try {
                                JSONObject jsonRootObject =new JSONObject(ResponseParser.responseYesSuccessful(response));
                                Log.e("APPLOGTAG", "Response of Dr Avialablity are =====>>>>>>  " + jsonRootObject.toString());
                                // The success field is compared as a string with the json_true
                                // resource; on any other value nothing is added, and setList still
                                // runs and shows an empty list.
                                if (jsonRootObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                                    JSONArray jsonArray = jsonRootObject.getJSONArray(getResources().getString(R.string.json_data));
                                    // The data array holds one inner array per day, each entry one
                                    // slot. For example,
                                    // [[{start_time:a,end_time:b},{start_time:c,end_time:d}],[]]
                                    // gives two beans: the first day with starts [a,c] and ends
                                    // [b,d], the second day with two empty lists.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        ArrayList<String> startAvailbalityArray=new ArrayList<String>();
                                        ArrayList<String> endAvailabilityArray=new ArrayList<String>();
                                        JSONArray jsonArrayAvailbality = jsonArray.getJSONArray(i);
                                        for (int j = 0; j < jsonArrayAvailbality.length(); j++) {
                                            JSONObject jsonNewObjectAvailbality = jsonArrayAvailbality.getJSONObject(j);
                                            // Start and end times go into two parallel lists, so
                                            // index j in both belongs to the same slot.
                                            startAvailbalityArray.add(Helper.getConvertLocalTimeZone(jsonNewObjectAvailbality.getString("start_time")));
                                            endAvailabilityArray.add(Helper.getConvertLocalTimeZone(jsonNewObjectAvailbality.getString("end_time")));
                                        }
                                        // The day name and the index as a string (for example "0")
                                        // come from i; if the data array has more entries than the
                                        // days array, daysArray.get throws, the catch below logs
                                        // it, and setList is never reached.
                                        DoctorAvailabilityBean availabilityBean=new DoctorAvailabilityBean("","",daysArray.get(i),""+i,startAvailbalityArray,endAvailabilityArray);
                                        doctorAvailabilityBeanArrayList.add(availabilityBean);
                                    }
                                }
                                // Called whatever the success flag was, so the adapter is always
                                // replaced after a parsed response.
                                setList();
                            } catch (Exception e) {
                                Log.e("APPLOGTAG", "Exception in get Doctor Listing Api " + e.toString());
                            }
                        } else {
                            progressDialog.hideProgressDialog();
                            // Only 401 shows the expired-session dialog, while the screen is still
                            // open; any other error code just closes the progress dialog.
                            if (response.code() == 401 && isAdded()) {
                                DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), getActivity());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.hideProgressDialog();
                        // Same guard as for the 401 case: a failure that comes in after the
                        // fragment has been detached only hides the progress dialog.
                        if (isAdded()) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), getActivity());
                        }
                    }

                });
    }

    private void setList() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        // setHasFixedSize says the RecyclerView's own size does not depend on the adapter's
        // content, which lets it skip layout work on data changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // A new adapter is built on each call and wraps the same list object that the callback
        // filled.
        doctorAvaibalityAdapter = new DrAvailabilityAdapter(getActivity(), doctorAvailabilityBeanArrayList);
        recyclerView.setAdapter(doctorAvaibalityAdapter);
        doctorAvaibalityAdapter.notifyDataSetChanged();
    }
}
