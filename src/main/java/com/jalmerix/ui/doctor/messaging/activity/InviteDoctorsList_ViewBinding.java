/*
 * Binds the seven view fields of InviteDoctorsList to the views found for their ids and sets them
 * back to null on unbind. Lookups use the activity's decor view unless another root is passed in,
 * and each one fails when the id is absent or the view has the wrong type. A second unbind throws,
 * because target is already null.
 */
package com.jalmerix.ui.doctor.messaging.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class InviteDoctorsList_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null state is how unbind detects a repeated call.
   */
  private InviteDoctorsList target;

  @UiThread
  public InviteDoctorsList_ViewBinding(InviteDoctorsList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDoctorsList_ViewBinding(InviteDoctorsList target, View source) {
    this.target = target;

    target.inviteDrToolBar = Utils.findRequiredViewAsType(source, R.id.inviteDrToolBar, "field 'inviteDrToolBar'", Toolbar.class);
    target.textView_cancel = Utils.findRequiredViewAsType(source, R.id.textView_cancel, "field 'textView_cancel'", CustomTextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", CustomEditText.class);
    target.doctorListingRecyclerView = Utils.findRequiredViewAsType(source, R.id.doctorListingRecyclerView, "field 'doctorListingRecyclerView'", RecyclerView.class);
    target.notAvailbleText = Utils.findRequiredViewAsType(source, R.id.notAvailbleText, "field 'notAvailbleText'", CustomTextView.class);
    target.li_search = Utils.findRequiredViewAsType(source, R.id.li_search, "field 'li_search'", RelativeLayout.class);
    // The only field bound as a plain View, so no type check applies to it.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so a repeated call is caught by the null
    // check.
    InviteDoctorsList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteDrToolBar = null;
    target.textView_cancel = null;
    target.searchEdit = null;
    target.doctorListingRecyclerView = null;
    target.notAvailbleText = null;
    target.li_search = null;
    target.views = null;
  }
}
