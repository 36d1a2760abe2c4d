/*
 * Connects ScheduleTimeAdapter.MyViewHolder's five fields to views in a time-slot row, and clears
 * them later. The fields are the start, end and duration texts and the edit and delete icons. The
 * constructor finds each view by id and casts it to the field's type. A missing view raises an
 * exception that names the field, so the row layout must contain all five ids. unbind sets every
 * field to null and drops the holder reference.
 */
package com.jalmerix.ui.doctor.schedule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class ScheduleTimeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ScheduleTimeAdapter.MyViewHolder target;

  @UiThread
  public ScheduleTimeAdapter$MyViewHolder_ViewBinding(ScheduleTimeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.startTimeTextView = Utils.findRequiredViewAsType(source, R.id.startTimeTextView, "field 'startTimeTextView'", CustomTextView.class);
    target.endTimeTextView = Utils.findRequiredViewAsType(source, R.id.endTimeTextView, "field 'endTimeTextView'", CustomTextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", CustomTextView.class);
    target.editImageView = Utils.findRequiredViewAsType(source, R.id.editImageView, "field 'editImageView'", ImageView.class);
    // These icon lookups must succeed before the holder's constructor can attach its click
    // listener to them.
    target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.deleteImageView, "field 'deleteImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTimeAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeTextView = null;
    target.endTimeTextView = null;
    target.durationTextView = null;
    target.editImageView = null;
    target.deleteImageView = null;
  }
}
