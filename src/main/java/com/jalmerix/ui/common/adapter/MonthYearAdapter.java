/*
 * Supplies a list-style widget with one checkbox row per string in the given list, the string
 * shown as the checkbox label after three spaces of padding. The list is held by reference, so the
 * count and the rows follow whatever it contains when the widget asks.
 */
package com.jalmerix.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import java.util.ArrayList;

public class MonthYearAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> year;

    CustomTextView textView = null;
    CustomCheckBox checkbox = null;

    public MonthYearAdapter(Context context, ArrayList<String> year){
        this.context = context;
        this.year = year;
    }

    @Override
    public int getCount() {
        return this.year.size();
    }

    @Override
    public Object getItem(int position) {
        return this.year.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Looks the string back up with indexOf, which returns the first equal entry, so duplicate
        // strings share the id of their first occurrence; for distinct strings the id equals the
        // position.
        return this.year.indexOf(getItem(position));
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the checkbox field is overwritten each time, so
        // it holds only the most recently built row's checkbox.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.row_item_month_year_adapter, viewGroup, false);

        checkbox = (CustomCheckBox) rowView.findViewById(R.id.checkbox);
        checkbox.setText("   " +year.get(i));
        return rowView;
    }
}
