/*
 * Shows a doctor's incoming patient booking requests in a paged list and lets the doctor accept or
 * reject each one. onCreateView resets paging, reads the access token and request counters from
 * CustomPreferences, builds the list and adapter, and then asks the server for page 1. Each
 * successful response appends rows to notificationList, and setList refreshes the adapter and
 * installs the scroll and click listeners. When the list comes to rest on its last row, the next
 * page is requested while pages remain. Accepting or rejecting asks for confirmation, posts the
 * status, tells the patient through the application object and removes the row. A broadcast
 * receiver, live between onResume and onPause, reloads from page 1 when a new booking arrives, and
 * socket cart events keep the host activity's urgent-request badge in step with a stored count.
 */
package com.jalmerix.ui.doctor.appointments.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.doctor.appointments.adapter.BookingStatusAdapter;
import com.jalmerix.ui.doctor.appointments.module.PendingNotificationBean;
import com.jalmerix.ui.doctor.notiications.activity.DrNotification;
import com.jalmerix.ui.doctor.ptprofile.activity.PateintInformationAtDoctor;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must be a DrNotification, because getShareParam casts to it and later code
 * touches its badge views. Implementing CartEventInterface lets the application object deliver
 * socket events to cartUpdateEvent once onResume has registered this fragment.
 */
public class BookingStatusFragment extends Fragment implements ApplicationTest.CartEventInterface{
    //**
    //Class, Constant And variable declaration..
    //**/
    @BindView(R.id.bookingStatusList)
    RecyclerView bookingStatusList;
    @BindView(R.id.noAppointmentList)
    CustomTextView noAppointmentList;
    @BindView(R.id.loadMoreData)
    RelativeLayout loadMoreData;
    /**
     * Set in initView; findVisChild reads it to locate visible rows.
     */
    RecyclerView.LayoutManager mLayoutManager;
    PendingNotificationBean pendingNotificationBean;
    DrNotification activity;
    View view;
    ProgressHUD progressHUD;
    ErrorResponse errorResponse;
    String doctorAccessToken = "";
    /**
     * Stays null until getShareParam creates it. The adapter, the click handlers and the
     * accept/reject code all index into this one list by adapter position.
     */
    ArrayList<PendingNotificationBean> notificationList = null;
    /**
     * Scratch fields overwritten for each item while a response is parsed; their values only
     * matter inside that loop.
     */
    String appointmentStatus, appointmentTime, patientFirstName, patientLastName, patientProfileUrl, createdTime, appoinrtmentId, patientId;
    String strAppointmentEndTime;
    Date serverDate, appointmentEndTimeGet, appointmentEndTime, serverAppointmentDate, serverAppointmentTime, currentDate, CurrentTime;
    /**
     * Built by initDateFormat: serverDateFormat reads server timestamps in 24-hour form,
     * compareFormate keeps only the date, and compareTimeFormate keeps only hours, minutes and
     * seconds.
     */
    SimpleDateFormat serverDateFormat, compareFormate, compareTimeFormate, currentTimedateFormate, bookingTimeFormate;
    BookingStatusAdapter adapter;
    String currentTimeDate = "", strCurrentDate = "", strCurrentTime = "", serverAppointmentDates = "", strServerAppointmentTime = "";
    Date date;
    Calendar calendar;
    /**
     * pagenumber is the server page last requested (1-based after pegination), and pageCount is
     * the page total from the first non-empty response. listposition records the list size when a
     * further page is requested.
     */
    int listposition = 0,pageCount, pagenumber = 0, totalpage;
    /**
     * stateLoading allows the scroll listener to start one further load, loadingStatus is cleared
     * while such a load is pending, and finalTotalCount lets only the first non-empty response set
     * pageCount.
     */
    boolean stateLoading = false, loadingStatus = true, finalTotalCount;
    /**
     * Picks the loading indicator in ptAppointmentResq: false shows the full progress dialog, true
     * shows the inline loadMoreData footer instead.
     */
    private boolean loadbool = false;
    /**
     * Counts of pending normal and urgent requests, read from preferences in getShareParam and
     * used to show or hide the host activity's badges.
     */
    int normalRequest = 0, cartRequestCount = 0;

    /**
     * Init View
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.row_item_booking_status_fragment, container, false);
        ButterKnife.bind(this, view);
        Log.e("CARECLIXTAG","checking onCreateView"+ " BookingStatusFragment");
        // The order matters: getShareParam creates notificationList, the token and progressHUD
        // that initView and the request rely on, and initView must build the adapter before any
        // response can call setList.
        pegination();
        getShareParam();
        initView(view);
        bookingNotificationList();
        return view;
    }

    /**
     * These lifecycle overrides only call through to the superclass and write a log line.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("CARECLIXTAG","checking onAttach"+ " BookingStatusFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("CARECLIXTAG","checking onCreate"+ " BookingStatusFragment");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("CARECLIXTAG","checking onActivityCreated"+ " BookingStatusFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("CARECLIXTAG","checking onStart"+ " BookingStatusFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("CARECLIXTAG","checking onStop"+ " BookingStatusFragment");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("CARECLIXTAG","checking onDestroyView"+" Fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("CARECLIXTAG","checking onDestroy"+" v");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("CARECLIXTAG"," "+" onDetach"+" BookingStatusFragment");
    }
    /**
     * Get Booking List
     */
    private void bookingNotificationList()
    {
        // With no connection, no request is sent, so the list stays as it was and only the alert
        // dialog appears.
        if (InternetConnection.isInternetOn(getActivity()))
        {
            ptAppointmentResq();
        } else
            {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
            }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from unregisterReceiver is caught and printed, for example when no
        // receiver is currently registered, so pausing never crashes here.
        try
        {
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e)
            {
                e.printStackTrace();
            }
    }
    @Override
    public void onResume() {
        super.onResume();
        /**
         * Get Instance in Application Class
         * Call Service Listener for SOcket
         */
        ApplicationTest.setOnCartEvent(this);
        Log.e("CARECLIXTAG", "Booking Status are =====>>>>>  " );
        IntentFilter t = new IntentFilter("ACTION_REFRESH_PATIENT_LIST.intent.MAIN");
        broadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // The outer check matches the Broadcast_Action extra, and the inner one reacts
                // only to a book_appointment notification type; any other type is ignored without
                // logging.
                if (intent.getStringExtra("Broadcast_Action").equals("action_refresh_broadcast_patiant_list"))
                {
                    if (intent.getExtras().getString("NOTIFICATION_TYPE").equals("book_appointment"))
                    {
                        Log.e("CARECLIXTAG", "Booking Status are =====>>>>>  " + "book_appointment ");
                        // The incremented count is saved at once so other screens reading
                        // NORMAL_REQUEST_COUNT see the new booking.
                        normalRequest = normalRequest+1;
                        CustomPreferences.getInstance(getActivity()).putInt("NORMAL_REQUEST_COUNT",normalRequest);
                        activity.normalRequestIcon.setVisibility(View.VISIBLE);
                        // Clearing the rows and resetting paging makes the reload start again from
                        // page 1 instead of appending a duplicate of page 1 to the existing rows.
                        notificationList.clear();
                        pegination();
                        bookingNotificationList();
                    }
                } else
                {
                    Log.e("CARECLIXTAG", "msg"+ "N BroadCast Type does not matched");
                }
            }
        };
        getActivity().registerReceiver(broadcastReceiver, t);
    }
    private BroadcastReceiver broadcastReceiver;

    private void initDateFormat()
    {
        // hh with aa gives a 12-hour clock with an AM/PM marker, and this pattern has no seconds
        // field.
        currentTimedateFormate = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
        compareFormate = new SimpleDateFormat("yyyy-MM-dd");
        bookingTimeFormate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsing with this pattern gives a Date on the epoch day, so times produced by it can be
        // compared regardless of their calendar day.
        compareTimeFormate = new SimpleDateFormat("HH:mm ss");
    }

    private void initView(View view) {
        //**
        // Set Date formate
        // //
        finalTotalCount = true;
        initDateFormat();
        //**
        // Get Current date and time
        // //
        calendar = Calendar.getInstance();
        // Formatting and reparsing drops the seconds: at 14:37:52 the text holds 02:37 PM, so date
        // becomes 14:37:00 today and strCurrentTime becomes "14:37 00".
        currentTimeDate = currentTimedateFormate.format(calendar.getTime());
        try {
            date = currentTimedateFormate.parse(currentTimeDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        strCurrentDate = compareFormate.format(date);
        strCurrentTime = compareTimeFormate.format(date);
        try {
            // currentDate is midnight of today and CurrentTime is today's hour and minute on the
            // epoch day; a parse failure is only printed and leaves the field as it was.
            currentDate = compareFormate.parse(strCurrentDate);
            CurrentTime = compareTimeFormate.parse(strCurrentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mLayoutManager = new LinearLayoutManager(getActivity());
        bookingStatusList.setHasFixedSize(true);
        bookingStatusList.setLayoutManager(mLayoutManager);
        // The adapter is built with notificationList, the token and the empty-state view; later
        // pages reach the screen only through notifyDataSetChanged in setList, without passing the
        // list again.
        adapter = new BookingStatusAdapter(getActivity(), notificationList, doctorAccessToken, noAppointmentList);
        bookingStatusList.setAdapter(adapter);
    }

    /**
     * Get Booking status
     */
    private void ptAppointmentResq() {
        // Show ProgressDialog
        if (loadbool == false) {
            // A first load or a reload blocks the screen with the progress dialog, while a scroll
            // load only shows the footer under the rows.
            progressHUD.showProgressDialog();
        } else if (loadbool == true) {
            loadMoreData.setVisibility(View.VISIBLE);
            progressHUD.hideProgressDialog();
        }
        // The device's current local time, in the same pattern as the server timestamps, goes with
        // the device time-zone ID, the page number, the value 10 and the "patient" filter.
        String curntDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Call<ResponseBody> callAppointment = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class)
                .appointmentNotificationApi(doctorAccessToken, TimeZone.getDefault().getID(), pagenumber, 10, "patient", curntDate);
        callAppointment.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are cleared on every answer, so a footer shown by loadmoreData
                // never stays visible.
                loadMoreData.setVisibility(View.GONE);
                if (response.isSuccessful())
                {
                    progressHUD.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Dr Appointment List " + jsonObject.toString());
                        // The success, data and items keys are read from string resources, so they
                        // must match the server's JSON names exactly.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject dataObject = jsonObject.getJSONObject(getResources().getString(R.string.json_data));
                            JSONArray itemArray = dataObject.getJSONArray(getResources().getString(R.string.json_items));
                            if (itemArray.length() > 0) {
                                JSONObject metaObject = dataObject.getJSONObject("_meta");
                                totalpage = Integer.parseInt(metaObject.getString(("currentPage")));
                                // finalTotalCount is true only until the first non-empty response
                                // after initView, so pageCount keeps the first "pageCount" seen
                                // and later pages do not overwrite it.
                                if (finalTotalCount)
                                {
                                    finalTotalCount = false;
                                    pageCount = Integer.parseInt(metaObject.getString(("pageCount")));
                                }
                                // With more than one page the listener may load again, and
                                // loadbool goes back to false. The flag is set again after every
                                // non-empty page, including the last; the bounds check in
                                // loadmoreData is what ends the paging.
                                if (pageCount > 1)
                                {
                                    stateLoading = true;
                                    loadbool = false;
                                }
                            }
                            // Check length
                            if (itemArray.length() > 0)
                            {
                                bookingStatusList.setVisibility(View.VISIBLE);
                                noAppointmentList.setVisibility(View.GONE);
                                for (int i = 0; i < itemArray.length(); i++) {
                                    JSONObject singleItem = itemArray.getJSONObject(i);
                                    //Booking start time
                                    appointmentStatus = singleItem.getString("status");
                                    appointmentTime = singleItem.getString("start_time");
                                    strAppointmentEndTime = singleItem.getString("end_time");
                                    // Each start and end time is split into a date-only value and
                                    // a time-only value: a start_time whose clock part is 09:30:00
                                    // gives strServerAppointmentTime "09:30 00", and
                                    // serverAppointmentTime is 09:30:00 on the epoch day.
                                    serverDate = serverDateFormat.parse(appointmentTime);
                                    appointmentEndTimeGet = serverDateFormat.parse(strAppointmentEndTime);
                                    serverAppointmentDates = compareFormate.format(serverDate);
                                    strServerAppointmentTime = compareTimeFormate.format(serverDate);
                                    String currentAppointmentTime = compareTimeFormate.format(appointmentEndTimeGet);
                                    serverAppointmentDate = compareFormate.parse(serverAppointmentDates);
                                    serverAppointmentTime = compareTimeFormate.parse(strServerAppointmentTime);
                                    appointmentEndTime = compareTimeFormate.parse(currentAppointmentTime);
                                    //Created Time
                                    createdTime = singleItem.getString("created_at");
                                    appoinrtmentId = singleItem.getString("id");
                                    // Each item must contain a patient object with a nested user
                                    // object; a missing key throws JSONException, which the catch
                                    // below only logs.
                                    JSONObject patientObject = singleItem.getJSONObject("patient");
                                    JSONObject userObject = patientObject.getJSONObject("user");
                                    patientFirstName = userObject.getString("first_name");
                                    patientLastName = userObject.getString("last_name");
                                    patientProfileUrl = userObject.getString("profile_picture");
                                    patientId = userObject.getString("id");
                                    Log.e("CARECLIXTAG", "Patient Id are =====>>>>>  " +patientId.toString());

                                    // The bean takes the user object's id and, as the last
                                    // argument, the patient object's own id. These ids are used
                                    // later to open the profile and to address the socket message.
                                    pendingNotificationBean = new PendingNotificationBean(patientFirstName, patientLastName, appointmentTime, createdTime, patientProfileUrl, appoinrtmentId, patientId, patientObject.getString("id"));
                                    notificationList.add(pendingNotificationBean);
                                }
                                if (notificationList.size() > 0) {
                                    bookingStatusList.setVisibility(View.VISIBLE);
                                    noAppointmentList.setVisibility(View.GONE);
                                } else {
                                    bookingStatusList.setVisibility(View.GONE);
                                    noAppointmentList.setVisibility(View.VISIBLE);
                                }
                                // Items parsed before any exception stay in notificationList, but
                                // setList only runs after the whole page has parsed.
                                setList();
                            } else if (notificationList.size() == 0) {
                                bookingStatusList.setVisibility(View.GONE);
                                noAppointmentList.setVisibility(View.VISIBLE);
                            }
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            bookingStatusList.setVisibility(View.GONE);
                            noAppointmentList.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in  response of Booking status api =====>>>>>>   " + e.toString());
                    }
                } else
                {
                    // Hide ProgressDialog
                    progressHUD.hideProgressDialog();
                    // A 401 means the doctor's access token was rejected, so the session-expired
                    // dialog is shown while the screen is still open. Other non-2xx codes only hide
                    // the progress dialog.
                    if (response.code() == 401 && isAdded())
                    {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure, such as a timeout, clears both indicators. The alert appears
                // only while the fragment is attached, since getResources needs an attached
                // fragment.
                loadMoreData.setVisibility(View.GONE);
                progressHUD.hideProgressDialog();
                if (isAdded()) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), getActivity());
                }
            }
        });
    }

    /**
     * Adapter Click listener implemented
     * show profile , Accept and reject dialog
     * //
     */
    public void appAcceptRejDialog(int pos, String bookingStatus) {
        // Request a window without title for the dialog
        final Dialog cDialog = new Dialog(getActivity());
        // The title bar must be removed before setContentView, and the transparent background lets
        // the layout's own shape show.
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set Dialog Attributes[Size, Color, Button]
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cDialog.setContentView(R.layout.dialog_check_condition);
        cDialog.show();
        CustomTextView textMessage = (CustomTextView) cDialog.findViewById(R.id.messageText);
        CustomTextView textTitle = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        textTitle.setText(getActivity().getResources().getString(R.string.alert));
        CustomButton buttonYes = (CustomButton) cDialog.findViewById(R.id.buttonYes);
        if (bookingStatus.equals("accept")) {
            textMessage.setText(getResources().getString(R.string.accept_appointment_text));
        } else if (bookingStatus.equals("reject")) {
            textMessage.setText(getResources().getString(R.string.reject_appointment_text));
        }
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the doctor confirms; the dialog closes right after the
                // request is queued.
                appointStatus(bookingStatus, pos);
                cDialog.dismiss();
            }
        });
        cDialog.show();
    }

    /**
     * notifyDataSetChanged method
     * setOnCardItemClickListener By adapter
     */
    private void setList()
    {
        // The click listener is installed again after every page, so the latest listener always
        // works with the current notificationList.
        adapter.notifyDataSetChanged();
        setScroll();
        adapter.setOnCardItemClickListener(new BookingStatusAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View v, int pos)
            {
                switch (v.getId()) {
                    // Tapping the user picture or the file-type image opens the patient's profile,
                    // and the two action layouts open the confirm dialog with the matching status.
                    case R.id.iv_user:
                        ptInformationAtDr(pos);
                        break;
                    case R.id.fileTypeImage:
                        ptInformationAtDr(pos);
                        break;
                    case R.id.rejectBookingLayout:
                        appAcceptRejDialog(pos, "reject");
                        break;
                    case R.id.acceptNotificationLayout:
                        appAcceptRejDialog(pos, "accept");
                        break;
                }
            }
        });
    }

    /**
     * Show Patient detail- Profile ,Name- at doctor side
     */
    private void ptInformationAtDr(int i) {
        Intent call = new Intent(getActivity(), PateintInformationAtDoctor.class);
        // Request code 555 goes with startActivityForResult, though this fragment does not
        // override onActivityResult. The activity transition runs right after the launch.
        call.putExtra("PATIENT_USER_ID_AT_DOCTOR_SIDE", notificationList.get(i).getPatientUserId());
        Log.e("CARECLIXTAG", "Patient Id at on click " + notificationList.get(i).getPatientId().toString());
        call.putExtra("APPOINTMENT_ID", notificationList.get(i).getAppointmentId());
        startActivityForResult(call, 555);
        getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Accept and reject api implemented
     */
    private void appointStatus(final String status, final int pos)
    {
        // The id is read before the request starts, so the call goes to the row that was tapped.
        String appointmentID = notificationList.get(pos).getAppointmentId();
        // Show ProgressDialog
        progressHUD.showProgressDialog();
        Call<ResponseBody> callAppointment = ApiFactory.getRetrofitClientWithHeader(getActivity())
                .create(Api.class)
                .cancelAppointment(doctorAccessToken, appointmentID, status);
        callAppointment.enqueue(new Callback<ResponseBody>()
     {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
           {
               // Hide ProgressDialog
               progressHUD.hideProgressDialog();
               // A screen already left handles no answer.
               if (response.isSuccessful() && isAdded())
               {
                   try
                   {
                       // Get Respnse body
                       JSONObject jo = new JSONObject(ResponseParser.responseYesSuccessful(response));
                       // The success key is compared as the literal "true" here, while the false
                       // branch uses the string resources.
                       if (jo.getString("success").equals("true"))
                       {
                           // On success the patient is told over the socket through the
                           // application object: "to" is the row's patient id, "from" is the
                           // stored DOCTOR_ID, and "type" picks the reject or accept constant from
                           // the status.
                           final ApplicationTest myApplication = (ApplicationTest) getActivity().getApplicationContext();
                           JSONObject jsonObject = new JSONObject();
                           jsonObject.put("to", notificationList.get(pos).getPatientId());
                           jsonObject.put("from", CustomPreferences.getInstance(getActivity()).getString("DOCTOR_ID"));
                           jsonObject.put("appId", notificationList.get(pos).getAppointmentId());
                           jsonObject.put("type", status.equals("reject") ? Constants.REJECT_APPOINTMENT : Constants.ACCEPT_APPOINTMENT);
                           myApplication.callAcceptRejectAppointment(jsonObject);
                           // The row leaves the shared list before the adapter is notified, and
                           // registerExpand gets the removed position, whose row has already gone.
                           notificationList.remove(pos);
                           adapter.notifyDataSetChanged();
                           adapter.registerExpand(pos);
                           // Refill rule: after a removal leaves exactly four items, the next page
                           // is fetched, unless pagenumber has already reached pageCount (a scroll
                           // past the last page leaves it above). Example: with pageCount 3 on
                           // page 1, removing the sixth remaining item loads page 2.
                           if (notificationList.size() == 4) {
                               if (pagenumber < pageCount) {
                                   pagenumber = pagenumber + 1;
                                   bookingNotificationList();
                               }
                           }
                           // The badge reflects the decremented count: one remaining request keeps
                           // it visible, zero hides it, and a negative count leaves it as it is.
                           normalRequest = normalRequest-1;
                           if(normalRequest>0){
                               activity.normalRequestIcon.setVisibility(View.VISIBLE);
                           }else if(normalRequest==0){
                               activity.normalRequestIcon.setVisibility(View.GONE);
                           }
                           // The empty-state view follows the list size after removal, so
                           // rejecting the last row shows the empty message.
                           if (notificationList.size() == 0) {
                               noAppointmentList.setVisibility(View.VISIBLE);
                           } else {
                               noAppointmentList.setVisibility(View.GONE);
                           }
                       } else if (jo.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                           // A false success flag passes the whole JSON reply to ErrorResponse to
                           // handle.
                           errorResponse.errorResponse(jo);
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               } else {
                   // Hide ProgressDialog
                   progressHUD.hideProgressDialog();
                   if (response.code() == 401 && isAdded()) {
                       DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), getActivity());
                   }

               }
           }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a failed request the row stays in the list and the alert is shown only while
                // attached.
                progressHUD.hideProgressDialog();
                if (isAdded()) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), getActivity());
                }
            }
        });
    }

    /**
     * ScrollListener by adapter
     */
    private void setScroll() {
        bookingStatusList.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // pos is the item count; the pre-decrement below turns it into the last adapter
                // index. With 10 items, the load starts once the list stops scrolling with row 9
                // visible.
                int pos = bookingStatusList.getAdapter().getItemCount();
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    if (findLastVisibleItemPosition() >= --pos) // last position
                    {
                        // Clearing stateLoading first means further idle events cannot start a
                        // second request for the same page; only a new response or an offline
                        // retry sets it again.
                        if (stateLoading)
                        {
                            stateLoading = false;
                            loadmoreData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Load More Data Account To Scrolling
     */
    private void loadmoreData() {
        // The size is stored before the next page is added, marking where the new rows begin.
        listposition = notificationList.size();
        // The page number is advanced before the bounds check. Past pageCount, no request is made
        // and stateLoading stays false, so scrolling stops loading more.
        ++pagenumber;
        try {
            if (pagenumber <= pageCount) {
                loadingStatus = false;
                if (InternetConnection.isInternetOn(getActivity())) {
                    loadMoreData.setVisibility(View.VISIBLE);
                    loadbool = true;
                    bookingNotificationList();
                } else {
                    --pagenumber;
                    stateLoading = true;
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
                }
            }
        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Exception in case of loading " + e.toString());
        }
    }

    /**
     * Findout visible child using name LayoutManager
     */
    public View findVisChild(int fromIndex, int toIndex, boolean completlyVisible,
                             boolean acceptPartially) {
        // The helper is picked by the layout manager's scroll direction, so the same start and end
        // measures work for a vertical or a horizontal list.
        OrientationHelper helper;
        if (mLayoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(mLayoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(mLayoutManager);
        }
        // start and end mark the visible region inside the padding; a child counts as visible when
        // its decorated bounds overlap it.
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        // The walk runs from fromIndex toward toIndex and stops before toIndex, in either
        // direction.
        int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            View child = mLayoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            // With completlyVisible false, the first overlapping child is returned at once.
            // Otherwise only a fully contained child is returned, and the first partly shown one
            // is kept as a fallback when acceptPartially is true.
            if (childStart < end && childEnd > start) {
                if (completlyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartially && partiallyVisible == null) {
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
     * Find last visble item
     */
    public int findLastVisibleItemPosition() {
        // Searching from the last attached child down to index 0 returns the bottom-most child
        // that is at least partly on screen. For 8 attached children, the search checks indexes 7
        // down to 0, and the result is that child's adapter position, or -1 when none is visible.
        View child = findVisChild(mLayoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? -1 : bookingStatusList.getChildAdapterPosition(child);
    }

    /**
     * Get Param Get String...
     */
    private void getShareParam() {
        errorResponse = new ErrorResponse(getActivity());
        // The cast ties the fragment to a DrNotification host; any other activity throws
        // ClassCastException here.
        activity = (DrNotification) getActivity();
        progressHUD = new ProgressHUD(getActivity());
        notificationList = new ArrayList<>();
        // The token goes with every request, and both counters start from their stored values so
        // the badges stay consistent across screens.
        doctorAccessToken = CustomPreferences.getInstance(getActivity()).getString("DOCTOR_ACCESS_TOKEN");
        cartRequestCount = CustomPreferences.getInstance(getActivity()).getInt("URGENT_REQUEST_COUNT");
        normalRequest = CustomPreferences.getInstance(getActivity()).getInt("NORMAL_REQUEST_COUNT");
    }

    /**
     * Set Default value...
     */
    private void pegination() {
        // The server's pages start at 1. pageCount is not reset here, only by the finalTotalCount
        // flag in initView.
        pagenumber = 1;
        totalpage = 0;
        // stateLoading starts false, so scroll loading waits until a response has shown there is
        // more than one page.
        stateLoading = false;
        loadbool = false;
        loadingStatus = true;
    }


    @Override
    public void cartUpdateEvent(final JSONObject jsonObject)
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(CustomPreferences.getInstance(getActivity()).getInt("DOCTOR_ONLINE") == 1){
                        if(jsonObject.getString("type").equals("cart_accepted_by_another_doctor")){
                            // This check uses the count held in the field from the last read,
                            // while the decrement starts from a fresh read of the stored value;
                            // for example, stored 2 becomes 1 and the badge stays visible.
                            if(cartRequestCount>0){
                                cartRequestCount = CustomPreferences.getInstance(getActivity()).getInt("URGENT_REQUEST_COUNT");
                                cartRequestCount = cartRequestCount-1;
                                if(cartRequestCount>0){
                                    activity.urgentRequestIcon.setVisibility(View.VISIBLE);
                                }else if(cartRequestCount == 0) {
                                    activity.urgentRequestIcon.setVisibility(View.GONE);
                                }
                                CustomPreferences.getInstance(getActivity()).putInt("URGENT_REQUEST_COUNT",cartRequestCount);
                            }
                        }else if(jsonObject.getString("type").equals("cart_book_appointment")){
                            // A new urgent booking always adds one to the stored count and shows
                            // the badge; for example, stored 0 becomes 1.
                            cartRequestCount = CustomPreferences.getInstance(getActivity()).getInt("URGENT_REQUEST_COUNT");
                            cartRequestCount = cartRequestCount+1;
                            CustomPreferences.getInstance(getActivity()).putInt("URGENT_REQUEST_COUNT",cartRequestCount);
                            activity.urgentRequestIcon.setVisibility(View.VISIBLE);
                        }else if(jsonObject.getString("type").equals("cancel_appointment")){
                            cartRequestCount = CustomPreferences.getInstance(getActivity()).getInt("URGENT_REQUEST_COUNT");
                            // A cancel lowers the stored count only when it is above zero, so it
                            // never goes negative; stored 1 becomes 0, the badge hides and 0 is
                            // saved.
                            if(cartRequestCount>0){
                                cartRequestCount = cartRequestCount -1;
                                if(cartRequestCount>0){
                                    activity.urgentRequestIcon.setVisibility(View.VISIBLE);
                                }else if(cartRequestCount==0){
                                    activity.urgentRequestIcon.setVisibility(View.GONE);
                                }
                                CustomPreferences.getInstance(getActivity()).putInt("URGENT_REQUEST_COUNT",cartRequestCount);
                            }
                        }
                    }
                }catch (Exception e)
                {
                    // Any exception, such as a missing "type" key, is printed and the event is
                    // dropped without changing a badge.
                    e.printStackTrace();
                }
            }
        });
    }
}
