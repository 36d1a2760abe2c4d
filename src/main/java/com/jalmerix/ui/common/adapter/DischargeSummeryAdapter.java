/*
 * Lists discharge summary files, one row each, showing the file's original name and its creation
 * time rewritten for display. ButterKnife.bind fills the holder's fields through the matching
 * binding class. Clicks on a row's main frame go to the listener set by
 * setOnCardItemClickListener, with the row position. Each bind and getItemCount read the list
 * passed in directly.
 */
package com.jalmerix.ui.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.common.module.DischargeSummeryBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DischargeSummeryAdapter extends RecyclerView.Adapter<DischargeSummeryAdapter.SimpleViewHolder> {
    Context context;
    ArrayList<DischargeSummeryBean> dischargeList;
    CustomItemClickListener customClickListner;


    public DischargeSummeryAdapter(Context context, ArrayList<DischargeSummeryBean> dischargeList) {

        this.context = context;
        this.dischargeList = dischargeList;
    }


    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_discharge_summery_layout, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        // Creation time as text in the server pattern below.
        String getCreateDate = dischargeList.get(position).getCreatedAt();
        holder.fileNameTextView.setText(dischargeList.get(position).getOriginalName());
        // Both formatters are created on every bind and use the device's default locale and time
        // zone. The server text is read as "yyyy-MM-dd hh:mm:ss" and written as month/day/year,
        // hours and minutes, and an AM/PM marker.
        SimpleDateFormat formatServerDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat formatDeviceDate = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
        Date date = null;
        try {

            // A missing or unparsable value throws; the trace is printed and date stays null.
            date = formatServerDate.parse(getCreateDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no parsed date the time line is left empty rather than showing the raw server text.
        String getDeviceDate = date != null ? formatDeviceDate.format(date) : "";

        holder.timeTextView.setText(getDeviceDate);
    }


    public void setOnCardItemClickListener(CustomItemClickListener customClickListner) {
        this.customClickListner = customClickListner;
    }

    public interface CustomItemClickListener {
        public void onCardItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return dischargeList.size();
    }


    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.itemImageView)
        ImageView itemImageView;
        @BindView(R.id.fileNameTextView)
        CustomTextView fileNameTextView;
        @BindView(R.id.timeTextView)
        CustomTextView timeTextView;
        @BindView(R.id.frame_main)
        FrameLayout frame_main;

        public SimpleViewHolder(View view) {
            super(view);
            // Must run before the listener line, since it fills frame_main; binding throws if any
            // of the four views is missing.
            ButterKnife.bind(this, view);
            frame_main.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (customClickListner != null) {
                // Passes the clicked frame and the holder's position in dischargeList.
                customClickListner.onCardItemClick(v, getPosition());
            }
        }
    }
}
