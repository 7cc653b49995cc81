/*
 * Holds the loaded category tree and the load settings for the goods-sort screens, builds the
 * request that fetches the tree, and works out which first-level category to open first. The
 * initial name must be set before setGoodsSortInfo, because the position is computed only when the
 * list is assigned.
 */
package com.jh.qgp.goodssort.model;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.GoodsSortReqDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.List;

public class GoodsSortBaseModel extends BaseQGPModel {

	public final static int First_Sort = 1;
	public final static int Second_Sort = 2;
	public final static int Third_Sort = 3;
	/**
	 * First-level categories as received; subclasses read this field directly when they build
	 * drawer view models.
	 */
	protected List<CategorySDTO> goodsSortInfo;
	private int loadMode;
	private String initFirstLevelSortName;
	/** 初始选中的一级分类的索引，按一级分类名称匹配第一个同名项 */
	private int initFirstLevelSortPosition = -1;
	protected int levelCount;
	
	public int getLoadMode() {
		return loadMode;
	}
	public void setLoadMode(int loadMode) {
		this.loadMode = loadMode;
	}
	public List<CategorySDTO> getGoodsSortInfo() {
		return goodsSortInfo;
	}
	public void setGoodsSortInfo(List<CategorySDTO> goodsSortInfo) {
		this.goodsSortInfo = goodsSortInfo;
		// 根据初始一级分类名称设置初始选中一级分类的位置
		if (!TextUtils.isEmpty(initFirstLevelSortName) && !DataUtils.isListEmpty(goodsSortInfo)) {
			for (int i = 0; i < goodsSortInfo.size(); i++) {
				if (initFirstLevelSortName.equals(goodsSortInfo.get(i).getName())) {
					initFirstLevelSortPosition = i;
					break;
				}
			}
		}
	}
	
	public GoodsSortReqDTO getGoodsSortReqAppId(){
		// Uses the home shop id when one is set, otherwise the app's own id.
		String appId = getHomeShopId() == null ? AppSystem.getInstance().getAppId() : getHomeShopId();
		GoodsSortReqDTO reqDto = new GoodsSortReqDTO();
		reqDto.setAppId(appId);
		return reqDto;
	}
	public int getLevelCount() {
		return levelCount;
	}
	public void setLevelCount(int levelCount) {
		this.levelCount = levelCount;
	}
	public void setInitFirstLevelSortName(String initFirstLevelSortName) {
		this.initFirstLevelSortName = initFirstLevelSortName;
	}
	public int getInitFirstLevelSortPosition() {
		return initFirstLevelSortPosition;
	}
	
	
}
