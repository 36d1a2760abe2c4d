/*
 * Connects a FlatterWavePayment screen to its layout through Butter Knife. The constructor looks
 * up each view by resource id, stores it in the screen's fields, and routes clicks on four views
 * to the screen's single onClick method. The clickable views are also held here so that unbind can
 * detach their listeners. unbind must run after binding and only once; it clears every field the
 * constructor set, and a second call throws.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class FlatterWavePayment_ViewBinding implements Unbinder {
  /**
   * Screen whose fields receive the views; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private FlatterWavePayment target;

  /**
   * Views that carry click listeners are kept separately because bookButton and cancelButton have
   * no field on the target, yet their listeners must still be removed in unbind.
   */
  private View toolBarLeftClickable;

  private View appointmentDateClickable;

  private View bookButtonClickable;

  private View cancelButtonClickable;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set before this runs or the required lookups fail.
   */
  @UiThread
  public FlatterWavePayment_ViewBinding(FlatterWavePayment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlatterWavePayment_ViewBinding(final FlatterWavePayment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted string names the binding in that error.
    target.toolBarGoldenPay = Utils.findRequiredViewAsType(source, R.id.toolBarGoldenPay, "field 'toolBarGoldenPay'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    toolBarLeftClickable = view;
    // The debouncing listener drops further clicks until the current one has been handled, then
    // passes the clicked view so onClick can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.goldenPayWebView = Utils.findRequiredViewAsType(source, R.id.goldenPayWebView, "field 'goldenPayWebView'", WebView.class);
    target.textView_no_slots = Utils.findRequiredViewAsType(source, R.id.textView_no_slots, "field 'textView_no_slots'", CustomTextView.class);
    target.bottomLayouts = Utils.findRequiredViewAsType(source, R.id.bottomLayouts, "field 'bottomLayouts'", LinearLayout.class);
    target.recylerSlotsGrids = Utils.findRequiredViewAsType(source, R.id.recylerSlotsGrids, "field 'recylerSlotsGrids'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.appointmentDate, "field 'appointmentDate' and method 'onClick'");
    target.appointmentDate = Utils.castView(view, R.id.appointmentDate, "field 'appointmentDate'", CustomTextView.class);
    appointmentDateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bookingText = Utils.findRequiredViewAsType(source, R.id.bookingText, "field 'bookingText'", CustomTextView.class);
    // Only a listener is attached here; the screen keeps no reference to this button.
    view = Utils.findRequiredView(source, R.id.bookButton, "method 'onClick'");
    bookButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onClick'");
    cancelButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlatterWavePayment target = this.target;
    // Checking and clearing target first makes a second unbind fail fast instead of nulling fields
    // on a released screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarGoldenPay = null;
    target.toolBarLeft = null;
    target.hedertextview = null;
    target.goldenPayWebView = null;
    target.textView_no_slots = null;
    target.bottomLayouts = null;
    target.recylerSlotsGrids = null;
    target.appointmentDate = null;
    target.bookingText = null;

    // Removing the listeners drops the reference to the screen that each anonymous listener
    // captured.
    toolBarLeftClickable.setOnClickListener(null);
    toolBarLeftClickable = null;
    appointmentDateClickable.setOnClickListener(null);
    appointmentDateClickable = null;
    bookButtonClickable.setOnClickListener(null);
    bookButtonClickable = null;
    cancelButtonClickable.setOnClickListener(null);
    cancelButtonClickable = null;
  }
}
