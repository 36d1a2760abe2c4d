/*
 * Connects ScheduleAdapter.MyViewHolder's clinic name text, clickable schedule layout and logo
 * image to the matching views in a row, and clears them. The constructor looks up all three views
 * by id and casts each to its field type. If any view is absent, it stops with an exception naming
 * that field. unbind nulls the three fields.
 */
package com.jalmerix.ui.doctor.schedule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class ScheduleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.MyViewHolder target;

  @UiThread
  public ScheduleAdapter$MyViewHolder_ViewBinding(ScheduleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.clinicNameTextView = Utils.findRequiredViewAsType(source, R.id.clinicNameTextView, "field 'clinicNameTextView'", CustomTextView.class);
    target.scheduleLayout = Utils.findRequiredViewAsType(source, R.id.scheduleLayout, "field 'scheduleLayout'", LinearLayout.class);
    target.clinicLogo = Utils.findRequiredViewAsType(source, R.id.clinicLogo, "field 'clinicLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.MyViewHolder target = this.target;
    // unbind works once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clinicNameTextView = null;
    target.scheduleLayout = null;
    target.clinicLogo = null;
  }
}
