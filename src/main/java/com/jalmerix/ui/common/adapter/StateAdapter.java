/*
 * Supplies a list-style widget with one checkbox row per state entry, labelled with the entry's
 * state name and reusing the month-year row layout. getItem returns the entry itself, and the list
 * is read directly, not through a copy.
 */
package com.jalmerix.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.ui.common.module.StateBean;

import java.util.ArrayList;

public class StateAdapter extends BaseAdapter {

    Context context;
    ArrayList<StateBean> stateListing;

    CustomCheckBox checkbox;

    public StateAdapter(Context context, ArrayList<StateBean> stateListing){
        this.context = context;
        this.stateListing = stateListing;
    }

    @Override
    public int getCount() {
        return stateListing.size();
    }

    @Override
    public Object getItem(int position) {
        return stateListing.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first matching index, so when an equal entry appears earlier in the
        // list, that earlier index is returned instead of the position.
        return stateListing.indexOf(getItem(position));
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call, and the checkbox field is overwritten, so it holds
        // only the checkbox of the most recently built row.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.row_item_month_year_adapter, viewGroup, false);

        checkbox = (CustomCheckBox) rowView.findViewById(R.id.checkbox);
        checkbox.setText(stateListing.get(i).getStateName());
        return rowView;
    }
}
