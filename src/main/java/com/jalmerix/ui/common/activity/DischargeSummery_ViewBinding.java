/*
 * Finds the toolbar, header text, toolBarLeft layout and recycler view under a root view and
 * stores each in a DischargeSummery field, sending clicks on toolBarLeft to the screen's onClick.
 * unbind later clears those fields and removes the listener.
 */
package com.jalmerix.ui.common.activity;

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

public class DischargeSummery_ViewBinding implements Unbinder {
  private DischargeSummery target;

  /**
   * Keeps the toolBarLeft view so unbind can still remove its click listener after the screen's
   * own field has been set to null.
   */
  private View view2131297559;

  @UiThread
  public DischargeSummery_ViewBinding(DischargeSummery target) {
    // The search starts at the window's decor view, so the content view must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DischargeSummery_ViewBinding(final DischargeSummery target, View source) {
    this.target = target;

    View view;
    target.dischargeSummeryToolbar = Utils.findRequiredViewAsType(source, R.id.dischargeSummeryToolbar, "field 'dischargeSummeryToolbar'", Toolbar.class);
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dischargeSummeryRecyclerView = Utils.findRequiredViewAsType(source, R.id.dischargeSummeryRecyclerView, "field 'dischargeSummeryRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DischargeSummery target = this.target;
    // A second unbind throws because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dischargeSummeryToolbar = null;
    target.hedertextview = null;
    target.toolBarLeft = null;
    target.dischargeSummeryRecyclerView = null;

    view2131297559.setOnClickListener(null);
    view2131297559 = null;
  }
}
