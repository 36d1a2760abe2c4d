/*
 * Binds the AppointmentSlots activity's fields to views in its layout using Butter Knife helpers
 * and wires three clickable views to its onClick. The constructor resolves each id, casts it to
 * the declared type and assigns it to the activity. For the clickable views it also installs a
 * debouncing listener and keeps its own reference. unbind, which may run only once, nulls the
 * activity's fields and removes those listeners.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class AppointmentSlots_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as released.
   */
  private AppointmentSlots target;

  /**
   * Kept separately from the activity's fields so unbind can always reach these three views to
   * remove their listeners.
   */
  private View toolBarLeftView;
  private View instantBookingTextView;
  private View instantBookingButtonView;

  @UiThread
  public AppointmentSlots_ViewBinding(AppointmentSlots target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentSlots_ViewBinding(final AppointmentSlots target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description if the id is missing or the view has a
    // different type, so layout changes surface at bind time.
    target.toolBarBookingAppointment = Utils.findRequiredViewAsType(source, R.id.toolBarBookingAppointment, "field 'toolBarBookingAppointment'", Toolbar.class);
    // toolBarLeft is both a bound field and a click source; its clicks and those of the two
    // instant-booking views all go to the same target.onClick with the clicked view passed in.
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    toolBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.toolbarbackpress = Utils.findRequiredViewAsType(source, R.id.toolbarbackpress, "field 'toolbarbackpress'", ImageView.class);
    target.calenderRecyclerView = Utils.findRequiredViewAsType(source, R.id.calenderRecyclerView, "field 'calenderRecyclerView'", RecyclerView.class);
    target.recycleTimeGridView = Utils.findRequiredViewAsType(source, R.id.recycleTimeGridView, "field 'recycleTimeGridView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.instantBookingText, "field 'instantBookingText' and method 'onClick'");
    target.instantBookingText = Utils.castView(view, R.id.instantBookingText, "field 'instantBookingText'", CustomButton.class);
    instantBookingTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three fields read ids whose names differ from the field names (textview_year_select,
    // textView_doctorFee, textView_no_slots); renaming a layout id means editing these strings as
    // well.
    target.monthYearTextView = Utils.findRequiredViewAsType(source, R.id.textview_year_select, "field 'monthYearTextView'", CustomTextView.class);
    target.doctorFeeTextView = Utils.findRequiredViewAsType(source, R.id.textView_doctorFee, "field 'doctorFeeTextView'", CustomTextView.class);
    target.textViewNOSolts = Utils.findRequiredViewAsType(source, R.id.textView_no_slots, "field 'textViewNOSolts'", CustomTextView.class);
    target.timeSlotsLayout = Utils.findRequiredViewAsType(source, R.id.timeSlotsLayout, "field 'timeSlotsLayout'", LinearLayout.class);
    // instantBookingButton and instantBookingText both forward to onClick, so the handler receives
    // either view and must distinguish them by the view it is given.
    view = Utils.findRequiredView(source, R.id.instantBookingButton, "field 'instantBookingButton' and method 'onClick'");
    target.instantBookingButton = Utils.castView(view, R.id.instantBookingButton, "field 'instantBookingButton'", RelativeLayout.class);
    instantBookingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentSlots target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so any code that runs later must not
    // dereference them.
    target.toolBarBookingAppointment = null;
    target.toolBarLeft = null;
    target.hedertextview = null;
    target.toolbarbackpress = null;
    target.calenderRecyclerView = null;
    target.recycleTimeGridView = null;
    target.instantBookingText = null;
    target.monthYearTextView = null;
    target.doctorFeeTextView = null;
    target.textViewNOSolts = null;
    target.timeSlotsLayout = null;
    target.instantBookingButton = null;

    // The anonymous listeners hold target, so removing them ensures the views no longer keep the
    // activity reachable.
    toolBarLeftView.setOnClickListener(null);
    toolBarLeftView = null;
    instantBookingTextView.setOnClickListener(null);
    instantBookingTextView = null;
    instantBookingButtonView.setOnClickListener(null);
    instantBookingButtonView = null;
  }
}
