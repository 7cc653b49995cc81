package com.jinher.newsRecommendInterface;

import android.content.Context;
import android.view.View;

/** Stand-in for the news recommend component's interface (declarations only). */
public interface INewsGetView {
    View getView(Context context);
}
