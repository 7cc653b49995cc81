/*
 * Loads goods category data for the drawer layout with a GET request and keeps a cached copy to
 * fall back on. doTask reads the cache first, then fetches and parses the list and saves it when
 * it is non-empty. success and fail both call getDataSuccess: success passes code 2 and the fresh
 * list, and fail passes code 1, an error message and the cached list if it has entries. The
 * subclass's initReqDto supplies only the appId that goes into the query string.
 */
package com.jh.qgp.goodssort.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.goodssort.callback.IGoodsSortDrawerDataCallBack;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.GoodsSortReqDTO;
import com.jh.qgp.goodssort.util.GoodsSortCacheUtil;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.List;

public abstract class GoodsSortDataDrawerTask<T> extends ForeGroundTask {

	private static final String ERRMSG = "获取商品分类信息失败"; // 网络错误返回信息
	private List<CategorySDTO> returnInfo;
	private IGoodsSortDrawerDataCallBack callback;
	private GoodsSortReqDTO reqDto;
	private Context mContext;
	private List<CategorySDTO> cacheInfo;

	public GoodsSortDataDrawerTask(Context context,
			IGoodsSortDrawerDataCallBack callback) {
		this.mContext = context;
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// The cache is read before the network check, so even a no-network failure can hand the
		// cached list to fail.
		cacheInfo = GoodsSortCacheUtil.getGoodsSortCache();
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		reqDto = initReqDto();
		try {
			JHHttpClient mHttpClient = ContextDTO.getWebClient();
			// A null request from initReqDto becomes an ERRMSG failure before the URL is built
			// from its appId.
			if (reqDto == null) {
				throw new JHException(ERRMSG);
			}

			String result = mHttpClient.getData(
					HttpUtils.getGoodsDrawerSortInfoUrl() + "?appId="
							+ reqDto.getAppId());

			if (result == null) {
				throw new JHException(ERRMSG);
			}

			returnInfo = GsonUtil.parseList(result,
					CategorySDTO.class);
			if (returnInfo == null) {
				throw new JHException(ERRMSG);
			}
			if (returnInfo != null && returnInfo.size() > 0) {
				GoodsSortCacheUtil.saveGoodsSortInfo(returnInfo);
			}
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(ERRMSG);
		}
	}

	/**
	 * Exec the success Call back
	 */
	@Override
	public void success() {
		super.success();
		if (null != callback) {
			callback.getDataSuccess(returnInfo, 2, null);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (null != callback) {
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRMSG;
			}
			// A non-empty cache replaces returnInfo. Otherwise returnInfo is passed as it stands,
			// which is null when doTask failed before a list was parsed.
			if (cacheInfo != null && !DataUtils.isListEmpty(cacheInfo)) {
				returnInfo = cacheInfo;
			}
			callback.getDataSuccess(returnInfo, 1,
					errorMessage);
		}
	}

	/**
	 * construction he Req DTO
	 * 
	 * @return
	 */
	public abstract GoodsSortReqDTO initReqDto();

}
