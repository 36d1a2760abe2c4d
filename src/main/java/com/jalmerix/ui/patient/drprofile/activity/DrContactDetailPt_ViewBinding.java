/*
 * Wires DrContactDetailPt's annotated fields to views found by id under a root view, defaulting to
 * the window's decor view. The toolbar's left area is looked up once, stored in both the activity
 * field and a local reference, and given a debouncing click listener that calls the activity's
 * onClick. unbind nulls every field, detaches that listener and can run only once.
 */
package com.jalmerix.ui.patient.drprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrContactDetailPt_ViewBinding implements Unbinder {
  private DrContactDetailPt target;

  /**
   * Kept here so unbind can remove the click listener it set.
   */
  private View toolBarLeftView;

  @UiThread
  public DrContactDetailPt_ViewBinding(DrContactDetailPt target) {
    // Uses the whole window's decor view as the search root, so every id is looked up across the
    // full screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrContactDetailPt_ViewBinding(final DrContactDetailPt target, View source) {
    this.target = target;

    View view;
    target.toolBarContactDetail = Utils.findRequiredViewAsType(source, R.id.toolBarContactDetail, "field 'toolBarContactDetail'", Toolbar.class);
    // One lookup serves both the field and the click handler; the description names both so a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    // Fails if the view with this id is not a RelativeLayout.
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    toolBarLeftView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap cannot
    // close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is declared final so this anonymous listener can capture it.
        target.onClick(clickedView);
      }
    });
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", CustomTextView.class);
    target.aleternativeNumberTextView = Utils.findRequiredViewAsType(source, R.id.aleternativeNumberTextView, "field 'aleternativeNumberTextView'", CustomTextView.class);
    target.websideTextView = Utils.findRequiredViewAsType(source, R.id.websideTextView, "field 'websideTextView'", CustomTextView.class);
    target.streetTextView = Utils.findRequiredViewAsType(source, R.id.streetTextView, "field 'streetTextView'", CustomTextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.countryTextView, "field 'countryTextView'", CustomTextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.stateTextView, "field 'stateTextView'", CustomTextView.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.cityTextView, "field 'cityTextView'", CustomTextView.class);
    target.zipcodeTextView = Utils.findRequiredViewAsType(source, R.id.zipcodeTextView, "field 'zipcodeTextView'", CustomTextView.class);
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.streetLayout, "field 'streetLayout'", RelativeLayout.class);
    target.alterNativeLayout = Utils.findRequiredViewAsType(source, R.id.alterNativeLayout, "field 'alterNativeLayout'", RelativeLayout.class);
    target.webSiteLayout = Utils.findRequiredViewAsType(source, R.id.webSiteLayout, "field 'webSiteLayout'", RelativeLayout.class);
    target.countyCodeText = Utils.findRequiredViewAsType(source, R.id.countyCodeText, "field 'countyCodeText'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrContactDetailPt target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarContactDetail = null;
    target.toolBarLeft = null;
    target.hedertextview = null;
    target.phoneTextView = null;
    target.aleternativeNumberTextView = null;
    target.websideTextView = null;
    target.streetTextView = null;
    target.countryTextView = null;
    target.stateTextView = null;
    target.cityTextView = null;
    target.zipcodeTextView = null;
    target.streetLayout = null;
    target.alterNativeLayout = null;
    target.webSiteLayout = null;
    target.countyCodeText = null;

    // Removing the listener drops the anonymous class, and with it the view's reference to the
    // activity.
    toolBarLeftView.setOnClickListener(null);
    toolBarLeftView = null;
  }
}
