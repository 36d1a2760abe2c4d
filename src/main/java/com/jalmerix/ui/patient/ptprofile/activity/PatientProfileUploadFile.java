/*
 * Lists the signed-in patient's uploaded files from the server one page at a time, and lets the
 * patient open, delete or add a document. The screen reads the access token and patient id from
 * preferences, builds an adapter over the shared patientFileList, and requests page 1. Each page
 * response appends beans to that list and arms a scroll listener, which asks for the next page
 * when the list settles on its last item. The upload button checks storage permissions, opens a
 * one-file document picker, and posts the chosen file as multipart. After a successful upload, or
 * on return from the file viewer, the list is cleared and paging restarts at page 1.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnykov.fab.FloatingActionButton;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.ViewDownloadedFile;
import com.jalmerix.ui.patient.ptprofile.adapter.PatientFileUploadAdapters;
import com.jalmerix.ui.patient.ptprofile.module.GetPatientFileBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that lists the patient's uploaded medical files page by page, lets the patient open or
 * delete one, and uploads a single document chosen with the file picker. After any upload or open
 * round-trip, the list is cleared and reloaded starting from the first page.
 */
public class PatientProfileUploadFile extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Bound by ButterKnife and then looked up again by the same id in setToolBar.
     */
    @BindView(R.id.toolBarMedicalRecord)
    Toolbar toolBarMedicalRecord;



    /**
     * Found inside the toolbar in setToolBar rather than bound. The list response switches it
     * between the singular and plural title strings.
     */
    CustomTextView hedertextview;

    /**
     * Back area inside the toolbar. Its clicks reach onClick, which finishes the activity.
     */
    RelativeLayout toolBarLeft;



    /**
     * Vertical RecyclerView driven by mLayoutManager. It is hidden when a page comes back with no
     * items, or when deletions empty the list.
     */
    @BindView(R.id.expandableListView)
    RecyclerView expandableListView;

    /**
     * Shown in place of the list whenever there is nothing to display.
     */
    @BindView(R.id.noFileTextView)
    CustomTextView noFileTextView;

    /**
     * Starts the permission check and then the document picker. initView also attaches it to the
     * list's scrolling.
     */
    @BindView(R.id.filebOptionUpoadButton)
    FloatingActionButton filebOptionUpoadButton;
    /**
     * Total number of pages reported in the response's "_meta" object. loadmoreData only sends a
     * request while pagenumber is at most this value.
     */
    private int pageCount;
    private static final String ARG_POSITION = "position";
    /**
     * Holds the same patientFileList instance that this class mutates. Each change is followed by
     * notifyDataSetChanged.
     */
    PatientFileUploadAdapters adapter = null;

    /**
     * Footer loader made visible by loadmoreData while a next page is requested, and hidden again
     * by a successful response or by a failure.
     */
    @BindView(R.id.loadMoreData)
    RelativeLayout loadMoreData;

    Animation jumPingAnimation = null;
    /**
     * Shown before every server call and hidden in each callback branch.
     */
    ProgressHUD progressDialog;
    /**
     * Also used by findOneVisibleChild to walk the attached child views.
     */
    RecyclerView.LayoutManager mLayoutManager;



    /**
     * Read from preferences in getShareParam and sent with every request. It must be set before
     * initView, because the adapter receives the value at construction.
     */
    String patientAccessToken = "";
    String patientId = "";
    /**
     * Set in initView. Its id is sent with each list request.
     */
    TimeZone defaultTimeZone;


    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_VIDEO = 101;
    /**
     * Passed to the picker as its list of preselected files.
     */
    private ArrayList<String> filePaths = new ArrayList<>();
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Replaced with a fresh list on each document-picker result.
     */
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Created in initView before the adapter, since the adapter keeps this reference. Pages are
     * appended to it, and it is cleared before a reload from page 1.
     */
    ArrayList<GetPatientFileBean> patientFileList;
    String photo,doc;


    SetLanguage setLanguage;
    /**
     * One-based page number sent with the list request. It is incremented by loadmoreData and
     * reset to 1 by pegination.
     */
    private int pagenumber = 0;
    /**
     * True while another page may be requested. The scroll listener sets it to false before
     * loading, so repeated idle events start at most one request.
     */
    boolean stateLoading = false;
    /**
     * True only while a load-more request is in flight. onFailure uses it to step pagenumber back.
     */
    private boolean loadbool = false;
    View view;
    /**
     * Storage permissions that must be granted before the document picker is opened.
     */
    public final String fileUploadPermission[] = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };
    String appLanguage = "";

    /**
     * The order of calls matters. getShareParam must run before initView so the adapter gets the
     * token, and initView must run before setPtFileData because the request uses progressDialog,
     * defaultTimeZone, patientFileList and the adapter. pegination sets page 1 before the first
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Applies the stored language before the layout is inflated.
        setAppLanguage();
        setContentView(R.layout.row_item_file_upload_layout);
        ButterKnife.bind(PatientProfileUploadFile.this);
        setToolBar();
        pegination();
        getShareParam();
        initView();
        setClicks();
        setPtFileData();

    }

    private void setToolBar()
    {
        // Looks up the toolbar and its children by id, then sets the title, its color and the
        // background.
        toolBarMedicalRecord = (Toolbar) findViewById(R.id.toolBarMedicalRecord);
        hedertextview = (CustomTextView)toolBarMedicalRecord.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout)toolBarMedicalRecord.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.medical_record_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarMedicalRecord.setBackgroundColor(getResources().getColor(R.color.white));
        toolBarLeft.setOnClickListener(this);
    }

    /**
     * Requests the current page only when a connection is present. Otherwise the alert dialog is
     * shown, no request is made, and the list stays as it is.
     */
    private void setPtFileData()
    {
        if (InternetConnection.isInternetOn(PatientProfileUploadFile.this))
        {
            ptUploadedFileApi();

        }
        else
        {

            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),getResources().getString(R.string.internet_alert), PatientProfileUploadFile.this);

        }
    }

    private void getShareParam()
    {
        // Both values come from the same preferences store that other screens write to.
        patientAccessToken = CustomPreferences.getInstance(PatientProfileUploadFile.this).getString("PATIENT_ACCESS_TOKEN");
        patientId = CustomPreferences.getInstance(PatientProfileUploadFile.this).getString("PATIENT_USER_ID");
    }
    /**
     * Restarts paging at page 1 and clears both loading flags. pageCount is left unchanged until
     * the next response that has items.
     */
    private void pegination()
    {
        this.pagenumber = 1;
        stateLoading = false;
        loadbool = false;
    }

    /**
     * Requests page pagenumber for the patient and appends its items to patientFileList. A success
     * body is read with ResponseParser and accepted only when its success field equals the
     * json_true string resource. The items come from data.items. Any parsing error is only logged,
     * and the list is left unchanged.
     */
    private void ptUploadedFileApi()
    {

        progressDialog.showProgressDialog();
        // Builds a fresh Retrofit service on each call. The client adds headers through
        // ApiFactory.
        Api patientFileApi = ApiFactory.getRetrofitClientWithHeader(PatientProfileUploadFile.this).create(Api.class);
        Call<ResponseBody> patientFilecall = patientFileApi.getPatientUploadedFile(patientAccessToken,patientId,pagenumber,defaultTimeZone.getID());
        patientFilecall.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if(response.isSuccessful())
                {
                    progressDialog.hideProgressDialog();
                    try
                    {
                        // ResponseParser turns the successful body into the JSON text parsed here.
                        JSONObject object = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("MEDAPPTAG", "Response of Patient File Upload are ====>>>>  " + object.toString());
                        if (object.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true)))
                        {
                            // A response accepted as successful hides both the footer loader and
                            // the empty message before the items are inspected.
                            loadMoreData.setVisibility(View.GONE);
                            noFileTextView.setVisibility(View.GONE);
                            JSONObject childObject2 = object.getJSONObject(getResources().getString(R.string.json_data));

                            JSONArray array= childObject2.getJSONArray(getResources().getString(R.string.json_items));


                            if(array.length()>0)
                            {
                                JSONObject  obj = childObject2.getJSONObject("_meta");
                                // pageCount is read only when the page has items. With an empty
                                // page, pageCount keeps its previous value, which starts at 0.
                                pageCount = Integer.parseInt(obj.getString("pageCount"));
                                // This re-arms loading after every non-empty page. With pageCount
                                // 3, each of pages 1, 2 and 3 sets stateLoading back to true. The
                                // scroll after page 3 moves pagenumber to 4, which is more than 3,
                                // so loadmoreData sends nothing.
                                if(pageCount>1)
                                {
                                    stateLoading = true;
                                    loadbool = false;
                                }
                            }
                            if(array.length()>0)
                            {
                                hedertextview.setText(getResources().getString(R.string.medical_record_text));
                            }
                            else if(array.length()>1)
                            {
                                hedertextview.setText(getResources().getString(R.string.medical_records_text));
                            }
                            if(array.length()>0)
                            {
                                hedertextview.setText(getResources().getString(R.string.medical_records_text));
                                expandableListView.setVisibility(View.VISIBLE);
                                noFileTextView.setVisibility(View.GONE);
                                // Each item is turned back into a string and mapped by Gson onto
                                // GetPatientFileBean. New beans are added after the existing ones,
                                // so later pages extend the list.
                                for(int i = 0; i<array.length();i++)
                                {
                                    JSONObject childArray = array.getJSONObject(i);
                                    Gson gson = new GsonBuilder().create();
                                    GetPatientFileBean pojo = gson.fromJson(childArray.toString(), GetPatientFileBean.class);


                                    patientFileList.add(pojo);

                                }
                                // setMedicalRecordList runs after each non-empty page. Because
                                // setOnScrollListener keeps a single listener, the scroll and
                                // click listeners are replaced each time rather than stacked.
                                adapter.notifyDataSetChanged();
                                setMedicalRecordList();

                            }
                            else
                            {
                                // A page with no items shows the empty message in place of the
                                // list.
                                hedertextview.setText(getResources().getString(R.string.medical_record_text));
                                expandableListView.setVisibility(View.GONE);
                                noFileTextView.setVisibility(View.VISIBLE);
                            }
                        }
                        else if (object.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true)))
                        {
                            Log.e("MEDAPPTAG", "Response of get File upload in false case  " + object.toString());

                        }


                    }
                    catch (Exception e)
                    {
                        Log.e("MEDAPPTAG","Exception in  get patient File Class "+e.toString());
                    }
                }
                else
                {
                    progressDialog.hideProgressDialog();
                    // A 401 shows the session-expired dialog. Any other error code only hides the
                    // progress HUD.
                    if(response.code() == 401)
                    {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),getResources().getString(R.string.expire_login_session), PatientProfileUploadFile.this);
                    }
                }
            }

            // On a network failure the progress HUD and the footer loader are hidden and the alert
            // dialog is shown.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                progressDialog.hideProgressDialog();
                loadMoreData.setVisibility(View.GONE);
                if (loadbool) {
                    // The page was not loaded, so it can be asked for again
                    pagenumber = pagenumber - 1;
                    stateLoading = true;
                }
                loadbool = false;
                DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.something_went_wrong_message), PatientProfileUploadFile.this);
            }
        });
    }


    /**
     * Listens for scroll state changes. When scrolling stops (state 0, idle) with the last adapter
     * item visible, and more pages are allowed, it loads the next page.
     */
    private void setScroll() {
        expandableListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int totalItemCount = expandableListView.getAdapter().getItemCount();
                if (newState == 0) {
                    // The pre-decrement turns the count into the last index. With 10 items, a last
                    // visible position of 9 triggers a load. With 0 items the index is -1, and the
                    // -1 returned when no child is visible also passes, so only stateLoading gates
                    // that case.
                    if (findLastVisibleItemPosition() >= --totalItemCount) {
                        if (stateLoading) {
                            // The flag is cleared before the request is started. The response sets
                            // it again when pageCount is more than 1.
                            stateLoading = false;
                            loadmoreData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Advances to the next page and fetches it, but only while pagenumber stays within pageCount.
     * If the device is offline, pagenumber has still been incremented.
     */
    private void loadmoreData()
    {

        pagenumber++;

        // With pageCount 2 and pagenumber already 2, the increment makes it 3, and no request is
        // sent.
        if (pagenumber <= pageCount) {

            try {
                if (InternetConnection.isInternetOn(PatientProfileUploadFile.this))
                {
                    loadMoreData.setVisibility(View.VISIBLE);
                    // Marks this as a load-more request, so a network failure steps pagenumber
                    // back and re-arms stateLoading.
                    loadbool = true;
                    ptUploadedFileApi();
                }
                else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                            getResources().getString(R.string.internet_not_avail), PatientProfileUploadFile.this);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }


    /**
     * Walks attached children, by child index rather than adapter position, from fromIndex toward
     * toIndex (exclusive). An OrientationHelper for the layout manager's scroll axis measures
     * them. A child counts as visible if it overlaps the padded area. In completelyVisible mode it
     * returns the first child fully inside that area, or else, when acceptPartiallyVisible is set,
     * the first child that only overlaps. It returns null when nothing qualifies.
     */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                    boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        if (mLayoutManager.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(mLayoutManager);
        } else {
            helper = OrientationHelper.createHorizontalHelper(mLayoutManager);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // The step direction lets the same loop scan forward or backward.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = mLayoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // This is an overlap test. With a padded area from 0 to 1000, a child spanning 950 to
            // 1100 passes, while one spanning 1000 to 1200 does not.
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

    public int findLastVisibleItemPosition()
    {
        // Scans from the last attached child down to index 0 and accepts any overlap. The result
        // is the bottom-most visible child, converted to its adapter position, or -1 when there is
        // none.
        final View child = findOneVisibleChild(mLayoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? -1 : expandableListView.getChildAdapterPosition(child);
    }


    private void initView()
    {
        progressDialog = new ProgressHUD(PatientProfileUploadFile.this);
        // The list must exist before the adapter is built, since the adapter keeps this reference.
        patientFileList = new ArrayList<>();

        defaultTimeZone = TimeZone.getDefault();

        jumPingAnimation = AnimationUtils.loadAnimation(PatientProfileUploadFile.this, R.anim.jumping_animation);

        filebOptionUpoadButton.setColorNormal(getResources().getColor(R.color.green));
        filebOptionUpoadButton.setColorPressed(getResources().getColor(R.color.black));
        filebOptionUpoadButton.setColorRipple(getResources().getColor(R.color.dark_green));
        filebOptionUpoadButton.setShadow(true);
        // Ties the button's show and hide behaviour to the list's scrolling.
        filebOptionUpoadButton.attachToRecyclerView(expandableListView);
        // The token passed here is whatever getShareParam stored before initView ran.
        adapter = new PatientFileUploadAdapters(PatientProfileUploadFile.this, patientFileList,patientAccessToken);
        mLayoutManager = new LinearLayoutManager(this);
        expandableListView.setHasFixedSize(true);
        expandableListView.setLayoutManager(mLayoutManager);
        expandableListView.setAdapter(adapter);

    }

    /**
     * Installs the scroll listener and the row click handler. The position received is the index
     * into patientFileList.
     */
    private void setMedicalRecordList()
    {

        setScroll();
        adapter.setOnCardItemClickListener(new PatientFileUploadAdapters.CustomItemClickListener()
        {
            @Override
            public void onCardItemClick(View view, final int position)
            {
                switch(view.getId())
                {
                    case R.id.viewLayout:
                        // The viewer is started with request code 222. When it returns,
                        // onActivityResult clears the list and reloads it from page 1.
                        Intent i = new Intent(PatientProfileUploadFile.this, ViewDownloadedFile.class);
                        i.putExtra("mediaUrl", patientFileList.get(position).getFilePath());
                        i.putExtra("mediaName", patientFileList.get(position).getOriginalName());
                        startActivityForResult(i, 222);
                        break;
                    case R.id.deleteLayout:
                        Log.e("MEDAPPTAG","Size of file List are =====>>>>>  "+patientFileList.size());
                        deletePopUp(position);
                        break;
                }
            }
        });

    }

    /**
     * Applies the stored language code. "az", "ru" and "es" are used as they are, and any other
     * value falls back to "en". The applied code is written back, so the preference afterwards
     * holds one of those four codes. It runs in onCreate and again in onActivityResult.
     */
    private void setAppLanguage()
    {
        appLanguage = CustomPreferences.getInstance(PatientProfileUploadFile.this).getString(Constants.APP_LANGUAGE);
        setLanguage = new SetLanguage(PatientProfileUploadFile.this);
        if (appLanguage.equals("az"))
        {
            setLanguage.setAppLanguage("az");
            CustomPreferences.getInstance(PatientProfileUploadFile.this).putString(Constants.APP_LANGUAGE, "az");
        }
        else if (appLanguage.equals("ru"))
        {
            setLanguage.setAppLanguage("ru");
            CustomPreferences.getInstance(PatientProfileUploadFile.this).putString(Constants.APP_LANGUAGE, "ru");
        }
        else if (appLanguage.equals("es"))
        {
            setLanguage.setAppLanguage("es");
            CustomPreferences.getInstance(PatientProfileUploadFile.this).putString(Constants.APP_LANGUAGE, "es");
        }
        else
        {
            setLanguage.setAppLanguage("en");
            CustomPreferences.getInstance(PatientProfileUploadFile.this).putString(Constants.APP_LANGUAGE, "en");
        }
    }

    /**
     * Shows a confirmation dialog built from a custom layout. Only its yes button is wired here,
     * and it starts the delete for the captured position before dismissing the dialog.
     */
    public void deletePopUp(final int pos)
    {
        final Dialog cDialog = new Dialog(PatientProfileUploadFile.this);
        cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cDialog.setContentView(R.layout.dialog_check_condition);
        cDialog.show();
        CustomTextView tvMessage = (CustomTextView) cDialog.findViewById(R.id.messageText);
        CustomTextView tvTitle = (CustomTextView) cDialog.findViewById(R.id.textview__header);
        tvTitle.setText(getResources().getString(R.string.alert));
        CustomButton buttonYes = (CustomButton) cDialog.findViewById(R.id.buttonYes);
        tvMessage.setText(getResources().getString(R.string.delete_file_text));

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 deletePatientFile(pos);
                 cDialog.dismiss();
            }
        });
        cDialog.show();
    }
    /**
     * Sends the id of the file at position to the delete endpoint. On confirmed success the same
     * index is removed from patientFileList, so that index must still refer to the same item when
     * the response arrives. When the list becomes empty, the empty message replaces the list.
     */
    private void deletePatientFile(int position)
    {
        progressDialog.showProgressDialog();
        Api patientFileApi = ApiFactory.getRetrofitClientWithHeader(PatientProfileUploadFile.this).create(Api.class);
        Call<ResponseBody> patientDeleteFileCall = patientFileApi.deletePatientUploadedFile(patientAccessToken,patientFileList.get(position).getId());

        patientDeleteFileCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                // A 401 shows the session-expired dialog. Network failure shows the generic alert.
                // Parsing errors only print a stack trace.
                if(response.isSuccessful())
                {
                    progressDialog.hideProgressDialog();
                    try
                    {
                        JSONObject object = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (object.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true)))
                        {
                            patientFileList.remove(position);
                            adapter.registerExpand(position);
                            adapter.notifyDataSetChanged();
                            Log.e("MEDAPPTAG","Patient List File are ====>>>>>  "+patientFileList.size());
                            if(patientFileList.size() == 0)
                            {
                                noFileTextView.setVisibility(View.VISIBLE);
                                expandableListView.setVisibility(View.GONE);
                            }

                        }
                        else if (object.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true)))
                        {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.something_went_wrong_message), PatientProfileUploadFile.this);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    progressDialog.hideProgressDialog();
                    if(response.code() == 401)
                    {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),getResources().getString(R.string.expire_login_session), PatientProfileUploadFile.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.something_went_wrong_message), PatientProfileUploadFile.this);
            }
        });
    }

    private void setClicks()
    {
        filebOptionUpoadButton.setOnClickListener(this);
    }

    /**
     * On API 23 and above, it collects only the permissions not yet granted and requests those,
     * and the answer arrives in onRequestPermissionsResult. When all are already granted, or on
     * older versions where permissions are granted at install, the picker opens at once.
     */
    private void checkVideoPermission(String[] permissions)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            List<String> permissionsNeeded = new ArrayList();
            for (final String p : permissions)
            {
                int result = ContextCompat.checkSelfPermission(PatientProfileUploadFile.this, p);
                if (result != PackageManager.PERMISSION_GRANTED)
                {
                    permissionsNeeded.add(p);
                }
            }

            if (!permissionsNeeded.isEmpty())
            {
                ActivityCompat.requestPermissions(PatientProfileUploadFile.this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        PERMISSIONS_REQUEST_VIDEO);
            }
            else
                {
                filePiker();
            }
        }
        else
            {
            filePiker();
        }
    }

    /**
     * Opens the document picker limited to one file. The result comes back to onActivityResult
     * under FilePickerConst.REQUEST_CODE_DOC.
     */
    private void filePiker()
    {
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setSelectedFiles(filePaths)
                .setActivityTheme(R.style.AppTheme)
                .pickDocument(PatientProfileUploadFile.this);

    }

    /**
     * checkPermissionGranted returns the denied permissions. Any denial shows the settings prompt.
     * An empty list, including when grantResults is empty, opens the picker.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        ArrayList<String> permissionCheck;
        switch (requestCode)
        {
            case PERMISSIONS_REQUEST_VIDEO:
                permissionCheck = checkPermissionGranted(permissions, grantResults);
                if ((permissionCheck != null) && (!permissionCheck.isEmpty()))
                {
                    setAppInfo();
                }
                else
                    {
                    filePiker();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The settings button opens this app's details screen, and cancel only closes the dialog.
     * Neither button opens the picker.
     */
    private void setAppInfo()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(PatientProfileUploadFile.this);
        builder.setMessage(getResources().getString(R.string.permission_text));
        builder.setPositiveButton(getResources().getString(R.string.setting_text), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                setToAcceptPermission();
                dialog.cancel();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel_text), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void setToAcceptPermission()
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI names this app, so the settings screen opens on its details
        // page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Pairs each grant result with the permission at the same index and collects those that were
     * denied. It never returns null.
     */
    private ArrayList<String> checkPermissionGranted(
            @NonNull String[] permissions,
            @NonNull int[] grantResults)
    {
        ArrayList<String> deniedPermission = new ArrayList<>();
        try
        {
            for (int i = 0; i < grantResults.length; i++)
            {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                {
                    deniedPermission.add(permissions[i]);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return deniedPermission;
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {

            case R.id.filebOptionUpoadButton:
                checkVideoPermission(fileUploadPermission);
                break;
            case R.id.toolBarLeft:

                finish();
                break;


        }

    }


    /**
     * Posts one file as a multipart part. The map key carries the part name and the file name
     * together, because Retrofit writes the key into Content-Disposition as name="key". The MIME
     * type comes from the extension: for example, "/sdcard/report.pdf" gives "pdf" and then
     * "application/pdf". If building the part throws, the error is logged and the request is sent
     * with the map as it stands.
     */
    private void callUploadDocApi(String path)
    {
        progressDialog.showProgressDialog();
        Map<String, RequestBody> map = new HashMap<>();
        File file = new File(path);

        try
        {
            Uri fileUri = Uri.fromFile(file);
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

            RequestBody fileBody = RequestBody.create(MediaType.parse(mimetype), file);
            map.put("filename\"; filename=\"" + file.getName() + "\"", fileBody);
        }
        catch (Exception e)
        {
            Log.e("MEDAPPTAG", "Some Exception in User Image" + e.toString());
        }
        Api userImageApi = ApiFactory.getRetrofitClientWithHeader(PatientProfileUploadFile.this).create(Api.class);
        Call<ResponseBody> userImageCall = userImageApi.patientUploadDocumentApi(patientAccessToken,map);
        Log.e("MEDAPPTAG", "callUploadDocApi:===>>>>" + map);

        userImageCall.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.isSuccessful())
                {
                    progressDialog.hideProgressDialog();
                    try
                    {
                        JSONObject object = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("MEDAPPTAG", "Response of profile doc Upload ====>>>>>>" + object.toString());
                        // This compares the literal "true" rather than the string resource used
                        // elsewhere. On success the list is cleared, paging is reset, and page 1
                        // is requested again, so the new file appears.
                        if (object.getString("success").equals("true"))
                        {
                            patientFileList.clear();
                            pegination();
                            ptUploadedFileApi();

                            Log.e("MEDAPPTAG", "Response of profile doc Upload in case of success >>>>>>  " + object.toString());
                        }
                        else if (object.getString("success").equals("false"))
                        {
                            // On "false", only the message of the first entry in the errors array
                            // is shown.
                            JSONArray arr = object.getJSONArray("errors");
                            JSONObject jsonobject = arr.getJSONObject(0);
                            String errorMessage = jsonobject.getString("message");

                            DialogConstants.checkDialog(getResources().getString(R.string.alert),errorMessage, PatientProfileUploadFile.this);
                            Log.e("MEDAPPTAG", "Response of profile doc Upload in case of false  >>>>>>  " + object.toString());
                        }

                    }
                    catch (Exception e)
                    {
                        Log.e("MEDAPPTAG", "Exception in upload doc =====>>>>>  " + e.toString());
                    }
                }
                else if (response.code() == 401)
                {
                    progressDialog.hideProgressDialog();
                    DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                            getResources().getString(R.string.expire_login_session), PatientProfileUploadFile.this);
                }
                else
                {
                    progressDialog.hideProgressDialog();
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.something_went_wrong_message), PatientProfileUploadFile.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.something_went_wrong_message), PatientProfileUploadFile.this);
            }
        });
    }
    /**
     * The stored language is applied again on each return from another activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        setAppLanguage();
        Log.e("MEDAPPTAG","Request Code and Response code are ====>>>>>   "+ resultCode +" Response COde are "+requestCode);
        switch (requestCode) {
            // Returning from the file viewer reloads the list from page 1, provided a connection
            // is present.
            case 222:
                patientFileList.clear();
                pegination();
                setPtFileData();
                break;
            case FilePickerConst.REQUEST_CODE_PHOTO:
                onPhotoActivityResult(requestCode, resultCode, data);
                break;
            case FilePickerConst.REQUEST_CODE_DOC:
                // A cancelled pick or missing data does nothing.
                if (resultCode == RESULT_OK && data != null) {
                    docPaths = new ArrayList<>();
                    docPaths.addAll(data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS));
                    if (docPaths != null) {
                        // The list stays as shown until an upload succeeds; that upload then
                        // clears it and reloads it from the server.
                        for(int i = 0; i<docPaths.size();i++)
                        {
                            doc = docPaths.get(0);
                            callUploadDocApi(doc);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Handles photo-picker results. The paths are read from KEY_SELECTED_PHOTOS and uploaded
     * through callUploadDocApi.
     */
    private void onPhotoActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && data != null)
        {
            photoPaths = new ArrayList<>();
            photoPaths.addAll(data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_PHOTOS));
            if (photoPaths != null)
            {
                // The list is cleared before the upload. A successful upload then reloads it from
                // page 1.
                patientFileList.clear();
                for(int i = 0; i<photoPaths.size();i++)
                {
                    photo = photoPaths.get(0);

                    callUploadDocApi(photo);

                }

            }
        }
    }

}
