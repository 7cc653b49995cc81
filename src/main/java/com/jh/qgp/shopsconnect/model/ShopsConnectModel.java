/*
 * Holds the shop-connection items on screen and builds the paging request for the next load, using
 * a page size of 20. setShopsConnectResDTOs stores the list and recomputes whether another page
 * may exist. getShopsConnectReqInfo reads the held list, anchoring a DOWN_LOAD at its first item
 * and an UP_LOAD at its last. The list must therefore be set before those requests are built, or
 * they go out with no row id and no rank.
 */
package com.jh.qgp.shopsconnect.model;

import com.jh.framework.base.IBaseModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.shopsconnect.dto.ShopConnectReqDTO;
import com.jh.qgp.shopsconnect.dto.ShopConnectReqMainDTO;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.List;

public class ShopsConnectModel extends IBaseModel {

	private ActionModeEnum loadMode;// 当前请求模式
	private List<ShopsConnectResDTO> shopsConnectResDTOs;
	/**
	 * Starts true, so a model that has not yet received data reports that more may be loaded.
	 */
	private boolean isHasLoadDown = true;

	public boolean getHasLoadDown() {
		return isHasLoadDown;
	}

	public ActionModeEnum getLoadMode() {
		return loadMode;
	}

	public void setLoadMode(ActionModeEnum loadMode) {
		this.loadMode = loadMode;
	}

	/**
	 * @return the shopsConnectResDTOs
	 */
	public List<ShopsConnectResDTO> getShopsConnectResDTOs() {
		return shopsConnectResDTOs;
	}

	/**
	 * @param shopsConnectResDTOs
	 *            the shopsConnectResDTOs to set
	 */
	public void setShopsConnectResDTOs(
			List<ShopsConnectResDTO> shopsConnectResDTOs) {
		// A null list leaves the previous flag as it was. With 20 items the flag becomes true;
		// with 13 it becomes false.
		if (shopsConnectResDTOs != null) {
			isHasLoadDown = DataUtils.checkHasLoadDown(20,
					shopsConnectResDTOs);
		}
		this.shopsConnectResDTOs = shopsConnectResDTOs;
	}

	public ShopConnectReqDTO getShopsConnectReqInfo(ActionModeEnum mode) {
		ShopConnectReqDTO shopConnectReqDTO = new ShopConnectReqDTO();

		ShopConnectReqMainDTO shopConnectReqMainDTO = new ShopConnectReqMainDTO();
		// Must match the 20 passed to checkHasLoadDown, since only a full page of 20 signals that
		// more data may follow.
		shopConnectReqMainDTO.setPageSize(20);

		// mode must be non-null, because calling equals on null throws. Any other mode leaves
		// pageOpt, rowId and rankNo unset.
		if (mode.equals(ActionModeEnum.INIT_LOAD)
				|| mode.equals(ActionModeEnum.RE_LOAD)) {
			// An initial load or a reload always starts from row "0" and rank "0", with pageOpt 0.
			shopConnectReqMainDTO.setRowId("0");
			shopConnectReqMainDTO.setPageOpt(0);
			shopConnectReqMainDTO.setRankNo("0");
		} else if (mode.equals(ActionModeEnum.DOWN_LOAD)) {
			shopConnectReqMainDTO.setPageOpt(1);

			// A refresh starts from the first held item's row id and rank. If no items are held,
			// both stay unset.
			List<ShopsConnectResDTO> list = getShopsConnectResDTOs();
			if (!DataUtils.isListEmpty(list)) {
				shopConnectReqMainDTO.setRowId(list.get(0).getRowId());
				shopConnectReqMainDTO.setRankNo(list.get(0).getRankNo());
			}
		} else if (mode.equals(ActionModeEnum.UP_LOAD)) {
			// A load-more anchors on the last held item. With an empty or null list, rowId and
			// rankNo stay unset.
			shopConnectReqMainDTO.setPageOpt(2);

			List<ShopsConnectResDTO> list = getShopsConnectResDTOs();
			if (!DataUtils.isListEmpty(list)) {
				ShopsConnectResDTO lastDTO = list.get(list.size() - 1);
				shopConnectReqMainDTO.setRowId(lastDTO.getRowId());
				shopConnectReqMainDTO.setRankNo(lastDTO.getRankNo());
			}
		}

		shopConnectReqDTO.setParam(shopConnectReqMainDTO);
		
		return shopConnectReqDTO;
	}

}
