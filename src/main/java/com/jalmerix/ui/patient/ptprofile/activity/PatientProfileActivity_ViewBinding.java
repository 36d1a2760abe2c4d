/*
 * Wires the profile activity's views into its fields and routes taps on nine of them to the
 * activity's single onClick(View) handler. The constructor looks up each id under a root view and
 * stores it in the matching activity field. For each clickable view it also keeps the raw view in
 * a private field here, so unbind() can later detach its listener. unbind() runs once, after
 * binding: it nulls the activity's fields and removes the listeners, and a second call throws.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PatientProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(), so a null here marks the bindings as
   * already released.
   */
  private PatientProfileActivity target;

  /**
   * The nine private View fields hold the clickable views only so unbind() can remove their
   * listeners; display-only views such as the name text are not kept here.
   */
  private View editImageLayoutView;

  private View homeView;

  private View medicalRecordLayoutView;

  private View profileLayoutView;

  private View contactDetailLayoutView;

  private View insuranceDetailLayoutView;

  private View clinicInfoLayoutView;

  private View prefferedPharmacyLayoutView;

  private View settingsLayoutView;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity has
   * set its content view; before that the required lookups cannot find the ids.
   */
  @UiThread
  public PatientProfileActivity_ViewBinding(PatientProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: an id missing from the layout, or a view of a different type, fails
   * here at bind time instead of leaving a null field to surface later.
   */
  @UiThread
  public PatientProfileActivity_ViewBinding(final PatientProfileActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it carries the found view through the cast, the saved
    // reference and the listener registration.
    View view;
    target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'userProfileImage'", CircleImageView.class);
    target.patientNameTextView = Utils.findRequiredViewAsType(source, R.id.patientNameTextView, "field 'patientNameTextView'", CustomTextView.class);
    target.userEmailIdTextView = Utils.findRequiredViewAsType(source, R.id.userEmailIdTextView, "field 'userEmailIdTextView'", CustomTextView.class);
    // The description string only feeds the error message if the lookup fails; this one names both
    // the field and the click method bound to the same id.
    view = Utils.findRequiredView(source, R.id.editImageLayout, "field 'editImageLayout' and method 'onClick'");
    target.editImageLayout = Utils.castView(view, R.id.editImageLayout, "field 'editImageLayout'", RelativeLayout.class);
    editImageLayoutView = view;
    // The debouncing listener drops further taps until the main thread has handled the current
    // one, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners pass the clicked view through unchanged, so the activity's onClick
        // must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gender text is display-only, so it is bound without a listener and without a saved
    // reference.
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.genderTextView, "field 'genderTextView'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.medicalRecordLayout, "field 'medicalRecordLayout' and method 'onClick'");
    target.medicalRecordLayout = Utils.castView(view, R.id.medicalRecordLayout, "field 'medicalRecordLayout'", LinearLayout.class);
    medicalRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileLayout, "field 'profileLayout' and method 'onClick'");
    target.profileLayout = Utils.castView(view, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    profileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactDetailLayout, "field 'contactDetailLayout' and method 'onClick'");
    target.contactDetailLayout = Utils.castView(view, R.id.contactDetailLayout, "field 'contactDetailLayout'", LinearLayout.class);
    contactDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insuranceDetailLayout, "field 'insuranceDetailLayout' and method 'onClick'");
    target.insuranceDetailLayout = Utils.castView(view, R.id.insuranceDetailLayout, "field 'insuranceDetailLayout'", LinearLayout.class);
    insuranceDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clinicInfoLayout, "field 'clinicInfoLayout' and method 'onClick'");
    target.clinicInfoLayout = Utils.castView(view, R.id.clinicInfoLayout, "field 'clinicInfoLayout'", LinearLayout.class);
    clinicInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefferedPharmacyLayout, "field 'prefferedPharmacyLayout' and method 'onClick'");
    target.prefferedPharmacyLayout = Utils.castView(view, R.id.prefferedPharmacyLayout, "field 'prefferedPharmacyLayout'", LinearLayout.class);
    prefferedPharmacyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsLayout, "field 'settingsLayout' and method 'onClick'");
    target.settingsLayout = Utils.castView(view, R.id.settingsLayout, "field 'settingsLayout'", LinearLayout.class);
    settingsLayoutView = view;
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
    PatientProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets so that any second call hits the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to views of the torn-down hierarchy.
    target.userProfileImage = null;
    target.patientNameTextView = null;
    target.userEmailIdTextView = null;
    target.editImageLayout = null;
    target.home = null;
    target.genderTextView = null;
    target.medicalRecordLayout = null;
    target.profileLayout = null;
    target.contactDetailLayout = null;
    target.insuranceDetailLayout = null;
    target.clinicInfoLayout = null;
    target.prefferedPharmacyLayout = null;
    target.settingsLayout = null;

    // Each anonymous listener captured the activity as target, so removing it means the views no
    // longer reach the activity through their listeners.
    editImageLayoutView.setOnClickListener(null);
    editImageLayoutView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    medicalRecordLayoutView.setOnClickListener(null);
    medicalRecordLayoutView = null;
    profileLayoutView.setOnClickListener(null);
    profileLayoutView = null;
    contactDetailLayoutView.setOnClickListener(null);
    contactDetailLayoutView = null;
    insuranceDetailLayoutView.setOnClickListener(null);
    insuranceDetailLayoutView = null;
    clinicInfoLayoutView.setOnClickListener(null);
    clinicInfoLayoutView = null;
    prefferedPharmacyLayoutView.setOnClickListener(null);
    prefferedPharmacyLayoutView = null;
    settingsLayoutView.setOnClickListener(null);
    settingsLayoutView = null;
  }
}
