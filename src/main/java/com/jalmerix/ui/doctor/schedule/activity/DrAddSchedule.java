/*
 * Collects a doctor's recurring availability and posts it to the add-schedule web service: a start
 * and end date, the weekdays inside that range, a slot duration, daily start and end times, and
 * one or more clinics. Each picker or dialog writes its result into fields of the activity. Dates
 * go through onDateSet, times through onTimeSet, weekday taps through onItemClick from
 * HorizontalAdapter, and the duration and clinic dialogs set their own fields. The Add button runs
 * validation, which checks those fields in a fixed order and only then calls callDrSchedule, whose
 * body comes from requestScheduleParam. Leaving hands result code 101 back to the caller, either
 * from back navigation or from the success popup.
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
import android.widget.ScrollView;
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
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.doctor.schedule.adapter.ClinicListAdapter;
import com.jalmerix.ui.doctor.schedule.adapter.DurationAdapter;
import com.jalmerix.ui.doctor.schedule.adapter.HorizontalAdapter;
import com.jalmerix.ui.doctor.schedule.module.DrClinicListBean;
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
import retrofit2.Response;

/**
 * Add schedule Activity We can add schedule by Specify Date, Start time, End
 * time, Slot size, Select Day of week
 */

public class DrAddSchedule extends AppCompatActivity implements
		TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner, AdapterView.OnItemSelectedListener , HorizontalAdapter.OnItemClickListener{

	/**
	 * Bound by ButterKnife.bind in onCreate, so it stays null until that call and setToolBar must
	 * run after it.
	 */
	@BindView(R.id.toolbar_add_schedule)
	Toolbar toolbarAddSchedule;

	/** Localized week day names shown in the horizontal list */
	private ArrayList<String> horizontalList;

	/** Horizontal Adapter is used to set Horizontal with different set but Logic depend on Select or Not  */
	private HorizontalAdapter horizontalAdapter;

	/** Duration value, duration dialog header and toolbar header text views */
	private CustomTextView durationSpinner,durationHeaderTextView,hedertextview;
	
	/** Relative Layout is used to set Condition Select Duration  */
	private RelativeLayout durationRelativeLayout;
	
	/** Image view is used to set Image in Duration Select condition  */
	private ImageView durationImage;
	
	/** String is used to store  Select Type of Time Period */
	String SelectTypeOfTime = "";

	/**
	 * Parses the unpadded "year-month-day" strings built in onDateSet; SimpleDateFormat accepts
	 * one-digit month and day fields when parsing, so a value like "Y-3-5" still parses.
	 */
	SimpleDateFormat startDateFormat;


	/** Store logined Doctor ID, Doctor access token, End time, Start Time and selected Duration */
	String doctorId = "", accessToken,endTime = "",startTime = "",arrayDuration = "";

	/**
	 * Shows the chosen end date as month/day/year; validation treats the field as unset while its
	 * text is exactly "Select End Date".
	 */
	CustomTextView endDateTextView;

	
	/** Array String is used to store List Duration Type  */
	ArrayList<String> array_durationtype;
	
	/** Var and Obj For Duration class  */
	private Dialog durationDialog;
	/**
	 * ListView inside whichever duration dialog was last built; replaced each time
	 * setScheduleTimeDialog runs.
	 */
	private ListView durationList;
	DurationAdapter durationAdapter = null;

	/** Timezone Var  and start Date and End Date   */
	TimeZone defaultTimeZone;
	/**
	 * Holds the parsed end date, and 119 the parsed start date; onDateSet copies them into
	 * calStartDate and calEndDate respectively.
	 */
	Date startDateObj;
	Date endDateObj;

	/** var String For Select List */
	String arrayString = "";

	/** var Boolean Check Add schedule	 */
	boolean checkAddSchedule = false;

	/** These are layout variables for defining from Design Side  */
	private CustomButton buttonAddSchedule;
	ScrollView schedulerScroll;
	private RecyclerView horizontalRecyclerView;
	private RelativeLayout relStartTime, relEndTime;

	/**
	 * Distinct uppercased short weekday names found between the chosen dates, in first-seen order;
	 * rebuilt from weakArrays while onDateSet walks the range.
	 */
	List<String> listingItem;


	/**
	 * Clinics passed in by the caller; each bean's select flag is toggled in the clinic dialog and
	 * read again when Done is pressed.
	 */
	private ArrayList<DrClinicListBean> scheduleList;
	/**
	 * Ids of the clinics picked at the last Done press; sent as a list under "clinic_id", and an
	 * empty list stops validation.
	 */
	ArrayList<String> clinicIdArray;
	CustomTextView clinicNameId,selectDayTextView ;
	ClinicListAdapter adapterClinic;
	ListView listViewMMYY;

	CustomTextView startDateTextView;
	RelativeLayout endDateLayout, startDateLayout;

	/**
	 * Zero-based weekday positions whose flag is true in the adapter's latest selection, as
	 * strings, rebuilt on every tap.
	 */
	ArrayList<String> seletedWeekItem;
	ArrayList<String> compareWeekList;


	/**
	 * fromDate records which date field opened the picker ("StartDate" or "EndDate") so onDateSet
	 * knows where the result belongs; startDate and endDate stay empty until picked.
	 */
	String fromDate = "",startDate = "",endDate = "";

	/** Var Set Add Schedule  */
	Calendar calEndDate, calStartDate;

	/** ArrayList for Week List  */
	LinkedHashSet<String> weakArrays;
	/**
	 * One flag per entry of horizontalList (Sunday first); true marks a weekday that occurs
	 * between the chosen dates and is handed to HorizontalAdapter.
	 */
	ArrayList<Boolean> selectWeekDaysBoolean = null;

	/** Relative Layout for Clinic Name ID */
	RelativeLayout clinicNameLayout;

	/** Clinic Id String ,Clinic name String  */
	String clinicIdString="";
	/**
	 * Comma-joined names of the selected clinics, shown in clinicNameId.
	 */
	String strClinicName = "";
	Dialog timeDialog;
	private ImageView imgEndDropdown, imgStartDropdown;
	private CustomTextView tvEndTime, startTimeTextView;
	private RelativeLayout toolBarLeft  = null;


	/** Var Set for Progress Hud  */
	ProgressHUD progressDialog;
	

	/** App Language , Set Language */
	String appLanguage = "";
	SetLanguage setLanguage;

	int pos;
	/**
	 * Last key read from the weekday selection in onItemClick.
	 */
	int position;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of these calls matters: views bound by ButterKnife and found in initView and
		// setToolBar must exist before clicks attaches listeners, and horizontalRecyclerView must
		// be found before initList sets its layout manager.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_add_schedule);
		setAppLanguage();
		ButterKnife.bind(this);
		getIntentValue();
		getSharedParam();
		setToolBar();
		initView();
		clicks();
		// Registers this activity on HorizontalAdapter so that weekday taps in the horizontal list
		// reach onItemClick and update arrayString.
		HorizontalAdapter.setListner(this);
		initList();

		// Connectivity is checked only once, at creation; when offline the form and the Add button
		// are hidden, leaving the screen empty.
		if (InternetConnection.isInternetOn(DrAddSchedule.this)) {
			schedulerScroll.setVisibility(View.VISIBLE);
			buttonAddSchedule.setVisibility(View.VISIBLE);
		} else {
			schedulerScroll.setVisibility(View.GONE);
			buttonAddSchedule.setVisibility(View.GONE);
		}
	}

	private void initList() {

		// Sunday comes first, so list index 0 is Sunday and index 6 is Saturday; these indices are
		// what onItemClick joins into the "days" parameter.
		horizontalList = new ArrayList<String>();
		horizontalList.add(getResources().getString(R.string.sunday_text).toUpperCase());
		horizontalList.add(getResources().getString(R.string.monday_text).toUpperCase());
		horizontalList.add(getResources().getString(R.string.tuesday_text).toUpperCase());
		horizontalList.add(getResources().getString(R.string.wednesday_text).toUpperCase());
		horizontalList.add(getResources().getString(R.string.thursday_text).toUpperCase());
		horizontalList.add(getResources().getString(R.string.friday_text).toUpperCase());
		horizontalList.add(getResources().getString(R.string.saturday_text).toUpperCase());

		// The adapter itself is created later in onDateSet, once both dates are known.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
		horizontalRecyclerView.setLayoutManager(layoutManager);

	}




	/**
	 * Use get value from tool bar id
	 *
	 */

	private void setToolBar(){
		// Both views live inside the toolbar layout, so they are looked up on the toolbar rather
		// than on the activity.
		hedertextview=(CustomTextView)toolbarAddSchedule.findViewById(R.id.hedertextview);
		toolBarLeft = (RelativeLayout)toolbarAddSchedule.findViewById(R.id.toolBarLeft);
		hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
		hedertextview.setText(getResources().getString(R.string.add_schedule));
		toolbarAddSchedule.setBackgroundColor(getResources().getColor(R.color.white));
	}


	/**
	 * Use get intent value for the schedule list
	 */
	private  void getIntentValue(){
		scheduleList = new ArrayList<DrClinicListBean>();
		// Replaces the list created on the line above with the caller's extra, so scheduleList is
		// whatever was passed under "SCHEDULE_LIST".
		scheduleList = (ArrayList<DrClinicListBean>) getIntent().getSerializableExtra("SCHEDULE_LIST");

	}


	/**
	 * The {@link #getSharedParam} are used to get the shared preference and
	 * getting the doctor_id from sharedpreference
	 */

	private void getSharedParam(){
		progressDialog = new ProgressHUD(this);
		Log.e("CARECLIXTAG","getIntentValuedoctorId: "+doctorId);
		// The token is passed to doctorAddSchedule in callDrSchedule and the id goes into the
		// request map as "doctor_id".
		accessToken = CustomPreferences.getInstance(DrAddSchedule.this).getString("DOCTOR_ACCESS_TOKEN");
		doctorId = CustomPreferences.getInstance(DrAddSchedule.this).getString("DOCTOR_ID");
	}
	/**
	 * The Field initialization
	 */
	
	
	private void initView() {

		clinicIdArray = new ArrayList<String>();

		// Both calendars start at the current time; onDateSet later overwrites calEndDate with the
		// picked start date and calStartDate with the picked end date, which the date pickers use
		// as bounds.
		calEndDate = Calendar.getInstance();
		calStartDate = Calendar.getInstance();

		// A LinkedHashSet keeps each weekday name once while preserving the order in which the
		// date range first reaches it.
		weakArrays = new LinkedHashSet<String>();
		listingItem = new ArrayList<String>();

		startDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		compareWeekList = new ArrayList<String>();

		selectWeekDaysBoolean = new ArrayList<Boolean>();

		schedulerScroll = (ScrollView) findViewById(R.id.schedulerScroll);
		horizontalRecyclerView = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
		startTimeTextView = (CustomTextView) findViewById(R.id.startTimeTextView);
		tvEndTime = (CustomTextView) findViewById(R.id.tv_end_time);
		relStartTime = (RelativeLayout) findViewById(R.id.rel_start_time);
		relEndTime = (RelativeLayout) findViewById(R.id.rel_end_time);
		imgEndDropdown = (ImageView) findViewById(R.id.img_end_dropdown);
		imgStartDropdown = (ImageView) findViewById(R.id.img_start_dropdown);

		buttonAddSchedule = (CustomButton) findViewById(R.id.buttonAddSchedule);

		durationSpinner = (CustomTextView) findViewById(R.id.duration_spinner);
		durationRelativeLayout = (RelativeLayout) findViewById(R.id.durationRelativeLayout);
		durationImage = (ImageView) findViewById(R.id.durationImage);
		
		clinicNameId = (CustomTextView)findViewById(R.id.clinicNameId);
		clinicNameLayout = (RelativeLayout)findViewById(R.id.clinicNameLayout);

		selectDayTextView = (CustomTextView)findViewById(R.id.selectDayTextView);
		
		endDateTextView = (CustomTextView)findViewById(R.id.endDateTextView);
		startDateTextView = (CustomTextView)findViewById(R.id.startDateTextView);
		
		endDateLayout = (RelativeLayout)findViewById(R.id.endDateLayout);;
		startDateLayout = (RelativeLayout)findViewById(R.id.startDateLayout);;

	}

	/**
	 * The {@link View.OnClickListener} are used to Handel the click
	 * event
	 */
	
	private void clicks(){

		// All clickable areas share this activity as listener; onClick tells them apart by view
		// id.
		relStartTime.setOnClickListener(this);
		relEndTime.setOnClickListener(this);
		toolBarLeft.setOnClickListener(this);
		buttonAddSchedule.setOnClickListener(this);
		durationRelativeLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		clinicNameLayout.setOnClickListener(this);
	}

	/**
	 * The {@link #setScheduleTimeDialog} This dialog is used to select Duration Type
	 */


	private void setScheduleTimeDialog(){

		// Five fixed choices; the selected label, including its minutes word, is stored in
		// arrayDuration and stripped later before sending.
		array_durationtype  = new ArrayList<String>();
		array_durationtype = new ArrayList<String>();
		array_durationtype.add(getResources().getString(R.string.five_minutes_text));
		array_durationtype.add(getResources().getString(R.string.fifteen_minutes_text));
		array_durationtype.add(getResources().getString(R.string.thirty_minutes_text));
		array_durationtype.add(getResources().getString(R.string.fourty_five_minute_text));
		array_durationtype.add(getResources().getString(R.string.sixty_text));

		
		// The dialog object is kept in durationDialog, the same field setClinicDialog uses, so
		// that field always points at whichever dialog was opened last.
		durationDialog = new Dialog(this);
		durationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		durationDialog.setContentView(R.layout.row_item_year_month_layout);
		durationList = (ListView) durationDialog.findViewById(R.id.listViewMMYY);

		durationDialog.show();
		
		durationHeaderTextView = (CustomTextView) durationDialog.findViewById(R.id.dialogHeaderText);
		durationHeaderTextView.setText(getResources().getString(R.string.duration_text));

		durationAdapter = new DurationAdapter(this, array_durationtype);
		durationList.setAdapter(durationAdapter);
		durationList.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));

		// Selecting a duration updates the field and closes the dialog
		durationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				((CustomCheckBox) view).setChecked(true);

				// The displayed text and arrayDuration both take the label; once the text no
				// longer reads "Select Duration", validation accepts the duration.
				durationSpinner.setText(array_durationtype.get(position));
				DrAddSchedule.this.arrayDuration = array_durationtype.get(position);
				Log.e("CARECLIXTAG",
						"Selected Duration are before ====>>>>>  "
								+ arrayDuration.toString());

				arrayDuration.replace(getResources().getString(R.string.minutes_texts), "");
				Log.e("CARECLIXTAG",
						"Selected Duration are after ====>>>>>  "
								+ arrayDuration.toString());
				durationSpinner.setTextColor(getResources().getColor(R.color.black));
				durationImage.setImageDrawable(getResources().getDrawable(R.mipmap.dropdown));
				
				ImageView crossImageView = (ImageView)durationDialog.findViewById(R.id.crossImage);
				crossImageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						durationDialog.dismiss();
					}
				});
				
				// Dismissal waits 300 ms, so the checked row stays visible for that time before
				// the dialog closes.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						durationDialog.dismiss();
					}
				}, 300);
			}
		});

	}


	/**
	 * The {@link #setClinicDialog} This dialog is used to select Clinic name and Clinic Id
	 */

	private void setClinicDialog(){
		// Reuses the durationDialog field for the clinic picker; selections are kept in the beans'
		// select flags, so reopening the dialog shows earlier picks.
		durationDialog = new Dialog(this);
		durationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		durationDialog.setContentView(R.layout.clinic_list_layout);

		RelativeLayout doneLayout = (RelativeLayout)durationDialog.findViewById(R.id.doneLayout);
		ImageView crossImageView = (ImageView)durationDialog.findViewById(R.id.crossImage);

		ListView listViewClinic = (ListView) durationDialog.findViewById(R.id.listViewClinic);

		 adapterClinic = new ClinicListAdapter(DrAddSchedule.this, scheduleList);
		listViewClinic.setAdapter(adapterClinic);


		listViewClinic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Tapping a row flips that clinic's flag and the row's checkbox; nothing else is
				// updated until Done is pressed.
				if(scheduleList.get(position).isSelect()){
					scheduleList.get(position).setSelect(false);
					((CustomCheckBox) view).setChecked(false);
					adapterClinic.notifyDataSetChanged();
				}else{
					((CustomCheckBox) view).setChecked(true);
					scheduleList.get(position).setSelect(true);
					adapterClinic.notifyDataSetChanged();
				}

			}
		});

		// Closing with the cross leaves the toggled flags in the beans but does not rebuild
		// clinicIdArray, so the label and the request keep the last Done result.
		crossImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				durationDialog.dismiss();
			}
		});

		doneLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				strClinicName = "";
				clinicIdArray = new ArrayList<String>();

				// Each name is prefixed with ", ", so picking two clinics, say "A" and "C", builds
				// ", A, C", and substring(2) below trims it to "A, C".
				for(int i = 0 ; i < scheduleList.size(); i++){
					if(scheduleList.get(i).isSelect()){
						clinicIdArray.add(scheduleList.get(i).getClinicId());
						strClinicName = strClinicName+", "+scheduleList.get(i).getClinicName();
					}
				}

				if(clinicIdArray.size() > 0){
					strClinicName = strClinicName.substring(2);
					// With ids 3 and 7 picked this yields "3,7"; the request itself sends
					// clinicIdArray, not this string.
					clinicIdString = TextUtils.join(",",clinicIdArray);
					clinicNameId.setText(strClinicName);

				}else if(clinicIdArray.size() == 0){
					// With nothing selected the label returns to its prompt, and the empty
					// clinicIdArray makes validation stop at the clinic check.
					clinicNameId.setText("Select Clinic ");
				}

				durationDialog.dismiss();
			}
		});


		durationDialog.show();
	}

	/**
	 * The business logic - {@link #validation} is used to the validation for the
	 * input parameter from user
	 */
	
	private void validation(){
		 // Checks run in this fixed order and stop at the first failure, which shows an alert; the
		 // service is called only when every field is set and the device is online.
		 if (startDateTextView.getText().toString().equals("Select Start Date")) {
			DialogConstants.checkDialog(
					getResources().getString(R.string.alert),
					getResources().getString(R.string.select_start_date),DrAddSchedule.this);

		} else if (endDateTextView.getText().toString().equals("Select End Date")) {
			DialogConstants.checkDialog(
					getResources().getString(R.string.alert),
					getResources().getString(R.string.select_end_date),DrAddSchedule.this);
		} else if (arrayString.equals("")) {
			DialogConstants.checkDialog(
					getResources().getString(R.string.alert),
					getResources().getString(R.string.select_days),DrAddSchedule.this);

		}  else if (durationSpinner.getText().toString().equalsIgnoreCase("Select Duration")) {
			DialogConstants.checkDialog(
					getResources().getString(R.string.alert),
					getResources().getString(R.string.select_duration),DrAddSchedule.this);

		} else if (startTime.equals("")) {
			DialogConstants.checkDialog(
					getResources().getString(R.string.alert),
					getResources().getString(R.string.select_start_date),DrAddSchedule.this);

		}  else if (endTime.equals("")) {
			DialogConstants.checkDialog(
					getResources().getString(R.string.alert),
					getResources().getString(R.string.select_end_date),DrAddSchedule.this);

		} else if (clinicIdArray.size() == 0) {
			DialogConstants.checkDialog(
					getResources().getString(R.string.alert),
					getResources().getString(R.string.please_select_clinic),DrAddSchedule.this);

		} else if (InternetConnection.isInternetOn(DrAddSchedule.this)) {
			callDrSchedule();
		} else {
			DialogConstants.checkDialog(
					getResources().getString(R.string.internet_alert),
					getResources().getString(R.string.internet_not_avail),DrAddSchedule.this);

		}

	}

	/**
	 * The api-trigger - {@link #requestScheduleParam} is used to prepare the
	 * input parameter  for  Dr Schedule  webservice
	 */
	
	private HashMap<String, Object> requestScheduleParam() {
		// defaultTimeZone must already be set, which callDrSchedule does before building this map,
		// otherwise getID below would be called on null.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("doctor_id", doctorId);
		// Sent as a list of clinic ids rather than a joined string.
		map.put("clinic_id", clinicIdArray);
		map.put("start_time", startTime);
		map.put("end_time", endTime);
		map.put("duration", arrayDuration);
		// Zero-based weekday indices with Sunday as 0, for example "1,3" for Monday and Wednesday.
		map.put("days", arrayString);
		map.put("timezone", defaultTimeZone.getID());
		// Dates are "year-month-day" without zero padding, and times are 24-hour with seconds, as
		// built in onDateSet and onTimeSet.
		map.put("start_date", startDate);
		map.put("end_date", endDate);
		return map;
	}


	/**
	 * The Api-Trigger- {@link Api}This is webservice is used to
	 * call the schedule API.
	 */
	
	private void callDrSchedule() {
		// Removes a space plus the localized minutes word from the stored label, leaving only the
		// number; for example "15 minutes" becomes "15" when that word is "minutes".
		arrayDuration  = arrayDuration.replace(" "+getResources().getString(R.string.minutes_texts), "");
		// The device's current default zone is captured just before sending and reported as
		// "timezone", so start and end times are read in that zone.
		defaultTimeZone = TimeZone.getDefault();
	
		progressDialog.showProgressDialog();
		ApiFactory
				.getRetrofitClientWithHeader(this)
				.create(Api.class)
				.doctorAddSchedule(accessToken,requestScheduleParam())
				.enqueue(new retrofit2.Callback<ResponseBody>() {
							@Override
							public void onResponse(Call<ResponseBody> call,
									Response<ResponseBody> response) {
								// For a 2xx reply, the "success" field is compared with the true
								// and false strings from resources; true opens the success popup,
								// and false shows the message of the first entry in the errors
								// array.
								if (response.isSuccessful()) {
									progressDialog.hideProgressDialog();
									try {
										JSONObject jsonObject = new JSONObject(
												ResponseParser
														.responseYesSuccessful(response));
										if (jsonObject
												.getString(
														getResources()
																.getString(
																		R.string.json_success))
												.equals(getResources()
														.getString(
																R.string.json_true))) {

											setSuccessPopup();

										} else if (jsonObject
												.getString(
														getResources()
																.getString(
																		R.string.json_success))
												.equals(getResources()
														.getString(
																R.string.json_false))) {
											String errorMessage = jsonObject
													.getJSONArray(
															getResources().getString(R.string.json_errors))
													.getJSONObject(0)
													.getString(
															getResources()
																	.getString(
																			R.string.json_message));

											DialogConstants
													.checkDialog(
															getResources()
																	.getString(
																			R.string.alert),
															errorMessage, DrAddSchedule.this);

										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								} else {
									progressDialog.hideProgressDialog();
									// Only 401 gets a dialog, the expired-session one; other error
									// codes just hide the progress indicator.
									if (response.code() == 401) {
										DialogConstants
												.deletePatientDialog(
														getResources()
																.getString(
																		R.string.unable_to_connect_text),
														getResources()
																.getString(
																		R.string.expire_login_session),
														DrAddSchedule.this);
									}

								}
							}

							@Override
							public void onFailure(Call<ResponseBody> call,
									Throwable t) {
								// Network or conversion failures end here with a generic alert
								// after the progress indicator is hidden.
								progressDialog.hideProgressDialog();
								DialogConstants
										.checkDialog(
												getResources().getString(
														R.string.alert),
												getResources()
														.getString(
																R.string.something_went_wrong_message),
												DrAddSchedule.this);

							}
						});

	}



	/**
	 * The {@link TimePickerDialog.OnTimeSetListener} is used to the set the value
	 * form the time picker 
	 */
	
	@Override
	public void onTimeSet(RadialPickerLayout arg0, int hour, int minute,
			int second) {
		// Converts the picker's 24-hour values into a 12-hour label for display and a 24-hour
		// "H:mm:00" string for the request.
		String AM_PM = "";
		;
		if (hour >= 12) {
			AM_PM = "PM";
		} else {
			AM_PM = "AM";
		}
		// Example: 13:15 gives PM, hour 1 and label "01:15 PM", then hour goes back to 13 below
		// and the request value is "13:15:00".
		hour = hour % 12;

		String hours = "";
		String minutes = "";

		// Midnight and noon both reduce to 0 here and are shown as 12; for 0:00 the label is
		// "12:00 AM" and the request value becomes "00:00:00".
		if (hour == 0) {
			hours = "12";
			hour = 12;
		} else {
			hours = "" + hour;
		}

		// Only minute values 0 and 5 are padded, so for example 9:30 gives "30" and 9:05 gives
		// "05".
		if (minute == 0) {
			minutes = "00";
		} else if (minute == 5) {
			minutes = "0" + minute;
		} else {
			minutes = "" + minute;
		}
		String scheduleTime = "";
		if (hours.equals("10")) {
			Log.e("CARECLIXTAG",
					"Value of Hours ========>>>>>>>>10  " + hours);
			scheduleTime = hours + ":" + minutes + " " + AM_PM;
		} else if(hours.equals("11")) {
			Log.e("CARECLIXTAG",
					"Value of Hours ========>>>>>>>>11  " + hours);
			scheduleTime = hours + ":" + minutes + " " + AM_PM;
		}else if(hours.equals("12")) {
			Log.e("CARECLIXTAG",
					"Value of Hours ========>>>>>>>>12  " + hours);
			scheduleTime = hours + ":" + minutes + " " + AM_PM;
		}
			else {
				Log.e("CARECLIXTAG",
						"Value of Hours ========>>>>>>> other case   " + hours);
				// Hours 1 to 9 get a leading zero for display only; the request value below has
				// none, so 9:30 AM is sent as "9:30:00".
				scheduleTime = "0" + hours + ":" + minutes + " " + AM_PM;
			}
		// SelectTypeOfTime, set by the start or end time click, decides which label and which
		// request field receive the value.
		if (SelectTypeOfTime.equals("start_time")) {
			startTimeTextView.setText(scheduleTime);
			// Rebuilds the 24-hour hour from the 12-hour one: PM adds 12 except at 12, and 12 AM
			// becomes 0.
			if (AM_PM.equals("PM")) {
				if (hour != 12) {
					hour = hour + 12;
				}
			} else if (AM_PM.equals("AM")) {
				if (hour == 12) {
					hour = 0;
				}
			}
			if (hour == 0) {
				startTime = "00" + ":" + minutes + ":00";
			} else {
				startTime = hour + ":" + minutes + ":00";
			}
				imgStartDropdown.setImageResource(R.mipmap.dropdown);
				startTimeTextView.setTextColor(getResources().getColor(R.color.dark_gray));
		} else if(SelectTypeOfTime.equals("end_time")) {
			tvEndTime.setText(scheduleTime);
			imgEndDropdown.setImageResource(R.mipmap.dropdown);
			tvEndTime.setTextColor(getResources().getColor(R.color.dark_gray));
			// Same 12-hour to 24-hour rebuild as for the start time, writing endTime instead.
			if (AM_PM.equals("PM")) {
				if (hour != 12) {
					hour = hour + 12;
				}
			} else if (AM_PM.equals("AM")) {
				if (hour == 12) {
					hour = 0;
				}
			}
			if (hour == 0) {
				endTime = "00" + ":" + minutes + ":00";
			} else {
				endTime = hour + ":" + minutes + ":00";
			}

		}

	}


	@Override
	public void onBackPressed() {

		// setBackPress sets the result and finishes first (finish hands the result on), then
		// super finishes again.
		setBackPress();
		super.onBackPressed();
	}

	
	
	/**
	 * The method of the {@link #setBackPress()} is used to set back from
	 * current page
	 */
	
	
	private void setBackPress() {

		Intent returnIntent = new Intent();
		returnIntent.putExtra("DOCTOR_ADD_SCHEDULE", checkAddSchedule);
		// Result code 101 carries checkAddSchedule under "DOCTOR_ADD_SCHEDULE" back to the caller.
		DrAddSchedule.this.setResult(101, returnIntent);
		overridePendingTransition(R.anim.right_slide_in,
				R.anim.right_slide_out);
		DrAddSchedule.this.finish();
	}

	
	/**
	 * The {@link #onClick} are used to Handel the click events
	 */
	
	@Override
	public void onClick(View v) {
			// Each case either opens a picker or dialog whose callback fills a field, or runs the
			// back or submit flow.
			switch (v.getId()) {
			case R.id.rel_start_time:
				SelectTypeOfTime = "start_time";
				// Strips a literal " minutes" from the duration label; callDrSchedule strips the
				// localized form again before sending.
				arrayDuration = arrayDuration.replace(" minutes","");
				Calendar startCalendar = Calendar.getInstance();
				// Opens at the current time in 12-hour mode; onTimeSet receives the result and
				// routes it to the start time.
				TimePickerDialog stimepickerdialog = TimePickerDialog
						.newInstance(DrAddSchedule.this,
								startCalendar.get(Calendar.HOUR_OF_DAY),
								startCalendar.get(Calendar.MINUTE),
								startCalendar.get(Calendar.SECOND), false);

				stimepickerdialog.setThemeDark(false);
				stimepickerdialog.vibrate(true);

				stimepickerdialog.enableSeconds(false);
				stimepickerdialog.enableMinutes(true);
				// Hour step 1 and minute step 15.
				stimepickerdialog.setTimeInterval(1, 15);
				stimepickerdialog.show(getFragmentManager(),
						getResources().getString(R.string.time_picker_string));
				break;

			case R.id.rel_end_time:
				SelectTypeOfTime = "end_time";
				arrayDuration = arrayDuration.replace(" minutes","");
				Log.e("CARECLIXTAG","Scheduler Activity =====>>>>>>>  "+arrayDuration);
				Calendar endCalendar = Calendar.getInstance();
				TimePickerDialog ptimepickerdialog = TimePickerDialog
						.newInstance(DrAddSchedule.this,
								endCalendar.get(Calendar.HOUR_OF_DAY),
								endCalendar.get(Calendar.MINUTE),
								endCalendar.get(Calendar.SECOND), false);

				ptimepickerdialog.setThemeDark(false);
				ptimepickerdialog.vibrate(true);

				ptimepickerdialog.enableSeconds(false);
				ptimepickerdialog.enableMinutes(true);
				ptimepickerdialog.setTimeInterval(1, 15);
				ptimepickerdialog.is24HourMode();
				ptimepickerdialog.show(getFragmentManager(),
						getResources().getString(R.string.time_picker_string));
				break;

			case R.id.toolBarLeft:
				setBackPress();
				break;
			case R.id.buttonAddSchedule:
				validation();
				break;

			case R.id.startDateLayout:
				fromDate = "StartDate";
				// Before an end date exists, only past days are blocked; once one exists,
				// calStartDate (which holds the picked end date) caps the start date as well.
				if(endDate.equals("")){
					Calendar now = Calendar.getInstance();
					com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
							DrAddSchedule.this,
							now.get(Calendar.YEAR), now.get(Calendar.MONTH),now.get(Calendar.DATE));
					datePickerDialog.setThemeDark(false);
					datePickerDialog.vibrate(true);
					datePickerDialog.show(getFragmentManager(),
							getResources().getString(R.string.date_picker_string));
					datePickerDialog.setMinDate(now);

				}else if(!endDate.equals("")){

					Calendar now = Calendar.getInstance();
					com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
							DrAddSchedule.this,
							now.get(Calendar.YEAR), now.get(Calendar.MONTH),now.get(Calendar.DATE));
					datePickerDialog.setThemeDark(false);
					datePickerDialog.vibrate(true);
					datePickerDialog.show(getFragmentManager(),
							getResources().getString(R.string.date_picker_string));
					datePickerDialog.setMinDate(now);
					datePickerDialog.setMaxDate(calStartDate);
				}
				break;

			case R.id.endDateLayout:
				fromDate = "EndDate";
					// Opens on calEndDate, which holds the picked start date once one is chosen
					// and the creation time otherwise, and uses it as the earliest choice so the
					// end date cannot precede the start.
					com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
							DrAddSchedule.this,
							calEndDate.get(Calendar.YEAR), calEndDate.get(Calendar.MONTH),calEndDate.get(Calendar.DATE));
					datePickerDialog.setThemeDark(false);
					datePickerDialog.vibrate(true);
					datePickerDialog.show(getFragmentManager(),
							getResources().getString(R.string.date_picker_string));
					datePickerDialog.setMinDate(calEndDate);

				break;

			case R.id.durationRelativeLayout:
				setScheduleTimeDialog();
				break;

			case R.id.clinicNameLayout:
				setClinicDialog();
				break;

		
		}

	}

	/**
	 * The {@link #setSuccessPopup} Dialog is shown for Success operation
	 */

	public void setSuccessPopup() {

		// Feature 1 is Window.FEATURE_NO_TITLE, and the transparent background lets the layout's
		// own shape show.
		final Dialog cDialog = new Dialog(DrAddSchedule.this);
		cDialog.requestWindowFeature(1);
		cDialog.setCanceledOnTouchOutside(true);
		cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		cDialog.setContentView(R.layout.dialog_check_condition);
		cDialog.show();

		CustomTextView messageText = (CustomTextView) cDialog
				.findViewById(R.id.messageText);
		CustomTextView textHeader = (CustomTextView) cDialog
				.findViewById(R.id.textview__header);
		textHeader.setText(getResources().getString(R.string.alert));

		CustomButton buttonYes = (CustomButton) cDialog.findViewById(R.id.buttonYes);
		messageText.setText(getResources().getString(
				R.string.schedule_success_text));
		
		
		buttonYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns result 101 with an empty intent, without the DOCTOR_ADD_SCHEDULE extra
				// that setBackPress adds, and closes the activity.
				Intent returnIntent = new Intent();
				DrAddSchedule.this.setResult(101, returnIntent);
				DrAddSchedule.this.finish();
				cDialog.dismiss();
				overridePendingTransition(R.anim.right_slide_in,
						R.anim.right_slide_out);
				
			}
		});
		
		

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
	}



	@Override
	public void onItemClick(SparseBooleanArray selectedList) {

		Log.e("CARECLIXTAG","on Clicks are at position are  "+selectedList);
        // Only entries whose value is true are kept; for example {0:true, 1:false, 2:true} yields
        // "0,2" in arrayString.
        seletedWeekItem = new ArrayList<String>();

		for(int i = 0; i < selectedList.size(); i++) {
			position = selectedList.keyAt(i);
			if (selectedList.valueAt(i))
				seletedWeekItem.add(String.valueOf(position));
		}
		arrayString = TextUtils.join(",",seletedWeekItem);

		
	}


	@Override
	protected void onResume() {

		super.onResume();
		// Registered on every resume, so the Firebase message service calls openPopup on this
		// screen while it is in front.
		MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
	}


	@Override
	public void openPopup() {
		// Opens the appointment entry screen on top of this one when the message service asks for
		// the popup.
		startActivity(new Intent(DrAddSchedule.this, EnterAppointment.class));
	}


	/**
	 * getting the App language from shared Preference - Set Language accordingly
	 */

	private void setAppLanguage() {
		appLanguage = CustomPreferences.getInstance(DrAddSchedule.this).getString(
				Constants.APP_LANGUAGE);
		Log.e("CARECLIXTAG", "Change App Language are =====>>>>>  "
				+ appLanguage);
		setLanguage = new SetLanguage(this);
		// Only "az", "ru" and "es" are kept; any other stored value, including an empty one, falls
		// back to "en", and the chosen code is written back so the preference holds one of those
		// four after this runs.
		if (appLanguage.equals("az")) {
			setLanguage.setAppLanguage("az");
			CustomPreferences.getInstance(this).putString(
					Constants.APP_LANGUAGE, "az");
		} else if (appLanguage.equals("ru")) {
			setLanguage.setAppLanguage("ru");
			CustomPreferences.getInstance(this).putString(
					Constants.APP_LANGUAGE, "ru");
		} else if (appLanguage.equals("es")) {
			setLanguage.setAppLanguage("es");
			CustomPreferences.getInstance(this).putString(
					Constants.APP_LANGUAGE, "es");
		} else {
			setLanguage.setAppLanguage("en");
			CustomPreferences.getInstance(this).putString(
					Constants.APP_LANGUAGE, "en");
		}

	}


	@Override
	public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog, int year, int month, int day) {

		try {
			// month is zero-based from the picker, hence month+1; picking the third month on day 5
			// gives "Y-3-5" here and "3/5/Y" on screen.
			if(fromDate.equals("StartDate")){
				startDate = year+"-"+(month+1)+"-"+day;
				endDateObj = startDateFormat.parse(startDate);
				// The start date becomes the lower bound the end-date picker opens with.
				calEndDate.setTime(endDateObj);
				startDateTextView.setText((month+1)+"/"+day+"/"+year);
			}else if(fromDate.equals("EndDate")){
				endDateTextView.setText((month+1)+"/"+day+"/"+year);
				endDate = year+"-"+(month+1)+"-"+day;

				startDateObj = startDateFormat.parse(endDate);
				// The end date becomes the upper bound for a later start-date pick.
				calStartDate.setTime(startDateObj);
			}

			// Weekday flags are recomputed only when both dates are set, so changing either date
			// rebuilds the list and the adapter.
			if(!startDate.equals("") && !endDate.equals("")){
				horizontalRecyclerView.setVisibility(View.VISIBLE);
				selectDayTextView.setVisibility(View.VISIBLE);

				List< Date > dates = getDates(startDate, endDate);
				// Cleared first so days from an earlier range do not remain.
				weakArrays.clear();

				for (int i = 0; i < dates.size(); i++)
				{
					try {
						// "EEE" gives the short weekday name in the default locale, uppercased; a
						// day is flagged below only where that exact text equals an entry of
						// horizontalList.
						DateFormat writeFormat = new SimpleDateFormat("EEE");
						String value = writeFormat.format(dates.get(i));
						weakArrays.add(value.toUpperCase());
						// Rebuilt on each pass so that after the loop it holds every distinct
						// weekday in the range, at most seven.
						listingItem = new ArrayList<String>(weakArrays);
						Log.e("CARECLIXTAG", "Week List Arrays are getting from Calender  =====>>>>  "+listingItem.toString());
						Log.e("CARECLIXTAG", "Week Days Set in Local Language are "+horizontalList);
					}catch (Exception e){
						e.printStackTrace();
					}
				}

				if(listingItem.size() > 0) {
					// Starts all seven weekdays as false, in the same Sunday-first order as
					// horizontalList.
					selectWeekDaysBoolean = new ArrayList<Boolean>();
					selectWeekDaysBoolean.add(false);
					selectWeekDaysBoolean.add(false);
					selectWeekDaysBoolean.add(false);
					selectWeekDaysBoolean.add(false);
					selectWeekDaysBoolean.add(false);
					selectWeekDaysBoolean.add(false);
					selectWeekDaysBoolean.add(false);
					compareWeekList.clear();

					for (int k = 0; k < horizontalList.size(); k++) {
						for (int j = 0; j < listingItem.size(); j++) {
							if (horizontalList.get(k).equals(listingItem.get(j))) {
								selectWeekDaysBoolean.set(k, true);
							}
						}
					}
				}
				// A new adapter is built on each recompute from horizontalList and the fresh
				// flags.
				horizontalAdapter = new HorizontalAdapter(DrAddSchedule.this,horizontalList,selectWeekDaysBoolean);
				horizontalRecyclerView.setAdapter(horizontalAdapter);
				horizontalAdapter.notifyDataSetChanged();

				}
			}catch (Exception e){
			e.printStackTrace();
		}

	}


	/**
	 * Lists every calendar day from the first date to the second inclusive; dates two days apart
	 * give three entries, and a second date earlier than the first gives an empty list.
	 */
	private List<Date> getDates(String dateString1, String dateString2)
	{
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
		// Steps one day at a time until cal1 passes cal2; a parse failure leaves its Date null.
		while (!cal1.after(cal2)){
			dates.add(cal1.getTime());
			cal1.add(Calendar.DATE, 1);
		}
		return dates;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}


}
