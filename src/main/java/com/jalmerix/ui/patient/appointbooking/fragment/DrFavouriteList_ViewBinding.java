/*
 * Connects a DrFavouriteList's view fields to views in its layout through ButterKnife. The
 * constructor resolves seven required views by id, each checked against its declared type. unbind
 * sets the same seven fields and the held target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.jalmerix.ui.patient.appointbooking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

public class DrFavouriteList_ViewBinding implements Unbinder {
  private DrFavouriteList target;

  @UiThread
  public DrFavouriteList_ViewBinding(DrFavouriteList target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must hold all seven.
    target.li_search = Utils.findRequiredViewAsType(source, R.id.li_search, "field 'li_search'", RelativeLayout.class);
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", ImageView.class);
    target.doctorListingRecyclerView = Utils.findRequiredViewAsType(source, R.id.doctorListingRecyclerView, "field 'doctorListingRecyclerView'", RecyclerView.class);
    // The field and the layout id are spelled differently (notAvailableText against
    // notAvailbleText), so a search for one name misses the other.
    target.notAvailableText = Utils.findRequiredViewAsType(source, R.id.notAvailbleText, "field 'notAvailableText'", CustomTextView.class);
    target.loadMoreData = Utils.findRequiredViewAsType(source, R.id.loadMoreData, "field 'loadMoreData'", RelativeLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", CustomEditText.class);
    target.textView_cancel = Utils.findRequiredViewAsType(source, R.id.textView_cancel, "field 'textView_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrFavouriteList target = this.target;
    // A null target means unbind already ran, so each binding instance can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_search = null;
    target.homeImageView = null;
    target.doctorListingRecyclerView = null;
    target.notAvailableText = null;
    target.loadMoreData = null;
    target.searchEdit = null;
    target.textView_cancel = null;
  }
}
