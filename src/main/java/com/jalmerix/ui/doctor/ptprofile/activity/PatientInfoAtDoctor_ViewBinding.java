/*
 * Fills the six @BindView fields of PatientInfoAtDoctor from its views, matching by id and type:
 * toolbar, two text views, two radio buttons and the segmented group. unbind nulls them again and
 * is allowed once per binding.
 */
package com.jalmerix.ui.doctor.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class PatientInfoAtDoctor_ViewBinding implements Unbinder {
  private PatientInfoAtDoctor target;

  @UiThread
  public PatientInfoAtDoctor_ViewBinding(PatientInfoAtDoctor target) {
    // Searches from the window's decor view, the root under which the activity's whole layout
    // sits.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientInfoAtDoctor_ViewBinding(PatientInfoAtDoctor target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is of
    // another type. Layout changes to these ids must be matched here.
    target.toolBarPatientInfoAtDocotr = Utils.findRequiredViewAsType(source, R.id.toolBarPatientInfoAtDocotr, "field 'toolBarPatientInfoAtDocotr'", Toolbar.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", CustomTextView.class);
    target.userDateofBirth = Utils.findRequiredViewAsType(source, R.id.userDateofBirth, "field 'userDateofBirth'", CustomTextView.class);
    target.buttonmale = Utils.findRequiredViewAsType(source, R.id.buttonmale, "field 'buttonmale'", RadioButton.class);
    target.buttonfemale = Utils.findRequiredViewAsType(source, R.id.buttonfemale, "field 'buttonfemale'", RadioButton.class);
    target.maleFemaleGroup = Utils.findRequiredViewAsType(source, R.id.maleFemaleGroup, "field 'maleFemaleGroup'", SegmentedGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views, so a second unbind finds null and throws
    // IllegalStateException.
    PatientInfoAtDoctor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarPatientInfoAtDocotr = null;
    target.userNameTextView = null;
    target.userDateofBirth = null;
    target.buttonmale = null;
    target.buttonfemale = null;
    target.maleFemaleGroup = null;
  }
}
