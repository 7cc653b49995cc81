/*
 * Implements the AppInit hook with an empty initApp, so this module does nothing at startup.
 */
package com.jh.qgp.goodssort;

import android.app.Application;

import com.jh.component.AppInit;

public class QGPGoodsSortAPP implements AppInit {
    @Override
    public void initApp(Application application, String appName) {
    }
}
