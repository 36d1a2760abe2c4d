/*
 * Shows a paged, searchable list of doctors to a patient and opens a chat with the doctor the
 * patient taps. onCreate reads the token and ids from CustomPreferences and fetches the clinic fee
 * and review flag into static fields. It then builds the RecyclerView and requests page 1.
 * callDrListApi appends each page of ten rows to doctorListingBeanArrayList, and scrolling to the
 * end while stateLoading is set fetches the next page until pagenumber passes pageCount. Tapping a
 * doctor asks the server whether a room exists: if one does, navToChatScreen joins it over the
 * socket and starts ChattingScreen; if not, a dialog collects a reason and sentChatMessageApi
 * creates the request first.
 */
package com.jalmerix.ui.doctor.messaging.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.customizeviews.coverflow.quick_action.ActionItem;
import com.jalmerix.customizeviews.coverflow.quick_action.QuickAction;
import com.jalmerix.helper.ChatEvents;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SocketEventKey;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.patient.appointbooking.module.DrListingBean;
import com.jalmerix.ui.patient.messaging.activity.ChattingScreen;
import com.jalmerix.ui.patient.messaging.adapter.DrChatListAdapter;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrChatList extends AppCompatActivity implements View.OnClickListener {

    ImageView sortListImage = null;
    RecyclerView.LayoutManager mLayoutManager;
    ChatEvents chatEvents;

    /**
     * Room details copied from the last room response in navToChatScreen and forwarded as extras
     * to ChattingScreen; roomStatus is written only on the request path.
     */
    String status, reason, roomName, roomStatus, groupName;
    int roomId;

    @BindView(R.id.toolBarDoctorListing)
    Toolbar toolBarDoctorListing;
    @BindView(R.id.doctorListingRecyclerView)
    RecyclerView doctorListingRecyclerView;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.textView_cancel)
    TextView textView_cancel;
    @BindView(R.id.notAvailbleText)
    CustomTextView notAvailableText;
    @BindView(R.id.loadMoreData)
    LinearLayout loadMoreData;
    ProgressHUD progressDialog;

    /**
     * Action ids for the two sort entries in popMenu; the QuickAction callback compares its
     * actionId with these to pick sortValue.
     */
    public static final int LOW_TO_HIGH = 1;
    public static final int HIGH_TO_LOW = 2;
    /**
     * Public and static, so the value outlives this activity and other classes can read it; it is
     * set from the "fees" value of the clinic rating response.
     */
    public static String clinicFees = "";
    /**
     * specialityId, countryId and stateId are sent with every listing request and are not
     * reassigned anywhere in this class.
     */
    String accessToken = "", countryId = "", specialityId = "", stateId = "", modeOfAppointment = "";
    JSONArray jsonArray;
    String insuranceAccept;
    private String strClinicId = "";
    private String paymentMode = "";
    DrChatListAdapter adapter = null;
    String patientId = "";
    private RelativeLayout toolBarLeft = null;
    private CustomTextView hedertextview = null;
    private String sortValue = "";
    private String searchWord = "";
    private String expandValue = "";
    /**
     * Backing list shared with the adapter, which is built over this same instance. Clearing or
     * appending here and then calling notifyDataSetChanged updates the rows. popMenu replaces the
     * list and the adapter together so they stay paired.
     */
    private ArrayList<DrListingBean> doctorListingBeanArrayList = null;
    private int listposition = 0;
    /**
     * 1-based page that callDrListApi requests next; pegination() sets it to 1 and loadmoreData()
     * increments it.
     */
    private int pagenumber = 0;
    private int totalpage, pageCount;
    /**
     * stateLoading arms the scroll trigger for the next page. It becomes true only after a
     * non-empty response with pageCount above 1, and it is cleared as soon as the trigger fires,
     * so one scroll fetches one page.
     */
    private boolean stateLoading = false;
    private boolean loadingStatus = true;
    /**
     * loadbool marks a load-more request, which makes callDrListApi skip the full-screen progress
     * dialog and rely on the loadMoreData footer.
     */
    private boolean loadbool = false;
    /**
     * Static review flag taken from the clinic response's "is_reviewd" value; it stays false until
     * that response arrives.
     */
    public static Boolean dataJsonRatingReview = false;
    String userId = "";


    /**
     * Colors the cancel label by the size of each edit. count is the number of characters just
     * inserted, not the total length. Typing therefore gives the first color, and any deletion
     * gives the second, even when some text is left.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count > 0) {
                textView_cancel.setTextColor(Color.parseColor("#343434"));
            } else if (count == 0) {
                textView_cancel.setTextColor(Color.parseColor("#A2A9B4"));
            }

        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr_chat_list);
        ButterKnife.bind(this);

        // These calls depend on their order. Preferences and helpers come first because later
        // calls read accessToken, strClinicId, progressDialog and chatEvents. setToolBar must run
        // before setClicks, which registers listeners on the views setToolBar looks up. initView
        // creates the list and adapter that the first response fills, and pegination sets page 1
        // before setDrListing sends the first request.
        getSharPrefrenceParam();
        callClinicRatingReviewApi();
        setToolBar();
        initView();
        setClicks();
        pegination();
        setDrListing();
        drSearchByKeyWord();


    }

    private void setDrListing() {
        // Without a connection no request is sent; only the alert dialog appears and the list
        // stays as it is.
        if (InternetConnection.isInternetOn(DrChatList.this)) {
            callDrListApi(searchWord);
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrChatList.this);

        }
    }

    /*--------------------Add Text Change Listener-------------------------*/
    private void drSearchByKeyWord() {
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String enteredWord = searchEdit.getText().toString();
                    // While a load-more page is in flight clickFalse is true, so the search is
                    // ignored, although the action is still consumed.
                    if (!clickFalse) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                        // Empty or all-whitespace input leaves the current list unchanged. The
                        // keyword is stored untrimmed and trimmed when sent, so "  heart " is sent
                        // as "heart". Clearing the list and resetting paging before fetching makes
                        // the result start from page 1.
                        if (!enteredWord.trim().equals("") && enteredWord.trim().toString().length() > 0) {
                            searchWord = enteredWord;
                            doctorListingBeanArrayList.clear();
                            adapter.notifyDataSetChanged();
                            pegination();
                            setDrListing();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

    }

    private void getSharPrefrenceParam() {
        // The socket helper and progress dialog are created here because the API callbacks and
        // joinRoom use them. expandValue is a fixed value passed with every listing request.
        chatEvents = new ChatEvents(this);
        progressDialog = new ProgressHUD(this);
        accessToken = CustomPreferences.getInstance(DrChatList.this).getString("PATIENT_ACCESS_TOKEN");
        strClinicId = CustomPreferences.getInstance(DrChatList.this).getString("PATIENT_SYSTEM_CLINIC_ID");
        patientId = CustomPreferences.getInstance(DrChatList.this).getString("PATIENT_USER_ID");
        expandValue = "user,speciality";
        userId = CustomPreferences.getInstance(DrChatList.this).getString("PATIENT_LOGIN_USER_ID");

    }

    /*-------------------------Call API for get rating value of Clinic*/
    private void callClinicRatingReviewApi() {
        // Integer.parseInt needs strClinicId to hold a decimal integer; an empty or non-numeric
        // value throws NumberFormatException here, before the request is enqueued.
        Api service = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call;
        call = service.clinicRatingReviewApi(accessToken, Integer.parseInt(strClinicId));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    String dataJson = null;
                    try {
                        dataJson = ResponseParser.responseYesSuccessful(response);
                        JSONObject jsonObject = new JSONObject(dataJson);
                        // Only a "success" of exactly "true" updates the two static fields; any
                        // other value, or a JSON error, leaves their previous values.
                        if (jsonObject.getString("success").equals("true")) {

                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            clinicFees = jsonObject1.getString("fees");
                            dataJsonRatingReview = jsonObject1.getBoolean("is_reviewd");
                        }

                    } catch (Exception e) {
                        // Parse failures are only logged, together with the fee value as it stood,
                        // and the screen carries on without the new data.
                        Log.e("CARECLIXTAG", "Exception in case of Doctor Clinic Fee " + clinicFees);
                    }

                } else {
                    // A 401 status opens the session-expired dialog; other error codes produce no
                    // message.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrChatList.this);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrChatList.this);
            }
        });

    }

    /**
     * Returns paging to its start state: page 1, no page loaded yet, scroll trigger disarmed and
     * load-more flag off. onCreate, search submit and cancel each call it before a fresh
     * callDrListApi.
     */
    private void pegination() {
        /*Pegination Setup*/
        pagenumber = 1;
        totalpage = 0;
        stateLoading = false;
        loadbool = false;
        loadingStatus = true;
    }

    @Override
    public void onBackPressed() {
        // setBackPress() sets the result and finishes first (finish hands the result on), then the
        // system back action runs.
        setBackPress();
        super.onBackPressed();
    }

    /*----------------Init Tool Bar-----------------*/
    private void setToolBar() {
        toolBarLeft = (RelativeLayout) toolBarDoctorListing.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarDoctorListing.findViewById(R.id.hedertextview);
        sortListImage = (ImageView) toolBarDoctorListing.findViewById(R.id.sortListImage);
        toolBarDoctorListing.setBackgroundColor(getResources().getColor(R.color.white));
        sortListImage.setVisibility(View.GONE);
        hedertextview.setText(getResources().getString(R.string.start_new_message_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    /*------------Set DrChatListAdapter in Recycle View when data fill---------*/
    private void setList() {
        // Runs after each successful page. notifyDataSetChanged redraws the rows from the shared
        // list, and the scroll listener and item click listener are set again on every call.
        adapter.notifyDataSetChanged();
        setScroll();
        adapter.setOnCardItemClickListener(new DrChatListAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View view, int position) {
                // Only taps on the row's layouts view start a chat. The position indexes
                // doctorListingBeanArrayList, which matches the adapter's rows because both use
                // that list.
                if (view.getId() == R.id.layouts) {
                    messageCheck(position);

                }
            }
        });
    }

    /**
     * Result of the most recent room check; it is read only inside messageCheck's callback.
     */
    boolean isRoomAvailable = false;

    private void messageCheck(final int position) {
        progressDialog.showProgressDialog();
        Api service = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // The doctor id must parse as an int; Integer.parseInt throws NumberFormatException for
        // anything else, before the call is enqueued.
        Call<ResponseBody> call = service.checkMessage(accessToken, Integer.parseInt(doctorListingBeanArrayList.get(position).getDoctor_id()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    String dataJson = null;
                    try {
                        dataJson = ResponseParser.responseYesSuccessful(response);
                        JSONObject dataObj = new JSONObject(dataJson);
                        if (dataObj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {

                            JSONObject object = dataObj.getJSONObject("data");
                            // is_room_available decides the path. false opens the reason dialog so
                            // that a new request can be sent. true passes the whole response to
                            // navToChatScreen, which reads the existing room under data.item.
                            isRoomAvailable = object.getBoolean("is_room_available");

                            if (!isRoomAvailable) {
                                sentMessageRequest(position);

                            } else if (isRoomAvailable) {

                                navToChatScreen(dataObj, "Message_Check");
                            }

                        } else if (!dataObj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {

                        }


                    } catch (Exception e) {
                        // A missing key or a body that is not JSON ends up here after the progress
                        // dialog has already been hidden, so nothing further changes on screen.
                        e.printStackTrace();
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrChatList.this);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrChatList.this);
            }
        });
    }

    /**
     * Takes one of two response shapes, chosen by calledForm. For "Message_Check" the room sits in
     * data.item and carries join_status and room_name. For "Message_Request" the data object
     * itself is the room.
     */
    private void navToChatScreen(JSONObject dataObj, String calledForm) {

        try {
            JSONObject object = dataObj.getJSONObject("data");
            String join_status = "";

            if (calledForm.equals("Message_Check")) {
                JSONObject obj = object.getJSONObject("item");
                join_status = obj.getString("join_status");
                roomId = obj.getInt("id");
                status = obj.getString("status");
                reason = obj.getString("reason");
                roomName = obj.getString("room_name");

                // The name shown is room_name when it is non-empty, otherwise the reason: a
                // room_name of "" with reason "Fever" gives "Fever".
                groupName = "";
                if (roomName.equals("")) {
                    groupName = reason;
                } else if (!roomName.equals("")) {
                    groupName = roomName;
                }

            } else if (calledForm.equals("Message_Request")) {
                roomId = object.getInt("id");
                status = object.getString("status");
                reason = object.getString("reason");
                roomStatus = object.getString("status");
                groupName = reason;
            }

            /*send join room request*/
            if (join_status.equals("left")) {
                joinRoom(roomId, true);
            } else {
                joinRoom(roomId, false);
            }


            /*Redirection to Chatting Screen*/
            Intent chatScreen = new Intent(DrChatList.this, ChattingScreen.class);
            chatScreen.putExtra("room_id", roomId);
            chatScreen.putExtra("ROOM_NAME", groupName);
            chatScreen.putExtra("ROOM_STATUS", status);
            chatScreen.putExtra("PATIENT_USER_ROLE", "PATIENT");
            chatScreen.putExtra("GROUP_REASON", reason);
            chatScreen.putExtra("MAIN_DOCTOR_ID", "");
            chatScreen.putExtra("POSITION", 0);
            chatScreen.putExtra("MEMBER_STATUS", "");
            startActivityForResult(chatScreen, 7);

        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Response of navigate screen are =====>>>>>  " + e.toString());
        }

    }

    /**
     * Builds the socket payload: chat_room is "room_" followed by the id, user_id is the login
     * user id read from preferences, and room_left carries the flag chosen in navToChatScreen. A
     * failure to build the JSON is only printed.
     */
    private void joinRoom(int roomId, boolean roomleft) {
        try {
            JSONObject object = new JSONObject();
            object.put("chat_room", "room_" + roomId);
            object.put("user_id", userId);
            object.put("room_left", roomleft);

            /*JoinRoom to Socket*/
            chatEvents.sentEmitSocket("join_chat_room", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sentMessageRequest(final int position) {

        // Reason dialog with no title and a transparent window background. Touching outside does
        // not dismiss it; the cross image or a valid submit closes it.
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sent_chat_request);
        dialog.show();

        final CustomEditText reasonEditTextView = (CustomEditText) dialog.findViewById(R.id.reasonEditTextView);
        reasonEditTextView.setHint(getResources().getString(R.string.enter_reason_text));
        ImageView crossImage = (ImageView) dialog.findViewById(R.id.crossImage);
        CustomButton submitButton = (CustomButton) dialog.findViewById(R.id.submitButton);
        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty reason is rejected, so whitespace-only text passes. The
                // dialog is dismissed before the connectivity check, so when offline the user must
                // tap the doctor again to retry.
                if (reasonEditTextView.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_enter_reason), DrChatList.this);

                } else {
                    dialog.dismiss();

                    if (InternetConnection.isInternetOn(DrChatList.this)) {
                        sentChatMessageApi(position, reasonEditTextView.getText().toString());
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrChatList.this);
                    }
                }
            }
        });

    }

    /**
     * Sends the reason and the doctor id, parsed to int as in messageCheck, as a map body. The
     * progress dialog is hidden in every callback branch.
     */
    private void sentChatMessageApi(int position, String removalReason) {

        progressDialog.showProgressDialog();
        HashMap<String, Object> requestChat = new HashMap<>();
        requestChat.put("reason", removalReason);
        requestChat.put("main_doctor", Integer.parseInt(doctorListingBeanArrayList.get(position).getDoctor_id()));

        Api service = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = service.sentChatRequest(accessToken, requestChat);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    String dataJson = null;
                    try {
                        dataJson = ResponseParser.responseYesSuccessful(response);

                        JSONObject dataObj = new JSONObject(dataJson);
                        Log.e("CARECLIXTAG", "Response of sent message Request are ====>>>>>  " + dataObj.toString());
                        // On success the chat screen opens first, through the "Message_Request"
                        // shape. The new room data is then emitted to the socket with
                        // SEND_CHAT_REQUEST passed as both of the first two arguments.
                        if (dataObj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {

                            JSONObject object = dataObj.getJSONObject("data");
                            navToChatScreen(dataObj, "Message_Request");
                            chatEvents.sentRequest(SocketEventKey.SEND_CHAT_REQUEST, SocketEventKey.SEND_CHAT_REQUEST, object);

                        } else if (!dataObj.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {

                        }


                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in case of Request Chat parsing " + e.toString());
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrChatList.this);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrChatList.this);
            }
        });
    }


    /*------------------Call Sort Pop Method---------------------*/
    private void popMenu(View view) {
        // Both sort choices perform the same reset with a different sortValue. A new list, layout
        // manager and adapter replace the old ones, so earlier rows disappear. mLayoutManager is
        // replaced too because findOneVisibleChild measures through it. The request reuses the
        // current searchWord.
        ActionItem lowToHigh = new ActionItem(LOW_TO_HIGH, getResources().getString(R.string.low_to_high));
        ActionItem highToLow = new ActionItem(HIGH_TO_LOW, getResources().getString(R.string.high_to_low));
        final QuickAction quickAction = new QuickAction(DrChatList.this);
        quickAction.addActionItem(lowToHigh);
        quickAction.addActionItem(highToLow);
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                source.getActionItem(pos);
                if (actionId == LOW_TO_HIGH) {
                    sortValue = "low_to_high";
                    doctorListingBeanArrayList = new ArrayList<>();
                    if (InternetConnection.isInternetOn(DrChatList.this)) {
                        mLayoutManager = new LinearLayoutManager(DrChatList.this);
                        doctorListingRecyclerView.setHasFixedSize(true);
                        doctorListingRecyclerView.setLayoutManager(mLayoutManager);
                        adapter = new DrChatListAdapter(DrChatList.this, doctorListingBeanArrayList);
                        doctorListingRecyclerView.setAdapter(adapter);
                        callDrListApi(searchWord);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrChatList.this);
                    }
                } else if (actionId == HIGH_TO_LOW) {
                    sortValue = "high_to_low";
                    doctorListingBeanArrayList = new ArrayList<>();
                    if (InternetConnection.isInternetOn(DrChatList.this)) {
                        mLayoutManager = new LinearLayoutManager(DrChatList.this);
                        doctorListingRecyclerView.setHasFixedSize(true);
                        doctorListingRecyclerView.setLayoutManager(mLayoutManager);
                        adapter = new DrChatListAdapter(DrChatList.this, doctorListingBeanArrayList);
                        doctorListingRecyclerView.setAdapter(adapter);
                        callDrListApi(searchWord);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrChatList.this);

                    }
                }
            }
        });

        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        quickAction.show(view);


    }

    /*------------------Set all Basic Declaration---------------------*/
    private void initView() {

        // The shared list is created before the adapter so both hold the same instance;
        // setHasFixedSize tells the RecyclerView that changes to the items do not resize it.
        doctorListingBeanArrayList = new ArrayList<DrListingBean>();
        mLayoutManager = new LinearLayoutManager(DrChatList.this);
        doctorListingRecyclerView.setHasFixedSize(true);
        doctorListingRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new DrChatListAdapter(DrChatList.this, doctorListingBeanArrayList);
        doctorListingRecyclerView.setAdapter(adapter);
    }

    private void setClicks() {
        toolBarLeft.setOnClickListener(this);
        // setToolBar hides sortListImage, so the sort menu can open only while that view is
        // visible.
        sortListImage.setOnClickListener(this);
        textView_cancel.setOnClickListener(this);
    }


    /**
     * Fetches one page of ten doctors for the current sort, clinic and trimmed keyword, and
     * appends the parsed rows to doctorListingBeanArrayList. Callers that want a fresh list clear
     * or replace it first. A first load shows the full-screen progress dialog, while a load-more
     * hides it and uses the footer that loadmoreData() shows.
     */
    private void callDrListApi(final String searchWord) {

        if (loadbool == false) {
            progressDialog.showProgressDialog();
        } else if (loadbool == true) {

            progressDialog.hideProgressDialog();
        }
        Api service = ApiFactory.getRetrofitClientWithHeader(DrChatList.this).create(Api.class);
        Call<ResponseBody> call = service.searchDoctorListingApi(accessToken, specialityId, countryId, stateId, sortValue, pagenumber, 10, expandValue, strClinicId, searchWord.trim());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any response clears the flag that loadmoreData() sets, which makes search and
                // cancel active again.
                clickFalse = false;
                if (response.isSuccessful()) {
                    // The footer is hidden as soon as a successful HTTP response arrives, before
                    // the body is parsed.
                    loadMoreData.setVisibility(View.GONE);
                    progressDialog.hideProgressDialog();
                    String dataJson = null;
                    try {

                        dataJson = ResponseParser.responseYesSuccessful(response);

                        JSONObject dataJsonObject = new JSONObject(dataJson);
                        if (dataJsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject dataObject = dataJsonObject.getJSONObject(getResources().getString(R.string.json_data));
                            jsonArray = dataObject.getJSONArray(getResources().getString(R.string.json_items));

                            // Paging metadata is read only when the page has items. A pageCount
                            // above 1 arms the scroll trigger again; with a single page
                            // stateLoading stays false and scrolling fetches nothing more.
                            if (jsonArray.length() != 0) {
                                /*Meta Data Parsing for Pegination*/
                                JSONObject dataMetaObject = dataObject.getJSONObject("_meta");
                                Log.e("CARECLIXTAG", "Doctor Listing Api meta Option are --->>>>>>>>" + dataMetaObject.toString());
                                // totalpage takes the meta "currentPage" value and pageCount
                                // takes "pageCount". Only pageCount limits paging: with pageCount
                                // 3, pages 1 to 3 load, and the next attempt raises pagenumber to
                                // 4 and stops in loadmoreData().
                                totalpage = Integer.parseInt(dataMetaObject.getString("currentPage"));
                                pageCount = Integer.parseInt(dataMetaObject.getString("pageCount"));

                                if (pageCount > 1) {
                                    stateLoading = true;
                                    loadbool = false;
                                }
                            }

                            // A returned page with zero items hides the list and shows the
                            // not-available text. Otherwise each item becomes one DrListingBean,
                            // appended in server order.
                            if (jsonArray.length() > 0) {
                                notAvailableText.setVisibility(View.GONE);
                                doctorListingRecyclerView.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject itemObject = jsonArray.getJSONObject(i);

                                    // getBoolean, getString and getJSONObject throw when a key is
                                    // missing, which abandons the rest of the page in the catch
                                    // below. Rows already appended stay in the list, but setList
                                    // is skipped.
                                    boolean is_favorite = itemObject.getBoolean("is_favorite");
                                    Log.e("CARECLIXTAG", "Is Favorite are =====>>>>>  " + is_favorite);

                                    String is_online = itemObject.getString("is_online");
                                    modeOfAppointment = itemObject.getString("mode_of_appointment");
                                    String title = itemObject.getString("title");

                                    insuranceAccept = itemObject.getString("is_insurance_accept");

                                    paymentMode = itemObject.getString("payment_mode");
                                    JSONObject parentUserObject = itemObject.getJSONObject("user");
                                    String fees = parentUserObject.getString("fees");
                                    itemObject.getJSONArray("address");


                                    JSONArray specialityArray = itemObject.getJSONArray("speciality");
                                    String doctor_id = itemObject.getString("id");
                                    String user_id = itemObject.getString("user_id");
                                    String first_name = parentUserObject.getString("first_name");
                                    String last_name = parentUserObject.getString("last_name");
                                    String profile_picture = parentUserObject.getString("profile_picture");
                                    Log.e("CARECLIXTAG", "insuranceAccept   =====>>>>>  " + insuranceAccept);
                                    Log.e("CARECLIXTAG", "doctor_id   =====>>>>>  " + doctor_id);
                                    String speciality = "";
                                    // Each name is added with a leading ", ", and then the first
                                    // character is dropped. Cardiology and Neurology give ",
                                    // Cardiology, Neurology" and then " Cardiology, Neurology",
                                    // which keeps one leading space. With no entries the string
                                    // stays empty.
                                    for (int j = 0; j < specialityArray.length(); j++) {
                                        speciality = speciality + ", " + specialityArray.getJSONObject(j).getJSONObject("speciality_id").getString("name");
                                    }

                                    if (speciality.length() > 0) {
                                        speciality = speciality.substring(1);
                                    }

                                    JSONObject reviews = itemObject.getJSONObject("doctorreviews");
                                    String avg = reviews.getString("avg");
                                    String created_at = itemObject.getString("created_at");
                                    String total_reviews = reviews.getString("total_reviews");


                                    String degree = itemObject.getString("degree");


                                    // The display name is the first and last names, each passed
                                    // through Helper.capitalize and joined with one space; empty
                                    // strings fill the two unnamed slots.
                                    DrListingBean doctorListingBean = new DrListingBean("", is_favorite, is_online, modeOfAppointment, insuranceAccept, total_reviews, paymentMode, title, created_at, Helper.capitalize(first_name) + " " + Helper.capitalize(last_name), doctor_id, user_id, degree, speciality, "", fees, avg, profile_picture);

                                    doctorListingBeanArrayList.add(doctorListingBean);
                                }
                                Log.e("CARECLIXTAG", "Doctor Listing inside Doctor Search Size of after Parsing    " + doctorListingBeanArrayList.size());
                                // setList redraws and sets the listeners again; the
                                // notifyDataSetChanged that follows repeats the redraw.
                                setList();
                                adapter.notifyDataSetChanged();

                            } else {
                                doctorListingRecyclerView.setVisibility(View.GONE);
                                notAvailableText.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in get Doctor Listing Api " + e.toString());
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrChatList.this);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure also clears clickFalse, so search and cancel become active again after
                // a load-more request fails.
                clickFalse = false;
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrChatList.this);
            }
        });
    }

    private void setScroll() {
        // Checks only when scrolling settles into the idle state. totalItemCount is reduced to the
        // last adapter index: with 10 rows it becomes 9, so a last visible position of 9 or more
        // with stateLoading true fetches the next page. Clearing stateLoading before loadmoreData
        // stops a second settle from requesting the same page.
        doctorListingRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int totalItemCount = doctorListingRecyclerView.getAdapter().getItemCount();
                totalItemCount = totalItemCount - 1;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (findLastVisibleItemPosition() >= totalItemCount && stateLoading == true) {
                        stateLoading = false;
                        loadmoreData();
                    }
                }
            }


        });
    }

    /*-----------------------Load More Data-----------------*/
    private void loadmoreData() {

        // listposition records the row count before the new page is appended.
        listposition = (doctorListingBeanArrayList.size());
        pagenumber = pagenumber + 1;
        // pagenumber is advanced before the check. Once it passes pageCount it stays above it, so
        // later scrolls do nothing until pegination() resets it.
        if (pagenumber <= pageCount) {
            try {
                loadingStatus = false;
                if (InternetConnection.isInternetOn(DrChatList.this)) {
                    // Search submit and cancel are blocked until the page response or failure
                    // arrives and clears this flag.
                    clickFalse = true;
                    // The footer is shown and loadbool is set so that callDrListApi uses the
                    // footer instead of the full-screen progress dialog.
                    loadMoreData.setVisibility(View.VISIBLE);
                    loadbool = true;
                    callDrListApi(searchWord);
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrChatList.this);
                }

            } catch (Exception e) {
            }
        }

    }

    /**
     * Scans layout children from fromIndex toward toIndex, excluding toIndex, stepping by +1 or
     * -1. An OrientationHelper matching the manager's scroll direction compares each child's
     * decorated edges with the padded visible range. A child counts when it overlaps that range at
     * all. With completelyVisible it must fit inside the range, and the first partly visible child
     * is kept as a fallback only when acceptPartiallyVisible is set.
     */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        if (mLayoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(mLayoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(mLayoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = mLayoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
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
     * True from the start of a load-more request until its response or failure arrives; search
     * submit and cancel both check it.
     */
    boolean clickFalse = false;

    /*---------------------func. for Last visible item Pos. of recy. View-------------------*/
    public int findLastVisibleItemPosition() {
        // Scans from the last laid-out child down to index 0, because toIndex -1 is excluded, and
        // returns the first child that overlaps the viewport, which is the bottom-most visible
        // row. For example, 5 children are checked as 4, 3, 2, 1, 0. With no children the result
        // is -1.
        final View child = findOneVisibleChild(mLayoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? -1 : doctorListingRecyclerView.getChildAdapterPosition(child);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolBarLeft:
                setBackPress();
                break;

            case R.id.sortListImage:
                popMenu(v);
                break;

            case R.id.textView_cancel:
                // Cancel acts only when a search keyword is active and no load-more is pending;
                // with an empty keyword the unfiltered list is already showing.
                if (!searchWord.equals("") && !clickFalse) {
                    refreshDrListing();
                }
                break;
        }
    }

    private void setBackPress() {
        // Result code 121 with an empty intent is set before finish so the caller receives it; the
        // slide animation then applies to the closing transition.
        DrChatList.this.setResult(121, new Intent());
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    private void refreshDrListing() {
        // The keyword and the shared list are cleared before the connectivity check, so when
        // offline the screen is left empty apart from the alert. When online, paging restarts at
        // page 1 and the unfiltered list is fetched. The text in the search field is not cleared
        // here.
        searchWord = "";
        doctorListingBeanArrayList.clear();
        adapter.notifyDataSetChanged();
        if (InternetConnection.isInternetOn(DrChatList.this)) {
            pegination();
            callDrListApi(searchWord);
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrChatList.this);

        }
    }
}
