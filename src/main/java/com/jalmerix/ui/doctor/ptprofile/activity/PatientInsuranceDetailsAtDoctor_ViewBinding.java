/*
 * Looks up four views of the patient insurance details screen by id and stores them in the
 * activity's fields, then clears those fields on unbind. Each lookup is required, so binding
 * throws if a view is missing or has another type.
 */
package com.jalmerix.ui.doctor.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PatientInsuranceDetailsAtDoctor_ViewBinding implements Unbinder {
    private PatientInsuranceDetailsAtDoctor target;

    @UiThread
    public PatientInsuranceDetailsAtDoctor_ViewBinding(PatientInsuranceDetailsAtDoctor target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientInsuranceDetailsAtDoctor_ViewBinding(PatientInsuranceDetailsAtDoctor target, View source) {
        this.target = target;

        target.toolBarPatientInsuranceDetails = Utils.findRequiredViewAsType(source, R.id.toolBarPatientInsuranceDetails, "field 'toolBarPatientInsuranceDetails'", Toolbar.class);
        target.companyNameTextView = Utils.findRequiredViewAsType(source, R.id.companyNameTextView, "field 'companyNameTextView'", CustomTextView.class);
        target.subscribeIDTextView = Utils.findRequiredViewAsType(source, R.id.subscribeIDTextView, "field 'subscribeIDTextView'", CustomTextView.class);
        target.relationshipTextView = Utils.findRequiredViewAsType(source, R.id.relationshipTextView, "field 'relationshipTextView'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientInsuranceDetailsAtDoctor target = this.target;
        // Because target is nulled below on the first call, a second unbind throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the activity's references to views that belong to a
        // finished layout.
        target.toolBarPatientInsuranceDetails = null;
        target.companyNameTextView = null;
        target.subscribeIDTextView = null;
        target.relationshipTextView = null;
    }
}
