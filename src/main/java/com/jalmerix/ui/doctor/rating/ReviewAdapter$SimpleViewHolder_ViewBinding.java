/*
 * Fills a ReviewAdapter.SimpleViewHolder's view fields from one inflated row and clears them
 * again. The constructor takes the row view as source and looks up the avatar, name, review, date
 * and rating bar by id through Utils.findRequiredViewAsType, which fails on a missing view or a
 * wrong type. unbind nulls the same five fields and can run only once.
 */
package com.jalmerix.ui.doctor.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReviewAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private ReviewAdapter.SimpleViewHolder target;

  @UiThread
  public ReviewAdapter$SimpleViewHolder_ViewBinding(ReviewAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    target.doctorImageView = Utils.findRequiredViewAsType(source, R.id.doctorImageView, "field 'doctorImageView'", CircleImageView.class);
    target.doctorNameTextView = Utils.findRequiredViewAsType(source, R.id.doctorNameTextView, "field 'doctorNameTextView'", CustomTextView.class);
    target.doctorReviewTextView = Utils.findRequiredViewAsType(source, R.id.doctorReviewTextView, "field 'doctorReviewTextView'", CustomTextView.class);
    target.doctorDateTextView = Utils.findRequiredViewAsType(source, R.id.doctorDateTextView, "field 'doctorDateTextView'", CustomTextView.class);
    target.getRatingProduct = Utils.findRequiredViewAsType(source, R.id.getRatingProduct, "field 'getRatingProduct'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAdapter.SimpleViewHolder target = this.target;
    // target is cleared below, so calling unbind again reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctorImageView = null;
    target.doctorNameTextView = null;
    target.doctorReviewTextView = null;
    target.doctorDateTextView = null;
    target.getRatingProduct = null;
  }
}
