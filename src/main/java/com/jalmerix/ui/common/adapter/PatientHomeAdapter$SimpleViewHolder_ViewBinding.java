/*
 * Connects each view field of a PatientHomeAdapter row holder to the matching view in the row
 * layout, and clears those fields again on unbind. The constructor fills all seven fields from the
 * source view. Unbind may run only once, after which the holder no longer references its views.
 */
package com.jalmerix.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PatientHomeAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private PatientHomeAdapter.SimpleViewHolder target;

  @UiThread
  public PatientHomeAdapter$SimpleViewHolder_ViewBinding(PatientHomeAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view
    // or the view has another type, so the row layout must contain all seven ids with these types.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", CustomTextView.class);
    target.appointmentDot = Utils.findRequiredViewAsType(source, R.id.appointmentDot, "field 'appointmentDot'", ImageView.class);
    target.rippleEffectLayout = Utils.findRequiredViewAsType(source, R.id.rippleEffectLayout, "field 'rippleEffectLayout'", RippleBackground.class);
    target.typeImage = Utils.findRequiredViewAsType(source, R.id.typeImage, "field 'typeImage'", ImageView.class);
    target.mainLayouts = Utils.findRequiredViewAsType(source, R.id.mainLayouts, "field 'mainLayouts'", LinearLayout.class);
    target.layouts = Utils.findRequiredViewAsType(source, R.id.layouts, "field 'layouts'", LinearLayout.class);
    target.circleLayout = Utils.findRequiredViewAsType(source, R.id.circleLayout, "field 'circleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientHomeAdapter.SimpleViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again on a holder that is already emptied.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.appointmentDot = null;
    target.rippleEffectLayout = null;
    target.typeImage = null;
    target.mainLayouts = null;
    target.layouts = null;
    target.circleLayout = null;
  }
}
