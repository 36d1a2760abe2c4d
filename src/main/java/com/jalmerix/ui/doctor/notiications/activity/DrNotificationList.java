/*
 * Shows the signed-in doctor's notifications as a paged list with swipe-to-delete rows. onCreate
 * reads the access token and user id from preferences, builds the adapter over a shared list,
 * resets paging state and requests page 1. Each page's items are appended to the list and shown. A
 * scroll listener asks for the next page when scrolling stops at the last row. pagenumber,
 * pageCount, stateLoading and loadbool pass between the request, its callbacks and the scroll and
 * delete code; a failed load-more rolls them back.
 */
package com.jalmerix.ui.doctor.notiications.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.doctor.notiications.adapter.OtherNotificationAdapter;
import com.jalmerix.ui.doctor.notiications.module.OtherNotificationBean;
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

/**
 * Handles its own toolbar back button through onClick, which the binding class registers on
 * toolBarLeft.
 */
public class DrNotificationList extends AppCompatActivity implements View.OnClickListener{


  @BindView(R.id.toolBarNotificationScreen)
  Toolbar toolBarNotificationScreen;

  @BindView(R.id.otherNotificationLayout)
  RecyclerView otherNotificationLayout;

  @BindView(R.id.loadMoreData)
  RelativeLayout loadMoreData;

  @BindView(R.id.noNotificationTextView)
  CustomTextView noNotificationTextView;

  RecyclerView.LayoutManager mLayoutManager;


  OtherNotificationAdapter adapter;
  OtherNotificationBean otherNotificationBean;
  /**
   * Created in getShareParam and handed to the adapter in initView; rows are then appended and
   * removed on this same object, followed by adapter notifications.
   */
  ArrayList<OtherNotificationBean> otherNotificationList = null;

  /**
   * Scratch values that are overwritten for each item while a page is parsed.
   */
  String doctorAccessToken = "", createdDate = "", doctorUserId = "";
  /**
   * Like the fields above, these hold only the most recently parsed item once a page is done.
   */
  String subject = "", message = "", status = "", from_user_id;

  ProgressHUD progressDialog;

  /*Hedertextview textview */
  private CustomTextView hedertextview;
  /**
   * id is the last parsed item's id; deleteId is set from the tapped row before the confirm dialog
   * opens and is what deleteNotification sends to the server.
   */
  int id, deleteId;

  private int listposition = 0;
  /**
   * totalpage holds the page the server last reported as current, while pageCount holds the
   * server's page count, which is read only once.
   */
  private int pagenumber = 0, totalpage, pageCount;
  /**
   * stateLoading allows one load-more per page; loadbool marks a load-more request so the
   * full-screen progress is not shown; finalTotalCount makes pageCount be read from the first
   * non-empty page only.
   */
  private boolean stateLoading = false, loadingStatus = true, loadbool = false, finalTotalCount;

  private RelativeLayout toolBarLeft = null ;

  /**
   * The call order matters: getShareParam must create the list and read the token before initView
   * gives them to the adapter, and pegination must set pagenumber to 1 before initData sends the
   * first request.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dr_notificatin_list);
    ButterKnife.bind(this);

    getShareParam();
    setToolBar();
    initView();
    pegination();
    initData();
  }


  private void setToolBar() {
    hedertextview = (CustomTextView) toolBarNotificationScreen.findViewById(R.id.hedertextview);
    toolBarLeft = (RelativeLayout) toolBarNotificationScreen.findViewById(R.id.toolBarLeft);
    toolBarNotificationScreen.setBackgroundColor(getResources().getColor(R.color.white));
    hedertextview.setText(getResources().getString(R.string.notifications_text));
    hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
  }


  /**
   * Without a connection the list is hidden and a dialog is shown, and no request is queued;
   * nothing here retries later.
   */
  private void initData() {
    if (InternetConnection.isInternetOn( DrNotificationList.this )) {
      otherNotificationLayout.setVisibility( View.VISIBLE );
      otherNotiApi();
    } else {
      otherNotificationLayout.setVisibility( View.GONE );
      DialogConstants.checkDialog( getResources().getString( R.string.internet_alert ), getResources().getString( R.string.internet_not_avail ), DrNotificationList.this );
    }
  }

  private void initView() {
    progressDialog = new ProgressHUD(DrNotificationList.this);
    // Armed so that the first page that has items records the server's page count.
    finalTotalCount = true;
    noNotificationTextView.setVisibility( View.GONE );
    adapter = new OtherNotificationAdapter( DrNotificationList.this, otherNotificationList, doctorAccessToken);
    mLayoutManager = new LinearLayoutManager(this);
    otherNotificationLayout.setHasFixedSize( true );
    otherNotificationLayout.setLayoutManager( mLayoutManager );
    otherNotificationLayout.setAdapter( adapter );
  }


  /**
   * Resets paging so the first request fetches page 1 with the full-screen progress and load-more
   * disarmed.
   */
  private void pegination() {
    pagenumber = 1;
    totalpage = 0;
    stateLoading = false;
    loadbool = false;
    loadingStatus = true;
  }

  /***
   * This method use for getting share Preference param.
   **/
  private void getShareParam() {
    otherNotificationList = new ArrayList<>();
    doctorAccessToken = CustomPreferences.getInstance( DrNotificationList.this ).getString( "DOCTOR_ACCESS_TOKEN" );
    doctorUserId = CustomPreferences.getInstance( DrNotificationList.this ).getString( "DOCTOR_LOGIN_USER_ID" );
  }

  /**
   * Runs after every page that has items, so the scroll and card listeners are set again each
   * time; each call replaces the listener set before it.
   */
  private void setList() {
    adapter.notifyDatasetChanged();
    setScroll();
    adapter.setOnCardItemClickListener( new OtherNotificationAdapter.CustomItemClickListener() {
      @Override
      public void onCardItemClick(View v, int position) {
        switch (v.getId()) {
          case R.id.relativeLayoutDelete:
            // The adapter position indexes otherNotificationList directly, so the item id is taken
            // here, before the list changes.
            deleteId = otherNotificationList.get( position ).getId();
            deletePopUp(position);
            break;
        }
      }
    } );
  }

  public void deletePopUp(final int position) {
    final Dialog cDialog = new Dialog( DrNotificationList.this );
    cDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
    // A colour value of 0 is fully transparent, so only the dialog layout's own background shows.
    cDialog.getWindow().setBackgroundDrawable( new ColorDrawable( 0 ) );
    cDialog.setContentView( R.layout.dialog_check_condition );
    cDialog.show();

    CustomTextView messageText = (CustomTextView) cDialog.findViewById( R.id.messageText );
    CustomTextView textviewHeader = (CustomTextView) cDialog.findViewById( R.id.textview__header );
    textviewHeader.setText( getResources().getString( R.string.alert ) );
    CustomButton buttonYes = (CustomButton) cDialog.findViewById( R.id.buttonYes );
    messageText.setText( getResources().getString( R.string.delete_notification_text ) );
    buttonYes.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The row is removed from the list only when the server confirms, inside
        // deleteNotification's callback.
        adapter.notifyDatasetChanged();
        deleteNotification( position );
        cDialog.dismiss();
      }
    } );
    cDialog.show();
  }

  /**
   * Shows the full-screen progress for a first load and keeps it hidden during load-more, when the
   * loadMoreData footer shows instead.
   */
  private void otherNotiApi() {
    if (!loadbool) {
      progressDialog.showProgressDialog();
    } else if (loadbool) {
      progressDialog.hideProgressDialog();
    }
    // Sends the token, the device time zone ID, the user id and the current pagenumber, plus a
    // fixed 1 as the last argument.
    Call<ResponseBody> call = ApiFactory.getRetrofitClientWithHeader( DrNotificationList.this )
        .create( Api.class ).otherNotificationApi( doctorAccessToken,
            TimeZone.getDefault().getID(),doctorUserId, pagenumber,  1);

    call.request().url();
    call.enqueue( new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(response.isSuccessful()) {
          loadMoreData.setVisibility( View.GONE );
          progressDialog.hideProgressDialog();
          try {
            JSONObject jsonObject = new JSONObject( ResponseParser.responseYesSuccessful(response));
            if (jsonObject.getString(getResources().getString( R.string.json_success )).equals(getResources().getString( R.string.json_true ))) {
              // The saved badge count is reset whenever the server reports success, even when the
              // page is empty.
              CustomPreferences.getInstance( DrNotificationList.this ).putInt( "BADGE_COUNT", 0 );

              JSONObject dataObject = jsonObject.getJSONObject( getResources().getString( R.string.json_data ) );
              JSONArray jsonArray = dataObject.getJSONArray( getResources().getString( R.string.json_items ) );
              // The _meta block is read only when the page has items.
              if(jsonArray.length()> 0) {
                JSONObject metaObject = dataObject.getJSONObject( "_meta" );
                // totalpage holds the server's current page number, which is not the same as the
                // page count.
                totalpage = Integer.parseInt( metaObject.getString( "currentPage" ) );
                if (finalTotalCount) {
                  finalTotalCount = false;
                  pageCount = Integer.parseInt( metaObject.getString( "pageCount" ) );
                  Log.e( "CARECLIXTAG", "Doctor Notification totalCount Api===>>>>  " + pageCount );
                }
                // With pageCount 3, stateLoading becomes true, so the next stop at the bottom
                // fetches page 2. With pageCount 1 it stays false and no paging happens.
                if (pageCount >= 1) {
                  if (pageCount > 1) {
                    stateLoading = true;
                    loadbool = false;
                  }
                }
              }
              if(jsonArray.length() > 0) {
                otherNotificationLayout.setVisibility( View.VISIBLE );
                for (int i = 0; i < jsonArray.length(); i++) {
                  JSONObject allData = jsonArray.getJSONObject( i );
                  // The id arrives as a string; a value that is not a number throws into the catch
                  // below. Items already added stay in the list, but setList is not called for
                  // that page.
                  id = Integer.parseInt( allData.getString( "id" ) );
                  createdDate = allData.getString( "created_at" );
                  JSONObject notificationObject = allData.getJSONObject( "notification_id" );
                  subject = notificationObject.getString( "subject" );
                  message = notificationObject.getString( "message" );
                  status = notificationObject.getString( "status" );
                  from_user_id = allData.getString( "from_user_id" );

                  Log.e( "CARECLIXTAG", "onResponse: All data createdDate " + createdDate );

                  otherNotificationBean = new OtherNotificationBean( id, subject, message, status, createdDate, from_user_id );
                  otherNotificationList.add( otherNotificationBean );
                }
                setList();
              } else {
                // Any empty page shows the empty-state text, including an empty page reached by
                // load-more.
                noNotificationTextView.setVisibility( View.VISIBLE );
              }

            } else if (jsonObject.getString( "success" ).equals( "false" )) {
              Log.e( "CARECLIXTAG", "Response of other Status Api in case of false  =====>>>>>>>   " + jsonObject.toString() );
            }
          } catch (Exception e) {
            Log.e( "CARECLIXTAG", "Exception in  response of Booking status api =====>>>>>>   " + e.toString() );
          }
        }else {
          progressDialog.hideProgressDialog();
          // For a failed load-more this moves back to the previous page and re-arms paging; after
          // a failed first load it does nothing.
          restoreLoadMore();
          // A 401 means the login session has expired and shows that dialog; other error codes
          // show nothing.
          if (response.code() == 401) {
            DialogConstants.deletePatientDialog(getResources().getString( R.string.unable_to_connect_text ),getResources().getString( R.string.expire_login_session ),DrNotificationList.this);
          }
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        progressDialog.hideProgressDialog();
        restoreLoadMore();
        DialogConstants.deletePatientDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.something_went_wrong_message ), DrNotificationList.this );
      }
    } );
  }

  private void setScroll() {
    otherNotificationLayout.setOnScrollListener( new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Despite its name, this holds the adapter's total item count, not the count of visible
        // rows.
        int visibleItemCount = otherNotificationLayout.getAdapter().getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // With 10 items the bottom is reached when the last visible adapter position is 9 or
          // more. NO_POSITION (-1) never passes this test unless the list is empty.
          if (findLastVisibleItemPosition() >= (visibleItemCount - 1)) {
            Log.e( "CARECLIXTAG", "Doctor Notification  stateLoading  =====>>>>>>>>>  " + stateLoading );
            if (stateLoading) {
              // Cleared before the request so repeated idle events cannot fetch the same page
              // twice; the next response or failure sets it again.
              stateLoading = false;
              loadmoreData();
            }
          }
        }
      }
    } );
  }

  private void loadmoreData() {
    // Remembers how many rows existed before this page is appended.
    listposition = otherNotificationList.size();
    // The page number is increased before the check; past pageCount nothing is fetched and
    // stateLoading stays false, so paging stops.
    pagenumber = pagenumber + 1;
    // With pageCount 3, a call while pagenumber is 3 moves it to 4, so nothing is fetched.
    if (pagenumber <= pageCount) {
      try {
        loadingStatus = false;
        if (InternetConnection.isInternetOn( DrNotificationList.this )) {
          loadMoreData.setVisibility( View.VISIBLE );
          loadbool = true;
          otherNotiApi();
        } else {
          // Without a connection the increment is undone and paging is re-armed, so the next stop
          // at the bottom tries the same page again.
          pagenumber = pagenumber - 1;
          stateLoading = true;
          DialogConstants.checkDialog( getResources().getString( R.string.internet_alert ), getResources().getString( R.string.internet_not_avail ), this);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Acts only when loadbool marks the failed request as a load-more; it puts pagenumber and
   * stateLoading back as they were before loadmoreData and hides the footer.
   */
  private void restoreLoadMore() {
    if (loadbool) {
      pagenumber = pagenumber - 1;
      stateLoading = true;
      loadbool = false;
      loadMoreData.setVisibility( View.GONE );
    }
  }

  /**
   * Walks the layout manager's children from fromIndex toward toIndex, toIndex not included, and
   * measures each one against the padded viewport along the scroll axis. Without completelyVisible
   * it returns the first child that overlaps the viewport at all. With it, the first fully
   * contained child is returned, falling back to the first partial one when acceptPartiallyVisible
   * is set; otherwise null.
   */
  public View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
    OrientationHelper helper;
    if (mLayoutManager.canScrollVertically()) {
      helper = OrientationHelper.createVerticalHelper( mLayoutManager );
    } else {
      helper = OrientationHelper.createHorizontalHelper( mLayoutManager );
    }

    final int start = helper.getStartAfterPadding();
    final int end = helper.getEndAfterPadding();
    // Lets the same loop scan forward or backward; findLastVisibleItemPosition scans backward,
    // ending at index 0.
    final int next = toIndex > fromIndex ? 1 : -1;
    View partiallyVisible = null;
    for (int i = fromIndex; i != toIndex; i += next) {
      final View child = mLayoutManager.getChildAt( i );
      final int childStart = helper.getDecoratedStart( child );
      final int childEnd = helper.getDecoratedEnd( child );
      // With the viewport at 0..1000, a child at 950..1100 overlaps it but is not fully inside it.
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
    // Scans from the last child back to the first, so the result is the lowest child on screen,
    // even if it shows only partly.
    final View child = findOneVisibleChild( mLayoutManager.getChildCount() - 1, -1, false, true );
    // Converts the child view into its adapter position so it can be compared with getItemCount.
    return child == null ? RecyclerView.NO_POSITION : otherNotificationLayout.getChildAdapterPosition( child );
  }

  private void deleteNotification(final int position) {
    progressDialog.showProgressDialog();
    // The server is given deleteId; position is used only for the local list and adapter update.
    Call<ResponseBody> call = ApiFactory.getRetrofitClientWithHeader( DrNotificationList.this )
        .create( Api.class ).appointmentDeleteApi( doctorAccessToken, deleteId );
    Log.e( "CARECLIXTAG", "deleteNotification: " + deleteId );
    call.enqueue( new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.e( "CARECLIXTAG", "Constroll At Here =====>>>>>  " );
        if (response.isSuccessful()) {
          progressDialog.hideProgressDialog();
          try {
            JSONObject jsonObject = new JSONObject( ResponseParser.responseYesSuccessful( response ) );
            if (jsonObject.getString( getResources().getString(R.string.json_success) ).equals( getResources().getString(R.string.json_true) ) ) {
              adapter.mItemManger.removeShownLayouts( adapter.getSwipeLayoutRef() );
              otherNotificationList.remove( position );
              // notifyItemRangeChanged after the removal makes the rows below rebind, so their
              // click positions match the shortened list.
              adapter.notifyItemRemoved( position );
              adapter.notifyItemRangeChanged( position, otherNotificationList.size() );
              adapter.mItemManger.closeAllItems();

              // Fetches the next page when exactly four rows remain and the current page is not
              // the last. For example, with pageCount 3 and pagenumber 1, deleting from five rows
              // leaves four and loads page 2.
              if (otherNotificationList.size() == 4 && (pageCount != pagenumber)) {
                pagenumber = pagenumber + 1;
                otherNotiApi();
              }
              // Removing the last row brings back the empty-state text.
              if(otherNotificationList.size() == 0 ) {
                noNotificationTextView.setVisibility( View.VISIBLE );
              }
            } else if (jsonObject.getString( getResources().getString(R.string.json_success) ).equals( getResources().getString(R.string.json_false) )) {
              Log.e( "CARECLIXTAG", "In case of false =====>>>>>>  " + jsonObject.toString() );
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }else {
          progressDialog.hideProgressDialog();
          if (response.code() == 401) {
            DialogConstants.deletePatientDialog(getResources().getString( R.string.unable_to_connect_text ),getResources().getString( R.string.expire_login_session ),DrNotificationList.this);
          }
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        progressDialog.hideProgressDialog();
        // Unlike the list request, a failed delete leaves the list unchanged, so the row stays
        // visible.
        DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.something_went_wrong_message ), DrNotificationList.this );
      }
    } );
  }

  /**
   * toolBarLeft is also reached through the binding's debounced listener, so repeated taps do not
   * call finish many times.
   */
  @OnClick({R.id.toolBarLeft })
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.toolBarLeft:
        finish();
      break;
    }
  }


}
