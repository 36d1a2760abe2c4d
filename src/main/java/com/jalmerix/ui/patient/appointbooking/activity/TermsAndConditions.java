/*
 * Shows a terms page bundled in the app's assets in a WebView, with a progress bar and a toolbar
 * title chosen by the saved app language. onCreate inflates the layout, binds the annotated
 * fields, then sets up the toolbar, starts the load and wires the back control. That order matters
 * because each step uses views found by the one before. Load progress flows from the chrome client
 * through setValue to the bar, and both the back key and the toolbar's left area close the screen
 * with the same slide animation.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;

public class TermsAndConditions extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.webViewTermsCondition)
    WebView webViewTermsCondition;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    @BindView(R.id.toolBarTermsCondition)
    Toolbar toolBarTermsCondition;
    CustomTextView hedertextview = null;
    RelativeLayout toolBarLeft = null;
    String appLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        // Must come before setToolBar, since the bound toolbar field is null until this call.
        ButterKnife.bind(this);
        setToolBar();
        initView();
        setClicks();
    }

    private void setToolBar() {
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        // These two views are found inside the toolbar by hand; they are not bound.
        hedertextview = (CustomTextView) toolBarTermsCondition.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarTermsCondition.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.terms_conditions_text));

        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarTermsCondition.setBackgroundColor(getResources().getColor(R.color.white));

        // Exact codes pick a fixed title; any other code falls through to the English title.
        if (appLanguage.equals("az")) {
            hedertextview.setText(getResources().getString(R.string.terms_conditions_text));
            hedertextview.setText("ŞƏRTLƏR VƏ QAYDALAR");

        } else if (appLanguage.equals("ru")) {
            hedertextview.setText("УСЛОВИЯ И ПРАВИЛА");

        } else if (appLanguage.equals("es")) {
            hedertextview.setText("TERMINOS Y CONDICIONES");

        } else {
            hedertextview.setText("TERMS & CONDITIONS");

        }

    }

    private void setClicks() {
        toolBarLeft.setOnClickListener(this);
    }

    private void initView() {

        // Matches the 0 to 100 range that WebChromeClient reports progress in.
        progressBar1.setMax(100);
        webViewTermsCondition.setWebChromeClient(new MyWebViewClient());
        webViewTermsCondition.getSettings().setJavaScriptEnabled(true);
        webViewTermsCondition.loadUrl("file:///android_asset/termsconditions.html");
        // loadUrl returns before the page loads, so the bar starts at 0 and climbs through
        // onProgressChanged.
        progressBar1.setProgress(0);
    }

    /**
     * A chrome client, since progress callbacks arrive there and not on a WebViewClient.
     */
    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {

            setValue(progress);
            super.onProgressChanged(view, progress);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only toolBarLeft registers this listener.
            case R.id.toolBarLeft:
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            default:
                break;
        }
    }

    public void setValue(int progress) {

        this.progressBar1.setProgress(progress);

    }
}
