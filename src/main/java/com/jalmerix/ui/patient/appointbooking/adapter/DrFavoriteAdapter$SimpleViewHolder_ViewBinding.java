/*
 * Connects the ten view fields of a DrFavoriteAdapter row holder to views found by id in a row,
 * and releases them again. The constructor looks up each view in the given source and stores it on
 * the holder. unbind first drops its own reference to the holder and then nulls every field, so it
 * works only once for each binding.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrFavoriteAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DrFavoriteAdapter.SimpleViewHolder target;

  /**
   * Runs on the UI thread. The source must already be inflated, because each id is looked up in it
   * straight away.
   */
  @UiThread
  public DrFavoriteAdapter$SimpleViewHolder_ViewBinding(DrFavoriteAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires that the id exists under source and that the view is of the named
    // class, or it throws. The quoted field text only labels that error.
    target.doctorProfileTextView = Utils.findRequiredViewAsType(source, R.id.doctorProfileTextView, "field 'doctorProfileTextView'", CustomTextView.class);
    target.bookAppointmentTextView = Utils.findRequiredViewAsType(source, R.id.bookAppointmentTextView, "field 'bookAppointmentTextView'", CustomTextView.class);
    target.doctorImageProfile = Utils.findRequiredViewAsType(source, R.id.doctorImageProfile, "field 'doctorImageProfile'", CircleImageView.class);
    target.doctorNameTextView = Utils.findRequiredViewAsType(source, R.id.doctorNameTextView, "field 'doctorNameTextView'", CustomTextView.class);
    target.doctorDegreeTextView = Utils.findRequiredViewAsType(source, R.id.doctorDegreeTextView, "field 'doctorDegreeTextView'", CustomTextView.class);
    target.doctorSpecialityTextView = Utils.findRequiredViewAsType(source, R.id.doctorSpecialityTextView, "field 'doctorSpecialityTextView'", CustomTextView.class);
    target.doctorAddressTexView = Utils.findRequiredViewAsType(source, R.id.doctorAddressTexView, "field 'doctorAddressTexView'", CustomTextView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favoriteIcon, "field 'favoriteIcon'", ImageView.class);
    target.doctorFeesTextView = Utils.findRequiredViewAsType(source, R.id.doctorFeesTextView, "field 'doctorFeesTextView'", CustomTextView.class);
    target.onlineCircleImage = Utils.findRequiredViewAsType(source, R.id.onlineCircleImage, "field 'onlineCircleImage'", CircleImageView.class);
  }

  /**
   * Releases the holder's views. A second call finds target already null and throws
   * IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DrFavoriteAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the null check
    // above.
    this.target = null;

    target.doctorProfileTextView = null;
    target.bookAppointmentTextView = null;
    target.doctorImageProfile = null;
    target.doctorNameTextView = null;
    target.doctorDegreeTextView = null;
    target.doctorSpecialityTextView = null;
    target.doctorAddressTexView = null;
    target.favoriteIcon = null;
    target.doctorFeesTextView = null;
    target.onlineCircleImage = null;
  }
}
