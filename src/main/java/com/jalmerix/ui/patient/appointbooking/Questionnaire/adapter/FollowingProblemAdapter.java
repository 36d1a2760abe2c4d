/*
 * Binds each FollowingProblem bean to a row_item_pt_leg_problem row, and the holder's click and
 * text listeners write answers straight back into those beans. The constructor keeps the caller's
 * list itself, so the beans the screen holds are the ones edited here, and the row count follows
 * that list's size. The holder handles the yes/no chip and the comment and rebinds the row with
 * notifyItemChanged. Leg and date taps reach the screen only after setOnCardItemClickListener has
 * been called, and the screen must then notify the adapter for the row to redraw.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.FollowingProblem;

import java.util.ArrayList;

/**
 * Lists the earlier leg treatments with a yes/no answer each. A "yes" row shows the left and
 * right leg ticks, the date and a comment box. The answer and the comment are kept in the bean
 * here; taps on the legs or the date go to the screen's listener, which flips the legs or opens
 * the date picker.
 */
public class FollowingProblemAdapter extends RecyclerView.Adapter<FollowingProblemAdapter.SimpleViewHolder> {

    Context context;
    ArrayList<FollowingProblem> followingProblemList;
    /**
     * Stays null until setOnCardItemClickListener is called; onClick checks it, so leg and date
     * taps made before then are dropped.
     */
    CustomItemClickListener clickListener;

    public FollowingProblemAdapter(Context context, ArrayList<FollowingProblem> followingProblemList) {
        this.context = context;
        this.followingProblemList = followingProblemList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_pt_leg_problem, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        FollowingProblem bean = followingProblemList.get(position);
        holder.problemText.setText(bean.getProblemName());
        // Only the answer decides whether answerLayout shows; the ticks, date and comment below
        // are set on every bind either way, so a recycled row never keeps another question's
        // values.
        if (bean.isValues()) {
            holder.valuesText.setText(context.getResources().getString(R.string.yes));
            holder.valuesText.setBackgroundResource(R.drawable.ractangle_texxt_blue);
            holder.answerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.valuesText.setText(context.getResources().getString(R.string.no));
            holder.valuesText.setBackgroundResource(R.drawable.ractangle_text_gray);
            holder.answerLayout.setVisibility(View.GONE);
        }
        holder.leftImageView.setImageResource(bean.getLeftLegs() ? R.mipmap.ic_tick_icon : R.mipmap.ic_untick_icon);
        holder.rightImageView.setImageResource(bean.getRightLegs() ? R.mipmap.ic_tick_icon : R.mipmap.ic_untick_icon);
        holder.dateTextView.setText(bean.getDateString());
        // The flag is cleared straight after, so text the user types later reaches the bean
        // through afterTextChanged.
        holder.binding = true;
        holder.commentEditText.setText(bean.getCommentString());
        holder.binding = false;
    }

    @Override
    public int getItemCount() {
        return followingProblemList.size();
    }

    public void setOnCardItemClickListener(CustomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CustomItemClickListener {
        void onCardItemClick(View view, int position);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // True while onBindViewHolder fills the box, so that text is not written back.
        boolean binding = false;
        CustomTextView problemText;
        CustomTextView valuesText;
        LinearLayout answerLayout;
        LinearLayout leftLayout;
        LinearLayout rightLayout;
        ImageView leftImageView;
        ImageView rightImageView;
        CustomTextView leftTextView;
        CustomTextView rightTextView;
        LinearLayout dateLayout;
        CustomTextView dateTextView;
        CustomEditText commentEditText;

        public SimpleViewHolder(View view) {
            super(view);
            problemText = (CustomTextView) view.findViewById(R.id.problemText);
            valuesText = (CustomTextView) view.findViewById(R.id.valuesText);
            answerLayout = (LinearLayout) view.findViewById(R.id.answerLayout);
            leftLayout = (LinearLayout) view.findViewById(R.id.leftLayout);
            rightLayout = (LinearLayout) view.findViewById(R.id.rightLayout);
            leftImageView = (ImageView) view.findViewById(R.id.leftImageView);
            rightImageView = (ImageView) view.findViewById(R.id.rightImageView);
            leftTextView = (CustomTextView) view.findViewById(R.id.leftTextView);
            rightTextView = (CustomTextView) view.findViewById(R.id.rightTextView);
            dateLayout = (LinearLayout) view.findViewById(R.id.dateLayout);
            dateTextView = (CustomTextView) view.findViewById(R.id.dateTextView);
            commentEditText = (CustomEditText) view.findViewById(R.id.commentEditText);
            // dateLayout is made visible once per holder here, and onBindViewHolder never changes
            // it.
            dateLayout.setVisibility(View.VISIBLE);
            valuesText.setOnClickListener(this);
            // The layout, icon and label of each leg, and both date views, all report to the
            // screen, so a tap anywhere on them counts.
            leftLayout.setOnClickListener(this);
            leftImageView.setOnClickListener(this);
            leftTextView.setOnClickListener(this);
            rightLayout.setOnClickListener(this);
            rightImageView.setOnClickListener(this);
            rightTextView.setOnClickListener(this);
            dateLayout.setOnClickListener(this);
            dateTextView.setOnClickListener(this);
            commentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // getAdapterPosition gives NO_POSITION (-1) while the holder has no current
                    // row, for example after notifyDataSetChanged and before the next layout, and
                    // get(-1) would throw; such edits are skipped.
                    if (!binding && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Each keystroke is stored at once, so the comment survives scrolling and
                        // is restored by onBindViewHolder.
                        followingProblemList.get(getAdapterPosition()).setCommentString(editable.toString());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: a "yes" row with the left leg ticked and comment "swelling" becomes "no"
            // with both legs false and an empty comment and date; tapping again gives "yes" with
            // all of them still empty.
            if (v.getId() == R.id.valuesText) {
                // Going back to "no" drops the legs, date and comment given for "yes".
                FollowingProblem bean = followingProblemList.get(position);
                bean.setValues(!bean.isValues());
                if (!bean.isValues()) {
                    bean.setLeftLegs(false);
                    bean.setRightLegs(false);
                    bean.setCommentString("");
                    bean.setDateString("");
                }
                // Rebinding redraws the chip, shows or hides answerLayout and sets the cleared
                // comment while binding is true.
                notifyItemChanged(position);
            } else if (clickListener != null) {
                // The tapped view is passed along so the listener can tell a leg from the date by
                // its id; the adapter does not redraw after this, which is left to the listener.
                clickListener.onCardItemClick(v, position);
            }
        }
    }
}
