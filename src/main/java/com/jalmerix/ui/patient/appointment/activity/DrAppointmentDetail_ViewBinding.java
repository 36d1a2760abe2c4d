/*
 * Wires the DrAppointmentDetail activity's fields to its views. The constructor looks up each view
 * by id in the source root, checks its type and assigns it to the activity's field. Seven of these
 * views also get a listener that forwards the click to the activity's single onClick. unbind
 * clears the activity's fields and removes those listeners. It may run once for each binding, and
 * a second call throws.
 */
package com.jalmerix.ui.patient.appointment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.customizeviews.coverflow.FancyCoverFlow;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of DrAppointmentDetail into its fields and sends clicks on the seven click
 * targets to its onClick, which tells them apart by view id.
 */
public class DrAppointmentDetail_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so it also marks whether unbind has
   * already run.
   */
  private DrAppointmentDetail target;

  /**
   * Each clickable view is also kept here, apart from the activity's field, so unbind can still
   * remove its listener after that field is nulled.
   */
  private View viewProfileOption;

  private View viewToolBarLeft;

  private View viewDoctorImage;

  private View viewEnterWaitingRoomLayout;

  private View viewPastAppointmentLayout;

  private View viewMoreDetailText;

  private View viewMoreDetailTextView;

  @UiThread
  public DrAppointmentDetail_ViewBinding(DrAppointmentDetail target) {
    // The decor view is the window's root, so the search covers the whole activity layout; this
    // only works after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrAppointmentDetail_ViewBinding(final DrAppointmentDetail target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that findRequiredView throws when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.profileOption, "field 'profileOption' and method 'onClick'");
    // castView checks that the found view has the field's type and throws, naming the field, when
    // it does not.
    target.profileOption = Utils.castView(view, R.id.profileOption, "field 'profileOption'", ImageView.class);
    viewProfileOption = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first one, across all such listeners, so a fast double tap gives only one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards here with the clicked view, so the activity's onClick must
        // tell the seven apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    viewToolBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference here.
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.doctorProfileToolBar = Utils.findRequiredViewAsType(source, R.id.doctorProfileToolBar, "field 'doctorProfileToolBar'", Toolbar.class);
    target.noAppointmentsText = Utils.findRequiredViewAsType(source, R.id.noAppointmentsText, "field 'noAppointmentsText'", CustomTextView.class);
    target.pageContainer = Utils.findRequiredViewAsType(source, R.id.pageContainer, "field 'pageContainer'", RelativeLayout.class);
    // doctorImage must be a CircleImageView in the layout, or the cast check throws.
    view = Utils.findRequiredView(source, R.id.doctorImage, "field 'doctorImage' and method 'onClick'");
    target.doctorImage = Utils.castView(view, R.id.doctorImage, "field 'doctorImage'", CircleImageView.class);
    viewDoctorImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.doctorNameTextView = Utils.findRequiredViewAsType(source, R.id.doctorNameTextView, "field 'doctorNameTextView'", CustomTextView.class);
    target.noOfRatingTextView = Utils.findRequiredViewAsType(source, R.id.noOfRatingTextView, "field 'noOfRatingTextView'", CustomTextView.class);
    target.noOFReviewTextView = Utils.findRequiredViewAsType(source, R.id.noOFReviewTextView, "field 'noOFReviewTextView'", CustomTextView.class);
    target.ratingReviewlayout = Utils.findRequiredViewAsType(source, R.id.ratingReviewlayout, "field 'ratingReviewlayout'", LinearLayout.class);
    target.doctorRating = Utils.findRequiredViewAsType(source, R.id.doctorRating, "field 'doctorRating'", RatingBar.class);
    target.doctorDegreeTextView = Utils.findRequiredViewAsType(source, R.id.doctorDegreeTextView, "field 'doctorDegreeTextView'", CustomTextView.class);
    target.cartName = Utils.findRequiredViewAsType(source, R.id.cartName, "field 'cartName'", CustomTextView.class);
    target.cartNameTextView = Utils.findRequiredViewAsType(source, R.id.cartNameTextView, "field 'cartNameTextView'", CustomTextView.class);
    target.cartTypeContentLayout = Utils.findRequiredViewAsType(source, R.id.cartTypeContentLayout, "field 'cartTypeContentLayout'", LinearLayout.class);
    target.doctorProfileTextView = Utils.findRequiredViewAsType(source, R.id.doctorProfileTextView, "field 'doctorProfileTextView'", CustomTextView.class);
    target.numberOfAppointmentTextView = Utils.findRequiredViewAsType(source, R.id.numberOfAppointmentTextView, "field 'numberOfAppointmentTextView'", CustomTextView.class);
    // views is kept as a plain View with no cast, so any view type with that id satisfies it.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.doctorSpecialityTextView = Utils.findRequiredViewAsType(source, R.id.doctorSpecialityTextView, "field 'doctorSpecialityTextView'", CustomTextView.class);
    // Both the waiting-room and past-appointment layouts must be RelativeLayouts in the layout
    // file.
    view = Utils.findRequiredView(source, R.id.enterWaitingRoomLayout, "field 'enterWaitingRoomLayout' and method 'onClick'");
    target.enterWaitingRoomLayout = Utils.castView(view, R.id.enterWaitingRoomLayout, "field 'enterWaitingRoomLayout'", RelativeLayout.class);
    viewEnterWaitingRoomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pastAppointmentLayout, "field 'pastAppointmentLayout' and method 'onClick'");
    target.pastAppointmentLayout = Utils.castView(view, R.id.pastAppointmentLayout, "field 'pastAppointmentLayout'", RelativeLayout.class);
    viewPastAppointmentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.doctorDateTextView = Utils.findRequiredViewAsType(source, R.id.doctorDateTextView, "field 'doctorDateTextView'", CustomTextView.class);
    target.doctorAddressTextView = Utils.findRequiredViewAsType(source, R.id.doctorAddressTextView, "field 'doctorAddressTextView'", CustomTextView.class);
    // moreDetailText and moreDetailTextView are separate ids with separate listeners, though both
    // reach the same onClick.
    view = Utils.findRequiredView(source, R.id.moreDetailText, "field 'moreDetailText' and method 'onClick'");
    target.moreDetailText = Utils.castView(view, R.id.moreDetailText, "field 'moreDetailText'", CustomTextView.class);
    viewMoreDetailText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layouts = Utils.findRequiredViewAsType(source, R.id.layouts, "field 'layouts'", LinearLayout.class);
    target.mainLayouts = Utils.findRequiredViewAsType(source, R.id.mainLayouts, "field 'mainLayouts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.moreDetailTextView, "field 'moreDetailTextView' and method 'onClick'");
    target.moreDetailTextView = Utils.castView(view, R.id.moreDetailTextView, "field 'moreDetailTextView'", CustomTextView.class);
    viewMoreDetailTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appointmentTypeImage = Utils.findRequiredViewAsType(source, R.id.appointmentTypeImage, "field 'appointmentTypeImage'", ImageView.class);
    target.doctorDetailLayout = Utils.findRequiredViewAsType(source, R.id.doctorDetailLayout, "field 'doctorDetailLayout'", LinearLayout.class);
    // The field name differs from its id: fancyCoverFlow is looked up by R.id.pager_container, so
    // renaming that id in the layout breaks this lookup.
    target.fancyCoverFlow = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'fancyCoverFlow'", FancyCoverFlow.class);
    target.addressIcon = Utils.findRequiredViewAsType(source, R.id.addressIcon, "field 'addressIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrAppointmentDetail target = this.target;
    // Calling unbind twice throws instead of touching listener views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest, so even if something below fails, a later unbind
    // still sees the binding as released.
    this.target = null;

    // Nulling every field keeps the activity from holding its views after unbind.
    target.profileOption = null;
    target.toolBarLeft = null;
    target.hedertextview = null;
    target.doctorProfileToolBar = null;
    target.noAppointmentsText = null;
    target.pageContainer = null;
    target.doctorImage = null;
    target.doctorNameTextView = null;
    target.noOfRatingTextView = null;
    target.noOFReviewTextView = null;
    target.ratingReviewlayout = null;
    target.doctorRating = null;
    target.doctorDegreeTextView = null;
    target.cartName = null;
    target.cartNameTextView = null;
    target.cartTypeContentLayout = null;
    target.doctorProfileTextView = null;
    target.numberOfAppointmentTextView = null;
    target.views = null;
    target.doctorSpecialityTextView = null;
    target.enterWaitingRoomLayout = null;
    target.pastAppointmentLayout = null;
    target.doctorDateTextView = null;
    target.doctorAddressTextView = null;
    target.moreDetailText = null;
    target.layouts = null;
    target.mainLayouts = null;
    target.moreDetailTextView = null;
    target.appointmentTypeImage = null;
    target.doctorDetailLayout = null;
    target.fancyCoverFlow = null;
    target.addressIcon = null;

    // The listeners hold the target through the anonymous classes, so they are cleared too.
    viewProfileOption.setOnClickListener(null);
    // The binding's own view references are dropped as well, once the listener that pointed back
    // at the target is removed.
    viewProfileOption = null;
    viewToolBarLeft.setOnClickListener(null);
    viewToolBarLeft = null;
    viewDoctorImage.setOnClickListener(null);
    viewDoctorImage = null;
    viewEnterWaitingRoomLayout.setOnClickListener(null);
    viewEnterWaitingRoomLayout = null;
    viewPastAppointmentLayout.setOnClickListener(null);
    viewPastAppointmentLayout = null;
    viewMoreDetailText.setOnClickListener(null);
    viewMoreDetailText = null;
    viewMoreDetailTextView.setOnClickListener(null);
    viewMoreDetailTextView = null;
  }
}
