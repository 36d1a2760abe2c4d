/*
 * Connects the chat activity's views to its fields and sends clicks from seven of them to its
 * single onClick method, then undoes all of that in unbind. The two-argument constructor finds
 * each view by resource id under the given root, casts it to the field's type and stores it on the
 * target. Views that also take clicks get a DebouncingOnClickListener and are kept in this
 * object's own fields so that unbind can remove those listeners later. The one-argument
 * constructor uses the activity window's decor view as that root. unbind may run once per
 * instance: it clears the target's view fields first and then the listeners.
 */
package com.jalmerix.ui.patient.messaging.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class ChattingScreen_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private ChattingScreen target;

  /**
   * Views that were given click listeners, held here only so unbind can remove those listeners;
   * each is the same view stored in the matching target field.
   */
  private View hedertextviewClick;
  private View toolBarLeftClick;
  private View fileAttachmentClick;
  private View profileOptionClick;
  private View toolBarHeaderTextViewLayoutClick;
  private View sendMessageButtonClick;
  private View sentMessageLayoutClick;


  @UiThread
  public ChattingScreen_ViewBinding(ChattingScreen target) {
    // The decor view is the root of the whole window, so every id looked up below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChattingScreen_ViewBinding(final ChattingScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time rather than as a later null
    // field.
    target.chatScreenToolBar = Utils.findRequiredViewAsType(source, R.id.chatScreenToolBar, "field 'chatScreenToolBar'", Toolbar.class);
    // The description names both the field and the method, so a failed lookup reports which
    // bindings depended on this id.
    view = Utils.findRequiredView(source, R.id.hedertextview, "field 'hedertextview' and method 'onClick'");
    target.hedertextview = Utils.castView(view, R.id.hedertextview, "field 'hedertextview'", TextView.class);
    this.hedertextviewClick = view;
    // ButterKnife's DebouncingOnClickListener ignores a rapid second tap, on this or another
    // debounced view, until its reset has run on the main thread, so one quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views forward to the same target.onClick, which has to tell them
        // apart by the view it is passed, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    this.toolBarLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fileAttachment, "field 'fileAttachment' and method 'onClick'");
    target.fileAttachment = Utils.castView(view, R.id.fileAttachment, "field 'fileAttachment'", ImageView.class);
    this.fileAttachmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileOption, "field 'profileOption' and method 'onClick'");
    target.profileOption = Utils.castView(view, R.id.profileOption, "field 'profileOption'", ImageView.class);
    this.profileOptionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound as fields only and get no click handling.
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chatLayout, "field 'chatLayout'", RelativeLayout.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.messageEditText, "field 'messageEditText'", CustomEditText.class);
    target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerViewChat, "field 'recyclerViewChat'", RecyclerView.class);
    target.typingTextView = Utils.findRequiredViewAsType(source, R.id.typingTextView, "field 'typingTextView'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.toolBarHeaderTextViewLayout, "field 'toolBarHeaderTextViewLayout' and method 'onClick'");
    target.toolBarHeaderTextViewLayout = Utils.castView(view, R.id.toolBarHeaderTextViewLayout, "field 'toolBarHeaderTextViewLayout'", RelativeLayout.class);
    this.toolBarHeaderTextViewLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendMessageButton, "field 'sendMessageButton' and method 'onClick'");
    target.sendMessageButton = Utils.castView(view, R.id.sendMessageButton, "field 'sendMessageButton'", ImageView.class);
    this.sendMessageButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // loadMoreData gets no listener, unlike the send layout bound next.
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sentMessageLayout, "field 'sentMessageLayout' and method 'onClick'");
    target.sentMessageLayout = Utils.castView(view, R.id.sentMessageLayout, "field 'sentMessageLayout'", RelativeLayout.class);
    this.sentMessageLayoutClick = view;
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
    ChattingScreen target = this.target;
    // This guard makes unbind single-use: a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later step throws, any further call is
    // still rejected.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree.
    target.chatScreenToolBar = null;
    target.hedertextview = null;
    target.toolBarLeft = null;
    target.fileAttachment = null;
    target.profileOption = null;
    target.chatLayout = null;
    target.messageEditText = null;
    target.recyclerViewChat = null;
    target.typingTextView = null;
    target.toolBarHeaderTextViewLayout = null;
    target.sendMessageButton = null;
    target.loadMoreData = null;
    target.sentMessageLayout = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listener objects that capture the activity.
    hedertextviewClick.setOnClickListener(null);
    hedertextviewClick = null;
    toolBarLeftClick.setOnClickListener(null);
    toolBarLeftClick = null;
    fileAttachmentClick.setOnClickListener(null);
    fileAttachmentClick = null;
    profileOptionClick.setOnClickListener(null);
    profileOptionClick = null;
    toolBarHeaderTextViewLayoutClick.setOnClickListener(null);
    toolBarHeaderTextViewLayoutClick = null;
    sendMessageButtonClick.setOnClickListener(null);
    sendMessageButtonClick = null;
    sentMessageLayoutClick.setOnClickListener(null);
    sentMessageLayoutClick = null;
  }
}
