/*
 * Looks up five views of the upload-file activity under a root view, assigns them to its fields,
 * and nulls them in unbind(). No click handlers are registered here, so any tap handling for the
 * upload button is set elsewhere.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PatientProfileUploadFile_ViewBinding implements Unbinder {
  private PatientProfileUploadFile target;

  /**
   * Searches the whole window from its decor view, so the activity must have set its content view
   * before this runs.
   */
  @UiThread
  public PatientProfileUploadFile_ViewBinding(PatientProfileUploadFile target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientProfileUploadFile_ViewBinding(PatientProfileUploadFile target, View source) {
    // Lookups are required and type-checked: a missing id, or a view that is not the stated class,
    // fails at bind time. For example, an expandableListView id that is not a RecyclerView fails
    // here.
    this.target = target;

    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", RecyclerView.class);
    target.noFileTextView = Utils.findRequiredViewAsType(source, R.id.noFileTextView, "field 'noFileTextView'", CustomTextView.class);
    target.filebOptionUpoadButton = Utils.findRequiredViewAsType(source, R.id.filebOptionUpoadButton, "field 'filebOptionUpoadButton'", FloatingActionButton.class);
    target.toolBarMedicalRecord = Utils.findRequiredViewAsType(source, R.id.toolBarMedicalRecord, "field 'toolBarMedicalRecord'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientProfileUploadFile target = this.target;
    // target acts as the bound flag; it is nulled before the fields, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMoreData = null;
    target.expandableListView = null;
    target.noFileTextView = null;
    target.filebOptionUpoadButton = null;
    target.toolBarMedicalRecord = null;
  }
}
