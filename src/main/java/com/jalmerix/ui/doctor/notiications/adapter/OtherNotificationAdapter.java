/*
 * Feeds a RecyclerView with swipeable notification rows. Each row shows the message, its creation
 * time, an image loaded by Glide from the from_user_id value, and a coloured line that cycles
 * through a colour array. Binding hands each row to the inherited mItemManger so its swipe state
 * follows its position, and the row bound most recently is remembered in swipeLayoutRef. Only the
 * delete area reports taps, to a listener that may be unset. Any exception during bind is printed
 * and the row is left partly filled.
 */
package com.jalmerix.ui.doctor.notiications.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.jalmerix.ui.doctor.notiications.module.OtherNotificationBean;
import com.jalmerix.ui.patient.drprofile.SwipeLib.RecyclerSwipeAdapter;
import com.jalmerix.ui.patient.drprofile.SwipeLib.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OtherNotificationAdapter extends RecyclerSwipeAdapter<OtherNotificationAdapter.SimpleViewHolder>
{

    Context context;
    String doctorAccessToken;
    ArrayList<OtherNotificationBean> otherNotificationList;
    /**
     * Overwritten on every bind, so it points to whichever row was bound last, not necessarily one
     * that is visible or tapped.
     */
    private SwipeLayout swipeLayoutRef;
    CustomItemClickListener customClickListner;
    private List<String> arrayOfColor;

    public OtherNotificationAdapter(Context context, ArrayList<OtherNotificationBean> otherNotificationList, String
            doctorAccessToken)
    {
        this.context=context;
        this.otherNotificationList=otherNotificationList;
        this.doctorAccessToken=doctorAccessToken;
        // The array must be non-empty and hold colours Color.parseColor accepts; otherwise bind
        // fails inside the try below.
        arrayOfColor = Arrays.asList(context.getResources().getStringArray(R.array.colorsarrray));
    }
    public void setOnCardItemClickListener(CustomItemClickListener itemClickListener)
    {
        this.customClickListner = itemClickListener;
    }

    public SwipeLayout getSwipeLayoutRef() {
        return swipeLayoutRef;
    }

    /**
     * Callers may replace the reference, but the next onBindViewHolder overwrites it.
     */
    public void setSwipeLayoutRef(SwipeLayout swipeelayoutRef) {
        this.swipeLayoutRef = swipeelayoutRef;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent,  int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_other_notification, parent, false);
        return new SimpleViewHolder(view);
    }
    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position)
    {
        try
        {
            swipeLayoutRef = holder.swipeLayout;
            // Set on every bind because holders are recycled.
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Cycles by position. With 4 colours, row 9 takes index 9 % 4 = 1.
            holder.viewLine.setBackgroundColor(Color.parseColor(arrayOfColor.get(position % arrayOfColor.size())));
            holder.patientNameTextView.setText(otherNotificationList.get(position).getMessage());

            holder.appointmentTimeTextView.setText(otherNotificationList.get(position).getCreatedAt());

            // Whatever from_user_id holds is passed to Glide as the image source, with the
            // placeholder shown while it loads.
            Glide.with(context).load(otherNotificationList.get(position).getFrom_user_id()).dontAnimate().placeholder
                    (R.mipmap.ic_defaultuser).into(holder.patientImageView);

            // Comes last in the try, so any failure above skips the swipe-state binding for this
            // row.
            mItemManger.bind(holder.itemView, position);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount()
    {
        return otherNotificationList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position)
    {
        return 0;
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;

        @BindView(R.id.patientNameTextView)
        CustomTextView patientNameTextView;

        @BindView(R.id.appointmentTimeTextView)
        CustomTextView appointmentTimeTextView;

        @BindView(R.id.patientImageView)
        CircleImageView patientImageView;

        @BindView(R.id.relativeLayoutDelete)
        LinearLayout relativeLayoutDelete;

        @BindView(R.id.viewLine)
        View viewLine;

        public SimpleViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The delete area is the only view wired here, so taps elsewhere on the row are not
            // reported.
            relativeLayoutDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            if(customClickListner!=null)
            {
                // Sends the tapped delete view and the holder's position at tap time.
                customClickListner.onCardItemClick(v,getPosition());
            }
        }
    }
    public interface CustomItemClickListener
    {
        public void onCardItemClick(View view, int position);
    }
}
