/*
 * View model for a one-level drawer, where the flat list holds only first-level categories and a
 * click just moves the selected flag. Old and new list positions are reported so the adapter can
 * refresh both rows.
 */
package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;

import java.util.ArrayList;
import java.util.List;

public class SortDrawerFirstLevelVM implements ISortDrawerVM {

	protected CategorySDTO currentFirstLevelCategory;

	protected ArrayList<BaseCategorySDTO> goodsSortbaseInfo;

	/** 用于初始化默认展开的一级分类，值为-1的时候是初始化默认选中第一项 */
	protected int initFirstLevelPos;

	public SortDrawerFirstLevelVM(List<CategorySDTO> goodsSortlist, int initFirstLevelPos) {
		this.initFirstLevelPos = initFirstLevelPos;
		goodsSortbaseInfo = new ArrayList<BaseCategorySDTO>();
		// Copies the entries into a new list, so the adapter list can grow or shrink without
		// changing the caller's list; the category objects themselves are shared.
		goodsSortbaseInfo.addAll(goodsSortlist);
	}

	/**
	 * ①第一次选中的一定是第一级菜单里的一项②在点击了第一级的情况下，得到当前选中的菜单信息
	 */
	@Override
	public BaseCategorySDTO getCurrentSelectedSortDTO() {
		return currentFirstLevelCategory;
	}

	/**
	 * 当点击了一个一级菜单的情况下，获得当前的选中信息，可以记录当前的选中。 <br>
	 * 因为有可能id相同，所以还是采取下标的形式吧！
	 */
	@Override
	public GoodsSortDrawerClickDTO getChangedClickItemDTO(BaseCategorySDTO sdto) {
		GoodsSortDrawerClickDTO clickDto = new GoodsSortDrawerClickDTO();
		// Relies on getGoodsSortInfoFirst having run first, since currentFirstLevelCategory is
		// read here.
		clickDto.setLastPos(goodsSortbaseInfo.indexOf(currentFirstLevelCategory));
		// 改变了过去的选中状态
		currentFirstLevelCategory.setSelected(false);
		clickDto.setCurPos(goodsSortbaseInfo.indexOf(sdto));
		this.currentFirstLevelCategory = (CategorySDTO) sdto;
		sdto.setSelected(true);
		return clickDto;
	}

	@Override
	public ArrayList<BaseCategorySDTO> getGoodsSortInfoFirst() {
		// 默认选中第一个
		int curPos = initFirstLevelPos == -1 ? 0 : initFirstLevelPos;
		// For example, position 3 selects index 3, while -1 (no name match) falls back to index 0;
		// the list must not be empty.
		this.currentFirstLevelCategory = (CategorySDTO) goodsSortbaseInfo.get(curPos);
		currentFirstLevelCategory.setSelected(true);

		return goodsSortbaseInfo;
	}
}
