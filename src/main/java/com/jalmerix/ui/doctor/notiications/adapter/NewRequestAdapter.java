/*
 * Feeds a RecyclerView with new requests. Each row shows the patient's name, a profile image
 * loaded by Glide with a default-user placeholder, a coloured line that cycles through a colour
 * resource array, and a details link that is hidden when both the cart note and the visit reason
 * are empty. Taps on the accept area or the details link go to the one listener set through
 * setOnCardItemClickListener, together with the row's position. Without a listener, taps do
 * nothing.
 */
package com.jalmerix.ui.doctor.notiications.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.doctor.appointments.module.NewRequestBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewRequestAdapter extends RecyclerView.Adapter<NewRequestAdapter.SimpleViewHolder>
{
    Context context;
    /**
     * The caller's list, stored as given. Every position from RecyclerView indexes straight into
     * it.
     */
    ArrayList<NewRequestBean> newRequestList;
    /**
     * May stay null; onClick checks for this before calling it.
     */
    CustomItemClickListener customClickListner;
    private List<String> arrayOfColor;

    public NewRequestAdapter(ArrayList<NewRequestBean> newRequestList, Context context)
    {
    this.context=context;
    this.newRequestList=newRequestList;
    // Read once here. Bind time takes an index modulo the size, so the array must not be empty,
    // and Color.parseColor must accept each entry.
    arrayOfColor = Arrays.asList(context.getResources().getStringArray(R.array.colorsarrray));
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row the right layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_new_request, parent, false);
        return new SimpleViewHolder(view);
    }
    public void setOnCardItemClickListener(CustomItemClickListener itemClickListener){
        this.customClickListner = itemClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position)
    {

        // Joined with one space. A null part would show as the text "null" because of string
        // concatenation.
        holder.doctorNameTextView.setText(newRequestList.get(position).getFirstName() + " " + newRequestList.get(position)
                .getLastname());

        Glide.with(context).load(newRequestList.get(position).getProfileUrl()).dontAnimate().placeholder
                (R.mipmap.ic_defaultuser).dontAnimate().into(holder.patientImageView);

        // Colours repeat by position. With 5 colours, position 7 uses index 7 % 5 = 2.
        holder.viewLine.setBackgroundColor(Color.parseColor(arrayOfColor.get(position % arrayOfColor.size())));
        String carNote = newRequestList.get(position).getCartNote();
        String reasonVisit = newRequestList.get(position).getReasonVisit();
        // The literal text "null" counts as empty. An actual null from the getters would throw on
        // equals.
        if((carNote.equals("null")))
        {
            carNote="";
        }
        if(reasonVisit.equals("null"))
        {
            reasonVisit="";
        }
        // The four branches come down to this: the link is INVISIBLE (space kept) only when both
        // texts are empty, and VISIBLE otherwise. It is set on every bind because recycled holders
        // keep their last state.
        if(carNote.equals("") && reasonVisit.equals(""))
        {
            holder.moreDetailsTextView.setVisibility(View.INVISIBLE);
        }
        else if(!carNote.equals("") && reasonVisit.equals(""))
        {
            holder.moreDetailsTextView.setVisibility(View.VISIBLE);
        }
        else if(carNote.equals("") && !reasonVisit.equals(""))
        {
            holder.moreDetailsTextView.setVisibility(View.VISIBLE);
        }
        else if(!carNote.equals("") && !reasonVisit.equals(""))
        {
            holder.moreDetailsTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount()
    {
        return newRequestList.size();
    }
    /**
     * An inner class, so onClick can reach the adapter's listener field.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.patientImageView)
        CircleImageView patientImageView;

        @BindView(R.id.doctorNameTextView)
        CustomTextView doctorNameTextView;

        @BindView(R.id.moreDetailsTextView)
        CustomTextView moreDetailsTextView;

        @BindView(R.id.acceptLayout)
        LinearLayout acceptLayout;

        @BindView(R.id.viewLine)
        View viewLine;
        public SimpleViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both views share one handler. The listener tells them apart by the view it receives.
            acceptLayout.setOnClickListener(this);
            moreDetailsTextView.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            if(customClickListner!=null){
                // Reports the holder's position at the moment of the tap, not the one it had when
                // bound.
                customClickListner.onCardItemClick(v,getPosition());
            }
        }
    }
    public interface CustomItemClickListener {
        public void onCardItemClick(View view, int position);
    }

}
