/*
 * Shows a list of chat members, one row each, with the member's full name and a profile picture
 * loaded through Glide. The caller's list is kept by reference and read again on every bind, so
 * changes to it appear once the adapter is notified. A listener can be stored through
 * setOnCardItemClickListener, and the holder's onClick passes the clicked view and the holder's
 * position to it.
 */
package com.jalmerix.ui.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.messaging.module.ChatMemberBean;

import java.util.ArrayList;

public class ChatMemberAdapter extends RecyclerView.Adapter<ChatMemberAdapter.SimpleViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and every bind read it directly.
     */
    ArrayList<ChatMemberBean> memberList;
    CustomClickListner mItemClick;

    Context context;

    public ChatMemberAdapter(Context context, ArrayList<ChatMemberBean> memberList) {
        this.context = context;
        this.memberList = memberList;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_chat_list, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SimpleViewHolder holder, final int position) {
        // The literal text "null" in either name counts as missing: first "Ann" with last "null"
        // shows "Guest", while "Ann" and "Lee" show "Ann Lee".
        if (!memberList.get(position).getFirstName().equals("null") && !memberList.get(position).getLastName().equals("null"))
            holder.chatMember.setText(memberList.get(position).getFirstName() + " " + memberList.get(position).getLastName());
        else
            holder.chatMember.setText("Guest");

        // Glide shows the default user icon until the picture arrives, and dontAnimate skips the
        // fade so a recycled row swaps images at once.
        Glide.with(context)
                .load(memberList.get(position).getMemberProfileUrl())
                .dontAnimate()
                .placeholder(R.mipmap.ic_defaultuser)
                .into(holder.userImageView);
    }

    public void setOnCardItemClickListener(CustomClickListner mItemClick) {
        this.mItemClick = mItemClick;
    }

    /**
     * Receives the clicked view and the row's position in memberList.
     */
    public interface CustomClickListner {
        public void onItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }


    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout countLayout = null;
        ImageView userImageView;
        CustomTextView chatMember;
        LinearLayout chatLayout;


        public SimpleViewHolder(View view) {
            super(view);
            countLayout = (RelativeLayout) view.findViewById(R.id.countLayout);
            userImageView = (ImageView) view.findViewById(R.id.userImageView);
            chatMember = (CustomTextView) view.findViewById(R.id.groupNameTextView);
            chatLayout = (LinearLayout) view.findViewById(R.id.chatLayout);
            // The chat details part of the inflated row is hidden for each member row, leaving
            // only the name and picture.
            chatLayout.setVisibility(View.GONE);


        }

        @Override
        public void onClick(View v) {
            // Does nothing until a listener has been set.
            if (mItemClick != null) {
                mItemClick.onItemClick(v, getPosition());
            }
        }
    }
}
