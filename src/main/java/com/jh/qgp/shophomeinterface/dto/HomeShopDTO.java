/*
 * A plain holder passed to IGoToHomeShop.startHomeShopActivity; both fields are null until set,
 * and nothing here checks them.
 */
package com.jh.qgp.shophomeinterface.dto;

/**
 * The shop whose home page is to open: its app id and name.
 */
public class HomeShopDTO {
	private String shopAppid;
	private String shopName;

	public String getShopAppid() {
		return shopAppid;
	}

	public void setShopAppid(String shopAppid) {
		this.shopAppid = shopAppid;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
}
