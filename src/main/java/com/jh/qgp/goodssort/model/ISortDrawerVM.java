/*
 * Contract the drawer model hands its work to: build the initial flat list, report the current
 * selection, and apply a click.
 */
package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;

import java.util.ArrayList;

public interface ISortDrawerVM {
	
	public BaseCategorySDTO getCurrentSelectedSortDTO();
	public GoodsSortDrawerClickDTO getChangedClickItemDTO(BaseCategorySDTO sdto);
	public ArrayList<BaseCategorySDTO> getGoodsSortInfoFirst() ;

}
