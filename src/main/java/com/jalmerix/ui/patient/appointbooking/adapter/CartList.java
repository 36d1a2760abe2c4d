/*
 * Lets a patient pick a cart from a server list, optionally choose a reason for visit and type a
 * note, and then moves to a questionnaire or payment screen once the server accepts the cart.
 * onCreate binds the views, reads the access token and starts two requests at once: one fills
 * cartListing and the other fills reasonList. Tapping the cart or reason fields opens search
 * dialogs over those lists. Choosing a cart copies its flags into fields that enable or disable
 * the reason and note inputs. Next runs setValidation, then checkInternet, then
 * checkCartOnlineDoctor, then setNextLayout, which launches the next screen with request code 100.
 * When that screen returns, onActivityResult reloads the cart list.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import com.jalmerix.ui.patient.appointbooking.Questionnaire.activity.PatientQuestionnaireScreen;
import com.jalmerix.ui.patient.appointbooking.activity.CartPaymentScreen;
import com.jalmerix.ui.patient.appointbooking.module.CartListBean;
import com.jalmerix.ui.patient.appointbooking.module.VisitReasonBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class CartList extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.groupNameTextView)
    CustomTextView groupNameTextView;

    @BindView(R.id.groupNameLayout)
    FrameLayout groupNameLayout;

    @BindView(R.id.reasonVisitTextView)
    CustomTextView reasonVisitTextView;

    @BindView(R.id.reasonVisitLayout)
    FrameLayout reasonVisitLayout;

    @BindView(R.id.nextTextView)
    CustomTextView nextTextView;

    @BindView(R.id.nextLayout)
    RelativeLayout nextLayout;

    @BindView(R.id.addNoteLayout)
    RelativeLayout addNoteLayout;

    @BindView(R.id.cartNodeEditText)
    CustomEditText cartNodeEditText;

    Toolbar toolBarCart;
    private RelativeLayout toolBarLeft = null;
    private CustomTextView hedertextview = null;
    /**
     * Filled from preferences in setToolBar and sent with every request this screen makes; it
     * stays empty until setToolBar runs.
     */
    String accessToken = "";

    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Two spinners are used: progressHUD belongs to the cart list request and progressDialog to
     * the reason list and cart check requests, so the two requests started together in onCreate
     * each hide only their own spinner.
     */
    ProgressHUD progressHUD;
    ProgressHUD progressDialog;
    ErrorResponse errorResponse;

    RecyclerView drTitleRecylerView;
    String searchWord = "";
    /**
     * Filled by callReasonOfVisitListApi and handed to every CartReasonVisitAdapter; the adapter's
     * click position is used as an index into this list.
     */
    ArrayList<VisitReasonBean> reasonList = null;
    CartReasonVisitAdapter adapter;
    VisitReasonBean bean;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Kept as fields so the click listeners created inside the dialog builders can dismiss the
     * dialog currently shown.
     */
    Dialog reasonVisitDialog, otherDialog;
    /**
     * Value sent as CART_REASON. It holds the chosen reason's locale reason, the typed "other"
     * text, or the other_texts string when that text is left empty.
     */
    String getLocaleReason = "";

    EditText searchEdit;

    CartListAdapter cartListAdapter;
    CustomEditText searchCountryEditText;

    /**
     * Filled by cartListApi and shown by CartListAdapter; the cart dialog reads the clicked entry
     * from it by position.
     */
    ArrayList<CartListBean> cartListing;
    /**
     * Settings copied from the chosen cart in setGroupDialog. All are 0 until a cart is picked.
     * setValidation treats reasonVisit and addNote as 0/1 flags, and a questionnaire value of 0
     * sends the user to the payment screen.
     */
    int cartId = 0;
    int reasonVisit = 0;
    int questionnaire = 0;
    int addNote = 0;
    int paymentBooking = 0;

    /**
     * Scratch values overwritten for each item while parsing the reason list; each item's values
     * are copied into a new VisitReasonBean.
     */
    String id;
    String localeReason = "";
    String reasonName;

    /**
     * Created empty in initView and sent as the CART_QUESTIONNAIRE extra.
     */
    ArrayList<Object> questionnaireArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        // Binding must come first, because every following step touches the @BindView fields.
        ButterKnife.bind(this);
        // setToolBar must run before cartListApi, since it reads accessToken and creates
        // progressHUD, and cartListApi uses both right away.
        setToolBar();
        // initView creates progressDialog and the lists that the two requests below fill, so it
        // must run before them.
        initView();
        setOnClick();
        // Both requests are queued without waiting on each other; Retrofit on Android delivers
        // their callbacks on the main thread, so the lists are filled there.
        cartListApi();
        callReasonOfVisitListApi();
    }

    private void initView() {
        errorResponse = new ErrorResponse(CartList.this);
        progressDialog = new ProgressHUD(CartList.this);
        reasonList = new ArrayList<>();
        questionnaireArray = new ArrayList<>();
        cartListing = new ArrayList<>();
        // The reason and note inputs start disabled and are enabled only when a chosen cart's
        // reasonVisit or addNote flag is non-zero.
        reasonVisitTextView.setEnabled(false);
        reasonVisitLayout.setEnabled(false);
        addNoteLayout.setEnabled(false);
        cartNodeEditText.setEnabled(false);
        reasonVisitTextView.setHintTextColor(getResources().getColor(R.color.light_gray));
        cartNodeEditText.setHintTextColor(getResources().getColor(R.color.light_gray));
    }

    private void cartListApi() {
        progressHUD.showProgressDialog();
        Api api = ApiFactory.getRetrofitClientWithHeader(CartList.this).create(Api.class);
        // Sends the token with an empty string and the numbers 1 and 10 as the call's further
        // arguments.
        Call<ResponseBody> apiCall = api.cartList(accessToken,
                "",
                1,
                10);
        apiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        progressHUD.hideProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                            Log.e("CARECLIXTAG", "Response of Application cart List " + jsonObject.toString());
                            // The success field is compared as text, so only the exact string
                            // "true" leads to reading items.
                            if (jsonObject.getString("success").equals("true")) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                JSONArray itmeArray = dataObject.getJSONArray("items");
                                // Each item is mapped by Gson into a CartListBean and appended to
                                // cartListing. Appending is why onActivityResult replaces the list
                                // before it reloads.
                                if (itmeArray.length() > 0) {
                                    CartListBean cartListBean;
                                    for (int i = 0; i < itmeArray.length(); i++) {
                                        JSONObject itmeObject = itmeArray.getJSONObject(i);
                                        Gson gson = new GsonBuilder().create();
                                        cartListBean = gson.fromJson(itmeObject.toString(), CartListBean.class);
                                        cartListing.add(cartListBean);
                                    }
                                } else if (itmeArray.length() == 0) {
                                    // An empty cart list shows the "No cart found" alert, whose
                                    // button closes this screen.
                                    dialogs();
                                }
                            }
                        } catch (Exception ex) {
                            // A parse error is only logged; any carts added before the failing
                            // item stay in cartListing.
                            Log.e("CARECLIXTAG", "Exception in case of parsing " + ex.toString());
                        }
                    } else if (response.code() == 401) {
                        progressHUD.hideProgressDialog();
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), CartList.this);
                    }
                } else {
                    // A non-2xx response hides the spinner; only a 401 shows the expired-session
                    // dialog, and other codes show nothing.
                    progressHUD.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), CartList.this);
                    }
                }
            }

            // Network failures hide the progress spinner and show an alert.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressHUD.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), CartList.this);
            }
        });
    }


    /**
     * Shows a title-less alert on a transparent window; its single button dismisses the alert and
     * finishes the activity with a slide animation.
     */
    public void dialogs() {
        try {
            final Dialog check_condition_dialog = new Dialog(CartList.this);
            check_condition_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Only an outside touch is blocked from closing it; the dialog stays cancelable, so
            // the back key can still dismiss it without finishing the activity.
            check_condition_dialog.setCanceledOnTouchOutside(false);
            check_condition_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            check_condition_dialog.setContentView(R.layout.dialog_check_condition);
            check_condition_dialog.show();
            CustomTextView head_text = (CustomTextView) check_condition_dialog.findViewById(R.id.messageText);
            CustomTextView text_header = (CustomTextView) check_condition_dialog.findViewById(R.id.textview__header);
            text_header.setText(getResources().getString(R.string.alert));
            CustomButton button_yes = (CustomButton) check_condition_dialog.findViewById(R.id.buttonYes);
            head_text.setText("No cart found ");
            button_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check_condition_dialog.dismiss();
                    finish();
                    overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                }
            });
            check_condition_dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds a new dialog and a new adapter over reasonList on every open. If the reason request
     * has not finished, the list shows whatever has arrived so far, which may be nothing.
     */
    private void setReasonVisitDialog() {

        reasonVisitDialog = new Dialog(CartList.this);
        reasonVisitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reasonVisitDialog.setContentView(R.layout.reason_visit_dialog);
        RecyclerView searchCountryCodeRecycler = (RecyclerView) reasonVisitDialog.findViewById(R.id.reasonRecyclerView);
        ImageView crossImageView = (ImageView) reasonVisitDialog.findViewById(R.id.crossImage);
        CustomEditText reasonEditText = (CustomEditText) reasonVisitDialog.findViewById(R.id.searchReasonVisitEditText);
        linearLayoutManager = new LinearLayoutManager(CartList.this);
        searchCountryCodeRecycler.setLayoutManager(linearLayoutManager);
        adapter = new CartReasonVisitAdapter(CartList.this, reasonList);
        searchCountryCodeRecycler.setAdapter(adapter);
        // Hooks the search field so that each keystroke filters the adapter created just above.
        searchCountryCodeList(reasonEditText);
        adapter.notifyDataSetChanged();
        reasonVisitDialog.show();
        adapter.setReasonClickListener(new CartReasonVisitAdapter.ReasonVisitListener() {
            @Override
            public void onCardItemClick(View view, int pos) {
                // Choosing the entry whose text equals the other_texts string closes this dialog
                // and opens a free-text dialog instead of filling the field.
                if (reasonList.get(pos).getReason().equals(getResources().getString(R.string.other_texts))) {
                    reasonVisitDialog.dismiss();
                    otherDialog();
                } else {
                    // The visible text is the reason name, but the value later sent as CART_REASON
                    // is the entry's locale reason stored in getLocaleReason.
                    reasonVisitTextView.setText(reasonList.get(pos).getReason());
                    getLocaleReason = reasonList.get(pos).getLocaleReason();
                    reasonVisitDialog.dismiss();
                }
            }
        });

        crossImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonVisitDialog.dismiss();
            }
        });
    }

    /**
     * Collects a free-text reason; submitting it fills both the visible reason and the value that
     * is sent.
     */
    private void otherDialog() {
        otherDialog = new Dialog(CartList.this);
        otherDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otherDialog.setContentView(R.layout.row_item_dialog_for_other);
        otherDialog.show();
        final CustomEditText otherEditText = (CustomEditText) otherDialog.findViewById(R.id.otherEditText);
        CustomTextView submitLayout = (CustomTextView) otherDialog.findViewById(R.id.submitLayout);
        CustomTextView textCounter = (CustomTextView) otherDialog.findViewById(R.id.textCounter);
        RelativeLayout deleteDialogIcon = (RelativeLayout) otherDialog.findViewById(R.id.deleteDialogIcon);
        // Keeps textCounter updated with the characters left as the user types.
        textchangeListner(otherEditText, textCounter);

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input falls back to the other_texts string for both the display and the
                // sent value; for example, submitting "Back pain" shows and sends "Back pain".
                if (!otherEditText.getText().toString().equals("")) {
                    reasonVisitTextView.setText(otherEditText.getText().toString());
                    getLocaleReason = otherEditText.getText().toString();
                } else {
                    reasonVisitTextView.setText(getResources().getString(R.string.other_texts));
                    getLocaleReason = getResources().getString(R.string.other_texts);
                }
                otherDialog.dismiss();
            }
        });

        deleteDialogIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherDialog.dismiss();
            }
        });
    }

    /**
     * Loads the reasons for visit into reasonList, turning each data item into a VisitReasonBean.
     * It uses progressDialog, which initView must have created first.
     */
    private void callReasonOfVisitListApi() {
        progressDialog.showProgressDialog();
        Api mApiInterface = ApiFactory.getRetrofitClientWithHeader(CartList.this).create(Api.class);
        retrofit2.Call<ResponseBody> apiCall = mApiInterface.cartReasonForVisit(accessToken);
        apiCall.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("CARECLIXTAG", "Response of Listing of Reason Visit " + jsonObject.toString());
                        // Only a success value of exactly "true" leads to reading the data array.
                        if (jsonObject.getString("success").equals("true")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                id = dataObject.getString("id");
                                localeReason = dataObject.getString("locale_reason");

                                // The name comes from the nested reason_of_visit object when
                                // reason_of_visit_id is present and is not the text "null".
                                // org.json's getString turns a JSON null into "null". For example,
                                // {"reason_of_visit_id":null,"reason":"Fever"} gives "Fever", and
                                // {"reason_of_visit_id":5,"reason_of_visit":{"reason":"Cough"}}
                                // gives "Cough".
                                if (dataObject.has("reason_of_visit_id")) {
                                    if (!dataObject.getString("reason_of_visit_id").equals("null")) {
                                        JSONObject reasonVisitObject = dataObject.getJSONObject("reason_of_visit");
                                        reasonName = reasonVisitObject.getString("reason");
                                    } else {
                                        reasonName = dataObject.getString("reason");
                                    }
                                } else {
                                    reasonName = dataObject.getString("reason");
                                }
                                // The bean is built with false and an empty string ahead of the
                                // id, name and locale reason parsed above.
                                bean = new VisitReasonBean(false, id, "", reasonName, localeReason);
                                reasonList.add(bean);
                            }
                        }
                    } catch (Exception ex) {
                        // A parse error stops the loop; reasons added before the failing item stay
                        // in reasonList.
                        Log.e("CARECLIXTAG", "Exception in Appointment Reason List Api " + ex.toString());
                    }

                } else {
                    progressDialog.hideProgressDialog();
                    // A non-2xx response hides the spinner, and only a 401 shows the
                    // expired-session dialog.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), CartList.this);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), CartList.this);
            }
        });

    }

    /**
     * Attaches a watcher that updates the counter after each edit; the two other callbacks are
     * left empty.
     */
    private void textchangeListner(final CustomEditText otherEditText, final CustomTextView textCounter) {
        otherEditText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Characters left out of 56
                int characterLeft = 56 - s.length();
                // For example, after 10 typed characters the counter shows 46.
                String text = characterLeft + "";
                textCounter.setText(text);
            }
        });
    }

    /**
     * Filters the reason adapter by the full current text on each change. The listener reads the
     * adapter field when the event fires, so it filters whichever adapter was created last.
     */
    private void searchCountryCodeList(CustomEditText searchReasonVisitEditText) {
        searchReasonVisitEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole text, not just the changed part, so deleting characters widens
                // the results again.
                adapter.getFilter().filter(s.toString());
            }

            ;
        });
    }

    /**
     * Request code 100 matches the one used by setNextLayout. The cart list is reloaded when that
     * screen returns, whatever its result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A fresh list keeps the reload from appending onto the old carts. The cart dialog
            // builds its adapter from the current field, so the next open shows the reloaded list.
            cartListing = new ArrayList<>();
            if (InternetConnection.isInternetOn(CartList.this)) {
                cartListApi();
            } else {
                // Without a connection the list stays empty until the next return from the
                // launched screen.
                DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), CartList.this);
            }
        }
    }

    private void setToolBar() {
        // The token is read here, before any request is queued in onCreate.
        accessToken = CustomPreferences.getInstance(CartList.this).getString("PATIENT_ACCESS_TOKEN");
        // progressHUD is created here rather than in initView, which is why setToolBar has to run
        // before cartListApi.
        progressHUD = new ProgressHUD(CartList.this);
        toolBarCart = (Toolbar) findViewById(R.id.toolBarCart);
        toolBarLeft = (RelativeLayout) toolBarCart.findViewById(R.id.toolBarLeft);
        hedertextview = (CustomTextView) toolBarCart.findViewById(R.id.hedertextview);
        toolBarCart.setBackgroundColor(getResources().getColor(R.color.white));
        hedertextview.setText(getResources().getString(R.string.urgent_care));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    private void setOnClick() {
        // Routes the toolbar back area to onClick, which finishes the activity.
        toolBarLeft.setOnClickListener(this);
    }


    /**
     * Opens a searchable cart picker. Choosing a cart copies its settings into the fields, clears
     * any earlier reason and note, and enables or disables those inputs to match the cart.
     */
    private void setGroupDialog() {
        final Dialog groupNameDialog = new Dialog(CartList.this);
        groupNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        groupNameDialog.setContentView(R.layout.dr_title_dialog);
        drTitleRecylerView = (RecyclerView) groupNameDialog.findViewById(R.id.drTitleRecylerView);
        searchCountryEditText = (CustomEditText) groupNameDialog.findViewById(R.id.searchCountryEditText);
        searchCountryEditText.setVisibility(View.VISIBLE);
        linearLayoutManager = new LinearLayoutManager(CartList.this);
        CustomTextView dialogHeaderText = (CustomTextView) groupNameDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.cart_list));
        ImageView crossImageView = (ImageView) groupNameDialog.findViewById(R.id.crossImage);
        drTitleRecylerView.setLayoutManager(linearLayoutManager);
        // Sizes the dialog to 90% of the screen; on a 1080x1920 display that is 972x1728 pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.90);
        groupNameDialog.getWindow().setLayout(width, height);
        // A new adapter is built over the current cartListing every time, so a list replaced in
        // onActivityResult is the one shown.
        cartListAdapter = new CartListAdapter(CartList.this, cartListing);
        drTitleRecylerView.setAdapter(cartListAdapter);
        // Connects the search field so that typing filters this adapter.
        searchCartList(searchCountryEditText);
        cartListAdapter.notifyDataSetChanged();
        groupNameDialog.show();

        crossImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupNameDialog.dismiss();
            }
        });

        cartListAdapter.onClickListeners(new CartListAdapter.ClickListener() {
            @Override
            public void itemClick(View v, int position) {
                // Only clicks on the cart name text or its layout act; clicks on other view ids
                // inside a row are ignored.
                switch (v.getId()) {
                    case R.id.cartNameTextView:
                    case R.id.cartNameLayouts:
                        groupNameTextView.setText(cartListing.get(position).getName());
                        // The copied flags drive setValidation and setNextLayout, and cartId is
                        // sent to the server check.
                        cartId = cartListing.get(position).getId();
                        reasonVisit = cartListing.get(position).getReasonOfVisit();
                        questionnaire = cartListing.get(position).getQuestionnaire();
                        addNote = cartListing.get(position).getAddNote();
                        Log.e("CARECLIXTAG", "Add Note Values are ====>>>>  " + addNote);
                        paymentBooking = cartListing.get(position).getPaymentAtBooking();
                        // Clearing the reason and the note keeps values chosen for a previously
                        // selected cart from carrying over.
                        reasonVisitTextView.setText("");
                        cartNodeEditText.setText("");
                        reasonVisitTextView.setHint(getResources().getString(R.string.select_reason));
                        cartNodeEditText.setHint(getResources().getString(R.string.enter_note_text));
                        // A reasonVisit of 0 disables the reason picker; a disabled view does not
                        // fire its click listener, so the reason dialog cannot open for this cart.
                        if (reasonVisit == 0) {
                            reasonVisitTextView.setHintTextColor(getResources().getColor(R.color.light_gray));
                            reasonVisitTextView.setEnabled(false);
                            reasonVisitLayout.setEnabled(false);
                        } else {
                            reasonVisitTextView.setEnabled(true);
                            reasonVisitLayout.setEnabled(true);
                            reasonVisitTextView.setHintTextColor(getResources().getColor(R.color.dark_gray));
                        }
                        // The same rule applies to the note: an addNote of 0 disables the note
                        // field and greys its hint.
                        if (addNote == 0) {
                            addNoteLayout.setEnabled(false);
                            cartNodeEditText.setEnabled(false);
                            cartNodeEditText.setHintTextColor(getResources().getColor(R.color.light_gray));
                        } else {
                            cartNodeEditText.setHintTextColor(getResources().getColor(R.color.dark_gray));
                            addNoteLayout.setEnabled(true);
                            cartNodeEditText.setEnabled(true);
                        }
                        groupNameDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Filters the cart adapter by the full current text on each change. It reads the
     * cartListAdapter field when the event fires, so it filters the adapter built most recently.
     */
    private void searchCartList(CustomEditText searchCountryEditText) {
        searchCountryEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cartListAdapter.getFilter().filter(s.toString());
            }

            ;
        });
    }

    /**
     * Chooses the next screen from the questionnaire flag and passes it the reason, note, payment
     * flag and cart id.
     */
    private void setNextLayout() {
        Intent intent;
        // A questionnaire value of 0 opens the payment screen; any other value opens the
        // questionnaire screen.
        if (questionnaire == 0) {
            intent = new Intent(CartList.this, CartPaymentScreen.class);
        } else {
            intent = new Intent(CartList.this, PatientQuestionnaireScreen.class);
        }

        String addNoteText = cartNodeEditText.getText().toString();
        Log.e("CARECLIXTAG", "Local Reason value " + getLocaleReason + "  " + cartNodeEditText.getText().toString() + " cart Id " + cartId);
        intent.putExtra("CART_REASON", getLocaleReason);
        intent.putExtra("CART_QUESTIONNAIRE", questionnaireArray);
        intent.putExtra("CART_ADD_NOTE", addNoteText);
        intent.putExtra("CART_PAYMENT", paymentBooking);
        intent.putExtra("CART_ID", cartId);
        intent.putExtra("FROM_SCREEN", "REASON_FOR_VISIT_CART");
        // Request code 100 is what onActivityResult checks before it reloads the cart list.
        startActivityForResult(intent, 100);
    }


    /**
     * Checks the inputs required by the chosen cart and shows an alert for the first one missing;
     * when all are present it moves on to checkInternet.
     */
    private void setValidation() {
        // No chosen cart shows up as empty text or the literal "Select Group"; both cases give the
        // same alert.
        if (groupNameTextView.getText().toString().equals("")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_card_type),
                    CartList.this);
        } else if (groupNameTextView.getText().toString().equals("Select Group")) {
            DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_card_type),
                    CartList.this);
        } else {
            // The four branches cover the 0/1 pairs of reasonVisit and addNote. If either flag
            // holds any other value, no branch matches and Next does nothing. For example, with
            // both flags set to 1, a chosen reason and an empty note, the enter_note alert is
            // shown.
            if (reasonVisit == 1 && addNote == 0) {
                if (reasonVisitTextView.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),
                            getResources().getString(R.string.select_reason_for_visit), CartList.this);
                } else {
                    checkInternet();
                }
            } else if (addNote == 1 && reasonVisit == 0) {
                if (cartNodeEditText.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),
                            getResources().getString(R.string.enter_note), CartList.this);
                } else {
                    checkInternet();
                }
            } else if (addNote == 0 && reasonVisit == 0) {
                // A cart that needs neither a reason nor a note goes straight to the connection
                // check.
                checkInternet();
            } else if (addNote == 1 && reasonVisit == 1) {
                if (reasonVisitTextView.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert),
                            getResources().getString(R.string.select_reason_for_visit), CartList.this);
                } else if (cartNodeEditText.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_note),
                            CartList.this);
                } else {
                    checkInternet();
                }
            }
        }
    }

    /**
     * Runs the server check only when a connection is present; otherwise it shows the no-internet
     * alert.
     */
    private void checkInternet() {
        if (InternetConnection.isInternetOn(CartList.this)) {
            checkCartOnlineDoctor();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail),
                    CartList.this);
        }
    }


    /**
     * Asks the server whether the chosen cart can proceed, sending cartId as text. A success value
     * equal to the json_true string opens the next screen through setNextLayout.
     */
    private void checkCartOnlineDoctor() {
        progressDialog.showProgressDialog();
        Log.e("CARECLIXTAG", "Cart Id Are ====>>>>  " + cartId);
        Api mApiInterface = ApiFactory.getRetrofitClientWithHeader(CartList.this).create(Api.class);
        Call<ResponseBody> apiCall = mApiInterface.cartOnlineDoctor(accessToken, String.valueOf(cartId));
        apiCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // The spinner is hidden as soon as any response arrives, before the body is read.
                progressDialog.hideProgressDialog();
                try {
                    // The body is parsed before isSuccessful is checked, so an error response that
                    // cannot be parsed ends in the catch, which shows an alert.
                    JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                    // A non-2xx response whose body still parses reaches neither branch, so
                    // nothing is shown.
                    if (response.isSuccessful()) {
                        progressDialog.hideProgressDialog();
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            setNextLayout();
                        } else if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_false))) {
                            // A json_false success value hands the whole response object to
                            // ErrorResponse.
                            errorResponse.errorResponse(jsonObject);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), CartList.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), CartList.this);
            }
        });
    }

    /**
     * ButterKnife binds these ids to this method. Each pair is a label and its container, so
     * tapping either one has the same effect.
     */
    @Override
    @OnClick({R.id.groupNameLayout, R.id.groupNameTextView,
            R.id.reasonVisitLayout, R.id.reasonVisitTextView,
            R.id.nextLayout, R.id.nextTextView,
            R.id.toolBarLeft})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.groupNameTextView:
            case R.id.groupNameLayout:
                setGroupDialog();
                break;
            case R.id.reasonVisitLayout:
            case R.id.reasonVisitTextView:
                setReasonVisitDialog();
                break;
            case R.id.nextTextView:
            case R.id.nextLayout:
                // Next never navigates directly; it always passes through validation, the
                // connection check and the server check first.
                setValidation();
                break;
            case R.id.toolBarLeft:
                finish();
                break;
        }
    }
}
