/*
 * Shows a list of time slots in a RecyclerView, one CustomTextView per slot, styled by a parallel
 * list of status strings. slotArray and slotsStatusArray are read at the same position, but only
 * slotArray's size sets the item count, so the status list must be at least as long. Each holder
 * forwards taps on its text view to the listener set through setOnCardItemClickListener, passing
 * the holder's position. Taps before a listener is set are ignored.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import java.util.ArrayList;

/**
 * <h>TimeBookingAdapter class</h>
 * Class is used for Time Booking
 */
public class TimeBookingAdapter extends RecyclerView.Adapter<TimeBookingAdapter.SimpleViewHolder> {
    Context context = null;
    /**
     * Both lists are kept by reference from the constructor, so later changes to them show up on
     * the next bind.
     */
    ArrayList<String> slotArray, slotsStatusArray;
    CustomItemClickListener customClickListner;

    public TimeBookingAdapter(
            Context context, ArrayList<String> slotArray,
            ArrayList<String> slotsStatusArray) {
        this.context = context;
        this.slotArray = slotArray;
        this.slotsStatusArray=slotsStatusArray;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_day_time_layout, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        // Matching is exact and case-sensitive. "Un_Booked" gets grey text on a white rounded
        // background and "Booked" gets white text on grey. Any other status, including a different
        // spelling, falls to the dotted-line style.
        if(slotsStatusArray.get(position).equals("Un_Booked")){
            holder.scheduleTextView.setTextColor(Color.parseColor("#999999"));
            holder.scheduleTextView.setBackgroundResource(R.drawable.ractangle_rounded_corner_white);

        }
        else if(slotsStatusArray.get(position).equals("Booked")){
            holder.scheduleTextView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.scheduleTextView.setBackgroundResource(R.drawable.time_gray_background);

        }
        else{
            holder.scheduleTextView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.scheduleTextView.setBackgroundResource(R.drawable.active_coupons_dottedline_gray);
        }

        // Slot labels are shown upper-cased, e.g. "10:30 am" becomes "10:30 AM".
        holder.scheduleTextView.setText(slotArray.get(position).toUpperCase());
    }

    @Override
    public int getItemCount() {

        return slotArray.size();
    }


    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         @BindView(R.id.scheduleTextView) CustomTextView scheduleTextView;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the text view, not the whole row, reports clicks.
            scheduleTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (customClickListner != null) {
                customClickListner.onCardItemClick(v, getPosition());
            }
        }
    }

    public interface CustomItemClickListener {
        public void onCardItemClick(View v, int position);
    }

    public void setOnCardItemClickListener(CustomItemClickListener customCLickListener) {
        this.customClickListner = customCLickListener;
    }
}
