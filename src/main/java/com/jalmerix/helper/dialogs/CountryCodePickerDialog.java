/*
 * Loads the country list from a raw JSON resource each time the view is created, shows it through
 * CountriesCodeAdapter and narrows it as the user types. A tap forwards the chosen entry to the
 * listener and then dismisses the dialog. The listener is optional: with none set, a tap only
 * closes the dialog. onCreateDialog drops the window title so the layout's own header is the only
 * title. onStart sets the width once the window exists, and does so again each time the dialog
 * starts.
 */
package com.jalmerix.helper.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Helper;
import com.jalmerix.ui.common.adapter.CountriesCodeAdapter;
import com.jalmerix.ui.common.module.CountryCode;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the dial codes of R.raw.countries with a name search. A tap reports the dial code
 * (without "+") and the upper-case ISO2 code through OnCountryCodeActionListener.
 */
public class CountryCodePickerDialog extends DialogFragment {

    /**
     * Found in onCreateView and null before it runs.
     */
    CustomTextView dialogHeaderText;
    CustomEditText searchCountryEditText;
    RecyclerView countryCodeRecyclerView;
    ImageView crossImage;

    // CountriesCodeAdapter filters this same list in place, so positions index it directly.
    private ArrayList<CountryCode> countryCodeArray;
    private CountriesCodeAdapter mCountryAdapter;
    /**
     * Read only when a row is tapped, so it takes effect whether it is set before or after the
     * dialog is shown.
     */
    private OnCountryCodeActionListener onCountryCodeActionListener;

    public interface OnCountryCodeActionListener {
        void onCountryCodeClick(String dialCode, String iso2Code);
    }

    /**
     * Takes no arguments. The listener lives in a plain field, not in the fragment arguments, so
     * an instance recreated by the system starts without one.
     */
    public static CountryCodePickerDialog newInstance() {
        return new CountryCodePickerDialog();
    }

    public void setOnCountryCodeActionListener(OnCountryCodeActionListener onCountryCodeActionListener) {
        this.onCountryCodeActionListener = onCountryCodeActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Has to run before any content is added to the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list dialog with the search box shown (it is hidden by default).
        View view = inflater.inflate(R.layout.dr_title_dialog, container, false);
        dialogHeaderText = (CustomTextView) view.findViewById(R.id.dialogHeaderText);
        searchCountryEditText = (CustomEditText) view.findViewById(R.id.searchCountryEditText);
        countryCodeRecyclerView = (RecyclerView) view.findViewById(R.id.drTitleRecylerView);
        crossImage = (ImageView) view.findViewById(R.id.crossImage);
        dialogHeaderText.setText(getResources().getString(R.string.select_country));
        searchCountryEditText.setVisibility(View.VISIBLE);

        // Parsed on the main thread. A failure during parsing leaves an empty or partial list and
        // shows no error.
        countryCodeArray = readCountryCodes();
        mCountryAdapter = new CountriesCodeAdapter(getActivity(), countryCodeArray);
        countryCodeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        countryCodeRecyclerView.setAdapter(mCountryAdapter);
        mCountryAdapter.setOnCardItemClickListener(new CountriesCodeAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View v, int position) {
                CountryCode countryCode = countryCodeArray.get(position);
                if (onCountryCodeActionListener != null) {
                    // getDialcode is turned into text with no "+", for example 44 becomes "44".
                    onCountryCodeActionListener.onCountryCodeClick(String.valueOf(countryCode.getDialcode()), countryCode.getIso2());
                }
                // Called after the callback, so the listener runs while the dialog is still
                // attached.
                dismiss();
            }
        });
        searchCountryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text on each change, not just the characters that
                // changed.
                mCountryAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 90% of the screen width, truncated by the cast, for example 1080 px gives 972. The
        // height follows the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // Entries are {"name","iso2","dialCode"}; iso2 is upper-cased as the callers expect ("US").
    private ArrayList<CountryCode> readCountryCodes() {
        ArrayList<CountryCode> list = new ArrayList<>();
        try {
            // A missing resource, a missing key or a non-numeric dialCode jumps to the catch and
            // ends the loop. Entries read before that point stay in the list.
            JSONArray jsonArray = new JSONArray(Helper.getJsonFromRaw(getActivity(), R.raw.countries));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // Locale.ROOT keeps the upper-casing the same whatever the device language is. The
                // icon and the false flag are the same for every entry.
                list.add(new CountryCode(item.getString("name"), item.getString("iso2").toUpperCase(Locale.ROOT),
                        Integer.parseInt(item.getString("dialCode")), R.mipmap.accept, false));
            }
        } catch (Exception e) {
            Log.e("MEDAPPTAG", "Exception in Country Code Picker " + e.toString());
        }
        return list;
    }
}
