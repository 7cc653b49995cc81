/*
 * Picks the drawer view model that matches how many category levels the drawer shows, and passes
 * the list and initial first-level position through unchanged.
 */
package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.CategorySDTO;

import java.util.List;

public class GoodsSortDrawerFactory {

	public static ISortDrawerVM createSortViewModel(List<CategorySDTO> listSort,int levelCount,int initFirstLevelPos) {
		
		ISortDrawerVM vm = null;
		switch (levelCount) {
		case GoodsSortBaseModel.First_Sort:
			vm = new SortDrawerFirstLevelVM(listSort,initFirstLevelPos);
			break;
		case GoodsSortBaseModel.Second_Sort:
			vm = new SortDrawerSecondLevelVM(listSort,initFirstLevelPos);
			break;
		case GoodsSortBaseModel.Third_Sort:
			vm = new SortDrawerThirdLevelVM(listSort,initFirstLevelPos);
			break;
		// Any level count other than 1, 2 or 3 yields null, which callers must handle.
		default:
			break;
		}
		return vm;
	}
}
