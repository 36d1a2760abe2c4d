package com.jalmerix.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Applies an app language ("az", "en", "ru" or "es") to the resources of the given context.
 * It does not store the choice; callers keep Constants.APP_LANGUAGE themselves.
 */
public class SetLanguage {

    private Context context;

    public SetLanguage(Context context) {
        this.context = context;
    }

    public void setAppLanguage(String languageCode) {
        if (languageCode == null || languageCode.equals("")) {
            return;
        }
        // Locale.setDefault also changes the process-wide default used to format dates and
        // numbers.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // This copy means the live configuration changes only through updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        // setLocale exists from API 17; older versions have only the public locale field.
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        // Texts inflated or read after this call come from the chosen language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
