/*
 * Attaches the reviewLayout view of a review row to its SimpleViewHolder and clears it on unbind.
 * The lookup fails if the id is missing or is not a LinearLayout, and a second unbind throws.
 */
package com.jalmerix.ui.patient.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class DoctorReviewAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private DoctorReviewAdapter.SimpleViewHolder target;

  @UiThread
  public DoctorReviewAdapter$SimpleViewHolder_ViewBinding(DoctorReviewAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    target.reviewLayout = Utils.findRequiredViewAsType(source, R.id.reviewLayout, "field 'reviewLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DoctorReviewAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields marks the binding as released, so a repeat
    // call hits the check above.
    this.target = null;

    target.reviewLayout = null;
  }
}
