/*
 * Shows a paged, searchable list of doctors from the doctorFavouriteApi call and lets the patient
 * book a slot, open a profile, start a chat or remove a doctor from favourites. onCreateView reads
 * login values from preferences and then asks for the clinic's rating and fee data. Only a
 * successful answer there starts the first listing request, so fees and group status are known
 * before any booking. Later pages load when the list is scrolled to its end, driven by pagenumber,
 * pageCount, stateLoading and loadbool. Chat goes through a room check, an optional request dialog
 * and call, a socket join, then ChattingScreen.
 */
package com.jalmerix.ui.patient.appointbooking.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.ChatEvents;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SocketEventKey;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.patient.appointbooking.activity.AppointmentSlots;
import com.jalmerix.ui.patient.appointbooking.adapter.DrFavoriteAdapter;
import com.jalmerix.ui.patient.appointbooking.module.DrListingBean;
import com.jalmerix.ui.patient.drprofile.activity.DrInformationAtPt;
import com.jalmerix.ui.patient.messaging.activity.ChattingScreen;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrFavouriteList extends Fragment implements View.OnClickListener {

    public static final int LOW_TO_HIGH = 1;
    public static final int HIGH_TO_LOW = 2;

    /**
     * These views stay null until ButterKnife.bind runs in onCreateView, so every method that
     * touches them depends on that call coming first.
     */
    @BindView(R.id.textView_cancel) TextView textView_cancel;
    @BindView(R.id.searchEdit) CustomEditText searchEdit;
    @BindView(R.id.li_search) RelativeLayout li_search;
    @BindView(R.id.loadMoreData) RelativeLayout loadMoreData;
    @BindView(R.id.doctorListingRecyclerView) RecyclerView doctorListingRecyclerView;
    @BindView(R.id.notAvailbleText) CustomTextView notAvailableText;
    @BindView(R.id.homeImageView) ImageView homeImageView;

    /**
     * Holds the clinic fee string from the rating response and stays empty until that response
     * arrives. It serves as the fallback fee when launching the slots screen and is handed to each
     * new adapter.
     */
    public String clinicFees = "";
    String accessToken = "", userId,countryId = "", specialityId = "", stateId = "", modeOfAppointment = "", reason;
    private String paymentMode = "";
    private String strClinicId = "";
    String insuranceAccept,status;
    /**
     * copayFee is set only when the clinic response marks the clinic as a group. roomId holds the
     * chat room of the most recent chat navigation.
     */
    int copayFee = 0, roomId;
    String patientId = "", groupName, roomStatus, roomName;
    /**
     * pagenumber is the page that callDoctorListingApi asks for next, starting at 1. pageCount is
     * the page total from the last response that returned items.
     */
    private int pagenumber = 0, pageCount;
    /**
     * stateLoading arms the scroll listener for a single load-more. loadbool marks a load-more
     * request, so the footer spinner is used instead of the progress HUD.
     */
    private boolean stateLoading = false, loadingStatus = true, loadbool = false;
    /**
     * This field is static, so it holds the is_reviewd value from the latest rating response of
     * any instance of this fragment. It is null until one arrives.
     */
    public static Boolean dataJsonRatingReview;
    private String expandValue = "";
    private String sortValue = "",searchWord = "";
    /**
     * This is the backing list handed to the adapter. Responses append to it and unfavouriting
     * removes from it, so it must be cleared or replaced before a fresh first page is requested.
     */
    private ArrayList<DrListingBean> doctorListingBeanArrayList = null;
    /**
     * Kept in a field because findOneVisibleChild measures children through it. It must be the
     * same manager that is attached to the recycler view.
     */
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds the items array of the most recent listing page.
     */
    JSONArray jsonArray;
    DrFavoriteAdapter adapter = null;
    ProgressHUD progressDialog;
    /**
     * isGroup chooses the fee path in launchDoctorSlotsScreen. isRoomAvailable holds the answer of
     * the last room check.
     */
    boolean isGroup = false, isRoomAvailable = false, cancelFalse = false;
    ChatEvents chatEvents;

    /**
     * Order matters here. Views are bound first, and preferences are read before any request needs
     * the token or clinic id. The empty list and adapter exist before a response appends to them.
     * The listing is not requested directly here; it starts from the clinic rating response, after
     * pegination has set the page to 1.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.row_item_doctor_favourite, container, false);
        ButterKnife.bind(this, view);
        getSharPrefrenceParam();
        initView(view);
        setClicks();
        pegination();
        callClinicRatingReviewApi();
        doctorSearchByKeyWord();
        return view;
    }

    /**
     * A search runs only on the keyboard's search action. The text watcher added here only
     * recolours the cancel text.
     */
    private void doctorSearchByKeyWord() {
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWord = searchEdit.getText().toString();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    // A blank or whitespace-only word leaves the current list untouched, although
                    // the keyboard is still hidden and searchWord is updated. Otherwise the list
                    // is emptied, paging restarts at page 1, and the word is sent trimmed.
                    if (!searchWord.trim().equals("") && searchWord.trim().toString().length() > 0) {
                        doctorListingBeanArrayList.clear();
                        if (InternetConnection.isInternetOn(getActivity())) {
                            pegination();
                            callDoctorListingApi(searchWord);
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
                        }
                    }
                    // Returning true consumes the search action even when nothing was searched.
                    // Other editor actions return false and fall through to default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads the logged-in ids and access token from preferences and creates the chat and progress
     * helpers. expandValue asks the listing call for user and speciality data, which the parser
     * reads as the user object and the speciality array.
     */
    private void getSharPrefrenceParam() {
        chatEvents = new ChatEvents(getActivity());
        progressDialog = new ProgressHUD(getActivity());
        userId = CustomPreferences.getInstance(getActivity()).getString("PATIENT_LOGIN_USER_ID");
        accessToken = CustomPreferences.getInstance(getActivity()).getString("PATIENT_ACCESS_TOKEN");
        strClinicId = CustomPreferences.getInstance(getActivity()).getString("PATIENT_SYSTEM_CLINIC_ID");
        patientId = CustomPreferences.getInstance(getActivity()).getString("PATIENT_USER_ID");
        expandValue = "user,speciality";
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of characters just inserted, not the text length. Typing makes
            // the cancel text dark. Any deletion or setText("") reports count 0 and turns it grey.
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

    /**
     * Loads the current page and shows the search bar only when online. Offline, the bar is
     * hidden, an alert is shown, and nothing is requested.
     */
    private void setDoctorFavoirateList() {
        if (InternetConnection.isInternetOn(getActivity())) {
            li_search.setVisibility(View.VISIBLE);
            callDoctorListingApi(searchWord);
        } else {
            li_search.setVisibility(View.GONE);
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
        }
    }

    /**
     * Fetches the fee, review flag and group status for strClinicId. A success of "true" starts
     * the first listing request through setDoctorFavoirateList.
     */
    private void callClinicRatingReviewApi() {
        Api apiService = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class);
        Call<ResponseBody> call = apiService.clinicRatingReviewApi(accessToken, Integer.parseInt(strClinicId));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String json_data = "";
                    try {
                        // The body is read line by line with newlines added back. If reading
                        // fails, json_data stays empty, so the JSON parse below throws and only
                        // the log line runs.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                        String line = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line + "\n");
                        }
                        json_data = stringBuilder.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject dataJson = new JSONObject(json_data);
                        Log.e("MEDAPPTAG", "Rating Review Response in ==========>>>>>>  " + dataJson.toString());
                        // A non-true success or any missing key skips setDoctorFavoirateList, so
                        // the listing is not requested from this path.
                        if (dataJson.getString("success").equals("true")) {
                            JSONObject propertyObject = dataJson.getJSONObject("data");
                            clinicFees = propertyObject.getString("fees");
                            dataJsonRatingReview = propertyObject.getBoolean("is_reviewd");
                            isGroup = propertyObject.getBoolean("is_group");
                            // a group clinic only counts as such when it charges a copay
                            if (isGroup) {
                                // With is_group true and copay "25", copayFee becomes 25 and
                                // isGroup stays true. With "0", isGroup becomes false. A negative
                                // copay matches neither branch and leaves isGroup true.
                                copayFee = Integer.parseInt(propertyObject.getString("copay"));
                                if (copayFee > 0) {
                                    isGroup = true;
                                } else if (copayFee == 0) {
                                    isGroup = false;
                                }
                            }
                            // This runs after clinicFees and isGroup are set, so any booking
                            // launched from the loaded list sees the clinic values.
                            setDoctorFavoirateList();
                        }
                    } catch (Exception e) {
                        Log.e("MEDAPPTAG", "Exception in case of Doctor Clinic Fee " + clinicFees);
                    }
                } else {
                    // Only a 401 is reported to the user, as an expired login session; other error
                    // codes show nothing.
                    if (response.code() == 401) {
                        DialogConstants.checkDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Resets paging to the first page and disarms load-more. Callers run it before a fresh
     * request, so the next call asks for page 1 and shows the progress HUD rather than the footer.
     */
    private void pegination() {
        pagenumber = 1;
        stateLoading = false;
        loadbool = false;
    }

    /**
     * Runs after each parsed page. It refreshes the adapter and installs a scroll listener that
     * replaces the previous one, then sets the card click handler.
     */
    private void setList() {
        adapter.notifyDataSetChanged();
        setScroll();
        adapter.setOnCardItemClickListener(new DrFavoriteAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View v, int position) {
                // position indexes doctorListingBeanArrayList, the list handed to the adapter, so
                // every handler reads the bean at that index.
                switch (v.getId()) {
                    case R.id.bookAppointmentTextView:
                        launchDoctorSlotsScreen(position);
                        break;
                    case R.id.doctorImageProfile:
                        launchDoctorInformation(position);
                        break;
                    case R.id.doctorProfileTextView:
                        messageCheck(position);
                        break;
                    // Removing a favourite first asks for confirmation. Connectivity is checked
                    // again when Yes is tapped.
                    case R.id.favoriteIcon:
                        if (InternetConnection.isInternetOn(getActivity())) {
                            setUnFavoriteDialog(position);
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Asks the server whether a chat room with this doctor exists. If not, the patient is asked
     * for a reason and a request is sent. If it does, the app joins that room and opens it.
     */
    private void messageCheck(final int position) {
        progressDialog.showProgressDialog();
        Api apiService = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class);
        Call<ResponseBody> call = apiService.checkMessage(accessToken, Integer.parseInt(doctorListingBeanArrayList.get(position).getDoctor_id()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        // ResponseParser.responseYesSuccessful supplies the body text. The success
                        // flag is compared through the same string resources the listing call
                        // uses.
                        JSONObject dataJson = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (dataJson.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject propertyObject = dataJson.getJSONObject("data");
                            isRoomAvailable = propertyObject.getBoolean("is_room_available");
                            if (!isRoomAvailable) {
                                sentMessageRequest(position);
                            } else if (isRoomAvailable) {
                                // The whole response is passed on, and navToChatScreen digs the
                                // room out of data.item for this case.
                                navToChatScreen(dataJson, "Message_Check");
                            }
                        } else if (dataJson.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), getActivity());
            }
        });
    }

    /**
     * Handles two response shapes. "Message_Check" reads the room and its join_status from
     * data.item, while "Message_Request" reads the room straight from data. The room title is
     * room_name when non-empty, else the reason; for example, room_name "" with reason "Fever"
     * gives ROOM_NAME "Fever".
     */
    private void navToChatScreen(JSONObject dataJson, String status) {
        try {
            String joinStatus = "";
            JSONObject itemObject = dataJson.getJSONObject("data");
            if (status.equals("Message_Check")) {
                JSONObject propertyObject = itemObject.getJSONObject("item");
                joinStatus = propertyObject.getString("join_status");
                roomId = propertyObject.getInt("id");
                this.status = propertyObject.getString("status");
                reason = propertyObject.getString("reason");
                roomName = propertyObject.getString("room_name");
                groupName = "";
                if (roomName.equals("")) {
                    groupName = reason;
                } else if (!roomName.equals("")) {
                    groupName = roomName;
                }
            } else if (status.equals("Message_Request")) {
                roomId = itemObject.getInt("id");
                this.status = itemObject.getString("status");
                reason = itemObject.getString("reason");
                roomStatus = itemObject.getString("status");
                groupName = reason;
            }
            // joinStatus stays empty on the request path, so a new request always joins with
            // room_left false. Only a check response with join_status "left" sends true.
            if (joinStatus.equals("left")) {
                joinRoom(roomId, true);
            } else {
                joinRoom(roomId, false);
            }
            Intent intent = new Intent(getActivity(), ChattingScreen.class);
            intent.putExtra("room_id", roomId);
            intent.putExtra("ROOM_NAME", groupName);
            intent.putExtra("ROOM_STATUS", this.status);
            intent.putExtra("PATIENT_USER_ROLE", "PATIENT");
            intent.putExtra("GROUP_REASON", reason);
            intent.putExtra("MAIN_DOCTOR_ID", "");
            intent.putExtra("MEMBER_STATUS", "");
            intent.putExtra("POSITION", 0);
            // Request code 7 makes onActivityResult rebuild and reload the list when the chat
            // screen returns.
            startActivityForResult(intent, 7);
        } catch (Exception e) {
            Log.e("MEDAPPTAG", "Response of navigate screen are =====>>>>>  " + e.toString());
        }
    }

    /**
     * Emits join_chat_room with the key "room_" plus the id, along with the user id and whether
     * the user had left. For example, id 42 gives "room_42".
     */
    private void joinRoom(int roomId, boolean rosomLeft) {
        try {
            JSONObject joinRoomObject = new JSONObject();
            joinRoomObject.put("chat_room", "room_" + roomId);
            joinRoomObject.put("user_id", userId);
            joinRoomObject.put("room_left", rosomLeft);
            chatEvents.sentEmitSocket("join_chat_room", joinRoomObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog stays open and shows an alert when the reason is empty, but text of only spaces
     * is accepted. It closes before the connectivity check runs.
     */
    private void sentMessageRequest(final int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sent_chat_request);
        dialog.show();
        final CustomEditText reasonEditTextView = (CustomEditText) dialog.findViewById(R.id.reasonEditTextView);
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
                if (reasonEditTextView.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),
                            getResources().getString(R.string.please_enter_reason), getActivity());
                } else {
                    dialog.dismiss();
                    if (InternetConnection.isInternetOn(getActivity())) {
                        sentChatMessageApi(position, reasonEditTextView.getText().toString());
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
                    }
                }
            }
        });
    }

    /**
     * Sends the reason together with the doctor id parsed to an int.
     */
    private void sentChatMessageApi(int position, String reason) {
        progressDialog.showProgressDialog();
        HashMap<String, Object> sentMessageObject = new HashMap<>();
        sentMessageObject.put("reason", reason);
        sentMessageObject.put("main_doctor", Integer.parseInt(doctorListingBeanArrayList.get(position).getDoctor_id()));

        Api apiService = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class);
        Call<ResponseBody> call = apiService.sentChatRequest(accessToken, sentMessageObject);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject dataJson = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("MEDAPPTAG", "Response of sent message Request are ====>>>>>  " + dataJson.toString());
                        if (dataJson.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject propertyJson = dataJson.getJSONObject("data");
                            // On success, the returned room data is pushed to the socket as
                            // SEND_CHAT_REQUEST. The same response then opens the chat through the
                            // Message_Request branch.
                            chatEvents.sentRequest(SocketEventKey.SEND_CHAT_REQUEST, SocketEventKey.SEND_CHAT_REQUEST, propertyJson);
                            navToChatScreen(dataJson, "Message_Request");
                        } else if (dataJson.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), getActivity());
            }
        });
    }

    /**
     * Reuses a generic two-button layout with the labels swapped in. signoutButton becomes No and
     * only dismisses, while cancelButton becomes Yes and calls callDoctorFavoriteApi for the
     * tapped position.
     */
    public void setUnFavoriteDialog(final int position) {

        final Dialog cDialog = new Dialog(getActivity());
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cDialog.setContentView(R.layout.row_item_dialog);
        cDialog.show();
        CustomTextView messageText = (CustomTextView) cDialog.findViewById(R.id.messageText);
        CustomTextView textview__header = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        textview__header.setText(getResources().getString(R.string.alert));
        CustomButton signoutButton = (CustomButton) cDialog.findViewById(R.id.signoutButton);
        CustomButton cancelButton = (CustomButton) cDialog.findViewById(R.id.cancelButton);
        messageText.setText(getResources().getString(R.string.unfavorite_text));
        signoutButton.setTextColor(Color.parseColor("#007AFF"));
        cancelButton.setTextColor(Color.parseColor("#007AFF"));
        signoutButton.setText(getResources().getString(R.string.no));
        cancelButton.setText(getResources().getString(R.string.yes));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.isInternetOn(getActivity())) {
                    callDoctorFavoriteApi(position);
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
                }
                // The dialog closes whether or not the request was sent.
                cDialog.dismiss();
            }
        });
        signoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cDialog.dismiss();
            }
        });
        cDialog.show();
    }

    /**
     * Sends doctor_id and patient_id as ints. The position is the one captured when the
     * confirmation dialog opened.
     */
    private void callDoctorFavoriteApi(final int position) {
        progressDialog.showProgressDialog();
        HashMap<String, Object> sentObject = new HashMap<>();
        sentObject.put("doctor_id", Integer.parseInt(doctorListingBeanArrayList.get(position).getDoctor_id()));
        sentObject.put("patient_id", Integer.parseInt(patientId));

        Api apiService = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class);
        Call<ResponseBody> call = apiService.doctorFavorite(accessToken, sentObject);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject dataJson = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (dataJson.getString("success").equals("true")) {
                            // The row is removed locally rather than reloading the page, so paging
                            // state is left as it was.
                            doctorListingBeanArrayList.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                        // The empty check runs whatever the success value, switching between the
                        // not-available text and the list.
                        if(doctorListingBeanArrayList.size() == 0)
                        {
                            notAvailableText.setVisibility(View.VISIBLE);
                            doctorListingRecyclerView.setVisibility(View.GONE);
                        }else if(doctorListingBeanArrayList.size() > 0){
                            notAvailableText.setVisibility(View.GONE);
                            doctorListingRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), getActivity());
            }
        });
    }

    /**
     * Opens the doctor profile with request code 119. onActivityResult reloads the list for it
     * only when the result code is 6.
     */
    private void launchDoctorInformation(int position) {
        Intent doctorInformationScreen = new Intent(getActivity(), DrInformationAtPt.class);
        doctorInformationScreen.putExtra("DOCTOR_ID_AT_PATIENT", doctorListingBeanArrayList.get(position).getDoctor_id());
        startActivityForResult(doctorInformationScreen, 119);
        getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Picks the fee passed to the slots screen. A group clinic always sends copayFee with
     * insurance "0". Otherwise a "free" doctor gets an empty fee and a "paid" one gets its own fee
     * or, failing that, the clinic fee. Any other payment mode leaves fees empty.
     */
    private void launchDoctorSlotsScreen(int position) {
        String fees = "";
        Intent doctorInformationScreen = new Intent(getActivity(), AppointmentSlots.class);
        doctorInformationScreen.putExtra("DOCTOR_ID_AT_PATIENT", doctorListingBeanArrayList.get(position).getDoctor_id());
        doctorInformationScreen.putExtra("DOCTOR_USER_ID", doctorListingBeanArrayList.get(position).getUser_id());
        doctorInformationScreen.putExtra("DOCTOR_TITLE_AT_PATIENT", doctorListingBeanArrayList.get(position).getDoctorTitle());
        doctorInformationScreen.putExtra("DOCTOR_NAME_AT_PATIENT", doctorListingBeanArrayList.get(position).getDoctor_name());
        if (isGroup) {
            fees = String.valueOf(copayFee);
            doctorInformationScreen.putExtra("PATIENT_INSURANCE_ACTIVE", "0");
        } else {
            if (doctorListingBeanArrayList.get(position).getPaymentMode().equals("free")) {
                fees = "";
            } else if (doctorListingBeanArrayList.get(position).getPaymentMode().equals("paid")) {
                // fall back to the clinic fee when the doctor has no own fee
                if (doctorListingBeanArrayList.get(position).getDoctor_fee().equals("") || doctorListingBeanArrayList.get(position).getDoctor_fee().equals("null")) {
                    // For example, a doctor fee of "null" with clinicFees "50" gives "50", while
                    // clinicFees "null" or "0" gives "0".
                    fees = clinicFees.equals("null") || clinicFees.equals("0") ? "0" : clinicFees;
                } else if (doctorListingBeanArrayList.get(position).getDoctor_fee().equals("0")) {
                    fees = clinicFees.equals("null") || clinicFees.equals("0") ? "0" : clinicFees;
                } else if (!doctorListingBeanArrayList.get(position).getDoctor_fee().equals("") || !doctorListingBeanArrayList.get(position).getDoctor_fee().equals("null")) {
                    // Any other doctor fee, such as "80", is passed on unchanged.
                    fees = doctorListingBeanArrayList.get(position).getDoctor_fee();
                }
            }
            // Outside a group clinic, the insurance flag comes from the doctor's own bean.
            doctorInformationScreen.putExtra("PATIENT_INSURANCE_ACTIVE", doctorListingBeanArrayList.get(position).getInsurance_active());
        }
        doctorInformationScreen.putExtra("DOCTOR_FEES", fees);
        doctorInformationScreen.putExtra("MODE_OF_APPOINTMENT", doctorListingBeanArrayList.get(position).getModeOfAppointment());
        doctorInformationScreen.putExtra("DOCTOR_ONLINE", doctorListingBeanArrayList.get(position).getDoctorOnline());
        doctorInformationScreen.putExtra("APPOINTMENT_TYPES", "FRESH");
        doctorInformationScreen.putExtra("PATIENT_APPOINTMENT_ID", "");
        // Request code 7 ties this screen's return to the reload in onActivityResult.
        startActivityForResult(doctorInformationScreen, 7);
        getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("MEDAPPTAG", "onActivityResult  " + requestCode + "  " + resultCode);
        // Rebuilds the list when any screen returns result code 6, or when a screen started with
        // request code 7 (chat or slots) returns. The new adapter gets the current copayFee and
        // clinicFees, which by now may hold the clinic response. The list then reloads page 1 with
        // the current search word.
        if (resultCode == 6 || requestCode == 7) {
            pagenumber = 1;
            doctorListingBeanArrayList = new ArrayList<>();
            // A new layout manager is made alongside the new adapter, and the field is updated
            // because findOneVisibleChild reads mLayoutManager.
            mLayoutManager = new LinearLayoutManager(getActivity());
            doctorListingRecyclerView.setHasFixedSize(true);
            doctorListingRecyclerView.setLayoutManager(mLayoutManager);
            adapter = new DrFavoriteAdapter(getActivity(), doctorListingBeanArrayList, copayFee, clinicFees);
            doctorListingRecyclerView.setAdapter(adapter);
            callDoctorListingApi(searchWord);
        } else if (requestCode == 224) {
            pagenumber = 1;
            doctorListingBeanArrayList = new ArrayList<>();
            mLayoutManager = new LinearLayoutManager(getActivity());
            doctorListingRecyclerView.setHasFixedSize(true);
            doctorListingRecyclerView.setLayoutManager(mLayoutManager);
            adapter = new DrFavoriteAdapter(getActivity(), doctorListingBeanArrayList, copayFee, clinicFees);
            doctorListingRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Builds the empty list and adapter once the views are bound. The adapter receives copayFee
     * and clinicFees at this moment, which in onCreateView are still 0 and empty because the
     * clinic response has not arrived yet.
     */
    private void initView(View view) {
        doctorListingBeanArrayList = new ArrayList<>();
        adapter = new DrFavoriteAdapter(getActivity(), doctorListingBeanArrayList, copayFee, clinicFees);
        mLayoutManager = new LinearLayoutManager(getActivity());
        doctorListingRecyclerView.setHasFixedSize(true);
        doctorListingRecyclerView.setLayoutManager(mLayoutManager);
        doctorListingRecyclerView.setAdapter(adapter);
    }

    private void setClicks() {
        textView_cancel.setOnClickListener(this);
        homeImageView.setOnClickListener(this);
    }

    /**
     * Fetches page pagenumber for the current filters and trimmed search word, and appends the
     * items to doctorListingBeanArrayList. Callers must clear or replace the list before asking
     * for page 1. A first-page load shows the progress HUD; a load-more, marked by loadbool true,
     * shows the loadMoreData footer, which each successful response hides.
     */
    private void callDoctorListingApi(String searchWord) {

        if (loadbool == false) {
            progressDialog.showProgressDialog();
        } else if (loadbool == true) {
            progressDialog.hideProgressDialog();
        }

        Api apiService = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class);
        Call<ResponseBody> call = apiService.doctorFavouriteApi(accessToken, specialityId, countryId, stateId, sortValue, pagenumber, 10, expandValue, strClinicId, searchWord.trim(),true);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    loadMoreData.setVisibility(View.GONE);
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject dataJson = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (dataJson.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            cancelFalse = false;
                            Log.e("MEDAPPTAG", "Doctor Listing Api Response success --->>>>>>>>" + dataJson.toString());
                            JSONObject propertyJson = dataJson.getJSONObject(getResources().getString(R.string.json_data));
                            jsonArray = propertyJson.getJSONArray(getResources().getString(R.string.json_items));

                            // pageCount is read only when items came back; an empty page leaves
                            // pageCount at its previous value.
                            if (jsonArray.length() > 0) {
                                JSONObject object = propertyJson.getJSONObject("_meta");
                                Log.e("MEDAPPTAG", "Doctor Listing Api meta Option are --->>>>>>>>" + object.toString());
                                // When pageCount is greater than 1, each successful page with
                                // items re-arms stateLoading, so the scroll listener can ask for
                                // the next page. A pageCount of 1 never arms it.
                                pageCount = Integer.parseInt(object.getString("pageCount"));
                                if (pageCount > 1) {
                                    stateLoading = true;
                                    loadbool = false;
                                }
                            }

                            if (jsonArray.length() > 0) {
                                notAvailableText.setVisibility(View.GONE);
                                doctorListingRecyclerView.setVisibility(View.VISIBLE);
                                // The loop condition reads the field jsonArray holding the page's
                                // items. The speciality array declared inside the body shadows the
                                // field only within the body.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject propertyItemArray = jsonArray.getJSONObject(i);
                                    boolean is_Favourite = propertyItemArray.getBoolean("is_favorite");
                                    Log.e("MEDAPPTAG", "Is Favorite are =====>>>>>  " + is_Favourite);
                                    String isOnline = propertyItemArray.getString("is_online");
                                    // modeOfAppointment, insuranceAccept and paymentMode are
                                    // fields, so after the loop they hold the last item's values.
                                    modeOfAppointment = propertyItemArray.getString("mode_of_appointment");
                                    String translated_title = propertyItemArray.getString("translated_title");
                                    insuranceAccept = propertyItemArray.getString("is_insurance_accept");
                                    paymentMode = propertyItemArray.getString("payment_mode");
                                    JSONObject jsonObject = propertyItemArray.getJSONObject("user");
                                    String fees = jsonObject.getString("fees");
                                    JSONArray jsonArray = propertyItemArray.getJSONArray("speciality");
                                    String doctor_id = propertyItemArray.getString("id");
                                    String user_id = propertyItemArray.getString("user_id");
                                    String first_name = jsonObject.getString("first_name");
                                    String last_name = jsonObject.getString("last_name");
                                    String profile_picture = jsonObject.getString("profile_picture");
                                    Log.e("MEDAPPTAG", "insuranceAccept   =====>>>>>  " + insuranceAccept);
                                    Log.e("MEDAPPTAG", "doctor_id   =====>>>>>  " + doctor_id);
                                    String specialities_array = "";
                                    // Each speciality name is prefixed with ", ", and substring(1)
                                    // then drops only the first comma. For example, "Cardio" and
                                    // "Neuro" become ", Cardio, Neuro" and then " Cardio, Neuro".
                                    // No specialities give "".
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                        JSONObject jsonObject2 = jsonObject1.getJSONObject("speciality_id");
                                        String speciality_name = jsonObject2.getString("name");
                                        specialities_array = specialities_array + ", " + speciality_name;
                                    }
                                    specialities_array = specialities_array.length() > 0 ? specialities_array.substring(1) : specialities_array;
                                    JSONObject reviewObject = propertyItemArray.getJSONObject("doctorreviews");
                                    String review = reviewObject.getString("avg");
                                    String createdAt = propertyItemArray.getString("created_at");
                                    String total_reviews = reviewObject.getString("total_reviews");
                                    String doctor_degree = propertyItemArray.getString("degree_value");

                                    // The display name is the first and last name, each passed
                                    // through Helper.capitalize and joined by a space.
                                    DrListingBean commonOptionBeanList = new DrListingBean("", is_Favourite, isOnline, modeOfAppointment,
                                            insuranceAccept, total_reviews, paymentMode, translated_title, createdAt,
                                            Helper.capitalize(first_name) + " " + Helper.capitalize(last_name),
                                            doctor_id, user_id, doctor_degree, specialities_array, "", fees, review, profile_picture);
                                    doctorListingBeanArrayList.add(commonOptionBeanList);
                                }

                                Log.e("MEDAPPTAG", "Doctor Listing inside Doctor Search Size of after Parsing    " + doctorListingBeanArrayList.size());
                                // A missing key in any item throws out of the loop. Earlier items
                                // of that page stay in the list, but setList is not reached and
                                // the exception is only logged.
                                setList();
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty items array shows the not-available text in place of
                                // the list.
                                doctorListingRecyclerView.setVisibility(View.GONE);
                                notAvailableText.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("MEDAPPTAG", "Exception in get Doctor Listing Api " + e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), getActivity());
            }
        });
    }

    /**
     * Load-more fires when scrolling stops and the last visible adapter position is at or past the
     * last index. For example, 10 items give totalItemCount 9, so stopping with position 9 visible
     * fires. stateLoading is cleared before loading, so repeated idle events cannot request the
     * same page twice.
     */
    private void setScroll() {
        doctorListingRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int totalItemCount = doctorListingRecyclerView.getAdapter().getItemCount();
                totalItemCount = totalItemCount - 1;
                int lastItemcount = findLastVisibleItemPosition();

                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && lastItemcount >= totalItemCount) {

                    if (stateLoading) {
                        stateLoading = false;
                        loadmoreData();
                    }
                }
            }
        });
    }

    /**
     * cancelFalse is set here and cleared on every successful listing response; the cancel click
     * only refreshes while it is false.
     */
    private void loadmoreData() {
        cancelFalse = true;
        int tcount = pageCount;
        // pagenumber is advanced before the bound check, so once it passes pageCount it stays
        // past it and no further page is requested.
        pagenumber++;
        int pcount = pagenumber;
        // With pageCount 3, pages 2 and 3 are fetched and the step to 4 is dropped.
        if (pcount <= tcount) {
            try {
                if (InternetConnection.isInternetOn(getActivity())) {
                    loadMoreData.setVisibility(View.VISIBLE);
                    // loadbool true makes callDoctorListingApi hide the HUD and rely on the footer
                    // shown just above.
                    loadbool = true;
                    callDoctorListingApi(searchWord);
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // walks the laid-out children from fromIndex towards toIndex and returns the first one inside the visible area
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        // The helper measures along the scroll axis, which is vertical for this fragment's
        // LinearLayoutManager. start and end are therefore the content edges inside the padding.
        OrientationHelper helper;
        if (mLayoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(mLayoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(mLayoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // toIndex is exclusive and the walk runs in either direction. Going from 4 down to -1, it
        // visits children 4, 3, 2, 1 and 0.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = mLayoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // A child counts as visible when it overlaps the content area at all. With
            // completelyVisible, it must lie fully inside, and the first partly visible child is
            // kept as a fallback when acceptPartiallyVisible is set.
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
        // This is null when no child overlaps, or when only partly visible ones were seen without
        // acceptPartiallyVisible.
        return partiallyVisible;
    }

    /**
     * Walks from the last laid-out child back toward the first and returns the adapter position of
     * the first overlapping one, which is the bottom-most visible row. With no children, the start
     * index -1 equals the end index, the loop never runs, and -1 is returned.
     */
    public int findLastVisibleItemPosition() {
        final View child = findOneVisibleChild(mLayoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? -1 : doctorListingRecyclerView.getChildAdapterPosition(child);
    }

    /**
     * Clears the search box, which greys the cancel text through the watcher because count is 0.
     * It then empties the list and reloads page 1 without a search word.
     */
    private void refreshDrListing() {
        searchEdit.setText("");
        searchWord = "";
        doctorListingBeanArrayList.clear();
        if (InternetConnection.isInternetOn(getActivity())) {
            pegination();
            callDoctorListingApi(searchWord);
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.textView_cancel:
                // The cancel text resets a search only when a search word is active and no further
                // page is loading (a load-more call sets cancelFalse until the next successful load
                // clears it).
                if (!cancelFalse) {
                    if (!searchWord.equals(""))
                        refreshDrListing();
                }
                break;

            case R.id.homeImageView:
                break;

        }
    }
}
