/*
 * Connects DrProfileAvailablity's recyclerView field to the view with id recyclerView inside the
 * given source view, and clears that field again on unbind.
 */
package com.jalmerix.ui.patient.drprofile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;

/**
 * Binds the day list of DrProfileAvailablity. findRequiredViewAsType throws if the view is missing
 * or has another type.
 */
public class DrProfileAvailablity_ViewBinding implements Unbinder {
  private DrProfileAvailablity target;

  @UiThread
  public DrProfileAvailablity_ViewBinding(DrProfileAvailablity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrProfileAvailablity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind throw. Clearing the field stops the fragment from
    // holding the view after unbinding.
    this.target = null;

    target.recyclerView = null;
  }
}
