/*
 * Shows a bottom-sheet summary of coverage data held by the attached PaymentScreen and hands the
 * copay amount back through a static listener. onAttach captures the PaymentScreen. setupDialog
 * then inflates and binds the layout, collapses the sheet to a fixed peek height, hides the
 * details section, and parses the JSON into string fields that fill the text views. Tapping the
 * more-information row toggles the details section. Tapping myButton dismisses the sheet and
 * reports the amount. The fragment must be attached to a PaymentScreen before setupDialog runs,
 * and a listener must be registered through pokitDocListner before myButton is tapped.
 */
package com.jalmerix.ui.patient.appointbooking.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.customizeviews.coverflow.ViewAnimationUtils;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.ui.patient.appointbooking.activity.PaymentScreen;

import org.json.JSONArray;
import org.json.JSONObject;

public class PokitdokFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    @BindView(R.id.patientNameTextView)
    CustomTextView patientNameTextView;
    @BindView(R.id.moreInformationLayout)
    RelativeLayout moreInformationLayout;
    @BindView(R.id.plusImageIcon)
    ImageView plusImageIcon;
    @BindView(R.id.informationLayout)
    LinearLayout informationLayout;
    @BindView(R.id.layouts)
    LinearLayout layouts;
    @BindView(R.id.nameTextView)
    CustomTextView nameTextView;
    @BindView(R.id.birthDateTextView)
    CustomTextView birthDateTextView;
    @BindView(R.id.textGenderTextView)
    CustomTextView textGenderTextView;
    @BindView(R.id.eligibilityDateTextView)
    CustomTextView eligibilityDateTextView;
    @BindView(R.id.subscriberIdTextView)
    CustomTextView subscriberIdTextView;
    @BindView(R.id.subscriberPayerTextView)
    CustomTextView subscriberPayerTextView;
    @BindView(R.id.groupPlanTextView)
    CustomTextView groupPlanTextView;
    @BindView(R.id.groupNumberTextView)
    CustomTextView groupNumberTextView;
    @BindView(R.id.coverageLevelTextView)
    CustomTextView coverageLevelTextView;
    @BindView(R.id.coverageActiveTextView)
    CustomTextView coverageActiveTextView;
    @BindView(R.id.copayFeesTextView)
    CustomTextView copayFeesTextView;
    @BindView(R.id.moreCoverageLevelTextView)
    CustomTextView moreCoverageLevelTextView;
    @BindView(R.id.myButton)
    CustomButton myButton;
    /**
     * Set only when the host activity is a PaymentScreen. Parsing reads its pokitDocResponse, so
     * with any other host the parse fails inside the try and the views keep their layout text.
     */
    PaymentScreen paymentScreen;
    int deviceHeight, deviceWidth;
    /**
     * These start as empty strings, so a section absent from the response leaves its views blank
     * rather than showing null.
     */
    private String strUserName = "", strCoverageActive = "", strEligibilityDate = "", strGroupPlan = "", strAmount = "", strSubscriberFirstName = "", strSubscriberLastName = "";
    private String strBirthDate = "", strGender = "", strSubscriberId = "", strSubscriberGroupNumber = "", strCoverageLevel = "", strInsurancePayerName = "", strCLevel = "";
    /**
     * Static, so one listener is shared by every instance and outlives any single fragment.
     * pokitDocListner replaces it.
     */
    private static PoketDokInterface listner;

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getActivity(), R.layout.pockit_information_layout, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        strUserName = CustomPreferences.getInstance(getActivity()).getString("PATIENT_FIRST_NAME");
        Log.e("CARECLIXTAG", "Height of Device =====>>>>>>   " + deviceHeight);
        // After setContentView, the content's parent is the bottom-sheet container inside a
        // CoordinatorLayout. Its behavior is cast to BottomSheetBehavior to set the peek height in
        // pixels and start collapsed.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
        bottomSheetBehavior.setPeekHeight(900);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // initView hides the details section before parsing fills it, so the sheet opens with that
        // section closed.
        initView(contentView);
        pokitDokDataParsing();
    }

    private void pokitDokDataParsing() {
        try {
            // The response is nested twice. The outer "data" object holds "amount" and
            // "coverage_level", and its own "data" object holds subscriber, payer and coverage. If
            // either "data" is missing, getJSONObject throws and every setText below is skipped.
            JSONObject jsonObject = paymentScreen.pokitDocResponse.getJSONObject("data");
            JSONObject dataObject = jsonObject.getJSONObject("data");
            if (dataObject.has("subscriber")) {
                JSONObject subscriberObject = dataObject.getJSONObject("subscriber");
                // Each optional key falls back to an empty string, e.g. a subscriber without
                // "gender" shows a blank gender.
                if (subscriberObject.has("birth_date")) {
                    strBirthDate = subscriberObject.getString("birth_date");
                } else {
                    strBirthDate = "";
                }
                if (subscriberObject.has("gender")) {
                    strGender = subscriberObject.getString("gender");
                } else {
                    strGender = "";
                }
                if (subscriberObject.has("first_name")) {
                    strSubscriberFirstName = subscriberObject.getString("first_name");
                } else {
                    strSubscriberFirstName = "";
                }
                if (subscriberObject.has("last_name")) {
                    strSubscriberLastName = subscriberObject.getString("last_name");
                } else {
                    strSubscriberLastName = "";
                }
                if (subscriberObject.has("id")) {
                    strSubscriberId = subscriberObject.getString("id");
                } else {
                    strSubscriberId = "";
                }
                if (subscriberObject.has("group_number")) {
                    strSubscriberGroupNumber = subscriberObject.getString("group_number");
                } else {
                    strSubscriberGroupNumber = "";
                }
            }
            // Only a nested "amount" object is read. A plain value under "amount" makes
            // getJSONObject throw, and the whole display is skipped.
            if (jsonObject.has("amount")) {
                JSONObject object = jsonObject.getJSONObject("amount");
                if (object.has("amount")) {
                    strAmount = object.getString("amount");
                } else {
                    strAmount = "";
                }
            }
            if (jsonObject.has("coverage_level")) {
                strCoverageLevel = jsonObject.getString("coverage_level");
            } else {
                strCoverageLevel = "";
            }
            if (dataObject.has("payer")) {
                JSONObject object = dataObject.getJSONObject("payer");
                if (object.has("name")) {
                    strInsurancePayerName = object.getString("name");
                } else {
                    strInsurancePayerName = "";
                }
            }
            if (dataObject.has("coverage")) {
                JSONObject object = dataObject.getJSONObject("coverage");
                if (object.has("deductibles")) {
                    JSONArray jsonArray = object.getJSONArray("deductibles");
                    // Only the first deductible is used; an empty array leaves the date blank.
                    if (jsonArray.length() > 0 && jsonArray.getJSONObject(0).has("eligibility_date")) {
                        strEligibilityDate = jsonArray.getJSONObject(0).getString("eligibility_date");
                    } else {
                        strEligibilityDate = "";
                    }
                }
                // The active flag is compared as a string, so a JSON true or "true" gives "Active"
                // and anything else gives "Inactive". When the key is absent, the view keeps its
                // layout text.
                if (object.has("active")) {
                    strCoverageActive = object.getString("active");
                    if (strCoverageActive.equals("true")) {
                        coverageActiveTextView.setText("Active");
                    } else {
                        coverageActiveTextView.setText("Inactive");
                    }
                }
                if (object.has("group_description")) {
                    strGroupPlan = object.getString("group_description");
                } else {
                    strGroupPlan = "";
                }
                if (object.has("level")) {
                    strCLevel = object.getString("level");

                } else {
                    strCLevel = "";
                }
            }
            // Views are filled only after every lookup above succeeds. An exception leaves them
            // untouched, except coverageActiveTextView, which may already be set.
            nameTextView.setText(strSubscriberFirstName + " " + strSubscriberLastName);
            birthDateTextView.setText(strBirthDate);
            textGenderTextView.setText(strGender);
            eligibilityDateTextView.setText(strEligibilityDate);
            subscriberIdTextView.setText(strSubscriberId);
            subscriberPayerTextView.setText(strInsurancePayerName);
            groupPlanTextView.setText(strGroupPlan);
            groupNumberTextView.setText(strSubscriberGroupNumber);
            moreCoverageLevelTextView.setText(strCLevel);
            coverageLevelTextView.setText(strCoverageLevel);
            // The amount is prefixed as-is, e.g. "25.00" shows "$25.00" and a missing amount shows
            // "$".
            copayFeesTextView.setText("$" + strAmount);
            patientNameTextView.setText(strUserName);
        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Exception in Response of PokiDoc " + e.toString());
        }
    }

    private void initView(View contentView) {
        informationLayout.setVisibility(View.GONE);
        moreInformationLayout.setOnClickListener(this);
        myButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The instanceof check keeps a non-PaymentScreen host from throwing here and leaves
        // paymentScreen null.
        if (activity instanceof PaymentScreen) {
            paymentScreen = (PaymentScreen) activity;
        }
    }

    /**
     * Toggles on the current visibility. VISIBLE collapses the section and shows the plus icon,
     * and GONE expands it and shows the minus icon. INVISIBLE matches neither branch and does
     * nothing.
     */
    private void setLayoutMoreInformation() {
        if (informationLayout.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.collapse(informationLayout);
            plusImageIcon.setImageResource(R.mipmap.ic_plus_white_icon);
        } else if (informationLayout.getVisibility() == View.GONE) {
            ViewAnimationUtils.expand(informationLayout);
            plusImageIcon.setImageResource(R.mipmap.ic_minus_white_icon_);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moreInformationLayout:
                setLayoutMoreInformation();
                break;

            case R.id.myButton:
                // Dismisses first, then passes the parsed amount (empty if none was found) with
                // the source tag "FromPokitDoc" to the static listener.
                dismiss();
                listner.pokitDocAmount(strAmount, "FromPokitDoc");
                break;
        }
    }

    public interface PoketDokInterface {
        void pokitDocAmount(String amount, String source);
    }

    /**
     * Sets the listener shared by all instances. It must be called before the user can tap
     * myButton.
     */
    public static void pokitDocListner(PoketDokInterface pockitdokInterface) {
        listner = pockitdokInterface;
    }
}
