package com.jalmerix.customizeviews.coverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a FancyCoverFlow. Subclasses build each item in getCoverFlowItem; the view returned
 * there is the item the cover flow shows, so its layout params should be FancyCoverFlow.LayoutParams.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    /**
     * Gallery asks for item views here. Subclasses implement only getCoverFlowItem.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    /**
     * Returns the item view for the position; reusableView is an earlier item view of this adapter
     * to fill again, or null.
     */
    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
