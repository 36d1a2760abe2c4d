/*
 * Shows the logged-in patient's chat rooms as a list and keeps that list current from socket
 * events. onCreate reads the token, user id and stored counts from preferences, then prepares the
 * views. It requests the list, filtered by the current keyword, and attaches the search handler.
 * onResume registers this screen to receive socket events. The response parser and every socket
 * handler share groupChatList: they change its rows, usually move the affected room to the top,
 * and then notify the adapter. Tapping a room emits a join event and opens the chatting screen,
 * and returning from any screen started here clears the list and requests it again.
 */
package com.jalmerix.ui.doctor.messaging.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.ChatEvents;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SocketEventKey;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.doctor.messaging.activity.DrChatList;
import com.jalmerix.ui.patient.messaging.activity.ChattingScreen;
import com.jalmerix.ui.patient.messaging.adapter.PatientChatListAdapter;
import com.jalmerix.ui.patient.messaging.module.GroupChatListBean;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Chat room list screen that also listens to socket events to keep the list up to date.
 */
public class ChatFragment extends AppCompatActivity implements View.OnClickListener,
        ApplicationTest.SocketEventInterface {

    //Initialize Global Variable
    String accessToken = "";
    /**
     * getSharedParam replaces this set with the one Gson decodes from the JSON stored under
     * MESSAGE_LIST_COUNT. Gson returns null when that text is null or empty, so the set can be
     * null.
     */
    LinkedHashSet<Integer> unreadMessageCount;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Stays null until setList or clinicAddPatient builds it, which is why the search and cancel
     * paths check for null before notifying.
     */
    PatientChatListAdapter adapter;
    ProgressHUD progressDialog;
    /**
     * Patient login id read from preferences. It is sent in every join_chat_room event and, after
     * Integer.parseInt, compared with the patient id in incoming chat requests.
     */
    String userId;
    /**
     * The same list object is handed to the adapter in setList, so clearing or editing it shows on
     * screen after notifyDataSetChanged. Assigning a new ArrayList, as onActivityResult does,
     * needs setList to build a new adapter over it.
     */
    ArrayList<GroupChatListBean> groupChatList;
    @BindView(R.id.chatListRecyclerView)
    RecyclerView chatListRecyclerView;
    @BindView(R.id.searchEdit)
    CustomEditText searchEdit;
    @BindView(R.id.textView_cancel)
    CustomTextView textView_cancel;
    @BindView(R.id.noRoomAvailableTextView)
    CustomTextView noRoomAvailableTextView;
    /**
     * Keyword sent with every list request. Cancel resets it to empty, while the search action
     * sets it to the typed text.
     */
    String searchWord = "";
    @BindView(R.id.homeImageView)
    ImageView homeImageView;
    @BindView(R.id.li_search)
    RelativeLayout li_search;
   @BindView(R.id.floatingButton)
   FloatingActionButton floatingButton;
    @BindView(R.id.views)
    View views;

    /**
     * Emits the join_chat_room socket events used by joinRoom and addRoomEvent.
     */
    ChatEvents chatEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_list);

        // Binding must happen before any method below touches the annotated views.
        ButterKnife.bind(this);
        // Runs first because it creates groupChatList and loads accessToken, which setChatListApi
        // and the response parser need.
        getSharedParam();
        // Must come before setChatListApi, because chatListApis shows progressDialog and that
        // object is created here.
        initView();
        setChatListApi();
        drSearchByKeyWord();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity as the socket event receiver each time it returns to the
        // foreground, so incoming events reach socketEvent below.
        ApplicationTest.setOnSocketEvent(this);
    }

    /*Api Call when internet is available*/

    private void setChatListApi() {
        // A request is sent only when the device is online, and the search bar is shown only in
        // that case. When offline, the bar is hidden and an alert dialog explains why.
        if (InternetConnection.isInternetOn(this)) {
            chatListApis();
            li_search.setVisibility(View.VISIBLE);

        } else {
            li_search.setVisibility(View.GONE);
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    /*Api Call when text is search*/

    private void drSearchByKeyWord() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // searchWord takes the raw text before the blank check below. A
                    // whitespace-only entry such as "  " is therefore stored and sent by later
                    // requests, even though it triggers none itself.
                    searchWord = searchEdit.getText().toString();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    // Blank or whitespace-only text only hides the keyboard and consumes the
                    // action, with no refetch.
                    if (!searchWord.trim().equals("")) {
                        if (searchWord.trim().toString().length() > 0) {
                            // The list is emptied first because the response parser appends rows
                            // instead of replacing them. Without this, old rows would stay
                            // alongside the search results.
                            groupChatList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            setChatListApi();
                            return true;
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void chatListApis() {
        // Every callback branch hides this dialog again, on success, HTTP error and network
        // failure alike.
        progressDialog.showProgressDialog();
        Api apiService = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = apiService.chatListApis(accessToken,searchWord);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        // Any JSON error or missing key below jumps to the catch block, which only
                        // logs it. In that case setList is not reached.
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("APPTAG", "Response of Chat List Api are " + jsonObject.toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // An empty data array shows the no-room text in place of the list.
                        if (jsonArray.length() > 0) {
                            noRoomAvailableTextView.setVisibility(View.GONE);
                            chatListRecyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                // recent_chat may arrive as an object, in which case its message,
                                // time and message_type fill the last three fields. It may also
                                // arrive as an array, which is taken as no recent chat and gives
                                // three empty strings. Any other type adds no row for that room.
                                Object mObject = dataObject.get("recent_chat");
                                if (mObject instanceof JSONObject) {
                                    JSONObject recentChat = dataObject.getJSONObject("recent_chat");
                                    groupChatList.add(new GroupChatListBean(dataObject.getString("allow_messaging")
                                            , ""
                                            , dataObject.getInt("id")
                                            , dataObject.getString("reason")
                                            , dataObject.getString("room_image_url")
                                            , dataObject.getString("room_name")
                                            , dataObject.getString("status")
                                            , dataObject.getInt("main_doctor")
                                            , dataObject.getInt("patient_id")
                                            , dataObject.getString("unread_message_count")
                                            , dataObject.getString("member_join_status")
                                            , recentChat.getString("message")
                                            , recentChat.getString("time")
                                            , recentChat.getString("message_type")));
                                } else if (mObject instanceof JSONArray) {
                                    // Same room fields in the same order as the branch above; only
                                    // the last three arguments are empty.
                                    groupChatList.add(new GroupChatListBean(dataObject.getString("allow_messaging")
                                            , ""
                                            , dataObject.getInt("id")
                                            , dataObject.getString("reason")
                                            , dataObject.getString("room_image_url")
                                            , dataObject.getString("room_name")
                                            , dataObject.getString("status")
                                            , dataObject.getInt("main_doctor")
                                            , dataObject.getInt("patient_id")
                                            , dataObject.getString("unread_message_count")
                                            , dataObject.getString("member_join_status")
                                            , ""
                                            , ""
                                            , ""));
                                }

                            }
                            // Builds a new adapter over the filled list, so the rows appear and
                            // the click handler is attached.
                            setList();
                        } else {
                            noRoomAvailableTextView.setVisibility(View.VISIBLE);
                            chatListRecyclerView.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        Log.e("APPTAG", "Exception in case of Parsing " + e.toString());

                    }

                } else {
                    progressDialog.hideProgressDialog();
                    // A 401 shows the session-expired dialog. Other error codes only hide the
                    // progress dialog.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), ChatFragment.this);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                // A network failure shows the same alert as the offline case in setChatListApi.
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), ChatFragment.this);
            }

        });
    }

    private void setList() {
        // Each call creates a new layout manager and adapter and attaches the click listener to
        // that new adapter.
        mLayoutManager = new LinearLayoutManager(this);
        chatListRecyclerView.setHasFixedSize(true);
        chatListRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new PatientChatListAdapter(this, groupChatList);
        chatListRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnCardItemClickListener(new PatientChatListAdapter.CustomClickListner() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onItemClick(View v, int position, CustomTextView tv) {
                switch (v.getId()) {
                    case R.id.doctorListLayout:
                        // Falls back to the reason when the room name is an empty string. For
                        // example, room_name "" with reason "Follow-up" sends "Follow-up" as
                        // ROOM_NAME.
                        String roomName = groupChatList.get(position).getRoomName().equals("") ? groupChatList.get(position).getReason() : groupChatList.get(position).getRoomName();
                        Intent intent = new Intent(ChatFragment.this, ChattingScreen.class);
                        intent.putExtra("room_id", groupChatList.get(position).getId());
                        intent.putExtra("PATIENT_USER_ROLE", "PATIENT");
                        intent.putExtra("ROOM_NAME", roomName);
                        intent.putExtra("ROOM_STATUS", groupChatList.get(position).getStatus());
                        intent.putExtra("GROUP_REASON", groupChatList.get(position).getReason());
                        intent.putExtra("MAIN_DOCTOR_ID", String.valueOf(groupChatList.get(position).getMainDoctor()));
                        intent.putExtra("MEMBER_STATUS", groupChatList.get(position).getMemberJoinStatus());
                        intent.putExtra("MESSAGE_ALLOW", groupChatList.get(position).getAllowMessage());
                        // The join event is emitted before the chatting screen starts. The
                        // room_left flag comes from the member join status.
                        joinRoom(position, groupChatList.get(position).getMemberJoinStatus());
                        // Pairs the tapped name view with the transition name ROOM_NAME for the
                        // shared-element animation.
                        Pair<View, String> pair1 = Pair.create((View) tv, "ROOM_NAME");
                            Log.e("APPTAG","click on chat list are ====>>>>  "+groupChatList.get(position).getId());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ChatFragment.this, pair1);
                            // Request code 6. On return, onActivityResult reloads the list
                            // whatever the code or result.
                            startActivityForResult(intent, 6, options.toBundle());
                        } else {
                            startActivityForResult(intent, 6);
                        }
                }

            }
        });

    }

    private void getSharedParam() {
        //Hooks for Shared Preference Initialization
        unreadMessageCount = new LinkedHashSet<>();
        groupChatList = new ArrayList<>();
        CustomPreferences customPreferences = CustomPreferences.getInstance(ChatFragment.this);
        Gson gson = new Gson();
        Type type = new TypeToken<LinkedHashSet<Integer>>() {
        }.getType();
        // The TypeToken keeps the generic type, so Gson builds a LinkedHashSet of Integer instead
        // of a raw collection.
        unreadMessageCount = gson.fromJson(customPreferences.getString("MESSAGE_LIST_COUNT"), type);
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        // Both keys are the patient's, which matches the PATIENT role passed to the chatting
        // screen.
        userId = CustomPreferences.getInstance(this).getString("PATIENT_LOGIN_USER_ID");
        Log.e("APPTAG","Patient User Id are ====>>>>>  "+userId);
    }

    //Initialize Views
    private void initView() {
        // Both helpers are created here and used later by the join events and the list request.
        chatEvents = new ChatEvents(this);
        progressDialog = new ProgressHUD(this);
        floatingButton.setVisibility(View.VISIBLE);
        floatingButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
        noRoomAvailableTextView.setVisibility(View.GONE);

    }

    private void navToDoctorList() {
        Intent loginIntent = new Intent(this, DrChatList.class);
        // Request code 100. Coming back triggers the same reload as returning from a chat.
        startActivityForResult(loginIntent, 100);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A fresh empty list is bound at once, so old rows vanish before the request refills it.
        // searchWord is kept, so any active filter still applies.
        groupChatList = new ArrayList<>();
        setList();
        setChatListApi();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /*Handles clicks on the floating button, home icon and search cancel*/
    @OnClick({R.id.homeImageView, R.id.floatingButton, R.id.textView_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floatingButton:
                if (InternetConnection.isInternetOn(this)) {
                    navToDoctorList();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
                }
                break;
            case R.id.homeImageView:
                finish();
                break;
            case R.id.textView_cancel:
                refreshListing();
        }

    }

    private void refreshListing() {
        // Clears the field and the keyword together, so the next request carries an empty keyword.
        searchEdit.setText("");
        searchWord = "";
        groupChatList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (InternetConnection.isInternetOn(this)) {
            setChatListApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    @Override
    public void socketEvent(JSONObject event) {
        // Runs the dispatch on the UI thread because every handler changes views or the list
        // behind the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("APPTAG", "Socket Event Response of at Patient =====>>>>>>  " + event.toString());
                    // Dispatches on the callbackEvent value, and unknown values are ignored. A new
                    // message and a room rename both go to chattingParse, and the "roomName" tag
                    // is stored as the row type. Accept and decline both go to declineChatRequest,
                    // and only accept joins the room. Any exception, such as a missing key, is
                    // caught and printed.
                    if (event.getString("callbackEvent").equals("receive:message")) {
                        chattingParse(event, "");
                    } else if (event.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:accept-chat-request")) {
                        declineChatRequest(event, "accept");
                    } else if (event.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:update-room-name-and-icon")) {
                        chattingParse(event, "roomName");
                    } else if (event.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:decline-chat-request")) {
                        declineChatRequest(event, "decline");
                    } else if (event.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:typing-alert")) {
                        typingEvent(event);
                    } else if (event.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:added-doctor")) {
                        addInvitee(event);
                    } else if (event.getString(SocketEventKey.CALL_BACK_EVENT).equals("send:chat-request")) {
                        clinicAddPatient(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addRoomEvent(String roomId) {
        try {
            JSONObject paramsObject = new JSONObject();
            // Room channels are named "room_" plus the id, so id 42 becomes "room_42". room_left
            // false asks to join rather than leave.
            paramsObject.put("chat_room", "room_" + roomId);
            paramsObject.put("user_id", userId);
            paramsObject.put("room_left", false);
            chatEvents.sentEmitSocket("join_chat_room", paramsObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns a chat request event into a new row when the request is for this patient. The room is
     * then joined over the socket.
     */
    private void clinicAddPatient(JSONObject event) {
        try {
            JSONObject paramObject = event.getJSONObject("params");
            JSONObject patientData = paramObject.getJSONObject("patient");
            JSONObject mainDoctorData = paramObject.getJSONObject("main_doctor");
            JSONObject patientDetail = patientData.getJSONObject("user_id");
            JSONObject mainDoctorDetail = mainDoctorData.getJSONObject("user_id");
            JSONObject recentChat = paramObject.getJSONObject("recent_chat");

            //Doctor Detail
            int docID = mainDoctorDetail.getInt("id");

            //Recent Chat Fields
            String newTime = recentChat.getString("time");
            String newMessage = recentChat.getString("message");
            String new_message_type = recentChat.getString("message_type");

            //Room Fields
            String new_room_id = paramObject.getString("id");
            String new_reason = paramObject.getString("reason");
            String new_status = paramObject.getString("status");
            String new_room_image_url = paramObject.getString("room_image_url");
            String new_join_status = paramObject.getString("join_status");
            int new_patient_id = patientDetail.getInt("id");

            // skip rooms that are already listed
            for (int i = 0; i < groupChatList.size(); i++) {
                if (Integer.parseInt(new_room_id) == groupChatList.get(i).getId()) {
                    return;
                }
            }

            //only add the room when it belongs to the logged-in patient
            if (new_patient_id == Integer.parseInt(userId)) {
                // With an empty list there may be no adapter yet, for example after a response
                // with no rooms. This branch therefore shows the list and builds the layout
                // manager and adapter itself.
                if (groupChatList.size() == 0) {
                    chatListRecyclerView.setVisibility(View.VISIBLE);
                    noRoomAvailableTextView.setVisibility(View.GONE);

                    // The room name argument is empty, so a tap falls back to the reason. The
                    // unread count starts at "1" here and at "0" in the branch below.
                    groupChatList.add(new GroupChatListBean("", "",
                            Integer.parseInt(new_room_id), new_reason,
                            new_room_image_url, "",
                            new_status, docID, new_patient_id, "1", new_join_status, newMessage, newTime, new_message_type));

                    mLayoutManager = new LinearLayoutManager(this);
                    chatListRecyclerView.setHasFixedSize(true);
                    chatListRecyclerView.setLayoutManager(mLayoutManager);
                    adapter = new PatientChatListAdapter(this, groupChatList);
                    chatListRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    addRoomEvent(String.valueOf(new_room_id));
                } else {
                    // Later requests are inserted at index 0, so the newest appears on top.
                    groupChatList.add(0, new GroupChatListBean("", "", Integer.parseInt(new_room_id), new_reason, new_room_image_url, "",
                            new_status, docID, new_patient_id, "0", new_join_status, newMessage, newTime, new_message_type));
                    adapter.notifyDataSetChanged();
                    addRoomEvent(String.valueOf(new_room_id));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Updates a listed room when a doctor is added to it. The unread count rises by one, the
     * recent message and time are replaced, the typing marker is cleared, the row moves to the top
     * and the room is joined again. Unknown room ids change nothing.
     */
    private void addInvitee(JSONObject event) {
        try {
            JSONObject params = event.getJSONObject("params");
            JSONObject newRoom = params.getJSONObject("room");
            int new_room_id = newRoom.getInt("id");
            JSONObject recentChat = newRoom.getJSONObject("recent_chat");
            String newMessage = recentChat.getString("message");
            String newTime = recentChat.getString("time");

            for (int i = 0; i < groupChatList.size(); i++) {
                if (new_room_id == groupChatList.get(i).getId()) {
                    // Unread counts are stored as strings, so "3" becomes "4". A non-numeric value
                    // throws and ends the handler in the catch block.
                    int msg_Count = Integer.valueOf(groupChatList.get(i).getUnreadMessageCount()) + 1;
                    groupChatList.get(i).setUnreadMessageCount(String.valueOf(msg_Count));
                    groupChatList.get(i).setTime(newTime);
                    groupChatList.get(i).setMessage(newMessage);
                    groupChatList.get(i).setType("");
                    GroupChatListBean groupChatTest = groupChatList.get(i);
                    // Removing and reinserting at index 0 moves the row to the top. For example,
                    // [A, B, C] with C matched becomes [C, A, B].
                    groupChatList.remove(i);
                    groupChatList.add(0, groupChatTest);
                    adapter.notifyDataSetChanged();
                    addRoomEvent(String.valueOf(new_room_id));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles both accept and decline events. The status and join status are refreshed along with
     * the count, message and time, and the row moves to the top. acceptDecline only decides
     * whether the room is joined afterwards.
     */
    private void declineChatRequest(JSONObject eventObject, String acceptDecline) {
        try {
            JSONObject paramObject = eventObject.getJSONObject("params");
            JSONObject recentChat = paramObject.getJSONObject("recent_chat");
            String newMessage = recentChat.getString("message");
            String newJoinStatus = paramObject.getString("join_status");
            String newStatus = paramObject.getString("status");
            String newRoomId = paramObject.getString("id");
            String newTime = recentChat.getString("time");
            for (int i = 0; i < groupChatList.size(); i++) {
                if (Integer.valueOf(newRoomId) == groupChatList.get(i).getId()) {
                    int msg_Count = Integer.valueOf(groupChatList.get(i).getUnreadMessageCount()) + 1;
                    groupChatList.get(i).setUnreadMessageCount(String.valueOf(msg_Count));
                    groupChatList.get(i).setTime(newTime);
                    groupChatList.get(i).setMessage(newMessage);
                    groupChatList.get(i).setStatus(newStatus);
                    groupChatList.get(i).setMemberJoinStatus(newJoinStatus);
                    groupChatList.get(i).setType("");
                    GroupChatListBean groupChatTest = groupChatList.get(i);
                    groupChatList.remove(i);
                    groupChatList.add(0, groupChatTest);
                    adapter.notifyDataSetChanged();
                    // Only an accepted request joins the socket room. A declined one just updates
                    // the row.
                    if (acceptDecline.equals("accept")) {
                        addRoomEvent(String.valueOf(newRoomId));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("APPTAG", "Exception in decline chat request " + e.toString());
        }

    }


    /**
     * Marks a room as typing by setting its type to "Type" and showing the event's message text.
     * The row keeps its position and unread count.
     */
    private void typingEvent(JSONObject eventObject) {
        try {
            JSONObject paramObject = eventObject.getJSONObject("params");
            String newMessage = paramObject.getString("message");
            Log.e("APPTAG", "param Value are ====>>>>  " + newMessage);
            int newRoomId = paramObject.getInt("roomId");
            for (int i = 0; i < groupChatList.size(); i++) {
                if (newRoomId == groupChatList.get(i).getId()) {
                    groupChatList.get(i).setType("Type");
                    groupChatList.get(i).setMessage(newMessage);
                    GroupChatListBean groupChatTest = groupChatList.get(i);
                    groupChatList.set(i, groupChatTest);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void joinRoom(int position, String joinStatus) {
        try {
            // Any join status other than "join" sends room_left true, so "join" gives false and
            // "pending" gives true. A null status throws, which is caught and printed.
            boolean roomLeft = joinStatus.equals("join") ? false : true;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("chat_room", "room_" + groupChatList.get(position).getId());
            jsonObject.put("user_id", userId);
            jsonObject.put("room_left", roomLeft);
            chatEvents.sentEmitSocket("join_chat_room", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies a new message or a room rename to the matching row. The count rises by one, the
     * time, message, type and room name are replaced, and the row moves to the top.
     */
    private void chattingParse(JSONObject eventObject, String from) {

        try {
            JSONObject paramObject = eventObject.getJSONObject("params");
            JSONObject mSenderObject = paramObject.getJSONObject("message");
            int mSenderId = mSenderObject.getInt("room_id");
            String newSchedule = "";
            String mType = mSenderObject.getString("message_type");
            // Text-like types, normal and info, show the message text. Other types show
            // original_media when it is present and stay empty otherwise.
            if (mType.equals("normal") || mType.equals("info")) {
                newSchedule = mSenderObject.getString("message");
            } else {
                if (mSenderObject.has("original_media")) {
                    newSchedule = mSenderObject.getString("original_media");
                }
            }
            String mSenderTime = mSenderObject.getString("created_at");
            String roomName = "";
            // When room_name is absent the row's name is overwritten with an empty string. A tap
            // on that row then falls back to the reason.
            if (paramObject.has("room_name")) {
                roomName = paramObject.getString("room_name");
            }

            // The tag becomes the row type and replaces any "Type" marker set by typingEvent. It
            // is "roomName" for rename events and empty for plain messages.
            String counter = "";
            if (from.equals("roomName")) {
                counter = "roomName";
            } else if (from.equals("")) {
                counter = "";
            }
            for (int i = 0; i < groupChatList.size(); i++) {
                if (mSenderId == groupChatList.get(i).getId()) {
                    // Same string-count increment as in the other handlers, for example "0"
                    // becomes "1".
                    int msg_Count = Integer.valueOf(groupChatList.get(i).getUnreadMessageCount()) + 1;
                    groupChatList.get(i).setUnreadMessageCount(String.valueOf(msg_Count));
                    groupChatList.get(i).setTime(mSenderTime);
                    groupChatList.get(i).setMessage(newSchedule);
                    groupChatList.get(i).setType(counter);
                    groupChatList.get(i).setRoomName(roomName);
                    GroupChatListBean groupChatTest = groupChatList.get(i);
                    groupChatList.remove(i);
                    groupChatList.add(0, groupChatTest);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Log.e("APPTAG", "Exception in case of Change Room Name P " + e.toString());

        }
    }


}
