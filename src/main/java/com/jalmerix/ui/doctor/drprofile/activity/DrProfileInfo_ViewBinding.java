/*
 * Binds twenty-two views of the doctor profile info screen into fields of DrProfileInfo and resets
 * them on unbind. Construction finds each view under a root, the window's decor view by default.
 * It stops with an exception at the first id that is missing or has the wrong type, so the layout
 * and the field types must agree. unbind clears the binder's own reference first and then each
 * field, and it may run only once.
 */
package com.jalmerix.ui.doctor.drprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class DrProfileInfo_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private DrProfileInfo target;

  @UiThread
  public DrProfileInfo_ViewBinding(DrProfileInfo target) {
    // Requires setContentView to have run, because the lookups search the decor view's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrProfileInfo_ViewBinding(DrProfileInfo target, View source) {
    this.target = target;

    // When this or any later lookup fails, the quoted field name appears in the exception text and
    // shows which view is missing.
    target.toolbarProfileInfo = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_info, "field 'toolbarProfileInfo'", Toolbar.class);
    target.lineardob = Utils.findRequiredViewAsType(source, R.id.lineardob, "field 'lineardob'", LinearLayout.class);
    target.userDOBTextView = Utils.findRequiredViewAsType(source, R.id.userDOBTextView, "field 'userDOBTextView'", CustomTextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", CustomTextView.class);
    target.userFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.userFirstNameEditText, "field 'userFirstNameEditText'", CustomEditText.class);
    target.userLastnameEditText = Utils.findRequiredViewAsType(source, R.id.userLastnameEditText, "field 'userLastnameEditText'", CustomEditText.class);
    target.userNipNumberEditText = Utils.findRequiredViewAsType(source, R.id.userNipNumberEditText, "field 'userNipNumberEditText'", CustomEditText.class);
    target.tittleLayout = Utils.findRequiredViewAsType(source, R.id.tittleLayout, "field 'tittleLayout'", LinearLayout.class);
    target.doctorFeeEditTextView = Utils.findRequiredViewAsType(source, R.id.doctorFeeEditTextView, "field 'doctorFeeEditTextView'", CustomEditText.class);
    // specialityEditText is cast to CustomTextView, not CustomEditText, so the layout must use
    // that class for this id.
    target.specialityEditText = Utils.findRequiredViewAsType(source, R.id.specialityEditText, "field 'specialityEditText'", CustomTextView.class);
    // The two radio buttons and the SegmentedGroup from the segmented control library are bound as
    // separate fields, so the activity can reach each button and the group directly.
    target.buttonmale = Utils.findRequiredViewAsType(source, R.id.buttonmale, "field 'buttonmale'", RadioButton.class);
    target.buttonfemale = Utils.findRequiredViewAsType(source, R.id.buttonfemale, "field 'buttonfemale'", RadioButton.class);
    target.saveProfileLayout = Utils.findRequiredViewAsType(source, R.id.saveProfileLayout, "field 'saveProfileLayout'", RelativeLayout.class);
    target.maleFemaleGroup = Utils.findRequiredViewAsType(source, R.id.maleFemaleGroup, "field 'maleFemaleGroup'", SegmentedGroup.class);
    target.specialityLayout = Utils.findRequiredViewAsType(source, R.id.specialityLayout, "field 'specialityLayout'", LinearLayout.class);
    target.doctorFeeLayout = Utils.findRequiredViewAsType(source, R.id.doctorFeeLayout, "field 'doctorFeeLayout'", RelativeLayout.class);
    target.specialityDropDownImage = Utils.findRequiredViewAsType(source, R.id.specialityDropDownImage, "field 'specialityDropDownImage'", ImageView.class);
    target.specilalityRelativeLayout = Utils.findRequiredViewAsType(source, R.id.specilalityRelativeLayout, "field 'specilalityRelativeLayout'", RelativeLayout.class);
    target.tittleImageDropDown = Utils.findRequiredViewAsType(source, R.id.tittleImageDropDown, "field 'tittleImageDropDown'", ImageView.class);
    target.layouts = Utils.findRequiredViewAsType(source, R.id.layouts, "field 'layouts'", ShadowLayout.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrProfileInfo target = this.target;
    // The check relies on this.target being cleared on the next line, so a repeated call throws
    // rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here so the activity no longer holds the views;
    // a field added to the constructor needs its own line here as well.
    target.toolbarProfileInfo = null;
    target.lineardob = null;
    target.userDOBTextView = null;
    target.titleTextView = null;
    target.userNameTextView = null;
    target.userFirstNameEditText = null;
    target.userLastnameEditText = null;
    target.userNipNumberEditText = null;
    target.tittleLayout = null;
    target.doctorFeeEditTextView = null;
    target.specialityEditText = null;
    target.buttonmale = null;
    target.buttonfemale = null;
    target.saveProfileLayout = null;
    target.maleFemaleGroup = null;
    target.specialityLayout = null;
    target.doctorFeeLayout = null;
    target.specialityDropDownImage = null;
    target.specilalityRelativeLayout = null;
    target.tittleImageDropDown = null;
    target.layouts = null;
    target.saveButton = null;
  }
}
