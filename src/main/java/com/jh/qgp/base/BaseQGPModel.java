/*
 * Adds a single homeShopId string to the framework model, null until set, with a plain getter and
 * setter.
 */
package com.jh.qgp.base;

import com.jh.framework.base.IBaseModel;

/**
 * Model base of the shopping screens. A home shop id, when set, stands in for the app id in
 * requests.
 */
public class BaseQGPModel extends IBaseModel {
	private String homeShopId;

	public String getHomeShopId() {
		return homeShopId;
	}

	public void setHomeShopId(String homeShopId) {
		this.homeShopId = homeShopId;
	}
}
