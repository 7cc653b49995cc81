package com.jh.liveinterface.interfaces;

import android.content.Context;
import android.view.View;

/** Stand-in for the live component's interface (declarations only). */
public interface IStartLiveInterface {
    View getLiveSourcesView(Context context);
}
