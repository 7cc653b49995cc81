/*
 * One eagerly created instance fronts app-wide services, and each method reads its value again on
 * every call rather than caching it.
 */
package com.jh.qgp.core;

import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.util.LogUtil;

/** Module-wide services: the event bus, the screen width, the selected city, usage records. */
public class CoreApi {
	private static final CoreApi INSTANCE = new CoreApi();

	public static CoreApi getInstance() {
		return INSTANCE;
	}

	public EventControler getEventControler() {
		return EventControler.getDefault();
	}

	public int getScreenWidth() {
		// Width in raw pixels, from the app context's display metrics.
		return AppSystem.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
	}

	/** The selected city's code from the app settings, "" when none is set. */
	public String getCityCode() {
		String cityCode = AppSystem.getInstance().readXMLFromAssets("appId.xml", "cityCode");
		// A missing entry becomes "", so callers get a non-null string.
		return cityCode == null ? "" : cityCode;
	}

	/** Records one usage event: where (page), what (object and operation) and its detail. */
	public void collectDataNew(String source, String objectId, String operation, String page, String detail) {
		// Only prints the five values, separated by spaces, through LogUtil.
		LogUtil.println("collect " + source + " " + objectId + " " + operation + " " + page + " " + detail);
	}
}
