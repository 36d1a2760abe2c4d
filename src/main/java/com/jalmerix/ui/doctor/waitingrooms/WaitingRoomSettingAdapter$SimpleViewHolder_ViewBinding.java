/*
 * Connects a WaitingRoomSettingAdapter.SimpleViewHolder to the views of its row, and later clears
 * those links. The constructor finds each view by resource id inside the given source view and
 * stores it in the holder's package-visible fields. unbind nulls the same fields and works once
 * only, because the first call clears the target reference.
 */
package com.jalmerix.ui.doctor.waitingrooms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class WaitingRoomSettingAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private WaitingRoomSettingAdapter.SimpleViewHolder target;

  @UiThread
  public WaitingRoomSettingAdapter$SimpleViewHolder_ViewBinding(
      WaitingRoomSettingAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the requested class.
    // The quoted text names the field in that error.
    target.patientNameTextView = Utils.findRequiredViewAsType(source, R.id.patientNameTextView, "field 'patientNameTextView'", CustomTextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", CustomTextView.class);
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'itemImageView'", ImageView.class);
    target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.deleteImageView, "field 'deleteImageView'", ImageView.class);
    target.viewLinearLayout = Utils.findRequiredViewAsType(source, R.id.viewLinearLayout, "field 'viewLinearLayout'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingRoomSettingAdapter.SimpleViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientNameTextView = null;
    target.timeTextView = null;
    target.itemImageView = null;
    target.deleteImageView = null;
    target.viewLinearLayout = null;
    target.viewLine = null;
  }
}
