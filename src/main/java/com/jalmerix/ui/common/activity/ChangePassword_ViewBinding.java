/*
 * Connects a ChangePassword activity to its layout. It looks up the three password fields and the
 * submit button by id and stores them in the activity's fields. Clicks on the submit button and on
 * the toolbar back area are sent to the activity's onClick. The one-argument constructor searches
 * the whole window, and unbind clears the fields and listeners exactly once.
 */
package com.jalmerix.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomEditText;

public class ChangePassword_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the bindings as released.
   */
  private ChangePassword target;

  /**
   * The binding keeps these views only so unbind can detach their listeners.
   */
  private View toolBarLeft;

  private View changePasswordButton;

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target) {
    // The window's decor view is the root of the whole activity layout, so every id in the content
    // view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassword_ViewBinding(final ChangePassword target, View source) {
    this.target = target;

    View view;
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.oldPasswordEditText, "field 'oldPasswordEditText'", CustomEditText.class);
    target.newPasswordEditTextView = Utils.findRequiredViewAsType(source, R.id.newPasswordEditTextView, "field 'newPasswordEditTextView'", CustomEditText.class);
    target.confirmPasswordEditTextView = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditTextView, "field 'confirmPasswordEditTextView'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.changePasswordButton, "field 'changePasswordButton' and method 'onClick'");
    target.changePasswordButton = Utils.castView(view, R.id.changePasswordButton, "field 'changePasswordButton'", CustomButton.class);
    changePasswordButton = view;
    // A debouncing listener drops rapid repeat taps, so one double tap does not start two password
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell the two sources apart by id.
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, and no field is set. The activity finds its own
    // toolBarLeft in setToolBar.
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "method 'onClick'");
    toolBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassword target = this.target;
    // A second unbind call throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordEditText = null;
    target.newPasswordEditTextView = null;
    target.confirmPasswordEditTextView = null;
    target.changePasswordButton = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    changePasswordButton.setOnClickListener(null);
    changePasswordButton = null;
    toolBarLeft.setOnClickListener(null);
    toolBarLeft = null;
  }
}
