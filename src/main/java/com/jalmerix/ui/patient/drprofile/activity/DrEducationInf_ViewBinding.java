/*
 * Binds the DrEducationInf screen's views to its fields and routes clicks on the toolbar's left
 * area to the screen's onClick. unbind undoes both. The one-argument constructor searches the
 * window's decor view. The two-argument form accepts any root that contains every listed id.
 * unbind works once per binding: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.jalmerix.ui.patient.drprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrEducationInf_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind, which nulls it and relies on that null to reject a
   * repeated call.
   */
  private DrEducationInf target;

  /**
   * Kept so unbind can remove the click listener from this exact view after the screen's fields
   * have been cleared.
   */
  private View toolBarLeftView;

  @UiThread
  public DrEducationInf_ViewBinding(DrEducationInf target) {
    // The decor view is the search root, so the content view must already be set or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrEducationInf_ViewBinding(final DrEducationInf target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent from source. The
    // AsType form also fails when the view is not of the given class, so layout and field types
    // must agree.
    target.toolBarDoctorEduction = Utils.findRequiredViewAsType(source, R.id.toolBarDoctorEduction, "field 'toolBarDoctorEduction'", Toolbar.class);
    // One lookup serves both the field and the listener, so both always refer to the same view.
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    toolBarLeftView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession before forwarding
    // one to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.userDegreeEdiTextView = Utils.findRequiredViewAsType(source, R.id.userDegreeEdiTextView, "field 'userDegreeEdiTextView'", CustomTextView.class);
    target.doctorMedicalSchoolTextView = Utils.findRequiredViewAsType(source, R.id.doctorMedicalSchoolTextView, "field 'doctorMedicalSchoolTextView'", CustomTextView.class);
    target.doctorFellowShipTextView = Utils.findRequiredViewAsType(source, R.id.doctorFellowShipTextView, "field 'doctorFellowShipTextView'", CustomTextView.class);
    target.doctorResidencyTextView = Utils.findRequiredViewAsType(source, R.id.doctorResidencyTextView, "field 'doctorResidencyTextView'", CustomTextView.class);
    target.medicalSchoolLayout = Utils.findRequiredViewAsType(source, R.id.medicalSchoolLayout, "field 'medicalSchoolLayout'", RelativeLayout.class);
    target.fellowShipLayout = Utils.findRequiredViewAsType(source, R.id.fellowShipLayout, "field 'fellowShipLayout'", RelativeLayout.class);
    target.recydencyLayout = Utils.findRequiredViewAsType(source, R.id.recydencyLayout, "field 'recydencyLayout'", RelativeLayout.class);
    // These four are typed as plain View, so the layout may use any view class for them.
    target.viewDegree = Utils.findRequiredView(source, R.id.viewDegree, "field 'viewDegree'");
    target.fellowshipViews = Utils.findRequiredView(source, R.id.fellowshipViews, "field 'fellowshipViews'");
    target.medicalView = Utils.findRequiredView(source, R.id.medicalView, "field 'medicalView'");
    target.residencyView = Utils.findRequiredView(source, R.id.residencyView, "field 'residencyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DrEducationInf target = this.target;
    // Copying target to a local lets this.target be nulled first while the fields are still
    // cleared through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarDoctorEduction = null;
    target.toolBarLeft = null;
    target.hedertextview = null;
    target.userDegreeEdiTextView = null;
    target.doctorMedicalSchoolTextView = null;
    target.doctorFellowShipTextView = null;
    target.doctorResidencyTextView = null;
    target.medicalSchoolLayout = null;
    target.fellowShipLayout = null;
    target.recydencyLayout = null;
    target.viewDegree = null;
    target.fellowshipViews = null;
    target.medicalView = null;
    target.residencyView = null;

    // The listener captures target, so removing it stops this view from calling back into the
    // screen after unbinding.
    toolBarLeftView.setOnClickListener(null);
    toolBarLeftView = null;
  }
}
