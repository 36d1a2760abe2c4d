/*
 * Feeds a list of SpecialityBean items to an AdapterView, building each row as a checkbox. The
 * checkbox text is the item's name, and its checked state mirrors the item's isSetBoolean flag.
 * getView inflates a new row on every call.
 */
package com.jalmerix.ui.doctor.drprofile.adapter;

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
    /**
     * Reassigned in each getView call, so it points at the checkbox of the row built most
     * recently.
     */
    CustomCheckBox checkbox;
    ArrayList<String> specialityName = null;

    public SpecialityAdapter(Context context, ArrayList<SpecialityBean> specialityList, ArrayList<String> specialityName) {
        this.context = context;
        this.specialityList = specialityList;
        this.specialityName = specialityName;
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
        // indexOf compares with equals, so for unique items this equals position; for duplicate
        // items it is the first matching index.
        return specialityList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.row_item_speciality_list,
                parent, false);
        checkbox = (CustomCheckBox) itemView.findViewById(R.id.checkbox);
        checkbox.setText(specialityList.get(position).getName());
        if (specialityList.get(position).isSetBoolean()) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }
        return itemView;
    }

}
