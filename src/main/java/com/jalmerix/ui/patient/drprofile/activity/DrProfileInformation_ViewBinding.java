/*
 * Binds the DrProfileInformation screen's toolbar, gender buttons, NIP and speciality views to its
 * fields. It sends taps on the toolbar's left area to the screen's onClick, and unbind clears
 * every field and detaches that listener. The one-argument constructor searches the window's decor
 * view, so the layout must already be set. A second unbind throws because target is already null.
 */
package com.jalmerix.ui.patient.drprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class DrProfileInformation_ViewBinding implements Unbinder {
  private DrProfileInformation target;

  /**
   * Kept separately so unbind can reach the listener's view after the screen's toolBarLeft field
   * is set to null.
   */
  private View toolBarLeftView;

  @UiThread
  public DrProfileInformation_ViewBinding(DrProfileInformation target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrProfileInformation_ViewBinding(final DrProfileInformation target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing or the view is not
    // the stated class, for example if male_Female_Group were not a SegmentedGroup.
    target.specialityLayout = Utils.findRequiredViewAsType(source, R.id.specialityLayout, "field 'specialityLayout'", RelativeLayout.class);
    target.toolBarDoctorSpeciality = Utils.findRequiredViewAsType(source, R.id.toolBarDoctorSpeciality, "field 'toolBarDoctorSpeciality'", Toolbar.class);
    // One lookup fills the field and receives the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    toolBarLeftView = view;
    // The debouncing listener collapses quick repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.buttonMale = Utils.findRequiredViewAsType(source, R.id.buttonMale, "field 'buttonMale'", RadioButton.class);
    target.buttonFemale = Utils.findRequiredViewAsType(source, R.id.buttonFemale, "field 'buttonFemale'", RadioButton.class);
    target.nipNumberTextView = Utils.findRequiredViewAsType(source, R.id.nipNumberTextView, "field 'nipNumberTextView'", CustomTextView.class);
    target.doctorSpecialityTextView = Utils.findRequiredViewAsType(source, R.id.doctorSpecialityTextView, "field 'doctorSpecialityTextView'", CustomTextView.class);
    target.male_Female_Group = Utils.findRequiredViewAsType(source, R.id.male_Female_Group, "field 'male_Female_Group'", SegmentedGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrProfileInformation target = this.target;
    // Nulling target right after the check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialityLayout = null;
    target.toolBarDoctorSpeciality = null;
    target.toolBarLeft = null;
    target.hedertextview = null;
    target.buttonMale = null;
    target.buttonFemale = null;
    target.nipNumberTextView = null;
    target.doctorSpecialityTextView = null;
    target.male_Female_Group = null;

    // Detaching the listener releases its captured reference to the screen.
    toolBarLeftView.setOnClickListener(null);
    toolBarLeftView = null;
  }
}
