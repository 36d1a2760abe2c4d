/*
 * Links ScheduleFragment's three @BindView fields to their views and sets them back to null on
 * unbind. The one-argument constructor searches the window's decor view, so it only works after
 * setContentView has run.
 */
package com.jalmerix.ui.doctor.schedule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  @UiThread
  public ScheduleFragment_ViewBinding(ScheduleFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the message.
    target.scheduleRecycleView = Utils.findRequiredViewAsType(source, R.id.scheduleRecycleView, "field 'scheduleRecycleView'", RecyclerView.class);
    target.addScheduleImage = Utils.findRequiredViewAsType(source, R.id.addScheduleImage, "field 'addScheduleImage'", ImageView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduleRecycleView = null;
    target.addScheduleImage = null;
    target.imgMenu = null;
  }
}
