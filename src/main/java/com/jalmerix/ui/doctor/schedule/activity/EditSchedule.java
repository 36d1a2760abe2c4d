/*
 * Lets a doctor change one existing group schedule: its date range, start and end time, slot
 * duration and the weekdays it covers, then sends the change to the server. Values arrive in the
 * launching intent and are parsed into display formats in initView; date pickers, time pickers,
 * the duration dialog and the weekday strip each rewrite shared fields such as startDateStr,
 * endTime, arrayDuration and arrayString. Whenever both dates are known, the weekdays falling
 * inside the range are recomputed and handed to a fresh EditDayAdapter. Pressing the save button
 * validates those fields, builds the request map and enqueues a Retrofit call whose outcome
 * decides between a success dialog and an error dialog.
 */
package com.jalmerix.ui.doctor.schedule.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.doctor.schedule.adapter.DurationAdapter;
import com.jalmerix.ui.doctor.schedule.adapter.EditDayAdapter;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditSchedule extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener, AdapterView.OnItemSelectedListener, EditDayAdapter.OnItemClickListener, MyAndroidFireBaseMsgService.EnterPopupListner {

    /**
     * Access token and doctor id come from preferences in getSharedparam; the token is sent with
     * the edit call and the id goes into the request body.
     */
    String accessToken, doctorId;
    /**
     * groupScheduleId is the path key of the edited schedule; position is overwritten on every
     * weekday tap in onItemClick.
     */
    int groupScheduleId, position;
    @BindView(R.id.toolbar_add_schedule)
    Toolbar toolbarAddSchedule;
    private CustomTextView hedertextview;
    @BindView(R.id.rel_start_time)
    RelativeLayout relStartTime;
    @BindView(R.id.rel_end_time)
    RelativeLayout relEndTime;
    @BindView(R.id.tv_end_time)
    CustomTextView tvEndTime;
    @BindView(R.id.horizontal_recycler_view)
    RecyclerView horizontalRecyclerView;

    @BindView(R.id.durationImage)
    ImageView durationImage;
    @BindView(R.id.durationRelativeLayout)
    RelativeLayout durationRelativeLayout;
    @BindView(R.id.duration_spinner)
    CustomTextView durationSpinner;
    @BindView(R.id.buttonAddSchedule)
    CustomButton buttonAddSchedule;
    @BindView(R.id.clinicNameTextView)
    CustomTextView clinicNameTextView;
    @BindView(R.id.startDateTextView)
    CustomTextView startDateTextView;
    @BindView(R.id.endDateTextView)
    CustomTextView endDateTextView;
    /**
     * SelectTypeOfTime records which time row opened the picker ("start_time" or "end_time"), so
     * onTimeSet knows which field to update; arrayDuration holds the duration, either the bare
     * intent value or a full dialog label.
     */
    String SelectTypeOfTime = "", arrayDuration;
    /**
     * Weekday indices from the intent's WEEK_DAYS extra, passed to EditDayAdapter; onDateSet
     * replaces it with an empty list once the range changes.
     */
    ArrayList<Integer> activeWeekdays;
    DurationAdapter durationAdapter = null;
    private Dialog durationDialog;
    private ListView durationList;
    private CustomTextView durationHeaderTextView;
    ArrayList<String> array_durationtype;
    /**
     * arrayString is the comma-joined list of tapped weekday positions sent as "days"; startTime
     * and endTime are kept in 24-hour "H:mm:ss" form for the request.
     */
    String arrayString = "", endTime, startTime;
    String strClinicName = "", clinicId;
    ProgressHUD progressDialog;
    ErrorResponse errorResponse;
    /**
     * Set to "StartDate" or "EndDate" before a date picker opens, so onDateSet knows which end of
     * the range the picked date belongs to.
     */
    String fromDate = "";
    /**
     * Ordered, de-duplicated set of upper-cased weekday abbreviations for the dates in the current
     * range; a range of seven or more days fills it with all seven names.
     */
    LinkedHashSet<String> weakArrays = null;
    /**
     * Range ends in "yyyy-MM-dd" form, as received and as sent in the request.
     */
    String startDateStr = "", endDateStr = "";
    Date startDateObj, endDateObj;

    @BindView(R.id.img_start_dropdown)
    ImageView imgStartDropdown;
    @BindView(R.id.startDateLayout)
    RelativeLayout startDateLayout;
    @BindView(R.id.img_end_dropdown)
    ImageView imgEndDropdown;
    @BindView(R.id.endDateLayout)
    RelativeLayout endDateLayout;
    TimeZone defaultTimeZone;
    EditDayAdapter editDayAdapter = null;
    /**
     * horizontalList holds the seven weekday labels Sunday to Saturday from resources, and its
     * indices are the positions the weekday strip uses.
     */
    ArrayList<String> horizontalList, compareWeekList, seletedWeekItem;
    /**
     * Parallel to horizontalList: index i is true when weekday i occurs inside the selected date
     * range.
     */
    ArrayList<Boolean> selectWeekDaysBoolean;
    List<String> listingItem;
    Date startTimeDate = null, endTimeDate = null, getStartDate, getEndtDate;
    /**
     * calEndDate holds the current start date and calStartDate the current end date; the end
     * picker uses the first as its minimum and the start picker the second as its maximum.
     */
    Calendar calStartDate, calEndDate;
    SimpleDateFormat fmt, startDateFormat, setDateFormat, fmtOut;
    SetLanguage setLanguage;
    DateFormat selectDateFormate, convertDateFormate;
    @BindView(R.id.startTimeTextView)
    CustomTextView startTimeTextView;

    /**
     * Position and date handed in by the caller and returned unchanged in every result intent.
     */
    int intSelectPos;
    String selectedDateString = "";

    private RelativeLayout toolBarLeft = null;
    String appLanguage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: intent values must be read before initView parses them, setToolBar
        // must find toolBarLeft before clicks attaches a listener to it, and initView must create
        // the lists that setEditSchedule fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_schedule);
        setAppLanguage();
        ButterKnife.bind(this);
        getIntentValue();
        getSharedparam();
        setToolBar();
        initView();
        clicks();
        // Registers this activity with the adapter class, so taps in the weekday strip arrive in
        // onItemClick.
        EditDayAdapter.setListner(this);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(EditSchedule.this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
        setEditSchedule();
    }

    private void setAppLanguage() {
        // Normalises the stored language to one of az, ru, es or en and writes it back; any other
        // stored value falls through to English.
        appLanguage = CustomPreferences.getInstance(EditSchedule.this).getString(Constants.APP_LANGUAGE);
        Log.e("CLINICAPPTAG", "Change App Language are =====>>>>>  " + appLanguage);
        setLanguage = new SetLanguage(EditSchedule.this);
        if (appLanguage.equals("az")) {
            setLanguage.setAppLanguage("az");
            CustomPreferences.getInstance(EditSchedule.this).putString(Constants.APP_LANGUAGE, "az");
        } else if (appLanguage.equals("ru")) {
            setLanguage.setAppLanguage("ru");
            CustomPreferences.getInstance(EditSchedule.this).putString(Constants.APP_LANGUAGE, "ru");
        } else if (appLanguage.equals("es")) {
            setLanguage.setAppLanguage("es");
            CustomPreferences.getInstance(EditSchedule.this).putString(Constants.APP_LANGUAGE, "es");
        } else {
            setLanguage.setAppLanguage("en");
            CustomPreferences.getInstance(EditSchedule.this).putString(Constants.APP_LANGUAGE, "en");
        }
    }

    /**
     * Builds the initial weekday strip from the incoming date range. Each date in the range is
     * formatted as its upper-cased weekday abbreviation, and a weekday label in horizontalList is
     * flagged when it equals one of those abbreviations. For example, a range of three consecutive
     * days starting on a Monday flags indices 1, 2 and 3. When the range is empty, no flags are
     * built and the adapter receives the empty list made in initView.
     */
    private void setEditSchedule() {
        if (!startDateStr.equals("") && !endDateStr.equals("")) {
            List<Date> datesInRange = getDates(startDateStr, endDateStr);
            // Cleared so that only weekdays from the current range remain in the set.
            weakArrays.clear();
            for (int i = 0; i < datesInRange.size(); i++) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE");
                    String actualDate = sdf.format(datesInRange.get(i));
                    weakArrays.add(actualDate.toUpperCase());
                    // Snapshot of the set as a list, rebuilt after each insert; only the copy made
                    // after the last date is used.
                    listingItem = new ArrayList<String>(weakArrays);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (listingItem.size() > 0) {
                // Seven false entries, one per label in horizontalList, so set(i, true) below
                // stays within bounds.
                selectWeekDaysBoolean = new ArrayList<>();
                selectWeekDaysBoolean.add(false);
                selectWeekDaysBoolean.add(false);
                selectWeekDaysBoolean.add(false);
                selectWeekDaysBoolean.add(false);
                selectWeekDaysBoolean.add(false);
                selectWeekDaysBoolean.add(false);
                selectWeekDaysBoolean.add(false);
                compareWeekList.clear();

                // Nested comparison: every one of the seven labels is checked against every
                // weekday found in the range.
                for (int i = 0; i < horizontalList.size(); i++) {
                    for (int j = 0; j < listingItem.size(); j++) {
                        if (horizontalList.get(i).equals(listingItem.get(j))) {
                            selectWeekDaysBoolean.set(i, true);
                        }
                    }
                }
            }
            // A new adapter is created rather than updated, combining the range flags with the
            // active weekdays received from the intent.
            editDayAdapter = new EditDayAdapter(EditSchedule.this, horizontalList, selectWeekDaysBoolean, activeWeekdays);
            horizontalRecyclerView.setAdapter(editDayAdapter);

        }
    }

    private void setToolBar() {
        hedertextview = (CustomTextView) toolbarAddSchedule.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolbarAddSchedule.findViewById(R.id.toolBarLeft);
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        hedertextview.setText(getResources().getString(R.string.edit_schedule_text));
        toolbarAddSchedule.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Returns result code 1 with the caller's position and date and closes the screen; both the
     * toolbar back button and the system back button use it.
     */
    private void setBackPress() {
        Intent intent = new Intent();
        intent.putExtra("POSITION", intSelectPos);
        intent.putExtra("SELECTED_DATE", selectedDateString);
        setResult(1, intent);
        finish();
    }

    private void getIntentValue() {
        errorResponse = new ErrorResponse(this);
        progressDialog = new ProgressHUD(this);
        activeWeekdays = new ArrayList<Integer>();
        calStartDate = Calendar.getInstance();
        calEndDate = Calendar.getInstance();
        startDateStr = getIntent().getStringExtra("START_DATE");
        endDateStr = getIntent().getStringExtra("END_DATE");
        endTime = getIntent().getStringExtra("END_TIME");
        startTime = getIntent().getStringExtra("START_TIME");
        arrayDuration = getIntent().getStringExtra("DURATION");
        strClinicName = getIntent().getStringExtra("CLINIC_NAME");
        // Integer.parseInt throws NumberFormatException when the extra is missing or not numeric,
        // which would stop onCreate here.
        groupScheduleId = Integer.parseInt(getIntent().getStringExtra("GROUP_SCHEDULE_ID"));
        // Replaces the empty list created a few lines above with the caller's list.
        activeWeekdays = getIntent().getIntegerArrayListExtra("WEEK_DAYS");
        clinicId = getIntent().getStringExtra("CLINIC_ID");
        intSelectPos = getIntent().getIntExtra("POSITION", 0);
        selectedDateString = getIntent().getStringExtra("SELECTED_DATE");

    }

    private void getSharedparam() {
        accessToken = CustomPreferences.getInstance(EditSchedule.this).getString("DOCTOR_ACCESS_TOKEN");
        doctorId = CustomPreferences.getInstance(this).getString("DOCTOR_ID");
    }

    // Initialize date formats
    private void initDateFormat() {
        // Dates travel as "yyyy-MM-dd" and are shown as "MM/dd/yyyy"; times travel as 24-hour
        // "HH:mm:ss" and are shown as 12-hour "hh:mm a".
        startDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        setDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        selectDateFormate = new SimpleDateFormat("hh:mm aa");
        convertDateFormate = new SimpleDateFormat("HH:mm:ss");

        fmt = new SimpleDateFormat("HH:mm:ss");
        fmtOut = new SimpleDateFormat("hh:mm a");
    }

    private void initView() {
        // Seven weekday labels are loaded first, because both setEditSchedule and onDateSet match
        // range weekdays against them.
        calEndDate = Calendar.getInstance();
        weakArrays = new LinkedHashSet<>();
        listingItem = new ArrayList<String>();
        selectWeekDaysBoolean = new ArrayList<>();
        initDateFormat();
        compareWeekList = new ArrayList<>();
        horizontalList = new ArrayList<>();
        horizontalList.add(getResources().getString(R.string.sunday_text));
        horizontalList.add(getResources().getString(R.string.monday_text));
        horizontalList.add(getResources().getString(R.string.tuesday_text));
        horizontalList.add(getResources().getString(R.string.wednesday_text));
        horizontalList.add(getResources().getString(R.string.thursday_text));
        horizontalList.add(getResources().getString(R.string.friday_text));
        horizontalList.add(getResources().getString(R.string.saturday_text));

        try {
            // Converts the intent strings to Date objects for display, then seeds the two
            // calendars used as picker bounds; calEndDate takes the start date and calStartDate
            // the end date.
            startTimeDate = fmt.parse(startTime);
            endTimeDate = fmt.parse(endTime);
            getStartDate = startDateFormat.parse(startDateStr);
            getEndtDate = startDateFormat.parse(endDateStr);
            calEndDate.setTime(getStartDate);
            calStartDate.setTime(getEndtDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        setValues();
    }

    // Setting values
    private void setValues() {
        startDateTextView.setText(setDateFormat.format(getStartDate));
        endDateTextView.setText(setDateFormat.format(getEndtDate));
        clinicNameTextView.setText(strClinicName);
        // Duration from the intent is shown with the minutes label appended directly, so a value
        // of 15 is displayed as 15 followed by that label.
        durationSpinner.setText(arrayDuration + getResources().getString(R.string.minutes_texts));
        tvEndTime.setText(fmtOut.format(endTimeDate));
        startTimeTextView.setText(fmtOut.format(startTimeDate));
    }

    private void clicks() {
        relStartTime.setOnClickListener(this);
        relEndTime.setOnClickListener(this);
        toolBarLeft.setOnClickListener(this);
        buttonAddSchedule.setOnClickListener(this);
        durationRelativeLayout.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
    }

    /**
     * Builds and shows a fresh duration dialog on each tap, offering five fixed options from
     * string resources.
     */
    private void setDurationDialog() {
        // Duration dialog box
        array_durationtype = new ArrayList<>();
        array_durationtype.add(getResources().getString(R.string.five_minutes_text));
        array_durationtype.add(getResources().getString(R.string.fifteen_minutes_text));
        array_durationtype.add(getResources().getString(R.string.thirty_minutes_text));
        array_durationtype.add(getResources().getString(R.string.fourty_five_minute_text));
        array_durationtype.add(getResources().getString(R.string.sixty_text));

        durationDialog = new Dialog(this);
        durationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        durationDialog.setContentView(R.layout.row_item_year_month_layout);
        // Dialog inner List item declaration
        durationList = (ListView) durationDialog.findViewById(R.id.listViewMMYY);
        durationDialog.show();
        // Dialog inner TextView header declaration
        durationHeaderTextView = (CustomTextView) durationDialog.findViewById(R.id.dialogHeaderText);
        durationHeaderTextView.setText(getResources().getString(R.string.duration_text));
        durationAdapter = new DurationAdapter(EditSchedule.this, array_durationtype);
        durationList.setAdapter(durationAdapter);
        durationList.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        ((ImageView) durationDialog.findViewById(R.id.crossImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durationDialog.dismiss();
            }
        });
        // Duration item click of the List item
        durationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view is treated as a CustomCheckBox and checked; the list's row layout
                // must therefore be that type, or the cast fails.
                CustomCheckBox customCheckBox = (CustomCheckBox) view;
                customCheckBox.setChecked(true);
                durationSpinner.setText(array_durationtype.get(position));
                // Stores the whole label, minutes text included; requestParam removes that suffix
                // when the request is built.
                arrayDuration = array_durationtype.get(position);
                arrayDuration.replace(" " + getResources().getString(R.string.minutes_texts), "");
                durationSpinner.setTextColor(getResources().getColor(R.color.dark_gray));
                durationImage.setImageDrawable(getResources().getDrawable(R.mipmap.dropdown));
                // The dialog closes 300 ms after the tap instead of at once, so the checked row
                // stays on screen for that time.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        durationDialog.dismiss();
                    }
                }, 300);
            }
        });
    }

    /*
     *
     * 	Methods for API call
     */
    // Request parameters
    private HashMap<String, Object> requestParam() {
        // Every value is read from fields at call time, so each call of requestParam reflects the
        // latest picker and dialog choices.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        // Removes a space followed by the minutes text, so a label such as "30" plus that suffix
        // is sent as "30"; a bare number from the intent passes through unchanged.
        map.put("duration", arrayDuration.replace(" " + getResources().getString(R.string.minutes_texts), ""));
        map.put("doctor_id", doctorId);
        map.put("days", arrayString);
        map.put("end_date", endDateStr);
        map.put("start_date", startDateStr);
        // Sends the device's current time zone id, such as "Asia/Baku", alongside the local times
        // and dates.
        map.put("timezone", TimeZone.getDefault().getID());
        map.put("clinic_id", clinicId);
        return map;

    }

    // Api call for Doctor Edit Schedule
    private void callDoctorEditApi() {
        // Checks run in order (start date, end date, selected days), and only the first failing
        // one shows an alert. The date checks compare against fixed English placeholder text.
        if (startDateTextView.getText().toString().equals("") || startDateTextView.getText().toString().equals("Select Start Date")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_start_date), EditSchedule.this);

        } else if (endDateTextView.getText().toString().equals("") || endDateTextView.getText().toString().equals("Select End Date")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_end_date), EditSchedule.this);
        } else if (arrayString.equals("") || arrayString.equals("null")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_days), EditSchedule.this);
        } else {
            progressDialog.showProgressDialog();
            // requestParam is built once for the call and once more for the log line; both maps
            // hold the same values.
            Call<ResponseBody> call = ApiFactory.getRetrofitClientWithHeader(EditSchedule.this).create(Api.class).editScheduleApi(accessToken, groupScheduleId, requestParam());
            Log.e("CLINICAPPTAG", "Request param " + requestParam().toString());
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        progressDialog.hideProgressDialog();
                        try {
                            // The body's success field is compared with the resource strings for
                            // true and false; any other value leaves the screen open with no
                            // message.
                            String responseData = ResponseParser.responseYesSuccessful(response);
                            JSONObject jsonObject = new JSONObject(responseData);
                            if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                                setSuccessDialog();
                            } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                                errorResponse.errorResponse(jsonObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        progressDialog.hideProgressDialog();
                        // Of the non-2xx responses, only 401 gets a dialog (an expired session);
                        // other codes just hide the progress indicator.
                        if (response.code() == 401) {
                            DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), EditSchedule.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a transport failure the progress dialog is hidden before the alert.
                    progressDialog.hideProgressDialog();
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), EditSchedule.this);
                }
            });

        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second) {
        String timeSet = "";
        String shotHour = "";
        String selectTime = "";

        if (hourOfDay >= 12) {
            timeSet = "PM";
        } else {
            timeSet = "AM";
        }
        // hour % 12 maps both 0 and 12 to 0, which is then shown as 12; for example, 12 becomes
        // "12" PM and 0 becomes "12" AM.
        int hours = hourOfDay % 12;
        if (hours == 0) {
            shotHour = "12";
            hours = 12;

        } else {
            shotHour = hours + "";
        }
        String minutes;

        // With the pickers stepping by 15 minutes, the minute is 0, 15, 30 or 45, and zero becomes
        // the two-digit "00".
        if (minute == 0) {
            minutes = "00";
        } else if (minute == 5) {
            minutes = 0 + "" + minute;
        } else {
            minutes = minute + "";
        }

        // Hours 10, 11 and 12 already have two digits; every other hour gets a leading zero, so 9
        // becomes "09".
        if (shotHour.equals("10")) {
            selectTime = shotHour + ":" + minutes + " " + timeSet;
        } else if (shotHour.equals("11")) {
            selectTime = shotHour + ":" + minutes + " " + timeSet;
        } else if (shotHour.equals("12")) {
            selectTime = shotHour + ":" + minutes + " " + timeSet;
        } else {
            selectTime = "0" + shotHour + ":" + minutes + " " + timeSet;
        }
        if (SelectTypeOfTime.equals("start_time")) {
            startTimeTextView.setText(selectTime);
            // Converts back to 24-hour form: PM adds 12 except at 12, and 12 AM becomes 0. Hours
            // other than 0 are not zero-padded, so 9 AM is sent as "9:00:00".
            if (timeSet.equals("PM")) {
                if (hours != 12) {
                    hours = hours + 12;
                }
            } else if (timeSet.equals("AM")) {
                if (hours == 12) {
                    hours = 0;
                }
            }
            if (hours == 0) {
                startTime = "00" + ":" + minutes + ":" + "00";
            } else {
                startTime = hours + ":" + minutes + ":" + "00";
            }
            imgStartDropdown.setImageResource(R.mipmap.dropdown);
            startTimeTextView.setTextColor(getResources().getColor(R.color.dark_gray));
        } else if (SelectTypeOfTime.equals("end_time")) {
            tvEndTime.setText(selectTime);
            imgEndDropdown.setImageResource(R.mipmap.dropdown);
            tvEndTime.setTextColor(getResources().getColor(R.color.dark_gray));
            if (timeSet.equals("PM")) {
                if (hours != 12) {
                    hours = hours + 12;
                }
            } else if (timeSet.equals("AM")) {
                if (hours == 12) {
                    hours = 0;
                }
            }
            if (hours == 0) {
                endTime = "00" + ":" + minutes + ":" + "00";
            } else {
                endTime = hours + ":" + minutes + ":" + "00";
            }
        }
    }

    /*
     * Back press button click
     */
    @Override
    public void onBackPressed() {
        // setBackPress already sets result 1 and calls finish before the default back handling
        // runs.
        setBackPress();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonAddSchedule:
                callDoctorEditApi();
                break;
            case R.id.durationRelativeLayout:
                setDurationDialog();
                break;
            case R.id.endDateLayout:
                fromDate = "EndDate";
                // The end-date picker opens on the current start date and uses it as its minimum,
                // so the end cannot be set before the start.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        EditSchedule.this,
                        calEndDate.get(Calendar.YEAR),
                        calEndDate.get(Calendar.MONTH),
                        calEndDate.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.setThemeDark(false);
                datePickerDialog.vibrate(true);
                datePickerDialog.show(getFragmentManager(), getResources().getString(R.string.date_picker_string));
                datePickerDialog.setMinDate(calEndDate);
                break;
            case R.id.rel_end_time:
                SelectTypeOfTime = "end_time";
                Log.e("CLINICAPPTAG", "Work on Click at endTime");

                Calendar mcurrentEnd = Calendar.getInstance();
                int hourEnd = mcurrentEnd.get(Calendar.HOUR_OF_DAY);
                int minuteEnd = mcurrentEnd.get(Calendar.MINUTE);
                int second = mcurrentEnd.get(Calendar.SECOND);

                // Opens in 12-hour mode at the current clock time, seconds hidden, with minutes
                // stepped in 15-minute increments by setTimeInterval(1, 15).
                TimePickerDialog timePickerEnd = TimePickerDialog.newInstance(EditSchedule.this, hourEnd, minuteEnd, second,
                        false);
                timePickerEnd.setThemeDark(false);
                timePickerEnd.vibrate(true);
                timePickerEnd.enableSeconds(false);
                timePickerEnd.enableMinutes(true);
                timePickerEnd.setTimeInterval(1, 15);
                timePickerEnd.show(getFragmentManager(), getResources().getString(R.string.time_picker_string));
                break;
            case R.id.rel_start_time:
                SelectTypeOfTime = "start_time";
                Log.e("CLINICAPPTAG", "Work on Click ");

                Calendar mcurrentChoose = Calendar.getInstance();
                int hourChoose = mcurrentChoose.get(Calendar.HOUR_OF_DAY);
                int minuteChoose = mcurrentChoose.get(Calendar.MINUTE);
                int secondChoose = mcurrentChoose.get(Calendar.SECOND);
                TimePickerDialog mTimePickerChoose = TimePickerDialog.newInstance(EditSchedule.this, hourChoose, minuteChoose, secondChoose,
                        false);
                mTimePickerChoose.setThemeDark(false);
                mTimePickerChoose.vibrate(true);
                mTimePickerChoose.enableSeconds(false);
                mTimePickerChoose.enableMinutes(true);
                mTimePickerChoose.setTimeInterval(1, 15);
                mTimePickerChoose.show(getFragmentManager(), getResources().getString(R.string.time_picker_string));
                break;
            case R.id.toolBarLeft:
                setBackPress();
                break;
            case R.id.startDateLayout:
                fromDate = "StartDate";
                // Both branches open on today with today as the minimum; only when an end date
                // exists is that end date also set as the maximum.
                if (endDateStr.equals("")) {
                    Calendar mCurrenttDate = Calendar.getInstance();
                    int yearCurrentEs = mCurrenttDate.get(Calendar.YEAR);
                    int monthCurrentEs = mCurrenttDate.get(Calendar.MONTH);
                    int daysCurrentEs = mCurrenttDate.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialogChooseData = DatePickerDialog.newInstance(EditSchedule.this, yearCurrentEs, monthCurrentEs, daysCurrentEs);
                    datePickerDialogChooseData.setThemeDark(false);
                    datePickerDialogChooseData.vibrate(true);
                    datePickerDialogChooseData.show(getFragmentManager(), getResources().getString(R.string.date_picker_string));
                    datePickerDialogChooseData.setMinDate(mCurrenttDate);
                } else if (!endDateStr.equals("")) {
                    Calendar mCurrenttDate = Calendar.getInstance();
                    int yearCurrentEs = mCurrenttDate.get(Calendar.YEAR);
                    int monthCurrentEs = mCurrenttDate.get(Calendar.MONTH);
                    int daysCurrentEs = mCurrenttDate.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialogChooseData = DatePickerDialog.newInstance(EditSchedule.this, yearCurrentEs, monthCurrentEs, daysCurrentEs);
                    datePickerDialogChooseData.setThemeDark(false);
                    datePickerDialogChooseData.vibrate(true);
                    datePickerDialogChooseData.show(getFragmentManager(), getResources().getString(R.string.date_picker_string));
                    datePickerDialogChooseData.setMinDate(mCurrenttDate);
                    datePickerDialogChooseData.setMaxDate(calStartDate);
                }
                break;
        }
    }

    /**
     * Shown after a successful edit. The button sets the result twice, and the first finish
     * delivers result 1, on which the caller reloads the day. POSITION and SELECTED_DATE are passed
     * back unchanged from the intent.
     */
    public void setSuccessDialog() {
        final Dialog dialog1;
        dialog1 = new Dialog(EditSchedule.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside closes the dialog without setting a result or finishing, leaving the
        // edit screen open.
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_check_condition);
        dialog1.show();
        final CustomTextView messageTextView = (CustomTextView) dialog1.findViewById(R.id.messageText);
        final CustomTextView hedertextview = (CustomTextView) dialog1.findViewById(R.id.textview__header);
        hedertextview.setText(getResources().getString(R.string.alert));
        CustomButton statusButton = (CustomButton) dialog1.findViewById(R.id.buttonYes);
        messageTextView.setText(getResources().getString(R.string.schedule_success_updated));
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("POSITION", intSelectPos);
                intent.putExtra("SELECTED_DATE", selectedDateString);
                setResult(1, intent);
                finish();
                overridePendingTransition(R.anim.right_slide_in,
                        R.anim.right_slide_out);
                setResult(Constants.EDIT_RESULT_CODE, intent);
                finish();
                overridePendingTransition(R.anim.right_slide_in,
                        R.anim.right_slide_out);
            }
        });
        dialog1.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, so a push message handled by that service can call openPopup
        // on the visible screen.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(EditSchedule.this);
    }

    @Override
    public void openPopup() {
        // Starts EnterAppointment on top of this screen, which stays in the back stack.
        Intent intent = new Intent(EditSchedule.this, EnterAppointment.class);
        startActivity(intent);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        try {
            String date;
            if (fromDate.equals("StartDate")) {
                startDateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                endDateObj = startDateFormat.parse(startDateStr);
                // The new start date becomes the minimum of the end-date picker.
                calEndDate.setTime(endDateObj);
                date = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                startDateTextView.setText(date);
            } else if (fromDate.equals("EndDate")) {
                date = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                endDateTextView.setText(date);
                endDateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                startDateObj = startDateFormat.parse(endDateStr);
                // The new end date becomes the maximum of the start-date picker.
                calStartDate.setTime(startDateObj);
            }
            if (!startDateStr.equals("") && !endDateStr.equals("")) {
                List<Date> datesInRange = getDates(startDateStr, endDateStr);
                weakArrays.clear();
                for (int i = 0; i < datesInRange.size(); i++) {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE");
                    String actualDate = sdf.format(datesInRange.get(i));
                    weakArrays.add(actualDate.toUpperCase());
                    listingItem = new ArrayList<String>(weakArrays);
                }
                if (listingItem.size() > 0) {
                    selectWeekDaysBoolean = new ArrayList<>();
                    selectWeekDaysBoolean.add(false);
                    selectWeekDaysBoolean.add(false);
                    selectWeekDaysBoolean.add(false);
                    selectWeekDaysBoolean.add(false);
                    selectWeekDaysBoolean.add(false);
                    selectWeekDaysBoolean.add(false);
                    selectWeekDaysBoolean.add(false);
                    compareWeekList.clear();
                    for (int i = 0; i < horizontalList.size(); i++) {
                        for (int j = 0; j < listingItem.size(); j++) {
                            if (horizontalList.get(i).equals(listingItem.get(j))) {
                                selectWeekDaysBoolean.set(i, true);
                                Log.e("CLINICAPPTAG", " String arrays  =====>>>>>>>>   " + horizontalList.get(i));
                            }
                        }
                    }
                }
                // Active weekdays are reset, so after a range change the strip shows only the
                // range flags, and the days must be chosen again.
                activeWeekdays = new ArrayList<Integer>();
                editDayAdapter = new EditDayAdapter(EditSchedule.this, horizontalList, selectWeekDaysBoolean, activeWeekdays);
                horizontalRecyclerView.setAdapter(editDayAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists every calendar day from the first date to the second, both ends included; dates three
     * days apart give four entries, and an end before the start gives an empty list.
     */
    private List<Date> getDates(String dateString1, String dateString2) {
        ArrayList<Date> dates = new ArrayList<Date>();
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Steps one day at a time with Calendar.add, which handles month and year rollover.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    @Override
    public void onItemClick(SparseBooleanArray allItm) {
        seletedWeekItem = new ArrayList<String>();
        for (int i = 0; i < allItm.size(); i++) {
            position = allItm.keyAt(i);
            boolean clk= allItm.valueAt(i);
            if(clk)
            seletedWeekItem.add(String.valueOf(position));
        }
        String join = TextUtils.join(",", seletedWeekItem);
        arrayString = join;
    }
}
