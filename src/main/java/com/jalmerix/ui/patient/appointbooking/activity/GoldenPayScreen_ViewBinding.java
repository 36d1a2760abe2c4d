/*
 * Binds a GoldenPayScreen to its layout. Nine views are looked up by resource id and assigned to
 * the screen's fields, and the cancel, next and toolbar-left views forward clicks to the screen's
 * onClick. Those three views are also kept here so that unbind can detach their listeners after
 * nulling the screen's fields. Bind once and unbind once; a second unbind throws.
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
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class GoldenPayScreen_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private GoldenPayScreen target;

  /**
   * All three clickable views also have fields on the target. These separate copies let unbind
   * still reach them after the target fields are nulled.
   */
  private View cancelButtonClickable;

  private View nextButtonClickable;

  private View toolBarLeftClickable;

  @UiThread
  public GoldenPayScreen_ViewBinding(GoldenPayScreen target) {
    // Looks views up from the activity window's decor view, so the layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldenPayScreen_ViewBinding(final GoldenPayScreen target, View source) {
    this.target = target;

    View view;
    target.goldenPayWebView = Utils.findRequiredViewAsType(source, R.id.goldenPayWebView, "field 'goldenPayWebView'", WebView.class);
    target.bottomLayouts = Utils.findRequiredViewAsType(source, R.id.bottomLayouts, "field 'bottomLayouts'", LinearLayout.class);
    // The message names both the field and the method because this one view serves both; castView
    // then checks that it is a CustomButton.
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", CustomButton.class);
    cancelButtonClickable = view;
    // All three listeners share one onClick, so the screen must branch on the clicked view's id;
    // the debouncing wrapper drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", CustomButton.class);
    nextButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolBarGoldenPay = Utils.findRequiredViewAsType(source, R.id.toolBarGoldenPay, "field 'toolBarGoldenPay'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    toolBarLeftClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textView_no_slots = Utils.findRequiredViewAsType(source, R.id.textView_no_slots, "field 'textView_no_slots'", CustomTextView.class);
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.recylerSlotsGrids = Utils.findRequiredViewAsType(source, R.id.recylerSlotsGrids, "field 'recylerSlotsGrids'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldenPayScreen target = this.target;
    // Copying target into a local before nulling the field lets the rest of the method clear the
    // screen's fields while this instance already reports itself as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goldenPayWebView = null;
    target.bottomLayouts = null;
    target.cancelButton = null;
    target.nextButton = null;
    target.toolBarGoldenPay = null;
    target.toolBarLeft = null;
    target.textView_no_slots = null;
    target.hedertextview = null;
    target.recylerSlotsGrids = null;

    // Listener removal runs after the target fields are nulled but uses the separately held views,
    // so it still reaches all three.
    cancelButtonClickable.setOnClickListener(null);
    cancelButtonClickable = null;
    nextButtonClickable.setOnClickListener(null);
    nextButtonClickable = null;
    toolBarLeftClickable.setOnClickListener(null);
    toolBarLeftClickable = null;
  }
}
