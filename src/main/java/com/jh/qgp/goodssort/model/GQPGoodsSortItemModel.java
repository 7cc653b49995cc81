/*
 * Builds requests for a channel's info and for its paged recommendation list, and keeps the
 * results. Both requests use the home shop id, falling back to the app id from AppSystem when it
 * is null. setRecommendData replaces the list for a first page and addRecommendData appends later
 * pages; each call updates isLoadMore from the page just received.
 */
package com.jh.qgp.goodssort.model;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.goodssort.dto.ChannelInfoReqDTO;
import com.jh.qgp.goodssort.dto.ChannelInfoResDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendReqDTO;
import com.jh.qgp.goodssort.dto.ChannelRecommendResDTO;

import java.util.List;

public class GQPGoodsSortItemModel extends BaseQGPModel{
	private ChannelInfoResDTO channelInfoResDTO;
	private List<ChannelRecommendResDTO.ItemsBean> recommendDataList;
	/**
	 * Sent as the request limit, and also the count a page must reach for isLoadMore to be true.
	 */
	private int pageSize = 20;
	private boolean isLoadMore;
	public ChannelInfoReqDTO getGoodsSortReqAppId(){
		String appId = getHomeShopId() == null ? AppSystem.getInstance()
				.getAppId() : getHomeShopId();
		ChannelInfoReqDTO dto = new ChannelInfoReqDTO();
		dto.setAppId(appId);
		return dto;
	}

	public ChannelInfoResDTO getChannelInfoResDTO(){
		return channelInfoResDTO;
	}
	public void setChannelInfoResDTO(ChannelInfoResDTO channelInfoResDTO){
		this.channelInfoResDTO = channelInfoResDTO;
	}

	public List<ChannelRecommendResDTO.ItemsBean> getRecommendData() {
		return recommendDataList;
	}

	public ChannelRecommendReqDTO getShopGoodsReqInfo(int pageIndex, String channelName){
		String appId = getHomeShopId() == null ? AppSystem.getInstance()
				.getAppId() : getHomeShopId();
		ChannelRecommendReqDTO dto = new ChannelRecommendReqDTO();
		dto.setPage(pageIndex);
		dto.setLimit(pageSize);
		dto.setAppid(appId);
		// The current user id goes into each recommendation request alongside the channel name.
		dto.setUserId(ContextDTO.getCurrentUserId());
		dto.setName(channelName);
		return dto;
	}

	public void setRecommendData(List<ChannelRecommendResDTO.ItemsBean> items) {
		this.recommendDataList = items;
		setLoadMore(items);
	}

	public void addRecommendData(List<ChannelRecommendResDTO.ItemsBean> items) {
		// Items are appended to the list object given to setRecommendData. Before that call, a
		// page passed here is dropped and isLoadMore is left unchanged.
		if(recommendDataList != null) {
			recommendDataList.addAll(items);
			setLoadMore(items);
		}
	}

	public void setLoadMore(List<ChannelRecommendResDTO.ItemsBean> items){
		// A full page means more may follow: with pageSize 20, a page of 20 items sets true, while
		// 19 items or a null list set false.
		if(items != null && items.size() == pageSize){
			isLoadMore = true;
		}else{
			isLoadMore = false;
		}
	}

	public boolean isLoadMore() {
		return isLoadMore;
	}
}
