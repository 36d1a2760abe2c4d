/*
 * Connects the AppointmentSearch activity's fields to views in its layout using Butter Knife
 * helpers and routes six clickable views to its onClick. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the activity. Clickable views also get a
 * debouncing listener and are remembered in this object's own fields. unbind reverses all of this
 * exactly once: it nulls every bound field on the activity and detaches every listener. Binding
 * must happen after the layout is inflated, and unbind must not be called twice.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class AppointmentSearch_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there is how a second unbind call is detected.
   */
  private AppointmentSearch target;

  /**
   * Private references to the six clickable views, kept so unbind can detach their listeners even
   * where the activity holds no field for the view.
   */
  private View specialityLayoutView;
  private View stateLayoutView;
  private View countryLayoutView;
  private View doctorSearchLayoutView;
  private View cancelImageView;
  private View homeView;

  @UiThread
  public AppointmentSearch_ViewBinding(AppointmentSearch target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentSearch_ViewBinding(final AppointmentSearch target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that includes this description if the id is absent,
    // so a layout missing any bound id fails at bind time rather than later with a null.
    view = Utils.findRequiredView(source, R.id.specialityLayout, "field 'specialityLayout' and method 'onClick'");
    target.specialityLayout = Utils.castView(view, R.id.specialityLayout, "field 'specialityLayout'", RelativeLayout.class);
    specialityLayoutView = view;
    // Each click goes to the shared target.onClick with the clicked view as its argument, so one
    // handler serves all six views. DebouncingOnClickListener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateLayout, "field 'stateLayout' and method 'onClick'");
    target.stateLayout = Utils.castView(view, R.id.stateLayout, "field 'stateLayout'", RelativeLayout.class);
    stateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countryLayout, "field 'countryLayout' and method 'onClick'");
    target.countryLayout = Utils.castView(view, R.id.countryLayout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no click handling; findRequiredViewAsType combines the lookup and
    // the type-checked cast.
    target.collapseToolBar = Utils.findRequiredViewAsType(source, R.id.collapseToolBar, "field 'collapseToolBar'", CollapsingToolbarLayout.class);
    target.toolbars = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbars'", Toolbar.class);
    // The field name differs from the layout id it reads, app_bar; renaming either side requires
    // updating this line.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.favouriteTextView = Utils.findRequiredViewAsType(source, R.id.favouriteTextView, "field 'favouriteTextView'", CustomTextView.class);
    target.favoriteDoctorRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoriteDoctorRecyclerView, "field 'favoriteDoctorRecyclerView'", RecyclerView.class);
    // The home view is bound both as a field and as a click source, so it is stored twice: on the
    // activity and in homeView.
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.belowlayout = Utils.findRequiredViewAsType(source, R.id.belowlayout, "field 'belowlayout'", CustomTextView.class);
    target.specialityTextView = Utils.findRequiredViewAsType(source, R.id.specialityTextView, "field 'specialityTextView'", CustomTextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.countryTextView, "field 'countryTextView'", CustomTextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.stateTextView, "field 'stateTextView'", CustomTextView.class);
    target.li_search = Utils.findRequiredViewAsType(source, R.id.li_search, "field 'li_search'", LinearLayout.class);
    target.collapseLayout = Utils.findRequiredViewAsType(source, R.id.collapseLayout, "field 'collapseLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelImage, "field 'cancelImage' and method 'onClick'");
    target.cancelImage = Utils.castView(view, R.id.cancelImage, "field 'cancelImage'", ImageView.class);
    cancelImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", CustomEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
    // This view has a click handler but no field on the activity, so doctorSearchLayoutView is the
    // only reference through which unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.doctorSearchLayout, "method 'onClick'");
    doctorSearchLayoutView = view;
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
    AppointmentSearch target = this.target;
    // Calling unbind a second time throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other teardown, so even a partially completed unbind still blocks a
    // repeat call.
    this.target = null;

    // Nulling every bound field lets the views be garbage-collected without depending on the
    // activity; afterwards the activity must not touch these fields.
    target.specialityLayout = null;
    target.stateLayout = null;
    target.countryLayout = null;
    target.collapseToolBar = null;
    target.toolbars = null;
    target.mAppBarLayout = null;
    target.favouriteTextView = null;
    target.favoriteDoctorRecyclerView = null;
    target.home = null;
    target.belowlayout = null;
    target.specialityTextView = null;
    target.countryTextView = null;
    target.stateTextView = null;
    target.li_search = null;
    target.collapseLayout = null;
    target.cancelImage = null;
    target.searchEdit = null;
    target.scrollView = null;
    target.loadMoreData = null;

    // Listeners are anonymous classes that capture target, so detaching them stops the views from
    // keeping the activity reachable after unbind.
    specialityLayoutView.setOnClickListener(null);
    specialityLayoutView = null;
    stateLayoutView.setOnClickListener(null);
    stateLayoutView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    cancelImageView.setOnClickListener(null);
    cancelImageView = null;
    doctorSearchLayoutView.setOnClickListener(null);
    doctorSearchLayoutView = null;
  }
}
