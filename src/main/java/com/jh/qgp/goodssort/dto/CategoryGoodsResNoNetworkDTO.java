package com.jh.qgp.goodssort.dto;

/**
 * Adds no fields or behaviour, so only its distinct class marks it.
 */
public class CategoryGoodsResNoNetworkDTO extends CategoryGoodsResDTO {

	private static final long serialVersionUID = 1L;

}
