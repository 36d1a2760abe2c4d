/*
 * Connects a DrTitleAdapter row holder to its checkbox view. The constructor looks up
 * R.id.checkbox in the row and stores it in the holder. unbind drops that reference and the
 * holder, and throws if it is called a second time.
 */
package com.jalmerix.ui.doctor.drprofile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;

public class DrTitleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DrTitleAdapter.MyViewHolder target;

  @UiThread
  public DrTitleAdapter$MyViewHolder_ViewBinding(DrTitleAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or if that view is not a CustomCheckBox; the
    // quoted description names the field in that error.
    target.customCheckBok = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'customCheckBok'", CustomCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrTitleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customCheckBok = null;
  }
}
