/*
 * Renders RatingReviewBean entries as rows inflated from row_item_doctor_review_layout. The
 * adapter keeps the list reference it was given, so the activity appends to that list and calls
 * notifyDataSetChanged, and getItemCount reads its current size. Each SimpleViewHolder binds its
 * views through ButterKnife. onBindViewHolder then fills them with the name, review text, star
 * rating, a Glide-loaded avatar and a reformatted date.
 */
package com.jalmerix.ui.doctor.rating;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.SimpleViewHolder> {
    private ArrayList<RatingReviewBean> ratinReviewList = null;
    Context context;
    CustomClickListner mItemClick;
    public ReviewAdapter(Context context, ArrayList<RatingReviewBean> ratinReviewList) {
        this.context=context;
        this.ratinReviewList=ratinReviewList;
    }
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_doctor_review_layout, parent, false);
        SimpleViewHolder holder = new SimpleViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        try {
           // Only ParseException is caught. Because the date is set last, a bad date leaves the
           // date text from the recycled row, while the other fields are already updated.
           holder.doctorReviewTextView.setText(ratinReviewList.get(position).getReview());
           holder.doctorNameTextView.setText(ratinReviewList.get(position).getDoctorName());
           // The rating arrives as a string and is parsed to a float for the RatingBar.
           holder.getRatingProduct.setRating(Float.parseFloat(ratinReviewList.get(position).getRating()));
           // The default user icon is shown until the avatar loads.
           Glide.with(context).load(ratinReviewList.get(position).getDoctor_image())
                   .dontAnimate().placeholder(R.mipmap.ic_defaultuser).into(holder.doctorImageView);
            // The server's "yyyy-MM-dd hh:mm:ss" text is redisplayed as day, short month name and
            // year in the default locale.
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date userDate = dt.parse(ratinReviewList.get(position).getDate());
            SimpleDateFormat date=new SimpleDateFormat("dd-MMM-yyyy");
            holder.doctorDateTextView.setText(date.format(userDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the listener that SimpleViewHolder.onClick forwards to.
     */
    public void setOnCardItemClickListener(CustomClickListner mItemClick) {
        this.mItemClick = mItemClick;
    }
    @Override
    public int getItemCount() {return ratinReviewList.size();}
    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.doctorImageView)CircleImageView doctorImageView;
        @BindView(R.id.doctorNameTextView)CustomTextView doctorNameTextView;
        @BindView(R.id.doctorReviewTextView)CustomTextView doctorReviewTextView;
        @BindView(R.id.doctorDateTextView)CustomTextView doctorDateTextView;
        @BindView(R.id.getRatingProduct)RatingBar getRatingProduct;
        LinearLayout reviewLayout=null;
        public SimpleViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void onClick(View view) {
            // Clicks are forwarded only when a listener is set, passing the clicked view and the
            // holder's position.
            if (mItemClick != null) {
                mItemClick.onItemClick(view, getPosition());
            }
        }
    }
    public interface CustomClickListner {public void onItemClick(View v, int position);}
}
