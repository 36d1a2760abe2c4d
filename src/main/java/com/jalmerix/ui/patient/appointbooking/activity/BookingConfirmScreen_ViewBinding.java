/*
 * Binds BookingConfirmScreen's views and click handling for ButterKnife. The constructor finds
 * each required view under the given root, casts it and stores it in the activity's fields. It
 * also gives four views a debouncing listener that calls the activity's onClick. Those four views
 * are kept here only so unbind can detach their listeners after nulling the fields, and unbind may
 * run just once.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomButton;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class BookingConfirmScreen_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private BookingConfirmScreen target;

  /**
   * Held only so unbind can remove the listeners installed in the constructor.
   */
  private View gotoHomeMyTextViewClick;
  private View waitingRoomLayoutClick;
  private View homeLayoutClick;
  private View waitingRoomTextViewClick;

  @UiThread
  public BookingConfirmScreen_ViewBinding(BookingConfirmScreen target) {
    // Uses the window's decor view as the search root, so it works only after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingConfirmScreen_ViewBinding(final BookingConfirmScreen target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, with the quoted description naming the field
    // in the message.
    target.toolBarBookingConfirm = Utils.findRequiredViewAsType(source, R.id.toolBarBookingConfirm, "field 'toolBarBookingConfirm'", android.support.v7.widget.Toolbar.class);
    target.toolBarLeft = Utils.findRequiredViewAsType(source, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    // The found view is kept in a local variable because it is needed both for the field and as
    // the listener's owner.
    view = Utils.findRequiredView(source, R.id.gotoHomeMyTextView, "field 'gotoHomeMyTextView' and method 'onClick'");
    target.gotoHomeMyTextView = Utils.castView(view, R.id.gotoHomeMyTextView, "field 'gotoHomeMyTextView'", CustomButton.class);
    gotoHomeMyTextViewClick = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a double tap does not start two requests or navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get fields only and no click listener.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", CustomTextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", CustomTextView.class);
    target.appointmentText = Utils.findRequiredViewAsType(source, R.id.appointmentText, "field 'appointmentText'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.waitingRoomLayout, "field 'waitingRoomLayout' and method 'onClick'");
    target.waitingRoomLayout = Utils.castView(view, R.id.waitingRoomLayout, "field 'waitingRoomLayout'", ShadowLayout.class);
    waitingRoomLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeLayout, "field 'homeLayout' and method 'onClick'");
    target.homeLayout = Utils.castView(view, R.id.homeLayout, "field 'homeLayout'", ShadowLayout.class);
    homeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.waitingRoomTextView, "field 'waitingRoomTextView' and method 'onClick'");
    target.waitingRoomTextView = Utils.castView(view, R.id.waitingRoomTextView, "field 'waitingRoomTextView'", CustomButton.class);
    waitingRoomTextViewClick = view;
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
    BookingConfirmScreen target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the views be released along with the activity.
    target.toolBarBookingConfirm = null;
    target.toolBarLeft = null;
    target.hedertextview = null;
    target.gotoHomeMyTextView = null;
    target.dateTextView = null;
    target.timeTextView = null;
    target.appointmentText = null;
    target.waitingRoomLayout = null;
    target.homeLayout = null;
    target.waitingRoomTextView = null;

    // Clearing each listener breaks the link from the views back to the target held by the
    // anonymous listener.
    gotoHomeMyTextViewClick.setOnClickListener(null);
    gotoHomeMyTextViewClick = null;
    waitingRoomLayoutClick.setOnClickListener(null);
    waitingRoomLayoutClick = null;
    homeLayoutClick.setOnClickListener(null);
    homeLayoutClick = null;
    waitingRoomTextViewClick.setOnClickListener(null);
    waitingRoomTextViewClick = null;
  }
}
