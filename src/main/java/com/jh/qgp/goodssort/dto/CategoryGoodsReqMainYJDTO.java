/*
 * Goods query variant whose fieldSort accessors read and write its own FieldSort field, leaving
 * the parent's fieldSort at 0.
 */
package com.jh.qgp.goodssort.dto;

import java.io.Serializable;

public class CategoryGoodsReqMainYJDTO extends CategoryGoodsReqMainDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	@Override
	public int getFieldSort() {
		return FieldSort;
	}

	@Override
	public void setFieldSort(int fieldSort) {
		FieldSort = fieldSort;
	}

	private int FieldSort;

}
