/*
 * Contract for building the live goods view from a business, name and shop id.
 */
package com.jh.qgp.live.interfaces;

import android.content.Context;
import android.view.View;

/**
 * The live goods view the live component supplies to a shop home.
 */
public interface IGoodsLiveView {
	View getGoodsLiveYView(Context context, String business, String name, String shopId);
}
