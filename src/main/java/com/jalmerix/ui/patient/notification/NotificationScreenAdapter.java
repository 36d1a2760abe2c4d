/*
 * Binds notification items from a list shared with the activity into swipeable rows, each showing
 * a message, a creation time, a sender image and a colored strip, plus a delete area. A click on
 * the delete area is forwarded, with the row position, to the listener set through
 * setOnCardItemClickListener. The adapter also records the swipe layout of the most recently bound
 * row, so the caller can hand it back to the inherited item manager.
 */
package com.jalmerix.ui.patient.notification;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.drprofile.SwipeLib.RecyclerSwipeAdapter;
import com.jalmerix.ui.patient.drprofile.SwipeLib.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationScreenAdapter extends RecyclerSwipeAdapter<NotificationScreenAdapter.SimpleViewHolder> {
    Context                        context;
    String                         strAppointmentTime;
    SimpleDateFormat               serverDateFormat;
    SimpleDateFormat               convertFormat;
    ArrayList<PatientAppointmentBean> patientnotificationList;
    CustomItemClickListener        customClickListner;
    /**
     * Colors come from a string array resource and are cycled by row position in onBindViewHolder.
     */
    private List<String>           arrayOfColor;
    int                            position;
    String                         patientAccessToken;
    /**
     * Overwritten on every bind, so it holds the swipe layout of the most recently bound row,
     * whichever that is.
     */
    private SwipeLayout            swipeLayoutRef;
    String                         serverDateCreated;

    public interface CustomItemClickListener {
        void onCardItemClick(View v, int position);
    }

    public void setOnCardItemClickListener(CustomItemClickListener listner) {
        customClickListner = listner;
    }

    /**
     * Keeps the caller's list reference, so rows change only when the caller edits that list and
     * then calls a notify method.
     */
    public NotificationScreenAdapter(Context context,
                                     ArrayList<PatientAppointmentBean> patientList, String patientAccessToken) {
        this.context = context;
        this.patientnotificationList = patientList;
        this.patientAccessToken = patientAccessToken;
        arrayOfColor = Arrays.asList(context.getResources()
                .getStringArray(R.array.colorsarrray));
    }
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_item_notifiction_message_adapter, parent,
                false);
        return new SimpleViewHolder(cardView);
    }

    public SwipeLayout getSwipeLayoutRef() {
        return swipeLayoutRef;
    }

    public void setSwipeLayoutRef(SwipeLayout swipeLayoutRef) {
        this.swipeLayoutRef = swipeLayoutRef;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // Any exception while binding is swallowed and leaves the row partly filled. An empty
        // color array, for example, fails on the modulo below.
        try {
            swipeLayoutRef=holder.swipeLayout;
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // The strip color wraps around the array: with 5 colors, position 7 uses index 2.
            holder.viewLine.setBackgroundColor(Color.parseColor(arrayOfColor.get(position % arrayOfColor.size())));
            holder.doctorNameTextView.setText(patientnotificationList.get(position).getMessage());
            holder.appointmentTimeTextView.setText(patientnotificationList.get(position).getCreatedAt());
            // Picasso is given the item's from_user_id string as the image source and shows the
            // default user icon until it loads or if it fails.
            Picasso.with(context).load(patientnotificationList.get(position).getFrom_user_id()).placeholder(R.mipmap.ic_defaultuser).into(holder.doctorImageView);
            // Registers the row with the swipe item manager inherited from RecyclerSwipeAdapter,
            // which the activity later uses to close open rows.
            mItemManger.bind(holder.itemView, position);
        } catch (Exception ex) {
        }
    }

    @Override
    public int getItemCount() {
        return patientnotificationList.size();
    }

    /**
     * Non-static so that onClick can reach the adapter's customClickListner.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.doctorImageView)
        CircleImageView        doctorImageView;
        @BindView(R.id.viewLine)
        View                   viewLine;
        @BindView(R.id.doctorNameTextView)
        CustomTextView         doctorNameTextView;

        @BindView(R.id.appointmentTimeTextView)
        CustomTextView         appointmentTimeTextView;
        @BindView(R.id.relativeLayoutDelete)
        LinearLayout           relativeLayoutDelete;
        @BindView(R.id.swipeLayout)
        SwipeLayout            swipeLayout;
        public SimpleViewHolder(View view) {
            super(view);
            // Binding must come first, because relativeLayoutDelete stays null until ButterKnife
            // fills it.
            ButterKnife.bind(this, view);
            relativeLayoutDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the delete area has this listener, so v is always that view. With no listener
            // set, taps are ignored.
            if (customClickListner != null)
                customClickListner.onCardItemClick(v, getPosition());
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }
}
