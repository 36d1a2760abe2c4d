/*
 * Shows a three-page welcome carousel and moves on to PatientLogin when the skip text is tapped or
 * the user keeps swiping past the last page. TnCAdapter supplies one layout per page, and a page
 * transformer fades each page by its offset. A page-change listener shares selectedIndex and
 * mPageEnd to detect the swipe past the end. Both exits finish this activity, so the back button
 * does not return to it.
 */
package com.jalmerix.ui.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class WelcomeScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by a scroll-state change while the last page is selected, and cleared by the next
     * onPageScrolled whichever way it goes.
     */
    boolean mPageEnd = false;
    private ViewPager viewPager = null;
    private ExtensiblePageIndicator titleIndicator = null;
    private boolean pagerMoved = false;
    private int selectedIndex = 0;
    private CustomTextView skipTextView = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // removing title bar from the app
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must run before this call, because window features cannot be
        // requested once content is set.
        setContentView(R.layout.activity_welcome_screen);

        initView();
        TnCAdapter tnCAdapter = new TnCAdapter(WelcomeScreen.this);
        viewPager.setAdapter(tnCAdapter);
        titleIndicator.initViewPager(viewPager);
        setViewPagers();

    }


    private void initView(){
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleIndicator = (ExtensiblePageIndicator) findViewById(R.id.indicator);
        skipTextView = (CustomTextView) findViewById(R.id.skipTextView);
        skipTextView.setOnClickListener(this);
    }

    private void setViewPagers(){
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While on page 2, a drag makes onPageScrollStateChanged set mPageEnd.
                // onPageScrolled then still reports position 2, since there is no next page, so
                // the login screen opens. Dragging back toward page 1 reports position 1 instead
                // and only clears the flag.
                if(mPageEnd && position == selectedIndex) {
                    mPageEnd = false;
                    if(selectedIndex!=1){
                        setPatientDoctorScreen();
                    }
                }  else {
                    mPageEnd = false;
                }
            }
            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {

                // getCount() - 1 is index 2 for three pages; a drag that starts on an earlier page
                // leaves the flag unchanged.
                if(selectedIndex == viewPager.getAdapter().getCount() - 1) {
                    mPageEnd = true;
                }

            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the pager still handles the
                // swipe.
                pagerMoved = true;
                return false;
            }
        });
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Alpha falls linearly with distance from the centre: position 0.25 gives 0.75,
                // and pages a full width or more away are invisible.
                if (position <= -1.0F || position >= 1.0F) {
                    page.setAlpha(0.0F);
                } else if (position == 0.0F) {
                    page.setAlpha(1.0F);
                } else {
                    // position is between -1.0F & 0.0F OR 0.0F & 1.0F
                    page.setAlpha(1.0f - Math.abs(position));
                }
            }
        });



    }

    private void setPatientDoctorScreen(){
        Intent i = new Intent(WelcomeScreen.this, PatientLogin.class);
        startActivity(i);
        // finish removes the welcome screen from the back stack, and the override applies the
        // slide animations to this switch.
        finish();
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    class TnCAdapter extends PagerAdapter {

        Context mContext;

        public TnCAdapter(Context context) {
            this.mContext = context;
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by their own view, so a page matches only the exact view that
            // instantiateItem returned.
            return arg0 == ((View) arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = null;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.welcome_one, container, false);
            v.setId(position);

            // Positions 0, 1 and 2 each map to their own welcome layout.
            switch (position) {
                case 0:
                    v = inflater.inflate(R.layout.welcome_one, container, false);
                    break;

                case 1:
                    v = inflater.inflate(R.layout.welcome_two, container, false);
                    break;

                case 2:
                    v = inflater.inflate(R.layout.welcome_three, container, false);
                    break;
            }
            ((ViewPager) container).addView(v, 0);

            // The view is added to the pager and also returned as the page key, which destroyItem
            // later removes.
            return v;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Must match the number of cases in instantiateItem, and it sets the last index that
            // the swipe-past-end check looks for.
            return 3;
        }

    }

    @Override
    public void onClick(View view) {
        if(view.getId()==skipTextView.getId()){
            Intent i = new Intent(WelcomeScreen.this, PatientLogin.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
            finish();
        }
    }



}
