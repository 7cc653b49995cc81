/*
 * Follows the same flow as the drawer task, but POSTs the subclass's request object of type T as
 * JSON to the goods sort URL. It shares GoodsSortCacheUtil's list cache with the drawer task, so a
 * list saved by either task is what the other falls back on. success reports code 2 with the fresh
 * list. fail reports code 1 with a message and the cached list when that list has entries.
 */
package com.jh.qgp.goodssort.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.goodssort.callback.IGoodsSortDataCallBack;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.util.GoodsSortCacheUtil;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.List;

public abstract class GoodsSortDataTask<T> extends ForeGroundTask {

	private static final String ERRMSG = "获取商品分类信息失败"; // 网络错误返回信息
	private List<CategorySDTO> returnInfo;
	private IGoodsSortDataCallBack callback;
	private T reqDto;
	private Context mContext;
	private List<CategorySDTO> cacheInfo;

	public GoodsSortDataTask(Context context, IGoodsSortDataCallBack callback) {
		this.mContext = context;
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
		cacheInfo = GoodsSortCacheUtil.getGoodsSortCache();
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		// A null request from initReqDto is turned into an ERRMSG failure inside the try, before
		// any request is sent.
		reqDto = initReqDto();
		try {
			JHHttpClient mHttpClient = ContextDTO.getWebClient();
			if (reqDto == null) {
				throw new JHException(ERRMSG);
			}
			String result = mHttpClient.request(
					HttpUtils.getGoodsSortInfoUrl(), GsonUtil.format(reqDto));
			if (result == null) {
				throw new JHException(ERRMSG);
			}

			returnInfo = GsonUtil.parseList(result,
					CategorySDTO.class);
			if (returnInfo == null) {
				throw new JHException(ERRMSG);
			}
			// An empty list is not saved, so the previous cache survives, while success still
			// delivers the empty list.
			if (returnInfo.size() > 0) {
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
			if (!DataUtils.isListEmpty(cacheInfo)) {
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
	public abstract T initReqDto();

}
