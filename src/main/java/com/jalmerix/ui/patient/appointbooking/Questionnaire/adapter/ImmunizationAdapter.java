package com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.ImmunizationBean;

import java.util.ArrayList;

/**
 * Lists the vaccines with the date each was given. The screen owns the selection and the date
 * picker: taps on the name or the date go to its listener, and it redraws the row afterwards.
 */
public class ImmunizationAdapter extends RecyclerView.Adapter<ImmunizationAdapter.SimpleViewHolder> {

    Context context;
    ArrayList<ImmunizationBean> immunizationList;
    ImmunizationAdapterClicks clickListener;

    public ImmunizationAdapter(Context context, ArrayList<ImmunizationBean> immunizationList) {
        this.context = context;
        this.immunizationList = immunizationList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row XML's layout params apply;
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_pt_immunization, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        ImmunizationBean bean = immunizationList.get(position);
        holder.immunizationNameTextView.setText(bean.getName());
        // "- - -" until a date is picked, then the picked date as month/day/year.
        holder.immunizationDateTextView.setText(bean.getDate());
        // Same chip colours as the childhood illness chips.
        if (bean.isSelectItem()) {
            // The background switches between a plain colour and a drawable, so both branches must
            // set it and the text colour. Otherwise a recycled holder keeps the previous row's
            // look.
            holder.immunizationNameTextView.setBackgroundColor(Color.parseColor("#87A1D3"));
            holder.immunizationNameTextView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.immunizationNameTextView.setBackgroundResource(R.drawable.ractanglebluebackground);
            holder.immunizationNameTextView.setTextColor(Color.parseColor("#A6AEB8"));
        }
    }

    @Override
    public int getItemCount() {
        return immunizationList.size();
    }

    public void setOnCardItemClickListener(ImmunizationAdapterClicks clickListener) {
        this.clickListener = clickListener;
    }

    public interface ImmunizationAdapterClicks {
        void onCardItemClick(View view, int position);
    }

    /**
     * The tapped CustomTextView itself is passed on, because the screen keeps it to show the
     * picked date.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomTextView immunizationNameTextView;
        CustomTextView immunizationDateTextView;

        public SimpleViewHolder(View view) {
            super(view);
            immunizationNameTextView = (CustomTextView) view.findViewById(R.id.immunizationNameTextView);
            immunizationDateTextView = (CustomTextView) view.findViewById(R.id.immunizationDateTextView);
            // Name and date taps go to the same listener. The screen tells them apart by the view
            // it receives.
            immunizationNameTextView.setOnClickListener(this);
            immunizationDateTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while no listener is set and while the row has no adapter position,
            // as during removal or before layout.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onCardItemClick(v, getAdapterPosition());
            }
        }
    }
}
