/*
 * Binds a PatientReasonOfVisit screen to its layout by looking up six views by resource id and
 * storing them in the screen's fields; no click handlers are attached. unbind nulls those fields
 * and may run only once.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PatientReasonOfVisit_ViewBinding implements Unbinder {
  private PatientReasonOfVisit target;

  @UiThread
  public PatientReasonOfVisit_ViewBinding(PatientReasonOfVisit target) {
    // Looks views up from the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientReasonOfVisit_ViewBinding(PatientReasonOfVisit target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, so all six views must be present
    // in the layout.
    target.toolBarPatientReason = Utils.findRequiredViewAsType(source, R.id.toolBarPatientReason, "field 'toolBarPatientReason'", Toolbar.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.reasonRecyclerView = Utils.findRequiredViewAsType(source, R.id.reasonRecyclerView, "field 'reasonRecyclerView'", RecyclerView.class);
    target.searchReasonVisitEditText = Utils.findRequiredViewAsType(source, R.id.searchReasonVisitEditText, "field 'searchReasonVisitEditText'", CustomEditText.class);
    target.nextLayout = Utils.findRequiredViewAsType(source, R.id.nextLayout, "field 'nextLayout'", RelativeLayout.class);
    target.notItemSearch = Utils.findRequiredViewAsType(source, R.id.notItemSearch, "field 'notItemSearch'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientReasonOfVisit target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarPatientReason = null;
    target.searchLayout = null;
    target.reasonRecyclerView = null;
    target.searchReasonVisitEditText = null;
    target.nextLayout = null;
    target.notItemSearch = null;
  }
}
