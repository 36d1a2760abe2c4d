/*
 * Shows stored insurance details (company name, subscriber ID, subscriber relationship and
 * security number) locked at first, and lets the user unlock, edit and save them. onCreate reads
 * the caller's mode from the intent and the stored values from CustomPreferences, fills and locks
 * the fields, then loads the relationship options into subscribeRelationList. The edit icon
 * unlocks the fields, and the relationship row opens a picker over that list. Saving checks three
 * required values and posts them as multipart parts. On success it writes them back to
 * preferences, relocks the fields and shows a dialog whose button leaves through setBackPress.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.ShadowLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.adapter.SubscribeRelationAdapter;
import com.jalmerix.ui.common.module.SubscribeRelationBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientInsuranceDetails extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.editImageView)
    ImageView editImageView;
    @BindView(R.id.toolBarPatientInsuranceDetails)
    Toolbar toolBarPatientInsuranceDetails;
    @BindView(R.id.relationShipEditText)
    CustomTextView relationShipEditText = null;
    @BindView(R.id.relImageDropDrown)
    ImageView relImageDropDrown;
    @BindView(R.id.subscribeRelationLayout)
    RelativeLayout subscribeRelationLayout;
    @BindView(R.id.subscribeIDEditText)
    CustomEditText subscribeIDEditText = null;
    @BindView(R.id.companyNameEditText)
    CustomEditText companyNameEditText = null;
    @BindView(R.id.saveInnsurancelayout)
    ShadowLayout saveInnsurancelayout;
    @BindView(R.id.savButton)
    Button savButton;
    @BindView(R.id.saveLayout)
    RelativeLayout saveLayout;
    @BindView(R.id.securityNumberEditText)
    CustomEditText securityNumberEditText;
    ProgressHUD progressDialog;
    ErrorResponse errorResponse;

    /**
     * Caller's mode from the "PATIENT_PAYMENT_SCREEN" extra; "payment", "paymentEdit" and
     * "insurance" are the values the exit methods act on.
     */
    String insuranceDetails = "";
    String appLanguage;
    /**
     * Stored flag read in getShareParam; it decides whether stored values are loaded and how
     * setViewsValue and setEnableViews prepare the fields.
     */
    private String checkInsuraceField = "";
    private String strCompanyName = "";
    private String strSubscriberId = "";
    /**
     * After a pick this holds the relation value, which is what gets sent; otherwise it holds
     * whatever label was stored in preferences, or "" if nothing was stored.
     */
    private String strRelationShip = "";
    private String strSecurityNumber = "";
    private String accessToken = "";
    private String userId = "";
    /**
     * Media type given to every text part built in requestParam.
     */
    private static final MediaType MULTI_PART_FORM_DATA = MediaType.parse("multipart/form-data");
    private LinearLayoutManager linearLayoutManager;
    /**
     * Filled once by getSubscribeList. The picker adapter and requestParam read the same list, so
     * it stays empty until that response arrives.
     */
    ArrayList<SubscribeRelationBean> subscribeRelationList;
    SubscribeRelationAdapter subscribeAdapter;
    RecyclerView drTitleRecylerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_insurance_details);
        ButterKnife.bind(this);
        // The order matters: getIntentParam creates progressDialog and errorResponse, which
        // getSubscribeList uses. getShareParam must set the flag before setViewsValue reads it.
        // initView must create the list before the response appends to it.
        getIntentParam();
        getShareParam();
        setToolBar();
        initView();
        setViewsValue();
        getSubscribeList();
    }

    private void getSubscribeList() {
        progressDialog.showProgressDialog();
        ApiFactory.getRetrofitClientWithHeader(PatientInsuranceDetails.this).create(Api.class).getSubscribeRelationshipList().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is hidden on an HTTP response, and in onFailure before the
                // alert is shown.
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {

                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));

                        // Only the literal strings "true" and "false" are handled; any other value
                        // does nothing. A missing key throws and is only logged at the catch
                        // below.
                        if (jsonObject.getString("success").equals("true")) {

                            Log.e("CLINICTAG", "Subscribe Relationship datas are ========>>>>>>  " + jsonObject.toString());

                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            // Each item is turned back into a JSON string and mapped by Gson onto
                            // SubscribeRelationBean. The beads are appended to the list without
                            // clearing it first.
                            JSONArray jsonArray = dataObj.getJSONArray("items");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject nObj = jsonArray.getJSONObject(i);
                                Gson gson = new GsonBuilder().create();
                                SubscribeRelationBean nModel = gson.fromJson(nObj.toString(), SubscribeRelationBean.class);
                                subscribeRelationList.add(nModel);

                            }
                        } else if (jsonObject.getString("success").equals("false")) {

                            errorResponse.errorResponse(jsonObject);

                        }

                    } catch (Exception e) {
                        Log.e("CLINICTAG", "Exception in Patent Post Api ==== >>>" + e.toString());
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    // Only 401 gets a dialog, the expired-session one; other failed status codes
                    // just close the progress dialog with no message.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientInsuranceDetails.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientInsuranceDetails.this);
            }
        });
    }

    private void getIntentParam() {
        this.errorResponse = new ErrorResponse(this);
        this.progressDialog = new ProgressHUD(this);
        insuranceDetails = getIntent().getStringExtra("PATIENT_PAYMENT_SCREEN");
        Log.e("CLINICTAG", "insuranceDetails ======>>>>>>>   " + insuranceDetails);
    }

    private void getShareParam() {
        appLanguage = CustomPreferences.getInstance(PatientInsuranceDetails.this).getString(Constants.APP_LANGUAGE);
        checkInsuraceField = CustomPreferences.getInstance(PatientInsuranceDetails.this).getString("INSURANCE_FIELD_CHECK");
        accessToken = CustomPreferences.getInstance(PatientInsuranceDetails.this).getString("PATIENT_ACCESS_TOKEN");
        userId = CustomPreferences.getInstance(PatientInsuranceDetails.this).getString("PATIENT_USER_ID");
        // The flag is compared with "YES" exactly. For any other value the company, subscriber and
        // relationship strings stay "", so insuranceValidation will require the user to enter
        // them.
        if (checkInsuraceField.equals("YES")) {
            strCompanyName = CustomPreferences.getInstance(PatientInsuranceDetails.this).getString("INSURANCE_COMPANY_NAME");
            strSubscriberId = CustomPreferences.getInstance(PatientInsuranceDetails.this).getString("INSURANCE_SUBSCRIBER");
            strRelationShip = CustomPreferences.getInstance(PatientInsuranceDetails.this).getString("INSURANCE_RELATIONSHIP");
            Log.e("CLINICTAG", "Shared Param relationship values are ======>>>>>  " + strRelationShip.toString());
        }
    }

    private void setViewsValue() {
        // Matched against "No" exactly. Both branches lock every input; the "YES" branch also
        // fills the fields from the loaded strings and greys their text.
        if (checkInsuraceField.equals("No")) {
            securityNumberEditText.setEnabled(false);
            relationShipEditText.setEnabled(false);
            subscribeRelationLayout.setEnabled(false);
            subscribeIDEditText.setEnabled(false);
            companyNameEditText.setEnabled(false);

            securityNumberEditText.setHint("-");
            relationShipEditText.setHint("-");
            subscribeIDEditText.setHint("-");
            companyNameEditText.setHint("-");
        } else if (checkInsuraceField.equals("YES")) {
            // strSecurityNumber is never read from preferences, so this field starts empty.
            securityNumberEditText.setText(strSecurityNumber);
            companyNameEditText.setText(strCompanyName);
            subscribeIDEditText.setText(strSubscriberId);
            relationShipEditText.setText(strRelationShip);
            securityNumberEditText.setEnabled(false);
            relationShipEditText.setEnabled(false);
            subscribeRelationLayout.setEnabled(false);
            subscribeIDEditText.setEnabled(false);
            companyNameEditText.setEnabled(false);
            companyNameEditText.setTextColor(getResources().getColor(R.color.light_gray));
            subscribeIDEditText.setTextColor(getResources().getColor(R.color.light_gray));
            relationShipEditText.setTextColor(getResources().getColor(R.color.light_gray));
            securityNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
        }
    }

    private void setToolBar() {
        // Looks the toolbar views up again by ID inside the toolbar, replacing the references
        // ButterKnife bound in onCreate. The edit icon shown here is the only way into editing.
        toolBarPatientInsuranceDetails = (Toolbar) findViewById(R.id.toolBarPatientInsuranceDetails);
        hedertextview = (CustomTextView) toolBarPatientInsuranceDetails.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarPatientInsuranceDetails.findViewById(R.id.toolBarLeft);
        editImageView = (ImageView) toolBarPatientInsuranceDetails.findViewById(R.id.editImageView);
        hedertextview.setText(getResources().getString(R.string.insurance_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarPatientInsuranceDetails.setBackgroundColor(getResources().getColor(R.color.white));
        editImageView.setVisibility(View.VISIBLE);
    }

    private void initView() {
        subscribeRelationList = new ArrayList<>();
        // Starts the screen read-only, with the save area and the drop-down arrow hidden, whatever
        // the flag. setEnableViews undoes this and updateInsurance redoes it.
        securityNumberEditText.setEnabled(false);
        relationShipEditText.setEnabled(false);
        subscribeRelationLayout.setEnabled(false);
        subscribeIDEditText.setEnabled(false);
        companyNameEditText.setEnabled(false);
        saveLayout.setVisibility(View.GONE);
        relImageDropDrown.setVisibility(View.GONE);
    }

    /**
     * The branches set the result code and the slide animation before super.onBackPressed()
     * finishes the activity. As in setBackPress, both payment callers get result 124.
     */
    @Override
    public void onBackPressed() {
        if (insuranceDetails.equals("payment") || insuranceDetails.equals("paymentEdit")) {
            setResult(124, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        } else if (insuranceDetails.equals("insurance")) {
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }
        // Runs on every path, so a mode other than the three still leaves the screen through the
        // default back handling.
        super.onBackPressed();
    }

    /**
     * strRelationShip holds the value returned by getRelation() after a pick, but the stored
     * localized label when the picker was not used; a label is sent as its relation value.
     * is_insurence is always sent as "yes", because saving implies the patient has insurance.
     */
    private HashMap<String, RequestBody> requestParam() {
        HashMap<String, RequestBody> postData = new HashMap<>();
        String relation = strRelationShip;
        // The loop does not stop at a match, so if two beans share a label, the last one's
        // relation wins. If no label matches, or the list is still empty, strRelationShip is sent
        // unchanged, for example a value already set by the picker.
        for (SubscribeRelationBean relationBean : subscribeRelationList) {
            if (strRelationShip.equals(relationBean.getLocaleRelation())) {
                relation = relationBean.getRelation();
            }
        }
        postData.put("company_name", RequestBody.create(MULTI_PART_FORM_DATA, strCompanyName));
        postData.put("subscriber_id", RequestBody.create(MULTI_PART_FORM_DATA, strSubscriberId));
        postData.put("subscriber_relationship", RequestBody.create(MULTI_PART_FORM_DATA, relation));
        postData.put("is_insurence", RequestBody.create(MULTI_PART_FORM_DATA, "yes"));
        return postData;
    }

    /**
     * ButterKnife routes clicks on these views here. Three different save views all start the same
     * validation.
     */
    @OnClick({R.id.toolBarLeft,R.id.savButton, R.id.saveLayout, R.id.editImageView, R.id.saveInnsurancelayout, R.id.subscribeRelationLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolBarLeft:
                setBackPress();
                break;
            case R.id.savButton:
                insuranceValidation();
                break;
            case R.id.saveLayout:
                insuranceValidation();
                break;
            case R.id.saveInnsurancelayout:
                insuranceValidation();
                break;
            case R.id.subscribeRelationLayout:
                subscribeRelationship();
                break;
            case R.id.editImageView:
                setEnableViews();
                break;
        }
    }

    /**
     * The data and patient objects are read only as a check. If either is missing, getJSONObject
     * throws and nothing below is applied. Note that the localized relationship text from the
     * field is stored, as PatientProfileActivity stores it, not the value that was sent.
     */
    private void updateInsurance(JSONObject jsonObject) {
        try {
            JSONObject dataObject = jsonObject.getJSONObject("data");
            JSONObject patientObject = dataObject.getJSONObject("patient");
            CustomPreferences.getInstance(PatientInsuranceDetails.this).putString("INSURANCE_COMPANY_NAME",strCompanyName);
            CustomPreferences.getInstance(PatientInsuranceDetails.this).putString("INSURANCE_SUBSCRIBER",strSubscriberId);
            // Reloading the screen then reads this label back into strRelationShip; requestParam
            // turns it into its relation value when a later save skips the picker.
            CustomPreferences.getInstance(PatientInsuranceDetails.this).putString("INSURANCE_RELATIONSHIP",relationShipEditText.getText().toString());
            CustomPreferences.getInstance(PatientInsuranceDetails.this).putString("INSURANCE_FIELD_CHECK","YES");
            companyNameEditText.setEnabled(false);
            relationShipEditText.setEnabled(false);
            subscribeRelationLayout.setEnabled(false);
            subscribeIDEditText.setEnabled(false);
            securityNumberEditText.setEnabled(false);
            companyNameEditText.setTextColor(getResources().getColor(R.color.light_gray));
            subscribeIDEditText.setTextColor(getResources().getColor(R.color.light_gray));
            relationShipEditText.setTextColor(getResources().getColor(R.color.light_gray));
            securityNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
            saveLayout.setVisibility(View.GONE);
            editImageView.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void callPtInsuranceApi() {
        progressDialog.showProgressDialog();
        // The token and user ID come from preferences in getShareParam. The form parts are built
        // at call time, so they reflect the latest validated values.
        ApiFactory.getRetrofitClientWithHeader(PatientInsuranceDetails.this).create(Api.class).patientUpdateApi(accessToken, userId, requestParam()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CLINICTAG", "Update Insurance Response =====>>>>>  " + jsonObject.toString());
                        // The key and the "true" value come from string resources here, unlike the
                        // literal "success" used in getSubscribeList.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            // The preferences and locked fields are updated before the dialog
                            // opens. Leaving through the dialog button therefore keeps the saved
                            // state even though nothing else refreshes it.
                            updateInsurance(jsonObject);
                            relImageDropDrown.setVisibility(View.GONE);
                            successInsuranceUpdate(getResources().getString(R.string.alert), getResources().getString(R.string.success_insurance_information_text), PatientInsuranceDetails.this);
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals("false")) {
                            errorResponse.errorResponse(jsonObject);
                        }

                    } catch (Exception e) {
                        // Parsing errors are logged without detail; the progress dialog is already
                        // hidden, so the user sees nothing.
                        Log.e("CLINICTAG", "Exception in Patent Post Api ==== >>>");
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientInsuranceDetails.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientInsuranceDetails.this);
            }
        });
    }

    /**
     * Company and subscriber ID are read from the fields, but the relationship comes from
     * strRelationShip, which the picker or preferences set. The checks run in order and stop at
     * the first empty value. For example, a blank company name shows only the company alert, even
     * if the other values are also blank.
     */
    private void insuranceValidation() {
        strCompanyName = companyNameEditText.getText().toString();
        strSubscriberId = subscribeIDEditText.getText().toString();
        strSecurityNumber = securityNumberEditText.getText().toString();
        if (strCompanyName.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.company_name_text), PatientInsuranceDetails.this);
        } else if (strSubscriberId.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_subscriber_id_text), PatientInsuranceDetails.this);
        } else if (strRelationShip.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_relation_text), PatientInsuranceDetails.this);
        } else {
            callPtInsuranceApi();
        }
    }

    public void successInsuranceUpdate(String title, String msg, Context activity) {

        // Touching outside does not close this dialog, so its button is the way out. That button
        // calls setBackPress, which finishes the screen with result 124 for payment callers.
        final Dialog mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_check_condition);
        mDialog.show();
        CustomTextView textMessage = (CustomTextView) mDialog.findViewById(R.id.messageText);
        CustomTextView textTitle = (CustomTextView) mDialog.findViewById(R.id.textview__header);
        textTitle.setText(title);
        CustomButton buttonYes = (CustomButton) mDialog.findViewById(R.id.buttonYes);
        textMessage.setText(msg);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                   setBackPress();
                }
            }
        });
        mDialog.show();
    }

    private void subscribeRelationship() {
        // A new dialog and adapter are built on every tap, over the same shared list, so options
        // that arrived since the last tap appear.
        final Dialog clinicNameDialog = new Dialog(this);
        clinicNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        clinicNameDialog.setContentView(R.layout.dr_title_dialog);
        drTitleRecylerView = (RecyclerView) clinicNameDialog.findViewById(R.id.drTitleRecylerView);
        CustomTextView dialogHeaderText = (CustomTextView) clinicNameDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.relationship));
        linearLayoutManager = new LinearLayoutManager(PatientInsuranceDetails.this);
        drTitleRecylerView.setLayoutManager(linearLayoutManager);
        // The dialog is 90 percent of the screen width, for example 972 pixels on a
        // 1080-pixel-wide screen, with its height wrapping the list.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = getResources().getDisplayMetrics().heightPixels;
        clinicNameDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        subscribeAdapter = new SubscribeRelationAdapter(this, subscribeRelationList);
        drTitleRecylerView.setAdapter(subscribeAdapter);
        subscribeAdapter.notifyDataSetChanged();
        clinicNameDialog.show();
        // Tapping an item stores the relation value for sending and shows the localized label, so
        // the field text and strRelationShip can differ.
        subscribeAdapter.onClickListeners(new SubscribeRelationAdapter.ClickListener() {
            @Override
            public void itemClick(View view, int position) {
                strRelationShip = subscribeRelationList.get(position).getRelation();
                relationShipEditText.setText(subscribeRelationList.get(position).getLocaleRelation());
                clinicNameDialog.dismiss();
            }
        });

    }

    /**
     * Unlocks every input, shows the save area and drop-down arrow, and hides the edit icon until
     * updateInsurance restores them. For "YES" it refills the fields from the current strings, so
     * edits that failed validation are shown again. The "NO" check is case-sensitive and differs
     * from the "No" checked in setViewsValue.
     */
    private void setEnableViews() {
        relImageDropDrown.setVisibility(View.VISIBLE);
        companyNameEditText.setEnabled(true);
        relationShipEditText.setEnabled(true);
        subscribeRelationLayout.setEnabled(true);
        securityNumberEditText.setEnabled(true);
        subscribeIDEditText.setEnabled(true);
        saveLayout.setVisibility(View.VISIBLE);
        editImageView.setVisibility(View.GONE);
        if (checkInsuraceField.equals("YES")) {
            securityNumberEditText.setText(strSecurityNumber);
            companyNameEditText.setText(strCompanyName);
            subscribeIDEditText.setText(strSubscriberId);
            relationShipEditText.setText(strRelationShip);
        } else if (checkInsuraceField.equals("NO")) {
            securityNumberEditText.setHint(getResources().getString(R.string.security_no_hint));
            companyNameEditText.setHint(getResources().getString(R.string.company_hint));
            subscribeIDEditText.setHint(getResources().getString(R.string.subscriber_id_hint));
            relationShipEditText.setHint(getResources().getString(R.string.relationship_hint));
        }
        companyNameEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        subscribeIDEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        relationShipEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        securityNumberEditText.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Unlike onBackPressed, this never calls the default back handling. For a mode other than the
     * three, nothing happens and the screen stays open.
     */
    private void setBackPress() {
        if (insuranceDetails.equals("payment")) {
            setResult(124, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        } else if (insuranceDetails.equals("insurance")) {
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        } else if(insuranceDetails.equals("paymentEdit")){
            setResult(124, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }
    }
}
