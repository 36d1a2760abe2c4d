/*
 * Binds the schedule-adding screen's toolbar view to its activity field and clears it again on
 * unbind, so each binder instance serves a single bind-then-unbind cycle.
 */
package com.jalmerix.ui.doctor.schedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class DrAddSchedule_ViewBinding implements Unbinder {
  private DrAddSchedule target;

  @UiThread
  public DrAddSchedule_ViewBinding(DrAddSchedule target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrAddSchedule_ViewBinding(DrAddSchedule target, View source) {
    this.target = target;

    target.toolbarAddSchedule = Utils.findRequiredViewAsType(source, R.id.toolbar_add_schedule, "field 'toolbarAddSchedule'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrAddSchedule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarAddSchedule = null;
  }
}
