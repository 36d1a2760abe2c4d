/*
 * Connects a DrNotification instance to its layout by filling its ten view fields from a root
 * view, each lookup being required. No listeners are attached here. unbind nulls every field and
 * fails if it runs twice.
 */
package com.jalmerix.ui.doctor.notiications.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrNotification_ViewBinding implements Unbinder {
  private DrNotification target;

  @UiThread
  public DrNotification_ViewBinding(DrNotification target) {
    // Roots the lookups at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrNotification_ViewBinding(DrNotification target, View source) {
    this.target = target;

    target.toolBarNotificationScreen = Utils.findRequiredViewAsType(source, R.id.toolBarNotificationScreen, "field 'toolBarNotificationScreen'", Toolbar.class);
    // Both of these views are bound as plain View, with no type check; the other eight lookups
    // check their declared class.
    target.bookingViewLayout = Utils.findRequiredView(source, R.id.bookingViewLayout, "field 'bookingViewLayout'");
    target.otherViewLayout = Utils.findRequiredView(source, R.id.otherViewLayout, "field 'otherViewLayout'");
    target.notificationFrameLayout = Utils.findRequiredViewAsType(source, R.id.notificationFrameLayout, "field 'notificationFrameLayout'", FrameLayout.class);
    target.bookingTextView = Utils.findRequiredViewAsType(source, R.id.bookingTextView, "field 'bookingTextView'", CustomTextView.class);
    target.otherTextView = Utils.findRequiredViewAsType(source, R.id.otherTextView, "field 'otherTextView'", CustomTextView.class);
    target.bookingLayout = Utils.findRequiredViewAsType(source, R.id.bookingLayout, "field 'bookingLayout'", RelativeLayout.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'otherLayout'", RelativeLayout.class);
    target.urgentRequestIcon = Utils.findRequiredViewAsType(source, R.id.urgentRequestIcon, "field 'urgentRequestIcon'", ImageView.class);
    target.normalRequestIcon = Utils.findRequiredViewAsType(source, R.id.normalRequestIcon, "field 'normalRequestIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrNotification target = this.target;
    // The target is nulled first, so a repeated call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarNotificationScreen = null;
    target.bookingViewLayout = null;
    target.otherViewLayout = null;
    target.notificationFrameLayout = null;
    target.bookingTextView = null;
    target.otherTextView = null;
    target.bookingLayout = null;
    target.otherLayout = null;
    target.urgentRequestIcon = null;
    target.normalRequestIcon = null;
  }
}
