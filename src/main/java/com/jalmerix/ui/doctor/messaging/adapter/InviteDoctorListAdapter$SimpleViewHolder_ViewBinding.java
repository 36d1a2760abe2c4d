/*
 * Binds the four views of an invite-list row holder by id from a source view, then clears them
 * again on unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.jalmerix.ui.doctor.messaging.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class InviteDoctorListAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private InviteDoctorListAdapter.SimpleViewHolder target;

  @UiThread
  public InviteDoctorListAdapter$SimpleViewHolder_ViewBinding(
      InviteDoctorListAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type. The quoted
    // string names the field in that error.
    target.doctorListLayout = Utils.findRequiredViewAsType(source, R.id.doctorListLayout, "field 'doctorListLayout'", RelativeLayout.class);
    target.groupNameTextView = Utils.findRequiredViewAsType(source, R.id.groupNameTextView, "field 'groupNameTextView'", CustomTextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.userImageView, "field 'userImageView'", ImageView.class);
    target.memberNameText = Utils.findRequiredViewAsType(source, R.id.memberNameText, "field 'memberNameText'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDoctorListAdapter.SimpleViewHolder target = this.target;
    // A second unbind throws here, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the holder's view fields so they no longer reference the row's views.
    target.doctorListLayout = null;
    target.groupNameTextView = null;
    target.userImageView = null;
    target.memberNameText = null;
  }
}
