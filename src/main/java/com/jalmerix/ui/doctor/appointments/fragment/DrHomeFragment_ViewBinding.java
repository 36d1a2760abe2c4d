/*
 * Binds DrHomeFragment's home-screen widgets to its layout and routes taps on seven of them to the
 * fragment's single onClick method. The two-argument constructor looks up each view by id in
 * source. For each click target it keeps the found view in its own field and attaches a
 * DebouncingOnClickListener that passes the tapped view along, so the fragment must tell the
 * sources apart by the view it receives. unbind reverses this: it clears every bound field,
 * detaches each of the seven listeners and drops the kept views, and it throws if called twice.
 */
package com.jalmerix.ui.doctor.appointments.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gfranks.collapsible.calendar.CollapsibleCalendarView;
import com.nex3z.notificationbadge.NotificationBadge;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrHomeFragment_ViewBinding implements Unbinder {
  private DrHomeFragment target;

  /**
   * These views carry click listeners and are kept here so unbind can detach them even after the
   * fragment's own fields are nulled.
   */
  private View homeClickView;
  private View crossImageClickView;
  private View profileClickView;
  private View admitClickView;
  private View enterAdmitLayoutClickView;
  private View enterAdmitTextClickView;
  private View moreDetailClickView;

  @UiThread
  public DrHomeFragment_ViewBinding(DrHomeFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrHomeFragment_ViewBinding(DrHomeFragment target, View source) {
    this.target = target;

    // The id and the field name differ here (calendar and mCalendarView). The quoted text names
    // the field for the error raised if the view is missing or of the wrong type.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendarView'", CollapsibleCalendarView.class);
    View view;
    // For click targets, the view is first found without a type, then cast into the field. The
    // same View object both fills the field and gets the listener. The message also names onClick
    // so the error text covers both uses.
    view = Utils.findRequiredView(source, R.id.home, "field 'imgHome' and method 'onClick'");
    target.imgHome = Utils.castView(view, R.id.home, "field 'imgHome'", ImageButton.class);
    homeClickView = view;
    // DebouncingOnClickListener ignores a tap that arrives while another debounced tap is still
    // being handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crossImage, "field 'crossImage' and method 'onClick'");
    target.crossImage = Utils.castView(view, R.id.crossImage, "field 'crossImage'", ImageView.class);
    crossImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields bound without "and method" in their message, like this one, get no listener from this
    // class.
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.ic_notification, "field 'imgNotification'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.img_profile, "field 'img_profile' and method 'onClick'");
    target.img_profile = Utils.castView(view, R.id.img_profile, "field 'img_profile'", CircleImageView.class);
    profileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the next click target, views are only found and type-checked.
    target.admitLayout = Utils.findRequiredViewAsType(source, R.id.admitLayout, "field 'admitLayout'", RelativeLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.relToggLayout = Utils.findRequiredViewAsType(source, R.id.rel_toggle_button, "field 'relToggLayout'", RelativeLayout.class);
    target.belowLayout = Utils.findRequiredViewAsType(source, R.id.belowLayout, "field 'belowLayout'", LinearLayout.class);
    target.centralLayout = Utils.findRequiredViewAsType(source, R.id.centralLayout, "field 'centralLayout'", FrameLayout.class);
    target.tvTypeBelow = Utils.findRequiredViewAsType(source, R.id.tv_type_below, "field 'tvTypeBelow'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'tvPatientName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_admit, "field 'textView_admit' and method 'onClick'");
    target.textView_admit = Utils.castView(view, R.id.textView_admit, "field 'textView_admit'", TextView.class);
    admitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDieases = Utils.findRequiredViewAsType(source, R.id.tv_dieses, "field 'tvDieases'", TextView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", NotificationBadge.class);
    target.textView_position = Utils.findRequiredViewAsType(source, R.id.textView_position, "field 'textView_position'", CustomTextView.class);
    target.rel_pager_container = Utils.findRequiredViewAsType(source, R.id.rel_pager_container, "field 'rel_pager_container'", LinearLayout.class);
    target.noAppointmentTextView = Utils.findRequiredViewAsType(source, R.id.noAppointmentTextView, "field 'noAppointmentTextView'", CustomTextView.class);
    target.appointmentTextView = Utils.findRequiredViewAsType(source, R.id.appointmentTextView, "field 'appointmentTextView'", CustomTextView.class);
    // appointmentLine and imageViewLine are plain Views, so only their presence is checked.
    target.appointmentLine = Utils.findRequiredView(source, R.id.appointmentLine, "field 'appointmentLine'");
    target.imageViewLine = Utils.findRequiredView(source, R.id.imageViewLine, "field 'imageViewLine'");
    // Both enterAdmitLayout and enterAdmitTextView lead to onClick. A tap on either reaches the
    // fragment, with a different view passed in each case.
    view = Utils.findRequiredView(source, R.id.enterAdmitLayout, "field 'enterAdmitLayout' and method 'onClick'");
    target.enterAdmitLayout = Utils.castView(view, R.id.enterAdmitLayout, "field 'enterAdmitLayout'", RelativeLayout.class);
    enterAdmitLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterAdmitTextView, "field 'enterAdmitTextView' and method 'onClick'");
    target.enterAdmitTextView = Utils.castView(view, R.id.enterAdmitTextView, "field 'enterAdmitTextView'", CustomTextView.class);
    enterAdmitTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeCoverFlowLayout = Utils.findRequiredViewAsType(source, R.id.relativeCoverFlowLayout, "field 'relativeCoverFlowLayout'", RelativeLayout.class);
    target.appointmentTypeImage = Utils.findRequiredViewAsType(source, R.id.appointmentTypeImage, "field 'appointmentTypeImage'", ImageView.class);
    // appointmentTypeImage and appointmentTypeImages use distinct ids and are separate views.
    target.appointmentTypeImages = Utils.findRequiredViewAsType(source, R.id.appointmentTypeImages, "field 'appointmentTypeImages'", ImageView.class);
    // This is the seventh and last click target; its kept view is detached last in unbind.
    view = Utils.findRequiredView(source, R.id.moreDetailText, "field 'moreDetailText' and method 'onClick'");
    target.moreDetailText = Utils.castView(view, R.id.moreDetailText, "field 'moreDetailText'", CustomTextView.class);
    moreDetailClickView = view;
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
    DrHomeFragment target = this.target;
    // A repeat unbind fails here instead of calling setOnClickListener on the kept views, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above rejects any later call.
    this.target = null;

    target.mCalendarView = null;
    target.imgHome = null;
    target.crossImage = null;
    target.imgNotification = null;
    target.img_profile = null;
    target.admitLayout = null;
    target.tvUsername = null;
    target.relToggLayout = null;
    target.belowLayout = null;
    target.centralLayout = null;
    target.tvTypeBelow = null;
    target.tvPatientName = null;
    target.textView_admit = null;
    target.tvTime = null;
    target.tvDieases = null;
    target.badge = null;
    target.textView_position = null;
    target.rel_pager_container = null;
    target.noAppointmentTextView = null;
    target.appointmentTextView = null;
    target.appointmentLine = null;
    target.imageViewLine = null;
    target.enterAdmitLayout = null;
    target.enterAdmitTextView = null;
    target.relativeCoverFlowLayout = null;
    target.appointmentTypeImage = null;
    target.appointmentTypeImages = null;
    target.moreDetailText = null;

    // Listeners are removed through the kept views rather than the fragment fields, which were
    // nulled just above. The kept views are then dropped as well.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    crossImageClickView.setOnClickListener(null);
    crossImageClickView = null;
    profileClickView.setOnClickListener(null);
    profileClickView = null;
    admitClickView.setOnClickListener(null);
    admitClickView = null;
    enterAdmitLayoutClickView.setOnClickListener(null);
    enterAdmitLayoutClickView = null;
    enterAdmitTextClickView.setOnClickListener(null);
    enterAdmitTextClickView = null;
    moreDetailClickView.setOnClickListener(null);
    moreDetailClickView = null;
  }
}
