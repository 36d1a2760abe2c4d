/*
 * Looks up the header text, list and close image of a StatePickerDialog inside a source view and
 * stores them in the dialog's fields. It also routes clicks on the close image to the dialog's
 * onCrossImageClick. The constructor runs on the UI thread, and unbind undoes both steps once.
 */
package com.jalmerix.helper.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class StatePickerDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private StatePickerDialog target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View crossImage;

  @UiThread
  public StatePickerDialog_ViewBinding(final StatePickerDialog target, View source) {
    this.target = target;

    View view;
    target.dialogHeaderText = Utils.findRequiredViewAsType(source, R.id.dialogHeaderText, "field 'dialogHeaderText'", CustomTextView.class);
    target.listViewMMYY = Utils.findRequiredViewAsType(source, R.id.listViewMMYY, "field 'listViewMMYY'", ListView.class);
    // Throws if the id is absent from the source, naming both the field and the handler method in
    // the message.
    view = Utils.findRequiredView(source, R.id.crossImage, "field 'crossImage' and method 'onCrossImageClick'");
    target.crossImage = Utils.castView(view, R.id.crossImage, "field 'crossImage'", ImageView.class);
    crossImage = view;
    // A debouncing listener drops rapid repeat taps, so the handler is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrossImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatePickerDialog target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogHeaderText = null;
    target.listViewMMYY = null;
    target.crossImage = null;

    crossImage.setOnClickListener(null);
    crossImage = null;
  }
}
