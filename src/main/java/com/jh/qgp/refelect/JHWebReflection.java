/*
 * Looks up the web view component's entry point at runtime and opens a page or builds its Intent
 * through it. When the app has no such component, it falls back to a log line or null.
 */
package com.jh.qgp.refelect;

import android.content.Context;
import android.content.Intent;

import com.jh.component.getImpl.ImplerControl;
import com.jh.util.LogUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

/** Hands web pages to the web view component, when the app has one. */
public class JHWebReflection {

	private static IStartJHWebViewActivity getWebView() {
		// Looked up afresh on each call by component name and interface simple name; a null result
		// means no component.
		return ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
				IStartJHWebViewActivity.class.getSimpleName(), null);
	}

	public static void startJHWebview(Context context, JHWebViewData data) {
		IStartJHWebViewActivity webView = getWebView();
		if (webView != null) {
			webView.startJHWebViewActivity(context, data, false);
		} else {
			// Without the component the page is not opened and only a log line records it.
			LogUtil.println("no web view component");
		}
	}

	/** The web view's Intent for this page, or null without a web view component. */
	public static Intent getJHWebViewActIntent(Context context, JHWebViewData data) {
		IStartJHWebViewActivity webView = getWebView();
		return webView == null ? null : webView.getJHWebViewActivityIntent(context, data);
	}
}
