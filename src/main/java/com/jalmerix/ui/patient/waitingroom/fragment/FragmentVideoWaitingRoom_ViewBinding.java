/*
 * Binds and clears the FragmentVideoWaitingRoom view fields for ButterKnife. The constructor finds
 * each view by id in the inflated layout and assigns it straight to the fragment's package-visible
 * fields. unbind nulls them again, so the fragment no longer holds the destroyed view tree.
 */
package com.jalmerix.ui.patient.waitingroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class FragmentVideoWaitingRoom_ViewBinding implements Unbinder {
  private FragmentVideoWaitingRoom target;

  @UiThread
  public FragmentVideoWaitingRoom_ViewBinding(FragmentVideoWaitingRoom target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.VideoTextView = Utils.findRequiredViewAsType(source, R.id.VideoTextView, "field 'VideoTextView'", CustomTextView.class);
    target.rel_video_layout = Utils.findRequiredViewAsType(source, R.id.rel_video_layout, "field 'rel_video_layout'", RelativeLayout.class);
    target.mJcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mJcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    target.textView_nofile = Utils.findRequiredViewAsType(source, R.id.textView_nofile, "field 'textView_nofile'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVideoWaitingRoom target = this.target;
    // Only one unbind may run; a second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.VideoTextView = null;
    target.rel_video_layout = null;
    target.mJcVideoPlayerStandard = null;
    target.textView_nofile = null;
  }
}
