/*
 * Links a PatientNotificationScreen's view fields to the views in its layout and later releases
 * them. A constructor finds each required view by id under a root view, casts it and stores it on
 * the target; unbind clears those same fields. Binding must follow the layout being set, and
 * unbind may run only once.
 */
package com.jalmerix.ui.patient.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PatientNotificationScreen_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private PatientNotificationScreen target;

  @UiThread
  public PatientNotificationScreen_ViewBinding(PatientNotificationScreen target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // place or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientNotificationScreen_ViewBinding(PatientNotificationScreen target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.notificationMessageRecycleView = Utils.findRequiredViewAsType(source, R.id.notificationMessageRecycleView, "field 'notificationMessageRecycleView'", RecyclerView.class);
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
    target.notificationClearTextView = Utils.findRequiredViewAsType(source, R.id.notificationClearTextView, "field 'notificationClearTextView'", CustomTextView.class);
    target.toolBarNotificationScreen = Utils.findRequiredViewAsType(source, R.id.toolBarNotificationScreen, "field 'toolBarNotificationScreen'", Toolbar.class);
    target.toolBarLeft = Utils.findRequiredViewAsType(source, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    target.toolBarHedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'toolBarHedertextview'", CustomTextView.class);
    target.noNotificationTextView = Utils.findRequiredViewAsType(source, R.id.noNotificationTextView, "field 'noNotificationTextView'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientNotificationScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind trips the check above instead of running again.
    this.target = null;

    target.notificationMessageRecycleView = null;
    target.loadMoreData = null;
    target.notificationClearTextView = null;
    target.toolBarNotificationScreen = null;
    target.toolBarLeft = null;
    target.toolBarHedertextview = null;
    target.noNotificationTextView = null;
  }
}
