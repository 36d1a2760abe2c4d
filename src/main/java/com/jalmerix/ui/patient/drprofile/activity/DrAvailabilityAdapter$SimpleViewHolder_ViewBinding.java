/*
 * Binds the three views of one availability row to the holder's fields by resource id when
 * constructed, and clears them again in unbind. Each lookup is required, so a row layout without
 * one of these ids makes the binding fail at once rather than leaving a null field.
 */
package com.jalmerix.ui.patient.drprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import org.apmem.tools.layouts.FlowLayout;

public class DrAvailabilityAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private DrAvailabilityAdapter.SimpleViewHolder target;

  @UiThread
  public DrAvailabilityAdapter$SimpleViewHolder_ViewBinding(DrAvailabilityAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    target.tv_day_name = Utils.findRequiredViewAsType(source, R.id.tv_day_name, "field 'tv_day_name'", CustomTextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DrAvailabilityAdapter.SimpleViewHolder target = this.target;
    // Unbinding is one-shot: the first call clears target, so any later call throws here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day_name = null;
    target.flowLayout = null;
    target.viewLine = null;
  }
}
