/*
 * Connects the checkbox field of a SubscribeRelationAdapter row holder to its view in the row
 * layout, and clears that field again on unbind.
 */
package com.jalmerix.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;

public class SubscribeRelationAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private SubscribeRelationAdapter.SimpleViewHolder target;

  @UiThread
  public SubscribeRelationAdapter$SimpleViewHolder_ViewBinding(
      SubscribeRelationAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field if the row has no view with the checkbox id, or if that
    // view is of another type.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CustomCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeRelationAdapter.SimpleViewHolder target = this.target;
    // The target is set to null first, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
  }
}
