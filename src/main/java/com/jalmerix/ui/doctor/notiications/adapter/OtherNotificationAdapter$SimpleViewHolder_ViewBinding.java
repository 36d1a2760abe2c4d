/*
 * Binds the six views of a swipeable notification row onto an
 * OtherNotificationAdapter.SimpleViewHolder by looking each one up by id in the row's root view,
 * and unbind clears them again. The constructor fills the fields. Unbind can succeed only once,
 * since it releases the holder before clearing.
 */
package com.jalmerix.ui.doctor.notiications.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.drprofile.SwipeLib.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherNotificationAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null means the bindings have already been cleared.
   */
  private OtherNotificationAdapter.SimpleViewHolder target;

  @UiThread
  public OtherNotificationAdapter$SimpleViewHolder_ViewBinding(
      OtherNotificationAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    // Checked against the SwipeLayout class, so the row layout must use that exact widget type or
    // the lookup throws, naming the field.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.patientNameTextView = Utils.findRequiredViewAsType(source, R.id.patientNameTextView, "field 'patientNameTextView'", CustomTextView.class);
    target.appointmentTimeTextView = Utils.findRequiredViewAsType(source, R.id.appointmentTimeTextView, "field 'appointmentTimeTextView'", CustomTextView.class);
    target.patientImageView = Utils.findRequiredViewAsType(source, R.id.patientImageView, "field 'patientImageView'", CircleImageView.class);
    target.relativeLayoutDelete = Utils.findRequiredViewAsType(source, R.id.relativeLayoutDelete, "field 'relativeLayoutDelete'", LinearLayout.class);
    // Only presence is checked; no cast is made.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherNotificationAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released first so that calling unbind again fails at the check above.
    this.target = null;

    // All six fields are nulled so the holder no longer refers to the row's views.
    target.swipeLayout = null;
    target.patientNameTextView = null;
    target.appointmentTimeTextView = null;
    target.patientImageView = null;
    target.relativeLayoutDelete = null;
    target.viewLine = null;
  }
}
