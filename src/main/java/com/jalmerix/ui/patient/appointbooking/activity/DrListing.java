/*
 * Shows a paged, searchable, sortable list of doctors for the patient's clinic, and lets the
 * patient open a profile, book a slot, toggle a favorite or start a chat. At start-up it reads the
 * session from preferences and the filters from the launching intent. It then fetches the clinic's
 * fee and group copay, and only after that response does it fetch the first page of doctors into a
 * list shared with the adapter. Scrolling to the bottom while idle requests the next page of ten
 * and appends it to the same list; search, sort and returns from child screens restart from page
 * 1. The stateLoading flag gates the next page fetch, loadbool picks the footer over the
 * full-screen progress, and cancelFalse holds off search and clear while a further page loads.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.customizeviews.coverflow.quick_action.ActionItem;
import com.jalmerix.customizeviews.coverflow.quick_action.QuickAction;
import com.jalmerix.helper.ChatEvents;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SocketEventKey;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.patient.appointbooking.adapter.DrListAdapter;
import com.jalmerix.ui.patient.appointbooking.module.DrListingBean;
import com.jalmerix.ui.patient.drprofile.activity.DrInformationAtPt;
import com.jalmerix.ui.patient.messaging.activity.ChattingScreen;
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
 * Implements View.OnClickListener so that the one onClick below serves the ButterKnife click
 * bindings for the back, sort and clear views.
 */
public class DrListing extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolBarDoctorListing)
    Toolbar toolBarDoctorListing;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.sortListImage)
    ImageView sortListImage;
    @BindView(R.id.li_search)
    RelativeLayout li_search;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.doctorListingRecyclerView)
    RecyclerView doctorListingRecyclerView;
    @BindView(R.id.loadMoreData)
    RelativeLayout loadMoreData;
    @BindView(R.id.notAvailbleText)
    CustomTextView notAvailableText;
    @BindView(R.id.textView_cancel)
    TextView textView_cancel;
    /**
     * Action ids for the sort menu. The menu handler compares against the literals 1 and 2, which
     * match these values.
     */
    public final int LOW_TO_HIGH = 1;
    public final int HIGH_TO_LOW = 2;
    /**
     * Clinic-wide fee read from the clinic response, possibly the string "null". It is handed to
     * each new adapter and used by launchDrSlotsScreen as the fallback when a paid doctor has no
     * fee of their own.
     */
    public String clinicFees = "";
    /**
     * Created in getSharPrefrenceParam; joinRoom and sentChatMessageApi emit their socket events
     * through it.
     */
    ChatEvents chatEvents;
    /**
     * countryId, stateId and specialityId are list filters from the intent. userId is the login
     * user id that joinRoom sends. modeOfAppointment is overwritten for each item while a page is
     * parsed.
     */
    String accessToken = "", countryId = "", specialityId = "", stateId = "", modeOfAppointment = "",
            userId = "", roomStatus, groupName, status, reason, roomName;
    DrListAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;
    String patientId = "", insuranceAccept;
    private String strClinicId = "", expandValue = "", paymentMode = "";
    ProgressHUD progressDialog;
    /**
     * Items array of the most recent list page, reassigned on each successful list response.
     */
    JSONArray jsonArray;
    /**
     * isGroup ends true only when the clinic is a group and its copay is above zero. cancelFalse
     * is true from the start of a load-more request until a list response reports success, and
     * while it is true search submits and the clear action are ignored.
     */
    boolean isRoomAvailable = false, isGroup = false, cancelFalse = false;
    /**
     * Id of the last checked or requested chat room, set by navToChatScreen and passed to the chat
     * screen.
     */
    int roomId;
    /**
     * totalpage holds the server's "currentPage" and pageCount its "pageCount". Only pageCount
     * limits further page loads.
     */
    private int totalpage, pageCount;
    /**
     * Copay for group clinics, parsed from the clinic response. It stays 0 otherwise, is passed to
     * each adapter and, for group clinics, becomes the booking fee.
     */
    public int copayFee = 0;
    /**
     * sortValue is sent as the sort parameter and stays empty until the user picks an order.
     * searchWord is the last term submitted from the keyboard, not the live editor text.
     */
    private String sortValue = "", searchWord = "";
    /**
     * The list the adapter renders. Every place that replaces this field also builds a new adapter
     * on the new list, so clearing or appending here changes what is shown after a notify.
     */
    private ArrayList<DrListingBean> doctorListingBeanArrayList = null;
    /**
     * Page to request next. It starts at 0 and pegination sets it to 1 before the first fetch.
     */
    private int pagenumber = 0;
    /**
     * stateLoading allows one load-more per page response. loadbool marks a request as a load-more
     * so that the full-screen progress is skipped.
     */
    private boolean stateLoading = false, loadbool = false, loadingStatus = true;
    /**
     * Recolours the clear label according to the size of each edit, not according to what the
     * field contains.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of characters this edit inserted, so typing darkens the label
            // and a pure deletion (count 0) lightens it. For example, removing one letter from
            // "abc" lightens it while "ab" remains.
            if (count > 0) {
                textView_cancel.setTextColor(Color.parseColor("#343434"));
            } else if (count == 0) {
                textView_cancel.setTextColor(Color.parseColor("#A2A9B4"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_listing);
        // Must follow setContentView so that the @BindView fields and the @OnClick handler attach
        // to the inflated layout.
        ButterKnife.bind(this);

        // The order matters. Preferences create progressDialog, chatEvents and the token that
        // every request needs; the intent sets the filters; initView builds the list and adapter
        // before any response can fill them; pegination sets page 1 before the first fetch.
        getSharPrefrenceParam();
        getIntentParam();
        setToolBar();
        initView();
        pegination();
        // When offline at launch, nothing is fetched and no dialog is shown here. The list stays
        // empty until search, sort or a returning child screen triggers a fetch.
        if (InternetConnection.isInternetOn(DrListing.this)) {
            callClinicRatingReviewApi();
        }
        drSearchByKeyWord();
    }

    /**
     * Search Results from api
     */
    private void setDrListing() {
        // Reached only from the clinic response, so this doctor request goes out after the fee and
        // copay are known and the adapter has been rebuilt with them.
        if (InternetConnection.isInternetOn(DrListing.this)) {
            li_search.setVisibility(View.VISIBLE);
            callDrListApi(searchWord);
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
            li_search.setVisibility(View.GONE);
        }
    }

    /**
     * Hooks up the editor. The watcher recolours the clear label, and the keyboard's search action
     * applies the typed term.
     */
    private void drSearchByKeyWord() {
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action is handled. Returning true consumes it even when
                // a load-more blocks the search; other actions return false and get the default
                // handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // searchWord is updated before the load-more check, so a blocked submit still
                    // changes the term used by later fetches and by the clear action.
                    searchWord = searchEdit.getText().toString();
                    if (!cancelFalse) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                        // A blank or whitespace-only term does nothing here; clearing a search
                        // goes through the clear label and refreshDrListing.
                        if (!searchWord.trim().equals("")) {
                            if (searchWord.trim().toString().length() > 0) {
                                // Empties the list and resets paging, then runs the clinic request
                                // again. Its success rebuilds the adapter on this list and fetches
                                // page 1 with the new term.
                                doctorListingBeanArrayList.clear();
                                pegination();
                                callClinicRatingReviewApi();
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /***
     *
     * Get Clinic Id,Patient Id's and Access Token Required FOr
     * Doctor Listing Api
     */
    private void getSharPrefrenceParam() {
        // Sets up the objects and session values that later requests read. accessToken goes on
        // every call, strClinicId must parse as an int for the clinic call, and patientId must
        // parse as an int for the favorite call.
        chatEvents =new ChatEvents(this);
        progressDialog = new ProgressHUD(this);
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        strClinicId = CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID");
        patientId = CustomPreferences.getInstance(this).getString("PATIENT_USER_ID");
        Log.e("CARECLIXTAG", "System generated clinic id are ======>>>>>  " + strClinicId);
        userId = CustomPreferences.getInstance(this).getString("PATIENT_LOGIN_USER_ID");
        // Sent as the expand parameter of the list request; callDrListApi reads the nested user
        // and speciality objects from each item.
        expandValue = "user,speciality";
    }

    /**
     * Fetches the clinic fee, group flag and copay. A successful response is the only route into
     * setDrListing.
     */
    private void callClinicRatingReviewApi() {
        // The progress HUD is hidden when the body reports success, on a 401, or on network
        // failure.
        progressDialog.showProgressDialog();
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).clinicRatingReviewApi(accessToken, Integer.parseInt(strClinicId)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Clinic Related Response of " + jsonObject.toString());
                        // On success the HUD is hidden, the fee, group flag and copay are stored,
                        // the adapter is rebuilt with them, and the first list page is requested.
                        if (jsonObject.getString("success").equals("true")) {

                            progressDialog.hideProgressDialog();
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            clinicFees = jsonObject1.getString("fees");
                            // For example, is_group true with copay "25" keeps isGroup true and
                            // sets copayFee to 25. is_group true with copay "0" sets isGroup
                            // false, so launchDrSlotsScreen falls back to per-doctor fees.
                            isGroup = jsonObject1.getBoolean("is_group");
                            if (isGroup) {
                                // copay must be an integer string. A parse error jumps to the
                                // catch below, which skips the adapter rebuild and the list fetch.
                                copayFee = Integer.parseInt(jsonObject1.getString("copay"));
                                if (copayFee > 0) {
                                    isGroup = true;
                                } else if (copayFee == 0) {
                                    isGroup = false;
                                }
                            }
                            // A new adapter is needed because the copay and fee are passed at
                            // construction. It wraps the current list, so items appended later
                            // appear after a notify.
                            adapter = new DrListAdapter(DrListing.this, doctorListingBeanArrayList, copayFee, clinicFees);
                            doctorListingRecyclerView.setAdapter(adapter);
                            setDrListing();
                        }
                    } catch (Exception ignored) {
                        // Any parse error, such as a missing key or a bad copay, is only logged,
                        // and no doctor list is requested.
                        Log.e("CARECLIXTAG", "Exception in case of Doctor Clinic Fee " + clinicFees);
                    }
                } else {
                    // A 401 status means the token was rejected, so the session-expired dialog is
                    // shown.
                    if (response.code() == 401) {
                        progressDialog.hideProgressDialog();
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrListing.this);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the HUD is hidden and a generic alert is shown; no list fetch
                // follows.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrListing.this);
            }
        });
    }

    /***
     *
     * Get Intent Params
     */
    private void getIntentParam() {
        // These extras must be present, because equals is called on the country and state values.
        // A value of "0" is sent in the list request as an empty string.
        countryId = getIntent().getStringExtra("COUNTRY_ID");
        stateId = getIntent().getStringExtra("STATE_ID");
        specialityId = getIntent().getStringExtra("SPECIALITY_ID");
        Log.e("CARECLIXTAG", "Patient Selected Country Code " + countryId + " State Available are " + stateId);
        if (countryId.equals("0")) {
            countryId = "";
        }
        if (stateId.equals("0")) {
            stateId = "";
        }
    }

    private void pegination() {
        // Resets paging for a fresh list: page 1, no load-more until a response sets stateLoading,
        // and the full-screen progress for the next request. pageCount is kept until the next
        // non-empty response overwrites it.
        pagenumber = 1;
        totalpage = 0;
        stateLoading = false;
        loadbool = false;
        loadingStatus = true;
    }

    @Override
    public void onBackPressed() {
        // The result is set before any finish, which hands it on.
        setBackPress();
        super.onBackPressed();
    }

    /***
     *
     * Set Tool Bar
     * Set All the layout id of the tool bar
     */
    private void setToolBar() {
        // Looks up the toolbar views by id and styles them with a white background, a visible sort
        // icon, and the header text and colour.
        toolBarDoctorListing = findViewById(R.id.toolBarDoctorListing);
        toolBarLeft = toolBarDoctorListing.findViewById(R.id.toolBarLeft);
        hedertextview = toolBarDoctorListing.findViewById(R.id.hedertextview);
        sortListImage = toolBarDoctorListing.findViewById(R.id.sortListImage);
        textView_cancel = findViewById(R.id.textView_cancel);
        searchEdit = findViewById(R.id.searchEdit);
        toolBarDoctorListing.setBackgroundColor(getResources().getColor(R.color.white));
        sortListImage.setVisibility(View.VISIBLE);
        hedertextview.setText(getResources().getString(R.string.doctor_listing_header));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    /***
     *
     * Set Adapter Item instance set in the
     * Recycler View
     */
    private void setList() {
        // Runs after each page is appended. It refreshes the adapter, installs a new scroll
        // listener in place of the previous one, and sets the item click listener again.
        adapter.notifyDataSetChanged();
        setScroll();
        adapter.setOnCardItemClickListener(new DrListAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View view, int position) {
                // The adapter reports which child view was tapped. Its id picks the action, and
                // position indexes doctorListingBeanArrayList.
                int clickId = view.getId();
                switch (clickId) {
                    case R.id.doctorImageProfile:
                        if (InternetConnection.isInternetOn(DrListing.this)) {
                            launchDoctorInformation(position);
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
                        }
                        break;

                    case R.id.doctorProfileTextView:
                        if (InternetConnection.isInternetOn(DrListing.this)) {
                            messageCheck(position);
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
                        }

                        break;

                    case R.id.bookAppointmentTextView:
                        if (InternetConnection.isInternetOn(DrListing.this)) {
                            launchDrSlotsScreen(position);
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
                        }
                        break;

                    // Favoriting happens at once, while unfavoriting asks for confirmation first.
                    // bookingStatus is the flag applied locally once the server reports success.
                    case R.id.favoriteIcon:
                        if (!doctorListingBeanArrayList.get(position).isFavorite()) {
                            if (InternetConnection.isInternetOn(DrListing.this)) {
                                final boolean bookingStatus = true;
                                drFavApi(position, bookingStatus);
                            } else {
                                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
                            }
                        } else if (doctorListingBeanArrayList.get(position).isFavorite()) {
                            final boolean bookingStatus = false;
                            setUnFavoriteDialog(position, bookingStatus);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Message Check whether doctor accepts the
     * message or sent message request
     */

    private void messageCheck(int position) {
        // Asks whether a chat room already exists with this doctor. The doctor id must parse as an
        // int.
        progressDialog.showProgressDialog();
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).checkMessage(accessToken, Integer.parseInt(doctorListingBeanArrayList.get(position).getDoctor_id())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The HUD is hidden before parsing, so a parse error cannot leave it showing.
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            isRoomAvailable = jsonObject1.getBoolean("is_room_available");
                            // With no room, the reason dialog opens to request one; an existing
                            // room is joined and opened using the "Message_Check" response shape.
                            if (!isRoomAvailable) {
                                sentMessageRequest(position);
                            } else if (isRoomAvailable) {
                                navToChatScreen(jsonObject, "Message_Check");
                            }
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            // Do nothing
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrListing.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrListing.this);

            }
        });
    }

    /**
     * Navigate to chat screen
     *
     * @param jsonObject
     * @param strParams
     */
    private void navToChatScreen(JSONObject jsonObject, String strParams) {
        try {
            // The two response shapes differ. "Message_Check" nests the room under data.item and
            // carries join_status and room_name, while "Message_Request" has the room fields
            // directly under data.
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
            String joinStatus = "";
            if (strParams.equals("Message_Check")) {
                JSONObject itemObject = dataJsonObject.getJSONObject("item");
                joinStatus = itemObject.getString("join_status");
                roomId = itemObject.getInt("id");
                status = itemObject.getString("status");
                reason = itemObject.getString("reason");
                roomName = itemObject.getString("room_name");
                groupName = "";
                // The chat title is the room name when one is set, otherwise the request reason.
                if (roomName.equals("")) {
                    groupName = reason;
                } else if (!roomName.equals("")) {
                    groupName = roomName;
                }
            } else if (strParams.equals("Message_Request")) {
                roomId = dataJsonObject.getInt("id");
                status = dataJsonObject.getString("status");
                reason = dataJsonObject.getString("reason");
                roomStatus = dataJsonObject.getString("status");
                groupName = reason;
            }
            // Only a "left" join status sends room_left true. The Message_Request path always
            // joins with false because joinStatus stays empty there.
            if (joinStatus.equals("left")) {
                final boolean roomLeft = true;
                joinRoom(roomId, roomLeft);
            } else {
                final boolean roomLeft = false;
                joinRoom(roomId, roomLeft);
            }
            // The socket join is emitted before the chat screen opens. Request code 7 makes
            // onActivityResult reload the doctor list when the chat screen returns.
            Intent intent = new Intent(DrListing.this, ChattingScreen.class);
            intent.putExtra("room_id", roomId);
            intent.putExtra("ROOM_NAME", groupName);
            intent.putExtra("ROOM_STATUS", status);
            intent.putExtra("PATIENT_USER_ROLE", "PATIENT");
            intent.putExtra("GROUP_REASON", reason);
            intent.putExtra("MAIN_DOCTOR_ID", "");
            intent.putExtra("POSITION", 0);
            intent.putExtra("MEMBER_STATUS", "");
            startActivityForResult(intent, 7);
        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Response of navigate screen are =====>>>>>  " + e.toString());

        }
    }

    /**
     * Errors while building the payload are printed and swallowed, and navToChatScreen still opens
     * the chat screen.
     */
    private void joinRoom(int roomId, boolean roomLeft) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Rooms are addressed as "room_" plus the numeric id, so id 42 gives "room_42". userId
            // here is the login user id from preferences.
            jsonObject.put("chat_room", "room_" + roomId);
            jsonObject.put("user_id", userId);
            jsonObject.put("room_left", roomLeft);
            chatEvents.sentEmitSocket("join_chat_room",jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent message request to
     * doctor
     */
    private void sentMessageRequest(int position) {
        // Builds an untitled dialog with a transparent background that stays open on outside
        // touches; only the cross or a valid submit closes it.
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setContentView(R.layout.dialog_sent_chat_request);
        dialog.show();
        final CustomEditText reasonEditTextView = dialog.findViewById(R.id.reasonEditTextView);
        reasonEditTextView.setHint(getResources().getString(R.string.enter_reason_text));
        ImageView crossImageView = dialog.findViewById(R.id.crossImage);
        CustomButton submitButton = dialog.findViewById(R.id.submitButton);
        crossImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason must not be empty. It is not trimmed, so a reason made only of spaces
                // passes.
                if (reasonEditTextView.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_enter_reason), DrListing.this);
                } else {
                    dialog.dismiss();
                    if (InternetConnection.isInternetOn(DrListing.this)) {
                        sentChatMessageApi(position, reasonEditTextView.getText().toString());
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
                    }
                }
            }
        });
    }

    /**
     * Sent message request api to
     * doctor
     */

    private void sentChatMessageApi(int position, String message) {
        progressDialog.showProgressDialog();
        // The body carries the typed reason and, under main_doctor, the doctor id as an int.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("reason", message);
        hashMap.put("main_doctor", Integer.parseInt(doctorListingBeanArrayList.get(position).getDoctor_id()));
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).sentChatRequest(accessToken, hashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of sent message Request are ====>>>>>  " + jsonObject.toString());
                        // On success the chat screen is opened from this response first, and the
                        // returned data object is then sent as a chat-request socket event.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            navToChatScreen(jsonObject, "Message_Request");
                            chatEvents.sentRequest(SocketEventKey.SEND_CHAT_REQUEST,SocketEventKey.SEND_CHAT_REQUEST,jsonObject1);
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            // Do Nothing
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in case of Request Chat parsing " + e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrListing.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrListing.this);

            }
        });
    }


    /***
     *
     * UnFavorite dialog
     * @param position
     * @param bookingStatus
     */

    public void setUnFavoriteDialog(final int position, final boolean bookingStatus) {
        // Reuses a generic two-button layout. The view with id signoutButton is labelled No and
        // only dismisses; the view with id cancelButton is labelled Yes and runs drFavApi.
        final Dialog cDialog = new Dialog(DrListing.this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        cDialog.getWindow().setBackgroundDrawable(colorDrawable);
        cDialog.setContentView(R.layout.row_item_dialog);
        cDialog.show();
        CustomTextView messageTextView = cDialog.findViewById(R.id.messageText);
        CustomTextView headerText = cDialog.findViewById(R.id.textview__header);
        headerText.setText(getResources().getString(R.string.alert));
        CustomButton buttonYes = cDialog.findViewById(R.id.buttonYes);
        CustomButton negativePost = cDialog.findViewById(R.id.signoutButton);
        CustomButton positivePost = cDialog.findViewById(R.id.cancelButton);
        messageTextView.setText(getResources().getString(R.string.unfavorite_text));
        negativePost.setTextColor(getResources().getColor(R.color.blues));
        positivePost.setTextColor(getResources().getColor(R.color.blues));

        negativePost.setText(getResources().getString(R.string.no));
        positivePost.setText(getResources().getString(R.string.yes));
        positivePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Confirming sends the same request as favoriting, with bookingStatus false so the
                // row is unmarked on success.
                drFavApi(position, bookingStatus);
                cDialog.dismiss();

            }
        });
        negativePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cDialog.dismiss();
            }
        });
        cDialog.show();
    }


    private void drFavApi(final int position, final boolean bookingStatus) {
        progressDialog.showProgressDialog();
        // The same body is sent to favorite and to unfavorite; only the local flag set on success
        // differs. patientId must parse as an int.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("doctor_id", Integer.parseInt(doctorListingBeanArrayList.get(position).getDoctor_id()));
        hashMap.put("patient_id", Integer.parseInt(patientId));
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).doctorFavorite(accessToken, hashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // On success the row's flag is set and only that row is redrawn. Any other
                        // outcome leaves the flag unchanged.
                        if (jsonObject.getString("success").equals("true")) {
                            doctorListingBeanArrayList.get(position).setFavorite(bookingStatus);
                            adapter.notifyItemChanged(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrListing.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrListing.this);
            }
        });
    }

    /***
     *
     * Launch Doctor Information Activity
     * @param position
     */
    private void launchDoctorInformation(int position) {
        // With request code 119, the list reloads on return only if the profile screen ends with
        // result code 6; a back result code closes this screen as well.
        Intent intent = new Intent(DrListing.this, DrInformationAtPt.class);
        intent.putExtra("DOCTOR_ID_AT_PATIENT", doctorListingBeanArrayList.get(position).getDoctor_id());
        startActivityForResult(intent, 119);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /***
     *
     * Launch Doctor Slots Screen Activity
     * @param position
     */
    private void launchDrSlotsScreen(int position) {

        // Builds the fee passed to the slots screen. Group clinics use the copay and mark
        // insurance as "0"; otherwise free doctors get "0" and paid doctors get their own fee or
        // the clinic fee.
        String doctorFees = "";
        Intent intent = new Intent(DrListing.this, AppointmentSlots.class);
        intent.putExtra("DOCTOR_ID_AT_PATIENT", doctorListingBeanArrayList.get(position).getDoctor_id());
        intent.putExtra("DOCTOR_USER_ID", doctorListingBeanArrayList.get(position).getUser_id());
        intent.putExtra("DOCTOR_TITLE_AT_PATIENT", doctorListingBeanArrayList.get(position).getDoctorTitle());
        intent.putExtra("DOCTOR_NAME_AT_PATIENT", doctorListingBeanArrayList.get(position).getDoctor_name());
        if (isGroup) {
            doctorFees = String.valueOf(copayFee);
            intent.putExtra("PATIENT_INSURANCE_ACTIVE", "0");
        } else {
            // A payment mode other than "free" or "paid" leaves doctorFees untouched by these
            // branches.
            if (doctorListingBeanArrayList.get(position).getPaymentMode().equals("free")) {
                doctorFees = "0";
            } else if (doctorListingBeanArrayList.get(position).getPaymentMode().equals("paid")) {

                // A paid doctor with a blank or "null" fee falls back to the clinic fee, or to "0"
                // when the clinic fee is "null" or "0". For example, a doctor fee of "null" with
                // clinicFees "50" gives "50".
                if (doctorListingBeanArrayList.get(position).getDoctor_fee().equals("") || doctorListingBeanArrayList.get(position).getDoctor_fee().equals("null")) {
                    if (clinicFees.equals("null") || clinicFees.equals("0")) {
                        doctorFees = "0";
                    } else {
                        doctorFees = clinicFees;
                    }
                } else if (doctorListingBeanArrayList.get(position).getDoctor_fee().equals("0")) {
                    if (clinicFees.equals("null") || clinicFees.equals("0")) {
                        doctorFees = "0";
                    } else {
                        doctorFees = clinicFees;
                    }
                } else {
                    if (doctorListingBeanArrayList.get(position).getDoctor_fee().equals("") || doctorListingBeanArrayList.get(position).getDoctor_fee().equals("null")) {

                    } else {
                        // Otherwise the doctor's own fee is used, so "80" stays "80" whatever the
                        // clinic fee is.
                        doctorFees = doctorListingBeanArrayList.get(position).getDoctor_fee();
                    }
                }
            }
            intent.putExtra("PATIENT_INSURANCE_ACTIVE", doctorListingBeanArrayList.get(position).getInsurance_active());
        }
        intent.putExtra("DOCTOR_FEES", doctorFees);
        intent.putExtra("MODE_OF_APPOINTMENT", doctorListingBeanArrayList.get(position).getModeOfAppointment());
        intent.putExtra("DOCTOR_ONLINE", doctorListingBeanArrayList.get(position).getDoctorOnline());
        intent.putExtra("APPOINTMENT_TYPES", "FRESH");
        intent.putExtra("PATIENT_APPOINTMENT_ID", "");
        // Request code 7 makes onActivityResult reload the list whatever result the slots screen
        // returns.
        startActivityForResult(intent, 7);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /***
     *
     * Get result from multiple(Doctor Information,Appointment Slots) Activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first branch wins for request code 7, so a BACK_RESULT_CODE coming from the slots or
        // chat screen reloads the list instead of closing. From the profile screen (119), result
        // code 6 reloads.
        if (resultCode == 6 || requestCode == 7) {
            // Only pagenumber is reset here; the other paging flags that pegination clears keep
            // their values.
            pagenumber = 1;
            // A fresh list, layout manager and adapter replace the old ones, and page 1 is fetched
            // with the current search term and sort.
            doctorListingBeanArrayList = new ArrayList<>();
            mLayoutManager = new LinearLayoutManager(DrListing.this);
            doctorListingRecyclerView.setHasFixedSize(true);
            doctorListingRecyclerView.setLayoutManager(mLayoutManager);
            adapter = new DrListAdapter(DrListing.this, doctorListingBeanArrayList, copayFee, clinicFees);
            doctorListingRecyclerView.setAdapter(adapter);
            if (InternetConnection.isInternetOn(DrListing.this)) {
                li_search.setVisibility(View.VISIBLE);
                callDrListApi(searchWord);
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
                li_search.setVisibility(View.GONE);
            }
        } else if (resultCode == Constants.BACK_RESULT_CODE) {
            setResult(Constants.BACK_RESULT_CODE, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }else if (requestCode == 224){
            pagenumber = 1;
            doctorListingBeanArrayList = new ArrayList<>();
            mLayoutManager = new LinearLayoutManager(DrListing.this);
            doctorListingRecyclerView.setHasFixedSize(true);
            doctorListingRecyclerView.setLayoutManager(mLayoutManager);
            adapter = new DrListAdapter(DrListing.this, doctorListingBeanArrayList, copayFee, clinicFees);
            doctorListingRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a two-entry sort menu anchored to the tapped view. Choosing an entry while online
     * restarts the list from page 1 in that order.
     */
    private void popMenu(View view) {

        ActionItem mLowerPriceitem = new ActionItem(LOW_TO_HIGH, getResources().getString(R.string.low_to_high));
        ActionItem mHightPriceitem = new ActionItem(HIGH_TO_LOW, getResources().getString(R.string.high_to_low));

        final QuickAction mMoreLocAction = new QuickAction(this);
        mMoreLocAction.addActionItem(mLowerPriceitem);
        mMoreLocAction.addActionItem(mHightPriceitem);

        mMoreLocAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                source.getActionItem(pos);

                // sortValue is set before the connectivity check, so an offline choice still
                // applies to the next fetch from search, refresh or a returning screen.
                if (actionId == 1) {
                    sortValue = "low_to_high";
                    // The list is replaced only after the connection check, so when offline the old
                    // adapter still shows the previous items.
                    if (InternetConnection.isInternetOn(DrListing.this)) {
                        // Sorting restarts from page 1 on a new list, layout manager and adapter,
                        // and the request keeps the current search term.
                        doctorListingBeanArrayList = new ArrayList<>();
                        pegination();
                        mLayoutManager = new LinearLayoutManager(DrListing.this);
                        doctorListingRecyclerView.setHasFixedSize(true);
                        doctorListingRecyclerView.setLayoutManager(mLayoutManager);
                        adapter = new DrListAdapter(DrListing.this, doctorListingBeanArrayList, copayFee, clinicFees);
                        doctorListingRecyclerView.setAdapter(adapter);
                        callDrListApi(searchWord);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
                    }
                } else if (actionId == 2) {
                    // Does the same reset and fetch as the low_to_high branch, with the other sort
                    // value.
                    sortValue = "high_to_low";
                    if (InternetConnection.isInternetOn(DrListing.this)) {
                        doctorListingBeanArrayList = new ArrayList<>();
                        pegination();
                        mLayoutManager = new LinearLayoutManager(DrListing.this);
                        doctorListingRecyclerView.setHasFixedSize(true);
                        doctorListingRecyclerView.setLayoutManager(mLayoutManager);
                        adapter = new DrListAdapter(DrListing.this, doctorListingBeanArrayList, copayFee, clinicFees);
                        doctorListingRecyclerView.setAdapter(adapter);
                        callDrListApi(searchWord);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
                    }
                }
            }
        });

        mMoreLocAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mMoreLocAction.show(view);

    }


    /**
     * Runs before any response, so the adapter starts with copayFee 0 and the initial clinicFees.
     * The clinic response replaces it once those values are known.
     */
    private void initView() {
        // Recycler view set the instance
        doctorListingBeanArrayList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(DrListing.this);
        doctorListingRecyclerView.setHasFixedSize(true);
        doctorListingRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new DrListAdapter(DrListing.this, doctorListingBeanArrayList, copayFee, clinicFees);
        doctorListingRecyclerView.setAdapter(adapter);
    }

    /***
     *
     * Call Dr Listing Api Using the Retrofit
     * Library
     */

    private void callDrListApi(String searchKeyword) {

        // A first-page request shows the full-screen HUD. A load-more (loadbool true) hides it
        // instead and relies on the footer that loadmoreData made visible.
        if (!loadbool) {
            progressDialog.showProgressDialog();
        }
        if (loadbool) progressDialog.hideProgressDialog();
        // Requests page pagenumber with 10 items, filtered by speciality, country, state, clinic
        // and the trimmed search term, and sorted by sortValue.
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).searchDoctorListingApi(accessToken, specialityId, countryId, stateId, sortValue, pagenumber, 10, expandValue, strClinicId, searchKeyword.trim()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    {
                        // The footer and the HUD are both hidden before parsing, whatever the body
                        // contains.
                        loadMoreData.setVisibility(View.GONE);
                        progressDialog.hideProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                            Log.e("CARECLIXTAG", "Response of Dr Listing Api --->>>>>>>>" + jsonObject.toString());
                            if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                                // These locals hold one item's fields. This userId shadows the
                                // field, so the field that joinRoom sends is not touched by
                                // parsing.
                                String display_price = "", firstName = "", lastName = "", displayName = "", id = "", experiance = "", profile_picture = "", userId = "", rating = "", totalReviews = "", created_at = "", allowMessaging = "";
                                boolean isFavorite;
                                isFavorite = false;
                                // Lifts the load-more block so that search and clear work again;
                                // this is the only place it is lifted.
                                cancelFalse = false;
                                JSONObject dataObj = jsonObject.getJSONObject(getResources().getString(R.string.json_data));
                                jsonArray = dataObj.getJSONArray(getResources().getString(R.string.json_items));
                                // Paging meta is read only when items came back. An empty page
                                // leaves pageCount and stateLoading as they were.
                                if (jsonArray.length() > 0) {
                                    JSONObject metaJsonObject = dataObj.getJSONObject("_meta");
                                    Log.e("CARECLIXTAG", "Doctor Listing Api meta Option are --->>>>>>>>" + metaJsonObject.toString());
                                    totalpage = Integer.parseInt(metaJsonObject.getString("currentPage"));
                                    pageCount = Integer.parseInt(metaJsonObject.getString("pageCount"));
                                    // A pageCount above 1 re-arms one load-more; for a single-page
                                    // list stateLoading stays false and scrolling never asks for
                                    // more. With pageCount 3, pages 2 and 3 load on reaching the
                                    // bottom. After page 3 it is re-armed, and the next bottom
                                    // scroll raises pagenumber to 4, which exceeds pageCount, so
                                    // no request is made.
                                    if (pageCount > 1) {
                                        stateLoading = true;
                                        loadbool = false;
                                    }
                                }

                                if (jsonArray.length() > 0) {
                                    notAvailableText.setVisibility(View.GONE);
                                    doctorListingRecyclerView.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        // A missing key throws and ends the loop. Items already
                                        // added stay in the list, but setList and the notify below
                                        // are skipped for this page.
                                        isFavorite = jsonObject1.getBoolean("is_favorite");
                                        Log.e("CARECLIXTAG", "Is Favorite are =====>>>>>  " + isFavorite);
                                        // The is_online string is stored as the doctor's online
                                        // value and later forwarded to the slots screen.
                                        String doctorAvailable = jsonObject1.getString("is_online");
                                        modeOfAppointment = jsonObject1.getString("mode_of_appointment");
                                        String doctorTitle = jsonObject1.getString("translated_title");
                                        insuranceAccept = jsonObject1.getString("is_insurance_accept");
                                        paymentMode = jsonObject1.getString("payment_mode");
                                        JSONObject jsonObject2 = jsonObject1.getJSONObject("user");
                                        display_price = jsonObject2.getString("fees");
                                        jsonObject1.getJSONArray("address");
                                        JSONArray speciality = jsonObject1.getJSONArray("speciality");
                                        JSONArray clinic = jsonObject1.getJSONArray("clinic");

                                        id = jsonObject1.getString("id");


                                        userId = jsonObject1.getString("user_id");
                                        firstName = jsonObject2.getString("first_name");
                                        lastName = jsonObject2.getString("last_name");
                                        profile_picture = jsonObject2.getString("profile_picture");

                                        // Names are joined as ", name" pairs and the first
                                        // character is removed. "Cardiology" and "Dermatology"
                                        // give ", Cardiology, Dermatology", then " Cardiology,
                                        // Dermatology" with the leading space kept.
                                        String specialities = "";
                                        for (int j = 0; j < speciality.length(); j++) {
                                            JSONObject jsonObject3 = speciality.getJSONObject(j);
                                            JSONObject jsonObject4 = jsonObject3.getJSONObject("speciality_id");
                                            specialities = specialities + ", " + jsonObject4.getString("name");
                                        }
                                        if (specialities.length() > 0) {
                                            specialities = specialities.substring(1);
                                        }
                                        // Only the first clinic entry is read for allow_messaging.
                                        if (clinic.length() > 0) {
                                            JSONObject clinicObject = clinic.getJSONObject(0);
                                            Log.e("CARECLIXTAG","Clinic Object are " + clinicObject.toString());
                                            JSONObject firstObject = clinicObject.getJSONObject("clinic_id");
                                            allowMessaging = firstObject.getString("allow_messaging");
                                        }
                                        JSONObject jsonObject6 = jsonObject1.getJSONObject("doctorreviews");
                                        rating = jsonObject6.getString("avg");
                                        created_at = jsonObject1.getString("created_at");
                                        totalReviews = jsonObject6.getString("total_reviews");
                                        displayName = jsonObject1.getString("degree_value");
                                        // The bean takes the capitalized first and last names
                                        // joined by a space, and degree_value as the display name.
                                        DrListingBean drListingBean = new DrListingBean(allowMessaging, isFavorite, doctorAvailable, modeOfAppointment, insuranceAccept, totalReviews, paymentMode, doctorTitle, created_at, Helper.capitalize(firstName) + " " + Helper.capitalize(lastName), id, userId, displayName, specialities, experiance, display_price, rating, profile_picture);
                                        doctorListingBeanArrayList.add(drListingBean);
                                    }
                                    // setList notifies the adapter and re-registers the listeners,
                                    // so each arriving page refreshes the whole list.
                                    setList();
                                    adapter.notifyDataSetChanged();

                                } else {
                                    // An empty items array hides the list and shows the
                                    // not-available text.
                                    doctorListingRecyclerView.setVisibility(View.GONE);
                                    notAvailableText.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("CARECLIXTAG", "Exception in get Doctor Listing Api " + e.toString());
                        }
                    }



                } else {
                    progressDialog.hideProgressDialog();
                    // A 401 opens the session-expired dialog; other error codes only hide the HUD.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrListing.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the footer and HUD are hidden and a dialog is shown.
                loadMoreData.setVisibility(View.GONE);
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrListing.this);
            }
        });
    }

    /***
     *
     * Scroll down function to load the
     * data from server on scroll
     */
    private void setScroll() {
        doctorListingRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Despite its name, this is the last adapter index: with 10 items it is 9.
                int lastVisibleItem = doctorListingRecyclerView.getAdapter().getItemCount() - 1;

                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs when scrolling
                // stops with the last item in view, for example visible position 9 of 10 items.
                if (newState == 0 && findLastVisibleItemPosition() >= lastVisibleItem) {
                    Log.e("CARECLIXTAG", "state Loading are ====>>>>  " + stateLoading);
                    if (stateLoading) {
                        // Cleared before loading so that further idle events at the bottom start
                        // no new request until a response re-arms it.
                        stateLoading = false;
                        loadmoreData();
                    }
                }

            }
        });
    }

    /***
     *
     * Loading module on scroll down
     * call the scroll listener and
     * call the on server
     */

    private void loadmoreData() {
        // The page number is advanced before the bound check. Once it passes pageCount nothing is
        // requested, and stateLoading stays false.
        pagenumber++;

        if (pagenumber <= pageCount) {
            try {
                // Marks a load-more as in flight. Search and clear are blocked until the response
                // arrives, and loadbool makes callDrListApi skip the full-screen HUD in favour of
                // the footer.
                cancelFalse = true;
                loadingStatus = false;
                if (InternetConnection.isInternetOn(DrListing.this)) {
                    loadMoreData.setVisibility(View.VISIBLE);
                    loadbool = true;
                    callDrListApi(searchWord);
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Scans laid-out children from fromIndex toward toIndex (exclusive) in either direction, using
     * an OrientationHelper for the layout manager's scroll axis. With completelyVisible false it
     * returns the first child overlapping the padded viewport. With it true it returns the first
     * fully visible child, or else the first partially visible one when acceptPartiallyVisible is
     * set, or null.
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
        // The step is +1 or -1, so the loop walks toward toIndex; a toIndex of -1 lets a backward
        // scan include child 0.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = mLayoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // Overlap test: the child starts before the viewport end and ends after its start. A
            // child spanning 900 to 1100 in a viewport of 0 to 1000 counts.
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

    public int findLastVisibleItemPosition() {
        // Scans backwards from the last laid-out child with completelyVisible false, so the result
        // is the bottom-most child overlapping the viewport, converted to its adapter position, or
        // -1 when there is none.
        final View child = findOneVisibleChild(mLayoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? -1 : doctorListingRecyclerView.getChildAdapterPosition(child);
    }

    /**
     * ButterKnife routes the three bound ids here: the back arrow closes the screen and the sort
     * icon opens the sort menu.
     */
    @Override
    @OnClick({R.id.toolBarLeft, R.id.sortListImage, R.id.textView_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolBarLeft:
                setBackPress();
                break;
            case R.id.textView_cancel:
                // Clear acts only when no load-more is in flight and a search was submitted. Text
                // that was typed but never submitted leaves searchWord unchanged, so the tap does
                // nothing.
                if (!cancelFalse) {
                    if (!searchWord.equals("")) {
                        refreshDrListing();
                    }
                }
                break;
            case R.id.sortListImage:
                popMenu(v);
                break;
        }

    }


    /***
     *
     * Set Back press
     */
    private void setBackPress() {
        // Sets result code 121 for the caller, finishes, and slides out to the right.
        setResult(121, new Intent());
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /***
     *
     * Clear the search and reload the doctor list
     */
    private void refreshDrListing() {
        // Clears both the editor and the applied term, then empties the current list. When online
        // it resets paging and fetches page 1 with an empty search term; the adapter still wraps
        // this same list, so the new page is appended to it.
        searchEdit.setText("");
        searchWord = "";
        doctorListingBeanArrayList.clear();
        if (InternetConnection.isInternetOn(DrListing.this)) {
            pegination();
            callDrListApi(searchWord);
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), DrListing.this);
        }

    }
}
