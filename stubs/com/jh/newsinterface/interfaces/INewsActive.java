package com.jh.newsinterface.interfaces;

import android.content.Context;
import android.view.View;

/** Stand-in for the news component's interface (declarations only). */
public interface INewsActive {
    View getView(Context context);
}
