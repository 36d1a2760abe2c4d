/*
 * Shows chat members in a RecyclerView and narrows them by last-name prefix. doctorList keeps the
 * caller's list, and filteredList holds the rows actually shown; every bind, count and click reads
 * filteredList. CustomFilter builds a new list from doctorList off the UI thread, then
 * publishResults swaps it into filteredList and asks the adapter to redraw. Row clicks go to the
 * listener given to setOnCardItemClickListener, with the position mapped back into doctorList.
 */
package com.jalmerix.ui.doctor.messaging.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.messaging.module.ChatMemberBean;

import java.util.ArrayList;

public class InviteDoctorListAdapter extends RecyclerView.Adapter<InviteDoctorListAdapter.SimpleViewHolder> implements Filterable{

    ArrayList<ChatMemberBean> doctorList;
    private CustomFilter mFilter;
    Context context;
    /**
     * doctorList keeps the caller's list itself, while filteredList starts as a separate copy of
     * its entries, so all rows show until a filter runs.
     */
    public InviteDoctorListAdapter(Context context, ArrayList<ChatMemberBean> docotrList) {
        this.doctorList = docotrList;
        filteredList = new ArrayList<>();
        filteredList.addAll(docotrList);
        // One filter per adapter; getFilter returns this same instance each time.
        mFilter = new CustomFilter(InviteDoctorListAdapter.this);
        this.context = context;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_chat_list, parent, false);

        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {

        // The first text view gets the member name and the second gets the degree; position
        // indexes filteredList, not doctorList.
        holder.groupNameTextView.setText(filteredList.get(position).getMemberName());
        holder.memberNameText.setText(filteredList.get(position).getMemberDegree());
        // Glide shows the default user icon until the profile image loads, and dontAnimate skips
        // the fade when it arrives.
        Glide.with(context).load(filteredList.get(position).getMemberProfileUrl()).placeholder(R.mipmap.ic_defaultuser).dontAnimate().into(holder.userImageView);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.userImageView)
        ImageView userImageView;
        @BindView(R.id.groupNameTextView)
        CustomTextView groupNameTextView;
        @BindView(R.id.memberNameText)
        CustomTextView memberNameText;
        @BindView(R.id.doctorListLayout)
        RelativeLayout doctorListLayout;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the row's root layout listens for clicks, with the holder itself as listener.
            doctorListLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored. indexOf returns the first equal entry, so
            // duplicates map to the earliest one.
            if (mItemClick != null) {
                // The position is given in the original doctor list, which the caller indexes.
                mItemClick.onItemClick(v, doctorList.indexOf(filteredList.get(getPosition())));
            }
        }
    }

    /**
     * Null until setOnCardItemClickListener is called; a later call replaces it.
     */
    CustomClickListner mItemClick;

    public void setOnCardItemClickListener(CustomClickListner mItemClick) {
        this.mItemClick = mItemClick;
    }

    @Override
    public int getItemCount() {
        // Counts only filtered rows, so a filter that matches nothing shows an empty list.
        return filteredList.size();
    }

    public interface CustomClickListner {
        public void onItemClick(View v, int position);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private ArrayList<ChatMemberBean> filteredList;

    public class CustomFilter extends Filter {
        private InviteDoctorListAdapter mAdapter;

        /**
         * Holds the adapter so publishResults can notify it.
         */
        private CustomFilter(InviteDoctorListAdapter mAdapter) {
            this.mAdapter = mAdapter;
        }

        /**
         * Builds a new filtered list for publishResults. An empty constraint restores the full list.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final ArrayList<ChatMemberBean> newList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // The length check is on the raw constraint. A constraint of only spaces trims to an
            // empty pattern, and every last name starts with the empty string, so all members
            // match.
            if (constraint.length() == 0) {
                newList.addAll(doctorList);
            } else {
                Log.e("CARECLIXTAG", "char " + constraint.toString() + "  " + doctorList.size());
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (final ChatMemberBean mWords : doctorList) {
                    // Case-insensitive prefix match on last name only. For example, "Sm" becomes
                    // "sm" and keeps "Smith" but not "Osmond".
                    if (mWords.getLastName().toLowerCase().startsWith(filterPattern)) {
                        newList.add(mWords);
                    }
                }
            }
            // results.values is a new list; publishResults swaps it in on the UI thread and
            // triggers a redraw.
            results.values = newList;
            results.count = newList.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Swaps in the new list on the UI thread, where the adapter reads filteredList.
            filteredList = (ArrayList<ChatMemberBean>) results.values;
            // Redraws every row, since the whole list may have changed.
            mAdapter.notifyDataSetChanged();
        }
    }

}
