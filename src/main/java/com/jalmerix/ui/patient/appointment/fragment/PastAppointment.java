/*
 * Loads the patient's past appointments in pages of PAGE_SIZE, keeps only the paid ones in
 * pastAppointmentList, and sends each row tap to a follow-up call or screen. onCreate runs
 * getShareParam, initView, setList and setApis in that order, because the calls need the stored
 * token and clinic id and refreshList uses the adapter that setList builds. pagenumber, pageCount,
 * stateLoading and loadbool are shared between the scroll listener, loadmoreData and the response
 * callbacks to drive paging. When a page fails, pagenumber is rolled back so the page can be asked
 * for again. Entering a waiting room goes through a runtime permission request, and results from
 * child screens reload the list from page one.
 */
package com.jalmerix.ui.patient.appointment.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.customizeviews.coverflow.quick_action.ActionItem;
import com.jalmerix.customizeviews.coverflow.quick_action.QuickAction;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.DischargeSummery;
import com.jalmerix.ui.common.module.DischargeSummeryBean;
import com.jalmerix.ui.patient.appointment.adapter.PastAppointmentAdapter;
import com.jalmerix.ui.patient.appointment.module.DrAppointmentBean;
import com.jalmerix.ui.patient.drprofile.activity.DrInformationAtPt;
import com.jalmerix.ui.patient.rating.DrRatingReviewScreen;
import com.jalmerix.ui.patient.waitingroom.activity.PatientWaitingRoom;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The patient's past appointments, page by page, opened from DrAppointmentDetail. A row's status
 * button opens the discharge summary, dials the clinic or enters the waiting room, its menu rates
 * the doctor, its picture opens the doctor profile and "more detail" shows the reason and note.
 */
public class PastAppointment extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these views in onCreate; they are null before bind runs.
     */
    @BindView(R.id.img_toolbar)
    ImageView menuImage;
    @BindView(R.id.noAppointmentText)
    CustomTextView noAppointmentText;
    @BindView(R.id.loadMoreData)
    RelativeLayout loadMoreData;
    @BindView(R.id.headerTextView)
    CustomTextView headerTextView;
    @BindView(R.id.pastAppointmentRecycleView)
    RecyclerView pastAppointmentRecycleView;

    /**
     * The clinic's is_reviewd flag. PastAppointmentAdapter reads it to show the rating and the
     * rating menu of each row, so it is reset on every create and set by the clinic call.
     */
    public static boolean dataJsonRatingReview;

    /**
     * Action id of the popup's only item, checked again in the popup listener.
     */
    private final int RATING_REVIEWS = 3;
    /**
     * Items asked for per page. Unpaid items are dropped, so a page can add fewer rows than this,
     * or none.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Request code checked in onRequestPermissionsResult.
     */
    private final int PERMISSIONS_REQUEST_VIDEO = 101;
    /**
     * Only the permissions not yet granted are requested, in checkVideoPermission.
     */
    public final String[] videoPermission = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Filled from preferences in getShareParam and empty until then. expandValue names the related
     * records the server embeds in each item; parseAppointment reads those keys.
     */
    String accessToken = "", strClinicId = "", strClinicNo = "", countryCode = "",
            expandValue = "doctor,address,speciality,doctorreviews,cart";
    /**
     * The adapter holds this same list, so every change happens in place and is followed by
     * notifyDataSetChanged.
     */
    ArrayList<DrAppointmentBean> pastAppointmentList = null;
    /**
     * Refilled by each discharge call and sent as a whole in the intent.
     */
    ArrayList<DischargeSummeryBean> dischargeList = null;
    PastAppointmentAdapter adapter = null;
    LinearLayoutManager mLayoutManager;
    ProgressHUD progressDialog;
    ErrorResponse errorResponse;

    /**
     * The 1-based page last asked for. pageCount comes from the server's _meta and stays 0 until a
     * response carries it, so loadmoreData does nothing before that.
     */
    private int pagenumber = 1;
    private int pageCount = 0;
    /**
     * True when the last page response left more pages to fetch. The scroll listener clears it
     * before loading, so one idle event starts at most one load.
     */
    private boolean stateLoading = false;
    /**
     * True while a next-page call is in flight. It swaps the full-screen progress dialog for the
     * footer and tells onFailure to roll the page back.
     */
    private boolean loadbool = false;
    // Row whose waiting room is being entered, kept across the permission request
    private int enterPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_appointment);
        ButterKnife.bind(this);

        // Has to run before setApis, which sends accessToken and strClinicId.
        getShareParam();
        initView();
        // Has to run before setApis, because refreshList calls notifyDataSetChanged on the adapter
        // built here.
        setList();
        setApis();
    }

    private void getShareParam() /*METHOD TO GET SHARE PREFERENCES*/ {
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        strClinicId = CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID");
        strClinicNo = CustomPreferences.getInstance(this).getString("PATIENT_CLINIC_NUMBER");
        // The value stored under this key goes into countryCode; setStatusClick puts it in front
        // of strClinicNo to build the dial number.
        countryCode = CustomPreferences.getInstance(this).getString("P_CLINIC_CONTACT_NUMBER");
    }

    private void initView() /*METHOD TO INITIALIZE ALL VIEW*/ {
        dataJsonRatingReview = false;
        progressDialog = new ProgressHUD(this);
        errorResponse = new ErrorResponse(this);
        // The lists are created here before setList hands pastAppointmentList to the adapter, so
        // initView has to run first.
        pastAppointmentList = new ArrayList<>();
        dischargeList = new ArrayList<>();
        headerTextView.setText(getResources().getString(R.string.past_text));
        // Both stay hidden until the first page decides between the list and the empty text.
        noAppointmentText.setVisibility(View.GONE);
        loadMoreData.setVisibility(View.GONE);
        menuImage.setOnClickListener(this);
    }

    private void setApis() /* METHOD TO SET API CALL*/ {
        // Offline, neither call is made, and nothing loads until a child screen's result calls
        // refreshList.
        if (InternetConnection.isInternetOn(this)) {
            // The two calls run at the same time and can answer in either order, so the clinic
            // response notifies the adapter itself.
            callClinicRatingReviewApi();
            refreshList();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    private void refreshList() /* METHOD TO LOAD THE LIST AGAIN FROM PAGE 1*/ {
        // Clearing and notifying first stops the adapter from showing old rows while page 1 loads.
        pastAppointmentList.clear();
        adapter.notifyDataSetChanged();
        // Resets paging; with loadbool false, the call shows the full progress dialog instead of
        // the footer.
        pagenumber = 1;
        stateLoading = false;
        loadbool = false;
        callPastAppointmentApi();
    }

    private void setList() {
        adapter = new PastAppointmentAdapter(this, pastAppointmentList);
        mLayoutManager = new LinearLayoutManager(this);
        pastAppointmentRecycleView.setLayoutManager(mLayoutManager);
        pastAppointmentRecycleView.setAdapter(adapter);
        adapter.setOnCardItemClickListener(new PastAppointmentAdapter.CustomClickListner() {
            @Override
            public void onItemClick(View view, int position) {
                // The id of the tapped child view tells which part of the row was touched.
                switch (view.getId()) {
                    case R.id.appointmentStatusLayout:
                    case R.id.appointmentStatusTextView:
                        setStatusClick(view, position);
                        break;
                    case R.id.threeDotLayout:
                        // Set asynchronously by callClinicRatingReviewApi. Until that answer
                        // arrives it is false, so the alert is shown.
                        if (dataJsonRatingReview) {
                            ratingReviewPopUp(view, position);
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.can_not_provide_rating), PastAppointment.this);
                        }
                        break;
                    case R.id.doctorImageProfile:
                        launchDoctorInformationScreen(position);
                        break;
                    case R.id.moreDetailText:
                        dialogMoreItem(position);
                        break;
                }
            }
        });
        // Next page once the list rests with its last row shown, while the server has more pages
        pastAppointmentRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when scrolling stops. For example, with 10 rows, a last visible
                // position of 9 is at least 10 - 1, so the next page is loaded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && stateLoading
                        && mLayoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // Cleared before loading so later idle events do not ask again.
                    // pastAppointmentResponse or onFailure sets it back.
                    stateLoading = false;
                    loadmoreData();
                }
            }
        });
    }

    private void loadmoreData() {
        // Does nothing when pageCount is 0 or the last page is already loaded, for example
        // pagenumber 3 with pageCount 3.
        if (pagenumber < pageCount) {
            if (InternetConnection.isInternetOn(this)) {
                // Moved forward before the call; onFailure steps it back.
                pagenumber = pagenumber + 1;
                loadMoreData.setVisibility(View.VISIBLE);
                loadbool = true;
                callPastAppointmentApi();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
            }
        }
    }

    private void callClinicRatingReviewApi() {
        // parseInt throws on an empty clinic id, so the stored preference must hold a number.
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).
                clinicRatingReviewApi(accessToken, Integer.parseInt(strClinicId)).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                // The flag changes only when success equals the json_true string
                                // and data holds is_reviewd. Any other answer leaves it as it was,
                                // false after initView.
                                JSONObject jObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                                if (jObject.getString(getResources().getString(R.string.json_success)).
                                        equals(getResources().getString(R.string.json_true))) {
                                    JSONObject dataJsonObj = jObject.getJSONObject(getResources().getString(R.string.json_data));
                                    dataJsonRatingReview = dataJsonObj.getBoolean("is_reviewd");
                                    // Rows already shown pick up the flag
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.code() == 401) {
                            DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PastAppointment.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PastAppointment.this);
                    }
                });
    }

    private void callPastAppointmentApi() /*METHOD TO CALL PAST APPOINTMENT*/ {
        // Footer loads keep the full-screen dialog hidden; the first page and refreshes show it.
        if (!loadbool) {
            progressDialog.showProgressDialog();
        }
        // The current time goes in the device's zone with English digits, together with that
        // zone's id, like the upcoming list.
        String currentTimes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // Asks for page pagenumber with PAGE_SIZE items and the expanded relations; a successful
        // answer goes to pastAppointmentResponse.
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).
                pastAppointment(accessToken, currentTimes, TimeZone.getDefault().getID(), expandValue, pagenumber, PAGE_SIZE).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Progress, footer and loadbool are reset on any response before parsing,
                        // so a page that fails to parse still keeps its pagenumber.
                        progressDialog.hideProgressDialog();
                        loadMoreData.setVisibility(View.GONE);
                        loadbool = false;
                        if (response.isSuccessful()) {
                            try {
                                JSONObject json = new JSONObject(ResponseParser.responseYesSuccessful(response));
                                Log.e("CARECLIXTAG", "Response of Past Appointment are =====>>>>>>>   " + json.toString());
                                // getString turns a JSON boolean into text, so both true and
                                // "true" match here.
                                if (json.getString("success").equals("true")) {
                                    pastAppointmentResponse(json);
                                } else if (json.getString("success").equals("false")) {
                                    errorResponse.errorResponse(json);
                                }
                            } catch (JSONException e) {
                                Log.e("CARECLIXTAG", "Exception in Past Appointment Response =====>>>>>>  " + e.toString());
                            }
                        } else if (response.code() == 401) {
                            DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PastAppointment.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.hideProgressDialog();
                        loadMoreData.setVisibility(View.GONE);
                        if (loadbool) {
                            // The page was not loaded, so it can be asked for again
                            pagenumber = pagenumber - 1;
                            // For example, if page 3 fails, pagenumber goes back to 2, and the
                            // next idle scroll at the end asks for page 3 again.
                            stateLoading = true;
                        }
                        loadbool = false;
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PastAppointment.this);
                    }
                });
    }

    /**
     * Appends and never replaces. refreshList clears the list before page 1, and each later page
     * adds to the rows already shown.
     */
    private void pastAppointmentResponse(JSONObject jobject) throws JSONException {
        JSONObject dataObject = jobject.getJSONObject("data");
        JSONArray jsonArray = dataObject.getJSONArray("items");
        // Without _meta, pageCount keeps its earlier value, which is 0 at first, and that stops
        // further paging.
        if (dataObject.has("_meta")) {
            pageCount = dataObject.getJSONObject("_meta").getInt("pageCount");
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each item is parsed on its own, so a bad item is logged and skipped without losing
            // the rest of the page.
            try {
                DrAppointmentBean bean = parseAppointment(jsonArray.getJSONObject(i));
                // Only paid appointments are listed, as in the upcoming list
                if (bean.getPaymentStatus().equals("paid")) {
                    pastAppointmentList.add(bean);
                }
            } catch (Exception e) {
                Log.e("CARECLIXTAG", "Exception in Past Appointment item =====>>>>>>  " + e.toString());
            }
        }
        adapter.notifyDataSetChanged();
        // For example, page 2 with pageCount 5 sets this to true, and the last page sets it to
        // false.
        stateLoading = pagenumber < pageCount;
        // Decided on the whole list, not on this page. Once any row exists the list stays shown,
        // even if this page added none.
        if (pastAppointmentList.size() > 0) {
            pastAppointmentRecycleView.setVisibility(View.VISIBLE);
            noAppointmentText.setVisibility(View.GONE);
        } else if (stateLoading) {
            // A page with no paid item: the next one may still have some
            loadmoreData();
        } else {
            // Reached only with an empty list and no pages left, for example a single page holding
            // only unpaid items.
            pastAppointmentRecycleView.setVisibility(View.GONE);
            noAppointmentText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One item has the shape of the upcoming list's items. "doctor" and "cart" are arrays when
     * absent; a cart booking without doctor keeps blank doctor fields.
     */
    private DrAppointmentBean parseAppointment(JSONObject jItems) throws JSONException {
        // These defaults stay "" for the parts a cart-only item lacks and reach the constructor as
        // empty text.
        String cartName = "", isInsuranceAccept = "", modeOfAppointment = "", doctorUserId = "", paymentMode = "",
                website = "", title = "", degree = "", profileUrl = "", firstName = "", lastName = "", fees = "",
                specialityList = "", strCity = "", strStreet = "", strStateName = "", strCountryName = "";

        // doctorreviews is required. Without it getJSONObject throws and the caller skips the
        // item.
        JSONObject reviewObject = jItems.getJSONObject("doctorreviews");
        String avgRating = reviewObject.getString("avg");
        String noReview = reviewObject.getString("total_reviews");
        // The adapter parses the rating as a number
        if (avgRating.equals("") || avgRating.equals("null") || avgRating.equals("0")) {
            // For example, avg "null" from a JSON null becomes "0", and the review count is set to
            // "0" along with it.
            avgRating = "0";
            noReview = "0";
        }

        // get throws if the key is missing. An array here, meaning no cart, leaves cartName empty.
        Object objCart = jItems.get("cart");
        if (objCart instanceof JSONObject) {
            cartName = ((JSONObject) objCart).getString("name");
        }

        // An array here leaves every doctor field empty. Later code treats an empty first name as
        // a booking with no doctor.
        Object objDoctor = jItems.get("doctor");
        if (objDoctor instanceof JSONObject) {
            JSONObject objectDoctor = (JSONObject) objDoctor;
            isInsuranceAccept = objectDoctor.getString("is_insurance_accept");
            modeOfAppointment = objectDoctor.getString("mode_of_appointment");
            doctorUserId = objectDoctor.getString("user_id");
            paymentMode = objectDoctor.getString("payment_mode");
            website = objectDoctor.getString("website");
            title = objectDoctor.getString("translated_title");
            degree = objectDoctor.getString("degree_value");
            // The name, picture and fees come from the nested user object, not from the doctor
            // object itself.
            JSONObject userObject = objectDoctor.getJSONObject("user");
            profileUrl = userObject.getString("profile_picture");
            firstName = userObject.getString("first_name");
            lastName = userObject.getString("last_name");
            fees = userObject.getString("fees");
        }

        JSONArray specialityArray = jItems.getJSONArray("speciality");
        for (int j = 0; j < specialityArray.length(); j++) {
            String specialityName = specialityArray.getJSONObject(j).getJSONObject("speciality_id").getString("name");
            // Joins names with ", ", so two specialities A and B give "A, B". An empty array
            // leaves the text empty.
            specialityList = specialityList.equals("") ? specialityName : specialityList + ", " + specialityName;
        }

        // With several addresses the last one is kept, as in the upcoming list
        JSONArray addressArray = jItems.getJSONArray("address");
        for (int j = 0; j < addressArray.length(); j++) {
            JSONObject addressObject = addressArray.getJSONObject(j);
            strCity = addressObject.getString("city");
            strStreet = addressObject.getString("street");
            Object stateIds = addressObject.get("state_id");
            // A state_id that is not an object, such as null, gives an empty state name.
            // country_id must be an object or the item is skipped.
            strStateName = stateIds instanceof JSONObject ? ((JSONObject) stateIds).getString("state_name") : "";
            strCountryName = addressObject.getJSONObject("country_id").getString("country_name");
        }

        // Arguments are positional, and most are Strings, so a swapped pair would still compile.
        // The order must match DrAppointmentBean's constructor exactly.
        return new DrAppointmentBean(cartName, jItems.getString("reason_of_visit"), jItems.getString("cart_note"),
                jItems.getString("booking_type"), jItems.getString("entered_by"), jItems.getString("is_instant_booking"),
                jItems.getString("payment_status"), jItems.getString("created_at"), jItems.getString("mode"),
                fees, paymentMode, isInsuranceAccept, modeOfAppointment, jItems.getString("status"), jItems.getString("id"),
                strStreet, jItems.getString("date"), jItems.getString("doctor_id"), jItems.getString("start_time"),
                jItems.getString("end_time"), jItems.getString("timezone"), jItems.getString("mode"),
                jItems.getString("utc_start_time"), jItems.getString("utc_end_time"), title, "", website, degree,
                firstName, lastName, avgRating, noReview, strCountryName, strStateName, strCity, "", profileUrl,
                specialityList, jItems.getString("code"), doctorUserId);
    }

    private void setStatusClick(View view, int position) /*METHOD TO HANDLE THE STATUS BUTTON OF A ROW*/ {
        // The text view is a child of the status layout, whose enabled state the adapter sets
        View statusLayout = view.getId() == R.id.appointmentStatusLayout ? view : (View) view.getParent();
        // Rows whose status layout the adapter disabled ignore the tap.
        if (!statusLayout.isEnabled()) {
            return;
        }
        if (!InternetConnection.isInternetOn(this)) {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
            return;
        }
        // The action is chosen by the text the adapter put on the button.
        String statusText = ((CustomTextView) statusLayout.findViewById(R.id.appointmentStatusTextView)).getText().toString();
        // The adapter writes "CALL" and "ENTER" as literals
        if (statusText.equals(getResources().getString(R.string.discharge_text))) {
            // Compared with the string resource, so the match follows the same language the
            // adapter used.
            callDischargeSummeryApi(position);
        } else if (statusText.equals("CALL")) {
            // For example, countryCode "1" and strClinicNo "5550100" dial "tel:+15550100".
            // ACTION_DIAL only opens the dialer with the number filled in.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + countryCode + strClinicNo)));
        } else if (statusText.equals("ENTER")) {
            String enteredBy = pastAppointmentList.get(position).getEntered_by();
            // An appointment entered by a nurse is not entered again
            if (enteredBy.equals("") || enteredBy.equals("null") || enteredBy.equals("patient")) {
                // Kept because the permission result arrives in a separate callback that carries
                // no row position.
                enterPosition = position;
                checkVideoPermission();
            }
        }
    }

    private void checkVideoPermission() /* METHOD TO CHECK VIDEO CALL PERMISSION PATIENT SIDE*/ {
        // Collects only the permissions not yet granted. If all are granted, the appointment is
        // entered at once.
        final List<String> permissionList = new ArrayList<String>();
        for (String permission : videoPermission) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), PERMISSIONS_REQUEST_VIDEO);
        } else {
            enterAppointment(enterPosition);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_VIDEO) {
            boolean granted = true;
            // A single denied entry fails the whole request.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                }
            }
            // enterPosition is -1 until an ENTER tap, so a result without a stored row shows the
            // settings prompt instead.
            if (granted && enterPosition >= 0) {
                enterAppointment(enterPosition);
            } else {
                setAppInfo();
            }
        }
    }

    private void setAppInfo() {
        //Show Information about why you need the permission
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.permission_text));
        builder.setPositiveButton(getResources().getString(R.string.setting_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's system settings page, where the permissions can be granted by
                // hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void enterAppointment(final int position) /*METHOD TO MARK THE APPOINTMENT ENTERED AND OPEN THE WAITING ROOM*/ {
        final DrAppointmentBean bean = pastAppointmentList.get(position);
        progressDialog.showProgressDialog();
        // Reuses the status endpoint with "entered". The waiting room opens only after the server
        // accepts the change.
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).cancelAppointment(accessToken, bean.getAppointmentId(), "entered").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.hideProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString("success").equals("true")) {
                            // Lets the doctor's screen enable its admit button
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("to", bean.getDoctorId());
                            jsonObject1.put("from", CustomPreferences.getInstance(PastAppointment.this).getString("PATIENT_USER_ID"));
                            jsonObject1.put("appId", bean.getAppointmentId());
                            jsonObject1.put("type", "enableAdmitButon");
                            ((ApplicationTest) getApplicationContext()).callEnterAppointment(jsonObject1);

                            Intent intent = new Intent(PastAppointment.this, PatientWaitingRoom.class);
                            intent.putExtra("DOCTOR_ID_AT_PATIENT", bean.getDoctorId());
                            intent.putExtra("FROM_SCREEN", "NORMAL");
                            intent.putExtra("RATING_REVIEW_POSITION", position);
                            intent.putExtra("APPOINTMENT_ID", bean.getAppointment_id());
                            // onActivityResult checks only resultCode, not this request code.
                            startActivityForResult(intent, 1);
                            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                        } else if (jsonObject.getString("success").equals("false")) {
                            errorResponse.errorResponse(jsonObject);
                        }
                    } catch (JSONException e) {
                        Log.e("CARECLIXTAG", "Exception in Enter Appointment =====>>>>>>  " + e.toString());
                    }
                } else if (response.code() == 401) {
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PastAppointment.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PastAppointment.this);
            }
        });
    }

    private void callDischargeSummeryApi(int position) /*METHOD TO CALL DISCHARGE API*/ {
        progressDialog.showProgressDialog();
        // The appointment id must be numeric text, or parseInt throws before the call is made.
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).
                patientDischargeSummeryApi(accessToken, Integer.parseInt(pastAppointmentList.get(position).getAppointmentId())).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressDialog.hideProgressDialog();
                        if (response.isSuccessful()) {
                            try {
                                JSONObject objDischarge = new JSONObject(ResponseParser.responseYesSuccessful(response));
                                if (objDischarge.getString("success").equals("true")) {
                                    // Cleared on each call so a second tap does not append to the
                                    // earlier summary.
                                    dischargeList.clear();
                                    JSONArray json_array_items = objDischarge.getJSONObject("data").getJSONArray("items");
                                    for (int i = 0; i < json_array_items.length(); i++) {
                                        // Gson maps each item onto DischargeSummeryBean by field
                                        // name.
                                        dischargeList.add(new GsonBuilder().create().fromJson(json_array_items.getJSONObject(i).toString(), DischargeSummeryBean.class));
                                    }
                                    if (dischargeList.size() > 0) {
                                        Intent dischargeIn = new Intent(PastAppointment.this, DischargeSummery.class);
                                        // Sent as an ArrayList, which is Serializable, so its
                                        // elements must serialize as well.
                                        dischargeIn.putExtra("APPOINTMENT_ID_AT_DISCHARGE", dischargeList);
                                        startActivity(dischargeIn);
                                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                                    } else {
                                        DialogConstants.checkDialog(getResources().getString(R.string.discharge_summery), getResources().getString(R.string.no_discharge_summery), PastAppointment.this);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.code() == 401) {
                            DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PastAppointment.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.hideProgressDialog();
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PastAppointment.this);
                    }
                });
    }

    private void ratingReviewPopUp(View view, final int position) /*METHOD TO SHOW RATING REVIEW POPUP*/ {
        // A popup with one item, anchored to the tapped menu view. position is final so the
        // listener can use it.
        final QuickAction quickAction = new QuickAction(this);
        quickAction.addActionItem(new ActionItem(RATING_REVIEWS, getResources().getString(R.string.rating_review)));
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                if (actionId == RATING_REVIEWS) {
                    navigateToRatingReview(position);
                }
            }
        });
        quickAction.show(view);
    }

    private void navigateToRatingReview(int position) /* METHOD TO NAVIGATE AT RATING REVIEW SCREEN*/ {
        // A cart booking without a doctor has nobody to rate
        if (pastAppointmentList.get(position).getFirstName().equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.can_not_provide_rating), this);
            return;
        }
        Intent intent = new Intent(this, DrRatingReviewScreen.class);
        intent.putExtra("DOCTOR_ID", pastAppointmentList.get(position).getDoctorId());
        // The list reloads when this screen returns Constants.RATING_RESULT_CODE, whatever the
        // request code.
        startActivityForResult(intent, 222);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    private void launchDoctorInformationScreen(int position) {
        // Both names are needed. A cart booking without a doctor has them empty, so the tap does
        // nothing.
        if (!pastAppointmentList.get(position).getFirstName().equals("") && !pastAppointmentList.get(position).getLastName().equals("")) {
            Intent profileIntent = new Intent(this, DrInformationAtPt.class);
            profileIntent.putExtra("DOCTOR_ID_AT_PATIENT", pastAppointmentList.get(position).getDoctorId());
            profileIntent.putExtra("RATING_REVIEW_POSITION", position);
            startActivityForResult(profileIntent, 121);
            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        }
    }

    private void dialogMoreItem(int position) /*METHOD TO SHOW REASON OF VISIT AND CART NOTE*/ {
        // A new dialog for each tap. The transparent window background lets the layout's own
        // background show.
        final Dialog cDialog = new Dialog(this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cDialog.setContentView(R.layout.row_item_more_item_layout);
        ImageView crossIcon = (ImageView) cDialog.findViewById(R.id.crossIcon);
        LinearLayout reasonVisitLayout = (LinearLayout) cDialog.findViewById(R.id.reasonVisitLayout);
        CustomTextView reasonVisitText = (CustomTextView) cDialog.findViewById(R.id.reasonVisitTextView);
        LinearLayout noteAddedLayout = (LinearLayout) cDialog.findViewById(R.id.noteAddedLayout);
        CustomTextView noteAddedText = (CustomTextView) cDialog.findViewById(R.id.noteAddedTextView);

        // The server sends absent values as JSON null, read as the text "null"
        String removeReason = pastAppointmentList.get(position).getReasonOfVisit();
        String removeNote = pastAppointmentList.get(position).getAddNote();
        if (removeReason.equals("null")) {
            removeReason = "";
        }
        if (removeNote.equals("null")) {
            removeNote = "";
        }
        reasonVisitText.setText(removeReason);
        noteAddedText.setText(removeNote);
        // A section with no text is hidden, so an empty reason or note takes no space.
        reasonVisitLayout.setVisibility(removeReason.equals("") ? View.GONE : View.VISIBLE);
        noteAddedLayout.setVisibility(removeNote.equals("") ? View.GONE : View.VISIBLE);
        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cDialog.dismiss();
            }
        });
        cDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: the waiting room closed after a call; RATING_RESULT_CODE: a rating may have changed
        // the doctor's average
        if (resultCode == 2 || resultCode == Constants.RATING_RESULT_CODE) {
            if (resultCode == 2) {
                // Only result 2 clears the stored id; a rating result only reloads the list.
                CustomPreferences.getInstance(this).putString("LATEST_APPOINTMENT_ID", "");
            }
            if (InternetConnection.isInternetOn(this)) {
                // Reloads from page 1 so a new average rating or a changed status shows on every
                // row.
                refreshList();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        setBackPress();
    }

    /**
     * Both the back button and the toolbar icon end here, so they share the exit animation.
     */
    private void setBackPress() /* BACK PRESS METHOD */ {
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar image is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.img_toolbar:
                setBackPress();
                break;
        }
    }
}
