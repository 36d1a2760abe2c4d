/*
 * Shows a doctor's waiting-room files as a paged list fetched from the server, and lets the user
 * open or delete each file or close the screen from the toolbar image. onCreate resets the paging
 * state, reads the access token and requests page 1. Each successful page is appended to
 * settingBeanArrayList, and setList then builds or refreshes the list. Scrolling to the last item
 * while the list is idle fetches the next page until pagenumber passes pageCount. Opening an item
 * first asks for the audio and storage permissions and then continues in
 * onRequestPermissionsResult, using the position saved in getPosition. Deleting an item removes it
 * from the shared list only after the server confirms.
 */
package com.jalmerix.ui.doctor.waitingrooms;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the click listener for the toolbar image. It also receives the push-message popup
 * callback, because it registers itself with MyAndroidFireBaseMsgService on every resume.
 */
public class WaitingRoomFragment extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner {

    @BindView(R.id.loadMoreData)
    RelativeLayout loadMoreData;

    @BindView(R.id.recyclerViewList)
    RecyclerView recyclerViewList;

    @BindView(R.id.noItemTextView)
    CustomTextView noItemTextView;

    @BindView(R.id.img_toolbar)
    ImageView imgToolbar;

    ProgressHUD progressDialog;

    // for settings
    WaitingRoomSettingAdapter waitingRoomSettingAdapter;
    /**
     * Holds only the bean most recently built while parsing. Each parsed item gets a new bean,
     * which is appended to settingBeanArrayList.
     */
    WaitingRoomSettingBean waitingRoomSettingBean = null;
    /**
     * Created in getSharedParam and handed to the adapter once in setList. Later pages and
     * deletions change this list, and notifyDataSetChanged then refreshes the view.
     */
    ArrayList<WaitingRoomSettingBean> settingBeanArrayList = null;


    /**
     * Scratch fields that are overwritten for each JSON item in callWaitingRoomSetting. The
     * exception is doctorAccessToken: it is set once from preferences and sent with both the list
     * request and the delete request.
     */
    String doctor_id = "", original_name = "", file_type = "", file_embeded_name = "",
            doctorAccessToken = "", status = "", fileName = "", fileThumbPath = "", filePath = "",
            createdAt = "";

    int id;

    /**
     * Assigned only in setList. findOneVisibleChild reads it, so the scroll helpers can work only
     * after the first non-empty page has arrived.
     */
    RecyclerView.LayoutManager mLayoutManager;

    // page
    private int getPosition;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. The
     * result callback does not carry the list position, so the item to open is kept in
     * getPosition.
     */
    private static final int PERMISSIONS_REQUEST_FILE = 101;
    /**
     * pegination sets this to 1 before the first request is made. It is also the page number sent
     * to the server.
     */
    private int pagenumber = 0;
    private int totalpage;
    private int pageCount;
    /**
     * Gates the scroll listener. It is true only when the latest page reported more than one page
     * in total, and it is cleared before each load so that a request starts only once.
     */
    private boolean stateLoading = false;
    private boolean loadingStatus = true;
    //Bool variable for check onProgress
    private boolean loadbool = false;


    /**
     * All three permissions must be granted before an item opens on API 23 and higher. If any one
     * is denied, the settings prompt is shown instead.
     */
    public final String[] filePermission = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_waiting_room);
        // Binding must happen before initView and setclicks, because both touch the bound views.
        // pegination and getSharedParam must run before initData, because its request uses the
        // page number, the token, the progress HUD and the list that they set up.
        ButterKnife.bind(this);
        pegination();
        getSharedParam();
        initView();
        setclicks();
        initData();
    }

    /**
     * Only the first page is loaded from here. When offline, only a dialog is shown and no request
     * is made.
     */
    private void initData() {
        if (InternetConnection.isInternetOn(this)) {
            callWaitingRoomSetting();
        } else
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on each resume so that push popups reach this instance while it is in
        // front. The callback arrives in openPopup.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }

    @Override
    public void openPopup() {
        startActivity(new Intent(this, EnterAppointment.class));
    }

    // init views
    private void initView() {
        noItemTextView.setVisibility(View.GONE);
    }

    // set clicks
    private void setclicks() {
        imgToolbar.setOnClickListener(this);

    }

    /**
     * Resets paging to the first page: pagenumber becomes 1, no total is known yet, scroll loading
     * is off, and the first request shows the HUD.
     */
    private void pegination() {
        pagenumber = 1;
        totalpage = 0;
        stateLoading = false;
        loadbool = false;
        loadingStatus = true;
    }

    // get shared prefrences  data
    private void getSharedParam() {

        // The HUD and the list must both exist before initData runs, because
        // callWaitingRoomSetting uses both of them.
        progressDialog = new ProgressHUD(this);
        settingBeanArrayList = new ArrayList<>();

        doctorAccessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
    }


    // set List view
    private void setList() {
        // setList runs after every page that returns items. The adapter, layout manager and
        // scroll listener are built on the first page; later pages only refresh the adapter, so
        // the scroll position is kept.
        if (waitingRoomSettingAdapter != null) {
            waitingRoomSettingAdapter.notifyDataSetChanged();
            return;
        }
        // The listener reads the adapter and mLayoutManager only when the scroll state changes. By
        // then, both have been set by the lines below.
        setScroll();
        waitingRoomSettingAdapter = new WaitingRoomSettingAdapter(this, settingBeanArrayList);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerViewList.setHasFixedSize(true);
        recyclerViewList.setLayoutManager(mLayoutManager);
        recyclerViewList.setAdapter(waitingRoomSettingAdapter);
        waitingRoomSettingAdapter.setOnCardItemClickListener(new WaitingRoomSettingAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View view, int position) {

                // Only the delete icon and the view area are handled. Clicks reported with any
                // other view id are ignored.
                switch (view.getId()) {

                    case R.id.deleteImageView:

                        deleteDialog(position);

                        break;

                    case R.id.viewLinearLayout:
                        // Saved here because a permission request comes back through
                        // onRequestPermissionsResult, which has no position to hand back.
                        getPosition = position;
                        checkVideoPermission(position, filePermission);

                        break;

                }
            }
        });
    }


    // open the file according to its type
    // if its type is avi file then cannot open
    // open all the other file using the path on server
    private void openWaitingRoomFile(int position) {

        // The type string is compared exactly, so only a lowercase "avi" is refused. Every other
        // type is opened from its server path.
        if (!settingBeanArrayList.get(position).getFileType().equals("avi")) {

            Uri webpage = Uri.parse(settingBeanArrayList.get(position).getFilePath());
            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            // The intent always declares text/html, whatever the file type. The system therefore
            // picks an activity that handles text/html for the file's server URL.
            openIntent.setDataAndType(webpage, "text/html");
            startActivity(openIntent);
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.avi_file_not_supported), this);
        }
    }


    // collect the names of the denied permissions
    private ArrayList<String> checkPermissionGranted(@NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults[i] is paired with permissions[i], and only the denied names are kept. An
        // empty result therefore means nothing was denied. Example: results {granted, denied,
        // granted} return only the second name.
        ArrayList<String> permissions_denails = new ArrayList<>();
        try {
            // If permissions is shorter than grantResults, the index exception is caught below and
            // the names gathered so far are returned.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissions_denails.add(permissions[i]);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissions_denails;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only PERMISSIONS_REQUEST_FILE is handled. Results for any other request code are
        // ignored.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_FILE:
                ArrayList<String> permissions2 = checkPermissionGranted(permissions, grantResults);
                // checkPermissionGranted always returns a list. An empty list, including one built
                // from an empty grantResults, opens the item saved in getPosition.
                if (permissions2 != null && permissions2.isEmpty()) {
                    // all permissions are granted
                    openWaitingRoomFile(getPosition);
                } else {
                    // After any denial the user is sent to the settings prompt; the permissions
                    // are not requested again from here.
                    setAppInfo();
                }
                break;
        }
    }

    // request the missing permissions before opening the selected list item
    private void checkVideoPermission(int position, String[] permissions2) {
        // Runtime permissions exist only from API 23. Below that level they are granted at
        // install, so the item opens straight away.
        if (Build.VERSION.SDK_INT >= 23) {

            List<String> permission_require = new ArrayList<>();

            for (String permission : permissions2) {
                // Only the permissions not yet granted are requested. If all are already granted,
                // the item opens without showing a system dialog.
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permission_require.add(permission);
                }
            }

            if (!permission_require.isEmpty()) {
                // The outcome arrives in onRequestPermissionsResult. The position is not passed
                // along, so that method relies on getPosition, which the click handler sets before
                // calling here.
                ActivityCompat.requestPermissions(this, permission_require.toArray(new String[permission_require.size()]), PERMISSIONS_REQUEST_FILE);
            } else {
                openWaitingRoomFile(position);
            }
        } else {
            openWaitingRoomFile(position);
        }
    }

    /**
     * Shown after a permission is denied. Settings opens this app's details page, and Cancel only
     * closes the dialog.
     */
    private void setAppInfo() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Please turn on Required Permission.");
        dialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setToAcceptPermission();
                dialog.cancel();
            }
        });

        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void setToAcceptPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI built from this app's own package name selects this app's details page in
        // system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Asks for confirmation before deleting the item at position. Only the Yes button gets a
     * listener here; it starts the delete request and closes the dialog without waiting for the
     * reply.
     */
    public void deleteDialog(final int position) {

        final Dialog cDialog = new Dialog(WaitingRoomFragment.this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cDialog.setContentView(R.layout.dialog_check_condition);

        cDialog.show();

        CustomTextView messageText = cDialog.findViewById(R.id.messageText);
        CustomTextView headerText = cDialog.findViewById(R.id.textview__header);
        headerText.setText(getResources().getString(R.string.alert));
        CustomButton yesButton = cDialog.findViewById(R.id.buttonYes);

        messageText.setText(getResources().getString(R.string.delete_file_texts));

        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // position is the adapter position at the time of the click. The delete request
                // sends the id of the entry at that position.
                callWaitingRoomDeleteApi(position);
                cDialog.dismiss();
            }
        });
        cDialog.show();
    }

    // api call for the waiting room settings
    private void callWaitingRoomSetting() {

        // loadbool is true only for loads started by scrolling. For those loads the loadMoreData
        // footer acts as the indicator, so the HUD is hidden rather than shown. The first page
        // shows the HUD.
        if (!loadbool)
            progressDialog.showProgressDialog();
        else if (loadbool)
            progressDialog.hideProgressDialog();

        // A client is built for each call. The access token and the current pagenumber select
        // which page the server returns.
        Api api = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = api.waitingRoomSettingApi(doctorAccessToken, pagenumber);

        call.request().url();

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    // Both loading indicators are cleared on any successful HTTP response, before
                    // the body is parsed.
                    loadMoreData.setVisibility(View.GONE);
                    progressDialog.hideProgressDialog();

                    try {
                        String responseAns = ResponseParser.responseYesSuccessful(response);

                        JSONObject object = new JSONObject(responseAns);

                        // The body's success field selects the branch. A value that matches
                        // neither the true string nor the false string changes nothing.
                        if (object.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {


                            JSONObject dataJsonObject = object.getJSONObject(getResources().getString(R.string.json_data));
                            JSONArray jsonArrayItems = dataJsonObject.getJSONArray(getResources().getString(R.string.json_items));
                            int leng = jsonArrayItems.length();
                            // Paging metadata is read only when the page has items. An empty page
                            // leaves totalpage and pageCount unchanged.
                            if (leng != 0) {
                                JSONObject meta = dataJsonObject.getJSONObject("_meta");
                                String currentPage = meta.getString("currentPage");

                                totalpage = Integer.parseInt(currentPage);
                                String pageCountText = meta.getString("pageCount");

                                // pageCount is the upper bound loadmoreData checks pagenumber against.
                                pageCount = Integer.parseInt(pageCountText);
                                // With a single page, the scroll listener stays off. Example:
                                // pageCount 3 arms it, so the next idle scroll at the bottom
                                // fetches page 2. It is armed again after every page, and
                                // loadmoreData stops once pagenumber exceeds pageCount.
                                if (pageCount > 1) {
                                    stateLoading = true;
                                    loadbool = false;
                                }
                            }

                            if (jsonArrayItems.length() > 0) {


                                recyclerViewList.setVisibility(View.VISIBLE);


                                for (int i = 0; i < jsonArrayItems.length(); i++) {

                                    JSONObject itemsJson = jsonArrayItems.getJSONObject(i);

                                    // The id arrives as a string and is parsed to an int. A
                                    // non-numeric id throws NumberFormatException, which the
                                    // JSONException handler below does not catch.
                                    id = Integer.parseInt(itemsJson.getString("id"));
                                    doctor_id = itemsJson.getString("doctor_id");
                                    fileName = itemsJson.getString("file_name");
                                    original_name = itemsJson.getString("original_name");
                                    file_type = itemsJson.getString("file_type");
                                    createdAt = itemsJson.getString("created_at");
                                    status = itemsJson.getString("status");
                                    filePath = itemsJson.getString("file_path");
                                    file_embeded_name = itemsJson.getString("file_embeded_name");
                                    fileThumbPath = itemsJson.getString("file_thumb_path");


                                    // Only six of the parsed values go into the bean. doctor_id,
                                    // status, file_name and file_embeded_name stay in the scratch
                                    // fields.
                                    waitingRoomSettingBean = new WaitingRoomSettingBean(id, original_name, file_type, fileThumbPath, filePath, createdAt);
                                    settingBeanArrayList.add(waitingRoomSettingBean);

                                }

                                // Called once per non-empty page, after all of that page's items
                                // have been appended.
                                setList();

                            } else {

                                // Reached when the returned page has no items. The list is hidden
                                // and the empty message is shown.
                                recyclerViewList.setVisibility(View.GONE);
                                noItemTextView.setVisibility(View.VISIBLE);
                            }
                        } else if (object.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            // Each error in the server's errors array opens its own dialog, one
                            // after another.
                            JSONArray errorArray = object.getJSONArray(getResources().getString(R.string.json_errors));

                            for (int i = 0; i < errorArray.length(); i++) {
                                JSONObject errorObject = errorArray.getJSONObject(i);
                                String errorMsg = errorObject.getString(getResources().getString(R.string.json_message));

                                DialogConstants.checkDialog(getResources().getString(R.string.alert), errorMsg, WaitingRoomFragment.this);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    progressDialog.hideProgressDialog();

                    // A 401 response shows the expired-session dialog. Any other failing code only
                    // hides the HUD.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), WaitingRoomFragment.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), WaitingRoomFragment.this);

            }
        });

    }

    // api call to delete a waiting room file
    private void callWaitingRoomDeleteApi(final int pos) {

        progressDialog.showProgressDialog();
        Api api = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // The id is read when the request is built, so the entry at pos at that moment is the one
        // deleted on the server.
        api.waitingRoomSettingDeleteApi(doctorAccessToken, settingBeanArrayList.get(pos).getId()).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.hideProgressDialog();
                if (response.isSuccessful()) {

                    try {
                        String responseAns = ResponseParser.responseYesSuccessful(response);
                        JSONObject jsonObject = new JSONObject(responseAns);

                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {

                            // Removes the local entry at the position captured when the dialog
                            // opened. The adapter is then refreshed so the row disappears.
                            settingBeanArrayList.remove(pos);
                            waitingRoomSettingAdapter.notifyDataSetChanged();

                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            JSONArray errorArray = jsonObject.getJSONArray(getResources().getString(R.string.json_errors));

                            for (int i = 0; i < errorArray.length(); i++) {
                                JSONObject errorObject = errorArray.getJSONObject(i);
                                String errorMsg = errorObject.getString(getResources().getString(R.string.json_message));

                                DialogConstants.checkDialog(getResources().getString(R.string.alert), errorMsg, WaitingRoomFragment.this);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    progressDialog.hideProgressDialog();

                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), WaitingRoomFragment.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), WaitingRoomFragment.this);
            }
        });
    }


    // set scroll listener
    private void setScroll() {

        //Creating an scrollListener for list when it reaches the last item
        recyclerViewList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Worked example: with 10 items, --totalItemCount gives 9, which is the last
                // index. The load therefore triggers when the last visible position is 9 or higher
                // and the list has stopped scrolling.
                int totalItemCount = recyclerViewList.getAdapter().getItemCount();

                if (newState == RecyclerView.SCROLL_STATE_IDLE && (findLastVisibleItemPosition() >= --totalItemCount)) {

                    // stateLoading is cleared before loading so that further idle events at the
                    // bottom do not start a second request. It is set again by the next page's
                    // response or by the offline path.
                    if (stateLoading) {
                        stateLoading = false;
                        loadmoreData();
                    }
                }
            }
        });

    }

    // load more data
    private void loadmoreData() {

        // The page number is incremented before the check. Example: with pageCount 3 and
        // pagenumber 3, it becomes 4, nothing is loaded, and paging stops at the end of the list.
        pagenumber++;

        if (pagenumber <= pageCount) {
            try {

                loadingStatus = false;
                // If offline, the page number is put back and stateLoading set again, so that
                // page is retried from scrolling.
                if (InternetConnection.isInternetOn(this)) {

                    loadMoreData.setVisibility(View.VISIBLE);
                    // Makes callWaitingRoomSetting hide the HUD while the footer is shown.
                    loadbool = true;

                    callWaitingRoomSetting();

                } else {
                    pagenumber--;
                    stateLoading = true;
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // add this for pagination listener
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                    boolean acceptPartiallyVisible) {
        // Walks the layout's children from fromIndex toward toIndex (exclusive), stepping by +1 or
        // -1, and returns the first child that overlaps the padded viewport. When
        // completelyVisible is true, it returns the first fully visible child; if there is none
        // and acceptPartiallyVisible is true, it returns the first partly visible one found.
        OrientationHelper helper;
        if (mLayoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(mLayoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(mLayoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // Going from childCount-1 to -1 gives a step of -1, so the scan runs from the last child
        // back to the first.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = mLayoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // Overlap test. Example: a child spanning 900..1100 in a viewport of 0..1000 overlaps,
            // because 900 < 1000 and 1100 > 0.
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
     * Returns the adapter position of the last child on screen, even if that child is only partly
     * shown. It returns -1 when no child is laid out inside the viewport.
     */
    public int findLastVisibleItemPosition() {
        // Passing false for completelyVisible means the first overlapping child, scanning from the
        // end, is returned, so a partly visible last row also counts.
        View child = findOneVisibleChild(mLayoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? -1 : recyclerViewList.getChildAdapterPosition(child);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_toolbar:
                // Tapping the toolbar image closes this screen.
                finish();
                break;
            default:
                break;
        }

    }
}
