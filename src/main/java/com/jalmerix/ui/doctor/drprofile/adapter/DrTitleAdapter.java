/*
 * Shows each DrTitleBean's label as the text of a checkbox row in a RecyclerView and reports
 * checkbox clicks. onCreateViewHolder inflates the row, and the holder binds its checkbox and
 * registers itself as that checkbox's click listener. onBindViewHolder only sets the label. The
 * click listener is a static field, so every adapter instance shares it, and the last one set
 * receives clicks from all of them.
 */
package com.jalmerix.ui.doctor.drprofile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.ui.doctor.drprofile.module.DrTitleBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DrTitleAdapter extends RecyclerView.Adapter<DrTitleAdapter.MyViewHolder> {
    ArrayList<DrTitleBean> drTitleArray;
    Date getDate;
    SimpleDateFormat getDateFormate, mydateFormate;
    private List<String> arrayOfColor;
    private Context context;
    /**
     * Static, so the instance setter below writes it for every DrTitleAdapter; while it is null,
     * clicks are ignored.
     */
    public static CustomItemClickListener customClickListner;

    public DrTitleAdapter(Context context, ArrayList<DrTitleBean> drTitleArray) {
        this.context = context;
        this.drTitleArray = drTitleArray;
    }

    public void setOnCardItemClickListener(CustomItemClickListener onCardItemClickListener) {
        customClickListner = onCardItemClickListener;
    }

    @Override
    public DrTitleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_month_year_adapter, parent, false);
        return new DrTitleAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DrTitleAdapter.MyViewHolder holder, final int position) {
        holder.customCheckBok.setText(drTitleArray.get(position).getLabel());

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, because the constructor stores it by reference and
        // does not copy it.
        return drTitleArray.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.checkbox)
        CustomCheckBox customCheckBok;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            customCheckBok.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (customClickListner != null) {
                // Passes the clicked checkbox view and the holder's position as reported by
                // getPosition.
                customClickListner.onCardItemClick(v, getPosition());
            }
        }
    }

    public interface CustomItemClickListener {
        public void onCardItemClick(View view, int position);
    }
}
