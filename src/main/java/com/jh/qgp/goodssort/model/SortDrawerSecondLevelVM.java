/*
 * Two-level drawer view model: the flat adapter list holds the first-level items, with the
 * children of the expanded one inserted right after it. A click first collapses what is open
 * through packUpDrawer, then popupDrawer expands and selects the clicked item. The click DTO
 * carries the old and new positions, the removed count and the inserted children for the adapter.
 * The reported selection is the second-level item.
 */
package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SortDrawerSecondLevelVM extends SortDrawerFirstLevelVM {
	
	/**
	 * Level number of the deepest item; level-2 items are never expanded or collapsed here.
	 */
	private static final int lastLevel = 2;
	
	protected SecondCategory currentSecondLevelCategory;

	public SortDrawerSecondLevelVM(List<CategorySDTO> goodsSortInfo, int initFirstLevelPos) {
		super(goodsSortInfo, initFirstLevelPos);
	}
	
	/**
	 * 得到当前选中的二级菜单信息
	 */
	@Override
	public BaseCategorySDTO getCurrentSelectedSortDTO() {
		return currentSecondLevelCategory;
	}
	
	@Override
	public ArrayList<BaseCategorySDTO> getGoodsSortInfoFirst() {
		// 默认选中第一个
		int curPos = initFirstLevelPos == -1 ? 0 : initFirstLevelPos;
		currentFirstLevelCategory = (CategorySDTO)goodsSortbaseInfo.get(curPos);
		currentFirstLevelCategory.setSelected(true);
		
		List<SecondCategory> list = currentFirstLevelCategory.getSecondCategory();//二级子类
		if (!DataUtils.isListEmpty(list)) {
			currentSecondLevelCategory = list.get(0);
			currentSecondLevelCategory.setSelected(true);
			currentFirstLevelCategory.setExpand(true);
			// Children go directly after their parent; for example, a parent at 2 with 3 children
			// puts them at 3, 4 and 5.
			goodsSortbaseInfo.addAll(curPos + 1,list);
		}
		return goodsSortbaseInfo;
	}
	
	
	/**
	 * 当点击了一个菜单的情况下，获得当前的选中信息，可以记录当前的选中。
	 * 这里需要考虑同id的问题！不相邻展开：先收缩所有项，再展开点击项
	 */
	@Override
	public GoodsSortDrawerClickDTO getChangedClickItemDTO(BaseCategorySDTO sdto) {

		GoodsSortDrawerClickDTO clickDto = new GoodsSortDrawerClickDTO();
		// Clicking an already expanded item only collapses it and leaves the selection unchanged.
		if (sdto.isExpand()) {
			packUpDrawer(sdto,clickDto);
		}else{//不相邻的展开，两种情况的处理都一样
			// For a first-level click the open first-level item is collapsed; for a second-level
			// click nothing is removed and only the old selection's position is recorded.
			packUpDrawer(getPackUpDTO(sdto),clickDto);
			popupDrawer(sdto,clickDto);
		}
		return clickDto;
	}
	
	protected BaseCategorySDTO getPackUpDTO(BaseCategorySDTO sdto){
		if (sdto.getCurrentLevel() == GoodsSortBaseModel.First_Sort) {
			return currentFirstLevelCategory;
		}
		return null;
	}
	
	/*
	 * 弹出菜单
	 */
	public void popupDrawer(BaseCategorySDTO sdto,GoodsSortDrawerClickDTO clickDto) {
		
		// Read after collapsing, so the index belongs to the shortened list that the new children
		// are inserted into.
		clickDto.setCurPos(goodsSortbaseInfo.indexOf(sdto));
		int lastClickFirstCateGory = 0;
		int lastClickSecondCateGory = 0;

		if (sdto.getCurrentLevel() == GoodsSortBaseModel.First_Sort) {
			lastClickFirstCateGory = clickDto.getCurPos();// 记录展开后的位置
			if (currentFirstLevelCategory!= null) {
				currentFirstLevelCategory.setSelected(false);
			}
			if (currentSecondLevelCategory != null) {
				currentSecondLevelCategory.setSelected(false);
				currentSecondLevelCategory = null;
			}
			currentFirstLevelCategory = (CategorySDTO) sdto;
			currentFirstLevelCategory.setSelected(true);
			List<SecondCategory> list = currentFirstLevelCategory.getSecondCategory();//二级子类
			if (!DataUtils.isListEmpty(list)) {
				currentFirstLevelCategory.setExpand(true);

				clickDto.setList(list);
				
				// The first child becomes selected, and because both counters are 0 the children
				// are inserted at curPos + 1, directly below the clicked item.
				currentSecondLevelCategory = list.get(lastClickSecondCateGory);
				currentSecondLevelCategory.setSelected(true);
				//加进adapter的list,因为这时候已经被收缩了，所以需要手动添加进去，而且收缩也只是收缩了子类项，所以这里不要在+1
				goodsSortbaseInfo.addAll(lastClickFirstCateGory + lastClickSecondCateGory + 1, list);
			}
			
		}else if (sdto.getCurrentLevel() == lastLevel) {
			if (currentFirstLevelCategory!= null) {
				currentSecondLevelCategory.setSelected(false);
			}
			currentSecondLevelCategory = (SecondCategory) sdto;
			currentSecondLevelCategory.setSelected(true);
		}
	}

	/**
	 * 收缩菜单
	 * @param sdto
	 * @param clickDto
	 */
	public void packUpDrawer(BaseCategorySDTO sdto,GoodsSortDrawerClickDTO clickDto){
		
		// Null means there is nothing to collapse; lastPos then points at the previously selected
		// second-level item so its row can be redrawn.
		if (sdto == null) {
			if (currentSecondLevelCategory != null) {
				clickDto.setLastPos(goodsSortbaseInfo.indexOf(currentSecondLevelCategory));
			}
		} else {

			clickDto.setLastPos(goodsSortbaseInfo.indexOf(sdto));
			// A collapsed item that is still selected needs no work.
			if (sdto.isExpand() || !sdto.isSelected()) {

				if (sdto.getCurrentLevel() < lastLevel) {
					if (sdto.hasChild() && sdto.isExpand()) {
						clickDto.setRemoveCount(sdto.getChildList().size());
					}
					for (int i = 0; i < clickDto.getRemoveCount(); i++) {
						// Each removal shifts the next child into lastPos + 1; for example,
						// lastPos 2 with three children removes index 3 three times.
						goodsSortbaseInfo.remove(clickDto.getLastPos() + 1);
					}
				}

				if (currentFirstLevelCategory != null) {
					currentFirstLevelCategory.setExpand(false);
				}
				if (currentSecondLevelCategory != null) {
					currentSecondLevelCategory.setExpand(false);
				}
			}
		}
	}
}
