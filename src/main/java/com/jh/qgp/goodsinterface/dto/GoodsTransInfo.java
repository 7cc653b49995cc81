/*
 * Being Serializable, it can be put into an Intent or Bundle as an extra. The constructors fix the
 * goods fields, and the home shop app id is set separately, staying null until then.
 */
package com.jh.qgp.goodsinterface.dto;

import java.io.Serializable;

/** What the goods component needs to show one goods' detail. */
public class GoodsTransInfo implements Serializable {
	private String goodsPic;
	private String goodsId;
	private String goodsName;
	private String goodsAppId;
	private boolean isActiveCrowdfunding;
	private String homeShopAppId;

	public GoodsTransInfo(String goodsId, String goodsName, String goodsAppId, boolean isActiveCrowdfunding) {
		// Chains to the full constructor with a null picture.
		this(null, goodsId, goodsName, goodsAppId, isActiveCrowdfunding);
	}

	public GoodsTransInfo(String goodsPic, String goodsId, String goodsName, String goodsAppId,
			boolean isActiveCrowdfunding) {
		this.goodsPic = goodsPic;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.goodsAppId = goodsAppId;
		this.isActiveCrowdfunding = isActiveCrowdfunding;
	}

	public void setHomeShopAppId(String homeShopAppId) {
		this.homeShopAppId = homeShopAppId;
	}

	@Override
	public String toString() {
		// Debug text of all fields; the picture part is left out when the picture is null, giving
		// for example "goodsId=7 goodsName=Tea goodsAppId=a homeShopAppId=null
		// crowdfunding=false".
		return "goodsId=" + goodsId + " goodsName=" + goodsName + " goodsAppId=" + goodsAppId
				+ " homeShopAppId=" + homeShopAppId + " crowdfunding=" + isActiveCrowdfunding
				+ (goodsPic == null ? "" : " goodsPic=" + goodsPic);
	}
}
