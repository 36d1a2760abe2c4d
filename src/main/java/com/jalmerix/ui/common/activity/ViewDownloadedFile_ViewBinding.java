/*
 * Binds the two @BindView fields of ViewDownloadedFile by finding their ids under a source view,
 * which is the window's decor view when only the activity is given. findRequiredViewAsType throws
 * if a view is missing or has another type. unbind nulls those fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.jalmerix.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class ViewDownloadedFile_ViewBinding implements Unbinder {
  private ViewDownloadedFile target;

  @UiThread
  public ViewDownloadedFile_ViewBinding(ViewDownloadedFile target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewDownloadedFile_ViewBinding(ViewDownloadedFile target, View source) {
    this.target = target;

    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.downloadingTextView = Utils.findRequiredViewAsType(source, R.id.downloadingTextView, "field 'downloadingTextView'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewDownloadedFile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hedertextview = null;
    target.downloadingTextView = null;
  }
}
