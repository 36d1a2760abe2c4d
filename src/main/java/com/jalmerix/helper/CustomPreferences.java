package com.jalmerix.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Wraps the app's SharedPreferences. Nothing is kept in a static field: each getInstance call
 * wraps the preferences of the application context it is given, so a new Application (for
 * example in a fresh test) never sees a stale context. The platform caches the preferences file
 * itself, so this stays cheap.
 */
public class CustomPreferences {

    private static final String PREFERENCES_NAME = "JalmerixPreferences";

    private final SharedPreferences preferences;

    private CustomPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static CustomPreferences getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A context that is not attached yet has no application context; use it directly.
        if (appContext == null) {
            appContext = context;
        }
        return new CustomPreferences(appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    // Returns "" for a key that was never stored.
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background. A read right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    // Returns 0 for a key that was never stored.
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    // Stores the value as Gson JSON; read it back with getString and Gson.fromJson.
    public void putByGSON(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    // Removes every stored value (logout and expired session).
    public void clearPreferance() {
        // This clears every key in this preferences file, the stored role and BADGE_COUNT
        // included.
        preferences.edit().clear().apply();
    }
}
