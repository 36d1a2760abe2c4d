/*
 * Connects PtHomeScreen to its layout. Twelve fields receive views found by id, and five views get
 * click listeners that all forward to the one PtHomeScreen.onClick. The speciality, state and
 * country layouts are both fields and click sources. home and doctorSearchLayout only get
 * listeners and are held in this class alone. unbind nulls every field, removes all five listeners
 * and throws on a second call.
 */
package com.jalmerix.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PtHomeScreen_ViewBinding implements Unbinder {
  private PtHomeScreen target;

  /**
   * These five fields hold the clicked views in binding order. unbind uses them to detach every
   * listener, including those on views that have no field on the target.
   */
  private View view2131297415;

  private View view2131297433;

  private View view2131296540;

  private View view2131296818;

  private View view2131296628;

  @UiThread
  public PtHomeScreen_ViewBinding(PtHomeScreen target) {
    // The window's decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PtHomeScreen_ViewBinding(final PtHomeScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the listener.
    // The message names both, so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.specialityLayout, "field 'specialityLayout' and method 'onClick'");
    target.specialityLayout = Utils.castView(view, R.id.specialityLayout, "field 'specialityLayout'", RelativeLayout.class);
    view2131297415 = view;
    // Every listener calls the same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateLayout, "field 'stateLayout' and method 'onClick'");
    target.stateLayout = Utils.castView(view, R.id.stateLayout, "field 'stateLayout'", RelativeLayout.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.countryLayout, "field 'countryLayout' and method 'onClick'");
    target.countryLayout = Utils.castView(view, R.id.countryLayout, "field 'countryLayout'", RelativeLayout.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.collapseToolBar = Utils.findRequiredViewAsType(source, R.id.collapseToolBar, "field 'collapseToolBar'", CollapsingToolbarLayout.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
    // The field name differs from the id here: mAppBarLayout is bound to app_bar.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.favouriteTextView = Utils.findRequiredViewAsType(source, R.id.favouriteTextView, "field 'favouriteTextView'", CustomTextView.class);
    target.favoriteDoctorRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoriteDoctorRecyclerView, "field 'favoriteDoctorRecyclerView'", RecyclerView.class);
    // belowlayout is bound as a CustomTextView, so the view with that id must be of that type.
    target.belowlayout = Utils.findRequiredViewAsType(source, R.id.belowlayout, "field 'belowlayout'", CustomTextView.class);
    target.specialityTextView = Utils.findRequiredViewAsType(source, R.id.specialityTextView, "field 'specialityTextView'", CustomTextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.countryTextView, "field 'countryTextView'", CustomTextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.stateTextView, "field 'stateTextView'", CustomTextView.class);
    // home and doctorSearchLayout are wired for clicks only, and no field on the target receives
    // them.
    view = Utils.findRequiredView(source, R.id.home, "method 'onClick'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctorSearchLayout, "method 'onClick'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PtHomeScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw at the check above.
    this.target = null;

    target.specialityLayout = null;
    target.stateLayout = null;
    target.countryLayout = null;
    target.collapseToolBar = null;
    target.toolbars = null;
    target.mAppBarLayout = null;
    target.favouriteTextView = null;
    target.favoriteDoctorRecyclerView = null;
    target.belowlayout = null;
    target.specialityTextView = null;
    target.countryTextView = null;
    target.stateTextView = null;

    // Listeners are detached through the stored views. Two of these views never had a target
    // field, and the target's other fields are already null at this point.
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
