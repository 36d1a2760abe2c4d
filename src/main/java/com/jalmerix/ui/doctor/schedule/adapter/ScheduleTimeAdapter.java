/*
 * Lists time slots. Each row shows a start and end time, converted from 24-hour "HH:mm:ss" strings
 * to uppercased 12-hour "hh:mm a" text, plus the duration followed by the minute_text string. The
 * edit and delete icons on each row report to one TimeItemInterface, registered through
 * onItemClickMethode. The callback receives the tapped view and the row position. Until a listener
 * is registered, taps do nothing.
 */
package com.jalmerix.ui.doctor.schedule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.doctor.schedule.module.ScheduleTimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/********************************************************************************
 * Purpose: ScheduleTimeAdapter is class for View schedule time in view schedule
 */
public class ScheduleTimeAdapter extends RecyclerView.Adapter<ScheduleTimeAdapter.MyViewHolder> {
    LayoutInflater inflater;
    View weekViews;
    TimeItemInterface itemClick;
    CustomTextView weekTextView;
    /**
     * startTime and endTime hold the formatted text, and getStartTime and getEndTime hold the raw
     * strings, of the row bound most recently. Each bind overwrites them.
     */
    String startTime = "";
    String endTime = "";
    String getStartTime = "";
    String getEndTime = "";
    Context context;

    /**
     * The adapter keeps this reference and reads it directly. A caller that changes the list must
     * notify the adapter so rows match it.
     */
    private List<ScheduleTimeBean> scheduleTimeList;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.startTimeTextView)
        CustomTextView startTimeTextView;

        @BindView(R.id.endTimeTextView)
        CustomTextView endTimeTextView;

        @BindView(R.id.durationTextView)
        CustomTextView durationTextView;

        @BindView(R.id.editImageView)
        ImageView editImageView;

        @BindView(R.id.deleteImageView)
        ImageView deleteImageView;

        /**********************************************************************************
         * Purpose : MyViewHolder is bind all the associated controls
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Both icons share this holder as their listener, so onClick tells them apart only
            // through the View it passes on.
            editImageView.setOnClickListener(this);
            deleteImageView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // With no listener registered the tap is ignored. Otherwise the listener gets the
            // tapped icon and this holder's position.
            if (itemClick != null) {
                itemClick.onItemClick(v, getPosition());
            }
        }
    }

    /*****************************************************************************************************
     * Purpose: ScheduleTimeAdapter is class for add items in list
     */
    public ScheduleTimeAdapter(Context context, List<ScheduleTimeBean> scheduleTimeList) {
        this.scheduleTimeList = scheduleTimeList;
        this.context = context;

    }

    /*****************************************************************************************************
     * Purpose: onCreateViewHolder is view holder that is used to display the items in a recycler view.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_schedule_time_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /*****************************************************************************************************
     * Purpose: onItemClickMethode  is click on add item
     */
    public void onItemClickMethode(TimeItemInterface itemClick) {
        // Replaces any earlier listener; passing null turns the icon callbacks off.
        this.itemClick = itemClick;
    }

    /*****************************************************************************************************
     * Purpose: onBindViewHolder will go through all the rows of time based on day wise
     */
    @Override
    public void onBindViewHolder(final ScheduleTimeAdapter.MyViewHolder schedule, final int position) {

        getStartTime = scheduleTimeList.get(position).getStartTime();
        getEndTime = scheduleTimeList.get(position).getEndTime();

        // Example: "14:30:00" parses with HH:mm:ss and is rewritten by hh:mm a as 02:30 with the
        // locale's PM marker, which is "PM" after toUpperCase in an English locale. A value
        // without seconds, such as "14:30", does not match this pattern. Both formats use the
        // default time zone, so the clock time carries over unchanged.
        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm:ss");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = displayFormat.parse(getStartTime);
            dt2 = displayFormat.parse(getEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
        startTime = parseFormat.format(dt1);
        endTime = parseFormat.format(dt2);

        schedule.endTimeTextView.setText(endTime.toUpperCase());
        schedule.startTimeTextView.setText(startTime.toUpperCase());
        // The duration is joined as-is in front of the resource text. A duration of 15 shows as 15
        // followed by whatever minute_text holds.
        schedule.durationTextView.setText(scheduleTimeList.get(position).getDuration() + context.getResources().getString(R.string.minute_text));

        // Logs the shown duration text and the bean's raw duration at error level on every bind.
        Log.e("MEDAPPTAG", "Duration textView are =====>>>>>>  " + schedule.durationTextView.getText().toString() + " Scheduler Duration Time are " + scheduleTimeList.get(position).getDuration());
    }

    /*****************************************************************************************************
     * Purpose: getItemCount is the number of elements in the adapter.
     */
    @Override
    public int getItemCount() {
        return scheduleTimeList.size();
    }

    /*****************************************************************************************************
     * Purpose: TimeItemInterface is delete and edit the time
     */
    public interface TimeItemInterface {
        /**
         * A single callback serves both edit and delete. An implementer checks v, for example its
         * id, to know which icon was tapped.
         */
        void onItemClick(View v, int position);
    }

}
