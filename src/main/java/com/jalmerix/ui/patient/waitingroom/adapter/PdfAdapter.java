/*
 * Binds a list of WaitingRoomBean items to RecyclerView rows and forwards row taps to one
 * registered listener. Each holder wires its container layout to itself once. The click reads the
 * listener field at tap time, so a listener set after rows are bound still receives taps. The
 * constructor keeps the caller's list by reference, so getItemCount always reports that list's
 * current size.
 */
package com.jalmerix.ui.patient.waitingroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.waitingroom.module.WaitingRoomBean;

import java.util.ArrayList;

/**
 * Rows of a waiting-room document list (pdf, doc/docx or mp3): an icon for the type and the file
 * name. A tap on a row reaches the listener with the row view, whose id is R.id.pdflayouts.
 */
public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.SimpleViewHolder> {
    Context context;
    ArrayList<WaitingRoomBean> fileList;
    PDFItemInterFace itemInterFace;

    public PdfAdapter(Context context, ArrayList<WaitingRoomBean> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    /**
     * Replaces any earlier listener. Until one is set, onClick ignores taps.
     */
    public void onItemClickMethode(PDFItemInterFace itemInterFace) {
        this.itemInterFace = itemInterFace;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout params come from the
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_pdf_waiting_room, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // The type is compared without case: "PDF" gets the pdf icon and "MP3" the audio icon.
        // Every other value, such as doc or docx, falls through to the doc icon.
        String fileType = fileList.get(position).getFileType();
        if (fileType.equalsIgnoreCase("pdf")) {
            holder.fileTypeImage.setImageResource(R.mipmap.ic_img_pdf);
        } else if (fileType.equalsIgnoreCase("mp3")) {
            holder.fileTypeImage.setImageResource(R.mipmap.ic_img_audio);
        } else {
            holder.fileTypeImage.setImageResource(R.mipmap.ic_img_doc);
        }
        holder.fileNameTextView.setText(fileList.get(position).getOriginalName());
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public interface PDFItemInterFace {
        void onItemClick(View rowView, int position);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout pdflayouts;
        ImageView fileTypeImage;
        CustomTextView fileNameTextView;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            pdflayouts = (LinearLayout) itemView.findViewById(R.id.pdflayouts);
            fileTypeImage = (ImageView) itemView.findViewById(R.id.fileTypeImage);
            fileNameTextView = (CustomTextView) itemView.findViewById(R.id.fileNameTextView);
            pdflayouts.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the position at tap time, which can differ from the bound
            // position after the list changes. It is NO_POSITION (-1) while a layout is pending.
            if (itemInterFace != null) {
                itemInterFace.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
