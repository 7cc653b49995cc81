/*
 * Plain model for the non-drawer goods-sort screen that stores the category list and load mode and
 * builds the category request, with no initial-position lookup.
 */
package com.jh.qgp.goodssort.model;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.GoodsSortReqDTO;

import java.util.List;

public class GoodsSortModel extends BaseQGPModel{
	
	
	private List<CategorySDTO> goodsSortInfo;
	private int loadMode;
	
	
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
	}
	
	public GoodsSortReqDTO getGoodsSortReqAppId(){
		// Falls back to the app id when no home shop id is set, the same rule as
		// GoodsSortBaseModel.
		String appId = getHomeShopId() == null ? AppSystem.getInstance().getAppId() : getHomeShopId();
		GoodsSortReqDTO reqDto = new GoodsSortReqDTO();
		reqDto.setAppId(appId);
		return reqDto;
	}
	
}
