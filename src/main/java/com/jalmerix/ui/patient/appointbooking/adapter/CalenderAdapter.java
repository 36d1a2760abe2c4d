/*
 * Feeds a RecyclerView of calendar days, where each row shows the weekday abbreviation and the day
 * of the month for one Date from the list passed in. Colouring reads two parallel lists at the
 * same position: the dates and a per-date boolean flag list. The flag list must therefore be at
 * least as long as the date list. A tap on a row goes through SimpleViewHolder.onClick to the
 * listener set with setOnCardItemClickListener, which receives the position. The adapter itself
 * never changes any selection flag.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import java.util.ArrayList;
import java.util.Date;

public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.SimpleViewHolder>{

    Context context = null;
    CustomItemClickListener customClickListner;
    String string_week = "";
    String dd = "";
    ArrayList<Date> arrayListCalender = null;
    String selectMonth = "";
    String selectYear = "";
    CustomTextView monthYearTextView = null;
    ArrayList<Boolean> dateSelectedArray = null;

    /**
     * Both lists are kept by reference, so changes the caller makes to them appear on the next
     * bind or notify call.
     */
    public CalenderAdapter(Context context, ArrayList<Date> arrayListCalender, ArrayList<Boolean> dateSelectedArray) {
        this.arrayListCalender = arrayListCalender;
        this.dateSelectedArray = dateSelectedArray;
        this.context = context;
    }

    public interface CustomItemClickListener {
        public void onCardItemClick(View v, int position);
    }

    public void setOnCardItemClickListener(CustomItemClickListener listener) {
        this.customClickListner = listener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_date_week, parent, false);
        return new SimpleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final CalenderAdapter.SimpleViewHolder holder, int position) {

        // The same Date is formatted with several android.text.format.DateFormat patterns. For
        // example, the 5th of a month that falls on a Monday gives "05" here and "Mon" for "EE",
        // which is shown as "MON"; the weekday text follows the device locale.
        String date = (String) android.text.format.DateFormat.format("dd", arrayListCalender.get(position));
        selectYear = (String) android.text.format.DateFormat.format("yyyy", arrayListCalender.get(position));
        string_week = (String) android.text.format.DateFormat.format("EE", arrayListCalender.get(position));
        selectMonth = (String) android.text.format.DateFormat.format("MMMM", arrayListCalender.get(position));

        dd = (String) android.text.format.DateFormat.format("dd", arrayListCalender.get(position));

        holder.weekDaysTextView.setText("" + string_week.toUpperCase());
        holder.dateTextView.setText("" + date);

        Log.e("BOOKINGTAG", "string Week are ====>>>>>  " + string_week);


        // The first position always gets blue text and a visible blue underline, whatever its flag
        // in dateSelectedArray says.
        if (position == 0) {
            holder.dateTextView.setTextColor(context.getResources().getColor(R.color.blue));
            holder.weekDaysTextView.setTextColor(context.getResources().getColor(R.color.blue));
            holder.selectedViewLine.setBackgroundColor(context.getResources().getColor(R.color.blue));

            holder.selectedViewLine.setVisibility(View.VISIBLE);
        } else {

            // Other positions use the flag at the same index: true gives green text with the
            // underline shown, and false gives grey text with the underline set to INVISIBLE,
            // which keeps its space in the row.
            if (dateSelectedArray.get(position) == true){
                holder.dateTextView.setTextColor(context.getResources().getColor(R.color.green));
                holder.weekDaysTextView.setTextColor(context.getResources().getColor(R.color.green));
                holder.selectedViewLine.setVisibility(View.VISIBLE);
            }
            else {
                holder.dateTextView.setTextColor(Color.parseColor("#919BA7"));
                holder.weekDaysTextView.setTextColor(Color.parseColor("#919BA7"));
                holder.selectedViewLine.setVisibility(View.INVISIBLE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return arrayListCalender.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.weekDaysTextView)
        CustomTextView weekDaysTextView;
        @BindView(R.id.dateTextView)
        CustomTextView dateTextView;
        @BindView(R.id.selectedViewLine)
        View selectedViewLine;
        @BindView(R.id.layouts)
        RelativeLayout layouts;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layouts.setOnClickListener(this);

        }

        /**
         * Passes the holder's current position, so the listener can index arrayListCalender with
         * it. With no listener set, taps are ignored.
         */
        @Override
        public void onClick(View v) {
            if (customClickListner != null) {
                customClickListner.onCardItemClick(v, getPosition());
            }
        }
    }
}
