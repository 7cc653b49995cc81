/*
 * Serializable record of one goods line in the local shopping cart, with no logic beyond getters
 * and setters.
 */
package com.jh.qgp.qgppubliccomponentinterface.interfaces;

import java.io.Serializable;

/** A goods as the local shopping cart keeps it. */
public class ShoppingCartLocalDataDTO implements Serializable {
	/**
	 * Without a declared serialVersionUID the stream id comes from the class's shape, so changing
	 * fields breaks reading instances written before.
	 */
	private String appId;
	private String appName;
	/**
	 * Price is kept as a String, so any arithmetic needs parsing by the caller.
	 */
	private String price;
	private String commodityId;
	private String pic;
	/**
	 * stock and number default to 0 until set.
	 */
	private int stock;
	private String commodityName;
	private int number;
	private String specificationId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getSpecificationId() {
		return specificationId;
	}

	public void setSpecificationId(String specificationId) {
		this.specificationId = specificationId;
	}
}
