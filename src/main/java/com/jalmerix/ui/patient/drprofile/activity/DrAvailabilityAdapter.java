/*
 * RecyclerView adapter that turns a list of DoctorAvailabilityBean into one row per day, showing
 * the day name, a coloured line and a flow of start/end time chips. The line colours come from a
 * string array resource and are cycled by position. Rows are recycled, so each bind first clears
 * the chips left by the previous day before inflating new ones. A click listener can be stored
 * with setOnCardItemClickListener, and the holder's onClick forwards to it with the row position.
 */
package com.jalmerix.ui.patient.drprofile.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.appointbooking.adapter.CalenderAdapter;
import com.jalmerix.ui.patient.drprofile.module.DoctorAvailabilityBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Adapter class for Doctor availability.
 */

public class DrAvailabilityAdapter extends RecyclerView.Adapter<DrAvailabilityAdapter.SimpleViewHolder> {
    /**
     * Each entry is passed to Color.parseColor, so it must be a colour string that method accepts,
     * such as "#RRGGBB".
     */
    private final List<String> arrayOfColor;
    Context context = null;
    String string_week = "";
    CalenderAdapter.CustomItemClickListener customClickListner;
    String dd = "";
    ArrayList<DoctorAvailabilityBean> doctorAvailabilityBeanArrayList = null;

    public DrAvailabilityAdapter(Context context, ArrayList<DoctorAvailabilityBean> doctorAvailabilityBeanArrayList) {
        // The caller's list is stored as is and read directly by getItemCount and every bind, so
        // changes to it need an adapter notify to show.
        this.doctorAvailabilityBeanArrayList = doctorAvailabilityBeanArrayList;
        /*Colors used for the day lines*/
        arrayOfColor = Arrays.asList(context.getResources().getStringArray(R.array.colorsarrray));
        this.context = context;
    }

    public void setOnCardItemClickListener(CalenderAdapter.CustomItemClickListener customClickListner) {
        this.customClickListner = customClickListner;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.doctor_availablity_item, viewGroup, false);
        return new SimpleViewHolder(view);
    }


    /**
     * The line colour index wraps with the modulo: with four colours, position 5 uses colour 1 and
     * position 4 uses colour 0.
     */
    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int i) {
        // Concatenating with "" turns a null day name into the text "null" instead of throwing.
        holder.tv_day_name.setText("" + doctorAvailabilityBeanArrayList.get(i).getDayName());
        /*Set colors*/
        holder.viewLine.setBackgroundColor(Color.parseColor(arrayOfColor.get(i % arrayOfColor.size())));
        /*setFlowlayout*/
        setFlowlayout(holder.flowLayout, i);
    }

    private void setFlowlayout(FlowLayout flowLayout, int i) {
        // Needed because holders are reused; without it a recycled row would keep the previous
        // day's chips and add new ones after them.
        flowLayout.removeAllViews();
        // The slot count comes from the start-time list; the end-time list is read at the same
        // index, so it must have at least as many entries.
        for (int j = 0; j < doctorAvailabilityBeanArrayList.get(i).getstartArray().size(); j++) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the FlowLayout supplies the chip's layout params when it
            // is added.
            View scheduleView = inflater.inflate(R.layout.schedule_item, null);
            TextView textView_startTime = scheduleView.findViewById(R.id.textView_startTime);
            TextView textView_endTime = scheduleView.findViewById(R.id.textView_endTime);
            // Times are shown uppercased, so "9:00 am" is displayed as "9:00 AM".
            textView_startTime.setText(doctorAvailabilityBeanArrayList.get(i).getstartArray().get(j).toUpperCase());
            textView_endTime.setText(doctorAvailabilityBeanArrayList.get(i).getEndtimearray().get(j).toUpperCase());
            flowLayout.addView(scheduleView);
        }


    }


    @Override
    public int getItemCount() {
        return doctorAvailabilityBeanArrayList.size();
    }

    public interface CustomItemClickListener {
        void onCardItemClick(View v, int position);
    }

    /**
     * Non-static inner class so onClick can reach the adapter's listener field.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_day_name)
        CustomTextView tv_day_name;
        @BindView(R.id.flowLayout)
        FlowLayout flowLayout;
        @BindView(R.id.viewLine)
        View viewLine;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {
            // Does nothing when no listener has been set; otherwise passes the clicked view and
            // the holder's position.
            if (customClickListner != null)
                customClickListner.onCardItemClick(view, getPosition());
        }
    }
}
