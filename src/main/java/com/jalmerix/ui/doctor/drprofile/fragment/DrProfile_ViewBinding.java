/*
 * Wires the DrProfile screen's views to its fields and click handling. The constructor looks up
 * each view by id under the source view and stores typed references in the target's fields. It
 * attaches a debouncing click listener to ten of those views, and each listener calls
 * target.onClick with the clicked view. The binding keeps its own reference to each clickable view
 * so unbind can detach those listeners. unbind must run at most once; it clears the target's
 * thirteen view fields, removes the ten listeners and forgets the target.
 */
package com.jalmerix.ui.doctor.drprofile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrProfile_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private DrProfile target;

  /**
   * Kept so unbind can remove the click listeners; the waiting room and setting views are held
   * only here, not in the target.
   */
  private View profileLayoutView;
  private View educationLayoutView;
  private View contactdetailsLayoutView;
  private View medicalLicenceLayoutView;
  private View doctorProfileUpdateLayoutView;
  private View clinicInfoLayoutView;
  private View homeView;
  private View ratingReviewLayoutView;
  private View waitingRoomLayoutView;
  private View settingLayoutView;

  @UiThread
  public DrProfile_ViewBinding(DrProfile target) {
    // Uses the target window's decor view as the search root, so every id below must exist
    // somewhere in that window's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrProfile_ViewBinding(final DrProfile target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.profileLayout, "field 'profileLayout' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before storing it, and throws on a
    // mismatch.
    target.profileLayout = Utils.castView(view, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    profileLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.educationLayout, "field 'educationLayout' and method 'onClick'");
    target.educationLayout = Utils.castView(view, R.id.educationLayout, "field 'educationLayout'", LinearLayout.class);
    educationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactdetailsLayout, "field 'contactdetailsLayout' and method 'onClick'");
    target.contactdetailsLayout = Utils.castView(view, R.id.contactdetailsLayout, "field 'contactdetailsLayout'", LinearLayout.class);
    contactdetailsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicalLicenceLayout, "field 'medicalLicenceLayout' and method 'onClick'");
    target.medicalLicenceLayout = Utils.castView(view, R.id.medicalLicenceLayout, "field 'medicalLicenceLayout'", LinearLayout.class);
    medicalLicenceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id is cast to RelativeLayout, unlike the LinearLayout rows around it.
    view = Utils.findRequiredView(source, R.id.doctorProfileUpdateLayoput, "field 'doctorProfileUpdateLayoput' and method 'onClick'");
    target.doctorProfileUpdateLayoput = Utils.castView(view, R.id.doctorProfileUpdateLayoput, "field 'doctorProfileUpdateLayoput'", RelativeLayout.class);
    doctorProfileUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clinicInfoLayout, "field 'clinicInfoLayout' and method 'onClick'");
    target.clinicInfoLayout = Utils.castView(view, R.id.clinicInfoLayout, "field 'clinicInfoLayout'", LinearLayout.class);
    clinicInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // home is cast to ImageView, and its clicks go to the same target.onClick as the layouts.
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views, including the online/offline SwitchButton, get no click listener; they are
    // only stored in the target's fields.
    target.imgProfileDoc = Utils.findRequiredViewAsType(source, R.id.imgProfileDoc, "field 'imgProfileDoc'", CircleImageView.class);
    target.userEmailIdTextView = Utils.findRequiredViewAsType(source, R.id.userEmailIdTextView, "field 'userEmailIdTextView'", CustomTextView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", CustomTextView.class);
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.genderTextView, "field 'genderTextView'", CustomTextView.class);
    target.doctorOnlineOffline = Utils.findRequiredViewAsType(source, R.id.doctorOnlineOffline, "field 'doctorOnlineOffline'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ratingReviewLayout, "field 'ratingReviewLayout' and method 'onClick'");
    target.ratingReviewLayout = Utils.castView(view, R.id.ratingReviewLayout, "field 'ratingReviewLayout'", LinearLayout.class);
    ratingReviewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The waiting room and setting views get click listeners but are not stored in any target
    // field.
    view = Utils.findRequiredView(source, R.id.waitingRoomLayout, "method 'onClick'");
    waitingRoomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingLayout, "method 'onClick'");
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrProfile target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the target holding no bound views; the waiting room and setting
    // views have no target field to clear.
    target.profileLayout = null;
    target.educationLayout = null;
    target.contactdetailsLayout = null;
    target.medicalLicenceLayout = null;
    target.doctorProfileUpdateLayoput = null;
    target.clinicInfoLayout = null;
    target.home = null;
    target.imgProfileDoc = null;
    target.userEmailIdTextView = null;
    target.userNameTextView = null;
    target.genderTextView = null;
    target.doctorOnlineOffline = null;
    target.ratingReviewLayout = null;

    // Each listener is removed before its reference is dropped, so a click arriving after unbind
    // no longer reaches the target.
    profileLayoutView.setOnClickListener(null);
    profileLayoutView = null;
    educationLayoutView.setOnClickListener(null);
    educationLayoutView = null;
    contactdetailsLayoutView.setOnClickListener(null);
    contactdetailsLayoutView = null;
    medicalLicenceLayoutView.setOnClickListener(null);
    medicalLicenceLayoutView = null;
    doctorProfileUpdateLayoutView.setOnClickListener(null);
    doctorProfileUpdateLayoutView = null;
    clinicInfoLayoutView.setOnClickListener(null);
    clinicInfoLayoutView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    ratingReviewLayoutView.setOnClickListener(null);
    ratingReviewLayoutView = null;
    waitingRoomLayoutView.setOnClickListener(null);
    waitingRoomLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
  }
}
