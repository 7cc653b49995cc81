/*
 * Three-level drawer view model: the flat list shows the first-level items, the expanded one's
 * second-level children and, right below the selected second-level item, its third-level children.
 * It reuses the two-level click flow but overrides collapsing, expanding and the choice of item to
 * collapse, so that both nested levels are inserted and removed together. The reported selection
 * is the third-level item, so it is null when the chosen branch has no third level.
 */
package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.jh.qgp.goodssort.dto.ThirdCategoryDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class SortDrawerThirdLevelVM extends SortDrawerSecondLevelVM {

	/**
	 * Selected third-level item; cleared whenever a first- or second-level selection changes.
	 */
	private ThirdCategoryDTO currentThirdLevelCategory;
	
	public SortDrawerThirdLevelVM(List<CategorySDTO> goodsSortInfo,int initFirstLevelPos) {
		super(goodsSortInfo, initFirstLevelPos);
	}

	@Override
	public BaseCategorySDTO getCurrentSelectedSortDTO() {
		return currentThirdLevelCategory;
	}

	@Override
	public ArrayList<BaseCategorySDTO> getGoodsSortInfoFirst() {
		// 默认选中第一个
		int curPos = initFirstLevelPos == -1 ? 0 : initFirstLevelPos;
		
		currentFirstLevelCategory = (CategorySDTO)goodsSortbaseInfo.get(curPos);
		currentFirstLevelCategory.setSelected(true);
		
		List<SecondCategory> list = currentFirstLevelCategory.getSecondCategory();//二级子类
		if (!DataUtils.isListEmpty(list)) {
			currentFirstLevelCategory.setExpand(true);
			currentSecondLevelCategory = list.get(0);
			currentSecondLevelCategory.setSelected(true);
			// Example: curPos 0 with seconds S0, S1 and thirds T0 to T2 gives F0, S0, T0, T1, T2,
			// S1, then the other first-level items.
			goodsSortbaseInfo.addAll(curPos + 1,list);
			
			List<ThirdCategoryDTO> thirdlist = currentSecondLevelCategory.getThirdCategory();
			if (!DataUtils.isListEmpty(thirdlist)) {
				currentSecondLevelCategory.setExpand(true);
				currentThirdLevelCategory = thirdlist.get(0);
				currentThirdLevelCategory.setSelected(true);
				// curPos + 2 is just below S0, the first second-level item, which was inserted at
				// curPos + 1.
				goodsSortbaseInfo.addAll(curPos + 2,thirdlist);
			}
		}
		return goodsSortbaseInfo;
	}

	@Override
	public GoodsSortDrawerClickDTO getChangedClickItemDTO(BaseCategorySDTO sdto) {
		GoodsSortDrawerClickDTO clickDto = new GoodsSortDrawerClickDTO();
		// Collapses an already expanded item only, without changing the selection.
		if (sdto.isExpand()) {
			packUpDrawer(sdto,clickDto);
		}else{//不相邻的展开，两种情况的处理都一样
			// getPackUpDTO picks the open item at the clicked level, or null for a third-level
			// click.
			packUpDrawer(getPackUpDTO(sdto),clickDto);
			popupDrawer(sdto,clickDto);
		}
		return clickDto;
	}
	
	@Override
	public void packUpDrawer(BaseCategorySDTO sdto,GoodsSortDrawerClickDTO clickDto){
		
		if (sdto == null) {
			// For a third-level click only the old third-level row position is recorded for
			// redraw.
			if (currentThirdLevelCategory != null) {
				clickDto.setLastPos(goodsSortbaseInfo.indexOf(currentThirdLevelCategory));
			}
		} else {
			clickDto.setLastPos(goodsSortbaseInfo.indexOf(sdto));
			if (sdto.isExpand() || !sdto.isSelected()) {
				if (sdto.getCurrentLevel() == GoodsSortBaseModel.First_Sort) {// 1
					int leveDeepCount = 0;// 展开的层次数
					if (sdto.hasChild() && sdto.isExpand()) {
						// Counts the expanded first-level item's second-level children plus the
						// open second-level item's third-level children; for example, 2 + 3 gives
						// 5 removals at lastPos + 1.
						leveDeepCount = leveDeepCount + sdto.getChildList().size();
					}
					if (currentSecondLevelCategory !=null && currentSecondLevelCategory.hasChild() && currentSecondLevelCategory.isExpand()
							&& currentSecondLevelCategory.getChildList() != null) {
						leveDeepCount = leveDeepCount + currentSecondLevelCategory.getChildList().size();
					}
					clickDto.setRemoveCount(leveDeepCount);
					
					for (int i = 0; i < clickDto.getRemoveCount(); i++) {
						// Repeated removal at one index works because every removed row sits
						// directly below the collapsed item.
						goodsSortbaseInfo.remove(clickDto.getLastPos() + 1);
					}
					// After this collapse none of the current selections is flagged expanded.
					if (currentFirstLevelCategory != null) {
						currentFirstLevelCategory.setExpand(false);
					}
					if (currentSecondLevelCategory != null) {
						currentSecondLevelCategory.setExpand(false);
					}
					if (currentThirdLevelCategory != null) {
						currentThirdLevelCategory.setExpand(false);
					}

				} else if (sdto.getCurrentLevel() == GoodsSortBaseModel.Second_Sort) {// 2
					if (sdto.hasChild() && sdto.isExpand()) {
						// Only the clicked second-level item's own third-level children are
						// removed.
						clickDto.setRemoveCount(sdto.getChildList().size());
					}
					for (int i = 0; i < clickDto.getRemoveCount(); i++) {
						goodsSortbaseInfo.remove(clickDto.getLastPos() + 1);
					}
					if (currentThirdLevelCategory != null) {
						currentThirdLevelCategory.setExpand(false);
					}if (currentSecondLevelCategory != null) {
						currentSecondLevelCategory.setExpand(false);
					}
				}
			}
		}
	}
	
	
	@Override
	public void popupDrawer(BaseCategorySDTO sdto, GoodsSortDrawerClickDTO clickDto) {
		// Index taken after collapsing, in the shortened list.
		clickDto.setCurPos(goodsSortbaseInfo.indexOf(sdto));

		int lastClickFirstCateGory = 0;
		int lastClickSecondCateGory = 0;
		int lastClickThirdCateGory = 0;

		if (sdto.getCurrentLevel() == GoodsSortBaseModel.First_Sort) {
			lastClickFirstCateGory = clickDto.getCurPos();// 记录展开后的位置
			
			if (currentFirstLevelCategory!= null) {
				currentFirstLevelCategory.setSelected(false);
			}
			if (currentSecondLevelCategory != null) {
				currentSecondLevelCategory.setSelected(false);
			}
			if (currentThirdLevelCategory != null) {
				currentThirdLevelCategory.setSelected(false);
				// Cleared so that a first-level item without second-level children leaves no
				// third-level selection behind.
				currentThirdLevelCategory = null;
			}
			currentFirstLevelCategory = (CategorySDTO) sdto;
			currentFirstLevelCategory.setSelected(true);
			ArrayList<BaseCategorySDTO> templist = new ArrayList<>();
			List<SecondCategory> list = currentFirstLevelCategory.getSecondCategory();//二级子类
			if (!DataUtils.isListEmpty(list)) {
				
				templist.addAll(list);
				currentFirstLevelCategory.setExpand(true);
				
				
				currentSecondLevelCategory = list.get(lastClickSecondCateGory);
				currentSecondLevelCategory.setSelected(true);
				
				
				// The counters are 0 here, so the second-level items go at curPos + 1.
				goodsSortbaseInfo.addAll(lastClickFirstCateGory + lastClickSecondCateGory + 1, list);
				
				List<ThirdCategoryDTO> thirdlist = currentSecondLevelCategory.getThirdCategory();
				if (!DataUtils.isListEmpty(thirdlist)) {
					currentSecondLevelCategory.setExpand(true);
					
					currentThirdLevelCategory = thirdlist.get(lastClickThirdCateGory);
					currentThirdLevelCategory.setSelected(true);
					
					// Third-level items go at curPos + 2, directly below the first second-level
					// item.
					goodsSortbaseInfo.addAll(lastClickFirstCateGory + lastClickSecondCateGory+ lastClickThirdCateGory + 1 + 1, thirdlist);
					
					//transfer thirdlist to clickdto
					templist.addAll(1, thirdlist);
				}
				// The third-level items were placed at index 1, after the first second-level item,
				// so this list has the same order as the rows just inserted.
				clickDto.setList(templist);
			}
			
		} else if (sdto.getCurrentLevel() == GoodsSortBaseModel.Second_Sort) {
			// Position of the clicked second-level item; its third-level items are inserted at
			// that index + 1.
			lastClickSecondCateGory = clickDto.getCurPos();
			if (currentSecondLevelCategory != null) {
				currentSecondLevelCategory.setSelected(false);
			}if (currentThirdLevelCategory != null) {
				currentThirdLevelCategory.setSelected(false);
				currentThirdLevelCategory = null;
			}
			currentSecondLevelCategory = (SecondCategory) sdto;
			currentSecondLevelCategory.setSelected(true);
			
			List<ThirdCategoryDTO> thirdlist = currentSecondLevelCategory.getThirdCategory();
			if (!DataUtils.isListEmpty(thirdlist)) {
				
				// The DTO gets only the third-level items, since the second-level rows are already
				// in the list.
				clickDto.setList(thirdlist);
				
				currentSecondLevelCategory.setExpand(true);
				currentThirdLevelCategory = thirdlist.get(lastClickThirdCateGory);
				currentThirdLevelCategory.setSelected(true);
				
				goodsSortbaseInfo.addAll(lastClickThirdCateGory + lastClickSecondCateGory + 1, thirdlist);
			}
		} else if (sdto.getCurrentLevel() == GoodsSortBaseModel.Third_Sort) {
			// A third-level click only moves the selection; the list shape stays the same.
			if (currentThirdLevelCategory != null) {
				currentThirdLevelCategory.setSelected(false);
			}
			currentThirdLevelCategory = (ThirdCategoryDTO) sdto;
			currentThirdLevelCategory.setSelected(true);
		}
	}
	
	@Override
	protected BaseCategorySDTO getPackUpDTO(BaseCategorySDTO sdto){
		BaseCategorySDTO dto = null;
		// Returning null makes packUpDrawer record only the old third-level position.
		if (sdto.getCurrentLevel() == GoodsSortBaseModel.Third_Sort) {
			// 三级分类没有需要收缩的项
		}else if (sdto.getCurrentLevel() == GoodsSortBaseModel.Second_Sort) {
			dto = currentSecondLevelCategory;
		}else if (sdto.getCurrentLevel() == GoodsSortBaseModel.First_Sort) {
			dto = currentFirstLevelCategory;
		}
		return dto;
	}

}
