/*
 * Lists countries with their dial codes as checkbox rows and narrows them by name prefix through
 * Android's Filter. The full set is copied into resultFilteredList once, at construction, and
 * every search starts from that copy. filteredList is the caller's own list object and holds the
 * rows on screen. performFiltering builds a new list off the UI thread, then publishResults clears
 * filteredList, refills it and notifies the adapter, so the caller's list changes with each
 * search. Checkbox clicks go to the listener with the row position.
 */
package com.jalmerix.ui.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.ui.common.module.CountryCode;

import java.util.ArrayList;

public class CountriesCodeAdapter extends RecyclerView.Adapter<CountriesCodeAdapter.SimpleViewHolder> implements Filterable {
    Context context;
    /**
     * The rows on screen; after construction this is the caller's list object, which
     * publishResults empties and refills.
     */
    ArrayList<CountryCode> filteredList = new ArrayList<>();
    /**
     * Snapshot of all countries taken in the constructor; later changes to the caller's list don't
     * reach it.
     */
    ArrayList<CountryCode> resultFilteredList = new ArrayList<>();
    CustomFilter mFilter;
    CustomItemClickListener customClickListner;

    public CountriesCodeAdapter(Context context, ArrayList<CountryCode> filteredList) {

        this.context = context;
        this.filteredList = filteredList;
        resultFilteredList.addAll(filteredList);
        mFilter = new CustomFilter();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public void setOnCardItemClickListener(CustomItemClickListener customClickListner) {
        this.customClickListner = customClickListner;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_month_year_adapter, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        // The label is the name, three spaces, then the dial code after a plus sign, e.g. "India
        // +91".
        holder.checkbox.setText(filteredList.get(position).getName() + "   +" + filteredList.get(position).getDialcode());
        // Both states are set explicitly because a recycled checkbox keeps whatever state its
        // previous row left.
        if (!filteredList.get(position).isChecked()) {
            holder.checkbox.setChecked(false);
        } else {
            holder.checkbox.setChecked(true);
        }
    }

    public interface CustomItemClickListener {
        public void onCardItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomCheckBox checkbox;

        public SimpleViewHolder(View view) {
            super(view);
            checkbox = (CustomCheckBox) view.findViewById(R.id.checkbox);
            // Only the checkbox takes clicks, and they go to onClick below.
            checkbox.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (customClickListner != null) {
                // getPosition is the holder's position in filteredList, so after a search it
                // indexes the narrowed rows, not the full set.
                customClickListner.onCardItemClick(v, getPosition());
            }
        }
    }


    public class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A new list is built from the full set, so an empty constraint restores every country
            // and any other text rebuilds the rows from that full set.
            ArrayList<CountryCode> list = new ArrayList<>();

            if (constraint.length() == 0) {
                list.addAll(resultFilteredList);
            } else {
                // The emptiness test runs before trimming, so a constraint of only spaces becomes
                // "" here and startsWith("") keeps every country; " In" becomes "in" and matches
                // "India" and "Indonesia".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (CountryCode mWords : resultFilteredList) {
                    // Only prefixes match, ignoring case; "dia" does not match "India".
                    if (mWords.getName().toLowerCase().startsWith(filterPattern)) {
                        list.add(mWords);
                    }
                }
            }

            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The rows on screen are replaced here, on the UI thread, with the list built by
            // performFiltering.
            filteredList.clear();
            filteredList.addAll((ArrayList<CountryCode>) results.values);
            notifyDataSetChanged();
        }
    }

}
