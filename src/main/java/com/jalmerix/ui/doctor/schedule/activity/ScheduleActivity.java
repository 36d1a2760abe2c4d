/*
 * Shows a doctor's schedules for one clinic on a day picked from a horizontal strip of 365 days
 * starting today, and lets each schedule row be edited or deleted. onCreate runs the setup steps
 * in a fixed order: getIntentParam creates progressDialog and reads clinicId, intView creates
 * selectedDate and currentDateFormat, setCalenderDates fills them, setCalenderAdapter assigns
 * layoutManager, and initData fetches today's schedules; moving a step earlier leaves a field null
 * when the next step reads it. Each day tap, each return from EditSchedule and each confirmed
 * delete goes back to the server, and rows are rebuilt into ScheduleTimeList, which
 * ScheduleTimeAdapter displays.
 */
package com.jalmerix.ui.doctor.schedule.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.doctor.schedule.adapter.ScheduleTimeAdapter;
import com.jalmerix.ui.doctor.schedule.module.ScheduleTimeBean;
import com.jalmerix.ui.patient.appointbooking.adapter.CalenderAdapter;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleActivity extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner {

    /**
     * Intent key for the selected date sent to EditSchedule; onActivityResult reads the same
     * "SELECTED_DATE" key back from the result.
     */
    private static final String EXTRA_VALUE = "SELECTED_DATE";
    @BindView(R.id.calenderRecyclerView)
    RecyclerView calenderRecyclerView;
    ProgressHUD progressDialog;
    @BindView(R.id.scheduleTimeRecyclerView)
    RecyclerView scheduleTimeRecyclerView;
    @BindView(R.id.noScheduleText)
    CustomTextView noScheduleText;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.textview_year_select)
    CustomTextView monthYearTextView;
    LinearLayoutManager layoutManager;
    /**
     * Runs in parallel with selectedDate: index i in both lists is the same day, and
     * CalenderAdapter receives both lists.
     */
    ArrayList<Date> arrayListCalender;
    Calendar calenders;
    String clinicName = "", clinicId;
    Dialog deleteDialog = null;
      Date selectBookingDate;
    String accessToken, doctorId;
    String futureDate = "";
    String currentDate;
    /**
     * Flags for the day strip, with exactly one true after setCalenderDates or a day tap; created
     * in intView, because setCalenderDates adds to it.
     */
    ArrayList<Boolean> selectedDate = null;
    String strYear = "";
    String strMonth = "";
    CalenderAdapter calenderAdapter = null;
    /**
     * The chosen day as yyyy-MM-dd; it starts as today in intView and is the date sent to the
     * schedule API.
     */
    String selectedDateString = "";
    /**
     * Holds the index of the tapped day in the strip, not a clinic index; it goes to EditSchedule
     * as POSITION and comes back to restore the flag.
     */
    int clinicPos;
    SimpleDateFormat formatter, getServerDate, currentDateFormat;
    ArrayList<Integer> activeWeekDaysArray;
    private ArrayList<ScheduleTimeBean> ScheduleTimeList;
    private ScheduleTimeAdapter scheduleTimeAdapter;
    TimeZone defaultTimeZone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        ScheduleTimeList = new ArrayList<>();
        // onCreate already runs on the main thread, so runOnUiThread runs this block at once,
        // before onCreate returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getIntentParam();
                getSharedParam();
                intView();
                setClicks();
                setCalenderDates();
                setCalenderAdapter();
                initData();
            }
        });

    }

    /**
     * Only the first fetch checks connectivity; when offline the dialog shows and the schedule
     * list stays empty.
     */
    private void initData() {
        if (InternetConnection.isInternetOn(ScheduleActivity.this)) {
            callDrScheduleApi(selectedDateString);
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), ScheduleActivity.this);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException if CLINIC_ID or DOCTOR_ID is missing or not
     * numeric. The device's time zone ID is sent with the date so the server can read the day in
     * local time.
     */
    private void callDrScheduleApi(String selectedDateString) {
        progressDialog.showProgressDialog();
        Api request = ApiFactory.getRetrofitClientWithHeader(ScheduleActivity.this).create(Api.class);
        Call<ResponseBody> call = request.doctorScheduleByDateDoctorSide(accessToken,
                Integer.parseInt(clinicId),
                Integer.parseInt(doctorId),
                selectedDateString, defaultTimeZone.getID());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress indicator is hidden separately in each branch, including onFailure,
                // so every outcome removes it.
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // The success flag is compared as a string with the resource values, so a
                        // JSON boolean and the string "true" are both accepted by getString.
                        if (jsonObject.getString(getResources().getString(R.string.json_success))
                                .equals(getResources().getString(R.string.json_true))) {
                            scheduleTimeRecyclerView.setVisibility(View.VISIBLE);
                            // Clearing before refilling keeps rows from the previously selected
                            // day from staying on screen.
                            ScheduleTimeList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray(getResources().getString(R.string.json_data));
                            if (jsonArray.length() > 0) {
                                noScheduleText.setVisibility(View.GONE);
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(j);
                                    Log.e("CARECLIXTAG", "dataObject =========>>>>>>  " + dataObject.toString());
                                    // The clinic name comes from the nested clinic_id object; this
                                    // local hides the clinicName field.
                                    String clinicName = dataObject.getJSONObject("clinic_id").getString("clinic_name");
                                    String startDate = dataObject.getString("start_date");
                                    String endDate = dataObject.getString("end_date");
                                    String startTime = dataObject.getString("start_time");
                                    String endTime = dataObject.getString("end_time");
                                    String duration = dataObject.getString("duration");
                                    String scheduleGroup = dataObject.getString("schedule_group");
                                    JSONArray weekDays = dataObject.getJSONArray("day");
                                    // A fresh list for each row, so each bean keeps its own week
                                    // days; the field ends up pointing at the last row's list.
                                    activeWeekDaysArray = new ArrayList<>();
                                    for (int i = 0; i < weekDays.length(); i++) {
                                        // Each entry is cast straight to Integer, so it has to be
                                        // a JSON integer for the cast to pass.
                                        activeWeekDaysArray.add((Integer) weekDays.get(i));
                                    }
                                    Log.e("CARECLIXTAG", "activeWeekDaysArray =====>>>>>>> " + activeWeekDaysArray.toString());
                                    ScheduleTimeBean scheduleTimeBean = new ScheduleTimeBean(clinicName, scheduleGroup, startTime, endTime, duration, startDate, endDate, activeWeekDaysArray);
                                    ScheduleTimeList.add(scheduleTimeBean);
                                }
                                // setTimeList builds a new adapter on every successful fetch
                                // rather than reusing the old one.
                                setTimeList();
                            } else if (jsonArray.length() == 0) {
                                noScheduleText.setVisibility(View.VISIBLE);
                                scheduleTimeRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed; the progress indicator was already hidden
                        // above.
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // Only 401 gets a message (session expired); any other error code just hides
                    // the progress indicator.
                    if (response.code() == 401) {
                        com.jalmerix.helper.dialogs.DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), ScheduleActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures show a generic alert.
                progressDialog.hideProgressDialog();
                com.jalmerix.helper.dialogs.DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message),
                        ScheduleActivity.this);
            }
        });

    }


    /**
     * Fills the strip from today onward: i = 0 adds today and flags it true, i = 1 adds tomorrow
     * flagged false, up to 364 days ahead, giving 365 entries. Each Date is taken before the
     * calendar moves on a day. futureDate ends as the last day's text and currentDate as today's.
     */
    private void setCalenderDates() {

        arrayListCalender = new ArrayList<>();
        calenders = Calendar.getInstance();

        for (int i = 0; i < 365; i++) {
            arrayListCalender.add(calenders.getTime());
            formatter = new SimpleDateFormat("yyyy-MM-dd");
            futureDate = formatter.format(calenders.getTime());
            currentDate = formatter.format(new Date());
            calenders.add(Calendar.DATE, 1);
            if (i == 0) {
                selectedDate.add(i, true);
            } else {
                selectedDate.add(i, false);
            }
        }
        calenders.add(Calendar.DATE, 1);
        // The header starts at the first day's month and year, for example a first day in June
        // shows "JUNE" followed by the year.
        strYear = (String) DateFormat.format("yyyy", arrayListCalender.get(0));
        strMonth = (String) DateFormat.format("MMMM", arrayListCalender.get(0));
        monthYearTextView.setText(strMonth.toUpperCase() + " " + strYear.toUpperCase());
        String year = (String) DateFormat.format("yyyy", arrayListCalender.get(0));
    }


    /**
     * Sets a vertical layout and a new adapter over ScheduleTimeList, then dispatches row clicks
     * by the id of the clicked view.
     */
    private void setTimeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        scheduleTimeRecyclerView.setLayoutManager(layoutManager);
        scheduleTimeAdapter = new ScheduleTimeAdapter(ScheduleActivity.this, ScheduleTimeList);
        scheduleTimeRecyclerView.setAdapter(scheduleTimeAdapter);
        scheduleTimeAdapter.notifyDataSetChanged();
        scheduleTimeAdapter.onItemClickMethode(new ScheduleTimeAdapter.TimeItemInterface() {
            @Override
            public void onItemClick(View view, int postion) {

                switch (view.getId()) {

                    case R.id.editImageView:
                        Intent intent = new Intent(ScheduleActivity.this, EditSchedule.class);
                        // All edit extras are read from the tapped row at click time, so the
                        // position has to match the current ScheduleTimeList.
                        intent.putExtra("WEEK_DAYS", ScheduleTimeList.get(postion).getWeekDaysArray());
                        intent.putExtra("DURATION", ScheduleTimeList.get(postion).getDuration());
                        intent.putExtra("CLINIC_NAME", ScheduleTimeList.get(postion).getClinicName());
                        intent.putExtra("START_DATE", ScheduleTimeList.get(postion).getStartDate());
                        intent.putExtra("END_DATE", ScheduleTimeList.get(postion).getEndDate());
                        intent.putExtra("START_TIME", ScheduleTimeList.get(postion).getStartTime());
                        intent.putExtra("END_TIME", ScheduleTimeList.get(postion).getEndTime());
                        intent.putExtra("GROUP_SCHEDULE_ID", ScheduleTimeList.get(postion).getScheduleId());
                        intent.putExtra("CLINIC_ID", clinicId);
                        intent.putExtra("POSITION", clinicPos);
                        // The selected date and the day index travel with the edit so that the
                        // result can restore the same day.
                        intent.putExtra(EXTRA_VALUE, selectedDateString);
                        // Request code 1 is the one onActivityResult checks for.
                        startActivityForResult(intent, 1);
                        break;

                    case R.id.deleteImageView:
                        deleteDialog(postion);
                        break;


                }
            }
        });
    }

    /**
     * The token and doctor id read here are sent with every schedule request.
     */
    private void getSharedParam() {
        accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        doctorId = CustomPreferences.getInstance(this).getString("DOCTOR_ID");
    }


    /**
     * currentDateFormat (yyyy-MM-dd) formats every date sent to the server, and has to exist
     * before intView formats today.
     */
    private void setDateFormates() {
        currentDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        getServerDate = new SimpleDateFormat("HH:mm:ss");
        currentDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    }
    /**
     * Sets up formats, today's date string, the device time zone and the header update on scroll.
     * The scroll listeners read layoutManager, which setCalenderAdapter assigns later in onCreate,
     * before any scroll can occur.
     */
    private void intView() {

        setDateFormates();
        calenders = Calendar.getInstance();
        selectedDate = new ArrayList<>();
        activeWeekDaysArray = new ArrayList<>();
        selectedDateString = currentDateFormat.format(calenders.getTime());
        defaultTimeZone = TimeZone.getDefault();

        // API 23 and later use the View scroll listener; older versions use the RecyclerView one.
        // Both set the header from the first visible day.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            calenderRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    Log.e("CARECLIXTAG", "date" + layoutManager.findFirstVisibleItemPosition());
                    String month = (String) DateFormat.format("MMMM", arrayListCalender.get(layoutManager.findFirstVisibleItemPosition()));
                    String Year = (String) DateFormat.format("yyyy", arrayListCalender.get(layoutManager.findFirstVisibleItemPosition()));
                    monthYearTextView.setText(month.toUpperCase() + " " + Year.toUpperCase());

                }
            });
        } else {

            calenderRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    String month = (String) DateFormat.format("MMMM", arrayListCalender.get(layoutManager.findFirstVisibleItemPosition()));
                    String Year = (String) DateFormat.format("yyyy", arrayListCalender.get(layoutManager.findFirstVisibleItemPosition()));
                    monthYearTextView.setText(month.toUpperCase() + " " + Year.toUpperCase());
                }
            });
        }

    }

    /**
     * Only the back arrow is wired here; day and row clicks go through the adapters.
     */
    private void setClicks() {
        imgMenu.setOnClickListener(this);
    }

    /**
     * progressDialog is created here, so this has to run before any API call.
     */
    private void getIntentParam() {
        progressDialog = new ProgressHUD(ScheduleActivity.this);
        clinicId = getIntent().getStringExtra("CLINIC_ID");
        clinicName = getIntent().getStringExtra("CLINIC_NAME");
    }


    /**
     * The adapter shares arrayListCalender and selectedDate, so changing a flag in place and
     * calling notifyDataSetChanged updates the highlighted day.
     */
    private void setCalenderAdapter() {
       calenderAdapter = new CalenderAdapter(this, arrayListCalender, selectedDate);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        calenderRecyclerView.setLayoutManager(layoutManager);
        calenderRecyclerView.setAdapter(calenderAdapter);
        // selectBookingDate starts as today, the first strip entry.
        selectBookingDate = arrayListCalender.get(0);
        calenderAdapter.notifyDataSetChanged();
        calenderAdapter.setOnCardItemClickListener(new CalenderAdapter.CustomItemClickListener() {

            @Override
            public void onCardItemClick(View v, int pos) {
                switch (v.getId()) {
                    case R.id.layouts:
                        clinicPos = pos;
                        // Tapping position 3, for example, selects the day three days after today:
                        // its yyyy-MM-dd string is stored, flag 3 becomes true and all the others
                        // false, the header shows that day's month, and the schedules are fetched
                        // again.
                        selectedDateString = currentDateFormat.format(arrayListCalender.get(pos));
                        for (int i = 0; i < selectedDate.size(); i++) {
                            if (pos == i) {
                                selectedDate.set(i, true);
                                String strMonth = (String) DateFormat.format("MMMM", arrayListCalender.get(i));
                                String strYear = (String) DateFormat.format("yyyy", arrayListCalender.get(i));
                                monthYearTextView.setText(strMonth.toUpperCase() + " " + strYear.toUpperCase());
                                Log.e("CARECLIXTAG", "Date of Booking at On Click =====>>>>>>>  " + strMonth);
                            } else {
                                selectedDate.set(i, false);
                            }
                        }
                        // Unlike the first load, a day tap fetches without checking connectivity.
                        callDrScheduleApi(selectedDateString);
                        calenderAdapter.notifyDataSetChanged();
                        break;

                }
            }
        });
    }

    /**
     * Uses a custom dialog without a title and with a transparent background; the confirm button
     * dismisses it first, then deletes the row at the position captured when the dialog opened.
     */
    private void deleteDialog(final int postion) {
        deleteDialog = new Dialog(ScheduleActivity.this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        deleteDialog.setContentView(R.layout.row_delete_schedule_dilog);
        CustomButton done = (CustomButton) deleteDialog.findViewById(R.id.signoutButton);
        CustomButton cancelButton = (CustomButton) deleteDialog.findViewById(R.id.cancelButton);
        deleteDialog.show();
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                callDeleteSchedule(postion);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * The schedule id is looked up by position when the request is built, not when the dialog
     * opened.
     */
    private void callDeleteSchedule(final int postion) {
        progressDialog.showProgressDialog();
        Api request = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = request.deleteSchedule(accessToken,
                ScheduleTimeList.get(postion).getScheduleId());

        Log.e("CARECLIXTAG", "url ====>>>>>> " + call.request().url().toString());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // Here the success flag is checked against the literal keys rather than
                        // the string resources used by the fetch.
                        if (jsonObject.getString("success").equals("true")) {
                            // Removing the row locally avoids a new fetch; the list and the screen
                            // change only after the server confirms.
                            ScheduleTimeList.remove(postion);
                            // When the last row is removed, the placeholder replaces the list;
                            // otherwise the placeholder stays hidden.
                            if (ScheduleTimeList.size() == 0) {
                                noScheduleText.setVisibility(View.VISIBLE);
                                scheduleTimeRecyclerView.setVisibility(View.GONE);
                            } else if (ScheduleTimeList.size() > 0) {
                                noScheduleText.setVisibility(View.GONE);
                            }
                            scheduleTimeAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), ScheduleActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), ScheduleActivity.this);
            }
        });
    }

    /**
     * Finds the bean with indexOf (equals); if it is absent, indexOf gives -1 and remove throws
     * IndexOutOfBoundsException. notifyItemRangeChanged rebinds the rows after the removed one so
     * they pick up their new positions.
     */
    public void remove(ScheduleTimeBean scheduleTimeBean) {
        int currPosition = ScheduleTimeList.indexOf(scheduleTimeBean);
        ScheduleTimeList.remove(currPosition);
        scheduleTimeAdapter.notifyItemRemoved(currPosition);
        scheduleTimeAdapter.notifyItemRangeChanged(currPosition, ScheduleTimeList.size());
    }

    @Override
    public void onBackPressed() {
        // setBackPress sets the result code 112 and finishes first (finish hands the result on),
        // then super.onBackPressed calls finish again.
        setBackPress();
        super.onBackPressed();
    }

    /**
     * Returns result code 112 with an empty intent to the caller, then plays the slide-out
     * animation.
     */
    private void setBackPress() {

        Intent ii = new Intent();
        setResult(112, ii);
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * The back arrow goes through the same result path as the system back button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu:
                setBackPress();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 when coming back from edit schedule
        if (resultCode == 1 && requestCode == 1) {
            // Restores the day from the edit result. Only the flag at that index is set true; the
            // others are left as they were, and the strip adapter is not notified here.
            selectedDateString = data.getStringExtra("SELECTED_DATE");
            clinicPos = data.getIntExtra("POSITION", 0);
            Log.e("CARECLIXTAG", "selectedDateString String From Edit Schedule " + selectedDateString);
            Log.e("CARECLIXTAG", "selectedDateString String pos " + clinicPos);
            selectedDate.set(clinicPos, true);
            callDrScheduleApi(selectedDateString);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, so push messages that ask for the popup open
        // EnterAppointment over this screen.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);

    }

    @Override
    public void openPopup() {
        startActivity(new Intent(this, EnterAppointment.class));
    }
}
