/*
 * An interface only, with no behaviour of its own: startHomeShopActivity takes the shop as a
 * HomeShopDTO, and getGoodsDrawableRes returns an int for a goods id and a focus flag.
 */
package com.jh.qgp.shophomeinterface.interfaces;

import android.content.Context;
import android.content.Intent;

import com.jh.qgp.shophomeinterface.dto.HomeShopDTO;

/**
 * What the shop home component offers other components: opening a shop's home page, and the
 * category icons, plain or focused.
 */
public interface IGoToHomeShop {
	Intent getHomeShopIntent();

	void startHomeShopActivity(Context mContext, HomeShopDTO dto);

	int getGoodsDrawableRes(Context mContext, String goodsId, boolean isFocus);
}
