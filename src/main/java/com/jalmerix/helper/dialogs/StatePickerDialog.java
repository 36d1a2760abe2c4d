/*
 * Shows a list dialog of the states passed to newInstance, which stores them as a serializable
 * entry in the fragment arguments. onCreateView reads them back, using an empty list when the
 * entry is missing, and fills a StateAdapter. A row tap reports that row's id and name to the
 * listener, if one is set, and then dismisses the dialog. onStart sizes the window to 90% of the
 * screen width.
 */
package com.jalmerix.helper.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.ui.common.adapter.StateAdapter;
import com.jalmerix.ui.common.module.StateBean;

import java.util.ArrayList;

/**
 * Lists the states of the chosen country. A tap reports the state's id and name through
 * OnStateActionListener and closes the dialog.
 */
public class StatePickerDialog extends DialogFragment {

    private static final String STATE_LIST = "STATE_LIST";

    CustomTextView dialogHeaderText;
    ListView listViewMMYY;
    ImageView crossImage;

    private ArrayList<StateBean> stateListing;
    /**
     * Held only in this field, not in the arguments. With none set, a tap only closes the dialog.
     */
    private OnStateActionListener onStateActionListener;
    private Unbinder unbinder;

    public interface OnStateActionListener {
        void onStateClick(int stateId, String stateName);
    }

    public static StatePickerDialog newInstance(ArrayList<StateBean> stateListing) {
        StatePickerDialog dialog = new StatePickerDialog();
        Bundle args = new Bundle();
        // The same key is read back in onCreateView.
        args.putSerializable(STATE_LIST, stateListing);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnStateActionListener(OnStateActionListener onStateActionListener) {
        this.onStateActionListener = onStateActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_picker_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast is unchecked. newInstance stores an ArrayList of StateBean under this key, and
        // a missing entry gives null, which is replaced below.
        stateListing = (ArrayList<StateBean>) getArguments().getSerializable(STATE_LIST);
        if (stateListing == null) {
            stateListing = new ArrayList<>();
        }
        dialogHeaderText.setText(getResources().getString(R.string.select_state));
        listViewMMYY.setAdapter(new StateAdapter(getActivity(), stateListing));
        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CustomCheckBox) view).setChecked(true);
                if (onStateActionListener != null) {
                    // The position indexes stateListing, the list the adapter shows, so the
                    // reported state is the tapped row.
                    onStateActionListener.onStateClick(stateListing.get(position).getId(), stateListing.get(position).getStateName());
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 90% of the screen width, like the app's other list dialogs.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    void onCrossImageClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView once the view is destroyed.
        unbinder.unbind();
    }
}
