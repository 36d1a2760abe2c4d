/*
 * Connects BookingStatusFragment's loadMoreData, bookingStatusList and noAppointmentList fields to
 * the views with matching ids inside a given root view. Each lookup throws if the id is missing or
 * the view has another type. unbind nulls the stored fragment before its fields, so a second call
 * throws IllegalStateException.
 */
package com.jalmerix.ui.doctor.appointments.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class BookingStatusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as spent.
   */
  private BookingStatusFragment target;

  @UiThread
  public BookingStatusFragment_ViewBinding(BookingStatusFragment target, View source) {
    this.target = target;

    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
    target.bookingStatusList = Utils.findRequiredViewAsType(source, R.id.bookingStatusList, "field 'bookingStatusList'", RecyclerView.class);
    target.noAppointmentList = Utils.findRequiredViewAsType(source, R.id.noAppointmentList, "field 'noAppointmentList'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMoreData = null;
    target.bookingStatusList = null;
    target.noAppointmentList = null;
  }
}
