/*
 * Connects the nine view fields of a DrListAdapter row holder to views found by id in a row, and
 * releases them again. The constructor looks up each view in the source and stores it on the
 * holder. unbind clears its own holder reference before nulling the fields, so it can succeed only
 * once.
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

public class DrListAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a repeated call is caught.
   */
  private DrListAdapter.SimpleViewHolder target;

  /**
   * Runs on the UI thread, and the source must already hold the inflated row.
   */
  @UiThread
  public DrListAdapter$SimpleViewHolder_ViewBinding(DrListAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named class.
    // The quoted text only labels that error.
    target.doctorProfileTextView = Utils.findRequiredViewAsType(source, R.id.doctorProfileTextView, "field 'doctorProfileTextView'", CustomTextView.class);
    target.bookAppointmentTextView = Utils.findRequiredViewAsType(source, R.id.bookAppointmentTextView, "field 'bookAppointmentTextView'", CustomTextView.class);
    target.doctorImageProfile = Utils.findRequiredViewAsType(source, R.id.doctorImageProfile, "field 'doctorImageProfile'", CircleImageView.class);
    target.doctorNameTextView = Utils.findRequiredViewAsType(source, R.id.doctorNameTextView, "field 'doctorNameTextView'", CustomTextView.class);
    target.doctorDegreeTextView = Utils.findRequiredViewAsType(source, R.id.doctorDegreeTextView, "field 'doctorDegreeTextView'", CustomTextView.class);
    target.doctorSpecialityTextView = Utils.findRequiredViewAsType(source, R.id.doctorSpecialityTextView, "field 'doctorSpecialityTextView'", CustomTextView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favoriteIcon, "field 'favoriteIcon'", ImageView.class);
    target.doctorFeesTextView = Utils.findRequiredViewAsType(source, R.id.doctorFeesTextView, "field 'doctorFeesTextView'", CustomTextView.class);
    target.onlineCircleImage = Utils.findRequiredViewAsType(source, R.id.onlineCircleImage, "field 'onlineCircleImage'", CircleImageView.class);
  }

  /**
   * Releases the holder's views. A second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DrListAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeat call stops at the check above.
    this.target = null;

    target.doctorProfileTextView = null;
    target.bookAppointmentTextView = null;
    target.doctorImageProfile = null;
    target.doctorNameTextView = null;
    target.doctorDegreeTextView = null;
    target.doctorSpecialityTextView = null;
    target.favoriteIcon = null;
    target.doctorFeesTextView = null;
    target.onlineCircleImage = null;
  }
}
