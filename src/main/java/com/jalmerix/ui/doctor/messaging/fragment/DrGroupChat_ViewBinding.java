/*
 * Looks up eight required views in a source hierarchy and stores them in the fields of a
 * DrGroupChat, without attaching any listeners. The one-argument constructor searches the target's
 * window decor view. unbind nulls the same eight fields and can run only once after binding.
 */
package com.jalmerix.ui.doctor.messaging.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrGroupChat_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind resets it to null, and that null is what blocks a repeated
   * unbind.
   */
  private DrGroupChat target;

  @UiThread
  public DrGroupChat_ViewBinding(DrGroupChat target) {
    // Searches from the decor view of target.getWindow(), so ids anywhere in that window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrGroupChat_ViewBinding(DrGroupChat target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong class, so a layout that
    // lacks any of these views fails at bind time and not later at use.
    target.textView_cancel = Utils.findRequiredViewAsType(source, R.id.textView_cancel, "field 'textView_cancel'", CustomTextView.class);
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", ImageView.class);
    target.chatListRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatListRecyclerView, "field 'chatListRecyclerView'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", CustomEditText.class);
    target.noRoomAvailableTextView = Utils.findRequiredViewAsType(source, R.id.noRoomAvailableTextView, "field 'noRoomAvailableTextView'", CustomTextView.class);
    target.li_search = Utils.findRequiredViewAsType(source, R.id.li_search, "field 'li_search'", RelativeLayout.class);
    // views is only required to exist; it is stored as a plain View without a type check.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.floatingButton = Utils.findRequiredViewAsType(source, R.id.floatingButton, "field 'floatingButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrGroupChat target = this.target;
    // Calling unbind twice throws IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the target no longer references its views after
    // unbind.
    target.textView_cancel = null;
    target.homeImageView = null;
    target.chatListRecyclerView = null;
    target.searchEdit = null;
    target.noRoomAvailableTextView = null;
    target.li_search = null;
    target.views = null;
    target.floatingButton = null;
  }
}
