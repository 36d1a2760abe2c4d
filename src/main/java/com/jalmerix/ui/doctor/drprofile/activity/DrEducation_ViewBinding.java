/*
 * Binds seventeen views from the education screen's layout into fields of a DrEducation activity,
 * and clears them again on request. The one-argument constructor searches the activity window's
 * decor view, while the two-argument one accepts any root view, so both reach the same lookups.
 * Each lookup fails during construction if its id is absent or the view has another type. unbind
 * may be called only once; after it runs, every bound field in the activity is null.
 */
package com.jalmerix.ui.doctor.drprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrEducation_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are written; it becomes null once unbind has run, which is how
   * a second unbind call is detected.
   */
  private DrEducation target;

  @UiThread
  public DrEducation_ViewBinding(DrEducation target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrEducation_ViewBinding(DrEducation target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field name in its message, when the id is
    // missing or the view cannot be cast to the given class; a field gets the type named here, so
    // userDegreeEdiTextView is a CustomTextView.
    target.toolbarEducation = Utils.findRequiredViewAsType(source, R.id.toolbar_education, "field 'toolbarEducation'", Toolbar.class);
    target.userDegreeEdiTextView = Utils.findRequiredViewAsType(source, R.id.userDegreeEdiTextView, "field 'userDegreeEdiTextView'", CustomTextView.class);
    target.userFellowShipEditTextView = Utils.findRequiredViewAsType(source, R.id.userFellowShipEditTextView, "field 'userFellowShipEditTextView'", CustomEditText.class);
    target.userMedicalSchoolTextView = Utils.findRequiredViewAsType(source, R.id.userMedicalSchoolTextView, "field 'userMedicalSchoolTextView'", CustomEditText.class);
    target.saveEducationLayout = Utils.findRequiredViewAsType(source, R.id.saveEducationLayout, "field 'saveEducationLayout'", RelativeLayout.class);
    target.recydencyLayout = Utils.findRequiredViewAsType(source, R.id.recydencyLayout, "field 'recydencyLayout'", RelativeLayout.class);
    target.userResidencyEditText = Utils.findRequiredViewAsType(source, R.id.userResidencyEditText, "field 'userResidencyEditText'", CustomEditText.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", CustomButton.class);
    target.saveView = Utils.findRequiredViewAsType(source, R.id.saveView, "field 'saveView'", ShadowLayout.class);
    // viewDegree, medicalView, residencyView and fellowshipViews are fetched without a cast, so
    // their fields only need to accept a plain View.
    target.viewDegree = Utils.findRequiredView(source, R.id.viewDegree, "field 'viewDegree'");
    target.medicalView = Utils.findRequiredView(source, R.id.medicalView, "field 'medicalView'");
    target.residencyView = Utils.findRequiredView(source, R.id.residencyView, "field 'residencyView'");
    target.fellowShipLayout = Utils.findRequiredViewAsType(source, R.id.fellowShipLayout, "field 'fellowShipLayout'", RelativeLayout.class);
    target.medicalSchoolLayout = Utils.findRequiredViewAsType(source, R.id.medicalSchoolLayout, "field 'medicalSchoolLayout'", RelativeLayout.class);
    target.fellowshipViews = Utils.findRequiredView(source, R.id.fellowshipViews, "field 'fellowshipViews'");
    target.degreeIon = Utils.findRequiredViewAsType(source, R.id.degreeIon, "field 'degreeIon'", ImageView.class);
    target.degreeLayout = Utils.findRequiredViewAsType(source, R.id.degreeLayout, "field 'degreeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the binder drop its own reference before resetting the activity's
    // fields, so a repeated call fails at the null check instead of writing into the activity
    // again.
    DrEducation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the views be released along with the activity; every field set
    // in the constructor is reset here, so a field added there needs a matching line.
    target.toolbarEducation = null;
    target.userDegreeEdiTextView = null;
    target.userFellowShipEditTextView = null;
    target.userMedicalSchoolTextView = null;
    target.saveEducationLayout = null;
    target.recydencyLayout = null;
    target.userResidencyEditText = null;
    target.saveButton = null;
    target.saveView = null;
    target.viewDegree = null;
    target.medicalView = null;
    target.residencyView = null;
    target.fellowShipLayout = null;
    target.medicalSchoolLayout = null;
    target.fellowshipViews = null;
    target.degreeIon = null;
    target.degreeLayout = null;
  }
}
