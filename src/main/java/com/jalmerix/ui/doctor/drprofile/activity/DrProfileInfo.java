/*
 * Shows a doctor's stored profile read-only, lets the doctor switch to an edit mode, and sends the
 * edited profile to the server as multipart form parts. Values start from CustomPreferences in
 * getSharePrefrenceParam and are shown by setValues; onCreate then fetches the speciality and
 * title lists that back the two pick dialogs. The edit icon enables the fields through
 * setEditClicks. A save click runs drProfileValidation and then drProfileApi, and when the reply
 * carries the success flag, responseDrProfile returns the screen to read-only and writes the new
 * values back to the preferences. Leaving by back or the toolbar returns the stored preference
 * values to the caller with result code 111, so edits that were never saved are not returned.
 */
package com.jalmerix.ui.doctor.drprofile.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.ShadowLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.common.adapter.MonthYearAdapter;
import com.jalmerix.ui.common.module.SpecialityBean;
import com.jalmerix.ui.doctor.drprofile.adapter.DrTitleAdapter;
import com.jalmerix.ui.doctor.drprofile.adapter.SpecialityAdapter;
import com.jalmerix.ui.doctor.drprofile.module.DrTitleBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for clicks, date picks, gender changes and the push-message popup
 * callback. The instance fields below carry values between the preferences, the views, the two
 * pick dialogs and the request parts, so one method often reads what another wrote.
 */
public class DrProfileInfo extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, RadioGroup.OnCheckedChangeListener, MyAndroidFireBaseMsgService.EnterPopupListner {
    /**
     * Media type given to every text part that requestParam builds for the profile update.
     */
    private static final MediaType MULTI_PART_FORM_DATA = MediaType.parse("multipart/form-data");
    @BindView(R.id.titleTextView)
    CustomTextView titleTextView;
    @BindView(R.id.userFirstNameEditText)
    CustomEditText userFirstNameEditText;
    @BindView(R.id.userLastnameEditText)
    CustomEditText userLastnameEditText;
    @BindView(R.id.doctorFeeLayout)
    RelativeLayout doctorFeeLayout;
    @BindView(R.id.doctorFeeEditTextView)
    CustomEditText doctorFeeEditTextView;
    @BindView(R.id.specilalityRelativeLayout)
    RelativeLayout specilalityRelativeLayout;
    @BindView(R.id.specialityEditText)
    CustomTextView specialityEditText;
    @BindView(R.id.toolbar_profile_info)
    Toolbar toolbarProfileInfo;
    @BindView(R.id.userNipNumberEditText)
    CustomEditText userNipNumberEditText;
    @BindView(R.id.userNameTextView)
    CustomTextView userNameTextView;
    @BindView(R.id.buttonmale)
    RadioButton buttonmale;
    @BindView(R.id.buttonfemale)
    RadioButton buttonfemale;
    @BindView(R.id.userDOBTextView)
    CustomTextView userDOBTextView;
    @BindView(R.id.specialityLayout)
    LinearLayout specialityLayout;
    @BindView(R.id.specialityDropDownImage)
    ImageView specialityDropDownImage;
    @BindView(R.id.tittleImageDropDown)
    ImageView tittleImageDropDown;
    @BindView(R.id.lineardob)
    LinearLayout lineardob;
    @BindView(R.id.layouts)
    ShadowLayout layouts;
    @BindView(R.id.maleFemaleGroup)
    SegmentedGroup maleFemaleGroup;
    @BindView(R.id.tittleLayout)
    LinearLayout tittleLayout;
    @BindView(R.id.saveButton)
    CustomButton saveButton;
    @BindView(R.id.saveProfileLayout)
    RelativeLayout saveProfileLayout;
    /**
     * Created in getSharePrefrenceParam and shared by the network callbacks: callDrSpecialityApi
     * and drProfileApi show it, and both of those as well as getDoctorTitleApi hide it.
     */
    ProgressHUD progressDialog;
    /**
     * Birth date in the MM/dd/yyyy display form; it stays empty when the stored date can't be
     * parsed in setValues.
     */
    String myBirthDate = "";
    Dialog specialityDialog;
    Dialog tittleDialog = null;
    CustomTextView dialogHeaderText = null;
    MonthYearAdapter adapter = null;
    ListView listViewMMYY = null;
    /**
     * Parses and formats the yyyy-MM-dd form in which the birth date is stored in preferences and
     * read back in responseDrProfile.
     */
    SimpleDateFormat serverDateFormate;
    Date serverDate;
    /**
     * Every speciality returned by the server, each with a checked flag; the speciality dialog's
     * rows and their check state come from this list.
     */
    ArrayList<SpecialityBean> specialityList;
    /**
     * Specialities the doctor has. Loaded from preferences, rebuilt from the checked flags when
     * Done is tapped in the dialog, required to be non-empty by drProfileValidation, and saved on
     * a successful update.
     */
    ArrayList<SpecialityBean> selectedSpeciality;
    SpecialityAdapter specialityAdapter = null;
    /**
     * Names and ids of the checked specialities, kept in step with the flags in specialityList;
     * they are joined with commas into strSpecialityValues and strSpecialityId.
     */
    ArrayList<String> specialityNameList = null;
    ArrayList<String> specialityIdList = null;
    RecyclerView drTitleRecylerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set up in initDateFormat: MyDateFormate gives the display form, and the year, month and day
     * formats split a birth date into the numbers passed to getAge.
     */
    SimpleDateFormat MyDateFormate, yearFormate, monthFormate, dayFormate;
    private CustomTextView hedertextview;
    private ImageView editImageView = null;
    private RelativeLayout toolBarLeft = null;
    private String strUserFirstname = "";
    private String strUserLastName = "";
    private String strUserEmailId = "";
    private String strUserGender = "";
    private String strUserPhoneNumber = "";
    private String strUserFaxNumber = "";
    private String strUserAlterNativeNumber = "";
    private String strUserDateOfBirth = "";
    private String strNIPNumber = "";
    private String strUserTittle = "";
    /**
     * Title id sent as the "title" part and saved as DOCTOR_TITLE_KEY; it changes only when a
     * title is picked in the title dialog.
     */
    private String titleKey = "";
    private String strUserName = "";
    private String strDoctorFees = "";
    private String strSpecialityValues = "";
    private String strSpecialityId = "";
    String strYear, strDay, strMonth;
    Date bithdateD;
    private String accessToken = "";
    private String doctorId = "";
    ErrorResponse errorResponse;
    /**
     * Age in whole years; read from preferences at start and recomputed by getAge after a
     * successful save.
     */
    int patientAge = 0;
    /**
     * Titles parsed by getDoctorTitleApi; the title dialog shows this list and maps a tapped
     * position back to a label and id.
     */
    ArrayList<DrTitleBean> drTitleArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_profile_info);
        // Views must be bound before any of the steps below touch them.
        ButterKnife.bind(this);
        // Runs first because setValues, called from initView, displays these fields and reads
        // selectedSpeciality.
        getSharePrefrenceParam();
        // Finds toolBarLeft and editImageView, which clicks then registers listeners on, so it
        // must come before clicks.
        setToolbar();
        // initView creates specialityIdList and fills it from the saved specialities;
        // callDrSpecialityApi reads that list to pre-check rows, so this must run before the
        // speciality request.
        initView();
        clicks();
        // Both requests are started here back to back; their callbacks can arrive in either order.
        setDrSpeciality();
        getDoctorTitleApi();
    }

    /**
     * The speciality list is loaded only when a connection is reported; otherwise an alert shows
     * and specialityList stays empty, so the speciality dialog opens with no rows.
     */
    private void setDrSpeciality() {
        if (InternetConnection.isInternetOn(this)) {
            callDrSpecialityApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        strUserFirstname = CustomPreferences.getInstance(this).getString("DOCTOR_FIRST_NAME");
        strUserLastName = CustomPreferences.getInstance(this).getString("DOCTOR_LAST_NAME");
        strUserGender = CustomPreferences.getInstance(this).getString("DOCTOR_GENDER");
        patientAge = CustomPreferences.getInstance(this).getInt("DOCTOR_AGE");
        strUserTittle = CustomPreferences.getInstance(this).getString("DOCTOR_TITLE");
        intent.putExtra("DOCTOR_USER_NAME", strUserFirstname);
        intent.putExtra("DOCTOR_LAST_NAME", strUserLastName);
        intent.putExtra("DOCTOR_TITLE", strUserTittle);
        intent.putExtra("DOCTOR_AGE", patientAge);
        intent.putExtra("DOCTOR_GENDER", strUserGender);
        setResult(111, intent);
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * Creates the helpers used by the network calls and copies every stored profile value into
     * fields. Each key is read from CustomPreferences with the same name that responseDrProfile
     * writes on a successful save.
     */
    private void getSharePrefrenceParam() {
        errorResponse = new ErrorResponse(this);
        progressDialog = new ProgressHUD(this);
        selectedSpeciality = new ArrayList<>();
        accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        doctorId = CustomPreferences.getInstance(this).getString("DOCTOR_ID");
        strUserName = CustomPreferences.getInstance(this).getString("DOCTOR_USER_NAME");
        strUserFirstname = CustomPreferences.getInstance(this).getString("DOCTOR_FIRST_NAME");
        strUserLastName = CustomPreferences.getInstance(this).getString("DOCTOR_LAST_NAME");
        strUserEmailId = CustomPreferences.getInstance(this).getString("DOCTOR_EMAIL_ID");
        strUserGender = CustomPreferences.getInstance(this).getString("DOCTOR_GENDER");
        strUserPhoneNumber = CustomPreferences.getInstance(this).getString("DOCTOR_PHONE_NUMBER");
        strUserDateOfBirth = CustomPreferences.getInstance(this).getString("DOCTOR_DATE_OF_BIRTH");
        strNIPNumber = CustomPreferences.getInstance(this).getString("DOCTOR_NIP_NUMBER");
        strUserFaxNumber = CustomPreferences.getInstance(this).getString("DOCTOR_FAX_NUMBER");
        strUserAlterNativeNumber = CustomPreferences.getInstance(this).getString("DOCTOR_ALTERNATIVE_NUMBER");
        strUserTittle = CustomPreferences.getInstance(this).getString("DOCTOR_TITLE");
        titleKey = CustomPreferences.getInstance(this).getString("DOCTOR_TITLE_KEY");
        strDoctorFees = CustomPreferences.getInstance(this).getString("DOCTOR_FEES");
        patientAge = CustomPreferences.getInstance(this).getInt("DOCTOR_AGE");
        // A TypeToken carries the full generic list type to Gson, since
        // ArrayList<SpecialityBean>.class can't be written in Java.
        Type type = new TypeToken<ArrayList<SpecialityBean>>() {
        }.getType();
        // Replaces the empty list made above with the list parsed from the JSON that
        // responseDrProfile stores with putByGSON.
        selectedSpeciality = new Gson().fromJson(CustomPreferences.getInstance(this).getString("SPECIALITY_LIST"), type);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setToolbar() {
        hedertextview = toolbarProfileInfo.findViewById(R.id.hedertextview);
        toolBarLeft = toolbarProfileInfo.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.profile));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        editImageView = toolbarProfileInfo.findViewById(R.id.editImageView);
        editImageView.setVisibility(View.VISIBLE);
        toolbarProfileInfo.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Fetches all specialities and builds specialityList from them. The progress dialog shown
     * first covers the request.
     */
    private void callDrSpecialityApi() {
        progressDialog.showProgressDialog();
        Api apiService = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = apiService.doctorSpeciality();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is hidden on every response and on failure.
                progressDialog.hideProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        // ResponseParser turns the body into text; its "data" array holds one
                        // object per speciality, each parsed into a SpecialityBean by Gson.
                        JSONObject object = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            SpecialityBean specialityBean = new GsonBuilder().create().fromJson(jsonObject.toString(), SpecialityBean.class);
                            // A speciality is pre-checked when its id is already among the ids
                            // that setValues collected from the saved specialities.
                            if (specialityIdList.contains(specialityBean.getId())) {
                                specialityBean.setSetBoolean(true);
                            } else {
                                specialityBean.setSetBoolean(false);
                            }
                            // Rows are appended and the list is never cleared here, so each call
                            // adds to what is already present.
                            specialityList.add(specialityBean);
                        }
                        Log.e("APPLOGTAG", "Speciality Value of ======>>>>>  " + jsonArray.toString());
                    } catch (Exception e) {
                        Log.e("APPLOGTAG", "Exception  in Speciality Response  " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrProfileInfo.this);
            }
        });
    }

    /**
     * Sets up the read-only start state: date formats and lists first, then the drop-down arrows
     * hidden, fields disabled and values filled in.
     */
    private void initView() {
        initDateFormat();
        drTitleArray = new ArrayList<>();
        specialityDropDownImage.setVisibility(View.GONE);
        tittleImageDropDown.setVisibility(View.GONE);
        setEnableFalseViews();
        setValues();
    }

    private void initDateFormat() {
        specialityNameList = new ArrayList<>();
        specialityIdList = new ArrayList<>();
        specialityList = new ArrayList<>();
        serverDateFormate = new SimpleDateFormat("yyyy-MM-dd");
        MyDateFormate = new SimpleDateFormat("MM/dd/yyyy");
        yearFormate = new SimpleDateFormat("yyyy");
        monthFormate = new SimpleDateFormat("MM");
        dayFormate = new SimpleDateFormat("dd");
    }

    /**
     * The light gray text color marks fields as read-only; setEditClicks switches them to dark
     * gray.
     */
    private void setValues() {

        userFirstNameEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userLastnameEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userNipNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
        doctorFeeEditTextView.setTextColor(getResources().getColor(R.color.light_gray));
        specialityEditText.setTextColor(getResources().getColor(R.color.light_gray));
        userDOBTextView.setTextColor(getResources().getColor(R.color.light_gray));
        titleTextView.setTextColor(getResources().getColor(R.color.light_gray));
        try {
            // Converts the stored date to the display form, for example "1980-03-07" becomes
            // "03/07/1980". On a ParseException myBirthDate keeps its empty value and the field
            // shows nothing.
            serverDate = serverDateFormate.parse(strUserDateOfBirth);
            Log.e("APPLOGTAG", "serverDate =====>>>>>> " + serverDate);
            myBirthDate = MyDateFormate.format(serverDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both branches show the speciality row; the first also fills the name and id lists from
        // the saved specialities.
        if (selectedSpeciality.size() > 0) {
            specilalityRelativeLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < selectedSpeciality.size(); i++) {
                specialityNameList.add(selectedSpeciality.get(i).getName());
                specialityIdList.add(String.valueOf(selectedSpeciality.get(i).getId()));
            }
            // Names and ids are joined with commas, so two saved specialities with ids 4 and 9
            // give strSpecialityId "4,9".
            strSpecialityValues = TextUtils.join(",", specialityNameList);
            strSpecialityId = TextUtils.join(",", specialityIdList);
            specialityEditText.setText(strSpecialityValues);
        } else {
            specilalityRelativeLayout.setVisibility(View.VISIBLE);
        }
        userDOBTextView.setText(myBirthDate);
        // The stored title gets a trailing "." for display. Note that responseDrProfile keeps the
        // stored title, without this ".", when no new title was picked.
        titleTextView.setText(strUserTittle + ".");
        userNameTextView.setText(strUserName);
        userFirstNameEditText.setText(Helper.capitalize(strUserFirstname));
        userLastnameEditText.setText(Helper.capitalize(strUserLastName));
        userNipNumberEditText.setText(strNIPNumber);
        // Only "M" or "F" checks a button; any other stored value leaves both unchecked.
        if (strUserGender.equals("M")) {
            buttonmale.setChecked(true);
        } else if (strUserGender.equals("F")) {
            buttonfemale.setChecked(true);
        }
        // A stored fee that is the text "null" or empty shows a "-" hint; any other value is shown
        // and the fee row made visible.
        if (strDoctorFees.equals("null")) {
            doctorFeeEditTextView.setHint("-");
        } else if (strDoctorFees.equals("")) {
            doctorFeeEditTextView.setHint("-");
        } else {
            doctorFeeEditTextView.setText(strDoctorFees);
            doctorFeeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables every editable view. A disabled view does not deliver clicks, so lineardob,
     * tittleLayout and specialityLayout open no picker until setEditClicks enables them.
     */
    private void setEnableFalseViews() {
        userDOBTextView.setEnabled(false);
        titleTextView.setEnabled(false);
        userNameTextView.setEnabled(false);
        userFirstNameEditText.setEnabled(false);
        userLastnameEditText.setEnabled(false);
        userNipNumberEditText.setEnabled(false);
        tittleLayout.setEnabled(false);
        doctorFeeEditTextView.setEnabled(false);
        specialityEditText.setEnabled(false);
        buttonmale.setEnabled(false);
        buttonfemale.setEnabled(false);
        maleFemaleGroup.setEnabled(false);
        lineardob.setEnabled(false);
        specialityLayout.setEnabled(false);
    }

    /**
     * Builds a new speciality dialog on each call. The adapter is given the shared specialityList
     * and specialityNameList, so toggles made here change the same objects the Done handler reads.
     */
    private void setSpecialityDialog() {
        specialityDialog = new Dialog(this);
        specialityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        specialityDialog.setContentView(R.layout.row_item_speciality_layout);
        listViewMMYY = specialityDialog.findViewById(R.id.listViewMMYY);
        RelativeLayout cancelLayout = specialityDialog.findViewById(R.id.cancelLayout);
        RelativeLayout doneLayout = specialityDialog.findViewById(R.id.doneLayout);


        specialityDialog.show();
        dialogHeaderText = specialityDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.speciality_texts));
        specialityAdapter = new SpecialityAdapter(this, specialityList, specialityNameList);
        listViewMMYY.setAdapter(specialityAdapter);
        specialityAdapter.notifyDataSetChanged();
        listViewMMYY.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int i, long arg3) {
                // Tapping a checked row clears its flag and removes its id and name; tapping an
                // unchecked row checks it, provided fewer than three ids are checked.
                if (specialityList.get(i).isSetBoolean()) {
                    specialityList.get(i).setSetBoolean(false);
                    ((CustomCheckBox) v).setChecked(false);
                    specialityIdList.remove(specialityList.get(i).getId());
                    specialityNameList.remove(specialityList.get(i).getName());
                    specialityAdapter.notifyDataSetChanged();
                } else {
                    // At most three specialities can be checked; with three already checked, an
                    // alert shows and nothing changes.
                    if ((specialityIdList.size()) < 3) {
                        ((CustomCheckBox) v).setChecked(true);
                        specialityList.get(i).setSetBoolean(true);
                        specialityIdList.add(specialityList.get(i).getId());
                        specialityNameList.add(specialityList.get(i).getName());
                        specialityAdapter.notifyDataSetChanged();
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.speciality_limit), DrProfileInfo.this);
                    }
                }
            }
        });
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done rebuilds selectedSpeciality from the flags in specialityList and refreshes
                // the joined names and ids shown in the field.
                selectedSpeciality.clear();
                strSpecialityValues = TextUtils.join(",", specialityNameList);
                strSpecialityId = TextUtils.join(",", specialityIdList);
                specialityEditText.setText(strSpecialityValues);
                for (int i = 0; i < specialityList.size(); i++) {
                    if (specialityList.get(i).isSetBoolean()) {
                        selectedSpeciality.add(specialityList.get(i));
                    }
                }
                specialityDialog.dismiss();
            }
        });
        // Cancel only dismisses the dialog; toggles made before it remain in specialityList and in
        // the id and name lists.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                specialityDialog.dismiss();
            }
        });
    }

    /**
     * Copies the edited text into the fields used by requestParam, then checks in order first
     * name, last name, NIP number and speciality. The first empty one shows its own alert and
     * stops; only when all pass is the update sent. The fee is not checked.
     */
    private void drProfileValidation() {
        strUserFirstname = userFirstNameEditText.getText().toString();
        strUserLastName = userLastnameEditText.getText().toString();
        strNIPNumber = userNipNumberEditText.getText().toString();
        strDoctorFees = doctorFeeEditTextView.getText().toString();
        if (strUserFirstname.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.first_name), this);
        } else if (strUserLastName.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name), this);
        } else if (strNIPNumber.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_nip_number), this);
        } else if (selectedSpeciality.size() == 0) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_speciality), this);
        } else {
            drProfileApi();
        }
    }

    /**
     * Builds one form part per profile value. The title part uses titleKey, gender comes from
     * strUserGender as set by onCheckedChanged, speciality_id is the comma list such as "4,9", and
     * date_of_birth is strUserDateOfBirth in the form it was stored or set by onDateSet.
     */
    private HashMap<String, RequestBody> requestParam() {
        HashMap<String, RequestBody> param = new HashMap<>();
        param.put("first_name", RequestBody.create(MULTI_PART_FORM_DATA, strUserFirstname));
        param.put("last_name", RequestBody.create(MULTI_PART_FORM_DATA, strUserLastName));
        param.put("npi_number", RequestBody.create(MULTI_PART_FORM_DATA, strNIPNumber));
        param.put("date_of_birth", RequestBody.create(MULTI_PART_FORM_DATA, strUserDateOfBirth));
        param.put("title", RequestBody.create(MULTI_PART_FORM_DATA, titleKey));
        param.put("fees", RequestBody.create(MULTI_PART_FORM_DATA, strDoctorFees));
        param.put("gender", RequestBody.create(MULTI_PART_FORM_DATA, strUserGender));
        param.put("speciality_id", RequestBody.create(MULTI_PART_FORM_DATA, strSpecialityId));
        return param;
    }

    /**
     * Sends the profile update with the access token and doctor id read from preferences.
     */
    private void drProfileApi() {
        progressDialog.showProgressDialog();
        Api apiService = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call;
        call = apiService.updateDoctorProfile(accessToken, doctorId, requestParam());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // The "success" field is compared with string resources: one value leads
                        // to responseDrProfile, another hands the whole object to ErrorResponse,
                        // and any other value does nothing.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).
                                equals(getResources().getString(R.string.json_true))) {
                            responseDrProfile(jsonObject);
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).
                                equals(getResources().getString(R.string.json_errors))) {
                            errorResponse.errorResponse(jsonObject);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // A 401 status shows the session-expired dialog; any other unsuccessful status
                    // only hides the progress dialog.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrProfileInfo.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrProfileInfo.this);
            }
        });
    }

    /**
     * Runs after a successful update. It returns the screen to the read-only state, shows a
     * success alert, recomputes the age and writes the new values to preferences, so later reads
     * in onBackPressed or a new screen see them.
     */
    private void responseDrProfile(JSONObject object) {
        try {
            // The speciality row is hidden when the joined names are empty or the text "null".
            if (strSpecialityValues.equals("")) {
                specilalityRelativeLayout.setVisibility(View.GONE);
            } else if (strSpecialityValues.equals("null")) {
                specilalityRelativeLayout.setVisibility(View.GONE);
            } else {
                specilalityRelativeLayout.setVisibility(View.VISIBLE);
            }
            if (strUserGender.equals("M")) {
                buttonmale.setChecked(true);
            } else if (strUserGender.equals("F")) {
                buttonfemale.setChecked(true);
            }
            if (strDoctorFees.equals("")) {
                doctorFeeEditTextView.setHint("-");
            } else if (strDoctorFees.equals("null")) {
                doctorFeeEditTextView.setHint("-");
            } else {
                doctorFeeEditTextView.setText(strDoctorFees);
            }

            // Repeats the disabled state of setEnableFalseViews, hides the save row and shows the
            // edit icon again.
            tittleImageDropDown.setVisibility(View.GONE);
            specialityDropDownImage.setVisibility(View.GONE);
            editImageView.setVisibility(View.VISIBLE);
            userDOBTextView.setEnabled(false);
            titleTextView.setEnabled(false);
            userNameTextView.setEnabled(false);
            userFirstNameEditText.setEnabled(false);
            userLastnameEditText.setEnabled(false);
            userNipNumberEditText.setEnabled(false);
            tittleLayout.setEnabled(false);
            doctorFeeEditTextView.setEnabled(false);
            specialityEditText.setEnabled(false);
            buttonmale.setEnabled(false);
            buttonfemale.setEnabled(false);
            maleFemaleGroup.setEnabled(false);
            lineardob.setEnabled(false);
            specialityLayout.setEnabled(false);
            editImageView.setVisibility(View.VISIBLE);
            saveProfileLayout.setVisibility(View.GONE);

            // Back to the light gray read-only colors used by setValues.
            userFirstNameEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userLastnameEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userNipNumberEditText.setTextColor(getResources().getColor(R.color.light_gray));
            doctorFeeEditTextView.setTextColor(getResources().getColor(R.color.light_gray));
            specialityEditText.setTextColor(getResources().getColor(R.color.light_gray));
            userDOBTextView.setTextColor(getResources().getColor(R.color.light_gray));
            titleTextView.setTextColor(getResources().getColor(R.color.light_gray));
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.success_profile_information_text), this);
            // Splits the birth date for getAge, for example "1980-03-07" gives 1980, 3 and 7 after
            // parseInt.
            bithdateD = serverDateFormate.parse(strUserDateOfBirth);
            strYear = yearFormate.format(bithdateD);
            strDay = dayFormate.format(bithdateD);
            strMonth = monthFormate.format(bithdateD);
            patientAge = getAge(Integer.parseInt(strYear), Integer.parseInt(strMonth), Integer.parseInt(strDay));
            // All of this runs inside one try block, so if the birth date fails to parse, none of
            // the preference writes below happen.
            CustomPreferences.getInstance(this).putString("DOCTOR_USER_NAME", strUserName);
            CustomPreferences.getInstance(this).putString("DOCTOR_FIRST_NAME", Helper.capitalize(strUserFirstname));
            CustomPreferences.getInstance(this).putString("DOCTOR_LAST_NAME", Helper.capitalize(strUserLastName));
            CustomPreferences.getInstance(this).putString("DOCTOR_EMAIL_ID", strUserEmailId);
            CustomPreferences.getInstance(this).putString("DOCTOR_GENDER", strUserGender);
            CustomPreferences.getInstance(this).putString("DOCTOR_PHONE_NUMBER", strUserPhoneNumber);
            CustomPreferences.getInstance(this).putString("DOCTOR_DATE_OF_BIRTH", strUserDateOfBirth);
            CustomPreferences.getInstance(this).putString("DOCTOR_NIP_NUMBER", strNIPNumber);
            CustomPreferences.getInstance(this).putString("DOCTOR_FAX_NUMBER", strUserFaxNumber);
            CustomPreferences.getInstance(this).putString("DOCTOR_ALTERNATIVE_NUMBER", strUserAlterNativeNumber);
            // The displayed title text is saved, not strUserTittle. After a title is picked from
            // the list, that text is the label; otherwise the stored title is kept without the "."
            // that setValues adds.
            String storedTitle = CustomPreferences.getInstance(this).getString("DOCTOR_TITLE");
            String shownTitle = titleTextView.getText().toString();
            CustomPreferences.getInstance(this).putString("DOCTOR_TITLE", shownTitle.equals(storedTitle + ".") ? storedTitle : shownTitle);
            CustomPreferences.getInstance(this).putString("DOCTOR_TITLE_KEY", titleKey);
            CustomPreferences.getInstance(this).putString("DOCTOR_FEES", strDoctorFees);
            // Stored as JSON so getSharePrefrenceParam can read it back as a list of
            // SpecialityBean.
            CustomPreferences.getInstance(this).putByGSON("SPECIALITY_LIST", selectedSpeciality);
            CustomPreferences.getInstance(this).putInt("DOCTOR_AGE", patientAge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whole years between the given date and today. It starts from the year difference and
     * subtracts one when this year's birthday is still ahead. For example, born in month 5 on day
     * 20: today in month 5 on day 10 is the same month with 10 < 20, so one is subtracted; today
     * in month 3 is earlier than month 5, so one is subtracted too.
     */
    public int getAge(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        int presentDay = today.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so one is added to compare with the 1-based month
        // argument.
        int presentMonth = today.get(Calendar.MONTH) + 1;
        int currentDay = presentDay;
        int currentMonth = presentMonth;
        if (month == currentMonth) {
            if (currentDay < day) {
                age--;
            }
        } else {
            if (currentMonth < month) {
                age--;
            }
        }
        return age;
    }

    /**
     * Registers this activity for every tappable view. saveProfileLayout, saveButton and layouts
     * all lead to the same save path in onClick.
     */
    private void clicks() {
        toolBarLeft.setOnClickListener(this);
        lineardob.setOnClickListener(this);
        editImageView.setOnClickListener(this);
        saveProfileLayout.setOnClickListener(this);
        tittleLayout.setOnClickListener(this);
        specialityLayout.setOnClickListener(this);
        layouts.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        maleFemaleGroup.setOnCheckedChangeListener(this);
        maleFemaleGroup.setTintColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.white));
    }

    /**
     * Switches to edit mode: enables the fields, shows the save row and the drop-down arrows,
     * hides the edit icon, and sets the darker text color.
     */
    private void setEditClicks() {
        lineardob.setEnabled(true);
        userDOBTextView.setEnabled(true);
        titleTextView.setEnabled(true);
        userNameTextView.setEnabled(true);
        userFirstNameEditText.setEnabled(true);
        userLastnameEditText.setEnabled(true);
        userNipNumberEditText.setEnabled(true);
        tittleLayout.setEnabled(true);
        doctorFeeEditTextView.setEnabled(true);
        specialityEditText.setEnabled(true);
        buttonmale.setEnabled(true);
        buttonfemale.setEnabled(true);
        maleFemaleGroup.setEnabled(true);

        specialityLayout.setEnabled(true);
        saveProfileLayout.setVisibility(View.VISIBLE);
        editImageView.setVisibility(View.GONE);
        doctorFeeLayout.setVisibility(View.VISIBLE);
        specialityDropDownImage.setVisibility(View.VISIBLE);
        specilalityRelativeLayout.setVisibility(View.VISIBLE);
        tittleImageDropDown.setVisibility(View.VISIBLE);
        specialityDropDownImage.setVisibility(View.VISIBLE);
        // In edit mode an empty or "null" fee shows the resource hint instead of the "-" used in
        // read mode.
        if (strDoctorFees.equals("null")) {
            doctorFeeEditTextView.setHint(getResources().getString(R.string.fee__doctor_hint));
        } else if (strDoctorFees.equals("")) {
            doctorFeeEditTextView.setHint(getResources().getString(R.string.fee__doctor_hint));
        } else {
            doctorFeeEditTextView.setText(strDoctorFees);
            doctorFeeLayout.setVisibility(View.VISIBLE);
        }
        userFirstNameEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userLastnameEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userNipNumberEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        doctorFeeEditTextView.setTextColor(getResources().getColor(R.color.dark_gray));
        specialityEditText.setTextColor(getResources().getColor(R.color.dark_gray));
        userDOBTextView.setTextColor(getResources().getColor(R.color.dark_gray));
        titleTextView.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        int dispMon = monthOfYear + 1;
        String dateString = year + "-" + dispMon + "-" + dayOfMonth;
        strUserDateOfBirth = year + "-" + dispMon + "-" + dayOfMonth;
        try {
            serverDate = serverDateFormate.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, serverDate still holds its earlier value, which is then what gets
        // displayed.
        myBirthDate = MyDateFormate.format(serverDate);
        userDOBTextView.setText(myBirthDate);
    }

    /**
     * Fetches the doctor titles into drTitleArray for the title dialog. No progress dialog is
     * shown for this call, but a successful response hides the shared one.
     */
    private void getDoctorTitleApi() {
        Api apiService = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call;
        call = apiService.getDoctorTitle(accessToken);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject object = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("APPLOGTAG", "Response of DrTitle api are =====>>>>>  " + object.toString());
                        JSONArray jsonArray = object.getJSONArray("data");
                        DrTitleBean drTitleBean;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            drTitleBean = new GsonBuilder().create().fromJson(jsonObject.toString(), DrTitleBean.class);
                            drTitleArray.add(drTitleBean);
                            // When the stored title equals a label from the server, strUserTittle
                            // is replaced with that title's id.
                            if (strUserTittle.equals(drTitleBean.getLabel())) {
                                strUserTittle = drTitleBean.getId();
                            }
                        }
                        Log.e("APPLOGTAG", "Doctor Title Response are    ======>>>>>  " + object.toString());
                    } catch (Exception e) {
                        Log.e("APPLOGTAG", "Exception  in Speciality Response  " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrProfileInfo.this);
            }
        });
    }

    /**
     * Builds a new title dialog on each call, sized to 90 percent of the screen; a screen 1080
     * pixels wide gives a dialog 972 pixels wide.
     */
    private void setTittleDialog() {
        tittleDialog = new Dialog(this);
        tittleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tittleDialog.setContentView(R.layout.dr_title_dialog);
        drTitleRecylerView = tittleDialog.findViewById(R.id.drTitleRecylerView);
        linearLayoutManager = new LinearLayoutManager(this);
        drTitleRecylerView.setLayoutManager(linearLayoutManager);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.90);
        tittleDialog.getWindow().setLayout(width, height);
        tittleDialog.show();
        dialogHeaderText = tittleDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.title));
        DrTitleAdapter drTitleAdapter = new DrTitleAdapter(this, drTitleArray);
        drTitleRecylerView.setAdapter(drTitleAdapter);
        drTitleAdapter.notifyDataSetChanged();
        drTitleAdapter.setOnCardItemClickListener(new DrTitleAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View v, int position) {
                // A tapped title sets the displayed label and titleKey together, so the label
                // shown and the id sent stay matched.
                titleTextView.setText(drTitleArray.get(position).getLabel());
                titleKey = drTitleArray.get(position).getId();
                tittleDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolBarLeft:
                // Same result as onBackPressed: stored values are returned with code 111, and the
                // slide animation runs after finish.
                strUserFirstname = CustomPreferences.getInstance(this).getString("DOCTOR_FIRST_NAME");
                strUserLastName = CustomPreferences.getInstance(this).getString("DOCTOR_LAST_NAME");
                strUserGender = CustomPreferences.getInstance(this).getString("DOCTOR_GENDER");
                strUserTittle = CustomPreferences.getInstance(this).getString("DOCTOR_TITLE");
                patientAge = CustomPreferences.getInstance(this).getInt("DOCTOR_AGE");
                Intent intent = new Intent();
                intent.putExtra("DOCTOR_USER_NAME", strUserFirstname);
                intent.putExtra("DOCTOR_LAST_NAME", strUserLastName);
                intent.putExtra("DOCTOR_TITLE", strUserTittle);
                intent.putExtra("DOCTOR_AGE", patientAge);
                intent.putExtra("DOCTOR_GENDER", strUserGender);
                setResult(111, intent);
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            case R.id.lineardob:
                Calendar now = Calendar.getInstance();
                // The picker opens on today's date, and the max date of today keeps a future birth
                // date from being chosen.
                DatePickerDialog mDatePickerDialog =
                        DatePickerDialog.newInstance(this,
                                now.get(Calendar.YEAR),
                                now.get(Calendar.MONTH),
                                now.get(Calendar.DAY_OF_MONTH));
                mDatePickerDialog.setThemeDark(false);
                mDatePickerDialog.vibrate(true);
                mDatePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                mDatePickerDialog.setMaxDate(now);

                break;

            case R.id.editImageView:
                // Edit mode is entered only when a connection is reported, since leaving it
                // requires the update request.
                if (InternetConnection.isInternetOn(this)) {
                    setEditClicks();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
                }
                break;
            case R.id.saveProfileLayout:
            case R.id.saveButton:
            case R.id.layouts:
                // A connection is checked before validation, so no alert about a field appears
                // while offline.
                if (InternetConnection.isInternetOn(this)) {
                    drProfileValidation();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
                }
                break;
            // These dialogs open only in edit mode, because their layouts stay disabled until
            // setEditClicks runs.
            case R.id.specialityLayout:
                setSpecialityDialog();
                break;
            case R.id.tittleLayout:
                setTittleDialog();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (buttonmale.isChecked()) {
            strUserGender = "M";
        } else if (buttonfemale.isChecked()) {
            strUserGender = "F";
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }

    @Override
    public void openPopup() {
        startActivity(new Intent(this,EnterAppointment.class));
    }
}
