/*
 * Fills the eight view fields of the chat-list row holder by id from a row's view, and clears them
 * again in unbind. Each lookup throws an exception naming the field when the id is missing or the
 * view has another type, so the row layout must contain all eight views. No listeners are attached
 * here; the holder adds its own click listener after binding.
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

public class PatientChatListAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private PatientChatListAdapter.SimpleViewHolder target;


  @UiThread
  public PatientChatListAdapter$SimpleViewHolder_ViewBinding(PatientChatListAdapter.SimpleViewHolder target, View source) {
    // Held until unbind, where a null value marks the bindings as already cleared.
    this.target = target;

    target.groupNameTextView = Utils.findRequiredViewAsType(source, R.id.groupNameTextView, "field 'groupNameTextView'", CustomTextView.class);
    target.memberNameText = Utils.findRequiredViewAsType(source, R.id.memberNameText, "field 'memberNameText'", CustomTextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.userImageView, "field 'userImageView'", ImageView.class);
    target.threadCountTextView = Utils.findRequiredViewAsType(source, R.id.threadCountTextView, "field 'threadCountTextView'", CustomTextView.class);
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.countLayout, "field 'countLayout'", RelativeLayout.class);
    target.doctorListLayout = Utils.findRequiredViewAsType(source, R.id.doctorListLayout, "field 'doctorListLayout'", RelativeLayout.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", CustomTextView.class);
    // This typingTextView is looked up only within the given row view, so each row gets its own
    // instance.
    target.typingTextView = Utils.findRequiredViewAsType(source, R.id.typingTextView, "field 'typingTextView'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientChatListAdapter.SimpleViewHolder target = this.target;
    // Only one unbind is allowed per instance; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNameTextView = null;
    target.memberNameText = null;
    target.userImageView = null;
    target.threadCountTextView = null;
    target.countLayout = null;
    target.doctorListLayout = null;
    target.timeTextView = null;
    target.typingTextView = null;
  }
}
