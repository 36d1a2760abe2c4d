/*
 * Wires a CartList screen to its views. Eight fields on the target are looked up by id, and seven
 * views get click listeners that all forward to the single target.onClick(View), so that method
 * must tell the views apart by id. The constructor must run once the target's views exist, because
 * every lookup throws if its id is missing or the view has the wrong type. unbind reverses both
 * parts, nulling the fields and detaching each listener, and may be called only once.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class CartList_ViewBinding implements Unbinder {
  private CartList target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners. toolBarLeft has
   * no field on the target and is reachable only through its reference here.
   */
  private View groupNameTextViewClick;
  private View groupNameLayoutClick;
  private View reasonVisitLayoutClick;
  private View reasonVisitTextViewClick;
  private View nextLayoutClick;
  private View nextTextViewClick;
  private View toolBarLeftClick;

  @UiThread
  public CartList_ViewBinding(CartList target) {
    // Uses the target's window decor view as the root, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartList_ViewBinding(final CartList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.groupNameTextView, "field 'groupNameTextView' and method 'onClick'");
    target.groupNameTextView = Utils.castView(view, R.id.groupNameTextView, "field 'groupNameTextView'", CustomTextView.class);
    groupNameTextViewClick = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables it after the
    // previous one. A fast double tap therefore reaches target.onClick once, and because that flag
    // is shared by all such listeners, two of these views tapped together also give a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupNameLayout, "field 'groupNameLayout' and method 'onClick'");
    target.groupNameLayout = Utils.castView(view, R.id.groupNameLayout, "field 'groupNameLayout'", FrameLayout.class);
    groupNameLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reasonVisitLayout, "field 'reasonVisitLayout' and method 'onClick'");
    target.reasonVisitLayout = Utils.castView(view, R.id.reasonVisitLayout, "field 'reasonVisitLayout'", FrameLayout.class);
    reasonVisitLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reasonVisitTextView, "field 'reasonVisitTextView' and method 'onClick'");
    target.reasonVisitTextView = Utils.castView(view, R.id.reasonVisitTextView, "field 'reasonVisitTextView'", CustomTextView.class);
    reasonVisitTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextLayout, "field 'nextLayout' and method 'onClick'");
    target.nextLayout = Utils.castView(view, R.id.nextLayout, "field 'nextLayout'", RelativeLayout.class);
    nextLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The note edit text and its layout are bound as fields only and get no click listener.
    target.cartNodeEditText = Utils.findRequiredViewAsType(source, R.id.cartNodeEditText, "field 'cartNodeEditText'", CustomEditText.class);
    target.addNoteLayout = Utils.findRequiredViewAsType(source, R.id.addNoteLayout, "field 'addNoteLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.nextTextView, "field 'nextTextView' and method 'onClick'");
    target.nextTextView = Utils.castView(view, R.id.nextTextView, "field 'nextTextView'", CustomTextView.class);
    nextTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here. The message names just the method, so a missing
    // toolBarLeft id is reported as needed by onClick.
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "method 'onClick'");
    toolBarLeftClick = view;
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
    CartList target = this.target;
    // A second unbind throws, because the first call has nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNameTextView = null;
    target.groupNameLayout = null;
    target.reasonVisitLayout = null;
    target.reasonVisitTextView = null;
    target.nextLayout = null;
    target.cartNodeEditText = null;
    target.addNoteLayout = null;
    target.nextTextView = null;

    // Each listener is set to null before its reference is dropped, so these views stop calling
    // into the target once it is unbound.
    groupNameTextViewClick.setOnClickListener(null);
    groupNameTextViewClick = null;
    groupNameLayoutClick.setOnClickListener(null);
    groupNameLayoutClick = null;
    reasonVisitLayoutClick.setOnClickListener(null);
    reasonVisitLayoutClick = null;
    reasonVisitTextViewClick.setOnClickListener(null);
    reasonVisitTextViewClick = null;
    nextLayoutClick.setOnClickListener(null);
    nextLayoutClick = null;
    nextTextViewClick.setOnClickListener(null);
    nextTextViewClick = null;
    toolBarLeftClick.setOnClickListener(null);
    toolBarLeftClick = null;
  }
}
