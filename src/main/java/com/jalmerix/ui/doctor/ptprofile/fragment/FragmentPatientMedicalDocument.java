/*
 * Shows a doctor a paged list of one patient's uploaded medical documents and opens a document
 * when its card is tapped. On creation it reads the doctor access token, sets the page to 1 and
 * requests that page. A response whose success flag matches adds each item as a string map to the
 * list given to the adapter, notifies the adapter and installs a scroll listener. When scrolling
 * stops with the last row visible and more pages are known, the next page is requested. A tap
 * checks storage permissions on API 23+ before launching the file viewer, and returning from the
 * viewer clears the list and reloads from page 1.
 */
package com.jalmerix.ui.doctor.ptprofile.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.ViewDownloadedFile;
import com.jalmerix.ui.doctor.drprofile.adapter.MedicalRecordAdapter;
import com.jalmerix.ui.doctor.ptprofile.activity.PateintInformationAtDoctor;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the adapter's card listener, so taps arrive in onCardItemClick.
 */
public class FragmentPatientMedicalDocument extends Fragment implements MedicalRecordAdapter.CustomItemClickListener {
    View view;
    private static final String ARG_POSITION = "position";

    /**
     * Sent with every document request; loaded from preferences in getSharedParam before the first
     * request.
     */
    private String accessToken = "";
    private PateintInformationAtDoctor patientInfoAtDoctor = null;
    /**
     * Copied from the host activity in onAttach and sent with every page request.
     */
    private String patient_id = "";
    /**
     * Page number sent by the next request; pegination resets it to 1, and loadmoreData moves it
     * forward or back by one.
     */
    private int pagenumber = 0;
    /**
     * Total pages taken from the "_meta" object of the latest non-empty page; loadmoreData never
     * requests a page beyond it.
     */
    private int pageCount;
    /**
     * Gate for scroll-driven loading: set when a response reports more than one page, cleared just
     * before each load-more so a single scroll sends one request.
     */
    private boolean stateLoading = false;
    private boolean loadingStatus = true;
    /**
     * Created once in initView and handed to the adapter; later code only adds to it or clears it
     * and then notifies the adapter.
     */
    private ArrayList<HashMap<String, String>> medicalrecordlist;
    private MedicalRecordAdapter medicalRecordAdapter;

    /**
     * Also used by findOneVisibleChild to read children and their bounds.
     */
    LinearLayoutManager layoutManagaer;

    @BindView(R.id.loadMoreData)
    RelativeLayout loadMoreData;

    @BindView(R.id.recyclerviewmedicalrecord)
    RecyclerView recyclerviewmedicalrecord;

    @BindView(R.id.textView_no_documents)
    CustomTextView textView_no_documents;

    /**
     * Created in getSharedParam; shown at the start of each request and hidden in the success,
     * error and failure paths of its callback.
     */
    ProgressHUD progressDialog;

    private boolean loadbool = false;
    /**
     * Request code for the storage permission request, matched in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_VIDEO = 101;

    /**
     * Both permissions are checked before a file is opened; only those not yet granted are
     * requested.
     */
    public final String[] fileReadPermission = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public FragmentPatientMedicalDocument() {
    }

    /**
     * Stores the tab position in the arguments bundle so it survives fragment re-creation.
     */
    public static FragmentPatientMedicalDocument newInstance(int position) {
        FragmentPatientMedicalDocument f = new FragmentPatientMedicalDocument();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be PateintInformationAtDoctor, or this cast throws ClassCastException;
        // patient_id is read from it before any view exists.
        patientInfoAtDoctor = (PateintInformationAtDoctor) context;

        patient_id = patientInfoAtDoctor.patientId;
    }

    @Override
    public View onCreateView(LayoutInflater inflaterView, ViewGroup container, Bundle savedInstanceState) {
        view = inflaterView.inflate(R.layout.fragment_fragment_patient_medical_document, container, false);
        ButterKnife.bind(this, view);
        // Must run before setData because the request shows progressDialog and sends accessToken.
        getSharedParam();

        MedicalRecordAdapter.setOnCardItemClickListener(this);
        // Creates the adapter before the first request, since the response callback appends to its
        // list and notifies it.
        initView(view);
        // Sets page 1 before setData; otherwise the first request would send page 0.
        pegination();
        setData();
        return view;
    }

    /**
     * set DATA
     */
    private void setData() {
        // With no connection no request is made and only an alert is shown, so the list stays
        // empty.
        if (InternetConnection.isInternetOn(getActivity())) {
            callPatientUploadedDocument();
        } else DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
    }

    /**
     * Shared Preference Get Data
     */
    private void getSharedParam() {
        progressDialog = new ProgressHUD(getActivity());
        accessToken = CustomPreferences.getInstance(getActivity()).getString("DOCTOR_ACCESS_TOKEN");
    }


    private void initView(View view) {
        medicalrecordlist = new ArrayList<>();
        layoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerviewmedicalrecord.setLayoutManager(layoutManagaer);
        medicalRecordAdapter = new MedicalRecordAdapter(getActivity(), medicalrecordlist);
        recyclerviewmedicalrecord.setAdapter(medicalRecordAdapter);
    }

    /**
     * * Starting pagination from 1*
     */
    private void pegination() {
        pagenumber = 1;
        stateLoading = false;
        loadbool = false;
        loadingStatus = true;
    }

    /**
     * Patient uploaded documents web service call *
     */
    private void callPatientUploadedDocument() {
        progressDialog.showProgressDialog();
    // The device's default time zone ID is sent with the request.
    final String TIME_ZONE = TimeZone.getDefault().getID();
        Api api = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class);
        // The callback runs on the main thread under Retrofit on Android, so it can touch views
        // directly.
        api.getPatientUploadedFile(accessToken, patient_id , pagenumber ,TIME_ZONE).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    loadMoreData.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("APPLOGTAG", "Response of Patient Medical Recorde received");
                        // A "success" value other than the expected string skips all list
                        // handling, so neither setList nor the empty message runs.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            loadMoreData.setVisibility(View.GONE);
                            JSONObject dataObj = jsonObject.getJSONObject(getResources().getString(R.string.json_data));
                            JSONArray itemsArray = dataObj.getJSONArray(getResources().getString(R.string.json_items));

                            // pageCount is read only from a page with items. For example
                            // "pageCount" "3" gives 3, which is greater than 1 and enables scroll
                            // loading.
                            if (itemsArray.length() > 0) {
                                JSONObject metaObject = dataObj.getJSONObject("_meta");
                                pageCount = Integer.parseInt(metaObject.getString("pageCount"));
                                if (pageCount > 1) {
                                    stateLoading = true;
                                    loadbool = false;
                                }
                            }

                            // For example, 10 items on page 1 add 10 maps; items on page 2 are
                            // appended after them, so adapter positions keep growing.
                            if (itemsArray.length() > 0) {
                                textView_no_documents.setVisibility(View.GONE);
                                for (int i = 0; i < itemsArray.length(); i++) {
                                    JSONObject loopObject = itemsArray.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("original_name", loopObject.getString("original_name"));
                                    map.put("filetype", loopObject.getString("filetype"));
                                    map.put("status", loopObject.getString("status"));
                                    map.put("created_at", loopObject.getString("created_at"));
                                    map.put("file_path", loopObject.getString("file_path"));
                                    medicalrecordlist.add(map);
                                }
                            } else if (medicalrecordlist.size() == 0) {
                                textView_no_documents.setVisibility(View.VISIBLE);
                            }

                            // Runs for every response whose success flag matches, even an empty
                            // page.
                            setList();
                        }
                    } catch (Exception e) {
                        // A missing field makes getString throw part-way through the loop; maps
                        // added before that stay in the list and setList is not called.
                        Log.e("APPLOGTAG", "Exception in Patient Profile At Doctor Side " + e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // isAdded guards getResources and getActivity, which need the fragment
                    // attached.
                    if (response.code() == 401 && isAdded()) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                if (isAdded()) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),
                            getResources().getString(R.string.something_went_wrong_message), getActivity());
                }
            }
        });
    }

    /**
     * Setting Adapter Listed *
     */
    public void setList() {
        // Refreshes the rows from the shared list, then attaches the paging listener.
        medicalRecordAdapter.notifyDataSetChanged();
        setScroll();
    }

    /**
     * Pagination manage *
     */
    private void setScroll() {
        // setOnScrollListener keeps only one listener, so calling this after each page replaces
        // the earlier listener rather than stacking them.
        recyclerviewmedicalrecord.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // With 10 rows, lastItemPosition is 9; loading starts only when scrolling has
                // stopped, the last visible row is at 9 or beyond, and stateLoading is set.
                int count = recyclerviewmedicalrecord.getAdapter().getItemCount();
                int lastItemPosition = count - 1;

                if (newState == RecyclerView.SCROLL_STATE_IDLE && findLastVisibleItemPosition() >= lastItemPosition && stateLoading) {
                    // Cleared first so that further idle events do not repeat the request; the
                    // next response with more than one page or the offline branch below sets it
                    // again.
                    stateLoading = false;
                    loadmoreData();
                }

            }
        });
    }

    /**
     * Comparing Page count with pagination then load more data *
     */
    private void loadmoreData() {
        // Incremented even past pageCount. For example, with pageCount 3, after page 3 it becomes
        // 4 and no request is sent.
        pagenumber++;
        if (pagenumber <= pageCount) {
            try {
                loadingStatus = false;
                if (InternetConnection.isInternetOn(getActivity())) {
                    // Shows the footer loader; the successful response hides it again.
                    loadMoreData.setVisibility(View.VISIBLE);
                    loadbool = true;
                    callPatientUploadedDocument();
                } else {
                    // Offline, the page increment is undone and loading re-enabled, so a later
                    // scroll retries the same page.
                    pagenumber--;
                    stateLoading = true;
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * finding visible items on screen *
     */
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        OrientationHelper helper;
        if (layoutManagaer.canScrollVertically()) {
            helper = OrientationHelper.createVerticalHelper(layoutManagaer);
        } else {
            helper = OrientationHelper.createHorizontalHelper(layoutManagaer);
        }

        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        // Step direction: from 4 to -1 the step is -1, so children 4, 3, 2, 1 and 0 are visited.
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            final View child = layoutManagaer.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // A child overlaps the range when it starts before the end and ends after the start;
            // touching an edge does not count.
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

    public int findLastVisibleItemPosition() {

        // Scans from the last child down to index 0, so the first match is the lowest row on
        // screen with any part visible.
        final View child = findOneVisibleChild(layoutManagaer.getChildCount() - 1, -1, false, true);

        // Converts the child view to its adapter position; -1 when no child is visible, which
        // never meets the loading test in setScroll.
        return child == null ? -1 : recyclerviewmedicalrecord.getChildAdapterPosition(child);
    }

    /**
     * @param position for open patient Recent Files
     */
    private void openPtFiles(final int position) {
        // Passes the tapped record's file_path and original_name to the viewer; request code 222
        // triggers a reload on return.
        Intent intent = new Intent(getActivity(), ViewDownloadedFile.class);
        intent.putExtra("mediaUrl", medicalrecordlist.get(position).get("file_path"));
        intent.putExtra("mediaName", medicalrecordlist.get(position).get("original_name"));
        startActivityForResult(intent, 222);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the viewer triggers the reload.
        if (requestCode == 222) {
            // Empties the list and restarts paging from page 1 before requesting again.
            medicalrecordlist.clear();
            medicalRecordAdapter.notifyDataSetChanged();
            pegination();
            setData();

        }
    }

    /**
     * Check for read Pt medical records permission
     */
    private void checkOpenFilePermission(int position, String[] permission) {
        // Below API 23 permissions are granted at install, so the file opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsRequired = new ArrayList<>();
            for (String aPermission : permission) {
                int permissionRead = ContextCompat.checkSelfPermission(getActivity(), aPermission);
                // Collects only the permissions not yet granted, so the request asks for those
                // alone.
                if (permissionRead != PackageManager.PERMISSION_GRANTED) permissionsRequired.add(aPermission);
            }

            if (!permissionsRequired.isEmpty()) {

                // The result arrives in onRequestPermissionsResult, which opens the file at
                // getPosition, set by onCardItemClick before this call.
                requestPermissions(permissionsRequired.toArray(new String[permissionsRequired.size()]),
                        PERMISSIONS_REQUEST_VIDEO);
            } else {
                openPtFiles(position);
            }
        } else {
            openPtFiles(position);
        }
    }

    /**
     * Shown after any denial; its positive button opens the app's system settings page so the user
     * can grant storage access there.
     */
    private void setAppInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.permission_text));
        builder.setPositiveButton(getResources().getString(R.string.action_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                setToAcceptPermission();
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void setToAcceptPermission() {
        // Opens the system details screen for this app's package, where permissions can be
        // changed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Returns the permissions whose result is denied, matched by index; an empty grantResults
     * array yields an empty list.
     */
    private ArrayList<String> checkPermissionGranted(@NonNull String permissions[], @NonNull int[] grantResults) {
        ArrayList<String> permissionList = new ArrayList<>();
        try {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(permissions[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissionList;
    }

    /**
     * Position of the last tapped card, kept for the permission callback, which has no position of
     * its own.
     */
    private int getPosition = 0;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_VIDEO) {
            ArrayList<String> permissionList = checkPermissionGranted(permissions, grantResults);
            // An empty denied list means every requested permission was granted.
            if (permissionList != null && permissionList.isEmpty()) {
                openPtFiles(getPosition);
            } else {
                setAppInfo();
            }
        }
    }

    @Override
    public void onCardItemClick(View view, int position) {
        // Only taps on the record row view react; clicks from other views of the card are ignored.
        if (view.getId() == R.id.linearmedicalrecode) {
            getPosition = position;
            checkOpenFilePermission(position, fileReadPermission);
        }
    }
}
