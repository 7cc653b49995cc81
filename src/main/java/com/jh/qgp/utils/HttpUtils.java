/*
 * Each method joins a base address with a fixed service path by plain concatenation; the base is
 * looked up by key in AddressConfig on every call. Each base address must therefore end in a slash
 * for the result to be a valid URL.
 */
package com.jh.qgp.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * Addresses of the backend services, each a base address from AddressConfig and a service path.
 */
public class HttpUtils {
	private static final String BTP = "BTPAddress";
	private static final String YJBTP = "YJBTPAddress";
	private static final String ES = "ESAddress";
	private static final String LAYOUT = "LayoutAddress";

	private static String address(String name) {
		return AddressConfig.getInstance().getAddress(name);
	}

	public static String getUrlBaseBtp() {
		return address(BTP);
	}

	public static String getUrlBaseYjBtp() {
		return address(YJBTP);
	}

	/** 一级页面分类树，POST appId */
	public static String getGoodsSortInfoUrl() {
		return getUrlBaseBtp() + "CategorySV.svc/GetCategories";
	}

	/** 抽屉分类树，GET ?appId= */
	public static String getGoodsDrawerSortInfoUrl() {
		return getUrlBaseBtp() + "CategorySV.svc/GetDrawerCategories";
	}

	/** 分类商品列表 */
	public static String getCategorytUrl() {
		return getUrlBaseBtp() + "CommoditySV.svc/GetCategoryCommodities";
	}

	public static String getAppNameListUrl() {
		return getUrlBaseBtp() + "AppSV.svc/GetAppNames";
	}

	public static String getChannelInfoURL(String channelId) {
		// channelId goes in as given, without URL encoding, and the URL ends in "?param=" so the
		// caller can append the parameter value.
		return getUrlBaseYjBtp() + "api/v1/Channels/" + channelId + "/Info?param=";
	}

	public static String getChannelRecommendURL(String channelId) {
		// Same shape as the channel info URL, with Recommends in place of Info.
		return getUrlBaseYjBtp() + "api/v1/Channels/" + channelId + "/Recommends?param=";
	}

	/** 馆馆互联列表 */
	public static String getESNetListUrl() {
		return address(ES) + "ESNetSV.svc/GetESNetList";
	}

	/**
	 * Uses the same ESAddress base as the list URL above.
	 */
	public static String getShareContentUrl() {
		return address(ES) + "ShareSV.svc/GetShareContent";
	}

	public static String getSeckillConfigUrl() {
		return getUrlBaseBtp() + "SeckillSV.svc/GetSeckillConfig";
	}

	/** 店铺主页布局 */
	public static String getAppLayoutUrl() {
		// This method and the two below share the LayoutAddress base.
		return address(LAYOUT) + "LayoutSV.svc/GetShopLayout";
	}

	/** 用户所属店铺 */
	public static String getHomeShopAppId() {
		return address(LAYOUT) + "ShopSV.svc/GetShopIdByUser";
	}

	/** 店铺主页轮播图 */
	public static String getHomeShopCarouseURL() {
		return address(LAYOUT) + "TurnViewSV.svc/GetShopTurnViews";
	}
}
