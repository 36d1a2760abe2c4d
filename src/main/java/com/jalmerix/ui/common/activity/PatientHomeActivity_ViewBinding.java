/*
 * Connects a PatientHomeActivity to its views. The constructor looks up eight views under the
 * source view and stores them in the activity's fields. It then attaches a debounced click
 * listener to two more views, and each listener passes the clicked view to the activity's onClick.
 * Those two views are kept in fields so unbind can detach their listeners. unbind clears the
 * target reference before anything else, so a second call throws rather than touching fields that
 * are already nulled.
 */
package com.jalmerix.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.notificationbadge.NotificationBadge;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of the PatientHomeActivity layout to its fields. The two click bindings use the
 * literal ids of the @OnClick annotation; res/values/public.xml keeps userProfileImage and
 * notificationImage at those numbers.
 */
public class PatientHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; it doubles as the "already unbound" marker.
   */
  private PatientHomeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131297647;

  private View view2131297096;

  @UiThread
  public PatientHomeActivity_ViewBinding(PatientHomeActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered. The content
    // view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientHomeActivity_ViewBinding(final PatientHomeActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or wrong view type throws.
    target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'userProfileImage'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", CustomTextView.class);
    target.notificationImage = Utils.findRequiredViewAsType(source, R.id.notificationImage, "field 'notificationImage'", ImageButton.class);
    target.dashBoardRecycler = Utils.findRequiredViewAsType(source, R.id.dashBoardRecycler, "field 'dashBoardRecycler'", RecyclerView.class);
    target.upperLrayout = Utils.findRequiredViewAsType(source, R.id.upperLrayout, "field 'upperLrayout'", RelativeLayout.class);
    target.lowerLayout = Utils.findRequiredViewAsType(source, R.id.lowerLayout, "field 'lowerLayout'", LinearLayout.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", NotificationBadge.class);
    target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notificationLayout, "field 'notificationLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131297647, "method 'onClick'");
    view2131297647 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same target.onClick with the clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297096, "method 'onClick'");
    view2131297096 = view;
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
    // The field is copied to a local so it can be nulled before the views are released. The null
    // check turns a second unbind into an IllegalStateException.
    PatientHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProfileImage = null;
    target.userNameTextView = null;
    target.notificationImage = null;
    target.dashBoardRecycler = null;
    target.upperLrayout = null;
    target.lowerLayout = null;
    target.badge = null;
    target.notificationLayout = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // these views stop keeping it reachable.
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
  }
}
