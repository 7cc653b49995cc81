/*
 * Decides on and performs the menu actions handled here; both methods match the business text
 * ignoring case.
 */
package com.jh.qgp.shophome.placer.support;

import android.content.Context;

import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

/**
 * Menu items the shop home opens itself. A "ShopGoodsCategory" item opens the goods of the
 * category named in its extended setting, within the shop.
 */
public class ShopHomeSupportUtil {
	public static final String SHOP_GOODS_CATEGORY = "ShopGoodsCategory";

	public static boolean isSupportMenuItem(JHMenuItem item) {
		// A null item, or a null business, gives false.
		return item != null && SHOP_GOODS_CATEGORY.equalsIgnoreCase(item.getBusiness());
	}

	public static void clickMenuItem(Context context, JHMenuItem item, String shopId) {
		// item must not be null here, unlike in isSupportMenuItem; any other business does
		// nothing.
		if (SHOP_GOODS_CATEGORY.equalsIgnoreCase(item.getBusiness())) {
			GoodsSortInterface.startCategoryGoodsListActivity(context, item.getName(),
					item.getExtended(), shopId);
		}
	}
}
