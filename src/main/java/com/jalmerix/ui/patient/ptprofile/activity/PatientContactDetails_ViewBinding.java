/*
 * Links a PatientContactDetails screen's fields to its layout views and sends clicks on twelve
 * views to the screen's single onClick method. The constructor finds each view under a root and
 * stores it on the target. For each clickable view it also keeps the view in a private field and
 * attaches a debouncing listener. unbind later nulls the target's fields, detaches every listener
 * through those private fields and drops them. It must follow a completed constructor and may run
 * only once.
 */
package com.jalmerix.ui.patient.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class PatientContactDetails_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterward signals that the bindings are
   * gone.
   */
  private PatientContactDetails target;

  /**
   * Each view given a click listener is kept in one of these fields, because unbind needs a handle
   * to every one of them to remove its listener.
   */
  private View toolBarLeftView;
  private View userCountryEditTextView;
  private View userStateEditTextView;
  private View saveContactLayoutView;
  private View countryLayoutView;
  private View statelayoutView;
  private View selectLanguageLayoutView;
  private View countryCodePhoneTextView;
  private View countryDropDownTextViewAlternativeView;
  private View countryDropDownTextViewFaxNumberView;
  /**
   * This view and the next have no matching field on the target, so these private fields are the
   * only references kept to them.
   */
  private View editImageView;
  private View saveButton;

  @UiThread
  public PatientContactDetails_ViewBinding(PatientContactDetails target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientContactDetails_ViewBinding(final PatientContactDetails target, View source) {
    this.target = target;

    // Reused for every clickable view: found first as a plain View, then cast to the field's type,
    // then given a listener.
    View view;
    target.toolBarPatientContactDetails = Utils.findRequiredViewAsType(source, R.id.toolBarPatientContactDetails, "field 'toolBarPatientContactDetails'", Toolbar.class);
    // Fails with an error naming both the field and onClick if the id is missing; the cast on the
    // next line fails separately if the view's type does not match.
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "field 'toolBarLeft' and method 'onClick'");
    target.toolBarLeft = Utils.castView(view, R.id.toolBarLeft, "field 'toolBarLeft'", RelativeLayout.class);
    toolBarLeftView = view;
    // After one click, the debouncing listener ignores further clicks on any view that uses this
    // listener type until a posted re-enable runs on the main thread, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here forwards to the same method with the clicked view, so onClick has to
        // tell the twelve views apart, for example by v.getId(); target is the final constructor
        // parameter captured here.
        target.onClick(v);
      }
    });
    // Plain lookups like this one only set a field and attach no listener, so unbind just nulls
    // them.
    target.hedertextview = Utils.findRequiredViewAsType(source, R.id.hedertextview, "field 'hedertextview'", CustomTextView.class);
    target.userPhoneNumber = Utils.findRequiredViewAsType(source, R.id.userPhoneNumber, "field 'userPhoneNumber'", CustomEditText.class);
    target.userAlternativeNumberEditText = Utils.findRequiredViewAsType(source, R.id.userAlternativeNumberEditText, "field 'userAlternativeNumberEditText'", CustomEditText.class);
    target.userFaxNumberEditText = Utils.findRequiredViewAsType(source, R.id.userFaxNumberEditText, "field 'userFaxNumberEditText'", CustomEditText.class);
    target.userLanguageEditText = Utils.findRequiredViewAsType(source, R.id.userLanguageEditText, "field 'userLanguageEditText'", CustomTextView.class);
    target.userStreetEditText = Utils.findRequiredViewAsType(source, R.id.userStreetEditText, "field 'userStreetEditText'", CustomEditText.class);
    // The target field is declared as CustomTextView here, and the cast checks against that class,
    // so a layout change to another type fails at bind time.
    view = Utils.findRequiredView(source, R.id.userCountryEditText, "field 'userCountryEditText' and method 'onClick'");
    target.userCountryEditText = Utils.castView(view, R.id.userCountryEditText, "field 'userCountryEditText'", CustomTextView.class);
    userCountryEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userStateEditText, "field 'userStateEditText' and method 'onClick'");
    target.userStateEditText = Utils.castView(view, R.id.userStateEditText, "field 'userStateEditText'", CustomTextView.class);
    userStateEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userCityEditText = Utils.findRequiredViewAsType(source, R.id.userCityEditText, "field 'userCityEditText'", CustomEditText.class);
    target.userZipCodeEditText = Utils.findRequiredViewAsType(source, R.id.userZipCodeEditText, "field 'userZipCodeEditText'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.saveContactLayout, "field 'saveContactLayout' and method 'onClick'");
    // The cast target is ShadowLayout, so the view under this id must be that type even though it
    // is used as a click target.
    target.saveContactLayout = Utils.castView(view, R.id.saveContactLayout, "field 'saveContactLayout'", ShadowLayout.class);
    saveContactLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.alternativelayout = Utils.findRequiredViewAsType(source, R.id.alternativelayout, "field 'alternativelayout'", RelativeLayout.class);
    target.faxNumberLayout = Utils.findRequiredViewAsType(source, R.id.faxNumberLayout, "field 'faxNumberLayout'", RelativeLayout.class);
    target.languageLayout = Utils.findRequiredViewAsType(source, R.id.languageLayout, "field 'languageLayout'", RelativeLayout.class);
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.streetLayout, "field 'streetLayout'", RelativeLayout.class);
    target.countryDropDown = Utils.findRequiredViewAsType(source, R.id.countryDropDown, "field 'countryDropDown'", ImageView.class);
    // Like the other container rows, this view is both stored on the target and made clickable, so
    // it appears in both halves of unbind.
    view = Utils.findRequiredView(source, R.id.countryLayout, "field 'countryLayout' and method 'onClick'");
    target.countryLayout = Utils.castView(view, R.id.countryLayout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stateDropDown = Utils.findRequiredViewAsType(source, R.id.stateDropDown, "field 'stateDropDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.statelayout, "field 'statelayout' and method 'onClick'");
    target.statelayout = Utils.castView(view, R.id.statelayout, "field 'statelayout'", RelativeLayout.class);
    statelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.languageDropDown = Utils.findRequiredViewAsType(source, R.id.languageDropDown, "field 'languageDropDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectLanguageLayout, "field 'selectLanguageLayout' and method 'onClick'");
    target.selectLanguageLayout = Utils.castView(view, R.id.selectLanguageLayout, "field 'selectLanguageLayout'", RelativeLayout.class);
    selectLanguageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three country-code views for phone, alternative and fax numbers each get their own
    // listener, and all three reach the same onClick.
    view = Utils.findRequiredView(source, R.id.countryCodePhoneText, "field 'countryCodePhoneText' and method 'onClick'");
    target.countryCodePhoneText = Utils.castView(view, R.id.countryCodePhoneText, "field 'countryCodePhoneText'", CustomTextView.class);
    countryCodePhoneTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.countryDropDownTextViewAlternative, "field 'countryDropDownTextViewAlternative' and method 'onClick'");
    target.countryDropDownTextViewAlternative = Utils.castView(view, R.id.countryDropDownTextViewAlternative, "field 'countryDropDownTextViewAlternative'", CustomTextView.class);
    countryDropDownTextViewAlternativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.countryDropDownTextViewFaxNumber, "field 'countryDropDownTextViewFaxNumber' and method 'onClick'");
    target.countryDropDownTextViewFaxNumber = Utils.castView(view, R.id.countryDropDownTextViewFaxNumber, "field 'countryDropDownTextViewFaxNumber'", CustomTextView.class);
    countryDropDownTextViewFaxNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Found only for its click: the description names no field, so no cast is done and nothing is
    // assigned to the target.
    view = Utils.findRequiredView(source, R.id.editImageView, "method 'onClick'");
    editImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As with editImageView, saveButton here is the sole handle to this view, and unbind uses it
    // to detach the listener.
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'onClick'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientContactDetails target = this.target;
    // Blocks a second call, which would otherwise reach setOnClickListener on the private fields
    // already set to null and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, before anything that might throw, so any repeat call trips the guard above.
    this.target = null;

    // Drops the screen's references to every bound view, matching the assignments made in the
    // constructor.
    target.toolBarPatientContactDetails = null;
    target.toolBarLeft = null;
    target.hedertextview = null;
    target.userPhoneNumber = null;
    target.userAlternativeNumberEditText = null;
    target.userFaxNumberEditText = null;
    target.userLanguageEditText = null;
    target.userStreetEditText = null;
    target.userCountryEditText = null;
    target.userStateEditText = null;
    target.userCityEditText = null;
    target.userZipCodeEditText = null;
    target.saveContactLayout = null;
    target.alternativelayout = null;
    target.faxNumberLayout = null;
    target.languageLayout = null;
    target.streetLayout = null;
    target.countryDropDown = null;
    target.countryLayout = null;
    target.stateDropDown = null;
    target.statelayout = null;
    target.languageDropDown = null;
    target.selectLanguageLayout = null;
    target.countryCodePhoneText = null;
    target.countryDropDownTextViewAlternative = null;
    target.countryDropDownTextViewFaxNumber = null;

    // Each listener holds the captured target, so removing it from the view breaks the view's link
    // back to the screen; the private reference is then cleared.
    toolBarLeftView.setOnClickListener(null);
    toolBarLeftView = null;
    userCountryEditTextView.setOnClickListener(null);
    userCountryEditTextView = null;
    userStateEditTextView.setOnClickListener(null);
    userStateEditTextView = null;
    saveContactLayoutView.setOnClickListener(null);
    saveContactLayoutView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    statelayoutView.setOnClickListener(null);
    statelayoutView = null;
    selectLanguageLayoutView.setOnClickListener(null);
    selectLanguageLayoutView = null;
    countryCodePhoneTextView.setOnClickListener(null);
    countryCodePhoneTextView = null;
    countryDropDownTextViewAlternativeView.setOnClickListener(null);
    countryDropDownTextViewAlternativeView = null;
    countryDropDownTextViewFaxNumberView.setOnClickListener(null);
    countryDropDownTextViewFaxNumberView = null;
    // These two views were never assigned to the target, so only their listeners and private
    // references are cleared here.
    editImageView.setOnClickListener(null);
    editImageView = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
