/*
 * Binds the five views of a reason-for-visit row onto a CartReasonVisitAdapter.SimpleViewHolder by
 * id, and releases them on unbind. No click handling is set up here; the holder attaches its own
 * listener after this binding runs.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class CartReasonVisitAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private CartReasonVisitAdapter.SimpleViewHolder target;

  @UiThread
  public CartReasonVisitAdapter$SimpleViewHolder_ViewBinding(
      CartReasonVisitAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, so all
    // five ids must exist in the inflated row.
    target.reasonTextView = Utils.findRequiredViewAsType(source, R.id.reasonTextView, "field 'reasonTextView'", CustomTextView.class);
    target.selectedImage = Utils.findRequiredViewAsType(source, R.id.selectedImage, "field 'selectedImage'", ImageView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", CustomTextView.class);
    target.visitLayoutBackground = Utils.findRequiredViewAsType(source, R.id.visitLayoutBackground, "field 'visitLayoutBackground'", LinearLayout.class);
    target.numberTextLayout = Utils.findRequiredViewAsType(source, R.id.numberTextLayout, "field 'numberTextLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartReasonVisitAdapter.SimpleViewHolder target = this.target;
    // A second unbind throws, because the first call has cleared target. After unbinding, the
    // holder's fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonTextView = null;
    target.selectedImage = null;
    target.numberTextView = null;
    target.visitLayoutBackground = null;
    target.numberTextLayout = null;
  }
}
