/*
 * Looks up each view of a notification row by id and stores it in the matching SimpleViewHolder
 * field, then clears those fields again on unbind. ButterKnife.bind on the holder creates this
 * binder, and unbind may run only once per binder.
 */
package com.jalmerix.ui.patient.notification;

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

public class NotificationScreenAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private NotificationScreenAdapter.SimpleViewHolder target;

  @UiThread
  public NotificationScreenAdapter$SimpleViewHolder_ViewBinding(NotificationScreenAdapter.SimpleViewHolder target,
      View source) {
    // The target is kept so that unbind can later clear the same holder's fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted field name goes into that error message.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.appointmentTimeTextView = Utils.findRequiredViewAsType(source, R.id.appointmentTimeTextView, "field 'appointmentTimeTextView'", CustomTextView.class);
    target.doctorNameTextView = Utils.findRequiredViewAsType(source, R.id.doctorNameTextView, "field 'doctorNameTextView'", CustomTextView.class);
    target.doctorImageView = Utils.findRequiredViewAsType(source, R.id.doctorImageView, "field 'doctorImageView'", CircleImageView.class);
    target.relativeLayoutDelete = Utils.findRequiredViewAsType(source, R.id.relativeLayoutDelete, "field 'relativeLayoutDelete'", LinearLayout.class);
    // viewLine is declared as a plain View, so it needs no type check.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationScreenAdapter.SimpleViewHolder target = this.target;
    // A second unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.appointmentTimeTextView = null;
    target.doctorNameTextView = null;
    target.doctorImageView = null;
    target.relativeLayoutDelete = null;
    target.viewLine = null;
  }
}
