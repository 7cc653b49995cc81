package com.jh.utils;

import android.content.Context;

import com.jh.net.NetStatus;

/** Stand-in for the platform's network check. */
public class NetUtils {
    public static boolean isNetworkConnected(Context context) {
        return NetStatus.hasNet(context);
    }
}
