/*
 * Binds PateintInformationAtDoctor's five view fields by id and routes clicks on R.id.home through
 * a debouncing listener to the activity's onClick. The root is either the given view or the
 * activity window's decor view. unbind nulls the fields and detaches the click listener, and a
 * second call throws.
 */
package com.jalmerix.ui.doctor.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PateintInformationAtDoctor_ViewBinding implements Unbinder {
  private PateintInformationAtDoctor target;

  /**
   * Keeps the home view so unbind can remove the click listener set on it.
   */
  private View view2131296818;

  @UiThread
  public PateintInformationAtDoctor_ViewBinding(PateintInformationAtDoctor target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PateintInformationAtDoctor_ViewBinding(final PateintInformationAtDoctor target,
      View source) {
    this.target = target;

    View view;
    target.patientProfileViewPager = Utils.findRequiredViewAsType(source, R.id.patientProfileViewPager, "field 'patientProfileViewPager'", ViewPager.class);
    target.patientProfileTabLayout = Utils.findRequiredViewAsType(source, R.id.patientProfileTabLayout, "field 'patientProfileTabLayout'", TabLayout.class);
    target.patientNameTextView = Utils.findRequiredViewAsType(source, R.id.patientNameTextView, "field 'patientNameTextView'", CustomTextView.class);
    target.userEmailIdTextView = Utils.findRequiredViewAsType(source, R.id.userEmailIdTextView, "field 'userEmailIdTextView'", CustomTextView.class);
    target.patientProfileImage = Utils.findRequiredViewAsType(source, R.id.patientProfileImage, "field 'patientProfileImage'", CircleImageView.class);
    // findRequiredView throws if the id is absent, so a layout without R.id.home fails binding
    // here.
    view = Utils.findRequiredView(source, R.id.home, "method 'onClick'");
    view2131296818 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PateintInformationAtDoctor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientProfileViewPager = null;
    target.patientProfileTabLayout = null;
    target.patientNameTextView = null;
    target.userEmailIdTextView = null;
    target.patientProfileImage = null;

    // Detaches the listener as well as clearing the field, so later taps no longer reach the
    // unbound activity.
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}
