package com.jh.recommendcomponentinterface.interfaces;

import android.content.Context;
import android.view.View;

import com.jh.templateinterface.interfaces.IViewCallBack;

/** Stand-in for the recommend component's interface (declarations only). */
public interface IRecommendForHTJYView {
    View getRecommendForHTJYView(Context context, String business, String name, IViewCallBack callBack, String shopId);
}
