/*
 * Shows a list of doctors in a RecyclerView, one row per DrListingBean, with a photo, title plus
 * name, and degree. Every row is inflated from one layout and bound by position directly from the
 * list passed to the constructor, so the caller owns that list and must notify the adapter when it
 * changes. A tap on a row's layouts area is passed, with the row's position, to the listener set
 * through setOnCardItemClickListener; when no listener is set, the tap does nothing.
 */
package com.jalmerix.ui.patient.messaging.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.appointbooking.module.DrListingBean;

import java.util.ArrayList;

public class DrChatListAdapter extends RecyclerView.Adapter<DrChatListAdapter.SimpleViewHolder> {

    /**
     * The context handed to Glide for every image load.
     */
    Context context = null;
    private ArrayList<DrListingBean> doctorListingBeanArrayList = null;
    /**
     * Optional: null until setOnCardItemClickListener is called, and checked on each tap.
     */
    CustomItemClickListener customClickListner;

    public DrChatListAdapter(Context context, ArrayList<DrListingBean> doctorListingBeanArrayList) {
        this.context = context;
        this.doctorListingBeanArrayList = doctorListingBeanArrayList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_doctor_chat_list, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // The placeholder shows the default user icon while the photo loads, and dontAnimate turns
        // off Glide's cross-fade, so recycled rows swap images without animation.
        Glide.with(context).load(doctorListingBeanArrayList.get(position).getDoctor_image()).dontAnimate().placeholder(R.mipmap.ic_defaultuser).into(holder.doctorImageView);
        // The name line is the title, a period and a space, then the name; for example, title "Dr"
        // and name "Lee" give "Dr. Lee".
        holder.doctorNameTextView.setText(doctorListingBeanArrayList.get(position).getDoctorTitle()+". "+doctorListingBeanArrayList.get(position).getDoctor_name());
        holder.doctorDegreeTextView.setText(doctorListingBeanArrayList.get(position).getDoctor_degree());
    }

    public void setOnCardItemClickListener(CustomItemClickListener itemClickListener) {
        this.customClickListner = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the caller's list at the moment of the call.
        return doctorListingBeanArrayList.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.doctorNameTextView)
        CustomTextView doctorNameTextView;
        @BindView(R.id.doctorDegreeTextView)
        CustomTextView doctorDegreeTextView;
        @BindView(R.id.doctorImageView)
        ImageView doctorImageView;
        @BindView(R.id.layouts)
        RelativeLayout layouts;

        public SimpleViewHolder(View itemView) {
            super(itemView);

            // Binding has to come before the next line, because layouts stays null until
            // ButterKnife fills it.
            ButterKnife.bind(this, itemView);

            layouts.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (customClickListner != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // matches the holder's current row.
                customClickListner.onCardItemClick(view, getPosition());
            }
        }
    }

    /**
     * Row-tap callback; view is the tapped layouts view, not necessarily the whole row.
     */
    public interface CustomItemClickListener {
        void onCardItemClick(View view, int position);
    }

}
