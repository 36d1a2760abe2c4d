/*
 * Finds the past-appointments screen's toolbar image, empty-state text, load-more layout, header
 * text and list in a view tree and stores them in the target's fields. unbind clears those fields
 * again and may run only once per binding.
 */
package com.jalmerix.ui.patient.appointment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PastAppointment_ViewBinding implements Unbinder {
  private PastAppointment target;

  @UiThread
  public PastAppointment_ViewBinding(PastAppointment target) {
    // Searches from the window's decor view, so the layout must already be set; a missing id or
    // wrong view type fails here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PastAppointment_ViewBinding(PastAppointment target, View source) {
    this.target = target;

    target.menuImage = Utils.findRequiredViewAsType(source, R.id.img_toolbar, "field 'menuImage'", ImageView.class);
    target.noAppointmentText = Utils.findRequiredViewAsType(source, R.id.noAppointmentText, "field 'noAppointmentText'", CustomTextView.class);
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", CustomTextView.class);
    target.pastAppointmentRecycleView = Utils.findRequiredViewAsType(source, R.id.pastAppointmentRecycleView, "field 'pastAppointmentRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastAppointment target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference stops the target from holding views after unbinding.
    target.menuImage = null;
    target.noAppointmentText = null;
    target.loadMoreData = null;
    target.headerTextView = null;
    target.pastAppointmentRecycleView = null;
  }
}
