/*
 * Connects a caller-owned list of LegSymptomsBean rows to a RecyclerView. onBindViewHolder paints
 * each row from its bean, and the holder writes user input back into that same list object, so the
 * caller reads the answers straight from its list. The holder handles a tap on the yes/no text
 * itself: it edits the bean and asks for a rebind. Taps on the left or right leg area go to the
 * listener set through setOnCardItemClickListener, and nothing happens to them until one is set.
 * Typed comments reach the bean through a TextWatcher that the holder's binding flag silences
 * during binds.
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
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.LegSymptomsBean;

import java.util.ArrayList;

/**
 * Lists the leg symptoms with a yes/no answer each. A "yes" row shows the left and right leg
 * ticks and a comment box. The answer and the comment are kept in the bean here; taps on the leg
 * ticks go to the screen's listener, which flips them.
 */
public class LegSymptomsAdapter extends RecyclerView.Adapter<LegSymptomsAdapter.SimpleViewHolder> {

    /**
     * Used only to read the yes/no strings while binding.
     */
    Context context;
    /**
     * Held by reference, not copied, so the caller's list and the adapter's rows are the same
     * objects; index i here is adapter position i.
     */
    ArrayList<LegSymptomsBean> legSymptomsList;
    /**
     * Stays null until setOnCardItemClickListener is called; onClick checks for null, so leg taps
     * are ignored until then.
     */
    CustomItemClickListener clickListener;

    public LegSymptomsAdapter(Context context, ArrayList<LegSymptomsBean> legSymptomsList) {
        this.context = context;
        this.legSymptomsList = legSymptomsList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_pt_leg_problem, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        LegSymptomsBean bean = legSymptomsList.get(position);
        holder.problemText.setText(bean.getProblemName());
        // A "no" row uses GONE rather than INVISIBLE, so the hidden leg ticks and comment box take
        // no space.
        if (bean.isValues()) {
            holder.valuesText.setText(context.getResources().getString(R.string.yes));
            holder.valuesText.setBackgroundResource(R.drawable.ractangle_texxt_blue);
            holder.answerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.valuesText.setText(context.getResources().getString(R.string.no));
            holder.valuesText.setBackgroundResource(R.drawable.ractangle_text_gray);
            holder.answerLayout.setVisibility(View.GONE);
        }
        // Both ticks are set on every bind because holders are recycled; skipping this would let a
        // reused row show the previous bean's ticks.
        holder.leftImageView.setImageResource(bean.getLeftLegs() ? R.mipmap.ic_tick_icon : R.mipmap.ic_untick_icon);
        holder.rightImageView.setImageResource(bean.getRightLegs() ? R.mipmap.ic_tick_icon : R.mipmap.ic_untick_icon);
        // setText fires afterTextChanged, so the flag is raised around it; the bean is then
        // written only by the user's typing, not by the bind itself.
        holder.binding = true;
        holder.commentEditText.setText(bean.getCommentString());
        holder.binding = false;
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list; if the caller adds or removes items, it must notify the
        // adapter itself.
        return legSymptomsList.size();
    }

    public void setOnCardItemClickListener(CustomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CustomItemClickListener {
        /**
         * view is the tapped leftLayout or rightLayout, so the receiver tells left from right by
         * view id; position is the adapter position at tap time.
         */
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
            commentEditText = (CustomEditText) view.findViewById(R.id.commentEditText);
            // Listeners are attached once per created holder, not per bind, and the row is looked
            // up by getAdapterPosition when the event comes, so a recycled holder always acts on
            // the row it shows now.
            valuesText.setOnClickListener(this);
            leftLayout.setOnClickListener(this);
            rightLayout.setOnClickListener(this);
            commentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // NO_POSITION means the holder is not tied to a row at that moment, for
                    // example while it is being removed, and the text is then dropped.
                    if (!binding && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        legSymptomsList.get(getAdapterPosition()).setCommentString(editable.toString());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Taps that land while the row has no adapter position are ignored instead of reaching
            // the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v.getId() == R.id.valuesText) {
                // Going back to "no" drops the legs and the comment given for "yes".
                LegSymptomsBean bean = legSymptomsList.get(position);
                // Example: a "yes" row with the left leg ticked and the comment "pain", once
                // tapped, becomes "no" with both legs false and the comment ""; a second tap gives
                // "yes" with everything empty.
                bean.setValues(!bean.isValues());
                if (!bean.isValues()) {
                    bean.setLeftLegs(false);
                    bean.setRightLegs(false);
                    bean.setCommentString("");
                }
                // Rebinds only this row, which shows or hides the answer layout and reloads the
                // ticks and the cleared comment.
                notifyItemChanged(position);
            } else if (clickListener != null) {
                clickListener.onCardItemClick(v, position);
            }
        }
    }
}
