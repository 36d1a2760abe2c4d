/*
 * Connects a caller-owned list of OtherProblemBean rows to a RecyclerView as selectable chips.
 * Binding colours each chip by isSelected and shows the reason box only on ticked chips. Ticking
 * is not handled here: a tap on the chip name goes to the listener, which is expected to change
 * the bean and notify the adapter. The reason box writes into the row's bean through a
 * TextWatcher, which the holder's binding flag silences while onBindViewHolder fills it.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.OtherProblemBean;

import java.util.ArrayList;

/**
 * Lists the other problems as chips. The screen toggles a chip through the listener; a ticked chip
 * shows a box for the reason, and what is typed there is kept in the row's bean.
 */
public class OtherProblemAdapter extends RecyclerView.Adapter<OtherProblemAdapter.SimpleViewHolder> {

    Context context;
    /**
     * Held by reference, so the typed reasons land directly in the caller's beans.
     */
    ArrayList<OtherProblemBean> otherProblemList;
    /**
     * Stays null until setOnCardItemClickListener is called, and chip taps do nothing until then.
     */
    CustomItemClickListener clickListener;

    public OtherProblemAdapter(Context context, ArrayList<OtherProblemBean> otherProblemList) {
        this.context = context;
        this.otherProblemList = otherProblemList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_pt_other_problem, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        OtherProblemBean bean = otherProblemList.get(position);
        holder.nameTextProblem.setText(bean.getProblemName());
        if (bean.isSelected()) {
            // setBackgroundColor replaces the background drawable, so the unselected branch must
            // set the drawable again; otherwise a recycled chip would keep the flat selected
            // colour.
            holder.nameTextProblem.setBackgroundColor(Color.parseColor("#87A1D3"));
            holder.nameTextProblem.setTextColor(context.getResources().getColor(R.color.white));
            holder.problemEditText.setVisibility(View.VISIBLE);
        } else {
            holder.nameTextProblem.setBackgroundResource(R.drawable.ractanglebluebackground);
            holder.nameTextProblem.setTextColor(Color.parseColor("#A6AEB8"));
            // An unticked chip hides its reason box with GONE, yet the bean's text is still bound
            // into it below.
            holder.problemEditText.setVisibility(View.GONE);
        }
        // The flag keeps the TextWatcher from treating the bind's own setText as typing.
        holder.binding = true;
        holder.problemEditText.setText(bean.getProblemText());
        holder.binding = false;
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list; changes to its size must be reported to the adapter by the
        // caller.
        return otherProblemList.size();
    }

    public void setOnCardItemClickListener(CustomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CustomItemClickListener {
        /**
         * position is the adapter position at tap time; the view passed on is always
         * nameTextProblem.
         */
        void onCardItemClick(View view, int position);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // True while onBindViewHolder fills the box, so that text is not written back.
        boolean binding = false;
        CustomTextView nameTextProblem;
        CustomEditText problemEditText;

        public SimpleViewHolder(View view) {
            super(view);
            nameTextProblem = (CustomTextView) view.findViewById(R.id.nameTextProblem);
            problemEditText = (CustomEditText) view.findViewById(R.id.problemEditText);
            // Only the chip name is clickable, and the listener is attached once per created
            // holder, not per bind.
            nameTextProblem.setOnClickListener(this);
            problemEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The reason goes to the bean the row shows now, which is the one the screen
                    // sends under its answer key.
                    if (!binding && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // A holder with NO_POSITION, for example during removal, is skipped so
                        // that a write never reaches index -1.
                        otherProblemList.get(getAdapterPosition()).setProblemText(editable.toString());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Both checks are needed: there may be no listener yet, and a holder being removed has
            // no adapter position to report.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onCardItemClick(v, getAdapterPosition());
            }
        }
    }
}
