/*
 * Shows the patient's notifications as a paged list with swipe-to-delete. onCreate resets paging,
 * reads the stored token and user id, builds the toolbar and adapter, and fetches page 1 when the
 * device is online. Each successful page is parsed into PatientAppointmentBean items, which are
 * appended to the list the adapter shares. setList then refreshes the list and arms a scroll
 * listener, and reaching the last row while stateLoading is true requests the next page. A
 * confirmed delete calls the server, removes the row locally, and may pull another page.
 */
package com.jalmerix.ui.patient.notification;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PatientNotificationScreen extends AppCompatActivity implements
        View.OnClickListener {
    @BindView(R.id.notificationMessageRecycleView)
    RecyclerView     notificationMessageRecycleView                     = null;
    @BindView(R.id.notificationClearTextView)
    CustomTextView   notificationClearTextView                          = null;
    @BindView(R.id.toolBarNotificationScreen)
    Toolbar          toolBarNotificationScreen;
    @BindView(R.id.toolBarLeft)
    RelativeLayout   toolBarLeft;
    @BindView(R.id.hedertextview)
    CustomTextView   toolBarHedertextview;
    NotificationScreenAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;
    PatientAppointmentBean     patientAppointmentBean;
    ProgressHUD              progressDialog;
    String patientAccessToken                     = "";
    ArrayList<PatientAppointmentBean> patientnotificationList                   = null;
    String patientUserId                          = "";
    String   fromUserId                            = "";
    String   subject                               = "";
    String   message                               = "";
    String  status                                  = "";
    /**
     * This is the last page requested, counting from 1. It is rolled back when a load-more request
     * fails.
     */
    private int pagenumber                          = 0;
    /**
     * When true, the next idle scroll that reaches the last row may request another page. It is
     * cleared as soon as a request starts, so only one runs at a time.
     */
    private boolean stateLoading                    = false;
    /**
     * This marks the current request as a load-more, which shows the footer loader instead of the
     * progress dialog.
     */
    private boolean loadbool                        = false;
    /**
     * Stays true until pageCount has been read from the first non-empty response.
     */
    private boolean finalTotalCountBoolean;
    int      id;
    String   createdTime;
    private  int pageCount;
    /**
     * This is the list index chosen by the delete click, read later by the dialog and by the
     * delete response.
     */
    int deletePos;
    @BindView(R.id.loadMoreData)
    RelativeLayout    loadMoreData;
    @BindView(R.id.noNotificationTextView)
    CustomTextView noNotificationTextView;
    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_notification_layout);
        ButterKnife.bind(this);
        // getShareParam must run before initView, because the adapter keeps the list and token it
        // is built with, and patientnotificationList is null until getShareParam creates it.
        // setNotificationData runs last because its callbacks use the adapter, the dialog and the
        // views set up above.
        pegination();
        getShareParam();
        setToolBar();
        initView();
        setClicks();
        setNotificationData();
    }

    private void setNotificationData() {
        // When offline, only a dialog is shown, no request is made, and the list stays empty.
        boolean internetStatus = InternetConnection.isInternetOn(this);
        if (internetStatus) {
            notificationApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientNotificationScreen.this);
        }
    }

    @Override
    public void onBackPressed() {
        setBackPress();
    }
    private void initView() {
        finalTotalCountBoolean=true;
        noNotificationTextView.setVisibility(View.GONE);
        // The adapter shares this ArrayList, so appending to or removing from it, followed by a
        // notify call, is how rows change.
        adapter = new NotificationScreenAdapter(this, patientnotificationList, patientAccessToken);
        mLayoutManager = new LinearLayoutManager(this);
        notificationMessageRecycleView.setHasFixedSize(true);
        notificationMessageRecycleView.setLayoutManager(mLayoutManager);
        notificationMessageRecycleView.setAdapter(adapter);
    }
    private void setToolBar() {
        toolBarHedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarHedertextview.setText(getResources().getString(R.string.notifications_text));
        notificationClearTextView.setVisibility(View.GONE);
        toolBarNotificationScreen.setBackgroundColor(getResources().getColor(R.color.white));
    }
    private void getShareParam() {
        progressDialog    = new ProgressHUD(this);
        patientnotificationList   = new ArrayList<>();
        patientAccessToken        = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        patientUserId             = CustomPreferences.getInstance(this).getString("PATIENT_LOGIN_USER_ID");
    }
    private void pegination() {
        pagenumber      = 1;
        stateLoading    = false;
        loadbool        = false;
    }

    private void setList() {
        // Called after each appended page. It refreshes the rows and sets the scroll and click
        // listeners again, and setOnScrollListener replaces the previous listener rather than
        // adding another.
        adapter.notifyDataSetChanged();
        setScroll();
        adapter.setOnCardItemClickListener(new NotificationScreenAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.relativeLayoutDelete: {
                        deletePos = position;
                        deletePopUp(deletePos);
                        break;
                    }
                }
            }
        });
    }

    private void notificationApi() {
        // The first load shows the blocking progress dialog, while a load-more relies on the
        // loadMoreData footer made visible in loadmoreData.
        if (!loadbool) {
            progressDialog.showProgressDialog();
        } else if (loadbool == true) {
            progressDialog.hideProgressDialog();
        }
        // The request carries the device's default time zone id along with the token, the user id,
        // a fixed 1 and the page number.
        TimeZone tz = TimeZone.getDefault();
        Retrofit retrofit = ApiFactory.getRetrofitClientWithHeader(this);
        Api api = retrofit.create(Api.class);
        Call<ResponseBody> call = api.appointmentPatientNotification(patientAccessToken,tz.getID(),patientUserId, 1, pagenumber);
        call.request().url();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    loadMoreData.setVisibility(View.GONE);
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Notification List are ====>>>> " + jsonObject.toString());
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            // A successful fetch resets the stored badge count to 0.
                            CustomPreferences.getInstance(PatientNotificationScreen.this).putInt("BADGE_COUNT",0);
                            JSONObject jsonItemObject = jsonObject.getJSONObject(getResources().getString(R.string.json_data));
                            JSONArray jsonArrayAppointment = jsonItemObject.getJSONArray(getResources().getString(R.string.json_items));
                            //Pagination
                            if (jsonArrayAppointment.length() > 0) {
                                JSONObject jsonMeta = jsonItemObject.getJSONObject("_meta");
                                // pageCount is parsed once, from the first page with items. Later
                                // pages do not change it.
                                if (finalTotalCountBoolean) {
                                    finalTotalCountBoolean=false;
                                    pageCount = Integer.parseInt(jsonMeta.getString("pageCount"));
                                }
                                // This is re-armed after every non-empty page when there is more
                                // than one page, and loadmoreData's bound check stops requests
                                // past pageCount.
                                if (pageCount > 1)
                                {
                                    stateLoading = true;
                                    loadbool = false;
                                }
                            }
                            //Pagination
                            if (jsonArrayAppointment.length() > 0) {
                                for (int i = 0; i < jsonArrayAppointment.length(); i++) {
                                    JSONObject jsonItemObj = jsonArrayAppointment.getJSONObject(i);
                                    id   = Integer.parseInt(jsonItemObj.getString("id"));
                                    createdTime =jsonItemObj.getString("created_at");
                                    JSONObject notificationIdObj =jsonItemObj.getJSONObject("notification_id");
                                    subject =notificationIdObj.getString("subject");
                                    message    = notificationIdObj.getString("message");
                                    status  = notificationIdObj.getString("status");
                                    fromUserId   = jsonItemObj.getString("from_user_id");
                                    // Each JSON item becomes a bean appended after the rows
                                    // already loaded, so pages accumulate in request order.
                                    patientAppointmentBean = new PatientAppointmentBean(id,subject,message,status,createdTime,fromUserId);
                                    patientnotificationList.add(patientAppointmentBean);
                                }
                                setList();
                            }else{
                                // An empty items array shows the empty-state text instead of
                                // refreshing the list.
                                noNotificationTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception ex) {
                        // A missing key or a bad number ends parsing here, and the error is only
                        // logged.
                        Log.e("CARECLIXTAG", "Exception in  response of Booking status api =====>>>>>>   " + ex.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // A 401 shows the expired-session dialog. Other error codes only hide the
                    // progress dialog.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), PatientNotificationScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadMoreData.setVisibility(View.GONE);
                progressDialog.hideProgressDialog();
                // A failed load-more rolls the page back and re-arms loading. If page 3 fails,
                // pagenumber returns to 2, and the next idle scroll at the bottom asks for page 3
                // again.
                if (loadbool) {
                    pagenumber = pagenumber - 1;
                    stateLoading = true;
                    loadbool = false;
                }
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientNotificationScreen.this);
            }
        });
    }

    private void setScroll() {
        notificationMessageRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( final RecyclerView recyclerView, int newState) {
                // The pre-decrement compares against the last index. With 10 items, loading starts
                // once position 9 is visible.
                int lastScrollPosition = notificationMessageRecycleView.getAdapter().getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && findLastVisibleItemPosition() >= --lastScrollPosition && stateLoading) {
                    // Cleared before the request so that further idle events cannot start
                    // duplicates. The response or failure handler re-arms it.
                    stateLoading = false;
                    loadmoreData();
                }
            }
        });
    }
    private void loadmoreData() {
        pagenumber = pagenumber + 1;
        // pagenumber grows even past the last page. With pageCount 3, pages 2 and 3 load, and
        // later calls do nothing.
        if (pagenumber <= pageCount) {
            try {
                boolean internetStatus = InternetConnection.isInternetOn(this);
                if (internetStatus) {
                    loadMoreData.setVisibility(View.VISIBLE);
                    loadbool = true;
                    notificationApi();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientNotificationScreen.this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * This scans the layout manager's attached children from fromIndex toward toIndex, excluding
     * toIndex, using the scroll axis's helper. A child counts as visible when its decorated span
     * overlaps the padded viewport. It returns the first overlapping child, or, when
     * completelyVisible is set, the first fully inside child, falling back to the first partial
     * one if acceptPartiallyVisible allows it. It returns null when nothing overlaps.
     */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        if (mLayoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(mLayoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(mLayoutManager);
        }
        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // The step direction follows the index order, so a fromIndex above toIndex walks backward.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = mLayoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // Strict comparisons mean a child that only touches the viewport edge does not count
            // as visible.
            if (childStart < end && childEnd > start) {
                if (completelyVisible) {
                    if (childStart >= start && childEnd <= end) {
                        return child;
                    } else if (acceptPartiallyVisible && partiallyVisible == null) {
                        partiallyVisible = child;
                    }
                } else {
                    return child;
                }
            }
        }
        return partiallyVisible;
    }

    /**
     * Shows the confirm dialog. Only the button with id buttonYes gets a listener, and it acts on
     * the deletePos field set by the click callback before this method runs.
     */
    public void deletePopUp(int deletePos) {
        final Dialog cDialog = new Dialog(this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cDialog.setContentView(R.layout.dialog_check_condition);
        cDialog.show();
        CustomTextView textMessage = (CustomTextView) cDialog.findViewById(R.id.messageText);
        CustomTextView titleTextView = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        titleTextView.setText(getResources().getString(R.string.alert));
        final CustomButton buttonNo = (CustomButton) cDialog.findViewById(R.id.buttonYes);
        textMessage.setText(getResources().getString(R.string.delete_notification));
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.notifyDatasetChanged();
                deleteAppointment(PatientNotificationScreen.this.deletePos);
                cDialog.dismiss();
            }
        });
        cDialog.show();
    }

    public int findLastVisibleItemPosition() {
        // Scanning from the last attached child down to index 0 returns the lowest row still on
        // screen. With 6 children, it checks indices 5 down to 0, and an empty layout yields
        // NO_POSITION.
        final View child = findOneVisibleChild(mLayoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? RecyclerView.NO_POSITION : notificationMessageRecycleView.getChildAdapterPosition(child);
    }
    private void deleteAppointment(final int position) {
        progressDialog.showProgressDialog();
        Retrofit retrofit = ApiFactory.getRetrofitClientWithHeader(this);
        Api api = retrofit.create(Api.class);
        // The position picks the server id to delete, while the success path below removes the
        // deletePos field, which is the same index when the call comes from the dialog.
        Call<ResponseBody> call = api.appointmentDeleteApi(patientAccessToken,patientnotificationList.get(position).getId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(
                                getResources().getString(
                                        R.string.json_true))) {
                            // Passes the swipe layout of the most recently bound row to the item
                            // manager before the row is removed.
                            adapter.mItemManger.removeShownLayouts(adapter.getSwipeLayoutRef());
                            patientnotificationList.remove(deletePos);
                            adapter.notifyItemRemoved(deletePos);
                            // Rebinding the rows after the removed one updates the positions used
                            // by the click callback and the strip colors.
                            adapter.notifyItemRangeChanged(deletePos, patientnotificationList.size());
                            adapter.mItemManger.closeAllItems();
                            // This refills from the next page only when exactly 4 rows remain and
                            // more pages exist. For example, with 5 rows on page 1 of 2, one
                            // delete leaves 4, and page 2 is then fetched and appended.
                            if (patientnotificationList.size() == 4 && pageCount != pagenumber ) {
                                pagenumber = pagenumber + 1;
                                notificationApi();
                            }
                            if ( patientnotificationList.size() == 0 ) {
                                noNotificationTextView.setVisibility(View.VISIBLE);
                            }

                        } else if (jsonObject.getString(
                                getResources().getString(
                                        R.string.json_success)).equals(
                                getResources().getString(R.string.json_false))) {
                            Log.e("CARECLIXTAG", "In case of false =====>>>>>>  "+jsonObject.toString());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), PatientNotificationScreen.this);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PatientNotificationScreen.this);
            }
        });
    }

    private void setClicks() {
        notificationClearTextView.setOnClickListener(this);
        toolBarLeft.setOnClickListener(this);
    }

    private void setBackPress() {
        Intent returnIntent = new Intent();
        // Returns result code 6 with an empty intent to the caller, for both the back key and the
        // toolbar's left area.
        setResult(6, returnIntent);
        this.finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    @Override
    public void onClick(View view) {
        // Only toolBarLeft is handled, and clicks from other registered views do nothing.
        switch (view.getId()) {
            case R.id.toolBarLeft:
                setBackPress();
                break;
        }
    }
}
