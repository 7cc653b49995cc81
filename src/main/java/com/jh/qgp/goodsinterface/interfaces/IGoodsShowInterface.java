/*
 * One navigation method: it receives the context to start from and the goods' transfer info.
 */
package com.jh.qgp.goodsinterface.interfaces;

import android.content.Context;

import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;

/** Offered by the goods component: opens a goods' detail. */
public interface IGoodsShowInterface {
	void gotoGoodsDetailActivity(Context context, GoodsTransInfo goodsTransInfo);
}
