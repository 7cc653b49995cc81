/*
 * Serializable request payload that carries one category id string through its CategoryId
 * accessors.
 */
package com.jh.qgp.goodssort.dto;

import java.io.Serializable;

public class AppNameReqMainDTO implements Serializable {
	private String CategoryId;

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

}
