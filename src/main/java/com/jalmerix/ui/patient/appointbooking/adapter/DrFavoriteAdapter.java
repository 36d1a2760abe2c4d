/*
 * Feeds a RecyclerView with doctor rows built from a list of DrListingBean, one row per bean.
 * onCreateViewHolder inflates the row layout into a SimpleViewHolder. The holder binds its views
 * and sends clicks on four of them, with the row position, to the listener set through
 * setOnCardItemClickListener. onBindViewHolder reads the bean at that position and fills in the
 * name, degree, speciality and photo, then sets the favorite heart, online dot, message link and
 * fee. The copay and clinic fee given to the constructor apply alike to every row and decide,
 * together with each bean, whether a fee shows and which amount.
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

public class DrFavoriteAdapter extends RecyclerView.Adapter<DrFavoriteAdapter.SimpleViewHolder> {

    /**
     * Used for Glide loads and for loading the favorite animation in every bind.
     */
    Context context = null;
    /**
     * Stays null until a listener is set, and clicks are dropped while it is null.
     */
    CustomItemClickListener customClickListner;
    /**
     * Kept as the same list object that was passed in, so getItemCount and every bind read its
     * current contents.
     */
    private ArrayList<DrListingBean> doctorListingBeanArrayList = null;


    /**
     * Shared by all rows. Any positive value hides every fee. Zero lets each row's payment mode
     * decide. A negative value leaves the fee view as it already is.
     */
    int copayFee = 0;
    /**
     * Clinic-wide fee text, used when a paid doctor's own fee is missing or "0". The values
     * "null", "0" and empty all count as no clinic fee. It is compared with equals, so it must not
     * be null once a paid row falls back to it.
     */
    String clinicFee;


   /**
    * Stores the fee settings that every later bind reads, and logs them.
    */
   public DrFavoriteAdapter(Context context, ArrayList<DrListingBean> doctorListingBeanArrayList,int copayFee,String clinicFee) {
        this.context = context;
        this.doctorListingBeanArrayList = doctorListingBeanArrayList;
        this.clinicFee = clinicFee;
        this.copayFee = copayFee;
       Log.e("DOCAPPTAG","Dr Fav Clinic Fee are ====>>>> "+clinicFee+" Copay Fee are "+copayFee);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the layout's parameters resolve against it. attachToRoot is
        // false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_doctor_listing, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // The title, a period and a space come before the name, so title "Dr" and name "X" give
        // "Dr. X".
        holder.doctorNameTextView.setText(doctorListingBeanArrayList.get(position).getDoctorTitle()+". "+doctorListingBeanArrayList.get(position).getDoctor_name());

        holder.doctorDegreeTextView.setText(doctorListingBeanArrayList.get(position).getDoctor_degree());
        holder.doctorSpecialityTextView.setText(doctorListingBeanArrayList.get(position).getDoctor_speciality());

        // The default user image shows until the photo loads. dontAnimate turns off Glide's
        // transition, so the photo replaces the placeholder at once.
        Glide.with(context)
                .load(doctorListingBeanArrayList.get(position).getDoctor_image())
                .dontAnimate()
                .placeholder(R.mipmap.ic_defaultuser)
                .into(holder.doctorImageProfile);

        // Favorites get the blue heart with the breathing_view animation started on it. All other
        // rows get the grey heart.
        if(doctorListingBeanArrayList.get(position).isFavorite()){
            holder.favoriteIcon.setImageResource(R.mipmap.heart_blue);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.breathing_view);
            holder.favoriteIcon.startAnimation(anim);
        }else{
            holder.favoriteIcon.setImageResource(R.mipmap.heart_grey);
        }

        // Only "0" and "1" set the online dot. Any other value keeps the visibility the recycled
        // row had from its previous bind.
        if(doctorListingBeanArrayList.get(position).getDoctorOnline().equals("0")){
            holder.onlineCircleImage.setVisibility(View.GONE);
        }else if(doctorListingBeanArrayList.get(position).getDoctorOnline().equals("1")){
            holder.onlineCircleImage.setVisibility(View.VISIBLE);
        }

        // The message link shows for "1" and hides for "0". Other values keep the earlier state,
        // as with the online dot.
        if(doctorListingBeanArrayList.get(position).getAllowMessage().equals("1")){
            holder.doctorProfileTextView.setVisibility(View.VISIBLE);
        }else if(doctorListingBeanArrayList.get(position).getAllowMessage().equals("0")){
            holder.doctorProfileTextView.setVisibility(View.GONE);
        }

        Log.e("DOCAPPTAG","Copay Fee are Adapter =====>>>>  "+copayFee);

        // A positive copay hides the fee; otherwise the doctor's fee is shown, falling back to the clinic fee
        if(copayFee > 0){
            // INVISIBLE hides the fee but keeps its space in the row, unlike the GONE used for the
            // dot and the link.
            holder.doctorFeesTextView.setVisibility(View.INVISIBLE);
        }else if(copayFee == 0){

            // With no copay, "free" hides the fee. A payment mode that is neither "free" nor
            // "paid" leaves the fee view untouched.
            if(doctorListingBeanArrayList.get(position).getPaymentMode().equals("free")){
                holder.doctorFeesTextView.setVisibility(View.INVISIBLE);
            }else if(doctorListingBeanArrayList.get(position).getPaymentMode().equals("paid")){

                // A doctor fee that is empty or the text "null" falls back to the clinic fee.
                if(doctorListingBeanArrayList.get(position).getDoctor_fee().equals("") || doctorListingBeanArrayList.get(position).getDoctor_fee().equals("null")){

                    // With no usable clinic fee, the text is reset to "$0" and hidden, so a
                    // recycled row does not carry an older amount.
                    if(clinicFee.equals("null") || clinicFee.equals("0") || clinicFee.equals("")){

                        holder.doctorFeesTextView.setText("$0");
                        holder.doctorFeesTextView.setVisibility(View.INVISIBLE);
                    }else{
                        // The clinic fee string is shown without number formatting, so clinicFee
                        // "40" shows "$40".
                        holder.doctorFeesTextView.setText("$"+clinicFee);
                        holder.doctorFeesTextView.setVisibility(View.VISIBLE);
                    }

                }else if(doctorListingBeanArrayList.get(position).getDoctor_fee().equals("0")){

                    // A doctor fee of "0" is handled like a missing one and takes the clinic fee
                    // when one exists.
                    if(clinicFee.equals("null") || clinicFee.equals("0") || clinicFee.equals("")){

                        holder.doctorFeesTextView.setText("$0");
                        holder.doctorFeesTextView.setVisibility(View.INVISIBLE);
                    }else{
                        holder.doctorFeesTextView.setText("$"+clinicFee);
                        holder.doctorFeesTextView.setVisibility(View.VISIBLE);
                    }
                } else if(!doctorListingBeanArrayList.get(position).getDoctor_fee().equals("") || !doctorListingBeanArrayList.get(position).getDoctor_fee().equals("null")){

                    // Any other doctor fee is shown as given, so "25" shows "$25".
                    holder.doctorFeesTextView.setText("$"+doctorListingBeanArrayList.get(position).getDoctor_fee());
                    holder.doctorFeesTextView.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * Replaces any earlier listener. Holders read this field at click time, so the change reaches
     * rows already on screen.
     */
    public void setOnCardItemClickListener(CustomItemClickListener customClickListner) {
        this.customClickListner = customClickListner;

    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time. After the list changes, the adapter must be
        // notified before the rows match it.
        return doctorListingBeanArrayList.size();
    }

    /**
     * An inner, non-static class, so each click reaches the enclosing adapter's current listener.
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
        @BindView(R.id.doctorAddressTexView)
        CustomTextView doctorAddressTexView;


        public SimpleViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener setup below, because these fields stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            // Four views share this holder as their click handler. The receiver tells them apart
            // by the view passed with the click.
            bookAppointmentTextView.setOnClickListener(this);
            doctorProfileTextView.setOnClickListener(this);
            favoriteIcon.setOnClickListener(this);
            doctorImageProfile.setOnClickListener(this);
        }

        /**
         * Sends the clicked child view and the holder's current position, taken at click time
         * rather than at bind time.
         */
        @Override
        public void onClick(View view) {
            if (customClickListner != null) {
                customClickListner.onCardItemClick(view, getPosition());
            }
        }
    }

    /**
     * Receives row clicks. v is the child view that was tapped, not the whole row.
     */
    public interface CustomItemClickListener {
        public void onCardItemClick(View v, int position);
    }

}
