/*
 * Shows pending appointment requests as expandable rows in a RecyclerView. onCreateViewHolder
 * inflates a row, and SummonerHolder binds its widgets and sends taps on four of them to one
 * optional listener together with the row's position. onBindViewHolder fills the row from the
 * PendingNotificationBean at that position. Expand state is kept in the adapter's
 * mExpandedPositionSet, keyed by position, so it survives view recycling: each bind re-applies it,
 * and each expand event from a row flips that position through registerExpand.
 */
package com.jalmerix.ui.doctor.appointments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.expandable.ExpandableLayout;
import com.jalmerix.ui.doctor.appointments.module.PendingNotificationBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class BookingStatusAdapter extends RecyclerView.Adapter<BookingStatusAdapter.SummonerHolder> {
    Context context;
    String serverDateCreated;
    String strAppointmentTime;
    SimpleDateFormat serverDateFormat;
    SimpleDateFormat convertFormat;
    ArrayList<PendingNotificationBean> notificationList;
    CustomTextView noAppointmentList;
    String doctorAccessToken;
    Date getDate;
    SimpleDateFormat getDateFormate;
    SimpleDateFormat mydateFormate;
    int selectedPos;
    /**
     * Colour strings from the colorsarrray resource, given to the rows' accent lines in turn.
     */
    private List<String> arrayOfColor;
    CustomItemClickListener customClickListner;
    /**
     * Positions whose row is currently expanded. Being a set, it holds each position at most once.
     */
    private HashSet<Integer> mExpandedPositionSet = new HashSet<>();

    public BookingStatusAdapter(Context context, ArrayList<PendingNotificationBean> notificationList, String doctorAccessToken, CustomTextView noAppointmentList) {
        this.context = context;
        // The caller's list is kept by reference, so getItemCount and binding always read its
        // current contents.
        this.notificationList = notificationList;
        arrayOfColor = Arrays.asList(context.getResources().getStringArray(R.array.colorsarrray));
        this.doctorAccessToken = doctorAccessToken;
        this.noAppointmentList=noAppointmentList;
    }

    @Override
    public SummonerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_booking_statsu_adapter_item, parent, false);
        SummonerHolder pvh = new SummonerHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(final SummonerHolder holder, final int position) {
        // Runs first so the expand listener is attached for this position and the saved expanded
        // state is restored on a recycled view.
        holder.updateItem(position);
        holder.fileNametextView.setText(notificationList.get(position).getPatientFirstName() + " " + notificationList.get(position).getPatientLastName() + context.getResources().getString(R.string.appointment_request_text));
        Glide.with(context).load(notificationList.get(position).getPatientProfileUrl()).dontAnimate().placeholder(R.mipmap.ic_defaultuser).into(holder.fileTypeImage);
        // Both times arrive in "yyyy-MM-dd HH:mm:ss" form and are shown in "dd/MMM/yyyy hh:mm:aa"
        // form, a 12-hour clock with an AM/PM marker. For example, a time of 14:05:00 appears as
        // 02:05:PM.
        serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        convertFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm:aa");
        Date mydate = null, strCreateMydate = null;
        serverDateCreated = notificationList.get(position).getCreatedTime();
        strAppointmentTime = notificationList.get(position).getAppointmentTime();
        try {
            // The creation time and the appointment time are both read with the same server
            // pattern.
            strCreateMydate = serverDateFormat.parse(serverDateCreated);
            mydate = serverDateFormat.parse(strAppointmentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String strFinalData = convertFormat.format(strCreateMydate);
        final String strFinalAppomtTime = convertFormat.format(mydate);
        holder.createdTimeTextView.setText(strFinalData);
        holder.fileUploadeTimeTextView.setText(strFinalAppomtTime);
        // The position modulo the colour count cycles through the colours: with 5 colours, row 7
        // gets index 2. Color.parseColor throws IllegalArgumentException on a string it cannot
        // read.
        holder.viewLine.setBackgroundColor(Color.parseColor(arrayOfColor.get(position % arrayOfColor.size())));
    }

    /**
     * Only one listener is kept. A later call replaces it, and null turns click forwarding off.
     */
    public void setOnCardItemClickListener(CustomItemClickListener customItemClickListener) {
        customClickListner = customItemClickListener;
    }
    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    class SummonerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.expandableLayout)
        ExpandableLayout expandableLayout;
        @BindView(R.id.fileTypeImage)
        CircleImageView fileTypeImage;
        @BindView(R.id.fileNametextView)
        CustomTextView fileNametextView;
        @BindView(R.id.createdTimeTextView)
        CustomTextView createdTimeTextView;
        @BindView(R.id.fileUploadeTimeTextView)
        CustomTextView fileUploadeTimeTextView;
        @BindView(R.id.acceptNotificationLayout)
        LinearLayout acceptNotificationLayout;
        @BindView(R.id.rejectBookingLayout)
        LinearLayout rejectBookingLayout;
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.iv_user)
        RelativeLayout iv_user;


        /**
         * ButterKnife.bind must come first, because the click listeners below are set on fields it
         * fills.
         */
        public SummonerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            acceptNotificationLayout.setOnClickListener(this);
            rejectBookingLayout.setOnClickListener(this);
            iv_user.setOnClickListener(this);
            fileTypeImage.setOnClickListener(this);
        }

        /**
         * The listener is replaced on every bind because a reused holder may now show a different
         * position.
         */
        private void updateItem(final int position) {
            expandableLayout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
                @Override
                public void onExpand(boolean isExpand) {
                    registerExpand(position);
                }
            });
            // Applies the saved state, so a row scrolled away while expanded comes back expanded.
            expandableLayout.setExpand(mExpandedPositionSet.contains(position));
        }

        @Override
        public void onClick(View v) {
            if (null != customClickListner) {
                // Sends the holder's position at the time of the tap. The clicked view v lets the
                // listener tell accept, reject and the user views apart.
                customClickListner.onCardItemClick(v, getPosition());
            }
        }
    }


    /**
     * Toggles the position: it is removed if present, otherwise added. Two expand events on the
     * same row therefore leave it collapsed.
     */
    public void registerExpand(int position) {
        if(mExpandedPositionSet.contains(position)) removeExpand(position);
        else addExpand(position);
    }

    private void removeExpand(int position) {
        mExpandedPositionSet.remove(position);
    }

    private void addExpand(int position) {mExpandedPositionSet.add(position);}

    /**
     * Receives taps forwarded from a row's accept, reject, iv_user and fileTypeImage views.
     */
    public interface CustomItemClickListener {
        public void onCardItemClick(View v, int position);
    }
}
