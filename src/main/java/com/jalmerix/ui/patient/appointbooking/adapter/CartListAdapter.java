/*
 * Lists cart entries by name in a RecyclerView and narrows them by name prefix through Filterable.
 * Two lists work together. resultFilteredList is a snapshot copied once in the constructor and is
 * the only source for filtering. filteredList is what the rows show, and publishResults refills
 * it. Because the snapshot is taken only at construction, entries added to the caller's list
 * afterwards are not part of any filter result. Taps on a row's text or its container reach the
 * ClickListener with the holder's position.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.appointbooking.module.CartListBean;

import java.util.ArrayList;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.SimpleViewHolder> implements Filterable {

    private ArrayList<CartListBean> filteredList;
    private ArrayList<CartListBean> resultFilteredList;
    Context context;


    //Custom filter that matches cart entries by name prefix
    private CartListAdapter.CustomFilter mFilter;
    ClickListener listeners;


    public CartListAdapter(Context ctx, ArrayList<CartListBean> mailingInfoBeans) {
        context = ctx;
        filteredList = new ArrayList<CartListBean>();
        resultFilteredList = new ArrayList<CartListBean>();


        // filteredList becomes the caller's list object itself, so publishResults clears and
        // refills the caller's list in place.
        filteredList = mailingInfoBeans;
        resultFilteredList.addAll(mailingInfoBeans);
        mFilter = new CartListAdapter.CustomFilter();

    }


    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_cart_list, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Must be set before any row is tapped, because onClick calls the listener without a null
     * check.
     */
    public void onClickListeners(ClickListener onClickListeners) {
        listeners = onClickListeners;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {

        holder.cartNameTextView.setText(filteredList.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    public interface ClickListener {
        public void itemClick(View v, int position);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.cartNameTextView)
        CustomTextView cartNameTextView;
        @BindView(R.id.cartNameLayouts)
        LinearLayout cartNameLayouts;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cartNameTextView.setOnClickListener(this);
            cartNameLayouts.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            listeners.itemClick(v, getPosition());
        }
    }


    //CUSTOM FILTER


    public class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            // A new list is filled from the snapshot on the Filter worker thread. The displayed
            // list is only changed in publishResults, on the UI thread.
            ArrayList<CartListBean> matches = new ArrayList<CartListBean>();


            // An empty query restores every snapshot entry in its original order.
            if (constraint.length() == 0) {

                matches.addAll(resultFilteredList);

            } else {

                // The query is lowercased and trimmed, and each name is lowercased before the
                // prefix test. For example, " Ca" becomes "ca", which matches a name "Cardiology"
                // (compared as "cardiology") but not "Dental".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (CartListBean cartListBean : resultFilteredList) {
                    if (cartListBean.getName().toLowerCase().startsWith(filterPattern)) {
                        matches.add(cartListBean);
                    }
                }

            }

            // The result holds the new list, which publishResults copies into the displayed list.
            filterResults.values = matches;
            filterResults.count = matches.size();

            return filterResults;


        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {


            // Clearing before addAll replaces the contents rather than appending to them.
            // notifyDataSetChanged then rebinds every row, since positions no longer line up with
            // the old contents.
            filteredList.clear();
            filteredList.addAll((ArrayList<CartListBean>) results.values);
            notifyDataSetChanged();

        }

    }

}
