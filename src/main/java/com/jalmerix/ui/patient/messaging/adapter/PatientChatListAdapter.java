/*
 * Lists chat rooms in a RecyclerView, one row per GroupChatListBean, with the room title, image,
 * unread count, a status or last-message line and a relative time. onBindViewHolder picks what the
 * status line shows by checking the member's join status first, then the room status, then the
 * message type. A typing event swaps in a separate typing view and schedules the swap back after a
 * delay. Row data is read by position from the caller's list, and a tap on a row is passed, with
 * its position and title view, to the listener set by setOnCardItemClickListener.
 */
package com.jalmerix.ui.patient.messaging.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Helper;
import com.jalmerix.ui.patient.messaging.module.GroupChatListBean;

import java.util.ArrayList;

public class PatientChatListAdapter extends RecyclerView.Adapter<PatientChatListAdapter.SimpleViewHolder> {

    Context context;
    /**
     * Null until setOnCardItemClickListener is called; taps are ignored while it is null.
     */
    CustomClickListner mItemClick;

    ArrayList<GroupChatListBean> chatListing;

    /**
     * Holds the text of the last plain message bound; it is overwritten on each such bind and
     * otherwise only logged.
     */
    String messages = "";

    public PatientChatListAdapter(Context context, ArrayList<GroupChatListBean> chatListing) {
        this.context = context;
        this.chatListing = chatListing;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_chat_list, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {

        /*Below Code used for displaying the list header of individual chat*/
        if (chatListing.get(position).getRoomName().equals("")) {
            // An empty room name falls back to the reason text, so a room without a name still
            // gets a title; both go through Helper.capitalize.
            holder.groupNameTextView.setText(Helper.capitalize(chatListing.get(position).getReason()));
        } else {
            holder.groupNameTextView.setText(Helper.capitalize(chatListing.get(position).getRoomName()));
        }

        /*Below Code used for setting the profile image of room*/
        Glide.with(context).load(chatListing.get(position).getRoomImageUrl()).dontAnimate().placeholder(R.mipmap.ic_defaultuser).into(holder.userImageView);

        /*Below Code used for managing and showing the counts of the messages of individual chat*/
        if (Integer.parseInt(chatListing.get(position).getUnreadMessageCount()) > 0) {
            // The unread count arrives as a string and must parse as an integer. For example, "3"
            // shows the badge with 3, while "0" hides it with INVISIBLE, which keeps the badge's
            // space in the layout.
            holder.threadCountTextView.setText("" + chatListing.get(position).getUnreadMessageCount());
            holder.countLayout.setVisibility(View.VISIBLE);
        } else {
            holder.countLayout.setVisibility(View.INVISIBLE);
        }

        /* Below Code used for showing the message or other activities of the member or the users who are present in the list*/
        if (chatListing.get(position).getMemberJoinStatus().equals("left")) {
            // "left" shows fixed text; an empty join status or "join" defers to the room status
            // below.
            holder.memberNameText.setText("You Left");
            holder.typingTextView.setVisibility(View.GONE);
            holder.memberNameText.setVisibility(View.VISIBLE);
        } else if (chatListing.get(position).getMemberJoinStatus().equals("")) {

            // With no join status, only the "pending" and "decline" room statuses change the line.
            if (chatListing.get(position).getStatus().equals("pending")) {
                holder.typingTextView.setVisibility(View.GONE);
                holder.memberNameText.setVisibility(View.VISIBLE);
                holder.memberNameText.setText("Pending for approval");
            } else if (chatListing.get(position).getStatus().equals("decline")) {
                holder.memberNameText.setText(chatListing.get(position).getMessage());
            }

        } else if (chatListing.get(position).getMemberJoinStatus().equals("join")) {

            // Room status is checked before message type, so a pending or declined room shows that
            // state whatever type the message has.
            if (chatListing.get(position).getStatus().equals("pending")) {
                holder.typingTextView.setVisibility(View.GONE);
                holder.memberNameText.setVisibility(View.VISIBLE);
                holder.memberNameText.setText("Pending for approval");
            } else if (chatListing.get(position).getStatus().equals("decline")) {

                holder.typingTextView.setVisibility(View.GONE);
                holder.memberNameText.setVisibility(View.VISIBLE);
                holder.memberNameText.setText(chatListing.get(position).getMessage());

            } else if (chatListing.get(position).getType().equals("")) {

                // An empty type is treated as a plain message, shown in the normal status line in
                // a fixed colour.
                holder.typingTextView.setVisibility(View.GONE);
                holder.memberNameText.setVisibility(View.VISIBLE);
                holder.memberNameText.setText(chatListing.get(position).getMessage());
                holder.memberNameText.setTextColor(Color.parseColor("#8B95A2"));
                messages = chatListing.get(position).getMessage();

                Log.e("CHATLISTTAG", "Message are =====>>>>  " + messages);
            } else if (chatListing.get(position).getType().equals("Type")) {
                // Type "Type" is a typing event: the message is parsed as HTML and shown in
                // typingTextView, which replaces the status line.
                holder.typingTextView.setVisibility(View.VISIBLE);
                holder.memberNameText.setVisibility(View.GONE);
                holder.typingTextView.setTextColor(Color.parseColor("#39B7E8"));
                // The two-argument Html.fromHtml exists only from API 24; older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    holder.typingTextView.setText(Html.fromHtml(chatListing.get(position).getMessage(), 0));
                } else {
                    holder.typingTextView.setText(Html.fromHtml(chatListing.get(position).getMessage()));
                }

                /*Hide the typing indicator again after five seconds*/
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler is created on the thread running onBindViewHolder, the main
                        // thread, so this swap back runs on the UI thread after 5000 ms.
                        holder.typingTextView.setVisibility(View.GONE);
                        holder.memberNameText.setVisibility(View.VISIBLE);
                    }
                }, 5000);
            } else if (chatListing.get(position).getType().equals("roomName")) {
                // Type "roomName" shows the message, parsed as HTML, in the normal status line
                // instead of the typing view.
                holder.typingTextView.setVisibility(View.GONE);
                holder.memberNameText.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= 24) {
                    holder.memberNameText.setText(Html.fromHtml(chatListing.get(position).getMessage(), 0));
                } else {
                    holder.memberNameText.setText(Html.fromHtml(chatListing.get(position).getMessage()));
                }

            }
        }
        // The time label is set for every row, whichever branch above was taken;
        // Helper.getServerUTCTimeInLocalString's result is passed to Helper.timeAgo with the
        // context.
        holder.timeTextView.setText(Helper.timeAgo(Helper.getServerUTCTimeInLocalString(chatListing.get(position).getTime()), context));
    }

    public void setOnCardItemClickListener(CustomClickListner itemClickListener) {
        this.mItemClick = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list at the moment of the call.
        return chatListing.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.doctorListLayout)
        RelativeLayout doctorListLayout;
        @BindView(R.id.groupNameTextView)
        CustomTextView groupNameTextView;
        @BindView(R.id.memberNameText)
        CustomTextView memberNameText;
        @BindView(R.id.threadCountTextView)
        CustomTextView threadCountTextView;
        @BindView(R.id.userImageView)
        ImageView userImageView;
        @BindView(R.id.countLayout)
        RelativeLayout countLayout;
        @BindView(R.id.timeTextView)
        CustomTextView timeTextView;
        @BindView(R.id.typingTextView)
        CustomTextView typingTextView;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            // This has to run before the listener is set, because doctorListLayout is only filled
            // in by this call.
            ButterKnife.bind(this, itemView);
            doctorListLayout.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (mItemClick != null) {
                // The title view is passed along so the listener can read the title shown; the
                // position is read when the tap happens.
                mItemClick.onItemClick(view, getPosition(), groupNameTextView);
            }
        }

    }

    /**
     * Row-tap callback: the tapped doctorListLayout view, its row position and that row's title
     * view.
     */
    public interface CustomClickListner {
        void onItemClick(View v, int position, CustomTextView groupNameTextView);
    }
}
