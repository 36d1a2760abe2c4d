/*
 * Connects the three view fields of OtherNotificationFragment to the views with the matching ids
 * in a supplied root view. The unbind method later clears those fields.
 * Utils.findRequiredViewAsType looks up each id and casts the view to the field's type.
 */
package com.jalmerix.ui.doctor.notiications.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class OtherNotificationFragment_ViewBinding implements Unbinder {
  private OtherNotificationFragment target;

  @UiThread
  public OtherNotificationFragment_ViewBinding(OtherNotificationFragment target, View source) {
    this.target = target;

    target.noNotificationTextView = Utils.findRequiredViewAsType(source, R.id.noNotificationTextView, "field 'noNotificationTextView'", CustomTextView.class);
    target.otherNotificationLayout = Utils.findRequiredViewAsType(source, R.id.otherNotificationLayout, "field 'otherNotificationLayout'", RecyclerView.class);
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherNotificationFragment target = this.target;
    // The binding can be cleared only once. Taking target into a local and nulling the field
    // before clearing the views makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noNotificationTextView = null;
    target.otherNotificationLayout = null;
    target.loadMoreData = null;
  }
}
