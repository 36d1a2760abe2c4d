/*
 * Supplies the rows of a RecyclerView of waiting-room setting items. Each row shows a coloured
 * side line, a created date, a title and a file-type icon. The adapter holds the caller's list and
 * reads it on every bind, so the RecyclerView must be notified before changes to that list appear.
 * Clicks on a row body or on its delete icon reach the single CustomItemClickListener with the
 * clicked view and the row position, and the listener tells the two apart by view.
 */
package com.jalmerix.ui.doctor.waitingrooms;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.drprofile.SwipeLib.RecyclerSwipeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class WaitingRoomSettingAdapter extends RecyclerSwipeAdapter<WaitingRoomSettingAdapter.SimpleViewHolder> {
    Context context;
    ArrayList<WaitingRoomSettingBean> settingBeanArrayList;
    CustomItemClickListener customClickListner;
    String serverDateCreated;
    String fileType = "";
    SimpleDateFormat serverDateFormat, convertFormat;
    private List<String> arrayOfColor;

    public WaitingRoomSettingAdapter(Context context, ArrayList<WaitingRoomSettingBean> settingBeanArrayList) {
        this.context = context;
        this.settingBeanArrayList = settingBeanArrayList;
        // The colour entries are parsed with Color.parseColor at bind time, so each must be in a
        // form it accepts, such as #RRGGBB.
        arrayOfColor = Arrays.asList(context.getResources().getStringArray(R.array.colorsarrray));
    }

    public void setOnCardItemClickListener(CustomItemClickListener customClickListner) {
        this.customClickListner = customClickListner;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_waiting_room_setting, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, int position) {
        // Colours cycle by position: with five colours, row 7 uses index 7 % 5 = 2. The array must
        // not be empty, since its size is the modulus.
        viewHolder.viewLine.setBackgroundColor(Color.parseColor(arrayOfColor.get(position % arrayOfColor.size())));
        Date result = null;
        fileType = settingBeanArrayList.get(position).getFileType();
        // Both formats are rebuilt on every bind. The created-at text is read with the full
        // date-time pattern and shown with only day, month and year.
        serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        convertFormat = new SimpleDateFormat("dd/MM/yyyy");
        serverDateCreated = settingBeanArrayList.get(position).getCreatedAt();

        // A parse failure is only printed, and result stays null for the format call below.
        try {
            result = serverDateFormat.parse(serverDateCreated);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String selectedDate = convertFormat.format(result);
        viewHolder.timeTextView.setText(selectedDate);

        // Embed Url rows show the stored file path after a fixed prefix instead of the original
        // file name.
        if (settingBeanArrayList.get(position).getFileType().equals("Embed Url")) {
            viewHolder.patientNameTextView.setText("Video link - " + settingBeanArrayList.get(position).getFilePath());
        } else
            viewHolder.patientNameTextView.setText(settingBeanArrayList.get(position).getOriginalName());

        // Matching is exact and case-sensitive. Embed Url shares the video icon with mp4, and doc
        // and docx share one icon.
        if (fileType.equals("pdf")) {
            viewHolder.itemImageView.setImageResource(R.mipmap.ic_img_pdf);

        } else if (fileType.equals("mp4")) {
            viewHolder.itemImageView.setImageResource(R.mipmap.ic_img_video);

        } else if (fileType.equals("mp3")) {
            viewHolder.itemImageView.setImageResource(R.mipmap.ic_img_audio);

        } else if (fileType.equals("Embed Url")) {
            viewHolder.itemImageView.setImageResource(R.mipmap.ic_img_video);
        } else if (fileType.equals("docx")) {
            viewHolder.itemImageView.setImageResource(R.mipmap.ic_img_doc);
        } else if (fileType.equals("doc")) {
            viewHolder.itemImageView.setImageResource(R.mipmap.ic_img_doc);
        } else if (fileType.equals("avi")) {
            viewHolder.itemImageView.setImageResource(R.mipmap.ic_img_avi_icon);
        }
    }

    @Override
    public int getItemCount() {
        return settingBeanArrayList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    /**
     * The listener receives the clicked view, which is either the row body or the delete icon, so
     * one callback serves both actions.
     */
    public interface CustomItemClickListener {
        void onCardItemClick(View v, int position);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.patientNameTextView)
        CustomTextView patientNameTextView;
        @BindView(R.id.timeTextView)
        CustomTextView timeTextView;
        @BindView(R.id.itemImageView)
        ImageView itemImageView;
        @BindView(R.id.deleteImageView)
        ImageView deleteImageView;
        @BindView(R.id.viewLinearLayout)
        LinearLayout viewLinearLayout;
        @BindView(R.id.viewLine)
        View viewLine;

        public SimpleViewHolder(View view) {
            super(view);
            // Binding must come before the listener calls, because it fills viewLinearLayout and
            // deleteImageView.
            ButterKnife.bind(this, view);
            viewLinearLayout.setOnClickListener(this);
            deleteImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (customClickListner != null) {
                customClickListner.onCardItemClick(view, getPosition());
            }
        }
    }
}
