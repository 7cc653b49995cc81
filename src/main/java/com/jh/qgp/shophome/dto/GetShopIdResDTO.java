/*
 * Response holder whose PromoAppId and PromoAppName have only getters, while shopId and userId
 * have setters for values added afterwards.
 */
package com.jh.qgp.shophome.dto;

/**
 * Answer to the user's shop query: the shop's app id (PromoAppId) and name. shopId and userId are
 * filled in by the task: the shop id from PromoAppId, the user the query was for.
 */
public class GetShopIdResDTO {
	private String PromoAppId;
	private String PromoAppName;
	/**
	 * Stays null until set; nothing in this class copies PromoAppId into it.
	 */
	private String shopId;
	private String userId;

	public String getPromoAppId() {
		return PromoAppId;
	}

	public String getPromoAppName() {
		return PromoAppName;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
