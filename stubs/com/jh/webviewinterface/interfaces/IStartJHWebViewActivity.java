package com.jh.webviewinterface.interfaces;

import android.content.Context;
import android.content.Intent;

import com.jh.webviewinterface.dto.JHWebViewData;

/** Stand-in for the web view component's interface (declarations only). */
public interface IStartJHWebViewActivity {
    void startJHWebViewActivity(Context context, JHWebViewData data, boolean isShare);

    Intent getJHWebViewActivityIntent(Context context, JHWebViewData data);
}
