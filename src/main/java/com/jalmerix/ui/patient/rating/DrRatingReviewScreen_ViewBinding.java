/*
 * Connects DrRatingReviewScreen to its layout. The constructor looks up each required view under
 * the given root, casts it to the field's type and stores it on the screen. Clicks on the
 * notification image, the toolbar's left area and the submit button all go to the screen's one
 * onClick. unbind reverses all of this and may run only once after binding.
 */
package com.jalmerix.ui.patient.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrRatingReviewScreen_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which uses null to tell that the bindings were already cleared.
   */
  private DrRatingReviewScreen target;

  /**
   * Kept so unbind can remove the notification image's click listener; the next two fields do the
   * same for the toolbar's left area and the submit button.
   */
  private View view2131297096;

  private View view2131297559;

  private View view2131297446;

  @UiThread
  public DrRatingReviewScreen_ViewBinding(DrRatingReviewScreen target) {
    // Searches from the window's decor view, so every id has to exist somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrRatingReviewScreen_ViewBinding(final DrRatingReviewScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent, so a layout without it fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.notificationImage, "field 'notificationImage' and method 'onClick'");
    target.notificationImage = Utils.castView(view, R.id.notificationImage, "field 'notificationImage'", ImageView.class);
    view2131297096 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has accepted, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler and pass themselves in, which is how the
        // screen tells them apart.
        target.onClick(p0);
      }
    });
    // Views with no listener use findRequiredViewAsType, which finds and casts in one step.
    target.toolBarDoctorRatingReview = Utils.findRequiredViewAsType(source, R.id.toolBarDoctorRatingReview, "field 'toolBarDoctorRatingReview'", Toolbar.class);
    target.reviewEditText = Utils.findRequiredViewAsType(source, R.id.reviewEditText, "field 'reviewEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.doctorReviewRating = Utils.findRequiredViewAsType(source, R.id.doctorReviewRating, "field 'doctorReviewRating'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.submitReviewButton, "field 'submitReviewButton' and method 'onClick'");
    target.submitReviewButton = Utils.castView(view, R.id.submitReviewButton, "field 'submitReviewButton'", CustomButton.class);
    view2131297446 = view;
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
    DrRatingReviewScreen target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationImage = null;
    target.toolBarDoctorRatingReview = null;
    target.reviewEditText = null;
    target.toolBarLeft = null;
    target.hedertextview = null;
    target.doctorReviewRating = null;
    target.submitReviewButton = null;

    // The listeners hold the screen, so removing them stops the views from keeping it reachable.
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
  }
}
