/*
 * Patient home screen that shows the signed-in patient's favourite doctors and collects country,
 * state and speciality filters for a doctor search. On creation it reads the session values from
 * CustomPreferences and starts asynchronous Retrofit calls for specialities and clinic countries.
 * It also asks for the clinic's fee and review data, and only when that answer succeeds does it
 * request the favourite list. Parsed doctors go into doctorListingBeanArrayList, the list the
 * adapter shows, and card clicks index into that same list to unfavourite a doctor, open the
 * profile, open or request a chat, or book a slot. Clinic fee, copay and group state set by the
 * review call feed the fee passed to the booking screen.
 */
package com.jalmerix.ui.patient;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.ChatEvents;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.SocketEventKey;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.adapter.SpecialityAdapter;
import com.jalmerix.ui.common.adapter.StateAdapter;
import com.jalmerix.ui.common.module.CountryListClinic;
import com.jalmerix.ui.common.module.SpecialityBean;
import com.jalmerix.ui.common.module.StateBean;
import com.jalmerix.ui.patient.appointbooking.activity.AppointmentSlots;
import com.jalmerix.ui.patient.appointbooking.activity.DrListing;
import com.jalmerix.ui.patient.appointbooking.adapter.CountryListClinicAdapter;
import com.jalmerix.ui.patient.appointbooking.adapter.DrFavoriteAdapter;
import com.jalmerix.ui.patient.appointbooking.module.DrListingBean;
import com.jalmerix.ui.patient.drprofile.activity.DrInformationAtPt;
import com.jalmerix.ui.patient.messaging.activity.ChattingScreen;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PtHomeScreen extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.toolbars)
   Toolbar toolbars;
    /**
     * Read from preferences in initView and passed as the first argument of every Api call in this
     * class.
     */
    String accessToken = "";
    @BindView(R.id.collapseToolBar)
    CollapsingToolbarLayout collapseToolBar;
    /**
     * One HUD instance is shown before most requests and hidden in their callbacks; initView
     * assigns it twice, and the second instance is the one used.
     */
    ProgressHUD progressDialog;
    /**
     * The instance built in initView uses copay 0 and empty clinic fees; the review-call callback
     * swaps in a new adapter built from the server values.
     */
    DrFavoriteAdapter adapter = null;
    @BindView(R.id.favoriteDoctorRecyclerView)
    RecyclerView favoriteDoctorRecyclerView;
    @BindView(R.id.favouriteTextView)
    CustomTextView favouriteTextView;
    RecyclerView.LayoutManager mLayoutManager;
    // 5 means no country has been selected yet
    int isStateAvailable = 5;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    /**
     * Stays 0 throughout this class, so the favourite list request always asks for the first page,
     * with 10 passed beside it.
     */
    int pagenumber = 0;
    /**
     * Overwritten for each doctor while the listing is parsed, so after the loop it holds the last
     * doctor's value; each bean gets its own copy.
     */
    String modeOfAppointment = "";
    /**
     * Backing list shared with the adapter; card positions index straight into it. After initView
     * it is never cleared, so every successful listing call appends.
     */
    private ArrayList< DrListingBean > doctorListingBeanArrayList = null;
    // The parser reads each doctor's "user" and "speciality", which the list embeds only when expanded.
    private String expandValue = "user,speciality";
    @BindView(R.id.belowlayout)
    CustomTextView belowlayout;
    /**
     * Clinic id kept as a string; the country list and review calls convert it to int, so it must
     * hold digits or the conversion throws before the request is enqueued.
     */
    private String strClinicId = "";
    /**
     * Converted with Integer.parseInt when the favourite request is built, so it must hold digits.
     */
    public String patientId;

    @BindView(R.id.countryLayout)
    RelativeLayout countryLayout;
    @BindView(R.id.specialityLayout)
    RelativeLayout specialityLayout;
    @BindView(R.id.stateLayout)
    RelativeLayout stateLayout;
    ArrayList< DrListingBean > item = null;
    ListView countryListView = null;
    /**
     * Logged-in user id from preferences, sent with the join_chat_room socket event. The listing
     * loop declares a local userId that hides this field inside that loop only.
     */
    public String userId;
    ListView stateListView = null;
    /**
     * Reused by all three picker dialogs, so it always points at the header of whichever dialog
     * was opened last.
     */
    CustomTextView dialogHeaderText = null;

    @BindView(R.id.specialityTextView)
    CustomTextView specialityTextView;
    String specialityName = "";
    @BindView(R.id.stateTextView)
    CustomTextView stateTextView;
    @BindView(R.id.countryTextView)
    CustomTextView countryTextView;
    /**
     * Filled once by clinicCountryListApi; the country dialog reads it as it stands, so it shows
     * an empty list until that response arrives.
     */
    ArrayList< CountryListClinic > countryList;
    Dialog countryDialog;
    String countyName = "";
    String stateName = "";
    CountryListClinicAdapter countryAdapter = null;
    Dialog stateDialog;
    /**
     * Stays 0 until a country is picked; sent to the doctor listing as a string, so an unpicked
     * country travels as "0".
     */
    int countryId = 0;
    StateAdapter stateAdapter = null;
    /**
     * Reset to 0 whenever a new country is chosen, so a state id from an earlier country is not
     * forwarded with the new one.
     */
    int stateId = 0;
    /**
     * Replaced by a new list at the start of each state request, so states from a previous country
     * never remain.
     */
    ArrayList< StateBean > stateList = null;
    Dialog specialityDialog;
    SpecialityAdapter specialityAdapter = null;
    ArrayList<SpecialityBean> specialityList = null;
    ListView listViewMMYY;

    String specialityId = "";
    /**
     * Holds the items array of the most recent successful listing response.
     */
    JSONArray jsonArray;
    /**
     * Empty until the review call answers; after that it holds the clinic's "fees" value and acts
     * as the fallback fee in launchDoctorSlotsScreen.
     */
    public String clinicFees = "";


    /**
     * Static Boolean, so it is null until any instance's review call sets it from "is_reviewd",
     * and every instance of this activity shares it.
     */
    public static Boolean dataJsonRatingReview;
    /**
     * Stays 0 unless the clinic is a group; then it is parsed from the "copay" string.
     */
    int copayFee = 0;
    ChatEvents chatEvents;
    String insuranceAccept;
    String paymentMode;
    /**
     * Set from the check-message response and decides between requesting a chat and opening the
     * existing room.
     */
    boolean isRoomAvailable = false;
    /**
     * Ends up true only when the review response has is_group true and copay is not 0 or below
     * zero handling as traced in that callback; it makes booking use the copay instead of doctor
     * or clinic fees.
     */
    boolean isGroup = false;
    /**
     * Assigned only on the chat-request path in navToChatScreen.
     */
    String roomStatus;

    /**
     * Room id from the latest chat response; used both in the socket join and as the chat screen's
     * "room_id" extra.
     */
    int roomId;
    /**
     * Order matters: ButterKnife must bind before initView and setApis touch the bound views.
     * Toolbar setup comes last and depends only on bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pt_home_screen);
        // Fills every @BindView field and wires the @OnClick ids to onClick.
        ButterKnife.bind(this);
        // Reads session values and starts the clinic review call, which later triggers the
        // favourite list.
        initView();
        // Starts the speciality and country requests that feed the filter dialogs.
        setApis();
        setCollepaseToolBar();
    }

    /**
     * Configures the collapsing header and swaps colours and title as the app bar moves between
     * expanded and fully collapsed.
     */
    private void setCollepaseToolBar() {
        // Converted from dp so the margins scale with screen density.
        int expandTitleMarginLeft = getPixelValue( 120 );
        int expandTitleMarginStart = getPixelValue( 50 );
        int expandTitleMarginTop = getPixelValue( 20 );
        int expandTitleMarginBottom = getPixelValue( 10 );
        setSupportActionBar( toolbars );
        collapseToolBar.setCollapsedTitleTextColor( getResources().getColor( R.color.transy ) );
        collapseToolBar.setCollapsedTitleTextAppearance( R.style.collapsedappbar );
        collapseToolBar.setExpandedTitleTextAppearance( R.style.expandedappbar );
        // CollapsingToolbarLayout takes these four values as start, top, end and bottom margins,
        // so 120 dp is the start margin, 50 dp the top, 20 dp the end and 10 dp the bottom.
        collapseToolBar.setExpandedTitleMargin( expandTitleMarginLeft, expandTitleMarginStart, expandTitleMarginTop, expandTitleMarginBottom );
        collapseToolBar.setCollapsedTitleGravity( Gravity.CENTER );
        collapseToolBar.setExpandedTitleGravity( Gravity.START );
        // Hides the action bar's own title so only the collapsing layout's title is drawn.
        getSupportActionBar().setDisplayShowTitleEnabled( false );
        // verticalOffset is 0 when fully expanded and falls to minus the total scroll range when
        // fully collapsed; isShow records which colour state is active so each branch runs once
        // per transition.
        mAppBarLayout.addOnOffsetChangedListener( new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read on the first callback only and cached; -1 marks it as not yet
                // read.
                if ( scrollRange == -1 ) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Fully collapsed exactly when the sum is zero, e.g. range 300 with offset -300;
                // the collapsed title and white toolbar are then applied.
                if ( scrollRange + verticalOffset == 0 ) {
                    collapseToolBar.setTitle( getResources().getString( R.string.favorite_doctor_text ) );
                    favouriteTextView.setText( getResources().getString( R.string.favorite_doctor_text ) );
                    favouriteTextView.setTextColor( getResources().getColor( R.color.transy ) );
                    toolbars.setBackgroundColor( getResources().getColor( R.color.white ) );
                    collapseToolBar.setCollapsedTitleTextColor( getResources().getColor( R.color.black ) );
                    isShow = true;
                } else if ( isShow ) {
                    collapseToolBar.setTitle( "" );
                    favouriteTextView.setText( getResources().getString( R.string.favorite_doctor_text ) );
                    favouriteTextView.setTextColor( getResources().getColor( R.color.black ) );
                    toolbars.setBackgroundColor( getResources().getColor( R.color.transy ) );
                    collapseToolBar.setCollapsedTitleTextColor( getResources().getColor( R.color.black ) );
                    isShow = false;
                }
            }
        } );
    }

    /**
     * Prepares lists, chat events and session values, then attaches the adapter before any data
     * arrives. Only the review call is started here; the favourite list follows from its callback.
     */
    private void initView() {
        doctorListingBeanArrayList = new ArrayList<>();
        progressDialog = new ProgressHUD( this );
        countryList = new ArrayList<>();
        specialityList = new ArrayList<>();
        stateList = new ArrayList<>();
        item = new ArrayList<>();
        chatEvents = new ChatEvents(this);
        progressDialog = new ProgressHUD( this );
        // Session values come from keys stored at login; an absent key's value depends on
        // CustomPreferences.
        userId = CustomPreferences.getInstance( this ).getString( "PATIENT_LOGIN_USER_ID" );
        accessToken = CustomPreferences.getInstance( this ).getString( "PATIENT_ACCESS_TOKEN" );
        strClinicId = CustomPreferences.getInstance( this ).getString( "PATIENT_SYSTEM_CLINIC_ID" );
        patientId = CustomPreferences.getInstance( this ).getString( "PATIENT_USER_ID" );
        doctorListingBeanArrayList = new ArrayList<>();



        // Built with copay 0 and clinicFees "" because the review call has not answered yet.
        adapter = new DrFavoriteAdapter( this, doctorListingBeanArrayList, copayFee, clinicFees );
        mLayoutManager = new LinearLayoutManager( this );
        favoriteDoctorRecyclerView.setHasFixedSize( true );
        favoriteDoctorRecyclerView.setLayoutManager( mLayoutManager );
        favoriteDoctorRecyclerView.setAdapter( adapter );
        // Without a connection the review call is skipped, so the favourite list is never
        // requested during this visit to the screen.
        if ( InternetConnection.isInternetOn( PtHomeScreen.this ) ) {

            callClinicRatingReviewApi();
        } else {

                DialogConstants.checkDialog( getResources().getString( R.string.internet_alert ), getResources().getString( R.string.internet_not_avail ), this );
            }

    }

    /**
     * Loads the filter data; the empty-state label stays hidden either way until a listing
     * response decides it.
     */
    private void setApis() {
        // Both calls are enqueued back to back and share the one progress HUD.
        if ( InternetConnection.isInternetOn( PtHomeScreen.this ) ) {
            belowlayout.setVisibility( View.GONE );
            callDrSpecialityApi();
            clinicCountryListApi();
        } else {
                DialogConstants.checkDialog( getResources().getString( R.string.internet_alert ), getResources().getString( R.string.internet_not_avail ), this );
            belowlayout.setVisibility( View.GONE );
            }
    }

    /**
     * Builds a fresh state picker over stateList each time; it is opened only after the state call
     * returns at least one state.
     */
    private void setStateDialog() {
        // Uses the same row layout as the country and speciality pickers, so the same view ids
        // exist in all three.
        stateDialog = new Dialog( PtHomeScreen.this );
        stateDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        stateDialog.setContentView( R.layout.row_item_year_month_layout );
        stateListView = stateDialog.findViewById( R.id.listViewMMYY );
        dialogHeaderText = stateDialog.findViewById( R.id.dialogHeaderText );
        stateDialog.show();
        dialogHeaderText.setText( getResources().getString( R.string.state ) );
        // The adapter is given the current stateList object, which callStateApi filled just
        // before.
        stateAdapter = new StateAdapter( PtHomeScreen.this, stateList );
        stateListView.setAdapter( stateAdapter );
        stateListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            // The row view is cast to CustomCheckBox and checked, so the adapter must produce
            // CustomCheckBox rows or the cast throws ClassCastException.
            @Override
            public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
                ( (CustomCheckBox) view ).setChecked( true );

                // Position indexes stateList directly, which matches because the adapter was built
                // on the same list.
                stateName = stateList.get( position ).getStateName();
                stateId = stateList.get( position ).getId();
                stateTextView.setText( stateName );
                // The 300 ms delay keeps the checked row visible briefly before the dialog closes;
                // the Handler is created on the main thread, so the dismiss runs there too.
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        stateDialog.dismiss();
                    }
                }, 300 );
            }
        } );
    }

    /**
     * Opens without a network check and shows whatever countryList already holds.
     */
    private void setCountryDialog() {
        countryDialog = new Dialog( PtHomeScreen.this );
        countryDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        countryDialog.setContentView( R.layout.row_item_year_month_layout );
        countryListView = countryDialog.findViewById( R.id.listViewMMYY );
        dialogHeaderText = countryDialog.findViewById( R.id.dialogHeaderText );
        countryDialog.show();
        dialogHeaderText.setText( getResources().getString( R.string.country ) );
        countryAdapter = new CountryListClinicAdapter( PtHomeScreen.this, countryList );
        countryListView.setAdapter( countryAdapter );
        countryListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
                ( (CustomCheckBox) view ).setChecked( true );

                // Country name, id and state flag all come from the same list entry the user
                // tapped.
                countyName = countryList.get( position ).getCountryName();
                countryId = countryList.get( position ).getCountryId();
                countryTextView.setText( countyName );
                // The chosen country's flag drives the state field: 1 fetches states, 0 shows a
                // not-available alert, and any other value except the initial 5 makes the state
                // tap do nothing.
                isStateAvailable = countryList.get( position ).getIsStateAvailable();
                // The state label and id are reset because a state chosen for the previous country
                // no longer applies.
                stateTextView.setText( getResources().getString( R.string.state_text ) );
                stateId = 0;
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        countryDialog.dismiss();
                    }
                }, 300 );
            }
        } );
    }

    //------------------------------- State Api ------------------
    private void callStateApi(int countryId) {
        // A new list, not a clear, so the dialog never shows states left over from another
        // country.
        stateList = new ArrayList<>();
        progressDialog.showProgressDialog();
        // Fetches the states of one country within this clinic; the dialog opens from the callback
        // once parsing finishes.
        ApiFactory.getRetrofitClientWithHeader( this ).create( Api.class ).clinicStateApi( accessToken, strClinicId, countryId ).enqueue( new Callback< ResponseBody >() {
            @Override
            public void onResponse(Call< ResponseBody > call, Response< ResponseBody > response) {
                if ( response.isSuccessful() ) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject( ResponseParser.responseYesSuccessful( response ) );
                        // getString turns a JSON boolean into "true" or "false", so this string
                        // comparison works for a boolean success field.
                        if ( jsonObject.getString( "success" ).equals( "true" ) ) {
                            JSONArray jsonArray = jsonObject.getJSONArray( "data" );
                            // With no states the dialog is not opened and the list is reset to
                            // empty, so the tap gives no visible response.
                            if ( jsonArray.length() > 0 ) {
                                for ( int i = 0; i < jsonArray.length(); i++ ) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject( i );
                                    StateBean stateBean = new GsonBuilder().create().fromJson( jsonObject1.toString(), StateBean.class );
                                    stateList.add( stateBean );
                                }
                                // Opened only after the whole array is parsed, so the picker never
                                // shows a partial list.
                                setStateDialog();

                            } else {
                                stateList = new ArrayList<>();
                            }
                        }
                        Log.e( "APPTAG", "Response of State Api " + jsonObject.toString() );
                    } catch ( Exception exception ) {
                        Log.e( "APPTAG", "getting Exception in State Response Api " + exception.toString() );
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // A 401 means the session token was rejected; deletePatientDialog shows the
                    // expired-session message.
                    if ( response.code() == 401 ) {
                        DialogConstants.deletePatientDialog( getResources().getString( R.string.unable_to_connect_text ), getResources().getString( R.string.expire_login_session ), PtHomeScreen.this );
                    }
                }
            }

            @Override
            public void onFailure(Call< ResponseBody > call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.something_went_wrong_message ), PtHomeScreen.this );

            }
        } );
    }

    //------------------------------ state api ends here -------------------------------------------
    //------------------------------- Clinic Country List Api ------------------
    private void clinicCountryListApi() {
        progressDialog.showProgressDialog();
        // Integer.valueOf throws NumberFormatException on a non-numeric clinic id before the call
        // is enqueued.
        ApiFactory.getRetrofitClientWithHeader( this ).create( Api.class ).countryListLicense( accessToken, Integer.valueOf( strClinicId ) ).enqueue( new Callback< ResponseBody >() {
            @Override
            public void onResponse(Call< ResponseBody > call, Response< ResponseBody > response) {
                if ( response.isSuccessful() ) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject( ResponseParser.responseYesSuccessful( response ) );
                        // The success, true and data keys are read from string resources here,
                        // while other calls in this class use literals.
                        if ( jsonObject.getString( getResources().getString( R.string.json_success ) ).equals( getResources().getString( R.string.json_true ) ) ) {
                            JSONArray jsonArray = jsonObject.getJSONArray( getResources().getString( R.string.json_data ) );
                            // Entries are appended without clearing, so a second call would add
                            // every country again.
                            for ( int i = 0; i < jsonArray.length(); i++ ) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject( i );
                                CountryListClinic countryListClinic = new GsonBuilder().create().fromJson( jsonObject1.toString(), CountryListClinic.class );
                                countryList.add( countryListClinic );

                            }
                        }
                        Log.e( "APPTAG", "Response of State Api " + jsonObject.toString() );
                    } catch ( Exception exception ) {
                        Log.e( "APPTAG", "getting Exception in State Response Api " + exception.toString() );
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if ( response.code() == 401 ) {
                        DialogConstants.deletePatientDialog( getResources().getString( R.string.unable_to_connect_text ), getResources().getString( R.string.expire_login_session ), PtHomeScreen.this );
                    }
                }
            }

            @Override
            public void onFailure(Call< ResponseBody > call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.something_went_wrong_message ), PtHomeScreen.this );

            }
        } );
    }

    //------------------------ Country List Api End's here -------------------------------------
    //--------------------------------------- Specialty Dialog Started ---------------------------------------

    private void setSpecialityDialog() {
        // Same pattern as the other pickers, over specialityList; a picked speciality fills
        // specialityName and specialityId for the search.
        specialityDialog = new Dialog( PtHomeScreen.this );
        specialityDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        specialityDialog.setContentView( R.layout.row_item_year_month_layout );

        listViewMMYY = specialityDialog.findViewById( R.id.listViewMMYY );

        specialityDialog.show();
        dialogHeaderText = specialityDialog.findViewById( R.id.dialogHeaderText );
        dialogHeaderText.setText( getResources().getString( R.string.speciality ) );
        // Shows whatever the speciality call has loaded so far, possibly nothing.
        specialityAdapter = new SpecialityAdapter( PtHomeScreen.this, specialityList );
        listViewMMYY.setAdapter( specialityAdapter );
        // Only this picker sets a custom divider drawable.
        listViewMMYY.setDivider( getResources().getDrawable( R.mipmap.ic_devider_line_icon_ ) );
        listViewMMYY.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
                ( (CustomCheckBox) view ).setChecked( true );

                specialityName = specialityList.get( position ).getName();
                specialityId = specialityList.get( position ).getId();
                specialityTextView.setText( specialityName );
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        specialityDialog.dismiss();
                    }
                }, 300 );
            }
        } );
    }

    //------------------------------------------ SPeciality Api started ---------------------------------------------------------
    private void callDrSpecialityApi() {
        // Loads the clinic's specialities into specialityList for the picker.
        progressDialog.showProgressDialog();
        // The clinic id is passed as a string here, not converted to int as in the country and
        // review calls.
        ApiFactory.getRetrofitClientWithHeader( this ).create( Api.class ).specialityApi( accessToken, strClinicId ).enqueue( new Callback< ResponseBody >() {
            @Override
            public void onResponse(Call< ResponseBody > call, Response< ResponseBody > response) {
                if ( response.isSuccessful() ) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject( ResponseParser.responseYesSuccessful( response ) );
                        // The data array is read without checking the success flag; a body without
                        // it throws into the catch, which logs and leaves the list unchanged.
                        JSONArray jsonArray = jsonObject.getJSONArray( getResources().getString( R.string.json_data ) );
                        for ( int i = 0; i < jsonArray.length(); i++ ) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject( i );
                            SpecialityBean specialityBean = new GsonBuilder().create().fromJson( jsonObject1.toString(), SpecialityBean.class );
                            specialityList.add( specialityBean );
                        }
                    } catch ( Exception exception ) {
                        Log.e( "APPTAG", "Exception  in Speciality Response  " + exception.toString() );
                    }

                }
            }

            @Override
            public void onFailure(Call< ResponseBody > call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.something_went_wrong_message ), PtHomeScreen.this );

            }
        } );
    }
    //------------------------------------ Speciality Api ends ---------------------------------------------------------------------

    //--------------------------------------------Doctor Listing Screen started ------------------------------------------------

    private void setDoctorListingScreen() {
        // Hands the chosen filters to the doctor listing as strings: an unpicked country or state
        // becomes "0", an unpicked speciality stays "".
        Intent intent = new Intent( PtHomeScreen.this, DrListing.class );
        intent.putExtra( "COUNTRY_ID", String.valueOf( countryId ) );
        intent.putExtra( "STATE_ID", String.valueOf( stateId ) );
        intent.putExtra( "SPECIALITY_ID", String.valueOf( specialityId ) );
        // Request code 200 identifies this launch in any result delivered back to the activity.
        startActivityForResult( intent, 200 );
        overridePendingTransition( R.anim.slide_for_in, R.anim.slide_for_out );
    }

    /**
     * Requests favourite doctors for the clinic, with "user,speciality" expanded, and converts
     * each item into a DrListingBean. Only called with an empty search, from the review callback.
     */
    private void callDoctorListingApi(String search) {

        // The four empty strings and the trailing true are passed as given; search is trimmed, so
        // surrounding spaces are not sent.
        ApiFactory.getRetrofitClientWithHeader( this ).create( Api.class )
                .doctorFavouriteApi( accessToken, "", "", "", "", pagenumber, 10, expandValue, strClinicId, search.trim(), true ).enqueue( new Callback< ResponseBody >() {
            @Override
            public void onResponse(Call< ResponseBody > call, Response< ResponseBody > response) {
                if ( response.isSuccessful() ) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject( ResponseParser.responseYesSuccessful( response ) );
                        // A response whose success flag is not true falls through silently:
                        // neither list nor visibility changes.
                        if ( jsonObject.getString( getResources().getString( R.string.json_success ) ).equals( getResources().getString( R.string.json_true ) ) ) {
                            Log.e( "APPTAG", "Doctor Listing Api Response success --->>>>>>>>" + jsonObject.toString() );

                            JSONObject jsonObjectData = jsonObject.getJSONObject( getResources().getString( R.string.json_data ) );
                            jsonArray = jsonObjectData.getJSONArray( getResources().getString( R.string.json_items ) );


                            // _meta is read only for the log; pagination data is not used.
                            if ( jsonArray.length() > 0 ) {
                                JSONObject cliniObject = jsonObjectData.getJSONObject( "_meta" );
                                Log.e( "APPTAG", "Doctor Listing Api meta Option are --->>>>>>>>" + cliniObject.toString() );

                            }
                            // A non-empty page shows the header and list and hides the empty-state
                            // label; the empty case is handled in the else below.
                            if ( jsonArray.length() > 0 ) {
                                belowlayout.setVisibility( View.GONE );
                                favouriteTextView.setVisibility( View.VISIBLE );
                                favoriteDoctorRecyclerView.setVisibility( View.VISIBLE );
                                for ( int i = 0; i < jsonArray.length(); i++ ) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject( i );
                                    // getBoolean throws if is_favorite is absent or not a boolean,
                                    // which aborts the whole parse in the catch and leaves earlier
                                    // items of this page in the list.
                                    final boolean strFavourite = jsonObject1.getBoolean( "is_favorite" );
                                    Log.e( "APPTAG", "Is Favorite are =====>>>>>  " + strFavourite );
                                    String isOnline = jsonObject1.getString( "is_online" );
                                    modeOfAppointment = jsonObject1.getString( "mode_of_appointment" );
                                    String title = jsonObject1.getString( "translated_title" );
                                    insuranceAccept = jsonObject1.getString( "is_insurance_accept" );
                                    paymentMode = jsonObject1.getString( "payment_mode" );

                                    /*------------------------------- Name Object -----------------------------------*/

                                    JSONObject userObject = jsonObject1.getJSONObject( "user" );

                                    // Fee comes from the expanded user object as a string and may
                                    // be "", "null" or "0"; launchDoctorSlotsScreen handles each
                                    // case.
                                    String strDrFee = userObject.getString( "fees" );
                                    /*------------------------------- Speciality Object -----------------------------------*/
                                    JSONArray jsonArraySpeciality = jsonObject1.getJSONArray( "speciality" );
                                    // Doctor id as a string; later converted with Integer.parseInt
                                    // for chat, favourite and message-check requests.
                                    final String strDrId = jsonObject1.getString( "id" );
                                    final String userId = jsonObject1.getString( "user_id" );
                                    String strDrfirstName = userObject.getString( "first_name" );
                                    String strDrLastName = userObject.getString( "last_name" );
                                    String strDrProfile = userObject.getString( "profile_picture" );

                                    Log.e( "APPTAG", "insuranceAccept   =====>>>>>  " + insuranceAccept );
                                    Log.e( "APPTAG", "doctor_id   =====>>>>>  " + strDrId );
                                    String strSpeciality = "";
                                    // Joins speciality names with ", " before each, e.g.
                                    // Cardiology and ENT give ", Cardiology, ENT".
                                    for ( int j = 0; j < jsonArraySpeciality.length(); j++ ) {
                                        strSpeciality = strSpeciality + ", " + jsonArraySpeciality.getJSONObject( j ).getJSONObject( "speciality_id" ).getString( "name" );
                                    }
                                    String specialityList = "";
                                    // substring(1) drops only the comma, so the example becomes "
                                    // Cardiology, ENT" with a leading space; an empty string is
                                    // kept as it is.
                                    if ( strSpeciality.length() > 0 ) {
                                        specialityList = strSpeciality.substring( 1 );
                                    } else {
                                        specialityList = strSpeciality;
                                    }
                                    // Average rating and review count are kept as strings from
                                    // doctorreviews.
                                    JSONObject reviewObject = jsonObject1.getJSONObject( "doctorreviews" );
                                    String avg = reviewObject.getString( "avg" );
                                    String createdAt = jsonObject1.getString( "created_at" );
                                    String total_reviews = reviewObject.getString( "total_reviews" );
                                    String payment = jsonObject1.getString( "degree_value" );
                                    // Name is built from both parts capitalised by
                                    // Helper.capitalize and joined by one space; the two ""
                                    // arguments fill fields this screen does not supply.
                                    final DrListingBean homeBean = new DrListingBean( "", strFavourite, isOnline, modeOfAppointment, insuranceAccept, total_reviews, paymentMode, title, createdAt, Helper.capitalize( strDrfirstName ) + " " + Helper.capitalize( strDrLastName ), strDrId,userId, payment, specialityList,
                                            "", strDrFee, avg, strDrProfile );
                                    // Appended to the adapter's own list, so notifyDataSetChanged
                                    // below is enough to show it.
                                    doctorListingBeanArrayList.add( homeBean );
                                }
                                Log.e( "APPTAG", "Doctor Listing inside Doctor Search Size of after Parsing    " + doctorListingBeanArrayList.size() );
                                // Reattaches the card click listener after each load; it replaces,
                                // not stacks, if the adapter keeps a single listener.
                                setList();
                                adapter.notifyDataSetChanged();

                            } else {
                                // An empty page hides the list and header and shows the
                                // empty-state label.
                                favoriteDoctorRecyclerView.setVisibility( View.GONE );
                                belowlayout.setVisibility( View.VISIBLE );
                                favouriteTextView.setVisibility( View.GONE );
                            }
                        }

                    } catch ( Exception exception ) {
                        Log.e( "APPTAG", "Exception in get Doctor Listing Api " + exception.toString() );
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if ( response.code() == 401 ) {
                        DialogConstants.deletePatientDialog( getResources().getString( R.string.unable_to_connect_text ), getResources().getString( R.string.expire_login_session ), PtHomeScreen.this );
                    }
                }
            }

            @Override
            public void onFailure(Call< ResponseBody > call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.something_went_wrong_message ), PtHomeScreen.this );

            }
        } );
    }

    /**
     * Routes card clicks by the clicked view's id; position is the card's index in
     * doctorListingBeanArrayList, which the handlers use directly.
     */
    private void setList() {
        adapter.notifyDataSetChanged();
        adapter.setOnCardItemClickListener( new DrFavoriteAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View v, int position) {
                // Ids not listed here are ignored.
                switch ( v.getId() ) {
                    /*-----------------------------favorite Icon At Patient ---------------------------------------------------------*/
                    case R.id.favoriteIcon:
                        if ( InternetConnection.isInternetOn( PtHomeScreen.this ) ) {
                            setUnFavoriteDialog( position );
                        } else {
                            DialogConstants.checkDialog( getResources().getString( R.string.internet_alert ), getResources().getString( R.string.internet_not_avail ), PtHomeScreen.this );
                        }

                        break;
                    /*-----------------------------Set Doctor Information At Patient-----------------------------------------------*/
                    case R.id.doctorImageProfile:
                        launchDoctorInformation( position );
                        break;
                    case R.id.doctorProfileTextView:
                        messageCheck( position );
                        break;
                    case R.id.bookAppointmentTextView:
                        launchDoctorSlotsScreen( position );
                        break;
                }
            }
        } );

    }

    //-----------------------------set Measurement of devices-----------------------------------------------------------------------------------------
    public int getPixelValue(int dps) {
        // Converts dp to pixels with the display density; on a density of 2.0, 120 dp gives 240
        // px.
        Resources resources = PtHomeScreen.this.getResources();
        // The cast truncates, so fractional pixel values round down.
        int pixels = ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dps, resources.getDisplayMetrics() );
        return pixels;
    }

    /**
     * ButterKnife calls this for the five listed ids; home closes the screen.
     */
    @Override
    @OnClick( { R.id.home, R.id.doctorSearchLayout, R.id.countryLayout, R.id.stateLayout, R.id.specialityLayout } )
    public void onClick(View view) {
        switch ( view.getId() ) {
            case R.id.home:
                finish();
                break;
            // Opens the country picker without a network check because the countries are already
            // held locally.
            case R.id.countryLayout:
                setCountryDialog();
                break;
            case R.id.stateLayout:
                if ( InternetConnection.isInternetOn( PtHomeScreen.this ) ) {
                    // 5 is the value before any country is picked, so the user is asked to choose
                    // a country first.
                    if ( isStateAvailable == 5 ) {
                        DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.select_country ), this );
                    } else if ( isStateAvailable == 1 ) {
                        callStateApi( Integer.valueOf( countryId ) );
                    } else if ( isStateAvailable == 0 ) {
                        DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.state_not_available ), this );
                    }
                } else {
                    DialogConstants.checkDialog( getResources().getString( R.string.internet_alert ), getResources().getString( R.string.internet_not_avail ), this );
                }
                break;
            case R.id.specialityLayout:
                setSpecialityDialog();
                break;
            case R.id.doctorSearchLayout:
                setDoctorListingScreen();
                break;
        }
    }

    /*------------------------------------------ Message Conversation At Pt Home Screen------------------------------------------------------------------*/

    private void messageCheck(int position) {
        // Asks whether a chat room already exists with the tapped doctor; the doctor id string
        // must parse as an int.
        progressDialog.showProgressDialog();
        ApiFactory.getRetrofitClientWithHeader( this ).create( Api.class ).checkMessage( accessToken, Integer.parseInt( doctorListingBeanArrayList.get( position ).getDoctor_id() ) ).enqueue( new Callback< ResponseBody >() {
            @Override
            public void onResponse(Call< ResponseBody > call, Response< ResponseBody > response) {
                if ( response.isSuccessful() ) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject( ResponseParser.responseYesSuccessful( response ) );
                        if ( jsonObject.getString( getResources().getString( R.string.json_success ) ).equals( getResources().getString( R.string.json_true ) ) ) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject( "data" );
                            // getBoolean throws if the flag is absent, ending in the catch with no
                            // dialog or navigation.
                            isRoomAvailable = jsonObject1.getBoolean( "is_room_available" );
                            // No room yet: show the reason dialog to request one; a room exists:
                            // open it.
                            if ( ! isRoomAvailable ) {
                                sentMessageRequest( position );
                            } else if ( isRoomAvailable ) {
                                navToChatScreen( jsonObject, "Message_Check" );

                            }
                        } else {
                            jsonObject.getString( getResources().getString( R.string.json_success ) ).equals( getResources().getString( R.string.json_false ) );
                        }
                    } catch ( Exception exception ) {
                        exception.printStackTrace();
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    if ( response.code() == 401 ) {
                        DialogConstants.deletePatientDialog( getResources().getString( R.string.unable_to_connect_text ), getResources().getString( R.string.expire_login_session ), PtHomeScreen.this );
                    }
                }
            }

            @Override
            public void onFailure(Call< ResponseBody > call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.something_went_wrong_message ), PtHomeScreen.this );
            }
        } );
    }

    //--------------------------------------- Navigate To chatting Screen ---------------------------------------------

    private void navToChatScreen(JSONObject jsonObject, String typeOfMessage) {
        // Reads room details from either response shape and opens the chat. "Message_Check" nests
        // the room under data.item with join_status and room_name; "Message_Request" has the room
        // directly under data.
        try {
            // Any missing key throws, is logged, and the chat screen is not opened.
            JSONObject jsonObject2 = jsonObject.getJSONObject( "data" );
            String joinStatus = "";
            // Room title rule: a non-empty room_name wins, otherwise the reason, e.g. room_name ""
            // with reason "Follow-up" gives "Follow-up".
            if ( typeOfMessage.equals( "Message_Check" ) ) {
                JSONObject jsonObject1 = jsonObject2.getJSONObject( "item" );
                joinStatus = jsonObject1.getString( "join_status" );
                roomId = jsonObject1.getInt( "id" );
                status = jsonObject1.getString( "status" );
                reason = jsonObject1.getString( "reason" );
                roomName = jsonObject1.getString( "room_name" );
                groupName = "";
                if ( roomName.equals( "" ) ) {
                    groupName = reason;
                } else if ( ! roomName.equals( "" ) ) {
                    groupName = roomName;
                }

            } else if ( typeOfMessage.equals( "Message_Request" ) ) {
                // In this shape joinStatus stays "", so the room is always joined with room_left
                // false.
                roomId = jsonObject2.getInt( "id" );
                status = jsonObject2.getString( "status" );
                reason = jsonObject2.getString( "reason" );
                roomStatus = jsonObject2.getString( "status" );
                groupName = reason;
            }
            // Only join status "left" sends room_left true with the socket join.
            if ( joinStatus.equals( "left" ) ) {
                joinRoom( roomId, true );
            } else {
                joinRoom( roomId, false );
            }
            // The socket join is emitted before the chat screen starts; the user role, empty
            // doctor and member values and position 0 are fixed for a patient opening from home.
            Intent intent = new Intent( PtHomeScreen.this, ChattingScreen.class );
            intent.putExtra( "room_id", roomId );
            intent.putExtra( "ROOM_NAME", groupName );
            intent.putExtra( "ROOM_STATUS", status );
            intent.putExtra( "PATIENT_USER_ROLE", "PATIENT" );
            intent.putExtra( "GROUP_REASON", reason );
            intent.putExtra( "MAIN_DOCTOR_ID", "" );
            intent.putExtra( "MEMBER_STATUS", "" );
            intent.putExtra( "POSITION", 0 );
            // Request code 7 is also used for the booking screen, so a returned result cannot tell
            // the two apart by code alone.
            startActivityForResult( intent, 7 );
        } catch ( Exception exception ) {
            Log.e( "APPTAG", "Response of navigate screen are =====>>>>>  " + exception.toString() );
        }
    }

    /**
     * Emits join_chat_room with the room key, the logged-in userId and room_left; a JSON error is
     * printed and nothing is emitted.
     */
    private void joinRoom(int roomID, boolean room_left) {
        try {
            JSONObject obj = new JSONObject();
            // Room key is "room_" plus the id, e.g. id 42 gives "room_42".
            obj.put( "chat_room", "room_" + roomID );
            obj.put( "user_id", userId );
            obj.put( "room_left", room_left );
            chatEvents.sentEmitSocket( "join_chat_room",obj );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
    //---------------------------------------- SEnt Message Request -------------------------------------------------------------------

    String status;
    /**
     * reason, roomName and groupName are written by navToChatScreen, together with status above,
     * and hold values from the most recent chat response.
     */
    String reason;
    String roomName;
    String groupName;

    /**
     * Collects a reason for a new chat request; the empty-check uses equals(""), so text of only
     * spaces passes.
     */
    private void sentMessageRequest(int position) {
        // position is read from the enclosing method inside the click listener, so it must stay
        // unchanged; it is captured when the dialog opens.
        final Dialog dialog1 = new Dialog( PtHomeScreen.this );
        dialog1.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog1.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        dialog1.setContentView( R.layout.dialog_sent_chat_request );
        dialog1.show();
        final CustomEditText reasonEditTextView = dialog1.findViewById( R.id.reasonEditTextView );
        ImageView crossImage = dialog1.findViewById( R.id.crossImage );
        CustomButton submitButton = dialog1.findViewById( R.id.submitButton );
        crossImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        } );
        submitButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason keeps the dialog open behind the alert.
                if ( reasonEditTextView.getText().toString().equals( "" ) ) {
                    DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.please_enter_reason ), PtHomeScreen.this );
                } else {
                    dialog1.dismiss();
                    if ( InternetConnection.isInternetOn( PtHomeScreen.this ) ) {
                        // The dialog is dismissed before the network check, so with no connection
                        // the typed reason is lost.
                        sentChatMessageApi( position, reasonEditTextView.getText().toString() );
                    } else {
                        DialogConstants.checkDialog( getResources().getString( R.string.internet_alert ), getResources().getString( R.string.internet_not_avail ), PtHomeScreen.this );
                    }

                }
            }
        } );

    }

    /**
     * Sends the reason and the doctor id as main_doctor; on success it pushes the new request over
     * the socket and opens the chat screen.
     */
    private void sentChatMessageApi(int position, String reason) {
        progressDialog.showProgressDialog();
        // Body keys are reason and main_doctor; the doctor id is sent as an int.
        HashMap< String, Object > hashMap = new HashMap<>();
        hashMap.put( "reason", reason );
        hashMap.put( "main_doctor", Integer.parseInt( doctorListingBeanArrayList.get( position ).getDoctor_id() ) );
        ApiFactory.getRetrofitClientWithHeader( this ).create( Api.class ).sentChatRequest( accessToken, hashMap ).enqueue( new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call< ResponseBody > call, Response< ResponseBody > response) {
                if ( response.isSuccessful() ) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject( ResponseParser.responseYesSuccessful( response ) );
                        Log.e( "APPTAG", "Response of sent message Request are ====>>>>>  " + jsonObject.toString() );
                        if ( jsonObject.getString( getResources().getString( R.string.json_success ) ).equals( getResources().getString( R.string.json_true ) ) ) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject( "data" );
                            // The server's data object is forwarded unchanged as the payload of
                            // the socket chat-request event.
                            chatEvents.sentRequest( SocketEventKey.SEND_CHAT_REQUEST, SocketEventKey.SEND_CHAT_REQUEST,jsonObject1);
                            // Reuses navToChatScreen with the request response shape.
                            navToChatScreen( jsonObject, "Message_Request" );
                        } else {
                            jsonObject.getString( getResources().getString( R.string.json_success ) ).equals( getResources().getString( R.string.json_false ) );
                        }
                    } catch ( Exception exception ) {
                        exception.printStackTrace();
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    if ( response.code() == 401 ) {
                        DialogConstants.deletePatientDialog( getResources().getString( R.string.unable_to_connect_text ), getResources().getString( R.string.expire_login_session ), PtHomeScreen.this );
                    }
                }
            }

            @Override
            public void onFailure(Call< ResponseBody > call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.something_went_wrong_message ), PtHomeScreen.this );
            }
        } );
    }
    //--------------------------------------------------- UnFavorite Dialog At Patient Home Screen Started ----------------------------------

    public void setUnFavoriteDialog(int position) {

        // Confirmation before removing a favourite; position is captured now and used when "yes"
        // is pressed.
        final Dialog dialog = new Dialog( PtHomeScreen.this );
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        dialog.setContentView( R.layout.row_item_dialog );
        dialog.show();
        CustomTextView messageText = dialog.findViewById( R.id.messageText );
        CustomTextView headerTextView = dialog.findViewById( R.id.textview__header );
        headerTextView.setText( getResources().getString( R.string.alert ) );
        CustomButton signoutButton = dialog.findViewById( R.id.signoutButton );
        CustomButton cancelButton = dialog.findViewById( R.id.cancelButton );
        messageText.setText( getResources().getString( R.string.unfavorite_text ) );
        signoutButton.setTextColor( Color.parseColor( "#007AFF" ) );
        cancelButton.setTextColor( Color.parseColor( "#007AFF" ) );
        // Button roles are swapped against their ids: signoutButton shows "no" and only closes,
        // cancelButton shows "yes" and sends the request.
        signoutButton.setText( getResources().getString( R.string.no ) );
        cancelButton.setText( getResources().getString( R.string.yes ) );
        // The network check runs when "yes" is pressed; the dialog closes either way.
        cancelButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( InternetConnection.isInternetOn( PtHomeScreen.this ) ) {
                    callDoctorFavoriteApi( position );
                } else {
                    DialogConstants.checkDialog( getResources().getString( R.string.internet_alert ), getResources().getString( R.string.internet_not_avail ), PtHomeScreen.this );
                }
                dialog.dismiss();
            }
        } );

        signoutButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        } );
        dialog.show();
    }
    //------------------------------------------- doctor favorite Api Started --------------------------------------------------------------------------------

    private void callDoctorFavoriteApi(int position) {
        // Sends the doctor and patient ids; on success the card at position is removed locally,
        // without reloading the list.
        progressDialog.showProgressDialog();
        HashMap< String, Object > stringObjectHashMap = new HashMap<>();
        // Both ids are converted with Integer.parseInt, so non-numeric values throw before the
        // call.
        stringObjectHashMap.put( "doctor_id", Integer.parseInt( doctorListingBeanArrayList.get( position ).getDoctor_id() ) );
        stringObjectHashMap.put( "patient_id", Integer.parseInt( patientId ) );
        ApiFactory.getRetrofitClientWithHeader( this ).create( Api.class ).doctorFavorite( accessToken, stringObjectHashMap ).enqueue( new Callback< ResponseBody >() {
            @Override
            public void onResponse(Call< ResponseBody > call, Response< ResponseBody > response) {
                if ( response.isSuccessful() ) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject( ResponseParser.responseYesSuccessful( response ) );
                        // Only a success flag of "true" removes the card; any other answer leaves
                        // the list as it was.
                        if ( jsonObject.getString( "success" ).equals( "true" ) ) {
                            // Removing shifts later cards down by one; notifyDataSetChanged
                            // rebinds them so later clicks pass the new positions.
                            doctorListingBeanArrayList.remove( position );
                            adapter.notifyDataSetChanged();
                        }
                        // Visibility is re-evaluated after every successful HTTP answer, so an
                        // emptied list shows the empty-state label.
                        if ( doctorListingBeanArrayList.size() == 0 ) {
                            belowlayout.setVisibility( View.VISIBLE );
                            favoriteDoctorRecyclerView.setVisibility( View.GONE );
                        } else if ( doctorListingBeanArrayList.size() > 0 ) {
                            belowlayout.setVisibility( View.GONE );
                            favoriteDoctorRecyclerView.setVisibility( View.VISIBLE );
                        }
                    } catch ( Exception exception ) {
                        exception.printStackTrace();
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    if ( response.code() == 401 ) {
                        DialogConstants.deletePatientDialog( getResources().getString( R.string.unable_to_connect_text ), getResources().getString( R.string.expire_login_session ), PtHomeScreen.this );
                    }
                }
            }

            @Override
            public void onFailure(Call< ResponseBody > call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog( getResources().getString( R.string.alert ), getResources().getString( R.string.something_went_wrong_message ), PtHomeScreen.this );

            }
        } );
    }
    //---------------------------------------- Launch Doctor Information On bhalf on Position -----------------------------------------------------------

    private void launchDoctorInformation(int position) {
        // Opens the doctor's profile with the doctor id string; request code 119.
        Intent intent = new Intent( PtHomeScreen.this, DrInformationAtPt.class );
        intent.putExtra( "DOCTOR_ID_AT_PATIENT", doctorListingBeanArrayList.get( position ).getDoctor_id() );
        startActivityForResult( intent, 119 );
        overridePendingTransition( R.anim.slide_for_in, R.anim.slide_for_out );

    }

    //---------------------------------------- Launch Doctor Appointment Slots according To Position -----------------------------------------------------------

    private void launchDoctorSlotsScreen(int position) {

        // Stays "" unless a branch below sets it, which includes a payment mode other than free or
        // paid.
        String doctorFee = "";
        // Resolves the fee to show, then opens the slot screen for a fresh booking.
        Intent intent = new Intent( PtHomeScreen.this, AppointmentSlots.class );
        intent.putExtra( "DOCTOR_ID_AT_PATIENT", doctorListingBeanArrayList.get( position ).getDoctor_id() );
        intent.putExtra( "DOCTOR_USER_ID", doctorListingBeanArrayList.get( position ).getUser_id() );
        intent.putExtra( "DOCTOR_TITLE_AT_PATIENT", doctorListingBeanArrayList.get( position ).getDoctorTitle() );
        intent.putExtra( "DOCTOR_NAME_AT_PATIENT", doctorListingBeanArrayList.get( position ).getDoctor_name() );
        // Group clinics with a positive copay send the copay as the fee and "0" for insurance,
        // e.g. copay 20 gives "20".
        if ( isGroup ) {
            doctorFee = String.valueOf( copayFee );
            intent.putExtra( "PATIENT_INSURANCE_ACTIVE", "0" );
        } else {
            // A free doctor sends an empty fee.
            if ( doctorListingBeanArrayList.get( position ).getPaymentMode().equals( "free" ) ) {
                doctorFee = "";
            } else if ( doctorListingBeanArrayList.get( position ).getPaymentMode().equals( "paid" ) ) {
                // A paid doctor with a real fee uses it, e.g. "150"; a fee of "0" falls back to
                // the clinic fee.
                if ( ! (doctorListingBeanArrayList.get( position ).getDoctor_fee().equals( "" )) && ! (doctorListingBeanArrayList.get( position ).getDoctor_fee().equals( "null" )) ) {
                    // Fee "0" with clinicFees "50" gives "50"; clinicFees "0" or "null" gives "0";
                    // clinicFees "" before the review call answers gives "".
                    if ( doctorListingBeanArrayList.get( position ).getDoctor_fee().equals( "0" ) ) {
                        if ( ! clinicFees.equals( "null" ) && ! clinicFees.equals( "0" ) ) {
                            doctorFee = clinicFees;
                        } else {
                            doctorFee = "0";
                        }
                    } else if ( ! (doctorListingBeanArrayList.get( position ).getDoctor_fee().equals( "" )) || ! (doctorListingBeanArrayList.get( position ).getDoctor_fee().equals( "null" )) ) {
                        doctorFee = doctorListingBeanArrayList.get( position ).getDoctor_fee();
                    }
                } else {
                    // A paid doctor whose fee is "" or "null" uses the clinic fee with the same
                    // "null" and "0" fallback as above.
                    if ( ! clinicFees.equals( "null" ) && ! clinicFees.equals( "0" ) ) {
                        doctorFee = clinicFees;
                    } else {
                        doctorFee = "0";
                    }
                }

            }
            // Non-group clinics pass the doctor's own insurance value.
            intent.putExtra( "PATIENT_INSURANCE_ACTIVE", doctorListingBeanArrayList.get( position ).getInsurance_active() );
        }

        intent.putExtra( "DOCTOR_FEES", doctorFee );
        intent.putExtra( "MODE_OF_APPOINTMENT", doctorListingBeanArrayList.get( position ).getModeOfAppointment() );
        intent.putExtra( "DOCTOR_ONLINE", doctorListingBeanArrayList.get( position ).getDoctorOnline() );
        // FRESH with an empty appointment id marks a new booking, not a change of an existing one.
        intent.putExtra( "APPOINTMENT_TYPES", "FRESH" );
        intent.putExtra( "PATIENT_APPOINTMENT_ID", "" );
        // Request code 7 is shared with the chat screen launch.
        startActivityForResult( intent, 7 );
        overridePendingTransition( R.anim.slide_for_in, R.anim.slide_for_out );

    }

    //-------------------------------------- Clinic Rating Review Api started -----------------------------------------
    private void callClinicRatingReviewApi() {
        // Loads clinic fee, review flag, group state and copay, then rebuilds the adapter and
        // starts the favourite list; it is the only place that list is requested.
        ApiFactory.getRetrofitClientWithHeader( this ).create( Api.class ).clinicRatingReviewApi( accessToken, Integer.parseInt( strClinicId ) ).enqueue( new Callback< ResponseBody >() {
            @Override
            public void onResponse(Call< ResponseBody > call, Response< ResponseBody > response) {
                if ( response.isSuccessful() ) {
                    try {
                        JSONObject jsonObject = new JSONObject( ResponseParser.responseYesSuccessful( response ) );
                        Log.e( "APPTAG", "Rating Review Response in ==========>>>>>>  " + jsonObject.toString() );
                        // A success flag other than "true" ends here, and the favourite list is
                        // never requested.
                        if ( jsonObject.getString( "success" ).equals( "true" ) ) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject( "data" );
                            clinicFees = jsonObject1.getString( "fees" );
                            dataJsonRatingReview = jsonObject1.getBoolean( "is_reviewd" );
                            // Group state is read before copay; copay is parsed only for group
                            // clinics.
                            isGroup = jsonObject1.getBoolean( "is_group" );
                            if ( isGroup ) {
                                // "copay" is read as a string and parsed; a non-numeric value
                                // throws into the catch, so the list never loads.
                                copayFee = Integer.parseInt(jsonObject1.getString( "copay" ));
                                // A positive copay keeps group mode, copay 0 turns it off; a
                                // negative copay matches neither branch and leaves isGroup true.
                                if (copayFee>0) {
                                    isGroup = true;
                                } else if (copayFee==0) {
                                    isGroup = false;
                                }

                            }

                            Log.e( "APPTAG", "copayFee Pt Home Screen  =====>>>>>   " + copayFee );
                            // New adapter over the same list so cards get the clinic fee and
                            // copay; rebinding is safe because the list is still empty.
                            adapter = new DrFavoriteAdapter( PtHomeScreen.this, doctorListingBeanArrayList, copayFee, clinicFees );
                            favoriteDoctorRecyclerView.setAdapter( adapter );
                            // Chained here so fees and group state are set before any card is
                            // shown or booked.
                            callDoctorListingApi("" );
                        }
                    } catch ( Exception exception ) {
                        Log.e( "APPTAG", "Exception in case of Doctor Clinic Fee " + clinicFees );
                    }
                } else {
                    // A 401 here shows the plain check dialog, unlike the other calls, which use
                    // deletePatientDialog.
                    if ( response.code() == 401 ) {
                        DialogConstants.checkDialog( getResources().getString( R.string.unable_to_connect_text ), getResources().getString( R.string.expire_login_session ), PtHomeScreen.this );
                    }
                }
            }

            @Override
            public void onFailure(Call< ResponseBody > call, Throwable t) {
            }
        } );

    }
}
