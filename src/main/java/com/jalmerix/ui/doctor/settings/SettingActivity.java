/*
 * Shows a settings screen with three actions (change password, change app language, log out) and a
 * toolbar back button that finishes the screen. onCreate styles the toolbar, creates the progress
 * HUD and reads the role-dependent access token and the stored language from CustomPreferences;
 * all row clicks then go through onClick. The language and logout actions each open a custom
 * Dialog and then call the server through Retrofit with the access token. When the JSON reply
 * carries the success flag, a language change applies the locale, stores it and restarts the
 * role's home screen, while logout disconnects the app socket, wipes preferences and restarts at
 * PatientLogin. On each resume the activity registers itself with the Firebase message service as
 * its popup listener and opens EnterAppointment when called back.
 */
package com.jalmerix.ui.doctor.settings;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.fcm.MyAndroidFireBaseMsgService;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.activity.ChangePassword;
import com.jalmerix.ui.common.activity.DoctorHomeActivity;
import com.jalmerix.ui.common.activity.EnterAppointment;
import com.jalmerix.ui.common.activity.PatientHomeActivity;
import com.jalmerix.ui.common.activity.PatientLogin;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the settings rows and, through EnterPopupListner, as the
 * receiver of appointment popups sent by the Firebase message service.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener, MyAndroidFireBaseMsgService.EnterPopupListner {

	@BindView(R.id.changeLanguageLayout)
	LinearLayout changeLanguageLayout;
	@BindView(R.id.logoutLayout)
	LinearLayout logoutLayout;
	@BindView(R.id.changePasswordlayout)
	LinearLayout changePasswordlayout;
	/**
	 * Sent with both API calls. getSharePrefrenceParam fills it from the doctor or patient token
	 * key, chosen by the stored role.
	 */
	String accessToken = "";
	/**
	 * A new instance is built on each logout tap, and the logout callback dismisses whichever one
	 * was created last.
	 */
	Dialog logoutDialog = null;
	/**
	 * Filled by ButterKnife.bind and then looked up again by id in setToolBar. Both give the same
	 * view.
	 */
	@BindView(R.id.toolBarSetting)
	Toolbar toolBarSetting;
	/**
	 * Language code read from preferences at creation. It decides which row starts highlighted in
	 * the dialog, and Done compares it with selectLanguage so an unchanged choice sends nothing.
	 */
	String appLanguage;
	CustomTextView hedertextview;
	RelativeLayout toolBarLeft;
	ProgressHUD progressDialog;
	Dialog languageDialog;
	Locale myLocale;
	/**
	 * Mirrors appLanguage only for az, en and ru. Any other code, es included, leaves it at its
	 * initial value.
	 */
	String systemLanguage = "";
	/**
	 * Code of the row currently highlighted in the language dialog. It is set from appLanguage
	 * when the dialog opens and by each row tap, and navigateHomeScreen reads it after the server
	 * accepts the change.
	 */
	String selectLanguage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_setting_layout);
		// bind must come before setToolBar and setClicks, which use the bound views.
		// getSharePrefrenceParam must run before any dialog can open, because the API calls read
		// accessToken and languageDialog reads appLanguage.
		ButterKnife.bind(this);

		setToolBar();
		initView();
		getSharePrefrenceParam();
		setClicks();
	}

	/**
	 * Creates the HUD that changeLanguageApi shows. The logout path only ever hides it.
	 */
	private void initView() {
		progressDialog = new ProgressHUD(this);
	}

	/**
	 * Sets this activity as the listener on the three rows. toolBarLeft gets its click only from
	 * the ButterKnife binding.
	 */
	private void setClicks() {
		logoutLayout.setOnClickListener(this);
		changePasswordlayout.setOnClickListener(this);
		changeLanguageLayout.setOnClickListener(this);
	}

	/**
	 * Shows a dialog with no title and a transparent window background, so only the
	 * row_item_logout_dialog layout is visible. Sign out calls callLogoutApi and leaves the dialog
	 * open until the server confirms; cancel only dismisses it.
	 */
	private void logOutDiaLog() {
		logoutDialog = new Dialog(this);
		logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		logoutDialog.setContentView(R.layout.row_item_logout_dialog);

		CustomButton signoutButton = (CustomButton) logoutDialog.findViewById(R.id.signoutButton);
		CustomButton cancelButton = (CustomButton) logoutDialog.findViewById(R.id.cancelButton);
		logoutDialog.show();

		signoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callLogoutApi();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				logoutDialog.dismiss();
			}
		});
	}

	/**
	 * Starts PatientLogin with NEW_TASK and CLEAR_TASK, which removes this screen and every other
	 * activity in the task, so Back cannot return to the signed-out session.
	 */
	private void setDoctorPatientScreen() {
		Intent intent = new Intent(this, PatientLogin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	}

	/**
	 * Chooses the token by role: only the exact string "doctor" selects DOCTOR_ACCESS_TOKEN, and
	 * any other role reads PATIENT_ACCESS_TOKEN.
	 */
	private void getSharePrefrenceParam() {
		Log.e("CARECLIXTAG", "Login User are " + CustomPreferences.getInstance(this).getString("PATIENT_USER_ROLE"));
		if (CustomPreferences.getInstance(this).getString("PATIENT_USER_ROLE").equals("doctor")) {
			accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
		} else {
			accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
		}
		appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
		if (appLanguage.equals("az")) {
			systemLanguage = "az";
		} else if (appLanguage.equals("en")) {
			systemLanguage = "en";
		} else if (appLanguage.equals("ru")) {
			systemLanguage = "ru";
		}
	}

	/**
	 * Sends the logout request with the stored token asynchronously. Retrofit on Android delivers
	 * the callbacks on the main thread, where they dismiss dialogs and start activities.
	 */
	private void callLogoutApi() {
		Api mApiService = ApiFactory.getRetrofitClientWithHeader(SettingActivity.this).create(Api.class);
		Call<ResponseBody> mService = mApiService.logoutApi(accessToken);
		mService.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
				try {
					if (response.isSuccessful()) {
						// Success needs both HTTP 2xx and a JSON success field equal to the
						// json_true string resource. A 2xx with any other value does nothing and
						// leaves the dialog open.
						JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
						if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
							// The socket is disconnected before preferences are cleared.
							// BADGE_COUNT is written after clearPreferance, so the badge reads 0
							// after logout.
							disConnectSocket();
							CustomPreferences.getInstance(SettingActivity.this).clearPreferance();
							CustomPreferences.getInstance(SettingActivity.this).putInt("BADGE_COUNT", 0);
							logoutDialog.dismiss();
							setDoctorPatientScreen();
							new NotificationCompat.Builder(SettingActivity.this).setAutoCancel(true);
						}
					} else {
						// On a non-2xx reply, only 401 shows the expired-session dialog; any other
						// code just hides the HUD.
						progressDialog.hideProgressDialog();
						if (response.code() == 401) {
							DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text)
									, getResources().getString(R.string.expire_login_session), SettingActivity.this);
						}
					}
				} catch (Exception e) {
					// A reply that is not valid JSON or has no success key ends here. It is only
					// logged, and the logout dialog stays open.
					Log.e("CARECLIXTAG", "Exception in case of Dr Logout " + e.toString());
				}
			}

			// Disconnects only when the application's socket exists and is connected, and then
			// resets app.onetime to false. If the application context is not an ApplicationTest,
			// the cast throws, and the exception is caught and logged.
			private void disConnectSocket() {
				try {
					ApplicationTest app = (ApplicationTest) SettingActivity.this.getApplicationContext();
					if (app.getSocket() != null && app.getSocket().connected()) {
						app.getSocket().disconnect();
						app.onetime = false;
					}

				} catch (Exception ex) {
					Log.e("SocketClientException", ex.getMessage());
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// A network or conversion failure shows a generic alert. The logout dialog stays
				// open and no local state is cleared.
				DialogConstants.deletePatientDialog(getResources().getString(R.string.alert)
						, getResources().getString(R.string.something_went_wrong_message), SettingActivity.this);
			}
		});
	}

	/**
	 * Finds the title text and the back container inside the toolbar by id, then sets the settings
	 * title in dark gray on a white bar.
	 */
	private void setToolBar() {
		toolBarSetting = (Toolbar) findViewById(R.id.toolBarSetting);
		hedertextview = (CustomTextView) toolBarSetting.findViewById(R.id.hedertextview);
		toolBarLeft = (RelativeLayout) toolBarSetting.findViewById(R.id.toolBarLeft);
		hedertextview.setText(getResources().getString(R.string.setting_texts));
		hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
		toolBarSetting.setBackgroundColor(getResources().getColor(R.color.white));
	}


	/**
	 * Routes clicks by view id. It is reached from the setClicks listeners and from the
	 * ButterKnife debouncing listeners; any other id is ignored.
	 */
	@Override
	@OnClick({R.id.toolBarLeft, R.id.changePasswordlayout, R.id.changeLanguageLayout,
			R.id.logoutLayout})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.toolBarLeft:
				finish();
				break;
			case R.id.changePasswordlayout:
				navToChangePass();
				break;
			case R.id.changeLanguageLayout:
				languageDialog();
				break;
			case R.id.logoutLayout:
				logOutDiaLog();
				break;

		}
	}

	/**
	 * Applies the code as the JVM default Locale and to the base context's resources through the
	 * Configuration locale. It also adds FLAG_KEEP_SCREEN_ON to this window.
	 */
	private void setLanguage(String selectLanguage) {
		myLocale = new Locale(selectLanguage);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Builds a four-row language picker. The row matching appLanguage starts green with white
	 * text, and the others are white with black text. If appLanguage is none of en, az, ru and es,
	 * no row is highlighted and selectLanguage keeps its previous value.
	 */
	private void languageDialog() {
		languageDialog = new Dialog(SettingActivity.this);
		languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		languageDialog.setContentView(R.layout.row_item_language_dialog);

		final RelativeLayout englishLayout = (RelativeLayout) languageDialog.findViewById(R.id.englishLayout);
		final RelativeLayout azerbaijanLayout = (RelativeLayout) languageDialog.findViewById(R.id.azerbaijanLayout);
		final RelativeLayout russianLayout = (RelativeLayout) languageDialog.findViewById(R.id.russianLayout);
		final RelativeLayout spanishLayout = (RelativeLayout) languageDialog.findViewById(R.id.spanishLayout);
		final CustomTextView spanishLanguageText = (CustomTextView) languageDialog.findViewById(R.id.spanishLanguageText);
		final CustomTextView russianLanguageText = (CustomTextView) languageDialog.findViewById(R.id.russianLanguageText);
		ImageView crossImage = (ImageView) languageDialog.findViewById(R.id.crossImage);
		final CustomTextView englishTextView = (CustomTextView) languageDialog.findViewById(R.id.englishTextView);
		final CustomTextView azerbaijanTextView = (CustomTextView) languageDialog.findViewById(R.id.azerbaijanTextView);
		CustomButton doneTextView = (CustomButton) languageDialog.findViewById(R.id.doneTextView);
		ShadowLayout doneLayout = (ShadowLayout) languageDialog.findViewById(R.id.doneLayout);

		Log.e("CARECLIXTAG","App Language are =====>>>>>   "+appLanguage);
		if (appLanguage.equals("en")) {
			selectLanguage = "en";
			englishLayout.setBackgroundColor(getResources().getColor(R.color.green));
			azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
			azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
			englishTextView.setTextColor(getResources().getColor(R.color.white));
			russianLanguageText.setTextColor(getResources().getColor(R.color.black));
			russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
			spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
			spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
		} else if (appLanguage.equals("az")) {
			selectLanguage = "az";
			englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
			azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.green));
			azerbaijanTextView.setTextColor(getResources().getColor(R.color.white));
			englishTextView.setTextColor(getResources().getColor(R.color.black));
			russianLanguageText.setTextColor(getResources().getColor(R.color.black));
			russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
			spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
			spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
		} else if (appLanguage.equals("ru")) {
			selectLanguage = "ru";
			englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
			azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
			azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
			englishTextView.setTextColor(getResources().getColor(R.color.black));
			russianLanguageText.setTextColor(getResources().getColor(R.color.white));
			russianLayout.setBackgroundColor(getResources().getColor(R.color.green));
			spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
			spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}else if (appLanguage.equals("es")){
			selectLanguage = "es";
			englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
			azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
			azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
			englishTextView.setTextColor(getResources().getColor(R.color.black));
			russianLanguageText.setTextColor(getResources().getColor(R.color.black));
			russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
			spanishLanguageText.setTextColor(getResources().getColor(R.color.white));
			spanishLayout.setBackgroundColor(getResources().getColor(R.color.green));
		}
		languageDialog.show();

		// Each row tap repaints all four rows so exactly one is green. Only selectLanguage
		// changes; nothing is sent until Done.
		englishLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectLanguage = "en";
				englishLayout.setBackgroundColor(getResources().getColor(R.color.green));
				azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
				russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
				azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
				englishTextView.setTextColor(getResources().getColor(R.color.white));
				russianLanguageText.setTextColor(getResources().getColor(R.color.black));
				spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
				spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
			}
		});

		azerbaijanLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectLanguage = "az";
				englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
				azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.green));
				russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
				azerbaijanTextView.setTextColor(getResources().getColor(R.color.white));
				englishTextView.setTextColor(getResources().getColor(R.color.black));
				russianLanguageText.setTextColor(getResources().getColor(R.color.black));
				spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
				spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
			}
		});

		russianLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectLanguage = "ru";
				englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
				azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
				azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
				englishTextView.setTextColor(getResources().getColor(R.color.black));
				russianLanguageText.setTextColor(getResources().getColor(R.color.white));
				russianLayout.setBackgroundColor(getResources().getColor(R.color.green));
				spanishLanguageText.setTextColor(getResources().getColor(R.color.black));
				spanishLayout.setBackgroundColor(getResources().getColor(R.color.white));
			}
		});

		spanishLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectLanguage = "es";
				englishLayout.setBackgroundColor(getResources().getColor(R.color.white));
				azerbaijanLayout.setBackgroundColor(getResources().getColor(R.color.white));
				azerbaijanTextView.setTextColor(getResources().getColor(R.color.black));
				englishTextView.setTextColor(getResources().getColor(R.color.black));
				russianLanguageText.setTextColor(getResources().getColor(R.color.black));
				russianLayout.setBackgroundColor(getResources().getColor(R.color.white));
				spanishLanguageText.setTextColor(getResources().getColor(R.color.white));
				spanishLayout.setBackgroundColor(getResources().getColor(R.color.green));
			}
		});

		// Closing leaves selectLanguage as it is; the next opening resets it from appLanguage.
		crossImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				languageDialog.dismiss();
			}
		});

		// An unchanged choice returns without a request and without closing the dialog. Example:
		// with appLanguage en and Russian tapped, selectLanguage is ru, the codes differ, and
		// changeLanguageApi("ru") runs.
		doneTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (appLanguage.equals(selectLanguage))
					return;
				if (appLanguage.equals(selectLanguage))
					return;

				changeLanguageApi(selectLanguage);
			}
		});

		// Same check as doneTextView, so a tap on the shadow area around the button also submits.
		doneLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (appLanguage.equals(selectLanguage))
					return;
				if (appLanguage.equals(selectLanguage))
					return;

				changeLanguageApi(selectLanguage);
			}
		});
	}

	/**
	 * Sends a body of {"language": code} with the access token. Only a JSON success of json_true
	 * reaches navigateHomeScreen, which applies the code on the device. The server is updated
	 * first, so a failed call leaves the app language as it was.
	 */
	private void changeLanguageApi(String language) {
		// The spinner is hidden on success, on a 401 and on a network failure. Other HTTP codes
		// and parse exceptions leave it showing.
		progressDialog.showProgressDialog();
		final Map<String, String> requestBody = new HashMap<>();
		requestBody.put("language", language);

		Api mApiService = ApiFactory.getRetrofitClientWithHeader(SettingActivity.this).create(Api.class);
		Call<ResponseBody> mService = mApiService.changeLanguage(accessToken, requestBody);
		mService.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
				if (response.isSuccessful()) {
					try {
						JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
						if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
							progressDialog.hideProgressDialog();
							navigateHomeScreen();
						} else {
							progressDialog.hideProgressDialog();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (response.code() == 401) {
					progressDialog.hideProgressDialog();
					DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text)
							, getResources().getString(R.string.expire_login_session), SettingActivity.this);
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				progressDialog.hideProgressDialog();
				DialogConstants.checkDialog(getResources().getString(R.string.alert)
						, getResources().getString(R.string.something_went_wrong_message), SettingActivity.this);
			}
		});
	}

	/**
	 * Applies and stores selectLanguage under APP_LANGUAGE so later reads of the preference see
	 * it. It then opens DoctorHomeActivity for the role "doctor" or PatientHomeActivity otherwise,
	 * in a cleared task that removes this screen and the dialog with it.
	 */
	private void navigateHomeScreen() {
		setLanguage(selectLanguage);
		CustomPreferences.getInstance(SettingActivity.this).putString(Constants.APP_LANGUAGE, selectLanguage);

		Intent intent;
		if (CustomPreferences.getInstance(SettingActivity.this).getString("PATIENT_USER_ROLE").equals("doctor")) {
			intent = new Intent(this, DoctorHomeActivity.class);
		} else {
			intent = new Intent(this, PatientHomeActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	}

	/**
	 * Stacks ChangePassword above this screen without clearing it, so Back returns here.
	 */
	private void navToChangePass() {
		startActivity(new Intent(SettingActivity.this, ChangePassword.class));
		overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
	}

	/**
	 * Registration repeats on every resume, and nothing in this class removes it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MyAndroidFireBaseMsgService.setOnEnterPopupListner(this);
	}

	@Override
	public void openPopup() {
		startActivity(new Intent(this, EnterAppointment.class));
	}
}
