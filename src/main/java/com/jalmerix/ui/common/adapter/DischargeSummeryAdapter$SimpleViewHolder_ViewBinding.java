/*
 * Binds the views of a DischargeSummeryAdapter row holder with ButterKnife. The constructor looks
 * up four views by id in the row and stores them in the holder's fields, and unbind clears them
 * again. unbind may run only once per binding.
 */
package com.jalmerix.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DischargeSummeryAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private DischargeSummeryAdapter.SimpleViewHolder target;

  @UiThread
  public DischargeSummeryAdapter$SimpleViewHolder_ViewBinding(
      DischargeSummeryAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, with the quoted field name in its message, if the id is absent
    // or the view has another type.
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'itemImageView'", ImageView.class);
    target.fileNameTextView = Utils.findRequiredViewAsType(source, R.id.fileNameTextView, "field 'fileNameTextView'", CustomTextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", CustomTextView.class);
    target.frame_main = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'frame_main'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DischargeSummeryAdapter.SimpleViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.itemImageView = null;
    target.fileNameTextView = null;
    target.timeTextView = null;
    target.frame_main = null;
  }
}
