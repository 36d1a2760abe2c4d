/*
 * Connects the five view fields of ScheduleActivity to views looked up by id, and clears them
 * again on unbind. Binding happens once in the constructor; unbind nulls the same fields and may
 * be called only once.
 */
package com.jalmerix.ui.doctor.schedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // With no root view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another view type, with a
    // message that names the field.
    target.scheduleTimeRecyclerView = Utils.findRequiredViewAsType(source, R.id.scheduleTimeRecyclerView, "field 'scheduleTimeRecyclerView'", RecyclerView.class);
    target.noScheduleText = Utils.findRequiredViewAsType(source, R.id.noScheduleText, "field 'noScheduleText'", CustomTextView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    target.monthYearTextView = Utils.findRequiredViewAsType(source, R.id.textview_year_select, "field 'monthYearTextView'", CustomTextView.class);
    target.calenderRecyclerView = Utils.findRequiredViewAsType(source, R.id.calenderRecyclerView, "field 'calenderRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduleTimeRecyclerView = null;
    target.noScheduleText = null;
    target.imgMenu = null;
    target.monthYearTextView = null;
    target.calenderRecyclerView = null;
  }
}
