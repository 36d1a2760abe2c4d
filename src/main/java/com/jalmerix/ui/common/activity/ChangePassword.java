/*
 * Lets a signed-in patient or doctor change their password. A button click checks connectivity,
 * then validations checks the three fields in order, and setData checks connectivity again.
 * userCondition then picks the access token for the stored role, and setPasswordChangeApi posts
 * the fields built by requestParam. The asynchronous callback shows a success dialog, a server
 * error, an expired-session dialog or a generic alert. The success dialog sends the user to the
 * home screen for their role and closes this activity. onCreate must finish before any click,
 * because it sets the bound views, the toolbar view and the progress dialog.
 */
package com.jalmerix.ui.common.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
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

public class ChangePassword extends AppCompatActivity implements View.OnClickListener {

  /**
   * These toolbar views are found by hand in setToolBar, not by the view binding.
   */
  private Toolbar toolBarChangePassword = null;
  private RelativeLayout toolBarLeft = null;
  private CustomTextView hedertextview = null;
  @BindView(R.id.oldPasswordEditText)
  CustomEditText oldPasswordEditText;
  @BindView(R.id.newPasswordEditTextView)
  CustomEditText newPasswordEditTextView;
  @BindView(R.id.confirmPasswordEditTextView)
  CustomEditText confirmPasswordEditTextView;
  @BindView(R.id.changePasswordButton)
  CustomButton changePasswordButton;

  /**
   * Empty until initView reads the stored role. userCondition and successDialog compare it with
   * the patient and doctor strings.
   */
  private String userRole = "";
  ProgressHUD progressDialog;
  ErrorResponse errorResponse;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chenge_password_screen);
    // Binding fills the @BindView fields and sends clicks on the button and on toolBarLeft to
    // onClick. onClick compares against the toolBarLeft field set by setToolBar, so both steps
    // must run first.
    ButterKnife.bind(this);
    setToolBar();
    initView();
  }

  private void initView() {
    userRole = CustomPreferences.getInstance(this).getString("PATIENT_USER_ROLE");
    // A single progress indicator is reused for every request from this screen.
    progressDialog = new ProgressHUD(this);
  }

  /**
   * The role decides which stored token is sent. When the role matches neither string, no request
   * is made and no dialog is shown.
   */
  private void userCondition() {
    if (userRole.equals(getResources().getString(R.string.patient))) {
      String accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
      setPasswordChangeApi(accessToken);
    } else if (userRole.equals(getResources().getString(R.string.doctor))) {
      String accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
      setPasswordChangeApi(accessToken);
    }
  }

  /**
   * Shows a modal alert that a tap outside cannot close, with a transparent window background so
   * only the layout's own shape shows.
   */
  public void successDialog() {
    final Dialog cDialog = new Dialog(this);
    cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    cDialog.setCanceledOnTouchOutside(false);
    cDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    cDialog.setContentView(R.layout.dialog_check_condition);
    cDialog.show();
    CustomTextView messageText = (CustomTextView) cDialog.findViewById(R.id.messageText);
    CustomTextView textHeader = (CustomTextView) cDialog.findViewById(R.id.textview__header);
    textHeader.setText(getResources().getString(R.string.alert));
    CustomButton buttonYes = (CustomButton) cDialog.findViewById(R.id.buttonYes);
    messageText.setText(getResources().getString(R.string.password_change_successfully));
    buttonYes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent= null;
        if (userRole.equals(getResources().getString(R.string.patient))) {
          intent = new Intent(ChangePassword.this, PatientHomeActivity.class);

        } else if (userRole.equals(getResources().getString(R.string.doctor))) {
          intent = new Intent(ChangePassword.this, DoctorHomeActivity.class);
        }
        // finish removes this screen from the back stack, so Back from the home screen does not
        // return here.
        startActivity(intent);
        cDialog.dismiss();
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
      }
    });
    cDialog.show();
  }

  /**
   * The checks run in order, and the first failure shows its alert and stops the others. For
   * example, current "old", new "abc12" and confirm "abc12" stop at the length rule, because
   * "abc12" has 5 characters.
   */
  private void validations() {

    if (oldPasswordEditText.getText().toString().equals("")) {
      DialogConstants.checkDialog(getResources().getString(R.string.alert),
              getResources().getString(R.string.enter_current_password), this);
    } else if (newPasswordEditTextView.getText().toString().equals("")) {
      DialogConstants.checkDialog(getResources().getString(R.string.alert),
              getResources().getString(R.string.enter_new_password), this);
    } else if (newPasswordEditTextView.getText().toString().length() < 6) {
      DialogConstants.checkDialog(getResources().getString(R.string.alert),
              getResources().getString(R.string.new_password_validation), this);
    } else if (newPasswordEditTextView.getText().toString().length() >= 6) {
      if (confirmPasswordEditTextView.getText().toString().equals("")) {
        DialogConstants.checkDialog(getResources().getString(R.string.alert),
                getResources().getString(R.string.enter_confirm_password), this);
      } else if (!newPasswordEditTextView.getText().toString().equals(confirmPasswordEditTextView.getText().toString())) {
        DialogConstants.checkDialog(getResources().getString(R.string.alert),
                getResources().getString(R.string.enter_password_confirm_password), this);
      } else {
        setData();
      }
    }
  }

  /**
   * Shows the progress indicator before the request is queued, and each callback branch hides it
   * again.
   */
  private void setPasswordChangeApi(String accessToken) {
    errorResponse = new ErrorResponse(this);
    progressDialog.showProgressDialog();
    Api apiService = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
    // The token goes as its own argument, while the three password fields are sent as the request
    // map.
    Call<ResponseBody> responseBodyCall = apiService.changePasswordApi(accessToken, requestParam());
    responseBodyCall.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The success dialog appears only when the "success" field equals the configured true
        // string. The false string goes to ErrorResponse, and any other value leaves only the
        // hidden progress indicator.
        if (response.isSuccessful()) {
          progressDialog.hideProgressDialog();
          try {
            JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
            if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources()
                    .getString(R.string.json_true))) {
              successDialog();
            } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources()
                    .getString(R.string.json_false))) {
              errorResponse.errorResponse(jsonObject);
            }
          } catch (Exception e) {
            Log.e("CARECLIXTAG", "Exception in ChangePassword Api ======>>> " + e.toString());
          }
        } else if (response.code() == 401) {
          progressDialog.hideProgressDialog();
          DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                  getResources().getString(R.string.expire_login_session), ChangePassword.this);
        } else {
          progressDialog.hideProgressDialog();
          DialogConstants.checkDialog(getResources().getString(R.string.alert),
                  getResources().getString(R.string.something_went_wrong_message), ChangePassword.this);
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        progressDialog.hideProgressDialog();
        DialogConstants.checkDialog(getResources().getString(R.string.alert),
                getResources().getString(R.string.something_went_wrong_message), ChangePassword.this);
      }
    });
  }

  /**
   * Sends the raw text of all three fields under the server's key names, with no trimming.
   */
  private HashMap<String, String> requestParam() {
    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("current_password", oldPasswordEditText.getText().toString());
    hashMap.put("new_password", newPasswordEditTextView.getText().toString());
    hashMap.put("confirm_password", confirmPasswordEditTextView.getText().toString());
    return hashMap;
  }

  private void setData() {
    // Connectivity is checked again here, since showing the validation alerts takes time.
    if (InternetConnection.isInternetOn(this)) {
      userCondition();
    } else {
      DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
              getResources().getString(R.string.internet_not_avail), this);
    }
  }

  private void setToolBar() {
    toolBarChangePassword = findViewById(R.id.toolBarChangePassword);
    toolBarLeft = toolBarChangePassword.findViewById(R.id.toolBarLeft);
    hedertextview = toolBarChangePassword.findViewById(R.id.hedertextview);
    hedertextview.setTextColor(getResources().getColor(R.color.white));
    toolBarChangePassword.setBackgroundColor(getResources().getColor(R.color.transy));
    // The toolbar title is styled but then hidden, so only the back area stays visible.
    hedertextview.setVisibility(View.GONE);
  }

  /**
   * The binding routes both ids here, and the clicked view's id picks between going back and
   * submitting.
   */
  @Override
  @OnClick({R.id.toolBarLeft, R.id.changePasswordButton})
  public void onClick(View view) {
    if (view.getId() == toolBarLeft.getId()) {
      finish();
      overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    } else if (view.getId() == changePasswordButton.getId()) {
      // With no connection, an alert is shown before any field is validated.
      if (InternetConnection.isInternetOn(this)) {
        validations();
      } else {
        DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                getResources().getString(R.string.internet_not_avail), this);
      }
    }
  }
}
