/*
 * Shows numbered reasons for a visit in a RecyclerView, highlights those marked selected, and
 * narrows the list by reason prefix through Filterable. The row number is the display position
 * plus one, so numbers follow the current filtered order and are not stored on the beans.
 * Selection is read from each VisitReasonBean's isSelected at bind time. The adapter never sets
 * that flag, so a caller that toggles a bean must call a notify method to repaint. Taps on a row's
 * background reach the ReasonVisitListener with the holder's position.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.appointbooking.module.VisitReasonBean;

import java.util.ArrayList;

public class CartReasonVisitAdapter extends RecyclerView.Adapter<CartReasonVisitAdapter.SimpleViewHolder> implements Filterable {

    private ArrayList<VisitReasonBean> filteredList;
    private ArrayList<VisitReasonBean> resultFilteredList;
    Context context;
    /**
     * Public, so it can be set directly or through setReasonClickListener. When it is null, taps
     * are ignored.
     */
    public ReasonVisitListener listener;
    private CustomFilter mFilter;

    public CartReasonVisitAdapter(Context mContext, ArrayList<VisitReasonBean> visitReasonBeans) {
        context = mContext;
        filteredList = new ArrayList<VisitReasonBean>();
        resultFilteredList = new ArrayList<VisitReasonBean>();

        // filteredList is the caller's list itself, not a copy, so filtering and selection changes
        // act on the caller's list, which the callers index with the row position.
        // resultFilteredList keeps a snapshot for restoring.
        filteredList = visitReasonBeans;
        resultFilteredList.addAll(visitReasonBeans);
        mFilter = new CustomFilter();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public interface ReasonVisitListener{
        public void onCardItemClick(View v, int position);
    }

    public void setReasonClickListener(ReasonVisitListener listener){
        this.listener = listener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_reason_for_visit_layout, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {

        // Numbers come from the position, so the third row shows "3". After filtering, the first
        // match shows "1" even if it was fifth in the snapshot.
        holder.numberTextView.setText(String.valueOf(position + 1));
        holder.reasonTextView.setText(filteredList.get(position).getReason());

        // Both branches set all four colour and background properties, so a recycled row never
        // keeps the look of the bean it showed before.
        if (filteredList.get(position).isSelected()) {

            holder.numberTextView.setTextColor(context.getResources().getColor(R.color.white));
            holder.visitLayoutBackground.setBackgroundColor(Color.parseColor("#62C413"));
            holder.reasonTextView.setTextColor(context.getResources().getColor(R.color.white));
            holder.numberTextLayout.setBackgroundResource(R.drawable.select_green_circle);

        } else {

            holder.numberTextView.setTextColor(Color.parseColor("#B7B7B8"));
            holder.visitLayoutBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.reasonTextView.setTextColor(Color.parseColor("#575757"));
            holder.numberTextLayout.setBackgroundResource(R.drawable.gray_solit_circle);

        }
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.reasonTextView)
        CustomTextView reasonTextView;
        @BindView(R.id.selectedImage)
        ImageView selectedImage;
        @BindView(R.id.numberTextView)
        CustomTextView numberTextView;
        @BindView(R.id.visitLayoutBackground)
        LinearLayout visitLayoutBackground;
        @BindView(R.id.numberTextLayout)
        RelativeLayout numberTextLayout;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            visitLayoutBackground.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (listener != null) {
                // getPosition gives the holder's current position in filteredList, which is the
                // caller's list after filtering, so the caller can look up the bean there.
                listener.onCardItemClick(v, getPosition());
            }

        }
    }


    //CUSTOM FILTER
    public class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            // A new list is built from the snapshot on the Filter worker thread.
            ArrayList<VisitReasonBean> newList = new ArrayList<VisitReasonBean>();


            // An empty query restores the whole snapshot in its original order, undoing any
            // earlier filter.
            if (constraint.length() == 0) {

                newList.addAll(resultFilteredList);

            } else {

                // For example, " He" becomes "he", which keeps "Headache" (compared as "headache")
                // and drops "Fever".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (VisitReasonBean model : resultFilteredList) {
                     if (model.getReason().toLowerCase().startsWith(filterPattern)) {
                        newList.add(model);
                    }
                }

            }

            // The new list is returned, and publishResults copies it into the displayed list on
            // the UI thread.
            filterResults.values = newList;
            filterResults.count = newList.size();

            return filterResults;


        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {


            // Because filteredList is the caller's list, clear and addAll rewrite it in place. The
            // snapshot and the shown list hold the same bean objects, so selection flags carry
            // through any filter.
            filteredList.clear();
            filteredList.addAll((ArrayList<VisitReasonBean>) results.values);
            notifyDataSetChanged();

        }

    }

}
