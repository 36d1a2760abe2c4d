/*
 * Binds the five views of a new-request row onto a NewRequestAdapter.SimpleViewHolder by looking
 * each one up by id in the row's root view, and unbind later clears those fields again.
 * Construction must come first; unbind may run only once, because the second call finds the holder
 * already released and throws.
 */
package com.jalmerix.ui.doctor.notiications.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewRequestAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here is how a repeated unbind is
   * detected.
   */
  private NewRequestAdapter.SimpleViewHolder target;

  @UiThread
  public NewRequestAdapter$SimpleViewHolder_ViewBinding(NewRequestAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.patientImageView = Utils.findRequiredViewAsType(source, R.id.patientImageView, "field 'patientImageView'", CircleImageView.class);
    target.doctorNameTextView = Utils.findRequiredViewAsType(source, R.id.doctorNameTextView, "field 'doctorNameTextView'", CustomTextView.class);
    target.moreDetailsTextView = Utils.findRequiredViewAsType(source, R.id.moreDetailsTextView, "field 'moreDetailsTextView'", CustomTextView.class);
    target.acceptLayout = Utils.findRequiredViewAsType(source, R.id.acceptLayout, "field 'acceptLayout'", LinearLayout.class);
    // Kept as a plain View, so only presence is checked, not type.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRequestAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared so a second call stops at the check above.
    this.target = null;

    target.patientImageView = null;
    target.doctorNameTextView = null;
    target.moreDetailsTextView = null;
    target.acceptLayout = null;
    target.viewLine = null;
  }
}
