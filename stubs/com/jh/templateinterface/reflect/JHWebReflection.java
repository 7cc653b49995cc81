package com.jh.templateinterface.reflect;

import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

/** Stand-in for the platform's web view hand-off: passes the page to the web view component. */
public class JHWebReflection {
    public static void startJHWebview(Context context, JHWebViewData data) {
        IStartJHWebViewActivity webView = ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                IStartJHWebViewActivity.class.getSimpleName(), null);
        if (webView != null) {
            webView.startJHWebViewActivity(context, data, false);
        }
    }
}
