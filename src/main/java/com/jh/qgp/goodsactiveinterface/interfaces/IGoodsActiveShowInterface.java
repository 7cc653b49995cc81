/*
 * One navigation method: it takes the context to start from, the activity's id, name and image,
 * and the home shop id.
 */
package com.jh.qgp.goodsactiveinterface.interfaces;

import android.content.Context;

/** Offered by the goods activity component: opens a theme activity's detail. */
public interface IGoodsActiveShowInterface {
	void gotoThemeActiveDetailActivity(Context context, String activeId, String activeName, String activeImg,
			String homeShopId);
}
