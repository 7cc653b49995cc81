/*
 * A centred one-line footer text with 12dp padding, which starts as the loading text and switches
 * with setStatus.
 */
package com.jh.qgp.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The list's last row: status 0 while more can load ("加载中..."), 1 when all is loaded. */
public class FooterView extends LinearLayout {
	public static final int STATUS_LOADING = 0;
	public static final int STATUS_NO_MORE = 1;
	private final TextView text;

	public FooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		// Density turns 12dp into pixels, e.g. 24 px at density 2, truncated by the int cast.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		text = new TextView(context);
		addView(text);
		setStatus(STATUS_LOADING);
	}

	public void setStatus(int status) {
		// Any status other than STATUS_NO_MORE, including unknown values, shows the loading text.
		text.setText(status == STATUS_NO_MORE ? "没有更多了" : "加载中...");
	}
}
