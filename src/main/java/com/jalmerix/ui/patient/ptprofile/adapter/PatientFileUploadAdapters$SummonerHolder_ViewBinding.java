/*
 * Wires the views of one uploaded-file row into the fields of a SummonerHolder, and later releases
 * them. The constructor looks up each view by id in the row's root view and fails if any is
 * missing or of the wrong type. unbind clears every field so the holder no longer refers to the
 * row's views, and it may run once per binding.
 */
package com.jalmerix.ui.patient.ptprofile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.expandable.ExpandableLayout;

public class PatientFileUploadAdapters$SummonerHolder_ViewBinding implements Unbinder {
  private PatientFileUploadAdapters.SummonerHolder target;

  @UiThread
  public PatientFileUploadAdapters$SummonerHolder_ViewBinding(PatientFileUploadAdapters.SummonerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast, and the
    // description string names the field in that error.
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLayout.class);
    target.fileTypeImage = Utils.findRequiredViewAsType(source, R.id.fileTypeImage, "field 'fileTypeImage'", ImageView.class);
    target.fileNametextView = Utils.findRequiredViewAsType(source, R.id.fileNametextView, "field 'fileNametextView'", CustomTextView.class);
    target.fileUploadeTimeTextView = Utils.findRequiredViewAsType(source, R.id.fileUploadeTimeTextView, "field 'fileUploadeTimeTextView'", CustomTextView.class);
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.deleteLayout, "field 'deleteLayout'", LinearLayout.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.viewLayout, "field 'viewLayout'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    PatientFileUploadAdapters.SummonerHolder target = this.target;
    // A second unbind ends up here, because the first call already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableLayout = null;
    target.fileTypeImage = null;
    target.fileNametextView = null;
    target.fileUploadeTimeTextView = null;
    target.deleteLayout = null;
    target.viewLayout = null;
    target.viewLine = null;
  }
}
