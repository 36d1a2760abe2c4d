/*
 * Binds CCHome's fields to views found under a root view, which by default is the window's decor
 * view. Clicks on toolBarLeft go to CCHome.onClick. unbind clears the four fields and the click
 * listener, and it throws if called a second time.
 */
package com.jalmerix.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class CCHome_ViewBinding implements Unbinder {
  private CCHome target;

  /**
   * Holds the toolBarLeft view so that unbind can still remove its listener after the target's
   * field has been nulled.
   */
  private View view2131297559;

  @UiThread
  public CCHome_ViewBinding(CCHome target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCHome_ViewBinding(final CCHome target, View source) {
    this.target = target;

    View view;
    target.goldenPayWebView = Utils.findRequiredViewAsType(source, R.id.goldenPayWebView, "field 'goldenPayWebView'", WebView.class);
    target.toolBarGoldenPay = Utils.findRequiredViewAsType(source, R.id.toolBarGoldenPay, "field 'toolBarGoldenPay'", Toolbar.class);
    // One lookup serves both the field and the click wiring, and the message names both in case
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    view2131297559 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CCHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goldenPayWebView = null;
    target.toolBarGoldenPay = null;
    target.toolBarLeft = null;
    target.hedertextview = null;

    view2131297559.setOnClickListener(null);
    view2131297559 = null;
  }
}
