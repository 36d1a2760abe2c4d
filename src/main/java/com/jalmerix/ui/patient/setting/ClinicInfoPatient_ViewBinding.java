/*
 * Connects ClinicInfoPatient's annotated fields and its click handler to views found under a root
 * view, and later undoes that. The constructor looks each view up by id and throws an exception
 * naming the field if a view is missing or of the wrong type. It routes taps on the phone row and
 * the toolbar back area to target.onClick through debouncing listeners. It keeps those two clicked
 * views so unbind can detach their listeners after clearing the target's fields.
 */
package com.jalmerix.ui.patient.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClinicInfoPatient_ViewBinding implements Unbinder {
  private ClinicInfoPatient target;

  private View phoneNumberLayoutView;

  private View toolBarLeftView;

  @UiThread
  public ClinicInfoPatient_ViewBinding(ClinicInfoPatient target) {
    // With no root given, the search runs over the activity window's whole decor view, which holds
    // both the toolbar and the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClinicInfoPatient_ViewBinding(final ClinicInfoPatient target, View source) {
    this.target = target;

    View view;
    target.imageLogoProfile = Utils.findRequiredViewAsType(source, R.id.imageLogoProfile, "field 'imageLogoProfile'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.emailIdTextView = Utils.findRequiredViewAsType(source, R.id.emailIdTextView, "field 'emailIdTextView'", TextView.class);
    target.countryCodeText = Utils.findRequiredViewAsType(source, R.id.countryCodeText, "field 'countryCodeText'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.phoneNumberLayout, "field 'phoneNumberLayout' and method 'onClick'");
    target.phoneNumberLayout = Utils.castView(view, R.id.phoneNumberLayout, "field 'phoneNumberLayout'", LinearLayout.class);
    phoneNumberLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has accepted, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clinicInfoLayout = Utils.findRequiredViewAsType(source, R.id.clinicInfoLayout, "field 'clinicInfoLayout'", RelativeLayout.class);
    target.toolBarClinicInfo = Utils.findRequiredViewAsType(source, R.id.toolBarClinicInfo, "field 'toolBarClinicInfo'", Toolbar.class);
    // toolBarLeft has no field in the target; only its click is bound, and the view is kept here
    // so unbind can detach it.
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
    ClinicInfoPatient target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLogoProfile = null;
    target.userNameTextView = null;
    target.emailIdTextView = null;
    target.countryCodeText = null;
    target.phoneNumberLayout = null;
    target.clinicInfoLayout = null;
    target.toolBarClinicInfo = null;

    // The listeners are removed so these views no longer hold a reference to this binding or to
    // the activity.
    phoneNumberLayoutView.setOnClickListener(null);
    phoneNumberLayoutView = null;
    toolBarLeftView.setOnClickListener(null);
    toolBarLeftView = null;
  }
}
