/*
 * Filled only through its constructor, as the category goods list does with a null picture for
 * each app name. Name and id are read back through getters.
 */
package com.jh.qgp.goodssort.dto.SortListFilter;

/** One filter choice (a category, brand or shop): its name, picture and id. */
public class QGPCommodityFilterItemDto {
	private String name;
	private String pic;
	private String id;

	public QGPCommodityFilterItemDto(String name, String pic, String id) {
		this.name = name;
		this.pic = pic;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}
