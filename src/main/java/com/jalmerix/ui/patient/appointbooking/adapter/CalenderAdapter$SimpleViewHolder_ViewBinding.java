/*
 * Binds the four views of a calendar day row onto a CalenderAdapter.SimpleViewHolder by id, and
 * clears them again on unbind. The constructor runs once per inflated row. Each lookup throws if
 * the row layout lacks the id or holds a view of another type, so all four ids must be present.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class CalenderAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private CalenderAdapter.SimpleViewHolder target;

  @UiThread
  public CalenderAdapter$SimpleViewHolder_ViewBinding(CalenderAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    target.weekDaysTextView = Utils.findRequiredViewAsType(source, R.id.weekDaysTextView, "field 'weekDaysTextView'", CustomTextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", CustomTextView.class);
    target.selectedViewLine = Utils.findRequiredView(source, R.id.selectedViewLine, "field 'selectedViewLine'");
    target.layouts = Utils.findRequiredViewAsType(source, R.id.layouts, "field 'layouts'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderAdapter.SimpleViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekDaysTextView = null;
    target.dateTextView = null;
    target.selectedViewLine = null;
    target.layouts = null;
  }
}
