package com.jh.component;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

/** Stand-in for the platform's component list: which components the app holds. */
public class Components {
    public static boolean hasJHWeb() {
        return ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
                IStartJHWebViewActivity.class.getSimpleName(), null) != null;
    }
}
