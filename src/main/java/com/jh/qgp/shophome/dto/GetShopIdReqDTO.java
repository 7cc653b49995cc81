/*
 * Mutable request bean carrying the caller's identity, app, shop page address, login flag, client
 * address and promotion details. Each field is read and written through a plain getter/setter pair
 * with no validation. Every field therefore stays null, or false for the flag, until a caller sets
 * it.
 */
package com.jh.qgp.shophome.dto;

public class GetShopIdReqDTO {
	private String currentUserId;// 当前用户ID
	private String shopHomeUrl;// 店铺主页地址
	private String appId;// 应用ID
	private String userId;// 用户ID
	/**
	 * Under JavaBeans naming the accessors isLogin/setLogin expose this field as the property
	 * "login", not "isLogin".
	 */
	private boolean isLogin;// 是否登录
	private String IP;// 客户端IP地址
	private String promoAppId;// 推广应用标识
	private String Sai;

	public String getCurrentUserId() {
		return currentUserId;
	}

	public void setCurrentUserId(String currentUserId) {
		this.currentUserId = currentUserId;
	}

	public String getShopHomeUrl() {
		return shopHomeUrl;
	}

	public void setShopHomeUrl(String shopHomeUrl) {
		this.shopHomeUrl = shopHomeUrl;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public String getIP() {
		return IP;
	}

	public void setIP(String iP) {
		IP = iP;
	}

	public String getPromoAppId() {
		return promoAppId;
	}

	public void setPromoAppId(String promoAppId) {
		this.promoAppId = promoAppId;
	}

	public String getSai() {
		return Sai;
	}

	public void setSai(String sai) {
		Sai = sai;
	}

}
