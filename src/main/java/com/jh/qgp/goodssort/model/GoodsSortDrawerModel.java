/*
 * Drawer variant of the base model that hands selection and expand/collapse handling to the view
 * model built for the level count, and caches right-pane goods data per category id.
 * setGoodsSortInfo and setInitFirstLevelSortName must run before setLevelCount, because the view
 * model is created there from the list and position current at that moment.
 */
package com.jh.qgp.goodssort.model;

import android.support.v4.util.ArrayMap;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.SortGoodsDrawerRightViewDTO;

import java.util.ArrayList;

public class GoodsSortDrawerModel extends GoodsSortBaseModel{
	
	/**
	 * Right-pane data keyed by category id; a repeated id overwrites the earlier entry.
	 */
	private ArrayMap<String, SortGoodsDrawerRightViewDTO> goodslistMap = new ArrayMap<>();

	public ArrayList<BaseCategorySDTO> getGoodsSortInfoFirst() {
		// Returns null until setLevelCount has built a view model for level 1, 2 or 3.
		return currentVM!= null ? currentVM.getGoodsSortInfoFirst():null;
	}

	@Override
	public void setLevelCount(int levelCount) {
		super.setLevelCount(levelCount);
		this.currentVM = GoodsSortDrawerFactory.createSortViewModel(this.goodsSortInfo, levelCount,getInitFirstLevelSortPosition());
	}
	
	private ISortDrawerVM currentVM;

	/**
	 * 得到当前选中的菜单信息
	 */
	public BaseCategorySDTO getCurrentSelectedSortDTO() {
		return currentVM != null ? currentVM.getCurrentSelectedSortDTO() : null;
	}
	
	public SortGoodsDrawerRightViewDTO getSortInfoById(String id) {
		return goodslistMap.get(id);
	}
	
	public void setSortInfo(String id, SortGoodsDrawerRightViewDTO goodslistDto) {
		goodslistMap.put(id, goodslistDto);
	}
	
	public boolean isClickSameItem(BaseCategorySDTO sdto) {
		// sdto must be non-null; it is compared with equals against the current selection, which
		// is null when no view model exists.
		return sdto.equals(getCurrentSelectedSortDTO());
	}
	
	/**
	 * 点击了一个菜单的情况下，获得当前的选中信息，可以记录当前的选中。
	 * 这里需要考虑同id的问题！
	 */
	public GoodsSortDrawerClickDTO getChangedClickItemDTO(BaseCategorySDTO sdto){
		
		return currentVM != null ? currentVM.getChangedClickItemDTO(sdto) : null;
	}

	
	/**
	 * Status codes for the right-pane goods list, covering the initial states, finished loads,
	 * pull-to-refresh results and load-more.
	 */
	public static class DrawerGoodsListStatus{
        /** 首次进入 但是未加载的界面*/
		public static final int init_first = 0;
		/** 初始正在加载中的界面*/
		public static final int init_loading = 1;
		
        public static final int hasdata_done = 2;
        public static final int nodata_done = 3;  
        public static final int nonetwork_done = 4;  
       
        public static final int hasdata_upfresh = 5;
        public static final int nodata_upfresh = 6;  
        public static final int nonetwork_upfresh = 7; 
        
        public static final int hasdata_downmore = 8;
	}

}
