/*
 * Every call opens the same private preferences file through the app context from DataUtils.
 * Values are therefore shared app-wide and kept across restarts.
 */
package com.jh.qgp.bussiness;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.qgp.utils.DataUtils;

/** Business values kept across starts (layout versions, picture addresses), by key. */
public class BussinessInfoUtil {
	private static final String BUSSINESS_INFO = "qgpbussinessinfo";
	private static final String SMALL_PIC = "smallPic";

	private static SharedPreferences preferences() {
		// Looked up again on each call, not cached.
		return DataUtils.getAppSystemContext().getSharedPreferences(BUSSINESS_INFO, Context.MODE_PRIVATE);
	}

	public static String getBussinessBaseInfo(String key, String defaultValue) {
		return preferences().getString(key, defaultValue);
	}

	public static void saveBussinessBaseInfo(String key, String value) {
		// commit writes synchronously before returning; a key never saved reads back as the
		// caller's default.
		preferences().edit().putString(key, value).commit();
	}

	/** The address of the small "self take" badge picture, null when none is kept. */
	public static String getSmallPic() {
		return getBussinessBaseInfo(SMALL_PIC, null);
	}
}
