package com.jalmerix.helper.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A non-cancellable spinner shown while a request runs. Show and hide may be called in any
 * order and any number of times.
 */
public class ProgressHUD {

    private Context context;
    private Dialog dialog;

    public ProgressHUD(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
        // A finishing activity (or a non-activity context) cannot show a window.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            if (dialog == null) {
                // Built on first use, so the HUD can be created before the activity is attached.
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(new ProgressBar(context));
                // Not cancellable: only hideProgressDialog closes it, and one hide closes it
                // however many shows came first.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            // Repeated show calls reuse the one dialog and leave it showing.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Log.e("APPTAG", "Unable to show progress " + e.toString());
        }
    }

    public void hideProgressDialog() {
        // A hide before any show, or a second hide, does nothing.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // The window may already be gone with its activity.
            Log.e("APPTAG", "Unable to hide progress " + e.toString());
        }
    }
}
