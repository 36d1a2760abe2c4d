/*
 * Shows the doctors who can be invited to a chat room, lets the user filter them by typing, and
 * invites one when a row is tapped. onCreate binds the views, reads the room id and the stored
 * doctor access token, styles the toolbar, and then fetches the invitable doctors, but only when
 * the device is online. The fetched JSON fills doctorList, which setList hands to the adapter. A
 * row tap passes its position back as an index into that same list for the invite call. A
 * successful invite is sent out through ChatEvents before the screen closes, and an email invite
 * dialog opened from the toolbar follows the same request pattern.
 */
package com.jalmerix.ui.doctor.messaging.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.ChatEvents;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.doctor.messaging.adapter.InviteDoctorListAdapter;
import com.jalmerix.ui.patient.messaging.module.ChatMemberBean;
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

/**
 * Receives clicks for the toolbar's back area and its email invite text view; onClick sends each
 * to the matching action.
 */
public class InviteDoctorsList extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.inviteDrToolBar)
    Toolbar inviteDrToolBar;
    @BindView(R.id.doctorListingRecyclerView)
    RecyclerView doctorListingRecyclerView;
    @BindView(R.id.searchEdit)
    CustomEditText searchEdit;
    @BindView(R.id.textView_cancel)
    CustomTextView textView_cancel;
    @BindView(R.id.notAvailbleText)
    CustomTextView notAvailbleText;
    @BindView(R.id.views)
    View views;
    @BindView(R.id.li_search)
    RelativeLayout li_search;
    /**
     * Looked up inside inviteDrToolBar by setToolBar, not bound by ButterKnife.
     */
    RelativeLayout toolBarLeft;
    RecyclerView.LayoutManager mLayoutManager;
    ErrorResponse errorResponse;
    /**
     * Null until setList runs, which happens only after a successful, non-empty list fetch; the
     * search listener depends on it.
     */
    InviteDoctorListAdapter adapter;
    /**
     * Filled only by doctorInviteApi; the positions given to drInviteApi index into this list.
     */
    ArrayList<ChatMemberBean> doctorList;
    /**
     * Stays 0 when the launching intent carries no "room_id" extra.
     */
    int roomId;
    String accessToken = "";
    ProgressHUD progressDialog;
    CustomTextView emailInviteTextView, hedertextview;
    ChatEvents chatEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_doctors_list);
        // Must run before setToolBar, which dereferences inviteDrToolBar.
        ButterKnife.bind(this);
        // Must run before the fetch, because it creates doctorList and the progress dialog and
        // loads the token that doctorInviteApi sends.
        getIntentParam();
        setToolBar();
        setDoctorInviteList();
    }

    /**
     * Reused for each parsed doctor; after the loop it holds the last one that was added.
     */
    ChatMemberBean doctorBean;

    private void setToolBar() {
        // These views live in the toolbar's own layout, so the lookup is scoped to
        // inviteDrToolBar.
        toolBarLeft = inviteDrToolBar.findViewById(R.id.toolBarLeft);
        hedertextview = inviteDrToolBar.findViewById(R.id.hedertextview);
        inviteDrToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        emailInviteTextView = inviteDrToolBar.findViewById(R.id.emailInviteTextView);
        hedertextview.setText(getResources().getString(R.string.invite_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        // Starts hidden; the listener attached below opens the email dialog only when this view is
        // shown and tapped.
        emailInviteTextView.setVisibility(View.GONE);
        toolBarLeft.setOnClickListener(this);
        emailInviteTextView.setOnClickListener(this);
    }

    private void getIntentParam() {
        errorResponse = new ErrorResponse(this);
        chatEvents = new ChatEvents(this);
        doctorList = new ArrayList<>();
        progressDialog = new ProgressHUD(this);
        roomId = getIntent().getIntExtra("room_id", 0);
        // Passed as the first argument of every API call on this screen.
        accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        Log.e("MEDCHATTAG", "Room Id are =====>>>>>  " + roomId);
    }

    private void setDoctorInviteList() {
        // With no connection nothing is fetched and only an alert appears; the list views keep
        // their layout defaults.
        if (InternetConnection.isInternetOn(this)) {
            doctorInviteApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                    getResources().getString(R.string.internet_not_avail), this);
        }
    }

    /**
     * Set search Bar Character listener
     */
    private void setSearching() {
        // Attached only from setList, after the adapter exists, because each keystroke calls
        // adapter.getFilter().
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full current text is passed on every change, not just the changed range.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * Set up the list of doctors that can be invited
     */
    private void setList() {
        mLayoutManager = new LinearLayoutManager(this);
        // Tells RecyclerView that changes to its items do not change its own size.
        doctorListingRecyclerView.setHasFixedSize(true);
        doctorListingRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new InviteDoctorListAdapter(this, doctorList);
        doctorListingRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        setSearching();
        // Only taps whose view id is doctorListLayout start an invite; any other id reported by
        // the adapter is ignored.
        adapter.setOnCardItemClickListener(new InviteDoctorListAdapter.CustomClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.doctorListLayout:
                        // drInviteApi uses this position directly as an index into doctorList.
                        setDrInvite(position);
                        break;
                }
            }
        });
    }

    /**
     * If user is invite the doctor then sent the invitation to the doctor
     *
     * @param position for get the position of the invited doctor
     */
    private void setDrInvite(int position) {
        // When offline, no request is made and only the alert is shown.
        if (InternetConnection.isInternetOn(this)) {
            drInviteApi(position);
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert)
                    , getResources().getString(R.string.internet_not_avail), this);
        }
    }

    /**
     * This Api for ,User is invite the doctor then sent the invitation to the doctor
     *
     * @param position is for get the position of the invited doctor
     */
    private void drInviteApi(final int position) {
        // The dialog is hidden on every server response and on a network failure.
        progressDialog.showProgressDialog();
        // The request body holds room_id from the intent and doctor_id of the tapped entry, for
        // example room_id=12 and doctor_id="45".
        HashMap<String, Object> paramHash = new HashMap<>();
        paramHash.put("room_id", roomId);
        paramHash.put("doctor_id", doctorList.get(position).getMemberId());
        // Each call builds a fresh Api instance from the Retrofit client that adds headers.
        Api apiInterFace = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> inviteDr = apiInterFace.inviteByDoctor(accessToken, paramHash);

        Log.e("MEDCHATTAG", "Request Param are Invite by Doctor " + paramHash.toString() + "  Call Api Url  ====>>>> " + inviteDr.request().url());
        // enqueue runs the request asynchronously; Retrofit on Android delivers the callbacks on
        // the main thread, so they can touch views and dialogs directly.
        inviteDr.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // For a non-2xx response the dialog is hidden; only 401 shows a dialog, and every
                // other code ends silently.
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("MEDCHATTAG", "Response of Doctor Invited Resposne are ====>>>>>  " + jsonObject.toString());
                        // The success flag is compared as a string against resource text, so the
                        // server value must match json_true exactly; a value that matches neither
                        // true nor false does nothing.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            // Requires both data.room and data.message; if either is missing a
                            // JSONException is thrown and caught below, and the screen stays open.
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            JSONObject roomObj = dataObj.getJSONObject("room");
                            JSONObject memberObj = dataObj.getJSONObject("message");
                            // The event payload looks like
                            // {"room":{...},"message":{...},"doctor_id":"45"} and is emitted as
                            // "added-doctor", with "receive:added-doctor" as the second argument.
                            JSONObject responseObj = new JSONObject();
                            responseObj.put("room", roomObj);
                            responseObj.put("message", memberObj);
                            responseObj.put("doctor_id", doctorList.get(position).getMemberId());
                            chatEvents.sentRequest("added-doctor", "receive:added-doctor", responseObj);
                            // The screen closes only after the event has been handed to
                            // chatEvents.
                            finish();
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            errorResponse.errorResponse(jsonObject);
                        }
                    } catch (Exception e) {
                        // Any parse or lookup error is only printed; the dialog was already
                        // hidden, so the screen is not blocked.
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // 401 is treated as an expired login session.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), InviteDoctorsList.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached on network errors or when the request could not be executed.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), InviteDoctorsList.this);
            }
        });
    }

    /**
     * Sends an invitation for this room to the given email address
     *
     * @param reason the email address to invite
     */
    private void sentEmail(String reason) {
        progressDialog.showProgressDialog();
        // The body holds room_id and the email text exactly as the user typed it in the dialog.
        HashMap<String, Object> paramHash = new HashMap<>();
        paramHash.put("room_id", roomId);
        paramHash.put("email", reason);
        Api apiInterFace = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> inviteByUser = apiInterFace.inviteByUser(accessToken, paramHash);
        Log.e("MEDCHATTAG", "Request Parameter for Email Invitee " + paramHash.toString());
        inviteByUser.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Follows the same response handling as drInviteApi, except that a successful
                // email invite emits no chat event.
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("MEDCHATTAG", "Response of sent message Request are ====>>>>>  " + jsonObject.toString());
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(
                                getResources().getString(R.string.json_true))) {

                            // On success the screen simply closes.
                            finish();
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(
                                getResources().getString(R.string.json_false))) {
                            errorResponse.errorResponse(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), InviteDoctorsList.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), InviteDoctorsList.this);
            }
        });
    }

    /**
     * Shows a dialog to invite someone by email
     */
    private void emailInviteDialog() {
        // The dialog is built in code; the transparent window background lets the layout's own
        // background shape show through.
        final Dialog dialog = new Dialog(InviteDoctorsList.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must be set before any findViewById on the dialog; the views are looked
        // up after show().
        dialog.setContentView(R.layout.dialog_sent_chat_request);
        dialog.show();
        CustomTextView textMessage = dialog.findViewById(R.id.textMessage);
        CustomTextView textview__header = dialog.findViewById(R.id.textview__header);
        textMessage.setVisibility(View.VISIBLE);
        final CustomEditText reasonEditTextView = dialog.findViewById(R.id.reasonEditTextView);
        ImageView crossImage = dialog.findViewById(R.id.crossImage);
        textview__header.setText(" Invite by email");
        CustomButton submitButton = dialog.findViewById(R.id.submitButton);
        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in order: an empty field first, then Helper.validateEmail; the request
                // is sent only when both checks pass.
                if (reasonEditTextView.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),
                            getResources().getString(R.string.please_enter_reason), InviteDoctorsList.this);
                } else if (!Helper.validateEmail(reasonEditTextView.getText().toString())) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),
                            getResources().getString(R.string.please_enter_reason), InviteDoctorsList.this);
                } else {
                    // The dialog is dismissed before the connectivity check, so when offline the
                    // typed address is discarded along with it.
                    dialog.dismiss();

                    if (InternetConnection.isInternetOn(InviteDoctorsList.this)) {
                        sentEmail(reasonEditTextView.getText().toString());
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                                getResources().getString(R.string.internet_not_avail), InviteDoctorsList.this);
                    }
                }
            }

        });
    }

    /**
     * Loads the doctors that can be invited to this room
     */
    private void doctorInviteApi() {
        // Hidden again in every callback path below.
        progressDialog.showProgressDialog();
        Api apiInterFace = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // The third argument is sent as an empty string.
        Call<ResponseBody> doctorInviteList = apiInterFace.drInviteList(accessToken, roomId, "");
        doctorInviteList.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // Hidden before parsing so that a malformed body cannot leave the dialog
                        // on screen.
                        progressDialog.hideProgressDialog();
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("MEDCHATTAG", "Response of Invite Doctors List " + jsonObject.toString());
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(
                                getResources().getString(R.string.json_true))) {
                            // Each item is expected to look like
                            // {"id","degree","title","user":{"first_name","last_name","profile_picture"}}.
                            // A missing key throws and aborts the loop: entries added so far stay
                            // in doctorList, but setList is never called.
                            JSONArray dataArrObj = jsonObject.getJSONArray("data");


                            // A non-empty array shows the search bar, divider and list. An empty
                            // one shows the not-available text instead, and setList is skipped, so
                            // no adapter or search listener exists.
                            if (dataArrObj.length() > 0) {
                                li_search.setVisibility(View.VISIBLE);
                                notAvailbleText.setVisibility(View.GONE);
                                views.setVisibility(View.VISIBLE);
                                doctorListingRecyclerView.setVisibility(View.VISIBLE);

                                for (int d = 0; d < dataArrObj.length(); d++) {
                                    JSONObject jsonObject1 = dataArrObj.getJSONObject(d);
                                    String doctorId = jsonObject1.getString("id");
                                    Log.e("MEDCHATTAG", "Doctor Id are ===>>>>> " + doctorId);
                                    String degree = jsonObject1.getString("degree");
                                    String title = jsonObject1.getString("title");

                                    JSONObject doctorDetailObj = jsonObject1.getJSONObject("user");
                                    String firstName = doctorDetailObj.getString("first_name");
                                    String lastName = doctorDetailObj.getString("last_name");
                                    String profilePicture = doctorDetailObj.getString("profile_picture");

                                    // For example, first_name "Ana" and last_name "Lee" give the
                                    // display name "Ana Lee"; the third argument is always empty.
                                    doctorBean = new ChatMemberBean(firstName, lastName, "", firstName + " " + lastName,
                                            profilePicture, doctorId, title, degree);
                                    doctorList.add(doctorBean);
                                }
                                // Called once, after every item has been added, so the adapter
                                // receives the complete list.
                                setList();
                            } else {
                                notAvailbleText.setVisibility(View.VISIBLE);
                                li_search.setVisibility(View.GONE);
                                views.setVisibility(View.GONE);
                                doctorListingRecyclerView.setVisibility(View.GONE);

                            }


                            Log.e("MEDCHATTAG", " Length of Json DATA " + dataArrObj.length());
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            errorResponse.errorResponse(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // Only a 401 produces a dialog; other failed codes just hide the progress
                    // dialog.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.alert),
                                getResources().getString(R.string.unable_to_connect_text), InviteDoctorsList.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), InviteDoctorsList.this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the two listeners registered in setToolBar; any other id is ignored.
        switch (view.getId()) {
            case R.id.emailInviteTextView:
                emailInviteDialog();
                break;
            case R.id.toolBarLeft:
                finish();
                break;
        }
    }
}
