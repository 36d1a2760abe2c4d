/*
 * Shows a patient's uploaded files as RecyclerView rows, each with its name, its upload time
 * reformatted for display, an icon chosen by file type and a colored stripe. The adapter keeps a
 * set of expanded row positions. Each row's expandable layout reports toggles back through
 * registerExpand, and binding restores the stored state so recycled rows show the right expansion.
 * Clicks on a row's delete or view area go to a single CustomItemClickListener along with the
 * row's position.
 */
package com.jalmerix.ui.patient.ptprofile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.expandable.ExpandableLayout;
import com.jalmerix.ui.patient.ptprofile.module.GetPatientFileBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class PatientFileUploadAdapters extends RecyclerView.Adapter<PatientFileUploadAdapters.SummonerHolder> {
    /**
     * Holds adapter positions, not file identities, so an entry applies to whatever file sits at
     * that position.
     */
    private HashSet<Integer> mExpandedPositionSet = new HashSet<>();
    private List<String> arrayOfColor;
    Context context;
    Date getDate;
    SimpleDateFormat getDateFormate, mydateFormate;
    String patientAccessToken;
    ArrayList<GetPatientFileBean> patientFileList;
    CustomItemClickListener customClickListner;


    public PatientFileUploadAdapters(Context context, ArrayList<GetPatientFileBean> listFileDoc, String accessToken) {

        this.context = context;
        this.patientFileList = listFileDoc;
        // Colors are read as strings from a resource array. onBindViewHolder cycles through them
        // by position, so the array must be non-empty and hold values that Color.parseColor
        // accepts.
        arrayOfColor = Arrays.asList(context.getResources().getStringArray(R.array.colorsarrray));
        this.patientAccessToken = accessToken;
        Log.e("PATIENTFILETAG", "Size of Array list of Doctor File =====>>>>>  " + listFileDoc.size());

    }

    @Override
    public PatientFileUploadAdapters.SummonerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_patient_file_upload_adapter, parent, false);
        return new SummonerHolder(view);
    }

    @Override
    public void onBindViewHolder(SummonerHolder holder, int position) {
        // Rebinds the expand listener to this position and applies the stored expanded state,
        // because the holder may have shown a different row before.
        holder.updateItem(position);
        String dateOfFile = patientFileList.get(position).getCreatedAt();
        Log.e("PATIENTFILETAG", "Date of Patient upload file Adapter ======= >>>>>>>   " + dateOfFile);

        // Server times are read in 24-hour form and shown with the month's short name and a
        // 12-hour clock, so 14:30:00 appears as 02:30 PM. Both formatters use the device's default
        // locale and time zone.
        getDateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mydateFormate = new SimpleDateFormat("dd MMM yyyy hh:mm a");
        try {
            getDate = getDateFormate.parse(dateOfFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String newDateText = mydateFormate.format(getDate);
        holder.fileUploadeTimeTextView.setText(newDateText);
        holder.fileNametextView.setText(patientFileList.get(position).getOriginalName());


        Log.e("PATIENTFILETAG", " PatientProfileUpload ======>>>>>>>>   " + patientFileList.get(position).getFiletype());

        // Type matching is exact and case-sensitive. DOC and DOCX share one icon, and any other
        // type sets no icon here.
        if (patientFileList.get(position).getFiletype().equals("IMAGE")) {
            holder.fileTypeImage.setImageResource(R.mipmap.ic_image);
        } else if (patientFileList.get(position).getFiletype().equals("PDF")) {
            holder.fileTypeImage.setImageResource(R.mipmap.ic_img_pdf);
        } else if (patientFileList.get(position).getFiletype().equals("DOC")) {
            holder.fileTypeImage.setImageResource(R.mipmap.ic_img_doc);
        } else if (patientFileList.get(position).getFiletype().equals("DOCX")) {
            holder.fileTypeImage.setImageResource(R.mipmap.ic_img_doc);
        } else if (patientFileList.get(position).getFiletype().equals("TEXT")) {
            holder.fileTypeImage.setImageResource(R.mipmap.ic_img_document);
        }
        // The stripe color cycles through the array. With 5 colors, position 7 uses index 7 % 5 =
        // 2.
        holder.viewLine.setBackgroundColor(Color.parseColor(arrayOfColor.get(position % arrayOfColor.size())));


    }

    /**
     * Only one listener is stored, and a later call replaces it. If it is null, row clicks do
     * nothing because onClick checks for null.
     */
    public void setOnCardItemClickListener(CustomItemClickListener listener) {
        this.customClickListner = listener;

    }

    @Override
    public int getItemCount() {
        return patientFileList.size();
    }

    /**
     * Toggles a position: one already in the set is removed, otherwise it is added. Each row's
     * expand listener calls this, so the set mirrors what the user has opened.
     */
    public void registerExpand(int position) {

        if (mExpandedPositionSet.contains(position))
            removeExpand(position);
        else
            addExpand(position);

    }

    public void removeExpand(int position) {
        mExpandedPositionSet.remove(position);
    }

    public void addExpand(int position) {
        mExpandedPositionSet.add(position);
    }

    public interface CustomItemClickListener {
        void onCardItemClick(View V, int pos);
    }


    /**
     * Inner, non-static holder, so it can read the adapter's listener and its expanded set.
     */
    class SummonerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.fileTypeImage)
        ImageView fileTypeImage;
        @BindView(R.id.fileNametextView)
        CustomTextView fileNametextView;
        @BindView(R.id.fileUploadeTimeTextView)
        CustomTextView fileUploadeTimeTextView;
        @BindView(R.id.deleteLayout)
        LinearLayout deleteLayout;
        @BindView(R.id.viewLayout)
        LinearLayout viewLayout;
        @BindView(R.id.expandableLayout)
        ExpandableLayout expandableLayout;


        /**
         * Binding must come before the listeners are set, since it fills deleteLayout and
         * viewLayout. Both areas share this holder's onClick, which tells them apart only by the
         * View passed in.
         */
        private SummonerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            deleteLayout.setOnClickListener(this);
            viewLayout.setOnClickListener(this);

        }

        /**
         * The position is captured as final inside the listener, so each bind replaces the
         * listener with one for the new position.
         */
        private void updateItem(final int position) {
            expandableLayout.setOnExpandListener(new ExpandableLayout.OnExpandListener() {
                @Override
                public void onExpand(boolean expand) {
                    registerExpand(position);
                }
            });
            expandableLayout.setExpand(mExpandedPositionSet.contains(position));

        }

        @Override
        public void onClick(View v) {

            if (customClickListner != null) {
                // Passes the position the holder reports at click time, not the one captured at
                // bind.
                customClickListner.onCardItemClick(v, getPosition());
            }
        }
    }


}
