/*
 * Shows a list dialog of countries. onCreateView reads the list cached in preferences, binds it to
 * a CountryAdapter, and fetches it from the server when the list is empty. The fetched countries
 * refill the same ArrayList the adapter holds and are written back to the cache. A row tap passes
 * that row's id and name to the listener set through setOnCountryActionListener, if there is one,
 * and then dismisses the dialog. onStart widens the window to 90% of the screen width.
 */
package com.jalmerix.helper.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.ui.common.adapter.CountryAdapter;
import com.jalmerix.ui.common.module.CountryBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the countries SplashScreen stored under COUNTRY_LIST. A tap reports the country's id and
 * name through OnCountryActionListener and closes the dialog.
 */
public class CountryPickerDialog extends DialogFragment {

    CustomTextView dialogHeaderText;
    ListView listViewMMYY;
    ImageView crossImage;

    /**
     * The adapter and the tap handler share this list, so a list position maps straight to a row.
     * After onCreateView it is never replaced, only cleared and refilled.
     */
    private ArrayList<CountryBean> countryListing;
    private CountryAdapter countryAdapter;
    /**
     * Optional: with none set, a tap only closes the dialog.
     */
    private OnCountryActionListener onCountryActionListener;

    public interface OnCountryActionListener {
        void onCountryClick(int countryId, String countryName);
    }

    public static CountryPickerDialog newInstance() {
        return new CountryPickerDialog();
    }

    public void setOnCountryActionListener(OnCountryActionListener onCountryActionListener) {
        this.onCountryActionListener = onCountryActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the window title, since the layout carries its own header text.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_picker_list, container, false);
        dialogHeaderText = (CustomTextView) view.findViewById(R.id.dialogHeaderText);
        listViewMMYY = (ListView) view.findViewById(R.id.listViewMMYY);
        crossImage = (ImageView) view.findViewById(R.id.crossImage);
        dialogHeaderText.setText(getResources().getString(R.string.select_country));

        Type type = new TypeToken<ArrayList<CountryBean>>() {
        }.getType();
        // Gson returns null for a null or empty string, and the check just below turns that into
        // an empty list.
        countryListing = new Gson().fromJson(CustomPreferences.getInstance(getActivity()).getString("COUNTRY_LIST"), type);
        if (countryListing == null) {
            countryListing = new ArrayList<>();
        }
        countryAdapter = new CountryAdapter(getActivity(), countryListing);
        listViewMMYY.setAdapter(countryAdapter);
        // Logout clears COUNTRY_LIST, so an empty list is loaded again from the server.
        if (countryListing.size() == 0) {
            callCountryApi();
        }

        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CustomCheckBox) view).setChecked(true);
                // The cast above requires CountryAdapter rows to be CustomCheckBox views. The id
                // and name are read by position from countryListing, the list the adapter shows.
                if (onCountryActionListener != null) {
                    onCountryActionListener.onCountryClick(countryListing.get(position).getId(), countryListing.get(position).getCountry_name());
                }
                // Dismisses whether or not a listener was told.
                dismiss();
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
        // For example, a 1080-pixel-wide screen gives a 972-pixel window, and the height follows
        // the list content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same request and storage as SplashScreen: GET v1/list/country, kept under COUNTRY_LIST.
     */
    private void callCountryApi() {
        Api api = ApiFactory.getRetrofitClientWithHeader(getActivity()).create(Api.class);
        Call<ResponseBody> call = api.countryApi();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isAdded guards the getResources and getActivity calls below, which need the
                // fragment attached. A response that arrives after dismissal is dropped.
                if (response.isSuccessful() && isAdded()) {
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // Only a success flag equal to the json_true string fills the list. Any
                        // other value leaves the list as it was and shows no message.
                        if (jsonObject.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONArray getArray = jsonObject.getJSONArray(getResources().getString(R.string.json_data));
                            // Cleared before refilling so that a repeated call cannot duplicate
                            // countries.
                            countryListing.clear();
                            for (int i = 0; i < getArray.length(); i++) {
                                countryListing.add(new GsonBuilder().create().fromJson(getArray.getJSONObject(i).toString(), CountryBean.class));
                            }
                            // Cached so that a later opening of the dialog reads the list instead
                            // of requesting it.
                            CustomPreferences.getInstance(getActivity()).putByGSON("COUNTRY_LIST", countryListing);
                            countryAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // An empty body, a body that is not JSON, or one missing a required key
                        // ends here. The list stays as it was and only the log records the error.
                        Log.e("MEDAPPTAG", "Exception in Country Picker " + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (isAdded()) {
                    // A failed request shows the generic alert, but only while the fragment is
                    // attached, because getResources needs its activity.
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), getActivity());
                }
            }
        });
    }
}
