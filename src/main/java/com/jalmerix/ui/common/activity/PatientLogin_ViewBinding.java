/*
 * Links PatientLogin's annotated fields to the views in its layout and forwards taps on the login,
 * forgot-password and sign-up views to its onClick. Binding looks up each required id and throws
 * if a view is missing or of the wrong type. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.jalmerix.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PatientLogin_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PatientLogin target;

  /**
   * These views are kept so unbind can detach the click listeners set on them.
   */
  private View loginButtonView;
  private View forgotPasswordTextViewView;
  private View signupTextviewView;

  @UiThread
  public PatientLogin_ViewBinding(PatientLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientLogin_ViewBinding(final PatientLogin target, View source) {
    this.target = target;

    View view;
    // The message strings name the field and method, and they appear in the exception thrown when
    // a view is missing or has the wrong type.
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.toolBarLogin = Utils.findRequiredViewAsType(source, R.id.toolBarLogin, "field 'toolBarLogin'", Toolbar.class);
    target.toolBarLeft = Utils.findRequiredViewAsType(source, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPasswordTextView, "field 'forgotPasswordTextView' and method 'onClick'");
    target.forgotPasswordTextView = Utils.castView(view, R.id.forgotPasswordTextView, "field 'forgotPasswordTextView'", CustomTextView.class);
    forgotPasswordTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.patientUsrNameEditText = Utils.findRequiredViewAsType(source, R.id.patientUsrNameEditText, "field 'patientUsrNameEditText'", CustomEditText.class);
    target.patientPasswordEditText = Utils.findRequiredViewAsType(source, R.id.patientPasswordEditText, "field 'patientPasswordEditText'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.signupTextview, "field 'signupTextview' and method 'onClick'");
    target.signupTextview = Utils.castView(view, R.id.signupTextview, "field 'signupTextview'", CustomTextView.class);
    signupTextviewView = view;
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
    PatientLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hedertextview = null;
    target.toolBarLogin = null;
    target.toolBarLeft = null;
    target.loginButton = null;
    target.forgotPasswordTextView = null;
    target.patientUsrNameEditText = null;
    target.patientPasswordEditText = null;
    target.signupTextview = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordTextViewView.setOnClickListener(null);
    forgotPasswordTextViewView = null;
    signupTextviewView.setOnClickListener(null);
    signupTextviewView = null;
  }
}
