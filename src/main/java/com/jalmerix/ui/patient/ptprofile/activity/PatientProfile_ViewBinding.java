/*
 * Binds the fifteen views of the patient profile form into fields of the activity. They range from
 * the name and email inputs, through the gender radio buttons inside their segmented group, to the
 * save controls. The constructor performs required, type-checked lookups under a root view, and
 * unbind() reverses them by nulling every field. No click or text listeners are set here, so any
 * handling of taps on save or the date row has to be wired elsewhere.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class PatientProfile_ViewBinding implements Unbinder {
  private PatientProfile target;

  @UiThread
  public PatientProfile_ViewBinding(PatientProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientProfile_ViewBinding(PatientProfile target, View source) {
    // Every lookup here uses findRequiredViewAsType: the id must exist in the layout and the view
    // must be an instance of the named class, or binding fails immediately.
    this.target = target;

    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", CustomTextView.class);
    target.userFirstName = Utils.findRequiredViewAsType(source, R.id.userFirstName, "field 'userFirstName'", CustomEditText.class);
    target.userLastName = Utils.findRequiredViewAsType(source, R.id.userLastName, "field 'userLastName'", CustomEditText.class);
    target.userDateofBirth = Utils.findRequiredViewAsType(source, R.id.userDateofBirth, "field 'userDateofBirth'", CustomTextView.class);
    target.saveLayout = Utils.findRequiredViewAsType(source, R.id.saveLayout, "field 'saveLayout'", RelativeLayout.class);
    target.dateOfBirthLayout = Utils.findRequiredViewAsType(source, R.id.dateOfBirthLayout, "field 'dateOfBirthLayout'", RelativeLayout.class);
    // The two radio buttons and their group are bound separately, giving the activity direct
    // access to each button as well as to the group.
    target.buttonmale = Utils.findRequiredViewAsType(source, R.id.buttonmale, "field 'buttonmale'", RadioButton.class);
    target.buttonfemale = Utils.findRequiredViewAsType(source, R.id.buttonfemale, "field 'buttonfemale'", RadioButton.class);
    target.calenderImage = Utils.findRequiredViewAsType(source, R.id.calenderImage, "field 'calenderImage'", ImageView.class);
    target.emailIdEditTextView = Utils.findRequiredViewAsType(source, R.id.emailIdEditTextView, "field 'emailIdEditTextView'", CustomEditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", RelativeLayout.class);
    target.maleFemaleGroup = Utils.findRequiredViewAsType(source, R.id.maleFemaleGroup, "field 'maleFemaleGroup'", SegmentedGroup.class);
    target.saveProfilelayout = Utils.findRequiredViewAsType(source, R.id.saveProfilelayout, "field 'saveProfilelayout'", ShadowLayout.class);
    target.toolBarPatientProfile = Utils.findRequiredViewAsType(source, R.id.toolBarPatientProfile, "field 'toolBarPatientProfile'", Toolbar.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientProfile target = this.target;
    // As in the other bindings, a second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting all fifteen fields drops the activity's references to the form's views, so the
    // released view tree no longer stays reachable through the activity.
    target.userNameTextView = null;
    target.userFirstName = null;
    target.userLastName = null;
    target.userDateofBirth = null;
    target.saveLayout = null;
    target.dateOfBirthLayout = null;
    target.buttonmale = null;
    target.buttonfemale = null;
    target.calenderImage = null;
    target.emailIdEditTextView = null;
    target.emailLayout = null;
    target.maleFemaleGroup = null;
    target.saveProfilelayout = null;
    target.toolBarPatientProfile = null;
    target.saveButton = null;
  }
}
