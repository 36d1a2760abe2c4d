/*
 * Binds CartPaymentScreen's views and click handling for ButterKnife. Nine views are found under
 * the root, cast and stored in the activity's fields, and textViewTandCInsurance also receives a
 * click listener. Nine more views are found only to receive a listener and get no field. All ten
 * listeners forward to the activity's single onClick, which must tell them apart by view id.
 * unbind, allowed once, nulls the fields and then detaches every listener.
 */
package com.jalmerix.ui.patient.appointbooking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class CartPaymentScreen_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which throws if it already is.
   */
  private CartPaymentScreen target;

  /**
   * The ten views that carry listeners, held only so unbind can detach them.
   */
  private View tandCInsuranceClick;
  private View confirmVisitLayoutClick;
  private View confirmVisitTextViewClick;
  private View expiryMonthTextViewClick;
  private View monthLayoutClick;
  private View expiryYearTextViewClick;
  private View yearLayoutClick;
  private View selectCardTypeClick;
  private View selectLanguageClick;
  private View toolBarLeftClick;

  @UiThread
  public CartPaymentScreen_ViewBinding(CartPaymentScreen target) {
    // Searches from the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartPaymentScreen_ViewBinding(final CartPaymentScreen target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has a different view
    // type.
    target.toolBarPaymentScreen = Utils.findRequiredViewAsType(source, R.id.toolBarPaymentScreen, "field 'toolBarPaymentScreen'", android.support.v7.widget.Toolbar.class);
    // textViewTandCInsurance is both stored as a field and used as a click source, so it goes
    // through castView after the plain lookup.
    view = Utils.findRequiredView(source, R.id.textViewTandCInsurance, "field 'textViewTandCInsurance' and method 'onClick'");
    target.textViewTandCInsurance = Utils.castView(view, R.id.textViewTandCInsurance, "field 'textViewTandCInsurance'", CustomTextView.class);
    tandCInsuranceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only bindings; these views get no listener here.
    target.flutterwaveLayout = Utils.findRequiredViewAsType(source, R.id.flutterwaveLayout, "field 'flutterwaveLayout'", LinearLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", CustomEditText.class);
    target.emailId = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'emailId'", CustomEditText.class);
    // Bound as a LinearLayout, so the layout must declare a LinearLayout or a subclass under this
    // id.
    target.cartOnNameTextView = Utils.findRequiredViewAsType(source, R.id.cartOnNameTextView, "field 'cartOnNameTextView'", LinearLayout.class);
    target.singularPaymentLayout = Utils.findRequiredViewAsType(source, R.id.singularPaymentLayout, "field 'singularPaymentLayout'", LinearLayout.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", CustomEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", CustomEditText.class);
    // Click-only binding: the activity gets no field for this view, only the forwarded click.
    view = Utils.findRequiredView(source, R.id.confirmVisitLayout, "method 'onClick'");
    confirmVisitLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmVisitTextView, "method 'onClick'");
    confirmVisitTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The expiry month text and its surrounding layout both forward to onClick, and the year pair
    // below does the same.
    view = Utils.findRequiredView(source, R.id.expiryMonthTextView, "method 'onClick'");
    expiryMonthTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthLayout, "method 'onClick'");
    monthLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expiryYearTextView, "method 'onClick'");
    expiryYearTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yearLayout, "method 'onClick'");
    yearLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card-type and language selectors are click-only as well.
    view = Utils.findRequiredView(source, R.id.selectCardType, "method 'onClick'");
    selectCardTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectLanguage, "method 'onClick'");
    selectLanguageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar's left area is click-only, so taps on it reach the same onClick.
    view = Utils.findRequiredView(source, R.id.toolBarLeft, "method 'onClick'");
    toolBarLeftClick = view;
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
    CartPaymentScreen target = this.target;
    // A second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the nine field bindings in the activity.
    target.toolBarPaymentScreen = null;
    target.textViewTandCInsurance = null;
    target.flutterwaveLayout = null;
    target.phoneNumber = null;
    target.emailId = null;
    target.cartOnNameTextView = null;
    target.singularPaymentLayout = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;

    // Detaches all ten listeners, which for the nine click-only views is the only cleanup they
    // get.
    tandCInsuranceClick.setOnClickListener(null);
    tandCInsuranceClick = null;
    confirmVisitLayoutClick.setOnClickListener(null);
    confirmVisitLayoutClick = null;
    confirmVisitTextViewClick.setOnClickListener(null);
    confirmVisitTextViewClick = null;
    expiryMonthTextViewClick.setOnClickListener(null);
    expiryMonthTextViewClick = null;
    monthLayoutClick.setOnClickListener(null);
    monthLayoutClick = null;
    expiryYearTextViewClick.setOnClickListener(null);
    expiryYearTextViewClick = null;
    yearLayoutClick.setOnClickListener(null);
    yearLayoutClick = null;
    selectCardTypeClick.setOnClickListener(null);
    selectCardTypeClick = null;
    selectLanguageClick.setOnClickListener(null);
    selectLanguageClick = null;
    toolBarLeftClick.setOnClickListener(null);
    toolBarLeftClick = null;
  }
}
