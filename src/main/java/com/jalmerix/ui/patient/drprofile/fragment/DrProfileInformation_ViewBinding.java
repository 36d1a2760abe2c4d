/*
 * ButterKnife Unbinder for DrProfileInformation: the constructor finds the four LinearLayout rows
 * in the source view and stores them in the fragment's fields, and unbind sets those fields back
 * to null.
 */
package com.jalmerix.ui.patient.drprofile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class DrProfileInformation_ViewBinding implements Unbinder {
  private DrProfileInformation target;

  @UiThread
  public DrProfileInformation_ViewBinding(DrProfileInformation target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view or is not a LinearLayout;
    // the quoted text names the field in that error.
    target.contactDetailLayout = Utils.findRequiredViewAsType(source, R.id.contactDetailLayout, "field 'contactDetailLayout'", LinearLayout.class);
    target.educationLayout = Utils.findRequiredViewAsType(source, R.id.educationLayout, "field 'educationLayout'", LinearLayout.class);
    target.medicalLayout = Utils.findRequiredViewAsType(source, R.id.medicalLayout, "field 'medicalLayout'", LinearLayout.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrProfileInformation target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding no longer holds a reference
    // to the fragment.
    this.target = null;

    target.contactDetailLayout = null;
    target.educationLayout = null;
    target.medicalLayout = null;
    target.profileLayout = null;
  }
}
