/*
 * Wraps one AppNameReqMainDTO under a single search property to form a serializable request body.
 */
package com.jh.qgp.goodssort.dto;

import java.io.Serializable;

public class AppNameReqDTO implements Serializable{
	private AppNameReqMainDTO search;

	public AppNameReqMainDTO getSearch() {
		return search;
	}

	public void setSearch(AppNameReqMainDTO search) {
		this.search = search;
	}
}
