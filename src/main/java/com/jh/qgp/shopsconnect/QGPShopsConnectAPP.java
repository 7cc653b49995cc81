/*
 * Hooks the shops-connect module into app start-up, but initApp does nothing with the application
 * or the init data.
 */
package com.jh.qgp.shopsconnect;

import android.app.Application;

import com.jh.component.AppInit;

public class QGPShopsConnectAPP implements AppInit {
    @Override
    public void initApp(final Application application, final String initData) {
    }
}
