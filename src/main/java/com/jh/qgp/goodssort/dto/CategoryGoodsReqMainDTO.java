/*
 * Serializable query for a paged goods list. It filters by category, brand, store and app ids,
 * stock, price bounds and area, and carries page and sort settings. Callers fill it through
 * setters, and no method validates or combines fields. The sort order is stored as a string in
 * Order and reached through two getter names and two setter overloads.
 */
package com.jh.qgp.goodssort.dto;

import java.io.Serializable;
import java.util.List;

public class CategoryGoodsReqMainDTO implements Serializable{
	private String CategoryId;
	private String BrandId;
	private List<String> BrandIdList;
	
	private List<String> CategoryIdList;
	private List<String> StoreIdList;
	
	private String AppId;
	private String ByAppId;
	private boolean IsHasStock;
	/**
	 * The price bounds are boxed Doubles, so an unset bound stays null rather than 0, unlike the
	 * int paging and sort fields.
	 */
	private Double MaxPrice;

	private Double MinPrice;

	/**
	 * PageIndex and PageSize default to 0 and are never range-checked here.
	 */
	private int PageIndex;

	private int PageSize;
	private String Order;
	private int MallAppType;
	private String SortedColName;
	/**
	 * CategoryGoodsReqMainYJDTO overrides these accessors with its own field, so through that
	 * subclass this field stays 0.
	 */
	private int fieldSort;
	private String areaCode;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public int getFieldSort() {
		return fieldSort;
	}

	public void setFieldSort(int fieldSort) {
		this.fieldSort = fieldSort;
	}

	/**
	 * Returns the same Order field as getOrderState. There is no setOrder, so Order is written
	 * only through the setOrderState overloads.
	 */
	public String getOrder() {
		return Order;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public boolean isIsHasStock() {
		return IsHasStock;
	}

	public void setIsHasStock(boolean isHasStock) {
		IsHasStock = isHasStock;
	}

	public Double getMinPrice() {
		return MinPrice;
	}

	public void setMinPrice(Double minPrice) {
		MinPrice = minPrice;
	}

	public Double getMaxPrice() {
		return MaxPrice;
	}

	public void setMaxPrice(Double maxPrice) {
		MaxPrice = maxPrice;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}


	public String getOrderState() {
		return Order;
	}

	/**
	 * Stores the int as its decimal string, so 2 becomes "2" and int and string callers share one
	 * field.
	 */
	public void setOrderState(int orderState) {
		Order = orderState + "";
	}
	public void setOrderState(String orderState) {
		Order = orderState;
	}

	public String getByAppId() {
		return ByAppId;
	}

	public void setByAppId(String byAppId) {
		ByAppId = byAppId;
	}

	public String getSortedColName() {
		return SortedColName;
	}

	public void setSortedColName(String sortedColName) {
		SortedColName = sortedColName;
	}

	public int getMallAppType() {
		return MallAppType;
	}

	public void setMallAppType(int mallAppType) {
		MallAppType = mallAppType;
	}

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String brandId) {
		BrandId = brandId;
	}

	public List<String> getBrandIdList() {
		return BrandIdList;
	}

	public void setBrandIdList(List<String> brandIdList) {
		BrandIdList = brandIdList;
	}

	public List<String> getCategoryIdList() {
		return CategoryIdList;
	}

	public void setCategoryIdList(List<String> categoryIdList) {
		CategoryIdList = categoryIdList;
	}

	public List<String> getStoreIdList() {
		return StoreIdList;
	}

	public void setStoreIdList(List<String> storeIdList) {
		StoreIdList = storeIdList;
	}
}
