/*
 * Plain holder of the changes one drawer tap made; it computes nothing, and its ints start at 0
 * until set.
 */
package com.jh.qgp.goodssort.model;

import com.jh.qgp.goodssort.dto.BaseCategorySDTO;

import java.util.List;

/**
 * What a tap changed in the drawer's flat list: the position of the item that lost the selection
 * or collapsed (lastPos) and how many rows left after it (removeCount), the tapped item's position
 * after that (curPos) and the rows shown after it (list).
 */
public class GoodsSortDrawerClickDTO {
	private int lastPos;
	private int curPos;
	/**
	 * A number of rows, not a position: with lastPos 2 and removeCount 3, the rows that left are
	 * those that were at positions 3, 4 and 5.
	 */
	private int removeCount;
	private List<? extends BaseCategorySDTO> list;

	public int getLastPos() {
		return lastPos;
	}

	public void setLastPos(int lastPos) {
		this.lastPos = lastPos;
	}

	public int getCurPos() {
		return curPos;
	}

	public void setCurPos(int curPos) {
		this.curPos = curPos;
	}

	public int getRemoveCount() {
		return removeCount;
	}

	public void setRemoveCount(int removeCount) {
		this.removeCount = removeCount;
	}

	public void setList(List<? extends BaseCategorySDTO> list) {
		this.list = list;
	}
}
