/*
 * Renders a chat conversation in which each row is one message. A row goes on the "post" side when
 * the sender's id equals the logged-in user's id and on the "receive" side otherwise. The
 * constructor reads the stored role and picks the matching login id from CustomPreferences, and
 * each bind compares that id with the message's user id. Within a side the message type decides
 * what shows: "normal" shows text, "info" hides both sides and shows a shared HTML notice, and
 * "media" shows a file name, size and an icon chosen from the file extension. Clicks on either
 * file layout reach the listener with the row position.
 */
package com.jalmerix.ui.common.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.Helper;
import com.jalmerix.ui.patient.messaging.module.ChattingBean;

import java.util.ArrayList;

public class MessageChatListAdapter extends RecyclerView.Adapter<MessageChatListAdapter.SimpleViewHolder> {

    /**
     * Read by reference on every bind; the adapter doesn't copy it.
     */
    ArrayList<ChattingBean> chatListing;
    CustomClickListner mItemClick;
    Context context;
    /**
     * getDeviceTimeZone is overwritten at the start of each bind and used only within that bind.
     */
    String userId, userRole, getDeviceTimeZone = "";

    public MessageChatListAdapter(Context context, ArrayList<ChattingBean> chatListing) {
        this.context = context;
        this.chatListing = chatListing;

        // The role picks which stored id counts as the current user: "patient" reads the patient
        // login id and "doctor" the doctor login id.
        userRole = CustomPreferences.getInstance(context).getString("PATIENT_USER_ROLE");

        if (userRole.equals("patient")) {
            userId = CustomPreferences.getInstance(context).getString("PATIENT_LOGIN_USER_ID");
        } else if (userRole.equals("doctor")) {
            userId = CustomPreferences.getInstance(context).getString("DOCTOR_LOGIN_USER_ID");
        }
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_chat, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {

        // Messages whose user id equals the current user's go to the post side; all others go to
        // the receive side.
        if (userId.equals(chatListing.get(position).getUserId())) {

            // Converts the server's UTC creation time to a local time string, which timeAgo below
            // turns into a relative label.
            getDeviceTimeZone = Helper.getServerUTCTimeInLocalString(chatListing.get(position).getCreateDate());

            // Each bind sets the visibility of both sides, since a recycled row may still show the
            // other side.
            holder.receiveLayout.setVisibility(View.GONE);
            holder.postLayout.setVisibility(View.VISIBLE);
            holder.commonInfoLayout.setVisibility(View.GONE);

            Glide.with(context)
                    .load(chatListing.get(position).getProfilePic())
                    .placeholder(R.mipmap.ic_defaultuser)
                    .dontAnimate()
                    .into(holder.postUserImageView);

            // An empty first or last name falls back to the email: first "Ann" with last "" shows
            // the email.
            if (chatListing.get(position).getFirstName().equals("") || chatListing.get(position).getLastName().equals("")) {
                holder.postNameTextView.setText(chatListing.get(position).getEmailId());
            } else {

                // The text "null" in either name also falls back to the email; only two real names
                // give "First Last".
                if (chatListing.get(position).getFirstName().equals("null") || chatListing.get(position).getLastName().equals("null")) {
                    holder.postNameTextView.setText(chatListing.get(position).getEmailId());
                } else if (!chatListing.get(position).getFirstName().equals("") && !chatListing.get(position).getLastName().equals("")) {
                    holder.postNameTextView.setText(chatListing.get(position).getFirstName() + " " + chatListing.get(position).getLastName());
                }
            }

            holder.postDateTextView.setText(Helper.timeAgo(getDeviceTimeZone, context));

            // Type strings are matched exactly; "normal", "info" and "media" each choose a
            // different inner layout.
            if (chatListing.get(position).getMessageType().equals("normal")) {
                //Normal Message

                holder.postTextLayout.setVisibility(View.VISIBLE);
                holder.postFileLayout.setVisibility(View.GONE);
                holder.commonInfoLayout.setVisibility(View.GONE);
                holder.postTextView.setText(chatListing.get(position).getMessage());
            } else if (chatListing.get(position).getMessageType().equals("info")) {
                //Info Message

                holder.commonInfoLayout.setVisibility(View.VISIBLE);
                // Info messages also hide the post layout just shown, so only the shared info
                // layout stays visible, with the message parsed as HTML.
                holder.postTextLayout.setVisibility(View.GONE);
                holder.postLayout.setVisibility(View.GONE);
                holder.receiveLayout.setVisibility(View.GONE);
                holder.postFileLayout.setVisibility(View.GONE);
                holder.infoLayoutTextView.setText(Html.fromHtml(chatListing.get(position).getMessage()));

            } else if (chatListing.get(position).getMessageType().equals("media")) {
                //Media Message

                holder.postTextLayout.setVisibility(View.GONE);
                holder.commonInfoLayout.setVisibility(View.GONE);
                holder.postFileLayout.setVisibility(View.VISIBLE);

                // The file details are filled only when the media name isn't the text "null".
                if (!chatListing.get(position).getMediaName().equals("null")) {

                    // The extension is the part after the last dot: "scan.final.pdf" splits into
                    // three parts and gives "pdf"; a name without a dot yields the whole name,
                    // which matches no icon.
                    String getExtension[] = chatListing.get(position).getOriginalMediaName().split("\\.");

                    String fileExtension = getExtension[getExtension.length - 1];

                    holder.postFileNameTextView.setText(chatListing.get(position).getOriginalMediaName());
                    holder.postFileSizeTextView.setText(chatListing.get(position).getMediaSize());

                    // Extensions are compared exactly, and the icon is set as the image view's
                    // background. "xlsx" and "csv" share one icon, as do "doc" and "docx", and the
                    // three image types share another.
                    if (fileExtension.equals("txt")) {
                        holder.postFileTypeImage.setBackgroundResource(R.mipmap.txt);
                    } else if (fileExtension.equals("pdf")) {
                        holder.postFileTypeImage.setBackgroundResource(R.mipmap.pdf);
                    } else if (fileExtension.equals("xlsx") || fileExtension.equals("csv")) {
                        holder.postFileTypeImage.setBackgroundResource(R.mipmap.csv);
                    } else if (fileExtension.equals("doc") || fileExtension.equals("docx")) {
                        holder.postFileTypeImage.setBackgroundResource(R.mipmap.doc);
                    } else if (fileExtension.equals("jpg") || fileExtension.equals("png") || fileExtension.equals("jpeg")) {
                        holder.postFileTypeImage.setBackgroundResource(R.mipmap.image);
                    }
                }
            }

        } else {

            // Same UTC-to-local conversion as on the post side.
            getDeviceTimeZone = Helper.getServerUTCTimeInLocalString(chatListing.get(position).getCreateDate());

            holder.receiveLayout.setVisibility(View.VISIBLE);
            holder.postLayout.setVisibility(View.GONE);
            holder.commonInfoLayout.setVisibility(View.GONE);

            Glide.with(context)
                    .load(chatListing.get(position).getProfilePic())
                    .placeholder(R.mipmap.ic_defaultuser)
                    .dontAnimate()
                    .into(holder.receiveUserImage);
            holder.receiveDateTextView.setText(Helper.timeAgo(getDeviceTimeZone, context));

            // Here only the text "null" triggers the email fallback, so an empty first name with
            // last "Lee" prints " Lee".
            if (chatListing.get(position).getFirstName().equals("null") || chatListing.get(position).getLastName().equals("null")) {
                holder.receiveNameTextView.setText(chatListing.get(position).getEmailId());
            } else {
                holder.receiveNameTextView.setText(chatListing.get(position).getFirstName() + " " + chatListing.get(position).getLastName());
            }

            if (chatListing.get(position).getMessageType().equals("normal")) {
                //Normal Message

                holder.receiveTextLayout.setVisibility(View.VISIBLE);
                holder.commonInfoLayout.setVisibility(View.GONE);
                holder.receiveFileLayout.setVisibility(View.GONE);
                holder.receiveTextMessage.setText(chatListing.get(position).getMessage());
            } else if (chatListing.get(position).getMessageType().equals("info")) {
                //Info Message

                holder.commonInfoLayout.setVisibility(View.VISIBLE);
                holder.receiveTextLayout.setVisibility(View.GONE);
                holder.receiveFileLayout.setVisibility(View.GONE);
                holder.postLayout.setVisibility(View.GONE);
                holder.receiveLayout.setVisibility(View.GONE);

                // Android N and later take a mode flag for fromHtml, and FROM_HTML_MODE_LEGACY
                // keeps the older parsing; earlier versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.infoLayoutTextView.setText(Html.fromHtml(chatListing.get(position).getMessage(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.infoLayoutTextView.setText(Html.fromHtml(chatListing.get(position).getMessage()));
                }

            } else if (chatListing.get(position).getMessageType().equals("media")) {
                //Media Message

                holder.receiveFileLayout.setVisibility(View.VISIBLE);
                holder.receiveTextLayout.setVisibility(View.GONE);

                // On this side the original media name is checked for "null" and the stored media
                // name supplies the extension, using the same last-dot rule as the post side.
                if (!chatListing.get(position).getOriginalMediaName().equals("null")) {

                    String getExtension[] = chatListing.get(position).getMediaName().split("\\.");
                    String fileExtension = getExtension[getExtension.length - 1];
                    holder.receiveFileNameTextView.setText(chatListing.get(position).getOriginalMediaName());
                    holder.receiveFileSizeTextView.setText(chatListing.get(position).getMediaSize());

                    if (fileExtension.equals("txt")) {
                        holder.receiveFileTypeImage.setBackgroundResource(R.mipmap.txt);
                    } else if (fileExtension.equals("pdf")) {
                        holder.receiveFileTypeImage.setBackgroundResource(R.mipmap.pdf);
                    } else if (fileExtension.equals("xlsx") || fileExtension.equals("csv")) {
                        holder.receiveFileTypeImage.setBackgroundResource(R.mipmap.csv);
                    } else if (fileExtension.equals("doc") || fileExtension.equals("docx")) {
                        holder.receiveFileTypeImage.setBackgroundResource(R.mipmap.doc);
                    } else if (fileExtension.equals("jpg") || fileExtension.equals("png") || fileExtension.equals("jpeg")) {
                        holder.receiveFileTypeImage.setBackgroundResource(R.mipmap.image);
                    }

                    // Logs the extension at error level on each bind of a received media message.
                    Log.e("CARECLIXTAG", "Media File Name are ==== >>>>>>> " + fileExtension);
                }

            }
        }
    }

    public void setOnCardItemClickListener(CustomClickListner mItemClick) {
        this.mItemClick = mItemClick;
    }

    public interface CustomClickListner {
        public void onItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return chatListing.size();
    }


    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView receiveUserImage, receiveImageView, receiveFileTypeImage, postUserImageView, postImageView, postFileTypeImage;
        CustomTextView receiveTextMessage, receiveNameTextView, receiveDateTextView, postDateTextView, postNameTextView, postTextView,
                receiveFileNameTextView, receiveFileSizeTextView, postFileSizeTextView, postFileNameTextView, infoLayoutTextView;
        LinearLayout receiveLayout, receiveTextLayout, receiveFileLayout, postTextLayout, postLayout, postFileLayout, commonInfoLayout;

        /**
         * Every view is looked up once here, so binds reuse these fields instead of searching the
         * row again.
         */
        public SimpleViewHolder(View view) {
            super(view);
            postDateTextView = (CustomTextView) view.findViewById(R.id.postDateTextView);
            postNameTextView = (CustomTextView) view.findViewById(R.id.postNameTextView);
            postTextView = (CustomTextView) view.findViewById(R.id.postTextView);
            postUserImageView = (ImageView) view.findViewById(R.id.postUserImageView);
            postTextLayout = (LinearLayout) view.findViewById(R.id.postTextLayout);
            postLayout = (LinearLayout) view.findViewById(R.id.postLayout);
            postFileLayout = (LinearLayout) view.findViewById(R.id.postFileLayout);
            postFileNameTextView = (CustomTextView) view.findViewById(R.id.postFileNameTextView);
            postFileSizeTextView = (CustomTextView) view.findViewById(R.id.postFileSizeTextView);
            postFileTypeImage = (ImageView) view.findViewById(R.id.postFileTypeImage);

            receiveUserImage = (ImageView) view.findViewById(R.id.receiveUserImage);
            receiveFileLayout = (LinearLayout) view.findViewById(R.id.receiveFileLayout);
            receiveFileTypeImage = (ImageView) view.findViewById(R.id.receiveFileTypeImage);
            receiveFileNameTextView = (CustomTextView) view.findViewById(R.id.receiveFileNameTextView);
            receiveFileSizeTextView = (CustomTextView) view.findViewById(R.id.receiveFileSizeTextView);
            receiveNameTextView = (CustomTextView) view.findViewById(R.id.receiveNameTextView);
            receiveDateTextView = (CustomTextView) view.findViewById(R.id.receiveDateTextView);
            receiveTextMessage = (CustomTextView) view.findViewById(R.id.receiveTextMessage);
            receiveLayout = (LinearLayout) view.findViewById(R.id.receiveLayout);
            receiveTextLayout = (LinearLayout) view.findViewById(R.id.receiveTextLayout);
            infoLayoutTextView = (CustomTextView) view.findViewById(R.id.infoLayoutTextView);
            commonInfoLayout = (LinearLayout) view.findViewById(R.id.commonInfoLayout);

            // Only the two file layouts take clicks, so text and info rows send nothing to the
            // listener.
            postFileLayout.setOnClickListener(this);
            receiveFileLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set the click is ignored; otherwise the clicked file layout and the
            // holder's position in chatListing are passed on.
            if (mItemClick != null) {
                mItemClick.onItemClick(v, getPosition());
            }
        }
    }

}
