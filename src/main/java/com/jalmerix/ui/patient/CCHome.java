/*
 * Shows the web page whose address arrives in the CC_HOME_URL intent extra, in a WebView with
 * JavaScript enabled. onCreate binds the views, sets up the hidden toolbar and the progress
 * dialog, and reads the extra. It then shows the dialog and starts loading, and the dialog is
 * hidden when a page finishes. Links followed inside the page load in the same WebView, and a tap
 * on toolBarLeft closes the activity.
 */
package com.jalmerix.ui.patient;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.dialogs.ProgressHUD;

public class CCHome extends AppCompatActivity implements View.OnClickListener {

    String ccHomeUrl="";
    ProgressHUD progressHUD;

    @BindView(R.id.goldenPayWebView)
    WebView goldenPayWebView;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.toolBarGoldenPay)
    Toolbar toolBarGoldenPay;

    private void getIntentParam() {
        ccHomeUrl = getIntent().getStringExtra("CC_HOME_URL");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cchome);


        ButterKnife.bind(this);
        // setToolBar must run before the dialog is shown, because it creates progressHUD.
        setToolBar();
        getIntentParam();


        // Call Progress Dialog

        progressHUD.showProgressDialog();
        goldenPayWebView.getSettings().setJavaScriptEnabled(true);

        goldenPayWebView.loadUrl(ccHomeUrl);

        goldenPayWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //   Cancel progress dailog
                progressHUD.hideProgressDialog();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every navigation is loaded in this WebView and reported as handled, so links do
                // not leave for another app.
                goldenPayWebView.loadUrl(url);
                return true;

            }

        });
        goldenPayWebView.getSettings().setJavaScriptEnabled(true);
        goldenPayWebView.getSettings().setAppCacheEnabled(true);
        goldenPayWebView.getSettings().setSupportZoom(true);
        goldenPayWebView.getSettings().setDatabaseEnabled(true);


    }





    private void setToolBar() {
        progressHUD = new ProgressHUD(this);
        toolBarGoldenPay = (Toolbar) findViewById(R.id.toolBarGoldenPay);
        toolBarLeft = (RelativeLayout) toolBarGoldenPay.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarGoldenPay.findViewById(R.id.hedertextview);
        hedertextview.setText(getResources().getString(R.string.cc_home_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarGoldenPay.setBackgroundColor(getResources().getColor(R.color.white));

        // The header text and colours are set, but GONE removes the toolbar from the layout. They
        // show only if it is made visible again.
        toolBarGoldenPay.setVisibility(View.GONE);
    }



    @Override
    @OnClick(R.id.toolBarLeft)
    public void onClick(View v) {
        // Only toolBarLeft is handled, and any other id does nothing.
        switch (v.getId()) {
            case R.id.toolBarLeft:
                finish();
                break;
        }

    }
}
