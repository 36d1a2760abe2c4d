/*
 * Connects SettingActivity's views from a root view. It finds the three settings rows and the
 * toolbar, stores them in the activity's fields, and sends clicks on the rows and on toolBarLeft
 * to the activity's onClick through debouncing listeners. It also keeps its own references to the
 * four clickable views, so unbind can detach their listeners after it clears the activity fields.
 */
package com.jalmerix.ui.doctor.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296476;

  private View view2131296988;

  private View view2131296478;

  private View view2131297559;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // LinearLayout. The description strings name the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.changeLanguageLayout, "field 'changeLanguageLayout' and method 'onClick'");
    target.changeLanguageLayout = Utils.castView(view, R.id.changeLanguageLayout, "field 'changeLanguageLayout'", LinearLayout.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutLayout, "field 'logoutLayout' and method 'onClick'");
    target.logoutLayout = Utils.castView(view, R.id.logoutLayout, "field 'logoutLayout'", LinearLayout.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePasswordlayout, "field 'changePasswordlayout' and method 'onClick'");
    target.changePasswordlayout = Utils.castView(view, R.id.changePasswordlayout, "field 'changePasswordlayout'", LinearLayout.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBarSetting, "field 'toolBarSetting'", Toolbar.class);
    // toolBarLeft has no field in the activity and gets only a click binding.
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "method 'onClick'");
    view2131297559 = view;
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
    SettingActivity target = this.target;
    // unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeLanguageLayout = null;
    target.logoutLayout = null;
    target.changePasswordlayout = null;
    target.toolBarSetting = null;

    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
  }
}
