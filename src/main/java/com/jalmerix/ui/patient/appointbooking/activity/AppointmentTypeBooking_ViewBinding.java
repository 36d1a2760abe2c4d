/*
 * Connects AppointmentTypeBooking's annotated fields to the views of a layout and routes clicks on
 * five of those views to its onClick. The one-argument constructor uses the activity window's
 * decor view as the place to search. The two-argument constructor finds each required view, casts
 * it to the field's type, and stores it on the target. It also keeps the five clickable views in
 * its own fields so that unbind can later detach their listeners. unbind clears every bound field
 * and listener, and it can succeed only once.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class AppointmentTypeBooking_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind uses that null to refuse a second call.
   */
  private AppointmentTypeBooking target;

  /**
   * These five fields hold the views that got click listeners, so unbind can remove exactly those
   * listeners.
   */
  private View view2131297559;

  private View view2131296496;

  private View view2131296436;

  private View view2131297658;

  private View view2131296387;

  @UiThread
  public AppointmentTypeBooking_ViewBinding(AppointmentTypeBooking target) {
    // Searches the activity's whole window, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentTypeBooking_ViewBinding(final AppointmentTypeBooking target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the view is missing or has the wrong type. The quoted text names
    // the field in that error.
    target.toolBarBooking = Utils.findRequiredViewAsType(source, R.id.toolBarBooking, "field 'toolBarBooking'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    view2131297559 = view;
    // A debouncing listener drops rapid repeated clicks before doClick passes the view on to the
    // activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.callingBookingSelectedImage = Utils.findRequiredViewAsType(source, R.id.callingBookingSelectedImage, "field 'callingBookingSelectedImage'", ImageView.class);
    // This view is both stored in a field and wired to onClick, so its error text names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.callingBookingUnSelectedImage, "field 'callingBookingUnSelectedImage' and method 'onClick'");
    target.callingBookingUnSelectedImage = Utils.castView(view, R.id.callingBookingUnSelectedImage, "field 'callingBookingUnSelectedImage'", ImageView.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clinicBookingUnselectedImage, "field 'clinicBookingUnselectedImage' and method 'onClick'");
    target.clinicBookingUnselectedImage = Utils.castView(view, R.id.clinicBookingUnselectedImage, "field 'clinicBookingUnselectedImage'", ImageView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.clinicBookingselectedImage = Utils.findRequiredViewAsType(source, R.id.clinicBookingselectedImage, "field 'clinicBookingselectedImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.videoCallBookingUnseletedImage, "field 'videoCallBookingUnseletedImage' and method 'onClick'");
    target.videoCallBookingUnseletedImage = Utils.castView(view, R.id.videoCallBookingUnseletedImage, "field 'videoCallBookingUnseletedImage'", ImageView.class);
    view2131297658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.videoCallBookingseletedImage = Utils.findRequiredViewAsType(source, R.id.videoCallBookingseletedImage, "field 'videoCallBookingseletedImage'", ImageView.class);
    target.textView_booking_slot = Utils.findRequiredViewAsType(source, R.id.textView_booking_slot, "field 'textView_booking_slot'", CustomTextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", ShadowLayout.class);
    // The booking layout is wired the same way; its click leads to setReasonOfVisitScreen in the
    // activity.
    view = Utils.findRequiredView(source, R.id.bookAppointmentLayout, "field 'bookAppointmentLayout' and method 'onClick'");
    target.bookAppointmentLayout = Utils.castView(view, R.id.bookAppointmentLayout, "field 'bookAppointmentLayout'", RelativeLayout.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.phoneAppointmentLayout = Utils.findRequiredViewAsType(source, R.id.phoneAppointmentLayout, "field 'phoneAppointmentLayout'", LinearLayout.class);
    target.videoAppointmentLayout = Utils.findRequiredViewAsType(source, R.id.videoAppointmentLayout, "field 'videoAppointmentLayout'", LinearLayout.class);
    target.inPersonalAppointmentLayout = Utils.findRequiredViewAsType(source, R.id.inPersonalAppointmentLayout, "field 'inPersonalAppointmentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentTypeBooking target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views.
    target.toolBarBooking = null;
    target.toolBarLeft = null;
    target.callingBookingSelectedImage = null;
    target.callingBookingUnSelectedImage = null;
    target.clinicBookingUnselectedImage = null;
    target.clinicBookingselectedImage = null;
    target.videoCallBookingUnseletedImage = null;
    target.videoCallBookingseletedImage = null;
    target.textView_booking_slot = null;
    target.timeLayout = null;
    target.bookAppointmentLayout = null;
    target.phoneAppointmentLayout = null;
    target.videoAppointmentLayout = null;
    target.inPersonalAppointmentLayout = null;

    // Removing each listener ends the link from the view back to the target through its anonymous
    // listener.
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131297658.setOnClickListener(null);
    view2131297658 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
