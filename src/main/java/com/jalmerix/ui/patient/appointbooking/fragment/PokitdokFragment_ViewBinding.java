/*
 * Connects PokitdokFragment's eighteen view fields to views in its inflated layout through
 * ButterKnife, and is created by the ButterKnife.bind call in setupDialog. Each lookup is by id
 * and is checked against the field's declared type. unbind nulls the same eighteen fields and the
 * held target, so a second call throws.
 */
package com.jalmerix.ui.patient.appointbooking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PokitdokFragment_ViewBinding implements Unbinder {
  private PokitdokFragment target;

  /**
   * source is the inflated content view, so every id here must exist in that layout, or
   * findRequiredViewAsType throws before the dialog content is set.
   */
  @UiThread
  public PokitdokFragment_ViewBinding(PokitdokFragment target, View source) {
    this.target = target;

    // The string argument names the field in the exception message when the view is missing or of
    // another type.
    target.patientNameTextView = Utils.findRequiredViewAsType(source, R.id.patientNameTextView, "field 'patientNameTextView'", CustomTextView.class);
    target.moreInformationLayout = Utils.findRequiredViewAsType(source, R.id.moreInformationLayout, "field 'moreInformationLayout'", RelativeLayout.class);
    target.plusImageIcon = Utils.findRequiredViewAsType(source, R.id.plusImageIcon, "field 'plusImageIcon'", ImageView.class);
    target.informationLayout = Utils.findRequiredViewAsType(source, R.id.informationLayout, "field 'informationLayout'", LinearLayout.class);
    target.layouts = Utils.findRequiredViewAsType(source, R.id.layouts, "field 'layouts'", LinearLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", CustomTextView.class);
    target.birthDateTextView = Utils.findRequiredViewAsType(source, R.id.birthDateTextView, "field 'birthDateTextView'", CustomTextView.class);
    target.textGenderTextView = Utils.findRequiredViewAsType(source, R.id.textGenderTextView, "field 'textGenderTextView'", CustomTextView.class);
    target.eligibilityDateTextView = Utils.findRequiredViewAsType(source, R.id.eligibilityDateTextView, "field 'eligibilityDateTextView'", CustomTextView.class);
    target.subscriberIdTextView = Utils.findRequiredViewAsType(source, R.id.subscriberIdTextView, "field 'subscriberIdTextView'", CustomTextView.class);
    target.subscriberPayerTextView = Utils.findRequiredViewAsType(source, R.id.subscriberPayerTextView, "field 'subscriberPayerTextView'", CustomTextView.class);
    target.groupPlanTextView = Utils.findRequiredViewAsType(source, R.id.groupPlanTextView, "field 'groupPlanTextView'", CustomTextView.class);
    target.groupNumberTextView = Utils.findRequiredViewAsType(source, R.id.groupNumberTextView, "field 'groupNumberTextView'", CustomTextView.class);
    target.coverageLevelTextView = Utils.findRequiredViewAsType(source, R.id.coverageLevelTextView, "field 'coverageLevelTextView'", CustomTextView.class);
    // The parser writes coverageActiveTextView in the middle of parsing rather than with the other
    // views, so it must be bound before parsing starts.
    target.coverageActiveTextView = Utils.findRequiredViewAsType(source, R.id.coverageActiveTextView, "field 'coverageActiveTextView'", CustomTextView.class);
    target.copayFeesTextView = Utils.findRequiredViewAsType(source, R.id.copayFeesTextView, "field 'copayFeesTextView'", CustomTextView.class);
    target.moreCoverageLevelTextView = Utils.findRequiredViewAsType(source, R.id.moreCoverageLevelTextView, "field 'moreCoverageLevelTextView'", CustomTextView.class);
    // initView attaches click listeners to myButton and moreInformationLayout only after these
    // bindings are in place.
    target.myButton = Utils.findRequiredViewAsType(source, R.id.myButton, "field 'myButton'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the fragment after this binding drops it.
    PokitdokFragment target = this.target;
    // Unbinding twice is an error because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references lets the views be collected even while the fragment object
    // lives on.
    target.patientNameTextView = null;
    target.moreInformationLayout = null;
    target.plusImageIcon = null;
    target.informationLayout = null;
    target.layouts = null;
    target.nameTextView = null;
    target.birthDateTextView = null;
    target.textGenderTextView = null;
    target.eligibilityDateTextView = null;
    target.subscriberIdTextView = null;
    target.subscriberPayerTextView = null;
    target.groupPlanTextView = null;
    target.groupNumberTextView = null;
    target.coverageLevelTextView = null;
    target.coverageActiveTextView = null;
    target.copayFeesTextView = null;
    target.moreCoverageLevelTextView = null;
    target.myButton = null;
  }
}
