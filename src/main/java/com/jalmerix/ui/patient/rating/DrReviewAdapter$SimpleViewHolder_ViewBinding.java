/*
 * Fills the five view fields of a review row holder by finding each id under the row's root view
 * and casting it to the field's type. unbind clears the fields again and attaches or removes no
 * listeners. A second call to unbind throws IllegalStateException.
 */
package com.jalmerix.ui.patient.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrReviewAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind, which checks for null to catch a repeated call.
   */
  private DrReviewAdapter.SimpleViewHolder target;

  @UiThread
  public DrReviewAdapter$SimpleViewHolder_ViewBinding(DrReviewAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // source is the inflated row, so each id must be in the row layout or construction throws.
    target.doctorImageView = Utils.findRequiredViewAsType(source, R.id.doctorImageView, "field 'doctorImageView'", CircleImageView.class);
    target.doctorNameTextView = Utils.findRequiredViewAsType(source, R.id.doctorNameTextView, "field 'doctorNameTextView'", CustomTextView.class);
    target.doctorReviewTextView = Utils.findRequiredViewAsType(source, R.id.doctorReviewTextView, "field 'doctorReviewTextView'", CustomTextView.class);
    target.doctorDateTextView = Utils.findRequiredViewAsType(source, R.id.doctorDateTextView, "field 'doctorDateTextView'", CustomTextView.class);
    target.getRatingProduct = Utils.findRequiredViewAsType(source, R.id.getRatingProduct, "field 'getRatingProduct'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrReviewAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the holder with no views after unbind.
    target.doctorImageView = null;
    target.doctorNameTextView = null;
    target.doctorReviewTextView = null;
    target.doctorDateTextView = null;
    target.getRatingProduct = null;
  }
}
