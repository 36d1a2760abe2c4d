/*
 * Lets a patient pick a reason for a visit while booking an appointment, then sends the booking
 * details to the next screen. onCreate reads stored preferences and intent extras and sets up the
 * toolbar. It then starts two server calls: one fetches the doctor's visit reasons into
 * reasonList, the other the clinic's payment gateway into clinicPaymentGateWay. Once the reasons
 * arrive, a VisitReasonAdapter shows them with single selection and a search box. A row tap writes
 * the chosen text into reasonNameText, which the Next button checks before opening either the
 * questionnaire screen or PaymentScreen. Back and clear result codes from those screens are passed
 * up to this screen's caller.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.activity.PatientQuestionnaireScreen;
import com.jalmerix.ui.patient.appointbooking.module.VisitReasonBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity's fields are shared by the network callbacks, the inner adapter and the click
 * handler, so all of them run on the same state. Booking details arrive through the intent and are
 * sent on to the next screen under the same keys.
 */
public class PatientReasonOfVisit extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolBarPatientReason)
    Toolbar toolBarPatientReason;
    /**
     * Not bound by ButterKnife. setToolBar looks these up inside the toolbar, so they stay null
     * until it runs, and setClicks must come after it.
     */
    CustomTextView hedertextview = null;
    RelativeLayout toolBarLeft = null;
    @BindView(R.id.reasonRecyclerView)
    RecyclerView reasonRecyclerView;
    @BindView(R.id.nextLayout)
    RelativeLayout nextLayout;
    @BindView(R.id.searchReasonVisitEditText)
    CustomEditText searchReasonVisitEditText;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Full, unfiltered reason list. initView creates it before the list call, the response loop
     * appends to it, and every search filters it again.
     */
    ArrayList<VisitReasonBean> reasonList = null;
    VisitReasonBean bean;
    ProgressHUD progressDialog;
    /**
     * All start as "", but getIntentParam overwrites the intent-backed ones with getStringExtra,
     * which gives null for a missing extra. questionnaireCheck must be present, since onClick
     * calls equals on it. reasonNameText holds the selected row's locale reason, and "" means
     * nothing is selected. id, reasonName and localeReason are scratch values for the parsing
     * loop.
     */
    String accessToken = "", strdoctorid = "", bookingDate = "",
            bookingScheduleId = "", bookingEndTime = "", bookingStartTime = "", defaultTimeId = "",
            doctorFee = "", bookingMode = "", id = "", reason_of_visit_id = "",
            reasonName = "", reasonNameText = "", questionnaireCheck = "", scheduleTimeDate = "",
            selectStartTime = "", selectEndTime = "", insuranceActive = "",
            StripePublicKay = "", instantBooking = "", appointmentTyes = "",
            appointmentId = "", patientClinicId = "", clinicPaymentGateWay = "", appLanguage = "",
            localeReason = "";
    /**
     * Null until the reason list has loaded. The search watcher calls into it, which is why the
     * watcher is only attached after it is built.
     */
    VisitReasonAdapter adapter;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    /**
     * The free-text dialog for the "other" row. It is recreated each time that row is chosen.
     */
    Dialog otherDialog;
    @BindView(R.id.notItemSearch)
    CustomTextView notItemSearch;

    /**
     * Order matters here. getSharedPreferenceParam creates progressDialog and reads accessToken,
     * and getIntentParam sets strdoctorid, all before initApi uses them. setToolBar finds
     * toolBarLeft before setClicks attaches a listener to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_reason_of_visit);
        ButterKnife.bind(this);
        getSharedPreferenceParam();
        getIntentParam();
        setToolBar();
        initView();
        initApi();
        setClicks();
    }

    /**
     * When offline, the search box and Next are hidden, so the user cannot continue until the
     * screen is opened again while online.
     */
    private void initApi() {
        if (InternetConnection.isInternetOn(this)) {
            searchLayout.setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.VISIBLE);
            callReasonOfVisitListApi();
            // A stored value of "" or the literal text "null" skips the payment-type call, so
            // clinicPaymentGateWay stays "".
            patientClinicId = CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID");
            if (!(patientClinicId.equals("null") || patientClinicId.equals(""))) {
                callPaymentTypeMethodApi(patientClinicId);
            }
        } else {
            nextLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientReasonOfVisit.this);
        }
    }

    /**
     * Runs alongside the reason list call. On a success reply it stores data.payment_gateway,
     * which every navigation path forwards as PAYMENT_METHODE. If Next is pressed before this
     * reply arrives, "" is forwarded.
     */
    private void callPaymentTypeMethodApi(String patientClinicId) {
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).paymentMethodType(accessToken
                , Integer.parseInt(patientClinicId)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("APPTAG", "Patient Used Payment GateWay are ====>>>>>  " + jsonObject.toString());
                        // The success flag is compared as text with the json_true string resource,
                        // not read as a JSON boolean.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject clinicDetailsObject = jsonObject.getJSONObject("data");
                            clinicPaymentGateWay = clinicDetailsObject.getString("payment_gateway");
                            Log.e("APPTAG", "Clinic Used Payment GateWay " + clinicPaymentGateWay);
                        }
                    } else {
                        // Both calls share one progressDialog, so an error reply here also hides
                        // the spinner shown for the reason list.
                        progressDialog.hideProgressDialog();
                        // Only 401 gets a message, the expired-session dialog. Any other error
                        // code is ignored without a message.
                        if (response.code() == 401)
                            DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientReasonOfVisit.this);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientReasonOfVisit.this);
            }
        });
    }


    /**
     * The list must exist before the response loop appends to it and before VisitReasonAdapter
     * copies it.
     */
    private void initView() {
        reasonList = new ArrayList<>();

    }

    /**
     * progressDialog is created here because callReasonOfVisitListApi shows it.
     */
    private void getSharedPreferenceParam() {
        progressDialog = new ProgressHUD(this);
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
    }

    /**
     * Both views go to this activity's onClick, which tells them apart by view id.
     */
    private void setClicks() {
        toolBarLeft.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
    }

    /**
     * Case-insensitive substring match that returns a new list and leaves models unchanged. For
     * the query "fev", both "Fever" and "Low fever" match. An empty query keeps every model, since
     * contains("") is true. CustomFilter instead matches by prefix.
     */
    private ArrayList<VisitReasonBean> filter(List<VisitReasonBean> models, String query) {
        query = query.toLowerCase();
        final ArrayList<VisitReasonBean> filteredModelList = new ArrayList<>();
        for (VisitReasonBean model : models) {
            final String text = model.getReason().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * DOCTOR_USER_ID is not stored here. Each navigation path reads it from the launching intent
     * when it builds the next intent.
     */
    private void getIntentParam() {
        strdoctorid = getIntent().getStringExtra("DOCTOR_ID_AT_PATIENT");
        bookingDate = getIntent().getStringExtra("BOOK_DATE");
        bookingScheduleId = getIntent().getStringExtra("PATINET_BOOKING_SCHEDULEID");
        bookingEndTime = getIntent().getStringExtra("PATIENT_BOOKING_END_TIME");
        bookingStartTime = getIntent().getStringExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME");
        defaultTimeId = getIntent().getStringExtra("PATIENT_DEFAULT_TIME_ID");
        doctorFee = getIntent().getStringExtra("DOCTOR_FEES");
        bookingMode = getIntent().getStringExtra("PATIENT_BOOKING_APPOINTMENT_MODE");
        questionnaireCheck = getIntent().getStringExtra("PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK");
        scheduleTimeDate = getIntent().getStringExtra("PATIENT_SELECT_SCHEDULE_DATE");
        insuranceActive = getIntent().getStringExtra("PATIENT_INSURANCE_ACTIVE");
        StripePublicKay = getIntent().getStringExtra("CLINIC_STRIPE_KEY");
        instantBooking = getIntent().getStringExtra("INSTANT_BOOKING_APPOINTMENT");
        appointmentTyes = getIntent().getStringExtra("APPOINTMENT_TYPES");
        appointmentId = getIntent().getStringExtra("PATIENT_APPOINTMENT_ID");
    }

    /**
     * Fills reasonList and, only after that, builds the adapter and the search hook. The spinner
     * shown here is hidden in every outcome branch.
     */
    private void callReasonOfVisitListApi() {
        Log.e("APPTAG", "Application Language are ====>>>>>   " + appLanguage);
           progressDialog.showProgressDialog();
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).
                reasonListingApi(accessToken, Integer.parseInt(strdoctorid), "reason").enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // The spinner is hidden before parsing, so a parse error still leaves the
                        // screen usable.
                        progressDialog.hideProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                            Log.e("APPTAG", "Response of Listing of Reason Visit " + jsonObject.toString());
                            if (jsonObject.getString("success").equals("true")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // For each entry, the displayed name is the nested
                                // reason_of_visit.reason when reason_of_visit_id exists and is not
                                // "null", and otherwise the entry's own reason. For example,
                                // {"reason_of_visit_id":"null","reason":"Checkup"} gives
                                // "Checkup".
                                for (int reason = 0; reason < jsonArray.length(); reason++) {
                                    JSONObject reasonObject = jsonArray.getJSONObject(reason);
                                    id = reasonObject.getString("id");
                                    localeReason = reasonObject.getString("locale_reason");
                                    if (reasonObject.has("reason_of_visit_id")) {
                                        // org.json reads a JSON null back as the text "null",
                                        // which is why this compares against that string.
                                        if (!(reasonObject.getString("reason_of_visit_id").equals("null"))) {
                                            JSONObject visitObj = reasonObject.getJSONObject("reason_of_visit");
                                            reasonName = visitObj.getString("reason");
                                        } else {
                                            reasonName = reasonObject.getString("reason");
                                        }

                                    } else {
                                        reasonName = reasonObject.getString("reason");
                                    }
                                    // Each bean starts unselected. reason_of_visit_id is never
                                    // assigned in this class, so every bean receives its initial
                                    // "".
                                    bean = new VisitReasonBean(false, id, reason_of_visit_id, reasonName, localeReason);
                                    reasonList.add(bean);

                                }
                                // The adapter constructor copies reasonList as it is at that
                                // moment, so it must be built after the loop or the list would
                                // show empty.
                                adapter = new VisitReasonAdapter(PatientReasonOfVisit.this);
                                mLayoutManager = new LinearLayoutManager(PatientReasonOfVisit.this);
                                reasonRecyclerView.setHasFixedSize(true);
                                reasonRecyclerView.setLayoutManager(mLayoutManager);
                                reasonRecyclerView.setAdapter(adapter);
                                // The search watcher is attached only now, so typing before the
                                // list loads never reaches a null adapter.
                                setSearching();
                            }
                        } catch (Exception nte) {
                            // After a parse error no adapter is set, so the list stays blank and
                            // search is never attached.
                            Log.e("APPTAG", "Exception in Appointment Reason List Api " + nte.toString());
                        }
                    } else {
                         progressDialog.hideProgressDialog();
                        // Same 401 handling as the payment-type call. Other error codes leave the
                        // screen without a message.
                        if (response.code() == 401)
                            DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientReasonOfVisit.this);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressDialog.hideProgressDialog();
                    // A network failure hides the spinner and shows a generic alert. reasonList
                    // keeps whatever it already held.
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientReasonOfVisit.this);
                }
            });
    }

    /**
     * Either back code from a downstream screen is repeated to this screen's caller and this
     * screen closes, so one back or clear unwinds the whole booking chain. Any other result code,
     * or a result with no code, leaves this screen open. The request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("APPTAG", "onActivityResult  " + requestCode + "  " + resultCode);
        if (resultCode == Constants.BACK_RESULT_CODE) {
            setResult(Constants.BACK_RESULT_CODE, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        } else if (resultCode == Constants.BACK_CLEAR_RESULT_CODE) {
            setResult(Constants.BACK_CLEAR_RESULT_CODE, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }
    }

    /**
     * Each change to the search text is handed to CustomFilter. That filter computes results with
     * performFiltering and applies them in publishResults.
     */
    private void setSearching() {
        searchReasonVisitEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String text = s.toString();
                adapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Gives the caller the same clear code as the toolbar's left button, so both exits behave
     * alike.
     */
    @Override
    public void onBackPressed() {
        setResult(Constants.BACK_CLEAR_RESULT_CODE, new Intent());
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * These views are looked up inside the toolbar rather than bound, which is why toolBarLeft is
     * null until this runs.
     */
    private void setToolBar() {
        hedertextview = (CustomTextView) toolBarPatientReason.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarPatientReason.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.book_appointment_text_view));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarPatientReason.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Next only proceeds online and only with a reason selected. A questionnaireCheck of "1" opens
     * the questionnaire and "0" opens PaymentScreen. Any other value does nothing, with no
     * message.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolBarLeft:
                setResult(Constants.BACK_CLEAR_RESULT_CODE, new Intent());
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            case R.id.nextLayout:
                if (InternetConnection.isInternetOn(this)) {
                    if (questionnaireCheck.equals("1")) {
                        if (!(reasonNameText.equals(""))) {
                            Intent intent = new Intent(PatientReasonOfVisit.this, PatientQuestionnaireScreen.class);
                            intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                            intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                            intent.putExtra("BOOK_DATE", bookingDate);
                            intent.putExtra("PATINET_BOOKING_SCHEDULEID", bookingScheduleId);
                            intent.putExtra("PATIENT_BOOKING_END_TIME", bookingEndTime);
                            intent.putExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME", bookingStartTime);
                            intent.putExtra("PATIENT_DEFAULT_TIME_ID", defaultTimeId);
                            intent.putExtra("DOCTOR_FEES", doctorFee);
                            intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", bookingMode);
                            intent.putExtra("PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK", questionnaireCheck);
                            // This is the locale text of the selected row, not its displayed
                            // reason.
                            intent.putExtra("DOCTOR_REASON_FOR_VISIT", reasonNameText);
                            intent.putExtra("PATIENT_SELECT_SCHEDULE_DATE", scheduleTimeDate);
                            intent.putExtra("PATIENT_INSURANCE_ACTIVE", insuranceActive);
                            intent.putExtra("CLINIC_STRIPE_KEY", StripePublicKay);
                            intent.putExtra("APPOINTMENT_TYPES", appointmentTyes);
                            intent.putExtra("PATIENT_APPOINTMENT_ID", appointmentId);
                            intent.putExtra("INSTANT_BOOKING_APPOINTMENT", instantBooking);
                            intent.putExtra("PAYMENT_METHODE", clinicPaymentGateWay);
                            intent.putExtra("FROM_SCREEN", "REASON_FOR_VISIT_NORMAL");
                            // Started for a result so that onActivityResult can pass back and
                            // clear codes up the chain.
                            startActivityForResult(intent, Constants.BACK_REQUEST_CODE);
                            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_reason_for_visit), PatientReasonOfVisit.this);
                        }
                    } else if (questionnaireCheck.equals("0")) {
                        if (!(reasonNameText.equals(""))) {
                            // This branch goes straight to PaymentScreen, skipping
                            // PatientQuestionnaireScreen, and sends an empty list as
                            // PATIENT_QUESTIONNAIRE_ARRAY.
                            ArrayList adminArrayList = new ArrayList<>();
                            Intent intent = new Intent(PatientReasonOfVisit.this, PaymentScreen.class);
                            intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                            intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                            intent.putExtra("BOOK_DATE", bookingDate);
                            intent.putExtra("PATINET_BOOKING_SCHEDULEID", bookingScheduleId);
                            intent.putExtra("PATIENT_BOOKING_END_TIME", bookingEndTime);
                            intent.putExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME", bookingStartTime);
                            intent.putExtra("PATIENT_DEFAULT_TIME_ID", defaultTimeId);
                            intent.putExtra("DOCTOR_FEES", doctorFee);
                            intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", bookingMode);
                            intent.putExtra("PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK", questionnaireCheck);
                            intent.putExtra("DOCTOR_REASON_FOR_VISIT", reasonNameText);
                            intent.putExtra("PATIENT_SELECT_SCHEDULE_DATE", scheduleTimeDate);
                            // selectStartTime and selectEndTime are never assigned in this class,
                            // so both are sent as "".
                            intent.putExtra("SELECT_START_TIME", selectStartTime);
                            intent.putExtra("SELECT_END_TIME", selectEndTime);
                            intent.putExtra("PATIENT_QUESTIONNAIRE_ARRAY", adminArrayList);
                            intent.putExtra("CLINIC_STRIPE_KEY", StripePublicKay);
                            intent.putExtra("PATIENT_INSURANCE_ACTIVE", insuranceActive);
                            intent.putExtra("INSTANT_BOOKING_APPOINTMENT", instantBooking);
                            intent.putExtra("APPOINTMENT_TYPES", appointmentTyes);
                            intent.putExtra("PATIENT_APPOINTMENT_ID", appointmentId);
                            intent.putExtra("PAYMENT_METHODE", clinicPaymentGateWay);
                            startActivityForResult(intent, Constants.BACK_REQUEST_CODE);
                            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_reason_for_visit), PatientReasonOfVisit.this);
                        }
                    }
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientReasonOfVisit.this);
                }
                break;
        }
    }


    /**
     * An inner class, so it reads and writes activity fields such as reasonList, reasonNameText,
     * otherDialog and the booking extras. Selection is stored on the beans themselves.
     * filteredList holds the same bean objects as reasonList, so a selection stays in place while
     * filtering.
     */
    public class VisitReasonAdapter extends RecyclerView.Adapter<VisitReasonAdapter.SimpleViewHolder> implements Filterable {

        Context context;
        private CustomFilter mFilter;
        /**
         * The rows on screen. Every RecyclerView position indexes this list, and CustomFilter
         * replaces it on each search.
         */
        private ArrayList<VisitReasonBean> filteredList;

        public VisitReasonAdapter(Context actv) {
            this.context = actv;
            filteredList = new ArrayList<VisitReasonBean>();
            // Copied rather than shared, so a search that replaces filteredList leaves reasonList
            // whole.
            filteredList.addAll(reasonList);
            mFilter = new CustomFilter(VisitReasonAdapter.this);
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }

        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.row_item_reason_for_visit_layout, parent, false);
            return new SimpleViewHolder(itemView);
        }

        /**
         * Updates the counter after every edit. With 10 characters typed it shows 46, and past 56
         * characters it shows a negative number.
         */
        private void textchangeListner(final CustomEditText otherEditText, final CustomTextView textCounter) {
            otherEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    Log.e("APPTAG", "On Texton TextChanged " + i2);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // remaining characters out of 56
                    final int position = 56 - editable.length();
                    Log.e("APPTAG", "On Texton afterTextChanged " + editable.length());
                    textCounter.setText("" + String.valueOf(position));
                }
            });
        }

        /**
         * Opened when the "other" row is tapped. Submit sends the typed text straight to the
         * questionnaire screen, whatever questionnaireCheck is. The close icon deselects the row
         * at position and clears reasonNameText, so Next asks for a reason again.
         */
        private void otherDialog(final int position) {
            otherDialog = new Dialog(context);
            otherDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            otherDialog.setContentView(R.layout.row_item_dialog_for_other);
            otherDialog.show();
            final CustomEditText otherEditText = (CustomEditText) otherDialog.findViewById(R.id.otherEditText);
            final CustomTextView submitLayout = (CustomTextView) otherDialog.findViewById(R.id.submitLayout);
            final CustomTextView textCounter = (CustomTextView) otherDialog.findViewById(R.id.textCounter);
            final RelativeLayout deleteDialogIcon = (RelativeLayout) otherDialog.findViewById(R.id.deleteDialogIcon);
            textchangeListner(otherEditText, textCounter);
            submitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (otherEditText.getText().toString().equals("")) {
                        // An empty entry passes "", which navToPtQuestionnaire replaces with
                        // "Other".
                        navToPtQuestionnaire("");
                    } else {
                        navToPtQuestionnaire(otherEditText.getText().toString());
                    }
                    otherDialog.dismiss();
                }
            });

            deleteDialogIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    otherDialog.dismiss();
                    reasonNameText = "";
                    // position is the row's index in filteredList when the dialog opened. The
                    // dialog covers the screen, so the list cannot be filtered in between.
                    filteredList.get(position).setSelected(false);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Sends the same extras as the questionnaire branch of onClick, but with the typed text as
         * the reason and without a slide transition.
         */
        private void navToPtQuestionnaire(String otherText) {
            Intent intent = new Intent(context, PatientQuestionnaireScreen.class);
            intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
            intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
            intent.putExtra("BOOK_DATE", bookingDate);
            intent.putExtra("PATINET_BOOKING_SCHEDULEID", bookingScheduleId);
            intent.putExtra("PATIENT_BOOKING_END_TIME", bookingEndTime);
            intent.putExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME", bookingStartTime);
            intent.putExtra("PATIENT_DEFAULT_TIME_ID", defaultTimeId);
            intent.putExtra("DOCTOR_FEES", doctorFee);
            intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", bookingMode);
            intent.putExtra("PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK", questionnaireCheck);
            // "" becomes "Other", while "back pain" is passed through unchanged.
            if (otherText.equals("")) {
                intent.putExtra("DOCTOR_REASON_FOR_VISIT", "Other");
            } else {
                intent.putExtra("DOCTOR_REASON_FOR_VISIT", otherText);
            }
            intent.putExtra("PATIENT_SELECT_SCHEDULE_DATE", scheduleTimeDate);
            intent.putExtra("PATIENT_INSURANCE_ACTIVE", insuranceActive);
            intent.putExtra("INSTANT_BOOKING_APPOINTMENT", instantBooking);
            intent.putExtra("CLINIC_STRIPE_KEY", StripePublicKay);
            intent.putExtra("PATIENT_APPOINTMENT_ID", appointmentId);
            intent.putExtra("APPOINTMENT_TYPES", appointmentTyes);
            intent.putExtra("FROM_SCREEN", "REASON_FOR_VISIT_NORMAL");
            intent.putExtra("PAYMENT_METHODE", clinicPaymentGateWay);
            startActivityForResult(intent, Constants.BACK_REQUEST_CODE);
        }

        /**
         * Numbers follow the filtered order. If a search leaves two rows, they show 1 and 2,
         * whatever their place in the full list.
         */
        @Override
        public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
            holder.numberTextView.setText(String.valueOf(position + 1));
            holder.reasonTextView.setText(filteredList.get(position).getReason());
            if (filteredList.get(position).isSelected()) {
                // Selected rows get a highlight and a looping breathing animation.
                holder.numberTextView.setTextColor(getResources().getColor(R.color.white));
                holder.visitLayoutBackground.setBackgroundColor(Color.parseColor("#62C413"));
                holder.reasonTextView.setTextColor(getResources().getColor(R.color.white));
                holder.numberTextLayout.setBackgroundResource(R.drawable.select_green_circle);
                Animation animationView = AnimationUtils.loadAnimation(context, R.anim.breathing_view);
                holder.numberTextView.startAnimation(animationView);
                holder.reasonTextView.startAnimation(animationView);
            } else {
                // Rows are recycled, so this branch must reset all four styles. Without it, a
                // reused row would keep an earlier highlight.
                holder.numberTextView.setTextColor(Color.parseColor("#B7B7B8"));
                holder.visitLayoutBackground.setBackgroundColor(getResources().getColor(R.color.white));
                holder.reasonTextView.setTextColor(Color.parseColor("#575757"));
                holder.numberTextLayout.setBackgroundResource(R.drawable.gray_solit_circle);
            }
        }

        @Override
        public int getItemCount() {
            return filteredList.size();
        }

        /**
         * Only the row background listens for taps.
         */
        public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CustomTextView reasonTextView = null;
            ImageView selectedImage = null;
            LinearLayout visitLayoutBackground = null;
            CustomTextView numberTextView = null;
            RelativeLayout numberTextLayout = null;

            public SimpleViewHolder(View view) {
                super(view);
                reasonTextView = (CustomTextView) view.findViewById(R.id.reasonTextView);
                selectedImage = (ImageView) view.findViewById(R.id.selectedImage);
                numberTextView = (CustomTextView) view.findViewById(R.id.numberTextView);
                visitLayoutBackground = (LinearLayout) view.findViewById(R.id.visitLayoutBackground);
                numberTextLayout = (RelativeLayout) view.findViewById(R.id.numberTextLayout);
                visitLayoutBackground.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                for (int position = 0; position < filteredList.size(); position++) {
                    if (position == getPosition()) {
                        if (filteredList.get(position).isSelected()) {
                            filteredList.get(position).setSelected(false);
                            reasonNameText = "";
                        } else if (!filteredList.get(position).isSelected()) {
                            // The displayed reason is compared with the other_texts string to
                            // detect the free-text row, while the stored value is the locale
                            // reason.
                            if (filteredList.get(position).getReason().equals(getResources().getString(R.string.other_texts))) {
                                filteredList.get(position).setSelected(true);
                                reasonNameText = filteredList.get(position).getLocaleReason();
                                otherDialog(position);
                            } else {
                                filteredList.get(position).setSelected(true);
                                reasonNameText = filteredList.get(position).getLocaleReason();
                            }
                        }
                    } else {
                        filteredList.get(position).setSelected(false);
                    }
                }
                // adapter is this same instance, so this redraws every row after the selection
                // changes.
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Matches a trimmed, lower-cased query as a prefix of each reason. "fe" matches "Fever"
         * but not "Low fever". A query of only spaces has a length above zero but trims to "", so
         * it matches every reason.
         */
        public class CustomFilter extends Filter {
            private VisitReasonAdapter mAdapter;

            private CustomFilter(VisitReasonAdapter mAdapter) {
                this.mAdapter = mAdapter;
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This builds a separate result list. publishResults swaps it in on the UI thread.
                final ArrayList<VisitReasonBean> filteredList = new ArrayList<>();
                final FilterResults results = new FilterResults();
                // An empty query restores the full list, keeping the beans' selection flags.
                if (charSequence.length() == 0) {
                    filteredList.addAll(reasonList);
                } else {
                    Log.e("APPTAG", "char " + charSequence.toString() + "  " + reasonList.size());
                    final String filterPattern = charSequence.toString().toLowerCase().trim();
                    for (VisitReasonBean patientReason : reasonList) {
                        if (patientReason.getReason().toLowerCase().startsWith(filterPattern)) {
                            filteredList.add(patientReason);
                        }
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The adapter takes the rebuilt list from filterResults.
                filteredList = (ArrayList<VisitReasonBean>) filterResults.values;
                // The whole list is redrawn because the old and new lists may differ at any
                // position.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}
