package com.jalmerix.ui.doctor.schedule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.doctor.schedule.module.DrClinicListBean;

import java.util.ArrayList;
import java.util.List;

/********************************************************************************
 * Purpose: ScheduleAdapter is class for add more than one schedule in time
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.MyViewHolder> {


    /**
     * lastPosition starts at -1 and is not read in this class.
     */
    int lastPosition = -1;
    private List<DrClinicListBean> scheduleList;
    View itemView;
    CustomItemOnClick mItemClick;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.clinicNameTextView)
        CustomTextView clinicNameTextView;

        @BindView(R.id.scheduleLayout)
        LinearLayout scheduleLayout;

        @BindView(R.id.clinicLogo)
        ImageView clinicLogo;


        /**********************************************************************************
         * Purpose : MyViewHolder is bind all the associated controls
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The click is attached once per holder, not once per bind, so each holder installs
            // only one listener.
            scheduleLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClick != null) {
                // getPosition can return -1 while a layout is pending, so the callback must handle
                // a negative position.
                mItemClick.onItemClick(view, getPosition());
            }
        }
    }

    /*****************************************************************************************************
     * Purpose: ScheduleAdapter is class for add items in list
     */

    public ScheduleAdapter(Context context, ArrayList<DrClinicListBean> scheduleList) {
        this.scheduleList = scheduleList;
        this.context = context;


    }

    /*****************************************************************************************************
     * Purpose: onCreateViewHolder is view holder that is used to display the items in a recycler view.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // itemView is a field that holds only the most recently inflated row.
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_schedule_parant, parent, false);
        return new MyViewHolder(itemView);
    }

    /*****************************************************************************************************
     * Purpose: onBindViewHolder will go through all the rows of schedule name
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.clinicNameTextView.setText(scheduleList.get(position).getClinicName());

        // The context passed in ties Glide's request to that context's lifecycle; the placeholder
        // shows until the logo loads or when it is null.
        Glide.with(context)
                .load(scheduleList.get(position).getClinicLogo())
                .dontAnimate()
                .placeholder(R.mipmap.ic_defaultuser)
                .into(holder.clinicLogo);


    }

    /*****************************************************************************************************
     * Purpose: getItemCount is the number of elements in the adapter.
     */
    @Override
    public int getItemCount() {
        return scheduleList.size();
    }

    /*****************************************************************************************************
     * Purpose: CustomItemOnClick  click on item based on position clicked  by the user
     */
    public interface CustomItemOnClick {
        void onItemClick(View view, int position);
    }

    /*****************************************************************************************************
     * Purpose: onAdapteritemClick  for click on item
     */
    public void onAdapteritemClick(CustomItemOnClick customItemOnClick) {

        // Passing null switches clicks off, because onClick checks for null before calling.
        mItemClick = customItemOnClick;

    }
}
