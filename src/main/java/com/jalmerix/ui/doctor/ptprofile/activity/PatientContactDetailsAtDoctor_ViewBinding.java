/*
 * Connects the thirteen @BindView fields of PatientContactDetailsAtDoctor to their views, then
 * clears them again. The one-argument constructor searches from the window's decor view. Each
 * field is filled by view id and checked against its declared type. unbind drops these references
 * so the views can be released once the screen is gone, and it may be called only once per
 * binding.
 */
package com.jalmerix.ui.doctor.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PatientContactDetailsAtDoctor_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as already cleared.
   */
  private PatientContactDetailsAtDoctor target;

  @UiThread
  public PatientContactDetailsAtDoctor_ViewBinding(PatientContactDetailsAtDoctor target) {
    // The decor view is the window's root, so every view in the activity's content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientContactDetailsAtDoctor_ViewBinding(PatientContactDetailsAtDoctor target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // the view has another type. Changing a layout id or a field type must be matched here.
    target.toolBarPatientContactDetails = Utils.findRequiredViewAsType(source, R.id.toolBarPatientContactDetails, "field 'toolBarPatientContactDetails'", Toolbar.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phoneNumberTextView, "field 'phoneNumberTextView'", CustomTextView.class);
    target.alterNativeNumberTextView = Utils.findRequiredViewAsType(source, R.id.alterNativeNumberTextView, "field 'alterNativeNumberTextView'", CustomTextView.class);
    target.faxNumberTextView = Utils.findRequiredViewAsType(source, R.id.faxNumberTextView, "field 'faxNumberTextView'", CustomTextView.class);
    target.languageTextView = Utils.findRequiredViewAsType(source, R.id.languageTextView, "field 'languageTextView'", CustomTextView.class);
    target.streetTextView = Utils.findRequiredViewAsType(source, R.id.streetTextView, "field 'streetTextView'", CustomTextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.countryTextView, "field 'countryTextView'", CustomTextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.stateTextView, "field 'stateTextView'", CustomTextView.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.cityTextView, "field 'cityTextView'", CustomTextView.class);
    target.zipcodeTextView = Utils.findRequiredViewAsType(source, R.id.zipcodeTextView, "field 'zipcodeTextView'", CustomTextView.class);
    target.countryCodePhoneText = Utils.findRequiredViewAsType(source, R.id.countryCodePhoneText, "field 'countryCodePhoneText'", CustomTextView.class);
    target.countryCodeAltrText = Utils.findRequiredViewAsType(source, R.id.countryCodeAltrText, "field 'countryCodeAltrText'", CustomTextView.class);
    target.countryDropDownTextFax = Utils.findRequiredViewAsType(source, R.id.countryDropDownTextFax, "field 'countryDropDownTextFax'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call finds null and
    // throws IllegalStateException instead of clearing twice.
    PatientContactDetailsAtDoctor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any later use of them throws
    // NullPointerException.
    target.toolBarPatientContactDetails = null;
    target.phoneNumberTextView = null;
    target.alterNativeNumberTextView = null;
    target.faxNumberTextView = null;
    target.languageTextView = null;
    target.streetTextView = null;
    target.countryTextView = null;
    target.stateTextView = null;
    target.cityTextView = null;
    target.zipcodeTextView = null;
    target.countryCodePhoneText = null;
    target.countryCodeAltrText = null;
    target.countryDropDownTextFax = null;
  }
}
