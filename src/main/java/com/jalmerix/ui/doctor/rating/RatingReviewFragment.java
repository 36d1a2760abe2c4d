/*
 * Shows a doctor's patient ratings and reviews in a paged list, loading pages from the review API
 * and appending them to one list that the adapter also holds. onCreate reads the stored access
 * token and doctor id, builds the views and adapter, resets the paging flags and then requests
 * page 1. The response callback turns each item into a RatingReviewBean, adds it to
 * ratinReviewList and sets stateLoading when the server reports more than one page. A scroll
 * listener waits for scrolling to stop with the last row visible and, while stateLoading is set,
 * asks loadmoreData for the next page. On resume the activity registers with
 * MyAndroidFireBaseMsgService so that openPopup can start EnterAppointment.
 */
package com.jalmerix.ui.doctor.rating;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RatingReviewFragment extends AppCompatActivity implements View.OnClickListener,
        MyAndroidFireBaseMsgService.EnterPopupListner{
    @BindView(R.id.headerTextView)
    CustomTextView headerTextView;
    @BindView(R.id.menuImage)
    ImageView menuImage;
    @BindView(R.id.ratingReviewRecylerView)
    RecyclerView ratingReviewRecylerView;
    @BindView(R.id.noReviewTextView)
    CustomTextView noReviewTextView;
    @BindView(R.id.loadMoreData)
    RelativeLayout loadMoreData;
    /**
     * Set in setList and read by findOneVisibleChild, so the scroll callbacks depend on setList
     * having run first.
     */
    RecyclerView.LayoutManager mLayoutManager;
    ProgressHUD progressDialog;
    ReviewAdapter adapter = null;
    /**
     * Stays empty until param() copies the stored token; doctorId and expand are filled the same
     * way before any request is made.
     */
    String accessToken="";
    String doctorId="";
    String expand="";
    /**
     * pagenumber is the page last requested. stateLoading means another page may be fetched and no
     * request is pending. loadbool marks a load-more request, which hides the full-screen progress
     * dialog.
     */
    private int pagenumber=0;
    private boolean stateLoading=false;
    private boolean loadbool=false;
    /**
     * The adapter keeps this same list, so items appended in the callback show up once
     * notifyDataSetChanged runs.
     */
    private ArrayList<RatingReviewBean> ratinReviewList = null;
    /**
     * Read from _meta only when a response has items; while it is 0, loadmoreData's bound check
     * blocks every request.
     */
    private int pageCount;
    /**
     * These three carry over between loop iterations: a patient value that is neither JSON null
     * nor an object keeps the previous row's name.
     */
    String first_name="";
    String lastName="";
    String profile_picture="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_rating_review_layout);
        ButterKnife.bind(this);
        // The order matters. initView creates ratinReviewList before setList hands it to the
        // adapter, and pegination sets pagenumber to 1 before initData sends the first request.
        param();
        initView();
        setClicks();
        setList();
        pegination();
        initData();
    }
    private void initData(){
        // Only page 1 is requested here. When offline, the dialog is shown and nothing retries.
        if(InternetConnection.isInternetOn(this)){
            setDoctorReviewApi();
        }else{
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),getResources().getString(R.string.internet_not_avail),this);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity as the popup listener each time it resumes.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
    }
    @Override
    public void openPopup() {
        startActivity(new Intent(this,EnterAppointment.class));
    }
    private void pegination(){
        pagenumber=1;
        stateLoading=false;
        loadbool=false;
    }
    private void initView() {
        progressDialog=new ProgressHUD(this);
        ratinReviewList=new ArrayList<RatingReviewBean>();
        headerTextView.setText(getResources().getString(R.string.rating_review_text));
    }
    private void setClicks() {
        menuImage.setOnClickListener(this);
    }
    private void param() {
        accessToken= CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        doctorId= CustomPreferences.getInstance(this).getString("DOCTOR_ID");
        expand="patient";
    }
    private void setList(){
        adapter = new ReviewAdapter(this,ratinReviewList);
        mLayoutManager = new LinearLayoutManager(this);
        ratingReviewRecylerView.setHasFixedSize(true);
        ratingReviewRecylerView.setLayoutManager(mLayoutManager);
        ratingReviewRecylerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        setScroll();
    }
    private void setDoctorReviewApi(){
        // The first page shows the full-screen dialog. Load-more requests hide it and rely on the
        // loadMoreData footer made visible in loadmoreData.
        if(!loadbool){
            progressDialog.showProgressDialog();
        }else if(loadbool){
            progressDialog.hideProgressDialog();
        }
        Api api= ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // The page argument is pagenumber, which starts at 1 and is counted up in loadmoreData().
        Call<ResponseBody> call=api.doctorReviewRating(accessToken,doctorId,expand,String.valueOf(pagenumber));
        Log.e("CARECLIXTAG",""+call.request().url());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    // The dialog is hidden before parsing, so a JSONException below leaves no
                    // spinner behind.
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonobject=new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG","Response of Rating and Review "+jsonobject.toString());
                        if(jsonobject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))){
                            JSONObject jsonDataObject=jsonobject.getJSONObject(getResources().getString(R.string.json_data));
                            JSONArray items=jsonDataObject.getJSONArray(getResources().getString(R.string.json_items));
                            // Example with pageCount 3: pages 1, 2 and 3 each set stateLoading,
                            // but after page 3 the next call to loadmoreData raises pagenumber to
                            // 4, which fails the bound check, so no request is sent.
                            if(items.length()>0) {
                                JSONObject object = jsonDataObject.getJSONObject("_meta");
                                pageCount=Integer.parseInt(object.getString("pageCount"));
                                if(pageCount>1){
                                    stateLoading = true;
                                    loadbool = false;
                                }
                            }
                            if(items.length()>0){
                                ratingReviewRecylerView.setVisibility(View.VISIBLE);
                                noReviewTextView.setVisibility(View.GONE);
                                for(int i=0;i<items.length();i++){
                                    JSONObject itemObject=items.getJSONObject(i);
                                    String rating=itemObject.getString("rating");
                                    String review=itemObject.getString("review");
                                    String doctor_id=itemObject.getString("doctor_id");
                                    String createdAt=itemObject.getString("created_at");
                                    // A JSON null patient arrives as JSONObject.NULL, whose
                                    // toString is "null", so the names and picture are cleared for
                                    // that row.
                                    Object object=itemObject.get("patient");
                                    if(object.toString().equals("null")){
                                        first_name="";
                                        lastName="";
                                        profile_picture="";
                                    }
                                    if(object instanceof JSONObject){
                                        JSONObject patientObject=itemObject.getJSONObject("patient");
                                        JSONObject userObject=patientObject.getJSONObject("user");
                                        first_name= Helper.capitalize(userObject.getString("first_name"));
                                        lastName= Helper.capitalize(userObject.getString("last_name"));
                                        userObject.getString("profile_picture");
                                        if(!userObject.getString("first_name").equals("")){
                                            first_name= Helper.capitalize(userObject.getString("first_name"));
                                            lastName= Helper.capitalize(userObject.getString("last_name"));
                                        }
                                    }
                                    // The display name is first and last name joined by a space,
                                    // so a row without a patient gets a single space.
                                    RatingReviewBean bean=new RatingReviewBean(first_name+" "+lastName,doctor_id,createdAt,review,rating,profile_picture);
                                    ratinReviewList.add(bean);
                                }
                                // One notifyDataSetChanged after the whole page, rather than one
                                // per item.
                                adapter.notifyDataSetChanged();
                            }else{
                                // An empty items array hides the list and shows the no-review text
                                // instead.
                                ratingReviewRecylerView.setVisibility(View.GONE);
                                noReviewTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("CARECLIXTAG","Rating Review Response Exception "+e.toString());
                    }
                }
                else{
                    progressDialog.hideProgressDialog();
                    // Only 401 gets a dialog (expired session). Other error codes just hide the
                    // progress dialog.
                    if(response.code()==401){
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), RatingReviewFragment.this);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures end in a generic alert, and the paging flags are
                // not changed.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert),getResources().getString(R.string.something_went_wrong_message),RatingReviewFragment.this);
            }
        });
    }
    private void setScroll() {
        ratingReviewRecylerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // count becomes the last adapter index. With 20 rows it is 19, so loading triggers
                // once the last visible position is 19 or more.
                int count=ratingReviewRecylerView.getAdapter().getItemCount();
                count--;
                // newState 0 is RecyclerView.SCROLL_STATE_IDLE. stateLoading is cleared before the
                // request so that later idle events cannot start a second request while one is in
                // flight.
                if(newState==0&&findLastVisibleItemPosition()>=count&&stateLoading){
                    stateLoading=false;
                    loadmoreData();
                }
            }
        });
    }
    /**
     * pagenumber is advanced before the bound check, so once it passes pageCount, later calls do
     * nothing.
     */
    private void loadmoreData() {
        pagenumber=pagenumber+1;
        if(pagenumber<=pageCount) {
            try {
                if (InternetConnection.isInternetOn(RatingReviewFragment.this)) {
                    loadMoreData.setVisibility(View.VISIBLE);
                    loadbool = true;
                    setDoctorReviewApi();
                } else {
                    // When offline, the increment is undone and stateLoading is restored, so the
                    // next scroll to the end retries the same page.
                    pagenumber--;
                    stateLoading = true;
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), RatingReviewFragment.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // Walks the children from fromIndex towards toIndex and returns the first one inside the visible area
    public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                    boolean acceptPartiallyVisible) {
        // The helper follows the layout manager's orientation, so start and end are the scrollable
        // area's edges inside the padding.
        OrientationHelper helper;
        if (mLayoutManager.canScrollVertically()) { helper = OrientationHelper.createVerticalHelper(mLayoutManager); } else {  helper = OrientationHelper.createHorizontalHelper(mLayoutManager); }
        final int start = helper.getStartAfterPadding();
        final int end = helper.getEndAfterPadding();
        final int next = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) { final View child = mLayoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            // A child overlaps the visible area when it starts before end and ends after start.
            // When completelyVisible is false, the first overlapping child is returned at once.
            if (childStart < end && childEnd > start) { if (completelyVisible) {
                if (childStart >= start && childEnd <= end) { return child; } else if (acceptPartiallyVisible && partiallyVisible == null)
                {   partiallyVisible  = child; }} else  {  return child;  } }
        } return partiallyVisible;
    }
    public int findLastVisibleItemPosition() {
        // Walks from the last child down to index 0 (toIndex -1 is exclusive) and accepts a partly
        // visible row. It returns NO_POSITION when no child overlaps the visible area.
        final View child = findOneVisibleChild(mLayoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? RecyclerView.NO_POSITION : ratingReviewRecylerView.getChildAdapterPosition(child);
    }
    @Override
    public void onClick(View v) {
        // The menu image acts as a back button and closes the screen.
        switch (v.getId()) {
            case R.id.menuImage:
                finish();
                break;
        }
    }
}
