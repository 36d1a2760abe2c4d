/*
 * Shows a doctor's bookable time slots for a chosen day and passes a picked slot, or an instant
 * booking, on to AppointmentTypeBooking. onCreate reads the doctor and booking details from the
 * launching intent and the access token and clinic id from preferences. It then builds a
 * horizontal strip of 200 consecutive days starting today and asks the schedule API for today's
 * slots. parseAppointmentSlot turns each successful response into four index-aligned lists (slot
 * label, status, duration, schedule id), which feed a three-column grid. Tapping a day reloads
 * slots for that day, and tapping a free slot launches the next screen with request code 112,
 * whose result either closes this screen or reloads from today.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.patient.appointbooking.adapter.CalenderAdapter;
import com.jalmerix.ui.patient.appointbooking.adapter.TimeBookingAdapter;
import com.jalmerix.ui.patient.appointbooking.module.AppointmentBean;
import com.jalmerix.ui.patient.drprofile.module.DoctorAvailabilityBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AppointmentSlots extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.calenderRecyclerView)
    RecyclerView calenderRecyclerView;
    @BindView(R.id.recycleTimeGridView)
    RecyclerView recycleTimeGridView;
    @BindView(R.id.toolBarBookingAppointment)
    Toolbar toolBarBookingAppointment;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;

    @BindView(R.id.toolbarbackpress)
    ImageView toolbarbackpress;

    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;

    @BindView(R.id.textView_doctorFee)
    CustomTextView doctorFeeTextView;

    @BindView(R.id.textView_no_slots)
    CustomTextView textViewNOSolts;

    @BindView(R.id.textview_year_select)
    CustomTextView monthYearTextView;

    /**
     * Replaced by a new adapter each time setTimeAdapter runs, which happens after every schedule
     * response that parses without an exception.
     */
    TimeBookingAdapter timeAdapter = null;
    /**
     * Built once per setCalenderAdapter call over arrayListCalender and the selectedDate flags.
     */
    CalenderAdapter calenderAdapter = null;

    @BindView(R.id.instantBookingButton)
    RelativeLayout instantBookingButton;

    @BindView(R.id.instantBookingText)
    CustomButton instantBookingText;

    @BindView(R.id.timeSlotsLayout)
    LinearLayout timeSlotsLayout;

    /**
     * Index into arrayListCalender and selectedDate of the day last tapped; 0 is today.
     */
    int pos = 0;

    DateFormat fmtampm;
    /**
     * currentTimeFormate ("hh:mm aa") both prints the current time and parses slot labels back
     * into times, so both uses depend on the same pattern.
     */
    SimpleDateFormat formatter, currentTimeDateFarmate, currentTimeFormate;
    /**
     * fmt parses schedule bounds and appointment timestamps; getBookingSelectDateF round-trips the
     * chosen day before it is sent on.
     */
    SimpleDateFormat fmt, getBookingSelectDateF;
    /**
     * After setDateFormat this holds 0 for Sunday through 6 for Saturday.
     */
    private int currentday = 0;

    /**
     * Chosen day as yyyy-MM-dd, updated on each day tap.
     */
    String selectedDateString = "";
    /**
     * Scratch value holding each generated slot in fmt form before it is reformatted to a label.
     */
    String slotsStrings = "";

    String accessToken;
    String mySlots = "";
    String string_doctor_fee = "";
    String strDoctorName = "";
    String strDoctorTitle = "";
    String strAppointmentMode = "";
    String strYear = "";
    String strClinicId;
    /**
     * Set to each day in turn while setCalenderDates fills the strip, so afterwards it holds the
     * last of the 200 days, 199 days after today.
     */
    String futureDate = "";
    String strMonth = "";

    Calendar calendar;
    /**
     * After onCreate this holds today as yyyy-MM-dd, because setCalenderDates overwrites the
     * longer form set in setDateFormat. parseAppointmentSlot prefixes it to schedule times so that
     * every slot sits on one base day.
     */
    String currentDate;

    String currentTimeDate = "";
    Date date;

    /**
     * Today as yyyy-MM-dd. parseAppointmentSlot compares it with the requested day to decide
     * whether slots earlier than now are dropped.
     */
    String convertCurrentDate = "";
    /**
     * Current time as an "hh:mm aa" label, used as the cut-off when today's slots are loaded.
     */
    String systemCurrentTime = "";

    String selectTime = "";
    /**
     * Day the grid belongs to. It starts as the first strip entry and carries the time of day at
     * which the strip was built.
     */
    Date selectBookingDate;
    String insuranceActive = "";
    SimpleDateFormat bookingDateFormate, forApiDateFormate;
    ProgressHUD progressDialog;
    /**
     * "1" shows the instant booking button and "0" hides it; any other value leaves its visibility
     * as it is.
     */
    String isDoctorOnline = "";

    /**
     * Horizontal manager of the day strip, which the scroll listeners query for the first visible
     * day.
     */
    LinearLayoutManager layoutManager;

    String appointmentTyes = "";  //Appointment type, e.g. RESCHEDULE

    /**
     * Forwarded unchanged to AppointmentTypeBooking in both booking paths.
     */
    String appointmentId = "";

    /**
     * The toolbar's left area closes the screen through setbackPress. Both instant booking views
     * open the next screen only when a connection is present, and otherwise show the no-internet
     * alert.
     */
    @Override
    @OnClick({R.id.toolBarLeft, R.id.instantBookingButton, R.id.instantBookingText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolBarLeft:
                setbackPress();
                break;

            case R.id.instantBookingButton:
            case R.id.instantBookingText:
                if (InternetConnection.isInternetOn(this)) {
                    setAppointmentTypeScreen();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                            getResources().getString(R.string.internet_not_avail), AppointmentSlots.this);
                }
                break;
        }
    }

    /**
     * The steps run in dependency order. Intent data and the progress dialog come first, then the
     * toolbar that uses the doctor's name. initView sets up the date formats and lists,
     * setCalenderDates fills the day strip, setCalenderAdapter reads the strip's first entry, and
     * initData makes the first API call using the current-time fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_appointment);
        ButterKnife.bind(this);
        getIntentParam();
        getSharedParam();
        setToolBar();
        // Must run before setCalenderDates, because initArrays creates the selectedDate list that
        // setCalenderDates appends to.
        initView();
        setCalenderDates();
        // Needs the filled arrayListCalender, since it reads entry 0 as the initial booking day.
        setCalenderAdapter();
        initData();
    }

    /**
     * With a connection, it shows the slot area and requests today's slots, then applies the
     * doctor-online flag to the instant button. Without one, it hides both the slot area and the
     * instant button and shows an alert.
     */
    private void initData() {
        if (InternetConnection.isInternetOn(this)) {
            timeSlotsLayout.setVisibility(View.VISIBLE);
            // Passing the current time makes parseAppointmentSlot keep only today's slots that
            // start later than now.
            callScheduleApiByDate(convertCurrentDate, systemCurrentTime);
            if (isDoctorOnline.equals("1")) {
                instantBookingButton.setVisibility(View.VISIBLE);
            } else if (isDoctorOnline.equals("0")) {
                instantBookingButton.setVisibility(View.GONE);
            }
        } else {
            instantBookingButton.setVisibility(View.GONE);
            timeSlotsLayout.setVisibility(View.GONE);
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                    getResources().getString(R.string.internet_not_avail), AppointmentSlots.this);
        }
    }

    /**
     * Reads the patient access token and clinic id stored under these preference keys; both are
     * sent with every schedule request.
     */
    private void getSharedParam() {
        accessToken = CustomPreferences.getInstance(AppointmentSlots.this).getString("PATIENT_ACCESS_TOKEN");
        strClinicId = CustomPreferences.getInstance(AppointmentSlots.this).getString("PATIENT_SYSTEM_CLINIC_ID");
    }

    /**
     * Every pattern uses Locale.ENGLISH, so month names and AM/PM markers parse back the same text
     * they print whatever the device language is.
     */
    private void setDateFormat() {
        try {
            currentTimeDateFarmate = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH);
            forApiDateFormate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            currentTimeFormate = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
            fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            getBookingSelectDateF = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH);
            bookingDateFormate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            fmtampm = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            calendar = Calendar.getInstance();
            // Formatting to minute precision and parsing back drops seconds. For example, 10:07:42
            // becomes 10:07 AM in systemCurrentTime.
            currentTimeDate = currentTimeDateFarmate.format(calendar.getTime());
            date = currentTimeDateFarmate.parse(currentTimeDate);
            convertCurrentDate = forApiDateFormate.format(date);
            systemCurrentTime = currentTimeFormate.format(date);
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives
            // 0 to 6.
            currentday = calendar.get(Calendar.DAY_OF_WEEK);
            if (currentday == 0) {
                currentday = 6;
            } else if (currentday > 0) {
                currentday = currentday - 1;
            }
            selectedDateString = forApiDateFormate.format(calendar.getTime());
            currentDate = fmt.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values of the schedule entry being parsed. The duration also sets the step used when
     * expanding that entry's booked appointments.
     */
    String endTime;
    String duration, startTime;
    String appointmentStartTime;
    String appointmentEndtime;

    /**
     * The slot label, status, duration and schedule id lists are recreated for every response and
     * always grow together, so one index refers to the same slot in all four. setTimeAdapter
     * relies on this when it reads the duration and schedule id of the tapped position.
     */
    ArrayList<String> slotsArray;
    ArrayList<String> slotsStatusArray;
    ArrayList<String> scheduleIdArray = null;
    ArrayList<String> durationArray = null;
    /**
     * Labels of every booked step across all schedule entries of one response, matched against
     * slot labels by text.
     */
    ArrayList<String> bookedAppointmentSlotArray = null;

    ArrayList<AppointmentBean> appointmentBeanArrayList = null;
    ArrayList<DoctorAvailabilityBean> doctorAvailabilityBeanArrayList = null;
    ArrayList<String> daysArray = null;
    /**
     * One flag per strip day; CalenderAdapter receives this list, and the tap handler sets only
     * the chosen day to true.
     */
    ArrayList<Boolean> selectedDate = null;
    /**
     * The 200 consecutive days shown in the strip, starting today.
     */
    ArrayList<Date> arrayListCalender = null;

    /**
     * Creates the lists the strip and adapters need before the first response arrives.
     * parseAppointmentSlot later replaces durationArray with its own list.
     */
    private void initArrays() {
        selectedDate = new ArrayList<>();
        doctorAvailabilityBeanArrayList = new ArrayList<>();
        durationArray = new ArrayList<>();
        appointmentBeanArrayList = new ArrayList<>();
        daysArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.days)));
    }

    private void initView() {
        setDateFormat();
        initArrays();
        // A reschedule always shows the no-fee text, whatever fee the intent carried.
        if (appointmentTyes.equals("RESCHEDULE")) {
            doctorFeeTextView.setText(getResources().getString(R.string.no_fee_require_text));
        } else {
            // An empty fee, "0" or the literal text "null" counts as no fee. Any other value, such
            // as "50", is shown as the dollar sign resource followed by "50 /-".
            if (string_doctor_fee.equals("") || string_doctor_fee.equals("0") || string_doctor_fee.equals("null")) {
                doctorFeeTextView.setText(getResources().getString(R.string.no_fee_require_text));
            } else {
                doctorFeeTextView.setText(getResources().getString(R.string.dollar_sign) + string_doctor_fee + " /-");
            }
        }
        dateTimeCalenderScroll();
    }

    /**
     * Both branches do the same thing: they keep the month/year header in step with the first
     * visible day while the strip scrolls. View.setOnScrollChangeListener exists only from Android
     * 6.0 (API 23), so older devices use RecyclerView's own scroll listener.
     */
    private void dateTimeCalenderScroll() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            calenderRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    String month;
                    String year;
                    Log.e("CARECLIXTAG", "date" + layoutManager.findFirstVisibleItemPosition());
                    // The first visible position indexes arrayListCalender directly. When a day of
                    // the next month reaches the left edge, the header switches to that month and
                    // year.
                    month = (String) android.text.format.DateFormat.format("MMMM", arrayListCalender.get(layoutManager.findFirstVisibleItemPosition()));
                    year = (String) android.text.format.DateFormat.format("yyyy", arrayListCalender.get(layoutManager.findFirstVisibleItemPosition()));
                    monthYearTextView.setText(month.toUpperCase() + " " + year.toUpperCase());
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
                    String month;
                    String year;
                    Log.e("CARECLIXTAG", "date" + layoutManager.findFirstVisibleItemPosition());
                    month = (String) android.text.format.DateFormat.format("MMMM", arrayListCalender.get(layoutManager.findFirstVisibleItemPosition()));
                    year = (String) android.text.format.DateFormat.format("yyyy", arrayListCalender.get(layoutManager.findFirstVisibleItemPosition()));
                    monthYearTextView.setText(month.toUpperCase() + " " + year.toUpperCase());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AppointmentTypeBooking signalled a full exit, so the same code is passed back to this
        // screen's caller and this screen closes.
        if (resultCode == Constants.BACK_RESULT_CODE) {
            Intent intent = new Intent();
            setResult(Constants.BACK_RESULT_CODE, intent);
            finish();//finishing activity
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        } else {
            // Any other result, cancellation included, refreshes the current time and rebuilds the
            // strip from today. The booking day therefore returns to the first entry, and today's
            // slots are reloaded.
            calendar = Calendar.getInstance();
            currentTimeDate = currentTimeDateFarmate.format(calendar.getTime());
            try {
                date = currentTimeDateFarmate.parse(currentTimeDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the parse above failed, date keeps its previous value and these two fields are
            // derived from it.
            convertCurrentDate = forApiDateFormate.format(date);
            systemCurrentTime = currentTimeFormate.format(date);

            setCalenderDates();
            setCalenderAdapter();
            initData();
        }
    }

    /**
     * Doctor id from the intent. It is sent to the schedule API and forwarded to the next screen.
     */
    String strdoctorid = "";

    /**
     * Installs a new grid adapter over the freshly parsed lists and handles slot taps. A tap
     * selects a free slot, deselects a selected one, and opens the booking screen when the tapped
     * slot ends up selected.
     */
    private void setTimeAdapter(final ArrayList<String> slotArray, final ArrayList<String> slotsStatusArray) {
        timeAdapter = new TimeBookingAdapter(AppointmentSlots.this, slotArray, slotsStatusArray);
        // Three slots per row.
        GridLayoutManager recycleLayoutManager = new GridLayoutManager(AppointmentSlots.this, 3);
        recycleTimeGridView.setLayoutManager(recycleLayoutManager);
        recycleTimeGridView.setAdapter(timeAdapter);
        timeAdapter.notifyDataSetChanged();
        timeAdapter.setOnCardItemClickListener(new TimeBookingAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View view, int position) {
                // At most one slot stays selected. The tapped slot toggles between Un_Booked and
                // Selected, any other Selected slot goes back to Un_Booked, and Booked slots never
                // change.
                for (int i = 0; i < slotsArray.size(); i++) {
                    if (position == i) {
                        if (slotsStatusArray.get(position).equals("Un_Booked")) {
                            slotsStatusArray.set(position, "Selected");
                        } else if (slotsStatusArray.get(position).equals("Booked")) {
                            // booked slots cannot be selected
                        } else if (slotsStatusArray.get(position).equals("Selected")) {
                            slotsStatusArray.set(position, "Un_Booked");
                        }
                    } else {
                        if (slotsStatusArray.get(i).equals("Un_Booked")) {
                            slotsStatusArray.set(i, "Un_Booked");
                        } else if (slotsStatusArray.get(i).equals("Booked")) {
                            slotsStatusArray.set(i, "Booked");
                        } else if (slotsStatusArray.get(i).equals("Selected")) {
                            slotsStatusArray.set(i, "Un_Booked");
                        }
                    }
                }

                timeAdapter.notifyDataSetChanged();

                // Formatting and re-parsing with getBookingSelectDateF drops the milliseconds of
                // the chosen day but keeps its date and time of day.
                Date selectDate = selectBookingDate;
                String formateBookingDate, selectStartTime, selectEndTime;
                Date bookingDate = null;
                SimpleDateFormat dpDate = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = getBookingSelectDateF.format(selectDate);
                try {
                    bookingDate = getBookingSelectDateF.parse(dateStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The quoted Z is literal text, so the result shows the day's local time in the
                // device's default zone followed by the letter Z.
                formateBookingDate = bookingDateFormate.format(bookingDate);
                // Booking day as yyyy-MM-dd, used as the prefix of both start and end times.
                String dbBookDate = dpDate.format(bookingDate);
                // Navigation happens only when the tapped slot is now selected; a second tap on
                // the same slot just deselects it. Because the branch above writes the literal
                // "Selected", this resource must hold the same text for the branch to run.
                if (slotsStatusArray.get(position).equals(getResources().getString(R.string.selected))) {
                    // Turns a 12-hour label into 24-hour time with zero seconds. For example,
                    // "02:30 PM" becomes "14:30:00".
                    SimpleDateFormat startTime = new SimpleDateFormat("HH:mm:00");
                    Date date = null;
                    try {
                        date = currentTimeFormate.parse(slotArray.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    selectStartTime = startTime.format(date);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // The end is the start plus that slot's own duration. A 30-minute slot at
                    // 14:30 gives an end of "15:00:00", sent as the booking day plus " 15:00:00".
                    calendar.add(Calendar.MINUTE, Integer.parseInt(durationArray.get(position)));
                    selectEndTime = startTime.format(calendar.getTime());

                    if (InternetConnection.isInternetOn(AppointmentSlots.this)) {
                        Intent intent = new Intent(getApplicationContext(), AppointmentTypeBooking.class);
                        intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                        // The launching intent must carry extras, because getExtras() is
                        // dereferenced here without a check.
                        intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                        intent.putExtra("PATIENT_BOOKING_SLOT", slotArray.get(position));
                        intent.putExtra("BOOK_DATE", formateBookingDate);
                        intent.putExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME", dbBookDate + " " + selectStartTime);
                        intent.putExtra("PATIENT_BOOKING_END_TIME", dbBookDate + " " + selectEndTime);
                        intent.putExtra("PATINET_BOOKING_SCHEDULEID", scheduleIdArray.get(position));
                        // The device's time zone id is passed on so the next screen knows which
                        // zone the local times belong to.
                        intent.putExtra("PATIENT_DEFAULT_TIME_ID", TimeZone.getDefault().getID());
                        intent.putExtra("DOCTOR_FEES", string_doctor_fee);
                        intent.putExtra("PATIENT_SELECT_SCHEDULE_DATE", dbBookDate);
                        intent.putExtra("PATIENT_INSURANCE_ACTIVE", insuranceActive);
                        intent.putExtra("MODE_OF_APPOINTMENT", strAppointmentMode);
                        intent.putExtra("DOCTOR_ONLINE", isDoctorOnline);
                        // Marks this as a normal slot booking, unlike the instant path in
                        // setAppointmentTypeScreen.
                        intent.putExtra("INSTANT_BOOKING_APPOINTMENT", "NOT_INSTANT");
                        intent.putExtra("PATIENT_APPOINTMENT_ID", appointmentId);
                        intent.putExtra("APPOINTMENT_TYPES", appointmentTyes);
                        // The result of request 112 comes back to onActivityResult, which either
                        // closes this screen or reloads.
                        startActivityForResult(intent, 112);
                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                    } else {
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                                getResources().getString(R.string.internet_not_avail), AppointmentSlots.this);
                    }
                }
            }
        });
    }

    /**
     * Orientation 0 is LinearLayoutManager.HORIZONTAL. Rebinding resets the booking day to the
     * strip's first entry, so a rebuilt strip always starts on today.
     */
    private void setCalenderAdapter() {
        calenderAdapter = new CalenderAdapter(AppointmentSlots.this, arrayListCalender, selectedDate);
        layoutManager = new LinearLayoutManager(AppointmentSlots.this, 0, false);
        calenderRecyclerView.setLayoutManager(layoutManager);
        calenderRecyclerView.setAdapter(calenderAdapter);
        selectBookingDate = arrayListCalender.get(0);
        calenderAdapter.notifyDataSetChanged();

        calenderAdapter.setOnCardItemClickListener(new CalenderAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View view, int pos) {
                // Only taps on the day cell's "layouts" view count; other child views in the cell
                // are ignored.
                if (view.getId() == R.id.layouts) {
                    if (InternetConnection.isInternetOn(AppointmentSlots.this)) {
                        timeSlotsLayout.setVisibility(View.VISIBLE);
                        AppointmentSlots.this.pos = pos;
                        selectedDateString = forApiDateFormate.format(arrayListCalender.get(pos));
                        // Single selection: only the tapped day's flag becomes true, and the
                        // header switches to that day's month and year.
                        for (int i = 0; i < selectedDate.size(); i++) {
                            if (AppointmentSlots.this.pos == i) {
                                selectedDate.set(i, true);
                                String month = (String) android.text.format.DateFormat.format("MMMM", arrayListCalender.get(i));
                                String year = (String) android.text.format.DateFormat.format("yyyy", arrayListCalender.get(i));
                                monthYearTextView.setText(month.toUpperCase() + " " + year.toUpperCase());
                            } else {
                                selectedDate.set(i, false);
                            }
                        }
                        selectBookingDate = arrayListCalender.get(AppointmentSlots.this.pos);

                        String dateStr = forApiDateFormate.format(selectBookingDate);
                        // Strip entries keep the time of day at which the strip was built, so this
                        // time is roughly the current time. It filters slots only when the chosen
                        // day is today, because parseAppointmentSlot compares only the date parts.
                        selectTime = currentTimeFormate.format(selectBookingDate);
                        callScheduleApiByDate(dateStr, selectTime);
                        String month = (String) android.text.format.DateFormat.format("MMMM", arrayListCalender.get(pos));
                        calenderAdapter.notifyDataSetChanged();
                        // The slot area was made visible above, and the instant button follows the
                        // doctor-online flag.
                        if (isDoctorOnline.equals("1")) {
                            instantBookingButton.setVisibility(View.VISIBLE);
                        } else if (isDoctorOnline.equals("0")) {
                            instantBookingButton.setVisibility(View.GONE);
                        }
                    } else {
                        // Without a connection, both the slot area and the instant button are
                        // hidden and no request is made.
                        instantBookingButton.setVisibility(View.GONE);
                        timeSlotsLayout.setVisibility(View.GONE);
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                                getResources().getString(R.string.internet_not_avail), AppointmentSlots.this);
                    }
                }
            }
        });
    }

    /**
     * For each schedule entry, it steps from start to end in duration-minute steps and creates a
     * labelled slot for each step, dropping steps not later than selectTime when selectDate is
     * today. It then expands that entry's appointments into labels and marks matching slots
     * Booked. Any exception is logged and skips setTimeAdapter, so the grid keeps its previous
     * content.
     */
    private void parseAppointmentSlot(String selectDate, String selectTime, JSONObject response) {
        try {
            slotsArray = new ArrayList<>();
            slotsStatusArray = new ArrayList<>();
            scheduleIdArray = new ArrayList<>();
            durationArray = new ArrayList<>();
            bookedAppointmentSlotArray = new ArrayList<>();

            // The array is read under the key held in the json_data string resource.
            JSONArray jsonArray = response.getJSONArray(getResources().getString(R.string.json_data));

            if (jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    endTime = jsonObject.getString("end_time");
                    startTime = jsonObject.getString("start_time");
                    duration = jsonObject.getString("duration");
                    String scheduleId = jsonObject.getString("id");

                    // Both bounds are parsed on the same base day, so only the difference between
                    // the times of day matters.
                    Date first = fmt.parse(currentDate + " " + startTime);
                    Date last = fmt.parse(currentDate + " " + endTime);
                    long current = first.getTime();
                    //schedules ending just before midnight also offer the end time as a slot

                    if ((duration.equals("5") && endTime.equals("23:55:00")) ||
                            (duration.equals("05") && endTime.equals("23:55:00")) ||
                            (duration.equals("5") && endTime.equals("23:45:00")) ||
                            (duration.equals("05") && endTime.equals("23:45:00")) ||
                            (duration.equals("15") && endTime.equals("23:45:00")) ||
                            (duration.equals("30") && endTime.equals("23:30:00")) ||
                            (duration.equals("60") && endTime.equals("23:00:00")) ||
                            (duration.equals("45") && endTime.equals("23:15:00"))) {
                        // The inclusive bound adds the end time itself. For example, duration 30
                        // with end 23:30:00 and start 22:00:00 gives 10:00 PM, 10:30 PM, 11:00 PM
                        // and 11:30 PM. Durations are compared as text, which is why both "5" and
                        // "05" are listed.
                        while (current <= last.getTime()) {
                            Date date = new Date(current);
                            // The step is advanced before the current slot is recorded. A
                            // non-numeric duration throws here and is caught at the end of the
                            // method.
                            current = current + TimeUnit.MINUTES.toMillis(Integer.parseInt(duration));
                            slotsStrings = fmt.format(date);
                            Date currentSlot = fmt.parse(slotsStrings);
                            // Reduces the slot to its "hh:mm a" label; for example, 14:30:00
                            // becomes "02:30 PM". This label is both what the grid shows and what
                            // booked labels are matched against.
                            mySlots = fmtampm.format(currentSlot);
                            Date mSlot = fmtampm.parse(mySlots);
                            // Both values are parsed from "hh:mm a" text only, so they share a
                            // base day and compare purely by time of day.
                            Date cTime = fmtampm.parse(selectTime);

                            // For today, a slot must start strictly after the cut-off: with a
                            // cut-off of 10:07 AM, 10:00 AM is dropped and 10:15 AM is kept.
                            if ((forApiDateFormate.parse(convertCurrentDate).compareTo(forApiDateFormate.parse(selectDate))) == 0) {//Date are equal
                                //Time show only bigger value
                                if (mSlot.compareTo(cTime) > 0) {
                                    slotsArray.add(mySlots);
                                    slotsStatusArray.add("Un_Booked");
                                    durationArray.add(duration);
                                    scheduleIdArray.add(scheduleId);
                                }
                            } else { //Selected Date and System Date are not equal
                                slotsArray.add(mySlots);
                                slotsStatusArray.add("Un_Booked");
                                durationArray.add(duration);
                                scheduleIdArray.add(scheduleId);
                            }
                        }
                    } else {
                        // The exclusive bound leaves out the end time. For example, start
                        // 09:00:00, end 10:00:00 and duration 15 give four slots, 09:00 AM to
                        // 09:45 AM.
                        while (current < last.getTime()) {
                            Date date = new Date(current);
                            current = current + TimeUnit.MINUTES.toMillis(Integer.parseInt(duration));
                            slotsStrings = fmt.format(date);
                            Date currentSlot = fmt.parse(slotsStrings);
                            mySlots = fmtampm.format(currentSlot);
                            Date mSlot = fmtampm.parse(mySlots);
                            Date cTime = fmtampm.parse(selectTime);

                            if ((forApiDateFormate.parse(convertCurrentDate).compareTo(forApiDateFormate.parse(selectDate))) == 0) {//Date are equal
                                //Time show only bigger value
                                if (mSlot.compareTo(cTime) > 0) {
                                    slotsArray.add(mySlots);
                                    slotsStatusArray.add("Un_Booked");
                                    durationArray.add(duration);
                                    scheduleIdArray.add(scheduleId);
                                }
                            } else { //Selected Date and System Date are not equal
                                slotsArray.add(mySlots);
                                slotsStatusArray.add("Un_Booked");
                                durationArray.add(duration);
                                scheduleIdArray.add(scheduleId);
                            }
                        }
                    }

                    // The appointment field holds JSON array text, which is parsed into its own
                    // array here.
                    JSONArray bookedSlot = new JSONArray(jsonArray.getJSONObject(i).getString("appointment"));
                    if (bookedSlot.length() > 0) {
                        for (int j = 0; j < bookedSlot.length(); j++) {
                            SimpleDateFormat bookingTimeFormate = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

                            JSONObject jsonObject1 = bookedSlot.getJSONObject(j);
                            appointmentStartTime = jsonObject1.getString("start_time");
                            appointmentEndtime = jsonObject1.getString("end_time");
                            // Appointment bounds are full fmt timestamps and are stepped by the
                            // schedule's duration. With duration 15, an appointment from 09:30:00
                            // to 10:00:00 books "09:30 AM" and "09:45 AM".
                            Date startTime = fmt.parse(appointmentStartTime);
                            Date endTime = fmt.parse(appointmentEndtime);
                            long currentBookingTime = startTime.getTime();
                            while (currentBookingTime < endTime.getTime()) {
                                Date bookingDate = new Date(currentBookingTime);
                                currentBookingTime = currentBookingTime + TimeUnit.MINUTES.toMillis(Integer.parseInt(duration));
                                String strBookingSlot = fmt.format(bookingDate);
                                Log.e("CARECLIXTAG", "Appointment Slots are ===>>>> " + strBookingSlot.toString());
                                Date bookingSlot = fmt.parse(strBookingSlot);
                                String bookSlot = fmtampm.format(bookingSlot);
                                bookedAppointmentSlotArray.add(bookSlot);
                            }
                        }
                    }

                    Log.e("CARECLIXTAG", "Response of Appointment are =====>>>>>>" + bookedAppointmentSlotArray.toString());
                    // Matching uses labels only, so a slot is marked Booked when any appointment
                    // parsed so far covers the same clock time. This pass runs again after each
                    // schedule entry.
                    for (int z = 0; z < slotsArray.size(); z++) {
                        if (bookedAppointmentSlotArray.contains(slotsArray.get(z))) {
                            slotsStatusArray.set(z, "Booked");
                        }
                    }
                }
                // With slots, the grid and the fee are shown. With none, the no-slots text appears
                // and the fee follows the doctor-online flag.
                if (slotsArray.size() > 0) {
                    textViewNOSolts.setVisibility(View.GONE);
                    doctorFeeTextView.setVisibility(View.VISIBLE);
                    recycleTimeGridView.setVisibility(View.VISIBLE);
                } else {
                    if (isDoctorOnline.equals("1")) {
                        doctorFeeTextView.setVisibility(View.VISIBLE);
                    } else if (isDoctorOnline.equals("0")) {
                        doctorFeeTextView.setVisibility(View.GONE);
                    }
                    textViewNOSolts.setVisibility(View.VISIBLE);
                    recycleTimeGridView.setVisibility(View.GONE);
                }
            } else {
                textViewNOSolts.setVisibility(View.VISIBLE);
                recycleTimeGridView.setVisibility(View.GONE);
                if (isDoctorOnline.equals("1")) {
                    doctorFeeTextView.setVisibility(View.VISIBLE);
                } else if (isDoctorOnline.equals("0")) {
                    doctorFeeTextView.setVisibility(View.GONE);
                }
            }
            // The grid adapter is replaced even when there are no slots, which clears any earlier
            // selection.
            setTimeAdapter(slotsArray, slotsStatusArray);
        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Exception in case of " + e.toString());
        }
    }

    /**
     * The progress dialog is hidden on any HTTP response and on network failure, where a
     * connection alert is shown. A 401 is taken as an expired session.
     */
    private void callScheduleApiByDate(final String selectDateByC, final String selectTime) {
        progressDialog.showProgressDialog();
        Api service = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // Sends the token, clinic id, doctor id, requested day as yyyy-MM-dd and the device's time
        // zone id.
        Call<ResponseBody> getApiAllDate = service.doctorScheduleByDate(accessToken, strClinicId, strdoctorid, selectDateByC, TimeZone.getDefault().getID());
        Log.e("CARECLIXTAG", "Api Request for Appointment Slots are ====>>>>>  " + getApiAllDate.request());
        getApiAllDate.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        String merchantResponse = ResponseParser.responseYesSuccessful(response);
                        JSONObject jsonObject = new JSONObject(merchantResponse);
                        Log.e("CARECLIXTAG", "Response of Appointment Slots Are ====>>>>>>  " + jsonObject.toString());
                        // Slots are parsed only when the success field equals the json_true
                        // resource text; otherwise the grid keeps its previous content.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            parseAppointmentSlot(selectDateByC, selectTime, jsonObject);
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in All date Api =====>>>>>>> " + e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), AppointmentSlots.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("CARECLIXTAG", "Patient are Booking  Case of Failure case   ======>>>>>>  ");
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.unable_to_connect_text),
                        getResources().getString(R.string.internet_not_avail), AppointmentSlots.this);
            }
        });
    }

    /**
     * The toolbar's child views are looked up inside the toolbar, and then the close icon, the
     * white background and the title are set.
     */
    private void setToolBar() {
        toolBarBookingAppointment = (Toolbar) findViewById(R.id.toolBarBookingAppointment);
        toolBarLeft = (RelativeLayout) toolBarBookingAppointment.findViewById(R.id.toolBarLeft);
        toolbarbackpress = (ImageView) toolBarBookingAppointment.findViewById(R.id.toolbarbackpress);
        hedertextview = (CustomTextView) toolBarBookingAppointment.findViewById(R.id.hedertextview);
        toolbarbackpress.setImageResource(R.mipmap.ic_cross_image);
        // The title joins the doctor's title and capitalized name with ". ", for example "Dr" and
        // a name give "Dr. " followed by the name.
        hedertextview.setText(strDoctorTitle + ". " + Helper.capitalize(strDoctorName));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarBookingAppointment.setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * setbackPress() sets result 6 and finishes first (finish hands the result on), then
     * super.onBackPressed() calls finish again.
     */
    @Override
    public void onBackPressed() {
        setbackPress();
        super.onBackPressed();
    }

    /**
     * Sets result code 6 with an empty intent before finishing, so the caller receives 6 when the
     * toolbar close is used or back is pressed.
     */
    private void setbackPress() {
        Intent intent = new Intent();
        setResult(6, intent);
        finish();//finishing activity
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * Rebuilds the 200-day strip from the current moment, appends one selection flag per day with
     * only the first set, and writes the first day's month and year into the header.
     */
    private void setCalenderDates() {
        arrayListCalender = new ArrayList<>();
        calendar = Calendar.getInstance();

        // Called from onCreate and onActivityResult, which both run on the main thread, so
        // runOnUiThread runs the loop at once and the list is filled before
        // arrayListCalender.get(0) below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each entry is the current time moved forward by i days, so day 0 is today at the
                // time the strip was built.
                for (int i = 0; i < 200; i++) {
                    arrayListCalender.add(calendar.getTime());
                    Log.e("CARECLIXTAG", "Calender ArrayList are =====>>>>>>  " + arrayListCalender.toString());
                    Log.e("CARECLIXTAG", " Calender.getTime are " + calendar.getTime());
                    formatter = new SimpleDateFormat("yyyy-MM-dd");
                    futureDate = formatter.format(calendar.getTime());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Overwrites currentDate with today's date on each pass; parseAppointmentSlot
                    // uses this value as its base day.
                    currentDate = sdf.format(new Date());
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    // Only the first day, today, starts out selected.
                    if (i == 0) {
                        selectedDate.add(i, true);
                    } else {
                        selectedDate.add(i, false);
                    }
                }
            }
        });
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // The header starts with the month and year of today's entry.
        strYear = (String) android.text.format.DateFormat.format("yyyy", arrayListCalender.get(0));
        strMonth = (String) android.text.format.DateFormat.format("MMMM", arrayListCalender.get(0));
        monthYearTextView.setText(strMonth.toUpperCase() + " " + strYear.toUpperCase());
        String mYear = (String) android.text.format.DateFormat.format("yyyy", arrayListCalender.get(0));
    }

    private void getIntentParam() {
        // The progress dialog is created here because every schedule request shows and hides it.
        progressDialog = new ProgressHUD(AppointmentSlots.this);
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        strAppointmentMode = getIntent().getExtras().getString("MODE_OF_APPOINTMENT");
        strdoctorid = getIntent().getExtras().getString("DOCTOR_ID_AT_PATIENT");
        strDoctorName = getIntent().getStringExtra("DOCTOR_NAME_AT_PATIENT");
        strDoctorTitle = getIntent().getStringExtra("DOCTOR_TITLE_AT_PATIENT");
        string_doctor_fee = getIntent().getStringExtra("DOCTOR_FEES");
        insuranceActive = getIntent().getStringExtra("PATIENT_INSURANCE_ACTIVE");
        isDoctorOnline = getIntent().getStringExtra("DOCTOR_ONLINE");
        appointmentTyes = getIntent().getStringExtra("APPOINTMENT_TYPES");
        appointmentId = getIntent().getStringExtra("PATIENT_APPOINTMENT_ID");
        Log.e("CARECLIXTAG", "Doctor Fee are ====>>>>>   " + string_doctor_fee + "Insurance case are " + insuranceActive);
    }

    /**
     * Opens AppointmentTypeBooking as an instant booking. The slot, date, start, end and schedule
     * fields are sent as empty strings, and the doctor, fee, mode and appointment details are the
     * same as in a slot booking.
     */
    private void setAppointmentTypeScreen() {
        Intent intent = new Intent(getApplicationContext(), AppointmentTypeBooking.class);
        intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
        intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
        intent.putExtra("PATIENT_BOOKING_SLOT", "");
        intent.putExtra("BOOK_DATE", "");
        intent.putExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME", "");
        intent.putExtra("PATIENT_BOOKING_END_TIME", "");
        intent.putExtra("PATINET_BOOKING_SCHEDULEID", "");
        intent.putExtra("PATIENT_SELECT_SCHEDULE_DATE", "");
        intent.putExtra("PATIENT_DEFAULT_TIME_ID", TimeZone.getDefault().getID());
        intent.putExtra("DOCTOR_FEES", string_doctor_fee);
        intent.putExtra("PATIENT_INSURANCE_ACTIVE", insuranceActive);
        intent.putExtra("MODE_OF_APPOINTMENT", strAppointmentMode);
        intent.putExtra("DOCTOR_ONLINE", isDoctorOnline);
        // Marks this launch as instant, unlike the NOT_INSTANT value used for slot bookings.
        intent.putExtra("INSTANT_BOOKING_APPOINTMENT", "INSTANT_BOOKING");
        intent.putExtra("APPOINTMENT_TYPES", appointmentTyes);
        intent.putExtra("PATIENT_APPOINTMENT_ID", appointmentId);
        startActivityForResult(intent, 112);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

}
