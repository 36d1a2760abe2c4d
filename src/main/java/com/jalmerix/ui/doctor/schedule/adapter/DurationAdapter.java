package com.jalmerix.ui.doctor.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;

import java.util.ArrayList;

/********************************************************************************
 * Purpose: DurationAdapter is class for View Duration in schedule
 */
public class DurationAdapter extends BaseAdapter {
    Context context;

    ArrayList<String> array_durationtype;

    CustomCheckBox checkbox = null;


    public DurationAdapter(Context con, ArrayList<String> array_durationtype) {
        context = con;
        this.array_durationtype = array_durationtype;


    }

    /*****************************************************************************************************
     * Purpose: getCount is method for items count of duration
     */
    @Override
    public int getCount() {
        // The list is held by reference, so items added by the caller appear once the adapter is
        // told to refresh.
        return array_durationtype.size();
    }

    /*****************************************************************************************************
     * Purpose: getItem is method that retrive the duration at the position
     */
    @Override
    public Object getItem(int position) {
        return array_durationtype.get(position);
    }

    /*****************************************************************************************************
     * Purpose: getItemId is method that retrive the item Id
     */
    @Override
    public long getItemId(int position) {
        // indexOf finds the first equal string, so two identical duration labels get the same id.
        return array_durationtype.indexOf(getItem(position));
    }

    /*****************************************************************************************************
     * Purpose: getView is view of duration name
     */
    @Override
    public View getView(final int position, View arg1, ViewGroup arg2) {
        // Reuses the month/year row layout, and the recycled view is ignored, so every call
        // inflates a fresh row.
        View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.row_item_month_year_adapter, arg2, false);
        checkbox = itemView.findViewById(R.id.checkbox);
        // Only the text is set; the checked state is left as the layout inflates it.
        checkbox.setText(array_durationtype.get(position));

        return itemView;
    }
}
