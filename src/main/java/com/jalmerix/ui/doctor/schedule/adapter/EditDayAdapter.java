/*
 * Shows a row of day labels as round toggles and reports which positions are picked. Each bind
 * enables or disables a toggle from selectedDays. It pre-selects the positions listed in
 * activeWeekdays and paints each toggle green or gray from selectedItems. A tap flips a position
 * in selectedItems. Both binding and tapping pass that same live SparseBooleanArray to the static
 * listener, so setListner must be called before the first enabled row is bound.
 */
package com.jalmerix.ui.doctor.schedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/********************************************************************************
 * Purpose: EditDayAdapter is class Day Month and Year select in schedule
 */
public class EditDayAdapter extends RecyclerView.Adapter<EditDayAdapter.MyViewHolder> {

    /**
     * Shared by every instance of this adapter, and called without a null check.
     */
    public static OnItemClickListener onItemClickListener;
    public static interface  OnItemClickListener {
        void onItemClick(SparseBooleanArray selectedItems);
    }

    private List<String> horizontalList;
    /**
     * Positions now selected. A position is deleted rather than stored as false, so get(pos,
     * false) is the membership test.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Positions already pre-selected from activeWeekdays, so seeding never re-selects a day the
     * user turned off.
     */
    private SparseBooleanArray seededItems = new SparseBooleanArray();

    Context context;
    /**
     * One flag per position; true enables that day's toggle. It needs at least as many entries as
     * horizontalList.
     */
    private ArrayList<Boolean> selectedDays;
    /**
     * Positions to pre-select. When this list is empty, bind skips seeding and coloring but still
     * notifies the listener.
     */
    ArrayList<Integer> activeWeekdays;

    public static void setListner(OnItemClickListener onItemClickListener2) {
        onItemClickListener = onItemClickListener2;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtView)
        CustomTextView txtView;
        @BindView(R.id.lnr_drawable_indicator)
        LinearLayout lnr_drawable_indicator;

        /**********************************************************************************
         * Purpose : MyViewHolder is bind all the associated controls
         */
        public MyViewHolder(View view) {
            super(view);
            // Fills txtView and lnr_drawable_indicator by id, so they are usable by the time
            // onBindViewHolder runs.
            ButterKnife.bind(this, view);
        }
    }

    /*****************************************************************************************************
     * Purpose: EditDayAdapter is class for add items in list
     */
    public EditDayAdapter(Context con, List<String> horizontalList, ArrayList<Boolean> selectedDays, ArrayList<Integer> activeWeekDays) {
        this.horizontalList = horizontalList;
        this.context = con;
        this.selectedDays = selectedDays;
        this.activeWeekdays = activeWeekDays;
    }

    /*****************************************************************************************************
     * Purpose: onCreateViewHolder is view holder that is used to display the items in a recycler view.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_schedule_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /*****************************************************************************************************
     * Purpose: onBindViewHolder will go through all the rows of day
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {

        holder.txtView.setText(horizontalList.get(pos));

        // Only enabled rows are seeded, colored and reported during binding. A disabled row only
        // has its toggle disabled.
        if (selectedDays.get(pos)) {

            holder.lnr_drawable_indicator.setEnabled(true);
            // A day is pre-selected only when its position is in activeWeekdays; this happens on
            // the first bind of that position only, so a later deselection is kept.
            if (activeWeekdays.size() > 0 ) {
                // Example: with activeWeekdays [1, 3], the first bind of position 1 marks it
                // seeded and selected, so it shows green. A tap then removes it. On the next bind
                // it is already seeded, so it stays gray.
                if (activeWeekdays.contains(pos) && !seededItems.get(pos, false)) {
                    seededItems.put(pos, true);
                    selectedItems.put(pos, true);
                }
                if (selectedItems.get(pos, false)) {
                    holder.txtView.setTextColor(Color.parseColor("#ffffff"));
                    holder.lnr_drawable_indicator.setBackgroundResource(R.drawable.cicle_green);
                } else  {

                    holder.txtView.setTextColor(Color.parseColor("#B2BECA"));
                    holder.lnr_drawable_indicator.setBackgroundResource(R.drawable.circle_gray);
                }
                // Runs on every bind of an enabled row, so the listener receives the current
                // selection repeatedly, not only after taps.
                onItemClickListener.onItemClick(selectedItems);
            } else {
                onItemClickListener.onItemClick(selectedItems);
            }
        }else if (!selectedDays.get(pos)) {
            holder.lnr_drawable_indicator.setEnabled(false);
        }
        holder.lnr_drawable_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap toggles membership and repaints this row's holder directly, without
                // asking the adapter to rebind.
                if (selectedItems.get(pos, false)) {
                    selectedItems.delete(pos);
                    v.setSelected(false);
                    holder.txtView.setTextColor(Color.parseColor("#B2BECA"));
                    holder.lnr_drawable_indicator.setBackgroundResource(R.drawable.circle_gray);
                    onItemClickListener.onItemClick(selectedItems);
                } else {
                    selectedItems.put(pos, true);
                    v.setSelected(true);
                    onItemClickListener.onItemClick(selectedItems);
                    holder.txtView.setTextColor(Color.parseColor("#ffffff"));
                    holder.lnr_drawable_indicator.setBackgroundResource(R.drawable.cicle_green);
                }
            }
        });

        // The tag holds, as an Integer, the position this row was last bound to.
        holder.lnr_drawable_indicator.setTag(pos);
    }

    /*****************************************************************************************************
     * Purpose: getItemCount is all the elements in the adapter.
     */
    @Override
    public int getItemCount() {
        // The row count comes from horizontalList alone. selectedDays is indexed with the same
        // positions.
        return horizontalList.size();
    }
}
