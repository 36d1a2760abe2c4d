/*
 * Binds the SignUp activity's view fields to the views with matching ids in a given view tree, and
 * later clears those fields again. The constructor looks up every field with a required lookup
 * that names the field in its failure message, so a missing id or a view of another class fails
 * there. unbind() drops both the activity's view fields and this binder's own reference to the
 * activity. Binding must happen after the activity's layout is in place, and unbind may run only
 * once per binder.
 */
package com.jalmerix.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Implements the library's Unbinder contract, so the owning activity keeps this object and calls
 * unbind() when it no longer needs its views.
 */
public class SignUp_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as already
   * cleared.
   */
  private SignUp target;

  /**
   * Must run on the UI thread, after setContentView, because views are looked up under the
   * window's decor view.
   */
  @UiThread
  public SignUp_ViewBinding(SignUp target) {
    // Uses the whole window as the search root, so any view in the activity's layout can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in the order below; if one lookup throws, the fields assigned before it
   * stay set on the activity.
   */
  @UiThread
  public SignUp_ViewBinding(SignUp target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view cannot be cast
    // to the given class; the quoted text only names the field in that error.
    target.toolBarSignup = Utils.findRequiredViewAsType(source, R.id.toolBarSignup, "field 'toolBarSignup'", Toolbar.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.textState, "field 'textState'", CustomTextView.class);
    target.textstateVisible = Utils.findRequiredViewAsType(source, R.id.textstateVisible, "field 'textstateVisible'", CustomTextView.class);
    target.rel_state = Utils.findRequiredViewAsType(source, R.id.rel_state, "field 'rel_state'", LinearLayout.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edtFirstName'", CustomEditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", CustomEditText.class);
    target.edt_user_name = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edt_user_name'", CustomEditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", CustomEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", CustomEditText.class);
    target.edtClinicId = Utils.findRequiredViewAsType(source, R.id.edt_clinic_id, "field 'edtClinicId'", CustomEditText.class);
    target.groupIdEditTextView = Utils.findRequiredViewAsType(source, R.id.groupIdEditTextView, "field 'groupIdEditTextView'", CustomEditText.class);
    target.edtInsuranceCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_insurance_company_name, "field 'edtInsuranceCompanyName'", CustomEditText.class);
    target.edtInsurancePolicy = Utils.findRequiredViewAsType(source, R.id.edt_insurance_policy, "field 'edtInsurancePolicy'", CustomEditText.class);
    // Although the field name starts with edt, the layout view must be a CustomTextView here, or
    // the cast in this lookup fails.
    target.edtSubscriberRelationship = Utils.findRequiredViewAsType(source, R.id.edt_subscriber_relationship, "field 'edtSubscriberRelationship'", CustomTextView.class);
    target.tvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tv_date_of_birth, "field 'tvDateOfBirth'", CustomTextView.class);
    target.relDateOfBirth = Utils.findRequiredViewAsType(source, R.id.rel_date_of_birth, "field 'relDateOfBirth'", RelativeLayout.class);
    target.rel_country = Utils.findRequiredViewAsType(source, R.id.rel_country, "field 'rel_country'", LinearLayout.class);
    target.lnrCheckbox = Utils.findRequiredViewAsType(source, R.id.lnr_checkbox, "field 'lnrCheckbox'", LinearLayout.class);
    target.tvDateOfBirthVisible = Utils.findRequiredViewAsType(source, R.id.tv_date_of_birth_visible, "field 'tvDateOfBirthVisible'", CustomTextView.class);
    target.tvGenderVisible = Utils.findRequiredViewAsType(source, R.id.tv_gender_visible, "field 'tvGenderVisible'", CustomTextView.class);
    target.textCountryVisible = Utils.findRequiredViewAsType(source, R.id.textCountryVisible, "field 'textCountryVisible'", CustomTextView.class);
    target.buttonmale = Utils.findRequiredViewAsType(source, R.id.button_male, "field 'buttonmale'", RadioButton.class);
    target.buttonfemale = Utils.findRequiredViewAsType(source, R.id.button_female, "field 'buttonfemale'", RadioButton.class);
    target.chkInsurance = Utils.findRequiredViewAsType(source, R.id.checkbox_insurance, "field 'chkInsurance'", CheckBox.class);
    target.btnSignup = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'btnSignup'", CustomButton.class);
    target.countryDropDownTextView = Utils.findRequiredViewAsType(source, R.id.countryDropDownTextView, "field 'countryDropDownTextView'", CustomTextView.class);
    target.textCountry = Utils.findRequiredViewAsType(source, R.id.textCountry, "field 'textCountry'", CustomTextView.class);
    // The view with this id must be a SegmentedGroup from the segmented library, which is a
    // different class from the RadioButton fields bound above.
    target.maleFemaleGroup = Utils.findRequiredViewAsType(source, R.id.male_Female_Group, "field 'maleFemaleGroup'", SegmentedGroup.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.cityEditText, "field 'cityEditText'", CustomEditText.class);
    target.streetEditText = Utils.findRequiredViewAsType(source, R.id.streetEditText, "field 'streetEditText'", CustomEditText.class);
    target.zipCodeEditText = Utils.findRequiredViewAsType(source, R.id.zipCodeEditText, "field 'zipCodeEditText'", CustomEditText.class);
    target.input_layout_name = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'input_layout_name'", TextInputLayout.class);
    target.subscribeRelationLayout = Utils.findRequiredViewAsType(source, R.id.subscribeRelationLayout, "field 'subscribeRelationLayout'", RelativeLayout.class);
    target.edt_subscriber_relationshipTag = Utils.findRequiredViewAsType(source, R.id.edt_subscriber_relationshipTag, "field 'edt_subscriber_relationshipTag'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the activity's fields are still
    // cleared through the local.
    SignUp target = this.target;
    // A second call to unbind() on the same binder reaches this line with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means a repeated or re-entrant call fails at the check above instead of
    // clearing twice.
    this.target = null;

    // After this block each listed field on SignUp is null, so activity code that runs after
    // unbind must not touch these views.
    target.toolBarSignup = null;
    target.textState = null;
    target.textstateVisible = null;
    target.rel_state = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edt_user_name = null;
    target.edt_phone = null;
    target.edtEmail = null;
    target.edtClinicId = null;
    target.groupIdEditTextView = null;
    target.edtInsuranceCompanyName = null;
    target.edtInsurancePolicy = null;
    target.edtSubscriberRelationship = null;
    target.tvDateOfBirth = null;
    target.relDateOfBirth = null;
    target.rel_country = null;
    target.lnrCheckbox = null;
    target.tvDateOfBirthVisible = null;
    target.tvGenderVisible = null;
    target.textCountryVisible = null;
    target.buttonmale = null;
    target.buttonfemale = null;
    target.chkInsurance = null;
    target.btnSignup = null;
    target.countryDropDownTextView = null;
    target.textCountry = null;
    target.maleFemaleGroup = null;
    target.cityEditText = null;
    target.streetEditText = null;
    target.zipCodeEditText = null;
    target.input_layout_name = null;
    target.subscribeRelationLayout = null;
    target.edt_subscriber_relationshipTag = null;
  }
}
