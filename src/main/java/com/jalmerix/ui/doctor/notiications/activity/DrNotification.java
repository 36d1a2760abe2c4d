/*
 * Shows a doctor's notification screen with two tabs whose fragments are swapped into
 * notificationFrameLayout. onCreate applies the stored language, inflates the layout, binds views,
 * and reads saved request counts to decide whether to show the urgent and normal badge icons. It
 * then sets up the toolbar and tab clicks and opens on the other-notifications tab. While the
 * screen is resumed, a broadcast receiver counts incoming book_appointment notifications and
 * reveals the normal icon, and the screen is registered as the Firebase service's popup listener.
 * Back navigation returns result code 155 and closes with a slide animation.
 */
package com.jalmerix.ui.doctor.notiications.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.doctor.appointments.fragment.BookingStatusFragment;
import com.jalmerix.ui.doctor.notiications.fragment.OtherNotificationFragment;

/**
 * As EnterPopupListner, openPopup launches EnterAppointment when the messaging service calls it.
 */
public class DrNotification extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner
{

    CustomTextView hedertextview = null;
    RelativeLayout toolBarLeft = null;

    /**
     * Read once from URGENT_REQUEST_COUNT at startup and only used to decide the urgent icon's
     * visibility.
     */
    private int cartRequestCount = 0;
    /**
     * Starts from NORMAL_REQUEST_COUNT and then grows by one for each matching broadcast; the
     * increments stay in this instance.
     */
    private int normalRequestCount = 0;

    /**
     * A new receiver is created on each onResume and unregistered in onPause, so registrations
     * follow the resume/pause pairs.
     */
    private BroadcastReceiver broadcastReceiver;

    @BindView(R.id.bookingTextView)
    CustomTextView bookingTextView;

    @BindView(R.id.otherTextView)
    CustomTextView otherTextView;

    @BindView(R.id.bookingViewLayout)
    View bookingViewLayout;

    @BindView(R.id.otherViewLayout)
    View otherViewLayout;

    @BindView(R.id.bookingLayout)
    RelativeLayout bookingLayout;

    @BindView(R.id.urgentRequestIcon)
    public ImageView urgentRequestIcon;

    @BindView(R.id.normalRequestIcon)
    public ImageView normalRequestIcon;

    @BindView(R.id.otherLayout)
    RelativeLayout otherLayout;

    @BindView(R.id.toolBarNotificationScreen)
    Toolbar toolBarNotificationScreen;

    @BindView(R.id.notificationFrameLayout)
    FrameLayout notificationFrameLayout;

    String appLanguage = "";
    SetLanguage setLanguage;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The language is set before setContentView, so the SetLanguage call comes before the
        // layout is inflated.
        setAppLanguage();
        setContentView(R.layout.fragment_doctor_notification);

        Log.e("CARECLIXTAG","checking onCreate DrNotification Activity ");

        // Binding has to come before getSharedParam, setToolBar and setClicks, because all three
        // use bound fields.
        ButterKnife.bind(this);

        getSharedParam();
        setToolBar();
        setClicks();

        // The screen opens on the other-notifications tab.
        changeFragment(new OtherNotificationFragment());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setAppLanguage()
    {
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        Log.e("CARECLIXTAG", "Application Language are Dr Request Screen  " + appLanguage);

        setLanguage = new SetLanguage(this);
        // Only az, ru, es and en are applied; any other stored value, including an empty one,
        // leaves SetLanguage uncalled.
        if (appLanguage.equals("az"))
        {
            setLanguage.setAppLanguage("az");
        } else if (appLanguage.equals("ru"))
        {

            setLanguage.setAppLanguage("ru");

        } else if (appLanguage.equals("es")) {


            setLanguage.setAppLanguage("es");
        }
        else if (appLanguage.equals("en"))
        {
            setLanguage.setAppLanguage("en");

        }
    }
    /*
     * get data from shared preferences
     */
    private void getSharedParam() {

        cartRequestCount = CustomPreferences.getInstance(this).getInt("URGENT_REQUEST_COUNT");
        normalRequestCount = CustomPreferences.getInstance(this).getInt("NORMAL_REQUEST_COUNT");

        // The urgent icon shows only when DOCTOR_ONLINE is 1 and the count is above zero. It is
        // hidden whenever the value is not 1, and an online doctor with a zero count keeps the
        // layout's own visibility.
        if (CustomPreferences.getInstance(this).getInt("DOCTOR_ONLINE") == 1) {
            if (cartRequestCount > 0) {
                urgentRequestIcon.setVisibility(View.VISIBLE);

            }
        }
        else {
            urgentRequestIcon.setVisibility(View.GONE);

        }
        // The normal icon is only ever made visible here, never hidden, so with a count of 0 it
        // keeps its layout visibility.
        if (normalRequestCount > 0)
            normalRequestIcon.setVisibility(View.VISIBLE);

    }

    private void changeFragment(Fragment fragment) {

        // replace removes whatever fragment was in the frame, so tapping a tab always installs a
        // fresh instance under the tag "fragment"; commit runs asynchronously.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.notificationFrameLayout, fragment, "fragment")
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.e("CARECLIXTAG","checking onResume DrNotification Activity ");
        // Registers this activity on each resume so openPopup reaches the screen that is in front.
        MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);

        // The sender must use exactly this action string, and the extras must then match
        // Broadcast_Action and NOTIFICATION_TYPE.
        IntentFilter intentFilter = new IntentFilter("ACTION_REFRESH_PATIENT_LIST.intent.MAIN");
        broadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // This is received on the UI  thread.  It is safe to access Activity instance variables and update the UI.
                if (intent.getStringExtra("Broadcast_Action").equals("action_refresh_broadcast_patiant_list"))
                {
                    /*
                     * Update normal request count when msgN received
                     */
                    if (intent.getExtras().getString("NOTIFICATION_TYPE").equals("book_appointment"))
                    {
                        Log.e("CARECLIXTAG", "Booking Status are =====>>>>> Dr Notifications are book_appointment ");

                        // For example, a saved count of 2 plus one book_appointment broadcast
                        // gives 3; other notification types under the refresh action change
                        // nothing.
                        normalRequestCount++;
                        normalRequestIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                   Log.e("CARECLIXTAG", "msgN BroadCast Type does not matched");
                }
            }
        };
        // Because the receiver is registered here and unregistered in onPause, updates arrive only
        // while the screen is in the foreground.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Log.e("CARECLIXTAG","checking onStart DrNotification Activity ");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.e("CARECLIXTAG","checking onRestart DrNotification Activity ");

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.e("CARECLIXTAG","checking onDestroy DrNotification Activity ");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Log.e("CARECLIXTAG","checking onStop DrNotification Activity ");

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Log.e("CARECLIXTAG","checking onPause DrNotification Activity ");

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch prints the trace and lets onPause finish.
        try
        {
            // unregister receiver
            unregisterReceiver(broadcastReceiver);

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void openPopup(){
        Intent intent = new Intent(this, EnterAppointment.class);
        startActivity(intent);
    }

    /*
     * set tool items
     */
    private void setToolBar() {

        // These toolbar children are looked up inside the bound toolbar rather than through
        // ButterKnife.
        toolBarLeft = (RelativeLayout) toolBarNotificationScreen.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarNotificationScreen.findViewById(R.id.hedertextview);

        hedertextview.setText(getResources().getString(R.string.c_new_request_text));

        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        // A tap on the toolbar's left area reaches onClick and goes back through setBackPress.
        toolBarLeft.setOnClickListener(this);
        toolBarNotificationScreen.setBackgroundColor(getResources().getColor(R.color.white));



    }

    /*
     * set clicks here
     */
    private void setClicks()
    {
        bookingLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Only the three ids set up in setToolBar and setClicks are handled; any other view is
        // ignored.
        switch (v.getId()) {

            case R.id.toolBarLeft:
                setBackPress();
                break;

            case R.id.otherLayout:
                setOtherNotication();
                break;

            case R.id.bookingLayout:
                setBookingNotification();
                break;

        }

    }

    private void setOtherNotication()
    {
        // Switching tabs moves the indicator, highlights this tab's label in blue, greys the other
        // label and replaces the fragment.
        bookingViewLayout.setVisibility(View.GONE);
        otherViewLayout.setVisibility(View.VISIBLE);
        otherTextView.setTextColor(getResources().getColor(R.color.blue));

        bookingTextView.setTextColor(getResources().getColor(R.color.light_gray));
        changeFragment(new OtherNotificationFragment());



    }

    private void setBookingNotification()
    {

        // This mirrors setOtherNotication with the roles swapped, and it loads
        // BookingStatusFragment.
        bookingTextView.setTextColor(getResources().getColor(R.color.blue));
        bookingViewLayout.setVisibility(View.VISIBLE);
        otherViewLayout.setVisibility(View.GONE);
        otherTextView.setTextColor(getResources().getColor(R.color.light_gray));
        changeFragment(new BookingStatusFragment());



    }

    /*
     * back press
     */
    private void setBackPress()
    {
        Intent intent = new Intent();
        // The launching activity receives result code 155 with an empty intent.
        setResult(155, intent);
        finish();
        // Called after finish so the closing activity uses the right-slide animations.
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    @Override
    public void onBackPressed()
    {
        // setBackPress sets the 155 result and finishes first (finish hands the result on), then
        // super.onBackPressed calls finish again.
        setBackPress();
        super.onBackPressed();
    }
}
