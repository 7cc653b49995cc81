/*
 * Read-only pair of strings; the category goods list turns each into a filter choice.
 */
package com.jh.qgp.goods.dto.category;

/** One app (shop) that sells goods of a category: its id and name. */
public class AppNameResDTO {
	private String AppId;
	private String AppName;

	public String getAppId() {
		return AppId;
	}

	public String getAppName() {
		return AppName;
	}
}
