package com.jalmerix.ui.doctor.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.ui.doctor.schedule.module.DrClinicListBean;

import java.util.ArrayList;

/********************************************************************************
 * Purpose: ClinicListAdapter is class for Select number of clinic in schedule
 */
public class ClinicListAdapter extends BaseAdapter {
    Context context;

    ArrayList<DrClinicListBean> clinicListing;

    CustomCheckBox checkbox = null;

    public ClinicListAdapter(Context con, ArrayList<DrClinicListBean> clinicListing) {
        context = con;
        this.clinicListing = clinicListing;
    }

    /**********************************************************************************
     * Purpose: getCount is method for items count of clinic
     */
    @Override
    public int getCount() {
        // Throws if the list passed to the constructor was null; the list is held by reference, so
        // outside changes show up here.
        return clinicListing.size();
    }

    /**********************************************************************************
     * Purpose: getItem is method that retrive the clinic at the position
     */
    @Override
    public Object getItem(int position) {
        return clinicListing.get(position);
    }

    /**********************************************************************************
     * Purpose: getItemId is method that retrive the item Id
     */
    @Override
    public long getItemId(int position) {
        // The id is the index of the first equal element, so rows holding duplicate clinics share
        // one id.
        return clinicListing.indexOf(getItem(position));
    }

    /**********************************************************************************
     * Purpose: getView is view of clinic name
     */
    @Override
    public View getView(final int position, View child, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view passed in is not reused, so
        // each scroll pays for a full inflate.
        View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.row_item_month_year_adapter, parent, false);
        checkbox = itemView.findViewById(R.id.checkbox);
        // The label and checked state come from the bean at this position; checking the box here
        // does not write back to isSelect.
        checkbox.setText(clinicListing.get(position).getClinicName());
        if (clinicListing.get(position).isSelect())
            checkbox.setChecked(true);
        else
            checkbox.setChecked(false);

        return itemView;
    }
}
