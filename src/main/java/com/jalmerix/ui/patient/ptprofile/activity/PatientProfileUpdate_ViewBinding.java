/*
 * Binds the update fragment's four layouts by id and clears them again on unbind. It attaches no
 * listeners, since the fragment registers its own in setClicks.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class PatientProfileUpdate_ViewBinding implements Unbinder {
  private PatientProfileUpdate target;

  /**
   * Has only the constructor that takes a root view, because a fragment has no window; the root is
   * the fragment's inflated layout. Each lookup fails if the id is missing or the view has another
   * type.
   */
  @UiThread
  public PatientProfileUpdate_ViewBinding(PatientProfileUpdate target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LinearLayout.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    target.contactDetailLayout = Utils.findRequiredViewAsType(source, R.id.contactDetailLayout, "field 'contactDetailLayout'", LinearLayout.class);
    target.insuranceDetailLayout = Utils.findRequiredViewAsType(source, R.id.insuranceDetailLayout, "field 'insuranceDetailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientProfileUpdate target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.profileLayout = null;
    target.contactDetailLayout = null;
    target.insuranceDetailLayout = null;
  }
}
