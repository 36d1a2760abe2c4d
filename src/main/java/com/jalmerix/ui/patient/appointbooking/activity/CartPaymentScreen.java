/*
 * Runs the last step of booking a cart appointment. It reads the cart from the launching intent
 * and, when payment is needed, loads the clinic fee and payment mode from the server. It then
 * shows the matching payment form, checks the user's input and posts one booking request. The path
 * is onCreate → setToolBar → initView → setPayment → callPaymentInfoApi, which fills clinicFee,
 * paymentMode and the Stripe key asynchronously. A confirm tap then runs bookAppointmentApi →
 * goldenPayValidation or paymentValidation → an optional Stripe token → callPatientBookingApi,
 * which opens either the confirmation screen or an external payment screen. Views must be bound
 * and found before setPayment touches them.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.FourDigitCardFormatWatcher;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.adapter.MonthYearAdapter;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartPaymentScreen extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Card fields are copied from the form by bookAppointmentApi, checked by paymentValidation,
     * then read again by callPatientBookingApi. The two booking strings are filled only when the
     * request is built.
     */
    String strCartNumber,strMonthexpiry,strYearexpiry,strCcvNumber,strNameOnCart,accessToken,patientId,strYearCart,
             bookingDateTime,bookingDate;
    @BindView(R.id.toolBarPaymentScreen) Toolbar toolBarPaymentScreen;
    @BindView(R.id.textViewTandCInsurance) CustomTextView textViewTandCInsurance;
    @BindView(R.id.lastNameEditText) CustomEditText lastNameEditText;
    @BindView(R.id.firstNameEditText) CustomEditText firstNameEditText;
    @BindView(R.id.phoneNumber) CustomEditText phoneNumber;
    @BindView(R.id.emailId) CustomEditText emailId;
    @BindView(R.id.flutterwaveLayout) LinearLayout flutterwaveLayout;
    @BindView(R.id.singularPaymentLayout) LinearLayout singularPaymentLayout;
    @BindView(R.id.cartOnNameTextView) LinearLayout cartOnNameTextView;
    CustomTextView hedertextview,doctorFeeTextView,confirmVisitTextView,expiryMonthTextView,expiryYearTextView,selectLanguage,
            selectCardType;
    RelativeLayout toolBarLeft,confirmVisitLayout,yearLayout,monthLayout;
    CheckBox termsConditionCheckBox;
    /**
     * Only one of the card form (cartLayout) and the language/card-type form (goldenCardLayout) is
     * made visible, chosen by setPaymentMethod from the server's payment mode.
     */
    LinearLayout cartLayout=null,goldenCardLayout=null,zeroAmountLayout;
    CustomEditText cartNumberEditText,cartCcvNumberEditText, cartNameEditText;
    /**
     * Built only on the Stripe path, to be turned into a token.
     */
    Card cartDetails;
    /**
     * Both formatters are created in initView. The time pattern writes a literal "00" for seconds,
     * so each booking time is whole minutes.
     */
    SimpleDateFormat dateTimeFormat, dateFormat;
    /**
     * Captured once in initView and never refreshed. It gives the base year for the year picker
     * and also the booking timestamp, so the booking time sent is the moment the screen was
     * created, not the moment of the confirm tap.
     */
    Calendar calendar;
    /**
     * paymentMethod comes from the CART_PAYMENT extra: 0 books for free, 1 loads payment info
     * first. The literal 00 is plain zero, and cartId is replaced by the CART_ID extra in
     * setPayment.
     */
    int paymentMethod=0,year,cartId=00;

    /**
     * Shared by the month and year pickers. Opening either one replaces this dialog, the list and
     * the adapter, so the dismiss callbacks close whichever picker was opened last.
     */
    Dialog yearDialog;
    ListView listViewMMYY;
    MonthYearAdapter adapter;

    /**
     * Empty defaults let the equals checks run before the payment-info response arrives. An empty
     * clinicFee means the info has not been loaded, which bookAppointmentApi checks for.
     */
    String paymentMode = "", stripePrivateKey = "", stripePublicKey = "", clinicFee = "", cartReason = "",
            firstName = "", lastName = "";
    private String strMonthCart = "";
    /**
     * Mirrors the terms checkbox through onCheckedChanged and is read by every validation branch
     * before a request is sent.
     */
    boolean termsConditionCheck =false;
    /**
     * progressHUD covers only the payment-info fetch. progressDialog covers Stripe tokenizing and
     * the booking request.
     */
    ProgressHUD progressDialog, progressHUD;
    CustomTextView dialogHeaderText = null;
    ArrayList<Object> questionnaireArray;
    /**
     * languageType and cartType hold the labels picked in selectCartDialog. An empty value means
     * nothing was picked, and goldenPayValidation rejects that.
     */
    String fromScreen = "", addNote = "", languageType = "", cartType = "";
    ScrollView scrollViewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_payment_screen);
        // Binding must come before setToolBar, because toolBarPaymentScreen is one of the bound
        // fields.
        ButterKnife.bind(this);
        setToolBar();
        initView();
        // Must follow initView, since setPayment toggles zeroAmountLayout and scrollViewId, which
        // are only found there.
        setPayment();
    }

    private void setToolBar() {
        // The header text and back area live inside the toolbar's own layout, so they are looked
        // up on the toolbar rather than the activity.
        hedertextview = toolBarPaymentScreen.findViewById(R.id.hedertextview);
        toolBarLeft=toolBarPaymentScreen.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.book_appointment_text_view));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarPaymentScreen.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void navTermsConditions() {
        Intent termsAndConditions = new Intent(this, TermsAndConditions.class);
        startActivity(termsAndConditions);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }

    private void initView() {
        // Sent later as the appointment's patient_id.
        patientId= CustomPreferences.getInstance(this).getString("PATIENT_USER_ID");
        /*Date format with time*/
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");

        /*Date format only*/
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        // The first entry of the year picker, which then counts forward from this value.
        year = calendar.get(Calendar.YEAR);
        progressDialog = new ProgressHUD(this);

        goldenCardLayout = findViewById(R.id.goldenCardLayout);
        cartLayout = findViewById(R.id.cartLayout);
        scrollViewId = findViewById(R.id.scrollViewId);
        zeroAmountLayout = findViewById(R.id.zeroAmountLayout);
        doctorFeeTextView = findViewById(R.id.doctorFeeTextView);
        confirmVisitLayout = findViewById(R.id.confirmVisitLayout);
        confirmVisitTextView = findViewById(R.id.confirmVisitTextView);
        cartNumberEditText = findViewById(R.id.cartNumberEditText);
        expiryMonthTextView = findViewById(R.id.expiryMonthTextView);
        expiryYearTextView = findViewById(R.id.expiryYearTextView);
        cartCcvNumberEditText = findViewById(R.id.cartCcvNumberEditText);
        cartNameEditText = findViewById(R.id.cartNameEditText);
        monthLayout = findViewById(R.id.monthLayout);
        yearLayout = findViewById(R.id.yearLayout);
        termsConditionCheckBox=findViewById(R.id.termsConditionCheckBox);
        selectLanguage = findViewById(R.id.selectLanguage);
        selectCardType = findViewById(R.id.selectCardType);

        // Keeps termsConditionCheck in step with the box. Without it, every paid or free booking
        // would stop at the terms dialog.
        termsConditionCheckBox.setOnCheckedChangeListener(this);
        // The watcher inserts separators while typing. bookAppointmentApi strips the hyphens
        // before the length checks.
        cartNumberEditText.addTextChangedListener(new FourDigitCardFormatWatcher());
    }

    private void callPaymentInfoApi() {
        // The HUD is hidden again on a 200 reply, on a 401 reply and on a network failure.
        progressHUD.showProgressDialog();
        Call<ResponseBody> call = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).clinicInfoPayment(accessToken);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 401 is let through this check so that an expired session can be reported
                // below.
                if (response.isSuccessful() || response.code() == 401) {
                    if (response.code() == 200) {
                        progressHUD.hideProgressDialog();
                        try {
                            // The server reply must have a string "success" equal to "true". Any
                            // parse or key error drops to the catch below, which only logs it.
                            JSONObject responseObj = new JSONObject(ResponseParser.responseYesSuccessful(response));
                            Log.e("PAYMENTTAG", "Response of Payment Info Application received");
                            if (responseObj.getString("success").equals("true")) {
                                JSONObject dataObject = responseObj.getJSONObject("data");
                                JSONObject settingObject = dataObject.getJSONObject("setting");
                                clinicFee = dataObject.getString("clinic_fees");
                                paymentMode = dataObject.getString("payment_method");
                                Log.e("PAYMENTTAG", "Payment Method are =====>>>>>>  " + paymentMode);
                                // goldenpay needs no keys from the settings. For stripe the public
                                // key is kept so paymentValidation can ask Stripe for a token.
                                if (paymentMode.equals("goldenpay")) {
                                } else if (paymentMode.equals("stripe")) {
                                    stripePrivateKey = settingObject.getString("stripe_private_key");
                                    stripePublicKey = settingObject.getString("stripe_public_key");
                                }
                                // org.json turns a JSON null into the string "null" through
                                // getString, so both "null" and an empty fee are treated as free.
                                if (!clinicFee.equals("null") && !clinicFee.equals("")) {
                                    // A reply of "0" hides the form and shows the zero-amount
                                    // layout. A reply of "150" shows "$150" and the form for the
                                    // payment mode. A non-numeric fee throws
                                    // NumberFormatException, which the catch logs with no change
                                    // to the screen.
                                    if (Integer.valueOf(clinicFee) == 0) {
                                        scrollViewId.setVisibility(View.GONE);
                                        zeroAmountLayout.setVisibility(View.VISIBLE);
                                    }
                                    else if (Integer.valueOf(clinicFee) > 0) {
                                        doctorFeeTextView.setText("$" + clinicFee);
                                        scrollViewId.setVisibility(View.VISIBLE);
                                        zeroAmountLayout.setVisibility(View.GONE);
                                        setPaymentMethod(paymentMode);
                                    }
                                } else {
                                    scrollViewId.setVisibility(View.GONE);
                                    zeroAmountLayout.setVisibility(View.VISIBLE);
                                    // Normalised to "0" so later Integer.valueOf calls in
                                    // bookAppointmentApi and callPatientBookingApi parse it.
                                    clinicFee = "0";
                                }
                            }
                        } catch (Exception ex) {
                            Log.e("PAYMENTTAG", "Exception in case of Payment Method ====>>>>  " + ex.toString());
                        }
                    } else if (response.code() == 401) {
                        progressHUD.hideProgressDialog();
                        // Tells the user the login session has expired.
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), CartPaymentScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers network or conversion failures. clinicFee stays empty, so a later confirm
                // tap shows the unable-to-process dialog.
                progressHUD.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), CartPaymentScreen.this);
            }
        });
    }

    /**
     * Maps the server's mode string to the visible form. stripe and authorize share the plain card
     * form, singular_payment adds name fields, goldenpay shows the language/card-type selectors,
     * and any other value, flutterwave included, shows the email and phone layout.
     */
    private void setPaymentMethod(String paymentKey) {
        Log.e("PAYMENTTAG", "Response of Payment Key =====>>>>  " + paymentKey);
        if (paymentKey.equals("stripe")) {
            cartLayout.setVisibility(View.VISIBLE);
            goldenCardLayout.setVisibility(View.GONE);

        } else if (paymentKey.equals("singular_payment")) {
            cartLayout.setVisibility(View.VISIBLE);
            goldenCardLayout.setVisibility(View.GONE);
            // INVISIBLE hides the name-on-card row but keeps its space. paymentValidation's
            // singular_payment branch never checks that field.
            cartOnNameTextView.setVisibility(View.INVISIBLE);
            singularPaymentLayout.setVisibility(View.VISIBLE);

        } else if (paymentKey.equals("authorize")) {
            cartLayout.setVisibility(View.VISIBLE);
            goldenCardLayout.setVisibility(View.GONE);
        } else if (paymentKey.equals("goldenpay")) {
            cartLayout.setVisibility(View.GONE);
            goldenCardLayout.setVisibility(View.VISIBLE);
        } else {
            cartLayout.setVisibility(View.GONE);
            goldenCardLayout.setVisibility(View.GONE);
            flutterwaveLayout.setVisibility(View.VISIBLE);
        }
    }


    private void setPayment() {
        // Created here, before callPaymentInfoApi, which shows it right away.
        progressHUD = new ProgressHUD(this);

        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        // With no CART_PAYMENT extra the value is 0, so the screen behaves as a free booking. A
        // value other than 0 or 1 leaves both layouts as the XML sets them.
        paymentMethod = getIntent().getIntExtra("CART_PAYMENT",0);
        cartId = getIntent().getIntExtra("CART_ID",0);
        // cartReason and addNote are read with equals in callPatientBookingApi, so those extras
        // are expected to be present.
        cartReason = getIntent().getStringExtra("CART_REASON");
        addNote = getIntent().getStringExtra("CART_ADD_NOTE");
        // An unchecked cast of the serialized questionnaire list. callPatientBookingApi attaches
        // it only when it has entries.
        questionnaireArray = (ArrayList<Object>) getIntent().getSerializableExtra("CART_QUESTIONNAIRE");
        // paymentMode is still empty here, because the payment-info response has not arrived yet.
        Log.e("PAYMENTTAG", "Payment Method are ======>>>>>  " + paymentMode);
        if (paymentMethod == 0) {
            clinicFee = "0";
            zeroAmountLayout.setVisibility(View.VISIBLE);
            scrollViewId.setVisibility(View.GONE);
        } else if (paymentMethod == 1) {

            // Without a connection the fee is never loaded. clinicFee stays empty and a later
            // confirm shows the unable-to-process dialog.
            if (InternetConnection.isInternetOn(this)) {
                callPaymentInfoApi();
            } else {
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
            }
        }

    }


    @Override
    @OnClick({R.id.toolBarLeft,R.id.confirmVisitTextView,R.id.confirmVisitLayout,R.id.expiryYearTextView,R.id.expiryMonthTextView,
            R.id.textViewTandCInsurance,R.id.yearLayout,R.id.monthLayout,R.id.selectCardType,R.id.selectLanguage})
    public void onClick(View v) {
        // Each picker has two entry points, the whole row layout and its text view, and both share
        // one case.
        switch (v.getId()){
            case R.id.toolBarLeft:
                // Back arrow: closes the screen without booking.
                finish();
                break;
            case R.id.textViewTandCInsurance:
                navTermsConditions();
                break;

            // Both confirm views start the same validation and booking flow, once a connection is
            // present.
            case R.id.confirmVisitTextView:
            case R.id.confirmVisitLayout:
                if (InternetConnection.isInternetOn(this)){
                    bookAppointmentApi();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), CartPaymentScreen.this);
                }
                break;
            case R.id.yearLayout:
            case R.id.expiryYearTextView:
                setYearDialogforCart();
                break;
            case R.id.monthLayout:
            case R.id.expiryMonthTextView:
                setMonthDialogforCart();
                break;
            case R.id.selectLanguage:
                selectCartDialog("LANGUAGE");
                break;
            case R.id.selectCardType:
                selectCartDialog("CARD");
                break;
        }
    }

    /**
     * Gives "1" to "12" with no leading zero. The singular_payment request pads the month to two
     * digits, while the other card modes send it as picked.
     */
    private ArrayList<String> getMonthArray() {
        ArrayList<String> yearArray = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            yearArray.add("" + String.valueOf(i));
        }
        return yearArray;
    }
    /**
     * Gives 41 entries, from the year captured in initView up to forty years later; for a start
     * year Y the list runs Y, Y+1 … Y+40.
     */
    private ArrayList<String> getYearArray() {
        ArrayList<String> yearArray = new ArrayList<String>();
        for (int i = 0; i <= 40; i++) {
            int addition = year + i;
            Log.e("PAYMENTTAG", "Value of addition integer " + addition);
            yearArray.add("" + String.valueOf(addition));
        }
        return yearArray;
    }


    /**
     * Builds the goldenpay choices. "LANGUAGE" gives three locale labels and "CARD" gives two card
     * brands, while any other type opens an empty list with no header text.
     */
    private void selectCartDialog(final String dialogType) {

        final ArrayList<String> cartTypeArray = new ArrayList<>();
        if (dialogType.equals("LANGUAGE")) {
            cartTypeArray.add("Az");
            cartTypeArray.add("Ru");
            cartTypeArray.add("En");
        } else if (dialogType.equals("CARD")) {
            cartTypeArray.add("Visa");
            cartTypeArray.add("Mastercard");
        }
        // Reuses the month/year picker layout, so the list and header ids match those pickers.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.row_item_year_month_layout);
        dialog.show();
        final CustomTextView dialogHeaderText = dialog.findViewById(R.id.dialogHeaderText);
        ListView mainWalletType = dialog.findViewById(R.id.listViewMMYY);
        if (dialogType.equals("LANGUAGE")) {
            dialogHeaderText.setText(getResources().getString(R.string.language));
        } else if (dialogType.equals("CARD")) {
            dialogHeaderText.setText(getResources().getString(R.string.card_text));
        }
        /*Adapter to set the list view*/
        mainWalletType.setAdapter(new MonthYearAdapter(this, cartTypeArray));
        mainWalletType.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        // The tapped row is assumed to be a CustomCheckBox, which MonthYearAdapter must supply. It
        // is checked to show the choice.
        mainWalletType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ((CustomCheckBox) view).setChecked(true);
                if(dialogType.equals("LANGUAGE")){
                    // The raw label is kept. callPatientBookingApi lowercases the language and
                    // turns the card label into a one-letter code.
                    languageType=(String) adapterView.getItemAtPosition(position);
                    selectLanguage.setText(getResources().getString(R.string.language)+" - "+languageType);
                } else if(dialogType.equals("CARD")){
                    cartType=(String) adapterView.getItemAtPosition(position);
                    selectCardType.setText(getResources().getString(R.string.card_text) +" - "+cartType);
                }

                // The dialog stays open for 300 ms after a tap, so the checked row shows briefly
                // before it closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 300);
            }
        });
    }

    /**
     * Month picker. The chosen value is written to expiryMonthTextView, which is what
     * bookAppointmentApi later reads back.
     */
    private void setMonthDialogforCart() {
        yearDialog = new Dialog(this);
        yearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yearDialog.setContentView(R.layout.row_item_year_month_layout);
        listViewMMYY = yearDialog.findViewById(R.id.listViewMMYY);
        yearDialog.show();
        dialogHeaderText = yearDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.month_text));

        adapter = new MonthYearAdapter(this,getMonthArray());
        listViewMMYY.setAdapter(adapter);
        listViewMMYY.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ((CustomCheckBox)  view).setChecked(true);
                // strMonthCart is only displayed. The request reads the month from
                // expiryMonthTextView's text.
                strMonthCart=(String)adapterView.getItemAtPosition(position);
                expiryMonthTextView.setText(strMonthCart);
                // This picker waits 800 ms before closing, while the year and selection pickers
                // wait 300 ms.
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
     * Year picker, built the same way as the month picker over getYearArray. The chosen value goes
     * to expiryYearTextView.
     */
    private void setYearDialogforCart() {
        yearDialog= new Dialog(this);
        yearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yearDialog.setContentView(R.layout.row_item_year_month_layout);
        listViewMMYY = yearDialog.findViewById(R.id.listViewMMYY);
        yearDialog.show();
        dialogHeaderText=yearDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.year));
        adapter= new MonthYearAdapter(this,getYearArray());
        listViewMMYY.setAdapter(adapter);
        listViewMMYY.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ((CustomCheckBox)  view).setChecked(true);
                // Always a full four-digit year from getYearArray. singular_payment later keeps
                // only its last two digits.
                strYearCart=(String)adapterView.getItemAtPosition(position);
                expiryYearTextView.setText(strYearCart);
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
     * Chooses the path from the intent's payment flag and the fetched fee. Free bookings only need
     * the terms box. Paid bookings read the form and go to the card or redirect validation.
     */
    private void bookAppointmentApi() {
        if (paymentMethod == 0) {
            if (termsConditionCheck) {
                // When the fee is zero, callPatientBookingApi ignores the mode when it builds the
                // request and when it handles the reply, so "stripe" here has no effect and the
                // token is empty.
                callPatientBookingApi("", "stripe");
            } else if(!termsConditionCheck) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), this);
            }

        } else if (paymentMethod == 1) {
                // An empty fee means payment info never loaded, from no connection, a failure or a
                // pending reply, so nothing can be charged.
                if (clinicFee.equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), this);
                } else if (Integer.valueOf(clinicFee)>0){
                    strCartNumber = cartNumberEditText.getText().toString();
                    strMonthexpiry = expiryMonthTextView.getText().toString();
                    strYearexpiry = expiryYearTextView.getText().toString();
                    strCcvNumber = cartCcvNumberEditText.getText().toString();
                    strNameOnCart = cartNameEditText.getText().toString();
                    firstName = firstNameEditText.getText().toString();
                    lastName = lastNameEditText.getText().toString();
                    // Removes the separators added by FourDigitCardFormatWatcher, for example
                    // "1234-5678-9012-3456" becomes "1234567890123456", so the length check counts
                    // digits only.
                    strCartNumber=strCartNumber.replaceAll("-","");
                    // Card modes collect card data in the app. goldenpay and flutterwave send only
                    // selections or contact data and are sent on to a payment page. Any other mode
                    // does nothing on confirm.
                    if (paymentMode.equals("stripe") || paymentMode.equals("authorize") || paymentMode.equals("singular_payment")) {
                        paymentValidation(paymentMode);
                    } else if (paymentMode.equals("goldenpay") || paymentMode.equals("flutterwave")) {
                        goldenPayValidation(paymentMode);
                    }
                }else {
                    callPatientBookingApi("","stripe");
                }

        }
    }

    /**
     * Runs its checks in order and shows a dialog for the first one that fails. flutterwave needs
     * a valid email, a phone of at least four characters and accepted terms; goldenpay needs a
     * language, a card type and accepted terms.
     */
    private void goldenPayValidation(String paymentMode) {
        if (paymentMode.equals("flutterwave"))
        {
            if (emailId.getText().toString().equals("")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_email_text), CartPaymentScreen.this);
            } else if (!Helper.validateEmail(emailId.getText().toString())) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_email), CartPaymentScreen.this);
            }else if (phoneNumber.getText().toString().equals("")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_phone), CartPaymentScreen.this);
            } else if (phoneNumber.getText().toString().length()<4) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_valid_phone_number), CartPaymentScreen.this);
            }else if (termsConditionCheck) {
                callPatientBookingApi("", "flutterwave");
            } else if (!termsConditionCheck) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), CartPaymentScreen.this);
            }

        }else {
            if(languageType.equals("")){
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_language), CartPaymentScreen.this);
            }else if(cartType.equals("")) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_card), CartPaymentScreen.this);
            }else if (termsConditionCheck) {
                callPatientBookingApi("", "goldenpay");
            } else if (!termsConditionCheck) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), "Please agree to the Terms & Conditions to continue", CartPaymentScreen.this);
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows one dialog. The order is card number
     * present and 12–19 digits long, month and year chosen (neither empty nor the "MM"/"YYYY"
     * placeholder), then mode-specific fields and the terms flag.
     */
    private void paymentValidation(String paymentMode) {
        if (strCartNumber.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_card_number), CartPaymentScreen.this);
        } else if (strCartNumber.length() < 12 || strCartNumber.length() >= 20) {
            // no message is shown for a card number outside 12-19 digits
        } else if (strMonthexpiry.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), CartPaymentScreen.this);
        } else if (strMonthexpiry.equals("MM")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_month), CartPaymentScreen.this);
        } else if (strYearexpiry.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), CartPaymentScreen.this);
        } else if (strYearexpiry.equals("YYYY")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), CartPaymentScreen.this);
        } else if (paymentMode.equals("singular_payment")) {
            if (firstName.equals("")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.first_name), CartPaymentScreen.this);
            } else if (lastName.equals("")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.last_name), CartPaymentScreen.this);
            } else if (strCcvNumber.equals("")) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), CartPaymentScreen.this);
            } else if (!termsConditionCheck) {
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), CartPaymentScreen.this);
            } else {
                callPatientBookingApi("", paymentMode);
            }
        } else if (strNameOnCart.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_name_on_card), CartPaymentScreen.this);
        } else if (strCcvNumber.equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_cvv_number), CartPaymentScreen.this);
        } else if (termsConditionCheck) {
            if (paymentMode.equals("stripe")) {
                // Empty when the server sent no Stripe key, or when the mode was not stripe at
                // fetch time. The booking cannot be paid without it.
                if (!stripePublicKey.equals("")) {
                    progressDialog.showProgressDialog();
                    // The expiry strings come from the pickers and have passed the placeholder
                    // checks, so both parse as integers, such as month 7 and a four-digit year.
                    cartDetails = new Card(strCartNumber, Integer.parseInt(strMonthexpiry), Integer.parseInt(strYearexpiry), strCcvNumber);
                    // Tokenizing runs asynchronously. progressDialog stays shown until the error
                    // callback or the booking reply hides it, and callPatientBookingApi shows it
                    // again on success.
                    new Stripe().createToken(cartDetails, stripePublicKey, new TokenCallback() {
                        @Override
                        public void onSuccess(Token token) {
                            // This local is the Stripe token id and shadows the session-token
                            // field. It goes out as payment.token, while the field stays the
                            // request's auth value.
                            String accessToken = token.getId();
                            Log.e("PAYMENTTAG", "Access Token of Stripe received");
                            callPatientBookingApi(accessToken, paymentMode);
                        }

                        @Override
                        public void onError(Exception error) {
                            progressDialog.hideProgressDialog();
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), error.getLocalizedMessage(), CartPaymentScreen.this);
                            Log.e("PAYMENTTAG", "getting error in Stripe token ====>>>>" + error.getLocalizedMessage());
                        }
                    });
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), CartPaymentScreen.this);
                }
            } else if (paymentMode.equals("authorize")) {
                // authorize sends the raw card fields in the booking request instead of a token.
                callPatientBookingApi("", paymentMode);
            }
        } else if (!termsConditionCheck) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.agree_terms_condition), CartPaymentScreen.this);
        }
    }

    /**
     * Builds one nested request: finalMap holds appointment (time, date, timezone, patient and an
     * optional note), payment only for a positive fee, the questionnaire if it is non-empty, the
     * reason if it is non-empty, and always cart_id. Errors while building land in the outer catch
     * and show the generic alert.
     */
    private void callPatientBookingApi(String accessToken, String paymentMode) {
        try {
            progressDialog.showProgressDialog();
            // Both values come from the calendar captured in initView, formatted as
            // minute-precision date-time and date only.
            bookingDateTime = dateTimeFormat.format(calendar.getTime());//getting current date time
            bookingDate = dateFormat.format(calendar.getTime());//getting current date
            fromScreen = getIntent().getStringExtra("FROM_SCREEN");
            HashMap<String, Object> finalMap = new HashMap<>();
            HashMap<String, Object> appointMap = new HashMap<>();
            HashMap<String, Object> paymentMap = new HashMap<>();
            HashMap<String, Object> cardMap = new HashMap<>();
            HashMap<String, Object> goldenPatMap = new HashMap<>();

            // A note is added only when there is text, so an empty string never goes out as
            // "note".
            if (!addNote.equals("")) {
                appointMap.put("note", addNote);
            }
            appointMap.put("date_time", bookingDateTime);
            appointMap.put("patient_id", String.valueOf(patientId));
            appointMap.put("date", bookingDate);
            // The device's zone id, such as "America/New_York", lets the server read the local
            // date_time.
            appointMap.put("timezone", TimeZone.getDefault().getID());

            Log.e("PAYMENTTAG", "Clinic Fee are ====>>>>  " + clinicFee);
            // The fee string is parsed once more here. A non-numeric value throws
            // NumberFormatException, which the outer catch reports with the generic dialog.
            if (Integer.valueOf(clinicFee) > 0) {
                if (paymentMode.equals("stripe")) {
                    paymentMap.put("amount", clinicFee);
                    paymentMap.put("token", accessToken);
                } else if (paymentMode.equals("authorize")) {
                    paymentMap.put("amount", clinicFee);
                    cardMap.put("card_month", strMonthexpiry);
                    cardMap.put("card_number", strCartNumber);
                    cardMap.put("card_cvv_number", strCcvNumber);
                    cardMap.put("card_year", strYearexpiry);
                    paymentMap.put("card", cardMap);

                } else if (paymentMode.equals("singular_payment")) {
                    // Keeps the last two digits of the four-digit year, for example "2047" becomes
                    // "47".
                    String year = strYearexpiry.substring(strYearexpiry.length() - 2);
                    // Pads one-digit months, for example "7" becomes "07" and "11" stays "11", so
                    // the card month always has two characters.
                    if (Integer.parseInt(strMonthexpiry) >= 10) {
                        cardMap.put("card_month", strMonthexpiry);
                    } else {
                        cardMap.put("card_month", "0" + strMonthexpiry);
                    }
                    cardMap.put("card_year", year);
                    cardMap.put("card_number", strCartNumber);
                    cardMap.put("card_cvv_number", strCcvNumber);
                    cardMap.put("card_first_name", firstName);
                    cardMap.put("card_last_name", lastName);
                    paymentMap.put("card", cardMap);
                } else if (paymentMode.equals("goldenpay")) {
                    // Overwrites cartType with the short code. On a second submit the value is
                    // already "v" or "m", matches neither label and is sent unchanged.
                    if (cartType.equals("Visa")) {
                        cartType = "v";
                    } else if (cartType.equals("Mastercard")) {
                        cartType = "m";
                    }
                    paymentMap.put("amount", clinicFee);
                    paymentMap.put("cardtype", cartType);
                    // Sends the picked label in lower case, for example "Az" becomes "az".
                    paymentMap.put("locale", languageType.toLowerCase());
                }else if (paymentMode.equals("flutterwave")) {
                    paymentMap.put("amount", clinicFee);
                    cardMap.put("phon_number", phoneNumber.getText().toString());
                    cardMap.put("email", emailId.getText().toString());
                    paymentMap.put("card", cardMap);
                }
                // Only the positive-fee branch attaches the payment map. For a zero fee the map is
                // filled but never added to finalMap.
                finalMap.put("payment", paymentMap);
            }else if (Integer.valueOf(clinicFee) == 0) {
                paymentMap.put("amount", clinicFee);
                paymentMap.put("token", "");
            }

            // The questionnaire is attached only when it has entries.
            if (questionnaireArray.size()>0){
                finalMap.put("questionnaire", questionnaireArray);
            }
            finalMap.put("appointment", appointMap);
            if(!cartReason.equals("")){
                finalMap.put("reason", cartReason);
            }
            // Always sent, as 0 when the intent carried no CART_ID.
            finalMap.put("cart_id", cartId);

                Log.e("PAYMENTTAG", "final Payment Request are =====>>>>  " + finalMap.keySet());
            // this.accessToken is the stored session token, not the Stripe token parameter of the
            // same name.
            Call<ResponseBody> call = ApiFactory.getRetrofitClientWithHeader(this).create(Api.class).cartPaymentBooking(this.accessToken, finalMap);
            Log.e("PAYMENTTAG","Cart Payment Request Api Url =====>>>>>  "+  call.request().url());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Any non-2xx reply hides the HUD and shows the generic alert. A 2xx reply
                    // whose "success" is not "true" only hides the HUD.
                    if (response.isSuccessful()) {
                        progressDialog.hideProgressDialog();
                        try {
                            JSONObject responseObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                            Log.e("PAYMENTTAG", "Response of Application are =======>>>>>>>   " + responseObject.toString());
                            if (responseObject.getString("success").equals("true")) {
                                // clinicFee is parsed again to choose the follow-up. Card modes
                                // confirm in the app, while goldenpay and flutterwave send the
                                // user on to a payment page given by the server.
                                if (Integer.valueOf(clinicFee) > 0) {
                                    if (paymentMode.equals("authorize") || paymentMode.equals("stripe") || paymentMode.equals("singular_payment")) {
                                        JSONObject dataObject = responseObject.getJSONObject("data");
                                        // Reports the new appointment through the application
                                        // before opening the confirmation screen.
                                        sentEvent(dataObject);
                                        Intent intent = new Intent(CartPaymentScreen.this, BookingConfirmScreen.class);
                                        intent.putExtra("FROM_SCREEN", "CART_BOOKING");
                                        intent.putExtra("APPOINTMENT_ID", dataObject.getString("id"));
                                        startActivity(intent);
                                        finish();
                                    } else if (paymentMode.equals("goldenpay")) {
                                        JSONObject dataObject = responseObject.getJSONObject("data");
                                        Intent goldenPayIntent = new Intent(CartPaymentScreen.this, GoldenPayScreen.class);
                                        goldenPayIntent.putExtra("FROM_SCREEN", "CART_BOOKING");
                                        goldenPayIntent.putExtra("GOLDEN_PAY_URL", dataObject.getString("url"));
                                        goldenPayIntent.putExtra("GOLDEN_PAY_PUBLIC_KEY", dataObject.getString("payment_key"));
                                        startActivity(goldenPayIntent);
                                        finish();
                                    }else if (paymentMode.equals("flutterwave")) {
                                        // For flutterwave, "data" is read as a plain string
                                        // holding the payment page URL, not as an object.
                                        String flatterWaveURL = responseObject.getString("data");
                                        Intent goldenPayIntent = new Intent(CartPaymentScreen.this, FlatterWavePayment.class);
                                        goldenPayIntent.putExtra("GOLDEN_PAY_URL", flatterWaveURL);
                                        goldenPayIntent.putExtra("FROM_SCREEN", "CART_BOOKING");
                                        startActivity(goldenPayIntent);
                                        finish();
                                    }
                                } else {
                                    // Free bookings always go to the confirmation screen with the
                                    // new appointment id, whatever the mode.
                                    JSONObject dataObject = responseObject.getJSONObject("data");
                                    sentEvent(dataObject);
                                    Intent intent = new Intent(CartPaymentScreen.this, BookingConfirmScreen.class);
                                    intent.putExtra("FROM_SCREEN", "CART_BOOKING");
                                    intent.putExtra("APPOINTMENT_ID", dataObject.getString("id"));
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (Exception ex) {
                            // Covers a malformed reply or missing keys after the HUD was already
                            // hidden. The user sees the generic alert and stays on this screen.
                            ex.printStackTrace();
                            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), CartPaymentScreen.this);
                        }
                    } else {
                        progressDialog.hideProgressDialog();
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), CartPaymentScreen.this);
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressDialog.hideProgressDialog();
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), CartPaymentScreen.this);
                }
            });
        } catch (Exception ex) {
            // Reached for errors while building the request, before anything is sent, such as a
            // fee that does not parse.
            Log.e("PAYMENTTAG", "Final Request Exception are ====>>>>> " + ex.toString());
            progressDialog.hideProgressDialog();
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enable_to_process_), CartPaymentScreen.this);
        }

    }

    /**
     * Wraps the booking data in an event of type cart_book_appointment, with an empty "to" and the
     * stored PATIENT_ID as "from", and passes it to the application object. The cast needs the
     * app's Application class to be ApplicationTest. Any exception is only printed, so a failed
     * event never stops the booking flow.
     */
    private void sentEvent(JSONObject dataObject) {
        try {
            JSONObject object = new JSONObject();
            object.put("to", "");
            // Reads the PATIENT_ID preference, not the PATIENT_USER_ID preference used for the
            // request's patient_id.
            object.put("from", CustomPreferences.getInstance(this).getString("PATIENT_ID"));
            object.put("type", "cart_book_appointment");
            object.put("data", dataObject);
            Log.e("PAYMENTTAG", "cart Type Booking Even =====>>>>>>   " + object.toString());
            ((ApplicationTest) getApplicationContext()).bookAppointmentEvent(object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Reads the checkbox's own state rather than the flag argument, and keeps termsConditionCheck
     * the same as what the user sees.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (termsConditionCheckBox.isChecked()) {
            termsConditionCheck = true;
        } else if (!termsConditionCheckBox.isChecked()) {
            termsConditionCheck = false;
        }
    }
}
