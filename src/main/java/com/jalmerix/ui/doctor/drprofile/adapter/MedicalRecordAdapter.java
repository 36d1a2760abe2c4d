/*
 * Lists medical record entries, each a map of strings, as RecyclerView rows showing the file name,
 * a reformatted creation time, an icon chosen by file type and a coloured stripe. The constructor
 * loads the colour list from resources once. onBindViewHolder reads the keys original_name,
 * created_at and filetype from the map at that position. Each holder makes its container layout
 * clickable and forwards clicks to a static listener shared by all instances.
 */
package com.jalmerix.ui.doctor.drprofile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MedicalRecordAdapter extends RecyclerView.Adapter<MedicalRecordAdapter.MyViewHolder> {
    /**
     * Every bind overwrites these fields; the only value that carries over between rows is the
     * last parsed date.
     */
    SimpleDateFormat getDateFormate, mydateFormate;
    Date getDate;
    private List<HashMap<String, String>> medicalrecordlist;
    private Context context;
    private List<String> arrayOfColor;
    public static CustomItemClickListener customClickListner;

    public MedicalRecordAdapter(Context context, ArrayList<HashMap<String, String>> medicalrecordlist) {
        this.medicalrecordlist = medicalrecordlist;
        this.context = context;
        // Entries of R.array.colorsarrray must be strings that Color.parseColor accepts, and the
        // array must not be empty, because binding takes a remainder by its size.
        arrayOfColor = Arrays.asList(context.getResources().getStringArray(R.array.colorsarrray));
    }

    /**
     * Static, so one listener serves every MedicalRecordAdapter, and setting it again replaces the
     * previous one.
     */
    public static void setOnCardItemClickListener(
            CustomItemClickListener onCardItemClickListener
    ) {
        customClickListner = onCardItemClickListener;
    }

    @Override
    public MedicalRecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_medical_record, parent, false);
        return new MedicalRecordAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MedicalRecordAdapter.MyViewHolder holder, final int position) {
        holder.textviewmedicalrecord.setText(medicalrecordlist.get(position).get("original_name"));

        String date = medicalrecordlist.get(position).get("created_at");


        // Converts the stored 24-hour time to a 12-hour time with an AM/PM marker, preceded by the
        // day, short month name and year; for example 14:07:00 becomes 02:07 PM.
        getDateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mydateFormate = new SimpleDateFormat("dd MMM yyyy hh:mm a");
        try {
            // If parsing fails, the exception is only printed and getDate keeps the value left by
            // the previous bind.
            getDate = getDateFormate.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dateTime = mydateFormate.format(getDate);
        holder.doc_date.setText(dateTime);

        // Only these four filetype values set an icon; for any other value this method does not
        // set the image.
        if (medicalrecordlist.get(position).get("filetype").equals("IMAGE")) {
            holder.image_doctype.setImageResource(R.mipmap.ic_image);
        } else if (medicalrecordlist.get(position).get("filetype").equals("PDF")) {
            holder.image_doctype.setImageResource(R.mipmap.ic_img_pdf);
        } else if (medicalrecordlist.get(position).get("filetype").equals("DOC")) {
            holder.image_doctype.setImageResource(R.mipmap.ic_img_doc);
        } else if (medicalrecordlist.get(position).get("filetype").equals("TEXT")) {
            holder.image_doctype.setImageResource(R.mipmap.ic_img_document);
        }

        // Colours repeat in a cycle: with five colours, position 7 uses index 2.
        holder.viewLine.setBackgroundColor(Color.parseColor(arrayOfColor.get(position % arrayOfColor.size())));
    }

    @Override
    public int getItemCount() {
        return medicalrecordlist.size();
    }

    public interface CustomItemClickListener {
        public void onCardItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.image_doctype)
        CircleImageView image_doctype;
        @BindView(R.id.textviewmedicalrecord)
        CustomTextView textviewmedicalrecord;
        @BindView(R.id.doc_date)
        CustomTextView doc_date;
        @BindView(R.id.linearmedicalrecode)
        LinearLayout linearmedicalrecode;
        public int position = -1;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            linearmedicalrecode.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (customClickListner != null) {
                customClickListner.onCardItemClick(v, getPosition());
            }
        }
    }
}
