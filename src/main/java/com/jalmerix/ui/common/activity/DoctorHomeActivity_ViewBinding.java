/*
 * Connects a DoctorHomeActivity to the views of its inflated layout. Each required view is found
 * under a root view, cast to the field's declared type and stored on the activity. Nine clickable
 * views get a debouncing listener that forwards to the activity's single onClick(View). This class
 * keeps those nine views in its own fields so unbind can detach their listeners later. The
 * constructor must run before the activity reads any bound field, and unbind may run only once;
 * after it, every field it touches is null and no clickable view still holds the activity.
 */
package com.jalmerix.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.notificationbadge.NotificationBadge;
import com.skyfishjy.library.RippleBackground;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorHomeActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind sets it to null, and a null value marks
   * the bindings as cleared.
   */
  private DoctorHomeActivity target;

  /**
   * Each of these nine fields holds one clickable view so unbind can call setOnClickListener(null)
   * on it. The activity's fields are cleared first, and newRequestLayout has no activity field at
   * all, so these are the references unbind relies on.
   */
  private View view2131296430;

  private View view2131297049;

  private View view2131297181;

  private View view2131297097;

  private View view2131297647;

  private View view2131297096;

  private View view2131297017;

  private View view2131297182;

  private View view2131297063;

  @UiThread
  public DoctorHomeActivity_ViewBinding(DoctorHomeActivity target) {
    // The search starts at the window's decor view, so setContentView must have run first or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorHomeActivity_ViewBinding(final DoctorHomeActivity target, View source) {
    // The activity is stored before any lookup. If a lookup throws, the fields assigned before it
    // stay set on the activity.
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an IllegalStateException that quotes this
    // description. castView throws the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.calenderLayout, "field 'calenderLayout' and method 'onClick'");
    target.calenderLayout = Utils.castView(view, R.id.calenderLayout, "field 'calenderLayout'", LinearLayout.class);
    view2131296430 = view;
    // The anonymous listener captures the final target parameter, so the view keeps a reference to
    // the activity until unbind removes the listener. The debouncing base class ignores further
    // clicks until the main thread runs its re-enable post, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view arrives as p0. This is how one onClick method can serve all nine
        // clickable views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myScheduleLayout, "field 'myScheduleLayout' and method 'onClick'");
    target.myScheduleLayout = Utils.castView(view, R.id.myScheduleLayout, "field 'myScheduleLayout'", LinearLayout.class);
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileLayout, "field 'profileLayout' and method 'onClick'");
    target.profileLayout = Utils.castView(view, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one call. A missing id or a wrong
    // type throws as above.
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.userNameTextView, "field 'userNameTextView'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.userProfileImage, "field 'userProfileImage' and method 'onClick'");
    target.userProfileImage = Utils.castView(view, R.id.userProfileImage, "field 'userProfileImage'", CircleImageView.class);
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notificationLayout, "field 'notificationLayout' and method 'onClick'");
    target.notificationLayout = Utils.castView(view, R.id.notificationLayout, "field 'notificationLayout'", RelativeLayout.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // badge is bound only as a field. Clicks in the notification area arrive through
    // notificationLayout and notificationImage.
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", NotificationBadge.class);
    view = Utils.findRequiredView(source, R.id.notificationImage, "field 'notificationImage' and method 'onClick'");
    target.notificationImage = Utils.castView(view, R.id.notificationImage, "field 'notificationImage'", ImageButton.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.requestIcon = Utils.findRequiredViewAsType(source, R.id.requestIcon, "field 'requestIcon'", ImageView.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.messageIcon, "field 'messageIcon'", ImageView.class);
    target.messageRippleEffect = Utils.findRequiredViewAsType(source, R.id.messageRippleEffect, "field 'messageRippleEffect'", RippleBackground.class);
    target.newRequestRippleEffect = Utils.findRequiredViewAsType(source, R.id.newRequestRippleEffect, "field 'newRequestRippleEffect'", RippleBackground.class);
    target.upperLrayout = Utils.findRequiredViewAsType(source, R.id.upperLrayout, "field 'upperLrayout'", LinearLayout.class);
    target.lowerLayout = Utils.findRequiredViewAsType(source, R.id.lowerLayout, "field 'lowerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.profileLayoutMessgae, "field 'profileLayoutMessgae' and method 'onClick'");
    target.profileLayoutMessgae = Utils.castView(view, R.id.profileLayoutMessgae, "field 'profileLayoutMessgae'", LinearLayout.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onClick'");
    target.messageLayout = Utils.castView(view, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newReqRelative = Utils.findRequiredViewAsType(source, R.id.newReqRelative, "field 'newReqRelative'", RelativeLayout.class);
    target.scheduleRelative = Utils.findRequiredViewAsType(source, R.id.scheduleRelative, "field 'scheduleRelative'", RelativeLayout.class);
    target.calRelative = Utils.findRequiredViewAsType(source, R.id.calRelative, "field 'calRelative'", RelativeLayout.class);
    target.messageProfileRelative = Utils.findRequiredViewAsType(source, R.id.messageProfileRelative, "field 'messageProfileRelative'", RelativeLayout.class);
    target.profileRelative = Utils.findRequiredViewAsType(source, R.id.profileRelative, "field 'profileRelative'", RelativeLayout.class);
    target.messageRelative = Utils.findRequiredViewAsType(source, R.id.messageRelative, "field 'messageRelative'", RelativeLayout.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.firstLayout, "field 'firstLayout'", LinearLayout.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, R.id.secondLayout, "field 'secondLayout'", LinearLayout.class);
    target.thirdLayout = Utils.findRequiredViewAsType(source, R.id.thirdLayout, "field 'thirdLayout'", LinearLayout.class);
    target.newReqText = Utils.findRequiredViewAsType(source, R.id.newReqText, "field 'newReqText'", CustomTextView.class);
    target.calenderText = Utils.findRequiredViewAsType(source, R.id.calenderText, "field 'calenderText'", CustomTextView.class);
    target.myScheduleText = Utils.findRequiredViewAsType(source, R.id.myScheduleText, "field 'myScheduleText'", CustomTextView.class);
    target.profileText = Utils.findRequiredViewAsType(source, R.id.profileText, "field 'profileText'", CustomTextView.class);
    target.newRequestImage = Utils.findRequiredViewAsType(source, R.id.newRequestImage, "field 'newRequestImage'", ImageView.class);
    target.calenderImage = Utils.findRequiredViewAsType(source, R.id.calenderImage, "field 'calenderImage'", ImageView.class);
    target.myScheduleImage = Utils.findRequiredViewAsType(source, R.id.myScheduleImage, "field 'myScheduleImage'", ImageView.class);
    target.profileImageLayout = Utils.findRequiredViewAsType(source, R.id.profileImageLayout, "field 'profileImageLayout'", ImageView.class);
    // newRequestLayout is bound only for its click, and the description names no field.
    // view2131297063 is therefore the only reference to it here.
    view = Utils.findRequiredView(source, R.id.newRequestLayout, "method 'onClick'");
    view2131297063 = view;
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
    // target is copied to a local variable before the field is set to null, so the clearing below
    // still reaches the activity.
    DoctorHomeActivity target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views, so any code that reads these fields after
    // unbind sees null.
    target.calenderLayout = null;
    target.myScheduleLayout = null;
    target.profileLayout = null;
    target.userNameTextView = null;
    target.userProfileImage = null;
    target.notificationLayout = null;
    target.badge = null;
    target.notificationImage = null;
    target.requestIcon = null;
    target.messageIcon = null;
    target.messageRippleEffect = null;
    target.newRequestRippleEffect = null;
    target.upperLrayout = null;
    target.lowerLayout = null;
    target.profileLayoutMessgae = null;
    target.messageLayout = null;
    target.newReqRelative = null;
    target.scheduleRelative = null;
    target.calRelative = null;
    target.messageProfileRelative = null;
    target.profileRelative = null;
    target.messageRelative = null;
    target.firstLayout = null;
    target.secondLayout = null;
    target.thirdLayout = null;
    target.newReqText = null;
    target.calenderText = null;
    target.myScheduleText = null;
    target.profileText = null;
    target.newRequestImage = null;
    target.calenderImage = null;
    target.myScheduleImage = null;
    target.profileImageLayout = null;

    // Each listener is removed before its field is set to null, because that field is the only way
    // left to reach the view and release the activity that the listener captured.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
  }
}
