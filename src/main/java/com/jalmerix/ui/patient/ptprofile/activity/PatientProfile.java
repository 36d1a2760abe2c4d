/*
 * Shows the signed-in patient's profile from values cached in CustomPreferences and lets the user
 * edit it and send it to the patient update API. onCreate loads the cache into string fields,
 * fills read-only views, finds the toolbar children and attaches listeners. The edit icon unlocks
 * the inputs, while the date picker and gender group write straight into strDateOfBirth and
 * strGender. Saving copies names and email from the views, validates them and posts five multipart
 * parts. Only a "success" of "true" writes the values back to the cache, recomputes the age and
 * returns the screen to read-only.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PatientProfile extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Media type given to every part built in requestParam, so each profile value is sent as a
     * multipart/form-data part.
     */
    private static final MediaType MULTI_PART_FORM_DATA = MediaType.parse("multipart/form-data");
    /**
     * Year, month and day strings cut from the birth date in setUpdateValues, then parsed back to
     * ints for getAge.
     */
    String strDay;
    String strMonth;
    String strYear;
    /**
     * The profile being shown and edited. These fields are loaded from the cache in onCreate and
     * refreshed from the views or pickers before saving; requestParam sends five of them.
     */
    String strFirstName = "";
    String strLastName = "";
    String strUserName = "";
    String strDateOfBirth = "";
    String strGender = "";
    String strEmailId = "";
    /**
     * Created in setDateFormat. serverDateFormate reads the cached yyyy-MM-dd birth date and
     * MyDateFormate renders it as MM/dd/yyyy for display.
     */
    SimpleDateFormat yearFormate;
    SimpleDateFormat monthFormate;
    SimpleDateFormat dayFormate;
    SimpleDateFormat serverDateFormate;
    String myBirthDate = "";
    Date calenderDate;
    /**
     * Set only in onDateSet: the picked date as parsed, and its MM/dd/yyyy label text.
     */
    String selectedDateC = "";
    SimpleDateFormat textDateformate;
    SimpleDateFormat selectDateFormate;
    SimpleDateFormat MyDateFormate;
    Date bithdateD;
    Date serverDate;
    ProgressHUD progressDialog;
    ErrorResponse errorResponse;
    String appLanguage;
    @BindView(R.id.userFirstName)
    CustomEditText userFirstName;
    @BindView(R.id.userLastName)
    CustomEditText userLastName;
    @BindView(R.id.maleFemaleGroup)
    SegmentedGroup maleFemaleGroup;
    @BindView(R.id.emailIdEditTextView)
    CustomEditText emailIdEditTextView;
    @BindView(R.id.emailLayout)
    RelativeLayout emailLayout;
    @BindView(R.id.buttonmale)
    RadioButton buttonmale;
    @BindView(R.id.buttonfemale)
    RadioButton buttonfemale;
    @BindView(R.id.userNameTextView)
    CustomTextView userNameTextView;
    @BindView(R.id.userDateofBirth)
    CustomTextView userDateofBirth;
    @BindView(R.id.dateOfBirthLayout)
    RelativeLayout dateOfBirthLayout;
    @BindView(R.id.calenderImage)
    ImageView calenderImage;
    @BindView(R.id.saveButton)
    Button saveButton;
    @BindView(R.id.saveLayout)
    RelativeLayout saveLayout;
    @BindView(R.id.saveProfilelayout)
    ShadowLayout saveProfilelayout;
    @BindView(R.id.toolBarPatientProfile)
    Toolbar toolBarPatientProfile;
    /**
     * Found inside the toolbar by setToolBar rather than bound by annotation, so they stay null
     * until onCreate reaches that call.
     */
    RelativeLayout toolBarLeft = null;
    CustomTextView hedertextview = null;
    ImageView editImageView = null;
    /**
     * Credentials read from the cache and passed with every update request.
     */
    private String accessToken = "";
    private String userId = "";
    /**
     * Age in whole years. It is read from the cache and recomputed by getAge after a successful
     * save.
     */
    int patientAge = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_profile2);
        // Binding must come first, because every call below touches annotated views.
        ButterKnife.bind(this);
        // The cache is read before initView because initView displays the values loaded here.
        getSharedPrefrences();
        initView();
        // setToolBar must run before setClicks, which attaches listeners to the toolbar children
        // that setToolBar finds.
        setToolBar();
        setClicks();
    }

    private void getSharedPrefrences() {
        appLanguage = CustomPreferences.getInstance(PatientProfile.this).getString(Constants.APP_LANGUAGE);
        accessToken = CustomPreferences.getInstance(PatientProfile.this).getString("PATIENT_ACCESS_TOKEN");
        userId = CustomPreferences.getInstance(PatientProfile.this).getString("PATIENT_USER_ID");
        strFirstName = CustomPreferences.getInstance(PatientProfile.this).getString("PATIENT_FIRST_NAME");
        strLastName = CustomPreferences.getInstance(PatientProfile.this).getString("PATIENT_LAST_NAME");
        strUserName = CustomPreferences.getInstance(PatientProfile.this).getString("PATIENT_USER_NAME");
        strDateOfBirth = CustomPreferences.getInstance(PatientProfile.this).getString("PATIENT_DATE_OF_BIRTH");
        strGender = CustomPreferences.getInstance(PatientProfile.this).getString("PATIENT_GENDER");
        strEmailId = CustomPreferences.getInstance(PatientProfile.this).getString("PATIENT_EMAIL_ID");
        patientAge = CustomPreferences.getInstance(PatientProfile.this).getInt("PATIENT_AGE");
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the right-slide exit animation is applied, the same as
        // the toolbar back area in onClick.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    private void setDateFormat() {
        yearFormate = new SimpleDateFormat("yyyy");
        monthFormate = new SimpleDateFormat("MM");
        dayFormate = new SimpleDateFormat("dd");
        serverDateFormate = new SimpleDateFormat("yyyy-MM-dd");
        MyDateFormate = new SimpleDateFormat("MM/dd/yyyy");
    }

    private void initView() {
        errorResponse = new ErrorResponse(this);
        progressDialog = new ProgressHUD(this);
        // The formats must exist before setPtvalues parses and displays the cached birth date.
        setDateFormat();
        // The screen opens read-only; setEditClicks enables this field and shows the calendar icon
        // again.
        emailIdEditTextView.setEnabled(false);
        calenderImage.setVisibility(View.GONE);
        setPtvalues();
    }

    /**
     * Fills the views with the cached profile in light grey, hides the save area, locks the birth
     * date row and checks the gender button matching the cached code.
     */
    private void setPtvalues() {
        try {
            // strDateOfBirth is expected as yyyy-MM-dd, e.g. "1990-04-07". On a parse failure
            // serverDate keeps its previous value, which is null on first display, and the shown
            // birth date is then left blank.
            serverDate = serverDateFormate.parse(strDateOfBirth);
            Log.e("CARECLIXTAG", "gGetting My Sever date ======>>>>>  " + serverDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, a cached "1990-04-07" is shown as 04/07/1990.
        myBirthDate = serverDate != null ? MyDateFormate.format(serverDate) : "";

        userNameTextView.setTextColor(getResources().getColor(R.color.light_gray));
        userFirstName.setTextColor(getResources().getColor(R.color.light_gray));
        userLastName.setTextColor(getResources().getColor(R.color.light_gray));
        emailIdEditTextView.setTextColor(getResources().getColor(R.color.light_gray));
        userDateofBirth.setTextColor(getResources().getColor(R.color.light_gray));
        saveLayout.setVisibility(View.GONE);
        dateOfBirthLayout.setEnabled(false);
        calenderImage.setEnabled(false);
        userNameTextView.setText(strUserName);
        userFirstName.setText(Helper.capitalize(strFirstName));
        userLastName.setText(Helper.capitalize(strLastName));
        userDateofBirth.setText(myBirthDate);
        Helper.replaceNullEditText(strEmailId, emailIdEditTextView);


        // A gender other than "M" or "F", including an empty one, leaves both buttons unchecked.
        // strGender then stays as cached until the user picks one.
        if (strGender.equals("M")) {
            buttonmale.setChecked(true);
        } else if (strGender.equals("F")) {
            buttonfemale.setChecked(true);
        }
    }

    /**
     * Runs only after the server accepted the update. The birth date is split to recompute the
     * age, the cache is rewritten, and the controls are locked again. If the stored birth date
     * does not parse, the catch skips every later step, so neither the cache nor the screen state
     * changes.
     */
    private void setUpdateValues() {
        try {
            bithdateD = serverDateFormate.parse(strDateOfBirth);
            strYear = yearFormate.format(bithdateD);
            strDay = dayFormate.format(bithdateD);
            strMonth = monthFormate.format(bithdateD);
            // For example, "1990-04-07" gives strYear "1990", strMonth "04" and strDay "07", so
            // this calls getAge(1990, 4, 7).
            patientAge = getAge(Integer.parseInt(strYear), Integer.parseInt(strMonth), Integer.parseInt(strDay));
            CustomPreferences.getInstance(PatientProfile.this).putString("PATIENT_FIRST_NAME", Helper.capitalize(strFirstName));
            CustomPreferences.getInstance(PatientProfile.this).putString("PATIENT_LAST_NAME", Helper.capitalize(strLastName));
            CustomPreferences.getInstance(PatientProfile.this).putString("PATIENT_USER_NAME", strUserName);
            CustomPreferences.getInstance(PatientProfile.this).putString("PATIENT_DATE_OF_BIRTH", strDateOfBirth);
            CustomPreferences.getInstance(PatientProfile.this).putString("PATIENT_GENDER", strGender);
            CustomPreferences.getInstance(PatientProfile.this).putString("PATIENT_EMAIL_ID", strEmailId);
            CustomPreferences.getInstance(PatientProfile.this).putInt("PATIENT_AGE", patientAge);
            // Disables the same controls that setEditClicks enables, and brings the edit icon
            // back.
            userNameTextView.setEnabled(false);
            userFirstName.setEnabled(false);
            userLastName.setEnabled(false);
            userDateofBirth.setEnabled(false);
            buttonmale.setEnabled(false);
            buttonfemale.setEnabled(false);
            dateOfBirthLayout.setEnabled(false);
            calenderImage.setEnabled(false);
            emailIdEditTextView.setEnabled(false);
            saveLayout.setVisibility(View.GONE);
            editImageView.setVisibility(View.VISIBLE);
            calenderImage.setVisibility(View.GONE);
            userNameTextView.setTextColor(getResources().getColor(R.color.light_gray));
            userFirstName.setTextColor(getResources().getColor(R.color.light_gray));
            userLastName.setTextColor(getResources().getColor(R.color.light_gray));
            emailIdEditTextView.setTextColor(getResources().getColor(R.color.light_gray));
            userDateofBirth.setTextColor(getResources().getColor(R.color.light_gray));
            Helper.replaceNullEditText(strEmailId, emailIdEditTextView);


            if (strGender.equals("M")) {
                buttonmale.setChecked(true);
            } else if (strGender.equals("F")) {
                buttonfemale.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*patientInformationUpdate Api*/
    private void updatePtProfile() {
        progressDialog.showProgressDialog();

        // The request is asynchronous. The callbacks run later, and each of them hides the
        // progress dialog.
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class)
                .patientUpdateApi(accessToken, userId, requestParam()).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        // The body is read as JSON and "success" is compared as a string. A value
                        // other than "true" or "false" does nothing, and a parse error is only
                        // logged; in both cases the screen stays in edit mode.
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString("success").equals("true")) {
                            setUpdateValues();
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.success_profile_information_text),
                                    PatientProfile.this);
                        } else if (jsonObject.getString("success").equals("false")) {
                            errorResponse.errorResponse(jsonObject);
                            Log.e("CARECLIXTAG", "Response in case of False =====>>>>>>  " + jsonObject.toString());
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in Api =====>>>>>> " + e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // Among failed status codes, only 401 shows a dialog, the expired-session one.
                    // Other codes just close the progress dialog.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), PatientProfile.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure shows a generic alert. The entered values stay in
                // the fields, so the user can save again.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message),
                        PatientProfile.this);
            }
        });
    }

    /**
     * Each value becomes its own RequestBody keyed by the form field name. strDateOfBirth is sent
     * as stored, so a date picked in this session goes out unpadded, such as "1990-4-7".
     */
    private HashMap<String, RequestBody> requestParam() {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("first_name", RequestBody.create(MULTI_PART_FORM_DATA, strFirstName));
        map.put("last_name", RequestBody.create(MULTI_PART_FORM_DATA, strLastName));
        map.put("email", RequestBody.create(MULTI_PART_FORM_DATA, strEmailId));
        map.put("date_of_birth", RequestBody.create(MULTI_PART_FORM_DATA, strDateOfBirth));
        map.put("gender", RequestBody.create(MULTI_PART_FORM_DATA, strGender));
        return map;
    }

    private void callUpdatePatientProfile() {
        // Only the names and email are read from the views here. Date and gender come from the
        // fields already set by the picker and the radio group.
        strFirstName = userFirstName.getText().toString();
        strLastName = userLastName.getText().toString();
        strEmailId = emailIdEditTextView.getText().toString();


        // Checks run in order and stop at the first empty required value. An empty email skips
        // validation; a non-empty one must pass Helper.validateEmail before the request is sent.
        if (strFirstName.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.first_name),
                    PatientProfile.this);
        } else if (strLastName.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name),
                    PatientProfile.this);
        } else if (strDateOfBirth.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name),
                    PatientProfile.this);
        } else if (strGender.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_gender),
                    PatientProfile.this);
        } else if (!strEmailId.equals("")) {
            if (!Helper.validateEmail(strEmailId)) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_email),
                        PatientProfile.this);
            } else {
                progressDialog.showProgressDialog();
                updatePtProfile();
            }
        } else {
            progressDialog.showProgressDialog();
            updatePtProfile();
        }
    }

    private void setToolBar() {
        // Finds the toolbar's children by id. The header text, white background and visible edit
        // icon give the screen its read-only look.
        toolBarLeft = (RelativeLayout) toolBarPatientProfile.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarPatientProfile.findViewById(R.id.hedertextview);
        editImageView = (ImageView) toolBarPatientProfile.findViewById(R.id.editImageView);
        hedertextview.setText(getResources().getString(R.string.profile));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarPatientProfile.setBackgroundColor(getResources().getColor(R.color.white));
        editImageView.setVisibility(View.VISIBLE);
    }

    private void setClicks() {
        toolBarLeft.setOnClickListener(this);
        editImageView.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        dateOfBirthLayout.setOnClickListener(this);
        saveProfilelayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        maleFemaleGroup.setTintColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.white));
        maleFemaleGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Switches to edit mode: enables the inputs, shows the save area and calendar icon, hides the
     * edit icon, and darkens the text.
     */
    private void setEditClicks() {
        userNameTextView.setEnabled(true);
        userFirstName.setEnabled(true);
        userLastName.setEnabled(true);
        userDateofBirth.setEnabled(true);
        buttonmale.setEnabled(true);
        buttonfemale.setEnabled(true);
        dateOfBirthLayout.setEnabled(true);
        calenderImage.setEnabled(true);
        emailIdEditTextView.setEnabled(true);
        saveLayout.setVisibility(View.VISIBLE);
        editImageView.setVisibility(View.GONE);

        emailLayout.setVisibility(View.VISIBLE);
        calenderImage.setVisibility(View.VISIBLE);
        userFirstName.setTextColor(getResources().getColor(R.color.dark_gray));
        userLastName.setTextColor(getResources().getColor(R.color.dark_gray));
        emailIdEditTextView.setTextColor(getResources().getColor(R.color.dark_gray));
        userDateofBirth.setTextColor(getResources().getColor(R.color.dark_gray));
        // A stored email of "" or the literal "null" shows the hint instead of the text.
        if (!strEmailId.equals("") && !strEmailId.equals("null")) {
            emailIdEditTextView.setText(strEmailId);
        } else {
            emailIdEditTextView.setHint(getResources().getString(R.string.enter_email_text));
        }
    }

    /* Get Patient Age From Date of Birth (month is 1-based) */
    public int getAge(int _year, int _month, int _day) {
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DAY_OF_MONTH);
        int a = y - _year;
        if (_month == m) {
            if (d < _day) {
                a--;
            }
        } else if (m < _month) {
            a--;
        }
        return a;
    }

    @Override
    public void onClick(View view) {
        // One handler serves every listener set in setClicks. The three save targets share the
        // same path, and any other id is ignored.
        switch (view.getId()) {
            case R.id.dateOfBirthLayout:
                dateCalender();
                break;
            case R.id.toolBarLeft:
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            case R.id.saveLayout:
            case R.id.saveProfilelayout:
            case R.id.saveButton:
                callUpdatePatientProfile();
                break;
            case R.id.editImageView:
                setEditClicks();
                break;
        }
    }

    private void dateCalender() {
        // The picker opens on today, and setMaxDate caps it at today, so a birth date in the
        // future cannot be chosen.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog sDatePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        sDatePickerDialog.setThemeDark(false);
        sDatePickerDialog.vibrate(true);
        sDatePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        sDatePickerDialog.setMaxDate(calendar);
    }

    /*calender Callback*/
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so one is added, and the parts are joined without padding.
        // For example, year 1990, monthOfYear 3 and day 7 give "1990-4-7". The lenient yyyy-MM-dd
        // parse still reads this, and the label shows 04/07/1990.
        strDateOfBirth = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        String calenderD = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        selectDateFormate = new SimpleDateFormat("yyyy-MM-dd");
        textDateformate = new SimpleDateFormat("MM/dd/yyyy");
        try {
            calenderDate = selectDateFormate.parse(calenderD);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        selectedDateC = textDateformate.format(calenderDate);
        userDateofBirth.setText(selectedDateC);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the buttons rather than checkedId. strGender only ever changes to "M" or "F", so
        // it keeps its last value when neither button is checked.
        if (buttonmale.isChecked()) {
            strGender = "M";
            Log.e("CARECLIXTAG", "Male Checked" + strGender);
        } else if (buttonfemale.isChecked()) {
            strGender = "F";
            Log.e("CARECLIXTAG", "Female  Checked" + strGender);
        }
    }
}
