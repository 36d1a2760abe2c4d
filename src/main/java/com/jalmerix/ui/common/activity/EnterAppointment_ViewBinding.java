/*
 * Finds the buttonYes view under a root view, casts it to CustomButton and stores it in
 * EnterAppointment.oklayout. unbind clears that field and may be called only once.
 */
package com.jalmerix.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;

public class EnterAppointment_ViewBinding implements Unbinder {
  private EnterAppointment target;

  @UiThread
  public EnterAppointment_ViewBinding(EnterAppointment target) {
    // The decor view is the search root, so the content view must be set first or the lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterAppointment_ViewBinding(EnterAppointment target, View source) {
    this.target = target;

    target.oklayout = Utils.findRequiredViewAsType(source, R.id.buttonYes, "field 'oklayout'", CustomButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterAppointment target = this.target;
    // A repeat call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oklayout = null;
  }
}
