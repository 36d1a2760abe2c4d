/*
 * Lets a patient rate and review one doctor and sends the result to the server. onCreate reads the
 * doctor id from the launching Intent and the patient token from preferences, then sets up the
 * toolbar. The submit button checks connectivity, requires both a star rating and review text, and
 * posts them with the token. The server's answer decides which dialog appears. Every exit through
 * system back, toolbar back or a dialog button returns RATING_RESULT_CODE with a flag saying
 * whether a review was accepted during this visit.
 */
package com.jalmerix.ui.patient.rating;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.patient.notification.PatientNotificationScreen;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.MultipartApiFactory;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrRatingReviewScreen extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.notificationImage)
    ImageView notificationImage;
    @BindView(R.id.toolBarLeft)
    RelativeLayout toolBarLeft;
    @BindView(R.id.toolBarDoctorRatingReview)
    Toolbar toolBarDoctorRatingReview;
    @BindView(R.id.doctorReviewRating)
    RatingBar doctorReviewRating;
    @BindView(R.id.reviewEditText)
    EditText reviewEditText;
    @BindView(R.id.submitReviewButton)
    CustomButton submitReviewButton;
    /**
     * Created in getIntentParam, so callReviewApi relies on onCreate having run that first.
     */
    ProgressHUD progressDialog;
    String doctorId = "";
    /**
     * Whole-star count taken at submit time, where 0 means nothing was selected.
     */
    int rating = 0;
    String review = "";
    String accessToken = "";
    /**
     * Set to true only when the server reports success. It starts false, so leaving without a
     * successful submit reports false to the caller.
     */
    boolean checkRatingReview = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_rating_review_screen);
        ButterKnife.bind(this);

        // Fills the progress dialog, the doctor id and the token before any click handler can use
        // them.
        getIntentParam();
        getSharedPrama();

        setToolBar();
        initView();
    }

    private void getIntentParam() {
        progressDialog = new ProgressHUD(this);

        Intent i = getIntent();
        // getStringExtra yields null when the caller passes no DOCTOR_ID.
        doctorId = i.getStringExtra("DOCTOR_ID");

    }

    private void getSharedPrama() {
        CustomPreferences prPreferences = CustomPreferences.getInstance(this);
        accessToken = prPreferences.getString("PATIENT_ACCESS_TOKEN");

    }

    /**
     * Validates before any network call, with one message for each case: neither value given,
     * rating missing, or text missing. callReviewApi runs only when both are present.
     */
    private void setValidationReviewRating() {
        // The cast drops fractions, so 3.5 stars is sent as 3, and 0.5 becomes 0, which is then
        // treated as no rating.
        rating = (int) doctorReviewRating.getRating();
        review = reviewEditText.getText().toString();
        if (rating == 0 && review.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_rating_review), this);

        } else if (rating == 0) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_rating), this);

        } else if (review.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_review), this);

        } else {
            callReviewApi();
        }


    }


    private void initView() {
        doctorReviewRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {


            }
        });

    }



    /**
     * Builds the body fields, with rating as an Integer and the doctor id and review as strings.
     * It must run after setValidationReviewRating has refreshed rating and review.
     */
    private HashMap<String, Object> requestParam() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("doctor_id", doctorId);
        hashMap.put("review", review);
        hashMap.put("rating", rating);


        return hashMap;

    }

    /**
     * Shows the progress dialog, then sends the request asynchronously. Retrofit delivers these
     * callbacks on Android's main thread, so the dialogs can be shown directly.
     */
    private void callReviewApi() {
        progressDialog.showProgressDialog();
        Api api = MultipartApiFactory.getRetrofit().create(Api.class);
        Call<ResponseBody> response = api.reviewRatingDoctor(accessToken, requestParam());
        response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 2xx body is parsed as JSON. If the success key is missing, JSONException is
                // thrown, printed, and no dialog appears.
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject reviewJson = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        String reviewSuccess = reviewJson.getString(getResources().getString(R.string.json_success));
                        // Success is decided by comparing the field as a string with the resource
                        // value for true. Only this branch sets the flag, and any other value
                        // leads to the already-submitted dialog.
                        if (reviewSuccess.equals(getResources().getString(R.string.json_true))) {
                            checkRatingReview = true;
                            setSuccessPopup();
                        } else {
                            setSuccessAllReadyPopup();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    // Only a 401 shows a dialog, the expired-session one. Other error codes just
                    // hide the progress.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), DrRatingReviewScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), DrRatingReviewScreen.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // setBackPress sets the result and finishes first, then super.onBackPressed calls finish
        // again.
        setBackPress();
        super.onBackPressed();
    }

    /**
     * Returns the flag to the caller and closes with a slide-right animation. Both system back and
     * the toolbar back area use it.
     */
    private void setBackPress() {
        Intent intent = new Intent();

        intent.putExtra(" DOCTOR_REVIEW_RATING", checkRatingReview);
        setResult(Constants.RATING_RESULT_CODE, intent);
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

    }

    /**
     * Styles the toolbar for this screen: a white background, a smaller dark-gray title, and the
     * notification icon hidden.
     */
    private void setToolBar() {
        toolBarDoctorRatingReview = (Toolbar) findViewById(R.id.toolBarDoctorRatingReview);
        notificationImage = (ImageView) toolBarDoctorRatingReview.findViewById(R.id.notificationImage);
        hedertextview = (CustomTextView) toolBarDoctorRatingReview.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarDoctorRatingReview.findViewById(R.id.toolBarLeft);
        toolBarDoctorRatingReview.setBackgroundColor(getResources().getColor(R.color.white)); // this part set the color of the toolbar.
        hedertextview.setText(getResources().getString(R.string.rating_review_text));
        hedertextview.setTextSize(15);
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        notificationImage.setVisibility(View.GONE);


    }

    /**
     * Confirms a newly stored review. Its button does the same as setBackPress and returns the
     * flag, now true. Touching outside only dismisses the dialog and leaves the screen open.
     */
    public void setSuccessPopup() {
        final Dialog networkDialog = new Dialog(DrRatingReviewScreen.this);
        networkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        networkDialog.setCanceledOnTouchOutside(true);
        networkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        networkDialog.setContentView(R.layout.dialog_check_condition);
        networkDialog.show();

        // These views belong to the dialog's own layout, so they are looked up after
        // setContentView.
        CustomTextView messageText = (CustomTextView) networkDialog.findViewById(R.id.messageText);
        CustomTextView header = (CustomTextView) networkDialog.findViewById(R.id.textview__header);
        header.setText(getResources().getString(R.string.alert));
        CustomButton buttonCancel = (CustomButton) networkDialog.findViewById(R.id.buttonYes);

        messageText.setText(getResources().getString(R.string.feed_back_submitted));
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                intent.putExtra(" DOCTOR_REVIEW_RATING", checkRatingReview);
                setResult(Constants.RATING_RESULT_CODE, intent);
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

            }
        });

        networkDialog.show();
    }


    /**
     * Uses the same layout with the already-submitted message. The flag returned stays false
     * unless an earlier submit in this visit succeeded.
     */
    public void setSuccessAllReadyPopup() {
        final Dialog networkDialog = new Dialog(DrRatingReviewScreen.this);
        networkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        networkDialog.setCanceledOnTouchOutside(true);
        networkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        networkDialog.setContentView(R.layout.dialog_check_condition);
        networkDialog.show();

        CustomTextView messageText = (CustomTextView) networkDialog.findViewById(R.id.messageText);
        CustomTextView header = (CustomTextView) networkDialog.findViewById(R.id.textview__header);
        header.setText(getResources().getString(R.string.alert));
        CustomButton buttonCancel = (CustomButton) networkDialog.findViewById(R.id.buttonYes);

        messageText.setText(getResources().getString(R.string.review_already_submitted));
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                intent.putExtra(" DOCTOR_REVIEW_RATING", checkRatingReview);
                setResult(Constants.RATING_RESULT_CODE, intent);
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

            }
        });

        networkDialog.show();
    }

    /**
     * Opens notifications on top and keeps this screen in the back stack.
     */
    private void setPtNotification() {
        Intent intent_with_data = new Intent(DrRatingReviewScreen.this, PatientNotificationScreen.class);
        startActivity(intent_with_data);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * One handler serves the three clickable views, which are bound by id.
     */
    @OnClick({R.id.notificationImage, R.id.submitReviewButton, R.id.toolBarLeft})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notificationImage:
                setPtNotification();
                break;
            case R.id.submitReviewButton:
                // Connectivity is checked before validation, so an offline user sees the internet
                // alert even when the fields are empty.
                if (InternetConnection.isInternetOn(this)) {
                    setValidationReviewRating();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
                }
                break;
            case R.id.toolBarLeft:
                setBackPress();
                break;


        }
    }
}
