/*
 * Binds the DrChatList screen's view fields to the views they are found by, by id, and clears them
 * again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any root view it is given. Each lookup fails if the id is missing or
 * the view has another type. unbind sets every field it assigned back to null and may run only
 * once, because a second call finds target already null and throws.
 */
package com.jalmerix.ui.doctor.messaging.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrChatList_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how unbind detects a repeated call.
   */
  private DrChatList target;

  @UiThread
  public DrChatList_ViewBinding(DrChatList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrChatList_ViewBinding(DrChatList target, View source) {
    this.target = target;

    target.toolBarDoctorListing = Utils.findRequiredViewAsType(source, R.id.toolBarDoctorListing, "field 'toolBarDoctorListing'", Toolbar.class);
    target.textView_cancel = Utils.findRequiredViewAsType(source, R.id.textView_cancel, "field 'textView_cancel'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.doctorListingRecyclerView = Utils.findRequiredViewAsType(source, R.id.doctorListingRecyclerView, "field 'doctorListingRecyclerView'", RecyclerView.class);
    // The layout id and the field name are spelled differently; the id must match the layout
    // resource and the field must match the activity, so rename each side separately.
    target.notAvailableText = Utils.findRequiredViewAsType(source, R.id.notAvailbleText, "field 'notAvailableText'", CustomTextView.class);
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so it can be set to null before the view references are
    // released.
    DrChatList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarDoctorListing = null;
    target.textView_cancel = null;
    target.searchEdit = null;
    target.doctorListingRecyclerView = null;
    target.notAvailableText = null;
    target.loadMoreData = null;
  }
}
