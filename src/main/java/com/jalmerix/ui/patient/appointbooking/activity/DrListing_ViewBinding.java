/*
 * Fills DrListing's view fields from a layout and sends taps on the sort icon, the toolbar back
 * area and the cancel text to target.onClick, with rapid repeat taps suppressed. The two-argument
 * constructor does the lookups, which throw when a required id is missing or has the wrong view
 * type. unbind may run only once: it clears the target's fields and removes the three click
 * listeners, using the views kept in the bound fields.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrListing_ViewBinding implements Unbinder {
  private DrListing target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View boundSortListImage;

  private View boundToolBarLeft;

  private View boundTextViewCancel;

  @UiThread
  public DrListing_ViewBinding(DrListing target) {
    // Binds against the activity's whole window content, so the ids may sit anywhere in its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrListing_ViewBinding(final DrListing target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.sortListImage, "field 'sortListImage' and method 'onClick'");
    target.sortListImage = Utils.castView(view, R.id.sortListImage, "field 'sortListImage'", ImageView.class);
    boundSortListImage = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, and all three
    // bound views call the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.doctorListingRecyclerView = Utils.findRequiredViewAsType(source, R.id.doctorListingRecyclerView, "field 'doctorListingRecyclerView'", RecyclerView.class);
    // The layout id and the field name are spelled differently, so renaming either one means
    // changing this line.
    target.notAvailableText = Utils.findRequiredViewAsType(source, R.id.notAvailbleText, "field 'notAvailableText'", CustomTextView.class);
    target.toolBarDoctorListing = Utils.findRequiredViewAsType(source, R.id.toolBarDoctorListing, "field 'toolBarDoctorListing'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    boundToolBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.li_search = Utils.findRequiredViewAsType(source, R.id.li_search, "field 'li_search'", RelativeLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textView_cancel, "field 'textView_cancel' and method 'onClick'");
    target.textView_cancel = Utils.castView(view, R.id.textView_cancel, "field 'textView_cancel'", TextView.class);
    boundTextViewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrListing target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortListImage = null;
    target.doctorListingRecyclerView = null;
    target.notAvailableText = null;
    target.toolBarDoctorListing = null;
    target.toolBarLeft = null;
    target.hedertextview = null;
    target.li_search = null;
    target.searchEdit = null;
    target.textView_cancel = null;
    target.loadMoreData = null;

    // The stored view references are used here because the target's fields were already set to
    // null above.
    boundSortListImage.setOnClickListener(null);
    boundSortListImage = null;
    boundToolBarLeft.setOnClickListener(null);
    boundToolBarLeft = null;
    boundTextViewCancel.setOnClickListener(null);
    boundTextViewCancel = null;
  }
}
