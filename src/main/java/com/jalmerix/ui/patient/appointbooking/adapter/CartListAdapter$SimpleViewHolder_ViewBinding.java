/*
 * Binds the cart row's name text and its container layout onto a CartListAdapter.SimpleViewHolder,
 * and nulls them on unbind.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class CartListAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private CartListAdapter.SimpleViewHolder target;

  @UiThread
  public CartListAdapter$SimpleViewHolder_ViewBinding(CartListAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id or the view has another type.
    target.cartNameTextView = Utils.findRequiredViewAsType(source, R.id.cartNameTextView, "field 'cartNameTextView'", CustomTextView.class);
    target.cartNameLayouts = Utils.findRequiredViewAsType(source, R.id.cartNameLayouts, "field 'cartNameLayouts'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartListAdapter.SimpleViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target. The holder's two fields are then
    // nulled so it no longer refers to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartNameTextView = null;
    target.cartNameLayouts = null;
  }
}
