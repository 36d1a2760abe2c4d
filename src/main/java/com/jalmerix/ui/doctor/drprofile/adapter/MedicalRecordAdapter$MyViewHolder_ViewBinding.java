/*
 * Connects a MedicalRecordAdapter row holder to the five views of its row layout. The constructor
 * finds each view by id and stores it in the matching holder field. unbind clears those fields and
 * the holder reference.
 */
package com.jalmerix.ui.doctor.drprofile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MedicalRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MedicalRecordAdapter.MyViewHolder target;

  @UiThread
  public MedicalRecordAdapter$MyViewHolder_ViewBinding(MedicalRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // viewLine is taken as a plain View with no type check. The other four lookups also verify the
    // view's class, and each lookup throws if the id is missing or the type differs.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.image_doctype = Utils.findRequiredViewAsType(source, R.id.image_doctype, "field 'image_doctype'", CircleImageView.class);
    target.textviewmedicalrecord = Utils.findRequiredViewAsType(source, R.id.textviewmedicalrecord, "field 'textviewmedicalrecord'", CustomTextView.class);
    target.doc_date = Utils.findRequiredViewAsType(source, R.id.doc_date, "field 'doc_date'", CustomTextView.class);
    target.linearmedicalrecode = Utils.findRequiredViewAsType(source, R.id.linearmedicalrecode, "field 'linearmedicalrecode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRecordAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.image_doctype = null;
    target.textviewmedicalrecord = null;
    target.doc_date = null;
    target.linearmedicalrecode = null;
  }
}
