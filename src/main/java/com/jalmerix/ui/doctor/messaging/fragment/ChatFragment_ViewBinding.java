/*
 * Attaches views from a source hierarchy to the fields of a ChatFragment and hooks up click
 * handling. The constructor looks up eight required views by id and writes them into the target's
 * fields. It gives three of them (cancel text, floating button, home image) debounced click
 * listeners that all call target.onClick. It keeps its own references to those three views so that
 * unbind can later detach the listeners. unbind may run only once after construction: it nulls
 * every bound field, removes the listeners, and throws IllegalStateException on a second call.
 */
package com.jalmerix.ui.doctor.messaging.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private ChatFragment target;

  /**
   * Keeps the clickable view separately from target.textView_cancel, because unbind nulls the
   * target field before it removes this view's listener.
   */
  private View textViewCancelView;
  private View floatingButtonView;
  private View homeImageViewView;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is missing from source, and the description
    // names both the field and the click method for that error; castView then checks that the view
    // is a CustomTextView.
    view = Utils.findRequiredView(source, R.id.textView_cancel, "field 'textView_cancel' and method 'onClick'");
    target.textView_cancel = Utils.castView(view, R.id.textView_cancel, "field 'textView_cancel'", CustomTextView.class);
    textViewCancelView = view;
    // A debouncing listener drops a click that arrives before the previous debounced click has
    // been released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views share this single target.onClick, which has to tell them apart
        // from the view it is given.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatingButton, "field 'floatingButton' and method 'onClick'");
    target.floatingButton = Utils.castView(view, R.id.floatingButton, "field 'floatingButton'", FloatingActionButton.class);
    floatingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeImageView, "field 'homeImageView' and method 'onClick'");
    target.homeImageView = Utils.castView(view, R.id.homeImageView, "field 'homeImageView'", ImageView.class);
    homeImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining five views are bound without listeners; views is stored as a plain View, so it
    // is only checked for presence and not cast.
    target.chatListRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatListRecyclerView, "field 'chatListRecyclerView'", RecyclerView.class);
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", CustomEditText.class);
    target.li_search = Utils.findRequiredViewAsType(source, R.id.li_search, "field 'li_search'", RelativeLayout.class);
    target.noRoomAvailableTextView = Utils.findRequiredViewAsType(source, R.id.noRoomAvailableTextView, "field 'noRoomAvailableTextView'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind, or an unbind after clearing, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_cancel = null;
    target.floatingButton = null;
    target.homeImageView = null;
    target.chatListRecyclerView = null;
    target.views = null;
    target.searchEdit = null;
    target.li_search = null;
    target.noRoomAvailableTextView = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from views that
    // may outlive the fragment.
    textViewCancelView.setOnClickListener(null);
    textViewCancelView = null;
    floatingButtonView.setOnClickListener(null);
    floatingButtonView = null;
    homeImageViewView.setOnClickListener(null);
    homeImageViewView = null;
  }
}
