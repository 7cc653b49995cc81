package com.jh.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the platform's preferences helper, over SharedPreferences. */
public class SharedPreferenceUtil {
    private final SharedPreferences preferences;

    public SharedPreferenceUtil(Context context, String name, int mode, boolean writable) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public String loadStringKey(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveStringKey(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
