/*
 * Binds the PdfWaitingRoom recycler view and no-file label from the inflated layout, and clears
 * both fields on unbind.
 */
package com.jalmerix.ui.patient.waitingroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PdfWaitingRoom_ViewBinding implements Unbinder {
  private PdfWaitingRoom target;

  @UiThread
  public PdfWaitingRoom_ViewBinding(PdfWaitingRoom target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.recyclerviewpdf = Utils.findRequiredViewAsType(source, R.id.recyclerviewpdf, "field 'recyclerviewpdf'", RecyclerView.class);
    target.textView_nofile = Utils.findRequiredViewAsType(source, R.id.textView_nofile, "field 'textView_nofile'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfWaitingRoom target = this.target;
    // A second unbind throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewpdf = null;
    target.textView_nofile = null;
  }
}
