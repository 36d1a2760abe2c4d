/*
 * Binds the DrInformationAtPt screen's profile views to its fields and wires two views to its
 * onClick. unbind releases all of it in reverse. The review layout is both a field and a click
 * source. The toolbar back-press view is only a click source and is never stored on the screen.
 * The one-argument constructor searches the decor view, so the content view must be set first.
 * unbind may run only once.
 */
package com.jalmerix.ui.patient.drprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrInformationAtPt_ViewBinding implements Unbinder {
  private DrInformationAtPt target;

  /**
   * Held only here because reviewLayout's listener must be removed in unbind even after the
   * screen's field is nulled.
   */
  private View reviewLayoutView;

  /**
   * The back-press view has no field on the screen, so this reference is the only way unbind can
   * detach its listener.
   */
  private View toolbarBackPressView;

  @UiThread
  public DrInformationAtPt_ViewBinding(DrInformationAtPt target) {
    // Delegates with the decor view as root, which covers the whole window including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrInformationAtPt_ViewBinding(final DrInformationAtPt target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing from source. Typed
    // lookups also fail on a class mismatch, for example if doctorProfileViewPager were not a
    // ViewPager.
    target.doctorProfileTabLayout = Utils.findRequiredViewAsType(source, R.id.doctorProfileTabLayout, "field 'doctorProfileTabLayout'", TabLayout.class);
    target.doctorProfileViewPager = Utils.findRequiredViewAsType(source, R.id.doctorProfileViewPager, "field 'doctorProfileViewPager'", ViewPager.class);
    // A single lookup feeds both the LinearLayout field and the click listener, so they share one
    // view instance.
    view = Utils.findRequiredView(source, R.id.reviewLayout, "field 'reviewLayout' and method 'onClick'");
    target.reviewLayout = Utils.castView(view, R.id.reviewLayout, "field 'reviewLayout'", LinearLayout.class);
    reviewLayoutView = view;
    // Repeated quick taps are collapsed by the debouncing listener before reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.doctorProfileImage = Utils.findRequiredViewAsType(source, R.id.doctorProfileImage, "field 'doctorProfileImage'", CircleImageView.class);
    target.doctorFeesTextView = Utils.findRequiredViewAsType(source, R.id.doctorFeesTextView, "field 'doctorFeesTextView'", CustomTextView.class);
    target.doctorEmailIdTextView = Utils.findRequiredViewAsType(source, R.id.doctorEmailIdTextView, "field 'doctorEmailIdTextView'", CustomTextView.class);
    target.doctorRating = Utils.findRequiredViewAsType(source, R.id.doctorRating, "field 'doctorRating'", RatingBar.class);
    target.doctorReviewTextview = Utils.findRequiredViewAsType(source, R.id.doctorReviewTextview, "field 'doctorReviewTextview'", CustomTextView.class);
    target.doctorNameTextview = Utils.findRequiredViewAsType(source, R.id.doctorNameTextview, "field 'doctorNameTextview'", CustomTextView.class);
    target.doctorRatingNumberTextView = Utils.findRequiredViewAsType(source, R.id.doctorRatingNumberTextView, "field 'doctorRatingNumberTextView'", CustomTextView.class);
    target.visitTextView = Utils.findRequiredViewAsType(source, R.id.visitTextView, "field 'visitTextView'", CustomTextView.class);
    target.feeDoctorLayout = Utils.findRequiredViewAsType(source, R.id.feeDoctorLayout, "field 'feeDoctorLayout'", LinearLayout.class);
    // Bound as plain View, so any view class in the layout satisfies it.
    target.ratingReviewViewLine = Utils.findRequiredView(source, R.id.ratingReviewViewLine, "field 'ratingReviewViewLine'");
    // The description names only the method because this view is wired for clicks without being
    // assigned to any screen field.
    view = Utils.findRequiredView(source, R.id.toolbarbackpress, "method 'onClick'");
    toolbarBackPressView = view;
    // Both listeners call the same onClick, which must tell the two views apart by id.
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
    DrInformationAtPt target = this.target;
    // A second unbind finds target null and fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctorProfileTabLayout = null;
    target.doctorProfileViewPager = null;
    target.reviewLayout = null;
    target.doctorProfileImage = null;
    target.doctorFeesTextView = null;
    target.doctorEmailIdTextView = null;
    target.doctorRating = null;
    target.doctorReviewTextview = null;
    target.doctorNameTextview = null;
    target.doctorRatingNumberTextView = null;
    target.visitTextView = null;
    target.feeDoctorLayout = null;
    target.ratingReviewViewLine = null;

    // Listeners are detached last, through the locally kept views, because the screen's own
    // references were nulled just above.
    reviewLayoutView.setOnClickListener(null);
    reviewLayoutView = null;
    toolbarBackPressView.setOnClickListener(null);
    toolbarBackPressView = null;
  }
}
