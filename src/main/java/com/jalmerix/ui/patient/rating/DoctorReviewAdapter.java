/*
 * Feeds a RecyclerView with review rows that carry no data. Each row only gets a background color
 * picked from a resource array by its position. A holder's onClick forwards to the
 * CustomClickListner set on the adapter, if one is set.
 */
package com.jalmerix.ui.patient.rating;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;

import java.util.Arrays;
import java.util.List;

public class DoctorReviewAdapter extends RecyclerView.Adapter<DoctorReviewAdapter.SimpleViewHolder> {
    Context context;
    CustomClickListner mItemClick;
    private List<String> arrayOfColor;

    public DoctorReviewAdapter(Context context) {
        this.context = context;
        // Colors come from a review-screen string array, which must be non-empty for the modulo
        // below.
        arrayOfColor = Arrays.asList(context.getResources().getStringArray(R.array.colorsarrray_review_screen));

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_doctor_review_layout, parent, false);

        return new SimpleViewHolder(view);

    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        // Cycles colors by position. With 4 colors, rows 0 to 9 use indexes 0,1,2,3,0,1,2,3,0,1.
        holder.reviewLayout.setBackgroundColor(Color.parseColor(arrayOfColor.get(position % arrayOfColor.size())));
    }

    public void setOnCardItemClickListener(CustomClickListner clickListener) {
        this.mItemClick = clickListener;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 10 and does not depend on any data.
        return 10;
    }

    public interface CustomClickListner {
        void onItemClick(View v, int pos);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.reviewLayout)
        LinearLayout reviewLayout;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @Override
        public void onClick(View v) {
            if (mItemClick != null) {
                mItemClick.onItemClick(v, getPosition());
            }
        }
    }
}
