/*
 * Wires the view fields of a DrContactDetails screen to views in its layout, then clears them
 * again. A constructor looks up each required view by resource id, casts it to the expected widget
 * class and stores it directly in the target's fields, so those fields must be reachable from this
 * package. unbind detaches the target and nulls every field the constructor set; after that, the
 * instance cannot be unbound again. Binding must run after the layout holding these ids is in
 * place, because a missing id makes the lookup fail.
 */
package com.jalmerix.ui.doctor.drprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrContactDetails_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind; null means unbind has already run.
   */
  private DrContactDetails target;

  @UiThread
  public DrContactDetails_ViewBinding(DrContactDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrContactDetails_ViewBinding(DrContactDetails target, View source) {
    this.target = target;

    target.toolbarContactDetails = Utils.findRequiredViewAsType(source, R.id.toolBarContactDetail, "field 'toolbarContactDetails'", Toolbar.class);
    target.saveContactLayout = Utils.findRequiredViewAsType(source, R.id.saveContactLayout, "field 'saveContactLayout'", RelativeLayout.class);
    target.userPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.userPhoneNumberEditText, "field 'userPhoneNumberEditText'", CustomEditText.class);
    target.userAlternativeNumberEditText = Utils.findRequiredViewAsType(source, R.id.userAlternativeNumberEditText, "field 'userAlternativeNumberEditText'", CustomEditText.class);
    target.userWebsideUrlEditText = Utils.findRequiredViewAsType(source, R.id.userWebsideUrlEditText, "field 'userWebsideUrlEditText'", CustomEditText.class);
    target.userStreetEditText = Utils.findRequiredViewAsType(source, R.id.userStreetEditText, "field 'userStreetEditText'", CustomEditText.class);
    // The country and state fields are bound as CustomTextView despite their names, so their
    // declared types in DrContactDetails must accept a CustomTextView.
    target.userCountryEditText = Utils.findRequiredViewAsType(source, R.id.userCountryEditText, "field 'userCountryEditText'", CustomTextView.class);
    target.userStateEditText = Utils.findRequiredViewAsType(source, R.id.userStateEditText, "field 'userStateEditText'", CustomTextView.class);
    target.userCityEditText = Utils.findRequiredViewAsType(source, R.id.userCityEditText, "field 'userCityEditText'", CustomEditText.class);
    target.userZipCodeEditText = Utils.findRequiredViewAsType(source, R.id.userZipCodeEditText, "field 'userZipCodeEditText'", CustomEditText.class);
    target.userFaxNumberEditText = Utils.findRequiredViewAsType(source, R.id.userFaxNumberEditText, "field 'userFaxNumberEditText'", CustomEditText.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.countryLayout, "field 'countryLayout'", RelativeLayout.class);
    target.stateDropDown = Utils.findRequiredViewAsType(source, R.id.stateDropDown, "field 'stateDropDown'", ImageView.class);
    target.countryDropDown = Utils.findRequiredViewAsType(source, R.id.countryDropDown, "field 'countryDropDown'", ImageView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", RelativeLayout.class);
    target.faxLayout = Utils.findRequiredViewAsType(source, R.id.faxLayout, "field 'faxLayout'", RelativeLayout.class);
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.streetLayout, "field 'streetLayout'", RelativeLayout.class);
    target.alterNativeLayout = Utils.findRequiredViewAsType(source, R.id.alterNativeLayout, "field 'alterNativeLayout'", RelativeLayout.class);
    target.webSiteLayout = Utils.findRequiredViewAsType(source, R.id.webSiteLayout, "field 'webSiteLayout'", RelativeLayout.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", CustomButton.class);
    target.saveLayout = Utils.findRequiredViewAsType(source, R.id.saveLayout, "field 'saveLayout'", ShadowLayout.class);
    target.countryDropDownTextViewPhonrNumber = Utils.findRequiredViewAsType(source, R.id.countryDropDownTextViewPhonrNumber, "field 'countryDropDownTextViewPhonrNumber'", CustomTextView.class);
    target.countryDropDownTextViewAlternative = Utils.findRequiredViewAsType(source, R.id.countryDropDownTextViewAlternative, "field 'countryDropDownTextViewAlternative'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so its fields can still be cleared after the instance field is
    // nulled below.
    DrContactDetails target = this.target;
    // A second call finds null here and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same set of fields the constructor assigned; a field added to the constructor
    // needs a matching line here, or its view stays referenced after unbind.
    target.toolbarContactDetails = null;
    target.saveContactLayout = null;
    target.userPhoneNumberEditText = null;
    target.userAlternativeNumberEditText = null;
    target.userWebsideUrlEditText = null;
    target.userStreetEditText = null;
    target.userCountryEditText = null;
    target.userStateEditText = null;
    target.userCityEditText = null;
    target.userZipCodeEditText = null;
    target.userFaxNumberEditText = null;
    target.countryLayout = null;
    target.stateDropDown = null;
    target.countryDropDown = null;
    target.stateLayout = null;
    target.faxLayout = null;
    target.streetLayout = null;
    target.alterNativeLayout = null;
    target.webSiteLayout = null;
    target.saveButton = null;
    target.saveLayout = null;
    target.countryDropDownTextViewPhonrNumber = null;
    target.countryDropDownTextViewAlternative = null;
  }
}
