/*
 * Binds WaitingRoomFragment's four @BindView fields to views looked up by id under a root view,
 * and sets them back to null on unbind.
 */
package com.jalmerix.ui.doctor.waitingrooms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class WaitingRoomFragment_ViewBinding implements Unbinder {
  private WaitingRoomFragment target;

  @UiThread
  public WaitingRoomFragment_ViewBinding(WaitingRoomFragment target) {
    // Uses the window's decor view as the root, so setContentView must already have run before
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingRoomFragment_ViewBinding(WaitingRoomFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewList, "field 'recyclerViewList'", RecyclerView.class);
    target.noItemTextView = Utils.findRequiredViewAsType(source, R.id.noItemTextView, "field 'noItemTextView'", CustomTextView.class);
    target.imgToolbar = Utils.findRequiredViewAsType(source, R.id.img_toolbar, "field 'imgToolbar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingRoomFragment target = this.target;
    // unbind works only once. A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMoreData = null;
    target.recyclerViewList = null;
    target.noItemTextView = null;
    target.imgToolbar = null;
  }
}
