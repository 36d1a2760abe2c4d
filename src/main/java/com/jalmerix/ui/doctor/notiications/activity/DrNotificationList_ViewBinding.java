/*
 * Connects a DrNotificationList instance to its layout: it fills four view fields from a root view
 * and routes toolBarLeft clicks to the activity's onClick through a debouncing listener. unbind
 * clears those fields, detaches the listener and throws if bindings were already cleared.
 */
package com.jalmerix.ui.doctor.notiications.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrNotificationList_ViewBinding implements Unbinder {
  private DrNotificationList target;

  /**
   * Keeps the view that has the click listener so unbind can detach it.
   */
  private View view2131297559;

  @UiThread
  public DrNotificationList_ViewBinding(DrNotificationList target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrNotificationList_ViewBinding(final DrNotificationList target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type.
    target.noNotificationTextView = Utils.findRequiredViewAsType(source, R.id.noNotificationTextView, "field 'noNotificationTextView'", CustomTextView.class);
    target.otherNotificationLayout = Utils.findRequiredViewAsType(source, R.id.otherNotificationLayout, "field 'otherNotificationLayout'", RecyclerView.class);
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
    target.toolBarNotificationScreen = Utils.findRequiredViewAsType(source, R.id.toolBarNotificationScreen, "field 'toolBarNotificationScreen'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "method 'onClick'");
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrNotificationList target = this.target;
    // A second call fails because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNotificationTextView = null;
    target.otherNotificationLayout = null;
    target.loadMoreData = null;
    target.toolBarNotificationScreen = null;

    view2131297559.setOnClickListener(null);
    view2131297559 = null;
  }
}
