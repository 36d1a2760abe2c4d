/*
 * Shows a doctor's pending cart (urgent) appointment requests, lets the doctor accept one, and
 * keeps an urgent-request counter in preferences in step with an icon on the host activity.
 * onCreateView reads preferences, builds the progress HUD, then fetches the list through
 * otherNotiApi, which fills newRequestList and rebuilds the adapter in setList. Accepting runs two
 * requests in sequence: acceptCartAppointment, then changeAppointmentStatus, which sends JSON
 * events to the patient, the clinic and other doctors before opening CallActivity. Pushed events
 * arrive in cartUpdateEvent and a broadcast arrives in onResume's receiver; both reload the list
 * or adjust the counters.
 */
package com.jalmerix.ui.doctor.notiications.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.doctor.appointments.module.NewRequestBean;
import com.jalmerix.ui.doctor.notiications.activity.DrNotification;
import com.jalmerix.ui.doctor.notiications.adapter.NewRequestAdapter;
import com.jalmerix.ui.doctor.notiications.module.OtherNotificationBean;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webrtc.CallActivity;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the cart-event callback so events delivered through ApplicationTest reach
 * cartUpdateEvent, once onResume registers this instance with ApplicationTest.setOnCartEvent.
 */
public class OtherNotificationFragment extends Fragment implements ApplicationTest.CartEventInterface {

    /**
     * Holds the pending requests; initData hides it when offline and otherNotiApi hides it when
     * the server returns an empty items array.
     */
    @BindView(R.id.otherNotificationLayout)
    RecyclerView otherNotificationLayout;

    /**
     * Shown in place of the list when the items array is empty or the response's success value
     * matches json_false.
     */
    @BindView(R.id.noNotificationTextView)
    CustomTextView noNotificationTextView;

    /**
     * Footer loading view; this class only hides it, right after a successful list response.
     */
    @BindView(R.id.loadMoreData)
    RelativeLayout loadMoreData;

    /**
     * Replaced with a new instance on every setList call, so any earlier adapter reference stops
     * reflecting the list after a reload.
     */
    NewRequestAdapter adapter;
    /**
     * Cast from getActivity in onCreateView; its urgentRequestIcon and normalRequestIcon are shown
     * or hidden from the counters kept here, so this fragment must be hosted by DrNotification.
     */
    DrNotification activity;

    /**
     * Backing list for the adapter and for the click positions; it is replaced with a fresh
     * instance before each reload, so setList has to run afterwards to give the adapter the new
     * list.
     */
    ArrayList<NewRequestBean> newRequestList = null;
    /**
     * doctorAccessToken is read from preferences in getShareParam and passed with each API call
     * this class makes.
     */
    String doctorAccessToken = "", createdDate = "", doctorUserId = "", subject = "", message = "", status = "";
    /**
     * Null until setList runs once; findOneVisibleChild and findLastVisibleItemPosition both read
     * it, so they need at least one non-empty load first.
     */
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * One HUD shared by the list, accept and status requests; each is shown before its request
     * starts and hidden in the callbacks.
     */
    ProgressHUD progressDialog;
    /**
     * Handles response bodies whose success value is json_false, for both the accept and the
     * status calls.
     */
    ErrorResponse errorResponse;
    OtherNotificationBean otherNotificationBean;
    /**
     * totalpage takes the "currentPage" value from the last response. pageCount takes
     * "pageCount", but only from the first non-empty response.
     */
    private int pageCount, totalpage;
    /**
     * Reset to true in initView on every onCreateView, so pageCount is taken again from the first
     * non-empty response after the view is recreated.
     */
    private boolean finalTotalCount;
    private int listposition = 0, pagenumber = 0;
    /**
     * Paging flags; otherNotiApi shows the HUD only while loadbool is false, and a response with
     * pageCount above 1 sets stateLoading true and loadbool false.
     */
    private boolean stateLoading = false;
    private boolean loadingStatus = true, loadbool = false;

    String appLanguage = "";
    private BroadcastReceiver broadcastReceiver;

    /**
     * cartRequestCount mirrors the URGENT_REQUEST_COUNT preference and normalRequest mirrors
     * NORMAL_REQUEST_COUNT; the urgent count is reread from preferences before each change, so the
     * stored value is what gets adjusted.
     */
    int cartRequestCount = 0, normalRequest = 0, id, deleteId;
    String userId = "", from_user_id;

    SetLanguage setLanguage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("CARECLIXTAG", "checking onAttach OtherNotificationFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("CARECLIXTAG", "checking onCreate OtherNotificationFragment");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("CARECLIXTAG", "checking onActivityCreated OtherNotificationFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("CARECLIXTAG", "checking onStart OtherNotificationFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("CARECLIXTAG", "checking onStop OtherNotificationFragment");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("CARECLIXTAG", "checking onDestroyView OtherNotificationFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("CARECLIXTAG", "checking onDestroy OtherNotificationFragment");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("CARECLIXTAG", "  onDetach OtherNotificationFragment");
    }

    /**
     * Runs the setup in a fixed order: bind views, cast the host, load preferences, create the
     * HUD, then start the first fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_other_notification, container, false);
        Log.e("CARECLIXTAG", "checking onCreateView Fragment");
        // Binding must come before initData, which touches otherNotificationLayout right away.
        ButterKnife.bind(this, v);
        activity = (DrNotification) getActivity();
        // getShareParam has to run before initData because otherNotiApi sends doctorAccessToken
        // and fills newRequestList, and initView must run before it because otherNotiApi shows
        // progressDialog.
        getShareParam();
        initView(v);
        initData();
        return v;
    }

    /**
     * Re-registers the cart-event listener and a fresh broadcast receiver on each resume; onPause
     * removes the receiver, so broadcasts are only seen while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("CARECLIXTAG", "checking onResume OtherNotificationFragment");
        ApplicationTest.setOnCartEvent(this);
        // The action concatenates to "ACTION_REFRESH_PATIENT_LIST.intent.MAIN"; senders must use
        // that exact string.
        IntentFilter intentFilter1 = new IntentFilter("ACTION_REFRESH_PATIENT_LIST" + ".intent.MAIN");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent intent) {
                // Only a broadcast whose Broadcast_Action matches and whose NOTIFICATION_TYPE is
                // book_appointment changes state: it adds one to the normal count, for example a
                // stored 2 becomes 3, saves it and shows the normal-request icon.
                if (intent.getStringExtra("Broadcast_Action").equals("action_refresh_broadcast_patiant_list")) {

                    if (intent.getExtras().getString("NOTIFICATION_TYPE").equals("book_appointment")) {
                        normalRequest = normalRequest + 1;
                        CustomPreferences.getInstance(getActivity()).putInt("NORMAL_REQUEST_COUNT", normalRequest);
                        activity.normalRequestIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.e("CARECLIXTAG", "msgN BroadCast Type does not matched");
                }
            }
        };
        // A new receiver object is created on each resume, and this registration pairs with the
        // unregister call in onPause.
        getActivity().registerReceiver(broadcastReceiver, intentFilter1);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("CARECLIXTAG", "checking onPause OtherNotificationFragment");

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch absorbs that and only prints the trace.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches only when a connection is available; otherwise it hides the list and shows an alert
     * without retrying, and the next cartUpdateEvent calls this again.
     */
    private void initData() {
        if (InternetConnection.isInternetOn(getActivity())) {
            otherNotificationLayout.setVisibility(View.VISIBLE);
            otherNotiApi();
        } else {
            otherNotificationLayout.setVisibility(View.GONE);
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                    getResources().getString(R.string.internet_not_avail),
                    getActivity());
        }
    }

    /**
     * Creates the HUD that every request uses and re-arms the one-time pageCount read.
     */
    private void initView(View v) {
        progressDialog = new ProgressHUD(getActivity());
        finalTotalCount = true;

    }

    /**
     * Also allocates newRequestList and errorResponse, which the network callbacks depend on;
     * userId and doctorUserId are read from the same preference key.
     */
    private void getShareParam() {
        errorResponse = new ErrorResponse(getActivity());
        newRequestList = new ArrayList<>();
        doctorAccessToken = CustomPreferences.getInstance(getActivity()).getString("DOCTOR_ACCESS_TOKEN");
        doctorUserId = CustomPreferences.getInstance(getActivity()).getString("DOCTOR_LOGIN_USER_ID");
        // Starting values for both counters; the counter methods reread URGENT_REQUEST_COUNT
        // before changing it.
        cartRequestCount = CustomPreferences.getInstance(getActivity()).getInt("URGENT_REQUEST_COUNT");
        normalRequest = CustomPreferences.getInstance(getActivity()).getInt("NORMAL_REQUEST_COUNT");
        userId = CustomPreferences.getInstance(getActivity()).getString("DOCTOR_LOGIN_USER_ID");
        appLanguage = CustomPreferences.getInstance(getActivity()).getString(Constants.APP_LANGUAGE);
        Log.e("CARECLIXTAG", "Message Count are inside are Get Shared param " + cartRequestCount + " Login Id are " + userId);

    }

    /**
     * Rebuilds the adapter and layout manager around the current newRequestList, which
     * otherNotiApi has just replaced, and hides the empty-state text.
     */
    private void setList() {
        adapter = new NewRequestAdapter(newRequestList, getActivity());
        noNotificationTextView.setVisibility(View.GONE);

        mLayoutManager = new LinearLayoutManager(getActivity());
        // Fixed size lets RecyclerView skip re-measuring itself when item contents change.
        otherNotificationLayout.setHasFixedSize(true);
        otherNotificationLayout.setLayoutManager(mLayoutManager);
        otherNotificationLayout.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Dispatches on the clicked child's id; position indexes newRequestList, so it must match
        // the list the adapter was built with.
        adapter.setOnCardItemClickListener(new NewRequestAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.acceptLayout:
                        acceptCartAppointment(position);
                        break;

                    case R.id.moreDetailsTextView:
                        dialogMoreItem(position);
                        break;
                }
            }
        });
    }

    /**
     * Posts the appointment id, the current local time and the device timezone ID; on success it
     * lowers the urgent count by one without going below zero, then chains
     * changeAppointmentStatus. For example a stored count of 1 becomes 0 and the icon is hidden,
     * while a stored 0 stays 0 and the icon is left as it is.
     */
    private void acceptCartAppointment(final int position) {
        progressDialog.showProgressDialog();
        Calendar calander = Calendar.getInstance();
        // Pattern gives 24-hour local time with seconds in the device's default zone; the zone ID
        // goes in the map alongside it so the value can be read relative to that zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String reqTime = simpleDateFormat.format(calander.getTime());
        HashMap<String, Object> otherNotificationMap = new HashMap<>();
        // Captured before the call so the callbacks use this bean even if a reload replaces
        // newRequestList before the response arrives.
        final NewRequestBean request = newRequestList.get(position);
        otherNotificationMap.put("appointment_id", request.getAppointmentId());
        otherNotificationMap.put("date", simpleDateFormat.format(calander.getTime()));
        otherNotificationMap.put("timezone", TimeZone.getDefault().getID());

        Api api = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class);
        Call<ResponseBody> call = api.acceptCartAppointment(doctorAccessToken, otherNotificationMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject jobj = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Request of Accept Appointment ====>>>>  " + jobj.toString());
                        progressDialog.hideProgressDialog();
                        Log.e("CARECLIXTAG", "cartRequest Count are ====>>>>>  " + cartRequestCount);

                        // success is compared with the json_true and json_false string resources;
                        // a value matching neither runs no branch.
                        if (jobj.getString(getResources().getString(R.string.json_success)).
                                equals(getResources().getString(R.string.json_true))) {

                            // Reread from preferences because the broadcast receiver or
                            // cartUpdateEvent may have changed the stored count since
                            // getShareParam.
                            cartRequestCount = CustomPreferences.getInstance(getActivity()).getInt("URGENT_REQUEST_COUNT");
                            if (cartRequestCount > 0) {
                                cartRequestCount = cartRequestCount - 1;
                                CustomPreferences.getInstance(getActivity()).putInt("URGENT_REQUEST_COUNT", cartRequestCount);

                                if (cartRequestCount == 0) {
                                    activity.urgentRequestIcon.setVisibility(View.GONE);
                                } else if (cartRequestCount > 0) {
                                    activity.urgentRequestIcon.setVisibility(View.VISIBLE);
                                }
                            }
                            // Passes the accept response on because the event senders read
                            // data.clinic_id, data.cart_id and data.doctor_id from it.
                            changeAppointmentStatus(request, jobj);
                        } else if (jobj.getString(getResources().getString(R.string.json_success)).
                                equals(getResources().getString(R.string.json_false))) {
                            progressDialog.hideProgressDialog();
                            errorResponse.errorResponse(jobj);
                        }
                    } else {
                        progressDialog.hideProgressDialog();
                        // A 401 is treated as an expired login session; every other HTTP error
                        // gets the generic alert.
                        if (response.code() == 401) {
                            DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                    getResources().getString(R.string.expire_login_session), getActivity());
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), getActivity());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions such as a JSON parse error, or getResources on a detached
                    // fragment throwing IllegalStateException, are only printed here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                // isAdded guards getResources, which throws IllegalStateException once the
                // fragment is detached.
                if (isAdded()) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), getActivity());
                }
            }
        });
    }

    /**
     * Shows a popup with the reason for the visit and the cart note of the item at pos, hiding
     * each section whose text is empty.
     */
    private void dialogMoreItem(final int pos) {
        final Dialog cDialog = new Dialog(getActivity());
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cDialog.setContentView(R.layout.row_item_more_item_layout);
        cDialog.show();

        ImageView crossIcon = (ImageView) cDialog.findViewById(R.id.crossIcon);
        LinearLayout reasonVisitLayout = (LinearLayout) cDialog.findViewById(R.id.reasonVisitLayout);
        CustomTextView reasonVisitTextView = (CustomTextView) cDialog.findViewById(R.id.reasonVisitTextView);
        LinearLayout noteAddedLayout = (LinearLayout) cDialog.findViewById(R.id.noteAddedLayout);
        CustomTextView noteAddedTextView = (CustomTextView) cDialog.findViewById(R.id.noteAddedTextView);

        // The texts are set before normalization, so a view can hold "null", but its layout is
        // then hidden by the checks below.
        reasonVisitTextView.setText(newRequestList.get(pos).getReasonVisit());
        noteAddedTextView.setText(newRequestList.get(pos).getCartNote());

        String noteString = newRequestList.get(pos).getCartNote();
        String reasnString = newRequestList.get(pos).getReasonVisit();

        // org.json's getString turns a JSON null into the text "null", so that text is treated as
        // empty.
        if (noteString.equals("null")) {
            noteString = "";
        }

        if (reasnString.equals("null")) {
            reasnString = "";
        }

        // Each layout is visible exactly when its string is non-empty; for example a note with
        // text and an empty reason shows only noteAddedLayout.
        if (noteString.equals("") && reasnString.equals("")) {
            reasonVisitLayout.setVisibility(View.GONE);
            noteAddedLayout.setVisibility(View.GONE);
        } else if (!noteString.equals("") && reasnString.equals("")) {
            reasonVisitLayout.setVisibility(View.GONE);
            noteAddedLayout.setVisibility(View.VISIBLE);
        } else if (noteString.equals("") && !reasnString.equals("")) {
            reasonVisitLayout.setVisibility(View.VISIBLE);
            noteAddedLayout.setVisibility(View.GONE);
        } else if (!noteString.equals("") && !reasnString.equals("")) {
            reasonVisitLayout.setVisibility(View.VISIBLE);
            noteAddedLayout.setVisibility(View.VISIBLE);
        }

        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cDialog.dismiss();
            }
        });
    }

    /**
     * Sends an accept_appointment event to the clinic
     */
    private void sentToClinicEvent(JSONObject jsonObject) {
        // Needs data.clinic_id in the accept response; if it is missing, the JSONException is
        // caught and no event is sent.
        try {
            JSONObject dataObj = jsonObject.getJSONObject("data");
            String clinicId = dataObj.getString("clinic_id");

            JSONObject obj = new JSONObject();
            obj.put("from", userId);
            obj.put("to", clinicId);
            // Carries an empty payload; only the type and the from and to ids matter for this
            // event.
            obj.put("data", "");
            obj.put("type", "accept_appointment");

            // Hands the message to bookAppointmentEvent on the application instance returned by
            // ApplicationTest.getContext.
            ApplicationTest applicationTest = (ApplicationTest) ApplicationTest.getContext();
            applicationTest.bookAppointmentEvent(obj);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells other doctors that this cart request was accepted
     */
    private void sentToOnAnotherDoctor(JSONObject jsonObject, String appointMentId) {
        // Needs data.clinic_id, data.cart_id and data.doctor_id; if any is missing, nothing is
        // sent.
        try {
            JSONObject dataObj = jsonObject.getJSONObject("data");

            String clinicId = dataObj.getString("clinic_id");
            String cart_id = dataObj.getString("cart_id");

            JSONObject responseObj = new JSONObject();
            responseObj.put("appointment_id", appointMentId);
            responseObj.put("cart_id", cart_id);
            responseObj.put("clinic_id", clinicId);

            JSONObject obj = new JSONObject();
            // The sender id comes from the response's doctor_id, while "to" is left empty and the
            // payload carries the appointment, cart and clinic ids.
            obj.put("from", dataObj.getString("doctor_id"));
            obj.put("to", "");
            obj.put("data", responseObj);
            obj.put("type", "cart_accepted_by_another_doctor");

            ApplicationTest applicationTest = (ApplicationTest) ApplicationTest.getContext();
            applicationTest.bookAppointmentEvent(obj);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent event to update request to patient
     */
    private void sentToPatientEvent(JSONObject jsonObject, String patientId) {
        // Needs data.doctor_id in the accept response; the recipient is the patient's user id from
        // the accepted bean.
        try {
            JSONObject dataObj = jsonObject.getJSONObject("data");

            JSONObject obj = new JSONObject();
            obj.put("from", dataObj.getString("doctor_id"));
            obj.put("to", patientId);
            obj.put("data", "");
            obj.put("type", "accept_appointment");

            Log.e("CARECLIXTAG", "Patient Refresh Event are ====>>>> " + jsonObject.toString());
            ApplicationTest applicationTest = (ApplicationTest) ApplicationTest.getContext();
            applicationTest.bookAppointmentEvent(obj);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the accepted appointment's status to "admit" through the api's cancelAppointment call;
     * on success it notifies the adapter, sends the three events and opens the call screen.
     */
    private void changeAppointmentStatus(final NewRequestBean request, final JSONObject jobj) {
        progressDialog.showProgressDialog();
        Api api = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class);
        Call<ResponseBody> call = api.cancelAppointment(doctorAccessToken,
                request.getAppointmentId(), "admit");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden first, so the HUD is gone on every response path, including the parse
                // failures caught below.
                progressDialog.hideProgressDialog();
                if (response.isSuccessful()) {
                    JSONObject jobject = null;
                    try {
                        jobject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jobject.getString(getResources().getString(R.string.json_success)).
                                equals(getResources().getString(R.string.json_true))) {
                            // The events must go out before the call screen starts, because they
                            // read jobj and the accepted request.
                            adapter.notifyDataSetChanged();
                            //Sent event to patient and to Clinic
                            sentToPatientEvent(jobj, request.getUserId());
                            // Uses jobj, the earlier accept response, and not jobject, because
                            // clinic_id, cart_id and doctor_id are read from the accept response's
                            // data.
                            sentToClinicEvent(jobj);
                            sentToOnAnotherDoctor(jobj, request.getAppointmentId());

                            // CallActivity receives the room and appointment ids and is started
                            // with request code 101.
                            Intent intent = new Intent(getActivity(), CallActivity.class);
                            intent.putExtra("room_id", request.getRoomId());
                            intent.putExtra("EXTRA_APPOINTMENT_ID", request.getAppointmentId());
                            startActivityForResult(intent, 101);
                        } else if (jobject.getString(getResources().getString(R.string.json_success)).
                                equals(getResources().getString(R.string.json_false))) {
                            progressDialog.hideProgressDialog();
                            errorResponse.errorResponse(jobject);
                        }
                    } catch (JSONException e) {
                        // A parse failure here is only printed; no events are sent and the call
                        // screen is not opened.
                        e.printStackTrace();
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    // Only a 401 shows a dialog, and only while attached; other HTTP errors end
                    // silently after the HUD is hidden.
                    if (response.code() == 401 && isAdded()) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                if (isAdded()) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), getActivity());
                }
            }
        });
    }

    /**
     * Loads pending cart appointments, stamped with the current local time and timezone ID; the
     * HUD shows only while loadbool is false.
     */
    private void otherNotiApi() {
        if (!loadbool) {
            progressDialog.showProgressDialog();
        } else if (loadbool) {
            progressDialog.hideProgressDialog();
        }

        Api api = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String reqTime = simpleDateFormat.format(new Date());
        Call<ResponseBody> call = api.
                doctorCartAppointment(doctorAccessToken,
                        reqTime, "pending", TimeZone.getDefault().getID());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Hidden on every successful HTTP response, before the body is parsed.
                    loadMoreData.setVisibility(View.GONE);
                    progressDialog.hideProgressDialog();
                    JSONObject jobj = null;
                    try {
                        jobj = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of New Request Api ====>>>> " + jobj.toString());

                        if (jobj.getString(getResources().getString(R.string.json_success)).
                                equals(getResources().getString(R.string.json_true))) {
                            // Clearing empties the list the current adapter still holds; the new
                            // list is handed over only when setList runs, so an empty or failed
                            // parse leaves the old adapter with an empty list.
                            newRequestList.clear();
                            newRequestList = new ArrayList<NewRequestBean>();

                            JSONObject dataObj = jobj.getJSONObject(getResources().getString(R.string.json_data));
                            JSONArray itemsArray = dataObj.getJSONArray(getResources().getString(R.string.json_items));
                            // Three outcomes: items rebuild the list, an empty array shows the
                            // empty-state text, and a json_false success only shows that text.
                            if (itemsArray.length() > 0) {
                                noNotificationTextView.setVisibility(View.GONE);
                                otherNotificationLayout.setVisibility(View.VISIBLE);

                                JSONObject metaObj = dataObj.getJSONObject("_meta");
                                // currentPage and pageCount arrive as strings; a non-numeric value
                                // throws NumberFormatException, which the outer catch logs, and
                                // the list is left cleared.
                                totalpage = Integer.parseInt(metaObj.getString("currentPage"));

                                if (finalTotalCount == true) {
                                    finalTotalCount = false;
                                    pageCount = Integer.parseInt(metaObj.getString("pageCount"));
                                }

                                if (pageCount > 1) {
                                    stateLoading = true;
                                    loadbool = false;

                                }

                                for (int i = 0; i < itemsArray.length(); i++) {
                                    JSONObject obj = itemsArray.getJSONObject(i);

                                    // Each item needs a nested patient_id object; a missing field
                                    // throws, ends the loop early and skips setList, so the partly
                                    // filled list is never shown.
                                    JSONObject patientIdObj = obj.getJSONObject("patient_id");

                                    // Argument order: item id, patient id, patient user id, first
                                    // and last name, picture, status, date, reason of visit, code,
                                    // cart note, clinic id.
                                    NewRequestBean newRequestBean = new NewRequestBean(obj.getString("id"),
                                            patientIdObj.getString("id"), patientIdObj.getString("user_id"),
                                            patientIdObj.getString("first_name"), patientIdObj.getString("last_name"),
                                            patientIdObj.getString("profile_picture"), obj.getString("status"),
                                            obj.getString("date"), obj.getString("reason_of_visit"),
                                            obj.getString("code"), obj.getString("cart_note"), obj.getString("clinic_id"));
                                    newRequestList.add(newRequestBean);
                                }
                                // Called once after the loop, so the adapter is built over the
                                // complete list.
                                setList();
                            } else if (itemsArray.length() == 0) {
                                noNotificationTextView.setVisibility(View.VISIBLE);
                                otherNotificationLayout.setVisibility(View.GONE);
                            }
                        } else if (jobj.getString(getResources().getString(R.string.json_success)).
                                equals(getResources().getString(R.string.json_false))) {
                                // Shows the empty-state text but leaves the list's visibility
                                // unchanged.
                                noNotificationTextView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any parse or resource exception is only logged; the HUD was already
                        // hidden above.
                        Log.e("CARECLIXTAG", "Exception in  response of Booking status api =====>>>>>>   " + e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401 && isAdded()) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                if (isAdded()) {
                    // Network failures use deletePatientDialog with the generic alert texts, and
                    // only while the fragment is attached.
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.alert),
                            getResources().getString(R.string.something_went_wrong_message), getActivity());
                }
            }
        });
    }

    /**
     * Walks layout-manager children from fromIndex toward toIndex, excluding toIndex, and returns
     * the first child overlapping the padded viewport. When completelyVisible is true, it returns
     * the first child lying fully inside and otherwise remembers the first partial one if
     * acceptPartiallyVisible is set. For example, with a viewport of 0 to 1000, a child spanning
     * 950 to 1100 overlaps it but is only partly visible.
     */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                    boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        if (mLayoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(mLayoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(mLayoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // Step direction lets the same loop scan forward or backward; toIndex -1 means scanning
        // down to child 0.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = mLayoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // Overlap test with the padded edges: the child starts before the end and ends after
            // the start.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        return partiallyVisible;
    }

    /**
     * Scans from the last child back to child 0 and takes the first one that overlaps the
     * viewport, then maps it to its adapter position. With zero children, fromIndex and toIndex
     * are both -1, the loop never runs, and NO_POSITION is returned.
     */
    public int findLastVisibleItemPosition() {
        final View child = findOneVisibleChild(mLayoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? RecyclerView.NO_POSITION : otherNotificationLayout.getChildAdapterPosition(child);
    }

    /**
     * Events may arrive off the main thread, so the work is posted to the UI thread; nothing
     * happens unless the DOCTOR_ONLINE preference equals 1.
     */
    @Override
    public void cartUpdateEvent(final JSONObject jsonObject) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (CustomPreferences.getInstance(getActivity()).getInt("DOCTOR_ONLINE") == 1) {

                        // When another doctor accepts a cart request, the list is reloaded and the
                        // urgent count is lowered by one, never below zero.
                        if (jsonObject.getString("type").equals("cart_accepted_by_another_doctor")) {
                            cartRequestCount = CustomPreferences.getInstance(getActivity()).getInt("URGENT_REQUEST_COUNT");
                            newRequestList.clear();
                            newRequestList = new ArrayList<NewRequestBean>();
                            // initData only starts an asynchronous fetch, so the counter update
                            // below runs before the list reloads.
                            initData();

                            if (cartRequestCount > 0) {
                                cartRequestCount = cartRequestCount - 1;
                                CustomPreferences.getInstance(getActivity()).putInt("URGENT_REQUEST_COUNT", cartRequestCount);
                                if (cartRequestCount > 0) {
                                    activity.urgentRequestIcon.setVisibility(View.VISIBLE);
                                } else if (cartRequestCount == 0) {
                                    activity.urgentRequestIcon.setVisibility(View.GONE);
                                }
                            }

                        } else if (jsonObject.getString("type").equals("cart_book_appointment")) {

                            // A new cart booking reloads the list and raises the stored count by
                            // one, for example 2 becomes 3; the second putInt writes the same
                            // value again.
                            cartRequestCount = CustomPreferences.getInstance(getActivity()).getInt("URGENT_REQUEST_COUNT");
                            newRequestList.clear();
                            newRequestList = new ArrayList<NewRequestBean>();
                            initData();

                            cartRequestCount = cartRequestCount + 1;
                            CustomPreferences.getInstance(getActivity()).putInt("URGENT_REQUEST_COUNT", cartRequestCount);
                            activity.urgentRequestIcon.setVisibility(View.VISIBLE);

                            CustomPreferences.getInstance(getActivity()).putInt("URGENT_REQUEST_COUNT", cartRequestCount);
                            Log.e("CARECLIXTAG", "New Request Count are cart Booking ===>>>> " + cartRequestCount);
                            activity.urgentRequestIcon.setVisibility(View.VISIBLE);


                        } else if (jsonObject.getString("type").equals("cancel_appointment")) {
                            // A cancellation reloads the list and lowers the stored count by one,
                            // hiding the icon when it reaches zero and leaving a zero count
                            // unchanged.
                            newRequestList.clear();
                            newRequestList = new ArrayList<NewRequestBean>();
                            initData();

                            cartRequestCount = CustomPreferences.getInstance(getActivity()).getInt("URGENT_REQUEST_COUNT");
                            Log.e("CARECLIXTAG", "New Request Count are Before  ===>>>> " + cartRequestCount);
                            if (cartRequestCount > 0) {
                                cartRequestCount = cartRequestCount - 1;
                                CustomPreferences.getInstance(getActivity()).putInt("URGENT_REQUEST_COUNT", cartRequestCount);
                                Log.e("CARECLIXTAG", "New Request Count are after ===>>>> " + cartRequestCount);

                                if (cartRequestCount > 0) {
                                    activity.urgentRequestIcon.setVisibility(View.VISIBLE);
                                } else if (cartRequestCount == 0) {
                                    activity.urgentRequestIcon.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A missing "type" field or a detached fragment throws here, and the exception
                    // is only printed.
                    e.printStackTrace();
                }
            }

        });
    }

}
