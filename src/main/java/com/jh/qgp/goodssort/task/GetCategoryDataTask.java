/*
 * Queries category goods as a network task, passing url, callback, error message and result class
 * through to BaseNetTask and supplying only the request object. The three constructors differ only
 * in which optional base arguments they forward (the list-parsing flag and the method). Each
 * constructor stores the same query parameter, which initReqDto wraps later.
 */
package com.jh.qgp.goodssort.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqDTO;
import com.jh.qgp.goodssort.dto.CategoryGoodsReqMainDTO;

public class GetCategoryDataTask extends BaseNetTask {
	
	/**
	 * 查询出所有商品的DTO
	 */
	private CategoryGoodsReqMainDTO queryActCommodityParam;
			
	/**
	 * Construction
	 * @param context
	 * @param callBack
	 * @param url
	 * @param errMsg
	 * @param resultClass
	 */
	public GetCategoryDataTask(Context context, IGetDataCallBack callBack,
			String url, String errMsg, Class resultClass,boolean isPraseList,String method,
			CategoryGoodsReqMainDTO queryActCommodityParam) {
		super(context, callBack, url, errMsg, resultClass, isPraseList, method);
		this.queryActCommodityParam = queryActCommodityParam;
	}
	
	/**
	 * Construction
	 * @param context
	 * @param callBack
	 * @param url
	 * @param errMsg
	 * @param resultClass
	 */
	public GetCategoryDataTask(Context context, IGetDataCallBack callBack,
			String url, String errMsg, Class resultClass,boolean isPraseList,
			CategoryGoodsReqMainDTO queryActCommodityParam) {
		super(context, callBack, url, errMsg, resultClass, isPraseList);
		this.queryActCommodityParam = queryActCommodityParam;
	}
	
	/**
	 * Construction
	 * @param context
	 * @param callBack
	 * @param url
	 * @param errMsg
	 * @param resultClass
	 */
	public GetCategoryDataTask(Context context, IGetDataCallBack callBack,
			String url, String errMsg, Class resultClass,CategoryGoodsReqMainDTO queryActCommodityParam) {
		super(context, callBack, url, errMsg, resultClass);
		this.queryActCommodityParam = queryActCommodityParam;
	}

	@Override
	public Object initReqDto() {
		// Wraps the stored query in a CategoryGoodsReqDTO through setCommodityListInfer. A null
		// query from the constructor is wrapped as it is, and a new wrapper is built on each call.
		CategoryGoodsReqDTO dto = new CategoryGoodsReqDTO();
		dto.setCommodityListInfer(queryActCommodityParam);
		return dto;
	}

}
