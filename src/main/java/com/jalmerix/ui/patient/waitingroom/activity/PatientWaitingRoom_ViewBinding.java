/*
 * Binds the waiting room activity's pager, toolbar and tab layout to its fields. Lookups start at
 * the window's decor view unless another source is given. Each view is required, so a missing id
 * throws while binding. unbind nulls the fields and throws if called twice.
 */
package com.jalmerix.ui.patient.waitingroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class PatientWaitingRoom_ViewBinding implements Unbinder {
  private PatientWaitingRoom target;

  @UiThread
  public PatientWaitingRoom_ViewBinding(PatientWaitingRoom target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientWaitingRoom_ViewBinding(PatientWaitingRoom target, View source) {
    this.target = target;

    // The activity reads these fields right after binding, so they must be set here before
    // setToolBar or setUpTab touches them.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.toolbarwaitingroom = Utils.findRequiredViewAsType(source, R.id.toolbarwaitingroom, "field 'toolbarwaitingroom'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientWaitingRoom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbarwaitingroom = null;
    target.tabLayout = null;
  }
}
