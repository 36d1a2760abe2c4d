/*
 * Connects HorizontalAdapter.MyViewHolder's label and indicator fields to views in a row, and
 * releases them. The constructor finds each view by id and casts it to the field's type, throwing
 * with the field name if one is absent. unbind sets both fields to null and forgets the holder.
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

public class HorizontalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HorizontalAdapter.MyViewHolder target;

  @UiThread
  public HorizontalAdapter$MyViewHolder_ViewBinding(HorizontalAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtView = Utils.findRequiredViewAsType(source, R.id.txtView, "field 'txtView'", CustomTextView.class);
    target.lnr_drawable_indicator = Utils.findRequiredViewAsType(source, R.id.lnr_drawable_indicator, "field 'lnr_drawable_indicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalAdapter.MyViewHolder target = this.target;
    // Throws when called again, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtView = null;
    target.lnr_drawable_indicator = null;
  }
}
