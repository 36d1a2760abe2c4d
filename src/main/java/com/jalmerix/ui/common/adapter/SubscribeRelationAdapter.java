/*
 * Shows one checkbox row per relation entry in a RecyclerView, labelled with the entry's
 * getLocaleRelation value. Checkbox taps are reported, with the holder position, to a listener set
 * through onClickListeners. Holders are created once per recycled row and rebound with new text as
 * they scroll.
 */
package com.jalmerix.ui.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.ui.common.module.SubscribeRelationBean;

import java.util.ArrayList;

public class SubscribeRelationAdapter extends RecyclerView.Adapter<SubscribeRelationAdapter.SimpleViewHolder> {
    Context context;
    ArrayList<SubscribeRelationBean> clinicNameList;

    ClickListener listeners;

    public SubscribeRelationAdapter(Context context, ArrayList<SubscribeRelationBean> clinicNameList){
        this.context = context;
        this.clinicNameList = clinicNameList;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_month_year_adapter, parent, false);
        return new SimpleViewHolder(view);
    }

    /**
     * Must be called before the first checkbox tap, because onClick calls the listener without a
     * null check; a tap with no listener set throws NullPointerException.
     */
    public void onClickListeners(ClickListener listeners){
        this.listeners = listeners;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        // Only the label is set from the entry; nothing here sets the checkbox's checked state.
        holder.checkbox.setText(clinicNameList.get(position).getLocaleRelation());
    }

    @Override
    public int getItemCount() {
        return clinicNameList.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.checkbox) CustomCheckBox checkbox;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            checkbox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // v is the checkbox itself, and getPosition gives the holder's current position in the
            // adapter.
            listeners.itemClick(v, getPosition());
        }
    }
    public interface ClickListener {
        void itemClick(View v, int position);
    }
}
