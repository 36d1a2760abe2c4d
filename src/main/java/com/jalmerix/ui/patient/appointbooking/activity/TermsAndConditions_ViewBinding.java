/*
 * Binds the TermsAndConditions screen's toolbar, WebView and progress bar from a root view and
 * clears them on unbind. Each lookup throws IllegalStateException if its id is missing or the view
 * has the wrong type. unbind drops the screen first and throws on a second call.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class TermsAndConditions_ViewBinding implements Unbinder {
  private TermsAndConditions target;

  @UiThread
  public TermsAndConditions_ViewBinding(TermsAndConditions target) {
    // Searches the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsAndConditions_ViewBinding(TermsAndConditions target, View source) {
    this.target = target;

    target.toolBarTermsCondition = Utils.findRequiredViewAsType(source, R.id.toolBarTermsCondition, "field 'toolBarTermsCondition'", Toolbar.class);
    target.webViewTermsCondition = Utils.findRequiredViewAsType(source, R.id.webViewTermsCondition, "field 'webViewTermsCondition'", WebView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAndConditions target = this.target;
    // A binder can be unbound once; the null target marks it as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these three fields are cleared; hedertextview and toolBarLeft are set by the screen
    // itself.
    target.toolBarTermsCondition = null;
    target.webViewTermsCondition = null;
    target.progressBar1 = null;
  }
}
