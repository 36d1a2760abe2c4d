/*
 * Shows a waiting room of media files in four swipeable tabs (video, audio, PDF, documents),
 * fetched either by doctor id or by clinic id. onCreate reads the token and clinic id from
 * preferences and the entry mode from the intent, then makes one request if online. Its callback
 * sorts the returned items by file type into four public lists, builds the tabs and hands the
 * lists to a static listener. The back paths either finish or restart the home screen, depending
 * on the mode. From onResume on, the activity also reacts to pushed appointment-cancellation
 * events and to a stored latest-appointment id.
 */
package com.jalmerix.ui.patient.waitingroom.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.PatientHomeActivity;
import com.jalmerix.ui.patient.waitingroom.adapter.WaitingroomAdapter;
import com.jalmerix.ui.patient.waitingroom.module.WaitingRoomBean;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the cancellation-event callback so that onResume can register this instance.
 */
public class PatientWaitingRoom extends AppCompatActivity implements View.OnClickListener, ApplicationTest.CartEventInterface {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.toolbarwaitingroom)
    Toolbar toolbarwaitingroom;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private CustomTextView hedertextview;


    private String accessToken, doctor_id;
    /**
     * All four lists are created empty in onCreate before the request, so they are not null when
     * the callback appends to them. Each returned item goes into at most one list.
     */
    public ArrayList<WaitingRoomBean> waitingRoomBeanVideoArrayList = null;
    public ArrayList<WaitingRoomBean> waitingRoomBeanAoudioArrayList = null;
    public ArrayList<WaitingRoomBean> waitingRoomBeanPdfArrayList = null;
    public ArrayList<WaitingRoomBean> waitingRoomBeanDocArrayList = null;
    RelativeLayout toolBarLeft = null;
    ProgressHUD progressDialog;

    /**
     * Set from the intent only in "NORMAL" mode and otherwise left at 0. onResume hands this value
     * back in its result.
     */
    int selectPosition = 0;
    /**
     * These three, along with the token and doctor id, are overwritten in onCreate from
     * preferences and intent extras before the request uses them.
     */
    String clinicId = "";
    String  fromScreen = "";
    String appointmentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_waiting_room);
        // Order matters here. Binding must come before setToolBar, which searches inside the bound
        // toolbar. setToolBar creates the progress dialog and finds the back-arrow view that
        // setClicks and the request rely on. The lists, token, ids and mode must all be set before
        // setData starts the request.
        ButterKnife.bind(this);
        initWaitRoomArray();
        initView();
        setToolBar();
        getSharPrefrenceParam();
        getIntentParam();
        setClicks();
        setData();
    }

    private void initWaitRoomArray() {
        waitingRoomBeanVideoArrayList = new ArrayList<>();
        waitingRoomBeanAoudioArrayList = new ArrayList<>();
        waitingRoomBeanPdfArrayList = new ArrayList<>();
        waitingRoomBeanDocArrayList = new ArrayList<>();
    }

    /**
     * Static, so it outlives this activity; a response that arrives before it is set is not handed
     * on (the pages read the lists when they are created).
     */
    private static OnResultListUpdate resultListener;

    /**
     * Replaces any earlier listener; passing null stops later list hand-offs.
     */
    public static void setOnResultListener(OnResultListUpdate listener) {
        resultListener = listener;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so cancellation events reach this instance from then on.
        ApplicationTest.setOnCartEvent(this);
        // Whenever the stored latest-appointment id is non-empty, the activity closes itself on
        // resume. It returns result code 2 with selectPosition under RATING_REVIEW_POSITION and
        // slides out.
        if (!CustomPreferences.getInstance(this).getString("LATEST_APPOINTMENT_ID").equals("")) {
            Intent intent = new Intent();
            intent.putExtra("RATING_REVIEW_POSITION", selectPosition);
            setResult(2, intent);
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        } else {
            Log.e("CARECLIXTAG", "on Resume in case of else ");
        }
    }

    /**
     * Called only after a successful response that has an items array, so until then the tab
     * layout and pager stay empty. The tabs are video, audio, PDF and files in that order, and the
     * first starts with its selected icon.
     */
    private void setUpTab() {
        final TabLayout.Tab home = tabLayout.newTab();
        final TabLayout.Tab inbox = tabLayout.newTab();
        final TabLayout.Tab star = tabLayout.newTab();
        final TabLayout.Tab file = tabLayout.newTab();
        home.setIcon(R.mipmap.ic_video_select);
        inbox.setIcon(R.mipmap.ic_music_unselect);
        star.setIcon(R.mipmap.ic_pdf_unselect);
        file.setIcon(R.mipmap.ic_files_unselect);
        tabLayout.addTab(home, 0);
        tabLayout.addTab(inbox, 1);
        tabLayout.addTab(star, 2);
        tabLayout.addTab(file, 3);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter gets the tab count, 4, as its page count.
        WaitingroomAdapter adapter = new WaitingroomAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Switches each tab's icon between its selected and unselected form as pages change. For
        // example, moving to page 2 turns the PDF icon selected and the other three unselected.
        // Any position outside 0 to 3 changes nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        home.setIcon(R.mipmap.ic_video_select);
                        inbox.setIcon(R.mipmap.ic_music_unselect);
                        star.setIcon(R.mipmap.ic_pdf_unselect);
                        file.setIcon(R.mipmap.ic_files_unselect);
                        break;
                    case 1:
                        home.setIcon(R.mipmap.ic_video_unselect);
                        inbox.setIcon(R.mipmap.ic_music_select);
                        star.setIcon(R.mipmap.ic_pdf_unselect);
                        file.setIcon(R.mipmap.ic_files_unselect);

                        break;
                    case 2:
                        home.setIcon(R.mipmap.ic_video_unselect);
                        inbox.setIcon(R.mipmap.ic_music_unselect);
                        star.setIcon(R.mipmap.ic_pdf_select);
                        file.setIcon(R.mipmap.ic_files_unselect);
                        break;
                    case 3:
                        home.setIcon(R.mipmap.ic_video_unselect);
                        inbox.setIcon(R.mipmap.ic_music_unselect);
                        star.setIcon(R.mipmap.ic_pdf_unselect);
                        file.setIcon(R.mipmap.ic_files_select);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tapping a tab moves the pager, and the pager's page listeners then update the icons, so
        // tabs and pages stay in step in both directions.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setData() {
        // Without a connection, no request is made, the lists stay empty and no tabs are built;
        // only an alert appears.
        if (InternetConnection.isInternetOn(PatientWaitingRoom.this)) {
            callPatientWaitingRoom();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientWaitingRoom.this);
        }
    }

    private void getSharPrefrenceParam() {
        // The token goes with either request. The clinic id is used only when the mode is not
        // "NORMAL".
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        clinicId = CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID");
    }

    private void getIntentParam() {
        fromScreen = getIntent().getStringExtra("FROM_SCREEN");
        appointmentId = getIntent().getStringExtra("APPOINTMENT_ID");

        // Only the "NORMAL" entry supplies a doctor id and a position. Any other mode leaves
        // doctor_id null and selectPosition at 0, and the request uses the clinic id instead.
        if(fromScreen.equals("NORMAL")) {
            doctor_id = getIntent().getStringExtra("DOCTOR_ID_AT_PATIENT");
            selectPosition = getIntent().getIntExtra("RATING_REVIEW_POSITION", 0);
        }
    }

    private void callPatientWaitingRoom() {
        try {
            // Shown before the call and hidden again in each branch of the callback.
            progressDialog.showProgressDialog();
            Api api = ApiFactory.getRetrofitClientWithHeader(PatientWaitingRoom.this).create(Api.class);

            Call<ResponseBody> call = null;

            // The entry mode picks the endpoint: "NORMAL" asks by doctor id, any other value by
            // clinic id. Both send the string "true" as the third argument.
            if(fromScreen.equals("NORMAL")) {
                call =  api.patientWaitingRomm(accessToken, doctor_id, "true");
            } else {
                call =  api.clinicWaitingRomm(accessToken, clinicId, "true");
            }

            // enqueue returns at once. Retrofit on Android delivers the callback on the main
            // thread, which is why it can touch dialogs and views directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        progressDialog.hideProgressDialog();
                        try {
                            // "data" is read before success is checked, so a response without it
                            // throws and is logged below.
                            JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                            JSONObject jsonObjectdata = jsonObject.getJSONObject("data");

                            // Success means the response's success field, whose key comes from a
                            // string resource, equals another resource string. On a mismatch,
                            // handling ends with no dialog and no tabs.
                            if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                                Log.e("CARECLIXTAG", "Response of Application are =====>>>>> " + jsonObject.toString());
                                // A response with no items array builds no tabs.
                                if (jsonObjectdata.has(getResources().getString(R.string.json_items))) {
                                    JSONArray arrayItems = jsonObjectdata.getJSONArray(getResources().getString(R.string.json_items));
                                    for (int i = 0; i < arrayItems.length(); i++) {
                                        JSONObject items = arrayItems.getJSONObject(i);
                                        // Because the try is per item, an item missing any of the
                                        // ten keys read below is skipped on its own, and the loop
                                        // goes on.
                                        try {
                                            // Items are sorted by file_type, ignoring case: mp4,
                                            // avi or "Embed Url" go to video, pdf to PDF, doc or
                                            // docx to documents, and mp3 to audio. Any other type
                                            // is dropped. For items typed "MP4", "pdf" and "png",
                                            // the lists end up with 1 video, 1 PDF, 0 documents
                                            // and 0 audio.
                                            if (items.getString("file_type").equalsIgnoreCase("mp4") ||
                                                    items.getString("file_type").equalsIgnoreCase("avi") || items.getString("file_type").equalsIgnoreCase("Embed Url")) {
                                                WaitingRoomBean waitingRoomBean = new WaitingRoomBean(items.getString("id"), items.getString("doctor_id"), items.getString("file_name"), items.getString("original_name"), items.getString("file_type"), items.getString("created_at"), items.getString("status"), items.getString("file_path"), items.getString("file_embeded_name"), items.getString("file_thumb_path"));
                                                waitingRoomBeanVideoArrayList.add(waitingRoomBean);
                                            } else if (items.getString("file_type").equalsIgnoreCase("pdf")) {
                                                WaitingRoomBean waitingRoomBean = new WaitingRoomBean(items.getString("id"), items.getString("doctor_id"), items.getString("file_name"), items.getString("original_name"), items.getString("file_type"), items.getString("created_at"), items.getString("status"), items.getString("file_path"), items.getString("file_embeded_name"), items.getString("file_thumb_path"));
                                                waitingRoomBeanPdfArrayList.add(waitingRoomBean);
                                            } else if (items.getString("file_type").equalsIgnoreCase("doc") || items.getString("file_type").equalsIgnoreCase("docx")) {
                                                WaitingRoomBean waitingRoomBean = new WaitingRoomBean(items.getString("id"), items.getString("doctor_id"), items.getString("file_name"), items.getString("original_name"), items.getString("file_type"), items.getString("created_at"), items.getString("status"), items.getString("file_path"), items.getString("file_embeded_name"), items.getString("file_thumb_path"));
                                                waitingRoomBeanDocArrayList.add(waitingRoomBean);
                                            } else if (items.getString("file_type").equalsIgnoreCase("mp3")) {
                                                WaitingRoomBean waitingRoomBean = new WaitingRoomBean(items.getString("id"), items.getString("doctor_id"), items.getString("file_name"), items.getString("original_name"), items.getString("file_type"), items.getString("created_at"), items.getString("status"), items.getString("file_path"), items.getString("file_embeded_name"), items.getString("file_thumb_path"));
                                                waitingRoomBeanAoudioArrayList.add(waitingRoomBean);
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    // Runs after every successful parse, even when the items array
                                    // is empty or every item was dropped, so the four tabs then
                                    // appear empty.
                                    setUpTab();
                                    // No page may have registered yet (the pager builds them at its next layout);
                                    // they read the lists when they are created.
                                    if (arrayItems.length() > 0 && resultListener != null) {
                                        // The lists go in the order video, documents, PDF, audio,
                                        // which is not the order the fields are declared;
                                        // implementations must read the parameters in this order.
                                        resultListener.onRowItemsUpdate(waitingRoomBeanVideoArrayList, waitingRoomBeanDocArrayList, waitingRoomBeanPdfArrayList, waitingRoomBeanAoudioArrayList);
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            // The progress dialog is already hidden by now, so a failure here is
                            // only logged and no alert appears.
                            Log.e("CARECLIXTAG", "Exception in get  Listing Api " + ex.toString());
                        }
                    } else {
                        progressDialog.hideProgressDialog();
                        // Only 401 gets a dialog, the expired-session one; any other error code
                        // just closes the progress dialog.
                        if (response.code() == 401) {
                            DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientWaitingRoom.this);
                        }
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Hides the progress dialog and shows a failure alert.
                    progressDialog.hideProgressDialog();
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientWaitingRoom.this);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initView() {
    }

    /**
     * Implemented by receivers of the sorted lists. It is registered through setOnResultListener
     * and called from the response callback.
     */
    public interface OnResultListUpdate {
        void onRowItemsUpdate(ArrayList<WaitingRoomBean> waitingRoomBeanArrayList,
                              ArrayList<WaitingRoomBean> waitingRoomBeanDocArrayList,
                              ArrayList<WaitingRoomBean> waitingRoomBeanPdfArrayList,
                              ArrayList<WaitingRoomBean> waitingRoomBeanAoudioArrayList
        );

        void removedLoader();
    }

    private void setClicks() {
        // Relies on setToolBar having already found toolBarLeft, which is why it runs after
        // setToolBar in onCreate.
        toolBarLeft.setOnClickListener(this);
    }

    private void setToolBar() {
        // The progress dialog is created here, so this method must run before setData, which shows
        // the dialog. The header and back area are found inside the bound toolbar.
        progressDialog = new ProgressHUD(this);
        hedertextview = (CustomTextView) toolbarwaitingroom.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolbarwaitingroom.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.waiting_room));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolbarwaitingroom.setBackgroundColor(getResources().getColor(R.color.white));
        toolBarLeft.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same routing as the toolbar back arrow in onClick: "NORMAL" returns to the caller, and
        // any other mode opens the home screen.
        if(fromScreen.equals("NORMAL")) {
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        } else {
            Intent intent = new Intent(this, PatientHomeActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task before home starts, so home
            // becomes its only activity and Back from there does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar's left area is the only view this activity registers as a click source.
            case R.id.toolBarLeft:
                if(fromScreen.equals("NORMAL")) {
                    finish();
                    overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                } else {
                    Intent intent = new Intent(this, PatientHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                }
                break;
        }
    }

    @Override
    public void cartUpdateEvent(final JSONObject data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only a cancel_appointment event whose data.appointment_id equals this
                    // screen's appointment id shows the dialog. An event for appointment "A" on a
                    // screen opened for "B" is ignored, as is any other event type. An event
                    // missing type or data throws, and the exception is printed.
                    if (data.getString("type").equals("cancel_appointment")) {
                        JSONObject jsonObject = data.getJSONObject("data");
                        if (jsonObject.getString("appointment_id").equals(appointmentId) ) {
                            successDialog();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    /**
     * Alert saying the appointment was cancelled. A touch outside does not close it, and its Yes
     * button opens the home screen and finishes this activity.
     */
    public void successDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own background set the dialog's look.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_check_condition);
        dialog.show();

        CustomTextView messageText = (CustomTextView) dialog.findViewById(R.id.messageText);
        CustomTextView headertextview = (CustomTextView) dialog.findViewById(R.id.textview__header);
        headertextview.setText(getResources().getString(R.string.alert));


        CustomButton btnYes = (CustomButton) dialog.findViewById(R.id.buttonYes);
        messageText.setText("Appointment is cancelled");
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back paths, this starts home without the task-clearing flags.
                Intent intent = new Intent(PatientWaitingRoom.this, PatientHomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.right_slide_in,
                        R.anim.right_slide_out);
            }
        });

        dialog.show();
    }
}
