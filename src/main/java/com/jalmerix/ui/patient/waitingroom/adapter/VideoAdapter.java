package com.jalmerix.ui.patient.waitingroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.waitingroom.module.WaitingRoomBean;

import java.util.ArrayList;

/**
 * Grid cells of the waiting-room video tab: the thumbnail and the name of each video. The list is
 * the activity's own, so FragmentVideoWaitingRoom resolves grid taps against it by position.
 */
public class VideoAdapter extends BaseAdapter {
    Context context;
    ArrayList<WaitingRoomBean> videoList;

    public VideoAdapter(Context context, ArrayList<WaitingRoomBean> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public WaitingRoomBean getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled, so every view is looked up and set again below and a reused cell
        // keeps nothing of its previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_item_video_waiting_room, parent, false);
        }
        ImageView thumbImage = (ImageView) convertView.findViewById(R.id.videoThumbImage);
        CustomTextView videoName = (CustomTextView) convertView.findViewById(R.id.videoNameTextView);
        WaitingRoomBean bean = videoList.get(position);
        videoName.setText(bean.getOriginalName());

        // avi files cannot be played here, so they keep their own icon instead of a thumbnail
        int placeholder = bean.getFileType().equalsIgnoreCase("avi") ? R.mipmap.ic_img_avi_icon : R.mipmap.ic_img_video;
        String thumbPath = bean.getFileThumbPath();
        // The literal text "null" counts as a missing thumbnail, just like null or "".
        if (thumbPath == null || thumbPath.equals("") || thumbPath.equals("null")) {
            thumbImage.setImageResource(placeholder);
        } else {
            // The placeholder shows while Picasso loads the thumbnail and is replaced once the
            // load succeeds.
            Picasso.with(context).load(thumbPath).placeholder(placeholder).into(thumbImage);
        }
        return convertView;
    }
}
