/*
 * Shows the clinics the logged-in doctor has schedules for, loaded from the doctorMySchedule
 * endpoint with the doctor access token kept in preferences. It is an activity despite its name.
 * onCreate must set up the token, the empty list and the progress dialog before initData starts
 * the request. Each successful load refills scheduleList, rebuilds the RecyclerView adapter and
 * shows the add button only when the server marks the schedule editable. Tapping a clinic opens
 * ScheduleActivity and the add button opens DrAddSchedule; both use request code 111, and any
 * return triggers a fresh load.
 */
package com.jalmerix.ui.doctor.schedule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.doctor.schedule.activity.DrAddSchedule;
import com.jalmerix.ui.doctor.schedule.activity.ScheduleActivity;
import com.jalmerix.ui.doctor.schedule.adapter.ScheduleAdapter;
import com.jalmerix.ui.doctor.schedule.module.DrClinicListBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleFragment extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner {
    ProgressHUD progressDialog;
    private ScheduleAdapter scheduleAdapter;
    private ArrayList<DrClinicListBean> scheduleList;
    private LinearLayoutManager horizontalLayoutManagaer;
    View view;

    SetLanguage setLanguage;
    @BindView(R.id.scheduleRecycleView)
    RecyclerView scheduleRecycleView;
    String accessToken;
    @BindView(R.id.addScheduleImage)
    ImageView addScheduleImage;
    /**
     * isScheduleEditable keeps the raw "is_schedule_editable" value from the last successful load.
     * appLanguage starts empty until setAppLanguage reads the stored preference.
     */
    String isScheduleEditable = "", appLanguage = "";
    @BindView(R.id.img_menu)
    ImageView imgMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_schedule);
        // Runs before ButterKnife.bind and before any string resources are read, so the dialogs
        // below use the language applied here.
        setAppLanguage();
        ButterKnife.bind(this);
        // Must come before initData: callCliniListApi reads accessToken, and its response handler
        // clears and fills scheduleList, which is still null until this runs.
        getSharedParam();
        // The request shows progressDialog right away, so it has to exist before initData.
        intview();
        initData();
        setClicks();
    }

    private void initData() {
        // When offline, only the alert is shown and no request is made, so the list stays empty
        // and the add button keeps its layout default.
        if (InternetConnection.isInternetOn(this)) {
            callCliniListApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is set again on every resume through the service's static setter, so a popup raised
        // by a message is routed to this screen while it is in front.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }

    @Override
    public void openPopup() {
        // Called by the message service through EnterPopupListner to open the appointment entry
        // screen on top of this one.
        startActivity(new Intent(this, EnterAppointment.class));
    }

    private void getSharedParam() {
        scheduleList = new ArrayList<>();
        // The token is read only once, at creation, and every later reload reuses it.
        accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
    }

    private void intview() {
        progressDialog = new ProgressHUD(this);
    }

    private void setClicks() {
        imgMenu.setOnClickListener(this);
        addScheduleImage.setOnClickListener(this);
    }

    private void setAppLanguage() {
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        Log.e("CARECLIXTAG", "Change App Language are =====>>>>>  " + appLanguage);
        setLanguage = new SetLanguage(this);
        // Any stored value other than "az", "ru" or "es", including an empty one, falls back to
        // "en". The chosen code is written back, so a stored "fr" ends up saved as "en".
        if (appLanguage.equals("az")) {
            setLanguage.setAppLanguage("az");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "az");
        } else if (appLanguage.equals("ru")) {
            setLanguage.setAppLanguage("ru");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "ru");
        } else if (appLanguage.equals("es")) {
            setLanguage.setAppLanguage("es");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "es");
        } else {
            setLanguage.setAppLanguage("en");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "en");
        }
    }

    private void setList() {
        // A new adapter and layout manager are built on every non-empty load, so earlier adapters
        // are replaced rather than refilled. The layout runs vertically despite the field name.
        scheduleAdapter = new ScheduleAdapter(this, scheduleList);
        horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        scheduleRecycleView.setLayoutManager(horizontalLayoutManagaer);
        scheduleRecycleView.setAdapter(scheduleAdapter);
        scheduleAdapter.onAdapteritemClick(new ScheduleAdapter.CustomItemOnClick() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.scheduleLayout:
                        Intent intent = new Intent(ScheduleFragment.this, ScheduleActivity.class);
                        // position indexes scheduleList, the same list the adapter was given, so
                        // the id and name sent match the tapped row.
                        intent.putExtra("CLINIC_ID", scheduleList.get(position).getClinicId());
                        intent.putExtra("CLINIC_NAME", scheduleList.get(position).getClinicName());
                        startActivityForResult(intent, 111);
                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked, so a cancelled ScheduleActivity or
        // DrAddSchedule still causes a reload.
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the clinic list whenever a started screen returns
        if (InternetConnection.isInternetOn(this)) {
            callCliniListApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    private void callCliniListApi() {
        // Every callback branch below hides this dialog again: a successful, an unsuccessful or a
        // failed call.
        progressDialog.showProgressDialog();
        ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).doctorMySchedule(accessToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only an HTTP success status reaches the JSON parsing; any other status skips it.
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Clinic Listing are " + jsonObject.toString());
                        // The flag is compared as the string "true". Any other value leaves the
                        // list, the button and the adapter unchanged.
                        if (jsonObject.getString("success").equals("true")) {
                            // Clearing first stops repeated reloads from piling up duplicate rows.
                            scheduleList.clear();
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A missing key throws JSONException, which is caught below and skips
                            // the rest of this block after the list was already cleared.
                            isScheduleEditable = data.getString("is_schedule_editable");
                            if (isScheduleEditable.equals("Yes")) {
                                addScheduleImage.setVisibility(View.VISIBLE);
                            } else {
                                addScheduleImage.setVisibility(View.GONE);
                            }
                            JSONArray array = data.getJSONArray("items");
                            // With an empty items array the list has just been cleared and setList
                            // is not called, so any adapter from an earlier load is notified to
                            // drop the old rows.
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    String clinicName = object.getString("clinic_name");
                                    String logo = object.getString("logo");
                                    String id = object.getString("id");
                                    // Each item must have clinic_name, logo and id strings, and
                                    // every bean starts with its flag set to false.
                                    DrClinicListBean drClinicListBean = new DrClinicListBean(clinicName, logo, id, false);
                                    scheduleList.add(drClinicListBean);
                                }
                                setList();
                                scheduleAdapter.notifyDataSetChanged();
                            } else if (scheduleAdapter != null) {
                                scheduleAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // Only 401 gets a message, the expired-session dialog. Other error statuses
                    // just close the progress dialog.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), ScheduleFragment.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers transport errors, where no response arrived, with a generic alert.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), ScheduleFragment.this);
            }
        });
    }

    private void navDoctorAddSch() {
        Intent intent = new Intent(ScheduleFragment.this, DrAddSchedule.class);
        // The current list goes through the Serializable overload of putExtra, so DrAddSchedule
        // receives the clinics from the last load.
        intent.putExtra("SCHEDULE_LIST", scheduleList);
        startActivityForResult(intent, 111);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_menu:
                // The menu image acts as a back button and just closes this screen.
                finish();
                break;
            case R.id.addScheduleImage:
                // Connectivity is checked only before opening the add screen. Tapping a clinic row
                // skips this check.
                if (InternetConnection.isInternetOn(this)) {
                    navDoctorAddSch();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
                }
                break;
        }
    }
}
