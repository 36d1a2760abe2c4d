/*
 * Binds the patient settings screen's views to fields of its target and sends their clicks to the
 * target's one onClick handler. The constructor finds each view by id, stores the three rows and
 * the toolbar in the target, and keeps its own reference to every view that has a listener. unbind
 * clears both sides and may run only once.
 */
package com.jalmerix.ui.patient.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class SettingFragmentAtPatient_ViewBinding implements Unbinder {
  private SettingFragmentAtPatient target;

  private View logoutLayoutView;

  private View changePasswordlayoutView;

  private View changeLanguageLayoutView;

  private View toolBarLeftView;

  @UiThread
  public SettingFragmentAtPatient_ViewBinding(SettingFragmentAtPatient target) {
    // With no source given, every id is looked up from the target's window decor view, so each one
    // must exist somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingFragmentAtPatient_ViewBinding(final SettingFragmentAtPatient target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a missing row
    // fails at bind time rather than on first click.
    view = Utils.findRequiredView(source, R.id.logoutLayout, "field 'logoutLayout' and method 'onClick'");
    target.logoutLayout = Utils.castView(view, R.id.logoutLayout, "field 'logoutLayout'", LinearLayout.class);
    logoutLayoutView = view;
    // The debouncing listener ignores a rapid repeat click, so one tap reaches onClick once. The
    // clicked view is passed on so onClick can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePasswordlayout, "field 'changePasswordlayout' and method 'onClick'");
    target.changePasswordlayout = Utils.castView(view, R.id.changePasswordlayout, "field 'changePasswordlayout'", LinearLayout.class);
    changePasswordlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeLanguageLayout, "field 'changeLanguageLayout' and method 'onClick'");
    target.changeLanguageLayout = Utils.castView(view, R.id.changeLanguageLayout, "field 'changeLanguageLayout'", LinearLayout.class);
    changeLanguageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar is stored but gets no listener. Its left area, below, gets a listener but no
    // field.
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBarSetting, "field 'toolBarSetting'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "method 'onClick'");
    toolBarLeftView = view;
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
    SettingFragmentAtPatient target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutLayout = null;
    target.changePasswordlayout = null;
    target.changeLanguageLayout = null;
    target.toolBarSetting = null;

    // Listeners are removed so the views stop holding the target through the anonymous classes.
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
    changePasswordlayoutView.setOnClickListener(null);
    changePasswordlayoutView = null;
    changeLanguageLayoutView.setOnClickListener(null);
    changeLanguageLayoutView = null;
    toolBarLeftView.setOnClickListener(null);
    toolBarLeftView = null;
  }
}
