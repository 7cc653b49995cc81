package com.jh.recommendcomponentinterface.interfaces;

import android.content.Context;
import android.view.View;

/** Stand-in for the recommend component's interface (declarations only). */
public interface INewRelatedView {
    View getRelatedView(Context context, String name, String shopId);
}
