/*
 * Connects a PaymentScreen activity's view fields to the widgets in its layout, and later
 * disconnects them. The constructor looks up each layout id under a root view, checks the view's
 * type and writes it straight into the matching field of the screen. unbind first drops the stored
 * screen and then sets each of those fields back to null. The screen's content view must exist
 * before a binder is built, and unbind may run only once per binder. The target field is the only
 * state the two methods share, and its null value marks the bindings as cleared.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PaymentScreen_ViewBinding implements Unbinder {
  /**
   * The screen being bound. It is non-null from construction until unbind, then null; unbind
   * checks this to refuse a second call.
   */
  private PaymentScreen target;

  @UiThread
  public PaymentScreen_ViewBinding(PaymentScreen target) {
    // Uses the window's decor view as the search root, so every id below is searched across the
    // whole activity window, toolbar included. The window must already hold the inflated content
    // view, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentScreen_ViewBinding(PaymentScreen target, View source) {
    // Stored before any lookup. If a lookup below throws, no binder is returned, so unbind can
    // never be called for a half-bound screen. Fields assigned before the failure stay set on the
    // screen.
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the given class.
    // ButterKnife's Utils throws IllegalStateException, quoting the field text, when the id is
    // absent or the view has another type. A layout that drops or retypes any of these ids
    // therefore fails when the screen opens, not later on use. The fields are written directly, so
    // PaymentScreen must keep them visible to this package.
    target.insuranceCompanyNameTextView = Utils.findRequiredViewAsType(source, R.id.insuranceCompanyNameTextView, "field 'insuranceCompanyNameTextView'", CustomTextView.class);
    target.insuranceSubscribeIdTextView = Utils.findRequiredViewAsType(source, R.id.insuranceSubscribeIdTextView, "field 'insuranceSubscribeIdTextView'", CustomTextView.class);
    target.relationalNameTextView = Utils.findRequiredViewAsType(source, R.id.relationalNameTextView, "field 'relationalNameTextView'", CustomTextView.class);
    target.ssnTextView = Utils.findRequiredViewAsType(source, R.id.ssnTextView, "field 'ssnTextView'", CustomTextView.class);
    // The fields ending in Insurance have their own ids. They are distinct from the similarly
    // named fields without that suffix bound later in this constructor, so each group must exist
    // in the layout under its own id.
    target.cartNumberEditTextInsurance = Utils.findRequiredViewAsType(source, R.id.cartNumberEditTextInsurance, "field 'cartNumberEditTextInsurance'", CustomEditText.class);
    target.expiryYearTextViewInsurance = Utils.findRequiredViewAsType(source, R.id.expiryYearTextViewInsurance, "field 'expiryYearTextViewInsurance'", CustomTextView.class);
    target.expiryMonthTextViewInsurance = Utils.findRequiredViewAsType(source, R.id.expiryMonthTextViewInsurance, "field 'expiryMonthTextViewInsurance'", CustomTextView.class);
    // The checkbox is bound as a plain CheckBox. The check therefore passes for CheckBox or any
    // subclass, but not for a custom view with a different base.
    target.termsConditionCheckBox = Utils.findRequiredViewAsType(source, R.id.termsConditionCheckBox, "field 'termsConditionCheckBox'", CheckBox.class);
    target.cartLayoutInsurance = Utils.findRequiredViewAsType(source, R.id.cartLayoutInsurance, "field 'cartLayoutInsurance'", LinearLayout.class);
    target.monthLayoutInsurance = Utils.findRequiredViewAsType(source, R.id.monthLayoutInsurance, "field 'monthLayoutInsurance'", RelativeLayout.class);
    target.yearLayoutInsurance = Utils.findRequiredViewAsType(source, R.id.yearLayoutInsurance, "field 'yearLayoutInsurance'", RelativeLayout.class);
    target.ccvNumberinsuranceEditText = Utils.findRequiredViewAsType(source, R.id.ccvNumberinsuranceEditText, "field 'ccvNumberinsuranceEditText'", CustomEditText.class);
    target.cardNameEditTextViewInsurance = Utils.findRequiredViewAsType(source, R.id.cardNameEditTextViewInsurance, "field 'cardNameEditTextViewInsurance'", CustomEditText.class);
    // findRequiredView only checks that the id exists and returns a plain View with no cast, so
    // any widget type may carry this id.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.confirmVisitTextView = Utils.findRequiredViewAsType(source, R.id.confirmVisitTextView, "field 'confirmVisitTextView'", CustomTextView.class);
    // Bound by the support-library Toolbar type. The element with this id must be that class or a
    // subclass, and a framework Toolbar would fail the cast.
    target.toolBarPaymentScreen = Utils.findRequiredViewAsType(source, R.id.toolBarPaymentScreen, "field 'toolBarPaymentScreen'", Toolbar.class);
    target.insuranceSelectLanguage = Utils.findRequiredViewAsType(source, R.id.insuranceSelectLanguage, "field 'insuranceSelectLanguage'", CustomTextView.class);
    target.insuranceSelectCardType = Utils.findRequiredViewAsType(source, R.id.insuranceSelectCardType, "field 'insuranceSelectCardType'", CustomTextView.class);
    target.selectLanguage = Utils.findRequiredViewAsType(source, R.id.selectLanguage, "field 'selectLanguage'", CustomTextView.class);
    target.selectCardType = Utils.findRequiredViewAsType(source, R.id.selectCardType, "field 'selectCardType'", CustomTextView.class);
    // Layouts are bound by their concrete container class, LinearLayout or RelativeLayout.
    // Swapping a container type in the XML means changing the class here and the field's type in
    // the screen.
    target.goldenCardLayout = Utils.findRequiredViewAsType(source, R.id.goldenCardLayout, "field 'goldenCardLayout'", LinearLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.cardLayout, "field 'cardLayout'", RelativeLayout.class);
    target.cardTextView = Utils.findRequiredViewAsType(source, R.id.cardTextView, "field 'cardTextView'", CustomTextView.class);
    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.cardImageView, "field 'cardImageView'", ImageView.class);
    target.insuranceLayout = Utils.findRequiredViewAsType(source, R.id.insuranceLayout, "field 'insuranceLayout'", RelativeLayout.class);
    target.insuranceTextView = Utils.findRequiredViewAsType(source, R.id.insuranceTextView, "field 'insuranceTextView'", CustomTextView.class);
    target.insuranceImageView = Utils.findRequiredViewAsType(source, R.id.insuranceImageView, "field 'insuranceImageView'", ImageView.class);
    target.confirmVisitLayout = Utils.findRequiredViewAsType(source, R.id.confirmVisitLayout, "field 'confirmVisitLayout'", RelativeLayout.class);
    target.scrollViewId = Utils.findRequiredViewAsType(source, R.id.scrollViewId, "field 'scrollViewId'", ScrollView.class);
    // Field names such as ZeroAmountLayout, amounttext and chekLayout match their layout ids
    // exactly. Renaming a field or an id means changing this lookup, the id and the matching null
    // in unbind together.
    target.ZeroAmountLayout = Utils.findRequiredViewAsType(source, R.id.ZeroAmountLayout, "field 'ZeroAmountLayout'", LinearLayout.class);
    target.amounttext = Utils.findRequiredViewAsType(source, R.id.amounttext, "field 'amounttext'", CustomTextView.class);
    target.expirydateTextView = Utils.findRequiredViewAsType(source, R.id.expirydateTextView, "field 'expirydateTextView'", CustomTextView.class);
    target.cartLayout = Utils.findRequiredViewAsType(source, R.id.cartLayout, "field 'cartLayout'", LinearLayout.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", CustomTextView.class);
    target.doctorFeeTextView = Utils.findRequiredViewAsType(source, R.id.doctorFeeTextView, "field 'doctorFeeTextView'", CustomTextView.class);
    target.chekLayout = Utils.findRequiredViewAsType(source, R.id.chekLayout, "field 'chekLayout'", RelativeLayout.class);
    target.doctorFeeText = Utils.findRequiredViewAsType(source, R.id.doctorFeeText, "field 'doctorFeeText'", CustomTextView.class);
    target.monthLayout = Utils.findRequiredViewAsType(source, R.id.monthLayout, "field 'monthLayout'", RelativeLayout.class);
    target.insuranceFLayout = Utils.findRequiredViewAsType(source, R.id.insuranceFLayout, "field 'insuranceFLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    target.insuranceFieldLayout = Utils.findRequiredViewAsType(source, R.id.insuranceFieldLayout, "field 'insuranceFieldLayout'", LinearLayout.class);
    target.profileRedirectLayout = Utils.findRequiredViewAsType(source, R.id.profileRedirectLayout, "field 'profileRedirectLayout'", LinearLayout.class);
    target.yearLayout = Utils.findRequiredViewAsType(source, R.id.yearLayout, "field 'yearLayout'", RelativeLayout.class);
    target.insuranceFieldNotAvailable = Utils.findRequiredViewAsType(source, R.id.insuranceFieldNotAvailable, "field 'insuranceFieldNotAvailable'", LinearLayout.class);
    target.textViewTandCInsurance = Utils.findRequiredViewAsType(source, R.id.textViewTandCInsurance, "field 'textViewTandCInsurance'", CustomTextView.class);
    target.editInsuranceImage = Utils.findRequiredViewAsType(source, R.id.editInsuranceImage, "field 'editInsuranceImage'", ImageView.class);
    target.canceInsuranceVerificationText = Utils.findRequiredViewAsType(source, R.id.canceInsuranceVerificationText, "field 'canceInsuranceVerificationText'", CustomTextView.class);
    target.insuranceVerificationTextView = Utils.findRequiredViewAsType(source, R.id.insuranceVerificationTextView, "field 'insuranceVerificationTextView'", CustomTextView.class);
    target.insuranceNofeeReqiredLayout = Utils.findRequiredViewAsType(source, R.id.insuranceNofeeReqiredLayout, "field 'insuranceNofeeReqiredLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.verifiedTextView = Utils.findRequiredViewAsType(source, R.id.verifiedTextView, "field 'verifiedTextView'", CustomTextView.class);
    target.goldenPayInsuranceLayout = Utils.findRequiredViewAsType(source, R.id.goldenPayInsuranceLayout, "field 'goldenPayInsuranceLayout'", LinearLayout.class);
    // cartOnNameTextView is bound as a LinearLayout despite its name. The view with this id must
    // be a LinearLayout, and the screen's field type must accept one.
    target.cartOnNameTextView = Utils.findRequiredViewAsType(source, R.id.cartOnNameTextView, "field 'cartOnNameTextView'", LinearLayout.class);
    target.singularPaymentLayout = Utils.findRequiredViewAsType(source, R.id.singularPaymentLayout, "field 'singularPaymentLayout'", LinearLayout.class);
    // Name, card and contact fields here are CustomEditText. A plain EditText in the layout would
    // fail the cast unless it is that class or a subclass.
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", CustomEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", CustomEditText.class);
    target.cardNameLayoutInsurance = Utils.findRequiredViewAsType(source, R.id.cardNameLayoutInsurance, "field 'cardNameLayoutInsurance'", LinearLayout.class);
    target.singularPaymentLayoutInsurance = Utils.findRequiredViewAsType(source, R.id.singularPaymentLayoutInsurance, "field 'singularPaymentLayoutInsurance'", LinearLayout.class);
    target.firstNameEditTextInsurance = Utils.findRequiredViewAsType(source, R.id.firstNameEditTextInsurance, "field 'firstNameEditTextInsurance'", CustomEditText.class);
    target.lastNameEditTextInsurance = Utils.findRequiredViewAsType(source, R.id.lastNameEditTextInsurance, "field 'lastNameEditTextInsurance'", CustomEditText.class);
    target.expiryMonthTextView = Utils.findRequiredViewAsType(source, R.id.expiryMonthTextView, "field 'expiryMonthTextView'", CustomTextView.class);
    target.cartNumberEditText = Utils.findRequiredViewAsType(source, R.id.cartNumberEditText, "field 'cartNumberEditText'", CustomEditText.class);
    target.expiryYearTextView = Utils.findRequiredViewAsType(source, R.id.expiryYearTextView, "field 'expiryYearTextView'", CustomTextView.class);
    target.cartCcvNumberEditText = Utils.findRequiredViewAsType(source, R.id.cartCcvNumberEditText, "field 'cartCcvNumberEditText'", CustomEditText.class);
    target.cartNameEditText = Utils.findRequiredViewAsType(source, R.id.cartNameEditText, "field 'cartNameEditText'", CustomEditText.class);
    // The flutterwaveLayout pair follows the same split as other fields: one id without and one
    // with the Insurance suffix, each needing its own element.
    target.flutterwaveLayout = Utils.findRequiredViewAsType(source, R.id.flutterwaveLayout, "field 'flutterwaveLayout'", LinearLayout.class);
    target.flutterwaveLayoutInsurance = Utils.findRequiredViewAsType(source, R.id.flutterwaveLayoutInsurance, "field 'flutterwaveLayoutInsurance'", LinearLayout.class);
    target.insuranceEmailId = Utils.findRequiredViewAsType(source, R.id.insuranceEmailId, "field 'insuranceEmailId'", CustomEditText.class);
    target.insurancePhoneNumber = Utils.findRequiredViewAsType(source, R.id.insurancePhoneNumber, "field 'insurancePhoneNumber'", CustomEditText.class);
    target.emailId = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'emailId'", CustomEditText.class);
    // Lookups are independent of each other, so their order only decides which missing id is
    // reported first; the first failure stops the rest.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the rest of the method can still reach the screen after the binder
    // forgets it.
    PaymentScreen target = this.target;
    // A second call throws instead of doing nothing. This surfaces double unbinding in the
    // screen's teardown rather than hiding it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder no longer holds the screen, even if the binder
    // object itself is kept around afterwards.
    this.target = null;

    // Each field assigned in the constructor is nulled here, one for one, so the screen keeps no
    // references to views from a discarded layout. A field added to the constructor needs a
    // matching line here. After this, screen code that reads any of these fields gets null.
    target.insuranceCompanyNameTextView = null;
    target.insuranceSubscribeIdTextView = null;
    target.relationalNameTextView = null;
    target.ssnTextView = null;
    target.cartNumberEditTextInsurance = null;
    target.expiryYearTextViewInsurance = null;
    target.expiryMonthTextViewInsurance = null;
    target.termsConditionCheckBox = null;
    target.cartLayoutInsurance = null;
    target.monthLayoutInsurance = null;
    target.yearLayoutInsurance = null;
    target.ccvNumberinsuranceEditText = null;
    target.cardNameEditTextViewInsurance = null;
    target.viewLine = null;
    target.confirmVisitTextView = null;
    target.toolBarPaymentScreen = null;
    target.insuranceSelectLanguage = null;
    target.insuranceSelectCardType = null;
    target.selectLanguage = null;
    target.selectCardType = null;
    target.goldenCardLayout = null;
    target.cardLayout = null;
    target.cardTextView = null;
    target.cardImageView = null;
    target.insuranceLayout = null;
    target.insuranceTextView = null;
    target.insuranceImageView = null;
    target.confirmVisitLayout = null;
    target.scrollViewId = null;
    target.ZeroAmountLayout = null;
    target.amounttext = null;
    target.expirydateTextView = null;
    target.cartLayout = null;
    target.amountTextView = null;
    target.doctorFeeTextView = null;
    target.chekLayout = null;
    target.doctorFeeText = null;
    target.monthLayout = null;
    target.insuranceFLayout = null;
    target.tabLayout = null;
    target.insuranceFieldLayout = null;
    target.profileRedirectLayout = null;
    target.yearLayout = null;
    target.insuranceFieldNotAvailable = null;
    target.textViewTandCInsurance = null;
    target.editInsuranceImage = null;
    target.canceInsuranceVerificationText = null;
    target.insuranceVerificationTextView = null;
    target.insuranceNofeeReqiredLayout = null;
    target.bottomLayout = null;
    target.verifiedTextView = null;
    target.goldenPayInsuranceLayout = null;
    target.cartOnNameTextView = null;
    target.singularPaymentLayout = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.cardNameLayoutInsurance = null;
    target.singularPaymentLayoutInsurance = null;
    target.firstNameEditTextInsurance = null;
    target.lastNameEditTextInsurance = null;
    target.expiryMonthTextView = null;
    target.cartNumberEditText = null;
    target.expiryYearTextView = null;
    target.cartCcvNumberEditText = null;
    target.cartNameEditText = null;
    target.flutterwaveLayout = null;
    target.flutterwaveLayoutInsurance = null;
    target.insuranceEmailId = null;
    target.insurancePhoneNumber = null;
    target.emailId = null;
    // The last cleared field. The list follows the constructor's order, but each assignment is
    // independent, so order carries no meaning here.
    target.phoneNumber = null;
  }
}
