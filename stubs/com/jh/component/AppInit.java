package com.jh.component;

import android.app.Application;

/** Stand-in for the platform's component entry: the host calls initApp on start. */
public interface AppInit {
    void initApp(Application application, String appName);
}
