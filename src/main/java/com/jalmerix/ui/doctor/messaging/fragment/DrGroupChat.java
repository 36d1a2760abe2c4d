/*
 * Shows a doctor's list of chat rooms, loaded by a REST call and then kept current by socket
 * events. onCreate applies the stored language, reads the doctor's ids and token from preferences,
 * binds the views and requests the list; chatListApis parses each room into groupChatList, and
 * setList attaches that list to a new adapter whose row clicks emit a join_chat_room event and
 * open ChattingScreen for a result. While resumed, the activity is registered with
 * ApplicationTest, and socketEvent sends message, typing, rename, accepted-request, added-doctor
 * and new-request events to handlers on the UI thread. Each handler edits groupChatList in place
 * and notifies the adapter, so the list object the handlers change must be the one the current
 * adapter holds.
 */
package com.jalmerix.ui.doctor.messaging.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.ChatEvents;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.patient.messaging.activity.ChattingScreen;
import com.jalmerix.ui.patient.messaging.adapter.PatientChatListAdapter;
import com.jalmerix.ui.patient.messaging.module.GroupChatListBean;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity acting as the click listener for its header views and as the socket-event receiver; all
 * of its state lives in the fields below and is touched only on the main thread.
 */
public class DrGroupChat extends AppCompatActivity implements View.OnClickListener, ApplicationTest.SocketEventInterface {
    @BindView(R.id.homeImageView)
    ImageView homeImageView;
    @BindView(R.id.views)
    View views;
    @BindView(R.id.chatListRecyclerView)
    RecyclerView chatListRecyclerView;
    @BindView(R.id.noRoomAvailableTextView)
    CustomTextView noRoomAvailableTextView;
    @BindView(R.id.floatingButton)
    FloatingActionButton floatingButton;
    @BindView(R.id.searchEdit)
    CustomEditText searchEdit;
    @BindView(R.id.li_search)
    RelativeLayout li_search;
    @BindView(R.id.textView_cancel)
    CustomTextView textView_cancel;


    /**
     * Shown when a list request starts and hidden in every callback branch, including the failure
     * one.
     */
    ProgressHUD progressDialog;
    PatientChatListAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Rows in display order. Socket handlers move or insert the most recently active room at index
     * 0, so the newest activity is shown first.
     */
    ArrayList<GroupChatListBean> groupChatList;
    /**
     * Sent as the first argument of every list request; filled from DOCTOR_ACCESS_TOKEN by
     * getSharedParam before the first request.
     */
    String accessToken = "";
    /**
     * Sent with every list request; set by the keyboard search action and reset to "" by the
     * cancel button.
     */
    String searchWord = "";
    String userId;
    ChatEvents chatEvents;
    int roomId;
    /**
     * Compared as a string with main-doctor and invitee ids from socket events, and parsed with
     * Integer.valueOf when a row is clicked.
     */
    String doctorId;
    /**
     * Recomputed on each row click and passed to ChattingScreen as PATIENT_USER_ROLE.
     */
    String userRole = "";
    SetLanguage setLanguage;
    String appLanguage = "";
    boolean socketCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any locale change it makes is already in place when the
        // layout is inflated.
        setAppLanguage();
        setContentView(R.layout.chat_list);
        // Views must be bound before initView, setClicks and the request touch them.
        ButterKnife.bind(this);
        // Must run before setChatListApi, because the request reads accessToken and row clicks
        // read doctorId.
        getSharedParam();
        initView();
        setClicks();
        setChatListApi();
        groupSearchList();
    }

    /**
     * Only "az", "ru" and "es" are kept; any other stored value falls back to "en" and is written
     * back, so the preference holds one of four codes afterwards.
     */
    private void setAppLanguage() {
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        Log.e("CARECLIXTAG", "Application Language are Chat Screen " + appLanguage);
        setLanguage = new SetLanguage(this);
        if (appLanguage.equals("az")) {
            setLanguage.setAppLanguage("az");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "az");
        } else if (appLanguage.equals("ru")) {
            setLanguage.setAppLanguage("ru");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "ru");
        } else if (appLanguage.equals("es")) {
            setLanguage.setAppLanguage("es");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "es");
        } else {
            setLanguage.setAppLanguage("en");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "en");
        }
    }

    /**
     * Sends accessToken and searchWord asynchronously; Retrofit delivers the callbacks on the main
     * thread, so they can touch views. Rows are appended to groupChatList, not replaced, so
     * callers clear the list first when they want a fresh load.
     */
    private void chatListApis() {
        progressDialog.showProgressDialog();
        Api service = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = service.chatListApis(accessToken, searchWord);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        String responseString = ResponseParser.responseYesSuccessful(response);
                        JSONObject jsonObject = new JSONObject(responseString);
                        Log.e("CARECLIXTAG", "Response of Chat List Api are " + jsonObject.toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // With at least one room the list is shown and the empty-state text
                        // hidden; with zero rooms the else branch does the reverse and leaves
                        // groupChatList as it is.
                        if (jsonArray.length() > 0) {
                            noRoomAvailableTextView.setVisibility(View.GONE);
                            chatListRecyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                // recent_chat comes either as an object holding the last message
                                // or as an array, and each array row gets empty message, time and
                                // type. A row whose recent_chat is neither type is skipped.
                                if(jsonObj.get("recent_chat") instanceof JSONObject){
                                    JSONObject joobject = jsonObj.getJSONObject("recent_chat");
                                    Log.e("CARECLIXTAG", "Room Image Url at Doctor Side Chat Fragment " + joobject.toString());
                                    // The second constructor argument is always "" here, and the
                                    // unread count stays a string, which the socket handlers later
                                    // parse and increment.
                                    groupChatList.add(new GroupChatListBean(jsonObj.getString("allow_messaging"), "",
                                            jsonObj.getInt("id"),
                                            jsonObj.getString("reason"), jsonObj.getString("room_image_url"),
                                            jsonObj.getString("room_name"), jsonObj.getString("status"),
                                            jsonObj.getInt("main_doctor"),
                                            jsonObj.getInt("patient_id"),
                                            jsonObj.getString("unread_message_count"),
                                            jsonObj.getString("member_join_status"),
                                            joobject.getString("message"),
                                            joobject.getString("time"),
                                            joobject.getString("message_type")));
                                }else if(jsonObj.get("recent_chat") instanceof JSONArray){
                                    groupChatList.add(new GroupChatListBean(jsonObj.getString("allow_messaging"), "",
                                            jsonObj.getInt("id"),
                                            jsonObj.getString("reason"), jsonObj.getString("room_image_url"),
                                            jsonObj.getString("room_name"), jsonObj.getString("status"),
                                            jsonObj.getInt("main_doctor"),
                                            jsonObj.getInt("patient_id"),
                                            jsonObj.getString("unread_message_count"),
                                            jsonObj.getString("member_join_status"),
                                            "",
                                            "",
                                            ""));
                                }
                            }
                            // A new adapter is built on every successful load rather than
                            // notifying the old one.
                            setList();

                        } else {
                            noRoomAvailableTextView.setVisibility(View.VISIBLE);
                            chatListRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in case of Parsing" + e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // Status 401 means the server rejected the session token, so a session-expired
                    // dialog is shown; other error codes only hide the progress HUD.
                    if (response.code() == 401) {
                        String title = getResources().getString(R.string.unable_to_connect_text);
                        String message = getResources().getString(R.string.expire_login_session);
                        DialogConstants.deletePatientDialog(title, message, DrGroupChat.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the HUD is hidden with no message, and the list keeps
                // whatever it showed before.
                progressDialog.hideProgressDialog();
            }
        });
    }

    /**
     * Any result, including ChattingScreen (request 6) returning, reloads the whole list into a
     * new ArrayList, which setList hands to a new adapter at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        groupChatList = new ArrayList<>();
        setList();
        Log.e("CARECLIXTAG", "Response of Application on Activity ");
        // The reload appends into the fresh list, and setList runs again when the response
        // arrives.
        setChatListApi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity as the socket-event receiver each time it comes to the
        // foreground.
        ApplicationTest.setOnSocketEvent(this);
    }

    /**
     * Only the keyboard's search action starts a filtered query; typing alone does nothing.
     */
    private void groupSearchList() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWord = searchEdit.getText().toString();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    // Blank or whitespace-only input still hides the keyboard and consumes the
                    // action, but sends no request and leaves the list unchanged.
                    if (!searchWord.trim().equals("") && searchWord.trim().length() > 0) {
                        // Cleared first because chatListApis appends; the adapter is notified at
                        // once so the old rows disappear while the request runs.
                        groupChatList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        setChatListApi();
                    } else {
                        return true;
                    }
                    return true;
                }
                // Returning false for other editor actions lets the default handling run.
                return false;
            }
        });
    }

    /**
     * Builds a new layout manager and adapter over the current groupChatList, so the click
     * listener has to be attached again on each call.
     */
    private void setList() {
        mLayoutManager = new LinearLayoutManager(this);
        chatListRecyclerView.setHasFixedSize(true);
        chatListRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new PatientChatListAdapter(this, groupChatList);
        chatListRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnCardItemClickListener(new PatientChatListAdapter.CustomClickListner() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onItemClick(View v, int position, CustomTextView tvATInformation) {
                int id = v.getId();
                if (id == R.id.doctorListLayout) {
                    Log.e("CARECLIXTAG", "Doctor id are =====>>>>> " + doctorId);
                    Log.e("CARECLIXTAG", "Doctor id are inside List =====>>>>> " + groupChatList.get(position).getMainDoctor());
                    // getMainDoctor is compared with equals against the parsed doctorId; for
                    // example, main_doctor 12 with DOCTOR_ID "12" gives DOCTOR, and any other id
                    // gives GUEST.
                    if (groupChatList.get(position).getMainDoctor().equals(Integer.valueOf(doctorId))) {
                        userRole = "DOCTOR";
                    } else {
                        userRole = "GUEST";
                    }
                    String roomName = "";
                    // A room with an empty name uses its reason as the title, which also covers
                    // rooms added from socket events with a blank name.
                    if (groupChatList.get(position).getRoomName().equals("")) {
                        roomName = groupChatList.get(position).getReason();
                    } else {
                        roomName = groupChatList.get(position).getRoomName();
                    }
                    Intent mIntent = new Intent(DrGroupChat.this, ChattingScreen.class);
                    mIntent.putExtra("room_id", groupChatList.get(position).getId());
                    mIntent.putExtra("ROOM_NAME", roomName);
                    mIntent.putExtra("PATIENT_USER_ROLE", userRole);
                    mIntent.putExtra("ROOM_STATUS", groupChatList.get(position).getStatus());
                    mIntent.putExtra("GROUP_REASON", groupChatList.get(position).getReason());
                    mIntent.putExtra("MAIN_DOCTOR_ID", groupChatList.get(position).getMainDoctor());
                    mIntent.putExtra("CLINIC_REASON", groupChatList.get(position).getMainDoctor());
                    mIntent.putExtra("MESSAGE_ALLOW", groupChatList.get(position).getAllowMessage());
                    mIntent.putExtra("POSITION", position);
                    mIntent.putExtra("MEMBER_STATUS", groupChatList.get(position).getMemberJoinStatus());
                    // The join event is emitted before the chat screen starts, with room_left
                    // taken from this row's join status.
                    joinRoom(position, groupChatList.get(position).getMemberJoinStatus());
                    // The tapped row's text view is paired with the transition name ROOM_NAME for
                    // a shared-element animation, which needs API 16 or later; older devices start
                    // the screen without it.
                    Pair<View, String> p1 = Pair.create((View) tvATInformation, "ROOM_NAME");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(DrGroupChat.this, p1);
                        // Request code 6 brings control back to onActivityResult, which reloads
                        // the list when the chat screen closes.
                        startActivityForResult(mIntent, 6, options.toBundle());
                    } else {
                        startActivityForResult(mIntent, 6);
                    }

                }
            }
        });
    }

    private void joinRoom(int position, String memberJoinStatus) {
        try {
            // room_left is sent as true unless the member has already joined
            boolean Join_Status;
            String status = memberJoinStatus;
            if (status.equals("join")) {
                Join_Status = false;
            } else {
                Join_Status = true;
            }
            JSONObject object = new JSONObject();
            // The socket channel is "room_" followed by the room id, for example id 42 gives
            // "room_42", the same format addRoomEvent uses.
            object.put("chat_room", "room_" + groupChatList.get(position).getId());
            object.put("user_id", userId);
            // For example, "join" sends false, while "pending" or "" sends true.
            object.put("room_left", Join_Status);
            chatEvents.sentEmitSocket("join_chat_room", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the cancel button is tapped: it clears the search text and query, empties the
     * list, and reloads it without a filter.
     */
    private void refreshListing() {
        searchEdit.setText("");
        searchWord = "";
        groupChatList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // When offline, only this dialog is shown, and the search bar's visibility is left
        // unchanged, unlike in setChatListApi.
        if (InternetConnection.isInternetOn(this)) {
            setChatListApi();
        } else {
            String check_internet = getResources().getString(R.string.internet_alert);
            String alert_message = getResources().getString(R.string.internet_not_avail);
            DialogConstants.checkDialog(check_internet, alert_message, this);
        }
    }

    /**
     * Every list load passes through this check. When online, the search bar is shown and the
     * request sent; when offline, the bar is hidden, a dialog shown, and groupChatList left
     * untouched.
     */
    private void setChatListApi() {
        if (InternetConnection.isInternetOn(this)) {
            li_search.setVisibility(View.VISIBLE);
            chatListApis();
        } else {
            li_search.setVisibility(View.GONE);
            String check_internet = getResources().getString(R.string.internet_alert);
            String alert_message = getResources().getString(R.string.internet_not_avail);
            DialogConstants.checkDialog(check_internet, alert_message, this);
        }
    }

    /**
     * The three preference keys are read once per creation, so later changes to them are not seen
     * until the activity is recreated.
     */
    private void getSharedParam() {
        groupChatList = new ArrayList<>();
        userId = CustomPreferences.getInstance(this).getString("DOCTOR_LOGIN_USER_ID");
        accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        doctorId = CustomPreferences.getInstance(this).getString("DOCTOR_ID");
        Log.e("CARECLIXTAG", "Doctor Listing are =====>>>>> " + doctorId);
    }

    /**
     * Handlers edit views and the adapter's list, so the work is posted to the UI thread. Events
     * are chosen by callbackEvent, and an unknown value is ignored. A missing callbackEvent or a
     * failing handler ends in the log below without changing the list.
     */
    @Override
    public void socketEvent(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("CARECLIXTAG", "Socket Event Response of at Doctor =====>>>>>>  " + jsonObject.toString());
                    Log.e("CARECLIXTAG", "Socket Event Response of at Doctor =====>>>>>>  " + jsonObject.toString());
                    if (jsonObject.getString("callbackEvent").equals("receive:message")) {
                        // A plain message passes "", so the row's type is cleared; a rename passes
                        // "roomName", which is stored as the row type.
                        chattingParse(jsonObject, "");
                    } else if (jsonObject.getString("callbackEvent").equals("receive:accept-chat-request")) {
                        acceptRequest(jsonObject);
                    } else if (jsonObject.getString("callbackEvent").equals("receive:update-room-name-and-icon")) {
                        chattingParse(jsonObject, "roomName");
                    } else if (jsonObject.getString("callbackEvent").equals("receive:typing-alert")) {
                        typingEvent(jsonObject);
                    } else if (jsonObject.getString("callbackEvent").equals("receive:added-doctor")) {
                        addInvitee(jsonObject);
                    } else if (jsonObject.getString("callbackEvent").equals("send:chat-request")) {
                        clinicAddPatient(jsonObject);
                    }
                } catch (Exception e) {
                    Log.e("CARECLIXTAG", "Exception in case of get Event are " + e.toString());
                }
            }
        });
    }

    /**
     * Adds a room created by a chat request, but only when the room's main doctor user id equals
     * this userId. Integer.parseInt(userId) throws on an empty or non-numeric id, and that is caught
     * below.
     */
    private void clinicAddPatient(JSONObject object) {
        try {
            JSONObject paramObj = object.getJSONObject("params");
            JSONObject patientObj = paramObj.getJSONObject("patient");
            JSONObject doctorObj = paramObj.getJSONObject("main_doctor");
            JSONObject jsonUserPatientObj = patientObj.getJSONObject("user_id");
            JSONObject jsonUserDoctorObj = doctorObj.getJSONObject("user_id");
            JSONObject jsonObjectRecentChat = paramObj.getJSONObject("recent_chat");
            int patientId = jsonUserPatientObj.getInt("id");
            String reason = paramObj.getString("reason");
            String status = paramObj.getString("status");
            String room_image_url = paramObj.getString("room_image_url");
            String join_status = paramObj.getString("join_status");
            String message = jsonObjectRecentChat.getString("message");
            String time = jsonObjectRecentChat.getString("time");
            String message_type = jsonObjectRecentChat.getString("message_type");
            String roomId = paramObj.getString("id");
            int mainDoctor = jsonUserDoctorObj.getInt("id");
            // If the room is already listed, the method returns, so a repeated event never adds it
            // twice.
            for (int i = 0; i < groupChatList.size(); i++) {
                if (Integer.parseInt(roomId) == groupChatList.get(i).getId()) {
                    return;
                }
            }
            Log.e("CARECLIXTAG", "Size of Group List Are ====>>>> " + groupChatList.size());
            // The main doctor's user id is compared with userId (the login user id), not with
            // doctorId, since the event nests user_id objects.
            if (mainDoctor == Integer.parseInt(userId)) {
                // With an empty list there may be no adapter yet, so one is created here;
                // otherwise the room is inserted at index 0 and the existing adapter notified. The
                // new row starts with unread count "1".
                if (groupChatList.size() == 0) {
                    chatListRecyclerView.setVisibility(View.VISIBLE);
                    noRoomAvailableTextView.setVisibility(View.GONE);
                    groupChatList.add(new GroupChatListBean("", "", Integer.parseInt(roomId), reason,
                            room_image_url, "", status, mainDoctor, patientId,
                            "1", join_status, message_type, time, message_type));
                    mLayoutManager = new LinearLayoutManager(this);
                    chatListRecyclerView.setHasFixedSize(true);
                    chatListRecyclerView.setLayoutManager(mLayoutManager);
                    adapter = new PatientChatListAdapter(this, groupChatList);
                    chatListRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Joining the socket room lets messages for the new room reach socketEvent.
                    addRoomEvent(String.valueOf(roomId));
                } else {
                    groupChatList.add(0, new GroupChatListBean("", "", Integer.parseInt(roomId), reason,
                            room_image_url, "", status, mainDoctor, patientId,
                            "1", join_status, message_type, time, message_type));
                    adapter.notifyDataSetChanged();
                    addRoomEvent(String.valueOf(roomId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always joins with room_left false, unlike joinRoom, which takes the flag from the row's join
     * status.
     */
    private void addRoomEvent(String roomID) {
        try {
            JSONObject object = new JSONObject();
            object.put("chat_room", "room_" + roomID);
            object.put("user_id", userId);
            object.put("room_left", false);
            chatEvents.sentEmitSocket("join_chat_room", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ChatEvents must exist before any join is emitted, and the progress HUD before setChatListApi
     * shows it.
     */
    private void initView() {
        chatEvents = new ChatEvents(this);
        floatingButton.setVisibility(View.GONE);
        groupChatList = new ArrayList<>();
        progressDialog = new ProgressHUD(this);
    }

    private void setClicks() {
        homeImageView.setOnClickListener(this);
        textView_cancel.setOnClickListener(this);
    }

    /**
     * Adds a room when a doctor is added to it, but only if the added doctor_id equals this
     * doctorId. The new row gets patient id 0 and the server's unread count plus one, for example
     * "2" becomes "3".
     */
    private void addInvitee(JSONObject object) {
        try {
            JSONObject paramObj = object.getJSONObject("params");
            JSONObject roomObj = paramObj.getJSONObject("room");
            JSONObject jsonObjectRecentChat = roomObj.getJSONObject("recent_chat");
            JSONObject jsonObjectMainDoctor = roomObj.getJSONObject("main_doctor");
            String mainDoctorId = jsonObjectMainDoctor.getString("id");
            String doctor_id = paramObj.getString("doctor_id");
            String roomId = roomObj.getString("id");
            String reason = roomObj.getString("reason");
            String status = roomObj.getString("status");
            String room_name = roomObj.getString("room_name");
            String image_url = roomObj.getString("room_image_url");
            String member_joined_status = roomObj.getString("join_status");
            String unread_count = roomObj.getString("unread_message_count");
            String message = jsonObjectRecentChat.getString("message");
            String time = jsonObjectRecentChat.getString("time");
            String type = jsonObjectRecentChat.getString("message_type");
            Log.e("CARECLIXTAG", "Size of group List are ====>>>>>>>>  " + groupChatList.size());
            // If the room is already listed, the method returns, so the loop below only ever meets
            // rows with other ids.
            for (int i = 0; i < groupChatList.size(); i++) {
                if (Integer.parseInt(roomId) == groupChatList.get(i).getId()) {
                    return;
                }
            }
            if (groupChatList.size() == 0) {
                if (doctor_id.equals(doctorId)) {
                    chatListRecyclerView.setVisibility(View.VISIBLE);
                    noRoomAvailableTextView.setVisibility(View.GONE);
                    int unread_message_count = Integer.valueOf(unread_count) + 1;
                    groupChatList.add(new GroupChatListBean("", "", Integer.parseInt(roomId), reason,
                            image_url, room_name, status, Integer.valueOf(mainDoctorId), 0, String.valueOf(unread_message_count),
                            member_joined_status, message, time, type));
                    // setAdapter on a new adapter shows the single row without a separate notify.
                    adapter = new PatientChatListAdapter(this, groupChatList);
                    mLayoutManager = new LinearLayoutManager(this);
                    chatListRecyclerView.setHasFixedSize(true);
                    chatListRecyclerView.setLayoutManager(mLayoutManager);
                    chatListRecyclerView.setAdapter(adapter);
                    addRoomEvent(String.valueOf(roomId));
                }
            } else {
                // Because any row with this id has already returned above, the loop inserts the
                // new room at index 0 on its first pass when doctor_id matches and then breaks;
                // when it does not match, nothing changes.
                for (int i = 0; i < groupChatList.size(); i++) {
                    if (groupChatList.get(i).getId() == Integer.parseInt(roomId)) {
                        int unread_message_count = Integer.valueOf(
                                groupChatList.get(i).getUnreadMessageCount()) + 1;
                        groupChatList.get(i).setUnreadMessageCount(String.valueOf(unread_message_count));
                        groupChatList.get(i).setTime(time);
                        groupChatList.get(i).setMessage(message);
                        groupChatList.get(i).setType("");
                        groupChatList.get(i).setRoomName(room_name);
                        GroupChatListBean alertBean = groupChatList.get(i);
                        groupChatList.remove(i);
                        groupChatList.add(0, alertBean);
                        adapter.notifyDataSetChanged();
                    } else if (groupChatList.get(i).getId() != Integer.parseInt(roomId)) {
                        if (doctor_id.equals(doctorId)) {
                            int unread_message_count = Integer.valueOf(unread_count) + 1;
                            groupChatList.add(0, new GroupChatListBean("", "", Integer.parseInt(roomId), reason,
                                    image_url, room_name, status, Integer.valueOf(mainDoctorId), 0, String.valueOf(unread_message_count),
                                    member_joined_status, message, time, type));
                            adapter.notifyDataSetChanged();
                            addRoomEvent(roomId);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Exception in case of doctor add =====>>>>>  " + e.toString());
        }
    }

    /**
     * Adds a room whose chat request was accepted, but only when its main doctor id equals
     * doctorId. The row gets join status "join", unread count "1", and a blank image and name, so
     * a click titles it with the reason.
     */
    private void acceptRequest(JSONObject object) {
        try {
            JSONObject paramsObj = object.getJSONObject("params");
            JSONObject recentChatObj = paramsObj.getJSONObject("recent_chat");
            JSONObject mainDoctorObj = paramsObj.getJSONObject("main_doctor");
            String reason = paramsObj.getString("reason");
            // Both id and roomId read the same "id" field, one as an int for the row and one as a
            // string for the duplicate check and the socket join.
            int id = paramsObj.getInt("id");
            String status = paramsObj.getString("status");
            String lastChatMessage = recentChatObj.getString("message");
            String roomId = paramsObj.getString("id");
            String time = recentChatObj.getString("time");
            String mainDoctorId = mainDoctorObj.getString("id");
            Log.e("CARECLIXTAG", "Group Chat List Size are =====>>>>>  " + groupChatList.size());
            // If the room is already listed, the method returns, so a repeated accept never
            // duplicates the row.
            for (int i = 0; i < groupChatList.size(); i++) {
                if (Integer.parseInt(roomId) == groupChatList.get(i).getId()) {
                    return;
                }
            }
            if (doctorId.equals(mainDoctorId)) {
                if (groupChatList.size() == 0) {
                    chatListRecyclerView.setVisibility(View.VISIBLE);
                    noRoomAvailableTextView.setVisibility(View.GONE);
                    groupChatList.add(new GroupChatListBean("", "", id, reason, "", "", status,
                            Integer.parseInt(mainDoctorId), 0, "1",
                            "join", lastChatMessage, time, ""));
                    mLayoutManager = new LinearLayoutManager(this);
                    chatListRecyclerView.setHasFixedSize(true);
                    chatListRecyclerView.setLayoutManager(mLayoutManager);
                    adapter = new PatientChatListAdapter(this, groupChatList);
                    chatListRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    addRoomEvent(roomId);
                } else {
                    groupChatList.add(0, new GroupChatListBean("", "", id, reason, "", "", status,
                            Integer.parseInt(mainDoctorId), 0, "1",
                            "join", lastChatMessage, time, ""));
                    adapter.notifyDataSetChanged();
                    addRoomEvent(roomId);
                }
            }

        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Exception in decline chat request " + e.toString());
        }
    }

    /**
     * Marks each matching row as typing by setting its type to "Type" and its message to the
     * event's text. The order and unread count are not changed. An unknown room id leaves the list
     * as it is.
     */
    private void typingEvent(JSONObject object) {
        try {
            JSONObject jsonObject = object.getJSONObject("params");
            int roomId = jsonObject.getInt("roomId");
            for (int i = 0; i < groupChatList.size(); i++) {
                if (roomId == groupChatList.get(i).getId()) {
                    groupChatList.get(i).setType("Type");
                    groupChatList.get(i).setMessage(jsonObject.getString("message"));
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message argument selects the mode, not content: "roomName" marks a rename event, and any
     * other value, including "", leaves the row type empty.
     */
    private void chattingParse(JSONObject object, String message) {
        try {
            Log.e("CARECLIXTAG", "Response of Chat Message Parse are " + object);
            JSONObject paramsObj = object.getJSONObject("params");
            JSONObject msgObj = paramsObj.getJSONObject("message");
            int roomId = msgObj.getInt("room_id");
            String type = msgObj.getString("message_type");
            String lastChatTime = msgObj.getString("created_at");
            String status = "";
            String lastChatMsg = "";
            String room_name = "";
            if (message.equals("roomName")) {
                status = "roomName";
            } else if (!message.equals("")) {
                status = "";
            }
            // When the event has no room_name, the row's name is set to "", and row clicks then
            // fall back to the reason as title.
            if (paramsObj.has("room_name")) {
                room_name = paramsObj.getString("room_name");
            }
            // Text and info messages show their text; any other type shows original_media, or ""
            // if that key is absent.
            if (type.equals("normal") || type.equals("info")) {
                lastChatMsg = msgObj.getString("message");
            } else {
                if (msgObj.has("original_media")) {
                    lastChatMsg = msgObj.getString("original_media");
                }
            }
            // A matching row gets its unread count incremented, for example "0" to "1", and is
            // moved to index 0. A non-numeric stored count throws, and the exception is logged
            // below.
            for (int i = 0; i < groupChatList.size(); i++) {
                if (roomId == groupChatList.get(i).getId()) {
                    int unread_message_count = Integer.valueOf(
                            groupChatList.get(i).getUnreadMessageCount()) + 1;
                    groupChatList.get(i).setUnreadMessageCount(String.valueOf(unread_message_count));
                    groupChatList.get(i).setTime(lastChatTime);
                    groupChatList.get(i).setMessage(lastChatMsg);
                    groupChatList.get(i).setType(status);
                    groupChatList.get(i).setRoomName(room_name);
                    GroupChatListBean alertBean = groupChatList.get(i);
                    groupChatList.remove(i);
                    groupChatList.add(0, alertBean);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Exception in case of Change Room Name " + e.toString());
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel resets the search and reloads the list; home closes the activity without setting
        // a result.
        switch (view.getId()) {
            case R.id.textView_cancel:
                refreshListing();
                break;
            case R.id.homeImageView:
                finish();
                break;

        }
    }

}
