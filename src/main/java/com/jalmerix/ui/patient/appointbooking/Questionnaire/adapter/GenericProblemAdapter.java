/*
 * Binds each TestosteroneBean to a row_item_pt_yes_no_problem row and keeps all answering inside
 * the view holder: a tap on the chip flips the bean's answer, and a typed comment goes straight
 * into the bean. The list is the caller's own, so those beans are the only place the answers end
 * up, because the adapter has no callback to the screen. Each change is shown by rebinding the row
 * through notifyItemChanged.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.TestosteroneBean;

import java.util.ArrayList;

/**
 * Lists the general leg questions with a yes/no answer each. Questions that take a comment show a
 * box once answered "yes" (who, how long or how often); its text is kept in the bean and cleared
 * when the answer goes back to "no".
 */
public class GenericProblemAdapter extends RecyclerView.Adapter<GenericProblemAdapter.SimpleViewHolder> {

    Context context;
    ArrayList<TestosteroneBean> genericProblemList;

    public GenericProblemAdapter(Context context, ArrayList<TestosteroneBean> genericProblemList) {
        this.context = context;
        this.genericProblemList = genericProblemList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_pt_yes_no_problem, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        TestosteroneBean bean = genericProblemList.get(position);
        // Numbers are 1-based: the row at position 0 reads "1. " followed by its question.
        holder.problemText.setText((position + 1) + ". " + bean.getProblemName());
        if (bean.isValues()) {
            holder.valuesText.setText(context.getResources().getString(R.string.yes));
            holder.valuesText.setBackgroundResource(R.drawable.ractangle_texxt_blue);
        } else {
            holder.valuesText.setText(context.getResources().getString(R.string.no));
            holder.valuesText.setBackgroundResource(R.drawable.ractangle_text_gray);
        }
        // Both conditions are needed: a question without a comment never shows the box, even when
        // answered "yes", and a comment question shows it only while the answer is "yes".
        if (bean.isEditTextBoolean() && bean.isValues()) {
            // The hint is set on every bind because a recycled holder can come back showing a
            // different question.
            holder.commentEditText.setHint(getCommentHint(bean.getProblemName()));
            holder.commentEditText.setVisibility(View.VISIBLE);
        } else {
            holder.commentEditText.setVisibility(View.GONE);
        }
        // The text is set even when the box is hidden, so a recycled box never keeps another
        // question's comment.
        holder.binding = true;
        holder.commentEditText.setText(bean.getInputTextValue());
        holder.binding = false;
    }

    /**
     * The question labels are the screen's own string resources, so they can be matched here to
     * pick the follow-up question.
     */
    private String getCommentHint(String problemName) {
        // problemName must not be null, since equals is called on it.
        if (problemName.equals(context.getResources().getString(R.string.varicose_vein))) {
            return context.getResources().getString(R.string.who);
        } else if (problemName.equals(context.getResources().getString(R.string.exercise))) {
            return context.getResources().getString(R.string.how_often);
        }
        // Any label that matches neither string gets the "how long" hint, which covers all other
        // comment questions.
        return context.getResources().getString(R.string.how_long);
    }

    @Override
    public int getItemCount() {
        return genericProblemList.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // True while onBindViewHolder fills the box, so that text is not written back.
        boolean binding = false;
        CustomTextView problemText;
        CustomTextView valuesText;
        CustomEditText commentEditText;

        public SimpleViewHolder(View view) {
            super(view);
            problemText = (CustomTextView) view.findViewById(R.id.problemText);
            valuesText = (CustomTextView) view.findViewById(R.id.valuesText);
            commentEditText = (CustomEditText) view.findViewById(R.id.commentEditText);
            valuesText.setOnClickListener(this);
            commentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Skips edits while the holder has no current row (NO_POSITION, -1), where the
                    // list lookup would fail.
                    if (!binding && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        genericProblemList.get(getAdapterPosition()).setInputTextValue(editable.toString());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap that arrives while the row has no current position is ignored.
            if (position != RecyclerView.NO_POSITION) {
                TestosteroneBean bean = genericProblemList.get(position);
                bean.setValues(!bean.isValues());
                // Example: a "yes" answer with comment "2 years" flips to "no" with an empty
                // comment, and a later "yes" starts with an empty box.
                if (!bean.isValues()) {
                    bean.setInputTextValue("");
                }
                // The rebind hides the box and, with binding set, empties its text without writing
                // it back.
                notifyItemChanged(position);
            }
        }
    }
}
