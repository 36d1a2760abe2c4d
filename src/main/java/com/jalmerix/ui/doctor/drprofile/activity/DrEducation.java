/*
 * Shows and edits a doctor's education profile: degree, fellowship, medical school and residency.
 * On creation it loads the saved values from preferences into read-only fields and fetches the
 * list of selectable degrees in the background. The toolbar edit icon unlocks the fields. The
 * degree row opens a dialog built from the fetched list, which records both the label and its id.
 * Saving checks that a degree is chosen, sends the id and the three text fields as multipart
 * parts, and on success locks the form again and writes the new values back to preferences so the
 * next visit starts from them.
 */
package com.jalmerix.ui.doctor.drprofile.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.ShadowLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.doctor.drprofile.adapter.DrTitleAdapter;
import com.jalmerix.ui.doctor.drprofile.module.DrTitleBean;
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
import retrofit2.Response;

/**
 * Also acts as the listener for the messaging service's popup callback, so a message that arrives
 * while this screen is active can open the appointment screen.
 */
public class DrEducation extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner{

    /**
     * Media type used for every multipart text part in requestParam.
     */
    private static final MediaType MULTI_PART_FORM_DATA = MediaType.parse("multipart/form-data");
    @BindView(R.id.toolbar_education)
    Toolbar toolbarEducation;
    @BindView(R.id.userDegreeEdiTextView)
    CustomTextView userDegreeEdiTextView;
    @BindView(R.id.userFellowShipEditTextView)
    CustomEditText userFellowShipEditTextView;
    @BindView(R.id.userMedicalSchoolTextView)
    CustomEditText userMedicalSchoolTextView;
    @BindView(R.id.saveEducationLayout)
    RelativeLayout saveEducationLayout;
    @BindView(R.id.medicalView)
    View medicalView;
    @BindView(R.id.fellowshipViews)
    View fellowshipViews;
    @BindView(R.id.medicalSchoolLayout)
    RelativeLayout medicalSchoolLayout;
    @BindView(R.id.fellowShipLayout)
    RelativeLayout fellowShipLayout;
    @BindView(R.id.recydencyLayout)
    RelativeLayout recydencyLayout;
    @BindView(R.id.userResidencyEditText)
    CustomEditText userResidencyEditText;
    @BindView(R.id.saveButton)
    CustomButton saveButton;
    @BindView(R.id.residencyView)
    View residencyView;
    @BindView(R.id.saveView)
    ShadowLayout saveView;
    /**
     * Looked up inside the toolbar in setToolbar rather than bound by ButterKnife, so it is null
     * until setToolbar runs; clicks and the save callback depend on that order.
     */
    ImageView editImageView = null;
    @BindView(R.id.degreeLayout)
    LinearLayout degreeLayout;
    @BindView(R.id.viewDegree)
    View viewDegree;
    ErrorResponse errorResponse;
    ProgressHUD progressDialog;
    Dialog degreeDialog;
    RecyclerView drTitleRecylerView;
    CustomTextView dialogHeaderText;
    @BindView(R.id.degreeIon)
    ImageView degreeIon;
    private CustomTextView hedertextview;
    private RelativeLayout toolBarLeft = null;
    /**
     * Holds the degree label shown to the user; the server receives drDegreeId instead.
     */
    private String strUserDegree = "";
    /**
     * Degree id sent as the "degree" part; updated when a row is picked in the degree dialog.
     */
    private String drDegreeId = "";
    private String strUserFellowShip = "";
    private String strMedicalSchool = "";
    private String strUserResidency = "";
    private String accessToken = "";
    private String doctorId = "";
    private LinearLayoutManager linearLayoutManager;
    ArrayList<String> degreeListing;
    /**
     * Filled by drDegreeApi and handed to the degree dialog adapter; the dialog shows whatever
     * this list holds when it is opened.
     */
    ArrayList<DrTitleBean> drTitleArray = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_education);
        ButterKnife.bind(this);
        // Order matters: preferences must be read before initView fills the fields, and setToolbar
        // must find editImageView before clicks attaches a listener to it.
        getSharedParam();
        setToolbar();
        initView();
        clicks();
        // Starts the degree list request here so the list is usually ready before the user opens
        // the degree dialog.
        setDrDegree();
    }

    private void setDrDegree() {
        // Without a connection no request is made, drTitleArray stays empty, and the degree dialog
        // will open with no rows.
        if (InternetConnection.isInternetOn(this)) {
            drDegreeApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                    getResources().getString(R.string.internet_not_avail),this);
        }
    }

    /**
     * Reads the stored profile strings and credentials, and creates the helpers the network
     * callbacks use. It must run before any field or request uses them.
     */
    private void getSharedParam() {
        drTitleArray = new ArrayList<DrTitleBean>();
        errorResponse = new ErrorResponse(this);
        progressDialog = new ProgressHUD(this);
        strUserFellowShip = CustomPreferences.getInstance(this).getString("DOCTOR_FELLOWSHIP");
        strUserDegree = CustomPreferences.getInstance(this).getString("DOCTOR_DEGREE");
        drDegreeId = CustomPreferences.getInstance(this).getString("DOCTOR_DEGREE_ID");
        strMedicalSchool = CustomPreferences.getInstance(this).getString("DOCTOR_MEDICAL_SCHOOL");
        strUserResidency = CustomPreferences.getInstance(this).getString("DOCTOR_RESIDENCY");
        accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        doctorId = CustomPreferences.getInstance(this).getString("DOCTOR_ID");
    }

    //setting up request body
    private HashMap<String, RequestBody> requestParam() {
        // Each value becomes its own form-data part keyed by the field name the server expects.
        // The degree part carries the id, not the label, so picking from the dialog is what
        // changes it.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("degree", RequestBody.create(MULTI_PART_FORM_DATA, drDegreeId));
        map.put("fellowship", RequestBody.create(MULTI_PART_FORM_DATA, strUserFellowShip));
        map.put("medical_school", RequestBody.create(MULTI_PART_FORM_DATA, strMedicalSchool));
        map.put("residency", RequestBody.create(MULTI_PART_FORM_DATA, strUserResidency));
        return map;
    }

    private void drEducationUpdateApi() {
        // The progress indicator is hidden on every exit path below: success, unsuccessful HTTP
        // code, and network failure.
        progressDialog.showProgressDialog();
        Api mApi = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // The access token and doctor id come from preferences loaded in getSharedParam.
        Call<ResponseBody> call = mApi.updateDoctorProfile(accessToken,doctorId,requestParam());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit on Android delivers this callback on the main thread, so the views
                // below can be updated directly.
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        // The progress indicator is hidden before parsing, so a malformed body
                        // only logs an error and does not leave the indicator showing.
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString("success").equals("true")) {
                            // Re-renders the saved text in each field; an empty value gets a "-"
                            // hint, matching what setValues shows on first load.
                            if (!strMedicalSchool.equals("")) {
                                userMedicalSchoolTextView.setText(strMedicalSchool);
                                medicalSchoolLayout.setVisibility(View.VISIBLE);
                            } else if (strMedicalSchool.equals("null")) {
                                userMedicalSchoolTextView.setHint("-");
                            } else {
                                userMedicalSchoolTextView.setHint("-");
                            }

                            if (!strUserFellowShip.equals("")) {
                                userFellowShipEditTextView.setText(strUserFellowShip);
                                fellowShipLayout.setVisibility(View.VISIBLE);
                            } else if (strUserFellowShip.equals("null")) {
                                userFellowShipEditTextView.setHint("-");
                            } else {
                                userFellowShipEditTextView.setHint("-");
                            }
                            if (!strUserResidency.equals("")) {
                                recydencyLayout.setVisibility(View.VISIBLE);
                                userResidencyEditText.setText(strUserResidency);
                            } else if (strUserResidency.equals("null")) {
                                userResidencyEditText.setHint("-");
                            } else {
                                userResidencyEditText.setHint("-");
                            }
                            // On success the form returns to the same read-only state that
                            // setValues creates: gray text, disabled inputs, degree arrow and save
                            // bar hidden, edit icon shown again.
                            DialogConstants.checkDialog(getResources().getString(R.string.alert),
                                    getResources().getString(R.string.education_update_text),DrEducation.this);
                            userDegreeEdiTextView.setTextColor(getResources().getColor(R.color.light_gray));
                            userFellowShipEditTextView.setTextColor(getResources().getColor(R.color.light_gray));
                            userMedicalSchoolTextView.setTextColor(getResources().getColor(R.color.light_gray));
                            userResidencyEditText.setTextColor(getResources().getColor(R.color.light_gray));
                            userDegreeEdiTextView.setEnabled(false);
                            degreeLayout.setEnabled(false);
                            degreeIon.setVisibility(View.GONE);
                            userFellowShipEditTextView.setEnabled(false);
                            userMedicalSchoolTextView.setEnabled(false);
                            userResidencyEditText.setEnabled(false);
                            saveEducationLayout.setVisibility(View.GONE);
                            editImageView.setVisibility(View.VISIBLE);
                            degreeIon.setVisibility(View.GONE);
                            // The saved values are persisted only after the server reports
                            // success, so a failed save leaves preferences unchanged and the next
                            // launch shows the old values.
                            CustomPreferences.getInstance(DrEducation.this).
                                    putString("DOCTOR_FELLOWSHIP", strUserFellowShip);
                            CustomPreferences.getInstance(DrEducation.this).
                                    putString("DOCTOR_DEGREE", strUserDegree);
                            CustomPreferences.getInstance(DrEducation.this).
                                    putString("DOCTOR_DEGREE_ID", drDegreeId);
                            CustomPreferences.getInstance(DrEducation.this).
                                    putString("DOCTOR_MEDICAL_SCHOOL", strMedicalSchool);
                            CustomPreferences.getInstance(DrEducation.this).
                                    putString("DOCTOR_RESIDENCY", strUserResidency);
                        } else if (jsonObject.getString("success").equals("false")) {
                            // A "success" value other than "true" or "false" falls through both
                            // branches with no message to the user.
                            errorResponse.errorResponse(jsonObject);
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "exception in doctor update Api " + e.toString());
                    }
                } else {
                    // Only HTTP 401 gets a dialog (expired session); other unsuccessful codes just
                    // hide the progress indicator.
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().
                                        getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session),
                                DrEducation.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message),
                        DrEducation.this);
            }
        });
    }

    /**
     * Copies the current field text into the fields that requestParam reads, so the request and
     * the post-save preferences both use what is on screen.
     */
    private void drEducationValidation() {
        strUserDegree = userDegreeEdiTextView.getText().toString();
        strUserFellowShip = userFellowShipEditTextView.getText().toString();
        strMedicalSchool = userMedicalSchoolTextView.getText().toString();
        strUserResidency = userResidencyEditText.getText().toString();
        // Only the degree is required; fellowship, medical school and residency may be sent as
        // empty strings.
        if(strUserDegree.equals("")){
            DialogConstants.checkDialog(getResources().getString(R.string.alert),
                    getResources().getString(R.string.select_degree),this);
        }else {
            if (InternetConnection.isInternetOn(DrEducation.this)) {
                drEducationUpdateApi();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                        getResources().getString(R.string.internet_not_avail),this);
            }
        }
    }

    /**
     * Fetches the selectable degrees. No progress indicator is shown, and a non-successful HTTP
     * response is ignored without any message.
     */
    private void drDegreeApi() {
        Api mApi = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = mApi.getDoctorDegree(accessToken);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // Expects a top-level "data" array; each element is mapped to a
                        // DrTitleBean with Gson, which supplies the id and label used in the
                        // dialog.
                        JSONArray mJsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < mJsonArray.length(); i++) {
                            JSONObject mJsonObject = mJsonArray.getJSONObject(i);
                            // A new Gson instance is built on every loop pass. Reusing one would
                            // give the same result.
                            Gson gson = new GsonBuilder().create();
                            DrTitleBean mTitleBean = gson.fromJson(mJsonObject.toString(), DrTitleBean.class);
                            // Items are appended without clearing the list first, so each call
                            // adds to what is already there; onCreate calls this once.
                            drTitleArray.add(mTitleBean);
                        }
                    } catch (Exception e) {
                        // A parse error part-way through leaves the items added before it in the
                        // list.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message),
                        DrEducation.this);
            }
        });
    }

    /**
     * The title, back area and edit icon live inside the toolbar layout, so they are found through
     * the toolbar view rather than the activity.
     */
    private void setToolbar() {
        hedertextview = (CustomTextView) toolbarEducation.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolbarEducation.findViewById(R.id.toolBarLeft);
        editImageView = (ImageView) toolbarEducation.findViewById(R.id.editImageView);
        hedertextview.setText(getResources().getString(R.string.education));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolbarEducation.setBackgroundColor(getResources().getColor(R.color.white));
        // The edit icon starts visible because the screen opens in read-only mode.
        editImageView.setVisibility(View.VISIBLE);
    }

    /**
     * degreeListing is created here, but the degree dialog reads drTitleArray.
     */
    private void initView() {
        degreeListing = new ArrayList<>();
        setValues();
    }

    /**
     * Puts the form into read-only display mode using the values loaded from preferences.
     */
    private void setValues() {
        userDegreeEdiTextView.setEnabled(false);
        degreeLayout.setEnabled(false);
        userFellowShipEditTextView.setEnabled(false);
        userMedicalSchoolTextView.setEnabled(false);
        userResidencyEditText.setEnabled(false);
        // The degree label is set without an empty check, so a missing degree shows as blank text
        // rather than a "-" hint.
        userDegreeEdiTextView.setText(strUserDegree);
        degreeIon.setVisibility(View.GONE);
        // A non-empty value is shown and its row made visible; an empty value only gets a "-" hint
        // and its row keeps the visibility set in the layout.
        if (!strMedicalSchool.equals("")) {
            userMedicalSchoolTextView.setText(strMedicalSchool);
            medicalSchoolLayout.setVisibility(View.VISIBLE);
        } else if (strMedicalSchool.equals("null")) {
            userMedicalSchoolTextView.setHint("-");
        } else {
            userMedicalSchoolTextView.setHint("-");
        }

        if (!strUserFellowShip.equals("")) {
            userFellowShipEditTextView.setText(strUserFellowShip);
            fellowShipLayout.setVisibility(View.VISIBLE);
        } else if (strUserFellowShip.equals("null")) {
            userFellowShipEditTextView.setHint("-");
        } else {
            userFellowShipEditTextView.setHint("-");
        }
        if (!strUserResidency.equals("")) {
            userResidencyEditText.setText(strUserResidency);
            recydencyLayout.setVisibility(View.VISIBLE);
        } else if (strUserResidency.equals("null")) {
            userResidencyEditText.setHint("-");
        } else {
            userResidencyEditText.setHint("-");
        }
        userDegreeEdiTextView.setTextColor(getResources().getColor(R.color.light_gray));
        userFellowShipEditTextView.setTextColor(getResources().getColor(R.color.light_gray));
        userMedicalSchoolTextView.setTextColor(getResources().getColor(R.color.light_gray));
        userResidencyEditText.setTextColor(getResources().getColor(R.color.light_gray));
        // The save bar stays hidden until setEditView shows it.
        saveEducationLayout.setVisibility(View.GONE);
    }

    /**
     * All three save controls (button, bar and shadow wrapper) route to the same validation in
     * onClick.
     */
    private void clicks() {
        toolBarLeft.setOnClickListener(this);
        editImageView.setOnClickListener(this);
        saveEducationLayout.setVisibility(View.GONE);
        saveButton.setOnClickListener(this);
        saveView.setOnClickListener(this);
        degreeLayout.setOnClickListener(this);
    }

    /**
     * Switches to edit mode. Every row and divider is shown, even ones hidden in read-only mode,
     * so empty fields can be filled in. The edit icon is hidden until a successful save shows it
     * again.
     */
    private void setEditView() {
        userDegreeEdiTextView.setEnabled(true);
        degreeLayout.setEnabled(true);
        userFellowShipEditTextView.setEnabled(true);
        userMedicalSchoolTextView.setEnabled(true);
        saveEducationLayout.setVisibility(View.VISIBLE);
        userResidencyEditText.setEnabled(true);
        editImageView.setVisibility(View.GONE);
        fellowShipLayout.setVisibility(View.VISIBLE);
        medicalSchoolLayout.setVisibility(View.VISIBLE);
        viewDegree.setVisibility(View.VISIBLE);
        fellowshipViews.setVisibility(View.VISIBLE);
        recydencyLayout.setVisibility(View.VISIBLE);
        residencyView.setVisibility(View.VISIBLE);
        medicalView.setVisibility(View.VISIBLE);
        degreeIon.setVisibility(View.VISIBLE);
        // In edit mode, empty fields get a hint naming the field instead of the "-" used in
        // read-only mode; fields that have a value are refilled with the last loaded or saved
        // value.
        if (!strMedicalSchool.equals("")) {
            userMedicalSchoolTextView.setText(strMedicalSchool);
            medicalSchoolLayout.setVisibility(View.VISIBLE);
        } else if (strMedicalSchool.equals("null")) {
            userMedicalSchoolTextView.setHint(getResources().getString(R.string.medical_school));
        } else if (strMedicalSchool.equals("")) {
            userMedicalSchoolTextView.setHint(getResources().getString(R.string.medical_school));
        }

        if (!strUserFellowShip.equals("")) {
            userFellowShipEditTextView.setText(strUserFellowShip);
            fellowShipLayout.setVisibility(View.VISIBLE);
        } else if (strUserFellowShip.equals("null")) {
            userFellowShipEditTextView.setHint(getResources().getString(R.string.fellowship));
        } else if (strUserFellowShip.equals("")) {
            userFellowShipEditTextView.setHint(getResources().getString(R.string.fellowship));
        }
        if (!strUserResidency.equals("")) {
            recydencyLayout.setVisibility(View.VISIBLE);
            userResidencyEditText.setText(strUserResidency);
        } else if (strUserResidency.equals("null")) {
            userResidencyEditText.setHint(getResources().getString(R.string.Residency_hint));
        } else if (strUserResidency.equals("")) {
            userResidencyEditText.setHint(getResources().getString(R.string.Residency_hint));
        }
        // Dark text marks the fields as editable; setValues and the save callback switch them back
        // to light gray.
        userDegreeEdiTextView.setTextColor(getResources().getColor(R.color.dark_gray));
        userFellowShipEditTextView.setTextColor(getResources().getColor(R.color.dark_gray));
        userMedicalSchoolTextView.setTextColor(getResources().getColor(R.color.dark_gray));
        userResidencyEditText.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * A new dialog and adapter are built on each tap of the degree row, and the adapter wraps the
     * shared drTitleArray.
     */
    private void setDegreeDialog() {
        degreeDialog = new Dialog(this);
        degreeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        degreeDialog.setContentView(R.layout.dr_title_dialog);
        drTitleRecylerView = (RecyclerView) degreeDialog.findViewById(R.id.drTitleRecylerView);
        linearLayoutManager = new LinearLayoutManager(DrEducation.this);
        drTitleRecylerView.setLayoutManager(linearLayoutManager);
        // Sizes the dialog to 90% of the screen; for example, on a 1080 by 1920 pixel display:
        // 1080 × 0.90 = 972 and 1920 × 0.90 = 1728, truncated by the int cast.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.90);
        // setLayout is applied to the dialog window here, before show() is called.
        degreeDialog.getWindow().setLayout(width, height);
        degreeDialog.show();
        dialogHeaderText = (CustomTextView) degreeDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.degree));
        // The adapter gets the list directly, so it shows whichever degrees drDegreeApi has added
        // by this point.
        DrTitleAdapter mAdapter = new DrTitleAdapter(DrEducation.this, drTitleArray);
        drTitleRecylerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnCardItemClickListener(new DrTitleAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View childView, int position) {
                // Picking a row updates both the id sent to the server and the label that
                // validation checks. Neither is saved until the user presses save.
                drDegreeId = drTitleArray.get(position).getId();
                DrEducation.this.userDegreeEdiTextView.setText(drTitleArray.get(position).getLabel());
                degreeDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, so one listener serves the back area, edit icon, save controls
        // and degree row.
        switch (view.getId()) {
            case R.id.toolBarLeft:
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            // Edit mode is only entered while online, because leaving it requires a save request.
            case R.id.editImageView:
                if (InternetConnection.isInternetOn(this)) {
                    setEditView();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                            getResources().getString(R.string.internet_not_avail),this);
                }
                break;
            // Three ids share one branch so that a tap anywhere on the save bar, button or shadow
            // starts validation.
            case R.id.saveButton:
            case R.id.saveEducationLayout:
            case R.id.saveView:
                drEducationValidation();
                break;
            // The degree row is disabled in read-only mode, so this branch only runs after
            // setEditView enables it.
            case R.id.degreeLayout:
                setDegreeDialog();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered each time the screen resumes, so the service's popup callback
        // targets this activity whenever it returns to the foreground.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }

    /**
     * Called through the messaging service listener; opens the appointment entry screen on top of
     * this one without finishing it.
     */
    @Override
    public void openPopup() {
        Intent intent = new Intent(this, EnterAppointment.class);
        startActivity(intent);
    }
}
