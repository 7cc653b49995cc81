package com.jh.persistence.file;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the platform's preferences wrapper, over SharedPreferences of the given name. */
public class PreferencesWrapper {
    private final SharedPreferences preferences;

    protected PreferencesWrapper(String name, Context context) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
