/*
 * Shows a list of rating reviews as RecyclerView rows. onCreateViewHolder inflates one row layout
 * and binds its views into a holder. onBindViewHolder then fills that holder from the review at
 * the given position, loads the photo with Glide and rewrites the date in a shorter form. The
 * holder's onClick passes the view and the holder's position to the listener set through
 * setOnCardItemClickListener.
 */
package com.jalmerix.ui.patient.rating;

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
import com.jalmerix.ui.doctor.rating.RatingReviewBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DrReviewAdapter extends RecyclerView.Adapter<DrReviewAdapter.SimpleViewHolder> {
    /**
     * Used only as Glide's context when loading review photos.
     */
    Context context;


    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.doctorImageView)
        CircleImageView doctorImageView;
        @BindView(R.id.doctorNameTextView)
        CustomTextView doctorNameTextView;
        @BindView(R.id.doctorReviewTextView)
        CustomTextView doctorReviewTextView;
        @BindView(R.id.doctorDateTextView)
        CustomTextView doctorDateTextView;
        @BindView(R.id.getRatingProduct)
        RatingBar getRatingProduct;
        LinearLayout reviewLayout = null;

        public SimpleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Makes the stars display-only, so touching them cannot change a shown rating.
            getRatingProduct.setIsIndicator(true);
        }

        @Override
        public void onClick(View v) {
            // While no listener is set, clicks are ignored.
            if (mItemClick != null) {
                mItemClick.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * The caller's list is stored directly, not copied; getItemCount reads its size, so a null
     * list throws NullPointerException there.
     */
    private ArrayList<RatingReviewBean> ratinReviewList = null;

    public DrReviewAdapter(Context context, ArrayList<RatingReviewBean> ratinReviewList) {
        this.context = context;
        this.ratinReviewList = ratinReviewList;
    }

    CustomClickListner mItemClick;

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_doctor_review_layout, parent, false);

        SimpleViewHolder vh = new SimpleViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

        holder.doctorReviewTextView.setText(ratinReviewList.get(position).getReview());
        holder.doctorNameTextView.setText(ratinReviewList.get(position).getDoctorName());
        // getRating must hold a decimal number; "3.5" gives three and a half stars, while text
        // that is not a number throws an uncaught NumberFormatException.
        holder.getRatingProduct.setRating(Float.parseFloat(ratinReviewList.get(position).getRating()));
        // The default user icon shows while the photo loads, and dontAnimate turns off the
        // transition when it arrives.
        Glide.with(context).load(ratinReviewList.get(position).getDoctor_image()).dontAnimate().placeholder(R.mipmap.ic_defaultuser).into(holder.doctorImageView);

        // The stored date must start with year-month-day hour:minute:second, or parse throws and
        // the date stays null.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = null;

        try {
            date = inputFormat.parse(ratinReviewList.get(position).getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Writes the day, the short month name in the default locale and the four-digit year,
        // separated by dashes.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");

        // An unparseable date leaves the field blank
        holder.doctorDateTextView.setText(date != null ? outputFormat.format(date) : "");
    }

    /**
     * Replaces any earlier listener; passing null turns off click forwarding.
     */
    public void setOnCardItemClickListener(CustomClickListner itemClickListener) {
        mItemClick = itemClickListener;
    }

    public interface CustomClickListner {
        public void onItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return ratinReviewList.size();
    }
}
