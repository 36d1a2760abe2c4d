/*
 * A screen where the user enters a user name or e-mail and requests a new password. A button click
 * runs validations, which shows an alert for an empty field or no network and otherwise calls
 * setForgotPasswordApi. That call shows a spinner and disables the button until an answer arrives.
 * A success flag equal to json_true shows the server's message in successDialog, a flag equal to
 * json_false goes to ErrorResponse, and failed requests or unreadable bodies show a generic alert.
 * The toolbar's left area, Back, and the success dialog's OK button all leave through
 * setBackPress.
 */
package com.jalmerix.ui.common.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to send a new password for a user name or e-mail (POST v1/login/forgot) and
 * returns to the login screen once the user has read the answer.
 */
public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {

  private Toolbar toolBarForgotPassword = null;
  private RelativeLayout toolBarLeft = null;
  private CustomTextView hedertextview = null;
  CustomEditText userNameEmailEditText;
  CustomButton forgotPasswordButton;

  /**
   * Created once in initView and reused for every request. Hiding does nothing when no spinner is
   * showing.
   */
  ProgressHUD progressDialog;
  ErrorResponse errorResponse;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forgot_password);
    setToolBar();
    initView();
  }

  private void initView() {
    progressDialog = new ProgressHUD(this);
    errorResponse = new ErrorResponse(this);
    userNameEmailEditText = findViewById(R.id.userNameEmailEditText);
    forgotPasswordButton = findViewById(R.id.forgotPasswordButton);
    forgotPasswordButton.setOnClickListener(this);
  }

  private void setToolBar() {
    toolBarForgotPassword = findViewById(R.id.toolBarForgotPassword);
    toolBarLeft = toolBarForgotPassword.findViewById(R.id.toolBarLeft);
    hedertextview = toolBarForgotPassword.findViewById(R.id.hedertextview);
    toolBarForgotPassword.setBackgroundColor(getResources().getColor(R.color.white));
    // The header title is hidden. Only the left area reacts, and it sends the user back.
    hedertextview.setVisibility(View.GONE);
    toolBarLeft.setOnClickListener(this);
  }

  /**
   * The server's message is shown; OK closes this screen, which returns to PatientLogin.
   */
  public void successDialog(String message) {
    // Uses the same layout as DialogConstants.checkDialog, but its OK button also finishes the
    // screen through setBackPress.
    final Dialog cDialog = new Dialog(this);
    cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    cDialog.setCanceledOnTouchOutside(false);
    cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    cDialog.setContentView(R.layout.dialog_check_condition);
    CustomTextView messageText = (CustomTextView) cDialog.findViewById(R.id.messageText);
    CustomTextView textHeader = (CustomTextView) cDialog.findViewById(R.id.textview__header);
    textHeader.setText(getResources().getString(R.string.alert));
    CustomButton buttonYes = (CustomButton) cDialog.findViewById(R.id.buttonYes);
    messageText.setText(message);
    buttonYes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cDialog.dismiss();
        setBackPress();
      }
    });
    cDialog.show();
  }

  private void validations() {
    // The text is trimmed, so a field holding only spaces counts as empty, and " user1 " is sent
    // as "user1".
    if (userNameEmailEditText.getText().toString().trim().equals("")) {
      DialogConstants.checkDialog(getResources().getString(R.string.alert),
              getResources().getString(R.string.user_name_alert), this);
    } else if (InternetConnection.isInternetOn(this)) {
      setForgotPasswordApi(userNameEmailEditText.getText().toString().trim());
    } else {
      DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
              getResources().getString(R.string.internet_not_avail), this);
    }
  }

  private void setForgotPasswordApi(String userName) {
    progressDialog.showProgressDialog();
    // The button stays disabled until onResponse or onFailure runs, so repeated taps cannot start
    // a second request while one is pending.
    forgotPasswordButton.setEnabled(false);
    Api apiService = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
    Call<ResponseBody> responseBodyCall = apiService.forgotPasswordApi(requestParam(userName));
    responseBodyCall.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Both callbacks first hide the spinner and enable the button again, whatever the outcome.
        progressDialog.hideProgressDialog();
        forgotPasswordButton.setEnabled(true);
        if (response.isSuccessful()) {
          try {
            JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
            // A success flag that matches neither the json_true nor the json_false string shows
            // nothing.
            if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources()
                    .getString(R.string.json_true))) {
              successDialog(jsonObject.getString(getResources().getString(R.string.json_message)));
            } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources()
                    .getString(R.string.json_false))) {
              errorResponse.errorResponse(jsonObject);
            }
          } catch (Exception e) {
            // Reached when the body is empty or unreadable (ResponseParser then returns ""), is
            // not JSON, or lacks a key that getString requires.
            Log.e("CARECLIXTAG", "Exception in ForgotPassword Api ======>>> " + e.toString());
            DialogConstants.checkDialog(getResources().getString(R.string.alert),
                    getResources().getString(R.string.something_went_wrong_message), ForgotPassword.this);
          }
        } else {
          // A status outside 200 to 299 gets the same generic alert, and the body is not read.
          DialogConstants.checkDialog(getResources().getString(R.string.alert),
                  getResources().getString(R.string.something_went_wrong_message), ForgotPassword.this);
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        progressDialog.hideProgressDialog();
        forgotPasswordButton.setEnabled(true);
        // Transport failures end here and show the generic alert.
        DialogConstants.checkDialog(getResources().getString(R.string.alert),
                getResources().getString(R.string.something_went_wrong_message), ForgotPassword.this);
      }
    });
  }

  private HashMap<String, Object> requestParam(String userName) {
    HashMap<String, Object> hashMap = new HashMap<>();
    // "username" holds the user name or the e-mail.
    hashMap.put("username", userName);
    return hashMap;
  }

  private void setBackPress() {
    finish();
    // Called right after finish so that the screen closes with the right-slide animations instead
    // of the default transition.
    overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
  }

  @Override
  public void onBackPressed() {
    setBackPress();
  }

  @Override
  public void onClick(View view) {
    // Dispatch compares view ids, because this activity is the click listener for both the
    // toolbar's left area and the button.
    if (view.getId() == toolBarLeft.getId()) {
      setBackPress();
    } else if (view.getId() == forgotPasswordButton.getId()) {
      validations();
    }
  }
}
