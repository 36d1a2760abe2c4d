/*
 * Connects one past-appointment row's views to the holder's fields, and later disconnects them.
 * The constructor looks up each view id in the inflated row, checks it against the declared type
 * and assigns it to the matching holder field. unbind clears those same fields and drops the
 * holder reference. A second unbind call therefore fails fast instead of running twice.
 */
package com.jalmerix.ui.patient.appointment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.VerticalRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PastAppointmentAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind nulls it, and that null doubles as
   * the "already cleared" marker.
   */
  private PastAppointmentAdapter.SimpleViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from the row layout or its view has another
   * class, so after construction every field below is non-null. Each quoted string only names the
   * field in that error message.
   */
  @UiThread
  public PastAppointmentAdapter$SimpleViewHolder_ViewBinding(PastAppointmentAdapter.SimpleViewHolder target,
      View source) {
    // Stored before the lookups so that unbind can reach the same holder later.
    this.target = target;

    target.doctorImageProfile = Utils.findRequiredViewAsType(source, R.id.doctorImageProfile, "field 'doctorImageProfile'", CircleImageView.class);
    target.doctorNameTextView = Utils.findRequiredViewAsType(source, R.id.doctorNameTextView, "field 'doctorNameTextView'", CustomTextView.class);
    target.doctorSpecialityTextView = Utils.findRequiredViewAsType(source, R.id.doctorSpecialityTextView, "field 'doctorSpecialityTextView'", CustomTextView.class);
    target.doctorAddressTexView = Utils.findRequiredViewAsType(source, R.id.doctorAddressTexView, "field 'doctorAddressTexView'", CustomTextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", LinearLayout.class);
    target.appointmentStatusTextView = Utils.findRequiredViewAsType(source, R.id.appointmentStatusTextView, "field 'appointmentStatusTextView'", CustomTextView.class);
    target.appointmentStatusLayout = Utils.findRequiredViewAsType(source, R.id.appointmentStatusLayout, "field 'appointmentStatusLayout'", LinearLayout.class);
    target.verticalRatingBar = Utils.findRequiredViewAsType(source, R.id.verticalRatingBar, "field 'verticalRatingBar'", VerticalRatingBar.class);
    target.averageRatingTextView = Utils.findRequiredViewAsType(source, R.id.averageRatingTextView, "field 'averageRatingTextView'", CustomTextView.class);
    target.ratingReviewlayout = Utils.findRequiredViewAsType(source, R.id.ratingReviewlayout, "field 'ratingReviewlayout'", LinearLayout.class);
    target.AppointmentTimeTextView = Utils.findRequiredViewAsType(source, R.id.AppointmentTimeTextView, "field 'AppointmentTimeTextView'", CustomTextView.class);
    target.doctorDegreeTextView = Utils.findRequiredViewAsType(source, R.id.doctorDegreeTextView, "field 'doctorDegreeTextView'", CustomTextView.class);
    target.threeDotLayout = Utils.findRequiredViewAsType(source, R.id.threeDotLayout, "field 'threeDotLayout'", RelativeLayout.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout, "field 'ratingLayout'", LinearLayout.class);
    target.appointmentTypeImage = Utils.findRequiredViewAsType(source, R.id.appointmentTypeImage, "field 'appointmentTypeImage'", ImageView.class);
    target.cartNameTextView = Utils.findRequiredViewAsType(source, R.id.cartNameTextView, "field 'cartNameTextView'", CustomTextView.class);
    target.moreDetailText = Utils.findRequiredViewAsType(source, R.id.moreDetailText, "field 'moreDetailText'", CustomTextView.class);
    target.specialityIcon = Utils.findRequiredViewAsType(source, R.id.specialityIcon, "field 'specialityIcon'", ImageView.class);
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.homeIcon, "field 'homeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the clearing, so a repeated unbind hits the
    // null check and throws IllegalStateException.
    PastAppointmentAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the holder stops referencing the row views. Code
    // must not read these fields after unbind.
    target.doctorImageProfile = null;
    target.doctorNameTextView = null;
    target.doctorSpecialityTextView = null;
    target.doctorAddressTexView = null;
    target.nameLayout = null;
    target.appointmentStatusTextView = null;
    target.appointmentStatusLayout = null;
    target.verticalRatingBar = null;
    target.averageRatingTextView = null;
    target.ratingReviewlayout = null;
    target.AppointmentTimeTextView = null;
    target.doctorDegreeTextView = null;
    target.threeDotLayout = null;
    target.ratingLayout = null;
    target.appointmentTypeImage = null;
    target.cartNameTextView = null;
    target.moreDetailText = null;
    target.specialityIcon = null;
    target.homeIcon = null;
  }
}
