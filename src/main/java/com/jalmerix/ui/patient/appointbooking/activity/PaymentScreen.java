/*
 * Lets a patient pay for and submit a doctor appointment booking. The patient picks a card tab or
 * an insurance tab, and the gateway named in the PAYMENT_METHODE extra decides which form is
 * shown. onCreate reads saved login values and the booking extras, optionally loads the saved
 * insurance record, then lays out the card tab through forCart. A tap on the confirm layout routes
 * by gateway, appointment type and instant flag to a validator; on success it calls one of the
 * request builders, which fill the shared bookingMap and post it with Retrofit.
 * checkInsuranceCartField picks which tab's fields are read and whether the doctor fee or the
 * verified insurance amount is charged. A successful booking notifies through the application
 * object and opens a confirmation or payment screen for result, whose back codes can close this
 * screen.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.FourDigitCardFormatWatcher;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.adapter.MonthYearAdapter;
import com.jalmerix.ui.patient.appointbooking.fragment.PokitdokFragment;
import com.jalmerix.ui.patient.ptprofile.activity.PatientInsuranceDetails;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentScreen extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PokitdokFragment.PoketDokInterface {

    /**
     * Request code passed when the confirmation, GoldenPayScreen and FlatterWavePayment screens
     * are opened after a booking call succeeds. onActivityResult never reads the request code and
     * branches only on the result code. Any child that returns BACK_RESULT_CODE or
     * BACK_CLEAR_RESULT_CODE therefore closes this screen, whichever request code started it.
     */
    private static final int PAYMENT_ACTIVITY_REQUEST_CODE = 8888;
    /**
     * Request code used by both routes into PatientInsuranceDetails: the edit icon and the profile
     * redirect layout. Their results reach the same result-code branches in onActivityResult as
     * the booking screens. Result 124 from either route refreshes the insurance tab.
     */
    private static final int PATIENT_PROFILE_ACTIVITY = 1;
    /**
     * Shown by pokitDocAmount and by InsuranceTab once the insurance verification fragment has
     * reported an amount. It replaces the verification and cancel texts, so the tab reads as
     * verified.
     */
    @BindView(R.id.verifiedTextView)
    CustomTextView verifiedTextView;
    @BindView(R.id.flutterwaveLayout)
    LinearLayout flutterwaveLayout;
    @BindView(R.id.flutterwaveLayoutInsurance)
    LinearLayout flutterwaveLayoutInsurance;
    @BindView(R.id.toolBarPaymentScreen)
    Toolbar toolBarPaymentScreen;
    @BindView(R.id.scrollViewId)
    ScrollView scrollViewId;
    @BindView(R.id.insuranceCompanyNameTextView)
    CustomTextView insuranceCompanyNameTextView;
    @BindView(R.id.insuranceSubscribeIdTextView)
    CustomTextView insuranceSubscribeIdTextView;
    @BindView(R.id.relationalNameTextView)
    CustomTextView relationalNameTextView;
    @BindView(R.id.cardTextView)
    CustomTextView cardTextView;
    @BindView(R.id.insuranceTextView)
    CustomTextView insuranceTextView;
    /**
     * The toolbar title and back area are looked up inside the bound toolbar in setToolBar, not
     * bound by ButterKnife, so both stay null until setToolBar runs. setClicks registers
     * toolBarLeft, so it must run after setToolBar or it would fail on a null view.
     */
    CustomTextView hedertextview = null;
    RelativeLayout toolBarLeft = null;
    /**
     * Card number input for the card tab. initCartView attaches the dash formatter, and every
     * validator strips the dashes before it checks for 12 to 19 digits.
     */
    @BindView(R.id.cartNumberEditText)
    CustomEditText cartNumberEditText;
    @BindView(R.id.expirydateTextView)
    CustomTextView expirydateTextView;
    @BindView(R.id.monthLayout)
    RelativeLayout monthLayout;
    /**
     * The expiry month and year text views of both tabs also hold the selection. The validators
     * read their displayed text, not the picker fields, and reject the literal texts MM and YYYY
     * before any Integer.parseInt runs on them.
     */
    @BindView(R.id.expiryMonthTextView)
    CustomTextView expiryMonthTextView;
    @BindView(R.id.yearLayout)
    RelativeLayout yearLayout;
    @BindView(R.id.expiryYearTextView)
    CustomTextView expiryYearTextView;
    @BindView(R.id.cartCcvNumberEditText)
    CustomEditText cartCcvNumberEditText;
    @BindView(R.id.cartLayoutInsurance)
    LinearLayout cartLayoutInsurance;
    /**
     * Card number input on the insurance tab, used only while checkInsuranceCartField is true. It
     * has its own formatter, attached in initInsuranceView, and is checked with the same 12 to 19
     * digit rule as the card tab field.
     */
    @BindView(R.id.cartNumberEditTextInsurance)
    CustomEditText cartNumberEditTextInsurance;
    @BindView(R.id.monthLayoutInsurance)
    RelativeLayout monthLayoutInsurance;
    @BindView(R.id.expiryMonthTextViewInsurance)
    CustomTextView expiryMonthTextViewInsurance;
    @BindView(R.id.yearLayoutInsurance)
    RelativeLayout yearLayoutInsurance;
    @BindView(R.id.expiryYearTextViewInsurance)
    CustomTextView expiryYearTextViewInsurance;
    @BindView(R.id.ccvNumberinsuranceEditText)
    CustomEditText ccvNumberinsuranceEditText;
    @BindView(R.id.editInsuranceImage)
    ImageView editInsuranceImage;
    @BindView(R.id.insuranceLayout)
    RelativeLayout insuranceLayout;
    @BindView(R.id.cardLayout)
    RelativeLayout cardLayout;
    @BindView(R.id.insuranceImageView)
    ImageView insuranceImageView;
    @BindView(R.id.cardImageView)
    ImageView cardImageView;
    @BindView(R.id.insuranceFieldLayout)
    LinearLayout insuranceFieldLayout;
    @BindView(R.id.cartLayout)
    LinearLayout cartLayout;
    @BindView(R.id.profileRedirectLayout)
    LinearLayout profileRedirectLayout;
    @BindView(R.id.cardNameEditTextViewInsurance)
    CustomEditText cardNameEditTextViewInsurance;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.confirmVisitLayout)
    RelativeLayout confirmVisitLayout;
    @BindView(R.id.confirmVisitTextView)
    CustomTextView confirmVisitTextView;
    @BindView(R.id.termsConditionCheckBox)
    CheckBox termsConditionCheckBox;
    @BindView(R.id.chekLayout)
    RelativeLayout chekLayout;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    /**
     * Panel shown instead of the scroll view when nothing is owed: a reschedule, a fee of 0, or a
     * fee that is empty or the text null.
     */
    @BindView(R.id.ZeroAmountLayout)
    LinearLayout ZeroAmountLayout;
    @BindView(R.id.insuranceNofeeReqiredLayout)
    LinearLayout insuranceNofeeReqiredLayout;
    @BindView(R.id.ssnTextView)
    CustomTextView ssnTextView;
    @BindView(R.id.insurancePhoneNumber)
    CustomEditText insurancePhoneNumber;
    @BindView(R.id.insuranceEmailId)
    CustomEditText insuranceEmailId;
    @BindView(R.id.textViewTandCInsurance)
    CustomTextView textViewTandCInsurance;
    @BindView(R.id.insuranceFLayout)
    LinearLayout insuranceFLayout;
    @BindView(R.id.doctorFeeText)
    CustomTextView doctorFeeText;
    @BindView(R.id.insuranceFieldNotAvailable)
    LinearLayout insuranceFieldNotAvailable;
    @BindView(R.id.doctorFeeTextView)
    CustomTextView doctorFeeTextView;
    @BindView(R.id.amountTextView)
    CustomTextView amountTextView;
    @BindView(R.id.amounttext)
    CustomTextView amounttext;
    @BindView(R.id.cardNameLayoutInsurance)
    LinearLayout cardNameLayoutInsurance;
    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;
    @BindView(R.id.goldenCardLayout)
    LinearLayout goldenCardLayout;
    @BindView(R.id.insuranceVerificationTextView)
    CustomTextView insuranceVerificationTextView;
    @BindView(R.id.insuranceSelectCardType)
    CustomTextView insuranceSelectCardType;
    @BindView(R.id.insuranceSelectLanguage)
    CustomTextView insuranceSelectLanguage;
    @BindView(R.id.goldenPayInsuranceLayout)
    LinearLayout goldenPayInsuranceLayout;
    @BindView(R.id.selectLanguage)
    CustomTextView selectLanguage;
    @BindView(R.id.canceInsuranceVerificationText)
    CustomTextView canceInsuranceVerificationText;
    @BindView(R.id.firstNameEditText)
    CustomEditText firstNameEditText;
    @BindView(R.id.lastNameEditText)
    CustomEditText lastNameEditText;
    @BindView(R.id.emailId)
    CustomEditText emailId;
    @BindView(R.id.phoneNumber)
    CustomEditText phoneNumber;
    @BindView(R.id.firstNameEditTextInsurance)
    CustomEditText firstNameEditTextInsurance;
    @BindView(R.id.lastNameEditTextInsurance)
    CustomEditText lastNameEditTextInsurance;
    @BindView(R.id.singularPaymentLayout)
    LinearLayout singularPaymentLayout;
    @BindView(R.id.singularPaymentLayoutInsurance)
    LinearLayout singularPaymentLayoutInsurance;
    @BindView(R.id.selectCardType)
    CustomTextView selectCardType;
    @BindView(R.id.cartNameEditText)
    CustomEditText cartNameEditText;
    @BindView(R.id.cartOnNameTextView)
    LinearLayout cartOnNameTextView;
    /**
     * Adapter for whichever picker dialog was opened last. Every month and year picker builds a
     * new one and replaces this field.
     */
    MonthYearAdapter adapter;
    /**
     * Card built only on the stripe path from the dash-free number, the parsed month and year and
     * the CVV, then handed to Stripe.createToken. It is rebuilt on every attempt.
     */
    Card cartDetails;
    /**
     * date, currentDate, compareDate, startBTime and endBTime are filled in initView only for
     * NOT_INSTANT bookings, and dateTime is refreshed each time a slot check runs. The day
     * comparisons in setValidationForBooking and goldenpayFreshBooking read these values, which is
     * why onClick reaches those methods only for NOT_INSTANT fresh bookings.
     */
    Date date, dateTime, currentDate, compareDate, startBTime, endBTime;
    /**
     * Formats created once in initDateFormat. The hh:mm aa pair turns a time into 12-hour clock
     * text and back. compareTimeFormate therefore parses a time of day with no date part, and two
     * of its results can be compared directly.
     */
    SimpleDateFormat currentTimedateFormate, currentDateFormate, currentTimeFormate, compareTimeFormate, bookingTimeFormate, compareFormate, SelectTimeFormate;
    /**
     * One reference shared by all four month and year pickers. Each picker overwrites it when it
     * opens. The delayed dismiss in a picker's click handler dismisses whatever dialog the field
     * holds when the delay ends.
     */
    Dialog yearDialog;
    View view;
    JSONObject jsonObject, paymentObject, paymentJsonObject;
    JSONArray jsonAppointmentArray, paymentjsonArray;
    Calendar calendar;
    ListView listViewMMYY;
    /**
     * year is the current calendar year, set in initView. It is the first entry of the expiry year
     * list, so it must be set before a year picker opens. month is set beside it.
     */
    int month, year;
    ProgressHUD progressDialog;
    /**
     * Questionnaire answers from the PATIENT_QUESTIONNAIRE_ARRAY extra. Every request builder
     * calls size() on it, so the extra must be present. An empty list leaves the questionnaire key
     * out of the request.
     */
    ArrayList<Object> questionnaireArray;
    /**
     * True while the insurance tab is the active payment mode. It picks which tab's fields the
     * validators read, whether pokiDocAmounts or the doctor fee is charged, and which is_insurance
     * value is sent. InsuranceTab and result code 124 set it to true. The card tab click and the
     * Yes button of the verification-failed dialog set it to false.
     */
    boolean checkInsuranceCartField = false;
    /**
     * Mirrors the terms checkbox through onCheckedChanged. Most submit paths refuse to send while
     * it is false and show the agree-terms alert instead.
     */
    boolean termsConditionCheck = false;
    boolean ConditionCheck = false;
    CustomTextView dialogHeaderText = null;
    /**
     * Snapshot of the active tab's card fields. Each validator copies them from the views on
     * entry, and the request builders read them afterwards. The validators overwrite strCartNumber
     * with its dash-free form before the builders send it.
     */
    String strCartNumber = "", strMonthexpiry = "", strYearexpiry = "", strCcvNumber = "", strNameOnCart = "";
    /**
     * Request body shared by every builder. It is created once in initView and reused on each
     * attempt. Each builder overwrites the keys it sets, and any key it does not set keeps the
     * value it had from an earlier attempt.
     */
    HashMap<String, Object> bookingMap = null;
    /**
     * Booking values copied from the launching intent in getIntentparam. doctorFee arrives as
     * text, and the code treats an empty value, 0 and the text null alike as no fee. Any other
     * value must be a whole number, because the builders read it with Integer.parseInt.
     */
    String strdoctorid = "", bookingDate = "", bookingStartTime = "", bookingEndTime = "", bookingScheduleId = "",
            defaultTimeId = "", doctorFee = "", bookingMode = "", strCompanyName = "", strRelationShip = "", ssnNumber = "",
            subscriberId = "", scheduleTimeDate = "", StripePublicKay = "", checkInsuranceStatus = "", strTime = "",
            strCurrentDate = "", currentTimeDate = "", selectStartTime = "", selectEndTime = "", systemCurrentTime = "", reasonOfVisit = "", insuranceActive = "",
            fromInsuranceApi = "", instantBooking = "", appointmentTyes = "", appointmentId = "";
    /**
     * Amount reported by the insurance verification fragment through pokitDocAmount, in whole
     * units. It stays 0 until that callback runs. On the insurance tab it replaces the doctor fee:
     * 0 books without card details, and a value above 0 requires them.
     */
    int pokiDocAmounts = 0;
    /**
     * Values picked in the month and year dialogs of each tab. They are only stored; validation
     * reads the expiry text views instead.
     */
    private String strMonthCart = "", strYearCart = "", strMonthInsurance = "", strYearInsurance = "";
    /**
     * Login token read from preferences in getShareParam and passed to every Api call.
     */
    private String accessToken = "";
    /**
     * Logged-in user id from preferences. It is parsed with Integer.parseInt for the insurance
     * detail lookup, so it must be numeric text, and it is sent as patient_id in every booking.
     */
    private String patientId = "";
    /**
     * Last body returned by the insurance verification call, kept in a public field. Its success
     * value decides whether PokitdokFragment opens.
     */
    public JSONObject pokitDocResponse;
    /**
     * Source text handed to pokitDocAmount by the verification fragment. It is empty until then.
     * InsuranceTab treats FromPokitDoc as verified and the empty text as not yet verified.
     */
    String fromPokitDocValue = "";
    /**
     * clinicPaymentGateWay selects the whole flow. goldenpay and flutterwave go through
     * checkValidationForGoldenPay and its insurance twin. Every other value goes through the card
     * validators, which act on stripe, authorize and singular_payment.
     */
    String patientClinicId = "", clinicPaymentGateWay = "", appLanguage = "";
    /**
     * Name fields and the insurance card choice used by the gateway paths. firstName and lastName
     * are copied from the active tab and sent only for singular_payment. cartTypeinsurance holds
     * the card name picked on the insurance tab.
     */
    String hashKeyGoldenpay = "", cartTypeinsurance = "", firstName = "", lastName = "";
    /**
     * Language picked on the card tab through selectLanguageDialog. It starts empty, and the
     * goldenpay checks refuse to submit while it is empty.
     */
    String languageType = "";
    /**
     * Card type picked on the card tab, Visa or Mastercard. The goldenpay builders replace it in
     * place with v or m, so after a first attempt it holds the short code. That code no longer
     * matches either name and is sent unchanged.
     */
    String cartType = "";
    /**
     * Language picked on the insurance tab. The goldenpay builders send it lowercased as the
     * locale, so En becomes en.
     */
    String langaugeTypeInsurance = "";


    /**
     * Setup order matters here. getShareParam creates the progress dialog and loads the login
     * values used by every call. getIntentparam loads the extras that initView and forCart
     * compare. setToolBar finds the back view that setClicks registers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_screen);
        // Binding must come before any method below touches a bound view, because every annotated
        // field is null until then.
        ButterKnife.bind(this);
        getShareParam();
        getIntentparam();
        setToolBar();
        initView();
        setClicks();
        // Runs only when PATIENT_INSURANCE_ACTIVE is 1. The fetch is asynchronous, so forCart
        // below lays out the card tab before the insurance details arrive.
        adminInsuranceCheck();
        // The screen always opens in card mode; the insurance tab is entered later by a tap or by
        // result code 124.
        forCart();
    }

    /**
     * Children report back only through result codes. BACK_RESULT_CODE passes the same code up and
     * closes this screen. 124 follows a return from the insurance details screen and refreshes
     * that tab. BACK_CLEAR_RESULT_CODE closes through setBackPress. Any other code leaves the
     * screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constants.BACK_RESULT_CODE) {
            // Passing the same code up lets each screen in a chain of booking screens close in
            // turn.
            setResult(Constants.BACK_RESULT_CODE, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        } else if (resultCode == 124) {
            if (InternetConnection.isInternetOn(getApplicationContext())) {
                // Refetches the insurance record and ends in insuranceMethodAtOnAct, which shows
                // the insurance tab with the new details.
                checkInsuranceDetailAtOnActivity();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PaymentScreen.this);
            }
            // Set whether or not the network check passed, so validation reads the insurance form
            // from now on.
            checkInsuranceCartField = true;
        } else if (resultCode == Constants.BACK_CLEAR_RESULT_CODE) {
            // When a child clears the flow, this screen returns the same code and closes as well.
            setBackPress();
        }
    }

    /**
     * Loads the saved insurance record when PATIENT_INSURANCE_ACTIVE is 1. It fills the insurance
     * views and flags but does not switch tabs. With no network it only shows the alert.
     */
    private void adminInsuranceCheck() {
        if (insuranceActive.equals("1")) {
            if (InternetConnection.isInternetOn(this)) {
                callPatientInsuranceDetail();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PaymentScreen.this);
            }
        }
    }

    /**
     * Puts the screen into card mode, then shows the panels that fit the booking. The choice goes
     * by insurance flag, then reschedule, then fee, then gateway. Example: flag 0, fee 25 and
     * gateway stripe show the scroll view with $25, hide the tab row and show the card form with
     * its name-on-card row. A fee of 0 or a reschedule hides the scroll view and shows only the
     * no-fee panel.
     */
    private void forCart() {
        cardTextView.setBackgroundResource(R.drawable.blue_rectangle_border);
        cardImageView.setVisibility(View.VISIBLE);
        insuranceImageView.setVisibility(View.GONE);
        insuranceTextView.setBackgroundResource(R.drawable.white_rectangle_border);
        insuranceFieldLayout.setVisibility(View.GONE);
        confirmVisitLayout.setVisibility(View.VISIBLE);
        chekLayout.setVisibility(View.VISIBLE);
        // Re-enables the confirm button, which the insurance layouts grey out and disable when no
        // insurance record exists. Switching back to the card tab makes submitting possible again.
        confirmVisitLayout.setEnabled(true);
        confirmVisitLayout.setBackgroundColor(getResources().getColor(R.color.blue));

        // With insurance active the tab row is shown for a positive fee, so the patient can switch
        // to the insurance tab.
        if (insuranceActive.equals("1")) {

            // A reschedule charges nothing, so only the no-fee panel is shown whatever the fee.
            if (appointmentTyes.equals("RESCHEDULE")) {

                amounttext.setText(getResources().getString(R.string.no_fee_require_text));
                ZeroAmountLayout.setVisibility(View.VISIBLE);
                scrollViewId.setVisibility(View.GONE);

            } else if (!doctorFee.equals("") && !doctorFee.equals("null")) {

                // A fee of exactly 0 is treated like no fee. Other values fall through to the
                // gateway panels.
                if (doctorFee.equals("0")) {
                    doctorFeeText.setText("");
                    amounttext.setText(getResources().getString(R.string.no_fee_require_text));
                    scrollViewId.setVisibility(View.GONE);
                    ZeroAmountLayout.setVisibility(View.VISIBLE);
                } else if (!doctorFee.equals("") || !doctorFee.equals("null")) {

                    // A positive fee shows the scroll view and the tab row and writes the fee into
                    // both fee labels.
                    scrollViewId.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    // The fee is shown as raw text after a dollar sign, so 25 reads $25 and 25.00
                    // reads $25.00.
                    doctorFeeText.setText("$" + doctorFee);
                    doctorFeeTextView.setText("$" + doctorFee);
                    amounttext.setText(getResources().getString(R.string.no_fee_require_text));
                    ZeroAmountLayout.setVisibility(View.GONE);


                    // Each gateway shows its own input panel. goldenpay hides the card form and
                    // shows its language and card type rows. flutterwave shows flutterwaveLayout.
                    // singular_payment shows the first and last name panel and hides the
                    // name-on-card row. stripe and authorize show the name-on-card row.
                    if (clinicPaymentGateWay.equals("goldenpay")) {

                        cartLayout.setVisibility(View.GONE);
                        goldenCardLayout.setVisibility(View.VISIBLE);

                    } else if (clinicPaymentGateWay.equals("flutterwave")) {

                        flutterwaveLayout.setVisibility(View.VISIBLE);

                    } else if (clinicPaymentGateWay.equals("singular_payment")) {

                        cartLayout.setVisibility(View.VISIBLE);
                        goldenCardLayout.setVisibility(View.GONE);
                        // INVISIBLE hides the name-on-card row but keeps its space in the layout.
                        cartOnNameTextView.setVisibility(View.INVISIBLE);
                        singularPaymentLayout.setVisibility(View.VISIBLE);

                    } else if (clinicPaymentGateWay.equals("stripe") || clinicPaymentGateWay.equals("authorize")) {

                        cartLayout.setVisibility(View.VISIBLE);
                        goldenCardLayout.setVisibility(View.GONE);
                        cartOnNameTextView.setVisibility(View.VISIBLE);
                        singularPaymentLayout.setVisibility(View.GONE);

                    }
                }

            } else {

                scrollViewId.setVisibility(View.GONE);
                doctorFeeText.setVisibility(View.GONE);
                amounttext.setText(getResources().getString(R.string.no_fee_require_text));
                ZeroAmountLayout.setVisibility(View.VISIBLE);

            }

        } else if (insuranceActive.equals("0")) {

            if (appointmentTyes.equals("RESCHEDULE")) {
                amounttext.setText(getResources().getString(R.string.no_fee_require_text));
                ZeroAmountLayout.setVisibility(View.VISIBLE);
                scrollViewId.setVisibility(View.GONE);

            } else if (!doctorFee.equals("") && !doctorFee.equals("null")) {

                if (doctorFee.equals("0")) {
                    doctorFeeText.setText("");
                    amounttext.setText(getResources().getString(R.string.no_fee_require_text));
                    scrollViewId.setVisibility(View.GONE);
                    ZeroAmountLayout.setVisibility(View.VISIBLE);
                    Log.e("CARECLIXTAG", "In which case 3");
                } else if (!doctorFee.equals("") || !doctorFee.equals("null")) {

                    scrollViewId.setVisibility(View.VISIBLE);
                    doctorFeeText.setText("$" + doctorFee);
                    doctorFeeTextView.setText("$" + doctorFee);
                    amounttext.setText(getResources().getString(R.string.no_fee_require_text));
                    ZeroAmountLayout.setVisibility(View.GONE);
                    // Hiding the tab row here removes the way into the insurance tab for this
                    // booking.
                    tabLayout.setVisibility(View.GONE);
                    insuranceFieldLayout.setVisibility(View.GONE);

                    if (clinicPaymentGateWay.equals("goldenpay")) {

                        cartLayout.setVisibility(View.GONE);
                        goldenCardLayout.setVisibility(View.VISIBLE);

                    } else if (clinicPaymentGateWay.equals("flutterwave")) {

                        // The insurance tab's flutterwave panel is hidden so only the card tab's
                        // panel shows.
                        flutterwaveLayoutInsurance.setVisibility(View.GONE);
                        flutterwaveLayout.setVisibility(View.VISIBLE);

                    } else {

                        // For any gateway other than goldenpay or flutterwave the goldenpay panel
                        // is hidden. Only singular_payment, stripe and authorize then show the
                        // card form; any other value leaves its visibility as it was.
                        goldenCardLayout.setVisibility(View.GONE);
                        if (clinicPaymentGateWay.equals("singular_payment")) {

                            cartLayout.setVisibility(View.VISIBLE);
                            cartOnNameTextView.setVisibility(View.INVISIBLE);
                            singularPaymentLayout.setVisibility(View.VISIBLE);

                        } else if (clinicPaymentGateWay.equals("stripe") || clinicPaymentGateWay.equals("authorize")) {

                            cartLayout.setVisibility(View.VISIBLE);
                            goldenCardLayout.setVisibility(View.GONE);
                            singularPaymentLayout.setVisibility(View.GONE);
                            cartOnNameTextView.setVisibility(View.VISIBLE);

                        }
                    }
                }
            } else {

                // Empty or null fee with insurance inactive: only the no-fee panel is shown.
                scrollViewId.setVisibility(View.GONE);
                doctorFeeText.setVisibility(View.GONE);
                amounttext.setText(getResources().getString(R.string.no_fee_require_text));
                ZeroAmountLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Refetches the saved insurance record after the insurance details screen returns result 124.
     * It sets the same fields as callPatientInsuranceDetail except the SSN and
     * checkInsuranceStatus. When success is true it switches the layout through
     * insuranceMethodAtOnAct.
     */
    private void checkInsuranceDetailAtOnActivity() {
        progressDialog.showProgressDialog();
        Api apiCall = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // Integer.parseInt throws for a non-numeric patientId before any request is made.
        final Call<ResponseBody> call = apiCall.apiInsuranceDetail(accessToken, Integer.parseInt(patientId));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Insurance Api =====>>>>>>>  " + jsonObject.toString());
                        if (jsonObject.getString("success").equals("true")) {
                            // org.json's getString returns the text null for a JSON null value, so
                            // this test separates a missing record from a present one.
                            if (!jsonObject.getString("data").equals("null")) {
                                JSONObject getAllCatObject = jsonObject.getJSONObject("data");
                                strCompanyName = getAllCatObject.getString("company_name");
                                strRelationShip = getAllCatObject.getString("subscriber_relationship");
                                subscriberId = getAllCatObject.getString("subscriber_id");
                                // A record whose company name is empty or null still fills the
                                // views but counts as no insurance. insuranceMethodAtOnAct then
                                // greys out and disables the confirm button.
                                if (strCompanyName.equals("null") || strCompanyName.equals("")) {
                                    insuranceCompanyNameTextView.setText(strCompanyName);
                                    insuranceSubscribeIdTextView.setText(subscriberId);
                                    relationalNameTextView.setText(strRelationShip);
                                    fromInsuranceApi = "no";
                                } else {
                                    if (!strCompanyName.equals("")) {
                                        insuranceCompanyNameTextView.setText(strCompanyName);
                                        insuranceSubscribeIdTextView.setText(subscriberId);
                                        relationalNameTextView.setText(strRelationShip);
                                        // yes makes the insurance tab show the details with an
                                        // enabled confirm button.
                                        fromInsuranceApi = "yes";
                                    }
                                }
                            } else {
                                fromInsuranceApi = "no";
                            }
                            // Runs only when success is true; any other body leaves the layout as
                            // it was.
                            insuranceMethodAtOnAct();
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in insurance api =====>>>>>>  " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                // A network failure hides the progress dialog and shows the generic error alert.
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PaymentScreen.this);
            }
        });
    }

    /**
     * Shows the insurance tab according to fromInsuranceApi. With yes, the details, terms row and
     * a blue, enabled confirm button are shown. With no, the not-available panel replaces them and
     * confirm is greyed and disabled. It differs from forInsurance only in leaving
     * cartLayoutInsurance untouched in the no case.
     */
    private void insuranceMethodAtOnAct() {
        insuranceTextView.setBackgroundResource(R.drawable.blue_rectangle_border);
        cardImageView.setVisibility(View.GONE);
        insuranceImageView.setVisibility(View.VISIBLE);
        cardTextView.setBackgroundResource(R.drawable.white_rectangle_border);
        insuranceFieldLayout.setVisibility(View.VISIBLE);
        cartLayout.setVisibility(View.GONE);
        Log.e("CARECLIXTAG", "fromInsuranceApi =====>>>>>> at OnActivity  " + fromInsuranceApi);
        if (fromInsuranceApi.equals("yes")) {
            viewLine.setVisibility(View.VISIBLE);
            insuranceFieldLayout.setVisibility(View.VISIBLE);
            insuranceFieldNotAvailable.setVisibility(View.GONE);
            insuranceFLayout.setVisibility(View.VISIBLE);
            chekLayout.setVisibility(View.VISIBLE);
            confirmVisitLayout.setBackgroundColor(getResources().getColor(R.color.blue));
            confirmVisitLayout.setEnabled(true);

        } else if (fromInsuranceApi.equals("no")) {
            // Without a record the confirm button cannot be pressed, so the insurance tab cannot
            // submit until details are added or the card tab is chosen.
            confirmVisitLayout.setBackgroundColor(getResources().getColor(R.color.gray));
            confirmVisitLayout.setEnabled(false);
            chekLayout.setVisibility(View.GONE);
            insuranceFLayout.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            insuranceFieldNotAvailable.setVisibility(View.VISIBLE);
            insuranceFieldLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Must run first in onCreate. It creates the progress dialog that every call shows and reads
     * the login token, user id, clinic id and app language from preferences.
     */
    private void getShareParam() {
        progressDialog = new ProgressHUD(this);
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        patientId = CustomPreferences.getInstance(this).getString("PATIENT_USER_ID");
        patientClinicId = CustomPreferences.getInstance(this).getString("PATIENT_SYSTEM_CLINIC_ID");
        appLanguage = CustomPreferences.getInstance(PaymentScreen.this).getString(Constants.APP_LANGUAGE);
        Log.e("CARECLIXTAG", "App Language Are ====>>>> " + appLanguage);
    }

    /**
     * Loads the saved insurance record at startup. It fills the insurance views and stores
     * company, relationship, SSN and subscriber id. It sets fromInsuranceApi and
     * checkInsuranceStatus by whether a company name exists. The layout changes only later, when
     * the insurance tab is opened.
     */
    private void callPatientInsuranceDetail() {
        progressDialog.showProgressDialog();
        Api apiCall = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        final Call<ResponseBody> call = apiCall.apiInsuranceDetail(accessToken, Integer.parseInt(patientId));

        Log.e("CARECLIXTAG", "Insurance calling Url " + call.request().toString());
        Log.e("CARECLIXTAG", "HEADERS : " + call.request().headers());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Insurance Api =====>>>>>>>  " + jsonObject.toString());
                        // Only a success value of true updates the stored fields.
                        if (jsonObject.getString("success").equals("true")) {
                            if (!jsonObject.getString("data").equals("null")) {

                                JSONObject getAllCatObject = jsonObject.getJSONObject("data");
                                strCompanyName = getAllCatObject.getString("company_name");
                                strRelationShip = getAllCatObject.getString("subscriber_relationship");
                                ssnNumber = getAllCatObject.getString("social_security_number");
                                subscriberId = getAllCatObject.getString("subscriber_id");

                                // Example: company_name null or empty gives fromInsuranceApi no
                                // and checkInsuranceStatus No; any other name gives yes and Yes.
                                if (strCompanyName.equals("null") || strCompanyName.equals("")) {
                                    insuranceCompanyNameTextView.setText(strCompanyName);
                                    insuranceSubscribeIdTextView.setText(subscriberId);
                                    relationalNameTextView.setText(strRelationShip);
                                    fromInsuranceApi = "no";
                                    checkInsuranceStatus = "No";
                                } else {
                                    if (!strCompanyName.equals("")) {
                                        insuranceCompanyNameTextView.setText(strCompanyName);
                                        insuranceSubscribeIdTextView.setText(subscriberId);
                                        relationalNameTextView.setText(strRelationShip);
                                        checkInsuranceStatus = "Yes";
                                        fromInsuranceApi = "yes";
                                    }
                                }

                            } else {
                                // A null data value means no saved record, so the insurance tab
                                // will show the not-available panel.
                                fromInsuranceApi = "no";
                                checkInsuranceStatus = "No";
                            }

                        } else {
                            // This branch runs when the HTTP status was 2xx but success was not
                            // "true". A non-2xx status such as 401 is handled in the branch for
                            // unsuccessful responses below.
                            progressDialog.hideProgressDialog();
                            if (response.code() == 401) {
                                DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PaymentScreen.this);
                            }
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in insurance api =====>>>>>>  " + e.toString());
                    }
                } else {
                    // A non-2xx response closes the progress dialog. 401 also shows the
                    // expired-session dialog; other codes show nothing.
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PaymentScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the progress dialog, and no message is shown.
                progressDialog.hideProgressDialog();
            }
        });
    }

    /**
     * Builds the formats that the slot checks share. A time of 14:30:00 in yyyy-MM-dd HH:mm:ss
     * becomes 02:30 PM through hh:mm aa. yyyy-MM-dd keeps only the day, so two parsed values
     * compare by calendar day. These SimpleDateFormat constructors use the device's default locale
     * and time zone.
     */
    private void initDateFormat() {
        currentTimedateFormate = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
        currentDateFormate = new SimpleDateFormat("yyyy-MM-dd");
        compareFormate = new SimpleDateFormat("yyyy-MM-dd");
        currentTimeFormate = new SimpleDateFormat("hh:mm aa");
        compareTimeFormate = new SimpleDateFormat("hh:mm aa");
        // HH is the 24-hour field, matching the booking times passed in the extras.
        bookingTimeFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The calendar holds the moment the screen opened. The validators replace it with a fresh
        // instance before they compare times.
        calendar = Calendar.getInstance();
    }

    /**
     * Copies the booking extras into fields. instantBooking, appointmentTyes, insuranceActive,
     * clinicPaymentGateWay and doctorFee are later compared with equals, so those extras must be
     * present. questionnaireArray must be present too, because the builders call size() on it.
     */
    private void getIntentparam() {
        questionnaireArray = (ArrayList<Object>) getIntent().getSerializableExtra("PATIENT_QUESTIONNAIRE_ARRAY");
        strdoctorid = getIntent().getStringExtra("DOCTOR_ID_AT_PATIENT");
        bookingDate = getIntent().getStringExtra("BOOK_DATE");
        bookingScheduleId = getIntent().getStringExtra("PATINET_BOOKING_SCHEDULEID");
        bookingEndTime = getIntent().getStringExtra("PATIENT_BOOKING_END_TIME");
        bookingStartTime = getIntent().getStringExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME");
        defaultTimeId = getIntent().getStringExtra("PATIENT_DEFAULT_TIME_ID");
        doctorFee = getIntent().getStringExtra("DOCTOR_FEES");
        bookingMode = getIntent().getStringExtra("PATIENT_BOOKING_APPOINTMENT_MODE");
        scheduleTimeDate = getIntent().getStringExtra("PATIENT_SELECT_SCHEDULE_DATE");
        reasonOfVisit = getIntent().getStringExtra("DOCTOR_REASON_FOR_VISIT");
        insuranceActive = getIntent().getStringExtra("PATIENT_INSURANCE_ACTIVE");
        // Publishable key for the stripe path. An empty key makes the validators show an alert
        // instead of asking for a token.
        StripePublicKay = getIntent().getStringExtra("CLINIC_STRIPE_KEY");
        instantBooking = getIntent().getStringExtra("INSTANT_BOOKING_APPOINTMENT");
        // Compared with RESCHEDULE and FRESH by onClick and by the goldenpay checks.
        // instantBooking is compared with INSTANT_BOOKING and NOT_INSTANT.
        appointmentTyes = getIntent().getStringExtra("APPOINTMENT_TYPES");
        appointmentId = getIntent().getStringExtra("PATIENT_APPOINTMENT_ID");
        clinicPaymentGateWay = getIntent().getStringExtra("PAYMENT_METHODE");
        Log.e("CARECLIXTAG", "Clinic Payment Gate  =====>>>>>   " + clinicPaymentGateWay);
    }

    private void initInsuranceView() {
        // Dash formatting for the insurance card number, matching the card tab. The validators
        // remove the dashes again before they check the length.
        cartNumberEditTextInsurance.addTextChangedListener(new FourDigitCardFormatWatcher());
    }

    /**
     * Sets the toolbar title and colours and keeps the back area in toolBarLeft for setClicks.
     */
    private void setToolBar() {
        hedertextview = (CustomTextView) toolBarPaymentScreen.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarPaymentScreen.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.book_appointment_text_view));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarPaymentScreen.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Prepares the dates and request containers. For NOT_INSTANT bookings it turns the booking
     * start and end into 12-hour times, and the current and scheduled days into comparable dates.
     * The slot validators need both.
     */
    private void initView() {
        initDateFormat();
        // Formatting and then parsing back drops the seconds, so date holds the current minute.
        currentTimeDate = currentTimedateFormate.format(calendar.getTime());

        // Instant bookings skip this block and leave the slot dates null; their validator never
        // compares them.
        if (instantBooking.equals("NOT_INSTANT")) {
            try {
                // A parse failure is only printed and leaves the Date null; the format calls below
                // then throw.
                date = currentTimedateFormate.parse(currentTimeDate);
                startBTime = bookingTimeFormate.parse(bookingStartTime);
                endBTime = bookingTimeFormate.parse(bookingEndTime);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: a start of 14:30:00 becomes 02:30 PM in selectStartTime, which the slot
            // checks compare with the current time.
            selectStartTime = currentTimeFormate.format(startBTime);
            selectEndTime = currentTimeFormate.format(endBTime);
            strCurrentDate = currentDateFormate.format(date);
            try {
                currentDate = compareFormate.parse(strCurrentDate);
                // scheduleTimeDate must be in yyyy-MM-dd form. Comparing it with today's day later
                // decides between the same-day time check and the future-day path.
                compareDate = compareFormate.parse(scheduleTimeDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Calendar.MONTH counts from 0, so 1 is added to get a value from 1 to 12.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        // Created once here; each builder puts into this same map on every attempt.
        bookingMap = new HashMap<>();
        jsonObject = new JSONObject();
        jsonAppointmentArray = new JSONArray();
        paymentjsonArray = new JSONArray();
        paymentJsonObject = new JSONObject();
        paymentObject = new JSONObject();
        // The insurance goldenpay panel starts hidden. pokitDocAmount or InsuranceTab shows it
        // once a positive insurance amount is known.
        goldenPayInsuranceLayout.setVisibility(View.GONE);
        if (appointmentTyes.equals("RESCHEDULE")) {
            chekLayout.setVisibility(View.GONE);
        } else {
            chekLayout.setVisibility(View.VISIBLE);
        }
        initCartView();
        initInsuranceView();
    }


    /**
     * Opens the card tab's expiry year picker. It fills the shared yearDialog and adapter, lists
     * years from the current one upward and writes the choice into expiryYearTextView, which is
     * what the validators read.
     */
    private void setYearDialogforCart() {
        yearDialog = new Dialog(PaymentScreen.this);
        yearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yearDialog.setContentView(R.layout.row_item_year_month_layout);
        // The picker layout is shared with the month and language dialogs, so all of them use the
        // same list and header ids.
        listViewMMYY = (ListView) yearDialog.findViewById(R.id.listViewMMYY);
        yearDialog.show();
        ImageView crossImageView = (ImageView) yearDialog.findViewById(R.id.crossImage);
        dialogHeaderText = (CustomTextView) yearDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.year));
        // The list holds 41 years: the current year and the 40 after it.
        adapter = new MonthYearAdapter(PaymentScreen.this, getYearArray());
        listViewMMYY.setAdapter(adapter);
        listViewMMYY.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        crossImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearDialog.dismiss();
            }
        });
        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, final View view, int position, final long mylng) {
                // The cast needs MonthYearAdapter rows to be CustomCheckBox views. Checking the
                // row marks the choice before the dialog closes.
                CustomCheckBox selectCheckBox = (CustomCheckBox) view;
                selectCheckBox.setChecked(true);
                // Stored for reference only; validation reads the text view set on the next line.
                strYearCart = (String) myAdapter.getItemAtPosition(position);
                expiryYearTextView.setText(strYearCart);
                // Dismissal waits 300 ms so the checked mark is visible. The month pickers wait
                // 800 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yearDialog.dismiss();
                    }
                }, 300);
            }
        });
    }

    /**
     * Moves an existing appointment to the picked slot with no payment data. It puts the slot into
     * appointment and adds the reason and questionnaire to bookingMap. It sends them with the
     * appointment id from the PATIENT_APPOINTMENT_ID extra. On success it notifies the doctor and
     * opens BookingConfirmScreen.
     */
    private void apiForRescheduleAppointment() {
        progressDialog.showProgressDialog();
        HashMap<Object, Object> appointmentMap = new HashMap<>();
        HashMap<Object, Object> paymentMap = new HashMap<>();
        appointmentMap.put("doctor_id", strdoctorid);
        appointmentMap.put("date", bookingDate);
        appointmentMap.put("start_time", bookingStartTime);
        appointmentMap.put("end_time", bookingEndTime);
        appointmentMap.put("mode", bookingMode);
        appointmentMap.put("patient_id", patientId);
        appointmentMap.put("doctor_schedule_id", bookingScheduleId);
        appointmentMap.put("timezone", defaultTimeId);
        // The appointment entry replaces any earlier one in the shared map.
        bookingMap.put("appointment", appointmentMap);
        bookingMap.put("reason", reasonOfVisit);
        // Only a non-empty questionnaire is added; the list itself must not be null.
        if (questionnaireArray.size() > 0) {
            bookingMap.put("questionnaire", questionnaireArray);
        }
        Log.e("CARECLIXTAG", "Request of Booking Appointment are " + bookingMap.toString());
        Api appointmentApi = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // appointmentId must be numeric text, or Integer.parseInt throws before the call is made.
        Call call1 = appointmentApi.rescheduleBookingAppointment(accessToken, Integer.parseInt(appointmentId), bookingMap);
        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Booking payment Screen GoldenPay =====>>>>>>  " + jsonObject.toString());
                        // success is read as text, so a boolean true in the body also matches.
                        if (jsonObject.getString("success").equals("true")) {
                            Log.e("CARECLIXTAG", "Booking date =======>>>>>>>>>  " + bookingStartTime);

                            /***** sending notification ****************/
                            JSONObject obj = new JSONObject();
                            // The event is addressed to the doctor user id from the launching
                            // extras and sent from the PATIENT_ID preference. That is a different
                            // key from the PATIENT_USER_ID used in the requests.
                            obj.put("to", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                            obj.put("from", CustomPreferences.getInstance(PaymentScreen.this).getString("PATIENT_ID"));
                            obj.put("data", "");
                            obj.put("type", "book_appointment");
                            // The cast only succeeds if the application object is an
                            // ApplicationTest. Its bookAppointmentEvent receives the event.
                            ApplicationTest app = (ApplicationTest) getApplicationContext();
                            app.bookAppointmentEvent(obj);

                            Intent intent = new Intent(PaymentScreen.this, BookingConfirmScreen.class);
                            intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                            intent.putExtra("BOOK_DATE", bookingStartTime);
                            // The confirmation screen is started for result so that its back codes
                            // can close this screen through onActivityResult.
                            startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                            Log.e("CARECLIXTAG", "Response of Booking payment Screen in success case =====>>>>>>  " + jsonObject.toString());

                        } else if (jsonObject.getString("success").equals("false")) {
                            // When success is false the message under errors.message is shown. A
                            // missing key throws and is only logged.
                            JSONObject errorJsonObect = jsonObject.getJSONObject("errors");
                            String strErrorMessage = errorJsonObect.getString("message");
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), strErrorMessage, PaymentScreen.this);
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in Payment Booking Api " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure hides the progress dialog and shows the generic error alert.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PaymentScreen.this);
            }
        });

    }


    /**
     * Card tab month picker. It follows the same steps as the year picker but lists 1 to 12 and
     * closes 800 ms after a choice.
     */
    private void setMonthDialogforCart() {
        yearDialog = new Dialog(PaymentScreen.this);
        yearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yearDialog.setContentView(R.layout.row_item_year_month_layout);
        listViewMMYY = (ListView) yearDialog.findViewById(R.id.listViewMMYY);
        yearDialog.show();
        dialogHeaderText = (CustomTextView) yearDialog.findViewById(R.id.dialogHeaderText);
        ImageView crossImageView = (ImageView) yearDialog.findViewById(R.id.crossImage);
        dialogHeaderText.setText(getResources().getString(R.string.month_text));
        adapter = new MonthYearAdapter(PaymentScreen.this, getMonthArray());
        listViewMMYY.setAdapter(adapter);
        listViewMMYY.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        crossImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearDialog.dismiss();
            }
        });
        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, final View view, int position, final long mylng) {

                CustomCheckBox selectCheckBox = (CustomCheckBox) view;
                selectCheckBox.setChecked(true);
                // Months are unpadded, so picking 7 stores 7. Only the singular_payment builders
                // pad it to 07.
                strMonthCart = (String) myAdapter.getItemAtPosition(position);
                expiryMonthTextView.setText(strMonthCart);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yearDialog.dismiss();
                    }
                }, 800);
            }
        });
    }

    /**
     * Registers this activity as the one click listener for every tappable view, so onClick
     * dispatches by view id. It is also the checkbox listener.
     */
    private void setClicks() {
        confirmVisitLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        insuranceLayout.setOnClickListener(this);
        expirydateTextView.setOnClickListener(this);
        expiryYearTextView.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        profileRedirectLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        toolBarLeft.setOnClickListener(this);
        monthLayoutInsurance.setOnClickListener(this);
        yearLayoutInsurance.setOnClickListener(this);
        termsConditionCheckBox.setOnCheckedChangeListener(this);
        textViewTandCInsurance.setOnClickListener(this);
        editInsuranceImage.setOnClickListener(this);
        insuranceVerificationTextView.setOnClickListener(this);
        insuranceSelectLanguage.setOnClickListener(this);
        insuranceSelectCardType.setOnClickListener(this);
        selectLanguage.setOnClickListener(this);
        selectCardType.setOnClickListener(this);
    }

    /**
     * Builds the expiry year choices as text, from year to year plus 40 inclusive, 41 entries.
     * initView must have set year first, or the list would run from 0 to 40.
     */
    private ArrayList<String> getYearArray() {
        ArrayList<String> mmyyArray = new ArrayList<>();
        for (int i = 0; i <= 40; i++) {
            int yearValue = year + i;
            Log.e("CARECLIXTAG", "Value of addition integer " + yearValue);
            mmyyArray.add("" + String.valueOf(yearValue));
        }
        return mmyyArray;
    }

    /**
     * Builds the month choices 1 to 12 as text without leading zeros.
     */
    private ArrayList<String> getMonthArray() {
        ArrayList<String> mmyyArray = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            mmyyArray.add("" + String.valueOf(i));
        }
        return mmyyArray;
    }

    // For Add Of Dash in card number
    private void initCartView() {
        // The validators strip every dash before they count digits, so the formatter only changes
        // what is displayed.
        cartNumberEditText.addTextChangedListener(new FourDigitCardFormatWatcher());
    }

    // Expiry month picker for the insurance tab card
    private void setMothDialogForInsurance() {
        // No close icon listener is set here, unlike the card tab pickers. The dialog closes after
        // a choice or when the back key cancels it.
        yearDialog = new Dialog(PaymentScreen.this);
        yearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yearDialog.setContentView(R.layout.row_item_year_month_layout);
        listViewMMYY = (ListView) yearDialog.findViewById(R.id.listViewMMYY);
        yearDialog.show();
        dialogHeaderText = (CustomTextView) yearDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.month_text));
        adapter = new MonthYearAdapter(PaymentScreen.this, getMonthArray());
        listViewMMYY.setAdapter(adapter);
        listViewMMYY.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, final View view, int position, final long mylng) {

                CustomCheckBox selectCheckBox = (CustomCheckBox) view;
                selectCheckBox.setChecked(true);
                // The insurance tab keeps its own month selection, so the two forms do not share
                // expiry values.
                strMonthInsurance = (String) myAdapter.getItemAtPosition(position);
                expiryMonthTextViewInsurance.setText(strMonthInsurance);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yearDialog.dismiss();
                    }
                }, 800);
            }
        });
    }

    /**
     * Insurance tab year picker. Like its card tab twin it lists 41 years from the current one,
     * but it writes expiryYearTextViewInsurance and waits 800 ms before closing.
     */
    private void setYearDialogForInsurance() {
        yearDialog = new Dialog(PaymentScreen.this);
        yearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yearDialog.setContentView(R.layout.row_item_year_month_layout);
        listViewMMYY = (ListView) yearDialog.findViewById(R.id.listViewMMYY);
        yearDialog.show();
        dialogHeaderText = (CustomTextView) yearDialog.findViewById(R.id.dialogHeaderText);

        dialogHeaderText.setText(getResources().getString(R.string.year));
        adapter = new MonthYearAdapter(PaymentScreen.this, getYearArray());
        listViewMMYY.setAdapter(adapter);
        listViewMMYY.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));

        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, final View view, int position, final long mylng) {

                CustomCheckBox selectCheckBox = (CustomCheckBox) view;
                selectCheckBox.setChecked(true);
                strYearInsurance = (String) myAdapter.getItemAtPosition(position);
                expiryYearTextViewInsurance.setText(strYearInsurance);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yearDialog.dismiss();
                    }
                }, 800);

            }
        });
    }


    /**
     * Validates and submits a scheduled fresh booking for stripe, authorize or singular_payment.
     * It copies the active tab's fields and checks that the slot has not started. Then it either
     * books without card data when nothing is owed, or checks the card fields and calls
     * callPatientBookingApi. On the stripe path it gets a Stripe token first. currentDate,
     * compareDate and selectStartTime come from initView, so this runs only for NOT_INSTANT
     * bookings.
     */
    private void setValidationForBooking() {
        // A fresh calendar gives the time of this tap rather than the time the screen opened.
        calendar = Calendar.getInstance();
        // The tab flag picks which of the two forms supplies every value checked below.
        if (!checkInsuranceCartField) {
            strCartNumber = cartNumberEditText.getText().toString();
            strMonthexpiry = expiryMonthTextView.getText().toString();
            strYearexpiry = expiryYearTextView.getText().toString();
            strCcvNumber = cartCcvNumberEditText.getText().toString();
            strNameOnCart = cartNameEditText.getText().toString();
            firstName = firstNameEditText.getText().toString();
            lastName = lastNameEditText.getText().toString();
        } else if (checkInsuranceCartField) {
            strCartNumber = cartNumberEditTextInsurance.getText().toString();
            strMonthexpiry = expiryMonthTextViewInsurance.getText().toString();
            strYearexpiry = expiryYearTextViewInsurance.getText().toString();
            strCcvNumber = ccvNumberinsuranceEditText.getText().toString();
            strNameOnCart = cardNameEditTextViewInsurance.getText().toString();
            firstName = firstNameEditTextInsurance.getText().toString();
            lastName = lastNameEditTextInsurance.getText().toString();
        }

        // Round-trips the current time through two formats so that both times are 12-hour texts
        // parsed the same way. Seconds are dropped.
        Date currentTime = null, selectTime = null;
        strTime = currentTimedateFormate.format(calendar.getTime());
        try {
            dateTime = currentTimedateFormate.parse(strTime);
        } catch (Exception e) {
            e.toString();
        }
        systemCurrentTime = currentTimeFormate.format(dateTime);

        try {
            // Both values parse to a time of day on the same base day, so the comparison ignores
            // dates. Example: now at 09:15 AM against a start of 10:00 AM compares below zero and
            // the booking proceeds. 10:00 AM against 10:00 AM is refused with the time-left alert.
            currentTime = compareTimeFormate.parse(systemCurrentTime);
            selectTime = compareTimeFormate.parse(selectStartTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On the card tab the doctor fee decides whether card details are needed; on the insurance
        // tab further down, pokiDocAmounts decides.
        if (!checkInsuranceCartField) {
            // Same day as the slot: the start time must still be ahead. A later day skips the time
            // check.
            if (currentDate.compareTo(compareDate) == 0) {

                if (currentTime.compareTo(selectTime) == 0) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.appointment_time_left), PaymentScreen.this);
                } else if (currentTime.compareTo(selectTime) < 0) {

                    /**
                     * Doctor fee check
                     * **/
                    if (doctorFee.equals("") || doctorFee.equals("0")) {

                        // No fee: only the terms checkbox is required, and the request carries no
                        // card data.
                        if (termsConditionCheck) {
                            callPatientBookingApi("", clinicPaymentGateWay);
                        } else if (!termsConditionCheck) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                        }

                    } else if (doctorFee.equals("null")) {

                        if (termsConditionCheck) {
                            callPatientBookingApi("", clinicPaymentGateWay);
                        } else if (!termsConditionCheck) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                        }

                    } else {
                        // remove the dashes from the card number
                        strCartNumber = strCartNumber.replaceAll("-", "");
                        Log.e("CARECLIXTAG", "cart number length =======>>>>>>>  " + strCartNumber.length());

                        // The card checks run in order and the first failure shows its alert:
                        // number present, 12 to 19 digits, month picked, year picked. Example: a
                        // 16-digit number typed with dashes becomes 16 digits and passes; 11
                        // digits fails the length test.
                        if (strCartNumber.equals("")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_card_number), PaymentScreen.this);
                        } else if (strCartNumber.length() < 12 || strCartNumber.length() > 19) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_card_number), PaymentScreen.this);
                        } else if (strCartNumber.length() >= 12 && strCartNumber.length() < 20) {
                            if (strMonthexpiry.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                            } else if (strMonthexpiry.equals("MM")) {
                                // MM and YYYY are rejected as unpicked values; they could not be
                                // parsed into the card's numbers.
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                                return;
                            } else if (strYearexpiry.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                                return;
                            } else if (strYearexpiry.equals("YYYY")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                                return;
                            } else {

                                // singular_payment needs first name, last name and CVV but not the
                                // name on card, whose row its layout hides. The terms checkbox is
                                // checked last.
                                if (clinicPaymentGateWay.equals("singular_payment")) {

                                    if (firstName.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.first_name), PaymentScreen.this);
                                        return;
                                    } else if (lastName.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name), PaymentScreen.this);
                                        return;
                                    } else if (strCcvNumber.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                        return;
                                    } else if (!termsConditionCheck) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                        return;
                                    } else {
                                        callPatientBookingApi("", clinicPaymentGateWay);
                                    }

                                } else {

                                    // stripe and authorize need the name on card and the CVV. The
                                    // terms checkbox is checked after them.
                                    if (strNameOnCart.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_name_on_card), PaymentScreen.this);
                                        return;
                                    } else if (strCcvNumber.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                        return;
                                    } else if (termsConditionCheck) {
                                        // stripe needs a token before booking. authorize books
                                        // directly; any other gateway reaching this point sends
                                        // nothing.
                                        if (clinicPaymentGateWay.equals("stripe")) {
                                            if (!StripePublicKay.equals("")) {
                                                progressDialog.showProgressDialog();
                                                // Month and year have passed the placeholder checks,
                                                // so the picked texts such as 7 and a four-digit
                                                // year parse to numbers.
                                                cartDetails = new Card(strCartNumber,
                                                        Integer.valueOf(Integer.parseInt(strMonthexpiry)),
                                                        Integer.valueOf(Integer.parseInt(strYearexpiry)),
                                                        strCcvNumber);
                                                Stripe stp = new Stripe();
                                                // createToken runs asynchronously. The progress
                                                // dialog shown above stays up until the booking
                                                // call's response or the error handler hides it.
                                                stp.createToken(cartDetails, StripePublicKay, new TokenCallback() {
                                                    @Override
                                                    public void onSuccess(final Token token) {
                                                        // This local name hides the login token field only
                                                        // inside the callback. callPatientBookingApi
                                                        // receives it as its token parameter and still reads
                                                        // the field for the request's access token.
                                                        final String accessToken = token.getId();
                                                        Log.e("CARECLIXTAG", "Access Token of Stripe ======>>>>>>   " + accessToken);
                                                        callPatientBookingApi(accessToken, clinicPaymentGateWay);
                                                    }

                                                    @Override
                                                    public void onError(final Exception error) {
                                                        progressDialog.hideProgressDialog();
                                                        // The library's own message is shown to the patient
                                                        // as it is.
                                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), error.getLocalizedMessage(), PaymentScreen.this);
                                                        Log.e("CARECLIXTAG", "getting error in Stripe token ====>>>>" + error.getLocalizedMessage());
                                                    }
                                                });
                                            } else {
                                                // With no publishable key the token request and the
                                                // booking are not attempted.
                                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.unable_text_process), PaymentScreen.this);
                                            }
                                        } else if (clinicPaymentGateWay.equals("authorize")) {
                                            // authorize books with the raw card fields, which
                                            // callPatientBookingApi copies into a card map.
                                            callPatientBookingApi("", clinicPaymentGateWay);
                                        }
                                    } else if (!termsConditionCheck) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                    }

                                }

                            }

                        }
                    }

                } else if (currentTime.compareTo(selectTime) > 0) {
                    // The slot has already started today, so the booking is refused.
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.appointment_time_left), PaymentScreen.this);
                }
            } else if (currentDate.compareTo(compareDate) < 0) {

                // Doctor fee check
                if (doctorFee.equals("null") || doctorFee.equals("") || doctorFee.equals("0")) {

                    // A later day needs no time check. A fee that is empty, 0 or the text null
                    // books with only the terms check.
                    if (termsConditionCheck) {
                        callPatientBookingApi("", clinicPaymentGateWay);
                    } else if (!termsConditionCheck) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                    }

                } else {
                    // strCartNumber is overwritten with its digits-only form, which is what the
                    // builders then send.
                    strCartNumber = strCartNumber.replaceAll("-", "");

                    if (strCartNumber.equals("")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_card_number), PaymentScreen.this);
                    } else if (strCartNumber.length() < 12 || strCartNumber.length() > 19) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_card_number), PaymentScreen.this);
                    } else if (strCartNumber.length() >= 12 && strCartNumber.length() < 20) {

                        // The same ordered checks as the same-day branch: month picked, then year
                        // picked, then the gateway's fields.
                        if (strMonthexpiry.equals("")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                        } else if (strMonthexpiry.equals("MM")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                            return;
                        } else if (strYearexpiry.equals("")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                            return;
                        } else if (strYearexpiry.equals("YYYY")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                            return;
                        } else {

                            // singular_payment again needs both names and the CVV before the terms
                            // check.
                            if (clinicPaymentGateWay.equals("singular_payment")) {

                                if (firstName.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.first_name), PaymentScreen.this);
                                    return;
                                } else if (lastName.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name), PaymentScreen.this);
                                    return;
                                } else if (strCcvNumber.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                    return;
                                } else if (!termsConditionCheck) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                    return;
                                } else {
                                    callPatientBookingApi("", clinicPaymentGateWay);
                                }

                            } else {
                                if (strNameOnCart.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_name_on_card), PaymentScreen.this);
                                    return;
                                } else if (strCcvNumber.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                    return;
                                } else if (termsConditionCheck) {
                                    if (clinicPaymentGateWay.equals("stripe")) {
                                        if (!StripePublicKay.equals("")) {
                                            progressDialog.showProgressDialog();
                                            // The same token flow as the same-day branch: the
                                            // booking call only starts inside onSuccess.
                                            cartDetails = new Card(strCartNumber,
                                                    Integer.valueOf(Integer.parseInt(strMonthexpiry)),
                                                    Integer.valueOf(Integer.parseInt(strYearexpiry)),
                                                    strCcvNumber);
                                            Stripe stp = new Stripe();
                                            stp.createToken(cartDetails, StripePublicKay, new TokenCallback() {
                                                @Override
                                                public void onSuccess(final Token token) {
                                                    final String accessToken = token.getId();
                                                    Log.e("CARECLIXTAG", "Access Token of Stripe ======>>>>>>   " + accessToken);
                                                    callPatientBookingApi(accessToken, clinicPaymentGateWay);
                                                }

                                                @Override
                                                public void onError(final Exception error) {
                                                    progressDialog.hideProgressDialog();
                                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), error.getLocalizedMessage(), PaymentScreen.this);
                                                    Log.e("CARECLIXTAG", "getting error in Stripe token ====>>>>" + error.getLocalizedMessage());
                                                }
                                            });
                                        } else {
                                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                        }
                                    } else if (clinicPaymentGateWay.equals("authorize")) {
                                        // authorize sends the card fields directly, with no token.
                                        callPatientBookingApi("", clinicPaymentGateWay);
                                    }
                                } else if (!termsConditionCheck) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                }

                            }

                        }

                    }
                }
            }
        } else if (checkInsuranceCartField) {

            // Insurance tab: the same slot checks, with the verified insurance amount deciding
            // whether card details are needed.
            if (currentDate.compareTo(compareDate) == 0) {

                if (currentTime.compareTo(selectTime) == 0) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.appointment_time_left), PaymentScreen.this);
                } else if (currentTime.compareTo(selectTime) < 0) {
                    /**
                     * Insurance amount 0 case Check
                     * **/
                    if (pokiDocAmounts == 0) {

                        // An amount of 0, which is also the value before any verification reports
                        // one, books without card data after the terms check.
                        if (termsConditionCheck) {
                            callPatientBookingApi("", clinicPaymentGateWay);
                        } else if (!termsConditionCheck) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                        }

                    } else if (pokiDocAmounts > 0) {
                        // remove the dashes from the card number
                        strCartNumber = strCartNumber.replaceAll("-", "");
                        // Card checks read the insurance tab's copies of the fields, taken at the
                        // start of this method.
                        if (strCartNumber.equals("")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_card_number), PaymentScreen.this);
                        } else if (strCartNumber.length() < 12 || strCartNumber.length() > 19) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_card_number), PaymentScreen.this);
                        } else if (strCartNumber.length() >= 12 && strCartNumber.length() < 20) {
                            if (strMonthexpiry.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                            } else if (strMonthexpiry.equals("MM")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                                return;
                            } else if (strYearexpiry.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                                return;
                            } else if (strYearexpiry.equals("YYYY")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                                return;
                            } else {

                                // singular_payment on the insurance tab needs the insurance tab's
                                // first and last name fields.
                                if (clinicPaymentGateWay.equals("singular_payment")) {

                                    if (firstName.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.first_name), PaymentScreen.this);
                                        return;
                                    } else if (lastName.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name), PaymentScreen.this);
                                        return;
                                    } else if (strCcvNumber.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                        return;
                                    } else if (!termsConditionCheck) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                        return;
                                    } else {
                                        callPatientBookingApi("", clinicPaymentGateWay);
                                    }

                                } else {
                                    if (strNameOnCart.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_name_on_card), PaymentScreen.this);
                                        return;
                                    } else if (strCcvNumber.equals("")) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                        return;
                                    } else if (termsConditionCheck) {
                                        // Token flow as on the card tab. The amount charged is
                                        // pokiDocAmounts, which callPatientBookingApi picks from
                                        // the tab flag.
                                        if (clinicPaymentGateWay.equals("stripe")) {
                                            if (!StripePublicKay.equals("")) {
                                                progressDialog.showProgressDialog();
                                                cartDetails = new Card(strCartNumber,
                                                        Integer.valueOf(Integer.parseInt(strMonthexpiry)),
                                                        Integer.valueOf(Integer.parseInt(strYearexpiry)),
                                                        strCcvNumber);
                                                Stripe stp = new Stripe();
                                                stp.createToken(cartDetails, StripePublicKay, new TokenCallback() {
                                                    @Override
                                                    public void onSuccess(final Token token) {
                                                        final String accessToken = token.getId();
                                                        Log.e("CARECLIXTAG", "Access Token of Stripe ======>>>>>>   " + accessToken);
                                                        callPatientBookingApi(accessToken, clinicPaymentGateWay);
                                                    }

                                                    @Override
                                                    public void onError(final Exception error) {
                                                        progressDialog.hideProgressDialog();
                                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), error.getLocalizedMessage(), PaymentScreen.this);
                                                        Log.e("CARECLIXTAG", "getting error in Stripe token ====>>>>" + error.getLocalizedMessage());
                                                    }
                                                });
                                            } else {
                                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), PaymentScreen.this);
                                            }
                                        } else if (clinicPaymentGateWay.equals("authorize")) {
                                            callPatientBookingApi("", clinicPaymentGateWay);
                                        }
                                    } else if (!termsConditionCheck) {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                    }

                                }

                            }

                        }
                    }

                } else if (currentTime.compareTo(selectTime) > 0) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.appointment_time_left), PaymentScreen.this);
                }
            } else if (currentDate.compareTo(compareDate) < 0) {

                // A future day on the insurance tab: no time check; the amount rules are the same
                // as above.
                if (pokiDocAmounts == 0) {

                    if (termsConditionCheck) {
                        callPatientBookingApi("", clinicPaymentGateWay);
                    } else if (!termsConditionCheck) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                    }

                } else if (pokiDocAmounts > 0) {
                    // remove the dashes from the card number
                    strCartNumber = strCartNumber.replaceAll("-", "");
                    if (strCartNumber.equals("")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_card_number), PaymentScreen.this);
                    } else if (strCartNumber.length() < 12 || strCartNumber.length() > 19) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_card_number), PaymentScreen.this);
                    } else if (strCartNumber.length() >= 12 && strCartNumber.length() < 20) {
                        if (strMonthexpiry.equals("")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                        } else if (strMonthexpiry.equals("MM")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                            return;
                        } else if (strYearexpiry.equals("")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                            return;
                        } else if (strYearexpiry.equals("YYYY")) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                            return;
                        } else {

                            // The same gateway split as the other branches; only the field source
                            // differs.
                            if (clinicPaymentGateWay.equals("singular_payment")) {

                                if (firstName.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.first_name), PaymentScreen.this);
                                    return;
                                } else if (lastName.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name), PaymentScreen.this);
                                    return;
                                } else if (strCcvNumber.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                    return;
                                } else if (!termsConditionCheck) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                    return;
                                } else {
                                    callPatientBookingApi("", clinicPaymentGateWay);
                                }

                            } else {
                                if (strNameOnCart.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_name_on_card), PaymentScreen.this);
                                    return;
                                } else if (strCcvNumber.equals("")) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                    return;
                                } else if (termsConditionCheck) {
                                    if (clinicPaymentGateWay.equals("stripe")) {
                                        if (!StripePublicKay.equals("")) {
                                            progressDialog.showProgressDialog();
                                            // The token request uses the insurance tab's card
                                            // values copied at the start of this method.
                                            cartDetails = new Card(strCartNumber,
                                                    Integer.valueOf(Integer.parseInt(strMonthexpiry)),
                                                    Integer.valueOf(Integer.parseInt(strYearexpiry)),
                                                    strCcvNumber);
                                            Stripe stp = new Stripe();
                                            stp.createToken(cartDetails, StripePublicKay, new TokenCallback() {
                                                @Override
                                                public void onSuccess(final Token token) {
                                                    final String accessToken = token.getId();
                                                    callPatientBookingApi(accessToken, clinicPaymentGateWay);
                                                }

                                                @Override
                                                public void onError(final Exception error) {
                                                    progressDialog.hideProgressDialog();
                                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), error.getLocalizedMessage(), PaymentScreen.this);
                                                }
                                            });
                                        } else {
                                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), PaymentScreen.this);
                                        }
                                    } else if (clinicPaymentGateWay.equals("authorize")) {
                                        callPatientBookingApi("", clinicPaymentGateWay);
                                    }
                                } else if (!termsConditionCheck) {
                                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Validates and submits an instant fresh booking. It matches setValidationForBooking without
     * the slot checks, because the booking time is taken as now. It submits through
     * callInstantBookingAppointment, getting a Stripe token first on the stripe path.
     */
    private void setApiValidationForInstantBooking() {
        if (!checkInsuranceCartField) {
            strCartNumber = cartNumberEditText.getText().toString();
            strMonthexpiry = expiryMonthTextView.getText().toString();
            strYearexpiry = expiryYearTextView.getText().toString();
            strCcvNumber = cartCcvNumberEditText.getText().toString();
            strNameOnCart = cartNameEditText.getText().toString();
            firstName = firstNameEditText.getText().toString();
            lastName = lastNameEditText.getText().toString();
        } else if (checkInsuranceCartField) {
            strCartNumber = cartNumberEditTextInsurance.getText().toString();
            strMonthexpiry = expiryMonthTextViewInsurance.getText().toString();
            strYearexpiry = expiryYearTextViewInsurance.getText().toString();
            strCcvNumber = ccvNumberinsuranceEditText.getText().toString();
            strNameOnCart = cardNameEditTextViewInsurance.getText().toString();
            firstName = firstNameEditTextInsurance.getText().toString();
            lastName = lastNameEditTextInsurance.getText().toString();
        }
        // Card tab: a fee that is empty, 0 or the text null books with only the terms check.
        if (!checkInsuranceCartField) {
            if (doctorFee.equals("") || doctorFee.equals("0")) {

                if (termsConditionCheck) {
                    Log.e("CARECLIXTAG", "No value Doctor Fee ====>>>>>  " + doctorFee);
                    callInstantBookingAppointment("", clinicPaymentGateWay);
                } else if (!termsConditionCheck) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                }

            } else if (doctorFee.equals("null")) {

                if (termsConditionCheck) {
                    Log.e("CARECLIXTAG", "No value of Doctor Fee ====>>>>>  " + doctorFee);
                    callInstantBookingAppointment("", clinicPaymentGateWay);
                } else if (!termsConditionCheck) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                }

            } else {
                // remove the dashes from the card number
                strCartNumber = strCartNumber.replaceAll("-", "");
                Log.e("CARECLIXTAG", "cart number length =======>>>>>>>  " + strCartNumber.length());
                // The card checks run in order and the first failure shows its alert: number
                // present, 12 to 19 digits, month, year, then the gateway's fields.
                if (strCartNumber.equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_card_number), PaymentScreen.this);
                } else if (strCartNumber.length() < 12 || strCartNumber.length() > 19) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_card_number), PaymentScreen.this);
                } else if (strCartNumber.length() >= 12 && strCartNumber.length() < 20) {
                    if (strMonthexpiry.equals("")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                    } else if (strMonthexpiry.equals("MM")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                        return;
                    } else if (strYearexpiry.equals("")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                        return;
                    } else if (strYearexpiry.equals("YYYY")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                        return;
                    } else {

                        // singular_payment needs both names and the CVV; the name-on-card field is
                        // not read.
                        if (clinicPaymentGateWay.equals("singular_payment")) {

                            if (firstName.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.first_name), PaymentScreen.this);
                                return;
                            } else if (lastName.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name), PaymentScreen.this);
                                return;
                            } else if (strCcvNumber.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                return;
                            } else if (!termsConditionCheck) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                return;
                            } else {

                                callInstantBookingAppointment("", clinicPaymentGateWay);
                            }

                        } else {

                            if (strNameOnCart.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_name_on_card), PaymentScreen.this);
                                return;
                            } else if (strCcvNumber.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                return;
                            } else if (termsConditionCheck) {
                                // stripe gets a token first; the instant booking is only sent from
                                // onSuccess.
                                if (clinicPaymentGateWay.equals("stripe")) {
                                    if (!StripePublicKay.equals("")) {
                                        progressDialog.showProgressDialog();
                                        cartDetails = new Card(strCartNumber,
                                                Integer.valueOf(Integer.parseInt(strMonthexpiry)),
                                                Integer.valueOf(Integer.parseInt(strYearexpiry)),
                                                strCcvNumber);
                                        Stripe stp = new Stripe();
                                        stp.createToken(cartDetails, StripePublicKay, new TokenCallback() {
                                            @Override
                                            public void onSuccess(final Token token) {
                                                // As in the slot validator, this local token hides
                                                // the login token field only inside the callback.
                                                final String accessToken = token.getId();
                                                Log.e("CARECLIXTAG", "Access Token of Stripe ======>>>>>>   " + accessToken);
                                                callInstantBookingAppointment(accessToken, clinicPaymentGateWay);
                                            }

                                            @Override
                                            public void onError(final Exception error) {
                                                progressDialog.hideProgressDialog();
                                                DialogConstants.checkDialog(getResources().getString(R.string.alert), error.getLocalizedMessage(), PaymentScreen.this);
                                                Log.e("CARECLIXTAG", "getting error in Stripe token ====>>>>" + error.getLocalizedMessage());
                                            }
                                        });
                                    } else {
                                        // With no publishable key nothing is sent.
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), PaymentScreen.this);
                                    }
                                } else if (clinicPaymentGateWay.equals("authorize")) {
                                    callInstantBookingAppointment("", clinicPaymentGateWay);
                                }
                            } else if (!termsConditionCheck) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                            }

                        }

                    }

                }
            }

        } else if (checkInsuranceCartField) {
            // Insurance tab: the amount from verification replaces the doctor fee in every check
            // below.
            if (pokiDocAmounts == 0) {
                if (termsConditionCheck) {
                    Log.e("CARECLIXTAG", "No value Doctor Fee ====>>>>>  " + doctorFee);
                    callInstantBookingAppointment("", clinicPaymentGateWay);
                } else if (!termsConditionCheck) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                }
            } else if (pokiDocAmounts > 0) {
                // remove the dashes from the card number
                strCartNumber = strCartNumber.replaceAll("-", "");
                Log.e("CARECLIXTAG", "cart number length =======>>>>>>>  " + strCartNumber.length());

                // The same ordered card checks, read from the insurance tab's fields.
                if (strCartNumber.equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_card_number), PaymentScreen.this);
                } else if (strCartNumber.length() < 12 || strCartNumber.length() > 19) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_card_number), PaymentScreen.this);
                } else if (strCartNumber.length() >= 12 && strCartNumber.length() < 20) {
                    if (strMonthexpiry.equals("")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                    } else if (strMonthexpiry.equals("MM")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), PaymentScreen.this);
                        return;
                    } else if (strYearexpiry.equals("")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                        return;
                    } else if (strYearexpiry.equals("YYYY")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PaymentScreen.this);
                        return;
                    } else {

                        if (clinicPaymentGateWay.equals("singular_payment")) {

                            if (firstName.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.first_name), PaymentScreen.this);
                                return;
                            } else if (lastName.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name), PaymentScreen.this);
                                return;
                            } else if (strCcvNumber.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                return;
                            } else if (!termsConditionCheck) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                                return;
                            } else {
                                callInstantBookingAppointment("", clinicPaymentGateWay);
                            }

                        } else {

                            if (strNameOnCart.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_name_on_card), PaymentScreen.this);
                                return;
                            } else if (strCcvNumber.equals("")) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), PaymentScreen.this);
                                return;
                            } else if (termsConditionCheck) {
                                // The token flow on the insurance tab matches the card tab; the
                                // amount sent is pokiDocAmounts.
                                if (clinicPaymentGateWay.equals("stripe")) {
                                    if (!StripePublicKay.equals("")) {
                                        progressDialog.showProgressDialog();
                                        cartDetails = new Card(strCartNumber,
                                                Integer.valueOf(Integer.parseInt(strMonthexpiry)),
                                                Integer.valueOf(Integer.parseInt(strYearexpiry)),
                                                strCcvNumber);
                                        Stripe stp = new Stripe();
                                        stp.createToken(cartDetails, StripePublicKay, new TokenCallback() {
                                            @Override
                                            public void onSuccess(final Token token) {
                                                final String accessToken = token.getId();
                                                Log.e("CARECLIXTAG", "Access Token of Stripe ======>>>>>>   " + accessToken);
                                                callInstantBookingAppointment(accessToken, clinicPaymentGateWay);
                                            }

                                            @Override
                                            public void onError(final Exception error) {
                                                progressDialog.hideProgressDialog();
                                                DialogConstants.checkDialog(getResources().getString(R.string.alert), error.getLocalizedMessage(), PaymentScreen.this);
                                            }
                                        });
                                    } else {
                                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.unable_text_process), PaymentScreen.this);
                                    }
                                } else if (clinicPaymentGateWay.equals("authorize")) {
                                    callInstantBookingAppointment("", clinicPaymentGateWay);
                                }
                            } else if (!termsConditionCheck) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), PaymentScreen.this);
                            }

                        }

                    }

                }
            }
        }


    }


    /**
     * Builds and sends an instant booking timed at the moment of the call. It turns doctorFee into
     * a whole number, adds payment data by gateway, sets amount and is_insurance by tab, and posts
     * bookingMap. Success notifies the doctor and opens the confirmation screen with the start
     * time the server returns. token is the Stripe token id, or empty.
     */
    public void callInstantBookingAppointment(final String token, String paymentGateWay) {
        calendar = Calendar.getInstance();
        // The booking time is now, formatted as yyyy-MM-dd HH:mm:ss in the device time zone.
        String bookingTimeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());

        // getting  doctorFee
        int doctorFeeAmount = 0;
        // Fee parsing: 0, empty and the text null all give 0. Anything else must parse as a whole
        // number, so 25 gives 25 and 25.50 throws NumberFormatException.
        if (doctorFee.equals("0") && doctorFee.equals("") && doctorFee.equals("null")) {
            doctorFeeAmount = 0;
        } else if (doctorFee.equals("0") || doctorFee.equals("") || doctorFee.equals("null")) {
            doctorFeeAmount = 0;
        } else {
            doctorFeeAmount = Integer.parseInt(doctorFee);
        }
        progressDialog.showProgressDialog();
        HashMap<Object, Object> appointmentMap = new HashMap<>();
        HashMap<Object, Object> cardMap = new HashMap<>();
        HashMap<Object, Object> paymentMap = new HashMap<>();
        appointmentMap.put("doctor_id", strdoctorid);
        appointmentMap.put("patient_id", patientId);
        appointmentMap.put("date_time", bookingTimeDate);
        appointmentMap.put("mode", bookingMode);
        appointmentMap.put("timezone", defaultTimeId);


        // stripe sends only the token, and only when one was obtained; a no-fee booking passes an
        // empty token and adds nothing.
        if (paymentGateWay.equals("stripe")) {
            if (!token.equals("")) {
                paymentMap.put("token", token);
            }
        } else if (paymentGateWay.equals("authorize")) {

            // authorize sends the card fields as typed, with the four-digit year and unpadded
            // month. They are sent only when something is owed on the active tab.
            if (!checkInsuranceCartField) {

                if (doctorFeeAmount > 0) {
                    cardMap.put("card_month", strMonthexpiry);
                    cardMap.put("card_year", strYearexpiry);
                    cardMap.put("card_name", strNameOnCart);
                    cardMap.put("card_number", strCartNumber);
                    cardMap.put("card_cvv_number", strCcvNumber);
                    paymentMap.put("card", cardMap);
                }

            } else if (checkInsuranceCartField) {

                if (pokiDocAmounts > 0) {
                    cardMap.put("card_month", strMonthexpiry);
                    cardMap.put("card_year", strYearexpiry);
                    cardMap.put("card_name", strNameOnCart);
                    cardMap.put("card_number", strCartNumber);
                    cardMap.put("card_cvv_number", strCcvNumber);
                    paymentMap.put("card", cardMap);
                }
            }

        } else {  // Singular Api Parameters
            // This branch serves every gateway other than stripe and authorize. Only the last two
            // characters of the year text are kept, so a picked four-digit year becomes two
            // digits. A text shorter than two characters throws StringIndexOutOfBoundsException.
            String subStringMMYY = strYearexpiry.substring(strYearexpiry.length() - 2);

            if (!checkInsuranceCartField) {

                if (doctorFeeAmount > 0) {
                    // Months below 10 get a leading zero: 7 becomes 07, and 12 stays 12.
                    if (Integer.parseInt(strMonthexpiry) >= 10) {
                        cardMap.put("card_month", strMonthexpiry);
                    } else {
                        cardMap.put("card_month", "0" + strMonthexpiry);
                    }
                    cardMap.put("card_year", subStringMMYY);
                    cardMap.put("card_number", strCartNumber);
                    cardMap.put("card_cvv_number", strCcvNumber);
                    cardMap.put("card_first_name", firstName);
                    cardMap.put("card_last_name", lastName);
                    paymentMap.put("card", cardMap);
                }

            } else if (checkInsuranceCartField) {

                if (pokiDocAmounts > 0) {
                    if (Integer.parseInt(strMonthexpiry) >= 10) {
                        cardMap.put("card_month", strMonthexpiry);
                    } else {
                        cardMap.put("card_month", "0" + strMonthexpiry);
                    }
                    cardMap.put("card_year", subStringMMYY);
                    cardMap.put("card_number", strCartNumber);
                    cardMap.put("card_cvv_number", strCcvNumber);
                    cardMap.put("card_first_name", firstName);
                    cardMap.put("card_last_name", lastName);
                    paymentMap.put("card", cardMap);

                }

            }

        }
        // These puts overwrite the same keys from any earlier attempt in the shared map.
        bookingMap.put("appointment", appointmentMap);
        bookingMap.put("payment", paymentMap);
        bookingMap.put("reason", reasonOfVisit);

        // amount and insurance flag depend on the selected tab
        if (!checkInsuranceCartField) {
            // The amount is the whole-number fee on the card tab and pokiDocAmounts on the
            // insurance tab. is_insurance is sent as the text true or false.
            paymentMap.put("amount", doctorFeeAmount);
            bookingMap.put("is_insurance", "false");
        } else if (checkInsuranceCartField) {
            paymentMap.put("amount", pokiDocAmounts);
            bookingMap.put("is_insurance", "true");
        }
        // Only a non-empty questionnaire is added.
        if (questionnaireArray.size() > 0) {
            bookingMap.put("questionnaire", questionnaireArray);
        }

        // the request holds card data, so only its keys are logged
        Log.e("CARECLIXTAG", "Instant Booking Api Request are ======>>>>>>  " + bookingMap.keySet());
        Api apiCall = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        // The call is authorised with the login token field, not with the Stripe token passed in.
        final Call<ResponseBody> call = apiCall.instantBookingApiAppointment(accessToken, bookingMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Booking Instant Appointment payment Screen =====>>>>>>  " + jsonObject.toString());
                        if (jsonObject.getString("success").equals("true")) {
                            /**
                             * notification
                             * */
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            // The server's start_time is passed to the confirmation screen as
                            // BOOK_DATE, since an instant booking has no picked slot.
                            String bookingDateIntants = jsonObjectData.getString("start_time");
                            Log.e("CARECLIXTAG", " start Date are  " + bookingDateIntants);

                            JSONObject obj = new JSONObject();
                            // The same notification as the other booking paths, sent only after
                            // the server reports success.
                            obj.put("to", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                            obj.put("from", CustomPreferences.getInstance(PaymentScreen.this).getString("PATIENT_ID"));
                            obj.put("data", "");
                            obj.put("type", "book_appointment");
                            ApplicationTest app = (ApplicationTest) getApplicationContext();
                            app.bookAppointmentEvent(obj);
                            Intent intent = new Intent(PaymentScreen.this, BookingConfirmScreen.class);
                            intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                            intent.putExtra("BOOK_DATE",bookingDateIntants);
                            startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                        } else if (jsonObject.getString("success").equals("false")) {
                            // When success is false the message under errors.message is shown; a
                            // missing key throws and is only logged.
                            JSONObject errorJsonObect = jsonObject.getJSONObject("errors");
                            String strErrorMessage = errorJsonObect.getString("message");
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), strErrorMessage, PaymentScreen.this);
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in Payment Booking Api " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure hides the progress dialog and shows the generic error alert.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PaymentScreen.this);
            }
        });

    }

    /**
     * Builds and sends a booking for the picked slot. Date, start, end and schedule id go into
     * appointment, and the payment data follows the gateway and tab. The map is posted with
     * patientBookingApi. On success it notifies the doctor and opens BookingConfirmScreen with the
     * slot start; a 401 shows the expired-session dialog.
     */
    private void callPatientBookingApi(final String token, final String paymentGateWay) {

        // getting  doctorFee
        int doctorFeeAmount = 0;
        if (doctorFee.equals("0") && doctorFee.equals("") && doctorFee.equals("null")) {

            doctorFeeAmount = 0;

        } else if (doctorFee.equals("0") || doctorFee.equals("") || doctorFee.equals("null")) {
            doctorFeeAmount = 0;
        } else {
            // The same fee parsing as the instant builder: 25 gives 25, and a decimal value
            // throws.
            doctorFeeAmount = Integer.parseInt(doctorFee);
        }

        progressDialog.showProgressDialog();
        HashMap<Object, Object> appointmentMap = new HashMap<>();
        HashMap<Object, Object> paymentMap = new HashMap<>();
        HashMap<Object, Object> googlePaymentMap = new HashMap<>();
        HashMap<Object, Object> cardMap = new HashMap<>();
        // A slot booking sends the picked date, start and end times and the doctor_schedule_id,
        // unlike the instant request, which sends date_time.
        appointmentMap.put("date", bookingDate);
        appointmentMap.put("doctor_id", strdoctorid);
        appointmentMap.put("doctor_schedule_id", bookingScheduleId);
        appointmentMap.put("end_time", bookingEndTime);
        appointmentMap.put("mode", bookingMode);
        appointmentMap.put("patient_id", patientId);
        appointmentMap.put("start_time", bookingStartTime);
        appointmentMap.put("timezone", defaultTimeId);

        // Payment data by gateway matches the instant builder, except that only singular_payment
        // gets the padded card fields here; any other gateway adds no card data.
        if (paymentGateWay.equals("stripe")) {
            if (!token.equals("")) {
                paymentMap.put("token", token);
            }
        } else if (paymentGateWay.equals("authorize")) {

            if (!checkInsuranceCartField) {
                // Card data goes only with a positive fee on the card tab, or a positive verified
                // amount on the insurance tab.
                if (doctorFeeAmount > 0) {
                    cardMap.put("card_month", strMonthexpiry);
                    cardMap.put("card_year", strYearexpiry);
                    cardMap.put("card_name", strNameOnCart);
                    cardMap.put("card_number", strCartNumber);
                    cardMap.put("card_cvv_number", strCcvNumber);
                    paymentMap.put("card", cardMap);
                }

            } else if (checkInsuranceCartField) {
                if (pokiDocAmounts > 0) {
                    cardMap.put("card_month", strMonthexpiry);
                    cardMap.put("card_year", strYearexpiry);
                    cardMap.put("card_name", strNameOnCart);
                    cardMap.put("card_number", strCartNumber);
                    cardMap.put("card_cvv_number", strCcvNumber);
                    paymentMap.put("card", cardMap);
                }
            }

        } else if (paymentGateWay.equals("singular_payment")) {
            // The year is cut to its last two characters, as in the instant builder.
            String subStringMMYY = strYearexpiry.substring(strYearexpiry.length() - 2);

            if (!checkInsuranceCartField) {
                if (doctorFeeAmount > 0) {
                    // Example: month 3 is sent as 03, and month 11 as 11.
                    if (Integer.parseInt(strMonthexpiry) >= 10) {
                        cardMap.put("card_month", strMonthexpiry);
                    } else {
                        cardMap.put("card_month", "0" + strMonthexpiry);
                    }
                    cardMap.put("card_number", strCartNumber);
                    cardMap.put("card_year", subStringMMYY);
                    cardMap.put("card_cvv_number", strCcvNumber);
                    cardMap.put("card_first_name", firstName);
                    cardMap.put("card_last_name", lastName);
                    paymentMap.put("card", cardMap);
                }

            } else if (checkInsuranceCartField) {

                if (pokiDocAmounts > 0) {
                    if (Integer.parseInt(strMonthexpiry) >= 10) {
                        cardMap.put("card_month", strMonthexpiry);
                    } else {
                        cardMap.put("card_month", "0" + strMonthexpiry);
                    }
                    cardMap.put("card_number", strCartNumber);
                    cardMap.put("card_year", subStringMMYY);
                    cardMap.put("card_cvv_number", strCcvNumber);
                    cardMap.put("card_first_name", firstName);
                    cardMap.put("card_last_name", lastName);
                    paymentMap.put("card", cardMap);
                }

            }

        }

        // amount and insurance flag depend on the selected tab
        if (!checkInsuranceCartField) {
            // Putting amount and is_insurance before the appointment keys makes no difference,
            // because the request is a keyed map.
            paymentMap.put("amount", doctorFeeAmount);
            bookingMap.put("is_insurance", "false");
        } else if (checkInsuranceCartField) {
            paymentMap.put("amount", pokiDocAmounts);
            bookingMap.put("is_insurance", "true");
        }

        bookingMap.put("appointment", appointmentMap);
        bookingMap.put("payment", paymentMap);
        bookingMap.put("reason", reasonOfVisit);

        // Only a non-empty questionnaire is added.
        if (questionnaireArray.size() > 0) {
            bookingMap.put("questionnaire", questionnaireArray);
        }

        // the request holds card data, so only its keys are logged
        Log.e("CARECLIXTAG", "Normal Appointment Request are " + bookingMap.keySet());
        Api apiCall = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call call = apiCall.patientBookingApi(accessToken, bookingMap);
        // Only the URL is logged here; the body with the card data is not.
        Log.e("CARECLIXTAG", "Fresh, Not Instant Api are  ===>>>>>>   " + call.request().url());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Booking payment Screen =====>>>>>>  " + jsonObject.toString());
                        // The confirmation screen receives the slot start as BOOK_DATE.
                        if (jsonObject.getString("success").equals("true")) {
                            Log.e("CARECLIXTAG", "Booking date =======>>>>>>>>>  " + bookingStartTime);

                            /***** sending notification ****************/
                            JSONObject obj = new JSONObject();
                            obj.put("to", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                            obj.put("from", CustomPreferences.getInstance(PaymentScreen.this).getString("PATIENT_ID"));
                            obj.put("data", "");
                            obj.put("type", "book_appointment");
                            ApplicationTest app = (ApplicationTest) getApplicationContext();
                            app.bookAppointmentEvent(obj);

                            Intent intent = new Intent(PaymentScreen.this, BookingConfirmScreen.class);
                            intent.putExtra("BOOK_DATE", bookingStartTime);
                            intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                            startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                            Log.e("CARECLIXTAG", "Response of Booking payment Screen in success case =====>>>>>>  " + jsonObject.toString());


                        } else if (jsonObject.getString("success").equals("false")) {

                            progressDialog.hideProgressDialog();
                            JSONObject errorJsonObect = jsonObject.getJSONObject("errors");
                            String strErrorMessage = errorJsonObect.getString("message");
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), strErrorMessage, PaymentScreen.this);
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "callPatientBookingApi Exception " + e.toString());
                    }
                } else {
                    // Non-2xx: 401 ends the session through the delete-patient dialog; other codes
                    // only hide the progress dialog.
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PaymentScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PaymentScreen.this);
            }
        });
    }


    /**
     * Submit checks for the goldenpay and flutterwave gateways while the insurance tab is active.
     * A reschedule needs only the terms checkbox. A fresh booking with a positive doctor fee also
     * needs the language and card type chosen in selectLanguageDialog. It then calls
     * goldenPayInstantBooking or, for NOT_INSTANT, goldenpayFreshBooking.
     */
    private void checkValidationForGoldenPayInsurance(String clinicGateway) {

        // RESCHEDULE is tested first, whatever the instant flag.
        if (appointmentTyes.equals("RESCHEDULE")) {

            if (termsConditionCheck) {
                apiForRescheduleAppointment();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
            }

        } else if (instantBooking.equals("INSTANT_BOOKING") && appointmentTyes.equals("RESCHEDULE")) {

        } else if (instantBooking.equals("INSTANT_BOOKING") && appointmentTyes.equals("FRESH")) {

            if (!doctorFee.equals("") && !doctorFee.equals("0") && !doctorFee.equals("null")) {

                // Reached only with a fee that is not empty, 0 or the text null, so the text must
                // parse as a whole number.
                if (Integer.parseInt(doctorFee) > 0) {

                    if (languageType.equals("")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_language), PaymentScreen.this);
                    } else if (cartType.equals("")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_card), PaymentScreen.this);
                    } else if (termsConditionCheck) {
                        goldenPayInstantBooking(clinicGateway);
                    } else if (!termsConditionCheck) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                    }
                }

            } else {

                // With no fee only the terms checkbox is checked before the instant booking is
                // sent.
                if (termsConditionCheck) {
                    goldenPayInstantBooking(clinicGateway);
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                }

            }

        } else if (instantBooking.equals("NOT_INSTANT") && appointmentTyes.equals("FRESH")) {

            // NOT_INSTANT fresh booking: the same field checks, then goldenpayFreshBooking, which
            // also checks the slot time.
            if (!doctorFee.equals("") && !doctorFee.equals("0") && !doctorFee.equals("null")) {

                if (Integer.parseInt(doctorFee) > 0) {

                    if (languageType.equals("")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_language), PaymentScreen.this);
                    } else if (cartType.equals("")) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_card), PaymentScreen.this);
                    } else if (termsConditionCheck) {
                        goldenpayFreshBooking(clinicGateway);
                    } else if (!termsConditionCheck) {
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                    }

                }

            } else {
                goldenpayFreshBooking(clinicGateway);
            }

        }
    }

    /**
     * Card tab counterpart for goldenpay and flutterwave. A reschedule needs the terms checkbox. A
     * fresh booking with a positive fee needs email and phone for flutterwave, or language and
     * card type for goldenpay, then the terms checkbox, before the instant or slot builder runs. A
     * booking with no fee needs only the terms checkbox.
     */
    private void checkValidationForGoldenPay(String clinicGateway) {
        if (appointmentTyes.equals("RESCHEDULE")) {

            if (termsConditionCheck) {
                apiForRescheduleAppointment();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
            }

        } else if (instantBooking.equals("INSTANT_BOOKING") && appointmentTyes.equals("RESCHEDULE")) {

        } else if (instantBooking.equals("INSTANT_BOOKING") && appointmentTyes.equals("FRESH")) {

            if (!doctorFee.equals("") && !doctorFee.equals("0") && !doctorFee.equals("null")) {

                if (Integer.parseInt(doctorFee) > 0) {

                    if (clinicGateway.equals("flutterwave")) {

                        // flutterwave checks run in order: email present, email accepted by
                        // Helper.validateEmail, phone present, phone of at least 4 characters.
                        if (emailId.getText().toString().equals("")) {

                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_email_text), PaymentScreen.this);

                        } else if (!Helper.validateEmail(emailId.getText().toString())) {

                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_email), PaymentScreen.this);

                        } else if (phoneNumber.getText().toString().equals("")) {

                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_phone), PaymentScreen.this);

                        } else if (phoneNumber.getText().toString().length() < 4) {
                            // A phone of 3 characters fails here; 4 or more passes.
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_phone_number), PaymentScreen.this);

                        } else if (termsConditionCheck) {
                            goldenPayInstantBooking(clinicGateway);
                        } else if (!termsConditionCheck) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                        }

                    } else {
                        // goldenpay checks the language, then the card type, then the terms
                        // checkbox.
                        if (languageType.equals("")) {

                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_language), PaymentScreen.this);

                        } else if (cartType.equals("")) {

                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_card), PaymentScreen.this);

                        } else if (termsConditionCheck) {
                            goldenPayInstantBooking(clinicGateway);
                        } else if (!termsConditionCheck) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                        }

                    }

                }

            } else {

                // No fee: only the terms checkbox is required before the instant booking is sent.
                if (termsConditionCheck) {
                    goldenPayInstantBooking(clinicGateway);
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                }

            }

        } else if (instantBooking.equals("NOT_INSTANT") && appointmentTyes.equals("FRESH")) {

            // A slot booking goes through the same field checks and then goldenpayFreshBooking,
            // which adds the slot time check.
            if (!doctorFee.equals("") && !doctorFee.equals("0") && !doctorFee.equals("null")) {

                if (Integer.parseInt(doctorFee) > 0) {

                    if (clinicGateway.equals("flutterwave")) {

                        if (emailId.getText().toString().equals("")) {

                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_email_text), PaymentScreen.this);

                        } else if (!Helper.validateEmail(emailId.getText().toString())) {

                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_email), PaymentScreen.this);

                        } else if (phoneNumber.getText().toString().equals("")) {

                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_phone), PaymentScreen.this);

                        } else if (phoneNumber.getText().toString().length() < 4) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_phone_number), PaymentScreen.this);

                        } else if (termsConditionCheck) {
                            goldenpayFreshBooking(clinicGateway);
                        } else if (!termsConditionCheck) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                        }

                    } else {
                        if (languageType.equals("")) {

                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_language), PaymentScreen.this);

                        } else if (cartType.equals("")) {

                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_card), PaymentScreen.this);

                        } else if (termsConditionCheck) {
                            goldenpayFreshBooking(clinicGateway);
                        } else if (!termsConditionCheck) {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                        }

                    }

                }

            } else {

                // No fee on a slot booking: the terms checkbox, then the slot time check in
                // goldenpayFreshBooking.
                if (termsConditionCheck) {
                    goldenpayFreshBooking(clinicGateway);
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                }

            }

        }
    }

    /**
     * Instant booking for goldenpay and flutterwave. It posts the appointment timed now with the
     * amount, plus phone and email for flutterwave or card code and locale for goldenpay. The
     * server's data then decides the next screen: flutterwave returns a URL text for
     * FlatterWavePayment, goldenpay returns url and payment_key for GoldenPayScreen, and a zero
     * amount goes straight to BookingConfirmScreen.
     */
    private void goldenPayInstantBooking(String clinicPaymentGateWay) {
        progressDialog.showProgressDialog();
        calendar = Calendar.getInstance();
        // The booking time is now, as yyyy-MM-dd HH:mm:ss in the device time zone.
        String bookingTimeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        Log.e("CARECLIXTAG", "Payment Screen bookingTimeDate ======>>>>>>>   " + bookingTimeDate);
        // getting  doctorFee
        int doctorFeeAmount = 0;
        if (doctorFee.equals("0") && doctorFee.equals("") && doctorFee.equals("null")) {
            doctorFeeAmount = 0;
        } else if (doctorFee.equals("0") || doctorFee.equals("") || doctorFee.equals("null")) {
            doctorFeeAmount = 0;
        } else {
            // The same fee parsing as the other builders: a whole-number text such as 30 gives 30.
            doctorFeeAmount = Integer.parseInt(doctorFee);
        }
        HashMap<Object, Object> appointmentMap = new HashMap<>();
        HashMap<Object, Object> cardMap = new HashMap<>();
        HashMap<Object, Object> paymentMap = new HashMap<>();

        appointmentMap.put("doctor_id", strdoctorid);
        appointmentMap.put("patient_id", patientId);
        appointmentMap.put("date_time", bookingTimeDate);
        appointmentMap.put("mode", bookingMode);
        appointmentMap.put("timezone", defaultTimeId);

        bookingMap.put("appointment", appointmentMap);
        // paymentMap is put into bookingMap before it is filled. The map holds the reference, so
        // the puts below still reach the request.
        bookingMap.put("payment", paymentMap);
        bookingMap.put("reason", reasonOfVisit);

        if (clinicPaymentGateWay.equals("flutterwave")) {

            if (!checkInsuranceCartField) {
                // flutterwave sends the amount owed on the active tab, plus the phone and email
                // from the card tab's fields as the card map.
                paymentMap.put("amount", doctorFeeAmount);
                cardMap.put("phon_number", phoneNumber.getText().toString());
                cardMap.put("email", emailId.getText().toString());
                paymentMap.put("card", cardMap);
                bookingMap.put("is_insurance", "false");

            } else if (checkInsuranceCartField) {
                paymentMap.put("amount", pokiDocAmounts);
                cardMap.put("phon_number", phoneNumber.getText().toString());
                cardMap.put("email", emailId.getText().toString());
                paymentMap.put("card", cardMap);
                bookingMap.put("is_insurance", "true");
            }

        } else {


            if (!checkInsuranceCartField) {

                // Card names map to one-letter codes: Visa becomes v and Mastercard m. cartType is
                // overwritten, so a second attempt finds v or m, matches neither name and sends
                // the code unchanged.
                if (cartType.equals("Visa"))
                    cartType = "v";
                else if (cartType.equals("Mastercard"))
                    cartType = "m";

                paymentMap.put("amount", doctorFeeAmount);
                paymentMap.put("cardtype", cartType);
                // The language choices Az, Ru and En are sent lowercased, for example En as en.
                paymentMap.put("locale", languageType.toLowerCase());
                bookingMap.put("is_insurance", "false");

            } else if (checkInsuranceCartField) {

                // The insurance tab reads its own card choice but writes the code into cartType,
                // and cartType is the value sent.
                if (cartTypeinsurance.equals("Visa"))
                    cartType = "v";
                else if (cartTypeinsurance.equals("Mastercard"))
                    cartType = "m";

                paymentMap.put("amount", pokiDocAmounts);
                paymentMap.put("cardtype", cartType);
                paymentMap.put("locale", langaugeTypeInsurance.toLowerCase());
                bookingMap.put("is_insurance", "true");
            }

        }

        // Only a non-empty questionnaire is added.
        if (questionnaireArray.size() > 0) {
            bookingMap.put("questionnaire", questionnaireArray);
        }


        Log.e("CARECLIXTAG", "Instant Booking Api Request are " + bookingMap.toString());
        Api apiCall = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        final Call<ResponseBody> call = apiCall.instantBookingApiAppointment(accessToken, bookingMap);
        // A local copy of the fee that the callback reads after this method has returned.
        int finalDocFee = doctorFeeAmount;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Booking Instant Appointment payment Screen Golden pay Case  =====>>>>>>  " + jsonObject.toString());
                        if (jsonObject.getString("success").equals("true")) {

                            // For flutterwave, data is read as text and passed on as
                            // GOLDEN_PAY_URL; for goldenpay it is an object with url and
                            // payment_key.
                            if (clinicPaymentGateWay.equals("flutterwave")) {

                                // A positive fee opens the payment screen for result. Otherwise
                                // nothing is owed and the confirmation screen opens.
                                if (finalDocFee > 0) {

                                    Intent intent = new Intent(PaymentScreen.this, FlatterWavePayment.class);
                                    intent.putExtra("GOLDEN_PAY_URL", jsonObject.getString("data"));
                                    intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                    intent.putExtra("BOOK_DATE", bookingDate);
                                    intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                                    intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                                    startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                                    overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                                } else {

                                    Intent intent = new Intent(PaymentScreen.this, BookingConfirmScreen.class);
                                    intent.putExtra("GOLDEN_PAY_URL", jsonObject.getString("data"));
                                    intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                    intent.putExtra("BOOK_DATE", bookingDate);
                                    intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                                    intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                                    startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                                    overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                                }

                            } else {

                                // data is read as an object before the fee is checked, so even a
                                // no-fee goldenpay response must carry one; otherwise the
                                // exception is only logged.
                                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                if (!checkInsuranceCartField) {

                                    if (finalDocFee > 0) {

                                        // url and payment_key go to GoldenPayScreen as
                                        // GOLDEN_PAY_URL and GOLDEN_PAY_PUBLIC_KEY.
                                        String strRedirectUrl = jsonObjectData.getString("url");
                                        String paymentKey = jsonObjectData.getString("payment_key");
                                        Intent intent = new Intent(PaymentScreen.this, GoldenPayScreen.class);
                                        intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                                        intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                        intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                                        intent.putExtra("BOOK_DATE", bookingDate);
                                        intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", bookingMode);
                                        intent.putExtra("GOLDEN_PAY_URL", strRedirectUrl);
                                        intent.putExtra("GOLDEN_PAY_PUBLIC_KEY", paymentKey);
                                        startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                                    } else if (finalDocFee == 0) {


                                        // With no fee the confirmation screen shows the request's
                                        // booking time.
                                        Intent intent = new Intent(PaymentScreen.this, BookingConfirmScreen.class);
                                        intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                        intent.putExtra("BOOK_DATE", bookingTimeDate);
                                        startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                                    }

                                } else if (checkInsuranceCartField) {

                                    if (pokiDocAmounts > 0) {

                                        // The insurance amount is positive, so the patient
                                        // continues to GoldenPayScreen with the returned url and
                                        // key.
                                        String strRedirectUrl = jsonObjectData.getString("url");
                                        String paymentKey = jsonObjectData.getString("payment_key");
                                        Intent intent = new Intent(PaymentScreen.this, GoldenPayScreen.class);
                                        intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                                        intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                        intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                                        intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", bookingMode);
                                        intent.putExtra("GOLDEN_PAY_URL", strRedirectUrl);
                                        intent.putExtra("BOOK_DATE", bookingDate);
                                        intent.putExtra("GOLDEN_PAY_PUBLIC_KEY", paymentKey);
                                        startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                                    } else if (pokiDocAmounts == 0) {

                                    }

                                }
                            }
                        } else if (jsonObject.getString("success").equals("false")) {
                            // When success is false the message under errors.message is shown.
                            JSONObject errorJsonObect = jsonObject.getJSONObject("errors");
                            String strErrorMessage = errorJsonObect.getString("message");
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), strErrorMessage, PaymentScreen.this);
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in Payment Booking Api " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure hides the progress dialog and shows the generic error alert.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PaymentScreen.this);
            }
        });
    }

    /**
     * Slot booking for goldenpay or flutterwave. It repeats the slot time check from
     * setValidationForBooking and calls appointmentCallApi when the start is still ahead today or
     * the slot falls on a later day.
     */
    private void goldenpayFreshBooking(String clinicPaymentGateWay) {

        calendar = Calendar.getInstance();
        Date currentTime = null, selectTime = null;
        strTime = currentTimedateFormate.format(calendar.getTime());
        try {
            dateTime = currentTimedateFormate.parse(strTime);
        } catch (Exception e) {
            e.toString();
        }
        // The same round trip as in setValidationForBooking: both times become 12-hour times of
        // day before they are compared.
        systemCurrentTime = currentTimeFormate.format(dateTime);
        try {
            currentTime = compareTimeFormate.parse(systemCurrentTime);
            selectTime = compareTimeFormate.parse(selectStartTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Today requires the start time to be later than now. A later day books directly.
        if (currentDate.compareTo(compareDate) == 0) {
            if (currentTime.compareTo(selectTime) == 0) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.appointment_time_left), PaymentScreen.this);

            } else if (currentTime.compareTo(selectTime) < 0) {
                appointmentCallApi();

            } else if (currentTime.compareTo(selectTime) > 0) {
                Log.e("CARECLIXTAG", "Start time ");
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.appointment_time_left), PaymentScreen.this);
            }

        } else if (currentDate.compareTo(compareDate) < 0) {
            appointmentCallApi();
        }
    }

    /**
     * Builds and posts the slot booking for goldenpay and flutterwave, then picks the next screen
     * from the response as goldenPayInstantBooking does. The slot fields go into appointment.
     * payment carries the amount and either phone and email, or card code and locale.
     */
    private void appointmentCallApi() {

        // getting  doctorFee
        int doctorFeeAmount = 0;
        // The same fee parsing as the other builders; a decimal fee throws NumberFormatException.
        if (doctorFee.equals("0") && doctorFee.equals("") && doctorFee.equals("null")) {
            doctorFeeAmount = 0;
        } else if (doctorFee.equals("0") || doctorFee.equals("") || doctorFee.equals("null")) {
            doctorFeeAmount = 0;
        } else {
            doctorFeeAmount = Integer.parseInt(doctorFee);
        }

        progressDialog.showProgressDialog();
        HashMap<Object, Object> appointmentMap = new HashMap<>();
        HashMap<Object, Object> paymentMap = new HashMap<>();
        HashMap<Object, Object> cardMap = new HashMap<>();

        // The slot fields match callPatientBookingApi: date, start, end and schedule id.
        appointmentMap.put("date", bookingDate);
        appointmentMap.put("doctor_id", strdoctorid);
        appointmentMap.put("doctor_schedule_id", bookingScheduleId);
        appointmentMap.put("end_time", bookingEndTime);
        appointmentMap.put("mode", bookingMode);
        appointmentMap.put("patient_id", patientId);
        appointmentMap.put("start_time", bookingStartTime);
        appointmentMap.put("timezone", defaultTimeId);

        if (clinicPaymentGateWay.equals("flutterwave")) {

            if (!checkInsuranceCartField) {
                paymentMap.put("amount", doctorFeeAmount);
                cardMap.put("phon_number", phoneNumber.getText().toString());
                cardMap.put("email", emailId.getText().toString());
                paymentMap.put("card", cardMap);
                // is_insurance is set here as a Boolean. The block further down puts it again as a
                // Boolean for both gateways, so this request always carries a Boolean.
                bookingMap.put("is_insurance", false);

            } else if (checkInsuranceCartField) {
                paymentMap.put("amount", pokiDocAmounts);
                cardMap.put("phon_number", phoneNumber.getText().toString());
                cardMap.put("email", emailId.getText().toString());
                paymentMap.put("card", cardMap);
                bookingMap.put("is_insurance", true);
            }

        } else {

            if (!checkInsuranceCartField) {

                // The same Visa to v and Mastercard to m mapping, written back into cartType.
                if (cartType.equals("Visa"))
                    cartType = "v";
                else if (cartType.equals("Mastercard"))
                    cartType = "m";

                paymentMap.put("amount", doctorFeeAmount);
                paymentMap.put("cardtype", cartType);
                paymentMap.put("locale", languageType.toLowerCase());
                bookingMap.put("is_insurance", "false");

            } else if (checkInsuranceCartField) {

                paymentMap.put("amount", pokiDocAmounts);
                if (cartTypeinsurance.equals("Visa"))
                    cartType = "v";
                else if (cartTypeinsurance.equals("Mastercard"))
                    cartType = "m";

                paymentMap.put("cardtype", cartType);
                paymentMap.put("locale", langaugeTypeInsurance.toLowerCase());
                bookingMap.put("is_insurance", "true");
            }

        }


        // amount and insurance flag depend on the selected tab
        if (!checkInsuranceCartField) {
            paymentMap.put("amount", doctorFeeAmount);
            bookingMap.put("is_insurance", false);
        } else if (checkInsuranceCartField) {
            paymentMap.put("amount", pokiDocAmounts);
            bookingMap.put("is_insurance", true);
        }


        bookingMap.put("appointment", appointmentMap);
        bookingMap.put("payment", paymentMap);
        bookingMap.put("reason", reasonOfVisit);


        // Only a non-empty questionnaire is added.
        if (questionnaireArray.size() > 0) {
            bookingMap.put("questionnaire", questionnaireArray);
        }

        Api apiCall = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call call = apiCall.patientBookingApi(accessToken, bookingMap);
        Log.e("CARECLIXTAG", "Fresh, Not Instant Api are for Golden pay  ===>>>>>>   " + call.request().url());
        int finalDocFee = doctorFeeAmount;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();

                    String result = "";
                    try {
                        // Reads the body line by line instead of through ResponseParser. Each line
                        // gets a newline appended, which JSON parsing ignores.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        result = sb.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If reading failed, result is empty; the JSONObject constructor then throws
                    // and the exception is only logged.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Log.e("CARECLIXTAG", "Response of Booking payment Screen Golden Pay Fresh Api  =====>>>>>>  " + jsonObject.toString());
                        if (jsonObject.getString("success").equals("true")) {

                            if (clinicPaymentGateWay.equals("flutterwave")) {

                                // A positive fee opens FlatterWavePayment with the returned data;
                                // a zero fee goes to confirmation with the same extras.
                                if (finalDocFee > 0) {

                                    Intent intent = new Intent(PaymentScreen.this, FlatterWavePayment.class);
                                    intent.putExtra("GOLDEN_PAY_URL", jsonObject.getString("data"));
                                    intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                    intent.putExtra("BOOK_DATE", bookingDate);
                                    intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                                    intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                                    intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", bookingMode);
                                    startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                                    overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                                } else {

                                    Intent intent = new Intent(PaymentScreen.this, BookingConfirmScreen.class);
                                    intent.putExtra("GOLDEN_PAY_URL", jsonObject.getString("data"));
                                    intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                    intent.putExtra("BOOK_DATE", bookingDate);
                                    intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                                    intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", bookingMode);
                                    intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                                    startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                                    overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                                }

                            } else {
                                if (!checkInsuranceCartField) {
                                    // On the card tab a positive fee reads url and payment_key
                                    // from data. Unlike the instant builder, a zero fee never
                                    // reads data.
                                    if (finalDocFee > 0) {

                                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                        String strRedirectUrl = jsonObjectData.getString("url");
                                        String paymentKey = jsonObjectData.getString("payment_key");
                                        Intent intent = new Intent(PaymentScreen.this, GoldenPayScreen.class);
                                        intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                                        intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                                        intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                        intent.putExtra("BOOK_DATE", bookingDate);
                                        intent.putExtra("GOLDEN_PAY_URL", strRedirectUrl);
                                        intent.putExtra("GOLDEN_PAY_PUBLIC_KEY", paymentKey);
                                        intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", bookingMode);
                                        startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                                    } else if (finalDocFee == 0) {

                                        // With no fee the confirmation screen shows the slot start
                                        // time.
                                        Intent intent = new Intent(PaymentScreen.this, BookingConfirmScreen.class);
                                        intent.putExtra("BOOK_DATE", bookingStartTime);
                                        intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                        startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                                    }

                                } else if (checkInsuranceCartField) {

                                    // On the insurance tab a positive verified amount continues to
                                    // GoldenPayScreen.
                                    if (pokiDocAmounts > 0) {

                                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                        String strRedirectUrl = jsonObjectData.getString("url");
                                        String paymentKey = jsonObjectData.getString("payment_key");
                                        Intent intent = new Intent(PaymentScreen.this, GoldenPayScreen.class);
                                        intent.putExtra("GOLDEN_PAY_URL", strRedirectUrl);
                                        intent.putExtra("FROM_SCREEN", "NORMAL_BOOKING");
                                        intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
                                        intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
                                        intent.putExtra("BOOK_DATE", bookingDate);
                                        intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", bookingMode);
                                        intent.putExtra("GOLDEN_PAY_PUBLIC_KEY", paymentKey);
                                        startActivityForResult(intent, PAYMENT_ACTIVITY_REQUEST_CODE);
                                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

                                    } else if (pokiDocAmounts == 0) {

                                    }

                                }

                            }
                        } else if (jsonObject.getString("success").equals("false")) {
                            // When success is false the message under errors.message is shown.
                            progressDialog.hideProgressDialog();
                            JSONObject errorJsonObect = jsonObject.getJSONObject("errors");
                            String strErrorMessage = errorJsonObect.getString("message");
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), strErrorMessage, PaymentScreen.this);
                        }
                    } catch (Exception e) {
                        Log.e("CARECLIXTAG", "Exception in Payment Booking Api Golden Pay Fresh " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure hides the progress dialog, and no message is shown.
                progressDialog.hideProgressDialog();
            }
        });
    }

    /**
     * Single click handler for the views registered in setClicks, dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolBarLeft:
                setBackPress();
                break;
            case R.id.monthLayout:
                setMonthDialogforCart();
                break;
            case R.id.yearLayout:
                setYearDialogforCart();
                break;
            case R.id.profileRedirectLayout:
                // The profile redirect opens the insurance details screen with the payment marker;
                // its results come back to onActivityResult.
                navPtInsurance();
                break;
            case R.id.insuranceLayout:
                // Opens the insurance tab; the layout depends on the gateway and on whether
                // verification has reported an amount.
                InsuranceTab();
                break;
            case R.id.cardLayout:
                // Choosing the card tab clears the insurance flag before forCart rebuilds the card
                // layout, so the next submit reads the card form.
                checkInsuranceCartField = false;
                bottomLayout.setVisibility(View.VISIBLE);
                forCart();
                break;
            case R.id.yearLayoutInsurance:
                setYearDialogForInsurance();
                break;
            case R.id.monthLayoutInsurance:
                setMothDialogForInsurance();
                break;
            case R.id.editInsuranceImage:
                navigateToPtInsurance();
                break;
            case R.id.textViewTandCInsurance:
                navTermsConditions();
                break;
            case R.id.insuranceSelectLanguage:
                // Both tabs' language and card rows open the same dialog. The dialog writes to the
                // insurance or card fields according to the tab flag.
                selectLanguageDialog("LANGUAGE");
                break;
            case R.id.selectLanguage:
                selectLanguageDialog("LANGUAGE");
                break;
            case R.id.selectCardType:
                selectLanguageDialog("CARD");
                break;
            case R.id.insuranceSelectCardType:
                selectLanguageDialog("CARD");
                break;
            case R.id.insuranceVerificationTextView:
                // Starts insurance verification; the verified amount arrives later through
                // pokitDocAmount.
                callApiInsuranceVerification();
                break;
            case R.id.confirmVisitLayout:
                // goldenpay and flutterwave use their own checks for each tab. Every other gateway
                // goes through the card validators, chosen by appointment type and instant flag.
                if (!clinicPaymentGateWay.equals("goldenpay") && !clinicPaymentGateWay.equals("flutterwave")) {
                    /** if Reschedule Appointment  Normal Flow*/
                    if (appointmentTyes.equals("RESCHEDULE")) {
                        // A reschedule sends no payment and needs only the terms checkbox.
                        if (termsConditionCheck) {
                            apiForRescheduleAppointment();
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), PaymentScreen.this);
                        }
                    } else if (instantBooking.equals("INSTANT_BOOKING") && appointmentTyes.equals("RESCHEDULE")) {

                    } else if (instantBooking.equals("INSTANT_BOOKING") && appointmentTyes.equals("FRESH")) {
                        // Instant fresh booking: there is no slot to check, so only the fields and
                        // fee are validated.
                        setApiValidationForInstantBooking();

                    } else if (instantBooking.equals("NOT_INSTANT") && appointmentTyes.equals("FRESH")) {
                        // Slot fresh booking: the slot dates prepared in initView are compared
                        // with now.
                        setValidationForBooking();
                    }


                } else {
                    /** If payment gate way is Golden pay or Flutterwave*/
                    if (!checkInsuranceCartField) {
                        // Card tab: goldenpay needs language and card type, flutterwave needs
                        // email and phone.
                        checkValidationForGoldenPay(clinicPaymentGateWay);
                        Log.e("CARECLIXTAG", "Insurance false case are " + checkInsuranceCartField);
                    } else if (checkInsuranceCartField) {
                        checkValidationForGoldenPayInsurance(clinicPaymentGateWay);
                        Log.e("CARECLIXTAG", "Insurance false case are TRUE  " + checkInsuranceCartField);
                    }
                }
                break;
        }
    }

    /**
     * Opens the insurance details screen marked paymentEdit. Its result codes come back to
     * onActivityResult, where 124 refreshes the insurance tab.
     */
    private void navigateToPtInsurance() {
        Intent intent = new Intent(this, PatientInsuranceDetails.class);
        intent.putExtra("PATIENT_PAYMENT_SCREEN", "paymentEdit");
        startActivityForResult(intent, PATIENT_PROFILE_ACTIVITY);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    private void navTermsConditions() {
        // The terms screen is started without a result, so returning from it changes nothing here.
        startActivity(new Intent(this, TermsAndConditions.class));
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * The same details screen with the payment marker, opened from the profile redirect layout.
     */
    private void navPtInsurance() {
        Intent intent = new Intent(this, PatientInsuranceDetails.class);
        intent.putExtra("PATIENT_PAYMENT_SCREEN", "payment");
        startActivityForResult(intent, PATIENT_PROFILE_ACTIVITY);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    /**
     * Switches to the insurance tab and lays it out by gateway and verification state. Before
     * verification fromPokitDocValue is empty: the verify and cancel texts show, the doctor fee is
     * displayed and the bottom layout is hidden. After verification it is FromPokitDoc: verified
     * shows, and a positive pokiDocAmounts shows the goldenpay panel or the card form, while 0
     * shows the no-fee panel.
     */
    private void InsuranceTab() {
        checkInsuranceCartField = true;
        goldenCardLayout.setVisibility(View.GONE);
        if (clinicPaymentGateWay.equals("goldenpay")) {
            if (fromPokitDocValue.equals("FromPokitDoc")) {

                verifiedTextView.setVisibility(View.VISIBLE);
                insuranceVerificationTextView.setVisibility(View.GONE);
                canceInsuranceVerificationText.setVisibility(View.GONE);

                // Example: a verified amount of 40 shows $40 and the goldenpay panel; an amount of
                // 0 shows the no-fee panel and hides the insurance card form.
                if (pokiDocAmounts > 0) {

                    doctorFeeTextView.setText("$" + pokiDocAmounts);
                    cartLayoutInsurance.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    forInsurance();
                    goldenPayInsuranceLayout.setVisibility(View.VISIBLE);
                    insuranceNofeeReqiredLayout.setVisibility(View.GONE);

                } else if (pokiDocAmounts == 0) {

                    insuranceNofeeReqiredLayout.setVisibility(View.VISIBLE);
                    doctorFeeTextView.setText("");
                    cartLayoutInsurance.setVisibility(View.GONE);
                }

            } else if (fromPokitDocValue.equals("")) {

                verifiedTextView.setVisibility(View.GONE);
                insuranceVerificationTextView.setVisibility(View.VISIBLE);
                canceInsuranceVerificationText.setVisibility(View.VISIBLE);
                doctorFeeTextView.setText("$" + doctorFee);
                // The bottom layout stays hidden until verification, so the insurance tab waits
                // for an amount.
                bottomLayout.setVisibility(View.GONE);
                forInsurance();

            }
        } else {
            if (fromPokitDocValue.equals("FromPokitDoc")) {

                verifiedTextView.setVisibility(View.VISIBLE);
                insuranceVerificationTextView.setVisibility(View.GONE);
                canceInsuranceVerificationText.setVisibility(View.GONE);

                if (pokiDocAmounts > 0) {

                    doctorFeeTextView.setText("$" + pokiDocAmounts);
                    cartLayoutInsurance.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    // singular_payment shows first and last name and hides the name-on-card row;
                    // other gateways show the name-on-card row.
                    if (clinicPaymentGateWay.equals("singular_payment")) {
                        singularPaymentLayoutInsurance.setVisibility(View.VISIBLE);
                        cardNameLayoutInsurance.setVisibility(View.INVISIBLE);
                    } else {
                        singularPaymentLayoutInsurance.setVisibility(View.GONE);
                        cardNameLayoutInsurance.setVisibility(View.VISIBLE);
                    }
                    forInsurance();
                    insuranceNofeeReqiredLayout.setVisibility(View.GONE);

                } else if (pokiDocAmounts == 0) {

                    insuranceNofeeReqiredLayout.setVisibility(View.VISIBLE);
                    doctorFeeTextView.setText("");
                    cartLayoutInsurance.setVisibility(View.GONE);
                }

            } else if (fromPokitDocValue.equals("")) {

                verifiedTextView.setVisibility(View.GONE);
                insuranceVerificationTextView.setVisibility(View.VISIBLE);
                canceInsuranceVerificationText.setVisibility(View.VISIBLE);
                doctorFeeTextView.setText("$" + doctorFee);
                bottomLayout.setVisibility(View.GONE);
                // Before verification the insurance card form is hidden as well as the bottom
                // layout.
                cartLayoutInsurance.setVisibility(View.GONE);
                forInsurance();

            }
        }


    }

    /**
     * Shows a picker of either the languages Az, Ru and En or the card types Visa and Mastercard,
     * in the shared picker layout. The picked text is stored in the insurance or card tab's field
     * according to checkInsuranceCartField and shown on that tab's row. The goldenpay builders
     * later map it and send it.
     */
    private void selectLanguageDialog(final String type) {
        ArrayList<String> languageList = new ArrayList<>();
        if (type.equals("LANGUAGE")) {
            languageList.add("Az");
            languageList.add("Ru");
            languageList.add("En");

        } else if (type.equals("CARD")) {
            languageList.add("Visa");
            languageList.add("Mastercard");
        }
        // A local dialog, unlike the month and year pickers; the delayed dismiss below always
        // closes this one.
        final Dialog languageDialog = new Dialog(this);
        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setContentView(R.layout.row_item_year_month_layout);
        languageDialog.show();
        final CustomTextView headerText = (CustomTextView) languageDialog.findViewById(R.id.dialogHeaderText);
        final ListView listView = (ListView) languageDialog.findViewById(R.id.listViewMMYY);

        if (type.equals("LANGUAGE")) {
            headerText.setText(getResources().getString(R.string.language));

        } else if (type.equals("CARD")) {
            headerText.setText(getResources().getString(R.string.card_text));
        }
        // The same adapter as the month and year pickers, so rows are CustomCheckBox views and the
        // cast below holds.
        listView.setAdapter(new MonthYearAdapter(PaymentScreen.this, languageList));
        listView.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, final View view, int position, final long l) {
                CustomCheckBox selectCheckBox = (CustomCheckBox) view;
                selectCheckBox.setChecked(true);
                // The active tab decides which pair of fields receives the choice.
                if (checkInsuranceCartField) {
                    if (type.equals("LANGUAGE")) {
                        langaugeTypeInsurance = (String) myAdapter.getItemAtPosition(position);
                        insuranceSelectLanguage.setText(getResources().getString(R.string.language) + " - " + langaugeTypeInsurance);
                    } else if (type.equals("CARD")) {
                        cartTypeinsurance = (String) myAdapter.getItemAtPosition(position);
                        insuranceSelectCardType.setText(getResources().getString(R.string.card_text) + " - " + cartTypeinsurance);
                    }
                } else if (!checkInsuranceCartField) {
                    if (type.equals("LANGUAGE")) {
                        languageType = (String) myAdapter.getItemAtPosition(position);
                        selectLanguage.setText(getResources().getString(R.string.language) + " - " + languageType);
                    } else if (type.equals("CARD")) {
                        cartType = (String) myAdapter.getItemAtPosition(position);
                        selectCardType.setText(getResources().getString(R.string.card_text) + " - " + cartType);
                    }
                }
                // The dialog closes 300 ms after the pick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        languageDialog.dismiss();
                    }
                }, 300);

            }
        });
    }

    /**
     * Asks the server to verify the patient's insurance for this doctor. success true opens
     * PokitdokFragment, which reports the amount through pokitDocAmount. success false asks
     * whether to pay by card instead. A 401 shows the expired-session dialog.
     */
    private void callApiInsuranceVerification() {
        progressDialog.showProgressDialog();
        HashMap<Object, Object> pokitdoc = new HashMap<>();
        pokitdoc.put("doctor_id", strdoctorid);
        pokitdoc.put("patient_id", patientId);
        Api apiCall = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call apiInsuranceverification = apiCall.insuranceVerify(accessToken, pokitdoc);
        apiInsuranceverification.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        // The body is kept in pokitDocResponse, replacing any earlier one.
                        pokitDocResponse = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Insurance verification Api =====>>>>>>   " + pokitDocResponse.toString());
                        // success is compared through string resources rather than literals, so
                        // those resources must hold the key name and the true and false texts.
                        if (pokitDocResponse.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            PokitdokFragment pokit = new PokitdokFragment();
                            // setCancelable(false) stops the back key and outside touches from
                            // dismissing the fragment.
                            pokit.setCancelable(false);
                            pokit.show(getSupportFragmentManager(), "a");
                            // The listener is registered through a static method right after show;
                            // pokitDocAmount receives the result.
                            PokitdokFragment.pokitDocListner(PaymentScreen.this);

                        } else if (pokitDocResponse.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            // A failed verification asks whether to continue with card payment.
                            dialogInsuranceVarifaction();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // Non-2xx: the progress dialog closes, and 401 also shows the expired-session
                    // dialog.
                    progressDialog.hideProgressDialog();
                    if (response.code()==401){
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PaymentScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), PaymentScreen.this);
            }
        });
    }

    /**
     * Asks whether to continue without verified insurance. signoutButton is labelled No and only
     * closes the dialog. cancelButton is labelled Yes and switches back to the card tab with the
     * insurance flag cleared.
     */
    private void dialogInsuranceVarifaction() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.row_item_dialog);
        final CustomTextView headerText = (CustomTextView) dialog.findViewById(R.id.textview__header);
        CustomTextView dialogMessageText = (CustomTextView) dialog.findViewById(R.id.messageText);
        final CustomButton no = (CustomButton) dialog.findViewById(R.id.signoutButton);
        final CustomButton yes = (CustomButton) dialog.findViewById(R.id.cancelButton);
        no.setText(getResources().getString(R.string.no));
        yes.setText(getResources().getString(R.string.yes));
        dialogMessageText.setText(getResources().getString(R.string.insurance_not_verified_text));
        dialog.show();
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before forCart makes the next submit read the card form and
                // charge the doctor fee.
                checkInsuranceCartField = false;
                bottomLayout.setVisibility(View.VISIBLE);
                forCart();
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns BACK_CLEAR_RESULT_CODE so the screen that opened this one can close its own flow
     * too, then slides out to the right.
     */
    private void setBackPress() {
        setResult(Constants.BACK_CLEAR_RESULT_CODE, new Intent());
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * The system back key takes the same path as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        setBackPress();
    }

    /**
     * Marks the insurance tab, hides the card form and shows the insurance details according to
     * fromInsuranceApi. yes shows them with an enabled confirm button. no shows the not-available
     * panel, hides the insurance card form, and greys and disables confirm. Any other value leaves
     * those views as they were.
     */
    private void forInsurance() {
        insuranceTextView.setBackgroundResource(R.drawable.blue_rectangle_border);
        cardImageView.setVisibility(View.GONE);
        insuranceImageView.setVisibility(View.VISIBLE);
        cardTextView.setBackgroundResource(R.drawable.white_rectangle_border);
        insuranceFieldLayout.setVisibility(View.VISIBLE);
        cartLayout.setVisibility(View.GONE);
        if (fromInsuranceApi.equals("yes")) {

            viewLine.setVisibility(View.VISIBLE);
            insuranceFieldLayout.setVisibility(View.VISIBLE);
            insuranceFieldNotAvailable.setVisibility(View.GONE);
            insuranceFLayout.setVisibility(View.VISIBLE);
            chekLayout.setVisibility(View.VISIBLE);
            confirmVisitLayout.setBackgroundColor(getResources().getColor(R.color.blue));
            confirmVisitLayout.setEnabled(true);

        } else if (fromInsuranceApi.equals("no")) {

            confirmVisitLayout.setBackgroundColor(getResources().getColor(R.color.gray));
            confirmVisitLayout.setEnabled(false);
            chekLayout.setVisibility(View.GONE);
            insuranceFLayout.setVisibility(View.GONE);
            cartLayoutInsurance.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            insuranceFieldNotAvailable.setVisibility(View.VISIBLE);
            insuranceFieldLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reads the checkbox itself rather than the passed flag. Only termsConditionCheckBox is
     * registered, so the two always agree.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (termsConditionCheckBox.isChecked()) {
            termsConditionCheck = true;
        } else if (!termsConditionCheckBox.isChecked()) {
            termsConditionCheck = false;
        }
    }

    /**
     * Callback from PokitdokFragment with the insurance amount as text and a source marker. It
     * stores the marker for InsuranceTab, sets pokiDocAmounts, shows the panel that fits the
     * gateway, then marks the tab as verified. For goldenpay the amount is parsed directly. For
     * other gateways except flutterwave, an empty value or the text null gives 0 and changes no
     * panels.
     */
    @Override
    public void pokitDocAmount(String amount, String src) {
        fromPokitDocValue = src;
        if (clinicPaymentGateWay.equals("goldenpay")) {

            // Integer.valueOf needs whole-number text: 40 gives 40, while a decimal or empty text
            // throws.
            pokiDocAmounts = Integer.valueOf(amount);
            doctorFeeTextView.setText("$" + pokiDocAmounts);
            if (pokiDocAmounts > 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                goldenPayInsuranceLayout.setVisibility(View.VISIBLE);
                // Posting the scroll lets it run after the newly shown panel has been laid out, so
                // the view reaches its real bottom.
                scrollViewId.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollViewId.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
            // goldenpay never uses the insurance card form, so it is hidden whatever the amount.
            cartLayoutInsurance.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);

        } else if (clinicPaymentGateWay.equals("flutterwave")) {

            // flutterwave only shows its insurance panel; pokiDocAmounts keeps its previous value,
            // which is 0 unless set earlier.
            flutterwaveLayoutInsurance.setVisibility(View.VISIBLE);

        } else {

            // An empty or null amount sets 0 and leaves the fee label and panels as they were.
            if (amount.equals("") || amount.equals("null")) {
                pokiDocAmounts = 0;
            } else {
                pokiDocAmounts = Integer.valueOf(amount);
                doctorFeeTextView.setText("$" + pokiDocAmounts);
                // A positive amount shows the insurance card form and scrolls to it.
                if (pokiDocAmounts > 0) {
                    cartLayoutInsurance.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    scrollViewId.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollViewId.fullScroll(View.FOCUS_DOWN);
                        }
                    });

                } else {
                    // An amount of 0 hides the card form and shows the no-fee panel while keeping
                    // the bottom layout visible.
                    cartLayoutInsurance.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    insuranceNofeeReqiredLayout.setVisibility(View.VISIBLE);
                }

            }
        }

        // These run for every gateway: verified replaces the verify and cancel texts.
        verifiedTextView.setVisibility(View.VISIBLE);

        insuranceVerificationTextView.setVisibility(View.GONE);
        canceInsuranceVerificationText.setVisibility(View.GONE);


    }


}
