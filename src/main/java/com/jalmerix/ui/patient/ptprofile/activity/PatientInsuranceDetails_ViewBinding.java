/*
 * Wires the views of a PatientInsuranceDetails screen to that activity's fields and sends taps on
 * six of them to its onClick method. The constructor finds each view by resource id inside a
 * source view, casts it to the field's type and stores it on the target. The six clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind undoes both steps and may run only once per binding; afterwards every bound field on the
 * target is null.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

@SuppressWarnings("ALL")
public class PatientInsuranceDetails_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private PatientInsuranceDetails target;

    /**
     * Each of these six fields holds one clickable view found in the constructor (this one is the
     * toolbar's left area). They are kept only so unbind can remove the click listeners.
     */
    private View view2131296470;

    private View view2131296287;

    private View view2131296563;

    private View view2131296617;

    private View view2131296618;

    private View view2131296695;

    @UiThread
    public PatientInsuranceDetails_ViewBinding(PatientInsuranceDetails target) {
        // Binds against the window's whole decor view, so every id below must exist somewhere in
        // the activity's inflated layout, and this must be called after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientInsuranceDetails_ViewBinding(final PatientInsuranceDetails target, View source) {
        // Views are looked up in the order written. If a required view is missing or has another
        // type, the Utils lookup throws, and fields assigned before it stay set on the target.
        this.target = target;

        View view;
        target.toolBarPatientInsuranceDetails = Utils.findRequiredViewAsType(source, R.id.toolBarPatientInsuranceDetails, "field 'toolBarPatientInsuranceDetails'", Toolbar.class);
        // The same View is cast into the field and also given a listener. The description string
        // names both uses, so a lookup error points at the field and at the method.
        view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
        target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
        view2131296470 = view;
        // The debouncing listener filters rapid repeat taps before passing the tapped view on. All
        // six listeners call the same target.onClick, which must tell the sources apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.saveLayout, "field 'saveLayout' and method 'onClick'");
        target.saveLayout = Utils.castView(view, R.id.saveLayout, "field 'saveLayout'", RelativeLayout.class);
        view2131296617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.securityNumberEditText = Utils.findRequiredViewAsType(source, R.id.securityNumberEditText, "field 'securityNumberEditText'", CustomEditText.class);
        target.relationShipEditText = Utils.findRequiredViewAsType(source, R.id.relationShipEditText, "field 'relationShipEditText'", CustomTextView.class);
        target.subscribeIDEditText = Utils.findRequiredViewAsType(source, R.id.subscribeIDEditText, "field 'subscribeIDEditText'", CustomEditText.class);
        target.companyNameEditText = Utils.findRequiredViewAsType(source, R.id.companyNameEditText, "field 'companyNameEditText'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.editImageView, "field 'editImageView' and method 'onClick'");
        target.editImageView = Utils.castView(view, R.id.editImageView, "field 'editImageView'", ImageView.class);
        view2131296287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.savButton, "field 'savButton' and method 'onClick'");
        target.savButton = Utils.castView(view, R.id.savButton, "field 'savButton'", Button.class);
        view2131296563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain field with no listener, so taps on the drop-down image are not
        // forwarded from here.
        target.relImageDropDrown = Utils.findRequiredViewAsType(source, R.id.relImageDropDrown, "field 'relImageDropDrown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.saveInnsurancelayout, "field 'saveInnsurancelayout' and method 'onClick'");
        target.saveInnsurancelayout = Utils.castView(view, R.id.saveInnsurancelayout, "field 'saveInnsurancelayout'", ShadowLayout.class);
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.subscribeRelationLayout, "field 'subscribeRelationLayout' and method 'onClick'");
        target.subscribeRelationLayout = Utils.castView(view, R.id.subscribeRelationLayout, "field 'subscribeRelationLayout'", RelativeLayout.class);
        view2131296695 = view;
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
        // The target is copied and nulled before anything else, so a second call fails at once
        // with IllegalStateException instead of touching the views again.
        PatientInsuranceDetails target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarPatientInsuranceDetails = null;
        target.toolBarLeft = null;
        target.hedertextview = null;
        target.saveLayout = null;
        target.securityNumberEditText = null;
        target.relationShipEditText = null;
        target.subscribeIDEditText = null;
        target.companyNameEditText = null;
        target.editImageView = null;
        target.savButton = null;
        target.relImageDropDrown = null;
        target.saveInnsurancelayout = null;
        target.subscribeRelationLayout = null;

        // Removing each listener drops the anonymous class's reference to the target, so the views
        // no longer keep the activity reachable.
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296617.setOnClickListener(null);
        view2131296617 = null;
        view2131296287.setOnClickListener(null);
        view2131296287 = null;
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
    }
}
