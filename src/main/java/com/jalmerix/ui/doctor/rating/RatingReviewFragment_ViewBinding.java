/*
 * Fills RatingReviewFragment's bound view fields from its layout and clears them again later. The
 * one-argument constructor searches the activity window's decor view. The two-argument one looks
 * up each id with Utils.findRequiredViewAsType, which fails when a view is missing or has another
 * type. unbind nulls every field and turns this binder into a one-shot object.
 */
package com.jalmerix.ui.doctor.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class RatingReviewFragment_ViewBinding implements Unbinder {
  private RatingReviewFragment target;

  @UiThread
  public RatingReviewFragment_ViewBinding(RatingReviewFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingReviewFragment_ViewBinding(RatingReviewFragment target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", CustomTextView.class);
    target.menuImage = Utils.findRequiredViewAsType(source, R.id.menuImage, "field 'menuImage'", ImageView.class);
    target.ratingReviewRecylerView = Utils.findRequiredViewAsType(source, R.id.ratingReviewRecylerView, "field 'ratingReviewRecylerView'", RecyclerView.class);
    target.noReviewTextView = Utils.findRequiredViewAsType(source, R.id.noReviewTextView, "field 'noReviewTextView'", CustomTextView.class);
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingReviewFragment target = this.target;
    // Since target is nulled right after this check, a second unbind throws instead of clearing
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.menuImage = null;
    target.ratingReviewRecylerView = null;
    target.noReviewTextView = null;
    target.loadMoreData = null;
  }
}
