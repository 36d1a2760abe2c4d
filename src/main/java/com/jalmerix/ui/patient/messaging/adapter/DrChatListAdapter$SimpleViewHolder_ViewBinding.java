/*
 * Fills the four view fields of the doctor-list row holder from a row's view and clears them again
 * in unbind. Each lookup throws an exception naming the field if the id is absent from the row or
 * its view is of another type. No click listeners are set here; the holder attaches its own after
 * binding.
 */
package com.jalmerix.ui.patient.messaging.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrChatListAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private DrChatListAdapter.SimpleViewHolder target;


  @UiThread
  public DrChatListAdapter$SimpleViewHolder_ViewBinding(DrChatListAdapter.SimpleViewHolder target, View source) {
    // target stays non-null until unbind, which uses it to reject a second call.
    this.target = target;

    target.doctorNameTextView = Utils.findRequiredViewAsType(source, R.id.doctorNameTextView, "field 'doctorNameTextView'", CustomTextView.class);
    target.doctorDegreeTextView = Utils.findRequiredViewAsType(source, R.id.doctorDegreeTextView, "field 'doctorDegreeTextView'", CustomTextView.class);
    target.doctorImageView = Utils.findRequiredViewAsType(source, R.id.doctorImageView, "field 'doctorImageView'", ImageView.class);
    target.layouts = Utils.findRequiredViewAsType(source, R.id.layouts, "field 'layouts'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrChatListAdapter.SimpleViewHolder target = this.target;
    // A second unbind throws rather than clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctorNameTextView = null;
    target.doctorDegreeTextView = null;
    target.doctorImageView = null;
    target.layouts = null;
  }
}
