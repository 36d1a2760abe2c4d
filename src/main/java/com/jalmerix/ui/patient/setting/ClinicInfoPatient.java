/*
 * Shows the patient's clinic profile (logo, name, email and phone) from values stored in
 * preferences, and opens the phone dialer with that number when the phone row is tapped. onCreate
 * binds views, styles the toolbar, parses a bundled country list from a raw JSON resource, loads
 * the preference values into string fields, wires clicks and then fills the views from those
 * fields. Those fields are shared state: getSharedParam must run before setClinicData and before
 * any tap, because both read them. With no connection the content is hidden and an alert dialog is
 * shown.
 */
package com.jalmerix.ui.patient.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.ui.common.module.CountryCode;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClinicInfoPatient extends AppCompatActivity implements View.OnClickListener {

    /**
     * Toolbar children are looked up by hand in setToolBar; ButterKnife does not bind them.
     */
    CustomTextView hedertextview;
    RelativeLayout toolBarLeft;
    ImageView editImageView;
    @BindView(R.id.phoneNumberLayout)
    LinearLayout phoneNumberLayout;
    @BindView(R.id.clinicInfoLayout)
    RelativeLayout clinicInfoLayout;
    @BindView(R.id.toolBarClinicInfo)
    Toolbar toolBarClinicInfo;
    @BindView(R.id.imageLogoProfile)
    CircleImageView imageLogoProfile;
    @BindView(R.id.userNameTextView)
    TextView userNameTextView;
    @BindView(R.id.emailIdTextView)
    TextView emailIdTextView;
    @BindView(R.id.countryCodeText)
    CustomTextView countryCodeText;
    /**
     * These stay empty until getSharedParam fills them from preferences; setClinicData and onClick
     * read them afterwards.
     */
    String strClinicLogo = "";
    String strClinicName = "";
    String strClinicNo = "";
    String strClinicEmail = "";
    /**
     * Dial prefix stored without its plus sign; a leading "+" is added where it is shown and
     * dialled.
     */
    String countryCode = "";
    ArrayList<CountryCode> countryCodeArray;
    String countryIos2Code;
    CountryCode countryCodeBean;

    //----------------Get Country Code START-------------------------------
    private static String getJsonFromRaw(Context mContext, int fileFromRaw) {
        // Reads the whole raw resource into one UTF-8 string, sizing the buffer from available().
        // On IOException it prints the trace and returns null to the caller.
        String json = null;
        try {
            InputStream is = mContext.getResources().openRawResource(fileFromRaw);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    //----------------Get Country Code END-------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_clinic_info);
        // Must run before setToolBar and setClick, which use the bound toolbar and phone layout;
        // bind also routes toolBarLeft and phoneNumberLayout clicks to onClick.
        ButterKnife.bind(this);
        setToolBar();
        apiForCountryCode();
        // Loads the stored values before setClinicData and setClick, so the views and the dial
        // action both see them.
        getSharedParam();
        setClick();
        setClinicData();

        // The data is filled in either way; without a connection the whole info layout is hidden
        // and an alert is shown instead.
        if (InternetConnection.isInternetOn(ClinicInfoPatient.this)) {
            clinicInfoLayout.setVisibility(View.VISIBLE);

        } else {
            clinicInfoLayout.setVisibility(View.GONE);
            //--------No internet Dialog ----------
            String strTitle = getResources().getString(R.string.internet_alert);
            String strInternetMessage = getResources().getString(R.string.internet_not_avail);
            DialogConstants.checkDialog(strTitle, strInternetMessage, ClinicInfoPatient.this);

        }
    }

    private void setToolBar() {
        // Looks the toolbar up again after bind and finds the header text, back area and edit icon
        // inside it; the edit icon is hidden on this screen.
        toolBarClinicInfo = (Toolbar) findViewById(R.id.toolBarClinicInfo);
        hedertextview = (CustomTextView) toolBarClinicInfo.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarClinicInfo.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.clinic_info_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarClinicInfo.setBackgroundColor(getResources().getColor(R.color.white));
        editImageView = (ImageView) toolBarClinicInfo.findViewById(R.id.editImageView);
        editImageView.setVisibility(View.GONE);
    }

    private void setClick() {
        // Replaces the listener that bind set on this layout with the activity itself, so taps
        // still reach onClick.
        phoneNumberLayout.setOnClickListener(this);
    }

    private void getSharedParam() {
        strClinicLogo = CustomPreferences.getInstance(this).getString("PATIENT_CLINIC_LOGO");
        strClinicName = CustomPreferences.getInstance(this).getString("PATIENT_CLINIC_NAME");
        strClinicNo = CustomPreferences.getInstance(this).getString("PATIENT_CLINIC_NUMBER");
        strClinicEmail = CustomPreferences.getInstance(this).getString("PATIENT_CLINIC_EMAIL");
        // Stored dial prefix, for example 91, later joined directly in front of the clinic number.
        countryCode = CustomPreferences.getInstance(this).getString("P_CLINIC_CONTACT_NUMBER");
        countryIos2Code = CustomPreferences.getInstance(this).getString("P_CLINIC_IOS_CODE");
    }

    private void setClinicData() {
        // Glide shows the default user icon while the logo URL loads, and dontAnimate skips the
        // fade-in.
        Glide.with(ClinicInfoPatient.this)
                .load(strClinicLogo)
                .dontAnimate()
                .placeholder(R.mipmap.ic_defaultuser)
                .into(imageLogoProfile);
        userNameTextView.setText(strClinicName);
        emailIdTextView.setText(strClinicEmail);
        // No separator goes between prefix and number: prefix 1 and number 5551234 show as
        // "+15551234". An empty prefix still shows a lone "+" before the number.
        countryCodeText.setText("+" + countryCode + strClinicNo);
    }

    //----------------Get Country Code START-------------------------------
    private void apiForCountryCode() {
        try {
            // The list is created before parsing, so if one entry fails partway through, the
            // entries added before it are kept.
            countryCodeArray = new ArrayList<CountryCode>();
            JSONArray parentArray = null;
            parentArray = new JSONArray(getJsonFromRaw(ClinicInfoPatient.this, R.raw.countries));
            Log.e("APPTAG", "Country Code Array are =====>>>>>>>  " + parentArray);
            if (parentArray.length() > 0) {
                for (int i = 0; i < parentArray.length(); i++) {
                    JSONObject parentJsonObject = parentArray.getJSONObject(i);
                    // Each entry needs name, iso2 and a whole-number dialCode, and iso2 is
                    // upper-cased. A missing key or a non-numeric dialCode throws, which ends the
                    // loop through the catch below.
                    countryCodeBean = new CountryCode(
                            parentJsonObject.getString("name"), parentJsonObject.getString("iso2").toUpperCase(), Integer.parseInt(parentJsonObject.getString("dialCode")), 0, false);
                    countryCodeArray.add(countryCodeBean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //----------------Get Country Code END-------------------------------

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.toolBarLeft, R.id.phoneNumberLayout})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The back area in the toolbar closes the screen.
            case R.id.toolBarLeft:
                finish();
                break;
            case R.id.phoneNumberLayout:
                // Like the on-screen text, the dial URI puts a "+" before a stored prefix, so with
                // prefix 91 it becomes "tel:+919876543210". An empty prefix dials the number as is.
                String strPhoneNumber = "tel:" + (TextUtils.isEmpty(countryCode) ? "" : "+") + countryCode + strClinicNo;

                try {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call. If the dialer cannot be started, for example when no dialer
                    // app is installed, the failure is only logged.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse(strPhoneNumber));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Log.e("APPTAG", "Exception in Calling number " + e.toString());
                }
                break;
        }
    }
}
