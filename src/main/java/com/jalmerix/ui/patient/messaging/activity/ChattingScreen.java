/*
 * Runs one chat room screen. It reads the signed-in user from preferences and the room from the
 * launching intent, then loads message history page by page over REST into chattingList, which
 * MessageChatListAdapter shows oldest first. After onResume registers this activity, the
 * application object delivers live socket traffic to socketEvent; its handlers append items to
 * chattingList, change which inputs are enabled, or show the typing line. Text messages go out
 * over the socket; files are uploaded over REST and then announced on the socket; leaving or
 * re-requesting a room goes through REST first. onCreate must bind views and fill the user, room
 * and list fields before initView, because initView and every network callback read them.
 */
package com.jalmerix.ui.patient.messaging.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.jalmerix.ui.common.activity.ChatMemberScreen;
import com.jalmerix.ui.common.activity.ViewDownloadedFile;
import com.jalmerix.ui.common.adapter.MessageChatListAdapter;
import com.jalmerix.ui.doctor.messaging.activity.InviteDoctorsList;
import com.jalmerix.ui.patient.messaging.module.ChattingBean;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChattingScreen extends AppCompatActivity implements View.OnClickListener, ApplicationTest.SocketEventInterface {
    /**
     * Action id of the single item in the invite popup; the popup's click listener compares the
     * clicked action id against it.
     */
    private final int ADDINVITE = 3;
    /**
     * Read from role-specific preferences in getSharedParam. It goes with every REST call and
     * inside the text-message and read-acknowledgement socket payloads.
     */
    String accessToken;

    @BindView(R.id.messageEditText)
    CustomEditText messageEditText;

    @BindView(R.id.profileOption)
    ImageView profileOption;

    @BindView(R.id.hedertextview)
    TextView hedertextview;

    @BindView(R.id.chatScreenToolBar)
    Toolbar chatScreenToolBar;

    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.toolBarHeaderTextViewLayout)
    RelativeLayout toolBarHeaderTextViewLayout;
    /**
     * Backing list shared with the adapter. History pages are inserted at index 0, while sent,
     * uploaded and live messages are appended at the end, so index 0 holds the oldest loaded
     * message. getIntentParam creates it, and getIntentParam must run before setChatList hands it
     * to the adapter.
     */
    ArrayList<ChattingBean> chattingList;
    @BindView(R.id.fileAttachment)
    ImageView fileAttachment;
    /**
     * Action id of the single item in the leave-room popup; leftRoomPopup's listener compares
     * against it.
     */
    private final int LEFT_ROOM = 5;
    MessageChatListAdapter adapter;
    /**
     * Created in getIntentParam. Each REST method shows it before the request and hides it in the
     * response and failure paths. chatApi shows it only when loadbool is false.
     */
    ProgressHUD progressDialog;
    /**
     * One-based page number sent to the history endpoint. pegination resets it to 1, and the
     * scroll listener raises it by one for each attempt to load older messages.
     */
    private int pagenumber = 0;
    String mainDoctorId;
    /**
     * Room id from the intent, 0 when the extra is absent. Socket events and list items are
     * matched against it, and socket payloads name the room channel as "room_" plus this value.
     */
    int roomId = 0;
    String groupName = "";
    /**
     * From ROOM_STATUS. initView compares it with "decline", "approved" and "pending". chatApi
     * opens the re-request dialog when it is "decline".
     */
    String groupStatus = "";
    /**
     * Filled by chatApi from the newest item of a loaded page when the room is declined, and
     * passed to reRequestPopup.
     */
    String declineMessage;
    String memberStatus;
    @BindView(R.id.recyclerViewChat)
    RecyclerView recyclerViewChat;

    /**
     * True while another older page may be fetched by scrolling. A history response whose
     * pageCount exceeds 1 sets it, and the scroll listener clears it just before it starts a
     * fetch, so scrolling cannot start a second request while one is pending.
     */
    private boolean stateLoading = false;
    private boolean loadingStatus = true;
    /**
     * When false, chatApi shows the progress dialog before requesting; when true, it hides it.
     * pegination and every multi-page response set it back to false.
     */
    private boolean loadbool = false;
    @BindView(R.id.sendMessageButton)
    ImageView sendMessageButton;
    private int totalpage;
    LinearLayoutManager mLayoutManager;
    ChatEvents chatEvents;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    Calendar calendar;
    @BindView(R.id.loadMoreData)
    RelativeLayout loadMoreData;
    /**
     * Media type for the plain room_id text part of the multipart upload in callUploadDocApi.
     */
    private final static MediaType MULTI_PART_FORM_DATA = MediaType.parse("multipart/form-data");
    ApplicationTest applicationTest;
    private int pageCount;
    @BindView(R.id.typingTextView)
    CustomTextView typingTextView;
    String userFirstName;
    /**
     * Result flag for the calling screen: true when setBackPress found the socket missing or
     * disconnected and called publicSocket.
     */
    boolean socketCheck = false;
    String userLastName;
    @BindView(R.id.sentMessageLayout)
    RelativeLayout sentMessageLayout;
    @BindView(R.id.chatLayout)
    RelativeLayout chatLayout;
    String userProfile;
    /**
     * Set by the scroll listener before it loads an older page. chatApi then keeps the reader's
     * place instead of scrolling to the end of the new items.
     */
    boolean isScroll = false;
    String loginUserId;
    String reasonText = "";
    String userRole = "";
    /**
     * Formats local send times as "yyyy-MM-dd HH:mm:ss". sentChatMessage switches its zone to UTC
     * before formatting, so sent items carry UTC timestamps.
     */
    SimpleDateFormat dateTimeFormat = null;
    String currentDateTime;
    String loginUserRole = "";
    private ArrayList<String> filePaths = new ArrayList<>();
    private ArrayList<String> photoPaths = new ArrayList<>();
    String photo;
    String doc;
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Ids of rooms with unread messages, stored as JSON under MESSAGE_LIST_COUNT. When history
     * loads, when a child screen returns and when a socket event arrives, this room's id is
     * removed and the set is written back.
     */
    public LinkedHashSet<Integer> unreadMessageCount = null;
    private Parcelable recyclerViewState;
    /**
     * MESSAGE_ALLOW extra. It stays "" when the extra is absent; initView and socketEvent compare
     * it with "1" and "0". "0" disables sending, and socketEvent then ignores every event.
     */
    String allowMessage = "";

    /**
     * Order matters here. ButterKnife binds the views first. getSharedParam and getIntentParam
     * fill the user, room, list and dialog fields that setToolBar, initView and the first history
     * request read. pegination sets page 1 before initView starts that request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_chat_screen);
        ButterKnife.bind(this);

        getSharedParam();
        getIntentParam();
        pegination();
        setToolBar();

        initView();
        setInputText();
    }

    /**
     * Attaches the watcher that sends a typing alert on every text change, including the clear
     * that follows a sent message.
     */
    private void setInputText() {

        messageEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Prepares a fresh load from page 1. stateLoading starts false, so scrolling cannot fetch
     * older pages until a history response with more than one page sets it.
     */
    private void pegination() {
        pagenumber = 1;
        totalpage = 0;
        stateLoading = false;
        loadbool = false;
        loadingStatus = true;

    }

    /**
     * Loads the signed-in user's name, picture, id and token. PATIENT_USER_ROLE in preferences
     * selects the key prefix; any role other than "patient" or "doctor" leaves those fields unset.
     * The empty unread set created first is replaced by the one parsed from MESSAGE_LIST_COUNT.
     */
    private void getSharedParam() {

        applicationTest = ((ApplicationTest) getApplication());
        unreadMessageCount = new LinkedHashSet<Integer>();

        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        chatEvents = new ChatEvents(this);

        loginUserRole = CustomPreferences.getInstance(this).getString("PATIENT_USER_ROLE");
        CustomPreferences customPreferences = CustomPreferences.getInstance(this);
        Gson gson = new Gson();
        String json = customPreferences.getString("MESSAGE_LIST_COUNT");
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a LinkedHashSet
        // of Integer rather than a raw collection of doubles.
        Type type = new TypeToken<LinkedHashSet<Integer>>() {
        }.getType();
        unreadMessageCount = gson.fromJson(json, type);

        if (loginUserRole.equals("patient")) {

            userFirstName = CustomPreferences.getInstance(this).getString("PATIENT_FIRST_NAME");
            userLastName = CustomPreferences.getInstance(this).getString("PATIENT_LAST_NAME");
            userProfile = CustomPreferences.getInstance(this).getString("PATIENT_PROFILE_URL");
            loginUserId = CustomPreferences.getInstance(this).getString("PATIENT_LOGIN_USER_ID");
            accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        } else if (loginUserRole.equals("doctor")) {
            userFirstName = CustomPreferences.getInstance(this).getString("DOCTOR_FIRST_NAME");
            userProfile = CustomPreferences.getInstance(this).getString("DOCTOR_PROFILE_URL");
            userLastName = CustomPreferences.getInstance(this).getString("DOCTOR_LAST_NAME");
            accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
            loginUserId = CustomPreferences.getInstance(this).getString("DOCTOR_LOGIN_USER_ID");

        }


    }

    /**
     * Sets input enablement per role and room state, then loads history once. For a PATIENT the
     * history is loaded by the groupStatus branch; the allowMessage branch only enables or
     * disables input.
     */
    private void initView() {
        // The adapter and layout manager must exist before any history request, because chatApi's
        // callback notifies the adapter and scrolls through mLayoutManager.
        setChatList();

        Log.e("CHAT_TAG", "User role are ====>>>>> " + userRole);
        // userRole here is the intent's upper-case PATIENT_USER_ROLE, such as "PATIENT", "DOCTOR"
        // or "GUEST". It is separate from the lower-case loginUserRole read from preferences.
        if (userRole.equals("PATIENT")) {
            profileOption.setVisibility(View.GONE);
            // For a declined room the input area is hidden and the header cannot open the member
            // screen. History still loads, and chatApi's callback then opens the re-request
            // dialog.
            if (groupStatus.equals("decline")) {
                hedertextview.setEnabled(false);
                chatLayout.setVisibility(View.GONE);
                messageEditText.setEnabled(false);
                toolBarHeaderTextViewLayout.setEnabled(false);
                setChatApi();


            } else if (groupStatus.equals("approved")) {
                recyclerViewChat.setVisibility(View.VISIBLE);
                toolBarHeaderTextViewLayout.setEnabled(true);
                hedertextview.setEnabled(true);
                chatLayout.setEnabled(true);
                messageEditText.setEnabled(true);
                sentMessageLayout.setEnabled(true);
                sendMessageButton.setEnabled(true);
                fileAttachment.setEnabled(true);
                chatLayout.setVisibility(View.VISIBLE);
                chatLayout.setVisibility(View.VISIBLE);
                chatLayout.setEnabled(true);

                setChatApi();
            } else if (groupStatus.equals("pending")) {
                toolBarHeaderTextViewLayout.setEnabled(false);
                hedertextview.setEnabled(false);
                chatLayout.setVisibility(View.VISIBLE);

                messageEditText.setHint(getResources().getString(R.string.pending_request_messsage));
                chatLayout.setEnabled(false);
                messageEditText.setEnabled(false);
                sentMessageLayout.setEnabled(false);
                sendMessageButton.setEnabled(false);
                fileAttachment.setEnabled(false);
                setChatApi();

            }
            // This runs after the status branch, so "0" also disables input that the "approved"
            // branch has just enabled.
            if (!allowMessage.equals("")) {
                if (allowMessage.equals("1")) {
                    hedertextview.setEnabled(true);
                    profileOption.setVisibility(View.VISIBLE);

                } else if (allowMessage.equals("0")) {
                    toolBarHeaderTextViewLayout.setEnabled(false);
                    hedertextview.setEnabled(false);
                    chatLayout.setVisibility(View.VISIBLE);

                    messageEditText.setHint("Message is not allowed, please contact to admin");
                    chatLayout.setEnabled(false);
                    messageEditText.setEnabled(false);
                    sentMessageLayout.setEnabled(false);
                    sendMessageButton.setEnabled(false);
                    fileAttachment.setEnabled(false);
                }
            } else {
                hedertextview.setEnabled(true);
                profileOption.setVisibility(View.VISIBLE);
            }


        } else if (userRole.equals("DOCTOR")) {

            if (!allowMessage.equals("")) {
                if (allowMessage.equals("1")) {
                    setChatApi();
                    hedertextview.setEnabled(true);
                    profileOption.setVisibility(View.VISIBLE);

                } else if (allowMessage.equals("0")) {
                    toolBarHeaderTextViewLayout.setEnabled(false);
                    hedertextview.setEnabled(false);
                    chatLayout.setVisibility(View.VISIBLE);
                    messageEditText.setHint("Message is not allowed, please contact to admin");
                    chatLayout.setEnabled(false);
                    messageEditText.setEnabled(false);
                    sentMessageLayout.setEnabled(false);
                    sendMessageButton.setEnabled(false);
                    fileAttachment.setEnabled(false);
                    fileAttachment.setVisibility(View.GONE);
                    sentMessageLayout.setVisibility(View.GONE);
                    setChatApi();
                }
            } else {
                setChatApi();
                hedertextview.setEnabled(true);
                profileOption.setVisibility(View.VISIBLE);
            }
        } else if (userRole.equals("GUEST")) {
            profileOption.setVisibility(View.GONE);
            setChatApi();
            if (memberStatus.equals("left")) {
                hedertextview.setEnabled(false);
                toolBarHeaderTextViewLayout.setEnabled(false);
                chatLayout.setVisibility(View.VISIBLE);
                chatLayout.setEnabled(false);
                messageEditText.setEnabled(false);
                messageEditText.setHint(getResources().getString(R.string.no_member_text_message));
                sentMessageLayout.setEnabled(false);
                sendMessageButton.setEnabled(false);
                fileAttachment.setEnabled(false);

            } else {
                hedertextview.setEnabled(true);
                profileOption.setVisibility(View.VISIBLE);

                chatLayout.setVisibility(View.VISIBLE);
                toolBarHeaderTextViewLayout.setEnabled(true);
                chatLayout.setEnabled(true);
                messageEditText.setEnabled(true);
                sentMessageLayout.setEnabled(true);
                sendMessageButton.setEnabled(true);
                fileAttachment.setEnabled(true);

            }

        }
    }

    /**
     * Re-requests a declined room over REST. On success it switches the input to the pending
     * state, forwards the server's data on the socket as a rechat request and acknowledges reads.
     * A success value of "false" leaves the screen unchanged; a 401 shows the session-expired
     * dialog, and other error codes only hide the progress dialog.
     */
    private void sentChatMessageApi() {

        progressDialog.showProgressDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);

        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).reRequestChatRoom(accessToken, map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CHAT_TAG", "Response of sent message Request are ====>>>>>  " + jsonObject.toString());
                        // The success key and its "true" value both come from string resources,
                        // unlike leftRoomApi and callUploadDocApi, which use literals.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {

                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            chatLayout.setVisibility(View.VISIBLE);
                            chatLayout.setEnabled(false);
                            messageEditText.setHint(getResources().getString(R.string.pending_request_messsage));
                            fileAttachment.setEnabled(false);
                            sendMessageButton.setEnabled(false);
                            sentMessageLayout.setEnabled(false);

                            // The first name is the event sent, the second the reply event
                            // expected back, the same pairing every ChatEvents.sentRequest call in
                            // this class uses.
                            chatEvents.sentRequest("send:rechat-request", "receive:rechat-request", jsonObjectData);
                            acknowledgementEvent();

                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {

                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), ChattingScreen.this);

                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), ChattingScreen.this);

            }
        });

    }

    /**
     * Shows a modal dialog, which outside taps cannot dismiss, offering to re-request the declined
     * room. Re-request dismisses it and calls sentChatMessageApi. Cancel finishes the screen with
     * result 200, POSITION set to roomId and SOCKET_CHECK false.
     */
    public void reRequestPopup(String declineMessage) {

        final Dialog cDialog = new Dialog(this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.setCanceledOnTouchOutside(false);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cDialog.setContentView(R.layout.dialog_check_condition);
        cDialog.show();
        CustomTextView messageText = (CustomTextView) cDialog.findViewById(R.id.messageText);

        // The body reads: decline text, then the decline message, a line break and the
        // chat-with-doctor text.
        messageText.setText(getResources().getString(R.string.decline_request_message) + declineMessage + "\n" + getResources().getString(R.string.chat_with_doctor_message));
        CustomTextView headerText = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        headerText.setText(getResources().getString(R.string.re_request));
        // The layout's buttonYes is relabelled as cancel and okButton as re-request; the divider
        // view is made visible between them.
        CustomButton cancelBtn = (CustomButton) cDialog.findViewById(R.id.buttonYes);
        CustomButton reRequestBtn = (CustomButton) cDialog.findViewById(R.id.okButton);
        reRequestBtn.setText(getResources().getString(R.string.re_request));
        cancelBtn.setText(getResources().getString(R.string.cancel_text));
        reRequestBtn.setVisibility(View.VISIBLE);
        cDialog.findViewById(R.id.viewId).setVisibility(View.VISIBLE);
        reRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cDialog.dismiss();
                sentChatMessageApi();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cDialog.dismiss();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("POSITION", roomId);
                returnIntent.putExtra("SOCKET_CHECK", false);
                setResult(200, returnIntent);
                supportFinishAfterTransition();

            }
        });


        cDialog.show();
    }

    /***
     * Use of Quick Action Popup of Add Invitee
     *
     * @param view
     */
    private void invitePopup(View view) {

        ActionItem add_invitee = new ActionItem(ADDINVITE, getResources().getString(R.string.add_invite));

        final QuickAction mQuickAction = new QuickAction(this);
        mQuickAction.addActionItem(add_invitee);

        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction quickAction, int pos, int actionId) {

                final ActionItem actionItem = quickAction.getActionItem(pos);
                // Opens the invite list for this room under request code 222. On return,
                // onActivityResult clears the list and reloads history from page 1.
                if (actionId == ADDINVITE) {
                    Intent intent = new Intent(ChattingScreen.this, InviteDoctorsList.class);
                    intent.putExtra("room_id", roomId);
                    startActivityForResult(intent, 222);

                }
            }
        });
        mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });


        mQuickAction.show(view);

    }

    /**
     * Builds a new layout manager and adapter over chattingList, attaches the scroll listener and
     * item clicks, and jumps to the newest item. Sending a message or finishing an upload calls it
     * again to redraw the list at its end.
     */
    private void setChatList() {

        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewChat.setHasFixedSize(true);
        recyclerViewChat.setLayoutManager(mLayoutManager);
        adapter = new MessageChatListAdapter(this, chattingList);
        recyclerViewChat.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The list is oldest first, so the last position is the newest message.
        recyclerViewChat.scrollToPosition(recyclerViewChat.getAdapter().getItemCount() - 1);
        setScroll();

        adapter.setOnCardItemClickListener(new MessageChatListAdapter.CustomClickListner() {

            @Override
            public void onItemClick(View v, int position) {

                switch (v.getId()) {

                    // Sent and received file rows both open ViewDownloadedFile with the item's URL
                    // and original name. Request 222 makes the return reload history.
                    case R.id.postFileLayout:
                        Intent intent = new Intent(ChattingScreen.this, ViewDownloadedFile.class);
                        intent.putExtra("mediaUrl", chattingList.get(position).getMediaUrl());
                        intent.putExtra("mediaName", chattingList.get(position).getOriginalMediaName());
                        startActivityForResult(intent, 222);
                        break;
                    case R.id.receiveFileLayout:
                        Intent intent1 = new Intent(ChattingScreen.this, ViewDownloadedFile.class);
                        intent1.putExtra("mediaUrl", chattingList.get(position).getMediaUrl());
                        intent1.putExtra("mediaName", chattingList.get(position).getOriginalMediaName());
                        startActivityForResult(intent1, 222);
                        break;
                }
            }
        });
    }

    /**
     * Requests history only when a connection is available; otherwise it shows the no-internet
     * dialog and sends nothing.
     */
    private void setChatApi() {

        if (InternetConnection.isInternetOn(this)) {
            chatApi();

        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);

        }
    }

    /**
     * Fetches page pagenumber of the room's history and inserts its items at the top of
     * chattingList. The callback also removes this room from the unread set, updates the paging
     * fields and, for a declined room, opens the re-request dialog.
     */
    private void chatApi() {
        if (!loadbool) {
            progressDialog.showProgressDialog();
        } else if (loadbool) {
            progressDialog.hideProgressDialog();
        }
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).chatApi(accessToken, roomId, pagenumber, 25).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response.isSuccessful()) {
                            try {
                                loadMoreData.setVisibility(View.GONE);
                                progressDialog.hideProgressDialog();
                                JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                                Log.e("CHAT_TAG", "Response of Chatting =====>>>>>>>  " + jsonObject.toString());
                                if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {

                                    // Opening the room counts as reading it: its id leaves the
                                    // persisted unread set.
                                    if (unreadMessageCount.size() > 0) {

                                        unreadMessageCount.remove(roomId);
                                        CustomPreferences.getInstance(ChattingScreen.this).putByGSON("MESSAGE_LIST_COUNT", unreadMessageCount);
                                    }


                                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                    JSONObject jsonObject1 = jsonObjectData.getJSONObject("chat_messages");
                                    JSONArray jsonArray = jsonObject1.getJSONArray("items");
                                    // An empty page changes neither visibility nor paging. After a
                                    // scroll-triggered fetch, stateLoading therefore stays false
                                    // and no further pages are requested.
                                    if (jsonArray.length() > 0) {

                                        recyclerViewChat.setVisibility(View.VISIBLE);


                                        JSONObject jsonObjectMeta = jsonObject1.getJSONObject("_meta");
                                        // totalpage takes the server's currentPage and pageCount
                                        // takes pageCount. Scrolling further stops once pagenumber
                                        // passes pageCount.
                                        totalpage = Integer.parseInt(jsonObjectMeta.getString("currentPage"));
                                        pageCount = Integer.parseInt(jsonObjectMeta.getString("pageCount"));
                                        // Example: with pageCount 3, every page response sets
                                        // stateLoading again, so scrolling can fetch pages 2 and
                                        // 3. With pageCount 1 it is never set, and scrolling
                                        // fetches nothing.
                                        if (pageCount > 1) {
                                            stateLoading = true;
                                            loadbool = false;
                                        }
                                    }
                                    if (jsonArray.length() > 0) {

                                        // A page comes oldest first and holds the messages before
                                        // those listed; inserting its items from the last to the
                                        // first at the top keeps the list oldest first.
                                        for (int i = jsonArray.length() - 1; i >= 0; i--) {

                                            JSONObject jsonObjectEach = jsonArray.getJSONObject(i);
                                            if (groupStatus.equals("decline")) {

                                                // Takes the message of the page's last item, the
                                                // newest on that page. Every pass of the loop
                                                // assigns the same value.
                                                declineMessage = jsonArray.getJSONObject(jsonArray.length() - 1).getString("message");
                                            }

                                            // This local String hides the int field inside the
                                            // loop, so each item stores its own room_id text.
                                            String roomId = jsonObjectEach.getString("room_id");
                                            String fromId = jsonObjectEach.getString("from_id");
                                            String message = jsonObjectEach.getString("message");
                                            String messageType = jsonObjectEach.getString("message_type");
                                            String mediaName = jsonObjectEach.getString("media_name");
                                            String originalMediaName = jsonObjectEach.getString("original_media");
                                            String createdDate = jsonObjectEach.getString("created_at");
                                            String mediaSize = jsonObjectEach.getString("media_size");
                                            String mediaUrl = jsonObjectEach.getString("media_url");
                                            String id = "";
                                            String firstName = "";
                                            String lastName = "";
                                            String profileUrl = "";
                                            String email = "";
                                            // This local hides the screen-level userRole field, so
                                            // each item carries its sender's role from the user
                                            // object.
                                            String userRole = "";

                                            JSONObject jsonObjectUser = jsonObjectEach.getJSONObject("user");
                                            id = jsonObjectUser.getString("id");
                                            firstName = jsonObjectUser.getString("first_name");
                                            lastName = jsonObjectUser.getString("last_name");
                                            profileUrl = jsonObjectUser.getString("profile_picture");
                                            email = jsonObjectUser.getString("email");
                                            userRole = jsonObjectUser.getString("user_role");

                                            Log.e("CHAT_TAG", "Response of created Date are ====>>>>> " + createdDate);
                                            // History items get "" as their first constructor
                                            // argument, while live socket items in chattingParse
                                            // pass the server message id there.
                                            chattingList.add(0,
                                                    new ChattingBean("",
                                                            mediaUrl,
                                                            createdDate,
                                                            roomId,
                                                            fromId,
                                                            message,
                                                            messageType,
                                                            mediaName,
                                                            originalMediaName,
                                                            mediaSize,
                                                            id,
                                                            firstName,
                                                            lastName,
                                                            profileUrl,
                                                            email,
                                                            userRole));
                                        }

                                        // After an older page of n items is inserted, the message
                                        // that was first on screen sits at index n; for example,
                                        // 25 new items move it to 25. Scrolling there keeps the
                                        // reader in place. On the first load the list holds only
                                        // this page, so n - 1 is its newest item.
                                        if (isScroll) {

                                            adapter.notifyDataSetChanged();
                                            mLayoutManager.scrollToPositionWithOffset(jsonArray.length(), 0);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                            recyclerViewChat.scrollToPosition(jsonArray.length() - 1);
                                        }
                                        // The re-request prompt appears only when messaging is
                                        // allowed ("1", or "" as in initView) and the room was
                                        // declined.
                                        if (!allowMessage.equals("0")) {
                                            if (groupStatus.equals("decline")) {
                                                reRequestPopup(declineMessage);
                                            }
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                Log.e("CHAT_TAG", "Exception in Response of " + e.toString());
                            }
                        } else {
                            progressDialog.hideProgressDialog();
                            if (response.code() == 401) {

                                DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), ChattingScreen.this);

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.hideProgressDialog();
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), ChattingScreen.this);

                    }
                });

    }

    /**
     * Tries to load an older page when the user drags toward the top (dy below 0), the first item
     * is visible and stateLoading allows a fetch.
     */
    private void setScroll() {
        recyclerViewChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy < 0) {

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();


                    if (stateLoading) {
                        if (mLayoutManager.findFirstVisibleItemPosition() <= 0) {
                            // pagenumber is incremented even when no request follows. Once it
                            // passes pageCount it keeps growing on each further scroll up.
                            pagenumber = pagenumber + 1;
                            // Example: with pageCount 2, the first scroll to the top gives
                            // pagenumber 2 and fetches that page. The next gives 3, which only
                            // logs, and later scrolls keep raising pagenumber.
                            if (pagenumber > pageCount) {
                                Log.v("CHAT_TAG", "Conversation No MORE Data");
                            } else {

                                isScroll = true;
                                // Captures the layout state before older items are inserted.
                                recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                                stateLoading = false;
                                chatApi();

                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the first visible child between the given indexes of the recyclerview.
     *
     * @param fromIndex              the index to start the search from
     * @param toIndex                the index to end the search at (exclusive)
     * @param completelyVisible      True if only entirely visible child should be returned
     * @param acceptPartiallyVisible True if a partially visible child may be returned when no
     *                               entirely visible one is found
     * @return The child view within the start index and end index that is
     * closest to the start index.
     */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                    boolean acceptPartiallyVisible) {

        OrientationHelper helper;
        // The orientation helper measures along the layout's scroll axis, which is vertical for
        // this chat list.
        if (mLayoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(mLayoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(mLayoutManager);
        }

        // The visible window is the list's extent minus its padding at both ends.
        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // The step is +1 or -1 so the scan can run in either direction; toIndex is exclusive, so
        // passing -1 lets a backward scan reach index 0.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;

        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = mLayoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);

            // A child overlaps the window when it starts before the window's end and ends after
            // its start. Example: with a window of 0 to 1000, a child spanning 950 to 1100
            // overlaps but is only partly visible.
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
        // Null when no child overlaps the window, or when only partly visible children were found
        // and acceptPartiallyVisible was false.
        return partiallyVisible;
    }

    /**
     * @return The adapter position of the last visible view, or -1 if not found.
     */
    public int findLastVisibleItemPosition() {
        // Scans from the last attached child back to index 0 and accepts partial visibility, so
        // the first overlapping child found is the lowest visible one.
        final View child = findOneVisibleChild(mLayoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? -1 : recyclerViewChat.getChildAdapterPosition(child);
    }


    /**
     * Reads the room, role and member extras, and creates chattingList and progressDialog, which
     * setChatList and every REST call need. String extras are null when absent, except
     * allowMessage, which keeps "" unless MESSAGE_ALLOW is present.
     */
    private void getIntentParam() {
        chattingList = new ArrayList<>();
        progressDialog = new ProgressHUD(this);
        reasonText = getIntent().getStringExtra("GROUP_REASON");
        // Without a room_id extra the room id is 0, and every request and socket payload then
        // names room 0.
        roomId = getIntent().getIntExtra("room_id", 0);
        groupName = getIntent().getStringExtra("ROOM_NAME");
        groupStatus = getIntent().getStringExtra("ROOM_STATUS");
        userRole = getIntent().getStringExtra("PATIENT_USER_ROLE");
        mainDoctorId = getIntent().getStringExtra("MAIN_DOCTOR_ID");
        memberStatus = getIntent().getStringExtra("MEMBER_STATUS");


        if ((getIntent().hasExtra("MESSAGE_ALLOW"))) {

            allowMessage = getIntent().getStringExtra("MESSAGE_ALLOW");
        }
    }

    /**
     * Looks up the toolbar views again through findViewById, casting the header to CustomTextView.
     * It then sets the capitalized room name and white styling, and on Lollipop and later names
     * the header ROOM_NAME as a shared-element transition target.
     */
    private void setToolBar() {
        chatScreenToolBar = (Toolbar) findViewById(R.id.chatScreenToolBar);
        hedertextview = (CustomTextView) chatScreenToolBar.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) chatScreenToolBar.findViewById(R.id.toolBarLeft);
        hedertextview.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));

        hedertextview.setText(Helper.capitalize(groupName));
        chatScreenToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hedertextview.setTransitionName("ROOM_NAME");
        }

    }

    /**
     * Opens the member screen under request code 221. On return, history reloads from page 1, and
     * a returned ROOM_NAME replaces the header text.
     */
    private void navToGroupProfile() {

        Intent i = new Intent(this, ChatMemberScreen.class);
        i.putExtra("room_id", roomId);
        startActivityForResult(i, 221);
    }

    /***
     * Use of Quick Action Popup of Leave Room
     *
     * @param view
     */
    private void leftRoomPopup(View view) {

        ActionItem leftRoom = new ActionItem(LEFT_ROOM, getResources().getString(R.string.left_room));

        final QuickAction mQuickAction = new QuickAction(this);
        mQuickAction.addActionItem(leftRoom);

        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction quickAction, final int pos, int actionId) {

                final ActionItem actionItem = quickAction.getActionItem(pos);
                // Picking the item calls leftRoomApi directly; no confirmation step follows.
                if (actionId == LEFT_ROOM) {
                    leftRoomApi();

                }
            }
        });
        mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });


        mQuickAction.show(view);

    }

    /**
     * Routes the system back action through setBackPress, so the caller always receives result 200
     * with the room id and socket flag.
     */
    @Override
    public void onBackPressed() {
        setBackPress();
    }


    /**
     * Leaves the room over REST. On success it leaves the socket room, broadcasts the left-room
     * message with is_left true to the others, and finishes with result 200. The emit comes before
     * the broadcast, in that order. Network failure hides the progress dialog and shows an alert.
     */
    private void leftRoomApi() {
        progressDialog.showProgressDialog();
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).leftChatingRoom(accessToken, roomId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    try {
                        progressDialog.hideProgressDialog();
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CHAT_TAG", "Response of Left Room User are ======>>>> " + jsonObject.toString());
                        if (jsonObject.getString("success").equals("true")) {

                            JSONObject jsonObjectMessage = jsonObject.getJSONObject("data");
                            JSONObject jsonObject1 = new JSONObject();
                            // Broadcast payload: the room channel, the server's data object as the
                            // message, and is_left true.
                            jsonObject1.put("chat_room", "room_" + roomId);
                            jsonObject1.put("message", jsonObjectMessage);
                            jsonObject1.put("is_left", true);

                            JSONObject jsonObjectSend = new JSONObject();
                            jsonObjectSend.put("chat_room", "room_" + roomId);
                            chatEvents.sentEmitSocket("left_chat_room", jsonObjectSend);
                            chatEvents.sentRequest("send:message", "receive:message", jsonObject1);
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("room_id", roomId);
                            returnIntent.putExtra("SOCKET_CHECK", false);
                            setResult(200, returnIntent);
                            supportFinishAfterTransition();

                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {

                            // A success value of "false" finishes without calling setResult, so
                            // the caller gets no room id or socket flag from this path.
                            supportFinishAfterTransition();

                        }


                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {

                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), ChattingScreen.this);

                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), ChattingScreen.this);
            }
        });

    }

    /**
     * Builds the socket payload for a text message. Example: roomId 42 and text "hi" give
     * chat_room "room_42", message "hi", room_id 42 and the access token.
     */
    private JSONObject chatRequestParam(String message) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("chat_room", "room_" + roomId);
            jsonObject.put("message", message);
            jsonObject.put("room_id", roomId);
            jsonObject.put("access_token", accessToken);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Opens the document picker limited to one file, passing filePaths as the preselected list.
     * The chosen path comes back to the REQUEST_CODE_DOC case of onActivityResult.
     */
    private void filePiker() {

        FilePickerBuilder.getInstance().setMaxCount(1).setSelectedFiles(filePaths).setActivityTheme(R.style.AppTheme).pickDocument(this);
    }

    /**
     * Finishes with result 200 and room_id. If the application's socket is missing or
     * disconnected, it calls publicSocket and sets SOCKET_CHECK to true; a connected socket gives
     * false.
     */
    private void setBackPress() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("room_id", roomId);
        if (applicationTest.getSocket() != null) {

            if (applicationTest.getSocket().connected()) {
                socketCheck = false;
            } else {
                socketCheck = true;
                applicationTest.publicSocket();
            }
        } else {
            socketCheck = true;
            applicationTest.publicSocket();
        }
        returnIntent.putExtra("SOCKET_CHECK", socketCheck);
        setResult(200, returnIntent);
        supportFinishAfterTransition();
    }

    /**
     * ButterKnife routes clicks on the seven listed views here. Disabled views receive no clicks,
     * so the setEnabled calls in initView and socketEvent decide which cases can run.
     */
    @OnClick({R.id.toolBarLeft, R.id.profileOption, R.id.sendMessageButton, R.id.toolBarHeaderTextViewLayout, R.id.hedertextview, R.id.sentMessageLayout, R.id.fileAttachment})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.toolBarLeft:
                setBackPress();
                break;
            // Doctors get the invite popup and guests the leave-room popup; for any other role the
            // tap does nothing.
            case R.id.profileOption:

                if (userRole.equals("DOCTOR")) {
                    invitePopup(view);
                } else {
                    if (userRole.equals("GUEST")) {
                        leftRoomPopup(view);
                    }

                }
                break;
            case R.id.hedertextview:
            case R.id.toolBarHeaderTextViewLayout:

                navToGroupProfile();
                break;
            // Tapping either the send layout or the send button sends the typed text.
            case R.id.sentMessageLayout:
            case R.id.sendMessageButton:
                Log.e("CHAT_TAG", "Click working ");
                sentChatMessage();

                break;
            case R.id.fileAttachment:
                filePiker();
                break;

        }

    }

    /**
     * Sends the typed text over the socket and shows it at once. Empty or whitespace-only text is
     * ignored. Without a connection a dialog appears. With a missing or disconnected socket it
     * only calls publicSocket, so the text stays in the box and nothing is added to the list.
     */
    private void sentChatMessage() {
        if (!messageEditText.getText().toString().equals("") && !messageEditText.getText().toString().trim().contentEquals("")) {

            if (InternetConnection.isInternetOn(ChattingScreen.this)) {
                calendar = Calendar.getInstance();
                dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                currentDateTime = dateTimeFormat.format(calendar.getTime());
                // The socket must exist and be connected before the message is added locally, so
                // an item only appears when a send is attempted.
                if (applicationTest.getSocket() != null) {
                    if (applicationTest.getSocket().connected()) {
                        ChattingBean bean = null;
                        // The local item carries "true" as its first argument, a UTC timestamp,
                        // the trimmed text and the signed-in user's details, with the screen's
                        // userRole.
                        chattingList.add(bean = new ChattingBean("true", "", currentDateTime, String.valueOf(roomId), loginUserId, messageEditText.getText().toString().trim(), "normal", null, null, null, loginUserId, userFirstName, userLastName, userProfile, null, userRole));
                        setChatList();
                        // The socket payload carries the untrimmed text, while the list item holds
                        // the trimmed one.
                        chatEvents.sentRequest(SocketEventKey.SEND_MESSAGE_APP, SocketEventKey.RECEIVE_MESSAGE, chatRequestParam(messageEditText.getText().toString()));
                        // Clearing the box fires textWatcher, which sends one more typing alert.
                        messageEditText.setText("");
                    } else {
                        applicationTest.publicSocket();
                    }
                } else {
                    applicationTest.publicSocket();
                }
            } else {

                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
            }
        }

    }

    /**
     * Uploads one file as multipart. On success it appends a media item and broadcasts the
     * server's record on the socket. Empty or missing files, whose length reads as 0, are skipped
     * silently; files past the size limit show an alert instead.
     */
    private void callUploadDocApi(String path) {
        HashMap<String, RequestBody> map = new HashMap<>();

        final File file = new File(path);
        if (file.length() <= 0) {

        } else {
            long fileSizeInBytes = file.length();


            // Integer division truncates at each step. Example: 27,262,975 bytes gives 26,623 KB
            // and then 25 MB, which passes; 27,262,976 bytes gives 26,624 KB and then 26 MB, which
            // is rejected.
            long fileSizeInKB = fileSizeInBytes / 1024;
            long fileSizeInMB = fileSizeInKB / 1024;
            int fileSize = Integer.parseInt(String.valueOf(fileSizeInMB));

            if (fileSize <= 25) {

                try {
                    progressDialog.showProgressDialog();
                    Uri uri = Uri.fromFile(file);
                    String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String type = mime.getMimeTypeFromExtension(extension);
                    // An extension without a known type is sent as plain binary data.
                    if (type == null) {
                        type = "application/octet-stream";
                    }
                    RequestBody uploadFile = RequestBody.create(MediaType.parse(type), file);
                    // The key closes the form-field name and adds a filename parameter. Example:
                    // for report.pdf it reads media_name"; filename="report.pdf".
                    String templetimage = "media_name\"; filename=\"" + file.getName() + "\"";
                    map.put(templetimage, uploadFile);
                    // room_id is sent as its own text part beside the file part.
                    map.put("room_id", RequestBody.create(MULTI_PART_FORM_DATA, String.valueOf(roomId)));
                } catch (Exception e) {
                    Log.e("CHAT_TAG", "Some Exception in User Image" + e.toString());
                    progressDialog.hideProgressDialog();
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), this);
                    return;
                }
                Call<ResponseBody> userDataCall = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).sendMedia(accessToken, map);
                Log.e("CHAT_TAG", "callUploadDocApi:===>>>>" + map);
                userDataCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response.isSuccessful()) {
                            progressDialog.hideProgressDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));

                                Log.e("CHAT_TAG", "Response of profile doc Upload at chatting screen ====>>>>>>" + jsonObject.toString());
                                if (jsonObject.getString("success").equals("true")) {

                                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                    JSONObject jsonObjectUser = jsonObjectData.getJSONObject("user");
                                    // This local String hides the int field, so the new item and
                                    // the broadcast channel use the room id the server returned.
                                    String roomId = jsonObjectData.getString("room_id");
                                    String mediaSize = jsonObjectData.getString("media_size");
                                    String createdAt = jsonObjectData.getString("created_at");
                                    String originalMedia = jsonObjectData.getString("original_media");
                                    String mediaUrl = jsonObjectData.getString("media_url");
                                    String mediaName = jsonObjectData.getString("media_name");

                                    String userRole = jsonObjectUser.getString("user_role");
                                    String first_name = jsonObjectUser.getString("first_name");
                                    String last_name = jsonObjectUser.getString("last_name");
                                    String email = jsonObjectUser.getString("email");
                                    String profile_picture = jsonObjectUser.getString("profile_picture");

                                    // The uploaded item is marked as sent by the signed-in user,
                                    // with type "media", no text, and the server's media name,
                                    // size and URL.
                                    chattingList.add(new ChattingBean("", mediaUrl, createdAt, String.valueOf(roomId), loginUserId, null, "media", mediaName, originalMedia, mediaSize, loginUserId, first_name, last_name, profile_picture, email, userRole));

                                    setChatList();

                                    try {
                                        JSONObject jsonObject1 = new JSONObject();
                                        // The broadcast wraps the server's whole data object as
                                        // the message, so receivers parse it like any live media
                                        // message in chattingParse.
                                        jsonObject1.put("chat_room", "room_" + roomId);
                                        jsonObject1.put("message", jsonObjectData);
                                        Log.e("CHAT_TAG", "Sent File Case Event =====>>>>> " + jsonObject1.toString());

                                        chatEvents.sentRequest("send:message", "receive:message", jsonObject1);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (jsonObject.getString("success").equals("false")) {

                                    // On a success value of "false", the first entry of the errors
                                    // array supplies the alert text.
                                    JSONArray jsonArray = jsonObject.getJSONArray("errors");
                                    String message = jsonArray.getJSONObject(0).getString("message");
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), message, ChattingScreen.this);

                                    Log.e("CHAT_TAG", "Response of profile doc Upload in case of false  >>>>>>  " + jsonObject.toString());
                                }

                            } catch (Exception e) {
                                Log.e("CHAT_TAG", "Exception in upload doc =====>>>>>  " + e.toString());

                            }
                        } else {
                            progressDialog.hideProgressDialog();
                            if (response.code() == 401) {
                                DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), ChattingScreen.this);
                            } else {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), ChattingScreen.this);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.hideProgressDialog();
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), ChattingScreen.this);
                    }
                });
            } else {

                DialogConstants.checkDialog(getResources().getString(R.string.alert), "Maximum file size allowed is 25MB.", this);
            }


        }

    }

    /**
     * Every return reloads the unread set from preferences and removes this room from it. Codes
     * 221 and 222 clear the list and reload history from page 1. The picker codes upload the
     * chosen path when the result is OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CustomPreferences customPreferences = CustomPreferences.getInstance(getApplicationContext());
        Gson gson = new Gson();
        String json = customPreferences.getString("MESSAGE_LIST_COUNT");
        Type type = new TypeToken<LinkedHashSet<Integer>>() {
        }.getType();
        unreadMessageCount = gson.fromJson(json, type);
        Log.e("CHAT_TAG", "Response of onActivity requestCode ====>>>>  " + requestCode + " resultCode " + resultCode);


        if (unreadMessageCount.size() > 0) {

            unreadMessageCount.remove(roomId);
            CustomPreferences.getInstance(ChattingScreen.this).putByGSON("MESSAGE_LIST_COUNT", unreadMessageCount);
        }

        switch (requestCode) {
            case 221:

                chattingList.clear();
                pegination();

                setChatApi();

                // The room name returned from the member screen is shown as given, without the
                // capitalization setToolBar applies.
                if (data != null) {

                    String roomName = data.getStringExtra("ROOM_NAME");
                    hedertextview.setText(roomName);
                }
                break;

            case 222:
                chattingList.clear();
                pegination();

                setChatApi();
                break;

            case FilePickerConst.REQUEST_CODE_PHOTO:

                if (resultCode == Activity.RESULT_OK && data != null) {
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_PHOTOS));

                    if (photoPaths != null) {

                        for (int i = 0; i < photoPaths.size(); i++) {
                            photo = photoPaths.get(0);
                            callUploadDocApi(photo);

                        }
                    }
                }

                break;

            case FilePickerConst.REQUEST_CODE_DOC:

                if (resultCode == Activity.RESULT_OK && data != null) {
                    docPaths = new ArrayList<>();
                    docPaths.addAll(data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS));

                    if (docPaths != null) {

                        // filePiker caps the selection at one file, so a document result leads to
                        // one upload.
                        for (int i = 0; i < docPaths.size(); i++) {
                            doc = docPaths.get(0);
                            callUploadDocApi(doc);

                        }
                    }
                }

                break;

        }
    }

    /**
     * Each text change emits a typing alert whose message is HTML with the user's name in bold.
     * Receivers show it through typingEvent.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            try {
                String message = "<b>" + userFirstName + " " + userLastName + "</b> is typing...";

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("chat_room", "room_" + roomId);
                jsonObject.put("roomId", roomId);
                jsonObject.put("message", message);
                // The alert goes out on the send:message event, paired with the
                // receive:typing-alert reply event.
                chatEvents.sentRequest("send:message", "receive:typing-alert", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Registers this activity for socket events each time it returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ApplicationTest.setOnSocketEvent(this);
    }

    /**
     * Work is posted to the UI thread because every branch touches views. It dispatches on the
     * CALL_BACK_EVENT value; each branch except typing alerts also sends a read acknowledgement. A
     * parse error is logged and the event dropped.
     */
    @Override
    public void socketEvent(final JSONObject data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Events are ignored only while messaging is not allowed ("0"); an empty
                    // allowMessage counts as allowed, as in initView.
                    if (!allowMessage.equals("0")) {
                        Log.e("CHAT_TAG", "Socket Event Response of =====>>>>>>  " + data.toString());

                        CustomPreferences customPreferences = CustomPreferences.getInstance(getApplicationContext());
                        Gson gson = new Gson();
                        String json = customPreferences.getString("MESSAGE_LIST_COUNT");
                        Type type = new TypeToken<LinkedHashSet<Integer>>() {
                        }.getType();
                        unreadMessageCount = gson.fromJson(json, type);

                        // A socket event for an open screen clears this room from the persisted
                        // unread set.
                        if (unreadMessageCount.size() > 0) {

                            unreadMessageCount.remove(roomId);
                            CustomPreferences.getInstance(ChattingScreen.this).putByGSON("MESSAGE_LIST_COUNT", unreadMessageCount);


                        }
                        // A new message hides the typing line, is appended by chattingParse and
                        // re-enables attachments.
                        if (data.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:message")) {

                            typingTextView.setVisibility(View.GONE);
                            chattingParse(data);
                            fileAttachment.setEnabled(true);
                            acknowledgementEvent();

                        } else if (data.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:accept-chat-request")) {
                            // An accepted request enables input with the normal hint and header
                            // navigation. declineChatRequest then appends the accept notice
                            // without a dialog.
                            chatLayout.setVisibility(View.VISIBLE);
                            chatLayout.setEnabled(true);
                            messageEditText.setEnabled(true);
                            typingTextView.setVisibility(View.GONE);
                            recyclerViewChat.setVisibility(View.VISIBLE);
                            messageEditText.setHint(getResources().getString(R.string.write_message_text));
                            hedertextview.setEnabled(true);
                            toolBarHeaderTextViewLayout.setEnabled(true);
                            fileAttachment.setEnabled(true);

                            declineChatRequest(data, "accept");
                            acknowledgementEvent();

                        } else if (data.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:update-room-name-and-icon")) {

                            // A rename event carries a message in the same shape; chattingParse
                            // appends it and applies the new room name to the header.
                            typingTextView.setVisibility(View.GONE);
                            chattingParse(data);
                            acknowledgementEvent();
                        } else if (data.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:decline-chat-request")) {
                            // A decline disables input and attachments; declineChatRequest appends
                            // the notice and opens the re-request dialog.
                            chatLayout.setVisibility(View.VISIBLE);
                            chatLayout.setEnabled(false);
                            messageEditText.setEnabled(false);
                            typingTextView.setVisibility(View.GONE);
                            recyclerViewChat.setVisibility(View.VISIBLE);
                            fileAttachment.setEnabled(false);
                            declineChatRequest(data, "decline");
                            acknowledgementEvent();

                        } else if (data.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:typing-alert")) {
                            // Typing alerts only change the typing line and send no
                            // acknowledgement.
                            typingEvent(data);
                        } else if (data.getString(SocketEventKey.CALL_BACK_EVENT).equals("receive:added-doctor")) {
                            // An added-doctor event appends the invite notice through addInvitee.
                            typingTextView.setVisibility(View.GONE);
                            addInvitee(data);

                            acknowledgementEvent();
                        }
                    }

                } catch (Exception e) {

                    Log.e("CHAT_TAG", "Response parse case are ====>>>>>  " + e.toString());

                }

            }
        });

    }

    /**
     * Handles both accept and decline events. It appends the event's recent_chat as an item only
     * when the patient in params is the signed-in user and the event's room matches; for "decline"
     * it also opens the re-request dialog with that message.
     */
    private void declineChatRequest(JSONObject jsonObject, String type) {

        try {

            JSONObject getObject = jsonObject.getJSONObject("params");
            JSONObject patientObject = getObject.getJSONObject("patient");
            JSONObject userObject = patientObject.getJSONObject("user_id");

            String userId = userObject.getString("id");
            JSONObject recentChatObject = getObject.getJSONObject("recent_chat");
            String message = recentChatObject.getString("message");
            String messageType = recentChatObject.getString("message_type");
            String eventRoomId = getObject.getString("id");
            String timeStamp = recentChatObject.getString("time");

            // Integer.valueOf returns an Integer, which is unboxed when compared with the int
            // roomId, so values are compared. A non-numeric id throws and ends in the catch below.
            if (userId.equals(loginUserId) && Integer.valueOf(eventRoomId) == roomId) {

                // The notice item has empty sender and media fields and carries the screen's
                // userRole.
                chattingList.add(new ChattingBean("", "", timeStamp, eventRoomId, "", message, messageType, "", "", "", "", "", "", "", "", userRole));
                // The new item's index is size() - 1.
                adapter.notifyItemInserted(chattingList.size() - 1);
                recyclerViewChat.smoothScrollToPosition(recyclerViewChat.getAdapter().getItemCount() - 1);
                if (type.equals("decline")) {
                    reRequestPopup(message);
                }

            }

        } catch (Exception e) {

            Log.e("CHAT_TAG", "Exception in decline chat request " + e.toString());
        }
    }

    /**
     * Tells the server this room's messages are read, sending the room channel, the numeric room
     * id and the access token.
     */
    private void acknowledgementEvent() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("chat_room", "room_" + roomId);
            jsonObject.put("room_id", roomId);
            jsonObject.put("access_token", accessToken);
            chatEvents.sentRequest("send:acknowledge-read-message", "receive:acknowledge-read-message", jsonObject);
            Log.e("CHAT_TAG", "Acknowledgement ======>>>>>  " + jsonObject.optString("chat_room"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends the recent_chat notice from an added-doctor event when the event's room id equals
     * this room.
     */
    private void addInvitee(JSONObject jsonObjectEvent) {

        try {

            JSONObject paramObject = jsonObjectEvent.getJSONObject("params");
            JSONObject roomObject = paramObject.getJSONObject("room");
            int eventRoomId = roomObject.getInt("id");
            JSONObject recentChatObject = roomObject.getJSONObject("recent_chat");
            String message = recentChatObject.getString("message");
            String messageType = recentChatObject.getString("message_type");
            String timeStamp = recentChatObject.getString("time");

            if (eventRoomId == roomId) {

                chattingList.add(new ChattingBean("", "", timeStamp, String.valueOf(eventRoomId), "", message, messageType, "", "", "", "", "", "", "", "", userRole));
                adapter.notifyItemInserted(chattingList.size());
                recyclerViewChat.smoothScrollToPosition(recyclerViewChat.getAdapter().getItemCount() - 1);

            }
        } catch (Exception e) {

            Log.e("CHAT_TAG", "Response of Add Invitee =====>>>>>  " + e.toString());
        }
    }

    /**
     * Shows the sender's HTML typing text when the event's roomId matches this room, and hides it
     * five seconds later.
     */
    private void typingEvent(JSONObject jsonObjectEvent) {
        try {

            final JSONObject paramObject = jsonObjectEvent.getJSONObject("params");
            int eventRoomId = paramObject.getInt("roomId");
            if (roomId == eventRoomId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            typingTextView.setVisibility(View.VISIBLE);
                            // On Android N and later the flagged Html.fromHtml overload is used;
                            // earlier versions use the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                typingTextView.setText(Html.fromHtml(paramObject.getString("message"), Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                typingTextView.setText(Html.fromHtml(paramObject.getString("message")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // new Handler() binds to the current thread's looper, which is the UI thread here,
                // so the hide runs there after 5000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        typingTextView.setVisibility(View.GONE);
                    }
                }, 5000);


            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Turns a live message or rename event into a list item and appends it when the event's room
     * matches. When params holds room_name, that name replaces the header text before the room
     * check.
     */
    private void chattingParse(JSONObject jsonObjectEvent) {

        try {

            String medianame = "";
            String mediaSize = "";
            String originalmedia = "";
            JSONObject getParams = jsonObjectEvent.getJSONObject("params");
            JSONObject jsonObjectMessage = getParams.getJSONObject("message");
            String eventRoomId = jsonObjectMessage.getString("room_id");
            String fromId = jsonObjectMessage.getString("from_id");
            String message = jsonObjectMessage.getString("message");
            String messageType = jsonObjectMessage.getString("message_type");
            String media_url = jsonObjectMessage.getString("media_url");
            String id = jsonObjectMessage.getString("id");

            if (getParams.has("room_name")) {

                hedertextview.setText(Helper.capitalize(getParams.getString("room_name")));
            }

            // Text and info messages keep empty media fields. Media fields are filled only when
            // the message has original_media, and any other type keeps the empty defaults.
            if ((messageType.equals("normal")) || (messageType.equals("info"))) {

                message = jsonObjectMessage.getString("message");
                medianame = "";
                originalmedia = "";
                mediaSize = "";

            } else if (messageType.equals("media")) {
                if (jsonObjectMessage.has("original_media")) {
                    medianame = jsonObjectMessage.getString("media_name");
                    mediaSize = jsonObjectMessage.getString("media_size");
                    originalmedia = jsonObjectMessage.getString("original_media");
                }

            }

            String createdAt = jsonObjectMessage.getString("created_at");
            JSONObject jsonObjectUser = jsonObjectMessage.getJSONObject("user");
            String id1 = jsonObjectUser.getString("id");
            String firstrName = jsonObjectUser.getString("first_name");
            String lastName = jsonObjectUser.getString("last_name");
            String profilePicUrl = jsonObjectUser.getString("profile_picture");
            String email = jsonObjectUser.getString("email");
            String userRole = jsonObjectUser.getString("user_role");


            // The event's room id arrives as text and is parsed before it is compared with the int
            // field.
            if (Integer.valueOf(eventRoomId) == roomId) {

                // Live items keep the server's message id as the first argument, unlike history
                // items, which pass "".
                chattingList.add(new ChattingBean(id,
                        media_url,
                        createdAt,
                        eventRoomId,
                        fromId,
                        message,
                        messageType,
                        medianame,
                        originalmedia,
                        mediaSize,
                        id1,
                        firstrName,
                        lastName,
                        profilePicUrl,
                        email,
                        userRole));
                adapter.notifyItemInserted(chattingList.size() - 1);
                recyclerViewChat.smoothScrollToPosition(recyclerViewChat.getAdapter().getItemCount() - 1);

            }

        } catch (Exception e) {
            Log.e("CHAT_TAG", "Response of Patient Chat Screen " + e.toString());
        }
    }
}
