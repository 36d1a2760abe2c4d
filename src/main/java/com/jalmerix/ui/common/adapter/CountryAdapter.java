/*
 * Feeds an adapter-backed list with one checkbox row per CountryBean. Count and items come
 * straight from the given list, and a row's position serves as its id. The list is held by
 * reference, so changes to it show once the adapter is told to refresh.
 */
package com.jalmerix.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.ui.common.module.CountryBean;

import java.util.ArrayList;

/**
 * Adapter showing each country name as a checkbox row, reusing the month and year row layout.
 */
public class CountryAdapter extends BaseAdapter {

    Context context;
    ArrayList<CountryBean> countryListing;

    public CountryAdapter(Context context, ArrayList<CountryBean> countryListing) {
        this.context = context;
        this.countryListing = countryListing;
    }

    @Override
    public int getCount() {
        return countryListing.size();
    }

    @Override
    public Object getItem(int position) {
        return countryListing.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are recycled: a view is inflated only when none is passed in for reuse. The
        // checkbox is looked up in both cases.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_item_month_year_adapter, viewGroup, false);
        }
        CustomCheckBox checkbox = (CustomCheckBox) view.findViewById(R.id.checkbox);
        checkbox.setText(countryListing.get(i).getCountry_name());
        // Every bind unchecks the row, so a recycled row never carries a check over to another
        // country. This adapter keeps no checked state.
        checkbox.setChecked(false);
        return view;
    }
}
