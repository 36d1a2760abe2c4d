/*
 * Connects a caller-owned list of TestosteroneBean rows to a RecyclerView as numbered yes/no
 * questions. Binding writes the number, the question and the answer's text and background. A tap
 * on the answer flips the bean's value in place and rebinds that row, so the caller reads the
 * answers from its own list.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.TestosteroneBean;

import java.util.ArrayList;

/**
 * Lists the testosterone questions with a yes/no answer each. A tap on the answer flips it in the
 * row's bean; every row starts at "no".
 */
public class TestosteroneAdapter extends RecyclerView.Adapter<TestosteroneAdapter.SimpleViewHolder> {

    Context context;
    /**
     * Held by reference, so the toggled values stay in the caller's beans.
     */
    ArrayList<TestosteroneBean> testosteroneList;

    public TestosteroneAdapter(Context context, ArrayList<TestosteroneBean> testosteroneList) {
        this.context = context;
        this.testosteroneList = testosteroneList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the plain yes/no row layout and only looks up problemText and valuesText in it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_pt_yes_no_problem, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        TestosteroneBean bean = testosteroneList.get(position);
        // Numbers come from the position, not the bean, so position 0 shows "1. " plus the name,
        // and numbers shift if the list is reordered.
        holder.problemText.setText((position + 1) + ". " + bean.getProblemName());
        // The background drawable is set in both branches, because a recycled row would otherwise
        // keep the other answer's look.
        if (bean.isValues()) {
            holder.valuesText.setText(context.getResources().getString(R.string.yes));
            holder.valuesText.setBackgroundResource(R.drawable.ractangle_texxt_blue);
        } else {
            holder.valuesText.setText(context.getResources().getString(R.string.no));
            holder.valuesText.setBackgroundResource(R.drawable.ractangle_text_gray);
        }
    }

    @Override
    public int getItemCount() {
        return testosteroneList.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomTextView problemText;
        CustomTextView valuesText;

        public SimpleViewHolder(View view) {
            super(view);
            problemText = (CustomTextView) view.findViewById(R.id.problemText);
            valuesText = (CustomTextView) view.findViewById(R.id.valuesText);
            // Only the answer text is clickable; the question text takes no taps.
            valuesText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Taps that arrive while the holder has no adapter position, for example during
            // removal, are dropped.
            if (position != RecyclerView.NO_POSITION) {
                testosteroneList.get(position).setValues(!testosteroneList.get(position).isValues());
                // The rebind is what swaps the yes/no text and background; the bean change alone
                // would not show.
                notifyItemChanged(position);
            }
        }
    }
}
