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
 * Purpose: HorizontalAdapter is class for Day Month and Year select in schedule
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    /**
     * A static listener is shared across instances; a click before setListner is called will
     * throw.
     */
    public static OnItemClickListener onItemClickListener;
    public static interface  OnItemClickListener {
        void onItemClick(SparseBooleanArray selectedItems);
    }

    private List<String> horizontalList;
    /**
     * Keyed by position and never cleared, so the selection lasts as long as this adapter does.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    ArrayList<Boolean> weekListDisable;

    Context context;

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
            ButterKnife.bind(this, view);
        }
    }

    /*****************************************************************************************************
     * Purpose: HorizontalAdapter is class for add items in list
     */
    public HorizontalAdapter(Context con, List<String> horizontalList, ArrayList<Boolean> weekListDisable) {
        this.horizontalList = horizontalList;
        this.context = con;
        this.weekListDisable = weekListDisable;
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
        holder.lnr_drawable_indicator.setSelected(selectedItems.get(pos, false));
        holder.txtView.setTextColor(Color.parseColor(selectedItems.get(pos, false) ? "#ffffff" : "#B2BECA"));
        // weekListDisable is indexed alongside horizontalList; a true value enables the row, false
        // disables it.
        if (weekListDisable.get(pos)) {
            holder.lnr_drawable_indicator.setEnabled(true);
        } else if (!weekListDisable.get(pos)) {
            holder.lnr_drawable_indicator.setEnabled(false);
        }
        holder.lnr_drawable_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection is kept in selectedItems, not in the view; each bind restores the
                // highlight and text color from this position's state.
                if (selectedItems.get(pos, false)) {
                    selectedItems.delete(pos);
                    v.setSelected(false);
                    holder.txtView.setTextColor(Color.parseColor("#B2BECA"));
                    // On deselect the listener is called after the repaint, but on select it is
                    // called before the repaint.
                    onItemClickListener.onItemClick(selectedItems);
                } else {
                    selectedItems.put(pos, true);
                    v.setSelected(true);
                    onItemClickListener.onItemClick(selectedItems);
                    holder.txtView.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        holder.lnr_drawable_indicator.setTag(pos);
    }

    /*****************************************************************************************************
     * Purpose: getItemCount is all the elements in the adapter.
     */
    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
