/*
 * Application start hook: initApp runs preLoadXML whenever isFirstInstall returns true, which it
 * does on every call.
 */
package com.jh.qgp.shophome;

import android.app.Application;

import com.jh.component.AppInit;

public class QGPShopHomeAPP implements AppInit {

	@Override
	public void initApp(Application mApp, String appName) {
		if (isFirstInstall()) {
			preLoadXML();
		}
	}

	private boolean isFirstInstall() {
		return true;
	}

	private void preLoadXML() {
	}
}
