package com.jalmerix.ui.patient.appointbooking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.ui.common.module.CountryListClinic;

import java.util.ArrayList;

/**
 * Adapter showing each licence country of the clinic as a checkbox row, reusing the month and year
 * row layout. The row itself is the CustomCheckBox the picker ticks on tap.
 */
public class CountryListClinicAdapter extends BaseAdapter {

    Context context;
    ArrayList<CountryListClinic> countryList;

    public CountryListClinicAdapter(Context context, ArrayList<CountryListClinic> countryList) {
        this.context = context;
        this.countryList = countryList;
    }

    @Override
    public int getCount() {
        return countryList.size();
    }

    @Override
    public Object getItem(int position) {
        return countryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and never reuses the passed view. No tick carries over from
        // another country's row, but it costs one inflation per shown row.
        View rowView = LayoutInflater.from(context).inflate(R.layout.row_item_month_year_adapter, viewGroup, false);
        CustomCheckBox checkbox = (CustomCheckBox) rowView.findViewById(R.id.checkbox);
        checkbox.setText(countryList.get(position).getCountryName());
        return rowView;
    }
}
