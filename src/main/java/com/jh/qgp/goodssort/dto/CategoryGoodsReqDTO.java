/*
 * Serializable request envelope that nests the goods-list query, a CategoryGoodsReqMainDTO, under
 * the commodityListInfer property.
 */
package com.jh.qgp.goodssort.dto;

import java.io.Serializable;

public class CategoryGoodsReqDTO implements Serializable{
	private CategoryGoodsReqMainDTO commodityListInfer;

	public CategoryGoodsReqMainDTO getCommodityListInfer() {
		return commodityListInfer;
	}

	public void setCommodityListInfer(CategoryGoodsReqMainDTO commodityListInfer) {
		this.commodityListInfer = commodityListInfer;
	}
	
}
