/*
 * Binds the medical license screen's toolbar and license row container into DrMedicalLicence and
 * clears them on unbind; lookups search the window's decor view unless another root is passed.
 */
package com.jalmerix.ui.doctor.drprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class DrMedicalLicence_ViewBinding implements Unbinder {
  private DrMedicalLicence target;

  @UiThread
  public DrMedicalLicence_ViewBinding(DrMedicalLicence target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrMedicalLicence_ViewBinding(DrMedicalLicence target, View source) {
    this.target = target;

    target.toolbarMedicalLicance = Utils.findRequiredViewAsType(source, R.id.toolbar_medical_licance, "field 'toolbarMedicalLicance'", Toolbar.class);
    // Throws during construction if licenseLayout is missing or is not a LinearLayout, the
    // container that rows are appended to.
    target.licenseLayout = Utils.findRequiredViewAsType(source, R.id.licenseLayout, "field 'licenseLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrMedicalLicence target = this.target;
    // A second unbind call fails here, because the first call cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMedicalLicance = null;
    target.licenseLayout = null;
  }
}
