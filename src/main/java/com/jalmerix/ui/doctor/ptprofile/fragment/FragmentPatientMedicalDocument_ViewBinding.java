/*
 * Fills the three view fields of FragmentPatientMedicalDocument from its inflated layout and
 * clears them on unbind. The constructor looks up each view by id and expected type, and unbind
 * sets the fields back to null and can succeed only once.
 */
package com.jalmerix.ui.doctor.ptprofile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class FragmentPatientMedicalDocument_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private FragmentPatientMedicalDocument target;

    @UiThread
    public FragmentPatientMedicalDocument_ViewBinding(FragmentPatientMedicalDocument target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails at bind time
        // rather than leaving a null field.
        target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
        target.recyclerviewmedicalrecord = Utils.findRequiredViewAsType(source, R.id.recyclerviewmedicalrecord, "field 'recyclerviewmedicalrecord'", RecyclerView.class);
        target.textView_no_documents = Utils.findRequiredViewAsType(source, R.id.textView_no_documents, "field 'textView_no_documents'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentPatientMedicalDocument target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views.
        target.loadMoreData = null;
        target.recyclerviewmedicalrecord = null;
        target.textView_no_documents = null;
    }
}
