/*
 * Fills the five LinearLayout fields of FragmentPatientProfile from its inflated layout and sets
 * them back to null on unbind. Each view is looked up by id and type in the constructor, and
 * unbind may run only once.
 */
package com.jalmerix.ui.doctor.ptprofile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;

public class FragmentPatientProfile_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private FragmentPatientProfile target;

    @UiThread
    public FragmentPatientProfile_ViewBinding(FragmentPatientProfile target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails when binding,
        // before any click listener is set.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LinearLayout.class);
        target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
        target.contactDetailLayout = Utils.findRequiredViewAsType(source, R.id.contactDetailLayout, "field 'contactDetailLayout'", LinearLayout.class);
        target.insuranceDetailLayout = Utils.findRequiredViewAsType(source, R.id.insuranceDetailLayout, "field 'insuranceDetailLayout'", LinearLayout.class);
        target.questionnaireLayout = Utils.findRequiredViewAsType(source, R.id.questionnaireLayout, "field 'questionnaireLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentPatientProfile target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the fragment release its views.
        target.scrollView = null;
        target.profileLayout = null;
        target.contactDetailLayout = null;
        target.insuranceDetailLayout = null;
        target.questionnaireLayout = null;
    }
}
