/*
 * Goods-list response holding a status code, a message, a success flag, a total count and the
 * CategoryGoodsResDTO items.
 */
package com.jh.qgp.goodssort.dto;

import java.util.List;

public class CategoryListResultCDTO {
	private int Code;
	private String Message;
	private boolean isSuccess;
	private int total;
	private List<CategoryGoodsResDTO> items;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	/**
	 * The items field is exposed as ComdtyList and total as RealCount, so accessor names differ
	 * from field names.
	 */
	public List<CategoryGoodsResDTO> getComdtyList() {
		return items;
	}

	public void setComdtyList(List<CategoryGoodsResDTO> comdtyList) {
		this.items = comdtyList;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public int getRealCount() {
		return total;
	}

	public void setRealCount(int realCount) {
		this.total = realCount;
	}
}
