/*
 * Sets a button's text colour to the theme colour resource, and does nothing when the context or
 * the button is null.
 */
package com.jh.qgp.utils;

import android.content.Context;
import android.widget.Button;

import com.jinher.commonlib.R;

/** Applies the app's theme colour to controls. */
public class TextFontUtils {
	public static void getThemeIds(Context context, Button button) {
		if (context != null && button != null) {
			button.setTextColor(context.getResources().getColor(R.color.qgp_theme_color));
		}
	}
}
