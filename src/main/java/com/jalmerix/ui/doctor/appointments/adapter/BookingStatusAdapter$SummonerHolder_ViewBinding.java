/*
 * Connects the row widgets of a BookingStatusAdapter.SummonerHolder to the views inside one
 * inflated row, and later clears them. The constructor looks up each view by its resource id
 * inside source, checks it against the field's declared type and stores it on the holder. unbind
 * drops its own holder reference first and then nulls every field, so it can run only once per
 * binding.
 */
package com.jalmerix.ui.doctor.appointments.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.expandable.ExpandableLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookingStatusAdapter$SummonerHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It becomes null once unbind has run, which is how a second
   * unbind call is caught.
   */
  private BookingStatusAdapter.SummonerHolder target;

  @UiThread
  public BookingStatusAdapter$SummonerHolder_ViewBinding(BookingStatusAdapter.SummonerHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view has another type.
    // The quoted text names the field in that error.
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLayout.class);
    target.fileTypeImage = Utils.findRequiredViewAsType(source, R.id.fileTypeImage, "field 'fileTypeImage'", CircleImageView.class);
    target.fileNametextView = Utils.findRequiredViewAsType(source, R.id.fileNametextView, "field 'fileNametextView'", CustomTextView.class);
    target.createdTimeTextView = Utils.findRequiredViewAsType(source, R.id.createdTimeTextView, "field 'createdTimeTextView'", CustomTextView.class);
    target.fileUploadeTimeTextView = Utils.findRequiredViewAsType(source, R.id.fileUploadeTimeTextView, "field 'fileUploadeTimeTextView'", CustomTextView.class);
    target.acceptNotificationLayout = Utils.findRequiredViewAsType(source, R.id.acceptNotificationLayout, "field 'acceptNotificationLayout'", LinearLayout.class);
    target.rejectBookingLayout = Utils.findRequiredViewAsType(source, R.id.rejectBookingLayout, "field 'rejectBookingLayout'", LinearLayout.class);
    // viewLine is bound as a plain View, so there is no type check, only the presence check.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingStatusAdapter.SummonerHolder target = this.target;
    // A repeat call fails loudly here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are nulled only after target is cleared, so the check above sees this
    // binding as used.
    target.expandableLayout = null;
    target.fileTypeImage = null;
    target.fileNametextView = null;
    target.createdTimeTextView = null;
    target.fileUploadeTimeTextView = null;
    target.acceptNotificationLayout = null;
    target.rejectBookingLayout = null;
    target.viewLine = null;
    target.iv_user = null;
  }
}
