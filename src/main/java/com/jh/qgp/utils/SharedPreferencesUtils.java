/*
 * Keeps module answers in one app-private preferences file, opened once per instance;
 * setAppNameList replaces whatever text was stored under its key.
 */
package com.jh.qgp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Answers of the shopping module kept on the device, e.g. the last app names list. */
public class SharedPreferencesUtils {
	private static final String FILE = "qgpsharedpreferences";
	private static final String APP_NAME_LIST = "appNameList";
	private final SharedPreferences preferences;

	public SharedPreferencesUtils(Context context) {
		preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	/** Keeps the app names answer as it came (JSON text). */
	public void setAppNameList(String appNameList) {
		// commit writes to storage before returning, and its boolean result is not checked.
		preferences.edit().putString(APP_NAME_LIST, appNameList).commit();
	}
}
