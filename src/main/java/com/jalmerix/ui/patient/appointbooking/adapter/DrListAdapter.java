/*
 * Fills a RecyclerView with doctor rows from a list of DrListingBean, using the same row layout
 * and display rules as DrFavoriteAdapter, without the address field. onCreateViewHolder builds a
 * SimpleViewHolder that binds its views and passes clicks on four controls, with the row position,
 * to the listener given to setOnCardItemClickListener. onBindViewHolder reads the bean at the
 * position and sets the name, degree, speciality, photo, favorite heart, online dot, message link
 * and fee. The constructor's copay and clinic fee are shared by all rows and decide, together with
 * each bean, whether a fee appears and which amount.
 */
package com.jalmerix.ui.patient.appointbooking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.appointbooking.module.DrListingBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DrListAdapter extends RecyclerView.Adapter<DrListAdapter.SimpleViewHolder> {

    /**
     * Needed by Glide and by the animation loader on every bind.
     */
    Context context = null;
    /**
     * Null until set, and clicks arriving before then are ignored.
     */
    CustomItemClickListener customClickListner;
    /**
     * The list object passed in, read directly by every bind and by getItemCount.
     */
    private ArrayList<DrListingBean> doctorListingBeanArrayList = null;


    /**
     * Applies to every row. A positive value hides all fees, zero defers to each row's payment
     * mode, and a negative value leaves the fee view untouched.
     */
    int copayFee = 0;
    /**
     * Clinic-wide fee text used when a paid doctor's fee is missing or "0". "null", "0" and empty
     * count as no clinic fee. It must be non-null whenever a paid row falls back to it, since
     * equals is called on it.
     */
    String clinicFee;

    /**
     * Keeps the fee settings that every bind reads later, and logs them.
     */
    public DrListAdapter(Context context, ArrayList<DrListingBean> doctorListingBeanArrayList,int copayFee,String clinicFee) {
        this.context = context;
        this.doctorListingBeanArrayList = doctorListingBeanArrayList;
        this.copayFee = copayFee;
        this.clinicFee = clinicFee;
        Log.e("DOCAPPTAG","Clinic Fee are ====>>>> "+clinicFee+" Copay Fee are "+copayFee);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent lets the layout's parameters resolve. attachToRoot is false so that the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_doctor_listing, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // For example, title "Dr" and name "X" display as "Dr. X".
        holder.doctorNameTextView.setText(doctorListingBeanArrayList.get(position).getDoctorTitle()+". "+doctorListingBeanArrayList.get(position).getDoctor_name());

        holder.doctorDegreeTextView.setText(doctorListingBeanArrayList.get(position).getDoctor_degree());
        holder.doctorSpecialityTextView.setText(doctorListingBeanArrayList.get(position).getDoctor_speciality());

        // The default user image stays until the photo arrives. With the transition turned off,
        // the photo replaces it at once.
        Glide.with(context)
                .load(doctorListingBeanArrayList.get(position).getDoctor_image())
                .dontAnimate()
                .placeholder(R.mipmap.ic_defaultuser)
                .into(holder.doctorImageProfile);

        // The blue heart and the breathing_view animation mark favorites. Other rows get the grey
        // heart.
        if(doctorListingBeanArrayList.get(position).isFavorite()){
            holder.favoriteIcon.setImageResource(R.mipmap.heart_blue);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.breathing_view);
            holder.favoriteIcon.startAnimation(anim);
        }else{
            holder.favoriteIcon.setImageResource(R.mipmap.heart_grey);
        }

        // Values other than "0" and "1" leave the dot as the recycled row last had it.
        if(doctorListingBeanArrayList.get(position).getDoctorOnline().equals("0")){
            holder.onlineCircleImage.setVisibility(View.GONE);
        }else if(doctorListingBeanArrayList.get(position).getDoctorOnline().equals("1")){
            holder.onlineCircleImage.setVisibility(View.VISIBLE);
        }

        // The link shows for "1" and hides for "0". Any other value keeps its previous state.
        if(doctorListingBeanArrayList.get(position).getAllowMessage().equals("1")){
            holder.doctorProfileTextView.setVisibility(View.VISIBLE);
        }else if(doctorListingBeanArrayList.get(position).getAllowMessage().equals("0")){
            holder.doctorProfileTextView.setVisibility(View.GONE);
        }


        // A positive copay hides the fee; otherwise the doctor's fee is shown, falling back to the clinic fee
        if(copayFee > 0){
            // Hidden but still taking its space, so the row layout does not shift.
            holder.doctorFeesTextView.setVisibility(View.INVISIBLE);
        }else if(copayFee == 0){

            // When the mode is neither "free" nor "paid", the fee view keeps its previous text and
            // visibility.
            if(doctorListingBeanArrayList.get(position).getPaymentMode().equals("free")){
                holder.doctorFeesTextView.setVisibility(View.INVISIBLE);
            }else if(doctorListingBeanArrayList.get(position).getPaymentMode().equals("paid")){

                // An empty doctor fee, or the text "null", uses the clinic fee instead.
                if(doctorListingBeanArrayList.get(position).getDoctor_fee().equals("") || doctorListingBeanArrayList.get(position).getDoctor_fee().equals("null")){

                    // When there is no clinic fee either, "$0" is written and then hidden, which
                    // replaces any amount left from an earlier row.
                    if(clinicFee.equals("null") || clinicFee.equals("0") || clinicFee.equals("")){

                        holder.doctorFeesTextView.setText("$0");
                        holder.doctorFeesTextView.setVisibility(View.INVISIBLE);
                    }else{
                        // The clinic fee text is used as given, so "40" shows "$40".
                        holder.doctorFeesTextView.setText("$"+clinicFee);
                        holder.doctorFeesTextView.setVisibility(View.VISIBLE);
                    }

                }else if(doctorListingBeanArrayList.get(position).getDoctor_fee().equals("0")){

                    // A doctor fee of "0" follows the same clinic fee fallback as a missing one.
                    if(clinicFee.equals("null") || clinicFee.equals("0") || clinicFee.equals("")){

                        holder.doctorFeesTextView.setText("$0");
                        holder.doctorFeesTextView.setVisibility(View.INVISIBLE);
                    }else{
                        holder.doctorFeesTextView.setText("$"+clinicFee);
                        holder.doctorFeesTextView.setVisibility(View.VISIBLE);
                    }
                } else if(!doctorListingBeanArrayList.get(position).getDoctor_fee().equals("") || !doctorListingBeanArrayList.get(position).getDoctor_fee().equals("null")){

                    // Any other doctor fee appears as given after a dollar sign, so "25" shows
                    // "$25".
                    holder.doctorFeesTextView.setText("$"+doctorListingBeanArrayList.get(position).getDoctor_fee());
                    holder.doctorFeesTextView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Overwrites any earlier listener. Holders read the field when a click happens, so rows
     * already shown pick up the change.
     */
    public void setOnCardItemClickListener(CustomItemClickListener customClickListner) {
        this.customClickListner = customClickListner;

    }

    @Override
    public int getItemCount() {
        // Reflects the shared list as it is now. After a change to the list, a notify call on the
        // adapter keeps the rows in step.
        return doctorListingBeanArrayList.size();
    }

    /**
     * Non-static, so clicks go to the enclosing adapter's listener.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.bookAppointmentTextView)
        CustomTextView bookAppointmentTextView;
        @BindView(R.id.doctorProfileTextView)
        CustomTextView doctorProfileTextView;
        @BindView(R.id.onlineCircleImage)
        CircleImageView onlineCircleImage;
        @BindView(R.id.favoriteIcon)
        ImageView favoriteIcon;
        @BindView(R.id.doctorImageProfile)
        CircleImageView doctorImageProfile;
        @BindView(R.id.doctorNameTextView)
        CustomTextView doctorNameTextView;
        @BindView(R.id.doctorDegreeTextView)
        CustomTextView doctorDegreeTextView;
        @BindView(R.id.doctorSpecialityTextView)
        CustomTextView doctorSpecialityTextView;
        @BindView(R.id.doctorFeesTextView)
        CustomTextView doctorFeesTextView;


        public SimpleViewHolder(View itemView) {
            super(itemView);
            // Must run before the listener calls below, because the fields are null until
            // ButterKnife binds them.
            ButterKnife.bind(this, itemView);
            // Booking, profile link, heart and photo all use this holder as their handler, and the
            // clicked view tells them apart.
            bookAppointmentTextView.setOnClickListener(this);
            doctorProfileTextView.setOnClickListener(this);
            favoriteIcon.setOnClickListener(this);
            doctorImageProfile.setOnClickListener(this);
        }

        /**
         * Reports the clicked view with the holder's position at the moment of the click.
         */
        @Override
        public void onClick(View view) {
            if (customClickListner != null) {
                customClickListner.onCardItemClick(view, getPosition());
            }
        }
    }

    /**
     * Receives row clicks. v is the tapped child view, not the row itself.
     */
    public interface CustomItemClickListener {
        public void onCardItemClick(View v, int position);
    }
}
