/*
 * Supplies a list-style widget with one checkbox row per speciality entry, labelled with the
 * entry's name and using the same row layout as the month-year list. The entry list is held by
 * reference, so the rows and the count reflect its contents when the widget asks.
 */
package com.jalmerix.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.ui.common.module.SpecialityBean;

import java.util.ArrayList;

public class SpecialityAdapter extends BaseAdapter {
    Context context;
    ArrayList<SpecialityBean> specialityList;

    CustomCheckBox checkbox;

    public SpecialityAdapter(Context context, ArrayList<SpecialityBean> specialityList){
        this.context = context;
        this.specialityList = specialityList;
    }

    @Override
    public int getCount() {
        return specialityList.size();
    }

    @Override
    public Object getItem(int position) {
        return specialityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Looks the entry back up with indexOf, so the id equals the position unless an equal
        // entry appears earlier in the list, in which case that earlier index is returned.
        return specialityList.indexOf(getItem(position));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.row_item_month_year_adapter, viewGroup, false);

        // The field is overwritten on every call, so it holds only the checkbox of the most
        // recently inflated row.
        checkbox = (CustomCheckBox) rowView.findViewById(R.id.checkbox);
        checkbox.setText(specialityList.get(i).getName());
        return rowView;
    }
}
