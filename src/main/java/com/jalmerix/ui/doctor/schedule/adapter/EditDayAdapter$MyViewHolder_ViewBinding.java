/*
 * Connects the txtView and lnr_drawable_indicator fields of EditDayAdapter.MyViewHolder to views
 * in a row, and clears them again. The constructor finds each view by id and casts it to the
 * field's type. If a view is missing, it throws an exception that names the field. unbind sets
 * both fields to null.
 */
package com.jalmerix.ui.doctor.schedule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class EditDayAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EditDayAdapter.MyViewHolder target;

  @UiThread
  public EditDayAdapter$MyViewHolder_ViewBinding(EditDayAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.txtView = Utils.findRequiredViewAsType(source, R.id.txtView, "field 'txtView'", CustomTextView.class);
    target.lnr_drawable_indicator = Utils.findRequiredViewAsType(source, R.id.lnr_drawable_indicator, "field 'lnr_drawable_indicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDayAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtView = null;
    target.lnr_drawable_indicator = null;
  }
}
