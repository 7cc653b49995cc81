/*
 * Read-only answer of four lists. Three hold items of name, picture and id, and one holds mall
 * types carrying only an id; nothing in this class sets them.
 */
package com.jh.qgp.goodssort.dto.SortListFilter;

import java.util.List;

/** The filter choices of a category's or brand's goods: categories, brands, shops, mall types. */
public class QGPCommodityFilterDto {
	private List<QGPCommodityFilterItemDto> categories;
	private List<QGPCommodityFilterItemDto> brands;
	private List<QGPCommodityFilterItemDto> shops;
	private List<QGPMallTypeDto> mallAppTypes;

	public List<QGPCommodityFilterItemDto> getCategories() {
		return categories;
	}

	public List<QGPCommodityFilterItemDto> getBrands() {
		return brands;
	}

	public List<QGPCommodityFilterItemDto> getShops() {
		return shops;
	}

	public List<QGPMallTypeDto> getMallAppTypes() {
		return mallAppTypes;
	}
}
