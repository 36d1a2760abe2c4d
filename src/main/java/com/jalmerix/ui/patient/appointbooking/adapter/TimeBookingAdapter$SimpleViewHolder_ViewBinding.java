/*
 * Connects a TimeBookingAdapter.SimpleViewHolder to its row view through ButterKnife. The
 * constructor looks up scheduleTextView by id as a CustomTextView, and unbind clears that field
 * and the held target, so a second unbind throws IllegalStateException.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class TimeBookingAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private TimeBookingAdapter.SimpleViewHolder target;

  @UiThread
  public TimeBookingAdapter$SimpleViewHolder_ViewBinding(TimeBookingAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // CustomTextView, so the row layout must contain it.
    target.scheduleTextView = Utils.findRequiredViewAsType(source, R.id.scheduleTextView, "field 'scheduleTextView'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeBookingAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduleTextView = null;
  }
}
