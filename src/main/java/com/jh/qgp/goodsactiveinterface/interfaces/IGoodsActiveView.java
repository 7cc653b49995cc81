/*
 * One factory method returning a View. The caller passes its context, business and name strings, a
 * callback, the shop id and the two margins as ints.
 */
package com.jh.qgp.goodsactiveinterface.interfaces;

import android.content.Context;
import android.view.View;

import com.jh.templateinterface.interfaces.IViewCallBack;

/**
 * The seckill view the goods activity component supplies to a shop home, with the widget's top and
 * bottom margins.
 */
public interface IGoodsActiveView {
	View getSecondKillView(Context context, String business, String name, IViewCallBack callBack,
			String shopId, int marginTop, int marginBottom);
}
