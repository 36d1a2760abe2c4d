/*
 * Binds a list of patient dashboard entries to cards in a RecyclerView, sizing each card from the
 * height and circle size the caller passes in. onCreateViewHolder inflates a card and binds its
 * views through SimpleViewHolder. onBindViewHolder then picks a layout by how many entries there
 * are and sets the name, the icon and a ripple marker driven by the entry's dot flag. Taps on a
 * card's two layouts are forwarded, with the holder position, to the listener set through
 * setOnCardItemClickListener, when one is set.
 */
package com.jalmerix.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.skyfishjy.library.RippleBackground;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.common.module.PatientHomeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatientHomeAdapter extends RecyclerView.Adapter<PatientHomeAdapter.SimpleViewHolder> {
    Context context = null;
    /**
     * Held by reference, so the item count and each bound card follow the list's current contents.
     */
    ArrayList<PatientHomeBean> dashBoardArray;
    CustomItemClickListener customClickListner;
    private List<String> arrayOfColor;

    int copayFee = 0;
    String clinicFee;
    /**
     * Pixel height that card heights are taken as a percentage of, plus the side of the square
     * circle area; both are supplied by the caller.
     */
    int deviceHeight = 0;
    int circleSize = 0;


    public PatientHomeAdapter(Context context, ArrayList<PatientHomeBean> patientPreviliagesList, int maxhw, int maxCircle) {
        this.context = context;
        this.dashBoardArray = patientPreviliagesList;
        this.deviceHeight = maxhw;
        this.circleSize = maxCircle;

        Log.e("CARECLIXTAG", "Device Height are ====>>>>>  " + patientPreviliagesList.size() + "Height are " + maxhw + "Size of patient Previliages List are " + patientPreviliagesList.toString() + " Length "
                +patientPreviliagesList.size()+" circle size are "+maxCircle);

        arrayOfColor = Arrays.asList(context.getResources().getStringArray(R.array.colorsarrray));

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_patient_dashboard, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // Lists of exactly three or four entries get the larger cards: a square circle area of
        // circleSize and a card height of 45% of deviceHeight with integer division. For example,
        // 1920 * 45 / 100 gives 864 pixels.
        if(dashBoardArray.size() ==3){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(circleSize, circleSize);
            holder.circleLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams mainlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (deviceHeight*45/100));
            mainlayoutParams.gravity = Gravity.CENTER;
            holder.mainLayouts.setLayoutParams(mainlayoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.gravity = Gravity.CENTER;
            // Only the three- and four-entry layouts shrink the text to 15 and give the icon a
            // 100-pixel minimum in both directions.
            holder.nameText.setTextSize(15);
            if (position == 2) {
                layoutParams1.setMargins(0, 50, 0, -100);
            }

            holder.typeImage.setMinimumHeight(100);
            holder.typeImage.setMinimumWidth(100);


        } else if(dashBoardArray.size() ==4){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(circleSize, circleSize);
            holder.circleLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams mainlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (deviceHeight*45/100));
            mainlayoutParams.gravity = Gravity.CENTER;
            holder.mainLayouts.setLayoutParams(mainlayoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.gravity = Gravity.CENTER;
            if (position == 2 && position ==3) {
                layoutParams1.setMargins(0, 50, 0, -100);
            }
            holder.nameText.setTextSize(15);
            holder.typeImage.setMinimumHeight(100);
            holder.typeImage.setMinimumWidth(100);

        }  else {
            LinearLayout.LayoutParams mainlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (deviceHeight*30/100));
            mainlayoutParams.gravity = Gravity.CENTER;
            holder.mainLayouts.setLayoutParams(mainlayoutParams);

            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.gravity = Gravity.CENTER;
            holder.layouts.setLayoutParams(layoutparams);

        }

        // The name and icon come from the entry at this position, and the icon value is used as a
        // drawable resource id.
        holder.nameText.setText(dashBoardArray.get(position).getName());
        holder.typeImage.setImageResource(dashBoardArray.get(position).getIcon());

        // Both branches set the ripple and the dot explicitly, because a recycled holder may still
        // carry the state of the entry it showed before.
        if (dashBoardArray.get(position).isDotTrue()) {
            holder.rippleEffectLayout.startRippleAnimation();
            holder.rippleEffectLayout.setVisibility(View.VISIBLE);
            holder.appointmentDot.setVisibility(View.VISIBLE);
        } else {
            holder.rippleEffectLayout.stopRippleAnimation();
            holder.rippleEffectLayout.setVisibility(View.GONE);
            holder.appointmentDot.setVisibility(View.GONE);
        }
    }

    /**
     * This Function Is used for On Card Item Click.
     * @param customClickListner This is  Object Of Card Item Click.
     */
    public void setOnCardItemClickListener(CustomItemClickListener customClickListner) {
        // Holders read this field at tap time, so a replacement also applies to cards already on
        // screen; passing null turns forwarding off.
        this.customClickListner = customClickListner;
    }

    @Override
    public int getItemCount() {
        return this.dashBoardArray.size();
    }

    /**
     * This Interface Use For On Card Item Click Listener.
     */
    public interface CustomItemClickListener {
        /**
         * Receives the tapped view, which is one of the card's two layouts, and the adapter
         * position of that card.
         */
        void onCardItemClick(View v, int position);
    }


    /**
     * this class use for view initialization
     */

    public class SimpleViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        /**
         * Filled by ButterKnife.bind in the constructor and set to null only by the binding's
         * unbind.
         */
        @BindView(R.id.nameText) CustomTextView nameText;
        @BindView(R.id.appointmentDot) ImageView appointmentDot;
        @BindView(R.id.rippleEffectLayout) RippleBackground rippleEffectLayout;
        @BindView(R.id.typeImage) ImageView typeImage;
        @BindView(R.id.mainLayouts) LinearLayout mainLayouts;
        @BindView(R.id.layouts) LinearLayout layouts;
        @BindView(R.id.circleLayout) RelativeLayout circleLayout;

        public SimpleViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Both layouts route to the same onClick, so the listener receives whichever of them
            // was tapped as v.
            mainLayouts.setOnClickListener(this);
            layouts.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap made before any listener is set does nothing.
            if (customClickListner != null) {
                customClickListner.onCardItemClick(v, getPosition());
            }
        }
    }
}
