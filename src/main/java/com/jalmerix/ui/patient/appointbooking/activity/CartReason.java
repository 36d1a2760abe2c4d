/*
 * Collects a visit reason, a note, or both, before cart checkout continues. Integer flags from the
 * launching intent decide which inputs are shown. When a reason is needed and the device is
 * online, the reason list is fetched into reasonList, which backs a searchable picker dialog.
 * Choosing "Other" opens a second dialog for free text. Pressing next checks whichever inputs are
 * visible, then forwards the cart id, payment flag, note, reason and an empty questionnaire list
 * to the questionnaire screen or the payment screen, and closes this screen.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.activity.PatientQuestionnaireScreen;
import com.jalmerix.ui.patient.appointbooking.adapter.CartReasonVisitAdapter;
import com.jalmerix.ui.patient.appointbooking.module.VisitReasonBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the click listener for its own views; onClick tells the views apart by id.
 */
public class CartReason extends AppCompatActivity implements View.OnClickListener{

    //Cart Reason
    RelativeLayout toolBarLeft, addNoteLayout, nextLayout;
    CustomEditText cartNodeEditText;
    CustomTextView hedertextview,nextTextView,selectReasonTextView;
    Toolbar reasonToolBar;
    Dialog reasonVisitDialog, otherDialog;
    ArrayList<VisitReasonBean> reasonList;
    VisitReasonBean bean;
    CartReasonVisitAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    ProgressHUD progressDialog;
    /**
     * The server-response loop overwrites id, reasonName and localeReason for each list item, so
     * after the loop they hold the last item's values.
     */
    String id ="", reasonName ="", reason_of_visit_id ="", localeReason ="", accessToken = "", appLanguage;
    /**
     * Created empty in getIntentParam and forwarded as it is under CART_QUESTIONNAIRE on every
     * route out of this screen.
     */
    ArrayList<Object> questionnaireArray;
    /**
     * These values come from integer intent extras and are 0 when an extra is absent. The code
     * compares them with 1 to switch on the reason picker, the note field or the questionnaire
     * step.
     */
    int reasonVisit = 0, cartId = 0, questionnaire = 0, addNote = 0, cartPayment = 0;
    boolean reasonVisitB = false, questionnaireB = false;
    ProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below must run in this order. Flags and progressDialog must exist before
        // setLayouts may start the API call. setToolBar looks up toolBarLeft, which initView then
        // uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_reason);
        getIntentParam();
        setToolBar();
        initView();
        setClick();
        setLayouts();
    }

    private void setClick() {
        selectReasonTextView.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
    }

    private void getIntentParam() {
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        questionnaireArray = new ArrayList<>();
        reasonList = new ArrayList<>();
        progressDialog = new ProgressHUD(this);

        // For example, CART_REASON=1 with CART_ADD_NOTE=0 shows only the reason picker, and
        // CART_REASON=0 with CART_ADD_NOTE=1 shows only the note field.
        reasonVisit= getIntent().getIntExtra("CART_REASON", 0);
        questionnaire = getIntent().getIntExtra("CART_QUESTIONNAIRE", 0);
        addNote = getIntent().getIntExtra("CART_ADD_NOTE", 0);
        cartPayment = getIntent().getIntExtra("CART_PAYMENT", 0);
        cartId = getIntent().getIntExtra("CART_ID", 0);
    }

    private void initView() {
        addNoteLayout = findViewById(R.id.addNoteLayout);
        selectReasonTextView = findViewById(R.id.selectReasonTextView);
        nextLayout = findViewById(R.id.nextLayout);
        nextTextView = findViewById(R.id.nextTextView);
        cartNodeEditText = findViewById(R.id.cartNodeEditText);
        // Works only because setToolBar already assigned toolBarLeft; if the two calls were
        // swapped, this would throw a NullPointerException.
        toolBarLeft.setOnClickListener(this);
    }

    private void setLayouts() {
        // A reason flag of 0 with a note flag of 0 matches no branch, so the views keep the
        // visibility set in the layout XML.
        if(reasonVisit == 0 && addNote == 1)
        {
            addNoteLayout.setVisibility(View.VISIBLE);
            selectReasonTextView.setVisibility(View.GONE);
        } else if(reasonVisit == 1 && addNote == 0)
        {
            // Offline, neither the list request nor the visibility changes happen, so the views
            // stay as set in the layout and no reasons are loaded.
            if(InternetConnection.isInternetOn(this)) {
                callReasonOfVisitListApi();
                addNoteLayout.setVisibility(View.GONE);
                selectReasonTextView.setVisibility(View.VISIBLE);
            }
        } else if(reasonVisit == 1 && addNote == 1)
        {
            if(InternetConnection.isInternetOn(this)) {
                callReasonOfVisitListApi();
                addNoteLayout.setVisibility(View.VISIBLE);
                selectReasonTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setToolBar() {
        accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        progressHUD = new ProgressHUD(this);
        reasonToolBar = findViewById(R.id.reasonToolBar);
        toolBarLeft = reasonToolBar.findViewById(R.id.toolBarLeft);
        hedertextview = reasonToolBar.findViewById(R.id.hedertextview);
        reasonToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        hedertextview.setText(getResources().getString(R.string.urgent_care));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    private void setReasonVisitDialog() {
        // Each tap builds a new dialog and adapter over the same reasonList, so the items fetched
        // once in onCreate are reused every time.
        reasonVisitDialog = new Dialog(CartReason.this);
        reasonVisitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        reasonVisitDialog.setContentView(R.layout.reason_visit_dialog);
        RecyclerView recyclerView = reasonVisitDialog.findViewById(R.id.reasonRecyclerView);
        ImageView crossImage = reasonVisitDialog.findViewById(R.id.crossImage);
        CustomEditText searchEditText = reasonVisitDialog.findViewById(R.id.searchReasonVisitEditText);

        linearLayoutManager = new LinearLayoutManager(CartReason.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CartReasonVisitAdapter(CartReason.this, reasonList);
        recyclerView.setAdapter(adapter);

        // The search watcher reads the adapter field when text changes, so it must be attached
        // after the adapter assignment above.
        searchCountryCodeList(searchEditText);

        adapter.notifyDataSetChanged();
        reasonVisitDialog.show();

        adapter.setReasonClickListener(new CartReasonVisitAdapter.ReasonVisitListener() {
            @Override
            public void onCardItemClick(View v, int Position) {
                // The text must equal "Other" exactly, including case, to open the free-text
                // dialog. Any other choice is copied into selectReasonTextView, and setValidation
                // later requires that text to be non-empty.
                if(reasonList.get(Position).getReason().equals("Other")) {
                    reasonVisitDialog.dismiss();
                    otherDialog();
                }else{
                    selectReasonTextView.setText(reasonList.get(Position).getReason());
                    reasonVisitDialog.dismiss();
                }
            }
        });

        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonVisitDialog.dismiss();
            }
        });
    }

    //Reason for visit
    private void callReasonOfVisitListApi() {
        progressDialog.showProgressDialog();
        // The request sends the patient access token read in setToolBar; the reply is parsed by
        // hand rather than mapped to a model.
        Call<ResponseBody> reasonVisitRes = ApiFactory.getRetrofitClientWithHeader(CartReason.this).create(Api.class).cartReasonForVisit(this.accessToken);
        reasonVisitRes.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every path (success, error status and failure) hides the progress dialog that
                // callReasonOfVisitListApi opened.
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject object = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // The success flag is read as a string and compared with "true", so a JSON
                        // boolean true also passes after getString converts it.
                        if (object.getString("success").equals("true")) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                id = jsonObject.getString("id");
                                localeReason = jsonObject.getString("locale_reason");
                                // For example, an item with "reason_of_visit_id":"3" and
                                // "reason_of_visit":{"reason":"Fever"} yields "Fever". If that id
                                // is JSON null (which getString turns into the text "null") or is
                                // absent, the item's own "reason" is used.
                                if (jsonObject.has("reason_of_visit_id")){
                                    if(!jsonObject.getString("reason_of_visit_id").equals("null")){
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("reason_of_visit");
                                            reasonName = jsonObject1.getString("reason");
                                    } else {
                                        reasonName = jsonObject.getString("reason");
                                    }
                                } else {
                                    reasonName = jsonObject.getString("reason");
                                }
                                // Each bean starts unselected and is appended; the adapter sees
                                // the new items the next time the picker dialog is built.
                                bean = new VisitReasonBean(false, id, reason_of_visit_id, reasonName, localeReason);
                                reasonList.add(bean);
                            }
                        }
                    } catch (Exception e){
                        Log.e("CARECLIXTAG","Exception in Appointment Reason List Api "+ e.toString());
                    }
                } else {
                    progressDialog.hideProgressDialog();
                    // Only status 401 shows a message, the expired-session dialog; other error
                    // codes just hide the progress dialog.
                    if (response.code() == 401){
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),getResources().getString(R.string.expire_login_session), CartReason.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures and other call failures show a generic alert, and reasonList
                // stays empty.
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), CartReason.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // nextLayout and nextTextView both lead to the same validation.
        switch (v.getId()){
            case R.id.nextLayout:
            case R.id.nextTextView:
                setValidation();
                break;

            case R.id.toolBarLeft:
                finish();
                break;

            case R.id.selectReasonTextView:
                setReasonVisitDialog();
                break;

            default:
                 break;
        }
    }

    /**
     * Branches on what setLayouts made visible rather than on the flags: note only, reason only,
     * or both. In each branch, questionnaire 1 goes to the questionnaire screen and 0 goes to
     * payment; any other value does nothing.
     */
    private void setValidation() {
        if(selectReasonTextView.getVisibility() == View.GONE && addNoteLayout.getVisibility() == View.VISIBLE)
        {
            if(questionnaire == 0)
            {
                // Only an exactly empty note is refused; whitespace counts as a note.
                if(cartNodeEditText.getText().toString().equals(""))
                {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_note), this);
                }
                else
                {
                    // finish() after startActivity removes this screen, so Back from the next
                    // screen skips it.
                    Intent intent = new Intent(CartReason.this, CartPaymentScreen.class);
                    intent.putExtra("CART_ADD_NOTE", cartNodeEditText.getText().toString());
                    intent.putExtra("CART_QUESTIONNAIRE", questionnaireArray);
                    // Note-only checkout sends an empty reason string here, while the string extra
                    // replaces the integer flag received under the same key.
                    intent.putExtra("CART_REASON", "");
                    intent.putExtra("CART_PAYMENT", cartPayment);
                    intent.putExtra("CART_ID", cartId);
                    // FROM_SCREEN tells the next screen which step launched it.
                    intent.putExtra("FROM_SCREEN", "REASON_FOR_VISIT_CART");
                    startActivity(intent);
                    finish();
                }
            }else if(questionnaire == 1)
            {
                if(cartNodeEditText.getText().toString().equals(""))
                {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_note), this);
                }
                else
                {
                    // This note-only route to the questionnaire sends no CART_REASON extra at all.
                    Intent intent = new Intent(CartReason.this, PatientQuestionnaireScreen.class);
                    intent.putExtra("CART_ADD_NOTE", cartNodeEditText.getText().toString());
                    intent.putExtra("CART_QUESTIONNAIRE", questionnaireArray);
                    intent.putExtra("CART_PAYMENT", cartPayment);
                    intent.putExtra("FROM_SCREEN", "REASON_FOR_VISIT_CART");
                    intent.putExtra("CART_ID", cartId);
                    startActivity(intent);
                    finish();
                }

            }
        }
        else if(addNoteLayout.getVisibility() == View.GONE && selectReasonTextView.getVisibility() == View.VISIBLE){
            if(questionnaire == 0)
            {
                // An empty reason text means nothing has been picked yet, either from the list or
                // through the "Other" dialog.
                if(selectReasonTextView.getText().toString().equals(""))
                {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_reason_for_visit), this);
                }
                else
                {
                    Intent intent = new Intent(CartReason.this, CartPaymentScreen.class);
                    // Sends the contents of the note field even though it is hidden on this route.
                    intent.putExtra("CART_ADD_NOTE", cartNodeEditText.getText().toString());
                    intent.putExtra("CART_REASON", selectReasonTextView.getText().toString());
                    intent.putExtra("CART_QUESTIONNAIRE", questionnaireArray);
                    intent.putExtra("CART_PAYMENT", cartPayment);
                    intent.putExtra("CART_ID", cartId);
                    intent.putExtra("FROM_SCREEN", "REASON_FOR_VISIT_CART");
                    startActivity(intent);
                    finish();
                }
            }else if(questionnaire == 1)
            {
                if(selectReasonTextView.getText().toString().equals(""))
                {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_reason_for_visit), this);
                }
                else
                {
                    Intent intent = new Intent(CartReason.this, PatientQuestionnaireScreen.class);
                    // This route sends an empty note, unlike the reason-only payment route above,
                    // which reads the hidden field.
                    intent.putExtra("CART_ADD_NOTE", "");
                    intent.putExtra("CART_QUESTIONNAIRE", questionnaireArray);
                    intent.putExtra("CART_REASON", selectReasonTextView.getText().toString());
                    intent.putExtra("CART_ID", cartId);
                    intent.putExtra("CART_PAYMENT", cartPayment);
                    intent.putExtra("FROM_SCREEN", "REASON_FOR_VISIT_CART");
                    startActivity(intent);
                    finish();
                }
            }
        } else if(addNoteLayout.getVisibility() == View.VISIBLE && addNoteLayout.getVisibility() == View.VISIBLE) {
            if(questionnaire == 0)
            {
                // The reason is checked before the note, so when both are empty only the reason
                // alert appears.
                if(selectReasonTextView.getText().toString().equals(""))
                {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_reason_for_visit), this);
                }
                else if(cartNodeEditText.getText().toString().equals(""))
                {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_note), this);
                }
                else
                {
                    Intent intent = new Intent(CartReason.this, CartPaymentScreen.class);
                    intent.putExtra("CART_ADD_NOTE", cartNodeEditText.getText().toString());
                    intent.putExtra("CART_REASON", selectReasonTextView.getText().toString());
                    intent.putExtra("CART_QUESTIONNAIRE", questionnaireArray);
                    intent.putExtra("CART_PAYMENT", cartPayment);
                    intent.putExtra("CART_ID", cartId);
                    intent.putExtra("FROM_SCREEN", "REASON_FOR_VISIT_CART");
                    startActivity(intent);
                    finish();
                }
            }else if(questionnaire == 1)
            {
                if(selectReasonTextView.getText().toString().equals(""))
                {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_reason_for_visit), this);
                }
                else if(cartNodeEditText.getText().toString().equals(""))
                {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_note), this);
                }
                else
                {
                    Intent intent = new Intent(CartReason.this, PatientQuestionnaireScreen.class);
                    intent.putExtra("CART_ADD_NOTE", cartNodeEditText.getText().toString());
                    intent.putExtra("CART_QUESTIONNAIRE", questionnaireArray);
                    intent.putExtra("CART_REASON", selectReasonTextView.getText().toString());
                    intent.putExtra("CART_PAYMENT", cartPayment);
                    intent.putExtra("CART_ID", cartId);
                    intent.putExtra("FROM_SCREEN", "REASON_FOR_VISIT_CART");
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    // Shows how many of the 56 characters are left
    private void textchangeListner(final CustomEditText commentEditText, final CustomTextView textCounter)
    {

        // onTextChanged only logs; the counter is updated in afterTextChanged.
        commentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,  int before, int count) {
                Log.e("CARECLIXTAG", "On Texton TextChanged "+count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable editable) {
                String counter;
                // Counts the full text after each edit, so pasting and deleting update the counter
                // too. For example, 10 characters shows 46.
                int charLength = editable.length();
                int totalLength = 56 - charLength;
                Log.e("CARECLIXTAG", "On Texton afterTextChanged "+editable.length());
                counter = ""+String.valueOf(totalLength);
                textCounter.setText(counter+"");
             }
        });

    }

    /**
     * Filters on each keystroke through the adapter created in setReasonVisitDialog; it must not
     * run before that adapter exists.
     */
    private void searchCountryCodeList(CustomEditText search){
        search.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count){
                adapter.getFilter().filter(s.toString());
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * A new dialog is built on every "Other" choice, so earlier typed text is not kept.
     */
    private void otherDialog(){
        otherDialog = new Dialog(this);
        otherDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otherDialog.setContentView(R.layout.row_item_dialog_for_other);
        otherDialog.show();

        CustomEditText otherEditText = otherDialog.findViewById(R.id.otherEditText);
        CustomTextView submitLayout = otherDialog.findViewById(R.id.submitLayout);
        CustomTextView textCounter = otherDialog.findViewById(R.id.textCounter);
        RelativeLayout deleteDialogIcon = otherDialog.findViewById(R.id.deleteDialogIcon);

        textchangeListner(otherEditText, textCounter);

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty submit stores the literal "Other", which is non-empty and therefore
                // passes the reason check in setValidation.
                if(!otherEditText.getText().toString().equals("")) {
                    selectReasonTextView.setText(otherEditText.getText().toString());
                } else{
                    selectReasonTextView.setText("Other");
                }
                otherDialog.dismiss();
            }
        });

        // Closing with the icon leaves selectReasonTextView unchanged, and the picker dialog has
        // already been dismissed.
        deleteDialogIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherDialog.dismiss();
            }
        });
    }
}
