/*
 * Looks up seventeen views of the schedule-editing screen by resource id, casts each to its
 * expected type and stores it in the matching activity field. Unbind later nulls all seventeen
 * fields. The constructor is the only writer of these fields here, and unbind is the only place
 * that clears them. The target reference doubles as the guard that lets unbind run just once.
 */
package com.jalmerix.ui.doctor.schedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class EditSchedule_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as released.
   */
  private EditSchedule target;

  @UiThread
  public EditSchedule_ViewBinding(EditSchedule target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchedule_ViewBinding(EditSchedule target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class aborts construction with an
    // exception naming the quoted field, and any fields assigned before it stay assigned.
    target.toolbarAddSchedule = Utils.findRequiredViewAsType(source, R.id.toolbar_add_schedule, "field 'toolbarAddSchedule'", Toolbar.class);
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.startTimeTextView = Utils.findRequiredViewAsType(source, R.id.startTimeTextView, "field 'startTimeTextView'", CustomTextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", CustomTextView.class);
    target.endDateTextView = Utils.findRequiredViewAsType(source, R.id.endDateTextView, "field 'endDateTextView'", CustomTextView.class);
    target.relStartTime = Utils.findRequiredViewAsType(source, R.id.rel_start_time, "field 'relStartTime'", RelativeLayout.class);
    target.relEndTime = Utils.findRequiredViewAsType(source, R.id.rel_end_time, "field 'relEndTime'", RelativeLayout.class);
    target.imgEndDropdown = Utils.findRequiredViewAsType(source, R.id.img_end_dropdown, "field 'imgEndDropdown'", ImageView.class);
    target.imgStartDropdown = Utils.findRequiredViewAsType(source, R.id.img_start_dropdown, "field 'imgStartDropdown'", ImageView.class);
    target.buttonAddSchedule = Utils.findRequiredViewAsType(source, R.id.buttonAddSchedule, "field 'buttonAddSchedule'", CustomButton.class);
    // durationSpinner is bound as a CustomTextView, not a Spinner, so the layout must hold that
    // class under this id.
    target.durationSpinner = Utils.findRequiredViewAsType(source, R.id.duration_spinner, "field 'durationSpinner'", CustomTextView.class);
    target.durationRelativeLayout = Utils.findRequiredViewAsType(source, R.id.durationRelativeLayout, "field 'durationRelativeLayout'", RelativeLayout.class);
    target.durationImage = Utils.findRequiredViewAsType(source, R.id.durationImage, "field 'durationImage'", ImageView.class);
    target.clinicNameTextView = Utils.findRequiredViewAsType(source, R.id.clinicNameTextView, "field 'clinicNameTextView'", CustomTextView.class);
    target.startDateTextView = Utils.findRequiredViewAsType(source, R.id.startDateTextView, "field 'startDateTextView'", CustomTextView.class);
    target.startDateLayout = Utils.findRequiredViewAsType(source, R.id.startDateLayout, "field 'startDateLayout'", RelativeLayout.class);
    target.endDateLayout = Utils.findRequiredViewAsType(source, R.id.endDateLayout, "field 'endDateLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchedule target = this.target;
    // A second call throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means the binder itself holds no activity
    // afterwards.
    this.target = null;

    // Nulling every field drops the view references so the activity no longer pins the old view
    // hierarchy.
    target.toolbarAddSchedule = null;
    target.horizontalRecyclerView = null;
    target.startTimeTextView = null;
    target.tvEndTime = null;
    target.endDateTextView = null;
    target.relStartTime = null;
    target.relEndTime = null;
    target.imgEndDropdown = null;
    target.imgStartDropdown = null;
    target.buttonAddSchedule = null;
    target.durationSpinner = null;
    target.durationRelativeLayout = null;
    target.durationImage = null;
    target.clinicNameTextView = null;
    target.startDateTextView = null;
    target.startDateLayout = null;
    target.endDateLayout = null;
  }
}
